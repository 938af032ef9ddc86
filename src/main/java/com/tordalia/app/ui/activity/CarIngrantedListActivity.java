/*
 * Shows a paged list of vehicles granted to the current user, where every request carries the
 * device's location. resetList empties the adapter, sets pageNo to 0 and restarts the Baidu
 * location client. The LocationResultListener registered in onCreate receives the resulting fix.
 * loadVehicleList posts a grantToMeVehicleList request, and onSuccess appends the returned page
 * and updates the footer text. onPause and onActivityResult set needRefresh, and onResume turns it
 * into a fresh resetList.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tordalia.app.adapter.GrantedVehicleAdapter;
import com.tordalia.app.bean.GrantedVehicleListBean;
import com.tordalia.app.bean.GrantedVehicleListBean.GrantedVehicle;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

/**
 * 被授权车列表
 */
public class CarIngrantedListActivity extends BaseActivtiy {
    GrantedVehicleAdapter vehicleAdapter;
    private ListView listView;
    private LocationClient locationClient;

    String latitude;
    String longitude;
    /**
     * Overwritten from the server response in onSuccess and sent as the page parameter by
     * loadVehicleList; resetList returns it to 0.
     */
    int pageNo;
    int pages;

    MyFootView footView;// 底部加载控件
    /**
     * False from resetList until onFinish reports that some request has completed; onPause uses it
     * to tell whether the list was still loading.
     */
    boolean loaded;
    
    /**
     * Consumed and cleared by onResume. It is set by onPause, by onActivityResult for request code
     * 1000, or by callers of setNeedRefresh.
     */
    private boolean needRefresh;

    /**
     * Loads the page in pageNo. With no location yet there is nothing to request, so it restarts
     * the list through resetList. A running list request is cancelled in both branches.
     */
    final void loadVehicleList() {
        // Keeps at most one grantToMeVehicleList request in flight, so an older reply cannot
        // append its page after a newer request or a reset.
        cancelRequest("grantToMeVehicleList");
        if(latitude == null){
            resetList();
        }else{
            footView.showLoading();
            requestNet("grantToMeVehicleList", PackagePostData.getGrantedToMeVehicleList(latitude, longitude, pageNo), GrantedVehicleListBean.class);
        }
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setServiceName("com.baidu.location.service_v2.9");
        // In the Baidu location SDK, a scan span of 0 asks for a single fix instead of periodic
        // updates, so the client must be restarted to get a new location.
        option.setScanSpan(0);
        option.setPriority(2);
        option.disableCache(true);
        locationClient.setLocOption(option);
    }

    public void resetList() {
        // Order matters: the adapter is emptied and pageNo is zeroed before the location client
        // restarts, so the request that follows the new fix starts from page 0 on an empty list.
        loaded = false;
        setLocationOption();
        pageNo = 0;
        vehicleAdapter.getItems().clear();
        vehicleAdapter.notifyDataSetChanged();
        footView.showLoading();
        // Stopping before starting makes the client begin a new location cycle even when it is
        // already running.
        locationClient.stop();
        locationClient.start();
    }

    @Override
    public void onResultError(OFNetMessage result) {
        footView.showFinish(result.responsebean.resultNote);
    }

    @Override
    public void onFailure(OFNetMessage failureMessage) {
        // On the first page the failure view shows the error list (the footer's refresh button is
        // wired to ReloadClickListener). On later pages the footer just finishes with the server's
        // result note, keeping the items already loaded.
        if (pageNo == 0) {
            footView.showFailure(failureMessage.errors);
        } else {
            footView.showFinish(failureMessage.responsebean.resultNote);
        }

    }

    @Override
    public void onFinish(OFNetMessage netMessage) {
        super.onFinish(netMessage);
        loaded = true;
    }

    @Override
    public void onSuccess(OFNetMessage netMessage) {
        GrantedVehicleListBean result = (GrantedVehicleListBean) netMessage.responsebean;
        // pageNo and pages come from the server, not from a local counter, so the next request
        // uses whatever page number the server reported.
        pageNo = result.pageNo;
        pages = result.pages;
        // Items are appended, never replaced; resetList is the only place the list is emptied.
        for (GrantedVehicle vehicle : result.detail.vehicleList) {
            vehicleAdapter.getItems().add(vehicle);
        }
        // 通过本页数据条数判断底部文本显示
        if (result.detail.vehicleList.size() > 0) {
            footView.showFinish(getString(R.string.getalldata));
        } else {
            footView.showFinish(getString(R.string.no_data));
        }
        vehicleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before resetList so that a second onResume does not reload again.
            needRefresh = false;
            resetList();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before onResume, so the reload for request code 1000 happens as soon as this screen
        // returns to the foreground.
        if(requestCode == 1000){
            needRefresh = true;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_car_list);
        setMenuButton();
        setActionBarTitleRes(R.string.grant_car_list);
        
        // The same pixel width is applied to the action bar's left button and passed to
        // GrantedVehicleAdapter.
        int custombtnWidth = this.getResources().getDimensionPixelSize(R.dimen.actionbar_leftbtn_width_publiccarlist);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) actionBar.getLeftButton().getLayoutParams();
        param.width = custombtnWidth;
        actionBar.getLeftButton().setLayoutParams(param);
        
        actionBar.getLeftButton().setOnClickListener(new RetryClickListener(this));
        vehicleAdapter = new GrantedVehicleAdapter(this, custombtnWidth);
        footView = new MyFootView(this);
        footView.getRefreshButton().setOnClickListener(new ReloadClickListener(this));
        listView = (ListView) findViewById(R.id.listview);
        // The footer is added before setAdapter and passed isSelectable false, so taps on the
        // loading/finish row do not reach the item click listener.
        listView.addFooterView(footView, null, false);
        listView.setAdapter(vehicleAdapter);
        listView.setOnItemClickListener(new GrantedCarItemClickListener(this));
        listView.setOnScrollListener(new GrantedListScrollListener(this));

        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new LocationResultListener(this));
        // Starts the first location fix, which in turn leads to the first page request.
        resetList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When a location fix is still pending and nothing has loaded, the list is flagged so that
        // onResume restarts the whole sequence instead of leaving an empty list.
        if (locationClient.isStarted()) {
            if (!loaded) {
                needRefresh = true;
            }
            locationClient.stop();
        }
    }
}
