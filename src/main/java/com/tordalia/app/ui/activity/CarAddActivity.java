/*
 * Collects the details of a new vehicle and registers it on the server. Brand, model, style,
 * displacement, gearbox and fuel type are chosen in dialogs that call back into this activity, and
 * each choice resets the fields that depend on it. Plate, brand, model, displacement and fuel type
 * are required, and a VIN is checked if one is entered. On success a second request sets up the
 * vehicle's services, and that reply closes the screen. The new vehicle is also added to a list
 * adapter handed over through the application cache.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.BrandBean.Brand;
import com.tordalia.app.bean.RegisterBean;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.info.CarOptions;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.BrandSelectDialog;
import com.tordalia.app.ui.dialog.BrandSelectListener;
import com.tordalia.app.ui.dialog.CustomDisplacementDialog;
import com.tordalia.app.ui.dialog.CustomInputDialog;
import com.tordalia.app.ui.dialog.DefaultStyleDialog;
import com.tordalia.app.ui.dialog.DisplacementItem;
import com.tordalia.app.ui.dialog.DisplacementPickerDialog;
import com.tordalia.app.ui.dialog.GearboxDialog;
import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.ModelSelectListener;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;
import com.tordalia.app.ui.dialog.ProductInfo;
import com.tordalia.app.ui.dialog.ProductSelectDialog;
import com.tordalia.app.ui.dialog.ProductSelectListener;
import com.tordalia.app.ui.dialog.VehicleStyleDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.OFActionBar;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.util.StringUtils2;
import com.google.zxing.client.android.CaptureActivity;

public class CarAddActivity extends BaseActivtiy implements View.OnClickListener,ProductSelectListener,ModelSelectListener,BrandSelectListener,KeyLabelPickedListener{
	private EditText plateNumberInput,brandInput,nameInput,vinInput,modelInput,styleInput,fuelTypeInput;
	EditText displacementInput,transmissionInput;
	private Button addButton,skipButton;
	private VehicleAdapter vehicleAdapter;
	/**
	 * brandId gates the model dialog and styleId gates the style and displacement dialogs, and
	 * both are required by submit. styleId holds the picked model's productId. A non-empty
	 * engineId means a style has been picked, which locks the gearbox field. displacementType
	 * chooses which displacement dialog opens.
	 */
	private String brandId, styleId,engineId, oilTypeCode,displacementType;
	private LinearLayout quickMarkLayout,explainLayout;
	/**
	 * vehicleTypeId and vehicleTypeName are sent with the add request as they stand, and no code
	 * here assigns them.
	 */
	String defaultValue = CarOptions.codePrefix,	vehicleTypeId, vehicleTypeName;
	/**
	 * Set by a style pick or by the gearbox dialog's callback, cleared when the model changes, and
	 * sent as the transmission code in the add request.
	 */
	String transmissionCode;
	private GearboxDialog gearboxDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_add);
		OFActionBar actionBar = (OFActionBar) findViewById(R.id.actionbar);
		actionBar.setVisibility(View.VISIBLE);
		setActionBarTitle(getString(R.string.addvehicle_title));
		ImageView topImage = (ImageView)findViewById(R.id.topImage);
		topImage.setVisibility(View.INVISIBLE);
		
		// The adapter is taken from the application cache under VehicleAdapter.carAdapterKey.
		// onSuccess adds the new vehicle to it, so the opener must cache it before starting this
		// screen.
		vehicleAdapter = (VehicleAdapter) MyApplication.takeCachedObject(VehicleAdapter.carAdapterKey);
		plateNumberInput = (EditText) findViewById(R.id.et_lpno);
		brandInput = (EditText) findViewById(R.id.tv_brand);
		brandInput.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.et_idName);
		vinInput = (EditText) findViewById(R.id.et_vin);
		modelInput = (EditText) findViewById(R.id.et_model);
		modelInput.setOnClickListener(this);
		styleInput = (EditText) findViewById(R.id.et_styleId);
		styleInput.setOnClickListener(this);
		displacementInput=(EditText)findViewById(R.id.et_displacement);
		displacementInput.setOnClickListener(this);
		transmissionInput=(EditText)findViewById(R.id.et_transmission);
		transmissionInput.setOnClickListener(this);
		
		fuelTypeInput = (EditText) findViewById(R.id.fueltype);
		fuelTypeInput.setOnClickListener(CarAddActivity.this);
		quickMarkLayout = (LinearLayout) findViewById(R.id.quickMarkBtn);
		quickMarkLayout.setOnClickListener(this);
		explainLayout = (LinearLayout) findViewById(R.id.explain);
		explainLayout.setOnClickListener(this);
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		skipButton = (Button) findViewById(R.id.btn_skip);
		skipButton.setVisibility(View.GONE);	
		View viewBrond=findViewById(R.id.viewBrond);
		viewBrond.setVisibility(View.GONE);
	}
	
	private void submit(){
		// Checks run in a fixed order and stop at the first failure: plate, brand id, model id,
		// displacement text, fuel code, then the VIN if there is one. Only one toast is shown per
		// tap.
		if(TextUtils.isEmpty(plateNumberInput.getText().toString())){
			toastOnUiThread(getResources().getString(R.string.vehicleIdnotnull) + "!");
		}else if(TextUtils.isEmpty(brandId)){
			toastOnUiThread(getResources().getString(R.string.selectCarBrand));
		}else if(TextUtils.isEmpty(styleId)){
			toastOnUiThread(getResources().getString(R.string.selectCarStyle));
		}else if(TextUtils.isEmpty(displacementInput.getText().toString())){
				Toast.makeText(this,"请选择排量!",Toast.LENGTH_LONG).show();
		}else if (TextUtils.isEmpty(oilTypeCode)){
			toastOnUiThread(getResources().getString(R.string.selectOilType));
		}else{
			// The VIN is optional. A non-empty trimmed value must pass StringUtils2.isValidVin and
			// be exactly 17 characters long, or the request is not sent.
			if(!TextUtils.isEmpty(vinInput.getText().toString().trim())){
				if(!StringUtils2.isValidVin(vinInput.getText().toString().trim())){
					toastOnUiThread(getResources().getString(R.string.vinerror));
					return;
				}else if(vinInput.getText().toString().trim().length() != 17){
					toastOnUiThread(getResources().getString(R.string.vin_length_error));
					return ;
				}
			}
			requestNetWithKey("","addVehicle");
			String objId=MyApplication.getStatusHelper().userId;
			// The reply comes back to onSuccess under the key "addVehicle". The current user's id
			// is sent as the owner, and the displacement text goes through
			// StringUtils.removeLetterL first.
			requestNet("addVehicle", PackagePostData.addVehicle(
					plateNumberInput.getText().toString(), brandId, nameInput.getText()
							.toString(), vinInput.getText().toString(),
					styleId, oilTypeCode, "", vehicleTypeId, vehicleTypeName,
					objId, engineId,
					StringUtils.removeLetterL(displacementInput.getText().toString()),
					transmissionCode
					),
					RegisterBean.class);
		}
	}
	
	/**
	 * Builds a dialog for entering a custom amount of up to 3 characters. The checkbox switches the
	 * unit between litres and T, and OK writes the amount with its unit into the displacement field.
	 */
	public void showCustomInputDialog() {//自定义
		final CustomInputDialog customInputDialog=new CustomInputDialog(this);
		final MyEditText fuelQuantity=(MyEditText)customInputDialog.findViewById(R.id.et_input);
		CheckBox unitCheckBox=(CheckBox)customInputDialog.findViewById(R.id.unit);
		final TextView unitName=(TextView)customInputDialog.findViewById(R.id.unitname);
		
		fuelQuantity.setHintRes(R.string.customemissions);
		fuelQuantity.clearComposing();
		// Limits the custom amount to three characters, so a value such as "2.0" fits.
		fuelQuantity.setMaxLength(3);
		fuelQuantity.showSoftInput();
		
		unitCheckBox.setOnCheckedChangeListener(new CarAddCheckedChangeListener(this, unitName));
		
		Button cancleButton=(Button)customInputDialog.findViewById(R.id.alert_dialog_CancelBtn);
		cancleButton.setOnClickListener(new CarAddDismissClickListener(this, fuelQuantity, customInputDialog));
		Button okButton=(Button)customInputDialog.findViewById(R.id.alert_dialog_OkBtn);
		okButton.setOnClickListener(new CarAddConfirmClickListener(this, fuelQuantity, customInputDialog));
		customInputDialog.show();
	}
	
	@Override
	public void onBrandSelected(Brand brand) {
		// A new brand clears the model text, styleId and style text, so a model from another brand
		// can't be submitted with it.
		brandInput.setText(brand.name);
		brandId = brand.id;
		modelInput.setText("");
		styleId = "";
		styleInput.setText("");
	}

	@Override
	public void onProductSelected(ProductInfo vehicleModel) {
		// A new model clears the engine, gearbox and displacement. Its displacement value is kept
		// in displacementType, which decides later which displacement dialog a tap opens.
		modelInput.setText(vehicleModel.productName);
		styleId = vehicleModel.productId;
		styleInput.setText("");
		engineId = null;
		transmissionCode = null;
		transmissionInput.setText("");
		displacementType = vehicleModel.displacement;
		displacementInput.setText("");
	}

	@Override
	public void onOptionSelected(DisplacementItem vehicleStyle) {
		// Picking a style fills displacement and gearbox from the style. displacementType "1"
		// makes later taps on the displacement field do nothing, and the non-empty engineId does
		// the same for the gearbox field.
		styleInput.setText(vehicleStyle.name);
		engineId = vehicleStyle.id;
		displacementType = "1";
		displacementInput.setText(vehicleStyle.displacement);
		transmissionInput.setText(getTransmissionName(vehicleStyle.transmissionType));
		transmissionCode=vehicleStyle.transmissionType;
	}

	@Override
	public void onItemPicked(KeyLabel listener) {
		fuelTypeInput.setText(listener.label);
		oilTypeCode = listener.key;
	}
	/**
	 * Maps "0" to "3" onto the AT, MT, CVT and DSG strings. Any other code, null included, gives
	 * the AMT string, so "4" and null both show AMT.
	 */
	public String getTransmissionName(String transmissionCode) {
		String typeName = null;
		if ("0".equals(transmissionCode)) {
			typeName=getResources().getString(R.string.AT);
		} else if ("1".equals(transmissionCode)) {
			typeName=getResources().getString(R.string.MT);
		} else if ("2".equals(transmissionCode)) {
			typeName=getResources().getString(R.string.CVT);
		} else if ("3".equals(transmissionCode)) {
			typeName=getResources().getString(R.string.DSG);
		}else{
			typeName=getResources().getString(R.string.AMT);
		}
		return typeName;
	}

	/**
	 * Sends the new vehicle id with empty column and row strings. The reply comes back to
	 * onSuccess under "initVehicleServiceDef".
	 */
	public void initServiceDef(String vechileIdList){
		String columnStr="";
		String rowStr="";
		requestNet("initVehicleServiceDef", PackagePostData.initVehicleServiceDef(vechileIdList, columnStr, rowStr), RegisterBean.class);
	}
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		final String threadName = netMessage.threadName;
		// result 0 means the vehicle was added. Any other value shows the server's resultNote, and
		// the screen stays open for another try.
		if("addVehicle".equals(threadName)){
			final RegisterBean registerBean = (RegisterBean) netMessage.responsebean;
			if(registerBean.result==0){
				toastOnUiThread(getResources().getString(R.string.addSucc));
				VehicleBean.Vehicle vehicle = new VehicleBean.Vehicle();
				vehicle.objId = registerBean.detail.objId;
				vehicle.idName = nameInput.getText().toString();
				// A new vehicle is marked not bound with isbind "0". The list screen uses this
				// flag to choose which detail screen to open.
				vehicle.isbind = "0";
				vehicle.lpno = plateNumberInput.getText().toString();
				if(vehicleAdapter!=null){
					vehicleAdapter.addVehicle(vehicle);
					vehicleAdapter.notifyDataSetChanged();
				}
				// RESULT_OK makes the list screen redraw. The screen is finished only once the
				// service setup replies.
				setResult(RESULT_OK);
				initServiceDef(registerBean.detail.objId);
			}else {
				toastOnUiThread(registerBean.resultNote);
			}
			
		} else if("initVehicleServiceDef".equals(threadName)){
			finish();
			// The broadcast runnable runs 5000 ms after the screen has finished, on a Handler made
			// on the calling thread.
			new Handler().postDelayed(new CarAddBroadcastRunnable(this), 5000);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 100 is the barcode scan started from the quick-mark button. Its SCAN_RESULT
		// text fills the VIN field.
		if(requestCode==100&&resultCode==RESULT_OK){
			String result = intent.getStringExtra("SCAN_RESULT");
			vinInput.setText(result);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==brandInput.getId()){
			BrandSelectDialog dialog = new BrandSelectDialog(this, 1);
			dialog.setOnBrandSelectedListener(this);
			dialog.show();
		} else if(v.getId() == modelInput.getId()){
			// Only a null brandId blocks the model dialog. The style check below also treats an
			// empty id as missing.
			if(brandId!=null){
				ProductSelectDialog dialog = new ProductSelectDialog(this,brandId);
				dialog.setOnProductSelectedListener(this);
				dialog.show();
			}else{
				toastOnUiThread(getResources().getString(R.string.selectBrand));
			}
		} else if(v.getId() == styleInput.getId()){
			if(StringUtils2.isEmpty(brandId)){
				toastOnUiThread(getResources().getString(R.string.selectBrand));
			}else if(StringUtils2.isEmpty(styleId)){
				toastOnUiThread(getResources().getString(R.string.selectType));
			}else{
				VehicleStyleDialog dialog = new VehicleStyleDialog(this, styleId);
				dialog.setOnStyleSelectedListener(this);
				dialog.show();
			}
		} else if(v.getId() == fuelTypeInput.getId()){
			DefaultStyleDialog dialog = new DefaultStyleDialog(this,getResources().getString(R.string.selectOilType));
			dialog.setListener(this);
			dialog.show();
		}else if(v.getId() == addButton.getId()){
			submit();
		} else if(v.equals(quickMarkLayout)){
			startActivityForResult(new Intent(this,CaptureActivity.class), 100);
		} else if(v.equals(explainLayout)){
			Intent intent = new Intent(CarAddActivity.this, AppHelpActivity.class);
			intent.putExtra("requested_page_key", "1");
			CarAddActivity.this.startActivity(intent);
		}else if (v.getId()==displacementInput.getId()) {
			if (TextUtils.isEmpty(styleId)) {
				Toast.makeText(this, getString(R.string.selectCarStyle), Toast.LENGTH_SHORT).show();
			}else {
				// With no displacement value from the model, a free-entry dialog opens. With "1",
				// set by a style pick, the tap is ignored. Any other value is passed to the picker
				// as its option set.
				if (TextUtils.isEmpty(displacementType)) {
					CustomDisplacementDialog customDisplacementDialog=new CustomDisplacementDialog(CarAddActivity.this, "自定义排量");
					customDisplacementDialog.setListener(new CarAddRefreshCallback(CarAddActivity.this));
					customDisplacementDialog.show();
				}else if("1".equals(displacementType)&&!StringUtils.isEmpty(displacementType)) {
					return;
				}else {
					DisplacementPickerDialog dialog = new DisplacementPickerDialog(this, displacementType);
					dialog.setListener(new CarAddTextCallback(CarAddActivity.this));
					dialog.show();
				}
			}
		}else if (v.equals(transmissionInput)) {
			// The gearbox can be picked only while no style's engine is set. The dialog is created
			// on first use and reused after that.
			if (StringUtils.isEmpty(engineId)) {
				if (gearboxDialog==null) {
					gearboxDialog=new GearboxDialog(this, "请选择变速箱");
					gearboxDialog.setListener(new CarAddSelectCallback(this));
				}
				gearboxDialog.show();
			}
		}
	}
	
}
