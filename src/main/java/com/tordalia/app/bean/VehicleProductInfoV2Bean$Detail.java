package com.tordalia.app.bean;

import java.util.ArrayList;

/**
 * Wraps the series list, which is null when not filled.
 */
public class VehicleProductInfoV2Bean$Detail {

	public ArrayList<VehicleProductInfoV2Bean$SeriesInfo> productList;
}
