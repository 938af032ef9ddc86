/*
 * Shows vehicles inside the map's visible region as rotated car markers and opens a popup with the
 * chosen vehicle's plate, logo and owner profile. loadVehicleList requests vehicles for the
 * current bounds, and onSuccess replaces every overlay with the returned list. Owner profiles are
 * fetched per user name through chat_userMapNearby and kept in nearbyCache, so reopening a popup
 * for the same user makes no new request. Both a fetched Card and, after a failed lookup, the
 * Vehicle itself are cached, and showUserInfo renders each differently. Selecting a marker reveals
 * the navigation button bound to that marker, and a map click hides it again.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.ChatMapUserNearbyBean;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.app.util.AvatarBitmapProcessor;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BasePoiAMapFragment;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.client.ui.tab.TabSelectionCallback;
import com.tordalia.client.ui.widget.ChatActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class CarForPublicAMapFragment extends BasePoiAMapFragment implements TabSelectionCallback {
	
	/**
	 * 加载周边车辆列表
	 */
	final void loadVehicleList() {
		// Cancels any vehicle-list request still in flight, so only the reply for the latest
		// bounds is applied.
		cancelRequest("findVehicleList");
		// The query box is the map's visible region: the southwest and northeast corners are sent
		// as latitude and longitude strings.
		LatLngBounds latestPosition = getMap2().getProjection().getVisibleRegion().latLngBounds;
		requestNetWithClass("findVehicleList", PackagePostData.findVehicleList(
				latestPosition.southwest.latitude + "", latestPosition.southwest.longitude
						+ "", latestPosition.northeast.latitude + "",
				latestPosition.northeast.longitude + "", 0), VehicleListBean.class);
	}
	
	boolean markerSelected;

	@Override
	protected void showPopupInfo(OverlayItem overlay) {
		// Cancels a pending owner lookup for a previously opened popup, so a late reply cannot
		// overwrite this vehicle's popup.
		cancelRequest("chat_userMapNearby");
		Vehicle vehicle = (Vehicle) overlay.getData();
		showVehicleInfo(vehicle);
		// A cache hit is either a Card or, when an earlier lookup failed, the Vehicle itself; both
		// are accepted by showUserInfo.
		if (hasCachedUser(vehicle.userName)) {
			Object user = getCachedUser(vehicle.userName);
			showUserInfo(user);
		} else {
			String params = PackagePostData.getMapNearbyParams(vehicle.userName);
			// The vehicle travels with the request and comes back as netMessage.object in
			// onResultError, which uses it as the fallback entry.
			requestNetWithData("chat_userMapNearby", MyApplication.xmppUrl, params, ChatMapUserNearbyBean.class,
					vehicle, new NearbyUserProcessor(CarForPublicAMapFragment.this));
		}
	}
	
	// Cache keyed by lower-cased user name
	private Map<String, Object> nearbyCache = new HashMap<String, Object>();

	/**
	 * Keys are lower-cased here and in every lookup, so user names differing only in case share
	 * one entry.
	 */
	protected void cacheNearbyUser(String jid, Object user) {
		nearbyCache.put(jid.toLowerCase(), user);
	}

	/**
	 * The activity must be a CarNetMainActivity; it supplies the shared action bar, whose title
	 * and right-hand list icon are replaced on each tab selection.
	 */
	protected void setupActionBar(Activity activity) {
		CarNetMainActivity parent = (CarNetMainActivity) activity;
		ChatActionBar mActionBar = parent.getChatActionBar();
		mActionBar.setRightImage(R.drawable.cxz_chat_icon_list, new CarNetMenuClickListener(this));
		mActionBar.setTitleRes(R.string.chat_search_nearby_btn);
	}
	


	protected Object getCachedUser(String jid) {
		return nearbyCache.get(jid.toLowerCase());
	}

	@Override
	public void onTabDeselected() {

	}

	@Override
	public void onTabSelected(Activity activity) {
		setupActionBar(activity);
	}
	
	protected boolean hasCachedUser(String jid) {
		return nearbyCache.containsKey(jid.toLowerCase());
	}
	
	@Override
	protected View createPopupView() {
		return LayoutInflater.from(getActivity()).inflate(R.layout.poup_chat_map_vehicle, null);
	}

	/**
	 * Must run after setupMap so that getMap2 has a map to attach the camera and info-window
	 * listeners to.
	 */
	protected void setupMapListeners() {
		getMap2().setOnCameraChangeListener(new CameraChangeListener(this));
		getMap2().setOnInfoWindowClickListener(new MarkerInfoWindowClickListener(this));
	}

	
	/**
	 * Fills the owner part of the popup; a null user leaves the popup as showVehicleInfo reset it.
	 */
	private void showUserInfo(Object user) {
		if (user != null) {
			ImageView avatarImgView = (ImageView) popupView.findViewById(R.id.avatarImgView);
			TextView nicknameView = (TextView) popupView.findViewById(R.id.nicknameView);
			TextView signView = (TextView) popupView.findViewById(R.id.signView);
			View arrowView = popupView.findViewById(R.id.arrowView);
			// A Card shows nickname, signature, avatar and the arrow; a Vehicle means no profile
			// was found, so the nickname is hidden and a no-data prompt is shown.
			if (user instanceof Card) {
				Card card = (Card) user;
				nicknameView.setVisibility(View.VISIBLE);
				arrowView.setVisibility(View.VISIBLE);
				nicknameView.setText(card.getNickName());
				signView.setText(card.getSignature());
				// A missing avatar gives a null URL, which the loader resolves to the default user
				// image set by showImageForEmptyUri.
				String avatarUrl = card.getAvatar() == null ? null : card.getAvatar().thumbnail;
				ImageLoader.getInstance().displayImage(avatarUrl, avatarImgView, avatarOptions);
			} else if (user instanceof VehicleListBean.Vehicle) {
				nicknameView.setVisibility(View.GONE);
				signView.setText(R.string.chat_nearby_no_data_prompt);
			}
		}
	}
	
	/**
	 * Both option sets are built in onCreate; avatars get the round processor as displayer, while
	 * car logos use the default display.
	 */
	private DisplayImageOptions avatarOptions;
	private DisplayImageOptions carLogoOptions;
	
	private Button navButton;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Order matters: the map is set up before listeners are attached and before it is centered
		// on the user's position.
		super.onActivityCreated(savedInstanceState);
		setupMap();
		setupMapListeners();
		centerOnMyPosition();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		avatarOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_chat_userimg_d).showImageForEmptyUri(R.drawable.cxz_chat_userimg_d).cacheInMemory()
				.cacheOnDisc().displayer(new AvatarBitmapProcessor()).build();
		carLogoOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_condition_index_icon_car_logo_default)
				.showImageForEmptyUri(R.drawable.cxz_condition_index_icon_car_logo_default).cacheInMemory().cacheOnDisc().build();
	}
	
	/**
	 * The popup view is reused across markers, so nickname, signature and avatar are cleared first
	 * and the previous owner's details never remain while a lookup is pending.
	 */
	private void showVehicleInfo(Vehicle vehicle) {
		ImageView avatarImgView = (ImageView) popupView.findViewById(R.id.avatarImgView);
		TextView nicknameView = (TextView) popupView.findViewById(R.id.nicknameView);
		TextView signView = (TextView) popupView.findViewById(R.id.signView);
		TextView lpnoTextView = (TextView) popupView.findViewById(R.id.lpnoView);
		ImageView vehicle_imgView = (ImageView) popupView.findViewById(R.id.lpnoImgView);
		popupView.findViewById(R.id.arrowView).setVisibility(View.GONE);
		
		nicknameView.setText("");
		signView.setText("");
		avatarImgView.setImageResource(R.drawable.cxz_chat_userimg_d);
		
		lpnoTextView.setText(vehicle.licensePlateNo);
		
		// The logo URL is the location helper's image base URL with the vehicle's logoPath
		// appended.
		String thumbnailUrl = MyApplication.getLocationHelper().imageBaseUrl + vehicle.logoPath;
		ImageLoader.getInstance().displayImage(thumbnailUrl, vehicle_imgView, carLogoOptions);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.car_nearby_fragment, container, false);
		setNeedCenter(true);
		navButton = (Button) findView(view, R.id.btn_navi);
		// The position-car button in the shared layout is hidden on this screen.
		findView(view, R.id.btn_positioncar).setVisibility(View.GONE);
		findView(view, R.id.btn_search_vehicle).setOnClickListener(new CarSearchClickListener(this));
		return view;
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		// Replies that arrive after the fragment left its activity are dropped, because they would
		// touch views and resources that are gone.
		if (isDetached() || !isAdded()) {
			return;
		}
		
		if ("findVehicleList".equals(netMessage.threadName)) {// 寻车
			VehicleListBean vehicleListBean = (VehicleListBean) netMessage.responsebean;
			// Existing overlays are cleared first, so the map shows only the vehicles from the
			// latest region.
			clearOverlays(poiMapController);
			for (Vehicle vehicle : vehicleListBean.detail.vehicleList) {
				OverlayItem overlay = OverlayItem.create(BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car), vehicle.latitude,
						vehicle.longitude);
				overlay.setData(vehicle);
				// Each marker is rotated by the vehicle's direction and carries the Vehicle as
				// data, which showPopupInfo reads back.
				overlay.setRotation(vehicle.direction);
				
				// An empty plate string gets no label.
				if(!"".equals(vehicle.licensePlateNo)){
					overlay.setLabel(vehicle.licensePlateNo);
				}
				// Items are keyed by vehicleId, so a duplicate id in one reply keeps only its last
				// entry.
				poiMapController.putItem(vehicle.vehicleId, overlay);
			}
			// The map is redrawn once, after all items are in place.
			drawRoute(poiMapController);
			
		} else if ("chat_userMapNearby".equals(netMessage.threadName)) {
			ChatMapUserNearbyBean responsebean = (ChatMapUserNearbyBean) netMessage.responsebean;
			Card card = responsebean.detail.getCard();
			showUserInfo(card);
			// The cache key is the user name from the response, not from the request.
			cacheNearbyUser(responsebean.detail.userName, card);
		}
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		Log.i("CarForPublicMapActivity", netMessage +"");
	}

	@Override
	public void onResultError(OFNetMessage netMessage) {
		if ("chat_userMapNearby".equals(netMessage.threadName)) {
			// After a failed lookup the vehicle passed with the request is shown and cached, so
			// the next popup for this user shows the no-data prompt without another request.
			Vehicle vehicle = (Vehicle) netMessage.object;
			showUserInfo(vehicle);
			cacheNearbyUser(vehicle.userName, vehicle);
		}
		Log.i("CarForPublicMapActivity", netMessage +"");
	}
	
	@Override
	public void onFinish(OFNetMessage netMessage) {
		super.onFinish(netMessage);
	}

	@Override
	public void onMapClick(LatLng arg0) {
		// A map click hides the navigation button, since no marker is selected any more.
		super.onMapClick(arg0);
		navButton.setVisibility(View.GONE);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		markerSelected = true;
		navButton.setVisibility(View.VISIBLE);
		// A new listener is bound on each click, so navigation always uses the most recently
		// clicked marker.
		navButton.setOnClickListener(new MarkerPositionClickListener(this, marker));
		
		return super.onMarkerClick(marker);
	}
}
