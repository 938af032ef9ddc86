package com.tordalia.app.adapter;

/**
 * One designated-driver provider of the sosDeptList reply.
 */
public class DriverItem {
	public String name, tele, address, desc, price, pic;

	public DriverItem(String id, String name, String tele, String address, String desc, String price, String pic, String distance) {
		this.name = name;
		this.tele = tele;
		this.address = address;
		this.desc = desc;
		this.price = price;
		this.pic = pic;
	}
}
