/*
 * Sets up process-wide state when the app starts. Every server address comes from one string
 * resource, device identifiers are read, and the shared helpers, the image loader and location are
 * set up. All of it lands in static fields, so any code can reach it without a Context, but only
 * after onCreate has run. The class also offers a one-shot keyed object hand-off, a sum of unread
 * counts, the current car, and a repeating alarm that starts MessageService.
 */
package com.tordalia.app;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.e.LocationManager;
import com.tordalia.app.f.AppData;
import com.tordalia.app.f.AppPreferences;
import com.tordalia.app.service.MessageService;

import java.io.File;
import java.util.HashMap;

public class MyApplication extends Application {
	/** All server addresses derive from the string resource server_url. */
	public static String saasApiUrl, xmppUrl, offlineFileUrl, peccancyUrl, peccancyCityUrl, peccancyVersionUrl, serviceItemUrl;
	/** The XMPP domain: the host of server_url. */
	public static String imUser;
	public static String deviceModel, sdkVersion, deviceId, subscriberId;
	public static Context appContext;
	public static InputMethodManager inputMethodManager;
	public static DisplayImageOptions imageLoader;
	/** The camera's output file. */
	public static File cacheDir;
	public static int defaultZoom = 15;
	/** Screen width and height in pixels. */
	public static int readyCount, pendingCount;
	/** The last notification id. */
	public static int launchCount;
	/** Unread message counts by message type. */
	public static HashMap<String, Integer> counts = new HashMap<String, Integer>();
	private static AppData statusHelper;
	private static AppPreferences locationHelper;
	private static CarInfo carInfo;
	private static final HashMap<String, Object> objects = new HashMap<String, Object>();

	public BMapManager mapManager;
	/** The Baidu map key. */
	public String signature;
	PendingIntent messagePendingIntent;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		// server_url must end in a slash for these joins. A server of S/ gives S/api, but S with
		// no slash would give Sapi.
		String server = getString(R.string.server_url);
		saasApiUrl = server + "api";
		xmppUrl = server + "xmpp";
		offlineFileUrl = server + "upload";
		peccancyUrl = server + "peccancy/query";
		peccancyCityUrl = server + "peccancy/city";
		peccancyVersionUrl = server + "peccancy/version";
		serviceItemUrl = server + "serviceItem.html";
		// getHost keeps only the host part, dropping scheme, port and path. A value with no scheme
		// has no host, and imUser is then null.
		imUser = Uri.parse(server).getHost();
		deviceModel = Build.MODEL;
		sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// If getDeviceId throws, both ids stay null. If only getSubscriberId throws, deviceId is
		// already set. Readers must therefore accept null for either.
		try {
			deviceId = tm.getDeviceId();
			subscriberId = tm.getSubscriberId();
		} catch (SecurityException e) {
			// Android 10 and later keep these ids from ordinary apps.
		}
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		statusHelper = new AppData(this);
		locationHelper = new AppPreferences(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		imageLoader = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
		LocationManager.init(this);
	}

	public static AppData getStatusHelper() {
		return statusHelper;
	}

	public static AppPreferences getLocationHelper() {
		return locationHelper;
	}

	public static CarInfo getCarInfo() {
		return carInfo;
	}

	public static void setCarInfo(CarInfo car) {
		carInfo = car;
	}

	public static void cacheObject(String key, Object value) {
		objects.put(key, value);
	}

	/**
	 * Removing while returning hands a value over only once. A second call, or an unknown key,
	 * returns null.
	 */
	public static Object takeCachedObject(String key) {
		return objects.remove(key);
	}

	/**
	 * Adds up every per-type count, for example chat=2 and alarm=3 give 5. An empty map gives 0,
	 * and a null value would throw when unboxed.
	 */
	public static int getTotalCount() {
		int total = 0;
		for (Integer count : counts.values()) {
			total += count;
		}
		return total;
	}

	/** Fetches messages now and then every minute. */
	public void startMessagePolling() {
		// Request code 0 and flags 0 make a later call match the same PendingIntent, so
		// setRepeating replaces the earlier alarm instead of adding a second one. ELAPSED_REALTIME
		// does not wake a sleeping device, so ticks wait until it is awake.
		messagePendingIntent = PendingIntent.getService(this, 0, new Intent(this, MessageService.class), 0);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 60000, messagePendingIntent);
	}

	/**
	 * Cancels only an alarm that this instance started. Before startMessagePolling has run, it
	 * does nothing.
	 */
	public void stopMessagePolling() {
		if (messagePendingIntent != null) {
			((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(messagePendingIntent);
		}
	}

	public void stopTrackingService() {
		// The service is named by a string, so renaming or moving that class makes this call stop
		// nothing without any error.
		stopService(new Intent().setClassName(this, "com.tordalia.app.service.AmapLocationService"));
	}
}
