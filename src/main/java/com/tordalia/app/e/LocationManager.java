/*
 * Single holder for the Baidu location client. init builds the instance, which starts periodic
 * fixes, and LocationReceiver then writes lastLocation, address and firstFix on it and calls the
 * listener. getInstance returns null until init has run, and postLocation republishes the latest
 * fix on the default EventBus.
 */
package com.tordalia.app.e;

import android.content.Context;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tordalia.app.d.LocationInfo;

public class LocationManager{
	private static LocationManager instance;  
	public static LocationManager getInstance(){
		return instance;
	}
	
	private LocationClient locationClient;
	LocationInfo lastLocation;
	String address;
	LocationListener listener;
	boolean  firstFix = true;
	
	private LocationManager(Context context) {
		locationClient = new LocationClient(context);
		locationClient.registerLocationListener(new LocationReceiver(this));
		
		//默认1分钟一次GPS定位
		startLocating(60000); // ( 1 000 ms = 1秒 )

		locationClient.start();
		locationClient.requestLocation();
	}
	/**
	 * The options take effect through setLocOption. The constructor calls this before start, so
	 * the first fix already uses them. The interval is in milliseconds, so 60000 gives one fix per
	 * minute.
	 */
	private void startLocating(int interval){
		Log.i("LocManager", "start loc interval:" + interval); 
		
		LocationClientOption option = new LocationClientOption();
		
	    option.setOpenGps(true);
	    option.setAddrType("all");
	    
	    /** gcj02代表国测局标准 */
	    option.setCoorType("gcj02");
	    
	    option.setScanSpan(interval);
	    option.disableCache(true);
	    
	    locationClient.setLocOption(option);
	}
	public static void init(Context context) {
		instance = new LocationManager(context);
	}
	
	public void setListener(LocationListener listener) {
		this.listener = listener;
	}
	public String getAddress() {
		return address;
	}
	public boolean postLocation() {
		if(lastLocation != null)
		{
			de.greenrobot.event.EventBus.getDefault().post(lastLocation);
		}
		return lastLocation != null;
	}
}
