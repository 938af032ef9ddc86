/*
 * Searches public vehicles by plate, by vehicle name, or by city. On open it searches the app's
 * current city, and after that the radio group picks the mode used by the search button. Every
 * request uses the key "searchVehicle" and cancels the previous one before it is sent. Responses
 * are paged: page 0 replaces the list and later pages, asked for by the footer button, are
 * appended. The callbacks set requestFinished and canLoadMore back to true after every response.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.VehicleSearchAdapter;
import com.tordalia.app.bean.SearchVehicleListBean;
import com.tordalia.app.bean.SearchVehicleListBean.SearchRes;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.CityDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.ui.widget.MyFootView;

public class VehicleSearchActivity extends BaseActivtiy implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private ListView resultList;
	private Button searchButton;
	MyEditText searchText;
	private LinearLayout cityLayout;
	private RadioGroup modeGroup;
	VehicleSearchAdapter resultAdapter;
	Button cityButton;
	String cityName = "";
	String defaultCity = "";
	/**
	 * currentPage and totalPages come from the last response, and the footer button asks for
	 * currentPage + 1.
	 */
	int currentPage = 0;
	int totalPages = 0;
	/**
	 * Set false when a search starts, and set true again by each of the three response callbacks.
	 */
	boolean requestFinished;
	private CityDialog cityDialog;
	/**0 for plate number; 1 for vehicle name; 2 for city id; 3 for city name.**/
	int  searchMode;
	private MyFootView footView;
	private Button moreButton;
	boolean canLoadMore = true;

	private void initCityDialog() {
		cityDialog = new CityDialog(this,"");
		cityDialog.setSelectListener(new VehicleSearchRegionListener(this));
	}

	// search vehicle type
	void searchVehicle(int searchtype, String keyword, int page) {
		// Cancelling the earlier "searchVehicle" request keeps an older response from mixing its
		// rows into the new result list. The keyword is always sent under the "cityName" key,
		// whatever searchtype is.
		cancelRequest("searchVehicle");
		footView.showLoading();
		requestNet("searchVehicle", PackagePostData.searchPublicVehicle("cityName", keyword, page), SearchVehicleListBean.class);
	}
	
	private void searchByCity(){
		searchText.setText("");
		searchText.clearComposing();
		searchMode = 3;
		//上传服务器之前判断是否含有“市”，有则去除“市”及其后的所有字符；
		int i = defaultCity.indexOf("\u5e02");
		if(i>0){
			defaultCity = defaultCity.substring(0, i);
		}
		// The request goes out before the adapter is cleared; the page-0 response clears it again
		// anyway.
		searchVehicle(3,defaultCity,0);
		resultAdapter.clearResults();
		resultAdapter.notifyDataSetChanged();
	}

	// search vehicle type
	final void searchVehicleBy(int searchtype, String keyword, int page) {
		// Modes 0 and 1 send the keyword as "lpno" or "idName". Any other mode, 2 or 3, ignores
		// the keyword and sends cityName under "cityId".
		String key = "lpno";
		String value = "";
		if (searchtype == 0) {
			key = "lpno";
			value = keyword;
		} else if (searchtype == 1) {
			key = "idName";
			value = keyword;
		} else {
			key = "cityId";
			value = cityName;
		}
		cancelRequest("searchVehicle");
		footView.showLoading();
		requestNet("searchVehicle", PackagePostData.searchPublicVehicle(key, value, page), SearchVehicleListBean.class);
	}

	private boolean validateInput() {
		// Both branches reject text that is blank after trimming. In mode 2 a toast is shown,
		// while the other modes clear the field and focus it.
		if (searchMode == 2) {
			if ("".equals(searchText.getValue().trim())) {
				Toast.makeText(this, R.string.search_vehicle_city_hint, Toast.LENGTH_SHORT).show();
				return false;
			}
		} else {
			if ("".equals(searchText.getValue().trim())) {
				searchText.setText("");
				searchText.requestFocus();
				return false;
			}
		}
		return true;
	}

	@Override
	public void onResultError(OFNetMessage netMessage) {
		requestFinished = true;
		footView.showFinish(netMessage.responsebean.resultNote);
		canLoadMore = true;
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		requestFinished = true;
		canLoadMore = true;
		footView.showFinish(netMessage.errors);
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		// The first page replaces the list, and a response with, say, pageNo 2 is appended to the
		// rows already shown.
		SearchVehicleListBean Detail = (SearchVehicleListBean) netMessage.responsebean;
		currentPage = Detail.pageNo;
		totalPages = Detail.pages;
		if (currentPage == 0) {
			resultAdapter.clearResults();
		}
		for(SearchRes res:Detail.detail.objList){
			resultAdapter.getResults().add(res);
		}
		// The footer text depends only on how many rows this page brought.
		if (Detail.detail.objList.size() > 0) {
			footView.showFinish(getString(R.string.getalldata));
		} else {
			footView.showFinish(getString(R.string.no_data));
		}
		resultAdapter.notifyDataSetChanged();
		canLoadMore = true;
		requestFinished = true;
	}

	public void hideSoftKeyboard(View view) {
		InputMethodManager ipm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when the input method is active and the view has a window
		// token, which is null while the view is detached.
		if (ipm.isActive()) {
			IBinder binder = view.getWindowToken();
			if (binder != null) {
				ipm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Changing the mode clears the typed text and resets the city button label.
		searchText.setText("");
		cityButton.setText(R.string.search_vehicle_city_hint);
		if (checkedId == R.id.rb_vehicleNo) {
			cityLayout.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);
			searchMode = 0;
		} else if (checkedId == R.id.rb_vehicleAlias) {
			cityLayout.setVisibility(View.GONE);
			searchText.setVisibility(View.VISIBLE);
			searchMode = 1;
		} else {
			searchText.setVisibility(View.GONE);
			cityLayout.setVisibility(View.VISIBLE);
			searchMode = 2;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(moreButton)) {

			// Mode 3, the opening city search, pages with defaultCity. Other modes read the text
			// field again, so editing it between pages changes the query.
			if (searchMode == 3) {
				searchVehicle(searchMode, defaultCity, currentPage + 1);
			} else {
				searchVehicleBy(searchMode, searchText.getValue().toString(), currentPage + 1);
			}
			requestFinished = false;
		} else if (v.equals(searchButton)) {
			// The mode is taken from the radio group again, which also leaves mode 3 behind.
			if (modeGroup.getCheckedRadioButtonId() == R.id.rb_vehicleNo) {
				searchMode = 0;
			} else if (modeGroup.getCheckedRadioButtonId() == R.id.rb_vehicleAlias) {
				searchMode = 1;
			} else {
				searchMode = 2;
			}
			if (validateInput()) {
				requestFinished = false;
				hideSoftKeyboard(searchText);
				resultAdapter.clearResults();
				resultAdapter.notifyDataSetChanged();
				searchVehicleBy(searchMode, searchText.getValue().toString(), 0);
			}
		} else if (v.equals(cityButton)) {
			cityDialog.show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_search);
		setActionBarTitleRes(R.string.search_vehicle_title);
		defaultCity = MyApplication.getStatusHelper().cityName;
		footView = new MyFootView(this);
		moreButton = footView.getRefreshButton();
		moreButton.setOnClickListener(this);
		modeGroup = (RadioGroup) findViewById(R.id.rg_changsearch);
		modeGroup.setOnCheckedChangeListener(this);
		searchButton = (Button) findViewById(R.id.searchquickbtn);
		searchButton.setOnClickListener(this);
		searchText = (MyEditText) findViewById(R.id.searchquicktext);
		searchText.setHintRes(R.string.search_vehicle_edit_hint);
		cityLayout = (LinearLayout) findViewById(R.id.citylayout);
		cityButton = (Button) findViewById(R.id.text_city);
		cityButton.setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.searchquickList);
		// The footer is added before setAdapter and cannot be selected.
		resultList.addFooterView(footView, null, false);
		resultAdapter = new VehicleSearchAdapter(this);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new VehicleSearchItemClickListener(this));
		resultList.setOnScrollListener(new VehicleSearchScrollListener(this));
		// The first city search runs on open; the city dialog is only needed later, when
		// cityButton is clicked.
		searchByCity();
		initCityDialog(); 
	}

}
