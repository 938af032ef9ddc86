/*
 * Plain holder for one violation's time, place, reason and WSH, filled in by the results handler.
 */
package com.tordalia.app.ui.activity;

/**
 * 车辆违章实体类
 */
class PeccRecord {
    final PeccResultsActivity activity;
    String time;
    String place;
    String reason;
    String wsh;

    PeccRecord(PeccResultsActivity activity) {
        this.activity = activity;
    }
}
