/*
 * A LinearLayout that inflates the edit_dialog layout into itself and keeps references to the edit
 * field and the message text inside it.
 */
package com.tordalia.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

@SuppressLint("ViewConstructor") 
public class EditDialogView extends LinearLayout {

    private EditText dialogEdit;
    private TextView messageText;

    public EditDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditDialogView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors call this. Inflating with this as root makes the layout's views children
     * of this view, which is why findViewById finds them; each further call would add another
     * copy.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.edit_dialog, this);
        dialogEdit=(EditText)findViewById(R.id.dialogEdit);
        messageText=(TextView)findViewById(R.id.msgText);
    }

}
