/*
 * A list footer that switches between three states by showing and hiding children of the
 * footview_pg layout: loading, failure with a refresh button, and finished with a message. The
 * views these show methods use are looked up only in the one-argument constructor.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

/**
 * 分页脚布局
 */
public class MyFootView extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView loadingText;
    private TextView failureText;

    private Button refreshButton;

    private TextView finishText;
    private Button otherButton;

    public MyFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFootView(Context context) {
        super(context);
        inflateLayout(R.layout.footview_pg);

        System.err.println("MyFootView init");

        progressBar = (ProgressBar) findViewById(R.id.pb_wait);
        loadingText = (TextView) findViewById(R.id.tv_geting);
        failureText = (TextView) findViewById(R.id.tv_failure);
        finishText = (TextView) findViewById(R.id.tv_getover);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        otherButton = (Button) findViewById(R.id.btnOther);
    }

    public Button getRefreshButton() {
        return refreshButton;
    }

    public void inflateLayout(int layoutId) {
        // Inflating without a root ignores the layout's own root parameters, so fill-parent
        // RelativeLayout parameters are set before the view is added.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        this.addView(view);
    }

    /**
     * Each show method sets the visibility of all six children, so the states can be switched in
     * any order; otherButton is hidden in every state.
     */
    public void showFinish(String msg) {
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        failureText.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);

        finishText.setVisibility(View.VISIBLE);
        finishText.setText(msg);
        otherButton.setVisibility(View.GONE);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText("正在获取...");
        failureText.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        finishText.setVisibility(View.GONE);
        otherButton.setVisibility(View.GONE);
    }

    public void showFailure(String msg) {
        progressBar.setVisibility(View.GONE);

        failureText.setVisibility(View.VISIBLE);
        failureText.setText(msg);
        // showFailure is the only method here that shows the refresh button.
        refreshButton.setVisibility(View.VISIBLE);

        finishText.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        otherButton.setVisibility(View.GONE);
    }
}
