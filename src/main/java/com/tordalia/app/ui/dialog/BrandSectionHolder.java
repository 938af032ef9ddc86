/*
 * Dialog that shows city records built from province data in a sticky-header list, and keeps that
 * data in a JSON file under the app's files directory. Construction builds the views and starts
 * loading. With no cached file it requests one URL through CityListDownloadHandler; otherwise it
 * queries a second URL through CityListUpdateCheckHandler. Each handler is given this dialog.
 * readCacheFile turns the cached file into records through parseCities and then notifies the load
 * listener, while findCityByCode looks up a loaded record. show reloads only while no city has
 * been loaded.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.ui.view.common.Record;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class BrandSectionHolder extends Dialog {

    /**
     * Read through openFileInput, which resolves names inside getFilesDir, so it names the same
     * file as cacheFile.
     */
    String fileName = "pecc.json";
    File cacheFile;

    Context context;

    TextView titleView;
    ProgressBar progressBar;
    StickyListHeadersListView listView;
    BrandHeaderAdapter adapter;

    ArrayList<Record> cities = new ArrayList<Record>();

    BrandPickedListener selectListener;
    Callback loadListener;

    public BrandSectionHolder(Context context) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;

        setContentView(R.layout.dialog_pecc_citylist);
        setCanceledOnTouchOutside(true);

        titleView = (TextView) findViewById(R.id.dialogtitle);
        titleView.setText(R.string.selectcity_title);

        listView = (StickyListHeadersListView) findViewById(R.id.stickylistview);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progressbar);

        adapter = new BrandHeaderAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CityDialogItemClickListener(this));
        loadData();
    }

    private void loadData() {
        String filePath = context.getFilesDir().getPath() + "/" + fileName;
        if (cacheFile == null) {
            cacheFile = new File(filePath);
        }

        // Only the file's existence picks the request; its contents are not checked here.
        if (!cacheFile.exists()) {
            fetchFromServer();
        } else {
            fetchUpdate();
        }
    }

    final void fetchFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        OFNetWorkThread netThread = new OFNetWorkThread("peccquery",
                new CityListDownloadHandler(this));
        netThread.get(MyApplication.peccancyCityUrl, null, "appCode=APP_CODE_PLACEHOLDER");
    }

    /**
     * Expects {"provinces":[{"provinceName","cities":[{"cityName","code","ein","vin", optional
     * "provider"}]}]} and flattens it into one Record per city. In each record, code gets the
     * province index, name the province name, plate the city name, phone the code, level ein,
     * count vin and remark the provider. For example, two cities under provinces[1] yield two
     * records with code 1 and the same name. A missing key or bad JSON throws inside the loop; the
     * trace is printed, the records added so far stay, and the adapter is not notified.
     */
    final void parseCities(String web) {
        try {
            cities.clear();

            JSONObject json = new JSONObject(web);
            JSONArray provinceList = json.getJSONArray("provinces");
            for (int i = 0; i < provinceList.length(); i++) {
                JSONObject provinceRec = provinceList.getJSONObject(i);
                String province = provinceRec.getString("provinceName");
                JSONArray cityList = provinceRec.getJSONArray("cities");
                for (int j = 0; j < cityList.length(); j++) {
                    Record city = new Record();
                    JSONObject cityRec = cityList.getJSONObject(j);
                    city.code = i;
                    city.name = province;
                    city.plate = cityRec.getString("cityName");
                    city.phone = cityRec.getString("code");
                    city.level = cityRec.getInt("ein");
                    city.count = cityRec.getInt("vin");
                    if (cityRec.has("provider")) {
                        city.remark = cityRec.getString("provider");
                    }
                    cities.add(city);
                }
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchUpdate() {
        progressBar.setVisibility(View.VISIBLE);
        OFNetWorkThread netThread = new OFNetWorkThread("peccquery_up",
                new CityListUpdateCheckHandler(this));
        netThread.get(MyApplication.peccancyVersionUrl, null, "appCode=APP_CODE_PLACEHOLDER");
    }

    final void readCacheFile() {
        try {
            InputStream inStream = context.openFileInput(fileName);
            // onComplete runs whenever the file is read, even if parseCities met bad JSON, because
            // parseCities catches its own errors. loadListener must be set before this runs.
            byte[] buffer = new byte[inStream.available()];
            inStream.read(buffer);
            inStream.close();
            String json = EncodingUtils.getString(buffer, "UTF-8");
            parseCities(json);
            loadListener.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search on phone, which holds the JSON "code". It returns the first match, or null
     * when none matches or nothing is loaded.
     */
    public Record findCityByCode(String code) {
        Record record = null;
        for (int i = 0; i < cities.size(); i++) {
            Record rec = cities.get(i);
            if (rec.phone.equals(code)) {
                record = rec;
                break;
            }
        }
        return record;
    }

    public void setLoadListener(Callback cb) {
        this.loadListener = cb;
    }

    public void setSelectListener(BrandPickedListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void show() {
        if (cities.size() <= 0) {
            loadData();
        }
        super.show();
    }
}
