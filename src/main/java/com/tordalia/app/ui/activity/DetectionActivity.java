/*
 * Runs the vehicle-condition check screen: when a current car exists, onCreate puts the views into
 * the scanning state, applies the score from the intent, starts a background scan thread and sends
 * two requests. onSuccess tells the replies apart by thread name: the exam-event reply fills five
 * fault-category lists and their count badges, and the last-exam reply replaces the score and sets
 * the share button. The scan runnable and the star runnable and handlers are built with this
 * activity, so they share its fields, such as scanning, progress and starLevel. showResult
 * switches to the result state, and back navigation returns the score to the home screen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.GetLastVehicleExamV1Bean;
import com.tordalia.app.bean.VehicleExamBean;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.CustomProgressBar;
import com.tordalia.oxygen.json.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DetectionActivity extends BaseActivtiy {
	TextView detectionMessage;
	ProgressBar checkProgressBar;
	CustomProgressBar scoreProgressBar;
	ImageView successImage;
	private LinearLayout scoreLayout;
	private LinearLayout starLayout;
	private RelativeLayout redetectionLayout;
	private TextView scoreText;
	ListView troubleList;
	private ScrollView scrollView;
	private Thread scanThread;
	/**
	 * Set true by startScan and set false in onDestroy.
	 */
	boolean scanning;
	int progress;
	String carId;
	JSONArray troubleRows;
	DetectionAdapter troubleAdapter;
	int rowHeight;
	int linesPerPage;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	Animation zoomInAnimation;
	ImageView[] stars;
	ArrayList<VehicleExamBean.VehicleExam> powerItems;
	ArrayList<VehicleExamBean.VehicleExam> chassisItems;
	ArrayList<VehicleExamBean.VehicleExam> bodyItems;
	ArrayList<VehicleExamBean.VehicleExam> signalItems;
	ArrayList<VehicleExamBean.VehicleExam> otherItems;
	private TextView powerCount;
	private TextView chasisCount;
	private TextView bodyCount;
	private TextView signalCount;
	private TextView othersCount;
	private Button shareButton;
	int scanProgressValue = 0;
	/**
	 * "--" is the no-score marker: applyScore skips it and parseScore turns it into -1.
	 */
	String score = "--";

	// Maps the score to the number of stars to light up
	private void applyScore(String aScoreString) {
		// Maps the score to a star level; for example 82 gives 4 and 59 gives 2, while a value
		// above 100 matches no branch and leaves starLevel unchanged.
		if (!"--".equals(aScoreString)) {
			int score = Integer.parseInt(aScoreString);
			if (score >= 90 && score <= 100) {
				starLevel = 5;
			} else if (score >= 75 && score < 90) {
				starLevel = 4;
			} else if (score >= 60 && score <75) {
				starLevel = 3;

			} else if (Integer.parseInt(aScoreString) < 60) {
				starLevel = 2;
			}
		}
	}

	private void loadVehicleExam() {
		// With an empty car id no request is sent; the reply arrives in onSuccess under
		// "getVehicleExamEvent".
		if (!TextUtils.isEmpty(carId)) {
			requestNet("getVehicleExamEvent", PackagePostData.getVehicleExamEvent(carId), VehicleExamBean.class);
		}
	}

	private void loadLastExam() {
		// Reads the current car from the application again instead of using the carId field.
		CarInfo currentCar = MyApplication.getCarInfo();
		String carId = currentCar == null ? "" : currentCar.objId;
		if (!TextUtils.isEmpty(carId)) {
			requestNet("getLastVehicleExamV1", PackagePostData.getLastVehicleExamV1(carId), GetLastVehicleExamV1Bean.class);
		}
	}

	// 故障数据表
	final void loadTroubleData() {
		try {
			// The whole raw resource is read into one buffer sized by available() and parsed as a
			// JSON object whose "ROW" array holds the trouble rows.
			InputStream inStream = getResources().openRawResource(R.raw.trouble);
			byte[] buffer = new byte[inStream.available()];
			inStream.read(buffer);
			String jsonData = EncodingUtils.getString(buffer, "UTF-8");
			JSONObject string = new JSONObject(jsonData);
			troubleRows = string.getJSONArray("ROW");
			rowHeight = StringUtils.dp2px(getBaseContext(), 46.0F);
			// Integer division, so 250 rows give 2 and fewer than 100 rows give 0; on any
			// exception the error is only printed and the fields keep their old values.
			linesPerPage = troubleRows.length() / 100;
			LogUtils.debug(className, "h=" + rowHeight + " line=" + linesPerPage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int count(ArrayList<?> items) {
		return items == null ? 0 : items.size();
	}

	public void startScan() {
		// A new thread is made on each call, so a repeated call from onclickRe runs a fresh scan.
		scanThread = new Thread(scanRunnable);
		scanning = true;
		scanThread.start();
	}

	public void showCount(TextView countView, ArrayList<?> items) {
		// A null or empty list hides the badge instead of showing 0.
		if (count(items) > 0) {
			countView.setVisibility(View.VISIBLE);
			countView.setText(String.valueOf(items.size()));
		} else {
			countView.setVisibility(View.GONE);
		}
	}

	public void openDetail(ArrayList<?> items, String noItemTip, String title) {
		Intent intent = new Intent();
		// An empty category only shows a toast; otherwise the list goes through the application
		// cache under the key "list", not through intent extras.
		if (count(items) == 0) {
			Toast.makeText(DetectionActivity.this, noItemTip, Toast.LENGTH_SHORT).show();
		} else {
			intent.putExtra("title", title);
			MyApplication.cacheObject("list", items);
			intent.setClass(DetectionActivity.this, VehicleExamDetailActivity.class);
			startActivity(intent);
		}
	}

	public int parseScore(String aScore) {
		// A non-numeric score such as "--" returns -1.
		int s = -1;
		try {
			s = Integer.parseInt(aScore);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return s;
	}

	public void startRefresh() {
		loadThread = new Thread(refreshRunnable);
		loadThread.start();
	}

	public void updateShareButton() {
		// Sharing is allowed only for a positive score, so "--" (-1) and "0" both disable it.
		if (parseScore(score) <= 0) {
			shareButton.setEnabled(false);
		} else {
			shareButton.setEnabled(true);
		}
	}

	/**
	 * Scanning state: the trouble list shows, the score and stars are hidden, and re-detect and
	 * the history button stay disabled until showResult.
	 */
	public void resetViews() {
		scrollView.setVisibility(View.GONE);
		troubleList.setVisibility(View.VISIBLE);
		starLayout.setVisibility(View.GONE);
		scoreProgressBar.setVisibility(View.VISIBLE);
		scoreLayout.setVisibility(View.GONE);
		redetectionLayout.setEnabled(false);
		scoreText.setText("--");
		actionBar.getRightTextButton().setEnabled(false);
	}

	@Override
	public void onSuccess(OFNetMessage msg) {
		// The thread name matches the tag given to requestNet in loadVehicleExam or loadLastExam.
		if ("getVehicleExamEvent".equals(msg.threadName)) {
			VehicleExamBean bean = (VehicleExamBean) msg.responsebean;

			// Only result 0 updates the lists; any other result leaves the previous lists and
			// badges as they are.
			if (bean.result == 0) {
				powerItems = bean.detail.power;
				showCount(powerCount, powerItems);
				chassisItems = bean.detail.chassis;
				showCount(chasisCount, chassisItems);
				bodyItems = bean.detail.body;
				showCount(bodyCount, bodyItems);
				signalItems = bean.detail.genericNetwork;
				showCount(signalCount, signalItems);
				otherItems = bean.detail.other;
				showCount(othersCount, otherItems);
				// Clears paramValue on every "other" item before the list can reach the detail
				// screen.
				if (otherItems != null) {
					Iterator<VehicleExamBean.VehicleExam> it = otherItems.iterator();

					 while(it.hasNext()) {
					 it.next().paramValue = "";
					 }
				}

			}
		} else if ("getLastVehicleExamV1".equals(msg.threadName)) {
			GetLastVehicleExamV1Bean bean = (GetLastVehicleExamV1Bean) msg.responsebean;
			// Only result type "1" carries a usable score; any other type, or a missing score,
			// falls back to the empty score.
			if ("1".equals(bean.detail.examResultType) && bean.detail.examScore != null) {
				score = bean.detail.examScore;
			} else {
				score = HomePageActivity.EMPTY_SCORE;
			}
			// String.valueOf would turn a null score into "null"; the branch above never leaves
			// score null here.
			applyScore(String.valueOf(score));
			// The share button follows the new score right away, whatever the result of the
			// earlier exam-event reply.
			updateShareButton();
		}
	}

	private Thread loadThread;
	int starLevel;
	/**
	 * These helpers get a reference to this activity, so they can read and change its fields.
	 */
	private Runnable scanRunnable = new DetectionProgressRunnable(this);
	Handler scanHandler = new DetectionHandler(this);
	private Runnable refreshRunnable = new StarTickRunnable(this);
	Handler starAnimHandler = new StarAnimHandler(this);

	/**
	 * Result state: shows the score and category panel, resets both progress counters, removes
	 * pending scan callbacks, clears the trouble rows and adapter, and sets all five stars back to
	 * the normal drawable.
	 */
	public void showResult() {
		detectionMessage.setText("车况检测完成");
		checkProgressBar.setVisibility(View.GONE);
		scoreProgressBar.setVisibility(View.GONE);
		troubleList.setVisibility(View.GONE);
		successImage.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.VISIBLE);
		starLayout.setVisibility(View.VISIBLE);
		scoreLayout.setVisibility(View.VISIBLE);		
		redetectionLayout.setEnabled(true);
		actionBar.getRightTextButton().setEnabled(true);
		scoreText.setText(score);
		scoreProgressBar.setProgress(0);
		progress = 0;
		scanProgressValue = 0;
		scanHandler.removeCallbacks(scanRunnable);
		troubleRows = null;
		troubleAdapter.clear();
		int i = 0;
		while (i < 5) {
			stars[i].setBackgroundResource(R.drawable.cxz_condition_index_star_normal);
			i++;
		}
	}

	@Override
	public void onBackPressed() {
		// Returns to the home screen with the current score as "examScore".
		Intent intent = new Intent(DetectionActivity.this, HomePageActivity.class);
		// CLEAR_TOP alone recreates the open home screen, whose onCreate reads the score.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("examScore", score);
		startActivity(intent);
		finish();
	}

	public void onClickBody(View view) {
		openDetail(bodyItems, "暂无车身系统故障", "车身系统当前故障");
	}

	public void onClickChasis(View view) {
		openDetail(chassisItems, "暂无底盘系统故障", "底盘系统当前故障");
	}

	public void onClickOthers(View view) {
		openDetail(otherItems, "暂无其他事项故障", "其他事项");
	}

	public void onClickPower(View view) {
		openDetail(powerItems, "暂无动力系统故障", "动力系统当前故障");
	}

	public void onClickSignal(View view) {
		openDetail(signalItems, "暂无信号系统故障", "信号系统当前故障");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detection);
		setActionBarTitleRes(R.string.car_conditon);
		setRightTextButton(R.string.fault_his_title, new FaultHistoryClickListener(DetectionActivity.this));
		detectionMessage = (TextView) findViewById(R.id.detectionmessage);
		checkProgressBar = (ProgressBar) findViewById(R.id.progressbar_check);
		scoreProgressBar = (CustomProgressBar) findViewById(R.id.detectionprogressbar);
		successImage = (ImageView) findViewById(R.id.img_check_suceess);
		scoreLayout = (LinearLayout) findViewById(R.id.ll_scroe);
		scoreText = (TextView) findViewById(R.id.scroe);
		starLayout = (LinearLayout) findViewById(R.id.ll_star);

		zoomInAnimation = AnimationUtils.loadAnimation(this, R.drawable.zoom_in);
		star1 = (ImageView) findViewById(R.id.ratingBar1);
		star2 = (ImageView) findViewById(R.id.ratingBar2);
		star3 = (ImageView) findViewById(R.id.ratingBar3);
		star4 = (ImageView) findViewById(R.id.ratingBar4);
		star5 = (ImageView) findViewById(R.id.ratingBar5);
		// The array order star1 to star5 matches the indexes 0 to 4 that showResult uses.
		stars = new ImageView[] { star1, star2, star3, star4, star5 };
		redetectionLayout = (RelativeLayout) findViewById(R.id.redetection);
		scoreProgressBar.setMax(100);
		troubleList = (ListView) findViewById(R.id.trouble);
		// The trouble list is disabled so it can't be used while it scrolls during the scan.
		troubleList.setEnabled(false);
		troubleAdapter = new DetectionAdapter(this, DetectionActivity.this);
		troubleList.setAdapter(troubleAdapter);
		scrollView = (ScrollView) findViewById(R.id.vehicleexam);
		powerCount = (TextView) findViewById(R.id.power_count);
		chasisCount = (TextView) findViewById(R.id.chasis_count);
		bodyCount = (TextView) findViewById(R.id.body_count);
		signalCount = (TextView) findViewById(R.id.signal_count);
		othersCount = (TextView) findViewById(R.id.others_count);
		shareButton = (Button) findViewById(R.id.share_btn);
		shareButton.setOnClickListener(new CarScoreShareClickListener(DetectionActivity.this));

		// With no current car nothing is loaded or scanned, and the views keep their layout
		// defaults.
		if (MyApplication.getCarInfo() == null) {
			carId = "";
		} else {
			carId = MyApplication.getCarInfo().objId;
			resetViews();
			// This first score comes from the caller; a usable getLastVehicleExamV1 reply replaces
			// it later.
			score = getIntent().getStringExtra("scoreValue");

			applyScore(score);
			startScan();
			loadVehicleExam();
			loadLastExam();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the queued scan callbacks and clears the scanning flag so the scan stops with
		// the activity.
		if (scanThread != null) {
			scanHandler.removeCallbacks(scanRunnable);
			scanning = false;
			scanThread = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void onclickRe(View view) {
		// Re-detect reruns only the scan; the exam data from onCreate is not requested again.
		resetViews();
		startScan();
	}
}
