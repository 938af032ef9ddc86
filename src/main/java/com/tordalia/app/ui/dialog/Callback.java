/*
 * Single-method callback that signals some work has finished.
 */
package com.tordalia.app.ui.dialog;

public interface Callback {
    void onComplete();
}
