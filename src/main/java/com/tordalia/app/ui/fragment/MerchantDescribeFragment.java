/*
 * Shows the details of a service department for a merchant supplied by the hosting activity.
 * onActivityCreated looks up the text views, takes the merchant bean from the
 * VehicleDetailCallback host and, when one exists, calls loadDetail. loadDetail sends
 * serviceDeptDetail with the bean's deptId and source, and onSuccess copies name, note, address,
 * phone and type into the views or shows the server's note on failure.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.bean.ServiceDeptDetailBean;
import com.tordalia.app.util.VehicleDetailCallback;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseFragment;

public class MerchantDescribeFragment extends BaseFragment {
	
	private VehicleDetailCallback host;
	private SecondHandCarBean merchantBean;

	public static MerchantDescribeFragment newInstance() {
		return new MerchantDescribeFragment();
	}
	
	private TextView titleView,describeView,addressView,phoneView,typeView;

	@Override
	public void onResultError(OFNetMessage netMessage) {
		// Shows the server's resultNote text for a request the server rejected.
		Toast.makeText(getActivity(), netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
	}

	public void loadDetail() {
		requestNet("", "serviceDeptDetail");
		requestNetWithClass("serviceDeptDetail",
				PackagePostData.serviceDeptDetail(merchantBean.detail.deptId, merchantBean.detail.source),
				ServiceDeptDetailBean.class);
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		// Every successful reply here is cast to ServiceDeptDetailBean, since serviceDeptDetail is
		// the only request this fragment sends.
		ServiceDeptDetailBean responsebean = (ServiceDeptDetailBean) netMessage.responsebean;
		// Only a result of 0 fills the views; any other result shows resultNote and leaves them as
		// they were.
		if (responsebean.result == 0) {
			
			titleView.setText(responsebean.detail.deptName);
			describeView.setText(responsebean.detail.note);
			addressView.setText(responsebean.detail.address);
			phoneView.setText(responsebean.detail.contactPhone);
			typeView.setText(responsebean.detail.type);
		} else {
			Toast.makeText(getActivity(), responsebean.resultNote, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The views are searched for in the activity's whole view hierarchy rather than in the
		// fragment's own inflated view.
		titleView = (TextView) getActivity().findViewById(R.id.title);
		describeView = (TextView) getActivity().findViewById(R.id.merchantdescribe);
		addressView = (TextView) getActivity().findViewById(R.id.addr);
		phoneView = (TextView) getActivity().findViewById(R.id.phone);
		typeView = (TextView) getActivity().findViewById(R.id.type);
		
		host = (VehicleDetailCallback) getActivity();
		merchantBean = host.getCarBean();
		// Without a merchant bean no request is sent and the views keep their layout defaults.
		if (merchantBean != null) {
			loadDetail();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.merchantdescribe, container, false);
		return view;
	}
}
