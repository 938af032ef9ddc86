/*
 * Map point fixed at (0, 0) that carries public index, type, break-point flag and name fields.
 */
package com.tordalia.app.map;

import com.baidu.mapapi.GeoPoint;

public class PointMarker extends GeoPoint{
	public int index;
	public int type;
	public int isBreakPoint;
	/**
	 * 名字
	 */
	public String title;
	protected PointMarker() {
		super(0, 0);
	}
}
