/*
 * Shows the chosen vehicle on an AMap map and keeps its position and its public and hidden flags
 * in step with the server. onCreate wires the views and an OverlayLayer for the marker; onResume
 * and onCarSelected both redraw the marker, restart a task that repeats every 15 seconds and sync
 * the toggles from BDCarInfo. Network replies are routed by thread name through onSuccess,
 * onResultError and onFailure. Track replies go to TrackInfoUpdater through a Handler.
 * State-change replies either store the new flag in BDCarInfo and the app-wide car list, or flip
 * the toggle back. The suppressToggle and animating flags are shared between those callbacks and
 * onCheckedChanged and onSuccess.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.amap.api.maps.model.Marker;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.ServiceObjsRealTrackBean;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.map.a.OverlayLayer;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseAMapActivity;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.app.util.ButtonStyler;
import com.tordalia.app.util.NumberUtils;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.widget.OutSlidingDrawer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles view clicks, changes on the public and hidden toggles, and car choices reported by the
 * action bar.
 */
public class CarFormeMapActivity extends BaseAMapActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnCarSelectedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycarmap);
		initMap();
		setAnimateCamera(true);
		getAMap().setMyLocationEnabled(true);
		BDCarInfo = MyApplication.getCarInfo();
		// The int casts drop the fractions, so a coordinate such as 0.7 counts as zero in the
		// check below.
		int latitude = (int) BDCarInfo.latitude;
		int longitude = (int) BDCarInfo.longitude;
		// A bound car with no known position makes the map follow the device location instead. An
		// unbound car gets a fixed centre at zoom 1.0.
		if (BDCarInfo.isBinded()) {
			if (latitude == 0 && longitude == 0) {
				setFollowLocation(true);
			}
		} else {
			// 未绑定车时显示大范围地图
			moveToLocationWithZoom(34.741612, 103.710938, 1.0f);
		}
		setActionBarTitleRes(R.string.main_position);
		actionBar.setCarChangeListener(this);
		// The car-change listener is registered before refreshCars, so a selection that
		// refreshCars reports can reach onCarSelected.
		actionBar.refreshCars();
		// poi查询按钮
		setRightTextButton(R.string.main_poi, new FormeMapPoiSearchClickListener(this));
		slidingDrawer = (OutSlidingDrawer) findViewById(R.id.slidingdraw);
		slidingDrawer.findViewById(R.id.slidecontentlayout).setOnTouchListener(new FormeMapTouchListener(this));
		// 导航按钮
		navigationButton = findViewById(R.id.btn_navigation);
		navigationButton.setOnClickListener(this);
		carHistoryButton = findViewById(R.id.btn_carhistory);
		carHistoryButton.setOnClickListener(this);
		lpnoText = (TextView) findViewById(R.id.txt_carlpno);
		lpnoText.setText(BDCarInfo.getLpnoName());
		speedText = (TextView) findViewById(R.id.txt_speed);
		timeText = (TextView) findViewById(R.id.txt_time);

		// 车显示状态
		publicToggle = (ToggleButton) findViewById(R.id.toogle_publiccar);
		hideToggle = (ToggleButton) findViewById(R.id.toogle_hidelocation);
		publicToggle.setOnCheckedChangeListener(this);
		hideToggle.setOnCheckedChangeListener(this);
		positionCarButton = (Button) findViewById(R.id.btn_positioncar);
		positionMeButton = (Button) findViewById(R.id.btn_positionme);
		positionMeButton.setOnClickListener(this);
		positionCarButton.setOnClickListener(this);

		carStatusText = (TextView) findViewById(R.id.carStatus);
		publicStatusText = (TextView) findViewById(R.id.carPublicStatus);
		hideStatusText = (TextView) findViewById(R.id.carHideStatus);

		// 菜单按钮
		initMenuButtons();

		mapManager = new OverlayLayer();
		// Timer(true) runs on a daemon thread, so the timer does not keep the process alive, and
		// its tasks run off the UI thread.
		timer = new Timer(true);

		actionBar.setFolderListener(new FormeMapToggleListener(this));
		findViewById(R.id.contentLayout).setOnTouchListener(new FormeMapAutoHideTouchListener(this));
	}

	private void initMenuButtons() {
		fuelCountButton = (Button) findViewById(R.id.fuelcount);
		conditionButton = (Button) findViewById(R.id.carcondition);
		tripButton = (Button) findViewById(R.id.carhistory);
		filesButton = (Button) findViewById(R.id.carfiles);
		fuelCountButton.setOnClickListener(this);
		conditionButton.setOnClickListener(this);
		tripButton.setOnClickListener(this);
		filesButton.setOnClickListener(this);
		ButtonStyler.getInstance(this).setPressedBackground(fuelCountButton, R.drawable.cxz_mycar_menu_fuel_consumption_statistics,
				R.drawable.cxz_mycar_menu_hl);
		ButtonStyler.getInstance(this).setPressedBackground(conditionButton, R.drawable.cxz_mycar_menu_real_time_condition, R.drawable.cxz_mycar_menu_hl);
		ButtonStyler.getInstance(this).setPressedBackground(tripButton, R.drawable.cxz_mycar_menu_vehicle_history, R.drawable.cxz_mycar_menu_hl);
		ButtonStyler.getInstance(this).setPressedBackground(filesButton, R.drawable.cxz_mycar_menu_vehicle_file, R.drawable.cxz_mycar_menu_hl);
	}

	// 发送车隐身状态请求
	private void sendInvisibleState(boolean checked) {
		requestNetWithKey("", "transformVehicleInvisibleState");
		// The server takes the hidden state as the string "1" or "0".
		String state = checked ? "1" : "0";
		// The checked flag is passed as extra data and comes back as message.object, which
		// onSuccess casts to Boolean and stores.
		requestNetWithData("transformVehicleInvisibleState", PackagePostData.transformVehicleInvisibleState(BDCarInfo.objId, state),
				null, checked);
	}

	/**
	 * Turning the car public goes through the public-info dialog. Turning it off comes from
	 * onCheckedChanged with an empty info string.
	 */
	void sendPublicState(boolean checked, String info) {
		requestNetWithKey("", "transformVehiclePublicState");
		requestNetWithData("transformVehiclePublicState", PackagePostData.transformVehiclePublicState(BDCarInfo.objId, checked, info),
				null, checked);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the task is cancelled. A cancelled TimerTask cannot be scheduled again, so
		// startTimer always builds a new one and reuses the same timer.
		if (timer != null && timerTask != null) {
			timerTask.cancel();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		actionBar.getFolderView().setVisibility(View.GONE);
		// Redraws the car, restarts the repeating task, and stores the coordinates that the
		// navigation button will use.
		if (BDCarInfo != null) {
			refreshCarOnMap();
			startTimer();
			lastLatitude = BDCarInfo.latitude;
			lastLongitude = BDCarInfo.longitude;
			updateToggleStates();
		}
	}

	/**
	 * Created while the activity is built, so it posts to that thread's looper.
	 * openBaiduNavigation posts the MarkerAnimator through it.
	 */
	Handler handler = new Handler();

	final void requestRealTrack() {
		if (BDCarInfo != null) {
			// Cancels any pending track request first, so at most one "serviceObjsRealTrack"
			// request is outstanding.
			cancelRequest("serviceObjsRealTrack");
			requestNet("serviceObjsRealTrack", PackagePostData.serviceObjsRealTrack(BDCarInfo.objId),
					ServiceObjsRealTrackBean.class);
		}
	}

	private void startTimer() {
		if (timer != null && timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new FormeMapHideTask(this);
		// With a delay of 0 and a period of 15000 ms, the task runs at once and then every 15
		// seconds until onPause or the next startTimer.
		timer.schedule(timerTask, 0, 15000);
	}

	final void refreshCarOnMap() {
		if (BDCarInfo != null) {
			// All markers are cleared first, so switching cars leaves no marker from the previous
			// car behind.
			clearMarkers(mapManager);
			// An existsContract of "0" shows the error and draws no marker at all.
			if ("0".equals(BDCarInfo.existsContract)) {
				showNoContractError();
			} else {
				OverlayItem item;
				// An onlineStatus of 0 gets the disabled car icon. Any other value gets the normal
				// icon.
				if (BDCarInfo.onlineStatus == 0) {
					item = OverlayItem.create(BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car_disable),
							BDCarInfo.latitude, BDCarInfo.longitude);
				} else {
					item = OverlayItem.create(BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car),
							BDCarInfo.latitude, BDCarInfo.longitude);
				}
				item.setRotation(BDCarInfo.direction);
				// The marker is stored under objId, which is the key openBaiduNavigation uses to
				// look it up again.
				mapManager.putItem(BDCarInfo.objId, item);
				drawRoute(mapManager);
				// The camera moves only when both coordinates are non-zero, so a car at (0, 116.4)
				// stays off-centre. Unlike the int check in onCreate, 0.5 counts as a position
				// here.
				if (Double.compare(BDCarInfo.latitude, 0) != 0 && Double.compare(BDCarInfo.longitude, 0) != 0) {
					moveToLocationWithZoom(BDCarInfo.latitude, BDCarInfo.longitude, MyApplication.defaultZoom);
				}
			}
		}

	}

	/**
	 * The car currently on screen. onCarSelected replaces it, and successful state changes modify
	 * it in place.
	 */
	CarInfo BDCarInfo;
	/**
	 * Start point for navigation, copied from BDCarInfo on resume and on car selection.
	 */
	double lastLatitude;
	double lastLongitude;
	TextView speedText;
	TextView timeText;

	TextView carStatusText;
	TextView publicStatusText;
	TextView hideStatusText;

	Timer timer;
	TimerTask timerTask;

	Button fuelCountButton;
	Button conditionButton;
	Button tripButton;
	Button filesButton;
	Button positionMeButton;
	Button positionCarButton;
	ToggleButton publicToggle;
	ToggleButton hideToggle;
	/**
	 * Set only after showPublicInfoDialog has shown the dialog, so it is null before that.
	 */
	MyEditText publicInfoEdit;

	View navigationButton;

	View carHistoryButton;

	TextView lpnoText;

	OutSlidingDrawer slidingDrawer;

	/** 覆盖物图层管理器 */
	OverlayLayer mapManager;

	private void showNoContractError() {
		Toast.makeText(this, R.string.error_map_service, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Confirming goes to SearchClickListener and cancelling goes to ToggleCheckClickListener. The
	 * edit box is looked up in the dialog's body layout after show().
	 */
	private void showPublicInfoDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setBodyLayout(R.layout.mycarmapforpublic);
		dialog.setTitle(R.string.input_public_info);
		dialog.setConfirmListener(new SearchClickListener(this));
		dialog.setCancelListener(new ToggleCheckClickListener(this));
		dialog.show();
		publicInfoEdit = (MyEditText) dialog.findViewById(R.id.et_publicinfo);
	}

	@Override
	public void onClick(View v) {
		// Navigation uses the stored lastLatitude and lastLongitude rather than BDCarInfo's
		// current coordinates.
		if (v.equals(navigationButton)) {
			if ("0".equals(BDCarInfo.existsContract)) {
				showNoContractError();
			} else {
				confirmBaiduNavigation(lastLatitude, lastLongitude);
			}
		} else if (v.equals(carHistoryButton)) {
			startActivity(new Intent(this, CarHistoryListActivity.class));
		} else if (v.equals(positionCarButton)) {
			if ("0".equals(BDCarInfo.existsContract)) {
				showNoContractError();
			} else if (Double.compare(BDCarInfo.latitude, 0) != 0 && Double.compare(BDCarInfo.longitude, 0) != 0) {
				moveToLocation(BDCarInfo.latitude, BDCarInfo.longitude);
			} else {
				Toast.makeText(this, R.string.car_no_position, Toast.LENGTH_LONG).show();
			}
		} else if (v.equals(positionMeButton)) {
			moveToCurrentLocation();
		} else if (v == fuelCountButton) {
			// 燃油统计
			startActivity(new Intent(this, StatisticsChartActivity.class));

		} else if (v == conditionButton) {
			if ("0".equals(BDCarInfo.existsContract)) {
				showNoContractError();
			} else {
				startActivity(new Intent(this, RealConditionAcitivity.class));
			}
		} else if (v == tripButton) {
			startActivity(new Intent(this, BusinessHistoryListActivity.class));
		} else if (v == filesButton) {
			startActivity(new Intent(this, MyVehicleDetailActivity.class));
		}
	}

	public void updateToggleStates() {
		// A value of 1 checks the toggle and any other value unchecks it. Because the toggles then
		// match BDCarInfo, the onCheckedChanged calls this triggers send no request.
		publicToggle.setChecked(BDCarInfo.ispublic == 1);
		hideToggle.setChecked(BDCarInfo.invisibleStatus == 1);
	}

	// 车标记从起点移动到终点的动画
	public void openBaiduNavigation(double latitude, double longtitude, double carLatitude, double carLongtitude) {
		// The item's tag is the map Marker that the animator moves. The animator gets start values
		// and deltas: going from (30.0, 120.0) to (30.1, 120.2) passes a longitude delta of 0.2
		// and a latitude delta of 0.1.
		final OverlayItem item = mapManager.getItems().get(BDCarInfo.objId);
		final long startTime = SystemClock.uptimeMillis();
		final Marker marker = (Marker) item.getTag();
		AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
		// Set before the first frame is posted, so onSuccess ignores track updates that would move
		// the marker during the animation.
		animating = true;
		Log.i("anim", "start : " + latitude + "," + longtitude + "," + carLatitude + "," + carLongtitude + ",");
		handler.post(new MarkerAnimator(this, startTime, interpolator, longtitude, carLongtitude - longtitude,
				latitude, carLatitude - latitude, marker));
	}

	@Override
	public void onCarSelected(CarInfo info) {
		BDCarInfo = info;
		lpnoText.setText(BDCarInfo.getLpnoName());
		// Speed and time are cleared because they belong to the previously selected car.
		speedText.setText("");
		timeText.setText("");
		refreshCarOnMap();
		startTimer();
		lastLatitude = BDCarInfo.latitude;
		lastLongitude = BDCarInfo.longitude;
		updateToggleStates();
	}

	@Override
	public void onResultError(OFNetMessage message) {
		// Track polling errors skip the base error handling, so the repeating poll does not report
		// each failure.
		if (!"serviceObjsRealTrack".equals(message.threadName)) {
			super.onResultError(message);
		}
		// The threadName test comes first, so responsebean.result is read only for track errors.
		// Code 493 shows 0.0km/h and the stored status, public and hidden labels.
		if ("serviceObjsRealTrack".equals(message.threadName) && message.responsebean.result == 493) {
			speedText.setText("0.0km/h");
			String carStatus = NumberUtils.getStatusText(BDCarInfo.onlineStatus);
			carStatusText.setText(carStatus);
			if (BDCarInfo.ispublic == 1) {
				publicStatusText.setVisibility(View.VISIBLE);
			} else {
				publicStatusText.setVisibility(View.GONE);
			}
			if (BDCarInfo.invisibleStatus == 1) {
				hideStatusText.setVisibility(View.VISIBLE);
			} else {
				hideStatusText.setVisibility(View.GONE);
			}
			updateToggleStates();
			if (!"0".equals(BDCarInfo.existsContract)) {// 车有合同的情况下提示，没有合同的情况下不提示
				showNoContractError();
				// Setting existsContract to "0" means the toast appears only once, and later map
				// actions show the contract error.
				BDCarInfo.existsContract = "0";
			}
		}
		if ("transformVehicleInvisibleState".equals(message.threadName)) {// 车隐身状态
			// Flipping back to the previous state leaves the toggle equal to the stored flag, so
			// onCheckedChanged sends nothing new.
			hideToggle.setChecked(!hideToggle.isChecked());
		} else if ("transformVehiclePublicState".equals(message.threadName)) {// 公开车信息状态
			// Negating always changes the state, so the listener always fires and clears this
			// one-shot flag.
			suppressToggle = true;// 不触发开关事件
			publicToggle.setChecked(!publicToggle.isChecked());
		}
	}

	@Override
	public void onFailure(OFNetMessage message) {
		// Same revert rules as onResultError, and track failures are again kept from the base
		// handler.
		if (!"serviceObjsRealTrack".equals(message.threadName)) {
			super.onFailure(message);
		}
		if ("transformVehicleInvisibleState".equals(message.threadName)) {
			hideToggle.setChecked(!hideToggle.isChecked());
		} else if ("transformVehiclePublicState".equals(message.threadName)) {
			suppressToggle = true;// 不触发开关事件
			publicToggle.setChecked(!publicToggle.isChecked());
		}
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		// Base handling always runs. Only the per-request updates below are skipped while
		// animating is set.
		super.onSuccess(message);
		if (animating)
			return;
		if (message.threadName.equals("serviceObjsRealTrack")) {
			// Only the first entry of objList is used; an empty list is skipped.
			if (((ServiceObjsRealTrackBean) message.responsebean).detail.objList.isEmpty()) {
				return;
			}
			ServiceObjsRealTrackBean.Track track = ((ServiceObjsRealTrackBean) message.responsebean).detail.objList.get(0);
			Handler handler = new Handler();
			handler.post(new TrackInfoUpdater(this, track));
		} else if ("transformVehiclePublicState".equals(message.threadName)) {
			boolean isPublic = (Boolean) message.object;
			BDCarInfo.ispublic = isPublic ? 1 : 0;
			// The stored flag is updated first, so the listener this call triggers sees matching
			// state and sends no request.
			publicToggle.setChecked(isPublic);
			if (BDCarInfo.ispublic == 1) {
				publicStatusText.setVisibility(View.VISIBLE);
			} else {
				publicStatusText.setVisibility(View.GONE);
			}
			// The new flag is written to the app-wide current car and to every entry in the status
			// helper list with the same objId.
			MyApplication.setCarInfo(BDCarInfo);
			ArrayList<CarInfo> gs = MyApplication.getStatusHelper().carInfoList;
			for (int i = 0; i < gs.size(); i++) {
				CarInfo car = gs.get(i);
				if (car.objId.equals(BDCarInfo.objId)) {
					car.ispublic = BDCarInfo.ispublic;
				}
			}
		} else if ("transformVehicleInvisibleState".equals(message.threadName)) {
			boolean isHide = (Boolean) message.object;
			BDCarInfo.invisibleStatus = isHide ? 1 : 0;
			hideToggle.setChecked(isHide);
			if (BDCarInfo.invisibleStatus == 1) {
				hideStatusText.setVisibility(View.VISIBLE);
			} else {
				hideStatusText.setVisibility(View.GONE);
			}
			MyApplication.setCarInfo(BDCarInfo);
			// Same propagation as the public state, applied to invisibleStatus.
			ArrayList<CarInfo> gs = MyApplication.getStatusHelper().carInfoList;
			for (int i = 0; i < gs.size(); i++) {
				CarInfo car = gs.get(i);
				if (car.objId.equals(BDCarInfo.objId)) {
					car.invisibleStatus = BDCarInfo.invisibleStatus;
				}
			}
		}
	}

	/**
	 * One-shot flag: when set, the next publicToggle change is ignored and the flag is cleared.
	 */
	boolean suppressToggle;
	/**
	 * Set by openBaiduNavigation. While true, onSuccess drops replies after the base handling.
	 */
	boolean animating;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (BDCarInfo != null) {
			if (buttonView.equals(publicToggle)) {
				// Requests go out only when the toggle disagrees with the stored flag. Turning the
				// car public opens the dialog instead of sending at once.
				if (!suppressToggle) {
					if (isChecked && BDCarInfo.ispublic == 0) {
						// 设置车在公开中，弹出一个提示语框输入
						showPublicInfoDialog();
					} else if (!isChecked && BDCarInfo.ispublic == 1) {
						// 设置车不公开
						sendPublicState(false, "");
					}
				} else {
					suppressToggle = false;
				}
			} else if (buttonView.equals(hideToggle)) {
				// The hidden toggle has no suppress flag. Its guard against stored state alone
				// stops reverts from sending again.
				if (isChecked && BDCarInfo.invisibleStatus == 0) {
					// 隐藏车
					sendInvisibleState(true);
				} else if (!isChecked && BDCarInfo.invisibleStatus == 1) {
					// 取消隐藏
					sendInvisibleState(false);
				}
			}
		}
	}
}
