/*
 * Shows one article, found by the id in the intent extras, and for one menu type lets the user
 * join it from the action bar button. onCreate hides both the content and failure layouts, then
 * calls loadDetail. onSuccess renders the response through showDetail, which builds a view for
 * each content block. The join request shares the same callbacks and is told apart by its thread
 * name: its errors become toasts, while a failed detail load shows the failure layout.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.ActivityInfoBean;
import com.tordalia.app.bean.ActivityInfoBean.NewsContent;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ActivityInfoDetailsActivity extends BaseActivtiy {

	private TextView titleView;
	private TextView authorView;
	private TextView dateView;
	private LinearLayout contentContainer;
	private String newsId;
	String mutualState;
	LinearLayout loadFailLayout;
	LinearLayout contentLayout;
	Bundle extras;
	DisplayImageOptions displayOptions;

	/**
	 * The button only changes when the menuId extra is "2". States "1" to "3" each show a fixed
	 * label with no click handler. Any other state, including null, shows a label with a click
	 * listener attached.
	 */
	private void updateJoinButton() {
		if ("2".equals(extras.getString("menuId"))) {
			if ("1".equals(mutualState)) {
				actionBar.setRightText("已经参加", null);
			} else if ("2".equals(mutualState)) {
				actionBar.setRightText("确认参加", null);
			} else if ("3".equals(mutualState)) {
				actionBar.setRightText("取消预约", null);
			} else {
				actionBar.setRightText("参加活动", new ActivityDetailRetryClickListener(this));
			}
		}
	}

	public void loadDetail() {
		requestNetWithKey("", "cmsInfo4zt");
		// When the application holds no car info, the request sends an empty car id.
		String objId = MyApplication.getCarInfo() != null ? MyApplication.getCarInfo().objId : "";
		requestNet("cmsInfo4zt", PackagePostData.getCmsInfo4zt(newsId, objId), ActivityInfoBean.class);
	}

	public void showDetail(ActivityInfoBean bean) {
		contentLayout.setVisibility(View.VISIBLE);
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat format1 = new SimpleDateFormat("MM-dd HH:mm");
		try {
			String title = bean.detail.title;
			String date = bean.detail.publishTime;
			mutualState = bean.detail.mutualState;
			updateJoinButton();
			String author = bean.detail.storeName;
			ArrayList<NewsContent> newscontent = bean.detail.newsContent;
			titleView.setText(title);
			authorView.setText(author);
			// The publish time is parsed with the full pattern and shown without the year. If
			// parsing fails, the ParseException skips everything after this line, so no content
			// blocks are built.
			calendar.setTime(format.parse(date));
			dateView.setText(format1.format(calendar.getTime()));
			contentContainer = (LinearLayout) findViewById(R.id.marketing_msgcontent_LinearLayout);
			// Clearing the container first keeps a repeated load from stacking duplicate blocks.
			contentContainer.removeAllViews();
			for (NewsContent content : newscontent) {
				String contentType = content.contentType;
				String newstxt = content.contentString;
				// Blocks are matched by type; a type other than txt or img adds nothing.
				if (("txt").equals(contentType)) {
					TextView newsTextView = new TextView(this);
					newsTextView.setText("\t\t\t" + newstxt);
					newsTextView.setTextColor(Color.parseColor("#373737"));
					newsTextView.setLineSpacing(3.4f, 1.0f); // 设置行间距
					Linkify.addLinks(newsTextView, Linkify.ALL);
					// getTextSize returns pixels, so the size is set in pixels to grow it by
					// exactly 6 px.
					int txtsize = (int) newsTextView.getTextSize();
					newsTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtsize + 6);
					LinearLayout.LayoutParams deliverTitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					contentContainer.addView(newsTextView, deliverTitleParams);
				}
				if (("img").equals(contentType)) {
					ImageView imageView = new ImageView(this);
					// Sizes arrive as strings. A non-numeric value throws NumberFormatException,
					// which the ParseException handler does not catch.
					int imgwidth = Integer.parseInt(content.imgWidth);
					int imgheight = Integer.parseInt(content.imgHeight);
					// A zero width or height skips the image, which also avoids dividing by zero
					// below.
					if (imgwidth != 0 && imgheight != 0) {
						imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.widget_carpic_border));
						DisplayMetrics metrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(metrics);
						int width = metrics.widthPixels;
						// The height keeps the source aspect ratio at full screen width, while the
						// view width is the screen width minus 28 dp. A 600×400 image on a 1080 px
						// screen gets a height of 720 px, and FIT_XY stretches the image to fill
						// that box.
						int showtheheight = imgheight * width / imgwidth;
						int showthewidth = width - StringUtils.dp2px(this, 28.0F);
						LinearLayout.LayoutParams deliverTitleParams = new LinearLayout.LayoutParams(showthewidth, showtheheight);
						deliverTitleParams.gravity = Gravity.CENTER_HORIZONTAL;
						imageView.setLayoutParams(deliverTitleParams);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setPadding(6, 6, 6, 6);
						// For an img block, the content string is the image address handed to the
						// loader.
						imageLoader.displayImage(newstxt, imageView, displayOptions, new ActivityImageLoadListener(this, imageView));
						contentContainer.addView(imageView);
					}
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResultError(OFNetMessage ofnetmessage) {
		// A result error from the join request only toasts the server note. Any other result error
		// hides the content and shows the failure layout, and its button gets a different listener
		// than in onFailure.
		if ("addVehicleBusinessHis".equals(ofnetmessage.threadName)) {
			Toast.makeText(ActivityInfoDetailsActivity.this, ofnetmessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		} else {
			contentLayout.setVisibility(View.INVISIBLE);
			loadFailLayout.setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn_loadcontacts)).setOnClickListener(new ActivityInfoCloseListener(this));
		}
	}

	public void joinActivity() {
		String objId = MyApplication.getCarInfo() != null ? MyApplication.getCarInfo().objId : "";
		requestNetWithKey("", "addVehicleBusinessHis");
		requestNet("addVehicleBusinessHis", PackagePostData.getParticipateActivities(newsId, MyApplication.getStatusHelper().userId, objId), ActivityInfoBean.class);
	}

	@Override
	public void onFailure(OFNetMessage ofnetmessage) {
		if ("addVehicleBusinessHis".equals(ofnetmessage.threadName)) {
			Toast.makeText(ActivityInfoDetailsActivity.this, ofnetmessage.errors, Toast.LENGTH_SHORT).show();
		} else {
			contentLayout.setVisibility(View.INVISIBLE);
			loadFailLayout.setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn_loadcontacts)).setOnClickListener(new ActivityInfoHideListener(this));
		}
	}

	@Override
	public void onSuccess(OFNetMessage ofnetmessage) {
		ActivityInfoBean bean = (ActivityInfoBean) ofnetmessage.responsebean;
		// A successful join sets the state to "1" locally and sets the button label with no click
		// handler. The detail is not reloaded.
		if ("addVehicleBusinessHis".equals(ofnetmessage.threadName)) {
			mutualState = "1";
			actionBar.setRightText("已经参加", null);
			Toast.makeText(ActivityInfoDetailsActivity.this, "参加活动成功", Toast.LENGTH_SHORT).show();
			return;
		}
		showDetail(bean);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityinfo_details);
		actionBar.hideCarButton();
		extras = getIntent().getExtras();
		// A menuId of "1" picks one title resource; any other value, including a missing one,
		// picks the other.
		if ("1".equals(extras.getString("menuId"))) {
			setActionBarTitleRes(R.string.brandsnewsdetail_title);
		} else {
			setActionBarTitleRes(R.string.marketingdetail_title);
		}
		titleView = (TextView) findViewById(R.id.marketing_detail_title);
		authorView = (TextView) findViewById(R.id.marketing_detail_author);
		dateView = (TextView) findViewById(R.id.marketing_detail_date);
		contentContainer = (LinearLayout) findViewById(R.id.marketing_msgcontent_LinearLayout);
		loadFailLayout = (LinearLayout) findViewById(R.id.loading_fail);
		contentLayout = (LinearLayout) findViewById(R.id.main_content);

		if (null != contentContainer) {
			contentContainer.removeAllViews();
		}
		loadFailLayout.setVisibility(View.INVISIBLE);
		contentLayout.setVisibility(View.INVISIBLE);
		newsId = extras.getString("newsId");
		loadDetail();
	}

	/**
	 * Shared image loader singleton that showDetail uses to fetch img blocks.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

}
