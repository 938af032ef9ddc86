/*
 * Has the same three methods as Android's TextWatcher, with matching arguments.
 */
package com.tordalia.app.ui.widget;

import android.text.Editable;

public interface TextWatchCallback {
    
    void beforeTextChanged(CharSequence s , int start, int count, int after);
    
    void onTextChanged(CharSequence s, int start, int before, int count);
    
    void afterTextChanged(Editable s);
    
}
