package com.tordalia.app.ui.dialog;

import android.content.Context;

public class GearboxDialog extends BaseListDialog {

    public GearboxDialog(Context context, String title) {
        super(context, title);
    }

    /**
     * Fills a fixed list of five gearbox types with codes "0" to "4". The list is cleared first,
     * so calling this again never duplicates entries.
     */
    @Override
    public void populate() {
        options.clear();

        LoanPeriodSelectListener opt = null;

        opt = new LoanPeriodSelectListener(this);
        opt.code = "0";
        opt.name = "自动(AT)";
        options.add(opt);

        opt = new LoanPeriodSelectListener(this);
        opt.code = "1";
        opt.name = "手动(MT)";
        options.add(opt);

        opt = new LoanPeriodSelectListener(this);
        opt.code = "2";
        opt.name = "无级变速(CVT)";
        options.add(opt);

        opt = new LoanPeriodSelectListener(this);
        opt.code = "3";
        opt.name = "双离合变速(DSG)";
        options.add(opt);

        opt = new LoanPeriodSelectListener(this);
        opt.code = "4";
        opt.name = "序列变速箱(AMT)";
        options.add(opt);

        // Nothing is loaded here, so the footer added in onCreate is removed before the list
        // refreshes.
        listView.removeFooterView(footer);
        adapter.notifyDataSetChanged();
    }
}
