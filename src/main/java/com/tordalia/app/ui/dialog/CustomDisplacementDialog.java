/*
 * List dialog with a single option, key "custom", built by populate once the base dialog has
 * created its views; the footer is removed before the adapter refresh.
 */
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

        KeyLabel opt = null;

		opt = new KeyLabel();
		opt.key = "custom";
		opt.label = "自定义";
		options.add(opt);

        listView.removeFooterView(footer);
        adapter.notifyDataSetChanged();
    }
}
