package com.tordalia.app.bean;

import java.util.ArrayList;

/**
 * Wraps the brand info list, which is null when not filled.
 */
public class VehicleBrandInfoBean$Detail {

	public ArrayList<VehicleBrandInfoBean$BrandInfo> brandList;
}
