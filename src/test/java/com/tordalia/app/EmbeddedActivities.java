package com.tordalia.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Lets LocalActivityManager (the 4S and tools groups) launch embedded activities under Robolectric's sdk 35. */
public class EmbeddedActivities {
	public static void enable() throws Exception {
		Context base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
		PackageManager pm = base.getPackageManager();
		Object real = ReflectionHelpers.getField(pm, "mPM");
		Class<?> ipm = Class.forName("android.content.pm.IPackageManager");
		ReflectionHelpers.setField(pm, "mPM", Proxy.newProxyInstance(ipm.getClassLoader(), new Class<?>[] { ipm },
				(p, m, a) -> m.getName().equals("getSdkSandboxPackageName") ? "" : m.invoke(real, a)));
		ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", base);
	}
}
