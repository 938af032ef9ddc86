/*
 * Lists designated-driver departments near the user, showing one server page at a time with
 * previous and next buttons. resetList disables paging, empties the list and restarts the location
 * client, whose fix is delivered to the registered CardriverLocationListener. loadDepts asks for
 * page 0 of sosDeptList using the city code and coordinates, or restarts location when no latitude
 * is known yet. onSuccess unpacks the raw reply and fillDeptList replaces the list and updates the
 * page controls.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.DriverAdapter;
import com.tordalia.app.adapter.DriverItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.net.ResultJson;
import com.tordalia.app.net.ResultJsonHelp;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 代驾管理
 */
public class CardriverActivity extends BaseActivtiy implements View.OnClickListener {
    private DriverAdapter deptAdapter;
    private ListView listView;
    /**
     * Holds the raw text of the latest successful reply.
     */
    private String lastResult;

    private int pageNo;
    private Button prevButton, nextButton;
    private TextView pageInfo;
    private LocationClient locationClient;
    /**
     * Null latitude means no fix has arrived yet. Both values are sent as strings.
     */
    String longitude, latitude;

    final void loadDepts() {
        // Without a latitude, a request would have no position, so location is restarted instead.
        if (latitude == null) {
            resetList();
        } else {
            requestNetWithKey("", "sosDeptList");
            requestNet("sosDeptList", PackagePostData.sosDeptList("2", MyApplication.getStatusHelper().cityCode, latitude, longitude, "0"), null);
        }
    }

    /**
     * Page numbers are sent as strings. Latitude and longitude are the last fix stored on the
     * activity.
     */
    private void loadDeptPage(String pageNo) {
        requestNetWithKey("", "sosDeptList");
        requestNet("sosDeptList", PackagePostData.sosDeptList("2", MyApplication.getStatusHelper().cityCode, latitude, longitude, pageNo), null);
    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setServiceName("com.baidu.location.service_v2.9");
        option.setScanSpan(0);
        option.setPriority(2);
        option.disableCache(true);
        locationClient.setLocOption(option);
    }

    public void resetList() {
        // Both buttons stay disabled until onSuccess, so paging cannot fire while location or the
        // first load is pending.
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
        setLocationOption();
        pageNo = 0;
        deptAdapter.getDrivers().clear();
        deptAdapter.notifyDataSetChanged();
        locationClient.stop();
        locationClient.start();
    }

    /**
     * Replaces rather than appends: the list is emptied before parsing, so each reply shows only
     * its own page.
     */
    public synchronized void fillDeptList(ResultJson result) {
        ArrayList<DriverItem> deptList = deptAdapter.getDrivers();
        deptList.clear();
        deptAdapter.notifyDataSetChanged();

        try {
            int pages = result.pages;
            pageNo = result.pageNo;
            JSONArray jsonArray = result.detail.getJSONArray("deptList");
            int size = jsonArray.length();
            // pages of 0 means the server found nothing, and both buttons are hidden with the
            // no-data text.
            if (pages != 0) {
                if (pageNo == 0) {
                    prevButton.setVisibility(View.INVISIBLE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);
                }

                // With pages 3 and pageNo 1, both buttons show and the footer reads page 2 of 3,
                // because pageNo is zero-based and the text adds 1.
                if (pageNo == pages - 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }

                String pageinfoTemp = String.format(getString(R.string.poifootpageinfo), (pageNo + 1), pages);
                pageInfo.setText(pageinfoTemp);

                for (int i = 0; i < size; i++) {
                    JSONObject jb = jsonArray.getJSONObject(i);
                    // Every field is read with getString, which throws on a missing key, so one
                    // incomplete entry sends control to the catch block and clears the whole page.
                    String deptId = jb.getString("deptId");
                    String deptName = jb.getString("deptName");
                    String contactPhone = jb.getString("contactPhone");
                    String address = jb.getString("address");
                    String price = jb.getString("price");
                    String note = jb.getString("note");
                    String icon = jb.getString("icon");
                    String distance = jb.getString("distance");
                    DriverItem item = new DriverItem(deptId, deptName, contactPhone, address, note, price, icon, distance);
                    deptList.add(item);
                }

                deptAdapter.notifyDataSetChanged();
                // Scrolls back to the top after each page change.
                listView.setSelection(0);
            } else {
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                pageInfo.setText(R.string.no_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Button visibility and page text set before the failure are left as they were; only
            // the list is emptied.
            deptList.clear();
            deptAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSuccess(OFNetMessage result) {
        // Re-enables the buttons that resetList disabled. Whether they can be seen is decided
        // separately in fillDeptList.
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        lastResult = result.results;
        fillDeptList(ResultJsonHelp.unpackResult(result.results));
    }

    @Override
    public void onClick(View view) {
        if (view == prevButton) {
            // Evaluated left to right as integer arithmetic, then string concatenation: pageNo 2
            // gives "1" here and "3" below. pageNo only changes when a reply arrives, so rapid
            // clicks reuse the last shown page.
            loadDeptPage(pageNo - 1 + "");
        } else if (view == nextButton) {
            loadDeptPage(pageNo + 1 + "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardriver_list);
        setCustomButton();
        prevButton = (Button) findViewById(R.id.beforebtn);
        prevButton.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.afterbtn);
        nextButton.setOnClickListener(this);
        pageInfo = (TextView) findViewById(R.id.pageinfo);

        listView = (ListView) findViewById(R.id.cardriver_list);
        deptAdapter = new DriverAdapter(this);
        listView.setAdapter(deptAdapter);

        setActionBarTitle(getString(R.string.designated_driver));
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new CardriverLocationListener(this));
        resetList();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // Stops location updates before the activity goes away. The null check covers
            // destruction before onCreate created the client.
            locationClient.stop();
        }
        super.onDestroy();
    }
}
