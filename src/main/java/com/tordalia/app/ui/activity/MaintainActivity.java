/*
 * Shows the maintenance summary for one car: plate number, current mileage, days and kilometres
 * left until service, the vendor, and the item lists of the last and next service. The car id
 * comes either from the application's current car in onCreate or from the action bar's car picker.
 * Both paths call loadMaintainInfo, which blanks the views and posts a getMaintainInfo request.
 * onSuccess then fills the views from the response, and the two error callbacks show a toast.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.MaintainBean;
import com.tordalia.app.bean.MaintainBean.Maintain;
import com.tordalia.app.util.StringUtils2;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.OnCarSelectedListener;

import java.util.ArrayList;

public class MaintainActivity extends BaseActivtiy implements OnCarSelectedListener {
	private TextView mileageView, vehicleNoView, remainDaysView, remainMilesView, vendorView;
	private LinearLayout lastMaintainLayout;
	private LinearLayout maintainItemLayout;
	/**
	 * Empty until a car is known; loadMaintainInfo sends no request while it is empty.
	 */
	String carObjId = "";
	private void loadMaintainInfo(){
		if (!TextUtils.isEmpty(carObjId)) {
			// Views are reset before the request so values from a previously selected car are not
			// shown while the new response is pending.
			clearViews();
			requestNetWithKey("", "getMaintainInfo");
			requestNet("getMaintainInfo", PackagePostData.getMaintainInfo(MyApplication.getStatusHelper().userId, carObjId), MaintainBean.class);
		}
	}
	/**
	 * Appends one text row per detail string, counting from 1 so that the last row is transparent
	 * and every earlier row gets the maintain drawable: with three details, rows 1 and 2 use the
	 * drawable and row 3 is transparent. An empty list yields a single "--" row instead. Rows are
	 * only added, so the layout must be cleared first, as clearViews does.
	 */
	private void addDetailViews(ArrayList<String> packageDetail,LinearLayout layout){
		int i=1;
		for(String detail:packageDetail){
			TextView tv = new TextView(this);
			tv.setTextColor(Color.parseColor("#373737"));
			tv.setLineSpacing(3.4f, 1.0f);
			if(i==packageDetail.size())
				tv.setBackgroundResource(android.R.color.transparent);
			else
				tv.setBackgroundResource(R.drawable.maintain);
			tv.setPadding(10, 15, 0, 15);
			// Re-applies the current pixel size cast to int, dropping any fraction; for example,
			// 22.5px becomes 22px.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) tv.getTextSize());
			tv.setText(detail);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			layout.addView(tv, layoutParams);
			i++;
		}
		if(packageDetail.size()==0){
			TextView tv = new TextView(this);
			tv.setTextColor(Color.parseColor("#373737"));
			tv.setLineSpacing(3.4f, 1.0f);
			tv.setBackgroundResource(android.R.color.transparent);
			tv.setPadding(10, 15, 0, 15);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) tv.getTextSize());
			tv.setText("--");
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			layout.addView(tv, layoutParams);
		}
	}
	/**
	 * Needs the views bound in onCreate, because every field and both item layouts are touched
	 * here.
	 */
	private void clearViews() {
		vehicleNoView.setText(R.string.unknow);
		mileageView.setText(R.string.unknow);
		remainDaysView.setText(R.string.unknow);
		remainMilesView.setText(R.string.unknow);
		vendorView.setText(R.string.unknow);
		lastMaintainLayout.removeAllViews();
		maintainItemLayout.removeAllViews();
	}
	@Override
	public void onCarSelected(CarInfo carInfo) {
		// Choosing a car reloads unconditionally, even when it is the same car.
		carObjId = carInfo.objId;
		loadMaintainInfo();
	}
	@Override
	public void onResultError(OFNetMessage netMessage) {
		Toast.makeText(this, netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onFailure(OFNetMessage netMessage) {
		Toast.makeText(this, netMessage.errors, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		MaintainBean bean = (MaintainBean) netMessage.responsebean;
		ArrayList<Maintain> vehicleList = bean.detail.vehicleList;
		
		// A missing plate or mileage shows "--"; mileage gets a kilometre suffix.
		vehicleNoView.setText(StringUtils2.isEmpty(bean.detail.lpno)?"--":bean.detail.lpno);
		mileageView.setText(StringUtils2.isEmpty(bean.detail.currentMiles)?"--":bean.detail.currentMiles+"公里");
		
		// Only the first vehicle entry is shown; with an empty list, days, distance, vendor and
		// items keep the placeholders from clearViews.
		if(vehicleList.size()!=0){
			Maintain record = vehicleList.get(0);
			remainDaysView.setText(record.maintainDaysLeft + "天");
			remainMilesView.setText(record.maintainMilesLeft + "公里");
			vendorView.setText(record.vendorName);
			ArrayList<String> lastMaintainPackageDetailList = vehicleList.get(0).lastMaintainItem.packageDetail;
			ArrayList<String> maintainPackageDetailList = vehicleList.get(0).maintainItem.packageDetail;
			addDetailViews(lastMaintainPackageDetailList,lastMaintainLayout);
			addDetailViews(maintainPackageDetailList,maintainItemLayout);
		}
	}
	public void onClickGuide(View v) {
		startActivity(new Intent(this, MaintainGuideActvity.class));
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintain);
		setActionBarTitleRes(R.string.maintain_title);
		actionBar.setCarChangeListener(this);
		setCustomButton();
		mileageView = (TextView) findViewById(R.id.tv_cur_mileage);
		vehicleNoView = (TextView) findViewById(R.id.tv_vehicle_no);
		remainDaysView = (TextView) findViewById(R.id.tv_remaind_maintain_days);
		remainMilesView = (TextView) findViewById(R.id.tv_remaind_maintain_miles);
		vendorView = (TextView) findViewById(R.id.tv_maintain_4s);
		TextView tv = new TextView(this);
		tv.setTextColor(Color.parseColor("#373737"));
		tv.setLineSpacing(3.4f, 1.0f);
		tv.setBackgroundResource(R.drawable.maintain);
		tv.setPadding(10, 15, 0, 15);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) tv.getTextSize());
		tv.setText("--");
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		// Both layouts must be bound before loadMaintainInfo runs clearViews on them.
		lastMaintainLayout = (LinearLayout) findViewById(R.id.lastmaintainitem);
		maintainItemLayout = (LinearLayout) findViewById(R.id.maintainitem);
		// With no current car the id stays empty and the initial load is skipped.
		carObjId = MyApplication.getCarInfo() != null ? MyApplication.getCarInfo().objId : "";
		loadMaintainInfo();
	}
}
