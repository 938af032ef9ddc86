/*
 * A clickable TextView that works as a drop-down. Its text shows the label of the selected adapter
 * row, and the constructor builds a popup window once, holding a list of that adapter's rows.
 * Selecting by position or by value copies the row's label into the text and keeps both the label
 * and the value. A selection listener can be stored for later use.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.StringUtils;

public class DropDownBox extends TextView {

	private DropDownAdapter adapter;
	OnDropDownItemClickListener itemClick;
	OnDropDownSelectedListener selectListener;
	String selectedText;
	String selectedValue;
	
	PopupWindow popup;
	ListView listView;
	/**
	 * Field initializers run after the superclass constructor returns, so getContext() is already
	 * set here.
	 */
	LayoutInflater inflater = LayoutInflater.from(getContext());

	public DropDownBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
		setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.dropdown);
        
		View content = inflater.inflate(R.layout.dropdown_list, null);
		listView = (ListView) content.findViewById(R.id.listView1);
		
		// ListView counts these empty header and footer views, so its item positions are one above
		// the adapter positions.
		listView.addHeaderView(new View(getContext()));
		listView.addFooterView(new View(getContext()));
		
		super.setOnClickListener(new DropDownClickListener(this));
		
        // The popup is full width with the height of its content. The empty BitmapDrawable
        // background, together with outside-touchable, lets a touch outside the popup dismiss it.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.update();
        // No adapter exists yet, so this sets the list height to wrap content.
        setVisibleRows(4);
	}

    public DropDownBox(Context context, AttributeSet attrs) {
		this(context,attrs,R.style.DropDownBox);
	}

	public DropDownBox(Context context) {
		this(context,null);
	}

    public String getValue(){
        return selectedValue;
    }
    public void select(int position){
        // Does nothing when no adapter is set or the row is null; if the adapter throws for the
        // position, selectPosition catches it.
        if(adapter!=null&&adapter.getItem(position)!=null){
            String title = adapter.getLabel(position);
            setText(title);
            selectedText=title;
            selectedValue=adapter.getValue(position);
        }
    }
    public void setAdapter(DropDownAdapter adapter) {
        if(adapter!=null){
            this.adapter=adapter;
            listView.setAdapter(adapter);
            // Preselects row 0 on every new adapter. An empty adapter clears the text but keeps
            // the previous selectedText and selectedValue.
            if(adapter.getCount()>0 && adapter.getItem(0)!=null) {
                String title = adapter.getLabel(0);
                setText(title);
                selectedText=title;
                selectedValue=adapter.getValue(0);
            }else {
                setText("");
            }
        }
	}

	public void setOnSelectListener(OnDropDownSelectedListener clickListener) {
		this.selectListener = clickListener;
	}
	
	public boolean selectValue(String value){
	    boolean isOk = false;
	    if(this.adapter!=null){
	        // A result of -1 from indexOfValue means no row has that value, so nothing changes and
	        // the result is false.
	        int index = adapter.indexOfValue(value);
	        if(index!=-1){
	            isOk = selectPosition(index);
	        }
	    }
	    return isOk;
	}

	/**
	 * This override is empty, so click listeners set from outside are dropped; the box's own
	 * listener was set through super in the constructor.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener l) {
	}

    public String getSelectedText() {
		return selectedText;
	}

    /**
     * Any exception from select is printed and turned into false. True means only that nothing
     * threw, even when select skipped a null row.
     */
    public boolean selectPosition(int position) {
    	try {
    		select(position);
    		return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return false;
    }
	
	/**
	 * With an adapter, this caps the list height only when the adapter has more rows than rows,
	 * and otherwise leaves the height as it was; 6 rows with rows = 4 give 4 × 48 dp.
	 */
	public void setVisibleRows(int rows) {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();        
        if(listView.getAdapter()!=null) {
            if(listView.getAdapter().getCount()>rows){
                layoutParams.height = StringUtils.dp2px(getContext(),48.0f) * rows;
                listView.setLayoutParams(layoutParams);
            }
        }else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; 
            listView.setLayoutParams(layoutParams);
        }
    }
	
}
