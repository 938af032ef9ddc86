// Stand-in for AMap's reverse geocoder (a server, not served): names a point by the address of the
// app's string resource location_fix ("lat,lng,address").
package com.amap.api.search.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.search.core.AMapException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Geocoder {
	final Context context;

	public Geocoder(Context context) {
		this.context = context;
	}

	public List<List<Address>> getFromLocation(double latitude, double longitude, int maxResults, int poiNumber, int crossNumber,
			float distance) throws AMapException {
		Address address = new Address(Locale.getDefault());
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		address.setAdminArea("");
		address.setSubLocality("");
		address.setFeatureName(context.getString(context.getResources().getIdentifier("location_fix", "string", context.getPackageName())).split(",")[2]);
		List<Address> list = new ArrayList<Address>();
		list.add(address);
		List<List<Address>> result = new ArrayList<List<Address>>();
		result.add(list);
		return result;
	}
}
