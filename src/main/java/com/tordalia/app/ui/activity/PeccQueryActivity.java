/*
 * Collects a plate, an engine number and a VIN for one city, then starts PeccResultsActivity with
 * them. The city comes either from the picker dialog or from a selected car's plate. Each city
 * Record decides, through level and count, whether the engine-number and VIN rows show and how
 * many trailing characters they ask for. fillFromCar fills all three fields from a CarInfo,
 * trimmed to those lengths. startResults sends the upper-cased plate body, the trimmed numbers and
 * the city's phone field.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.BrandSectionHolder;
import com.tordalia.app.ui.view.common.Record;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.oxygen.widget.ConfirmDialog;

public class PeccQueryActivity extends BaseActivtiy implements OnCarSelectedListener {
	/**
	 * Null until a city is found, and isInputValid rejects the form while it is null.
	 */
	Record cityInfo;
	BrandSectionHolder cityPicker;
	TextView cityText;
	MyEditText engineNoEdit;
	MyEditText vinNoEdit;
	private Button searchButton;
	private MyEditText brandIdEdit;
	private TextView engineNoText;
	private TextView brandIdText;
	private View engineNoView;
	private View vinNoView;
	static String PECCANCY_URL = "http://www.pingan.com/ebusiness/auto/mobile/upingan/peccancyIndex.html";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peccquery);
		setActionBarTitle(getString(R.string.peccquery));
		actionBar.refreshCars();
		actionBar.setCarChangeListener(this);
		cityPicker = new BrandSectionHolder(this);
		cityPicker.setLoadListener(new PeccQueryCarCheckListener(this));
		cityPicker.setSelectListener(new PeccQueryVehicleSelectListener(this));

		brandIdText = (TextView)findViewById(R.id.brandidText);
		engineNoText = (TextView)findViewById(R.id.enginNoText);
		engineNoView = findViewById(R.id.enginNoView);
		vinNoView = findViewById(R.id.vinNoView);
		brandIdEdit = (MyEditText)findViewById(R.id.brandid);
		brandIdEdit.getTitleView().setTextSize(18f);
		engineNoEdit = (MyEditText)findViewById(R.id.enginNo);
		vinNoEdit = (MyEditText)findViewById(R.id.vinNo);
		cityText = (TextView)findViewById(R.id.city);
		cityText.setOnClickListener(new PeccQueryShowDialogClickListener(this));
		brandIdEdit.setMaxLength(6);
		engineNoEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		searchButton = (Button)findViewById(R.id.searchPecc);
		searchButton.setOnClickListener(new PeccQuerySubmitClickListener(this));
		((TextView)findViewById(R.id.text_notuse)).requestFocus();
	}

	/**
	 * level and count each follow one rule: 0 hides the row, -1 asks for the full value with a
	 * fixed hint, and any other value asks for that many characters. The last visible row gets the
	 * bottom-cell drawables and the rows above it get the top-cell ones. For example, level 6 with
	 * count 0 shows only the engine row, drawn as the bottom cell, with the plate row as the top
	 * cell.
	 */
	void applyCityInfo(Record cityInfo) {
		boolean engine = false;
		boolean vin = false;
		if (cityInfo.level != 0) {
			engine = true;
			engineNoView.setVisibility(View.VISIBLE);
		} else {
			engineNoView.setVisibility(View.GONE);
		}
		if (cityInfo.count != 0) {
			vin = true;
			if (engine) {
				engineNoText.setBackgroundResource(R.drawable.table_cell_wtl);
				engineNoEdit.setBackgroundResource(R.drawable.table_cell_wt);
			}
			vinNoView.setVisibility(View.VISIBLE);
		} else {
			engineNoText.setBackgroundResource(R.drawable.table_cell_wbl);
			engineNoEdit.setBackgroundResource(R.drawable.table_cell_wb);
			vinNoView.setVisibility(View.GONE);
		}
		if (!engine && !vin) {
			brandIdText.setBackgroundResource(R.drawable.table_cell_wbl);
			brandIdEdit.setBackgroundResource(R.drawable.table_cell_wb);
		} else {
			brandIdText.setBackgroundResource(R.drawable.table_cell_wtl);
			brandIdEdit.setBackgroundResource(R.drawable.table_cell_wt);
		}
		// Padding is set again after the background changes, because setting a background resource
		// can replace a view's padding with the drawable's.
		engineNoText.setPadding(StringUtils.dp2px(this, 4.0F), 0, 0, 0);
		brandIdText.setPadding(StringUtils.dp2px(this, 4.0F), 0, 0, 0);
		engineNoEdit.setPadding(StringUtils.dp2px(this, 2.0F), 0, 0, 0);
		brandIdEdit.setPadding(StringUtils.dp2px(this, 2.0F), 0, 0, 0);
		if (-1 == cityInfo.level) {
			engineNoEdit.setHintRes(R.string.enstrall);
		} else {
			engineNoEdit.setHint(String.format(getString(R.string.enstr), chineseNumeral(cityInfo.level)));
		}
		if (-1 == cityInfo.count) {
			vinNoEdit.setHintRes(R.string.vinstrall);
		} else {
			vinNoEdit.setHint(String.format(getString(R.string.vinstr), chineseNumeral(cityInfo.count)));
		}
	}

	/**
	 * Returns a fixed string for 3 through 8 and an empty string for any other number. A count of
	 * 2 or 10 therefore leaves an empty slot in the formatted hint.
	 */
	private String chineseNumeral(int number) {
		String s = "";
		if (3 == number) {
			s = "\u4e09";
		} else if (4 == number) {
			s = "\u56db";
		} else if (5 == number) {
			s = "\u4e94";
		} else if (6 == number) {
			s = "\u516d";
		} else if (7 == number) {
			s = "\u4e03";
		} else if (8 == number) {
			s = "\u516b";
		}
		return s;
	}

	/**
	 * Three single-character codes are matched anywhere in the plate. Any other plate uses its
	 * first two characters as the code, and a plate shorter than two characters gets no city. When
	 * nothing matches, cityInfo becomes null, the previous city text stays on screen and no field
	 * is filled.
	 */
	void fillFromCar(CarInfo car) {
		String plate = car.lpno;
		if (plate.contains("\u4eac")) {
			cityInfo = cityPicker.findCityByCode("\u4eac");
		} else if (plate.contains("\u6caa")) {
			cityInfo = cityPicker.findCityByCode("\u6caa");
		} else if (plate.contains("\u6e1d")) {
			cityInfo = cityPicker.findCityByCode("\u6e1d");
		} else {
			if(plate.length()>=2){
				String name = plate.substring(0, 2);
				cityInfo = cityPicker.findCityByCode(name);	
			}else{
				cityInfo = null;
			}
		}

		if (cityInfo == null) {
			Toast.makeText(this, R.string.nosupportcity, Toast.LENGTH_SHORT).show();
		} else {
			cityText.setText(new StringBuilder(String.valueOf(cityInfo.name)).append("  ").append(cityInfo.plate).toString());
		}

		if (cityInfo != null) {
			fillPlate(plate);
			applyCityInfo(cityInfo);
			int level = cityInfo.level;
			String engineNo = car.engineNumber;
			if (level == -1) {
				engineNoEdit.setText(engineNo);
			} else if (level != 0) {
				int len = engineNo.length();
				// Only the last level characters are kept; for example level 6 with a 10-character
				// engine number takes substring(4). When the number is shorter than level, the
				// field is left unchanged.
				if (len >= level)
					engineNoEdit.setText(engineNo.substring(len - level));
			}
			// The VIN follows the same rule as the engine number. For example, count 6 on a
			// 17-character VIN keeps substring(11).
			int count = cityInfo.count;
			String vin = car.vin;
			if (count == -1) {
				vinNoEdit.setText(vin);
			} else if (count != 0) {
				int len = vin.length();
				if (len >= count) {
					vinNoEdit.setText(vin.substring(len - count));
				}
			}
		}
	}

	/**
	 * The first character becomes the field's title and the rest its editable text. A 7-character
	 * plate gives a 1-character title and a 6-character body, which fits the max length of 6 set
	 * in onCreate. An empty plate clears both.
	 */
	void fillPlate(String plate) {
		String head = "";
		if (plate.length() > 0)
			head = plate.substring(0, 1);
		brandIdEdit.setTitle(head);

		String body;
		if (plate.length() > 1) {
			body = plate.substring(1);
		} else {
			body = "";
		}
		brandIdEdit.setText(body);
	}

	final boolean isInputValid() {
		return cityInfo != null && !StringUtils.isEmpty(brandIdEdit.getValue().toString());
	}

	final void startResults() {
		Intent resultIntent = new Intent(this, PeccResultsActivity.class);
		// Only the plate body is upper-cased. The city is sent as its phone field, not its name.
		resultIntent.putExtra("brandId", brandIdEdit.getText().toUpperCase());
		resultIntent.putExtra("engineNo", engineNoEdit.getValue().trim());
		resultIntent.putExtra("vinNo", vinNoEdit.getValue().trim());
		resultIntent.putExtra("city", cityInfo.phone);
		startActivity(resultIntent);
	}

	@Override
	public void onCarSelected(CarInfo car) {
		fillFromCar(car);
	}

	final void showRemindDialog() {
		final ConfirmDialog confirmDialog = new ConfirmDialog(PeccQueryActivity.this);
		confirmDialog.setTitle(getString(R.string.notice));
		confirmDialog.setMessage(getString(R.string.remind_peccquery));
		confirmDialog.setConfirmListener(new PeccQueryInsureClickListener(this, confirmDialog));
		confirmDialog.setCancelListener(new PeccQueryDismissClickListener(this, confirmDialog));
		confirmDialog.show();
	}
}
