package com.tordalia.app.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.GetMsgRemindBean;
import com.tordalia.app.bean.GetMsgRemindBean.ServiceAttr;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.OnCarSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageTypeActivity extends BaseActivtiy implements OnCarSelectedListener {

	public static String SEND_MSG_ATTR = "IS_SEND_MSG";
	public static String TYPE_TROUBLE = "1000";
	public static String TYPE_CRASH = "5000";
	public static String TYPE_SERVICE = "3000";
	public static String TYPE_LOW_VOLTAGE = "6000";
	public static String TYPE_OFFLINE = "7000";
	public static String TYPE_OUTSPEED = "9000";
	public static String TYPE_INSURE = "9003";
	public static String TYPE_YEARCHECK = "9004";
	public static String TYPE_ISPULL = "8000";
	public static String TYPE_NEWS = "9005";
	public static String TYPE_IGNITION = "9006";

	/**
	 * Static but refilled in every instance initializer, so creating a new instance resets the
	 * shared list for all screens. The first constructor argument is the message code that is
	 * looked up in MyApplication.counts.
	 */
	public static ArrayList<MessageType> remindItems = new ArrayList<MessageType>();

	{
		remindItems.clear();
		remindItems.add(new MessageType(this, 17, TYPE_IGNITION, R.string.car_ignition_msg, R.drawable.cxz_info_icon_fire));
		remindItems.add(new MessageType(this, 1, TYPE_TROUBLE, R.string.car_trouble_msg, R.drawable.cxz_info_icon_fault));
		remindItems.add(new MessageType(this, 7, TYPE_CRASH, R.string.car_crash_msg, R.drawable.cxz_info_icon_collision));
		remindItems.add(new MessageType(this, 2, TYPE_SERVICE, R.string.car_service_msg, R.drawable.cxz_info_icon_maintain));
		remindItems.add(new MessageType(this, 12, TYPE_OUTSPEED, R.string.car_outspeed_msg, R.drawable.cxz_info_icon_hypervelocity));
		remindItems.add(new MessageType(this, 10, TYPE_ISPULL, R.string.car_ispull_msg, R.drawable.cxz_info_icon_trail_car));
		remindItems.add(new MessageType(this, 8, TYPE_LOW_VOLTAGE, R.string.low_voltage_msg, R.drawable.cxz_info_icon_low_voltage));
		remindItems.add(new MessageType(this, 9, TYPE_OFFLINE, R.string.offline_msg, R.drawable.cxz_info_icon_offline));
		remindItems.add(new MessageType(this, 16, TYPE_INSURE, R.string.car_insure_msg, R.drawable.cxz_info_icon_insurance));
		remindItems.add(new MessageType(this, 15, TYPE_YEARCHECK, R.string.car_yearcheck_msg, R.drawable.cxz_info_icon_check));
		remindItems.add(new MessageType(this, 18, TYPE_NEWS, R.string.news_msg, R.drawable.cxz_info_icon_activities_advisory));
	}

	private ListView listView;
	public CarInfo carInfo;
	String existsContract;
	MessageTypeAdapter adapter;
	MessageTypeReceiver msgReceiver;
	/**
	 * Sized from remindItems when the instance is created; the initializer block above has already
	 * filled the list by then, so the size is 11. Holds the switch states last loaded from the
	 * server, one per item in the same order.
	 */
	private String[] originalValues = new String[remindItems.size()];
	boolean hasChanged = false;
	int counter = 0;

	/**
	 * 从MyApplication.counts更新各消息类型的未读数量
	 */
	void refreshSwitches() {
		int nsize = remindItems.size();
		for (int i = 0; i < nsize; i++) {
			MessageType message = remindItems.get(i);
			message.unreadCount = MyApplication.counts.get(String.valueOf(message.type)) != null ? MyApplication.counts
					.get(String.valueOf(message.type)) : 0;
		}
		adapter.notifyDataSetChanged();
	}
	final void loadRemindSettings() {
		if (carInfo != null) {
			requestNetWithKey("", "getMsgRemind");
			requestNet("getMsgRemind", PackagePostData.getMsgRemind(carInfo.objId), GetMsgRemindBean.class);
		}
	}

	/**
	 * Compares element by element; a null in the same position on both sides counts as equal.
	 */
	private boolean isUnchanged() {
		String[] compare = new String[remindItems.size()];
		for (int i = 0; i < remindItems.size(); i++) {
			compare[i] = remindItems.get(i).switchState;
		}
		return Arrays.equals(originalValues, compare);
	}

	/**
	 * Sends only the switches whose state differs from the loaded value. Nothing is sent when no
	 * car is set or nothing has changed.
	 */
	final void saveSwitches() {
		if (carInfo != null && !isUnchanged()) {
			JSONArray attributeList = new JSONArray();
			try {
				for (int i = 0; i < remindItems.size(); i++) {
					MessageType ms = remindItems.get(i);
					// switchState is never null here: isUnchanged returned false, which only
					// happens after onSuccess has filled the states.
					if (!ms.switchState.equals(originalValues[i])) {
						JSONObject jo = new JSONObject();
						// The title field carries the service id the server matches on, as the
						// load in onSuccess also uses it.
						jo.put("serviceId", ms.title);
						jo.put("attributeName", SEND_MSG_ATTR);
						jo.put("attributeValue", ms.switchState);
						attributeList.put(jo);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			requestNetWithKey("", "switchMsgRemind");
			requestNet("switchMsgRemind",
					PackagePostData.switchMsgRemind(carInfo.objId, attributeList), null);
		}
	}

	@Override
	public void onCarSelected(CarInfo carInfo) {
		this.carInfo = carInfo;
		loadRemindSettings();
	}

	@Override
	public void onResultError(OFNetMessage netMessage) {
		// A failed save puts the switches back to their last loaded states, so the UI matches the
		// server again.
		if ("switchMsgRemind".equals(netMessage.threadName)) {
			for (int i = 0; i < remindItems.size(); i++) {
				remindItems.get(i).switchState = originalValues[i];
			}
			adapter.notifyDataSetChanged();
		}
		super.onResultError(netMessage);
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		if ("switchMsgRemind".equals(netMessage.threadName)) {
			for (int i = 0; i < remindItems.size(); i++) {
				remindItems.get(i).switchState = originalValues[i];
			}
			adapter.notifyDataSetChanged();
		}
		super.onFailure(netMessage);
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		super.onSuccess(netMessage);
		if ("getMsgRemind".equals(netMessage.threadName)) {
			GetMsgRemindBean bean = (GetMsgRemindBean) netMessage.responsebean;
			ArrayList<ServiceAttr> attributeList = bean.detail.serviceAttrList;
			existsContract = bean.detail.existsContract;
			for (int i = 0; i < remindItems.size(); i++) {
				MessageType ms = remindItems.get(i);
				// 默认设为不接收
				ms.switchState = "0";
				for (ServiceAttr attr : attributeList) {
					if (ms.title.equals(attr.serviceId))
						ms.switchState = attr.attributeValue;
				}
				// Becomes the baseline for isUnchanged and for rolling back after a failed save.
				originalValues[i] = ms.switchState;
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagetypelist);
		setActionBarTitleRes(R.string.messagealert);
		setRightTextButton(R.string.switchflag, new MessageTypeSwitchListener(this));
		carInfo = MyApplication.getCarInfo();
		listView = (ListView) findViewById(R.id.listView1);
		adapter = new MessageTypeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageTypeItemClickListener(this));
		msgReceiver = new MessageTypeReceiver(this);
	}

	@Override
	protected void onDestroy() {
		if (msgReceiver != null) {
			// The receiver is registered in onResume but only unregistered here, so a second
			// onResume without onDestroy registers it again.
			unregisterReceiver(msgReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the car selection listener while this screen is in front, so picking a car does
		// not reach onCarSelected here.
		actionBar.setCarChangeListener((OnCarSelectedListener) null);
		refreshSwitches();
		IntentFilter filter = new IntentFilter("com.tordalia.msg.receiver");
		registerReceiver(msgReceiver, filter);
	}
}
