/*
 * Loads and shows the vehicle exam results for one car, keyed by objId, using two requests. A
 * "getVehicleExamEvent" success rebuilds the adapter as five category rows, one per system, each
 * holding the count of items the server returned for it. A "getLastVehicleExamV1" success sets
 * examScore and refreshes the title. An empty objId blocks both requests. Errors and failures
 * reset the list to five rows that each count zero, and updateTitle enables sharing only for a
 * positive numeric score.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.ExamListAdapter;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.GetLastVehicleExamV1Bean;
import com.tordalia.app.bean.VehicleExamBean;
import com.tordalia.app.bean.VehicleExamBean.VehicleExam;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Shows the exam results of the current vehicle, grouped by system.
 */
public class VehicleExamEventActivity extends BaseActivtiy implements OnCarSelectedListener {
	/**
	 * These lists stay null until a "getVehicleExamEvent" success fills them, and each later
	 * success replaces them.
	 */
	ArrayList<VehicleExam> powerItems;
	ArrayList<VehicleExam> chassisItems;
	ArrayList<VehicleExam> bodyItems;
	ArrayList<VehicleExam> networkItems;
	ArrayList<VehicleExam> otherItems;
	/**
	 * The starting "--" makes parseScore return -1, so the share button stays disabled until a
	 * numeric score arrives.
	 */
	String examScore = "--";
	/**
	 * Both load methods read objId, and while it is an empty string neither request is sent.
	 */
	String objId = "";
	private ListView listView;
	TextView titleText;
	TextView explainText;
	ExamListAdapter adapter;
	private Button shareButton;
	/**
	 * Each row goes under the next free integer key, the current map size, so rows keep the order
	 * they were added in (0, 1, 2 ...). A null list counts as zero items. Callers clear the
	 * adapter first so the five rows land on keys 0 to 4.
	 */
	private void addConditionItem(ArrayList<VehicleExam> items, String title, String url, int iconId) {
		int number = 0;
		if (items != null) {
			number = items.size();
		}
		Map<Integer, Object> itemMap = adapter.getItemMap();
		VehicleExamCategory category = new VehicleExamCategory(this, title, url, iconId, number);
		itemMap.put(itemMap.size(), category);
	}

	private void loadVehicleExam() {
		if (!TextUtils.isEmpty(objId)) {
			requestNetWithKey("", "getVehicleExamEvent");
			requestNet("getVehicleExamEvent", PackagePostData.getVehicleExamEvent(objId), VehicleExamBean.class);
		}
	}

	private void loadLastVehicleExam() {
		if (!TextUtils.isEmpty(objId)) {
			requestNet("getLastVehicleExamV1", PackagePostData.getLastVehicleExamV1(objId), GetLastVehicleExamV1Bean.class);
		}
	}

	// initialize the list
	private void initConditionItems() {
		Map<Integer, Object> itemMap = adapter.getItemMap();
		// Clearing and notifying before re-adding drops the rows of an earlier car, so the five
		// rows below again take keys 0 to 4.
		adapter.clearItems();
		adapter.notifyDataSetChanged();
		// Every category starts at count 0. The third argument matches the name of the detail
		// field that onSuccess reads for the same row.
		VehicleExamCategory category = new VehicleExamCategory(this, "\u52a8\u529b\u7cfb\u7edf", "power", R.drawable.condition_power, 0);
		itemMap.put(itemMap.size(), category);
		category = new VehicleExamCategory(this, "\u5e95\u76d8\u7cfb\u7edf", "chassis", R.drawable.condition_chasis, 0);
		itemMap.put(itemMap.size(), category);
		category = new VehicleExamCategory(this, "\u8f66\u8eab\u7cfb\u7edf", "body", R.drawable.condition_body, 0);
		itemMap.put(itemMap.size(), category);
		category = new VehicleExamCategory(this, "\u4fe1\u53f7\u7cfb\u7edf", "genericNetwork", R.drawable.condition_signal, 0);
		itemMap.put(itemMap.size(), category);
		category = new VehicleExamCategory(this, "\u5176\u4ed6\u4e8b\u9879", "other", R.drawable.condition_others, 0);
		itemMap.put(itemMap.size(), category);
		adapter.notifyDataSetChanged();
	}

	public int size(ArrayList datas) {
		return datas == null ? 0 : datas.size();
	}

	public void updateTitle() {
		// With no current car the plate part of the title is an empty string.
		String carNo = MyApplication.getCarInfo() == null ? "" : MyApplication.getCarInfo().getLpnoName();
		String title = String.format(getString(R.string.check_detail_title), carNo, StringUtils.isEmpty(examScore) ? "--" : examScore);
		titleText.setText(title);

		// "--", "0" and any non-numeric text all give a value of 0 or less and disable sharing,
		// while for example "85" enables it.
		if (parseScore(examScore) <= 0) {
			shareButton.setEnabled(false);
		} else {
			shareButton.setEnabled(true);
		}
	}

	@Override
	public void onCarSelected(CarInfo car) {
		// Changing car replaces objId and reloads both the item list and the score.
		objId = car.objId;
		loadVehicleExam();
		loadLastVehicleExam();
	}

	@Override
	public void onResultError(OFNetMessage netMessage) {
		Toast.makeText(this, netMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		// Resetting to zero counts keeps the counts of the previous car from staying on screen.
		initConditionItems();
	}

	/**
	 * Returns -1 for text that is not an integer; Integer.parseInt also throws
	 * NumberFormatException for null, so null gives -1 too.
	 */
	public int parseScore(String score) {
		int num = -1;
		try {
			num = Integer.parseInt(score);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return num;
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		Toast.makeText(this, netMessage.errors, Toast.LENGTH_SHORT).show();
		initConditionItems();
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		if ("getVehicleExamEvent".equals(netMessage.threadName)) {
			VehicleExamBean examBean = (VehicleExamBean) netMessage.responsebean;
			// The clear runs before the result check, so a response with a nonzero result leaves
			// the adapter with no rows.
			adapter.clearItems();
			if (examBean.result == 0) {
				// get the items of the power system
				powerItems = examBean.detail.power;
				addConditionItem(powerItems, "\u52a8\u529b\u7cfb\u7edf", "power", R.drawable.condition_power);
				chassisItems = examBean.detail.chassis;
				// get the item of the chassis system
				addConditionItem(chassisItems, "\u5e95\u76d8\u7cfb\u7edf", "chassis", R.drawable.condition_chasis);
				bodyItems = examBean.detail.body;
				// get the item of the body system
				addConditionItem(bodyItems, "\u8f66\u8eab\u7cfb\u7edf", "body", R.drawable.condition_body);
				networkItems = examBean.detail.genericNetwork;
				// get the item of the network system
				addConditionItem(networkItems, "\u4fe1\u53f7\u7cfb\u7edf", "genericNetwork", R.drawable.condition_signal);
				otherItems = examBean.detail.other;
				// Every "other" item has its paramValue blanked before its row is added, and a
				// null list is skipped.
				if (otherItems!=null) {
					Iterator<VehicleExam> iterator = otherItems.iterator();
					while (iterator.hasNext()) {
                        VehicleExam item =  iterator.next();
                        item.paramValue = "";
					}
				}
				addConditionItem(otherItems, "\u5176\u4ed6\u4e8b\u9879", "other", R.drawable.condition_others);
				adapter.notifyDataSetChanged();
			}
		} else if ("getLastVehicleExamV1".equals(netMessage.threadName)) {
			GetLastVehicleExamV1Bean examBean = (GetLastVehicleExamV1Bean) netMessage.responsebean;
			// Only result type "1" takes the server's score; any other type falls back to
			// HomePageActivity.EMPTY_SCORE.
			if ("1".equals(examBean.detail.examResultType)) {
				examScore = examBean.detail.examScore;
			} else {
				examScore = HomePageActivity.EMPTY_SCORE;
			}
			updateTitle();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_checkexam);
		setActionBarTitleRes(R.string.current_fault_title);
		actionBar.setCarChangeListener(this);
		setRightTextButton(R.string.fault_his_title, new VehicleExamFaultClickListener(this));
		// With no current car objId stays empty and nothing is requested until a car is picked;
		// the views are bound either way.
		if (MyApplication.getCarInfo() == null) {
			objId = "";
		} else {
			objId = MyApplication.getCarInfo().objId;
			// The starting score comes from the "scoreValue" intent extra, and it is read only
			// when a current car exists.
			examScore = getIntent().getStringExtra("scoreValue");
		}
		titleText = (TextView) findViewById(R.id.checkexamnote);
		explainText = (TextView) findViewById(R.id.explain);
		// Every space in examNote becomes a line break.
		explainText.setText(MyApplication.getLocationHelper().examNote.replace(" ", "\n"));
		shareButton = (Button) findViewById(R.id.share_btn);
		shareButton.setOnClickListener(new VehicleExamShareClickListener(this));
		listView = (ListView) findViewById(R.id.listview);
		adapter = new ExamListAdapter(listView.getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VehicleExamItemClickListener(this));
		// updateTitle and initConditionItems run only after titleText, shareButton and adapter are
		// bound, because both methods use them. Only the item list is requested here; the score
		// request runs on a car change.
		updateTitle();
		initConditionItems();
		loadVehicleExam();
	}
}
