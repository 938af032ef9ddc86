/*
 * Dialog for picking a city from a fast-scroll indexed list backed by CityAdapter. The constructor
 * only builds the views. The city list is requested whenever show finds cities empty, and
 * CityListHandler fills cities and refreshes the adapter when the response arrives. A filled list
 * is reused on later shows.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CityTreeFirstLetterBean;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.xthird.indexsticklist.IndexerHeadersListView;

import java.util.ArrayList;

public class CityDialog extends Dialog {

    Context context;
    String title;

    TextView titleView;
    ProgressBar progressBar;
    IndexerHeadersListView listView;
    CityAdapter adapter;

    /**
     * Written by CityListHandler and read directly by CityAdapter.
     */
    ArrayList<CityData> cities = new ArrayList<CityData>();

    CitySelectListener listener;

    public CityDialog(Context context, String title) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
        this.title = title;

        setContentView(R.layout.dialog_citystorelist);
        setCanceledOnTouchOutside(true);

        titleView = (TextView) findViewById(R.id.dialogtitle);
        titleView.setText(R.string.selectcity_title);

        listView = (IndexerHeadersListView) findViewById(R.id.stickylistview);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progressbar);

        adapter = new CityAdapter(this);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(new CityItemClickListener(this));
    }

    private void loadCities() {
        // The progress bar stays visible until the handler hides it on success or failure.
        progressBar.setVisibility(View.VISIBLE);

        ThreadGroup threadGroup = new ThreadGroup(this.getClass().getName());
        String command = null;
        OFNetHandler handler = null;
        OFNetWorkThread netThread = null;
        command = "cityList";
        handler = new CityListHandler(this);
        netThread = new OFNetWorkThread(threadGroup, command, handler);
        // The argument is empty. The response bean class passed is CityTreeFirstLetterBean, which
        // CityListHandler casts to.
        String json = PackagePostData.getCityTreeByFirstLetter("");
        netThread.post(MyApplication.saasApiUrl, CityTreeFirstLetterBean.class,
                json, null);
    }

    public void setSelectListener(CitySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Until a response fills cities, each show starts another request.
        if (cities.size() <= 0) {
            loadCities();
        }
        super.show();
    }
}
