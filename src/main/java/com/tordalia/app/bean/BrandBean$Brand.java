package com.tordalia.app.bean;

/**
 * Holds one brand entry. sortTag is kept as given and is not checked here.
 */
public class BrandBean$Brand {

	public String id;
	public String logoPath;
	public String name;
	public String sortTag;
}
