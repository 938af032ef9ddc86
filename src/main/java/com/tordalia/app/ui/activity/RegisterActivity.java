/*
 * Runs a multi-step registration as a pager of fragments and keeps the data those steps share.
 * Account, email, SMS code, passwords, user and vehicle ids, VIN and plate number are held in
 * fields behind the VehicleActivityHost getters and setters. Most of these return the fields just
 * as they were set. onCreate picks the starting page and the login source from the intent extras,
 * and a successful reply stores its RegisterBean and VIN.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.RegisterBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.fragment.BindingVehicleFragment;
import com.tordalia.app.ui.fragment.RegisterFragment;
import com.tordalia.app.ui.fragment.VehicleInfoFragment;
import com.tordalia.app.ui.widget.CustomViewPager;
import com.tordalia.app.util.StringUtils2;
import com.tordalia.app.util.VehicleActivityHost;

public class RegisterActivity extends BaseActivtiy implements VehicleActivityHost {
	/**
	 * Static, so a login value set by one launch stays for later instances in the same process
	 * until another non-empty login extra replaces it; getSource returns it.
	 */
	public static String loginActivityClass = "LoginActivity";
	public static String loginAccount = "";
	CustomViewPager viewPager;
	RegisterPagerAdapter pagerAdapter;
	int pagerItem = 0;
	RegisterFragment registerFragment;
	VehicleInfoFragment vehicleInfoFragment;// 第2个fragment
	BindingVehicleFragment bindingVehicleFragment;
	RegisterBean registerBean;
	String vin;
	String plateNumber;

	// Data
	String account;
	String email;
	String smsCode;
	String password;
	String confirmPassword;
	String userId;
	String vehicleId;

	@Override
	public String getRegisterUserId() {
		return userId;
	}

	@Override
	public void setRegisterUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String getVehicleId() {
		return vehicleId;
	}

	@Override
	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	@Override
	public String getLoginName() {
		if (StringUtils2.isEmpty(account)) {
			account = MyApplication.getStatusHelper().userName;
		}
		return account;
	}

	public void setRegisterBean(RegisterBean registerBean) {
		this.registerBean = registerBean;
	}

	@Override
	public void onResultError(OFNetMessage message) {
	}

	@Override
	public String getSmsCode() {
		StringUtils2.isEmpty(smsCode);
		return smsCode;
	}

	@Override
	public void onFailure(OFNetMessage message) {
	}

	@Override
	public void setLoginName(String account) {
		this.account = account;
	}

	@Override
	public String getEmail() {
		StringUtils2.isEmpty(email);
		return email;
	}

	@Override
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	@Override
	public String getPassword() {
		StringUtils2.isEmpty(password);
		return password;
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		// The reply is cast to RegisterBean. Its VIN is stored for getVin, and the fragment at
		// pager position 1 is looked up again.
		RegisterBean registerBean = (RegisterBean) message.responsebean;
		setRegisterBean(registerBean);
		setVin(registerBean.detail.register.vin);
		vehicleInfoFragment = (VehicleInfoFragment) pagerAdapter.findFragmentByPosition(1);
	}

	@Override
	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String getConfirmPassword() {
		StringUtils2.isEmpty(confirmPassword);
		return confirmPassword;

	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public String getSource() {
		return loginAccount;
	}

	@Override
	public void setLicensePlateNo(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	@Override
	public String getLicensePlateNo() {
		return plateNumber;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_pager);
		setActionBarTitleRes(R.string.register_title);
		actionBar.hideCarButton();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt returns 0 when pagerItem is absent, so the pager then opens on the first
			// page.
			pagerItem = bundle.getInt("pagerItem");
			if (!StringUtils2.isEmpty(bundle.getString("login"))) {
				loginAccount = bundle.getString("login");
			}
		}

		pagerAdapter = new RegisterPagerAdapter(this, getSupportFragmentManager(), this);
		viewPager = (CustomViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(pagerItem);
		// Paging is disabled on the custom pager; the page shown is set through setCurrentItem.
		viewPager.setPagingEnabled(false);
		viewPager.setOnTouchListener(new RegisterTouchListener(this));
		viewPager.setOnPageChangeListener(new RegisterPageChangeListener(this));
	}

}
