/*
 * Shows a ConfirmDialog with number wheels for picking a date, year-month, time or date-time, and
 * returns the choice as text. The constructor seeds the fields from the current Calendar.
 * showPicker builds the dialog, and setupWheels binds and positions whichever wheels the layout
 * holds. Year/MonthChangeListener resize the day wheel as the user scrolls. On confirm,
 * formatDateTime reads the visible wheels back into the fields and builds the string.
 */
package com.tordalia.oxygen.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.tordalia.oxygen.IdRes;
import com.tordalia.oxygen.LayoutRes;
import com.tordalia.oxygen.StringRes;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.NumericWheelAdapter;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateTimePicker {

	/**
	 * Year wheel item i maps to startYear + i, so item 34 is 2024; startYear is package-visible
	 * because the change listeners read it.
	 */
	private static int endYear = 2100;
	static int startYear = 1990;
	private int mode = 0;//0：日期，1：年月，2：时间，3：日期和时间
	private Calendar calendar;
	/**
	 * month is zero-based as in Calendar, day is one-based; formatDateTime overwrites these with
	 * the confirmed choice, so a later showPicker on this instance starts there.
	 */
	private int year, month, day, hour, minute;
	Context context;
	WheelView monthWheel,yearWheel,dayWheel;
	private WheelView hourWheel,minuteWheel;

	ConfirmDialog pickerDialog;

	public DateTimePicker(Context context, int mode) {
		this.context = context;
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		this.mode = mode;
	}

	/**
	 * Reads only wheels that exist and are visible, storing each value back. Year item 34, month
	 * item 4, day item 8, hour 14, minute 5 gives "2024-5-9 14:05"; with the day hidden it gives
	 * "2024-5". Trim drops the leading space left when only time wheels exist, giving "14:05".
	 */
	final String formatDateTime() {
		StringBuffer dateTime = new StringBuffer();
		if (yearWheel != null&&yearWheel.getVisibility()==View.VISIBLE) {
			year=yearWheel.getCurrentItem()+ startYear;
			dateTime.append(year).append("-");
		}
		if (monthWheel != null&&monthWheel.getVisibility()==View.VISIBLE) {
			month=monthWheel.getCurrentItem();
			dateTime.append(month + 1);
		}
		if (dayWheel != null&&dayWheel.getVisibility()==View.VISIBLE) {
			day=dayWheel.getCurrentItem()+1;
			dateTime.append("-").append(day);
		}
		if (hourWheel != null&&hourWheel.getVisibility()==View.VISIBLE) {
			hour=hourWheel.getCurrentItem();
			dateTime.append(" ").append(hour).append(":");
		}
		if (minuteWheel != null&&minuteWheel.getVisibility()==View.VISIBLE) {
			minute=minuteWheel.getCurrentItem();
			dateTime.append(String.format("%02d", minute));
		}
		return dateTime.toString().trim();
	}

	public void setupWheels(Dialog pickerDialog) {
		// Months with 31 and with 30 days, as strings; the only month in neither list, February,
		// gets 28 or 29 by the leap-year rule.
		final String[] monthRef = { "1", "3", "5", "7", "8", "10", "12" };
		final String[] monthRef2 = { "4", "6", "9", "11" };
		final List longMonths=Arrays.asList(monthRef);
		final List shortMonths=Arrays.asList(monthRef2);

		// findViewById yields null when the chosen layout lacks a wheel, and that wheel is then
		// skipped.
		yearWheel = (WheelView) pickerDialog.findViewById(IdRes.year);
		if (yearWheel != null) {
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(startYear, endYear);
			yearWheel.setAdapter(numericWheelAdapter);
			yearWheel.setCyclic(true);
			yearWheel.setLabel("年");
			yearWheel.setCurrentItem(year - startYear);
		}

		monthWheel = (WheelView) pickerDialog.findViewById(IdRes.month);
		if (monthWheel != null) {
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 12);
			monthWheel.setAdapter(numericWheelAdapter);
			monthWheel.setCyclic(true);
			monthWheel.setLabel("月");
			monthWheel.setCurrentItem(month);
		}
				
		dayWheel = (WheelView) pickerDialog.findViewById(IdRes.day);
		if (dayWheel != null) {
			dayWheel.setCyclic(true);
			// The initial day range comes from the preset month and year, so it matches the
			// starting date.
			if(longMonths.contains(String.valueOf(month+1))){
				NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 31);
				dayWheel.setAdapter(numericWheelAdapter);
			}else if (shortMonths.contains(String.valueOf(month+1))) {
				NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 30);
				dayWheel.setAdapter(numericWheelAdapter);
			}else{
				// Divisible by 4 but not by 100, or by 400: 2000 and 2024 are leap, 2100 is not.
				boolean isLeapYear=(year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
				if(isLeapYear){
					NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 29);
					dayWheel.setAdapter(numericWheelAdapter);
				}else{
					NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 28);
					dayWheel.setAdapter(numericWheelAdapter);
				}
			}
			dayWheel.setLabel("日");
			dayWheel.setCurrentItem(day-1);
		}

		hourWheel = (WheelView) pickerDialog.findViewById(IdRes.hour);
		if (hourWheel != null) {
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(0, 23);
			hourWheel.setAdapter(numericWheelAdapter);
			hourWheel.setCyclic(true);
			hourWheel.setLabel("时");
			hourWheel.setCurrentItem(hour);
		}

		minuteWheel = (WheelView) pickerDialog.findViewById(IdRes.mins);
		if (minuteWheel != null) {
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(0, 59, "%02d");
			minuteWheel.setAdapter(numericWheelAdapter);
			minuteWheel.setCyclic(true);
			minuteWheel.setLabel("分");
			minuteWheel.setCurrentItem(minute);
		}
		// Listeners are attached only after every wheel is positioned, so the initial
		// setCurrentItem calls cannot trigger them.
		YearChangeListener yearChangeListener=new YearChangeListener(this,longMonths,shortMonths);
		MonthChangeListener monthChangeListener=new MonthChangeListener(this,longMonths,shortMonths);
		
		if (yearWheel!=null) {
			yearWheel.addChangingListener(yearChangeListener);
		}
		if (monthWheel!=null) {
			monthWheel.addChangingListener(monthChangeListener);
		}
	}

	

	/**
	 * Each call builds a new dialog; mode picks title and layout, and an unmatched mode sets
	 * neither. setupWheels must come after setBodyLayout because it looks the wheels up in that
	 * layout.
	 */
	public void showPicker(DateSelectListener dateSelectListener) {
		pickerDialog= new ConfirmDialog(context);
		if (mode == 0) {
			pickerDialog.setTitle((CharSequence) context.getResources().getString(StringRes.of_picker_setdate));
			pickerDialog.setBodyLayout(LayoutRes.of_picker_date);
		} else if (mode == 1) {
			pickerDialog.setTitle((CharSequence) context.getResources().getString(StringRes.of_picker_setdate));
			pickerDialog.setBodyLayout(LayoutRes.of_picker_date);
			pickerDialog.findViewById(IdRes.day).setVisibility(View.GONE);
		} else if (mode == 2) {
			pickerDialog.setTitle((CharSequence) context.getResources().getString(StringRes.of_picker_settime));
			pickerDialog.setBodyLayout(LayoutRes.of_picker_time);
		} else if (mode == 3) {
			pickerDialog.setTitle((CharSequence) context.getResources().getString(StringRes.of_picker_settime));
			pickerDialog.setBodyLayout(LayoutRes.of_picker_datetime);
		}
		pickerDialog.setCancelText((String) null);
		pickerDialog.setConfirmListener(new ConfirmClickListener(this,dateSelectListener));
		setupWheels(pickerDialog);
		pickerDialog.show();
	}

}
