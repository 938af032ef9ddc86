/*
 * Blocking HTTP GET and POST helpers that each return a two-element array. Index 0 is "0" on
 * success, or otherwise a label for the failure, mostly an exception class name. Index 1 holds the
 * response body and stays null on failure. Each call builds its own client and shuts its
 * connection manager down in finally. POST shares one static cookie store across calls.
 */
package com.tordalia.app.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import com.tordalia.oxygen.json.LogUtils;

public class OFHttpWork {
	public static final String Tag = "OFHttpWork";
	public static BasicCookieStore cookieStore =new BasicCookieStore();
	public static String[] getResponse(String url) {
		String[] result = new String[2];
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);// 连接超时
		HttpConnectionParams.setSoTimeout(httpParameters, 10000);// 请求超时
		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		HttpGet getRequest = new HttpGet(url);
		BasicResponseHandler myResponseHandler = new BasicResponseHandler();
		try {
			// BasicResponseHandler returns the body as a string. For a status of 300 or above it
			// throws HttpResponseException, a ClientProtocolException, which lands in the first
			// catch.
			result[1] = client.execute(getRequest, myResponseHandler);
			result[0] = "0";
			LogUtils.info(Tag, "get result=" + result[1]);
		} catch (ClientProtocolException e) {
			result[0] = "ClientProtocolException";
			LogUtils.error(Tag, "result=" + result[0] + " " + e);
		} catch (IOException e) {
			e.printStackTrace();
			if (e instanceof ConnectException) {
				result[0] = "ConnectException";
			} else if (e instanceof ConnectTimeoutException) {
				result[0] = "ConnectTimeoutException";
			} else if (e instanceof SocketTimeoutException) {
				result[0] = "SocketTimeoutException";
			} else if (e instanceof UnknownHostException) {
				result[0] = "UnknownHostException";
			} else {
				result[0] = "OtherIOException";
			}
			// The early return still runs the finally block. Exceptions other than IOException are
			// not caught by this method and reach the caller, unlike in postResponse.
			return result;
		} finally {
			getRequest.abort();
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	public static String[] postResponse(String url, String reqBody) {
		// Timing starts before the client is built, so the logged time includes setup and
		// encoding.
		long currentTimeMillis = System.currentTimeMillis();
		String[] result = new String[2];
		BasicHttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);// 连接超时
		// Reading is allowed 30 s here, against 10 s for GET.
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);// 请求超时
		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		HttpPost postRequest = new HttpPost(url);
		postRequest.addHeader("Accept-Encoding", "gzip, deflate");
		postRequest.addHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity entity;
		try {
			// The whole body is percent-encoded, separators included, so a=1&b=2 is sent as
			// a%3D1%26b%3D2.
			reqBody = URLEncoder.encode(reqBody, "UTF-8");
			entity = new StringEntity(reqBody, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			result[0] = "UnsupportedEncodingException";
			return result;
		}
		postRequest.setEntity(entity);
		try {
			// Stored cookies are attached only once some exist. Until then the client keeps its
			// own default store.
			if(cookieStore.getCookies().isEmpty()==false){
				client.setCookieStore(cookieStore);
			}
			result[1] = client.execute(postRequest, new GzipResponse());
			result[0] = "0";
			if(cookieStore.getCookies().isEmpty()){
				// After the first success with an empty static store, the static field takes over
				// this client's store object. That object outlives the shutdown, and any cookies
				// the response set are then sent by later posts. Once it holds cookies, later
				// clients write into the same store.
				cookieStore = (BasicCookieStore) client.getCookieStore();
			}
			LogUtils.info(Tag, "network time=" + (System.currentTimeMillis() - currentTimeMillis) + "ms");
		} catch (ClientProtocolException e) {
			result[0] = "ClientProtocolException";
			LogUtils.error(Tag, "result=" + result[0] + " " + e);
		} catch (IOException e) {
			e.printStackTrace();
			if (e instanceof ConnectException) {
				result[0] = "ConnectException";
			} else if (e instanceof ConnectTimeoutException) {
				result[0] = "ConnectTimeoutException";
			} else if (e instanceof SocketTimeoutException) {
				result[0] = "SocketTimeoutException";
			} else if (e instanceof UnknownHostException) {
				result[0] = "UnknownHostException";
			} else {
				result[0] = "OtherIOException";
			}
			LogUtils.error(Tag, "result=" + result[0] + " " + e);
		} catch (Exception e) {
			e.printStackTrace();
			result[0] = "OtherException";
			LogUtils.error(Tag, "result=" + result[0] + " " + e);
		} finally {
			// abort and shutdown run on every path, including the early return from a failed
			// encode, which happens before this try.
			postRequest.abort();
			client.getConnectionManager().shutdown();
		}
		return result;
	}

}
