/*
 * Books a test drive at the store passed in through the intent. onCreate fills name and phone from
 * the application's status helper and wires click listeners that call back into confirmOrder and
 * showDateTimePicker. confirmOrder opens a confirmation dialog only when all three fields are
 * filled and the chosen time passes DateUtils' comparison with today. The result comes back
 * through onSuccess, which resets the form, or onResultError, which shows the server's result
 * note.
 */
package com.tordalia.app.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.info.StoreInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.widget.ConfirmDialog;

import java.util.Calendar;

public class OrderCarDriveActivity extends BaseActivtiy{
	EditText phoneEdit;
	EditText nameEdit;
	TextView timeText;
	Button orderButton;
	Calendar calendar;
	int selectedYear, selectedMonth, selectedDay;
	int selectedHour;
	int selectedMinute;
	StoreInfo store;
	String productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordercardrive);
		// A StoreInfo is expected under the "info" extra, since its storeName is read a few lines
		// below.
		store = (StoreInfo)getIntent().getParcelableExtra("info");
		productId = getIntent().getStringExtra("productId");
		setActionBarTitleRes(R.string.ordercardrive);
		actionBar.hideCarButton();
		setRightTextButton(R.string.telebook,new ShareOrderClickListener(this));
		((TextView)findViewById(R.id.txtstorename)).setText(store.storeName);
		nameEdit = (EditText)findViewById(R.id.txt_name);
		phoneEdit = (EditText)findViewById(R.id.txt_phone);
		nameEdit.setText(MyApplication.getStatusHelper().userName);
		phoneEdit.setText(MyApplication.getStatusHelper().userPhone);
		timeText = (TextView)findViewById(R.id.ordertime_txt);
		OrderCarDriveBackClickListener backClickListener = new OrderCarDriveBackClickListener(this);
		timeText.setOnClickListener(backClickListener);
		orderButton = (Button)findViewById(R.id.buttonorder);
		orderButton.setOnClickListener(new OrderCarDriveSubmitClickListener(this));
	}

	/**
	 * The checks run in the order name, phone, time and stop at the first empty field, so each tap
	 * reports at most one problem.
	 */
	final void confirmOrder() {
		if (TextUtils.isEmpty(nameEdit.getText().toString())) {
			Toast.makeText(this, getString(R.string.p_entername), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
			Toast.makeText(this, getString(R.string.p_enterphone), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(timeText.getText().toString())) {
			Toast.makeText(this, getString(R.string.p_entertime), Toast.LENGTH_SHORT).show();
		} else {
			// The time text is compared as a string against DateUtils.getToday(), so both
			// must share the format DateUtils expects.
			if(DateUtils.isDateAfterByType(timeText.getText().toString(), DateUtils.getToday(), 0)){
				final ConfirmDialog confirmDialog = new ConfirmDialog(OrderCarDriveActivity.this);
				confirmDialog.setTitle(R.string.remind);
				confirmDialog.setMessage(getString(R.string.confirmappoint));
				// The booking step is left to BookTestDriveConfirmListener, which receives both
				// this activity and the dialog.
				confirmDialog.setConfirmListener(new BookTestDriveConfirmListener(this, confirmDialog));
				confirmDialog.show();
			} else {
				Toast.makeText(this, getString(R.string.appointgreatertheday), Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * The pickers start from tomorrow: the defaults come from a calendar moved one day ahead, so
	 * both dialogs open on the current time of day, one day later. The time dialog is built first
	 * but shown only through the date listener, which holds a reference to it.
	 */
	final void showDateTimePicker() {
		calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		// The date picker opens first and hands over to the time picker
		TimePickerDialog timePickerDialog = new TimePickerDialog(this, new OrderCarDriveTimeSetListener(this), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),false);
		DatePickerDialog datePickerDialog = new DatePickerDialog(this, new OrderCarDriveDateSetListener(this, timePickerDialog), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	@Override
	public void onResultError(OFNetMessage ofNetMessage) {
		Toast.makeText(this, ofNetMessage.rjson.resultNote, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(OFNetMessage ofNetMessage) {
		// After a successful booking, name and phone are refilled from the status helper rather
		// than left as typed. The cleared time forces a new pick before the next order.
		nameEdit.setText(MyApplication.getStatusHelper().userName);
		phoneEdit.setText(MyApplication.getStatusHelper().userPhone);
		timeText.setText("");
		Toast.makeText(this, getString(R.string.appointsucc), Toast.LENGTH_SHORT).show();
	}

}
