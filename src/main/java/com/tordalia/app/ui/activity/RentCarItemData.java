/*
 * Plain holder for one rent-car row's display strings and record id.
 */
package com.tordalia.app.ui.activity;

class RentCarItemData {
	String seriesName, price, color, output, imageUrl, shopAddress, recUid;
	final RentCarActivity activity;

	RentCarItemData(RentCarActivity owner) {
		super();
		activity = owner;
	}
}
