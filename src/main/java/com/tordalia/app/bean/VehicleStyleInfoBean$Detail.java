package com.tordalia.app.bean;

import java.util.ArrayList;

/**
 * Wraps the style info list, which is null when not filled.
 */
public class VehicleStyleInfoBean$Detail {

	public ArrayList<VehicleStyleInfoBean$Style> styleList;
}
