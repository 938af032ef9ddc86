/*
 * Shows a paged list of nearby users, filtered by the user's car and a chosen gender, and
 * requested from the server for the current location. onResume registers with EventBus and, while
 * the list is empty, asks LocationManager to post a location. onEventMainThread stores it and
 * calls loadNearby, which sends a "chat_userNearby" request. onSuccess replaces or appends users
 * and notifies the adapter. onFailure and onResultError only restore the list and end the
 * pull-to-refresh. formatDistance and buildSubtitle read strings loaded in onCreate, so they
 * depend on onCreate having run first.
 */
package com.tordalia.client.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.ChatUserNearbyBean;
import com.tordalia.app.bean.ChatUserNearbyBean.User;
import com.tordalia.app.d.LocationInfo;
import com.tordalia.app.e.LocationManager;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.util.AvatarBitmapProcessor;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.ui.filter.FilterPopup;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.client.ui.tab.TabSelectionCallback;
import com.tordalia.client.ui.widget.ChatActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 该activity的实现顺序如下，onCreate->onCreateView方法->onActivityCreated方法->onResume
 */
public class MainNearByFragment extends BaseFragment implements TabSelectionCallback{

    PullToRefreshListView refreshList;
    private NearByAdapter nearbyAdapter;
    FilterPopup actionBarHelper;

    List<User> users = new ArrayList<User>();
    /**
     * Page index last received from the server; loadNearby sends it as the page to fetch, and 0
     * means the first page.
     */
    int pageNo = 0;
    int pages = 2;
    private final int pageSize = 10;

    DisplayImageOptions avatarOptions;
    DisplayImageOptions carLogoOptions;

    private String unitKilo = "";
    private String unitMeter = "";
    private String underTenText = "";
    private String underHundredText = "";

    /**
     * Relative-time labels loaded in onCreate; buildSubtitle indexes entries 0 to 5, so the array
     * needs at least six.
     */
    private String[] dateUnits = null;

    public MainNearByFragment() {
    }

    private static final DecimalFormat distanceFormat = new DecimalFormat("##.#");

    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Appends " | " and the age of the card's geo timestamp to base, or returns base unchanged
     * when the card, its geo or its timestamp is null or the timestamp fails to parse.
     */
    String buildSubtitle(String base, Card card) {
        String result = base;
        try {
            if (card != null && card.getGeo() != null && card.getGeo().getTs() != null) {
                Date ts = dateTimeFormat.parse(card.getGeo().getTs());
                long now = System.currentTimeMillis();
                long lastStamp = ts.getTime();
                // Milliseconds since the timestamp; a timestamp in the future gives a negative
                // span and so falls into the first bucket.
                long span = now - lastStamp;

                String result2 = null;
                // Buckets are upper bounds checked in order, e.g. 7 minutes old gives span 420000,
                // which fails < 300000 and passes < 600000, so dateUnits[1] is used; the largest
                // product, 7200000, still fits in an int.
                if (span < 5 * 60 * 1000) {
                    result2 = dateUnits[0];
                } else if (span < 10 * 60 * 1000) {
                    result2 = dateUnits[1];
                } else if (span < 20 * 60 * 1000) {
                    result2 = dateUnits[2];
                } else if (span < 30 * 60 * 1000) {
                    result2 = dateUnits[3];
                } else if (span < 60 * 60 * 1000) {
                    result2 = dateUnits[4];
                } else if (span < 120 * 60 * 1000) {
                    result2 = dateUnits[5];
                } else {

                    Calendar rightNow = Calendar.getInstance();
                    rightNow.setTime(ts);

                    // Anything two hours or older shows the clock time if it falls on today's
                    // calendar date, otherwise month and day.
                    Calendar today = Calendar.getInstance();
                    if ((rightNow.get(Calendar.YEAR) == today.get(Calendar.YEAR))
                            && (rightNow.get(Calendar.MONTH) == today.get(Calendar.MONTH))
                            && (rightNow.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))) {
                        result2 = hourMinuteFormat.format(ts);
                    } else {
                        result2 = monthDayFormat.format(ts);
                    }
                }
                result = base + " | " + result2;
            }
        } catch (ParseException e) {

        }
        return result;
    }

    private TextView progressHintView;
    private View progressLayout;

    /**
     * Exactly one of the progress layout and the list is visible; the response handlers call this
     * to leave the progress state.
     */
    private void showList() {
        progressLayout.setVisibility(View.GONE);
        refreshList.setVisibility(View.VISIBLE);
    }

    void showHint(int stringId) {
        progressHintView.setText(stringId);
        progressLayout.setVisibility(View.VISIBLE);

        refreshList.setVisibility(View.GONE);
    }

    /**
     * Builds the search from the filter popup's selections and the current car, and uses the
     * location field that onEventMainThread sets before calling this.
     */
    final void loadNearby() {
        // 取得选中项参数
        int gender = actionBarHelper.getSelectedGender();
        int condition = actionBarHelper.getSelectedCondition();

        // 构造车辆品牌品系信息
        CarInfo car = MyApplication.getCarInfo();
        String brand = "";
        String product = "";
        boolean matchBoth = false;
        // 对车辆筛选条件进行设置
        if (car != null) {
            // Condition 1 filters by brand, 2 by product, 3 by both with matchBoth set; any other
            // value, or no car info, leaves both filters empty.
            switch (condition) {
            case 1: {
                brand = car.brandId;
            }
                break;
            case 2: {
                product = car.productId;
            }
                break;
            case 3: {
                brand = car.brandId;
                product = car.productId;
                matchBoth = true;
            }
                break;
            default:
                break;
            }
        }
        // 对性别信息进行设置
        if (gender == 0) {
            // A selected gender of 0 is sent as -1.
            gender = -1;
        }
        // 执行搜索查询
        String params = PackagePostData.getNearbyParams(brand, product, matchBoth, gender, location.latitude, location.longitude, pageNo, pageSize);
        requestNetWithProcessor("chat_userNearby", MyApplication.xmppUrl, params, ChatUserNearbyBean.class, new NearbyResponseListener(this));
    }

    /**
     * Turns a distance in metres into display text, e.g. "1530" gives 1.53 km, which "##.#"
     * formats as "1.5" plus the kilometre unit. Below 100 m only the fixed under-ten or
     * under-hundred text is shown. Non-numeric input returns an empty string.
     */
    String formatDistance(String origin) {
        String result = "";
        try {
            Double distance = Double.parseDouble(origin);
            if (distance < 10) {// <10m时
                result = underTenText;
            } else if (distance < 100) {// >10m<100m
                result = underHundredText;
            } else if (distance < 1000) {// >100m<1000m
                result = distanceFormat.format(distance) + unitMeter;
            } else {// >1km时
                result = distanceFormat.format(distance / 1000) + unitKilo;
            }
        } catch (NumberFormatException e) {
        }
        return result;
    }

    @Override
    public void onTabSelected(Activity activity) {
        CarNetMainActivity main = (CarNetMainActivity) activity;
        ChatActionBar chatactionbar = main.getChatActionBar();
        chatactionbar.setRightImage(R.drawable.cxz_chat_icon_map, new NearbyMapClickListener(this));
        chatactionbar.setTitleStyle(R.string.chat_search_nearby_btn, R.drawable.chat_search_nearby_btn_selector, new NearByCheckedListener(this));
    };
    
	@Override
	public void onResultError(OFNetMessage response) {
		// Result code 11 skips the base class's error handling, but the list is still restored and
		// the refresh ended like any other error.
		if(response.responsebean.result == 11){
		}else{
			super.onResultError(response);  
		}
		showList();
		refreshList.onRefreshComplete();
	}
	@Override
	public void onFailure(OFNetMessage response) {
		super.onFailure(response);
		showList();
		refreshList.onRefreshComplete();
	};
	@Override
	public void onSuccess(OFNetMessage response) {
		super.onSuccess(response);
		ChatUserNearbyBean chatUserNearbyBean = (ChatUserNearbyBean) response.responsebean;
		// The list is replaced only when both the response and the local state are on page 0. Any
		// other page is appended, and an empty later page leaves pageNo and pages unchanged.
		if(chatUserNearbyBean.pageNo == 0 && pageNo == 0){
			users = chatUserNearbyBean.detail.users;
			pageNo  = chatUserNearbyBean.pageNo;
			pages = chatUserNearbyBean.pages;
			nearbyAdapter.notifyDataSetChanged();
		}else{
			if (!chatUserNearbyBean.detail.users.isEmpty()) {
				users.addAll(chatUserNearbyBean.detail.users);
				pageNo = chatUserNearbyBean.pageNo;
				pages = chatUserNearbyBean.pages;
				nearbyAdapter.notifyDataSetChanged();
			}
		}
		showList();
		refreshList.onRefreshComplete();
	}
    
    @Override
    public void onTabDeselected() {
        actionBarHelper.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        actionBarHelper = FilterPopup.create(getActivity(), R.id.ofactionbar);
        actionBarHelper.setFilterListener(new NearByReloadListener(this));
        actionBarHelper.setInterceptListener(new NearByBackListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        avatarOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cxz_chat_userimg_d)
                .showImageForEmptyUri(R.drawable.cxz_chat_userimg_d)
                .cacheInMemory().cacheOnDisc()
                .displayer(new AvatarBitmapProcessor()).build();

        carLogoOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_condition_index_icon_car_logo_default)
                .cacheInMemory()
                .cacheOnDisc()
                .build();
        // These strings feed formatDistance and buildSubtitle, so they must be loaded before any
        // response is formatted.
        unitKilo = getResources().getString(R.string.chat_nearby_unit_kilo);
        unitMeter = getResources().getString(R.string.chat_nearby_unit_meter);
        underTenText = getResources().getString(R.string.chat_nearby_under_ten);
        underHundredText = getResources().getString(R.string.chat_nearby_under_hundred);
        dateUnits = getResources().getStringArray(R.array.chat_nearby_date);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_nearby_content, container, false);

        refreshList = (PullToRefreshListView) this.findView(view, R.id.refreshlist);
        progressLayout = this.findView(view, R.id.progressLayout);
        progressHintView = (TextView) this.findView(view, R.id.progressHintView);
        nearbyAdapter = new NearByAdapter(this);
        // Clearing users on each new view makes onResume post a new location request, which
        // reloads page 0.
        users.clear();
        refreshList.setAdapter(nearbyAdapter);
        refreshList.setOnItemClickListener(new NearByItemClickListener(this));
        refreshList.setOnRefreshListener(new NearByRefreshListener(this));

        // The location hint stays up until a response handler calls showList.
        showHint(R.string.chat_location_processing);
        Log.i("requestLocationUpdates","");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here, paired with registering in onResume, means location events reach
        // this fragment only while it is resumed.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }
    
    LatLng location;

    /**
     * Delivered on the main thread, so loadNearby and later UI updates run there.
     */
    public void onEventMainThread(LocationInfo locationInfo) {
    	location = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
    	loadNearby();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        de.greenrobot.event.EventBus.getDefault().register(this);
        // A list that already has users is kept on resume without asking for a new location.
        if(users == null || users.isEmpty())
        	LocationManager.getInstance().postLocation();
    }

}
