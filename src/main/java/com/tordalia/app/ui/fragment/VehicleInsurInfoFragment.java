/*
 * Read-only panel that shows a vehicle's insurance details. The host passes a VehiclePropertyBean
 * through setVehicleProperty; if that has happened before onCreateView, fillInsurInfo writes each
 * field into its TextView and keeps the insurance part as JSON. onDataReady opens the insurance
 * editor with that JSON through the activity, so the result arrives at the activity under request
 * code 3.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.bean.VehiclePropertyBean.InsurProperty;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.info.CarOptions;
import com.tordalia.app.ui.activity.MyVehicleInsurEdit;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.oxygen.json.JsonUtil;

public class VehicleInsurInfoFragment extends BaseFragment {
    private TextView isCurrentText;
    private TextView insuranceVendorText;
    private TextView vendorPhoneText;
    private TextView policyNoText;
    private TextView startTimeText;
    private TextView dueTimeText;
    private TextView serviceStaffText;
    private TextView serviceStaffPhoneText;
    private TextView policyDetailText;
    private TextView noteText;
    private VehiclePropertyBean vehicleProperty;
    /**
     * Set only by fillInsurInfo; while it is empty, onDataReady does nothing.
     */
    private String insurJson;

    private void bindViews(View rootView) {
        isCurrentText = (TextView) rootView.findViewById(R.id.insur_isCurrent);
        insuranceVendorText = (TextView) rootView.findViewById(R.id.insur_insuranceVendor);
        vendorPhoneText = (TextView) rootView.findViewById(R.id.insur_vendorPhone);
        policyNoText = (TextView) rootView.findViewById(R.id.insur_policyNo);
        startTimeText = (TextView) rootView.findViewById(R.id.insur_startTime);
        dueTimeText = (TextView) rootView.findViewById(R.id.insur_dueTime);
        serviceStaffText = (TextView) rootView.findViewById(R.id.insur_serviceStaff);
        serviceStaffPhoneText = (TextView) rootView.findViewById(R.id.insur_serviceStaffPhone);
        policyDetailText = (TextView) rootView.findViewById(R.id.insur_policyDetail);
        noteText = (TextView) rootView.findViewById(R.id.insur_note);
    }

    /**
     * Null, blank or whitespace-only values show the "no value" text.
     */
    private void setTextOrDefault(TextView view, String value) {
        // Null views are skipped, so an ID missing from the layout leaves that field unset instead
        // of throwing.
        if (view != null) {
            if (value == null || "".equals(value.trim())) {
                view.setText(getActivity().getString(R.string.no_setvalue));
            } else {
                view.setText(value.trim());
            }
        }
    }

    /**
     * Requires vehicleProperty and its detail to be set. The coded fields isCurrent and
     * insuranceVendor become labels through CarOptions.lookupLabel, and the dates go through
     * DateUtils.normalizeDate before display.
     */
    public void fillInsurInfo() {
        InsurProperty info = vehicleProperty.detail.insurProperty;
        // The JSON is built from the raw bean, before any label lookup, and handed to the editor
        // by onDataReady.
        insurJson = JsonUtil.toJson2(info);

        String isCurrent = CarOptions.lookupLabel(info.isCurrent, CarOptions.policyCodes, CarOptions.policyLabels);
        setTextOrDefault(isCurrentText, isCurrent);
        setTextOrDefault(policyNoText, info.policyNo);
        setTextOrDefault(policyDetailText, info.policyDetail);
        setTextOrDefault(startTimeText, DateUtils.normalizeDate(info.startTime));
        setTextOrDefault(dueTimeText, DateUtils.normalizeDate(info.dueTime));
        setTextOrDefault(noteText, info.note);
        setTextOrDefault(serviceStaffText, info.serviceStaff);
        setTextOrDefault(serviceStaffPhoneText, info.serviceStaffPhone);
        setTextOrDefault(vendorPhoneText, info.vendorPhone);
        String insuranceVendor = CarOptions.lookupLabel(info.insuranceVendor, CarOptions.insuranceCorpIds, CarOptions.insuranceCorpNames);
        setTextOrDefault(insuranceVendorText, insuranceVendor);
    }

    /**
     * Only stores the bean; the views fill on the next onCreateView, or when fillInsurInfo is
     * called directly.
     */
    public void setVehicleProperty(VehiclePropertyBean vehicleProperty) {
        this.vehicleProperty = vehicleProperty;
    }

    @Override
    public void onDataReady() {
        if (!TextUtils.isEmpty(insurJson)) {
            Intent intent = new Intent(getActivity(), MyVehicleInsurEdit.class);
            intent.putExtra("json", insurJson);
            // Launched from the activity, so the activity's onActivityResult receives request code
            // 3, not this fragment's.
            getActivity().startActivityForResult(intent, 3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        View view = inflater.inflate(R.layout.vehicle_insurproperty, null);
        bindViews(view);
        if (vehicleProperty != null) {
            fillInsurInfo();
        }
        return view;
    }

}
