/*
 * Two-level picker for vehicle models: an indexed brand list, and a sticky-header list of the
 * series for one brand, inside a view that switches between an actions pane and a content pane.
 * onCreate shows the actions pane and requests brands at once. The package-private
 * requestProductInfo fetches the series for a given brand id. Both requests resolve the vsp id the
 * same way and show a loading footer. onSuccess routes each response by its request name, hides
 * the matching footer and rebuilds that adapter's list. Loading series switches the view to its
 * content pane.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.BrandIndexAdapter;
import com.tordalia.app.adapter.SeriesAdapter;
import com.tordalia.app.bean.VehicleBrandInfoBean;
import com.tordalia.app.bean.VehicleBrandInfoBean.BrandInfo;
import com.tordalia.app.bean.VehicleProductInfoV2Bean;
import com.tordalia.app.bean.VehicleProductInfoV2Bean.SeriesInfo;
import com.tordalia.app.info.BrandItem;
import com.tordalia.app.info.Series;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.xthird.actioncontent.ActionsContentView;
import com.tordalia.oxygen.xthird.indexsticklist.IndexerHeadersListView;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.util.ArrayList;

/**
 * 车型详情二级菜单
 */
public class VehicleTypeListActivity extends BaseActivtiy {

	/**
	 * Loading footers, shown when a request starts and hidden in onSuccess when its response
	 * arrives.
	 */
	private View seriesFootView;
	private View brandFootView;

	BrandIndexAdapter brandAdapter;
	SeriesAdapter seriesAdapter;
	private IndexerHeadersListView brandListView;
	private StickyListHeadersListView seriesListView;
	private ActionsContentView actionsView;

	String currentBrandId;

	private void requestBrandInfo() {
		// 正在加载品牌 提示用户
		brandFootView.setVisibility(View.VISIBLE);
		// The vsp id comes from the current car info when there is one. It falls back to the
		// status helper's id when there is no car info or the car's id is the empty string.
		String vspId = "";
		if (MyApplication.getCarInfo() == null) {
			vspId = MyApplication.getStatusHelper().vspId;
		} else {
			vspId = MyApplication.getCarInfo().vspId;
		}
		if ("".equals(vspId)) {
			vspId = MyApplication.getStatusHelper().vspId;
		}
		requestNet("getBrandInfoV2", PackagePostData.getBrandInfoV2(vspId, ""), VehicleBrandInfoBean.class);
	}

	private void loadBrands(OFBaseBean responseBean) {
		VehicleBrandInfoBean bean = (VehicleBrandInfoBean) responseBean;

		ArrayList<BrandInfo> brandList = bean.detail.brandList;
		// The brand list is cleared before refilling, so each response replaces the earlier
		// brands.
		brandAdapter.getBrands().clear();
		for (int i = 0; i < brandList.size(); i++) {
			BrandInfo brandInfo = brandList.get(i);
			BrandItem brandItem = new BrandItem();
			brandItem.id = brandInfo.id;
			brandItem.name = brandInfo.name;
			// The logo URL is built by putting the location helper's xmppUrl in front of the
			// brand's logo path.
			brandItem.logoUrl = MyApplication.getLocationHelper().xmppUrl + brandInfo.logoPath;
			brandItem.sortTag = brandInfo.sortTag;
			// A blank or "0" sort tag becomes "#": " 0 " trims to "0" and is replaced. sortTag
			// must be non-null here.
			if (brandItem.sortTag.trim().equals("") || brandItem.sortTag.trim().equals("0")) {
				brandItem.sortTag = "#";
			}

			brandAdapter.getBrands().add(brandItem);
		}
		brandAdapter.notifyDataSetChanged();
	}

	private void loadSeries(OFBaseBean responseBean) {
		VehicleProductInfoV2Bean vehicleProductInfoBean = (VehicleProductInfoV2Bean) responseBean;
		ArrayList<SeriesInfo> productList = vehicleProductInfoBean.detail.productList;

		seriesAdapter.getSeriesList().clear();

		// Group ids start at 1 and rise by one each time a non-empty parentName differs from the
		// previous one.
		String currentGroup = "";
		long groupId = 1;
		for (int i = 0; i < productList.size(); i++) {
			SeriesInfo seriesInfo = productList.get(i);
			Series series = new Series();
			series.id = seriesInfo.id;
			series.name = seriesInfo.name;
			series.parentName = seriesInfo.parentName;
			series.priceRange = seriesInfo.priceRange;
			series.imageUrl = seriesInfo.imageUrl;
			series.galleryCount = seriesInfo.galleryCount;
			series.level = seriesInfo.level;
			series.displacementList = seriesInfo.displacementList;
			// Parents A, A, empty, B, A give ids 2, 2, 2, 3, 4. An empty parent keeps the current
			// group, and a parent that returns after another opens a new group. A leading empty
			// parent keeps id 1.
			if (!TextUtils.isEmpty(series.parentName) && !series.parentName.equals(currentGroup)) {
				currentGroup = series.parentName;
				groupId += 1;
			}

			series.setGroupId(groupId);
			seriesAdapter.getSeriesList().add(series);
		}

		seriesAdapter.notifyDataSetChanged();
		// After a rebuild the list returns to the first series, but the selection is skipped when
		// the list is empty.
		if (seriesAdapter.getCount() > 0) {
			seriesListView.setSelection(0);
		}

		// The content pane is shown even when the brand has no series.
		actionsView.showContent();
	}

	/**
	 * Shows the series footer and requests the product list for brandId, with the same vsp id
	 * fallback as requestBrandInfo.
	 */
	void requestProductInfo(String brandId) {
		seriesFootView.setVisibility(View.VISIBLE);
		String vspId = "";
		if (MyApplication.getCarInfo() == null) {
			vspId = MyApplication.getStatusHelper().vspId;
		} else {
			vspId = MyApplication.getCarInfo().vspId;
		}
		if ("".equals(vspId)) {
			vspId = MyApplication.getStatusHelper().vspId;
		}
		requestNet("vehicleProductInfoV2", PackagePostData.vehicleProductInfoV2(brandId, vspId), VehicleProductInfoV2Bean.class);
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {

		super.onSuccess(netMessage);
		// super.onSuccess runs first. A request name matching neither branch leaves both footers
		// and lists as they are.
		if (netMessage.threadName.equals("getBrandInfoV2")) {
			brandFootView.setVisibility(View.GONE);
			loadBrands(netMessage.responsebean);
		} else if (netMessage.threadName.equals("vehicleProductInfoV2")) {
			seriesFootView.setVisibility(View.GONE);
			loadSeries(netMessage.responsebean);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vehicletypeview);

		setCustomButton();
		this.setActionBarTitleRes(R.string.salemodels_4s);
		actionBar.refreshCars();

		actionsView = (ActionsContentView) this.findViewById(R.id.actionsContentView);
		actionsView.showActions();

		brandListView = (IndexerHeadersListView) this.findViewById(R.id.indexertypelist);
		brandFootView = this.findViewById(R.id.indexerfootview);
		// Both footers start hidden; requestBrandInfo shows the brand footer straight away.
		brandFootView.setVisibility(View.GONE);
		brandAdapter = new BrandIndexAdapter(this);
		brandListView.setAdapter(brandAdapter);
		brandListView.setFastScrollEnabled(true);
		brandListView.setOnItemClickListener(new BrandItemClickListener(this));

		// Brands are requested before the series views are looked up; requestBrandInfo only
		// touches brandFootView, which is already set.
		requestBrandInfo();

		seriesListView = (StickyListHeadersListView) findViewById(R.id.vehicleserieslist);

		seriesFootView = this.findViewById(R.id.seriesfootview);
		seriesFootView.setVisibility(View.GONE);
		seriesAdapter = new SeriesAdapter(this);
		seriesListView.setAdapter(seriesAdapter);
		seriesListView.setOnItemClickListener(new SeriesItemClickListener(this));

	}
}
