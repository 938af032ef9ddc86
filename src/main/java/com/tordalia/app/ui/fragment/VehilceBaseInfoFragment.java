/*
 * Read-only panel for a vehicle's basic registration data, built like the insurance and sales
 * panels. setVehicleProperty stores the bean, onCreateView fills the views if the bean is present,
 * and fillBasicInfo keeps the basic part as JSON for the editor that onDataReady opens with
 * request code 1. Coded values become labels through CarOptions lookups, dates are normalized,
 * displacement gets a litre suffix and mileage a kilometre suffix.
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
import com.tordalia.app.bean.VehiclePropertyBean.BasicProperty;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.info.CarOptions;
import com.tordalia.app.ui.activity.MyVehcileBasicEdit;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.oxygen.json.JsonUtil;

public class VehilceBaseInfoFragment extends BaseFragment {
    private TextView licensePlateText;
    private TextView idNameText;
    private TextView brandNameText;
    private TextView productNameText;
    private TextView styleNameText;
    private TextView colorText;
    private TextView engineDisplacementText;
    private TextView transmissionTypeText;
    private TextView fuelTypeText;
    private TextView emissionStdText;
    private TextView vehicleTypeText;
    private TextView ownerNameText;
    private TextView ownerTelephoneText;
    private TextView produceTimeText;
    private TextView serviceTypeText;
    private TextView registTimeText;
    private TextView registAgencyText;
    private TextView curmileText;

    /**
     * Filled only by fillBasicInfo; while it is empty, onDataReady opens nothing.
     */
    private String basicJson;
    private VehiclePropertyBean vehicleProperty;

    private void bindViews(View rootView) {
        licensePlateText = (TextView) rootView.findViewById(R.id.basic_licensePlateNo);
        idNameText = (TextView) rootView.findViewById(R.id.basic_idName);
        brandNameText = (TextView) rootView.findViewById(R.id.basic_brandName);
        productNameText = (TextView) rootView.findViewById(R.id.basic_productName);
        styleNameText = (TextView) rootView.findViewById(R.id.basic_styleName);
        colorText = (TextView) rootView.findViewById(R.id.basic_color);
        engineDisplacementText = (TextView) rootView.findViewById(R.id.basic_engineDisplacement);
        transmissionTypeText = (TextView) rootView.findViewById(R.id.basic_transmissionType);
        fuelTypeText = (TextView) rootView.findViewById(R.id.basic_fuelType);
        emissionStdText = (TextView) rootView.findViewById(R.id.basic_emissionStd);
        vehicleTypeText = (TextView) rootView.findViewById(R.id.basic_vehicleType);
        ownerNameText = (TextView) rootView.findViewById(R.id.basic_ownerName);
        ownerTelephoneText = (TextView) rootView.findViewById(R.id.basic_ownerTelephone);
        produceTimeText = (TextView) rootView.findViewById(R.id.basic_produceTime);
        serviceTypeText = (TextView) rootView.findViewById(R.id.basic_serviceType);
        registTimeText = (TextView) rootView.findViewById(R.id.basic_registTime);
        registAgencyText = (TextView) rootView.findViewById(R.id.basic_registAgency);
        curmileText = (TextView) rootView.findViewById(R.id.basic_curmile);
    }

    /**
     * Unlike the insurance version, this does not check view for null. Null, blank or
     * whitespace-only values show the "no value" text.
     */
    private void setTextOrDefault(TextView view, String value) {
        // There is no view check here, so every view passed in has to be bound, or this throws
        // NullPointerException.
        if (value == null || "".equals(value.trim())) {
            view.setText(getActivity().getString(R.string.no_setvalue));
        } else {
            view.setText(value.trim());
        }
    }

    /**
     * Value must be non-null, since trim is called on it directly. indexOf > 0 means a "T" at
     * position 0 does not count. Examples: "1.6T" is shown as is, "2.0" is shown as "2.0 L", and
     * blank shows the no-value text.
     */
    private void setDisplacementText(TextView view, String value) {
        if ("".equals(value.trim())) {
            view.setText(getActivity().getString(R.string.no_setvalue));
        } else {
            // Turbo values (containing "T") are shown without the litre unit
            if (value.trim().indexOf("T") > 0)
                view.setText(new StringBuilder(value.trim()).toString());
            else
                view.setText(new StringBuilder(value.trim()).append(" L").toString());
        }
    }

    /**
     * Requires vehicleProperty.detail.basicProperty to be set; the raw bean, codes included, is
     * kept in basicJson.
     */
    public void fillBasicInfo() {
        BasicProperty info = vehicleProperty.detail.basicProperty;
        basicJson = JsonUtil.toJson2(info);

        final String licensePlateNo = info.licensePlateNo;
        final String idName = info.idName;

        // The plate is set directly, so a null or blank plate shows as empty text rather than the
        // no-value text.
        licensePlateText.setText(licensePlateNo);
        setTextOrDefault(idNameText, idName);
        setTextOrDefault(brandNameText, info.brandName);
        setTextOrDefault(productNameText, info.productName);
        setTextOrDefault(styleNameText, info.styleName);
        setTextOrDefault(colorText, info.color);
        setDisplacementText(engineDisplacementText, info.engineDisplacement);

        // Each coded field is looked up against its matching CarOptions code and label arrays
        // before display.
        String transmissionType = CarOptions.lookupLabel(info.transmissionType, CarOptions.transmissionCodes, CarOptions.transmissionLabels);
        setTextOrDefault(transmissionTypeText, transmissionType);
        String fuelType = CarOptions.lookupLabel(info.fuelType, CarOptions.fuelTypeCodes, CarOptions.fuelTypeLabels);
        setTextOrDefault(fuelTypeText, fuelType);
        String emissionStd = CarOptions.lookupLabel(info.emissionStd, CarOptions.emissionCodes, CarOptions.emissionLabels);
        setTextOrDefault(emissionStdText, emissionStd);
        setTextOrDefault(produceTimeText, DateUtils.normalizeDate(info.produceTime));
        String vehicleType = CarOptions.lookupLabel(info.vehicleType, CarOptions.vehicleClassCodes, CarOptions.vehicleClassLabels);
        setTextOrDefault(vehicleTypeText, vehicleType);
        setTextOrDefault(ownerNameText, info.ownerName);
        setTextOrDefault(ownerTelephoneText, info.ownerTelephone);
        setTextOrDefault(registTimeText, DateUtils.normalizeDate(info.registTime));
        setTextOrDefault(registAgencyText, info.registAgency);
        // The suffix is always appended, so this field never shows the no-value text; for example,
        // 12000 becomes "12000 公里".
        setTextOrDefault(curmileText, new StringBuilder().append(info.displayDistance).append(" 公里").toString());
        String serviceType = CarOptions.lookupLabel(info.serviceType, CarOptions.useCodes, CarOptions.useLabels);
        setTextOrDefault(serviceTypeText, serviceType);
    }

    /**
     * Only stores the bean; the views fill on the next onCreateView, or when fillBasicInfo is
     * called directly.
     */
    public void setVehicleProperty(VehiclePropertyBean vehicleProperty) {
        this.vehicleProperty = vehicleProperty;
    }

    @Override
    public void onDataReady() {
        if (!TextUtils.isEmpty(basicJson)) {
            Intent intent = new Intent(getActivity(), MyVehcileBasicEdit.class);
            intent.putExtra("json", basicJson);
            // The activity launches the editor, so its onActivityResult, not this fragment's,
            // receives request code 1.
            getActivity().startActivityForResult(intent, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        View view = inflater.inflate(R.layout.vehicle_basicproperty, null);
        bindViews(view);
        if (vehicleProperty != null) {
            fillBasicInfo();
        }
        return view;
    }
}
