/*
 * Drives the home screen. On creation it requests the user's vehicle list, and the network
 * callbacks (onSuccess, onResultError, onFailure) branch on each result's threadName to chain the
 * next loads. A vehicle list that has cars picks the current car and then requests combined
 * first-page data. Any section missing from that response (weather, driving restriction, last
 * vehicle exam) is fetched by its own request, and headline news is requested after every
 * vehicle-list result. currentCar and cityCode are shared state that the loaders read, so they
 * must be set before the loads that use them, while receivers, a chat observer and location
 * callbacks trigger refreshes.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.AvailableObjListBean;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.CmsHomePage4ztBean;
import com.tordalia.app.bean.FirstPageDataBean;
import com.tordalia.app.bean.FirstPageDataBean.GetVehicleRest;
import com.tordalia.app.bean.FirstPageDataBean.GetWeatherAndWashIndex;
import com.tordalia.app.bean.GetLastVehicleExamV1Bean;
import com.tordalia.app.bean.GetVehicleRestBean;
import com.tordalia.app.bean.GetWeatherAndWashIndexBean;
import com.tordalia.app.f.AppData;
import com.tordalia.app.e.LocationListener;
import com.tordalia.app.e.LocationManager;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.box.BoxActivityGroup;
import com.tordalia.app.ui.activity.fours.FourStoreActivityGroup;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.app.ui.widget.OnSimpleClickListener;
import com.tordalia.app.util.ButtonStyler;
import com.tordalia.app.util.StringUtils;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.AppSettings;
import com.tordalia.client.data.DataManager;
import com.tordalia.oxygen.json.JsonUtil;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.slidingpanel.EasingInterpolator;
import com.tordalia.oxygen.xthird.slidingpanel.EasingType;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;
import com.tordalia.oxygen.xthird.viewpage.CirclePageIndicator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 主功能页
 */
public class HomePageActivity extends BaseActivtiy implements LocationListener, OnCarSelectedListener, OnSimpleClickListener {

    /**
     * Placeholder shown when there is no usable score; showScore compares against it to light zero
     * stars. It is public, static and not final, so any code can reassign it and change what those
     * comparisons match.
     */
    public static String EMPTY_SCORE = "--";

    TextView errorText;
    TextView scoreText;
    TextView noteText;// 车况提示
    TextView maintainText;
    TextView washCarText;
    TextView highwayText;
    TextView weatherText;
    ImageView weatherIcon;
    private ImageView star1, star2, star3, star4, star5;
    /**
     * Filled in initViews in order star1 to star5; showStars indexes it 0 to 4, so it must hold
     * five views and be built before any score is shown.
     */
    private ImageView[] starViews;
    /**
     * Both receivers are created and registered in registerCarReceivers, and onDestroy unregisters
     * whichever is non-null.
     */
    MessageCountReceiver msgReceiver;
    RefreshCarsReceiver carsReceiver;
    
    private ImageView myCarMark;

    /**
     * Null means no car is selected; the loaders then send empty strings in place of its ids.
     */
    public CarInfo currentCar;
    /**
     * Set in onCreate from the location address, or from the saved config when that address is
     * empty, and replaced by onAddressChanged; the weather, restriction and first-page requests
     * all send it.
     */
    public String cityCode;// 城市对应Code

    AppSettings appSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_homepage);
        // Built before DataManager.init because init takes the username read from these settings.
        appSettings = new AppSettings(PreferenceManager.getDefaultSharedPreferences(this));
        ((MyApplication) getApplication()).stopTrackingService();
        DataManager.init(appSettings.username);
        DataManager.getInstance().registerListener(this);

        setActionBarTitleRes(R.string.app_name);
        setSecondaryButton(R.drawable.cxz_common_navi_button_share, new ShareClickListener(this));
        actionBar.getLeftButton().setVisibility(View.INVISIBLE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        // Stores the screen height and width in MyApplication's static fields for use elsewhere.
        MyApplication.pendingCount = localDisplayMetrics.heightPixels;
        MyApplication.readyCount = localDisplayMetrics.widthPixels;

        // Binds the views that the network callbacks write to, and registers the location
        // listener, before any request is issued below.
        initViews();
        // hide menu
        hideView = findViewById(R.id.hideview);
        hideView.setOnTouchListener(new HomePageTouchListener( this));

        slidingPanel = (com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel) findViewById(R.id.slidingPanel);
        slidingPanel.setInterpolator(new EasingInterpolator(EasingType.OUT));
        slidingPanel.setPanelListener(new HomePagePanelListener( this));

        // userConfig must be set before the car-list result arrives, because handleCarList reads
        // selectedObjId and the loaders read userId from it.
        userConfig = MyApplication.getStatusHelper();
        currentCar = MyApplication.getCarInfo();

        loadAvailableObjs();
        infoPager = (ViewPager) findViewById(R.id.zinfopager);
        // currentPage is 0 here, and ViewPager raises a limit below 1 to its default of 1.
        infoPager.setOffscreenPageLimit(currentPage);
        infoPagerAdapter = new NewsPagerAdapter(this, getSupportFragmentManager());
        infoPager.setAdapter(infoPagerAdapter);
        errorText = (TextView) findView(R.id.txt_errorpager);
        myCarMark = (ImageView) findView(R.id.main_my_car_mark);

        // 初始化指示器
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(infoPager);

        registerCarReceivers();
        // A non-empty location address wins; for example, an empty address falls back to
        // userConfig.cityCode.
        cityCode = TextUtils.isEmpty(LocationManager.getInstance().getAddress()) ? userConfig.cityCode : LocationManager.getInstance().getAddress();
        
        checkingCarLayout = (RelativeLayout)findViewById(R.id.main_home_checking_car);
        checkingCarLayout.setOnClickListener(new ScoreClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgReceiver != null) {
            unregisterReceiver(msgReceiver);
        }
        if (carsReceiver != null) {
            unregisterReceiver(carsReceiver);
        }
    }

    String score;
    private void initViews() {
        washCarText = (TextView) findViewById(R.id.main_wash_car_text);
        highwayText = (TextView) findViewById(R.id.main_highway_condition_text);
        weatherText = (TextView) findViewById(R.id.main_weather_text);
        weatherIcon = (ImageView) findViewById(R.id.main_weather_icon);

        star1 = (ImageView) findViewById(R.id.ratingBar1);
        star2 = (ImageView) findViewById(R.id.ratingBar2);
        star3 = (ImageView) findViewById(R.id.ratingBar3);
        star4 = (ImageView) findViewById(R.id.ratingBar4);
        star5 = (ImageView) findViewById(R.id.ratingBar5);
        starViews = new ImageView[] { star1, star2, star3, star4, star5 };
        scoreText = (TextView) findViewById(R.id.main_car_score);
        Intent intent = getIntent();
        // An "examScore" extra from the launching Intent shows a score before any exam result
        // arrives; it must be numeric or "--", because showScore parses it.
        if (!StringUtils.isEmpty(intent.getStringExtra("examScore"))) {
            score = intent.getStringExtra("examScore");
            scoreText.setText(score);
            showScore(score);
        }

        noteText = (TextView) findViewById(R.id.car_info_note);
        maintainText = (TextView) findViewById(R.id.car_info_maintain);

        initSosButtons();
        LocationManager.getInstance().setListener(this);
    }

    private void initSosButtons() {
        ButtonStyler.getInstance(this).setPressedBackground(findViewById(R.id.cxz_sos_button_help), R.drawable.cxz_sos_button_help,
                R.drawable.cxz_sos_button_hl);
        ButtonStyler.getInstance(this).setPressedBackground(findViewById(R.id.cxz_sos_button_insurance), R.drawable.cxz_sos_button_insurance,
                R.drawable.cxz_sos_button_hl);
    }

    /**
     * 初始化数据
     */
    final void loadAvailableObjs() {
        // The key "availableObjList" is also the threadName that onSuccess and onResultError match
        // to route this request's result.
        requestNetWithKey(getString(R.string.hud_getmycar), "availableObjList");
        requestNet("availableObjList", PackagePostData.availableObjList(), AvailableObjListBean.class);
    }

    /**
     * 加载头条消息
     */
    private void loadCmsHomePage() {
        // Without a car, both authId and brandId are sent as empty strings.
        requestNet("cmsHomePage4zt",
                PackagePostData.cmsHomePage4zt(currentCar != null ? currentCar.authId : "", currentCar != null ? currentCar.brandId : ""),
                CmsHomePage4ztBean.class);
    }

    /**
     * 加载车辆相关数据
     */
    private void loadFirstPageData() {
        String objId = currentCar == null ? "" : currentCar.objId;
        // The first argument is always empty; objId is empty when no car is selected.
        requestNet("firstPageData", PackagePostData.firstPageData("", cityCode, userConfig.userId, objId), FirstPageDataBean.class);
    }

    /**
     * 加载天气信息
     */
    private void loadWeather() {
        requestNet("getWeatherAndWashIndex", PackagePostData.getWeatherAndWashIndex("", cityCode), GetWeatherAndWashIndexBean.class);
    }

    /**
     * 加载限行信息
     */
    private void loadVehicleRest() {
        requestNet("getVehicleRest", PackagePostData.getVehicleRest("", cityCode), GetVehicleRestBean.class);
    }

    /**
     * 加载车检信息
     */
    private void loadLastVehicleExam() {
        String objId = currentCar == null ? "" : currentCar.objId;
        // Skips the exam request when there is no car or its objId is empty, so the score keeps
        // whatever text it already had.
        if (!TextUtils.isEmpty(objId)) {
            requestNet("getLastVehicleExamV1", PackagePostData.getLastVehicleExamV1(objId), GetLastVehicleExamV1Bean.class);
        }
    }

    /**
     * 清除所有车辆配置, 设置无选中车辆状态.
     */
    private void clearCarSelection() {
        // Writes an empty "mycars" list, detaches the action bar's car listener, and clears the
        // car both here and in MyApplication, so hasCar also reports no car afterwards.
        SharedPreferences.Editor editor = AppData.getPreferences(this).edit();
        editor.putString("mycars", "");
        editor.commit();

        actionBar.setCarChangeListener(null);
        currentCar = null;
        MyApplication.setCarInfo(null);

        // Only the score text is reset here; the stars keep their last state.
        scoreText.setText(EMPTY_SCORE);
        showCarDetails();
        loadCarImage();
    }

    /**
     * 显示无车辆信息导航对话框
     */
    private void showNoCarDialog() {
        ConfirmDialog dlg = new ConfirmDialog(this);
        dlg.setTitle(R.string.notice);
        dlg.setMessage(R.string.sosnovehicle);
        dlg.setConfirmListener(new CarAddClickListener( this));
        dlg.show();
    }

    /**
     * 显示当前车辆信息
     */
    private void showCarDetails() {
        if (currentCar != null) {
            String lpno = String.format(getString(R.string.carlpno), currentCar.lpno);
            if (!TextUtils.isEmpty(currentCar.idName)) {
                String.format(getString(R.string.caridname), currentCar.idName);
            }
        }
    }
    
    private void loadCarImage(){
        if(currentCar != null){
            // The image URL is the car's picture path prefixed with xmppUrl from the location
            // helper.
            ImageLoader.getInstance().displayImage(MyApplication.getLocationHelper().xmppUrl + currentCar.picture,  myCarMark, imageOptions);
        }else {
            ImageLoader.getInstance().displayImage("", myCarMark, imageOptions);
        }
        
    }

    /**
     * 处理车辆列表. 更新AppData中车辆列表数据
     */
    public void handleCarList(AvailableObjListBean mycarInfo) {
        // Expects mycarInfo.detail to be non-null; the list itself may be null or empty, which
        // clears the selection.
        ArrayList<CarInfo> privateList = mycarInfo.detail.privateList;

        SharedPreferences.Editor editor = AppData.getPreferences(this).edit();
        if (privateList != null && privateList.size() > 0) {
            // The list is saved as JSON under "mycars" before actionBar.refreshCars() is called.
            editor.putString("mycars", JsonUtil.toJson2(mycarInfo.detail.privateList));
            editor.commit();
            actionBar.refreshCars();
            actionBar.setCarChangeListener(this);
            actionBar.setClickListener(this);
            // With no saved selection, the first car in the list becomes current.
            if (TextUtils.isEmpty(userConfig.selectedObjId)) {
                // 没有选择车辆, 默认显示列表中第一款车型
                currentCar = privateList.get(0);
            } else {
                // 已选择车辆, 显示已选车型
                for (CarInfo car : privateList) {
                    // The loop does not break, so if two cars share an objId the last one wins. If
                    // none matches, currentCar keeps its previous value, which may be null.
                    if (userConfig.selectedObjId.equals(car.objId)) {
                        currentCar = car;
                    }
                }
            }
            // Publishes the chosen car to MyApplication, where hasCar and other screens read it.
            MyApplication.setCarInfo(currentCar);
        } else {
            // 返回车辆列表为空, 清空所有车辆配置信息
            clearCarSelection();
        }
    }

    @Override
    public void onCarSelected(CarInfo car) {
        // Called by the action bar's car selector. The car is stored here, but MyApplication's car
        // is not updated in this method.
        currentCar = car;
        refreshCar(car);
    }

    @Override
    public void onResultError(OFNetMessage result) {
        // When the car list fails, city-based weather, restriction and news still load, and the
        // car selection is cleared.
        if ("availableObjList".equals(result.threadName)) {// 统一处理, 清空车辆数据
            loadWeather();
            loadVehicleRest();
            loadCmsHomePage(); // 获取头条信息
            clearCarSelection();
        } else if ("cmsHomePage4zt".equals(result.threadName)) {
            errorText.setVisibility(View.VISIBLE);
        } else if ("getLastVehicleExamV1".equals(result.threadName)) {
            // An exam error is shown through the same display path and returns early, so
            // super.onResultError runs only for the other request names.
            GetLastVehicleExamV1Bean beanbean = (GetLastVehicleExamV1Bean) result.responsebean;
            showLastVehicleExam(beanbean.detail);
            return;
        }
        super.onResultError(result);
    }

    /**
     * Result type of the last exam shown; showLastVehicleExam sets it.
     */
    String examResultType;

    @Override
    public void onSuccess(OFNetMessage result) {
        if ("availableObjList".equals(result.threadName)) {
            AvailableObjListBean mycarInfo = (AvailableObjListBean) result.responsebean;
            // hasPrivate 0 means no private cars, so firstPageData is never requested and weather
            // and restriction are fetched on their own.
            if (mycarInfo.detail.hasPrivate == 0) {
            	clearCarSelection();// 清空车辆数据
                loadWeather();
                loadVehicleRest();
            } else {
                handleCarList(mycarInfo);
                Handler handler = new Handler();
                // Posts HomePageLoadTask to run after 10 ms on this thread's looper.
                handler.postDelayed(new HomePageLoadTask(this), 10);
                showCarDetails();
                loadCarImage();
                loadFirstPageData();
            }
            // Cars are registered with DataManager only when the list is non-null and non-empty.
            if (mycarInfo.detail.privateList != null) {
                if (!mycarInfo.detail.privateList.isEmpty()) {
                    DataManager.getInstance().registerListener(this, mycarInfo.detail.privateList);
                }
            }
            loadCmsHomePage(); // 获取头条信息
        } else if ("firstPageData".equals(result.threadName)) {
            FirstPageDataBean firstPageBean = (FirstPageDataBean) result.responsebean;
            // Each section of the combined response is either shown directly or, when null,
            // fetched by its own request, whose result returns through the branches below.
            if (firstPageBean.detail.getWeatherAndWashIndex == null) {
                loadWeather();
            } else {
                showWeather(firstPageBean.detail.getWeatherAndWashIndex);
            }
            if (firstPageBean.detail.getVehicleRest == null) {
                loadVehicleRest();
            } else {
                showVehicleRest(firstPageBean.detail.getVehicleRest);
            }
            if (firstPageBean.detail.getLastVehicleExamV1 == null) {
                loadLastVehicleExam(); // 获取车辆车检信息
            } else {
                showLastVehicleExam(firstPageBean.detail.getLastVehicleExamV1);
            }
        } else if ("getWeatherAndWashIndex".equals(result.threadName)) {
            GetWeatherAndWashIndexBean bean = (GetWeatherAndWashIndexBean) result.responsebean;
            showWeather(bean.detail);
        } else if ("getVehicleRest".equals(result.threadName)) {
            GetVehicleRestBean bean = (GetVehicleRestBean) result.responsebean;
            showVehicleRest(bean.detail);
        } else if ("getLastVehicleExamV1".equals(result.threadName)) {
            GetLastVehicleExamV1Bean bean = (GetLastVehicleExamV1Bean) result.responsebean;
            showLastVehicleExam(bean.detail);
        } else if ("cmsHomePage4zt".equals(result.threadName)) {
            CmsHomePage4ztBean firstbean = (CmsHomePage4ztBean) result.responsebean;
            // A null homePages leaves the pager and error text unchanged. An empty list clears the
            // pager and shows errorText.
            if (firstbean.detail.homePages != null) {
                infoPagerAdapter.setItems(firstbean.detail.homePages);
                infoPagerAdapter.notifyDataSetChanged();
                if (firstbean.detail.homePages.size() > 0) {
                    errorText.setVisibility(View.GONE);
                } else {
                    errorText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private RelativeLayout checkingCarLayout;
    /**
     * Updates examResultType, score, the stars, the note text and the carbon-emission line from
     * one exam record.
     */
    private void showLastVehicleExam(FirstPageDataBean.GetLastVehicleExamV1 getLastVehicleExamV1) {
        examResultType = getLastVehicleExamV1.examResultType;
        // Only result type "1" carries a usable score. Every other type, or a missing score,
        // shows the placeholder and zero stars.
        if ("1".equals(examResultType) && getLastVehicleExamV1.examScore != null) {
            scoreText.setText(getLastVehicleExamV1.examScore);
            this.score = getLastVehicleExamV1.examScore;
        } else {
            scoreText.setText(EMPTY_SCORE);
            this.score = EMPTY_SCORE;
        }
        // score is either the exam's score text or EMPTY_SCORE here, which is what showScore can
        // handle.
        showScore(score);
        noteText.setText(getLastVehicleExamV1.note);
        String maintain = "";
        // A null or empty emission value is shown as "--" in the same format string.
        if (!TextUtils.isEmpty(getLastVehicleExamV1.carbonEmission)){
            maintain = getString(R.string.carbonEmission, getLastVehicleExamV1.carbonEmission);
        }else {
            maintain = getString(R.string.carbonEmission,"--");
        }
        maintainText.setText(maintain);
    }

    private void showVehicleRest(GetVehicleRest getVehicleRest) {
        String tailInfo = getVehicleRest.restLicense;
        highwayText.setText(tailInfo);
    }

    private void showWeather(GetWeatherAndWashIndex getWeatherAndWashIndex) {
        // The icon comes from weatherIconRes applied to today's img code; the temperature and wash
        // index are shown as received.
        weatherIcon.setImageResource(weatherIconRes(getWeatherAndWashIndex.today.img));
        weatherText.setText(getWeatherAndWashIndex.today.temp);
        washCarText.setText(getWeatherAndWashIndex.today.washIndex);
    }

    /**
     * 注册消息和车辆刷新广播.
     */
    private void registerCarReceivers() {
        // An existing receiver is unregistered before it is registered again, so repeated calls
        // never register it twice. Each receiver listens for its own action string.
        if (msgReceiver == null) {
            msgReceiver = new MessageCountReceiver( this);
        } else {
            unregisterReceiver(msgReceiver);
        }
        if (carsReceiver == null) {
            carsReceiver = new RefreshCarsReceiver( this);
        } else {
            unregisterReceiver(carsReceiver);
        }
        registerReceiver(msgReceiver, new IntentFilter("com.tordalia.msg.receiver"));
        registerReceiver(carsReceiver, new IntentFilter("com.tordalia.cars.receiver"));
    }

    /**
     * 切换车辆时, 刷新网络数据和UI
     */
    private void refreshCar(CarInfo car) {
        // Switching cars reloads news and the exam for the new car and resets the score text. The
        // stars change only when the new exam result is shown.
        requestNetWithKey("", "getLastVehicleExamV1");
        loadCmsHomePage(); // 获取头条信息
        loadLastVehicleExam(); // 获取车辆车检信息
        scoreText.setText(EMPTY_SCORE);
        showCarDetails();
        loadCarImage();
    }

    /**
     * Checks MyApplication's car rather than currentCar, and shows a toast when there is none.
     */
    public boolean hasCar() {
        if (MyApplication.getCarInfo() == null) {
            Toast.makeText(HomePageActivity.this, R.string.has_not_add_car, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据天气获取天气图标
     */
    public int weatherIconRes(String id) {
        // Codes not listed, such as 32 to 52, 53 or negatives, keep this default icon. For
        // example, "7" maps to light rain and "12" to heavy rain.
        int idRes = R.drawable.cxz_weather_yin;
        try {
            switch (Integer.parseInt(id)) {
                case 0:
                    idRes = R.drawable.cxz_weather_sunny;
                    break;
                case 1:
                    idRes = R.drawable.cxz_weather_cloudy;
                    break;
                case 2:
                    idRes = R.drawable.cxz_weather_yin;
                    break;
                case 3:
                    idRes = R.drawable.cxz_weather_light_rain;
                    break;
                case 4:
                    idRes = R.drawable.cxz_weather_rainstorm;
                    break;
                case 5:
                    idRes = R.drawable.cxz_weather_thunderstorm;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                    idRes = R.drawable.cxz_weather_light_rain;
                    break;
                case 10:
                case 11:
                    idRes = R.drawable.cxz_weather_moderate_rain;
                    break;
                case 12:
                    idRes = R.drawable.cxz_weather_heavy_rain;
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                    idRes = R.drawable.cxz_weather_zsnow;
                    break;
                case 18:
                case 29:
                case 30:
                case 31:
                    idRes = R.drawable.cxz_weather_yin;
                    break;
                case 19:
                    idRes = R.drawable.cxz_weather_snow;
                    break;
                case 20:
                    idRes = R.drawable.cxz_weather_snow;
                    break;
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                    idRes = R.drawable.cxz_weather_light_rain;
                    break;
                case 26:
                case 27:
                case 28:
                    idRes = R.drawable.cxz_weather_dsnow;
                    break;
                case 53:
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            // A null or non-numeric id, such as "abc", returns a color resource id, which
            // showWeather passes to setImageResource as the image.
            idRes = R.color.trans;
        }
        return idRes;
    }

    @Override
    public void onFailure(OFNetMessage result) {
        super.onFailure(result);
        // A failed news request shows the error text after the base class has handled the failure.
        if ("cmsHomePage4zt".equals(result.threadName)) {
            errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAddressChanged(String city) {
        // Only first-page data is reloaded for the new city; weather and restriction follow from
        // its callback when sections are missing.
        cityCode = city;
        loadFirstPageData();
    }

    @Override
    public void onFinish(OFNetMessage result) {
        super.onFinish(result);
    }

    @Override
    public void onClick() {
        // Called from the car selector; reloads the car list, cancelling a reload still running.
        cancelRequest("availableObjList");
        requestNet("availableObjList", PackagePostData.availableObjList(), AvailableObjListBean.class);
    }

    public void onClick4S(View v) {
        startActivity(new Intent(this, FourStoreActivityGroup.class));
    }

    public void onClickBox(View v) {
        startActivity(new Intent(this, BoxActivityGroup.class));
    }

    public void onClickDriver(View v) {
        // A call is placed only when the current car has a non-empty designated-driver phone;
        // otherwise a toast is shown.
        if (currentCar != null && !TextUtils.isEmpty(currentCar.designateDriverPhone)) {
            StringUtils.dialNumber(this, currentCar.designateDriverPhone);
        } else {
            Toast.makeText(this, "服务商暂未开通代驾服务", Toast.LENGTH_SHORT).show();
        }
    }

    public void onClickInsure(View v) {
        // The insurance map requires a selected car; without one, a dialog is shown whose confirm
        // listener is CarAddClickListener.
        if (currentCar != null) {
            startActivity(new Intent(this, InsureSOSMapActivity.class));
        } else {
            showNoCarDialog();
        }
    }

    public void onClickMsg(View v) {
        startActivity(new Intent(this, MessageTypeActivity.class));
    }

    public void onClickPosition(View v) {
        // Uses hasCar, so the check reads MyApplication's car and shows its own toast.
        if (hasCar()) {
            startActivity(new Intent(this, CarFormeMapActivity.class));
        }
    }

    public void onClickRescue(View v) {
        startActivity(new Intent(this, SosPositionListActivity.class));
    }

    public void onClickSetting(View v) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    boolean exitPending = false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first Back press sets exitPending, shows a hint, posts a reset task for 2000 ms
        // later and returns false without calling super. A Back press while exitPending is still
        // set exits the whole app.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                AppManager.getInstance().exitApp();
                ret = true;
            } else {
                exitPending = true;
                Toast.makeText(this, getString(R.string.double_back_exit), Toast.LENGTH_SHORT).show();
                Handler handler = new Handler();
                handler.postDelayed(new HomePageFlagResetTask( this), 2000);
            }

        } else {
            ret = super.onKeyUp(keyCode, event);
        }

        return ret;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so chat changes update the badge only while
        // this screen is in the foreground.
        this.getContentResolver().unregisterContentObserver(chatObserver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on resume because chat changes made while paused were not observed.
        refreshMessageCount();
        onResumeExtra();
        this.getContentResolver().registerContentObserver(ChatProvider.CONTENT_URI, true, chatObserver);
    }

    // slid menu
    SlidingPanel slidingPanel;
    // slid menu
    View hideView;

    final void onResumeExtra() {
    }

    int currentPage = 0;
    ViewPager infoPager;
    NewsPagerAdapter infoPagerAdapter;
    AppData userConfig;

    final void refreshMessageCount() {
        int totalCount = MyApplication.getTotalCount();
        messageCountButton = (Button) findViewById(R.id.main_message_count);
        if (totalCount > 0) {
            messageCountButton.setVisibility(View.VISIBLE);
            // Counts of 100 or more are capped, so 150 shows "99+", 42 shows "42" and 0 hides the
            // badge.
            String badge = totalCount >= 100 ? "99+" : String.valueOf(totalCount);
            messageCountButton.setText(badge);
        } else {
            messageCountButton.setVisibility(View.GONE);
        }
    }

    Button messageCountButton;// 消息载体
    /**
     * Created together with the activity and passed this activity; it is registered and
     * unregistered around onResume and onPause.
     */
    private ContentObserver chatObserver = new MessageCountObserver(this);

    /**
     * One page of the news pager. withNewInfo must be called before the view is created, because
     * bindData reads newInfo, and the item is saved under "newInfo" so a recreated fragment keeps
     * it.
     */
    public static class ViewFragment extends Fragment {
        public ViewFragment withNewInfo(CmsHomePage4ztBean.NewInfo newInfo) {
            this.newInfo = newInfo;
            return this;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Restores the item only when saved state exists and holds the key; otherwise the
            // value set by withNewInfo is used.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("newInfo")) {
                    newInfo = (CmsHomePage4ztBean.NewInfo) savedInstanceState.getSerializable("newInfo");
                }
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View mView = inflater.inflate(R.layout.homepageritem, null);
            imageView = (ImageView) mView.findViewById(R.id.pagerimage);
            titleView = (TextView) mView.findViewById(R.id.pagertitle);
            bindData();
            return mView;
        }

        private void bindData() {
            ImageLoader.getInstance().displayImage(newInfo.imgUrl, imageView, imageOptions);
            titleView.setText(newInfo.title);
            // Each image click is handled by a NewsItemClickListener, which is given this
            // fragment.
            imageView.setOnClickListener(new NewsItemClickListener( this));
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            outState.putSerializable("newInfo", newInfo);
            super.onSaveInstanceState(outState);
        }

        private ImageView imageView;
        private TextView titleView;
        CmsHomePage4ztBean.NewInfo newInfo;
        /**
         * Shared by every page, so images are cached in memory and on disk across all fragments.
         */
        private static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().build();
    }
    

    /**
     * Lights the first starCount stars and resets the rest; 0 leaves all five normal, and values
     * above 5 light all five.
     */
    private void showStars(int starCount) {
        for (int i = 0; i < 5; i++) {
            if (i < starCount) {
                starViews[i].setBackgroundResource(R.drawable.cxz_condition_index_star_hl);
            } else {
                starViews[i].setBackgroundResource(R.drawable.cxz_condition_index_star_normal);
            }
        }
    }
    
    private void showScore(String score){
        // Score bands: up to 60 gives 2 stars, 61 to 75 gives 3, 76 to 90 gives 4 and above 90
        // gives 5, so "82" lights 4. Any string other than EMPTY_SCORE must parse as an int, or
        // parseInt throws NumberFormatException.
        if (!EMPTY_SCORE.equals(score)) {
            int scoreValue = Integer.parseInt(score);
            if (scoreValue <= 60) {
                showStars(2);
            } else if (60 < scoreValue && scoreValue <= 75) {
                showStars(3);
            } else if (scoreValue <= 90 && scoreValue > 75) {
                showStars(4);
            } else {
                showStars(5);
            }
        } else {
            showStars(0);
        }
    }
    
}
