/*
 * Lets the user estimate the cost of buying a car, either paid in full or on a loan; when the
 * `CarInterestFree` extra is non-zero, the loan case uses a no-interest variant. Radio groups for
 * calculation type, seat count and customer type store their choices in fields and switch which
 * sections are shown. Picker dialogs supply the bank, down-payment ratio and loan period codes.
 * The calculate button checks the price text, then sends one of three requests tagged with a
 * thread name, and `onSuccess` uses that name to choose which result views to fill. `onCreate`
 * must run `initViews`, `resetResults` and `initSelectors` in that order, and the loan-period
 * picker is rebuilt from the current bank code.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.PaidInFullBean;
import com.tordalia.app.bean.PaidInLoanBean;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickerDialog;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.util.StringUtils2;

import java.util.List;

public class BuyCarCalculateActivity extends BaseActivtiy implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {

	/**
	 * `calculateType` holds 0 (this constant) for paying in full and 1 for a loan, as set in
	 * `onCheckedChanged`. The field's default of 0 matches full payment being the starting mode.
	 */
	private final static int PAID_IN_FULL_TYPE = 0;
	private int calculateType;
	
	private RadioGroup calculateTypeGroup,seatNumGroup,customerTypeGroup;
	private RadioButton seatNumSixRadio,customerUnitsRadio,customerIndividualsRadio;
	private View creditPartView, freeLoansPartView;
	private View loanBankView,downPaymentView,loanPeriodView,totalCostView,totalCostView2,downPaymentRowView;
	private EditText buyCarPriceEdit;
	private Button calculateButton,resetButton;
	TextView loanBankText,downPaymentText,loanPeriodText;
	
	private TextView purchaseTaxText,licensingFeesText,highInsuranceText,commercialInsuranceText,totalCostText,totalCost2Text;
	private TextView downPaymentResultText,totalLoansText,repayMonthCountText,perMonthRepayText,totalPayInterestText,totalPrincipalInterestText;
	private TextView seatNumTypeText;
	private ImageView downPaymentResultImage;
	/**
	 * Read from the intent before `initViews` runs. 0 selects the bank-loan section and
	 * `requestPaidInLoan`; any other value relabels the credit radio, shows the free-loan section
	 * and sends `requestZrNoInterestLoan`.
	 */
	private int creditMode;
	private Toast toast;
	/**
	 * Price used to prefill the input on every reset; it stays empty when the intent value cannot
	 * be parsed.
	 */
	private String referPrice = "";
	private KeyLabelPickerDialog paymentRatioPicker;
	KeyLabelPickerDialog loanPeriodPicker;
	private KeyLabelPickerDialog loanBankPicker;
	/**
	 * Keys of the picked `KeyLabel` items, sent as-is in the loan request.
	 */
	String paymentRatioCode;
	String loanPeriodCode;
	String loanBankCode;
	/**
	 * Starts at 6 and `customerType` at 2 to match the radio buttons that `resetResults` checks.
	 */
	private int seatNum = 6;
	// 1 = units, 2 = individuals
	private int customerType = 2;
	private LinearLayout explainView;
	
	/**
	 * Needs `setContentView` to have run, and `creditMode` must already be read because it decides
	 * the credit radio label. Listeners are registered here, so later `setChecked` calls flow
	 * through `onCheckedChanged`.
	 */
	private void initViews() {
		explainView = (LinearLayout) findViewById(R.id.explain_view);
		
		calculateTypeGroup = (RadioGroup) findViewById(R.id.calculatetype);
		calculateTypeGroup.setOnCheckedChangeListener(this);
		seatNumGroup = (RadioGroup) findViewById(R.id.seatnumtype);
		seatNumGroup.setOnCheckedChangeListener(this);
		customerTypeGroup = (RadioGroup) findViewById(R.id.customertype);
		customerTypeGroup.setOnCheckedChangeListener(this);
		
		seatNumSixRadio = (RadioButton) findViewById(R.id.seatnum_usix);
		
		customerUnitsRadio = (RadioButton) findViewById(R.id.customer_units);
		customerIndividualsRadio = (RadioButton) findViewById(R.id.customer_individuals);
		
		RadioButton creditCal = (RadioButton) this.findViewById(R.id.credit);
		
		if (creditMode==1) {
			creditCal.setText(R.string.buycar_freecredit);	
		}  
		creditPartView = findViewById(R.id.creditpartview);
		freeLoansPartView = findViewById(R.id.freeloanspartview);
		
		loanBankView = findViewById(R.id.credit_loanbankview);
		loanBankView.setOnClickListener(this);
		downPaymentView = findViewById(R.id.credit_downpaymentview);
		downPaymentView.setOnClickListener(this);
		loanPeriodView = findViewById(R.id.credit_loanperiodview);
		loanPeriodView.setOnClickListener(this);
		totalCostView = findViewById(R.id.totalcostview);
		totalCostView2 = findViewById(R.id.totalcostview2);
		totalCostView2.setOnClickListener(this);
		
		downPaymentRowView = findViewById(R.id.downpaymentview);
		
		buyCarPriceEdit = (EditText) findViewById(R.id.buycarprice);
		
		calculateButton = (Button) findViewById(R.id.calculate_btn);
		calculateButton.setOnClickListener(this);
		resetButton = (Button) findViewById(R.id.reset_btn);
		resetButton.setOnClickListener(this);
		
		loanBankText = (TextView) findViewById(R.id.loanbank);
		downPaymentText = (TextView) findViewById(R.id.downpayment);
		loanPeriodText = (TextView) findViewById(R.id.loanperiod);
		
		purchaseTaxText = (TextView) findViewById(R.id.purchasetax);
		licensingFeesText = (TextView) findViewById(R.id.onlicensingfees);
		highInsuranceText = (TextView) findViewById(R.id.payhighinsurance);
		commercialInsuranceText = (TextView) findViewById(R.id.commercialinsurance);
		totalCostText = (TextView) findViewById(R.id.totalcost);
		
		totalCost2Text = (TextView) findViewById(R.id.totalcost2);
		downPaymentResultText = (TextView) findViewById(R.id.downpaymentresult);
		totalLoansText = (TextView) findViewById(R.id.totalloans);
		repayMonthCountText = (TextView) findViewById(R.id.repaymonthcount);
		perMonthRepayText = (TextView) findViewById(R.id.permonthrepay);
		totalPayInterestText = (TextView) findViewById(R.id.totalpayinterest);
		totalPrincipalInterestText = (TextView) findViewById(R.id.totalprincipalinterest);
		
		seatNumTypeText = (TextView) findViewById(R.id.seatnumtype_tx);
		
		downPaymentResultImage = (ImageView) findViewById(R.id.downpaymentresultview);
		
		// One Toast is reused for every message, so a new message replaces the text of one still
		// showing instead of stacking.
		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buycarcalculate);
		Intent intent = getIntent();
		this.creditMode = intent.getIntExtra("CarInterestFree", 0);
		try {
			// The extra is parsed as a float, multiplied by 10000 and rounded, e.g. "12.58"
			// becomes 125800 in the price field; a non-numeric string falls back to an empty
			// price.
			referPrice = String.valueOf(Math.round(Float.valueOf(intent.getStringExtra("CarReferPrice"))*10000));
		} catch (NumberFormatException e) {
			referPrice = "";
			e.printStackTrace();
		}
		setActionBarTitleRes(R.string.buycarcalculate);
		actionBar.hideCarButton();
		// `resetResults` needs the views found by `initViews`. The pickers are built last, before
		// any loan-mode switch reads their first items.
		initViews();
		resetResults();
		initSelectors();
	}

	/**
	 * Item order matters: `onCheckedChanged` takes index 0 of each list as the default, so bank
	 * key "1" and ratio key "3" are preselected in loan mode.
	 */
	private void initSelectors(){
		
		loanBankPicker = new KeyLabelPickerDialog(BuyCarCalculateActivity.this);
		loanBankPicker.setTitleText(getString(R.string.buycar_loanbank));
		List<KeyLabel> list = loanBankPicker.getItems();
		KeyLabel label = new KeyLabel();
		label.key = "1";
		label.label = getString(R.string.pingbank);
		list.add(label);
		label = new KeyLabel();
		label.key = "5";
		label.label = getString(R.string.pingbank_dalian);
		list.add(label);
		label = new KeyLabel();
		label.key = "2";
		label.label = getString(R.string.zhongxinbank);
		list.add(label);
		label = new KeyLabel();
		label.key = "3";
		label.label = getString(R.string.chinabank);
		list.add(label);
		label = new KeyLabel();
		label.key = "4";
		label.label = getString(R.string.icbc);
		list.add(label);
		// The bank and ratio pickers report picks to separate callback objects that receive this
		// activity.
		loanBankPicker.setOnItemPickedListener(new BuyCarCalculatePriceCallback(this));

		paymentRatioPicker = new KeyLabelPickerDialog(BuyCarCalculateActivity.this);
		paymentRatioPicker.setTitleText(getString(R.string.paymentratio));
		list = paymentRatioPicker.getItems();
		label = new KeyLabel();
		label.key = "3";
		label.label = getString(R.string.threeratio);
		list.add(label);
		label = new KeyLabel();
		label.key = "4";
		label.label = getString(R.string.fourratio);
		list.add(label);
		label = new KeyLabel();
		label.key = "5";
		label.label = getString(R.string.fiveratio);
		list.add(label);
		label = new KeyLabel();
		label.key = "6";
		label.label = getString(R.string.sixratio);
		list.add(label);
		label = new KeyLabel();
		label.key = "7";
		label.label = getString(R.string.sevenratio);
		list.add(label);
		label = new KeyLabel();
		label.key = "8";
		label.label = getString(R.string.eightratio);
		list.add(label);
		label = new KeyLabel();
		label.key = "9";
		label.label = getString(R.string.nineratio);
		list.add(label);
		paymentRatioPicker.setOnItemPickedListener(new BuyCarCalculateTaxCallback(this));

	}

	// Available loan periods depend on the selected bank
	final void refreshLoanPeriodOptions(){
		// A new dialog replaces the old one each time, so a stale list for a previous bank never
		// survives.
		loanPeriodPicker = null;
		loanPeriodPicker = new KeyLabelPickerDialog(BuyCarCalculateActivity.this);
		loanPeriodPicker.setTitleText(getString(R.string.buycar_loanperiod));
		List<KeyLabel> list = loanPeriodPicker.getItems();
		KeyLabel label;
		// Bank "2" alone gets a half-year option at the front, which shifts the positions of the
		// later items by one.
		if("2".equals(loanBankCode)){
			label = new KeyLabel();
			label.key = "0.5";
			label.label = getString(R.string.halfyear);
			list.add(label);
		}
		label = new KeyLabel();
		label.key = "1";
		label.label = getString(R.string.oneyear);
		list.add(label);
		label = new KeyLabel();
		label.key = "2";
		label.label = getString(R.string.twoyears);
		list.add(label);
		label = new KeyLabel();
		label.key = "3";
		label.label = getString(R.string.threeyears);
		list.add(label);
		
		// Banks "1" and "2" add four and five years; banks "3" and "4" stop at three years.
		if("1".equals(loanBankCode) || "2".equals(loanBankCode)){
			label = new KeyLabel();
			label.key = "4";
			label.label = getString(R.string.fouryears);
			list.add(label);
			label = new KeyLabel();
			label.key = "5";
			label.label = getString(R.string.fiveyears);
			list.add(label);
		}
		// Bank "5" gets five years but no four-year option, so its list is 1, 2, 3, 5.
		if("5".equals(loanBankCode)){
			label = new KeyLabel();
			label.key = "5";
			label.label = getString(R.string.fiveyears);
			list.add(label);
		}
		
		loanPeriodPicker.setOnItemPickedListener(new BuyCarCalculateRateCallback(this));

	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		// The thread name is the key given to `requestNet`. Any other name, including
		// "zrNoInterestLoan", is read as a `PaidInLoanBean`, which both loan requests ask for.
		if(netMessage.threadName.equals("paidInFull")){
			showPaidInFullResult(netMessage.responsebean);
		}else{
			showPaidInLoanResult(netMessage.responsebean);
		}
	}

	private void showPaidInFullResult(OFBaseBean responsebean) {
		// The cast holds because the "paidInFull" request names `PaidInFullBean` as its response
		// class.
		PaidInFullBean netBean = (PaidInFullBean)responsebean;
		purchaseTaxText.setText(netBean.detail.purchaseTax);
		licensingFeesText.setText(netBean.detail.lpnoFee);
		highInsuranceText.setText(netBean.detail.compulInsurance);
		commercialInsuranceText.setText(netBean.detail.commerInsurance);
		totalCostText.setText(netBean.detail.allCost);
	}

	private void showPaidInLoanResult(OFBaseBean responsebean) {
		PaidInLoanBean netBean = (PaidInLoanBean)responsebean;
		purchaseTaxText.setText(netBean.detail.purchaseTax);
		licensingFeesText.setText(netBean.detail.lpnoFee);
		highInsuranceText.setText(netBean.detail.compulInsurance);
		commercialInsuranceText.setText(netBean.detail.commerInsurance);
		// Loan totals go to the second total view, since loan mode hides the first one.
		totalCost2Text.setText(netBean.detail.equaAllCost);
		downPaymentResultText.setText(netBean.detail.firstCost);
		// Amount strings from the server get unit suffixes appended here, matching the "0"
		// placeholders that `resetResults` writes.
		totalLoansText.setText(netBean.detail.loanCost+getString(R.string.buycar_yuan));
		repayMonthCountText.setText(netBean.detail.loanMonths+getString(R.string.buycar_month));
		perMonthRepayText.setText(netBean.detail.costPerMonth+getString(R.string.buycar_yuan));
		totalPayInterestText.setText(netBean.detail.allInterest+getString(R.string.buycar_yuan));
		totalPrincipalInterestText.setText(netBean.detail.loanAndInterest+getString(R.string.buycar_yuan));
	}
	
	/**
	 * Returns true when the input is bad, so callers abort on true. Both checks can fire, and then
	 * the shared toast ends up showing the second message.
	 */
	private boolean checkFullAmountInput(){
		boolean retval = false;
		if(buyCarPriceEdit.getText().toString().trim().equals("")){
			toast.setText(getString(R.string.p_fillcarprice));	
			toast.show();
			retval = true;
		}
		if(!StringUtils2.isNumeric(buyCarPriceEdit.getText().toString().trim())){
			retval = true;
			toast.setText(getString(R.string.illegalnum));
			toast.show();
		}
		return retval;
	}
	
	/**
	 * The else-if means at most one message is set. The empty-price case relies on the final
	 * `retval` check to show it.
	 */
	private boolean checkLoanInput(){
		boolean retval = false;
		if(buyCarPriceEdit.getText().toString().trim().equals("")){
			toast.setText(getString(R.string.p_fillcarprice));
			retval = true;
		}else if(!StringUtils2.isNumeric(buyCarPriceEdit.getText().toString().trim())){
			retval = true;
			toast.setText(getString(R.string.illegalnum));
			toast.show();
		}
		
		if(retval){
			toast.show();
		}
		return retval;
	}
	
	/**
	 * Restores defaults for seats, customer type, price and all result fields. The loan bank label
	 * and the three code fields are left alone; entering loan mode sets them again.
	 */
	private void resetResults() {
		seatNumSixRadio.setChecked(true);
		customerIndividualsRadio.setChecked(true);
		buyCarPriceEdit.setText(referPrice);

		downPaymentText.setText("");
		loanPeriodText.setText("");

		purchaseTaxText.setText("0");
		licensingFeesText.setText("0");
		highInsuranceText.setText("0");
		commercialInsuranceText.setText("0");
		totalCostText.setText("0");

		totalCost2Text.setText("0");
		downPaymentResultText.setText("0");
		totalLoansText.setText("0"+getString(R.string.buycar_yuan));
		repayMonthCountText.setText("0"+getString(R.string.buycar_month));
		perMonthRepayText.setText("0"+getString(R.string.buycar_yuan));
		totalPayInterestText.setText("0"+getString(R.string.buycar_yuan));
		totalPrincipalInterestText.setText("0"+getString(R.string.buycar_yuan));
	}
	
	private void requestPaidInFull(){
		// The key string here must match the name `onSuccess` compares against, or the response is
		// routed to the loan view.
		requestNetWithKey("", "paidInFull");
		requestNet("paidInFull", PackagePostData.paidInFull(customerType, buyCarPriceEdit.getText().toString().trim(), String.valueOf(seatNum)), PaidInFullBean.class);
	}
	
	private void requestPaidInLoan(){
		requestNetWithKey("", "paidInLoan");
		requestNet("paidInLoan", PackagePostData.paidInLoan(customerType, buyCarPriceEdit.getText().toString().trim(), paymentRatioCode, loanPeriodCode, loanBankCode, String.valueOf(seatNum)), PaidInLoanBean.class);
	}

	private void requestZrNoInterestLoan(){
		requestNetWithKey("", "zrNoInterestLoan");
		// Two fixed codes are sent in place of the picker fields, so free-loan results ignore any
		// ratio or period the user picked.
		requestNet("zrNoInterestLoan", PackagePostData.zrNoInterestLoan(customerType, buyCarPriceEdit.getText().toString().trim(), "3", "2", String.valueOf(seatNum)), PaidInLoanBean.class);
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == calculateTypeGroup) {
			this.resetResults();
			if (checkedId == R.id.fullamount) {
				calculateType = PAID_IN_FULL_TYPE;
				
				seatNumTypeText.setBackgroundResource(R.drawable.table_cell_wbl);
				seatNumTypeText.setPadding(StringUtils.dp2px(this, 10.0F), 0, 0, 0);
				seatNumGroup.setBackgroundResource(R.drawable.table_cell_wb);
				
				this.creditPartView.setVisibility(View.GONE);
				this.totalCostView.setVisibility(View.VISIBLE);
				this.totalCostView2.setVisibility(View.GONE);
				this.freeLoansPartView.setVisibility(View.GONE);
				explainView.setVisibility(View.GONE);
			}else{
				calculateType = 1;
				
				seatNumTypeText.setBackgroundResource(R.drawable.table_cell_wtl);
				seatNumTypeText.setPadding(StringUtils.dp2px(this, 10.0F), 0, 0, 0);
				seatNumGroup.setBackgroundResource(R.drawable.table_cell_wt);
				
				this.totalCostView.setVisibility(View.GONE);
				if (this.creditMode==0) {
					explainView.setVisibility(View.VISIBLE);
					this.creditPartView.setVisibility(View.VISIBLE);
					this.totalCostView2.setVisibility(View.VISIBLE);
					// Without these defaults the loan request could go out with null codes before
					// the user opens any picker.
					KeyLabel defaultLabel = paymentRatioPicker.getItems().get(0);
					if(null!=defaultLabel){
						downPaymentText.setText(defaultLabel.label);
						paymentRatioCode = defaultLabel.key;
					}
					
					defaultLabel = loanBankPicker.getItems().get(0);
					if(null!=defaultLabel){
						loanBankText.setText(defaultLabel.label);
						loanBankCode = defaultLabel.key;
						// The period picker is rebuilt only here, inside the bank branch, and the
						// next step reads it right away.
						this.refreshLoanPeriodOptions();
					}

					// Index 2 depends on the bank list: for default bank "1" the list is 1,2,3,4,5
					// and picks "3"; for bank "2" it is 0.5,1,2,3,4,5 and picks "2".
					defaultLabel = loanPeriodPicker.getItems().get(2);
					if(null!=defaultLabel){
						loanPeriodText.setText(defaultLabel.label);
						loanPeriodCode = defaultLabel.key;
					}
				}else{
					this.freeLoansPartView.setVisibility(View.VISIBLE);
					this.totalCostView2.setVisibility(View.VISIBLE);
				}
				
			}
		}else if (group == seatNumGroup) {
			// Any checked id other than the two named ones counts as 11 seats.
			if(checkedId == R.id.seatnum_usix){
				seatNum = 6;
			}else if(checkedId == R.id.seatnum_stt){
				seatNum = 7;
			}else{
				seatNum = 11;
			}
		}else if(group == customerTypeGroup){
			if(checkedId == R.id.customer_units){
				customerType = 1;
			}else{
				customerType = 2;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Validation runs first; a true result from either check stops the request.
		if(v == calculateButton){
			if(calculateType==PAID_IN_FULL_TYPE){
				if(checkFullAmountInput()){
					return;
				}
				requestPaidInFull(); 
			}else{
				if(checkLoanInput()){
					return;
				}
				if (this.creditMode==0) {
					requestPaidInLoan();
				}else{
					requestZrNoInterestLoan();
				}
			}
		}else if(v == resetButton){
			// Checking the full-amount radio fires `onCheckedChanged` only when it was not already
			// checked. The layout changes below are repeated so they apply either way.
			RadioButton fullAmountRadio = (RadioButton) this.findView(R.id.fullamount);
			fullAmountRadio.setChecked(true);
			calculateType = 0;
			
			seatNumTypeText.setBackgroundResource(R.drawable.table_cell_wbl);
			seatNumTypeText.setPadding(StringUtils.dp2px(this, 10.0F), 0, 0, 0);
			seatNumGroup.setBackgroundResource(R.drawable.table_cell_wb);
			
			this.creditPartView.setVisibility(View.GONE);
			this.totalCostView.setVisibility(View.VISIBLE);
			this.totalCostView2.setVisibility(View.GONE);
			this.freeLoansPartView.setVisibility(View.GONE);	
			explainView.setVisibility(View.GONE);
			this.resetResults();
		}else if(v == downPaymentView){
			paymentRatioPicker.show();
		}else if(v == loanPeriodView){
			loanPeriodPicker.show();
		}else if(v == loanBankView){
			loanBankPicker.show();
		}
	}
}
