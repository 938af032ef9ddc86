/*
 * Shows a popup for a tapped vehicle marker on a POI map. The popup is filled in two stages: first
 * from the vehicle itself (plate number and logo), then from the owner's user card. The card comes
 * from an in-memory cache or from a "chat_userMapNearby" request, and the response is handled in
 * onSuccess. Overriding setContentView runs the map setup and the two subclass hooks and builds
 * the image options, so subclasses get a ready map just by calling setContentView after onCreate.
 */
package com.tordalia.client.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.ChatMapUserNearbyBean;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BasePoiMapActivity;
import com.tordalia.app.util.AvatarBitmapProcessor;
import com.tordalia.client.iqprovider.Card;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：带有图片的POI地图基类
 */
public class BaseChatPoiMapActivity extends BasePoiMapActivity {

    /**
     * Both option sets are built in setContentView, so they stay null until a layout has been set.
     */
    private DisplayImageOptions avatarOptions;
    private DisplayImageOptions carLogoOptions;
    /**
     * Maps a user name to the card last received for it. It lives as long as the activity and is
     * never cleared, so each user is fetched at most once per screen.
     */
    private Map<String, Card> cardCache = new HashMap<String, Card>();

    /** 显示车辆信息 */
    private void showVehicleInfo(VehicleListBean.Vehicle vehicle) {
        // The views are looked up again on every call from the shared popupView, so the same popup
        // serves every marker.
        ImageView avatarImgView = (ImageView) popupView.findViewById(R.id.avatarImgView);
        TextView nicknameView = (TextView) popupView.findViewById(R.id.nicknameView);
        TextView signView = (TextView) popupView.findViewById(R.id.signView);
        TextView lpnoView = (TextView) popupView.findViewById(R.id.lpnoView);
        ImageView lpnoImgView = (ImageView) popupView.findViewById(R.id.lpnoImgView);
        View arrowView = popupView.findViewById(R.id.arrowView);
        // 车辆信息不需要箭头
        arrowView.setVisibility(View.GONE);

        // The owner fields are reset to blanks and the default avatar, so the previous marker's
        // owner is not shown while the new card is loading.
        nicknameView.setText("");
        signView.setText("");
        avatarImgView.setImageResource(R.drawable.cxz_chat_userimg_d);

        lpnoView.setText(vehicle.licensePlateNo);
        // 车辆logo
        String xmppUrl = String.valueOf(MyApplication.getLocationHelper().xmppUrl);

        // The logo URL is the base string plus the vehicle's file part, e.g. base "srv/" and
        // vehiclePhone "a.png" give "srv/a.png". String.valueOf turns a null base into the text
        // "null".
        String logoUrl = xmppUrl + vehicle.vehiclePhone;
        ImageLoader.getInstance().displayImage(logoUrl, lpnoImgView, carLogoOptions);
    }

    /** 显示用户名片信息 */
    private void showCardInfo(Card vcard) {
        // A null card leaves the popup as showVehicleInfo left it: blank names, default avatar and
        // the arrow still hidden.
        if (vcard == null) {
            return;
        }
        ImageView avatarImgView = (ImageView) popupView.findViewById(R.id.avatarImgView);
        TextView nicknameView = (TextView) popupView.findViewById(R.id.nicknameView);
        TextView signView = (TextView) popupView.findViewById(R.id.signView);
        View arrowView = popupView.findViewById(R.id.arrowView);

        nicknameView.setText(vcard.getNickName());
        signView.setText(vcard.getSignature());
        // 有用户信息才显示
        arrowView.setVisibility(View.VISIBLE);

        // A card without an avatar passes a null URL, so the avatarOptions empty-URI image (the
        // default avatar) is shown.
        String avatarUrl = vcard.getAvatar() == null ? null : vcard.getAvatar().thumbnail;
        ImageLoader.getInstance().displayImage(avatarUrl, avatarImgView, avatarOptions);
    }

    @Override
    protected void showPopupInfo(OverlayItem overlayItem) {
        // A lookup still running for an earlier marker is cancelled; on a cache hit or an empty
        // user name no new request is sent.
        cancelRequest("chat_userMapNearby");
        // Every marker shown through this class must carry a VehicleListBean.Vehicle as its data,
        // or this cast throws.
        VehicleListBean.Vehicle vehicle = (VehicleListBean.Vehicle) overlayItem.getData();

        // 显示车辆信息
        showVehicleInfo(vehicle);

        // 查询用户vCard
        if (cardCache.containsKey(vehicle.userName)) {
            // A cache hit skips the network, even when the stored card is null; in that case
            // showCardInfo returns at once.
            showCardInfo(cardCache.get(vehicle.userName));
        } else if (!"".equals(vehicle.userName)) {
            // When userName is empty, no lookup is made and the popup shows only the vehicle.
            String params = PackagePostData.getMapNearbyParams(vehicle.userName);
            requestNetWithProcessor(
                    "chat_userMapNearby", MyApplication.xmppUrl, params,
                    ChatMapUserNearbyBean.class, new NearbyUserCardProcessor(this));
        }
    }

    @Override
    public void onResultError(OFNetMessage ofNetMessage) {
        Log.i(className, "" + ofNetMessage);
        super.onResultError(ofNetMessage);
    }

    @Override
    public void onFailure(OFNetMessage ofNetMessage) {
        Log.i(className, "" + ofNetMessage);
        super.onFailure(ofNetMessage);
    }

    @Override
    public void onSuccess(OFNetMessage ofNetMessage) {
        // Only the nearby-user lookup is handled here, and other tags get no processing in this
        // override. The card is shown first and then cached under the user name from the response.
        if ("chat_userMapNearby".equals(ofNetMessage.threadName)) {
            ChatMapUserNearbyBean bean = (ChatMapUserNearbyBean) ofNetMessage.responsebean;
            Card card = bean.detail.getCard();
            // 显示用户card
            showCardInfo(card);
            // 缓存该card
            cardCache.put(bean.detail.userName, card);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The map must be initialised before the view and listener hooks run, since subclasses use
        // the map in them.
        initMap();
        setupMapViews();
        setupMapListeners();

        // 创建显示选项
        avatarOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cxz_chat_userimg_d)
                .showImageForEmptyUri(R.drawable.cxz_chat_userimg_d)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new AvatarBitmapProcessor())
                .build();

        carLogoOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cxz_condition_index_icon_car_logo_default)
                .showImageForEmptyUri(R.drawable.cxz_condition_index_icon_car_logo_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
    }

    /**
     * 可以绑定视图
     */
    protected void setupMapViews() {

    }

    /**
     * 设置监听器
     */
    protected void setupMapListeners() {

    }

    @Override
    protected View createPopupView() {
        // The layout is inflated with no parent, so its root layout parameters are not applied
        // from a container.
        return LayoutInflater.from(this).inflate(R.layout.poup_chat_map_vehicle, null);
    }

    /**
     * Returns null both for users never looked up and for users whose cached card is null.
     */
    public Card getCard(String userName) {
        return cardCache.get(userName);
    }

}
