/*
 * Named group of overlay items keyed by string, with a showing flag, an editable flag, a list of
 * RoutePoint listeners and start and end icon resource ids. Item and listener access synchronizes
 * on the layer. However, getItems and getListeners hand back the same collections the layer holds,
 * so changes made through them affect the layer.
 */
package com.tordalia.app.map.a;

import com.apai.xfinder4personal.zryf.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverlayLayer{
	private String name;
	private String description;
	private boolean showing;
	private Map<String,OverlayItem> items = new HashMap<String,OverlayItem>();
	private List<RoutePoint> listeners = new ArrayList<RoutePoint>();
	private int firstIconRes= R.drawable.cxz_location_icon_location_first;
	private int endIconRes = R.drawable.cxz_location_icon_location_end;
	private boolean editable;
	
	public synchronized OverlayItem getItem(String name){
		return items.get(name);
	}
	/**
	 * Duplicates are kept, so a listener added twice appears twice in the list.
	 */
	public synchronized void addListener(RoutePoint listener) {
		listeners.add(listener);
	}
	/**
	 * A null name is rejected, while a null item is accepted. A repeated name replaces the earlier
	 * item.
	 */
	public synchronized void putItem(String name,OverlayItem userPoint){
		if(name==null){
			throw new IllegalArgumentException("name can't be null");
		}
		items.put(name, userPoint);
	}
	/**
	 * 是否可编辑
	 * @param editable
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	
	public boolean isShowing() {
		return showing;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isEditable() {
		return editable;
	}
	public synchronized Map<String,OverlayItem> getItems() {
		return items;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public synchronized List<RoutePoint> getListeners() {
		return listeners;
	}
	public String getName() {
		return name;
	}
	public String getDescription() {
		return description;
	}
	public int getFirstIconRes() {
		return firstIconRes;
	}
	public int getEndIconRes() {
		return endIconRes;
	}
	public void clear() {
		items.clear();
		listeners.clear();
	}
}
