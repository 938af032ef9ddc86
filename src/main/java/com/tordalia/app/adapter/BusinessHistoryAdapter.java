/*
 * Mark-list adapter for business history records; each row is inflated from the business history
 * item layout and bound by a BusinessRenderer.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.BusinessHisListBean.Business;

public class BusinessHistoryAdapter extends BaseMarkAdapter<Business>{

	/**
	 * Passes itself so the renderer can read neighbouring items' dates.
	 */
	@Override
	BaseViewHolder createHolderFactory(Context context) {
		return new BusinessRenderer(context, this);
	}

	public BusinessHistoryAdapter(Context context,int textWidth) {
		super(context, textWidth, R.layout.business_history_item);
	}

}
