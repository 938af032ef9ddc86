package com.tordalia.app.bean;

import java.util.ArrayList;

/**
 * Wraps the list of brands. The list is null when nothing filled it, so callers check before
 * iterating.
 */
public class BrandBean$Detail {

	public ArrayList<BrandBean$Brand> brandList;
}
