/*
 * Confirm-button handler: it reads the picker's formatted selection, passes it to the caller's
 * DateSelectListener, then dismisses the picker's dialog.
 */
package com.tordalia.oxygen.datepicker;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
	private final DateSelectListener listener;
	final DateTimePicker owner;
	ConfirmClickListener(DateTimePicker owner,DateSelectListener listener){
		this.owner=owner;
		this.listener=listener;
	}
	
	@Override
	public void onClick(View v) {
		String date = owner.formatDateTime();
		listener.onDateSelected(date);
		// pickerDialog is assigned in showPicker, so this handler relies on that call having run.
		owner.pickerDialog.dismiss();
	}
}
