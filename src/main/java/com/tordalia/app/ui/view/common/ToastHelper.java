/*
 * Keeps one shared Toast and reuses it, so a new message replaces the text of the toast on screen
 * instead of queuing another one.
 */
package com.tordalia.app.ui.view.common;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    
    private Toast toast;
    public static ToastHelper instance;
    
    private ToastHelper() {
        
    }
    
    public static ToastHelper getInstance() {
        if(instance == null)
            instance = new ToastHelper();
        return instance;
    }

    public void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }
    
    public void show(Context context, String message, int duration) {
        if(toast != null) {
            toast.setText(message);
            toast.setDuration(duration);
        }else {
            // The first call creates the toast with the application context, so it does not hold
            // the passed context; later calls only change its text and duration.
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
        }
        toast.show();
    }

}
