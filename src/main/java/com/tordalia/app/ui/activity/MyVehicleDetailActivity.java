/*
 * Shows the current car's archive in three swipeable tabs (base, sale and insurance info) and
 * keeps them filled from the network. onCreate builds the three fragments, binds them to a
 * ViewPager through a tab indicator, then sends two requests: the vehicle property lookup and the
 * insurance company list. onSuccess tells the replies apart by their request name. The property
 * reply goes to all three fragments, and the company list is copied into the shared arrays on
 * CarOptions, which the insurance edit screen reads for its insurer drop-down. Picking another car
 * in the action bar, or a child screen returning RESULT_OK, re-runs the property request for
 * vehicleObjId.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.InsuranceCorpListBean;
import com.tordalia.app.bean.InsuranceCorpListBean.CorpInfo;
import com.tordalia.app.bean.VehiclePropertyBean;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.fragment.VehicleInsurInfoFragment;
import com.tordalia.app.ui.fragment.VehilceBaseInfoFragment;
import com.tordalia.app.ui.fragment.VehilceSaleInfoFragment;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.app.info.CarOptions;
import com.tordalia.oxygen.xthird.viewpage.TabPageIndicator;

import java.util.ArrayList;

public class MyVehicleDetailActivity extends BaseActivtiy implements OnCarSelectedListener {

    private String vehicleObjId;

    /**
     * A screen started for a result that finishes with RESULT_OK triggers a reload, so the tabs
     * show what was just saved; other result codes leave the shown data as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            refreshVehicleData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicledetail);
        CarInfo car = MyApplication.getCarInfo();
        // Without a current car only the toast is shown: no fragments, adapter or requests are set
        // up.
        if (car == null) {
            Toast.makeText(this, R.string.has_not_add_car, Toast.LENGTH_SHORT).show();
        } else {
            // Kept in a field so later reloads from onActivityResult and onCarSelected ask for the
            // same car until another one is picked.
            vehicleObjId = MyApplication.getCarInfo().objId;
            setActionBarTitleRes(R.string.archives);
            setRightTextButton(R.string.edit, new VehicleDetailFragmentClickListener(this));
            actionBar.setCarChangeListener(this);
            // The fields let onSuccess reach each fragment directly, and the list holds them in
            // add order: index 0 base, 1 sale, 2 insurance.
            baseInfoFragment = new VehilceBaseInfoFragment();
            saleInfoFragment = new VehilceSaleInfoFragment();
            insurInfoFragment = new VehicleInsurInfoFragment();
            fragments.add(baseInfoFragment);
            fragments.add(saleInfoFragment);
            fragments.add(insurInfoFragment);
            // tabTitles is static, so this assignment is shared by every instance of the class.
            tabTitles = getResources().getStringArray(R.array.tabtitles);
            pagerAdapter = new VehicleDetailPagerAdapter(this, getSupportFragmentManager());

            ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
            viewPager.setAdapter(pagerAdapter);
            TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
            indicator.setViewPager(viewPager);
            indicator.setCurrentItem(0);
            indicator.setOnPageChangeListener(new VehicleDetailPageChangeListener(this));
            // Each reply is routed in onSuccess by its request name, so the two requests may
            // complete in either order.
            refreshVehicleData();
            requestInsuranceCorpList();
        }
    }

    /**
     * Single reload entry point, always for the car held in vehicleObjId.
     */
    public void refreshVehicleData() {
        requestVehicleProperty(vehicleObjId);
    }

    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    VehilceBaseInfoFragment baseInfoFragment;
    VehilceSaleInfoFragment saleInfoFragment;
    VehicleInsurInfoFragment insurInfoFragment;
    int currentPage;
    FragmentPagerAdapter pagerAdapter;
    static String[] tabTitles;

    @Override
    public void onCarSelected(CarInfo carInfo) {
        // The new id is stored before reloading, so later reloads also follow the newly picked
        // car.
        vehicleObjId = carInfo.objId;
        refreshVehicleData();
    }

    public void requestVehicleProperty(String objId) {
        requestNetWithKey("", "vehicleProperty");
        // The name passed here comes back as result.threadName, which is what onSuccess compares
        // against.
        requestNet("vehicleProperty", PackagePostData.vehicleProperty(objId), VehiclePropertyBean.class);
    }

    @Override
    public void onSuccess(OFNetMessage result) {
        if ("vehicleProperty".equals(result.threadName)) {
            VehiclePropertyBean vehiclePropertyBean = (VehiclePropertyBean) result.responsebean;
            // Each fragment is given the same bean and then fills only its own section; the setter
            // has to come first because the fill reads the bean it holds.
            baseInfoFragment.setVehicleProperty(vehiclePropertyBean);
            baseInfoFragment.fillBasicInfo();
            saleInfoFragment.setVehicleProperty(vehiclePropertyBean);
            saleInfoFragment.fillSalesInfo();
            insurInfoFragment.setVehicleProperty(vehiclePropertyBean);
            insurInfoFragment.fillInsurInfo();
        } else if ("insuranceCorpList".equals(result.threadName)) {
            fillInsuranceCorps(result.responsebean);
        }
    }

    private void requestInsuranceCorpList() {
        requestNet("insuranceCorpList", PackagePostData.getAllInsuranceCorpList(), InsuranceCorpListBean.class);
    }

    /**
     * With two companies in the reply, len is 3: index 0 gets the empty id and the not-set label,
     * and indexes 1 and 2 copy corpList items 0 and 1, so array index i maps to list index i - 1.
     * Both arrays are replaced rather than appended to, so a second reply drops the earlier list.
     */
    private void fillInsuranceCorps(OFBaseBean responsebean) {
        InsuranceCorpListBean corps = (InsuranceCorpListBean) responsebean;
        ArrayList<CorpInfo> withAllCorpList = corps.detail.corpList;
        int len = withAllCorpList.size() + 1;
        // the first option stands for "not set"
        CarOptions.insuranceCorpIds = new String[len];
        CarOptions.insuranceCorpNames = new String[len];
        CarOptions.insuranceCorpIds[0] = "";
        CarOptions.insuranceCorpNames[0] = getString(R.string.no_setvalue);
        for (int i = 1; i < len; i++) {
            CorpInfo info = withAllCorpList.get(i - 1);

            CarOptions.insuranceCorpIds[i] = info.corpId;
            CarOptions.insuranceCorpNames[i] = info.name;
        }
    }

}
