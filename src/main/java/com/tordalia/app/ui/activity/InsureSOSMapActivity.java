/*
 * Runs a one-tap rescue report screen on a map for the selected car. It either fills a new report
 * form or shows a filed one read-only. onCreate and onCarSelected call requestDangerDetail.
 * Results come back to onSuccess or onResultError, which branch on the same key strings given to
 * requestNet. When the status is 2 the form is prepared for a new report, using the car's
 * real-time track when it is bound. Any other status fills the form read-only with the filed data.
 * Camera photos are scaled, Base64-encoded and uploaded, and the returned URLs are kept in
 * photoPaths. submitReport joins them with ";" and sends them with the picked map point.
 */
package com.tordalia.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.search.geocoder.Geocoder;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.SaveFileBean;
import com.tordalia.app.bean.ServiceObjsRealTrackBean;
import com.tordalia.app.bean.ServiceObjsRealTrackBean.Track;
import com.tordalia.app.bean.VehicleDangerDetailBean;
import com.tordalia.app.bean.VehicleReportDangerBean;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.app.util.Base64;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.util.NumberUtils;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.util.StringUtils2;
import com.tordalia.oxygen.datepicker.DateTimePicker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 一键救援
 */
public class InsureSOSMapActivity extends BasePoiMapActivity implements View.OnClickListener, OnCarSelectedListener {

	/**
	 * Created in onCreate as an AddressHandler bound to this activity.
	 */
	Handler handler;
	/**
	 * pushed comes from the detail status (1 sets true, 0 sets false) and alone decides whether
	 * tapping rescuePushView opens the track screen. editingLocation records whether the location
	 * button has fixed a point.
	 */
	private boolean pushed, editingLocation;
	/**
	 * Null until the location button fixes the map's camera target; submitReport refuses to send
	 * while it is null.
	 */
	private LatLng selectedLatLng;
	private CarInfo carInfo;
	private LayoutInflater inflater;
	/**
	 * The latest reverse-geocode worker, kept so a newer request can interrupt one still running.
	 */
	private Thread geocodeThread;
	Geocoder geocoder;
	/**
	 * Sent unchanged as the accident address by submitReport; starts empty.
	 */
	String address = "";
	/**
	 * The add-photo button is always its last child: photo items are inserted at childCount - 1,
	 * and clearing removes everything before that index.
	 */
	private LinearLayout scenePhotosLayout;
	private ImageButton addScenePhotoButton;
	private View touchOverlay;
	/**
	 * The most recently decoded capture. addLocalPhotoView shows it once the upload succeeds, and
	 * it is recycled when the upload fails or the screen is destroyed.
	 */
	private Bitmap scenePhotoBitmap;
	private EditText reporterEdit, plateNoEdit, reportPhoneEdit, orderNoEdit, progressEdit;
	EditText caseAddressEdit;
	TextView caseTimeView, reportTimeView;
	private TextView rescuePushView, rescuePositionView;
	private Toast toast;
	private Button locationButton;
	private View imageDetailView;
	private Dialog imageDetailDialog;
	private ImageView imageDetailImage;

	private DateTimePicker caseTimePicker, reportTimePicker;
	/**
	 * Server URLs returned by saveFile, in upload order; each photo's delete button carries the
	 * same URL as its tag.
	 */
	private ArrayList<String> photoPaths = new ArrayList<String>();

	/**
	 * Builds the fullscreen, cancelable dialog once; detailScenePhoto only swaps its image and
	 * shows it.
	 */
	private void initImageDetailDialog() {
		imageDetailView = LayoutInflater.from(this).inflate(R.layout.imagedetaildialog, null);
		imageDetailImage = (ImageView) imageDetailView.findViewById(R.id.imagedetail);

		imageDetailDialog = new Dialog(this, R.style.Dialog_Fullscreen);
		imageDetailDialog.setContentView(imageDetailView);
		imageDetailDialog.setCancelable(true);
		imageDetailDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Locks the form for a report already filed; text is left for the caller to overwrite.
	 */
	private void disableForm() {
		actionBar.getLeftButton().setVisibility(View.GONE);

		locationButton.setEnabled(false);
		reporterEdit.setEnabled(false);
		plateNoEdit.setEnabled(false);
		orderNoEdit.setEnabled(false);
		reportPhoneEdit.setEnabled(false);
		caseAddressEdit.setEnabled(false);
		caseTimeView.setEnabled(false);
		reportTimeView.setEnabled(false);
		progressEdit.setEnabled(false);
		// Drops every photo item but keeps the trailing add button, so remote photos can be
		// inserted before it.
		scenePhotosLayout.removeViews(0, scenePhotosLayout.getChildCount() - 1);
	}

	private void resetForm() {
		actionBar.getLeftButton().setVisibility(View.VISIBLE);

		reporterEdit.setText("");
		plateNoEdit.setText("");
		orderNoEdit.setText("");
		reportPhoneEdit.setText("");
		caseAddressEdit.setText("");
		caseTimeView.setText("");
		reportTimeView.setText("");
		progressEdit.setText("");

		reporterEdit.setEnabled(true);
		plateNoEdit.setEnabled(true);
		orderNoEdit.setEnabled(true);
		reportPhoneEdit.setEnabled(true);
		caseAddressEdit.setEnabled(true);
		caseTimeView.setEnabled(true);
		reportTimeView.setEnabled(true);
		progressEdit.setEnabled(true);

		// Clearing the point blocks submitReport until a location is fixed again.
		selectedLatLng = null;
		scenePhotosLayout.removeViews(0, scenePhotosLayout.getChildCount() - 1);
		// Cleared together with the photo views so deletes and the submitted list stay in step.
		photoPaths.clear();
		addScenePhotoButton.setVisibility(View.VISIBLE);

		rescuePushView.setVisibility(View.GONE);
		locationButton.setEnabled(true);
		locationButton.setBackgroundResource(R.drawable.cxz_sos_accident_map_button_location_ok);
		touchOverlay.setOnTouchListener(new SosMapPassTouchListener(this));

		clearMarkers(poiMapController);
	}

	/**
	 * Camera output folder on external storage, created on demand when a capture starts.
	 */
	private final static File captureDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

	/**
	 * A different car discards the current form and reloads the report state for that car's objId.
	 */
	@Override
	public void onCarSelected(CarInfo car) {
		carInfo = car;
		rescuePositionView.setText(R.string.nososcarposition);
		resetForm();
		requestDangerDetail();
	}

	/**
	 * EXTRA_OUTPUT makes the camera write the full-size image to the file, which onActivityResult
	 * then reads back through MyApplication.cacheDir.
	 */
	private Intent createCaptureIntent(File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		return intent;
	}

	/**
	 * Two-pass decode. The first pass reads only the bounds and sets inSampleSize to the longer
	 * side divided by maxSize; the second pass scales the longer side to exactly maxSize. Example
	 * with 3264x2448 and 800: 3264/800 = 4, the decode yields 816x612, and scale 800/816 gives
	 * 800x600. Images smaller than maxSize get inSampleSize 0, which BitmapFactory treats as 1,
	 * and are then scaled up.
	 */
	private Bitmap decodeScaledBitmap(String filePath, int maxSize, int rotation) {
		Bitmap raw;

		BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
		sizeOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, sizeOptions);
		int width = sizeOptions.outWidth;
		int height = sizeOptions.outHeight;
		if (width >= height) {
			sizeOptions.inSampleSize = width / maxSize;
		}
		else {
			sizeOptions.inSampleSize = height / maxSize;
		}
		sizeOptions.inJustDecodeBounds = false;

		raw = BitmapFactory.decodeFile(filePath, sizeOptions);
		width = raw.getWidth();
		height = raw.getHeight();
		float scale;
		if (width >= height) {
			scale = (float) maxSize / width;
		}
		else {
			scale = (float) maxSize / height;
		}
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		if (rotation != 0) {
			matrix.postRotate(rotation);
		}

		// Scale and rotation are applied in one copy; raw is recycled because only the new bitmap
		// is returned.
		Bitmap newBitmap = Bitmap.createBitmap(raw, 0, 0, width, height, matrix, false);
		raw.recycle();
		return newBitmap;
	}

	/**
	 * The argument is the Base64 JPEG text built in onActivityResult, not a file path. The
	 * "saveFile" key routes the reply to the photo branches of onSuccess and onResultError.
	 */
	private void uploadImage(String filepath) {
		requestNetWithKey(getString(R.string.updatepic), "saveFile");
		requestNet("saveFile", PackagePostData.saveFile(filepath), SaveFileBean.class);
	}

	/**
	 * Defaults for a new report: the signed-in user's name and phone, both times set to now in the
	 * minute format submitReport compares against, and the plate and policy number from carInfo.
	 */
	private void fillCaseInfo() {
		reporterEdit.setText(MyApplication.getStatusHelper().realName);
		reportPhoneEdit.setText(MyApplication.getStatusHelper().mobilePhone);

		String yyyyMMddHHmm = DateUtils.formatNow("yyyy-MM-dd HH:mm");
		caseTimeView.setText(yyyyMMddHHmm);
		reportTimeView.setText(yyyyMMddHHmm);

		plateNoEdit.setText(carInfo.lpno);
		orderNoEdit.setText(carInfo.policyNo);
	}

	/**
	 * Only one marker is kept: old markers are cleared before the car icon is put under the car's
	 * objId, then the route is drawn and the map centred there.
	 */
	private void showCarLocation(double lat, double lng) {
		clearMarkers(poiMapController);

		Bitmap carIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car);
		OverlayItem carOverlayItem = OverlayItem.create(carIcon, lat, lng);
		poiMapController.putItem(carInfo.objId, carOverlayItem);
		drawRoute(poiMapController);

		moveToLocation(lat, lng);
	}

	/**
	 * Adds a 60dp thumbnail of scenePhotoBitmap just before the add button. Its delete button is
	 * tagged with the server URL so delScenePhoto can drop that entry from photoPaths.
	 */
	private void addLocalPhotoView(String path) {
		View itemView = inflater.inflate(R.layout.item_sosaddscenephoto, null);

		LinearLayout.LayoutParams itemLayoutPara = new LinearLayout.LayoutParams(StringUtils.dp2px(this, 60f), StringUtils.dp2px(this, 60f));
		scenePhotosLayout.addView(itemView, scenePhotosLayout.getChildCount() - 1, itemLayoutPara);
		((ImageView) itemView.findViewById(R.id.scenephoto)).setImageBitmap(scenePhotoBitmap);
		((ImageButton) itemView.findViewById(R.id.scenephotodel)).setTag(path);

		// Two children means the first photo plus the button, which then gets a 5dp gap;
		// delScenePhoto restores 10dp when only the button is left.
		if (scenePhotosLayout.getChildCount() == 2) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addScenePhotoButton.getLayoutParams();
			lp.leftMargin = StringUtils.dp2px(this, 5f);
		}
		// Five children are four photos plus the button, so the button is hidden to cap local
		// photos at four until one is deleted.
		if (scenePhotosLayout.getChildCount() == 5) {
			addScenePhotoButton.setVisibility(View.GONE);
		}
	}

	private void requestRealTrack() {
		requestNet("serviceObjsRealTrack", PackagePostData.serviceObjsRealTrack(carInfo.objId), ServiceObjsRealTrackBean.class);
	}

	/**
	 * interrupt only sets the older thread's flag, so a result from it can still arrive after the
	 * new thread starts.
	 */
	private void startReverseGeocode(double lat, double lng) {
		if(geocodeThread!=null&&geocodeThread.isAlive()){
			geocodeThread.interrupt();
		}
		geocodeThread = new Thread(new ReverseGeocodeTask(this, lat, lng));
		geocodeThread.start();
	}

	/**
	 * Remote photos load through the image loader and have their delete button hidden, as they
	 * belong to a filed report.
	 */
	private void addRemotePhotoView(String path) {
		View itemView = inflater.inflate(R.layout.item_sosaddscenephoto, null);

		LinearLayout.LayoutParams itemLayoutPara = new LinearLayout.LayoutParams(StringUtils.dp2px(this, 60f), StringUtils.dp2px(this, 60f));
		scenePhotosLayout.addView(itemView, scenePhotosLayout.getChildCount() - 1, itemLayoutPara);
		ImageView photoImage = ((ImageView) itemView.findViewById(R.id.scenephoto));
		imageLoader.displayImage(path, photoImage, defaultImageOptions);
		((ImageButton) itemView.findViewById(R.id.scenephotodel)).setVisibility(View.GONE);
	}

	/**
	 * Maps the EXIF orientation to clockwise degrees for decodeScaledBitmap. A missing tag (-1), a
	 * mirrored or normal orientation, or an unreadable file all give 0.
	 */
	private int readExifRotation(String path) {
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
		}
		catch (IOException e) {
			Log.e("test", "cannot read exif", e);
		}
		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						return 90;
					case ExifInterface.ORIENTATION_ROTATE_180:
						return 180;
					case ExifInterface.ORIENTATION_ROTATE_270:
						return 270;
				}
			}
		}
		return 0;
	}

	/**
	 * The resulting status decides whether the screen becomes a new form or a read-only view of
	 * the filed report.
	 */
	private void requestDangerDetail() {
		requestNetWithKey("", "vehicleDangerDetail");
		requestNet("vehicleDangerDetail", PackagePostData.vehicleDangerDetail(carInfo.objId), VehicleDangerDetailBean.class);
	}

	/**
	 * Checks run in a fixed order, and the first failure shows its toast and sends nothing. The
	 * order is: location, reporter, policy number present and well-formed, phone present and
	 * well-formed, case time, report time. Plate number, address and progress text are not
	 * checked.
	 */
	final void submitReport() {
		String reporter = reporterEdit.getText().toString();
		String reporterPhone = reportPhoneEdit.getText().toString();
		String caseTime = caseTimeView.getText().toString();
		String reportTime = reportTimeView.getText().toString();
		String orderNo = orderNoEdit.getText().toString();
		String progre = progressEdit.getText().toString();
		if (selectedLatLng == null) {
			toast.setText(R.string.occurtpoint_not_null);
			toast.show();
		}
		else if (TextUtils.isEmpty(reporter)) {
			toast.setText(R.string.realname_not_null);
			toast.show();
		}
		else if (TextUtils.isEmpty(orderNo)) {
			toast.setText(R.string.insurance_not_null);
			toast.show();
		}
		else if (!StringUtils2.isInsuranceNo(orderNo)) {
			toast.setText(R.string.insurance_error);
			toast.show();
		}
		else if (TextUtils.isEmpty(reporterPhone)) {
			toast.setText(R.string.phone_not_null);
			toast.show();
		}
		else if (!StringUtils2.isMobileNo(reporterPhone)) {
			toast.setText(R.string.phone_error);
			toast.show();
		}
		// neither time may lie after the current time
		else if (DateUtils.isFirstDateAfter(caseTime, DateUtils.formatNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")) {
			toast.setText(R.string.occurtime_error);
			toast.show();
		}
		else {
			// Both strings are at minute precision, so a time equal to the current minute passes
			// and only a later minute is rejected.
			if (DateUtils.isFirstDateAfter(reportTime, DateUtils.formatNow("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")) {
				toast.setText(R.string.reportime_error);
				toast.show();
				return;
			}
			// Joins URLs with ";" and no trailing separator: ["a","b"] gives "a;b", and no photos
			// gives "". onSuccess splits photoUrls on the same separator.
			StringBuffer buffer = new StringBuffer();
			int i = 0, len = photoPaths.size();
			for (String path : photoPaths) {
				buffer.append(path);
				if (i != len - 1) {
					buffer.append(";");
				}
				i++;
			}
			requestNetWithKey("", "vehicleReportDanger");
			requestNet(
					"vehicleReportDanger",
					PackagePostData.vehicleReportDanger(MyApplication.getStatusHelper().userId, reporter, carInfo.objId, reporterPhone, address, caseTime, reportTime, orderNo, selectedLatLng.latitude + "",
							selectedLatLng.longitude + "", buffer.toString(), progre), VehicleReportDangerBean.class);
		}
	}

	/**
	 * A failed detail request falls back to new-report setup without calling super, like status 2
	 * in onSuccess. Other errors do their local cleanup first and then go to super.
	 */
	@Override
	public void onResultError(OFNetMessage netMessage) {
		if ("vehicleDangerDetail".equals(netMessage.threadName)) {
			if (carInfo.isBinded()) {
				requestRealTrack();
			}
			else {
				fillCaseInfo();
				moveToCurrentLocation();
			}
		}
		else {
			if ("saveFile".equals(netMessage.threadName)) {
				// The failed upload's bitmap will never be shown, so it is released here.
				if (scenePhotoBitmap != null)
					scenePhotoBitmap.recycle();
			}
			else if ("serviceObjsRealTrack".equals(netMessage.threadName)) {
				// Without a real-time track the form falls back to the device's current location.
				fillCaseInfo();
				moveToCurrentLocation();
			}
			super.onResultError(netMessage);
		}
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		super.onFailure(netMessage);
	}

	/**
	 * super runs first; the branches then pick the result apart by its key.
	 */
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		super.onSuccess(netMessage);
		if ("vehicleReportDanger".equals(netMessage.threadName)) {
			// Reloading the detail after submitting turns the form read-only with the data just
			// filed.
			requestDangerDetail();

			toast.setText(R.string.insure_submit);
			toast.show();
		}
		else if ("vehicleDangerDetail".equals(netMessage.threadName)) {
			VehicleDangerDetailBean b = (VehicleDangerDetailBean) netMessage.responsebean;
			// Same new-form path as a failed detail request: bound cars first fetch their track,
			// others start from the current location.
			if (b.detail.status == 2) {
				if (carInfo.isBinded())
					requestRealTrack();
				else {
					fillCaseInfo();
					moveToCurrentLocation();
				}
			}
			else {
				disableForm();

				reporterEdit.setText(b.detail.realName);
				reportPhoneEdit.setText(b.detail.mobilePhone);
				plateNoEdit.setText(b.detail.lpno);
				orderNoEdit.setText(b.detail.insuranceId);
				caseTimeView.setText(b.detail.occurTime);
				reportTimeView.setText(b.detail.reportTime);
				caseAddressEdit.setText(b.detail.address);
				progressEdit.setText(b.detail.detail);

				rescuePushView.setVisibility(View.VISIBLE);
				// Statuses other than 1 or 0 leave pushed and the push text as they were.
				if (b.detail.status == 1) {
					pushed = true;
					rescuePushView.setText(String.format(getString(R.string.insurepush), b.detail.dangerTime));
				}
				else if (b.detail.status == 0) {
					pushed = false;
					rescuePushView.setText(String.format(getString(R.string.insurepushno), b.detail.dangerTime));
				}

				String imgs = b.detail.photoUrls;
				if (!StringUtils.isEmpty(imgs)) {
					for (String img : imgs.split(";")) {
						addRemotePhotoView(img);
					}
				}
				addScenePhotoButton.setVisibility(View.GONE);

				moveToLocation(b.detail.latitude, b.detail.longitude);
				rescuePositionView.setText(R.string.rescueposition);

				locationButton.setBackgroundResource(R.drawable.cxz_sos_accident_map_button_location_edit);
				// With a filed report the location button shows its edit drawable and the touch
				// overlay gets the consuming listener.
				touchOverlay.setOnTouchListener(new SosMapConsumeTouchListener(this));
			}
		}
		else if ("serviceObjsRealTrack".equals(netMessage.threadName)) {
			ServiceObjsRealTrackBean b = (ServiceObjsRealTrackBean) netMessage.responsebean;
			// Only the first entry of objList is used; its coordinates overwrite the car's stored
			// position.
			Track t = b.detail.objList.get(0);
			carInfo.latitude = t.latitude;
			carInfo.longitude = t.longitude;

			// Casts drop the fraction, so only the integer parts are tested: 31.23 becomes 31 and
			// passes, while 0.7 becomes 0 and skips the map and geocoding. fillCaseInfo runs
			// either way.
			int lat = (int) carInfo.latitude;
			int lng = (int) carInfo.longitude;
			if (lat != 0 && lng != 0) {
				startReverseGeocode(carInfo.latitude, carInfo.longitude);

				showCarLocation(carInfo.latitude, carInfo.longitude);
			}

			fillCaseInfo();
		}
		else if ("saveFile".equals(netMessage.threadName)) {
			SaveFileBean bean = (SaveFileBean) netMessage.responsebean;
			// The URL is stored before the view is added, so the delete tag always matches an
			// entry in photoPaths.
			photoPaths.add(bean.detail.fileUrl);
			addLocalPhotoView(bean.detail.fileUrl);
		}
	}

	/**
	 * Removes the thumbnail's RelativeLayout parent, re-shows the add button since the count is
	 * now below the cap, and removes the first list entry equal to the tagged URL.
	 */
	public void delScenePhoto(View view) {
		RelativeLayout parent = (RelativeLayout) view.getParent();
		scenePhotosLayout.removeView(parent);
		addScenePhotoButton.setVisibility(View.VISIBLE);

		if (scenePhotosLayout.getChildCount() == 1) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addScenePhotoButton.getLayoutParams();
			lp.leftMargin = StringUtils.dp2px(this, 10f);
		}

		String path = (String) view.getTag();
		photoPaths.remove(path);

	}

	/**
	 * Shows the tapped thumbnail's current drawable in the detail dialog; nothing is reloaded.
	 */
	public void detailScenePhoto(View view) {
		ImageView img = (ImageView) view;
		imageDetailImage.setImageDrawable(img.getDrawable());
		imageDetailDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On cancel nothing is decoded or uploaded.
		if (resultCode == RESULT_OK) {
			// cacheDir holds the output file set before the camera was launched; it is null once
			// the screen has finished, which skips stale results.
			if (MyApplication.cacheDir != null) {
				// Rotation is read first so decodeScaledBitmap can turn the image upright in the
				// same matrix as the scaling.
				int rotation = readExifRotation(MyApplication.cacheDir.getPath());
				scenePhotoBitmap = decodeScaledBitmap(MyApplication.cacheDir.getPath(), 800, rotation);
				// The scaled bitmap is compressed to JPEG and Base64-encoded with flag 0 before
				// upload.
				String imgPath = Base64.encodeToString(NumberUtils.bitmapToJpegBytes(scenePhotoBitmap), 0);
				uploadImage(imgPath);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(caseTimeView)) {
			caseTimePicker.showPicker(new SosFirstTextCallback(this));
		}
		else if (v.equals(reportTimeView)) {
			reportTimePicker.showPicker(new SosSecondTextCallback(this));
		}
		else if (v == addScenePhotoButton) {
			if (!captureDir.exists()) {
				captureDir.mkdirs();
			}
			// A timestamped name per capture; the path is kept on the application object rather
			// than in this activity.
			MyApplication.cacheDir = new File(captureDir, System.currentTimeMillis() + ".jpg");
			startActivityForResult(createCaptureIntent(MyApplication.cacheDir), 3023);
		}
		else if (v == rescuePushView) {
			// Opens the track screen only when the detail status was 1.
			if (pushed) {
				Intent intent = new Intent(this, SosTrackMapActivity.class);
				intent.putExtra("resuceType", 2);
				startActivity(intent);
			}
		}
		else if (v == locationButton) {
			// The button toggles. Pressing while a point is fixed releases it, so submitReport
			// blocks again. Otherwise the map's current camera target becomes the accident point
			// and is reverse-geocoded.
			if (editingLocation) {
				selectedLatLng = null;
				locationButton.setBackgroundResource(R.drawable.cxz_sos_accident_map_button_location_ok);
				touchOverlay.setOnTouchListener(new SosMapPassTouchListenerAlt(this));

				editingLocation = false;
			}
			else {
				locationButton.setBackgroundResource(R.drawable.cxz_sos_accident_map_button_location_edit);
				selectedLatLng = getAMap().getCameraPosition().target;
				startReverseGeocode(selectedLatLng.latitude, selectedLatLng.longitude);
				touchOverlay.setOnTouchListener(new SosMapConsumeTouchListenerAlt(this));

				editingLocation = true;
			}
		}
	}

	/**
	 * Views are bound before requestDangerDetail because its callbacks write into them, and
	 * carInfo must be set first since the request uses its objId.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.akeyatriskmap);
		actionBar.setCarChangeListener(this);

		initMap();

		setAnimateCamera(true);

		setActionBarTitleRes(R.string.akeyatrisk);
		setRightTextButton(R.string.commit, new SosClickListener(this));

		inflater = LayoutInflater.from(this);
		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
		touchOverlay = findViewById(R.id.hideview);
		locationButton = (Button) findViewById(R.id.locationbtn);
		locationButton.setOnClickListener(this);

		reporterEdit = (EditText) findViewById(R.id.et_reporter);
		plateNoEdit = (EditText) findViewById(R.id.et_caseLpno);
		orderNoEdit = (EditText) findViewById(R.id.et_orderNo);
		reportPhoneEdit = (EditText) findViewById(R.id.et_reportPhone);
		caseAddressEdit = (EditText) findViewById(R.id.et_caseAddress);

		caseTimeView = ((TextView) findViewById(R.id.et_caseTime));
		caseTimeView.setOnClickListener(this);
		reportTimeView = ((TextView) findViewById(R.id.et_reportTime));
		reportTimeView.setOnClickListener(this);

		rescuePushView = ((TextView) findViewById(R.id.rescuepush));
		rescuePushView.setOnClickListener(this);
		rescuePositionView = ((TextView) findViewById(R.id.rescueposition));

		progressEdit = ((EditText) findViewById(R.id.et_caseProgress));

		scenePhotosLayout = (LinearLayout) findViewById(R.id.rl_scenephotos);
		addScenePhotoButton = (ImageButton) findViewById(R.id.add_scenephoto);
		addScenePhotoButton.setOnClickListener(this);

		caseTimePicker = new DateTimePicker(this, 3);
		reportTimePicker = new DateTimePicker(this, 3);

		initImageDetailDialog();

		geocoder = new Geocoder(this);
		handler = new AddressHandler(this);

		carInfo = MyApplication.getCarInfo();
		requestDangerDetail();

		((RelativeLayout) findViewById(R.id.carContainer)).addView(actionBar.getFolderView());

		// The car folder view is hosted in carContainer and starts invisible; SosToggleCallback
		// receives the action bar's folder events.
		actionBar.getFolderView().setVisibility(View.INVISIBLE);
		actionBar.setFolderListener(new SosToggleCallback(this));
		NumberUtils.attachAutoHide(findViewById(R.id.eventLayout), actionBar);
		NumberUtils.attachAutoHide(findViewById(R.id.contentScrollView), actionBar);
	}

	/**
	 * Releases the last captured bitmap.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared when the screen finishes, so a camera result after that is ignored; a screen
		// recreated while the camera is open (rotation) still gets its photo.
		if (isFinishing())
			MyApplication.cacheDir = null;

		if (scenePhotoBitmap != null)
			scenePhotoBitmap.recycle();
	}

	/**
	 * Shared by every remote thumbnail: a placeholder while loading or for an empty URI, caching
	 * in memory and on disk, and a corner radius of 0.
	 */
	protected static DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.imagedefault).showImageForEmptyUri(R.drawable.imagedefault).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0))
			.build();
	protected static ImageLoader imageLoader = ImageLoader.getInstance();

}
