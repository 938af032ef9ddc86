/*
 * Books a service appointment at a station for the current car. onCreate shows the plate, the
 * station (fixed if the car already has one, otherwise chosen through CityStoreDialog), a default
 * date two days ahead and the type radio groups. onCarSelected redoes the plate and station part
 * when another car is picked. The two radio groups act as one choice that sets appointType.
 * Tapping the book button checks the date against today, then submits the user, station, car, type
 * and date; the replies only show toasts.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.CityStoreDialog;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.datepicker.DateTimePicker;

public class OnlineBooking extends BaseActivtiy implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnCarSelectedListener {
    private Button bookButton;
    private TextView plateView;
    private View stationRow;
    TextView authNameView;
    TextView dateText;
    private View dateRow;

    private DateTimePicker picker;

    private CityStoreDialog stationDialog;

    private RadioGroup typeGroupOne;

    private RadioGroup typeGroupTwo;
    private ImageView stationArrow;

    /**
     * Starts as "1", the same code the repair option sets.
     */
    private String appointType = "1";
    /**
     * Set while one group clears the other, so the callback that clearCheck raises does not run
     * the clearing a second time.
     */
    private Boolean ignoreCheck = false;
    /**
     * Empty or null means no station has been chosen, and submitBooking then refuses to send.
     */
    String authId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlinebooking);
        setActionBarTitleRes(R.string.ordercardrive);
        setCustomButton();
        actionBar.setCarChangeListener((OnCarSelectedListener) this);
        // Without a car no views are bound, so plateView stays null; onCarSelected checks for
        // that.
        if (MyApplication.getCarInfo() != null) {
            plateView = (TextView) findViewById(R.id.lpno);
            plateView.setText(MyApplication.getCarInfo().lpno);
            authNameView = (TextView) findViewById(R.id.appoint4sname);

            stationRow = findViewById(R.id.appoint4sname_view);
            stationArrow = (ImageView) findViewById(R.id.appoint4Image);
            // With no station name the row opens the picker dialog. With one, the station is
            // fixed: authId is taken from the car, the arrow is hidden and no click listener is
            // set.
            if (TextUtils.isEmpty(MyApplication.getCarInfo().authName)) {
                authNameView.setText(R.string.select4s2);
                stationRow.setOnClickListener(this);
            } else {
                authId = MyApplication.getCarInfo().authId;
                authNameView.setText(MyApplication.getCarInfo().authName);
                stationArrow.setVisibility(View.GONE);
            }
            dateText = (TextView) findViewById(R.id.appointdate);
            // The default date is two days after today.
            dateText.setText(DateUtils.getDateAfterDays(2));
            dateRow = findViewById(R.id.appointdate_view);
            dateRow.setOnClickListener(this);
            typeGroupOne = (RadioGroup) findViewById(R.id.appointtype_rg1);
            typeGroupOne.setOnCheckedChangeListener(this);
            typeGroupTwo = (RadioGroup) findViewById(R.id.appointtype_rg2);
            typeGroupTwo.setOnCheckedChangeListener(this);
            bookButton = (Button) findViewById(R.id.bookingbtn);
            bookButton.setOnClickListener(this);
            picker = new DateTimePicker(this, 0);
        } else {
            Toast.makeText(this, R.string.has_not_add_car, Toast.LENGTH_SHORT).show();
        }

    }

    private void submitBooking() {
        if (TextUtils.isEmpty(authId)) {
            Toast.makeText(this, R.string.select4s2, Toast.LENGTH_SHORT).show();
        } else {
            requestNetWithKey("", "onlineBooking");
            requestNet("onlineBooking", PackagePostData.onlineBooking(MyApplication.getStatusHelper().userId, authId, MyApplication.getCarInfo().objId, appointType, dateText.getText().toString()), null);
        }
    }

    @Override
    public void onCarSelected(CarInfo carInfo) {
        // A null plate view means onCreate found no car and bound nothing else either.
        if (plateView == null) {
            return;
        }
        plateView.setText(carInfo.lpno);
        if (TextUtils.isEmpty(carInfo.authName)) {
            // Cleared so a station from the previous car cannot be submitted for this one.
            authId = "";
            authNameView.setText(R.string.select4s2);
            stationRow.setOnClickListener(this);
            stationArrow.setVisibility(View.VISIBLE);
        } else {
            authId = carInfo.authId;
            authNameView.setText(carInfo.authName);
            // Removing the listener stops the row from opening the dialog for a car that already
            // has a station.
            stationRow.setOnClickListener(null);
            stationArrow.setVisibility(View.GONE); //将布局设置为gone，布局的位置会腾出来，用invisibity，布局隐藏但是相应的位置还保留着
        }
    }

    @Override
    public void onResultError(OFNetMessage result) {
        Toast.makeText(this, result.rjson.resultNote, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(OFNetMessage result) {
        Toast.makeText(this, result.errors, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(OFNetMessage result) {
        Toast.makeText(this, R.string.bookingsucc, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck reports -1, which this guard drops.
        if (group == null || checkedId <= -1) {
            return;
        }
        if (ignoreCheck) {
            return;
        }
        // the two groups act as one: checking in one clears the other
        if (group == typeGroupOne) {
            ignoreCheck = true;
            typeGroupTwo.clearCheck();
            ignoreCheck = false;
        } else {
            ignoreCheck = true;
            typeGroupOne.clearCheck();
            ignoreCheck = false;
        }
        // For example, checking the maintain option in either group sets appointType to "2"; an
        // unlisted id leaves the previous code.
        switch (checkedId) {
            case R.id.appointtype_repair:
                appointType = "1";
                break;
            case R.id.appointtype_maintain:
                appointType = "2";
                break;
            case R.id.appointtype_assurance:
                appointType = "3";
                break;
            case R.id.appointtype_annualreview:
                appointType = "4";
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (dateRow == v) {//预约时间
            picker.showPicker(new BookingCallback(this));
        } else if (bookButton == v) {
            // Submits only when DateUtils reports the chosen date as after today in yyyy-MM-dd
            // form; otherwise the abovetoday toast is shown.
            if (DateUtils.isDateAfterByType(dateText.getText().toString(), DateUtils.formatNow("yyyy-MM-dd"), 0))
                submitBooking();
            else
                Toast.makeText(this, R.string.abovetoday, Toast.LENGTH_SHORT).show();
        } else if (stationRow == v) {
            // The dialog is built once and reused on later taps.
            if (stationDialog == null) {
                stationDialog = new CityStoreDialog(this, "");
                stationDialog.setOnStoreSelectedListener(new CarSelectListener(this));
            }
            stationDialog.show();
        }
    }

    /**
     * Opens the booking history list.
     */
    public void onclickHistory(View v) {
        startActivity(new Intent(this, OnlineBookingHisListActivity.class));
    }

}
