/*
 * Binds one business history record into a timeline row and decides which date markers that row
 * shows. For each row, bindBusiness fills the texts and the status icon. updateDates then loads
 * the previous, current and next items' dates from the adapter into three shared Calendar fields,
 * and bindDate reads them through isNewDay and getDateMarker. Because those fields carry state
 * from row to row, updateDates has to run before bindDate every time.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.BusinessHisListBean.Business;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BusinessRenderer extends BaseViewHolder {
	private SimpleDateFormat dateFormat;
	private String yearPattern;
	private String costPattern;
	private String captionPattern;
	private String remarkPattern;
	protected BaseMarkAdapter adapter;
	
	public BusinessRenderer(Context context,BaseMarkAdapter adapter2) {
		Resources res = context.getResources();
		dateFormat = new SimpleDateFormat(res.getText(R.string.path_like_date_format).toString());
		yearPattern =  res.getText(R.string.path_like_date_year_pattern).toString();

		captionPattern = res.getText(R.string.business_his_caption_pattern).toString();
		remarkPattern = res.getText(R.string.business_his_remark_pattern).toString();
		costPattern = res.getText(R.string.business_his_cost_pattern).toString();
		
		adapter = adapter2;
	}

	@Override
	BaseViewHolder2 createHolder(View view) {
		BusinessHolder holder = new BusinessHolder();
		holder.statusFlag = (ImageView) findView(view, R.id.status_flag);

		holder.content = (TextView) findView(view, R.id.content);
		holder.topic = (TextView) findView(view, R.id.topic);
		holder.dateLine = (ImageView) findView(view, R.id.date_line);
		holder.year = (TextView) findView(view, R.id.year);
		holder.yearIcon = (ImageView) findView(view, R.id.year_icon);
		holder.yearLine = (ImageView) findView(view, R.id.year_line);

		this.bindCostView(holder, view);

		return holder;
	}
	
	/**
	 * Kept as its own overridable step; createHolder calls it last to find the cost view.
	 */
	protected void bindCostView(BusinessHolder holder, View view) {
		holder.cost = (TextView) findView(view, R.id.cost);
	}

	/**
	 * Parses the type as a decimal integer and maps 1 to 5 to their icons, and any other number
	 * gets the default icon. A non-numeric or null type throws NumberFormatException.
	 */
	private int getStatusIcon(String type) {
		int icon;
		switch (Integer.valueOf(Integer.parseInt(type))) {
		case 1:
			icon = R.drawable.cxz_vehicles_history_icon_repair;
			break;
		case 2:
			icon = R.drawable.cxz_vehicles_history_icon_maintain;
			break;
		case 3:
			icon = R.drawable.cxz_vehicles_history_icon_insurance;
			break;
		case 4:
			icon = R.drawable.cxz_vehicles_history_icon_annual_review;
			break;
		case 5:
			icon = R.drawable.cxz_vehicles_history_icon_collide;
			break;

		default:
			icon = R.drawable.cxz_vehicles_history_icon_sos;
			break;
		}
		return icon;
	}

	/**
	 * Reused across rows and overwritten by updateDates; at the list ends preDate and nextDate are
	 * set to null and recreated later.
	 */
	protected Calendar preDate = Calendar.getInstance();
	protected Calendar curDate = Calendar.getInstance();
	protected Calendar nextDate = Calendar.getInstance();

	/**
	 * True for the first row, where preDate is null, or when the previous item falls on another
	 * calendar day by year, month and day of month.
	 */
	private boolean isNewDay() {
		if (preDate == null) {
			return true;
		}
		if (!(preDate.get(Calendar.YEAR) == curDate.get(Calendar.YEAR)
				&& preDate.get(Calendar.MONTH) == curDate.get(Calendar.MONTH) && preDate
				.get(Calendar.DAY_OF_MONTH) == curDate.get(Calendar.DAY_OF_MONTH))) {
			return true;
		} else {
			return false;
		}
	}

	// 0: no marker, 1: date line, 2: year badge
	private int getDateMarker() {
		// The first row yields 2 and replaces the null preDate with a fresh Calendar, which the
		// next updateDates needs for setTime. A year change from the previous item also yields 2.
		// The last row yields 0 and recreates nextDate. A next item with a different day of month
		// yields 1, and anything else yields 0. Because this clears the null preDate, it must run
		// after isNewDay.
		int ret = 2;
		if (preDate == null) {
			preDate = Calendar.getInstance();
		} else if (curDate.get(Calendar.YEAR) != preDate.get(Calendar.YEAR)) {
			ret = 2;
		} else if(nextDate == null){
			nextDate = Calendar.getInstance();
			ret = 0;
		} else if (nextDate.get(Calendar.DAY_OF_MONTH) != curDate.get(Calendar.DAY_OF_MONTH)) {
			ret = 1;
		} else {
			ret = 0;
		}
		return ret;
	}
	
	/**
	 * Requires the adapter to be a BusinessHistoryAdapter. Position 0 has no previous item and the
	 * last position has no next item, so those Calendars become null. In a three-item list at
	 * position 1, preDate takes item 0's date, nextDate item 2's and curDate item 1's.
	 */
	protected void updateDates(int position) {
		BusinessHistoryAdapter proxy = (BusinessHistoryAdapter) adapter;
		if (position == 0) {
			preDate = null;
		} else {
			preDate.setTime(proxy.getItem(position-1).getDate());
		}
		if (position+1 == proxy.getCount()) {
			nextDate = null;
		} else {
			nextDate = Calendar.getInstance();
			nextDate.setTime(proxy.getItem(position+1).getDate());
		}
		curDate.setTime(proxy.getItem(position).getDate());
	}

	@Override
	void bindHolder(int position,Object object, BaseViewHolder2 holderBase) {
		final BusinessHolder holder = (BusinessHolder) holderBase;
		// Aligns the year badge and the year text with the adapter's marker geometry before the
		// data is bound.
		BusinessHistoryAdapter.setViewLeftMargin(holder.yearIcon, adapter.markLeftMargin); 
		BusinessHistoryAdapter.setViewWidth(holder.year, adapter.anchorX);
		bindBusiness(position,object,holder);
		
	}

	protected void bindBusiness(int position,Object object, BusinessHolder holder) {
		Business bean = (Business) object;
		holder.topic.setText(String.format(captionPattern, bean.topic));
		holder.statusFlag.setImageResource(getStatusIcon(bean.type));

		// "--" passes through unchanged. Any other value is parsed and formatted with the
		// adapter's decimal format, and an unparsable or null cost falls back to "--".
		String costString;
		if ("--".equals(bean.cost)) {
			costString = bean.cost;
		} else {
			try {
				costString = BusinessHistoryAdapter.distanceFormat.format(Double
						.parseDouble(bean.cost));
			} catch (Exception e) {
				costString = "--";
			}
		}

		holder.cost.setText(String.format(costPattern, costString));

		holder.content.setText(String.format(remarkPattern, bean.content));
		updateDates(position);
		bindDate(holder, bean.getDate());
	}

	protected void bindDate(BusinessHolder holder, Date date) {
		// The date text and timeline icon appear only on the first row of each day; later rows of
		// that day clear the text and hide the icon.
		if (isNewDay()) {
			holder.markText.setText(dateFormat.format(date));
			holder.markIcon.setVisibility(View.VISIBLE);
			holder.markIcon.setImageResource(R.drawable.cxz_condition_index_history_timeline_icon);
		} else {
			holder.markText.setText("");
			holder.markIcon.setVisibility(View.GONE);
		}
		switch (getDateMarker()) {
		case 2:
			holder.year.setText(String.format(yearPattern, curDate.get(Calendar.YEAR)));
			holder.dateLine.setVisibility(View.GONE);
			holder.yearLine.setVisibility(View.VISIBLE);
			holder.year.setVisibility(View.VISIBLE);
			holder.yearIcon.setVisibility(View.VISIBLE);
			break;
		case 1:
			holder.dateLine.setVisibility(View.VISIBLE);
			holder.yearLine.setVisibility(View.GONE);
			holder.year.setVisibility(View.GONE);
			holder.yearIcon.setVisibility(View.GONE);
			break;
		case 0:
			holder.dateLine.setVisibility(View.GONE);
			holder.yearLine.setVisibility(View.GONE);
			holder.year.setVisibility(View.GONE);
			holder.yearIcon.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
