/*
 * Lists Fault records in fault_history_item rows; the binder gets this adapter so it can read the
 * report times of neighbouring items.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.FaultListBean.Fault;

public class FaultAdapter extends BaseMarkAdapter<Fault> {
	public FaultAdapter(Context context, int source) {
		super(context, source, R.layout.fault_history_item);
	}

	@Override
	BaseViewHolder createHolderFactory(Context context) {
		return new FaultItemBinder(context, this);
	}
}
