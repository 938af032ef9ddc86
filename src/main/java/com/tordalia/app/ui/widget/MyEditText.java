/*
 * A compound input field inflated from my_edit_text. It holds an optional title label, an EditText
 * and a clickable clear icon, and the title and icon both start hidden. Text changes, focus
 * changes and icon clicks go to handler objects built with this view. The listener from
 * setOnInputListener is kept in a package-visible field, and most public methods pass straight
 * through to the inner EditText.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

/**
 * 自定义EditText,封装了输入监听方法,使API更方便
 * 
 */
public class MyEditText extends LinearLayout {

    EditText editText;

    ImageView clearIcon;

    private TextView titleView;

    /**
     * Kept for the input-method service lookup in showSoftInput.
     */
    private Context context;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public MyEditText(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.my_edit_text, this);

        titleView = (TextView) findViewById(R.id.textView1);
        // The title stays hidden until setTitle gets a non-empty string.
        titleView.setVisibility(View.GONE);
        editText = (EditText) findViewById(R.id.editText1);
        editText.setTextColor(Color.BLACK);
        editText.addTextChangedListener(new EditTextWatcher(this));
        editText.setOnFocusChangeListener(new EditTextFocusListener(this));

        clearIcon = (ImageView) findViewById(R.id.imageView1);
        clearIcon.setClickable(true);
        // Starts hidden, and no method in this class makes it visible.
        clearIcon.setVisibility(View.GONE);
        clearIcon.setOnClickListener(new ClearTextClickListener(this));
    }

    TextWatchCallback textChangeListener;

    boolean focusable = true;

    public TextView getTitleView() {
        return titleView;
    }

    public void setHintRes(int id) {
        editText.setHint(id);
    }

    public void setOnInputListener(OnEditTextChangedListener listener) {
        inputCallback = listener;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setTitle(String text) {
        // Null or empty hides the label; any other text shows it with all compound drawables
        // removed.
        if (text == null || text.equals("")) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
            titleView.setCompoundDrawables(null, null, null, null);
        }
    }

    public String getText() {
        // Puts the title text in front of the typed text. With title A and input 123 this returns
        // A123, while getValue returns only 123. A title hidden by setTitle still adds the last
        // text it held.
        return titleView.getText().toString() + editText.getText().toString();
    }

    public void setInputType(int type) {
        // setRawInputType changes only the input type reported to the keyboard, and leaves the key
        // listener set by setDigitsOnly in place.
        editText.setRawInputType(type);
    }

    public void setHint(CharSequence text) {
        editText.setHint(text);
    }

    public void setDigitsOnly() {
        // DigitsKeyListener(false, true) accepts digits and a decimal point, but no sign.
        editText.setKeyListener(new DigitsKeyListener(false, true));
    }

    public void setCursor(int location) {
        editText.setSelection(location);
    }

    OnEditTextChangedListener inputCallback;

    public String getValue() {
        return editText.getText().toString();
    }

    public void setMaxLength(int length) {
        // A negative length is ignored. The new filter array replaces every earlier filter,
        // including the one from applyFilter, and applyFilter in turn replaces this one.
        if (length >= 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(length);
            editText.setFilters(filters);
        }
    }

    public void clearComposing() {
        editText.clearComposingText();
    }

    public void showSoftInput() {
        // The field takes focus first, and only then is the keyboard asked to show for it, with no
        // flags.
        editText.requestFocus();
        ((android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    public void setTextColor(int textColor) {
        editText.setTextColor(textColor);

    }

    public int getSelectionStart() {
        return editText.getSelectionStart();
    }

    public int getSelectionEnd() {
        return editText.getSelectionEnd();
    }

    /**
     * Created once per view with this view, and installed on the field only when applyFilter runs.
     */
    public InputFilter inputFilter = new DecimalInputFilter(this);

    public void applyFilter() {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = inputFilter;
        editText.setFilters(filters);
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Changes only the inner EditText; the layout itself and the focusable field stay as they
        // were.
        editText.setFocusable(focusable);
    }

}
