package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.apai.xfinder4personal.zryf.R;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchResultMapActivityTest {
	@Test
	public void placeIsMarkedWithItsNameAndPhone() {
		Intent intent = new Intent().putExtra("poi_id", "9").putExtra("poi_name", "Gas One").putExtra("poi_tele", "021-1")
				.putExtra("poi_address", "Road 1").putExtra("poi_type", "Gas").putExtra("latitudeString", "31.5").putExtra("longitudeString", "121.25");
		PoiSearchResultMapActivity a = Robolectric.buildActivity(PoiSearchResultMapActivity.class, intent).setup().get();
		AMap map = a.getAMap();
		assertEquals(1, map.markers.size());
		assertEquals(31.5, map.markers.get(0).getPosition().latitude, 1e-9);
		assertEquals("Gas One", ((TextView) map.infoWindow.findViewById(R.id.poup_name)).getText().toString());
		assertEquals("021-1", ((TextView) map.infoWindow.findViewById(R.id.poup_tele)).getText().toString());
	}
}
