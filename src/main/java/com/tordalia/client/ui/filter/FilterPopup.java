/*
 * Holds a full-screen filter popup with two radio groups, gender and condition, and remembers the
 * chosen index of each. The package-private fields are shared with the two click listeners, which
 * update the selections, call the filter listener and close the window.
 */
package com.tordalia.client.ui.filter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.apai.xfinder4personal.zryf.R;

public class FilterPopup {
    PopupWindow popupWindow;
    /**
     * Index order is all, male, female; selectedGender indexes this array.
     */
    RadioButton[] genderButtons = new RadioButton[3];
    /**
     * Index order is all, same brand, same model, other; selectedCondition indexes this array.
     */
    RadioButton[] conditionButtons = new RadioButton[4];

    int selectedCondition;
    int selectedGender;
    private View anchorView;

    /**
     * 筛选结果回调函数
     */
    OnFilterSelectedListener filterListener;

    /**
     * 拦截关闭弹窗事件
     */
    BackPressListener interceptListener;

    /**
     * Inflates the filter layout and anchors the popup to the view with the given id in the
     * activity.
     */
    public static FilterPopup create(Activity context, int anchorId) {
        View filterView = LayoutInflater.from(context).inflate(R.layout.chat_pop_filter_window, null);

        return new FilterPopup(filterView, context, anchorId);
    }

    private FilterPopup(View filterView, Activity context, int anchorId) {

        // A missing anchor id gives null here, which show would then pass to showAsDropDown.
        anchorView = context.findViewById(anchorId);

        popupWindow = new PopupWindow(filterView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        genderButtons[0] = (RadioButton) filterView.findViewById(R.id.allGenderBtn);
        genderButtons[1] = (RadioButton) filterView.findViewById(R.id.maleBtn);
        genderButtons[2] = (RadioButton) filterView.findViewById(R.id.femaleBtn);
        conditionButtons[0] = (RadioButton) filterView.findViewById(R.id.allConditionBtn);
        conditionButtons[1] = (RadioButton) filterView.findViewById(R.id.sameBrandBtn);
        conditionButtons[2] = (RadioButton) filterView.findViewById(R.id.sameModelBtn);
        conditionButtons[3] = (RadioButton) filterView.findViewById(R.id.otherConditionBtn);
        Button okButton = (Button) filterView.findViewById(R.id.confirmBtn);

        // 恢复上次选择状态
        restoreSelection();

        // 点击弹窗区域, 关闭弹窗
        filterView.setOnClickListener(new DismissClickListener(this));

        // 点击确认按钮, 提交筛选并关闭弹窗
        okButton.setOnClickListener(new ConfirmClickListener(this));
    }

    private void restoreSelection() {
        genderButtons[selectedGender].setChecked(true);
        conditionButtons[selectedCondition].setChecked(true);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setFilterListener(OnFilterSelectedListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setInterceptListener(BackPressListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    public void show() {
        // The popup is shown below anchorView.
        popupWindow.showAsDropDown(anchorView);
    }

    public int getSelectedGender() {
        return selectedGender;
    }

    public int getSelectedCondition() {
        return selectedCondition;
    }
}
