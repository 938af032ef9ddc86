/*
 * Registration form fragment: onCreateView inflates the layout and binds the inputs and the
 * activity's pager, then onActivityCreated casts the host activity and attaches click listeners,
 * so the views must exist before that step. register() checks the fields and posts a register
 * request. The network callbacks either toast the server's note or, on result 0, store the new
 * user id on the host and move the pager to its second page.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.RegisterBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.dialog.CityDialog;
import com.tordalia.app.util.StringUtils2;
import com.tordalia.app.util.VehicleActivityHost;

public class RegisterFragment extends BaseFragment {
	
	
	
	CityDialog cityDialog;
	
	String selectedCity, selectedProvinceId;
	
	EditText accountInput, passwordInput, phoneInput, cityInput;
	
	Button registerButton, hideButton;
	
	ViewPager pager;
	
	/**
	 * Host activity, set in onActivityCreated; register() and onSuccess both call it, so neither
	 * works before that point.
	 */
	VehicleActivityHost host;
	
	
	public static RegisterFragment newInstance() {
		RegisterFragment fragment = new RegisterFragment();
		return fragment;
	}
	
	@Override
	public void onResultError(OFNetMessage netMessage) {
		Toast.makeText(getActivity(), netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
	}
	
	boolean registerPending = false;
	boolean passwordVisible;
	
	/**
	 * Login name and password reach the host before any check, so the host holds them even when
	 * validation stops the request.
	 */
	public void register() {
		String account = accountInput.getText().toString();
		String psw = passwordInput.getText().toString();
		String phone = phoneInput.getText().toString();
		
		// 设置用户名和密码
		host.setLoginName(account);
		host.setPassword(psw);
		
		// Checks run account, password, phone, city; the first blank one shows its toast and
		// returns without sending any request.
		if (StringUtils2.isBlank(account)) {
			Toast.makeText(getActivity(), "请输入用户名!", Toast.LENGTH_SHORT).show();
			return;
		} else if (StringUtils2.isBlank(psw)) {
			Toast.makeText(getActivity(), "请输入密码!", Toast.LENGTH_SHORT).show();
			return;
		} else if (StringUtils2.isBlank(phone)) {
			Toast.makeText(getActivity(), "请输入手机号码!", Toast.LENGTH_SHORT).show();
			return;
		} else if (StringUtils2.isBlank(selectedCity)) {
			Toast.makeText(getActivity(), "请选择所在城市!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		String consignID = "";
		String functionID = "register";
		// The request is tagged with RegisterBean.class, which is why onSuccess can cast the
		// response bean to RegisterBean.
		requestNet(consignID, functionID);
		
		// Only selectedCity is checked for blank; selectedProvinceId is passed as it is.
		requestNetWithClass(functionID, PackagePostData.register(account, psw, phone, selectedCity, selectedProvinceId), RegisterBean.class);
	}
	
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		RegisterBean registBean = (RegisterBean) netMessage.responsebean;
		// A result of 0 counts as success; any other value shows the server's resultNote instead.
		if (registBean.result == 0) {
			Toast.makeText(getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
			
			host.setRegisterUserId(registBean.detail.userId);
			

			// Refresh the pager's pages first, then switch to index 1, the page after this form.
			pager.getAdapter().notifyDataSetChanged();
			pager.setCurrentItem(1);

		} else {
			Toast.makeText(getActivity(), registBean.resultNote, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		host = (VehicleActivityHost) getActivity();
		
		cityInput.setOnClickListener(new RegisterPickerClickListener(this));
		
		// 显示密码
		hideButton.setOnClickListener(new PasswordToggleClickListener(this));
		// 提交
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.register, container, false);
		accountInput = (EditText) view.findViewById(R.id.et_account);
		passwordInput = (EditText) view.findViewById(R.id.et_password);
		passwordInput.setTransformationMethod(new PasswordTransformationMethod());
		passwordInput.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		phoneInput = (EditText) view.findViewById(R.id.et_phone);
		phoneInput.setRawInputType(InputType.TYPE_CLASS_PHONE);
		cityInput = (EditText) view.findViewById(R.id.et_slect_city);
		// Not focusable, so a tap goes to the picker click listener rather than opening the
		// keyboard.
		cityInput.setFocusable(false);
		
		hideButton = (Button) view.findViewById(R.id.btn_hide);
		registerButton = (Button) view.findViewById(R.id.btn_register);
		
		// Looked up in the activity's layout, not this fragment's view, so the activity's content
		// must contain R.id.pager.
		pager = (ViewPager) getActivity().findViewById(R.id.pager);
		
		return view;
	}
	
}
