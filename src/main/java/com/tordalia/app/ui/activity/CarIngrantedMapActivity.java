/*
 * Map version of the granted-vehicle screen, built on the map setup inherited from
 * CarForPublicMapActivity. initMapConfig fires a single getGrantedVehicleList request for page 0.
 * onSuccess clears the car overlay, adds one marker per returned vehicle keyed by its objId, then
 * zooms the map to fit all of their points. Tapping a marker leads to showCarInfo, which centres
 * on it and shows its plate and service description.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.mapapi.GeoPoint;
import com.tordalia.app.bean.GrantedVehicleListBean;
import com.tordalia.app.bean.GrantedVehicleListBean.GrantedVehicle;
import com.tordalia.app.map.MapMarker;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;

import java.util.ArrayList;

/**
 * 授权车地图
 */
public class CarIngrantedMapActivity extends CarForPublicMapActivity {
  

    @Override
    protected void initViews() {
        setBackButton();
        setActionBarTitleRes(R.string.menu_grantcar);
        // The secondary action bar button switches to the list view through
        // MapToGrantedListClickListener.
        setSecondaryButton(R.string.public_car_list, new MapToGrantedListClickListener(this));
    }

    @Override
    protected void showCarInfo(MapMarker item) {
        mapController.animateTo(item.getPoint());
        ((TextView) findViewById(R.id.carLicense)).setText(item.getSubtitle());
        ((TextView) findViewById(R.id.carDes)).setText(item.getExtra());
    }

    @Override
    protected void initMapConfig() {
        requestVehicles();
    }

    @Override
    protected void requestVehicles() {
        requestNet("getGrantedVehicleList", PackagePostData.getGrantedVehicleList(0), GrantedVehicleListBean.class);
    }

    @Override
    public void onSuccess(OFNetMessage netMessage) {
        GrantedVehicleListBean result = (GrantedVehicleListBean) netMessage.responsebean;
        Bitmap carBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car);
        // The overlay is cleared before adding markers, so repeated requestVehicles calls replace
        // the markers instead of stacking duplicates.
        carOverlay.clear();
        ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
        for (GrantedVehicle c : result.detail.vehicleList) {
            // Degrees are converted to the integer microdegrees that GeoPoint expects, and the
            // cast truncates: 116.4041234 becomes 116404123. GeoPoint takes latitude first.
            int lon = (int) (c.longitude * 1E6);
            int lat = (int) (c.latitude * 1E6);
            GeoPoint point = new GeoPoint(lat, lon);
            points.add(point);
            MapMarker marker = new MapMarker(carBitmap, point, 0, false);
            marker.setSubtitle(c.lpno);
            marker.setExtra(c.serviceTypeDesc);
            marker.setAnchor(0.0F);

            carOverlay.addMarker(c.objId, marker);
        }
        // The map is redrawn with the new markers before zoomToPoints fits the view to every
        // collected point.
        mapView.invalidate();
        zoomToPoints(points);
    }

}
