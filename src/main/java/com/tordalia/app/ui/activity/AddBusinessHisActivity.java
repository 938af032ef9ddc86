/*
 * Form for adding a business record to the current car: time, category, caption, remark and cost.
 * The time field and its button share one click listener, and so do the category field and its
 * button. The category picker is filled from a string array resource. save checks the input and
 * then posts the fields, and a successful response closes the screen.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickerDialog;
import com.tordalia.oxygen.datepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加商务Activity，加入车辆信息
 */
public class AddBusinessHisActivity extends BaseActivtiy {
	DateTimePicker datePicker;
	private EditText captionEdit;
	private EditText remarkEdit;
	EditText timeEdit;
	String hisType;
	EditText categoryEdit;
	private EditText costEdit;
	private View.OnClickListener timeClickListener;
	KeyLabelPickerDialog categoryPicker;
	private Button selectTimeButton;
	private View.OnClickListener categoryClickListener;
	private Button selectCategoryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_business_his);
		setActionBarTitleRes(R.string.business_his_add_title);
		setRightTextButton(R.string.business_his_add_save, new SaveClickListener(this));
		timeEdit = (EditText) findView(R.id.et_time);
		categoryEdit = (EditText) findView(R.id.et_category);
		captionEdit = (EditText) findView(R.id.et_caption);
		remarkEdit = (EditText) findView(R.id.et_remark);
		costEdit = (EditText) findView(R.id.et_cost);
		selectTimeButton = (Button) findView(R.id.btn_selecttime);
		selectCategoryButton = (Button) findView(R.id.btn_selectcategory);

		categoryPicker = new KeyLabelPickerDialog(this);
		categoryPicker.setUseKeyLabel(true);
		categoryPicker.setTitle(R.string.renewal_selector_title);
		categoryPicker.setItems(buildCategories());
		categoryPicker.setOnItemPickedListener(new CategorySelectListener(this));
		datePicker = new DateTimePicker(this, 0);
		timeClickListener = new TimeClickListener(this);
		timeEdit.setOnClickListener(timeClickListener);
		selectTimeButton.setOnClickListener(timeClickListener);
		categoryClickListener = new CategoryClickListener(this);
		categoryEdit.setOnClickListener(categoryClickListener);
		selectCategoryButton.setOnClickListener(categoryClickListener);
	}

	private List<KeyLabel> buildCategories() {
		List<KeyLabel> range = new ArrayList<KeyLabel>();
		// Each resource string becomes the key and its 1-based position becomes the label, so the
		// third entry gets the label "3".
		String[] types = getResources().getStringArray(R.array.business_his_types);
		KeyLabel keyLabel;
		for (int i = 0; i < types.length; i++) {
			keyLabel = new KeyLabel();
			keyLabel.key = types[i];
			keyLabel.label = String.valueOf(i + 1);
			range.add(keyLabel);
		}
		return range;
	}

	public void save(View v) {
		if (validateInput()) {
			requestNetWithResTitle(R.string.business_his_add_save_processing, "addVehicleBusinessHis");
			// Car info must be set; if getCarInfo returns null, this line throws a
			// NullPointerException.
			String objId = MyApplication.getCarInfo().objId;
			String time = timeEdit.getText().toString();
			String caption = captionEdit.getText().toString();
			// The remark text goes in the parameter named address, and two other parameters are
			// sent empty.
			String address = remarkEdit.getText().toString();
			String cost = costEdit.getText().toString();
			requestNet("addVehicleBusinessHis", PackagePostData.addVehicleBusinessHis(objId, time, caption, address, hisType, "", cost, ""), OFBaseBean.class);
		}
	}

	private boolean isBlank(EditText edit) {
		// Because of the trim, input made only of spaces counts as blank.
		String text = edit.getText().toString().trim();
		if ("".equals(text)) {
			return true;
		}
		return false;
	}

	private boolean validateInput() {
		int hintId = -1;
		// Time is checked before category. A blank caption is checked last and overrides either
		// hint, and it also moves focus to the caption field. Only one toast shows the chosen
		// hint.
		if (isBlank(timeEdit)) {
			hintId = R.string.business_his_add_time_hint;
		} else if (isBlank(categoryEdit)) {
			hintId = R.string.business_his_add_category_hint;
		}
		if (isBlank(captionEdit)) {
			hintId = R.string.business_his_add_caption_hint;
			captionEdit.requestFocus();
		}
		// A value of -1 means that no field was blank.
		if (hintId != -1) {
			Toast.makeText(this, hintId, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void onSuccess(OFNetMessage ofnetmessage) {
		// After the base handling, a toast confirms the save and result code 1000 goes back to the
		// caller before the screen finishes.
		super.onSuccess(ofnetmessage);
		Toast.makeText(this, R.string.business_his_add_save_success, Toast.LENGTH_SHORT).show();
		setResult(1000);
		finish();
	}
}
