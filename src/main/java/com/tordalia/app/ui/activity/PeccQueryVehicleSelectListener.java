/*
 * Picker callback for the query form. A record whose remark is "1" only opens the remind dialog;
 * any other record becomes cityInfo, fills the plate and clears the engine and VIN fields.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.BrandPickedListener;
import com.tordalia.app.ui.view.common.Record;

/**
 * 选择车辆监听器
 */
class PeccQueryVehicleSelectListener implements BrandPickedListener {
    final PeccQueryActivity activity;

    PeccQueryVehicleSelectListener(PeccQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(Record record) {
        // Putting the literal first sends a null remark to the else branch instead of throwing.
        if ("1".equals(record.remark)) {
            activity.showRemindDialog();
        } else {
            activity.cityInfo = record;
            activity.cityText.setText(record.name + "  " + record.plate);
            activity.fillPlate(record.phone);
            activity.engineNoEdit.setText((CharSequence) "");
            activity.vinNoEdit.setText((CharSequence) "");
            activity.applyCityInfo(record);
        }
    }
}
