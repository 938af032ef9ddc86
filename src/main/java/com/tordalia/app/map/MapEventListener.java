/*
 * Callbacks for a tap at a map point and for a tap on a marker.
 */
package com.tordalia.app.map;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

public interface MapEventListener {
	void onGeoPointClick(GeoPoint geoPoint,MapView mapView);
    void onOverlayItemClick(MapMarker mapMarker);
}
