/*
 * Shows a used car's details as a ten-row key/value list. onActivityCreated builds the adapter and
 * adds one row per label through fillLabels. It then asks the host activity for the car bean and,
 * when one exists, bindCarDetails writes each value into the row of the same position. Row
 * positions 0 to 9 follow the order of labels, so the two must change together.
 */
package com.tordalia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.adapter.KeyValueAdapter;
import com.tordalia.app.adapter.KeyValueItem;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.info.CarOptions;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.util.StringUtils2;
import com.tordalia.app.util.VehicleDetailCallback;

public class SecondHandCarDetailFragment extends BaseFragment {
	
	protected static com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	
	private ListView listView;
	
	private KeyValueAdapter adapter;
	
	private VehicleDetailCallback host;
	
	private SecondHandCarBean carBean;
	
	// 参数名称
	String[] labels = { "当前价格", "市场价格:", "上牌日期:", "已用年限:", "行驶里程:", "变速箱:",
			"驱动方式:", "内饰颜色:", "车辆产地:", "出厂日期:" };
	
	public static SecondHandCarDetailFragment newInstance() {
		SecondHandCarDetailFragment fragment = new SecondHandCarDetailFragment();
		return fragment;
	}
	
	// 添加参数名称
	private void fillLabels() {
		// Every row gets index 1 and key "基本信息", placing all ten rows under one group.
		for (int i = 0; i < labels.length; i++) {
			KeyValueItem item = new KeyValueItem(adapter);
			item.index = 1;
			item.key = "基本信息";
			item.leftText = labels[i];
			adapter.getItems().add(item);
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Fills rows by position; blank fields show "--", and some get a unit appended, e.g. a price
	 * of "12.5" becomes "12.5 万".
	 */
	public void bindCarDetails() {
		
		adapter.setItemValue(0,
				StringUtils2.isBlank(carBean.detail.price) ? "--" : carBean.detail.price + " 万");
		adapter.setItemValue(1, StringUtils2.isBlank(carBean.detail.marketPrice) ? "--"
				: carBean.detail.marketPrice + " 万");
		adapter.setItemValue(2,
				StringUtils2.isBlank(carBean.detail.licenseDate) ? "--" : carBean.detail.licenseDate);
		adapter.setItemValue(3,
				StringUtils2.isBlank(carBean.detail.age) ? "--" : carBean.detail.age + " 年");
		adapter.setItemValue(4, StringUtils2.isBlank(carBean.detail.distanceRun) ? "--"
				: carBean.detail.distanceRun + " 公里");
		
		String tmp = CarOptions.lookupLabel(carBean.detail.transmissionType,
				CarOptions.transmissionCodes, CarOptions.transmissionLabels);
		// An empty lookup result shows "未知" rather than "--".
		tmp = TextUtils.isEmpty(tmp) ? "未知" : tmp;
		adapter.setItemValue(5, tmp);
		
		// driveType must be a decimal index into CarOptions.driveTypeLabels, e.g. "1" selects
		// driveTypeLabels[1].
		adapter.setItemValue(
				6,
				StringUtils2.isBlank(carBean.detail.driveType) ? "--" : CarOptions.driveTypeLabels[Integer
						.parseInt(carBean.detail.driveType)]);
		adapter.setItemValue(7,
				StringUtils2.isBlank(carBean.detail.innerColor) ? "--" : carBean.detail.innerColor);
		adapter.setItemValue(8,
				StringUtils2.isBlank(carBean.detail.producingArea) ? "--" : carBean.detail.producingArea);
		adapter.setItemValue(9,
				StringUtils2.isBlank(carBean.detail.producingDate) ? "--" : carBean.detail.producingDate);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Found in the activity's layout, not via this fragment's own view.
		listView = (ListView) getActivity().findViewById(R.id.listview);
		adapter = new KeyValueAdapter(getActivity());
		listView.setAdapter(adapter);
		// 添加参数
		fillLabels();
		
		// The activity must implement VehicleDetailCallback or this cast fails.
		host = (VehicleDetailCallback) getActivity();
		carBean = host.getCarBean();
		// Without a car bean the rows keep their labels and get no values.
		if (carBean != null) {
			bindCarDetails();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.secondcardetail, container, false);
	}
	
}
