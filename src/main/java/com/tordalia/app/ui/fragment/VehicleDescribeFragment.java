/*
 * Shows the free-text description of the car supplied by the host activity, which must implement
 * VehicleDetailCallback; nothing is set when the host has no car bean.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.util.VehicleDetailCallback;

public class VehicleDescribeFragment extends BaseFragment {
	
	private TextView describeView;
	
	private VehicleDetailCallback host;
	
	private SecondHandCarBean carBean;
	
	public static VehicleDescribeFragment newInstance() {
		VehicleDescribeFragment fragment = new VehicleDescribeFragment();
		return fragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Searched for in the activity's layout rather than in the fragment's own inflated view.
		describeView = (TextView) getActivity().findViewById(R.id.vehicledescribe);
		host = (VehicleDetailCallback) getActivity();
		carBean = host.getCarBean();
		if (carBean != null) {
			describeView.setText(carBean.detail.vehicleDesc);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.vehicledescribe, container, false);
	}
}
