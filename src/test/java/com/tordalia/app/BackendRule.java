/*
 * A JUnit rule that gives each test a fresh BackendStub on its own temporary reply folder.
 * before() clears the static chosen car and starts the stub, and after() stops it and deletes the
 * folder, so no replies or car leak between tests. A test scripts replies with reply() before it
 * triggers a request, then uses await() while background threads deliver the answer.
 */
package com.tordalia.app;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** Runs the backend stand-in on the server_url port for one test, with the test's reply files. */
public class BackendRule extends ExternalResource {
	public BackendStub server;
	private final TemporaryFolder folder = new TemporaryFolder();

	@Override
	protected void before() throws Throwable {
		folder.create();
		MyApplication.setCarInfo(null); // the chosen car is static: each test starts with none
		server = new BackendStub(18080, folder.getRoot());
	}

	@Override
	protected void after() {
		server.stop();
		folder.delete();
	}

	/** The stand-in answers cmd with this JSON from now on. */
	public BackendRule reply(String cmd, String json) throws IOException {
		// Each command is served from the file named after it. For example, reply("signin", ...)
		// writes signin.json, and writing again replaces the earlier answer.
		Files.write(new File(folder.getRoot(), cmd + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	/** The JSON parameters of the last cmd request. */
	public JSONObject sent(String cmd) throws Exception {
		return new JSONObject(server.last(cmd).params);
	}

	/** Runs the main looper until the condition holds, for at most 10 s. */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Idling the main looper lets posted callbacks run, and the sleep gives worker threads
			// time between checks.
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}
}
