/*
 * List dialog with five fixed gearbox options keyed "0" to "4", filled by populate after the base
 * dialog builds its views.
 */
package com.tordalia.app.ui.dialog;

import android.content.Context;

public class GearboxDialog extends BaseListDialog {

    public GearboxDialog(Context context, String title) {
        super(context, title);
    }

    @Override
    public void populate() {
        // Clearing first keeps a second onCreate from doubling the options.
        options.clear();

        KeyLabel opt = null;

        opt = new KeyLabel();
        opt.key = "0";
        opt.label = "自动(AT)";
        options.add(opt);

        opt = new KeyLabel();
        opt.key = "1";
        opt.label = "手动(MT)";
        options.add(opt);

        opt = new KeyLabel();
        opt.key = "2";
        opt.label = "无级变速(CVT)";
        options.add(opt);

        opt = new KeyLabel();
        opt.key = "3";
        opt.label = "双离合变速(DSG)";
        options.add(opt);

        opt = new KeyLabel();
        opt.key = "4";
        opt.label = "序列变速箱(AMT)";
        options.add(opt);

        // The footer is removed before the refresh so only the five options show.
        listView.removeFooterView(footer);
        adapter.notifyDataSetChanged();
    }
}
