/*
 * Lists booking history Items in outlinebooking_list_item rows, bound by a BookingHisBinder that
 * holds this adapter.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.OnlineBookingHisBean.Item;

public class OnlineBookingAdapter extends BaseMarkAdapter<Item> {
	public OnlineBookingAdapter(Context context, int source) {
		super(context, source, R.layout.outlinebooking_list_item);
	}



	public static String getBookingTypeName(String type) {
		// Type codes "1" to "4" map to fixed labels; any other value, null included, gives an
		// empty string.
		if("1".equals(type))
			return "维修预约";
		else if("2".equals(type))
			return "保养预约";
		else if("3".equals(type))
			return "保险预约";
		else if("4".equals(type))
			return "年审预约";
		else
			return "";
	}
	@Override
	BaseViewHolder createHolderFactory(Context context) {
		return new BookingHisBinder(context, this);
	}
}
