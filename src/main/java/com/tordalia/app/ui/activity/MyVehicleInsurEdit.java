/*
 * Edits the current car's insurance record, held as a JSON object taken from the "json" extra, and
 * saves it back. onCreate binds the form views, points each text field's input listener at this
 * activity and fills the form from the extra. After that, onTextChanged and the insurer
 * drop-down's onClick write each change straight into insurJson under its own key.
 * saveInsurProperty checks the two dates and sends insurJson as it stands, and the success reply
 * returns RESULT_OK and closes the screen. The insurer choices come from the arrays on CarOptions
 * that the vehicle detail screen fills from its company list request.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.util.DateUtils;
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

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVehicleInsurEdit extends BaseActivtiy implements OnDropDownSelectedListener, OnEditTextChangedListener {

    private DropDownBox insurerBox;
    private DropDownAdapter insurerAdapter;
    private MyEditText policyNoEdit;
    private MyEditText policyDetailEdit;
    TextView startTimeView;
    TextView dueTimeView;
    private MyEditText noteEdit;
    private MyEditText serviceStaffEdit;
    private MyEditText serviceStaffPhoneEdit;
    private MyEditText vendorPhoneEdit;
    DateTimePicker startPicker;
    DateTimePicker duePicker;
    /**
     * The working copy that is sent on save. fillForm creates it, and if parsing fails it becomes
     * an empty object, so only the fields the user then changes are saved.
     */
    JSONObject insurJson;
    /**
     * Guards setupInsurerBox so the adapter and the listener are built only once, even if fillForm
     * runs again.
     */
    private boolean edited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_edit_insurproperty);
        String originalStr = getIntent().getStringExtra("json");
        setActionBarTitle(MyApplication.getCarInfo().getLpnoName());
        setRightTextButton(R.string.save, new VehicleInsurClickListener(this));

        insurerBox = (DropDownBox) findViewById(R.id.edit_insur_insuranceVendor);
        policyNoEdit = (MyEditText) findViewById(R.id.edit_insur_policyNo);
        policyNoEdit.setOnInputListener(this);
        policyDetailEdit = (MyEditText) findViewById(R.id.edit_insur_policyDetail);
        policyDetailEdit.setOnInputListener(this);
        startTimeView = (TextView) findViewById(R.id.edit_insur_startTime);
        dueTimeView = (TextView) findViewById(R.id.edit_insur_dueTime);
        noteEdit = (MyEditText) findViewById(R.id.edit_insur_note);
        noteEdit.setOnInputListener(this);
        serviceStaffEdit = (MyEditText) findViewById(R.id.edit_insur_serviceStaff);
        serviceStaffEdit.setOnInputListener(this);
        serviceStaffPhoneEdit = (MyEditText) findViewById(R.id.edit_insur_serviceStaffPhone);
        serviceStaffPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        serviceStaffPhoneEdit.setOnInputListener(this);
        vendorPhoneEdit = (MyEditText) findViewById(R.id.edit_insur_vendorPhone);
        vendorPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        vendorPhoneEdit.setOnInputListener(this);

        // One picker per date field, kept in fields so the date click listeners, which are given
        // this activity, can use them.
        startPicker = new DateTimePicker(this, 3);
        duePicker = new DateTimePicker(this, 3);

        startTimeView.setOnClickListener(new VehicleInsurStartTimeClickListener(this));
        dueTimeView.setOnClickListener(new VehicleInsurDueTimeClickListener(this));

        // Runs last because it writes into every view found above.
        fillForm(originalStr);
    }

    boolean initialized = false;

    final void saveInsurProperty() {
        String startDateTime = startTimeView.getText().toString();
        String endDateTime = dueTimeView.getText().toString();
        // The order check runs only when both dates are filled; if either is empty the save goes
        // ahead. When DateUtils reports the start as after the due date, a toast says the due date
        // must be later than the start date, and nothing is sent.
        if (!"".equals(startDateTime) && !"".equals(endDateTime) && DateUtils.isDateAfterByType(startDateTime, endDateTime, 0)) {
            Toast.makeText(this, "保单到期日期应该晚于生效日期！", Toast.LENGTH_LONG).show();
        } else {
            requestNetWithKey("", "modInsurProperty");
            // The request carries insurJson as the listeners left it, not values read back from
            // the views. The reply class is null, and onSuccess treats any success as saved.
            requestNet("modInsurProperty", PackagePostData.modInsurProperty(insurJson), null);
        }
    }

    /**
     * The id and name arrays are paired by index. The current vendor id in insurJson preselects
     * the matching entry. getString throws when the key is missing, and that exception is only
     * logged.
     */
    private void setupInsurerBox() {
        insurerAdapter = new DropDownAdapter(Objects.requireNonNull(insurerBox), CarOptions.insuranceCorpIds, CarOptions.insuranceCorpNames);

        insurerBox.setAdapter(insurerAdapter);
        insurerBox.setOnSelectListener(this);
        try {
            CarOptions.setDropDownValue(insurerBox, insurJson.getString("insuranceVendor"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DropDownBox dropDownBox, int position, String output, String inputValue) {
        try {
            // Only the insurer box uses this listener. inputValue, not the shown output text, is
            // stored under insuranceVendor, the same key fillForm reads to preselect the box.
            if (dropDownBox.equals(insurerBox)) {
                insurJson.put("insuranceVendor", inputValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextChanged(MyEditText editText, String output) {
        try {
            // Each field maps to one JSON key, and views not listed are ignored. put replaces any
            // earlier value, so insurJson always holds the latest text for each field.
            if (editText.equals(vendorPhoneEdit)) {
                insurJson.put("vendorPhone", output);
            } else if (editText.equals(policyNoEdit)) {
                insurJson.put("policyNo", output);
            } else if (editText.equals(serviceStaffEdit)) {
                insurJson.put("serviceStaff", output);
            } else if (editText.equals(serviceStaffPhoneEdit)) {
                insurJson.put("serviceStaffPhone", output);
            } else if (editText.equals(policyDetailEdit)) {
                insurJson.put("policyDetail", output);
            } else if (editText.equals(noteEdit)) {
                insurJson.put("note", output);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the record and copies each key into its view. On malformed JSON, insurJson becomes an
     * empty object and a toast reports that the returned data could not be parsed.
     */
    public void fillForm(String originalStr) {
        vendorPhoneEdit.requestFocus();
        try {
            insurJson = new JSONObject(originalStr);
            if (!edited) {
                // setupInsurerBox reads insurJson, so it has to run after the parse above.
                setupInsurerBox();
                edited = true;
            }

            // optString yields an empty value for any missing key, so the remaining fields are
            // still filled.
            CarOptions.setEditTextValue(policyNoEdit, insurJson.optString("policyNo"));
            CarOptions.setEditTextValue(policyDetailEdit, insurJson.optString("policyDetail"));

            CarOptions.setTextViewValue(startTimeView, insurJson.optString("startTime"));
            CarOptions.setTextViewValue(dueTimeView, insurJson.optString("dueTime"));
            CarOptions.setEditTextValue(noteEdit, insurJson.optString("note"));
            CarOptions.setEditTextValue(serviceStaffEdit, insurJson.optString("serviceStaff"));
            CarOptions.setEditTextValue(serviceStaffPhoneEdit, insurJson.optString("serviceStaffPhone"));
            CarOptions.setEditTextValue(vendorPhoneEdit, insurJson.optString("vendorPhone"));
            CarOptions.setDropDownValue(insurerBox, insurJson.optString("insuranceVendor"));
        } catch (JSONException e) {
            insurJson = new JSONObject();
            Toast.makeText(this, "返回数据解析错误", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(OFNetMessage result) {
        // Only the save request is sent from this screen, so any success means the record was
        // saved. RESULT_OK is what the vehicle detail screen's onActivityResult checks before
        // reloading.
        Toast.makeText(this, getString(R.string.savesucess), Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

}
