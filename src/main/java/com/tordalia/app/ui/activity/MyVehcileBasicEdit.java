/*
 * Lets the user edit a vehicle's basic properties and save them to the server as one JSON object.
 * The vehicle JSON arrives in the "json" intent extra and is parsed into vehicleJson, which is the
 * shared state for the whole screen: each input, dropdown and dialog callback writes its value
 * into it, and saveVehicle validates it and posts it as "modVehicleProperty". Brand, product and
 * style lists form a chain of network requests, and each response arrives in onSuccess, which
 * dispatches on the request's thread name. The keepSavedProduct and keepSavedStyle flags decide
 * whether a newly loaded list restores the saved selection or resets to the box's default. The
 * displacement and transmission fields are filled from the chosen style, or are entered by hand
 * when no style is chosen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.VehicleBrandInfoBean;
import com.tordalia.app.bean.VehicleBrandInfoBean.BrandInfo;
import com.tordalia.app.bean.VehicleProductInfoV2Bean;
import com.tordalia.app.bean.VehicleProductInfoV2Bean.SeriesInfo;
import com.tordalia.app.bean.VehicleStyleNewListBean;
import com.tordalia.app.bean.VehicleStyleNewListBean.StyleInfo;
import com.tordalia.app.info.CarOptions;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.CustomDisplacementDialog;
import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.dialog.DisplacementPickerDialog;
import com.tordalia.app.ui.dialog.StringSelectListener;
import com.tordalia.app.ui.dialog.GearboxDialog;
import com.tordalia.app.ui.widget.DropDownAdapter;
import com.tordalia.app.ui.widget.DropDownBox;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.OnDropDownSelectedListener;
import com.tordalia.app.ui.widget.OnEditTextChangedListener;
import com.tordalia.app.ui.widget.TextWatchCallback;
import com.tordalia.oxygen.datepicker.DateTimePicker;
import com.tordalia.oxygen.widget.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyVehcileBasicEdit extends BaseActivtiy implements View.OnClickListener, StringSelectListener, OnDropDownSelectedListener
		, OnEditTextChangedListener ,TextWatchCallback {
    /**
     * Becomes true after the first loadVehicleInfo call, so the dropdown adapters and the brand
     * and style requests are set up once; later calls only reselect brand and product.
     */
    private boolean initialized = false;
    // 为 true 时沿用已保存的型号/款式，否则在列表加载后重置
    private boolean keepSavedProduct = true;
    /**
     * Cleared before a style request that follows a user change, so onStyleLoaded resets the style
     * and its dependent fields instead of restoring the saved style.
     */
    private boolean keepSavedStyle = true;
	/**
	 * Working copy of the vehicle record. Every edit is written here, and saveVehicle reads its
	 * keys back, so a missing key makes getString throw JSONException.
	 */
	JSONObject vehicleJson;
    String todayDate;
    /**
     * Set to " L" on load and to CarOptions.codePrefix when the custom displacement entry is
     * picked.
     */
    String displacementUnit;
	private MyEditText			licensePlateEdit;
	private MyEditText			idNameEdit;
	private DropDownBox brandBox;
	private DropDownBox productBox;
	private String[] brandIds;
	private String[] brandNames;
	private DropDownAdapter			brandAdapter;
	/**
	 * Product id that requestStyleList sends, so it must be assigned before each style request.
	 */
	String selectedProductId;
	/**
	 * Displacement options of the current product. When it is empty, tapping the displacement
	 * field opens the free-input dialog instead of the picker.
	 */
	String displacementList;
	/**
	 * False while a concrete style is selected, because the style then dictates the displacement
	 * and the picker is not shown.
	 */
	boolean				displacementEnabled;
	private DropDownBox styleBox;
	/**
	 * Index 0 of both style arrays is a placeholder with an empty id, so a style's list position
	 * is one more than its index in the server list.
	 */
	private String[]				styleIds;
	private String[]				styleNames;
	private DropDownAdapter			styleAdapter;

	/**
	 * Product arrays have no placeholder, so a dropdown position maps straight to the same index
	 * in productList.
	 */
	private String[]					productIds;
	private String[]					productNames;
	private DropDownAdapter			productAdapter;
	private MyEditText					colorEdit;
	private DropDownBox					fuelTypeBox;
	private DropDownBox					emissionStdBox;
	private DropDownBox					vehicleTypeBox;
	private MyEditText ownerNameEdit;
	private MyEditText ownerPhoneEdit;
	TextView produceTimeView;
	private DateTimePicker produceTimePicker;
	private DropDownBox							serviceTypeBox;
	TextView registTimeView;
	private DateTimePicker registTimePicker;
	private MyEditText registAgencyEdit;
	private MyEditText mileageEdit;
	private View explainView;
	private LoadingDialog progressDialog;
	private CharSequence previousText; // 记住上一次输入的内容
	private int selectionEnd;
	private int selectionStart;
	/**
	 * Both maps are keyed by styleId and rebuilt on every style load, so they never hold styles of
	 * an earlier product.
	 */
	private HashMap<String, String> displacementByStyleMap = new HashMap<String, String>();
	private HashMap<String, String> transmissionByStyleMap = new HashMap<String, String>();
	TextView transmissionView;
	TextView engineDisplacementView;
	/**
	 * Kept so that the product dropdown callback can read the chosen series' displacementList by
	 * position.
	 */
	ArrayList<SeriesInfo> productList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_edit_basicproperty);
		// Raw vehicle JSON handed in by the caller; it is parsed at the end of onCreate.
		String extra = getIntent().getStringExtra("json");
		setActionBarTitle(MyApplication.getCarInfo().getLpnoName());
		actionBar.getRightButton().setVisibility(View.GONE);
        // The save button triggers saveVehicle through its listener; the default right button is
        // hidden.
        setRightTextButton(R.string.save, new VehicleBasicEditClickListener(this));
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
		todayDate = DateUtils.formatDate(year, month, day);
		// All views are looked up before loadVehicleInfo runs, because that method fills them from
		// the JSON.
		licensePlateEdit = (MyEditText) findViewById(R.id.edit_basic_licensePlateNo);
		idNameEdit =  (MyEditText) findViewById(R.id.edit_basic_idName);
		idNameEdit.setOnInputListener(this);
		licensePlateEdit.setOnInputListener(this);
		brandBox = (DropDownBox) findViewById(R.id.edit_basic_brandName);
		productBox = (DropDownBox) findViewById(R.id.edit_basic_productName);
		styleBox = (DropDownBox) findViewById(R.id.edit_basic_styleName);
		colorEdit = (MyEditText) findViewById(R.id.edit_basic_color);
		colorEdit.setOnInputListener(this);
		this.engineDisplacementView = (TextView) findViewById(R.id.edit_basic_engineDisplacement);
		this.engineDisplacementView.setOnClickListener(this);
		this.transmissionView = (TextView) findViewById(R.id.edit_basic_transmissionType);
		this.transmissionView.setOnClickListener(this);
		fuelTypeBox = (DropDownBox) findViewById(R.id.edit_basic_fuelType);
		emissionStdBox = (DropDownBox) findViewById(R.id.edit_basic_emissionStd);
		vehicleTypeBox = (DropDownBox) findViewById(R.id.edit_basic_vehicleType);
		ownerNameEdit = (MyEditText) findViewById(R.id.edit_basic_ownerName);
		// The owner name is shown read-only and greyed out, and it has no input listener, so edits
		// never reach vehicleJson.
		ownerNameEdit.setFocusable(false);
		ownerNameEdit.setTextColor(getResources().getColor(R.color.gray));
		ownerPhoneEdit = (MyEditText) findViewById(R.id.edit_basic_ownerTelephone);
		ownerPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		ownerPhoneEdit.setOnInputListener(this);
		produceTimeView = (TextView) findViewById(R.id.edit_basic_produceTime);
		serviceTypeBox = (DropDownBox) findViewById(R.id.edit_basic_serviceType);
		registTimeView = (TextView) findViewById(R.id.edit_basic_registTime);
		registAgencyEdit = (MyEditText) findViewById(R.id.edit_basic_registAgency);
		registAgencyEdit.setOnInputListener(this);
		mileageEdit = (MyEditText) findViewById(R.id.edit_basic_curmile);
		mileageEdit.setOnInputListener(this);
		explainView = findViewById(R.id.explain);
		explainView.setOnClickListener(this);
		// Both date pickers report through callback objects that set their text views.
		produceTimePicker = new DateTimePicker(this, 3);
		registTimePicker = new DateTimePicker(this, 3);
		produceTimeView.setOnClickListener(this);
		registTimeView.setOnClickListener(this);

		// Parsing and filling happen last, after every view and listener exists.
		loadVehicleInfo(extra);
	}

    /**
     * Routes taps on the plain views: the two date fields, the help link, and the displacement and
     * transmission fields, whose dialogs depend on the current product and style.
     */
    @Override
    public void onClick(View v) {
        if (v == produceTimeView) {
            produceTimePicker.showPicker(new VehicleBasicProduceTimeCallback(this));
        } else if (v == registTimeView) {
            registTimePicker.showPicker(new VehicleBasicRegistTimeCallback(this));
        } else if (v == explainView) {
            Intent intent = new Intent(this, AppHelpActivity.class);
            intent.putExtra("requested_page_key", "1");
            startActivity(intent);
        } else if (v == engineDisplacementView) {
            /**
             * 如果用户手动选择了品牌，但没有选择型号时，这里弹出手动输入排量的输入框；
             *
             * 如果用户之前已选择了型号，就显示那里给出的排量下拉列表；
             */
			if (TextUtils.isEmpty(displacementList)) {
                // No product displacement list exists (no product chosen yet, or just after a
                // brand change), so the user types a custom value.
                CustomDisplacementDialog customDisplacementDialog = new CustomDisplacementDialog(this, "自定义排量");
				customDisplacementDialog.setListener(new VehicleBasicTypeCallback(this));
				customDisplacementDialog.show();
			} else {
				// When a style is selected displacementEnabled is false and the tap does nothing,
				// because the style's own displacement stands.
				if (displacementEnabled) {
					DisplacementPickerDialog displacementPicker = new DisplacementPickerDialog(
							this, displacementList);
					displacementPicker.setListener(this);
					displacementPicker.show();
				}
			}
		} else if (v == transmissionView) {
			// The transmission can only be picked by hand while the style box holds the empty
			// placeholder; with a style chosen the tap is ignored.
			if (TextUtils.isEmpty(styleBox.getValue())) {
				GearboxDialog gearboxDialog = new GearboxDialog(this, "请选择变速箱");
				gearboxDialog.setListener(new VehicleBasicTransmissionCallback(this));
				gearboxDialog.show();
			}
		}
	}

	/**
	 * Receives the picker's choice. The special "custom" entry switches to free input; any other
	 * entry is shown as is and stored after StringUtils.removeLetterL.
	 */
	@Override
	public void onValueSelected(String string) {
		if (this.getString(R.string.custom).equals(string)) {
            displacementUnit = CarOptions.codePrefix;
			showDisplacementInputDialog();
		} else {
			engineDisplacementView.setText(string);
			// vehicleJson keeps the stripped form, and loadVehicleInfo adds the letter back with
			// appendLetterL for display.
			try {
				vehicleJson.put("engineDisplacement",
						StringUtils.removeLetterL(string));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * Builds the free-input displacement dialog from views inside CustomInputDialog, limited to
     * digits. The OK listener gets the text field, the formatter and the unit checkbox so it can
     * convert and store the value.
     */
    public void showDisplacementInputDialog() {
        CustomInputDialog csdialog = new CustomInputDialog(this);
        Button buttonCancel = (Button) csdialog.findViewById(R.id.alert_dialog_CancelBtn);
        Button buttonOk = (Button) csdialog.findViewById(R.id.alert_dialog_OkBtn);
        MyEditText editText = (MyEditText) csdialog
                .findViewById(R.id.et_input);
        CheckBox unitCheckBox = (CheckBox) csdialog.findViewById(R.id.unit);
        TextView unitName = (TextView) csdialog.findViewById(R.id.unitname);
        editText.setHintRes(R.string.customemissions);
        editText.setDigitsOnly();
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.applyFilter();

        // Pattern keeps exactly one decimal, e.g. 2 becomes "2.0" and 1.234 becomes "1.2".
        final DecimalFormat formatter = new DecimalFormat("########0.0");
        // Toggling the checkbox updates the unit label through the listener, which is given that
        // label.
        unitCheckBox.setOnCheckedChangeListener(new VehicleBasicCheckListener(this, unitName));
		buttonCancel.setOnClickListener(new VehicleBasicTextConfirmListener(this, editText, csdialog));
        buttonOk.setOnClickListener(new VehicleBasicEngineDisplacementListener(this, editText, formatter, unitCheckBox, csdialog));
        csdialog.show();
    }

	/**
	 * Dismisses the loading dialog after any request finishes. The null check covers the case
	 * where initDropDowns has not created it; later finishes find it already hidden.
	 */
	@Override
	public void onFinish(OFNetMessage netMessage) {
		super.onFinish(netMessage);
		if (this.progressDialog != null && this.progressDialog.isShowing()){
			this.progressDialog.dismiss();
		}
	}

	@Override
    public void onResultError(OFNetMessage netMessage) {
        // The save request's error note is read from rjson, and every other request's from
        // responsebean.
        if(netMessage.threadName.equals("modVehicleProperty")){
            Toast.makeText(this, netMessage.rjson.resultNote, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this, netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * 保存车辆基本信息
	 */
    public void saveVehicle() {
        // Checks run in a fixed order, and the first failure shows a toast and stops the save. A
        // key missing from vehicleJson throws JSONException, which is only logged, so that check
        // is skipped and the next one runs.
        String vehicleId = licensePlateEdit.getValue();
        if (StringUtils.isEmpty(vehicleId)) {
            Toast.makeText(this, getString(R.string.vehicleIdnotnull),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        try {
				if (StringUtils.isEmpty(vehicleJson.getString("brandId"))) {
                    Toast.makeText(this, "请选择品牌!", Toast.LENGTH_SHORT).show();
					return;
				}
            } catch (JSONException e) {
                e.printStackTrace();
        }

		try {
			if (StringUtils.isEmpty(vehicleJson.getString("productId"))) {
                Toast.makeText(this, "请选择车型!", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			if (StringUtils
					.isEmpty(vehicleJson.getString("engineDisplacement"))) {
                Toast.makeText(this, "请选择发动机排量!", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			if (StringUtils.isEmpty(vehicleJson.getString("transmissionType"))) {
                Toast.makeText(this, "请选择变速箱类型!", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String produceTime = produceTimeView.getText().toString();
		String registTime = registTimeView.getText().toString();
		// Dates are compared only when both are filled; if isDateAfterByType reports the
		// production date after the registration date, the save is refused.
		if ((!"".equals(produceTime)) && (!"".equals(registTime))) {
			if (DateUtils.isDateAfterByType(produceTime, registTime, 0)) {
                Toast.makeText(this, "车辆登记时间应该晚于生产时间！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

		// The mileage is rounded up before the limit test, e.g. "1000000" passes but "1000000.2"
		// becomes 1000001 and is refused. An empty or non-numeric value throws
		// NumberFormatException and blocks the save.
		try {
			if (Math.round(Math.ceil(Double.valueOf(vehicleJson
					.getString("displayDistance")))) > 1000000) {
                Toast.makeText(this, "当前里程需不大于100万公里！", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			Toast.makeText(this, "输入里程不合法", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return;
		}
		// The whole vehicleJson is sent, and onSuccess or onResultError handles the reply under
		// the "modVehicleProperty" thread name.
		requestNetWithKey("", "modVehicleProperty");
		requestNet("modVehicleProperty", PackagePostData.modVehicleProperty(vehicleJson), null);
    }

    @Override
    public void onSuccess(OFNetMessage message) {
        // A successful save returns RESULT_OK and closes the screen; the other thread names feed
        // the brand, product and style lists.
        if(message.threadName.equals("modVehicleProperty")){
            Toast.makeText(this, getString(R.string.savesucess), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }else if(message.threadName.equals("getBrandInfoV2")){
            onBrandLoaded(message.responsebean);
        }else if(message.threadName.equals("vehicleProductInfoV2")){
            onProductLoaded(message.responsebean);
        }else if(message.threadName.equals("vehicleStyleNewList")){
            onStyleLoaded(message.responsebean);
        }
    }

    private void onStyleLoaded(OFBaseBean responsebean) {
        // Builds the style dropdown with a leading placeholder, e.g. 3 server styles give arrays
        // of length 4 with the styles at indexes 1 to 3. The displacement and transmission maps
        // are filled in the same pass.
        ArrayList<StyleInfo> styleList = ((VehicleStyleNewListBean)responsebean).detail.styleList;
        int len = styleList.size();
        styleIds = new String[len+1];
        styleNames = new String[len+1];
        this.displacementByStyleMap.clear();
        this.transmissionByStyleMap.clear();

        // The empty id marks "not set", which the style callback and keepSavedStyle branch treat
        // as "enter displacement and transmission by hand".
        styleIds[0] = "";
        styleNames[0] = "未设置";
        for (int i = 1; i < len+1; i++) {
            StyleInfo styleInfo = styleList.get(i - 1);
            styleIds[i] = styleInfo.styleId;
            styleNames[i] = styleInfo.styleName;
            this.displacementByStyleMap.put(styleInfo.styleId,
                    styleInfo.displacement);
            this.transmissionByStyleMap.put(styleInfo.styleId, styleInfo.transmissionType);
        }
        styleAdapter = new DropDownAdapter(this.styleBox, styleIds, styleNames);
        styleBox.setAdapter(styleAdapter);
        styleBox.setOnSelectListener(this);
        try {
            // Initial load: reselect the saved style and allow manual displacement only if no
            // style was saved.
            if (keepSavedStyle) {
                String styleId = vehicleJson.getString("styleId");
				CarOptions.setDropDownValue(this.styleBox, styleId);
				if (TextUtils.isEmpty(styleId)) {
					this.displacementEnabled = true;
				} else {
					this.displacementEnabled = false;
				}
            } else {
				// After a product change the box sits on its default entry, which is stored, and
				// the fields derived from a style are cleared.
				vehicleJson.put("styleId", this.styleBox.getValue());
				vehicleJson.put("styleName", this.styleBox.getText());
				this.engineDisplacementView.setText("");
				this.transmissionView.setText("");
				vehicleJson.put("engineDisplacement", "");
				vehicleJson.put("transmissionType", "");
				this.displacementEnabled = true;
			}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onProductLoaded(OFBaseBean responsebean) {
        productList = ((VehicleProductInfoV2Bean)responsebean).detail.productList;
        int len = productList.size();
        // Products fill the dropdown without a placeholder, so an empty list gives empty arrays.
        productIds = new String[len];
        productNames = new String[len];
        for (int i = 0; i < len; i++) {
            SeriesInfo seriesInfo = productList.get(i);
            productIds[i] = seriesInfo.id;
            productNames[i] = seriesInfo.name;
        }
        productAdapter = new DropDownAdapter(productBox, productIds,
                productNames);
        productBox.setAdapter(productAdapter);
        productBox.setOnSelectListener(this);
        try {
            // Initial load: reselect the saved product and take its displacement options; if no
            // series matches the saved id, displacementList keeps its previous value.
            if (keepSavedProduct) {
                String productId = vehicleJson.getString("productId");
                CarOptions.setDropDownValue(productBox, productId);
                for (SeriesInfo seriesInfo : productList) {
                    if (seriesInfo.id.equals(productId)) {
						this.displacementList = seriesInfo.displacementList;
                    }
                }
            } else {
            	// After a brand change the box keeps its default selection. That value becomes the
            	// current product, and the style list is fetched for it. If the new brand
            	// returned no products, displacementList is left empty.
            	this.selectedProductId = this.productBox.getValue();
				vehicleJson.put("productId", this.productBox.getValue());
				vehicleJson.put("productName", this.productBox.getText());
				this.keepSavedStyle = false;
				this.requestStyleList();
				this.displacementList = this.productList.isEmpty() ? "" : this.productList.get(0).displacementList;
			}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onBrandLoaded(OFBaseBean responsebean) {
        // Brand list is requested only once, from initDropDowns, so the saved brandId is always
        // reselected here.
        ArrayList<BrandInfo> brandDetails = ((VehicleBrandInfoBean)responsebean).detail.brandList;
        int len = brandDetails.size();
        brandIds = new String[len];
        brandNames = new String[len];
        for (int i = 0; i < len; i++) {
            BrandInfo brandInfo = brandDetails.get(i);
            brandIds[i] = brandInfo.id;
            brandNames[i] = brandInfo.name;
        }
        brandAdapter = new DropDownAdapter(this.brandBox, brandIds, brandNames);
        brandBox.setAdapter(brandAdapter);
        brandBox.setOnSelectListener(this);
        try {
            String brandId = vehicleJson.getString("brandId");
			CarOptions.setDropDownValue(this.brandBox, brandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles selections from every dropdown and copies the chosen id (and, for brand, product and
     * style, the name too) into vehicleJson.
     */
    @Override
	public void onClick(DropDownBox owner, int position, String text, String id) {
		try {
			if (owner.equals(this.brandBox)) {
				// The flag is cleared before the request so that onProductLoaded resets the
				// product to the new brand's default. Clearing displacementList makes the
				// displacement field fall back to free input.
				this.keepSavedProduct = false;
				this.requestProductList(id);
				this.vehicleJson.put("brandId", id);
				this.vehicleJson.put("brandName", text);
				this.displacementList = "";
			} else if (owner.equals(this.productBox)) {
				// Choosing a product clears the stored displacement and fetches that product's
				// styles, which onStyleLoaded will reset because keepSavedStyle is now false.
				this.selectedProductId = id;
				this.vehicleJson.put("productId", id);
				this.vehicleJson.put("productName", text);
				this.vehicleJson.put("engineDisplacement", "");
				this.keepSavedStyle = false;
				this.displacementList = this.productList.get(position).displacementList;
				this.requestStyleList();
			} else if (owner.equals(this.styleBox)) {


				// Empty id means the placeholder was picked, so displacement and transmission are
				// cleared and become editable by hand.
				if (TextUtils.isEmpty(id)) {
					this.vehicleJson.put("styleId", this.styleBox.getValue());
					this.vehicleJson.put("styleName", this.styleBox.getText());
					this.engineDisplacementView.setText("");
					this.transmissionView.setText("");
					this.vehicleJson.put("engineDisplacement", "");
					this.vehicleJson.put("transmissionType", "");
					this.displacementEnabled = true;

				} else {
					this.vehicleJson.put("styleId", id);
					this.vehicleJson.put("styleName", text);
					// A concrete style fills displacement and transmission from the maps built in
					// onStyleLoaded; the transmission code is shown as its CarOptions label.
					this.engineDisplacementView.setText(StringUtils.appendLetterL(this.displacementByStyleMap.get(id)));
					this.transmissionView.setText(CarOptions.lookupLabel(this.transmissionByStyleMap.get(id), CarOptions.transmissionCodes, CarOptions.transmissionLabels));
					this.vehicleJson.put("engineDisplacement", this.displacementByStyleMap.get(id));
					this.vehicleJson.put("transmissionType", this.transmissionByStyleMap.get(id));
					this.displacementEnabled = false;
				}

			} else if (owner.equals(fuelTypeBox)) {
				// The fixed lists store only the code; their labels come from the CarOptions
				// arrays.
				vehicleJson.put("fuelType", id);
			} else if (owner.equals(emissionStdBox)) {
				vehicleJson.put("emissionStd", id);
			} else if (owner.equals(vehicleTypeBox)) {
				vehicleJson.put("vehicleType", id);
			} else if (owner.equals(serviceTypeBox)) {
				vehicleJson.put("serviceType", id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the vehicle JSON and fills every field from it. Any missing key throws JSONException,
	 * which stops the fill at that point and replaces vehicleJson with an empty object.
	 */
	public void loadVehicleInfo(String data) {
        this.displacementUnit = " L";
		try {
			// keepSavedProduct is set before the product request so its response restores the
			// saved product.
			this.vehicleJson = new JSONObject(data);
			this.keepSavedProduct = true;
			String brandId = this.vehicleJson.getString("brandId");
			this.selectedProductId = this.vehicleJson.getString("productId");
			// The product list is fetched only when a brand is saved; otherwise the product box
			// stays empty until a brand is chosen.
			if (!"".equals(brandId)) {
				requestProductList(brandId);
            }
            // initDropDowns requests the style list with the selectedProductId assigned above, so
            // that assignment must come first.
            if (!initialized) {
                this.keepSavedStyle = true;
                this.initDropDowns();
                this.initialized = true;
            } else {
				// On later calls the adapters already exist, so only the brand and product
				// selections are refreshed.
				String str = this.vehicleJson.getString("brandId");
				CarOptions.setDropDownValue(brandBox, str);
				str = this.vehicleJson.getString("productId");
				CarOptions.setDropDownValue(productBox, str);
            }
            licensePlateEdit.requestFocus();
            String licensePlateNo = vehicleJson.getString("licensePlateNo");
			CarOptions.setEditTextValue(licensePlateEdit, licensePlateNo);
			String idName = vehicleJson.getString("idName");
			CarOptions.setEditTextValue(idNameEdit, idName);
			String styleId = vehicleJson.getString("styleName");
			CarOptions.setDropDownValue(styleBox, styleId);
			String engineDisplacement = vehicleJson
					.getString("engineDisplacement");
			CarOptions.setTextViewValue(engineDisplacementView, StringUtils.appendLetterL(engineDisplacement));
			String color = vehicleJson.getString("color");
			CarOptions.setEditTextValue(colorEdit, color);
			String transmissionType = vehicleJson.getString("transmissionType");
			CarOptions.setTextViewValue(this.transmissionView, CarOptions.lookupLabel(transmissionType,
                            CarOptions.transmissionCodes, CarOptions.transmissionLabels));
			String fuelType = vehicleJson.getString("fuelType");
			CarOptions.setDropDownValue(fuelTypeBox, fuelType);
			String emissionStd = vehicleJson.getString("emissionStd");
			CarOptions.setDropDownValue(emissionStdBox, emissionStd);
			String produceTime = vehicleJson.getString("produceTime");
			CarOptions.setTextViewValue(produceTimeView, produceTime);
			String vehicleType = vehicleJson.getString("vehicleType");
			CarOptions.setDropDownValue(vehicleTypeBox, vehicleType);
			String ownerName = vehicleJson.getString("ownerName");
			CarOptions.setEditTextValue(ownerNameEdit, ownerName);
			String ownerTelephone = vehicleJson
					.getString("ownerTelephone");
			CarOptions.setEditTextValue(ownerPhoneEdit, ownerTelephone);
			String registTime = vehicleJson.getString("registTime");
			CarOptions.setTextViewValue(registTimeView, registTime);
			String registAgency = vehicleJson
					.getString("registAgency");
			CarOptions.setEditTextValue(registAgencyEdit, registAgency);
			String displayDistance = vehicleJson.getString("displayDistance");
			CarOptions
					.setEditTextValue(mileageEdit, displayDistance);
			String serviceType = vehicleJson.getString("serviceType");
			CarOptions.setDropDownValue(serviceTypeBox, serviceType);
		} catch (JSONException e) {
			// After a parse failure the screen keeps working on an empty object, and saveVehicle's
			// getString calls will throw and skip their checks.
			vehicleJson = new JSONObject();
			Toast.makeText(this, "返回数据解析错误", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Requests the products of the given brand. The response is handled by onProductLoaded.
	 */
	private void requestProductList(String id) {
		String vspId = "";
		if (MyApplication.getCarInfo() == null) {
			vspId = MyApplication.getStatusHelper().vspId;
		} else {
			vspId = MyApplication.getCarInfo().vspId;
		}
		if ("".equals(vspId)) {
			vspId = MyApplication.getStatusHelper().vspId;
		}
		this.requestNet("vehicleProductInfoV2", PackagePostData.vehicleProductInfoV2(id, ""), VehicleProductInfoV2Bean.class);
	}

	private void requestBrandList() {
		this.requestNet("getBrandInfoV2",
				PackagePostData.getBrandInfoV2("", ""), VehicleBrandInfoBean.class);
	}

	private void requestStyleList() {
		// Reads selectedProductId rather than taking a parameter, so callers set that field first.
		this.requestNet("vehicleStyleNewList", PackagePostData.vehicleStyleNewList(this.selectedProductId), VehicleStyleNewListBean.class);
	}


	/**
	 * Runs once: it starts the brand and style requests and fills the four fixed dropdowns from
	 * the CarOptions code and label arrays.
	 */
	private void initDropDowns() {
		// The loading dialog is dismissed when a request finishes. The style list is requested for the
		// saved productId before any user choice, while keepSavedStyle is still true.
		progressDialog = LoadingDialog.show(this, null, null, false, null);
		requestBrandList();
		requestStyleList();
		// Each fixed dropdown reports back to onClick(DropDownBox, ...), which stores the selected
		// code.
		DropDownAdapter adapter = new DropDownAdapter(this.fuelTypeBox,
				CarOptions.fuelTypeCodes, CarOptions.fuelTypeLabels);
		this.fuelTypeBox.setAdapter(adapter);
		this.fuelTypeBox.setOnSelectListener(this);
		adapter = new DropDownAdapter(emissionStdBox, CarOptions.emissionCodes,
				CarOptions.emissionLabels);
		emissionStdBox.setAdapter(adapter);
		emissionStdBox.setOnSelectListener(this);
		adapter = new DropDownAdapter(vehicleTypeBox,
				CarOptions.vehicleClassCodes, CarOptions.vehicleClassLabels);
		vehicleTypeBox.setAdapter(adapter);
		vehicleTypeBox.setOnSelectListener(this);
		adapter = new DropDownAdapter(serviceTypeBox, CarOptions.useCodes,
				CarOptions.useLabels);
		serviceTypeBox.setAdapter(adapter);
		serviceTypeBox.setOnSelectListener(this);
	}

	/**
	 * Mirrors the text of each listened input into its vehicleJson key as the user types, so
	 * saveVehicle sees the latest values without reading the views.
	 */
	@Override
	public void onTextChanged(MyEditText view, String text) {
		try {
			if (view.equals(colorEdit)) {
				vehicleJson.put("color", text);
			} else if (view.equals(ownerPhoneEdit)) {
				vehicleJson.put("ownerTelephone", text);
			} else if (view.equals(registAgencyEdit)) {
				vehicleJson.put("registAgency", text);
			}else if(view.equals(idNameEdit)){
		    vehicleJson.put("idName", text);
		  }else if(view.equals(licensePlateEdit)){
		      vehicleJson.put("licensePlateNo", text);
		  }else if(view.equals(mileageEdit)){
		      vehicleJson.put("displayDistance", text);
		  }
        } catch (JSONException e) {
            e.printStackTrace();
		}
	}

	/**
	 * Caps the id name: when the text seen in beforeTextChanged is longer than 7 characters, the
	 * character before the cursor is removed. It needs beforeTextChanged to have stored
	 * previousText first, and it always reads idNameEdit's selection.
	 */
	@Override
    public void afterTextChanged(Editable s) {
        selectionStart = idNameEdit.getSelectionStart();
        selectionEnd = idNameEdit.getSelectionEnd();
        if (previousText.length() > 7) {
            Toast.makeText(MyVehcileBasicEdit.this, "你输入的字数已经超过了限制！",
                    Toast.LENGTH_SHORT).show();
            // With the cursor at 9 and no selection this deletes range 8 to 9, the last typed
            // character; the text is then set back and the cursor is restored to the saved start
            // position.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            idNameEdit.setText(s);
            idNameEdit.setCursor(tempSelection);
        }
    }

	@Override
    public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
        // Stored for the length check in afterTextChanged.
        previousText = s;
    }

	@Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Builds the same kind of digit-only input dialog as showDisplacementInputDialog, but wires it
     * to the emission listeners.
     */
    public void showEmissionInputDialog() {
        CustomInputDialog csdialog = new CustomInputDialog(this);
        Button buttonCancel = (Button) csdialog.findViewById(R.id.alert_dialog_CancelBtn);
        Button buttonOk = (Button) csdialog.findViewById(R.id.alert_dialog_OkBtn);
        MyEditText editText = (MyEditText) csdialog.findViewById(R.id.et_input);
        CheckBox unitCheckBox = (CheckBox) csdialog.findViewById(R.id.unit);
        TextView unitName = (TextView) csdialog.findViewById(R.id.unitname);

        // Same one-decimal pattern, e.g. 3 becomes "3.0".
        final DecimalFormat formatter = new DecimalFormat("########0.0");

        editText.setHintRes(R.string.customemissions);
        editText.setDigitsOnly();
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        editText.applyFilter();
        // The unit checkbox updates the label through the listener, and the OK listener receives
        // the checkbox to read the chosen unit.
        unitCheckBox.setOnCheckedChangeListener(new VehicleBasicSwitchListener(this, unitName));

        buttonCancel.setOnClickListener(new VehicleBasicDialogConfirmListener(this, editText, csdialog));
        buttonOk.setOnClickListener(new VehicleBasicEngineConfirmListener(this, editText, formatter, unitCheckBox, csdialog));
        csdialog.show();
    }

}
