/*
 * Callback that receives the Record picked from a brand list.
 */
package com.tordalia.app.ui.dialog;

import com.tordalia.app.ui.view.common.Record;

public interface BrandPickedListener {
    void onPicked(Record selected);
}
