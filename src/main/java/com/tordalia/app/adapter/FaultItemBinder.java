/*
 * Fills a BusinessHolder row from a Fault. The code goes into the topic through a resource
 * pattern, an icon is chosen from the code's first letter, and the message goes into the content.
 * Before the date is bound, updateDates reads the report times of the previous, current and next
 * items from the owning FaultAdapter.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.FaultListBean.Fault;

public class FaultItemBinder extends BusinessRenderer {

	private String codePattern;

	private String descPattern;

	// Picks the icon by the first letter of the fault code.
	private int getStatusIcon(String code) {

		// The match is case-sensitive: "P0301" gives the power icon, while "p0301" falls through
		// to the others icon.
		if (code.startsWith("P")) {
			return R.drawable.cxz_condition_index_history_icon_power;
		} else if (code.startsWith("B")) {
			return R.drawable.cxz_condition_index_history_icon_car_body;
		} else if (code.startsWith("C")) {
			return R.drawable.cxz_condition_index_history_icon_car_chasis;
		} else if (code.startsWith("U")) {
			return R.drawable.cxz_condition_index_history_icon_signal;
		} else
			return R.drawable.cxz_condition_index_history_icon_others;
	}

	@Override
	protected void updateDates(int position) {
		FaultAdapter t = (FaultAdapter) adapter;
		// Position 0 has no previous item and the last position has no next one; with 3 items,
		// position 2 leaves nextDate null.
		if (position == 0) {
			preDate = null;
		} else {
			preDate.setTime(t.getItem(position - 1).getTcReportTime());
		}

		if (position + 1 == t.getCount()) {
			nextDate = null;
		} else {
			nextDate = Calendar.getInstance();
			nextDate.setTime(t.getItem(position + 1).getTcReportTime());
		}
		curDate.setTime(t.getItem(position).getTcReportTime());
	}

	public FaultItemBinder(Context context, BaseMarkAdapter adapter) {
		super(context, adapter);
		codePattern = context.getResources().getText(R.string.fault_his_code_pattern).toString();

		descPattern = context.getResources().getText(R.string.fault_his_desc_pattern).toString();

	}

	@Override
	protected void bindBusiness(int offset, Object dataItem, BusinessHolder holder) {
		Fault item = (Fault) dataItem;
		holder.topic.setText(String.format(codePattern, item.tcCode));

		holder.statusFlag.setImageResource(getStatusIcon(item.tcCode));
		holder.content.setText(String.format(descPattern, item.tcMsg));

		// Runs first so the neighbour dates match this offset when bindDate is called.
		updateDates(offset);
		bindDate(holder, item.getTcReportTime());
	}

	@Override
	protected void bindCostView(BusinessHolder holder, View view) {
		
	}

}
