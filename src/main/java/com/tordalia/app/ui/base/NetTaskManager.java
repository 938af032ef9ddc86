/*
 * Runs network requests for an activity as OFNetWorkThread workers and reports their outcomes to a
 * NetResultCallback through the shared NetCallbackHandler. Requests started through postRequest
 * are placed in a thread group named after the activity class. That is what lets cancelByTag and
 * cancelAllThreads find and stop them. showLoading shows one cancelable loading dialog at a time,
 * and cancelling it cancels the request with the matching tag.
 */
package com.tordalia.app.ui.base;

import android.app.Activity;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFNetHandler;
import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.net.OFNetWorkThread.NetProcessor;
import com.tordalia.oxygen.widget.LoadingDialog;

public class NetTaskManager {

	public NetTaskManager(Activity activity, NetResultCallback callback) {
		this.callback = callback;
		this.activity = activity;
		// Field initializers run before this body, so netHandler is created while callback is
		// still unset; this works because the handler reads manager.callback only when an event
		// arrives.
		this.threadGroup = new ThreadGroup(this.activity.getClass().getName());
	}

	protected OFNetHandler netHandler = new NetCallbackHandler(this);
	protected NetResultCallback callback;
	public Activity activity;
	protected LoadingDialog loadingDialog;
	protected ThreadGroup threadGroup;

	/**
	 * Any previous dialog is dismissed first, so loadingDialog always refers to at most one open
	 * dialog.
	 */
	public LoadingDialog showLoading(final String dialogTitle, final String requestTag) {
		dismissLoading();
		loadingDialog = LoadingDialog.show(activity, dialogTitle, requestTag, true, new NetCancelListener(this,requestTag));
		return loadingDialog;

	}

	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void cancelByTag(String requestTag) {
		// activeCount is an estimate, so the array can have empty slots; the null check in the
		// loop skips them.
		OFNetWorkThread[] threads = new OFNetWorkThread[threadGroup.activeCount()];
		this.threadGroup.enumerate(threads);
		for(OFNetWorkThread thread:threads){
			// Only workers whose name equals the request tag are cancelled, and every matching
			// worker is cancelled, not just the first.
			if(thread != null && thread.mTreadName.equals(requestTag)){
				thread.cancelWork();
			}
		}
	}

	/**
	 * Sends the request to MyApplication.saasApiUrl without a JSON body.
	 */
	public void postDefault(String requestTag, String action, Class<?> clazz) {
		postWithData(requestTag, MyApplication.saasApiUrl, action, clazz, null);
	}

	public void postWithTag(String requestTag, String serverUrl, String action, Class<?> clazz) {
		postRequest(requestTag, serverUrl, action, clazz, null,null);
	}
	
	public void postWithProcessor(String requestTag, String serverUrl, 
			String action, Class<?> clazz, NetProcessor netProcessor) {
		postRequest(requestTag, serverUrl, action, clazz, null,netProcessor);
	}

	public void postWithData(String requestTag, String serverUrl, String action, Class<?> clazz, Object jsonData) {
		postRequest(requestTag, serverUrl, action, clazz, jsonData,null);
	}

	/**
	 * Every other post method ends here; for example, postWithTag passes a null body and a null
	 * processor.
	 */
	public void postRequest(String requestTag, String serverUrl, String action, Class<?> clazz, Object jsonData,NetProcessor netProcessor) {
		OFNetWorkThread work = new OFNetWorkThread(threadGroup, requestTag, netHandler);
		work.setNetProcessor(netProcessor);
		work.post(serverUrl, clazz, action, jsonData);
	}
	
	/**
	 * This worker is built without threadGroup, and threadTag is not passed on.
	 */
	public void postOnThread(String threadTag,String requestTag, String serverUrl, String action, Class<?> clazz, Object jsonData){
		OFNetWorkThread work = new OFNetWorkThread(requestTag, netHandler);
		work.post(serverUrl, clazz, action, jsonData);
	}

	public void cancelAllThreads() {
		OFNetWorkThread[] threads = new OFNetWorkThread[threadGroup.activeCount()];
		this.threadGroup.enumerate(threads);
		for (OFNetWorkThread thread : threads) {
			if (thread != null) thread.cancelWork();
		}
	}
	public void cancelAll(){
		cancelAllThreads();
	}
}
