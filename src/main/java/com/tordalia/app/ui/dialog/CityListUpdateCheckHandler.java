/*
 * Decides whether to fetch the city list again by comparing the server's lastModify time with the
 * one stored after the last download.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.f.AppData;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

import org.json.JSONException;
import org.json.JSONObject;

class CityListUpdateCheckHandler extends OFNetHandler {
	final BrandSectionHolder dialog;

	CityListUpdateCheckHandler(BrandSectionHolder brandsectionholder) {
		dialog = brandsectionholder;
	}

	@Override
	public void onFailure(OFNetMessage ofnetmessage) {
		dialog.progressBar.setVisibility(View.INVISIBLE);
		Toast.makeText(dialog.context, ofnetmessage.errors, Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}

	@Override
	public void onSuccess(OFNetMessage ofnetmessage) {
		dialog.progressBar.setVisibility(View.INVISIBLE);
		try {
			JSONObject json = new JSONObject(ofnetmessage.results);
			String latestCity = json.getString("lastModify");
			String localCity = AppData.getPreferences(dialog.context).getString("lastModify", "");
			// A new download runs only when a stored time exists and differs from the server's.
			// With no stored time, or an equal time, the dialog reads its cache file instead.
			if (!("").equals(localCity) && !DateUtils.isSameTime(latestCity, localCity, "yyyy-MM-dd HH:mm:ss")) {
				dialog.fetchFromServer();
			} else {
				dialog.readCacheFile();
			}
		} catch (JSONException e) {
			// On a JSON error neither path runs, and the dialog stays open with its progress bar
			// hidden.
			e.printStackTrace();
		}
	}

}
