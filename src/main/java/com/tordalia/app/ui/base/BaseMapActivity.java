/*
 * Base activity for screens built on the Baidu map SDK's MapActivity. setContentView starts the
 * application-wide BMapManager, creating and initialising it on first use, and binds the action
 * bar. setupMapView or findCoverLayout then attaches a my-location overlay and a controller.
 * onResume and onPause switch location, compass and the map manager on and off around the visible
 * time. It also carries the same request, toast and action-bar helpers as BaseActivtiy, plus a
 * navigation hand-off and zoomToPoints for fitting a set of points.
 */
package com.tordalia.app.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MyLocationOverlay;
import com.tordalia.app.AppManager;
import com.tordalia.app.MapGeneralListener;
import com.tordalia.app.MyApplication;
import com.tordalia.app.map.MyMapCoverLayout;
import com.tordalia.app.map.MyMapView;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.ui.activity.MainActivity;
import com.tordalia.app.ui.widget.OFActionBar;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BaseMapActivity extends MapActivity implements NetResultCallback {

	public OFActionBar actionBar;
	public MyMapView mapView;
	public MapController mapController;
	
	protected String className = getClass().getSimpleName();
	/**
	 * Null until setupMapView receives a non-null map view; onPause and onResume use it only when
	 * mapView is set.
	 */
	public MyLocationOverlay locationOverlay = null;
	/**
	 * Set by setMenuButton; when true, key-ups go to a MainActivity parent.
	 */
	private boolean forwardKeys;
	@Override
	public void onCancelled(String key) {
		
	}

	@Override
	public void onResultError(OFNetMessage ofNetMessage) {
		// Uses the response bean's result note when present, otherwise the raw JSON result's.
		if (ofNetMessage.responsebean != null) {
			Toast.makeText(this, ofNetMessage.responsebean.resultNote, Toast.LENGTH_LONG).show();;
		} else {
			Toast.makeText(this, ofNetMessage.rjson.resultNote, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Created in onCreate with this activity as context and callback.
	 */
	NetTaskManager netHelper;
	/**
	 * Starts an intent for driving directions between the two coordinates; on any failure, shows
	 * an install toast and opens a download page in the browser.
	 */
	final void openBaiduNavigation(double startLat, double startLng, double endLat, double endLng) {
		try {
			Intent intent = Intent.getIntent("intent://map/direction?" + "origin=latlng:" + startLat + "," + startLng
					+ "|name:我的位置&destination=latlng:" + endLat + "," + endLng + "|name:车的位置" + "&&mode=driving#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
			startActivity(intent); // 启动百度地图导航，车的位置即是终点
		} catch (Exception e) {
            Toast.makeText(this, R.string.install_baiduapk, Toast.LENGTH_LONG).show();;
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("http://as.baidu.com/a/item?docid=2947238&f=web_alad_6");
			intent.setData(content_url);
			startActivity(intent);
			e.printStackTrace();
		}
	}

	public void requestNet(String key, String tag, Class<?> valueParserClass) {
		netHelper.postDefault(key, tag, valueParserClass);
	}

	@SuppressWarnings("unchecked")
	protected <E extends View> E findView(int resId) {
		return (E) findViewById(resId);
	}

	public void showBaiduNaviDialog(final double lat, final double lon) {
		ConfirmDialog confirmDialog = new ConfirmDialog(this);
		confirmDialog.setTitle(R.string.remind);
		confirmDialog.setMessage(R.string.is_use_baidunagi);
		confirmDialog.setConfirmListener(new BaiduMapRouteListener(this, lat, lon));

		confirmDialog.show();
	}

	public void addActionButton(int resid, View.OnClickListener listener) {
		if (actionBar != null) {
			actionBar.setLeftButton(resid, listener);
		}
	}

	/**
	 * The location overlay goes in at index 0, below overlays added later; with a null view
	 * nothing else is set and mapController stays null.
	 */
	protected void setupMapView(MyMapView mapView) {
		this.mapView = mapView;
		if (this.mapView != null) {
			this.mapView.setBuiltInZoomControls(false);
			this.mapView.setDrawOverlayWhenZooming(true);
			this.locationOverlay = new MyLocationOverlay(this, this.mapView);
			this.mapView.getOverlays().add(0, this.locationOverlay);
			this.mapController = this.mapView.getController();
		}
	};

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Finds the bounding box of the points in microdegrees, centres on its midpoint and zooms to
	 * its span plus one sixth on each axis. Example: latitudes 30000000 and 30600000 give a centre
	 * latitude of 30300000 and a span of 600000 + 100000 = 700000. An empty list centres on 0,0
	 * and asks for spans of 210000000 by 420000000.
	 */
	public void zoomToPoints(ArrayList<GeoPoint> list) {
		// Each start value is the far end of the valid range in the opposite direction, so the
		// first point replaces all four.
		int hight = -90000000;
		int lowi = 180000000;
		int lowj = 90000000;
		int hightj = -180000000;
		for (GeoPoint geoPoint : list) {
			hight = Math.max(hight, geoPoint.getLatitudeE6());
			lowi = Math.min(lowi, geoPoint.getLongitudeE6());
			lowj = Math.min(lowj, geoPoint.getLatitudeE6());
			hightj = Math.max(hightj, geoPoint.getLongitudeE6());
		}

		// Sums stay within int range, since coordinates are bounded by 180000000 in size.
		GeoPoint centerPoint = new GeoPoint((hight + lowj) / 2, (lowi + hightj) / 2);

		// 跨度各加六分之一作为边距
		int hightdata_i = Math.abs(hight - lowj);
		int addi = Math.abs(hight - lowj) / 6;
		int span_i = hightdata_i + addi;

		int hightdata_j = Math.abs(hightj - lowi);
		int addj = Math.abs(hightj - lowi) / 6;
		int span_j = hightdata_j + addj;
		// Without a controller the box is computed but the map does not move.
		if (mapController != null) {
			mapController.setCenter(centerPoint);
			mapController.zoomToSpan(span_i, span_j);
		}
	}

	/**
	 * Expects the cover layout id to exist; also wires its position button to a refresh listener.
	 */
	protected MyMapCoverLayout findCoverLayout(int resid) {
		MyMapCoverLayout mapCoverLayout = (MyMapCoverLayout) findViewById(resid);
		setupMapView(mapCoverLayout.getMapView());
		mapCoverLayout.getPositionMeButton().setOnClickListener(new BaseMapRefreshListener(this));

		return mapCoverLayout;
	}

	public void setSecondaryButton(int resid, View.OnClickListener listener) {
		if (actionBar != null) {
			actionBar.setRightText(resid, listener);
		}
	}

	@Override
	public void onFailure(OFNetMessage ofNetMessage) {
		Toast.makeText(this, ofNetMessage.errors, Toast.LENGTH_LONG).show();
	}

	public void setActionBarTitle(String title) {
		if (actionBar != null) {
			actionBar.setTitle(title);
		}
	}

	public void setActionBarTitleRes(int resid) {
		if (actionBar != null) {
			actionBar.setTitle(resid);
		}
	}

	@Override
	public void onFinish(OFNetMessage ofNetMessage) {
		dismissLoadingDialog();
	}

	public void cancelRequest(String key) {
		netHelper.cancelByTag(key);
	}

	@Override
	public void onSuccess(OFNetMessage ofNetMessage) {

	}

	public void setBackButton() {
		addActionButton(R.drawable.cxz_common_navi_button_back, new BaseMapBackListener(this));
	}

	public void setMenuButton() {
		forwardKeys = true;
		addActionButton(R.drawable.cxz_common_navi_button_menu, new BaseMapMainTabListener(this));
	}

	public void dismissLoadingDialog() {
		netHelper.dismissLoading();
	}

	/**
	 * Animates to the overlay's last fix; does nothing before the first fix or before
	 * setupMapView.
	 */
	public void moveToMyLocation() {

		if (this.locationOverlay != null) {
			GeoPoint myLocation = locationOverlay.getMyLocation();
			if (myLocation != null)
				mapController.animateTo(myLocation);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		netHelper = new NetTaskManager(this, this);
	}

	@Override
	protected void onDestroy() {
		netHelper.cancelAll();
		if (actionBar != null) {
			actionBar.unregisterCarReceiver();
		}
		AppManager.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (forwardKeys && getParent() instanceof MainActivity) {
			((MainActivity) getParent()).onKeyUp(keyCode, event);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Only when a map view was set up: turns off location and compass and stops the shared map
		// manager before the activity pauses.
		if (this.mapView != null) {
			MyApplication app = (MyApplication) getApplication();
			this.locationOverlay.disableMyLocation();
			this.locationOverlay.disableCompass();
			app.mapManager.stop();
		}
		super.onPause();
		MobclickAgent.onPause(this);
		if (actionBar != null) {
			actionBar.setFolderOpen(false);
		}
	}

	@Override
	protected void onResume() {

		// Mirrors onPause, restarting location, compass and the map manager before super.onResume
		// runs.
		if (this.mapView != null) {
			MyApplication app = (MyApplication) getApplication();
			this.locationOverlay.enableMyLocation();
			this.locationOverlay.enableCompass();
			app.mapManager.start();
		}
		if (actionBar != null) {
			if (this instanceof OnCarSelectedListener) {
				actionBar.refreshCars();
			}

			if (actionBar.isFolderOpen()) {
				if (MyApplication.getCarInfo() != null) {
					actionBar.getCarChangeListener().onCarSelected(MyApplication.getCarInfo());
				}

				actionBar.setFolderOpen(false);
			}
		}
		super.onResume();

		MobclickAgent.onResume(this);
	}

	/**
	 * Registers with AppManager and starts the shared BMapManager, creating it and initialising it
	 * with the app's signature on first use, before initMapActivity uses it.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		AppManager.getInstance().register(this);
		MyApplication app = (MyApplication) getApplication();
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			app.mapManager.init(app.signature, new MapGeneralListener());
		}
		app.mapManager.start();
		// 如果使用地图SDK，请初始化地图Activity
		super.initMapActivity(app.mapManager);
		actionBar = (OFActionBar) findViewById(R.id.actionbar);
		// Requires the layout to contain R.id.actionbar, since the result is used without a null
		// check.
		setBackButton();
		actionBar.setCarChangeListener(null);

	}

}
