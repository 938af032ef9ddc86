/*
 * Uploads one image file for the settings album and adds the returned photo to the card.
 * onPreExecute flags the fragment as uploading and shows a progress dialog, and doInBackground
 * posts the file named by the first parameter. onPostExecute dismisses the dialog, then either
 * shows a failure toast or stores the enlarged album in the card, saves it and refreshes the grid.
 * An empty result string means failure; otherwise it normally holds the thumbnail URL.
 */
package com.tordalia.client.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.util.StringUtils;
import com.tordalia.client.data.DataManager;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.task.HttpUtils;
import com.tordalia.oxygen.json.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadTask extends AsyncTask<String, Integer, String> {
	private ProgressDialog progressDialog;

	private Context context;
	private Card card;
	private Card.Photo currentPhoto = null;
	private final MainSettingFragment owner;

	public PhotoUploadTask(MainSettingFragment owner, Context context,
			Card card) {
		this.owner = owner;
		this.context = context;
		this.card = card;
	}

	/**
	 * 上传图片
	 */
	protected String uploadPicture(String... path) {
		// Stays empty unless the server answers 200, so a missing file, a null response or any
		// other status ends as a failure in onUploadFinished.
		String fileUrl = "";
		String iconFilePath = path[0];
		StringUtils.ensureParentDir(iconFilePath);
		File iconFile = new File(iconFilePath);
		if (iconFile.exists()) {

			String uploadHeaderUrl = MyApplication.offlineFileUrl;
			// The packet pairs a file info header, built from the name, guessed extension and byte
			// length, with the raw file bytes.
			String infoString = HttpUtils.buildFileInfo(iconFile.getName(),
					HttpUtils.guessExtension(iconFile), "", "",
					iconFile.length(), true);
			LogUtils.log("PicUploadTask", infoString);
			HttpResponse response = HttpUtils.postBytes(uploadHeaderUrl,
					HttpUtils.buildPacket(infoString,
							HttpUtils.readFileBytes(iconFile)));
			if (response != null) {
				if (response.getStatusLine().getStatusCode() == 200) {
					try {
						String jsonString = EntityUtils.toString(response
								.getEntity());
						LogUtils.log("PicUploadTask", jsonString);
						JSONObject json = null;
						try {
							json = new JSONObject(jsonString);

							currentPhoto = new Card.Photo();
							currentPhoto.url = json.getString("fileUrl");
							currentPhoto.thumbnail = json
									.getString("thumbnailUrl");
							// owner.album is rebound to the card's album list, or to a new list
							// when the card has none, and the uploaded photo is appended to it
							// here on the background thread.
							owner.album = (ArrayList<Card.Photo>) card.getAlbum();
							if (owner.album == null) {
								owner.album = new ArrayList<Card.Photo>();
							}
							owner.album.add(currentPhoto);
							fileUrl = json.getString("thumbnailUrl");
						} catch (JSONException e) {
							e.printStackTrace();
							// A body that is not valid JSON becomes the result as it is.
							fileUrl = jsonString;
						}
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return fileUrl;
	}

	protected void onUploadFinished(String fileUrl) {
		progressDialog.dismiss();
		if (TextUtils.isEmpty(fileUrl)) {
			Toast.makeText(owner.getActivity(), R.string.updata_picture_fail,
					Toast.LENGTH_LONG).show();
		} else {
			// The card is only updated while the album holds at most 10 photos: with 9 before the
			// upload, the new 10th is saved; with 10 before, the 11th is neither saved nor shown.
			if (owner.album.size() <= 10) {
				card.setAlbum(owner.album);
				DataManager.getInstance().saveCard(owner.activity, card);
				owner.albumAdapter.setPhotos(owner.album);
			}
		}
		super.onPostExecute(fileUrl);
	}

	@Override
	protected String doInBackground(String... params) {

		return uploadPicture(params);
	}

	@Override
	protected void onPostExecute(String fileUrl) {
		onUploadFinished(fileUrl);
	}

	@Override
	protected void onPreExecute() {
		owner.uploading = true;
		// Back can cancel the dialog but a touch outside it cannot; the dialog's content is then
		// replaced by a custom upload layout.
		progressDialog = ProgressDialog.show(context, null, null);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setContentView(R.layout.dialog_upload_linear);
		progressDialog.setProgressStyle(R.style.dialog);
		super.onPreExecute();
	}

}
