/*
 * Brand row for an indexed brand list.
 */
package com.tordalia.app.info;

public class BrandItem {
	public String id;
	public String name;
	public String logoUrl;
	/** Index letter of the brand, "#" for none. */
	public String sortTag;
}
