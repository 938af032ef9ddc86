package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.RegisterBean;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.util.StringUtils2;
import com.tordalia.app.util.VehicleActivityHost;
import com.tordalia.app.info.CarOptions;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.AppHelpActivity;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.dialog.BrandSelectDialog;
import com.tordalia.app.ui.dialog.CustomDisplacementDialog;
import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.dialog.DefaultStyleDialog;
import com.tordalia.app.ui.dialog.DisplacementPickerDialog;
import com.tordalia.app.ui.dialog.GearboxDialog;
import com.tordalia.app.ui.dialog.ProductSelectDialog;
import com.tordalia.app.ui.dialog.VehicleStyleDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.google.zxing.client.android.CaptureActivity;

/**
 * Form fragment for adding a vehicle; its pickers fill the fields that submitVehicle validates,
 * and a successful add moves the host pager to page 2.
 */
public class VehicleInfoFragment extends BaseFragment implements View.OnClickListener {

    private EditText licensePlateInput;
    EditText brandInput;
    private EditText ownerNameInput;
    EditText vinInput;
    EditText modelInput;
    EditText styleInput;
    EditText fuelTypeInput;
    EditText displacementInput;
    EditText transmissionInput;
    private LinearLayout quickMarkLayout;
    private LinearLayout explainLayout;
    private Button addButton;
    private Button skipButton;
    private BrandSelectDialog brandDialog;
    ProductSelectDialog modelDialog;
    VehicleStyleDialog styleDialog;

    String hostId;
    String hostToken;
    VehicleActivityHost host;
    String brandName;
    String modelId;
    String modelName;
    String fuelType;
    String transmissionType;
    String displacement;
    private DefaultStyleDialog fuelTypeDialog;
    private GearboxDialog transmissionDialog;
    private ViewPager pager;
    String ownerName;
    String ownerTelephone;
    /**
     * Starts as CarOptions.codePrefix; nothing shown writes it into the plate field.
     */
    String defaultPlate = CarOptions.codePrefix;

    public static VehicleInfoFragment newInstance() {
        VehicleInfoFragment fragment = new VehicleInfoFragment();
        return fragment;
    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast, so the user fixes one
     * field at a time.
     */
    final void submitVehicle() {
        if (TextUtils.isEmpty(licensePlateInput.getText().toString())) {
            Toast.makeText(getActivity(), "请输入车牌号!", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(brandName)) {
            Toast.makeText(getActivity(), "请选择车辆品牌！", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(modelName)) {
            Toast.makeText(getActivity(), "请选择车辆型号！", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(displacementInput.getText().toString())) {
            Toast.makeText(getActivity(), "请选择排量!", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(transmissionType)) {
            Toast.makeText(getActivity(), "请选择变速箱类型！", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(fuelType)) {
            Toast.makeText(getActivity(), "请选择燃油类型！", Toast.LENGTH_LONG).show();
        } else {
            // The VIN is optional, but when given it must be valid and 17 characters long
            if (!TextUtils.isEmpty(vinInput.getText().toString().trim())) {
                if (!StringUtils2.isValidVin(vinInput.getText().toString().trim())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.vinerror), Toast.LENGTH_LONG).show();
                    return;
                } else if (vinInput.getText().toString().trim().length() != 17) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.vin_length_error), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The progress request is made under the same "addVehicle" name that onSuccess matches
            // to hide it.
            requestNet("", "addVehicle");
            // The VIN is sent untrimmed even though it was validated trimmed; displacement is
            // normalized before sending.
            requestNetWithClass("addVehicle", PackagePostData.addVehicle(licensePlateInput.getText().toString(), brandName, ownerNameInput.getText().toString(),
                    vinInput.getText().toString(), modelName, fuelType, host.getUserId(), ownerName, ownerTelephone, host.getDeviceId(), modelId,
                    StringUtils.removeLetterL(displacementInput.getText().toString()), transmissionType), RegisterBean.class);
        }
    }

    /**
     * Builds the brand dialog once and reuses it on later calls.
     */
    private void initBrandDialog() {
        if (brandDialog == null) {
            brandDialog = new BrandSelectDialog(getActivity(), 1);
            brandDialog.setOnBrandSelectedListener(new BrandSelectCallback(this));
        }

    }

    @Override
    public void onResultError(OFNetMessage netMessage) {
        // Shows only the server's result note; any progress from submitVehicle is not hidden here.
        Toast.makeText(getActivity(), netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
    }

    public void requestVehicleServiceDef() {
        requestNetWithClass("initVehicleServiceDef", PackagePostData.initVehicleServiceDef(host.getVehicleId(), "", host.getUserId()), RegisterBean.class);
    }

    /**
     * Codes "0" to "3" map to named types; any other code, including null, falls through to AMT.
     */
    public String transmissionLabel(String code) {
        if ("0".equals(code)) {
            return "自动(AT)";
        }
        if ("1".equals(code)) {
            return "手动(MT)";
        }
        if ("2".equals(code)) {
            return "无级变速(CVT)";
        }
        if ("3".equals(code)) {
            return "双离合变速(DSG)";
        }
        return "序列变速箱(AMT)";
    }

    /**
     * The input takes at most 3 digits.
     */
    public void showCustomEmissionDialog() {
        final CustomInputDialog dialog = new CustomInputDialog(getActivity());
        final MyEditText editText = (MyEditText) dialog.findViewById(R.id.et_input);
        final CheckBox unit = (CheckBox) dialog.findViewById(R.id.unit);
        TextView unitname = (TextView) dialog.findViewById(R.id.unitname);
        editText.setHintRes(R.string.customemissions);
        editText.setDigitsOnly();
        editText.setMaxLength(3);
        editText.applyFilter();
        unit.setOnCheckedChangeListener(new TextCheckedChangeListener(this, unitname));
        ((Button) dialog.findViewById(R.id.alert_dialog_CancelBtn)).setOnClickListener(new DialogDismissClickListener(this, dialog));
        ((Button) dialog.findViewById(R.id.alert_dialog_OkBtn)).setOnClickListener(new DialogConfirmClickListener(this, editText, dialog));
        dialog.show();
    }

    @Override
    public void onSuccess(OFNetMessage netMessage) {
        // The cast assumes every request in this fragment uses RegisterBean, as both request calls
        // do.
        RegisterBean bean = (RegisterBean) netMessage.responsebean;
        if (bean.result == 0) {
            if ("addVehicle".equals(netMessage.threadName)) {
                Toast.makeText(getActivity(), "添加成功！", Toast.LENGTH_SHORT).show();
                // Switches the pager before storing the new vehicle id; the adapter is notified
                // only after the id and plate are set on the host.
                pager.setCurrentItem(2);
                dismissLoadingDialog();
                host.setVehicleId(bean.detail.objId);
                host.setLicensePlateNo(licensePlateInput.getText().toString());
                pager.getAdapter().notifyDataSetChanged();
                // Follows up using the vehicle id just stored on the host, so it must come after
                // setVehicleId.
                requestVehicleServiceDef();
            }
        } else {
            Toast.makeText(getActivity(), bean.resultNote, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must implement VehicleActivityHost or this cast throws.
        host = (VehicleActivityHost) getActivity();
        hostId = host.getLoginName();
        hostToken = host.getPassword();

        // Posted so the refresh runs after the view has been laid out.
        vinInput.post(new VehicleInfoRefreshRunnable(this));

        initBrandDialog();

        skipButton.setOnClickListener(new VehicleInfoSaveClickListener(this));

        addButton.setOnClickListener(new VehicleInfoClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the scan started from quickMarkLayout; the scanned text
        // replaces any VIN already typed.
        if (requestCode == 100) {
            if (resultCode == getActivity().RESULT_OK) {
                String vin = data.getStringExtra("SCAN_RESULT");
                vinInput.setText(vin);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(brandInput)) {
            brandDialog.show();
        } else if (v.equals(modelInput)) {
            // The model dialog is built with the first brand chosen and reused afterwards, so a
            // later brand change does not rebuild it.
            if (brandName != null) {
                if (modelDialog == null) {
                    modelDialog = new ProductSelectDialog(getActivity(), brandName);
                    modelDialog.setOnProductSelectedListener(new VehicleSelectCallback(this));
                }
                modelDialog.show();
            } else
                Toast.makeText(getActivity(), "请选择品牌", Toast.LENGTH_SHORT).show();
        }
        // This is a fresh if, not else-if, so a click on brandInput or modelInput also reaches the
        // displacement/fuel chain below it, where none of them match.
        if (v.equals(styleInput)) {
            if (StringUtils2.isEmpty(brandName)) {
                Toast.makeText(getActivity(), "请选择品牌", Toast.LENGTH_SHORT).show();
            } else if (StringUtils2.isEmpty(modelName)) {
                Toast.makeText(getActivity(), "请选择型号", Toast.LENGTH_SHORT).show();
            } else {
                // Built once with the model name current at that time.
                if (styleDialog == null) {
                    styleDialog = new VehicleStyleDialog(getActivity(), modelName);
                    styleDialog.setOnStyleSelectedListener(new ItemSelectCallback(this));
                }
                styleDialog.show();
            }
        } else if (v.getId() == displacementInput.getId()) {
            if (TextUtils.isEmpty(modelName)) {
                Toast.makeText(getActivity(), getString(R.string.selectCarStyle), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(displacement)) {
                CustomDisplacementDialog customDisplacementDialog = new CustomDisplacementDialog(getActivity(), "自定义排量");
                customDisplacementDialog.setListener(new DialogDismissCallback(this));
                customDisplacementDialog.show();
            } else if (!"1".equals(displacement)) {
                DisplacementPickerDialog displacementPickerDialog = new DisplacementPickerDialog(getActivity(), displacement);
                displacementPickerDialog.setListener(new TextCallback(this));
                displacementPickerDialog.show();
            }

        } else if (v.equals(fuelTypeInput)) {
            if (fuelTypeDialog == null) {
                fuelTypeDialog = new DefaultStyleDialog(getActivity(), "请选择燃油类型");
                fuelTypeDialog.setListener(new ItemChangeCallback(this));
            }
            fuelTypeDialog.show();
        } else if (v.equals(explainLayout)) {
            Intent intent = new Intent(getActivity(), AppHelpActivity.class);
            intent.putExtra("requested_page_key", "1");
            startActivity(intent);
        } else if (v.equals(quickMarkLayout)) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, 100);
        } else if (v.equals(transmissionInput) && !StringUtils.isEmpty(modelId)) {
            if (transmissionDialog == null) {
                transmissionDialog = new GearboxDialog(getActivity(), "请选择变速箱");
                transmissionDialog.setListener(new TransmissionSelectListener(this));
            }
            transmissionDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vehicle_add, container, false);

        licensePlateInput = (EditText) view.findViewById(R.id.et_lpno);
        brandInput = (EditText) view.findViewById(R.id.tv_brand);
        brandInput.setOnClickListener(this);

        ownerNameInput = (EditText) view.findViewById(R.id.et_idName);
        vinInput = (EditText) view.findViewById(R.id.et_vin);
        modelInput = (EditText) view.findViewById(R.id.et_model);
        modelInput.setOnClickListener(this);
        styleInput = (EditText) view.findViewById(R.id.et_styleId);
        styleInput.setOnClickListener(this);
        displacementInput = (EditText) view.findViewById(R.id.et_displacement);
        displacementInput.setOnClickListener(this);
        transmissionInput = (EditText) view.findViewById(R.id.et_transmission);
        transmissionInput.setOnClickListener(this);
        fuelTypeInput = (EditText) view.findViewById(R.id.fueltype);
        fuelTypeInput.setOnClickListener(this);
        quickMarkLayout = (LinearLayout) view.findViewById(R.id.quickMarkBtn);
        quickMarkLayout.setOnClickListener(this);
        explainLayout = (LinearLayout) view.findViewById(R.id.explain);
        explainLayout.setOnClickListener(this);
        addButton = (Button) view.findViewById(R.id.btn_add);
        skipButton = (Button) view.findViewById(R.id.btn_skip);
        // Looks up the pager in the activity layout, so the activity must already contain
        // R.id.pager.
        pager = (ViewPager) getActivity().findViewById(R.id.pager);
        return view;
    }

}
