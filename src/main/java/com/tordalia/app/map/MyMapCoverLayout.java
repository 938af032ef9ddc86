/*
 * RelativeLayout that builds a MyMapView from its own XML attributes and overlays a toolbar with
 * two positioning buttons on it. The map view is added first and the toolbar layout is inflated
 * into this layout afterwards, so the buttons are drawn over the map. Getters hand out the map and
 * buttons for callers to wire up.
 */
package com.tordalia.app.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.apai.xfinder4personal.zryf.R;

public class MyMapCoverLayout extends RelativeLayout{

	private MyMapView mapView;

	private Button positionMeButton;
	private Button positionCarButton;

	/**
	 * Only the attribute constructors create the map and look up the buttons; after this one
	 * getMapView and both button getters return null, and hideCarButton would fail.
	 */
	public MyMapCoverLayout(Context context) {
		super(context);
	}

	public MyMapCoverLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mapView = new MyMapView(context,attrs);
		initViews();
	}

	public MyMapCoverLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mapView = new MyMapView(context,attrs,defStyle);
		initViews();
	}
	
	private void initViews() {
		// Adding the map before inflating keeps it first in child order, beneath the toolbar.
		addView(mapView);
		
		LayoutInflater.from(getContext()).inflate(R.layout.mymapviewcoverlayout_toolbar, this);
		positionMeButton = (Button)findViewById(R.id.btn_positionme);
		positionCarButton = (Button)findViewById(R.id.btn_positioncar);
	}

	public MyMapView getMapView() {
		return mapView;
	}

	public Button getPositionMeButton(){
		return positionMeButton;
	}
	
	public Button getPositionCarButton(){
		return positionCarButton;
	}

	public void hideCarButton() {
		positionCarButton.setVisibility(View.GONE);
	}
}
