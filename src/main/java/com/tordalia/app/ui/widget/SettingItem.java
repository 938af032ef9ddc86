/*
 * Compound view that inflates the setting item layout into itself and offers setters for its title
 * and version texts. The title can also be set from XML through the SettingItemView styleable.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.common.res.attrs.Styleable;

public class SettingItem extends LinearLayout{

	private TextView titleView;
	private TextView versionView;
	
	public SettingItem(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.setting_item, this, true);
		
		titleView = (TextView)this.findViewById(R.id.title);
		versionView = (TextView)this.findViewById(R.id.version);
		
		TypedArray array = context.obtainStyledAttributes(attrs, Styleable.SettingItemView);
		// Index 0 is the first attribute of that styleable; if it is missing, getText gives null
		// and the title shows empty.
		String title = (String)array.getText(0);
		titleView.setText(title);
		
		// The TypedArray is recycled after it is read, as Android requires.
		array.recycle();
	}

	public void setTitle(String title){
		titleView.setText(title);
	}
	
	public void setVersion(String version){
		versionView.setText(version);
	}
}
