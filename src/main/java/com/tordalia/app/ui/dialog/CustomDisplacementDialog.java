package com.tordalia.app.ui.dialog;

import android.content.Context;

public class CustomDisplacementDialog extends BaseListDialog {
	
	private Context context2;
    public CustomDisplacementDialog(Context context, String title) {
        super(context, title);
        context2 = context;
    }

    @Override
    public void populate() {
        options.clear();

        LoanPeriodSelectListener opt = null;

		opt = new LoanPeriodSelectListener(this);
		opt.code = "custom";
		opt.name = "自定义";
		options.add(opt);

        listView.removeFooterView(footer);
        adapter.notifyDataSetChanged();
    }
}
