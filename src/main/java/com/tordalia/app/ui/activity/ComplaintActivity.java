/*
 * Complaint and suggestion form whose mode comes from the Complaint intent extra. "1" is company
 * mode, which sends an app suggestion as carFeed with the user's id. "0" is vehicle mode, which
 * sends a complaint about the current car as foursFeed, picking from after-sale or sale
 * categories. RadioFrame reports the chosen category through onSelected, which turns it into the
 * numeric selectedType sent with the request. onClick checks the text before submitting, and any
 * successful reply shows a toast and closes the screen.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.OnRadioSelectedListener;
import com.tordalia.app.ui.widget.RadioFrame;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;

/**
 * 投诉建议
 */
public class ComplaintActivity extends BaseActivtiy implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnRadioSelectedListener {
    /**
     * Callers put "0" or "1" under this key in the launching Intent.
     */
    public static String extraKey = "Complaint";
    private static String serveKey = "fours_serve";
    private static String appKey = "fours_app";
    private TextView titleView;
    private RadioGroup feedObjectGroup;
    private RadioGroup feedTypeGroup;
    private TextView carAppText;
    private RadioFrame radioFrame;
    private View saleSection;
    private EditText contentEdit;
    private Button commitButton;

    private String[] fourSAfterItems;
    private String[] fourSSaleItems;
    private String[] carMyAppItems;

    /**
     * Category code sent to the server, 0 until RadioFrame reports a selection. After-sale codes
     * are index + 101 (index 2 gives 103); sale and app codes are index + 1.
     */
    private int selectedType;
    private boolean saleSelected;
    private boolean companyMode;
    String requestData;
    private String entryType;

    /**
     * Each list is registered with RadioFrame under one of these keys, and onSelected gets the
     * same key back to know which list the index belongs to.
     */
    private String afterSaleKey = "fourS_after";
    private String saleKey = "fourS_sale";
    private String carAppKey = "car_myApp";

    /**
     * Relies on onCreate having loaded the three string arrays and found saleSection first.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        String licenseNo = MyApplication.getCarInfo() == null ? "" : MyApplication.getCarInfo().authName;
        titleView.setText(licenseNo);
        feedObjectGroup = (RadioGroup) findViewById(R.id.feedObjectGroup);
        feedObjectGroup.setOnCheckedChangeListener(this);

        feedTypeGroup = (RadioGroup) findViewById(R.id.feedTypeGroup);
        feedTypeGroup.setOnCheckedChangeListener(this);

        carAppText = (TextView) findViewById(R.id.CarAppText);
        radioFrame = (RadioFrame) findViewById(R.id.radioFrame);
        radioFrame.setListener(this);
        // The after-sale list is the default; an entryType other than "0" or "1" keeps it, with
        // companyMode false.
        radioFrame.setItems(fourSAfterItems, 3, afterSaleKey);
        contentEdit = (EditText) findViewById(R.id.contentEdit);
        commitButton = (Button) findViewById(R.id.commitButton);
        commitButton.setOnClickListener(this);

        if ("1".equals(entryType)) {
            companyMode = true;
            feedTypeGroup.setVisibility(View.GONE);
            carAppText.setVisibility(View.VISIBLE);
            radioFrame.setItems(carMyAppItems, 2, carAppKey);
            titleView.setText(getString(R.string.companyTitle));
            saleSection.setVisibility(View.GONE);
        } else if ("0".equals(entryType)) {
            companyMode = false;
            feedTypeGroup.setVisibility(View.VISIBLE);
            carAppText.setVisibility(View.GONE);
            // Shows whichever of the sale or after-sale lists matches the current saleSelected
            // value.
            if (saleSelected) {
                saleSelected = true;
                radioFrame.setItems(fourSSaleItems, 3, saleKey);
            } else {
                saleSelected = false;
                radioFrame.setItems(fourSAfterItems, 3, afterSaleKey);
            }
            saleSection.setVisibility(View.VISIBLE);
        }
    }

    private void showNotice() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle((CharSequence) getString(R.string.notice));
        dialog.setMessage((CharSequence) getString(R.string.noticeMessage));
        dialog.setCancelText((String) null);
        dialog.show();
    }

    /**
     * 对车提交投诉
     */
    public void submitVehicleComplaint() {
        // A null or empty authId is replaced by a fixed literal id. The timestamp is the current
        // time to the minute.
        if (MyApplication.getCarInfo().authId == null || MyApplication.getCarInfo().authId.equals("")) {
            requestData = PackagePostData.vehicleComplain(MyApplication.getCarInfo().objId, DateUtils.formatNow("yyyy-MM-dd HH:mm"),
                    selectedType + "", "dinacarrierD001", contentEdit.getText().toString());
        } else {
            requestData = PackagePostData.vehicleComplain(MyApplication.getCarInfo().objId, DateUtils.formatNow("yyyy-MM-dd HH:mm"),
                    selectedType + "", MyApplication.getCarInfo().authId, contentEdit.getText().toString());
        }

        // Tagged foursFeed so that onSuccess can tell it from the company-mode carFeed request.
        requestNet("foursFeed", requestData, null);
    }

    @Override
    public void onSelected(int index, String viewKey) {
        // Uses equals on viewKey, so a null key would throw. Keys not listed leave selectedType
        // unchanged.
        if (viewKey.equals(afterSaleKey)) {
            selectedType = index + 101;
        } else if (viewKey.equals(saleKey)) {
            selectedType = index + 1;
        } else if (viewKey.equals(carAppKey)) {
            selectedType = index + 1;
        }
    }

    /**
     * 综合App提交建议
     */
    public void submitSuggest() {
        requestData = PackagePostData.gidAppSuggest(MyApplication.getStatusHelper().userId, DateUtils.formatNow("yyyy-MM-dd HH:mm"),
                selectedType + "", contentEdit.getText().toString());
        requestNet("carFeed", requestData, null);
    }

    @Override
    public void onSuccess(OFNetMessage netMessage) {
        super.onSuccess(netMessage);
        String requestString = netMessage.threadName;
        if ("foursFeed".equals(requestString)) {
            Toast.makeText(this, "投诉建议提交成功，请您耐心等待处理结果！", Toast.LENGTH_SHORT).show();
        } else if ("carFeed".equals(requestString)) {
            Toast.makeText(this, "投诉建议提交成功，请您耐心等待处理结果！", Toast.LENGTH_SHORT).show();
        }
        // finish runs for every successful reply, including thread names that neither branch
        // matches.
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the sale/after-sale group changes the list. Switching lists does not reset
        // selectedType, which keeps its previous code until a new item is picked.
        if (group == feedTypeGroup) {
            if (checkedId == R.id.saleRadio) {
                radioFrame.setItems(fourSSaleItems, 3, saleKey);
                saleSelected = true;
            } else {
                radioFrame.setItems(fourSAfterItems, 3, afterSaleKey);
                saleSelected = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == commitButton.getId()) {
            // Length is checked after trimming, so 120 characters is accepted, but the text is
            // sent untrimmed.
            if (contentEdit.getText().toString().trim().equals("")) {
                toastOnUiThread(getString(R.string.notNullSuggest));
            } else if (contentEdit.getText().toString().trim().length() > 120) {
                toastOnUiThread(getString(R.string.lessThan120));
            } else {
                if (companyMode) {
                    submitSuggest();
                } else {
                    // Only vehicle mode needs car info; company mode submits with just the user
                    // id.
                    if (MyApplication.getCarInfo() == null) {
                        toastOnUiThread(getString(R.string.notInfoSubmit));
                    } else {
                        submitVehicleComplaint();
                    }
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint);
        // A null or unknown extra falls into the else branch for the title, and initViews leaves
        // the default layout.
        entryType = getIntent().getStringExtra(extraKey);
        if ("0".equals(entryType)) {
            setCustomButton();
            setActionBarTitle(getString(R.string.complaintSuggest));
        } else {
            setActionBarTitle(getString(R.string.useBack));
        }
        saleSection = findViewById(R.id.ll_view);
        fourSAfterItems = getResources().getStringArray(R.array.fourS_after);
        fourSSaleItems = getResources().getStringArray(R.array.fourS_sale);
        carMyAppItems = getResources().getStringArray(R.array.car_myApp);
        initViews();
        // The notice dialog appears every time the activity is created.
        showNotice();
    }

}
