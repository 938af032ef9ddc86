/*
 * Drives the date-time picker dialog in its four modes. pick builds a picker on a fresh activity,
 * turns the listed wheels in order, confirms, checks the dialog closed and returns the string the
 * listener received. The expected strings show that mode 0 gives a date, 1 a year and month, 2 a
 * time and 3 a date and time.
 */
package com.tordalia.oxygen.datepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.tordalia.oxygen.IdRes;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateTimePickerTest {
	private static final int[] DATE = { IdRes.year, IdRes.month, IdRes.day };
	private static final int[] TIME = { IdRes.hour, IdRes.mins };
	private static final int[] ALL = { IdRes.year, IdRes.month, IdRes.day, IdRes.hour, IdRes.mins };
	/**
	 * Written by the listener on confirm and returned by pick.
	 */
	private String picked;

	/** Turns each wheel to its index, confirms, and returns what the listener got. */
	private String pick(int mode, int[] wheels, int... indexes) {
		DateTimePicker picker = new DateTimePicker(Robolectric.buildActivity(Activity.class).setup().get(), mode);
		picker.showPicker(new DateSelectListener() {
			@Override
			public void onDateSelected(String date) {
				picked = date;
			}
		});
		// Wheels are turned in the listed order, so a wheel listed twice is turned again after the
		// others have changed.
		for (int i = 0; i < wheels.length; i++) {
			((WheelView) picker.pickerDialog.findViewById(wheels[i])).setCurrentItem(indexes[i]);
		}
		picker.pickerDialog.getConfirmButton().performClick();
		assertEquals(false, picker.pickerDialog.isShowing());
		return picked;
	}

	@Test
	public void date() {
		// year index 34 is 2024, month index 2 is March, day index 4 is the 5th
		assertEquals("2024-3-5", pick(0, DATE, 34, 2, 4));
	}

	@Test
	public void yearMonth() {
		// Same wheel turns as the date test, but mode 1 leaves the day out of the result.
		assertEquals("2024-3", pick(1, DATE, 34, 2, 4));
	}

	@Test
	public void time() {
		// The hour and minute indexes equal their values. Minutes come out padded to two digits
		// while hours are not padded.
		assertEquals("9:07", pick(2, TIME, 9, 7));
	}

	@Test
	public void dateTime() {
		assertEquals("2024-3-5 9:07", pick(3, ALL, 34, 2, 4, 9, 7));
	}

	@Test
	public void dayFollowsMonthAndLeapYear() {
		// Jan 31st, then February: 2024 is a leap year, so the day stops at the 29th.
		assertEquals("2024-2-29", pick(0, new int[] { IdRes.year, IdRes.month, IdRes.day, IdRes.month }, 34, 0, 30, 1));
	}
}
