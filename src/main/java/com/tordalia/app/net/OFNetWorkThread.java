/*
 * Each instance serves a single request. post and get store the request and call start, so a
 * second call on the same thread throws IllegalThreadStateException. run sends the request through
 * OFHttpWork, unpacks the envelope with ResultJsonHelp, parses the bean with JsonUtil, and maps
 * any failure to a string resource.
 */
package com.tordalia.app.net;

import java.util.Arrays;
import java.util.List;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.oxygen.json.JsonUtil;

/**
 * Sends one request on its own thread and hands the reply, parsed into the caller's bean, to the
 * OFNetHandler. The thread's name is the request tag.
 */
public class OFNetWorkThread extends Thread {

	public interface NetProcessor {
		void processBeanSuccess(Object bean);
	}

	/** OFHttpWork's failure codes, in the order of ERRORS. */
	static final List<String> CODES = Arrays.asList("UnsupportedEncodingException", "ClientProtocolException",
			"ConnectException", "ConnectTimeoutException", "SocketTimeoutException", "UnknownHostException");
	static final int[] ERRORS = { R.string.of_unsupported_encoding, R.string.of_client_protocol, R.string.of_connect_err,
			R.string.of_connect_timeout, R.string.of_socket_timeout, R.string.of_unknow_host };

	public String mTreadName;
	private final OFNetHandler handler;
	private NetProcessor netProcessor;
	/**
	 * Volatile because cancelWork is called from a different thread than run.
	 */
	private volatile boolean cancelled;
	private String url, body;
	private Class<?> clazz;
	private Object object;
	private boolean isGet;

	public OFNetWorkThread(ThreadGroup group, String tag, OFNetHandler handler) {
		super(group, tag);
		mTreadName = tag;
		this.handler = handler;
	}

	public OFNetWorkThread(String tag, OFNetHandler handler) {
		this(null, tag, handler);
	}

	public void setNetProcessor(NetProcessor netProcessor) {
		this.netProcessor = netProcessor;
	}

	/** Posts body (the request JSON) to url; obj comes back in OFNetMessage.object. */
	public void post(String url, Class<?> clazz, String body, Object obj) {
		this.url = url;
		this.clazz = clazz;
		this.body = body;
		object = obj;
		start();
	}

	public void get(String url, Class<?> clazz, String query) {
		isGet = true;
		// The query is joined with "?", so it must not start with one; get always passes null as
		// the echoed object.
		post(url + "?" + query, clazz, null, null);
	}

	/** The reply of a cancelled request is dropped. */
	public void cancelWork() {
		// This only stops the reply from being posted: the request is still sent, and NetProcessor
		// still runs on this worker thread.
		cancelled = true;
	}

	@Override
	public void run() {
		OFNetMessage message = new OFNetMessage();
		message.threadName = mTreadName;
		message.object = object;
		String[] reply = isGet ? OFHttpWork.getResponse(url) : OFHttpWork.postResponse(url, body);
		int error = 0;
		// reply[0] is "0" on success, with the text in reply[1]; otherwise reply[0] names the
		// failure.
		if ("0".equals(reply[0])) {
			message.results = reply[1];
			message.rjson = ResultJsonHelp.unpackResult(reply[1]);
			if (clazz != null && message.rjson != null) {
				message.responsebean = (OFBaseBean) JsonUtil.fromJson3(reply[1], clazz);
			}
			// With clazz null, only a parsable envelope is needed; with clazz set, the bean must
			// parse as well.
			if (message.rjson == null || clazz != null && message.responsebean == null) {
				error = R.string.of_json_bean_error;
			} else if (netProcessor != null) {
				netProcessor.processBeanSuccess(message.responsebean);
			}
		} else {
			// Unknown names map to the generic error; for example, "SocketTimeoutException" is
			// index 4 and picks ERRORS[4].
			int i = CODES.indexOf(reply[0]);
			error = i < 0 ? R.string.of_other_exception : ERRORS[i];
		}
		// error stays 0 only on success, because resource ids are never 0.
		if (error != 0) {
			message.errors = MyApplication.appContext.getString(error);
		}
		if (!cancelled) {
			handler.forwarder.obtainMessage(error == 0 ? OFNetHandler.SUCCESS : OFNetHandler.FAILURE, message).sendToTarget();
		}
	}
}
