/*
 * Rebuilds the day wheel's range whenever the month wheel moves, so the selectable days fit the
 * chosen month. February also depends on the year wheel's current year. It shares the month lists
 * and the wheels of its DateTimePicker owner.
 */
package com.tordalia.oxygen.datepicker;

import com.tordalia.oxygen.xthird.wheelview.NumericWheelAdapter;
import com.tordalia.oxygen.xthird.wheelview.OnWheelChangedListener;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

import java.util.List;

class MonthChangeListener implements OnWheelChangedListener{

	private final List longMonths;
	private final List shortMonths;
	final DateTimePicker owner;
	MonthChangeListener(DateTimePicker owner,List longMonths,List shortMonths){
		this.owner=owner;
		this.longMonths=longMonths;
		this.shortMonths=shortMonths;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the zero-based wheel index, so index 1 becomes month 2; the lists hold
		// strings, hence String.valueOf.
		int selectedMonth= newValue + 1;
		if(longMonths.contains(String.valueOf(selectedMonth))){
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 31);
			owner.dayWheel.setAdapter(numericWheelAdapter);
		}else if (shortMonths.contains(String.valueOf(selectedMonth))) {
			NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 30);
			owner.dayWheel.setAdapter(numericWheelAdapter);
		}else{
			// Year wheel index 10 with startYear 1990 gives 2000, a leap year, so February shows
			// 29 days.
			boolean isLeapYear=((owner.yearWheel.getCurrentItem()+ owner.startYear) % 4 == 0 && (owner.yearWheel.getCurrentItem()+ owner.startYear) % 100 != 0) || ((owner.yearWheel.getCurrentItem()+ owner.startYear) % 400 == 0);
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
