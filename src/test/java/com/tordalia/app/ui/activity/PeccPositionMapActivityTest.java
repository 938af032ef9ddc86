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
public class PeccPositionMapActivityTest {
	@Test
	public void violationPlaceIsMarkedWithItsName() {
		Intent intent = new Intent().putExtra("mBrandId", "A1").putExtra("where", "Nanjing Road").putExtra("latitude", "31.5").putExtra("longitude", "121.25");
		PeccPositionMapActivity a = Robolectric.buildActivity(PeccPositionMapActivity.class, intent).setup().get();
		AMap map = a.getAMap();
		assertEquals(1, map.markers.size());
		assertEquals(31.5, map.markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(121.25, map.markers.get(0).getPosition().longitude, 1e-9);
		assertEquals("Nanjing Road", ((TextView) map.infoWindow.findViewById(R.id.poup_where)).getText().toString());
	}
}
