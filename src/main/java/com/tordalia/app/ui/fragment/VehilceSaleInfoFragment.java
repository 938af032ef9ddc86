/*
 * Read-only panel for a vehicle's sale details: dealer, salesperson, sale date, contract number
 * and loan flag. setVehicleProperty stores the bean, onCreateView fills the seven text views if
 * the bean is set, and fillSalesInfo also keeps the sales part as JSON. onDataReady opens the
 * sales editor with that JSON from the activity, using request code 2.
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
import com.tordalia.app.bean.VehiclePropertyBean.SalesProperty;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.info.CarOptions;
import com.tordalia.app.ui.activity.MyVehicleSalesEdit;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.oxygen.json.JsonUtil;

public class VehilceSaleInfoFragment extends BaseFragment {

    /**
     * Set only by fillSalesInfo; onDataReady does nothing while it is empty.
     */
    private String salesJson;
    private VehiclePropertyBean vehicleProperty;

    private TextView salerVendorText;
    private TextView salerPhoneText;
    private TextView salerStaffText;
    private TextView salerStaffPhoneText;
    private TextView saleTimeText;
    private TextView saleContractNoText;
    private TextView payByLoanText;

    private void bindViews(View rootView) {
        salerVendorText = (TextView) rootView.findViewById(R.id.sales_salerVendor);
        salerPhoneText = (TextView) rootView.findViewById(R.id.sales_salerPhone);
        salerStaffText = (TextView) rootView.findViewById(R.id.sales_salerStaff);
        salerStaffPhoneText = (TextView) rootView.findViewById(R.id.sales_salerStaffPhone);
        saleTimeText = (TextView) rootView.findViewById(R.id.sales_saleTime);
        saleContractNoText = (TextView) rootView.findViewById(R.id.sales_saleContractNo);
        payByLoanText = (TextView) rootView.findViewById(R.id.sales_payByLoan);
    }

    /**
     * Null, blank or whitespace-only values show the "no value" text.
     */
    private void setTextOrDefault(TextView view, String value) {
        // Unlike the insurance panel, a null view throws here.
        if (value == null || "".equals(value.trim())) {
            view.setText(getActivity().getString(R.string.no_setvalue));
        } else {
            view.setText(value.trim());
        }
    }

    /**
     * Requires vehicleProperty.detail.salesProperty. The loan flag becomes a label through the
     * yes/no code and label arrays, and the sale date goes through DateUtils.normalizeDate.
     */
    public void fillSalesInfo() {
        SalesProperty info = vehicleProperty.detail.salesProperty;
        salesJson = JsonUtil.toJson2(info);
        setTextOrDefault(salerVendorText, info.salerVendor);
        setTextOrDefault(salerPhoneText, info.salerPhone);
        setTextOrDefault(salerStaffText, info.salerStaff);
        setTextOrDefault(salerStaffPhoneText, info.salerStaffPhone);
        setTextOrDefault(saleTimeText, DateUtils.normalizeDate(info.saleTime));
        String payByLoan = CarOptions.lookupLabel(info.payByLoan, CarOptions.yesNoCodes, CarOptions.yesNoLabels);
        setTextOrDefault(payByLoanText, payByLoan);
        setTextOrDefault(saleContractNoText, info.saleContractNo);
    }

    /**
     * Only stores the bean; the views fill on the next onCreateView, or when fillSalesInfo is
     * called directly.
     */
    public void setVehicleProperty(VehiclePropertyBean vehicleProperty) {
        this.vehicleProperty = vehicleProperty;
    }

    @Override
    public void onDataReady() {
        if (!TextUtils.isEmpty(salesJson)) {
            Intent intent = new Intent(getActivity(), MyVehicleSalesEdit.class);
            intent.putExtra("json", salesJson);
            // Started from the activity, so request code 2 comes back to the activity's
            // onActivityResult.
            getActivity().startActivityForResult(intent, 2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        View view = inflater.inflate(R.layout.vehicle_salesproperty, null);
        bindViews(view);
        if (vehicleProperty != null) {
            fillSalesInfo();
        }
        return view;
    }

}
