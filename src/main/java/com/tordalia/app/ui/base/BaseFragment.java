/*
 * Fragment version of the base activity. It creates a NetTaskManager in onAttach, with the host
 * activity as context and itself as callback. It forwards request, cancel and loading-dialog calls
 * to that helper and shows toasts for failed or erroneous results. The helper exists from onAttach
 * on and has all its tasks cancelled in onDestroy.
 */
package com.tordalia.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;

public class BaseFragment extends Fragment implements NetResultCallback{
	NetTaskManager netHelper;
	/**
	 * Simple name of the concrete subclass, since getClass runs on the instance.
	 */
	public String className = getClass().getSimpleName();
	@SuppressWarnings("unchecked")
	public <E extends View> E findView(View view, int resId) {
		return (E) view.findViewById(resId);
	}

	@Override
	public void onCancelled(String key) {

	}

	/**
	 * Uses the response bean's result note when present, otherwise the raw JSON result's, so one
	 * of them must be set.
	 */
	@Override
	public void onResultError(OFNetMessage ofNetMessage) {
		if (ofNetMessage.responsebean != null) {
			Toast.makeText(getActivity(), ofNetMessage.responsebean.resultNote, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), ofNetMessage.rjson.resultNote, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(OFNetMessage ofNetMessage) {

	}

	/**
	 * Passes key and tag to showLoading.
	 */
	public void requestNet(String key, String tag) {
		netHelper.showLoading(key, tag);
	}

	public void requestNetWithClass(String key, String tag, Class<?> valueParserClass) {
		netHelper.postDefault(key, tag, valueParserClass);
	}
	public void requestNetWithProcessor(String key, String tag, String url, Class<?> valueParserClass, NetProcessor netProcessor) {
		netHelper.postWithProcessor(key, tag, url, valueParserClass,netProcessor);
	}
	public void requestNetWithData(String key, String netTag, String url, Class<?> valueParserClass, Object requestBean,
			NetProcessor netProcessor) {
		// The only request here that takes both a request body and a processor.
		netHelper.postRequest(key, netTag, url, valueParserClass, requestBean, netProcessor);
	}

	@Override
	public void onFailure(OFNetMessage ofNetMessage) {
		Toast.makeText(getActivity(), ofNetMessage.errors, Toast.LENGTH_LONG).show();
	}

	public void cancelRequest(String key) {
		netHelper.cancelByTag(key);
	}

	@Override
	public void onFinish(OFNetMessage netMessage) {
		dismissLoadingDialog();
	}

	public void dismissLoadingDialog() {
		netHelper.dismissLoading();
	}

	/**
	 * Hides the keyboard for the focused view; the NullPointerException thrown when the fragment
	 * is detached or nothing has focus is ignored.
	 */
	public void hideKeyboard() {
		try {
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getApplicationWindowToken(), 0);
		} catch (NullPointerException e) {
		}
	}

	public void onDataReady() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Created here, so request and dialog methods called before attachment hit a null helper.
		netHelper = new NetTaskManager(activity, this);
	}

	@Override
	public void onDestroy() {
		netHelper.cancelAll();
		super.onDestroy();
	}
}
