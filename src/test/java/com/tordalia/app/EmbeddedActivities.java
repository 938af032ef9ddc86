/*
 * Test helpers for activity groups. enable() patches the package manager and the activity thread
 * so LocalActivityManager can start child activities. pick() and toggles() drive a group's sliding
 * menu as a user would. Call enable() before building any group activity, as BookingTest does in
 * its @Before.
 */
package com.tordalia.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.oxygen.xthird.slidemenu.SlidingMenu;

/** Lets LocalActivityManager (the 4S and tools groups) launch embedded activities under Robolectric's sdk 35. */
public class EmbeddedActivities {
	public static void enable() throws Exception {
		Context base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
		PackageManager pm = base.getPackageManager();
		// The proxy wraps the real mPM: every IPackageManager call reaches it except
		// getSdkSandboxPackageName, which the lambda answers itself. Replacing the field affects
		// every later call through this PackageManager, and the activity thread's system context
		// is then pointed at the same base context.
		Object real = ReflectionHelpers.getField(pm, "mPM");
		Class<?> ipm = Class.forName("android.content.pm.IPackageManager");
		ReflectionHelpers.setField(pm, "mPM", Proxy.newProxyInstance(ipm.getClassLoader(), new Class<?>[] { ipm },
				(p, m, a) -> m.getName().equals("getSdkSandboxPackageName") ? "" : m.invoke(real, a)));
		ReflectionHelpers.setField(RuntimeEnvironment.getActivityThread(), "mSystemContext", base);
	}

	/** Picks a row of the group's side menu, open as a swipe leaves it: the menu closes on the row's screen, whose parent is the group as on a device (Robolectric's getParent answers none). */
	public static Activity pick(ActivityGroup group, SlidingMenu menu, int row) {
		menu.show(true);
		shadowOf((ListView) group.findViewById(R.id.menulistview)).performItemClick(row);
		// Asserting that the menu has closed confirms the row click took effect before the current
		// child activity is read.
		assertFalse(menu.isMenuShowing());
		Activity a = group.getLocalActivityManager().getCurrentActivity();
		shadowOf(a).setParent(group);
		return a;
	}

	/** 菜单 opens the menu, and closes it again. */
	public static void toggles(SlidingMenu menu, View button) {
		button.performClick();
		assertTrue(menu.isMenuShowing());
		button.performClick();
		assertFalse(menu.isMenuShowing());
	}
}
