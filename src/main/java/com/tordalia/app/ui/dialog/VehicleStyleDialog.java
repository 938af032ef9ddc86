/*
 * Shows the styles for one series, with a loading footer, and requests them from the constructor.
 * StyleLoadHandler fills styles, removes the footer and refreshes StyleAdapter. StyleClickListener
 * passes the tapped DisplacementItem to listener and dismisses the dialog. The package-private
 * fields form the state these helpers share.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.VehicleStyleBean;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

public class VehicleStyleDialog extends Dialog {
    ListView listView;
    StyleAdapter adapter;
    MyFootView footView;
    TextView titleView;
    String seriesId;
    Context context;

    /**
     * Filled by StyleLoadHandler and read by the adapter.
     */
    ArrayList<DisplacementItem> styles = new ArrayList<DisplacementItem>();

    ModelSelectListener listener;

    public VehicleStyleDialog(Context context, String seriesId) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
        this.seriesId = seriesId;
        setContentView(R.layout.dialog_list);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.dialogtitle);
        titleView.setText("请选择车款");
        listView = (ListView) findViewById(R.id.listview);
        footView = new MyFootView(context);
        // Passing false keeps the footer from being tapped. It is added before setAdapter.
        listView.addFooterView(footView, null, false);
        adapter = new StyleAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StyleClickListener(this));

        // Loading begins at construction.
        loadStyles();
    }

    private void loadStyles() {
        // The request body is built from seriesId alone.
        String content = PackagePostData.getVehicleStyleNewList(seriesId);
        // Each load gets its own thread group, named after this class.
        ThreadGroup threadGroup = new ThreadGroup(getClass().getName());
        OFNetWorkThread thread = new OFNetWorkThread(threadGroup,
                "vehicleProductInfoV2", new StyleLoadHandler(this));
        thread.post(MyApplication.saasApiUrl, VehicleStyleBean.class, content, null);
    }

    /**
     * The listener can be set after construction, because rows become tappable only once the
     * styles have arrived.
     */
    public void setOnStyleSelectedListener(ModelSelectListener listener) {
        this.listener = listener;
    }
}
