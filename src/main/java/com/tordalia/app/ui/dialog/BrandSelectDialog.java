/*
 * Shows a brand list dialog that starts loading as soon as it is built. initViews sets up the
 * title, the list, a loading footer and the adapter, then calls loadBrands. loadBrands posts a
 * request whose reply goes to a BrandInfoHandler bound to this dialog. The package-private fields,
 * such as brands, adapter, footView and listener, are the state that the dialog's helpers read and
 * write. pickMode decides whether the resolved vspId is sent with the request.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.BrandBean;
import com.tordalia.app.bean.BrandBean.Brand;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

/**
 * 品牌选择dialog
 *
 */
public class BrandSelectDialog extends Dialog {
    ListView listView;
    BrandListAdapter adapter;
    MyFootView footView;
    TextView titleView;
    Context context;
    ArrayList<Brand> brands = new ArrayList<Brand>();
    BrandSelectListener listener;
    /**
     * Defaults to 0. When it is 1, loadBrands sends an empty vspId in place of the resolved one.
     */
    int pickMode = 0;// 1 时不传 vspId

    public BrandSelectDialog(Context context) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
        initViews();
    }

    public BrandSelectDialog(Context context, int pickMode) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
        this.pickMode = pickMode;
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_list);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.dialogtitle);
        titleView.setText("请选择品牌");
        listView = (ListView) findViewById(R.id.listview);
        footView = new MyFootView(context);
        // Passing false makes the footer unselectable, so taps on it never reach the item click
        // listener. It is added before setAdapter.
        listView.addFooterView(footView, null, false);
        adapter = new BrandListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BrandClickListener(this));

        // Runs from the constructor, so the request is already in flight before show is called.
        loadBrands();
    }

    private void loadBrands() {
        String vspId;
        // The car info's vspId is used when car info exists and its vspId is non-empty; otherwise
        // the status helper's vspId is used. For example, car info holding vspId "" falls back to
        // the status helper's value.
        if (MyApplication.getCarInfo() == null) {
            vspId = MyApplication.getStatusHelper().vspId;
        } else {
            vspId = MyApplication.getCarInfo().vspId;
            if ("".equals(vspId)) {
                vspId = MyApplication.getStatusHelper().vspId;
            }
        }
        // The second argument is always empty. The first is empty only in pickMode 1.
        String content = PackagePostData.getBrandInfoV2((pickMode == 1 ? "" : vspId), "");
        OFNetWorkThread thread = new OFNetWorkThread(null, "vehicleBrandInfo",
                new BrandInfoHandler(this));
        thread.post(MyApplication.saasApiUrl, BrandBean.class, content, null);

    }

    /**
     * Stores the listener in the field the dialog's helpers share. A later call replaces the
     * earlier listener.
     */
    public void setOnBrandSelectedListener(BrandSelectListener listener) {
        this.listener = listener;
    }


}
