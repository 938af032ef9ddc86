/*
 * Exercises NetTaskManager end to end against the backend stub: a request goes out, and the reply
 * comes back through NetResultCallback. The callback records the last message for each path and
 * counts onFinish, so waiting for finished == 1 means the request is fully handled. Three outcomes
 * are covered: result 0 parsed into a bean, a non-zero result, and no server at all.
 */
package com.tordalia.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.ui.base.NetResultCallback;
import com.tordalia.app.ui.base.NetTaskManager;

@RunWith(RobolectricTestRunner.class)
public class NetTaskManagerTest {
	@Rule
	public BackendRule backend = new BackendRule();

	OFNetMessage success, resultError, failure;
	int finished;

	/**
	 * Each call builds a fresh host activity. The recorded fields belong to the test instance, so
	 * they start as null and zero.
	 */
	NetTaskManager manager() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		return new NetTaskManager(activity, new NetResultCallback() {
			public void onSuccess(OFNetMessage msg) { success = msg; }
			public void onResultError(OFNetMessage msg) { resultError = msg; }
			public void onFailure(OFNetMessage msg) { failure = msg; }
			public void onFinish(OFNetMessage msg) { finished++; }
			public void onCancelled(String requestTag) {}
		});
	}

	@Test
	public void requestReachesStandInAndReplyArrivesAsBean() throws Exception {
		backend.reply("signin", "{\"result\":0,\"cmd\":\"signin\",\"detail\":{\"userId\":\"42\",\"nickName\":\"Li\"}}");
		manager().postDefault("signin", PackagePostData.signin("li", "secret"), SigninBean.class);
		BackendRule.await(() -> finished == 1);

		JSONObject params = backend.sent("signin");
		assertEquals("li", params.getString("userName"));
		assertEquals("secret", params.getString("password"));
		assertEquals("signin", success.threadName);
		SigninBean bean = (SigninBean) success.responsebean;
		assertEquals(0, bean.result);
		assertEquals("42", bean.detail.userId);
		assertNull(resultError);
	}

	@Test
	public void nonZeroResultTakesResultErrorPath() throws Exception {
		// No reply file is written for init, so the answer comes from the stub itself. The test
		// expects result 1 and a note that names the command.
		manager().postDefault("init", PackagePostData.init(), null);
		BackendRule.await(() -> finished == 1);

		assertNull(success);
		assertEquals(1, resultError.rjson.result);
		assertTrue(resultError.rjson.resultNote.contains("init"));
	}

	@Test
	public void unreachableServerReachesOnFailureWithItsText() throws Exception {
		// Stopping the stub before posting makes the connection fail, and onFailure must then
		// carry the of_connect_err string.
		backend.server.stop();
		manager().postDefault("init", PackagePostData.init(), null);
		BackendRule.await(() -> finished == 1);

		assertNull(success);
		assertEquals(MyApplication.appContext.getString(R.string.of_connect_err), failure.errors);
	}
}
