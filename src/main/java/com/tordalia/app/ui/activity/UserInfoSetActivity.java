/*
 * Lets the signed-in user change their password, mobile number and city. Each button checks its
 * input, registers a progress key and sends a request tagged "passChange", "phoneChange" or
 * "cityChange". onSuccess uses that tag to update the shared status helper and show a toast. The
 * city row opens a reused CityDialog whose select listener gets this activity. onCreate fills the
 * fields and codes from MyApplication.getStatusHelper().
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.CityData;
import com.tordalia.app.ui.dialog.CityDialog;
import com.tordalia.app.ui.widget.SettingItem;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.util.StringUtils2;

public class UserInfoSetActivity extends BaseActivtiy implements OnClickListener{
	private TextView nameView;
	private EditText oldPassInput;
	private EditText newPassInput;
	private EditText rePassInput;
	private Button   alterPassButton;
	private EditText phoneInput;
	private Button   phoneButton;
	SettingItem citySelect;
	private Button   cityButton;
	private CityDialog cityDialog;
	
	/**
	 * Codes sent by the city button. onCreate loads them from the status helper.
	 */
	String provinceCode;
	String cityCode;
	/**
	 * City chosen through the dialog; it stays null until set, which decides whether onSuccess
	 * overwrites the stored city values.
	 */
	CityData cityData;
	
	@Override
	public void onSuccess(OFNetMessage response) {
		super.onSuccess(response);
		final String threadName = response.threadName;
		if("passChange".equals(threadName)){
			toastOnUiThread(getString(R.string.passSuss));
		}else if("phoneChange".equals(threadName)){
	        // Stores the text in the input at response time, not the value captured when the
	        // request was sent.
	        MyApplication.getStatusHelper().phone = phoneInput.getText().toString();
			toastOnUiThread(getString(R.string.phoneSuss));
			
		}else if("cityChange".equals(threadName)){
	        // Codes come from cityData, which is set through the city dialog. Without a selection
	        // the stored city was sent, and the stored values stay.
	        if (cityData != null) {
	            MyApplication.getStatusHelper().provinceCode = cityData.provinceId;
	            MyApplication.getStatusHelper().cityName = cityData.cityName;
	            MyApplication.getStatusHelper().cityCode = cityData.cityId; 
	        }
			toastOnUiThread(getString(R.string.citySuss));
		}
	}
	@Override
	public void onClick(View v) {
		// Checks stop at the first failure, in this order: name, old, new, repeat, a length of at
		// least 6 for both new entries, then equality. Example: "abc12" typed twice fails the
		// length check.
		if(v.getId() == alterPassButton.getId()){
			String name = nameView.getText().toString();
			String oldPass = oldPassInput.getText().toString();
			String newPass = newPassInput.getText().toString();
			String rePass = rePassInput.getText().toString();
			if(StringUtils.isEmpty(name)){
				toastOnUiThread(getString(R.string.inputName));
			}else if(StringUtils.isEmpty(oldPass)){
				toastOnUiThread(getString(R.string.inputOldPass));
			}else if(StringUtils.isEmpty(newPass)){
				toastOnUiThread(getString(R.string.inputNewPass));
			}else if(StringUtils.isEmpty(rePass)){
				toastOnUiThread(getString(R.string.inputRePass));
			}else if(newPass.length()<6 || rePass.length()<6){
				toastOnUiThread(getString(R.string.passLessThan6));
			}else if(!newPass.equals(rePass)){
				toastOnUiThread(getString(R.string.passNotSame));
			}else{
				requestNetWithKey(getString(R.string.doingNow), "passChange");
				// Only the name, old and new passwords are sent; the repeat entry is checked only
				// here.
				String json = PackagePostData.changePassword(name, oldPass, newPass);
				requestNet("passChange", json, null);
			}
		}else if(v.getId() == phoneButton.getId()){
			String phone = phoneInput.getText().toString();
			
			if(StringUtils.isEmpty(phone)){
				toastOnUiThread(getString(R.string.input11));
			}else if(phone.length()!=11 || !StringUtils2.isNumeric(phone)){
				toastOnUiThread(getString(R.string.phoneOnlyNum));
			}else{
				requestNetWithKey(getString(R.string.doingNow), "passChange");
				// Sends the stored user name, not the name shown in nameView, to saasApiUrl.
				String data = PackagePostData.updateUserInfoMobile(MyApplication.getStatusHelper().userName, phone);
				requestNetWithTag("phoneChange", MyApplication.saasApiUrl, data, null);
			}
	    }else if(v.getId() == cityButton.getId()){
	    	
	    	requestNetWithKey(getString(R.string.doingNow), "cityChange");
	    	// Sends the current cityCode and provinceCode fields without any input check.
	    	String data = PackagePostData.updateUserInfoCity(cityCode, provinceCode, MyApplication.getStatusHelper().userName);
			requestNetWithTag("cityChange", MyApplication.saasApiUrl, data, null);
	    }else if(v.getId() == citySelect.getId()){
	        // The dialog is created on the first tap and reused afterwards, so its select listener
	        // is attached only once.
	        if (cityDialog == null) {
	            cityDialog = new CityDialog(this, "");
	            cityDialog.setSelectListener(new UserInfoLoadListener(this));
	        }
	        cityDialog.show();
	    }
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.user_info_view);
		setActionBarTitle(getString(R.string.userinfomodiy));
		
		nameView = (TextView) this.findViewById(R.id.nameText);
		nameView.setText(MyApplication.getStatusHelper().userName);
		oldPassInput = (EditText) this.findViewById(R.id.oldPassEdit);
		newPassInput = (EditText) this.findViewById(R.id.newPassEdit);
		rePassInput = (EditText) this.findViewById(R.id.rePassEdit);
		alterPassButton = (Button) this.findViewById(R.id.alterPassButton);
		alterPassButton.setOnClickListener(this);
		
		phoneInput = (EditText) this.findViewById(R.id.phoneEdit);
		phoneInput.setText(MyApplication.getStatusHelper().phone);
		phoneButton = (Button) this.findViewById(R.id.phoneButton);
		phoneButton.setOnClickListener(this);
		
		citySelect=(SettingItem)findViewById(R.id.citySelect);
		citySelect.setVersion(MyApplication.getStatusHelper().cityName);
		citySelect.setOnClickListener(this);
		provinceCode= MyApplication.getStatusHelper().provinceCode;
		cityCode= MyApplication.getStatusHelper().cityCode;
		cityButton = (Button) this.findViewById(R.id.cityButton);
		cityButton.setOnClickListener(this);
	}
}
