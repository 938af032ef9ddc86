/*
 * Edits the current car's sales record, held as a JSON object taken from the "json" extra, and
 * saves it back. onCreate binds the fields, sets phone input types, builds the pay-by-loan
 * drop-down from the yes/no codes and labels on CarOptions, then fills the form. After that, each
 * text or drop-down change is written into salesJson under its own key. saveSalesProperty requires
 * a vendor and a contract number before sending salesJson, and a success reply returns RESULT_OK
 * and closes the screen.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.info.CarOptions;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.DropDownAdapter;
import com.tordalia.app.ui.widget.DropDownBox;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.OnDropDownSelectedListener;
import com.tordalia.app.ui.widget.OnEditTextChangedListener;
import com.tordalia.oxygen.datepicker.DateTimePicker;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVehicleSalesEdit extends BaseActivtiy implements OnDropDownSelectedListener, OnEditTextChangedListener {

    private DropDownBox payByLoanBox;
    private MyEditText saleContractNoEdit;
    private MyEditText salerStaffEdit;
    private MyEditText salerStaffPhoneEdit;
    private MyEditText salerVendorEdit;
    private MyEditText salerPhoneEdit;
    TextView saleTimeView;
    DateTimePicker picker;
    /**
     * Working copy sent on save. fillForm creates it, or sets it to an empty object when the extra
     * does not parse.
     */
    JSONObject salesJson;
    String saleDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_edit_salesproperty);
        String originalStr = getIntent().getStringExtra("json");
        setActionBarTitle(MyApplication.getCarInfo().getLpnoName());
        setRightTextButton(R.string.save, new VehicleSalesClickListener(this));
        Calendar c = Calendar.getInstance();
        // Today's date, built from the calendar's year, month and day-of-month fields.
        saleDate = DateUtils.formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        saleContractNoEdit = (MyEditText) findViewById(R.id.edit_sales_saleContractNo);
        salerStaffEdit = (MyEditText) findViewById(R.id.edit_sales_salerStaff);
        salerStaffPhoneEdit = (MyEditText) findViewById(R.id.edit_sales_salerStaffPhone);
        saleTimeView = (TextView) findViewById(R.id.edit_sales_saleTime);
        salerVendorEdit = (MyEditText) findViewById(R.id.edit_sales_salerVendor);
        salerPhoneEdit = (MyEditText) findViewById(R.id.edit_sales_salerPhone);
        salerVendorEdit.setOnInputListener(this);
        salerPhoneEdit.setOnInputListener(this);
        salerPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        salerStaffEdit.setOnInputListener(this);
        salerStaffPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        salerStaffPhoneEdit.setOnInputListener(this);
        saleContractNoEdit.setOnInputListener(this);
        payByLoanBox = (DropDownBox) findViewById(R.id.edit_sales_payByLoan);
        // Codes and labels are paired by index. The chosen code is stored under payByLoan by
        // onClick, and fillForm preselects the box from that same key.
        DropDownAdapter authNameAdapter = new DropDownAdapter(Objects.requireNonNull(payByLoanBox), CarOptions.yesNoCodes, CarOptions.yesNoLabels);
        payByLoanBox.setAdapter(authNameAdapter);
        payByLoanBox.setOnSelectListener(this);
        picker = new DateTimePicker(this, 3);
        saleTimeView.setOnClickListener(new SaleTimeClickListener(this));
        // Runs last because it writes into every view bound above, including the drop-down, whose
        // adapter must already be set.
        fillForm(originalStr);
    }

    /**
     * Checks run vendor first, then contract number, and stop at the first empty one with its own
     * toast. The checks read the views, but what is sent is salesJson.
     */
    final void saveSalesProperty() {
        String salesVendor = salerVendorEdit.getValue().toString();
        if (StringUtils.isEmpty(salesVendor)) {
            Toast.makeText(this, getString(R.string.salerVendornotnull), Toast.LENGTH_LONG).show();
            return;
        }
        String saleNoNo = saleContractNoEdit.getValue().toString();
        if (StringUtils.isEmpty(saleNoNo)) {
            Toast.makeText(this, getString(R.string.saleContractNonotnull), Toast.LENGTH_LONG).show();
            return;
        }
        requestNetWithKey("", "modSalesProperty");
        requestNet("modSalesProperty", PackagePostData.modSalesProperty(salesJson), null);
    }

    @Override
    public void onClick(DropDownBox dropDownBox, int position, String output, String inputValue) {
        try {
            if (dropDownBox.equals(payByLoanBox)) {
                // Only the pay-by-loan box uses this listener; inputValue is stored instead of the
                // shown output text.
                salesJson.put("payByLoan", inputValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(MyEditText editText, String output) {
        try {
            // Each field maps to one JSON key, and put overwrites the earlier value, so salesJson
            // holds the latest text for each field.
            if (editText.equals(salerVendorEdit)) {
                salesJson.put("salerVendor", output);
            } else if (editText.equals(salerPhoneEdit)) {
                salesJson.put("salerPhone", output);
            } else if (editText.equals(salerStaffEdit)) {
                salesJson.put("salerStaff", output);
            } else if (editText.equals(salerStaffPhoneEdit)) {
                salesJson.put("salerStaffPhone", output);
            } else if (editText.equals(saleContractNoEdit)) {
                salesJson.put("saleContractNo", output);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the record and copies each key into its view. On malformed JSON, salesJson becomes
     * empty and a toast reports that the returned data could not be parsed, so a later save sends
     * only the fields the user changes.
     */
    public void fillForm(String originalStr) {
        salerVendorEdit.requestFocus();
        try {
            salesJson = new JSONObject(originalStr);

            // optString yields an empty value for any missing key, so the remaining fields are
            // still filled.
            CarOptions.setEditTextValue(salerVendorEdit, salesJson.optString("salerVendor"));
            CarOptions.setEditTextValue(salerPhoneEdit, salesJson.optString("salerPhone"));
            CarOptions.setEditTextValue(salerStaffEdit, salesJson.optString("salerStaff"));
            CarOptions.setEditTextValue(salerStaffPhoneEdit, salesJson.optString("salerStaffPhone"));
            CarOptions.setTextViewValue(saleTimeView, salesJson.optString("saleTime"));
            // optString yields an empty value when payByLoan is missing.
            CarOptions.setDropDownValue(payByLoanBox, salesJson.optString("payByLoan"));
            CarOptions.setEditTextValue(saleContractNoEdit, salesJson.optString("saleContractNo"));

        } catch (JSONException e) {
            salesJson = new JSONObject();
            Toast.makeText(this, "返回数据解析错误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(OFNetMessage result) {
        Toast.makeText(this, getString(R.string.savesucess), Toast.LENGTH_SHORT).show();
        // RESULT_OK is what the vehicle detail screen's onActivityResult checks before reloading.
        setResult(RESULT_OK);
        finish();
    }

}
