/*
 * Declares the single callback through which a picker hands over its chosen value.
 */
package com.tordalia.oxygen.datepicker;

/**
 * Receives the value picked in a DateTimePicker as text.
 */
public interface DateSelectListener {

	public void onDateSelected(String date);
}
