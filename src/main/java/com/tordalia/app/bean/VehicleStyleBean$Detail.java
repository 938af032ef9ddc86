package com.tordalia.app.bean;

import java.util.ArrayList;

/**
 * Wraps the style list, which is null when not filled.
 */
public class VehicleStyleBean$Detail {
	public ArrayList<VehicleStyleBean$VehicleStyle> styleList;
}
