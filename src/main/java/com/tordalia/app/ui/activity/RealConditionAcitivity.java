/*
 * Shows a vehicle's live readings as text and as four rotating gauge needles, refreshed by
 * polling. A daemon Timer schedules a RealConditionRefreshTask at once and then every 15 seconds.
 * onResume resets the display and starts polling, onPause cancels the task, and picking another
 * car swaps carInfo and restarts polling. Each successful vehicleDynamicInfo reply fills the text
 * fields and turns speed, voltage, engine speed and coolant temperature into needle angles. Errors
 * show a toast and return the needles to rest.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.VehicleDynamicInfoBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.oxygen.json.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class RealConditionAcitivity extends BaseActivtiy implements OnCarSelectedListener {


	/**
	 * The car whose data is requested. It starts as the application's current car and is replaced
	 * by onCarSelected.
	 */
	CarInfo carInfo;

	TextView milesText;
	TextView avgOilText;
	TextView countOilText;
	ImageView speedIndicator;
	ImageView voltageIndicator;
	ImageView engineIndicator;
	ImageView coolingIndicator;
	TextView voltageText;
	TextView engineSpeedText;
	TextView coolLiquidText;

	Timer timer;
	TimerTask timerTask;

	private void startPolling() {
		// Only one task is kept: the previous one is cancelled before a new one is scheduled,
		// since a TimerTask cannot be scheduled twice. The timer must already exist, which
		// onCreate ensures before onResume.
		if (timer != null && timerTask != null) {
			timerTask.cancel();
		}
		timerTask = new RealConditionRefreshTask(this);
		timer.schedule(timerTask, 0, 15 * 1000);// milliseconds
	}

	/**
	 * @param pivotXValue
	 *            0.5 50% 块中电
	 * @param pivotYValue
	 *            1 100% 块下底
	 */
	private void rotateIndicator(ImageView imageView, boolean animate, float fromDegrees, float toDegrees, float pivotXValue, float pivotYValue) {
		RotateAnimation ra = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, pivotXValue, Animation.RELATIVE_TO_SELF, pivotYValue);
		// fillAfter keeps the needle at toDegrees once the animation ends, and the tag stores that
		// angle so the next call starts from it. Without a duration, the needle jumps straight
		// there.
		ra.setFillAfter(true);
		if (animate) {
			ra.setDuration(1000);
		}
		imageView.startAnimation(ra);
		imageView.setTag(toDegrees);
	}

	/**
	 * @param degreeVoltage
	 *            电压从11v 到15v
	 */
	private void updateGauges(boolean animate, float degreeSpeed, float degreeVoltage, float degreeRoate, float degreeCool) {
		LogUtils.log(className, "degreeSpeed=" + degreeSpeed + "  degreeVoltage=" + degreeVoltage + "  degreeRoate=" + degreeRoate + "  degreeCool=" + degreeCool);
		// A needle with no tag has never moved, so it starts from its rest angle: -90 for speed,
		// -70 for voltage, -125 for the engine and -70 for coolant, the same angles resetGauges
		// uses.
		float time_x = (speedIndicator.getTag() == null) ? -90f : (Float) speedIndicator.getTag();
		rotateIndicator(speedIndicator, true, time_x, degreeSpeed, 0.5f, 1f);
		time_x = (voltageIndicator.getTag() == null) ? -70f : (Float) voltageIndicator.getTag();
		rotateIndicator(voltageIndicator, true, time_x, degreeVoltage, 0.5f, 0.8f);
		time_x = (engineIndicator.getTag() == null) ? -125f : (Float) engineIndicator.getTag();
		rotateIndicator(engineIndicator, true, time_x, degreeRoate, 0.5f, 0.8f);
		time_x = (coolingIndicator.getTag() == null) ? -70f : (Float) coolingIndicator.getTag();
		rotateIndicator(coolingIndicator, true, time_x, degreeCool, 0.5f, 0.8f);
	}

	final void requestVehicleDynamicInfo() {
		// Nothing is sent while no car is known.
		if (carInfo != null) {
			requestNet("vehicleDynamicInfo", PackagePostData.vehicleDynamicInfo(carInfo.objId), VehicleDynamicInfoBean.class);
		}
	}

	private void resetGauges() {
		updateGauges(true, -90f, -70f, -125f, -70f);
		milesText.setText("--");
		avgOilText.setText("--");
		countOilText.setText("--");
		voltageText.setText("--");
		engineSpeedText.setText("--");
		coolLiquidText.setText("--");
	}

	@Override
	public void onCarSelected(CarInfo carInfo) {
		this.carInfo = carInfo;
		startPolling();
		resetGauges();
	}

	@Override
	public void onResultError(OFNetMessage message) {
		Toast.makeText(RealConditionAcitivity.this, message.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		// Only the needles return to rest; the text fields keep their last values.
		updateGauges(true, -90f, -70f, -125f, -70f);
	}

	@Override
	public void onFailure(OFNetMessage message) {
		Toast.makeText(RealConditionAcitivity.this, message.errors, Toast.LENGTH_SHORT).show();
		updateGauges(true, -90f, -70f, -125f, -70f);
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		super.onSuccess(message);
		VehicleDynamicInfoBean dynamicInfoBean = (VehicleDynamicInfoBean) message.responsebean;
		milesText.setText(TextUtils.isEmpty(dynamicInfoBean.detail.distanceTotal) ? "--" : dynamicInfoBean.detail.distanceTotal);
		avgOilText.setText(TextUtils.isEmpty(dynamicInfoBean.detail.instantFuelConsumption) ? "--" : dynamicInfoBean.detail.instantFuelConsumption);
		countOilText.setText(TextUtils.isEmpty(dynamicInfoBean.detail.totalFuelConsumption) ? "--" : dynamicInfoBean.detail.totalFuelConsumption);

		voltageText.setText(TextUtils.isEmpty(dynamicInfoBean.detail.storageBatteryVoltage) ? "--" : dynamicInfoBean.detail.storageBatteryVoltage);
		try {
			float rotateSpeed = Float.parseFloat(dynamicInfoBean.detail.rotateSpeed);
			// The reply value is multiplied by 1000 for display, so "2.4" shows as 2400rpm, and
			// non-numeric text shows "--".
			engineSpeedText.setText((int) (1000 * rotateSpeed) + "rpm");
		} catch (NumberFormatException e) {
			engineSpeedText.setText("--");
		}
		coolLiquidText.setText(TextUtils.isEmpty(dynamicInfoBean.detail.coolLiquidTemp) ? "--" : dynamicInfoBean.detail.coolLiquidTemp);

		// 指针
		int speed = dynamicInfoBean.detail.speed;
		// Speed is clamped to 0..240 and mapped onto -90..90 degrees in int arithmetic: 100 gives
		// -90 + 18000/240 = -15, and 50 gives -90 + 37 = -53.
		speed = speed <= 0 ? 0 : (speed <= 240 ? speed : 240);
		float degreeSpeed = -90 + 180 * speed / 240;
		float voltage = 11;
		// A "--" voltage falls back to 11, the bottom of the 11..15 V scale; a trailing V is
		// stripped, and unparsable text also leaves 11. For example, 13 V maps to -70 + 140*2/4 =
		// 0 degrees.
		String storageBatteryVoltage = "--".equals(dynamicInfoBean.detail.storageBatteryVoltage) ? "11" : dynamicInfoBean.detail.storageBatteryVoltage;
		try {
			voltage = Float.parseFloat(storageBatteryVoltage.replace("V", ""));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		voltage = voltage < 11 ? 11 : (voltage > 15 ? 15 : voltage);
		float degreeVoltage = -70 + (float) (140 * (voltage - 11) / 4.0);

		float rpm = 0;
		// Engine speed uses the same ×1000 scale, clamped to 0..10000 over -125..125 degrees:
		// "2.4" gives 2400 and -125 + 60 = -65.
		String rotateSpeed_new = "--".equals(dynamicInfoBean.detail.rotateSpeed) ? "0" : dynamicInfoBean.detail.rotateSpeed;
		try {
			rpm = Float.parseFloat(rotateSpeed_new) * 1000;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		rpm = rpm < 0 ? 0 : (rpm > 10000 ? 10000 : rpm);
		float degreeRoate = -125 + (float) (250.0 * rpm / 10000.0);

		float temperature = -40;
		String coolLiquidTemp = "--".equals(dynamicInfoBean.detail.coolLiquidTemp) ? "-40" : dynamicInfoBean.detail.coolLiquidTemp;
		try {
			// The regex keeps the leading digits and dots and drops any unit after them, so "90C"
			// becomes 90. The value is clamped to -40..110 over -70..70 degrees, so 35 gives -70 +
			// 140*75/150 = 0.
			temperature = Float.parseFloat(coolLiquidTemp.replaceAll("([\\d\\.]+)(.*)", "$1"));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		temperature = temperature < -40 ? -40 : (temperature > 110 ? 110 : temperature);
		float degreeCool = -70 + 140 * (temperature + 40) / 150f;
		updateGauges(true, degreeSpeed, degreeVoltage, degreeRoate, degreeCool);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realcondition);
		setCustomButton();
		actionBar.setCarChangeListener(this);
		carInfo = MyApplication.getCarInfo();
		setActionBarTitleRes(R.string.realcondition);
		setRightTextButton(R.string.detailcondition, new RealConditionDetailClickListener(this));
		// true makes the timer thread a daemon, so it does not keep the process alive.
		timer = new Timer(true);
		milesText = (TextView) findViewById(R.id.txt_miles);
		avgOilText = (TextView) findViewById(R.id.txt_aveoil);
		countOilText = (TextView) findViewById(R.id.txt_countoil);

		speedIndicator = (ImageView) findViewById(R.id.im_speed_indicator);
		voltageIndicator = (ImageView) findViewById(R.id.im_voltage_indicator);
		engineIndicator = (ImageView) findViewById(R.id.im_engine_indicator);
		coolingIndicator = (ImageView) findViewById(R.id.im_cooling_indicator);
		voltageText = (TextView) findViewById(R.id.txt_voltage);
		engineSpeedText = (TextView) findViewById(R.id.txt_enginspeed);
		coolLiquidText = (TextView) findViewById(R.id.txt_coolliquid);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Placeholders replace earlier values until the first reply arrives.
		resetGauges();
		startPolling();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling only the task leaves the timer alive for the next onResume to reuse.
		if (timer != null && timerTask != null) {
			timerTask.cancel();
		}
	}

}
