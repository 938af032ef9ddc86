/*
 * Rebuilds the day wheel's range when the year wheel moves, keeping the month from the month
 * wheel. Only February's length changes with the year; 31- and 30-day months get the same range
 * again.
 */
package com.tordalia.oxygen.datepicker;

import com.tordalia.oxygen.xthird.wheelview.NumericWheelAdapter;
import com.tordalia.oxygen.xthird.wheelview.OnWheelChangedListener;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

import java.util.List;

class YearChangeListener implements OnWheelChangedListener{

	final DateTimePicker owner;
	private final List longMonths;
	private final List shortMonths;
	YearChangeListener(DateTimePicker owner,List longMonths,List shortMonths){
		this.owner=owner;
		this.longMonths=longMonths;
		this.shortMonths=shortMonths;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Index to year: index 34 with startYear 1990 is 2024.
		int selectedYear= owner.startYear + newValue;
		
		if(longMonths.contains(String.valueOf(owner.monthWheel.getCurrentItem()+1))){
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 31);
			owner.dayWheel.setAdapter(numericWheelAdapter);
		}else if (shortMonths.contains(String.valueOf(owner.monthWheel.getCurrentItem()+1))) {
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 30);
			owner.dayWheel.setAdapter(numericWheelAdapter);
		}else{
			// 2024 passes the divisible-by-4 test, giving February 29 days; 2100 fails the century
			// test and gets 28.
			boolean isLeapYear=(selectedYear % 4 == 0 && selectedYear % 100 != 0) || (selectedYear % 400 == 0);
			if(isLeapYear){
				NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 29);
				owner.dayWheel.setAdapter(numericWheelAdapter);
			}else{
				NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 28);
				owner.dayWheel.setAdapter(numericWheelAdapter);
			}
		}
		
	}

}
