/*
 * Estimates a car insurance renewal quote: the user picks seat count, vehicle type and start date
 * and enters a price, and the server's rate tables then fill the premium views and option lists.
 * requestCalculation sends the inputs, onSuccess hands the response to bindResult, and bindResult
 * fills every amount view, builds the option lists and sets a default entry in each before calling
 * recalculate. recalculate only reads the amount views and check boxes, so ticking a box or
 * picking an option re-totals from what is on screen. One KeyLabelPickerDialog is shared by every
 * selector: onClick swaps its items and pick listener before each show.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.RenewalCalcultaionResultBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickerDialog;
import com.tordalia.app.util.NumberUtils;
import com.tordalia.oxygen.datepicker.DateTimePicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RenewalCalculationActivity extends BaseActivtiy implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Tapping this row, the time button or the date text hands the click to
	 * RenewalDateClickListener.
	 */
	LinearLayout startDateLayout;
	DateTimePicker pickerHelper;
	TextView startDateView;
	String startDateText;

	TextView seatNumView;
	String seatNumCode;
	private KeyLabelPickerDialog selectorDialog;
	LinearLayout seatsLayout;

	/**
	 * Filled once by initOptions from renewal_seats_list; the seat count selector shows this list.
	 */
	private List<KeyLabel> seatItems = new ArrayList<KeyLabel>();

	TextView typeView;
	String typeCode;
	LinearLayout typeLayout;

	EditText priceEdit; // 评估价格

	Button calculateButton;

	String selectedTypeCode; // 车辆性质代码
	String priceText;

	/**
	 * These six lists start empty and are replaced by bindResult, so before a result arrives the
	 * matching buttons would show an empty selector; onClick's blank-view checks keep that from
	 * happening.
	 */
	List<KeyLabel> thirdPartyItems = new ArrayList<KeyLabel>();
	List<KeyLabel> breakageItems = new ArrayList<KeyLabel>();
	List<KeyLabel> scratchItems = new ArrayList<KeyLabel>();
	List<KeyLabel> driverSeatItems = new ArrayList<KeyLabel>();
	List<KeyLabel> passengerSeatItems = new ArrayList<KeyLabel>();
	List<KeyLabel> travelItems = new ArrayList<KeyLabel>();

	CheckBox thirdPartyCheck;
	CheckBox vehicleLossCheck;

	CheckBox driverSeatCheck;
	CheckBox passengerSeatCheck;
	CheckBox theftCheck;
	CheckBox engineDamageCheck;

	CheckBox breakageCheck;
	CheckBox scratchCheck;
	CheckBox combustionCheck;

	TextView thirdPartyView;
	Button thirdPartyButton;

	Button scratchButton;

	TextView vehicleLossView;

	TextView driverSeatRiskView;
	Button driverSeatButton;
	TextView passengerSeatRiskView;
	Button passengerSeatButton;
	TextView theftView;

	TextView breakageView;

	TextView scratchView;
	TextView combustionView;
	TextView engineDamageView;

	TextView excludingReparationView;
	TextView sumCommercialView;

	TextView mandatoryInsuranceView;
	TextView travelInsuranceView;
	TextView allInsuranceView;

	TextView thirdPartyKeyView;
	Button travelButton;
	TextView travelKeyView;
	TextView breakageKeyView;
	TextView scratchKeyView;

	/**
	 * "#.00" always prints two decimals but no leading zero, so 3450 prints "3450.00", 0.5 prints
	 * ".50" and 0 prints ".00".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("#.00");

	/**
	 * Same as the two-argument form with an empty key prefix.
	 */
	protected List<KeyLabel> buildItems(RenewalCalcultaionResultBean.ArrayMeta array) {
		return buildItems(array, "");
	}

	/**
	 * Each row of array.value is read as a pair, with element 0 as the key and element 1 as the
	 * label, and the prefix is put in front of the key only. A row shorter than two elements
	 * throws ArrayIndexOutOfBoundsException, and an empty table gives an empty list.
	 */
	protected List<KeyLabel> buildItems(RenewalCalcultaionResultBean.ArrayMeta array, String amountPrefix) {
		List<KeyLabel> items = new ArrayList<KeyLabel>();
		for (int i = 0; i < array.value.length; i++) {
			KeyLabel item = new KeyLabel();
			item.key = amountPrefix + array.value[i][0];
			item.label = array.value[i][1];

			items.add(item);
		}

		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.renewal_calculation);
		setActionBarTitleRes(R.string.renewal_title);

		// Created before the date listeners are attached below, because those listeners receive
		// this activity.
		pickerHelper = new DateTimePicker(this, 1);

		startDateLayout = (LinearLayout) findViewById(R.id.ll_startdate);
		startDateLayout.setOnClickListener(new RenewalDateClickListener(this));

		timeButton = (Button) findViewById(R.id.btn_selecttime);
		timeButton.setOnClickListener(new RenewalDateClickListener(this));

		seatsButton = (Button) findViewById(R.id.btn_seats);
		seatsButton.setOnClickListener(this);

		typeButton = (Button) findViewById(R.id.btn_type);
		typeButton.setOnClickListener(this);

		// The dialog and typeView must exist before initOptions runs, since initOptions selects a
		// default item in the dialog and writes it to typeView.
		selectorDialog = new KeyLabelPickerDialog(this);
		selectorDialog.setUseKeyLabel(true);
		selectorDialog.setTitle(R.string.renewal_selector_title);

		startDateView = (TextView) findViewById(R.id.et_startdate);
		startDateView.setEnabled(false);
		startDateView.setOnClickListener(new RenewalDateClickListener(this));
		seatNumView = (TextView) findViewById(R.id.et_seatnum);
		typeView = (TextView) findViewById(R.id.et_type);
		// Fills seatItems and typeItems and sets the default vehicle type.
		initOptions();

		priceEdit = (EditText) findViewById(R.id.et_price);

		calculateButton = (Button) findViewById(R.id.btn_calculate);
		calculateButton.setOnClickListener(new RenewalCalculateClickListener(
				this));

		thirdPartyCheck = (CheckBox) findViewById(R.id.check_thirdpartyliability);
		thirdPartyCheck.setOnCheckedChangeListener(this);
		vehicleLossCheck = (CheckBox) findViewById(R.id.check_vehicleLoss);
		vehicleLossCheck.setOnCheckedChangeListener(this);
		engineDamageCheck = (CheckBox) findViewById(R.id.check_engine_damage);
		engineDamageCheck.setOnCheckedChangeListener(this);
		driverSeatCheck = (CheckBox) findViewById(R.id.check_driverseatrisk);
		driverSeatCheck.setOnCheckedChangeListener(this);
		passengerSeatCheck = (CheckBox) findViewById(R.id.check_passengerseatrisk);
		passengerSeatCheck.setOnCheckedChangeListener(this);
		theftCheck = (CheckBox) findViewById(R.id.check_againsttheft);
		theftCheck.setOnCheckedChangeListener(this);

		thirdPartyCheck = (CheckBox) findViewById(R.id.check_thirdpartyliability);
		thirdPartyCheck.setOnCheckedChangeListener(this);
		breakageCheck = (CheckBox) findViewById(R.id.check_riskofbreakage);
		breakageCheck.setOnCheckedChangeListener(this);
		scratchCheck = (CheckBox) findViewById(R.id.check_bodyscratch);
		scratchCheck.setOnCheckedChangeListener(this);
		combustionCheck = (CheckBox) findViewById(R.id.check_combustion);
		combustionCheck.setOnCheckedChangeListener(this);

		thirdPartyView = (TextView) findViewById(R.id.tv_thirdpartyliability);
		vehicleLossView = (TextView) findViewById(R.id.tv_vehicleLoss);
		driverSeatRiskView = (TextView) findViewById(R.id.tv_driverseatrisk);
		passengerSeatRiskView = (TextView) findViewById(R.id.tv_passengerseatrisk);
		theftView = (TextView) findViewById(R.id.tv_againsttheft);

		breakageView = (TextView) findViewById(R.id.tv_riskofbreakage);
		scratchView = (TextView) findViewById(R.id.tv_bodyscratch);
		combustionView = (TextView) findViewById(R.id.tv_combustion);
		engineDamageView = (TextView) findViewById(R.id.tv_engine_damage);

		excludingReparationView = (TextView) findView(R.id.tv_excluding_reparation);
		sumCommercialView = (TextView) findViewById(R.id.sum_commercial_insurance);

		mandatoryInsuranceView = (TextView) findViewById(R.id.tv_mandatory_insurance);
		travelInsuranceView = (TextView) findView(R.id.tv_travel_insurance);
		allInsuranceView = (TextView) findViewById(R.id.tv_all_insurance);

		thirdPartyKeyView = (TextView) findViewById(R.id.tv_thirdpartyliability_key);
		breakageKeyView = (TextView) findViewById(R.id.tv_riskofbreakage_key);
		scratchKeyView = (TextView) findViewById(R.id.tv_bodyscratch_key);

		seatsLayout = (LinearLayout) findViewById(R.id.ll_seats);
		seatsLayout.setOnClickListener(this);

		typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		typeLayout.setOnClickListener(this);

		thirdPartyButton = (Button) findViewById(R.id.btn_thirdpartyliability);
		thirdPartyButton.setOnClickListener(this);

		scratchButton = (Button) findViewById(R.id.btn_bodyscratch);
		scratchButton.setOnClickListener(this);

		driverSeatButton = (Button) findViewById(R.id.btn_driverseatrisk);
		driverSeatButton.setOnClickListener(this);
		passengerSeatButton = (Button) findViewById(R.id.btn_passengerseatrisk);
		passengerSeatButton.setOnClickListener(this);

		travelButton = (Button) findViewById(R.id.btn_travel_insurance);
		travelButton.setOnClickListener(this);

		travelKeyView = (TextView) findViewById(R.id.tv_travel_insurance_key);
		driverSeatKeyView = (TextView) findViewById(R.id.tv_driverseatrisk_key);
		passengerSeatKeyView = (TextView) findViewById(R.id.tv_passengerseatrisk_key);
	}

	protected void initOptions() {
		String[] seatsStrings = getResources().getStringArray(
				R.array.renewal_seats_list);
		// The labels "6" and "7" are the seat codes this selector hands on; the keys come in order
		// from renewal_seats_list, so that array needs at least two entries.
		KeyLabel un5 = new KeyLabel(seatsStrings[0], "6");
		seatItems.add(un5);
		KeyLabel un6 = new KeyLabel(seatsStrings[1], "7");
		seatItems.add(un6);

		String[] typeStrings = getResources().getStringArray(
				R.array.renewal_type_list);
		// The vehicle type list is built the same way: the first two entries of renewal_type_list
		// paired with "1" and "2", so that array also needs at least two entries.
		KeyLabel item_corporate = new KeyLabel(typeStrings[0], "1");
		typeItems.add(item_corporate);
		KeyLabel item_staff = new KeyLabel(typeStrings[1], "2");
		typeItems.add(item_staff);

		// The second type is the default. Its key is shown in typeView and its label becomes
		// selectedTypeCode, so the default takes effect without opening the selector.
		selectorDialog.setSelectedItem(item_staff);
		typeView.setText(item_staff.key);
		selectedTypeCode = item_staff.label;
	}

	/**
	 * Returns 0 when the box is unchecked. When it is checked, text that does not parse also
	 * counts as 0 (the fallback passed to parseDoubleOrDefault), so an empty amount view never aborts the
	 * sum.
	 */
	private double checkedAmount(CheckBox checkbox, TextView amountView) {
		if (checkbox.isChecked()) {
			return NumberUtils.parseDoubleOrDefault(amountView.getText().toString(), 0);
		} else {
			return 0;
		}
	}

	/**
	 * Null, empty and whitespace-only text all count as blank; for example "  " is blank and " 0 "
	 * is not.
	 */
	public static boolean isBlank(String stringVlaue) {
		return stringVlaue == null
				|| stringVlaue.trim().equals("");
	}

	/**
	 * Sums the premiums shown on screen; unchecked boxes count as 0. Example: third party 1000 and
	 * vehicle loss 2000 checked, all others unchecked, mandatory 950 and travel 300. Exempt is
	 * 1000*0.15 + 2000*0.15 = 450, commercial is 3000 + 450 = 3450.00 and the total is 3450 + 950
	 * + 300 = 4700.00.
	 */
	public void recalculate() {
		double bwx = checkedAmount(thirdPartyCheck, thirdPartyView);// 第三者责任险
		double xsx = checkedAmount(vehicleLossCheck, vehicleLossView);// 车辆损失险

		double sjz = checkedAmount(driverSeatCheck, driverSeatRiskView); // 驾驶者座位险
		double ccrc = checkedAmount(passengerSeatCheck, passengerSeatRiskView); // 乘客座位险
		double bkyb = checkedAmount(scratchCheck, scratchView); // 车身划痕险
		double df = checkedAmount(theftCheck, theftView); // 盗抢险
		double fdjcs = checkedAmount(engineDamageCheck, engineDamageView); // 发动机涉水险

		// 不计免赔：三者险、车损险、驾驶者座位险、乘客座位险、车身划痕险按15%，盗抢险、发动机涉水险按20%
		double exempt = bwx * 0.15 + xsx * 0.15 + sjz * 0.15 + ccrc * 0.15
				+ bkyb * 0.15 + df * 0.2 + fdjcs * 0.2;

		// Glass breakage and self-ignition go into the base but add nothing to the exempt sum.
		double base = bwx + xsx + sjz + ccrc + bkyb + df + fdjcs
				+ checkedAmount(breakageCheck, breakageView) // 玻璃破碎险
				+ checkedAmount(combustionCheck, combustionView); // 自燃险

		excludingReparationView.setText(moneyFormat.format(exempt)); // 不计算免赔

		double commercial = base + exempt;

		sumCommercialView.setText(moneyFormat.format(commercial));

		// The mandatory and travel amounts are always added, whatever the check boxes say, and
		// unparsable text counts as 0.
		double sum = commercial
				+ NumberUtils.parseDoubleOrDefault(mandatoryInsuranceView.getText().toString(), 0)
				+ NumberUtils.parseDoubleOrDefault(travelInsuranceView.getText().toString(), 0);

		allInsuranceView.setText(moneyFormat.format(sum));
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean checked) {
		// The toast shows only when all three basic inputs are blank; if any one is set, every box
		// change re-totals.
		if (isBlank(seatNumCode) && isBlank(typeCode)
				&& isBlank(startDateText)) {
			Toast.makeText(this, R.string.renewal_prompt_basic_param,
					Toast.LENGTH_SHORT).show();
			return;
		}

		recalculate();
	}

	@Override
	public void onClick(View v) {
		// Every branch reuses one dialog, so the items and the listener set last decide which list
		// is shown and which handler gets the pick.
		if (v.equals(seatsLayout) || v.equals(seatsButton)) {
			selectorDialog.setItems(seatItems);
			selectorDialog
					.setOnItemPickedListener(new RenewalSelectListener(this));
			selectorDialog.show();
		} else if (v.equals(typeLayout) || v.equals(typeButton)) {
			selectorDialog.setItems(typeItems);
			selectorDialog
					.setOnItemPickedListener(new RenewalPremiumUpdater(this));
			selectorDialog.show();
		} else if (v.equals(thirdPartyButton)) {
			// A blank amount view means no calculation result has been bound yet, so the option
			// list would still be empty; the user is prompted instead.
			if (isBlank(thirdPartyView.getText().toString())) {
				Toast.makeText(this,
						R.string.renewal_prompt_calculate_incomplete,
						Toast.LENGTH_SHORT).show();
				return;
			}

			selectorDialog.setItems(thirdPartyItems);
			selectorDialog
					.setOnItemPickedListener(new RenewalTaxUpdater(this));
			selectorDialog.show();
		} else if (v.equals(scratchButton)) {
			if (isBlank(scratchView.getText().toString())) {
				Toast.makeText(this,
						R.string.renewal_prompt_calculate_incomplete,
						Toast.LENGTH_SHORT).show();
				return;
			}

			selectorDialog.setItems(scratchItems);
			selectorDialog
					.setOnItemPickedListener(new RenewalInsuranceUpdater(this));
			selectorDialog.show();
		} else if (v.equals(driverSeatButton)) {
			if (isBlank(driverSeatRiskView.getText().toString())) {
				Toast.makeText(this,
						R.string.renewal_prompt_calculate_incomplete,
						Toast.LENGTH_SHORT).show();
				return;
			}

			selectorDialog.setItems(driverSeatItems);
			selectorDialog
					.setOnItemPickedListener(new RenewalFeeUpdater(this));
			selectorDialog.show();
		} else if (v.equals(passengerSeatButton)) {
			if (isBlank(passengerSeatRiskView.getText().toString())) {
				Toast.makeText(this,
						R.string.renewal_prompt_calculate_incomplete,
						Toast.LENGTH_SHORT).show();
				return;
			}

			selectorDialog.setItems(passengerSeatItems);
			selectorDialog
					.setOnItemPickedListener(new RenewalDiscountUpdater(this));
			selectorDialog.show();
		} else if (v.equals(travelButton)) {
			if (isBlank(travelInsuranceView.getText().toString())) {
				Toast.makeText(this,
						R.string.renewal_prompt_calculate_incomplete,
						Toast.LENGTH_SHORT).show();
				return;
			}

			selectorDialog.setItems(travelItems);
			selectorDialog
					.setOnItemPickedListener(new RenewalTotalUpdater(this));
			selectorDialog.show();
		}
	}

	/**
	 * The response is handled in onSuccess.
	 */
	protected void requestCalculation(String seatNumCode, String selectedTypeCode, String price,
								   String startDateText) {
		requestNetWithKey("", "renewalCalculation");
		requestNet("renewalCalculation", PackagePostData.renewalCalculation(seatNumCode,
				selectedTypeCode, price, startDateText),
				RenewalCalcultaionResultBean.class);
	}

	@Override
	public void onSuccess(OFNetMessage request) {
		// The cast assumes the request was made with RenewalCalcultaionResultBean.class as in
		// requestCalculation; any other bean type would throw ClassCastException.
		RenewalCalcultaionResultBean bean = (RenewalCalcultaionResultBean) request.responsebean;
		bindResult(bean);
	}

	/**
	 * Each option list is rebuilt and one fixed entry is shown by default: entry 4 for third
	 * party, entry 3 for the travel tax list, entry 0 for the others. The server tables therefore
	 * need at least 5, 4 and 1 rows, or get throws IndexOutOfBoundsException. Key views get the
	 * entry's key and amount views its label, and recalculate reads the amount views.
	 */
	public void bindResult(RenewalCalcultaionResultBean bean) {
		RenewalCalcultaionResultBean.BaseInsurance base = bean.detail.baseInsurance;
		RenewalCalcultaionResultBean.AdditionInsurance addition = bean.detail.additionInsurance;

		thirdPartyItems = buildItems(base.thirdPartyLiability);
		thirdPartyKeyView.setText(thirdPartyItems.get(4).key); // XXX default
		thirdPartyView.setText(thirdPartyItems.get(4).label);

		driverSeatItems = buildItems(base.driverSeatRisk);
		driverSeatKeyView.setText(driverSeatItems.get(0).key); // XXX default
		driverSeatRiskView.setText(driverSeatItems.get(0).label);

		passengerSeatItems = buildItems(base.passengerSeatRisk);
		passengerSeatKeyView.setText(passengerSeatItems.get(0).key); // XXX default
		passengerSeatRiskView.setText(passengerSeatItems.get(0).label);

		vehicleLossView.setText(base.vehicleLoss);
		theftView.setText(base.againstTheft);

		breakageItems = buildItems(addition.riskOfBreakage);
		breakageKeyView.setText(breakageItems.get(0).key); // XXX default
		breakageView.setText(breakageItems.get(0).label);

		travelItems = buildItems(bean.detail.vehicleShipTax);
		travelKeyView.setText(travelItems.get(3).key); // XXX default
		travelInsuranceView.setText(travelItems.get(3).label);

		scratchItems = buildItems(addition.bodyScratch);

		// Integer.parseInt throws NumberFormatException on empty or decimal text such as "" or
		// "250000.5", which would stop the binding partway.
		int vehiclePrice = Integer.parseInt(priceEdit.getText().toString());
		// Scratch cover is only offered at 300000 and above. For example 250000 zeroes the scratch
		// views and disables its selector, while 300000 takes the else branch.
		if (300000 > vehiclePrice) {
			scratchKeyView.setText("0");
			scratchView.setText("0");

			scratchButton.setEnabled(false);
		} else {
			scratchKeyView.setText(scratchItems.get(0).key); // XXX default
			scratchView.setText(scratchItems.get(0).label);

			scratchButton.setEnabled(true);
		}

		combustionView.setText(addition.combustion);
		engineDamageView.setText(addition.engineSpecialLoss);

		mandatoryInsuranceView.setText(bean.detail.compulInsurance);

		// Runs last so the totals use every amount just written.
		recalculate();
	}

	private List<KeyLabel> typeItems = new ArrayList<KeyLabel>();
	Button typeButton;

	Button seatsButton;
	TextView driverSeatKeyView;
	Button timeButton;
	TextView passengerSeatKeyView;
}
