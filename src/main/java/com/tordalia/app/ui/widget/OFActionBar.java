/*
 * A title bar inflated from actionbartitle, with a left button, a title, a right area, a refresh
 * button and a car button; the right area shows either an image button or a text button, never
 * both. The car list is read from the shared AppData's carInfoList at construction, in refreshCars
 * and on each car-button click, and it backs a horizontal list inside a folder view. A car-button
 * click either calls the folder listener or opens that view in a popup, and then refreshes the
 * list. Setting a car-change listener can register a broadcast receiver, and only
 * unregisterCarReceiver removes it.
 */
package com.tordalia.app.ui.widget;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.f.AppData;
import com.tordalia.oxygen.widget.HorizontalListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * ActionBar控件
 */
public class OFActionBar extends LinearLayout implements View.OnClickListener {

    Context context;

    Button leftButton;
    public Button getLeftButton() {
        return leftButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public Button getRightTextButton() {
        return rightTextButton;
    }

    /**
     * Returns the position in cars of the application's current car, matched by objId. It returns
     * 0 when there is no current car, when nothing matches, and for an empty list.
     */
    final int findCurrentCarIndex() {
        CarInfo carInfo = MyApplication.getCarInfo();
        if (carInfo != null) {

            for (int i = 0; i < cars.size(); i++) {
                if (cars.get(i).objId.equals(carInfo.objId)) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    Button rightButton;
    Button carButton;
    TextView titleView;
    Button rightTextButton;
    View leftContainer;
    View rightContainer;
    ImageButton refreshButton;
    com.tordalia.oxygen.widget.OpenFolderPopup folderPopup;
    View folderView;
    HorizontalListView carList;
    /**
     * Starts empty and is then set to appData's list itself whenever that list is non-null, so
     * later changes to that list show up here.
     */
    ArrayList<CarInfo> cars = new ArrayList<CarInfo>();
    AppData appData;
    CarListAdapter carAdapter;
    DisplayImageOptions carIconOptions;

    OnSimpleClickListener clickListener;
    OnCarSelectedListener carChangeListener;
    OnActionBarClickListener folderListener;

    /**
     * Set only when setCarChangeListener registers a receiver; null means there is nothing to
     * unregister.
     */
    CarChangeReceiver carReceiver;

    // 构造方法
    public OFActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the bar's children to it, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.actionbartitle, this);
        this.context = context;
        this.setOrientation(VERTICAL);
        leftButton = (Button) findViewById(R.id.actionbar_left_btn);
        rightButton = (Button) findViewById(R.id.actionbar_right_ibtn);
        carButton = (Button) findViewById(R.id.actionbar_car_btn);
        titleView = (TextView) findViewById(R.id.actionbar_title);
        rightTextButton = (Button) findViewById(R.id.actionbar_rigth_btn);
        leftContainer = findViewById(R.id.actionbar_left);
        rightContainer = findViewById(R.id.actionbar_rigth);

        // onClick acts only on the car button, so the left and right text buttons do nothing until
        // setLeftButton or setRightText gives them a listener.
        leftButton.setOnClickListener(this);
        carButton.setOnClickListener(this);
        rightTextButton.setOnClickListener(this);
        refreshButton = (ImageButton) findViewById(R.id.actionbar_refresh_btn);
        folderPopup = new com.tordalia.oxygen.widget.OpenFolderPopup(this.context);

        // Inflated without a parent; it is either passed to the popup on car clicks or added to
        // the bar by showFolder.
        folderView = LayoutInflater.from(this.context).inflate(R.layout.openfolder_cars, null);
        carList = (HorizontalListView) folderView.findViewById(R.id.horizontallistview);
        // Dereferenced right away, so the application's status helper has to exist before any bar
        // is built; it is kept for later reads of carInfoList.
        appData = MyApplication.getStatusHelper();
        if (appData.carInfoList != null) {
            cars = appData.carInfoList;
        }
        carAdapter = new CarListAdapter(this);

        carList.bindAdapter(carAdapter);
        carList.setOnItemClickListener(new OpenFolderItemClickListener(this));

        // Shows the default car logo both while an image loads and when its URI is empty, and
        // caches images in memory and on disk.
        carIconOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_condition_index_icon_car_logo_default).showImageForEmptyUri(R.drawable.cxz_condition_index_icon_car_logo_default).cacheInMemory().cacheOnDisc()
                .build();
    }

    public OnCarSelectedListener getCarChangeListener() {
        return carChangeListener;
    }

    // 设置标题
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitle(int value) {
        if (titleView != null) {
            titleView.setText(value);
        }
    }

    // 设置文字按钮
    public void setRightText(String value, OnClickListener listener) {
        // Showing the text button hides the image button, and setRightButton does the reverse, so
        // only one of them is visible at a time.
        if (rightTextButton != null) {
            rightContainer.setVisibility(VISIBLE);
            rightTextButton.setVisibility(VISIBLE);
            rightButton.setVisibility(GONE);
            rightTextButton.setText(value);
            rightTextButton.setOnClickListener(listener);
        }
    }

    /**
     * Only stores the flag for isFolderOpen; nothing else in this class reads it.
     */
    public void setFolderOpen(boolean folderOpen) {
        this.folderOpen = folderOpen;
    }

    public void setRightText(int value, OnClickListener listener) {
        if (rightTextButton != null) {
            rightContainer.setVisibility(VISIBLE);
            rightTextButton.setVisibility(VISIBLE);
            rightButton.setVisibility(GONE);
            rightTextButton.setText(value);
            rightTextButton.setOnClickListener(listener);
        }
    }

    public View getRightContainer() {
        return rightContainer;
    }

    public View getLeftContainer() {
        return leftContainer;
    }

    // 设置左边按钮
    public void setLeftButton(int resId, OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setVisibility(VISIBLE);
            // The art is the button's background and the word its text: back, or the menu.
            leftButton.setBackgroundResource(resId);
            leftButton.setText(resId == R.drawable.cxz_common_navi_button_menu ? R.string.actionbar_menu : R.string.actionbar_back);
            leftButton.setOnClickListener(listener);
        }
    }

    public void setRightButton(OnClickListener listener) {
        if (rightButton != null) {
            rightContainer.setVisibility(VISIBLE);
            rightButton.setVisibility(VISIBLE);
            rightTextButton.setVisibility(GONE);
            rightButton.setOnClickListener(listener);
        }
    }

    /**
     * Unlike the two-argument forms, this keeps the text button's current listener, which by
     * default is this bar's onClick.
     */
    public void setRightText(int resId) {
        if (rightTextButton != null) {
            rightContainer.setVisibility(VISIBLE);
            rightTextButton.setVisibility(VISIBLE);
            rightButton.setVisibility(GONE);
            rightTextButton.setText(resId);
        }
    }

    // 设置右边按钮
    public void setRightButton(int resId, OnClickListener listener) {
        if (rightButton != null) {
            rightContainer.setVisibility(VISIBLE);
            rightButton.setVisibility(VISIBLE);
            // The art is the button's background and the word its text: the group menu, or share.
            rightButton.setBackgroundResource(resId);
            rightButton.setText(resId == R.drawable.cxz_common_navi_button_menu ? R.string.actionbar_menu : R.string.share);
            rightTextButton.setVisibility(GONE);
            rightButton.setOnClickListener(listener);
        }
    }

    public void setRefreshListener(OnClickListener listener) {
        refreshButton.setVisibility(VISIBLE);
        refreshButton.setOnClickListener(listener);
    }

    /**
     * A null listener only hides the car button and keeps any earlier listener. With no cars the
     * button is hidden and no receiver is registered. Otherwise the button is shown and a
     * CarChangeReceiver is registered on the bar's context for the car-change action.
     */
    public void setCarChangeListener(OnCarSelectedListener onCarChangeListener) {
        if (onCarChangeListener == null) {
            carButton.setVisibility(GONE);
        } else {
            this.carChangeListener = onCarChangeListener;
            if (cars.size() == 0) {
                carButton.setVisibility(GONE);
            } else {
                carButton.setVisibility(VISIBLE);
                carReceiver = new CarChangeReceiver(this);
                IntentFilter filter = new IntentFilter("com.tordalia.com.car.change");
                context.registerReceiver(carReceiver, filter);
            }
        }
    }

    // When click car_btn
    public void setClickListener(OnSimpleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFolderListener(OnActionBarClickListener folderListener) {
        this.folderListener = folderListener;
    }

    /**
     * Rereads the shared list and picks the car button's art by count: none hides the button, and
     * 1, 2 and more than 2 cars each get their own background, so 5 cars use the car_3 art.
     */
    public void refreshCars() {
        if (appData.carInfoList != null) {
            cars = appData.carInfoList;
        } else {
            cars = new ArrayList<CarInfo>();
        }

        // Shown first, even if setCarChangeListener hid the button earlier for a null listener.
        carButton.setVisibility(VISIBLE);
        if (cars.size() == 0) {
            carButton.setVisibility(GONE);
        } else if (cars.size() == 1) {
            carButton.setBackgroundResource(R.drawable.cxz_common_navi_button_car_1);
        } else if (cars.size() == 2) {
            carButton.setBackgroundResource(R.drawable.cxz_common_navi_button_car_2);
        } else if (cars.size() > 2) {
            carButton.setBackgroundResource(R.drawable.cxz_common_navi_button_car_3);

        }
    }

    boolean folderOpen = false;

    /**
     * Unregisters only when setCarChangeListener actually registered a receiver.
     */
    public void unregisterCarReceiver() {
        if (carReceiver != null) {
            context.unregisterReceiver(carReceiver);
        }
    }

    public void hideCarButton() {
        carButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // 按钮点击事件
        if (v.equals(carButton)) {
            // The context is cast to Activity, so the bar must sit inside an Activity for car
            // clicks to work.
            Activity activity = (Activity) context;
            if (folderListener != null) {
                folderListener.onClick();
            } else {

                View parent = null;
                // Inside an ActivityGroup, the outer activity's decor view is used, so the popup
                // is placed against the outer window.
                if (activity.getParent() instanceof ActivityGroup) {
                    parent = activity.getParent().getWindow().getDecorView();
                } else {
                    parent = activity.getWindow().getDecorView();
                }

                folderPopup.open(findViewById(R.id.actionbarview), parent, folderView, (int) getResources().getDimension(R.dimen.openfolderheigth), 1);
            }

            // Runs after either branch, whether the folder listener was called or the popup was
            // opened.
            if (clickListener != null) {
                clickListener.onClick();
            }
            // A null list in appData falls back to an empty list, as in refreshCars.
            if (appData.carInfoList != null) {
                cars = appData.carInfoList;
            } else {
                cars = new ArrayList<CarInfo>();
            }
            // The adapter is notified only after cars is replaced, and the list refresh runnable
            // follows 10 ms later.
            carAdapter.notifyDataSetChanged();
            carList.postDelayed(new RefreshCarListRunnable(this), 10);
        }
    }

    /**
     * folderView must have no parent when this runs, because addView throws for a view that
     * already has one.
     */
    public void showFolder() {
        this.addView(folderView);
    }

    public View getFolderView() {
        return folderView;
    }

    public boolean isFolderOpen() {
        return folderOpen;
    }

}
