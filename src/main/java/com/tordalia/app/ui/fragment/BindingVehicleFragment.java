/*
 * Lets the user type or scan a plate number and bind it to the vehicle id supplied by the hosting
 * VehicleActivityHost. onActivityCreated wires the skip, bind and barcode buttons to listener
 * objects and posts a runnable on the plate label. bindVehicle sends the bindDeviceVehicle
 * request, and the reply arrives in onSuccess or onResultError. On success the screen either hands
 * the login name and password back to its caller or opens LoginActivity, depending on the source
 * the host reports.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.util.VehicleActivityHost;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.LoginActivity;
import com.tordalia.app.ui.activity.RegisterActivity;
import com.tordalia.app.ui.base.BaseFragment;

public class BindingVehicleFragment extends BaseFragment {

	public static BindingVehicleFragment newInstance() {
		return new BindingVehicleFragment();
	}

	TextView lpnoText;
	private TextView explainText;
	EditText plateEdit;
	private Button skipButton;
	VehicleActivityHost host;
	private Button bindButton;
	private Button barcodeButton;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Kept as a field because onSuccess reads the source and credentials from the host after
		// the request returns.
		host = (VehicleActivityHost) getActivity();
		// Posting queues the runnable on the label's message loop instead of running it inside
		// this lifecycle callback.
		lpnoText.post(new VehicleTextRunnable(this));
		skipButton.setOnClickListener(new LoginConfirmListener(this));
		bindButton.setOnClickListener(new BindingSubmitClickListener(this));
		barcodeButton.setOnClickListener(new BindingScanClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a scan result with request code 100 and RESULT_OK is handled; the SCAN_RESULT extra
		// replaces the plate field, and any other result leaves the field untouched.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			String barcode = data.getStringExtra("SCAN_RESULT");
			plateEdit.setText(barcode);
		}
	}

	public void bindVehicle() {
		// The plate is read from the edit field at call time, and the vehicle id comes from the
		// host activity.
		VehicleActivityHost host = (VehicleActivityHost) getActivity();
		requestNet("", "bindDeviceVehicle");
		requestNetWithClass("bindDeviceVehicle",
				PackagePostData.bindDeviceVehicle(plateEdit.getText().toString(), host.getVehicleId()),
				OFBaseBean.class);
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		// A result of 0 means the bind succeeded; any other result is not handled in this method.
		if (netMessage.responsebean.result == 0) {
			Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
			// When the host's source differs from RegisterActivity.loginActivityClass, the cached
			// car info is flagged as bound and the credentials go back to the caller through
			// setResult before finishing. Otherwise LoginActivity is started and this activity is
			// not finished.
			if (!RegisterActivity.loginActivityClass.equals(host.getSource())) {
				// The bound flag is skipped when no car info is cached.
				if (MyApplication.getCarInfo() != null) {
					MyApplication.getCarInfo().isBind = 1;
				}
				Intent intent = new Intent();
				intent.putExtra("loginName", host.getLoginName());
				intent.putExtra("passWord", host.getPassword());
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
			}else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bindingvehicle, container, false);
		plateEdit = (EditText) view.findViewById(R.id.et_verificationcode);
		skipButton = (Button) view.findViewById(R.id.btn_skip);
		lpnoText = (TextView) view.findViewById(R.id.lpno);
		explainText = (TextView) view.findViewById(R.id.explain);
		bindButton = (Button) view.findViewById(R.id.btn_binding);
		barcodeButton = (Button) view.findViewById(R.id.btn_barcode);
		return view;
	}

	@Override
	public void onResultError(OFNetMessage netMessage) {
		// Shows the server's resultNote text for a request the server rejected.
		Toast.makeText(getActivity(), netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
	}
}
