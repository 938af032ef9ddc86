/*
 * Base activity for the app's screens. It wires the optional OFActionBar found in the layout, owns
 * a NetTaskManager that sends requests and reports back through the NetResultCallback methods, and
 * tracks its lifecycle with AppManager and MobclickAgent analytics. Subclasses call setContentView
 * to pick up the action bar and a default back button, then use the requestNet methods. Error
 * results show a toast and onFinish hides the loading dialog. The net helper exists only after
 * onCreate, so no request may be made earlier.
 */
package com.tordalia.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;
import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;
import com.tordalia.app.ui.activity.MainActivity;
import com.tordalia.app.ui.widget.OFActionBar;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.umeng.analytics.MobclickAgent;

public class BaseActivtiy extends FragmentActivity implements NetResultCallback{
	public OFActionBar actionBar;
	/**
	 * Simple name of the concrete subclass, since getClass runs on the instance.
	 */
	public String className = getClass().getSimpleName();
	public com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	/**
	 * Set by setMenuButton and setCustomButton; when true, key-up events go to a MainActivity
	 * parent instead of being handled here.
	 */
	private boolean forwardKeys;
	/**
	 * Created in onCreate with this activity as both context and callback; every request, cancel
	 * and loading-dialog method goes through it.
	 */
	NetTaskManager netHelper;

	public void setActionBarTitleRes(int resid) {
		if (actionBar != null) {
			actionBar.setTitle(resid);
		}
	}

	/**
	 * Like the other action-bar setters here, does nothing when the layout had no action bar.
	 */
	public void addActionButton(int resid, OnClickListener listener) {
		if (actionBar != null) {
			actionBar.setLeftButton(resid, listener);
		}
	}

	public void setActionBarListener(OnClickListener listener) {
		if (actionBar != null) {
			actionBar.setRightButton(listener);
		}
	}

	@Override
	public void onCancelled(String key) {

	}

	/**
	 * Shows the result note from the parsed response bean when there is one, otherwise the one
	 * from the raw JSON result, so one of the two must be set.
	 */
	@Override
	public void onResultError(OFNetMessage ofNetMessage) {
		if (ofNetMessage.responsebean != null) {
			Toast.makeText(BaseActivtiy.this, ofNetMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(BaseActivtiy.this, ofNetMessage.rjson.resultNote, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(OFNetMessage ofNetMessage) {

	}

	public void requestNet(String key, String url, Class<?> valueParserClass) {
		netHelper.postDefault(key, url, valueParserClass);
	}

	/**
	 * Passes MyApplication.saasApiUrl as the base address and url as a separate argument; the
	 * other request methods pass url alone.
	 */
	public void requestNetWithData(String key, String url, Class<?> valueParserClass, Object requestBean) {
		netHelper.postWithData(key, MyApplication.saasApiUrl, url, valueParserClass, requestBean);
	}

	public void requestNetWithTag(String key, String tag, String url, Class<?> valueParserClass) {
		netHelper.postWithTag(key, tag, url, valueParserClass);
	}
	
	public void requestNetWithProcessor(String key, String tag, String url, Class<?> valueParserClass,NetProcessor processor) {
		netHelper.postWithProcessor(key, tag, url, valueParserClass,processor);
	}
	
	public void requestNetFull(String key, String tag, String url, String token, Class<?> valueParserClass,Object requestBean) {
		netHelper.postOnThread(key, tag, url, token, valueParserClass, requestBean);
	}

	/**
	 * Unchecked cast to whatever type the caller assigns; a wrong type fails with
	 * ClassCastException at the call site.
	 */
	@SuppressWarnings("unchecked")
	protected <E extends View> E findView(int resId) {
		return (E) findViewById(resId);
	}

	public void setSecondaryButton(int resid, View.OnClickListener listener) {
		if (actionBar != null) {
			actionBar.setRightButton(resid, listener);
		}
	}

	/**
	 * Passes the text of the string resource and the key to showLoading.
	 */
	public void requestNetWithResTitle(int titleId, String key) {
		netHelper.showLoading(getResources().getText(titleId).toString(), key);
	}

	@Override
	public void onFailure(OFNetMessage ofNetMessage) {
		Toast.makeText(this, ofNetMessage.errors, Toast.LENGTH_SHORT).show();

	}

	public void setRightTextButton(int str, OnClickListener listener) {
		if (actionBar != null) {
			actionBar.setRightText(str, listener);
		}
	}

	/**
	 * Runs when a request ends and hides the loading dialog.
	 */
	@Override
	public void onFinish(OFNetMessage ofNetMessage) {
		dismissLoadingDialog();
	}

	public void requestNetWithKey(String key, String tag) {
		netHelper.showLoading(key, tag);
	}

	public void cancelRequest(String key) {

		netHelper.cancelByTag(key);

	}

	public void dismissLoadingDialog() {
		netHelper.dismissLoading();
	}

	public void setActionBarTitle(String title) {
		if (actionBar != null) {
			actionBar.setTitle(title);
		}
	}

	public void setBackButton() {
		addActionButton(R.drawable.cxz_common_navi_button_back, new ActivityBackListener(this));
	}
	
	public void toastOnUiThread(String msg){
		runOnUiThread(new MessageDialogTask(this, msg));
	}

	public void setMenuButton() {
		// The menu and custom buttons both turn on key forwarding to a MainActivity parent from
		// then on.
		forwardKeys = true;
		addActionButton(R.drawable.cxz_common_navi_button_menu, new MainTabClickListener(this));
	}

	public void setCustomButton(){
		forwardKeys = true;
		setSecondaryButton(R.drawable.cxz_common_navi_button_menu, new ActivityGroupClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().register(this);
		netHelper = new NetTaskManager(this, this);
		// Shows the default car logo while loading and for empty URIs, and caches images in memory
		// and on disk.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_condition_index_icon_car_logo_default).showImageForEmptyUri(R.drawable.cxz_condition_index_icon_car_logo_default).cacheInMemory().cacheOnDisc().build();
	}

	@Override
	protected void onDestroy() {
		// Cancels outstanding requests and the action bar's car receiver before unregistering from
		// AppManager.
		netHelper.cancelAll();
		if (actionBar != null) {
			actionBar.unregisterCarReceiver();
		}
		AppManager.getInstance().unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Forwarded key-ups return true, so this activity does not handle them itself.
		if (forwardKeys && getParent() instanceof MainActivity) {
			((MainActivity) getParent()).onKeyUp(keyCode, event);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

		if (actionBar != null) {
			// Closes the action-bar folder on leaving; onResume deals with a folder that is still
			// open.
			actionBar.setFolderOpen(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		if (actionBar != null) {
			// Only activities that listen for car selection refresh the car list.
			if (this instanceof OnCarSelectedListener) {
				actionBar.refreshCars();
			}

			// An open folder makes the current car get sent to the change listener again before
			// the folder is closed.
			if (actionBar.isFolderOpen()) {
				if (MyApplication.getCarInfo() != null) {
					actionBar.getCarChangeListener().onCarSelected(MyApplication.getCarInfo());
				}

				actionBar.setFolderOpen(false);
			}
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// Looked up after the layout is set; a layout without R.id.actionbar leaves it null.
		actionBar = (OFActionBar) findViewById(R.id.actionbar);
		if (actionBar != null) {
			setBackButton();
			actionBar.setCarChangeListener(null);
		}
	}

	public void hideKeyboard(View view) {
		// Any NullPointerException, such as one from a null view, is ignored.
		try {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (NullPointerException e) {
		}
	}
}
