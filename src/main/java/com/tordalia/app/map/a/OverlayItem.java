/*
 * Holds a bitmap for a map position given by latitude and longitude, plus free-form data, a tag
 * and a label. Instances come only from create. The rotated bitmap starts as the source bitmap
 * itself. Each setRotation builds a fresh copy from the untouched source, so successive angles
 * replace each other rather than accumulate.
 */
package com.tordalia.app.map.a;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class OverlayItem{
	private Bitmap sourceBitmap;
	private Bitmap rotatedBitmap;
	private int rotation = 0;
	private double latitude;
	private double longitude;
	private Object data;
	private Object tag;
	private String label;
	private OverlayItem(Bitmap bitmap, double latitude, double longitude) {
		sourceBitmap = bitmap;
		this.rotatedBitmap=sourceBitmap;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	public static OverlayItem create(Bitmap bitmap,double latitude,double longitude){
		OverlayItem item = new OverlayItem(bitmap, latitude, longitude);
		return item;
	}
	
	public double getLatitude() {
		return latitude;
	}
	public void setRotation(int rotation) {
		this.rotation = rotation;
		Matrix matrix = new Matrix();  
		matrix.postRotate(rotation);  
		// Rotating a non-square bitmap yields its bounding box, so a 30x40 source at 90 degrees
		// becomes 40x30, drawn with filtering.
		rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);  
	}
	public void setTag(Object tag) {
		this.tag = tag;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setData(Object data) {
		this.data = data;
	}
	public Object getTag() {
		return tag;
	}
	public Bitmap getRotatedBitmap() {
		return rotatedBitmap;
	}
	public Object getData() {
		return data;
	}
	public String getLabel() {
		return label;
	}
}
