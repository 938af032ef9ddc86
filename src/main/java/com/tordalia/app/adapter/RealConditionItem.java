/*
 * Mutable row data. Title and value start empty, and detail stays null until set.
 */
package com.tordalia.app.adapter;

import android.text.Spanned;

public class RealConditionItem {
	public String title;
	public String value;
	public Spanned detail;
	final RealConditionAdapter owner;

	public RealConditionItem(final RealConditionAdapter owner) {
		this.owner = owner;
		this.title = "";
		this.value = "";
	}
}
