/*
 * Shows a paged list of points of interest. The first page arrives as JSON in the "results" extra,
 * and later pages come from POISearchDistance requests made by the previous and next buttons.
 * showResults rebuilds the adapter's list from the response's POIArray and sets button visibility
 * and page text from pageNo and pages. onSuccess stores the new raw JSON and feeds it through the
 * same path. Item clicks are wired only when the type extra is "201".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.adapter.PoiSearchAdapter;
import com.tordalia.app.info.PoiInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.net.ResultJson;
import com.tordalia.app.net.ResultJsonHelp;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiSearchListActivity extends BaseActivtiy implements View.OnClickListener {
	private ListView poiList;
	PoiSearchAdapter poiAdapter;
	/**
	 * Raw JSON of the page on display, replaced in onSuccess before it is parsed.
	 */
	String results;
	private Button beforeButton;
	private Button afterButton;
	private TextView pageInfoText;
	/**
	 * Zero-based page index from the last response; onClick steps it by one to request the
	 * neighbouring page.
	 */
	private int pageNo;
	String title;
	String longitude;
	String latitude;
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poisearchlist);
		beforeButton = (Button)findViewById(R.id.beforebtn);
		beforeButton.setOnClickListener(this);
		afterButton = (Button)findViewById(R.id.afterbtn);
		afterButton.setOnClickListener(this);
		pageInfoText = (TextView)findViewById(R.id.pageinfo);
		Intent intent = getIntent();
		results = intent.getStringExtra("results");
		title = intent.getStringExtra("title");
		longitude = intent.getStringExtra("longitudeString");
		latitude = intent.getStringExtra("latitudeString");
		type = intent.getStringExtra("type");
		poiList = (ListView)findViewById(R.id.poi_list);
		poiAdapter = new PoiSearchAdapter(this);
		poiList.setAdapter(poiAdapter);
		if ("201".equals(type)) {
			poiList.setOnItemClickListener(new PoiSearchItemClickListener(this));
		}
		setActionBarTitle(title);
		setRightTextButton(R.string.map, new PoiSearchMapClickListener(this));
		showResults(ResultJsonHelp.unpackResult(results));
	}

	/**
	 * The page number arrives as a string built in onClick. pageNo + 1 + "" adds before it
	 * concatenates, so pageNo 2 with next gives "3".
	 */
	private void requestPage(String nextPageNo) {
		requestNetWithKey("", "POISearchDistance");
		requestNet("POISearchDistance", PackagePostData.POISearchDistance(longitude, latitude, type, nextPageNo), null);
	}

	public synchronized void showResults(ResultJson responsejson) {
		ArrayList<PoiInfo> poiInfos = poiAdapter.getPois();
		// The list is emptied and the adapter notified before parsing, so a response that fails to
		// parse leaves an empty list rather than the old page.
		poiInfos.clear();
		poiAdapter.notifyDataSetChanged();
		try {
			int pages = responsejson.pages;
			pageNo = responsejson.pageNo;
			JSONArray jsonArray = responsejson.detail.getJSONArray("POIArray");
			int size = jsonArray.length();
			// pages 0 means no data. Otherwise previous hides on page 0 and next hides on the last
			// page, and the text shows a one-based page. For example, pageNo 0 of 3 displays 1 and
			// 3 with only next visible.
			if (pages != 0) {
				if (pageNo == 0) {
					beforeButton.setVisibility(View.INVISIBLE);
				} else {
					beforeButton.setVisibility(View.VISIBLE);
				}

				if (pageNo == pages - 1) {
					afterButton.setVisibility(View.INVISIBLE);
				} else {
					afterButton.setVisibility(View.VISIBLE);
				}
				String pageText = String.format(getString(R.string.poifootpageinfo), (pageNo + 1), pages);
				pageInfoText.setText(pageText);
				for (int i = 0; i < size; i++) {
					// Each item needs all ten keys; a missing key throws, and the catch below ends
					// the loop.
					JSONObject result = jsonArray.getJSONObject(i);
					String poiId = result.getString("poiId");
					String poiName = result.getString("name");
					String poiLongitude = result.getString("longitude");
					String poiLatitude = result.getString("latitude");
					String address = result.getString("address");
					String telephone = result.getString("telephone");
					String categoryDesc = result.getString("categoryDesc");
					String distance = result.getString("distance");
					String logoPic = result.getString("logoPic");
					String category = result.getString("category");
					PoiInfo poiInfo = new PoiInfo(poiId, poiName, poiLongitude, poiLatitude, title, telephone, address, categoryDesc, distance, logoPic, category);
					poiInfos.add(poiInfo);
				}
				poiAdapter.notifyDataSetChanged();
				poiList.setSelection(0);
			} else {
				beforeButton.setVisibility(View.INVISIBLE);
				afterButton.setVisibility(View.INVISIBLE);
				pageInfoText.setText(R.string.no_data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(OFNetMessage ofNetMessage) {
		results = ofNetMessage.results;
		showResults(ResultJsonHelp.unpackResult(ofNetMessage.results));
	}

	@Override
	public void onClick(View v) {
		if (v == beforeButton) {
			requestPage(pageNo - 1 + "");
		} else if (v == afterButton) {
			requestPage(pageNo + 1 + "");
		}

	}

}
