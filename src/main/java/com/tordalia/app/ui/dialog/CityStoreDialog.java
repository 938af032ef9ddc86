/*
 * Shows stores grouped under sticky city headers. Unlike the other selection dialogs, the
 * constructor fetches nothing. show triggers a load only while stores is empty, so showing the
 * dialog again after a successful load reuses the data already fetched. StoreLoadHandler fills
 * stores, hides the progress bar and refreshes StoreAdapter. StoreClickListener passes the tapped
 * store to listener and then dismisses the dialog.
 */
package com.tordalia.app.ui.dialog;

import com.tordalia.app.info.StoreInfo;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.GetCityStoreListBean;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.util.ArrayList;

/**
 * 4S店选择dialog
 *
 */
public class CityStoreDialog extends Dialog {
    StickyListHeadersListView listView;
    StoreAdapter adapter;
    TextView titleView;
    Context context;
    /**
     * Filled by StoreLoadHandler. Its size decides, in show, whether a new fetch is needed.
     */
    ArrayList<StoreInfo> stores = new ArrayList<StoreInfo>();
    String vehicleId;
    ProgressBar progressBar;

    StoreSelectListener listener;

    public CityStoreDialog(Context context, String vehicleId) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
        this.vehicleId = vehicleId;
        setContentView(R.layout.dialog_citystorelist);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.dialogtitle);
        titleView.setText(R.string.p_select4s);
        listView = (StickyListHeadersListView) findViewById(R.id.stickylistview);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progressbar);
        adapter = new StoreAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StoreClickListener(this));
    }

    private void loadStores() {
        // Made visible here. StoreLoadHandler hides it again on both success and failure.
        progressBar.setVisibility(View.VISIBLE);
        ThreadGroup threadGroup = new ThreadGroup(getClass().getName());
        OFNetWorkThread thread = new OFNetWorkThread(threadGroup, "getCityStore",
                new StoreLoadHandler(this));
        String vspId;
        // Uses the car info's vspId when car info exists. The check below then swaps an empty
        // string for the status helper's vspId, so a car info vspId of "" still ends up as the
        // helper's value.
        if (MyApplication.getCarInfo() == null) {
            vspId = MyApplication.getStatusHelper().vspId;
        } else {
            vspId = MyApplication.getCarInfo().vspId;
        }
        if ("".equals(vspId)) {
            vspId = MyApplication.getStatusHelper().vspId;
        }
        // Sends the resolved vspId and the status helper's area code, with an empty third
        // argument.
        String content = PackagePostData.getCityStore(vspId, MyApplication.getStatusHelper().areaCode, "");
        thread.post(MyApplication.saasApiUrl, GetCityStoreListBean.class, content, null);
    }

    public void setOnStoreSelectedListener(StoreSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // An empty list triggers a fetch on every show. A reply with no cities therefore leads to
        // another request the next time the dialog is shown.
        if (stores.size() <= 0) {
            loadStores();
        }
        super.show();
    }
}
