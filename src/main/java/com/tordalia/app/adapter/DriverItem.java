/*
 * A mutable record of eight strings. The constructor copies its arguments in order, so swapping
 * two arguments still compiles but stores them in the wrong fields.
 */
package com.tordalia.app.adapter;

/**
 * A designated-driver service as the driver list shows it.
 */
public class DriverItem {
	public String id, name, tele, address, desc, price, pic, distance;

	public DriverItem(String id, String name, String tele, String address, String desc, String price, String pic, String distance) {
		this.id = id;
		this.name = name;
		this.tele = tele;
		this.address = address;
		this.desc = desc;
		this.price = price;
		this.pic = pic;
		this.distance = distance;
	}
}
