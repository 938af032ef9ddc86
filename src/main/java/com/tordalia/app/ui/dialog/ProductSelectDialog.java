/*
 * Shows the car products for one series. The constructor builds the list with a loading footer and
 * immediately posts a request keyed by seriesId. ProductLoadHandler fills products and removes the
 * footer. ProductClickListener passes the tapped ProductInfo to listener and dismisses the dialog.
 * The package-private fields are the state these helpers share.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.VehicleProductInfoV2Bean;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

/**
 * 车型选择dialog
 *
 */
public class ProductSelectDialog extends Dialog {
    ListView listView;
    ProductAdapter adapter;
    MyFootView footView;
    TextView titleView;
    /**
     * Sent as the series parameter of the product request.
     */
    String seriesId;
    Context context;

    ArrayList<ProductInfo> products = new ArrayList<ProductInfo>();

    ProductSelectListener listener;

    public ProductSelectDialog(Context context, String seriesId) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
        this.seriesId = seriesId;
        setContentView(R.layout.dialog_list);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.dialogtitle);
        titleView.setText("请选择车型");
        listView = (ListView) findViewById(R.id.listview);
        footView = new MyFootView(context);
        // Passing false makes the footer unselectable. It is added before setAdapter.
        listView.addFooterView(footView, null, false);
        adapter = new ProductAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ProductClickListener(this));

        // Loading begins at construction, before show is called.
        loadProducts();
    }

    private void loadProducts() {
        String vspId;
        if (MyApplication.getCarInfo() == null) {
            vspId = MyApplication.getStatusHelper().vspId;
        } else {
            vspId = MyApplication.getCarInfo().vspId;
        }
        if ("".equals(vspId)) {
            vspId = MyApplication.getStatusHelper().vspId;
        }
        // The request carries the series id and an empty second argument.
        String content = PackagePostData.vehicleProductInfoV2(seriesId, "");
        // Each load gets its own thread group, named after this class.
        ThreadGroup threadGroup = new ThreadGroup(getClass().getName());
        OFNetWorkThread thread = new OFNetWorkThread(threadGroup,
                "vehicleProductInfoV2", new ProductLoadHandler(this));
        thread.post(MyApplication.saasApiUrl, VehicleProductInfoV2Bean.class, content, null);
    }

    public void setOnProductSelectedListener(ProductSelectListener listener) {
        this.listener = listener;
    }


}
