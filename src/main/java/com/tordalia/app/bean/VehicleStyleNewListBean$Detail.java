package com.tordalia.app.bean;

import java.util.ArrayList;

/**
 * Wraps the new style list, which is null when not filled.
 */
public class VehicleStyleNewListBean$Detail {

	public ArrayList<VehicleStyleNewListBean$StyleInfo> styleList;

}
