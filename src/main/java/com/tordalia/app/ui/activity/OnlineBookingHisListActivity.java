/*
 * Lists the user's booking history page by page on top of the shared list base class. onCreate
 * sets the title and width through initList. loadData cancels any pending history request and asks
 * for page pageNo with 10 items for the current car, or with an empty car id when none is set.
 * onSuccess appends the page to the adapter and updates the page counters from the reply.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.OnlineBookingAdapter;
import com.tordalia.app.bean.OnlineBookingHisBean;
import com.tordalia.app.bean.OnlineBookingHisBean.Item;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;

public class OnlineBookingHisListActivity extends AbstractPathLikeListActivity {

    @Override
    protected BaseAdapter createAdapter() {
        return new OnlineBookingAdapter(this, listWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initList(R.string.bookinghis_title, R.dimen.actionbar_leftbtn_width_publiccarlist);
    }

    @Override
    protected void loadData() {
        cancelRequest("onlineBookingHist");
        String objId = "";
        if (MyApplication.getCarInfo() != null) {
            objId = MyApplication.getCarInfo().objId;
        }
        footView.showLoading();
        requestNet("onlineBookingHist", PackagePostData.onlineBookingHis(objId, MyApplication.getStatusHelper().userId, pageNo, 10), OnlineBookingHisBean.class);
    }

    @Override
    public void onSuccess(OFNetMessage result) {
        OnlineBookingHisBean onlineBookingHisBean = (OnlineBookingHisBean) result.responsebean;
        OnlineBookingAdapter t = (OnlineBookingAdapter) adapter;
        // pageSize receives the reply's page count. Items are appended, not replaced, so earlier
        // pages stay in the list.
        pageNo = onlineBookingHisBean.pageNo;
        pageSize = onlineBookingHisBean.pages;
        for (OnlineBookingHisBean.Item itemBean : onlineBookingHisBean.detail.list) {
            t.getItems().add(itemBean);
        }
        // A non-empty page shows the all-loaded text and an empty one shows no-data; either way
        // the footer stops its loading state.
        if (onlineBookingHisBean.detail.list.size() > 0) {
            footView.showFinish(getString(R.string.getalldata));
        } else {
            footView.showFinish(getString(R.string.no_data));
        }
        adapter.notifyDataSetChanged();
    }

}
