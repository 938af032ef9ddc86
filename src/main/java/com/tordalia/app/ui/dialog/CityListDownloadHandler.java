/*
 * Handles the download of the full city list for the picker dialog. It loads the list into the
 * dialog, stores the server's lastModify time in preferences and saves the raw response to a
 * private file for later reads. A failure toasts the error and dismisses the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.f.AppData;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetMessage;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;

class CityListDownloadHandler extends OFNetHandler {
	final BrandSectionHolder dialog;

	CityListDownloadHandler(BrandSectionHolder brandsectionholder) {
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
		// An empty response only shows a toast. The dialog stays open, and nothing is parsed,
		// stored or cached.
		if (TextUtils.isEmpty(ofnetmessage.results)) {
			Toast.makeText(dialog.context, R.string.nodatacity, Toast.LENGTH_SHORT).show();
			return;
		}
		dialog.parseCities(ofnetmessage.results);
		dialog.loadListener.onComplete();
		try {
			JSONObject json = new JSONObject(ofnetmessage.results);
			String lastModify = json.getString("lastModify");
			SharedPreferences.Editor editor = AppData.getPreferences(dialog.context).edit();
			editor.putString("lastModify", lastModify);
			editor.commit();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (!dialog.cacheFile.exists()) {
			try {
				dialog.cacheFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		BufferedWriter out = null;
		try {
			// MODE_PRIVATE replaces any earlier content, so the file holds only the latest
			// response.
			out = new BufferedWriter(new OutputStreamWriter(dialog.context.openFileOutput(dialog.fileName, Context.MODE_PRIVATE)));
			out.write(ofnetmessage.results);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

	}
}
