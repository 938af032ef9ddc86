/*
 * Main screen of the app: four tabs (a map of cars, messages, the roster and settings) on top of
 * TabFragmentActivity, plus an action bar and a bound XMPP service. The service is bound on every
 * resume and unbound on every pause. XmppServiceConnection fills serviceProxy once the service
 * connects, and sendMessage needs that proxy. Intents carrying EXTRA_USER open the roster tab and,
 * unless EXTRA_SUB is true, ask the user to accept or reject a subscription request.
 * toggleNearbyList swaps the map fragment of the current tab with a nearby list kept under its own
 * tag.
 */
package com.tordalia.client.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.fragment.CarForPublicAMapFragment;
import com.tordalia.client.adapter.FriendNoteUpdater;
import com.tordalia.client.aidl.ServiceCallback;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.fragment.MainNearByFragment;
import com.tordalia.client.ui.fragment.MainRostersFragment;
import com.tordalia.client.ui.fragment.MainSettingFragment;
import com.tordalia.client.ui.fragment.MainTimeMessageFragment;
import com.tordalia.client.ui.widget.ChatActionBar;
import com.tordalia.oxygen.widget.ConfirmDialog;

/**
 * 程序的主页面
 *
 */
public class CarNetMainActivity extends TabFragmentActivity {
	/**
	 * Extra keys are prefixed with the class name. Only the presence of EXTRA_USER triggers
	 * subscription handling; EXTRA_AUTH_MSG is optional text and EXTRA_SUB is a boolean flag.
	 */
	public static final String EXTRA_USER = CarNetMainActivity.class.getName() + ".user";
	public static final String EXTRA_AUTH_MSG = CarNetMainActivity.class.getName() + ".authmsg";
	public static final String EXTRA_SUB = CarNetMainActivity.class.getName() + ".sub";

	private ChatActionBar actionBar;

	private Intent serviceIntent;
	private ServiceConnection serviceConnection;
	/**
	 * Stays null until onServiceConnected runs, so every caller must check it first.
	 */
	public FriendNoteUpdater serviceProxy;
	ServiceCallback serviceCallback;

	/**
	 * Runs for both the launching intent (onCreate) and later intents (onNewIntent), so a pending
	 * request is handled whether or not the activity already exists.
	 */
	private void handleSubscriptionIntent(Intent intent) {
		if (intent.hasExtra(EXTRA_USER)) {
			// A missing EXTRA_SUB reads as false, so the dialog is shown.
			final boolean isSubscrube = intent.getBooleanExtra(EXTRA_SUB, false);
			// Index 2 is the roster tab, following the addTab order in onCreate.
			setCurrentTab(2);
			if (!isSubscrube) {
				showSubscriptionDialog(intent);
			}
		}
	}

	private void showSubscriptionDialog(Intent intent) {
		final ConfirmDialog subscriptionDialog = new ConfirmDialog(this);
		final String user = intent.getStringExtra(EXTRA_USER);
		subscriptionDialog.setTitle(getString(R.string.presence_sub_title));
		final String msg = intent.getStringExtra(EXTRA_AUTH_MSG);
		final StringBuffer sb = new StringBuffer();
		sb.append(getString(R.string.presence_sub_msg, ChatLauncher.extractUser(user)));
		// A null or empty message adds nothing. A message "hi" adds "(hi)" after the formatted
		// text.
		if (!TextUtils.isEmpty(msg)) {
			sb.append("(").append(msg).append(")");
		}
		subscriptionDialog.setMessage(sb.toString());
		// Both listeners get the full user string, not the extracted name shown in the text.
		subscriptionDialog.setConfirmListener(new AcceptSubscriptionListener(this, user));
		subscriptionDialog.setCancelListener(new RejectSubscriptionListener(this, user));
		subscriptionDialog.show();
	}

	/**
	 * Called once in onCreate. The same intent and connection object are reused by every bind and
	 * unbind, and unbindService needs the very object that was bound.
	 */
	private void initService() {
		serviceIntent = new Intent(this, XMPPService.class);
		serviceConnection = new XmppServiceConnection(this);
	}

	private void initActionBarListener() {
		actionBar.setLeftClickListener(new ActionBarListener(this));
	}

	private void unbindXmppService() {
		try {
			// unbindService throws IllegalArgumentException when this connection is not bound. The
			// exception is logged so onPause does not crash.
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			Log.e("MainActivity", "Service wasn't bound!");
		}
	}

	private void bindXmppService() {
		// BIND_AUTO_CREATE starts the service if it is not already running.
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	public ChatActionBar getChatActionBar() {
		return this.actionBar;
	}

	@Override
	public void onTabChanged(int index) {
		// Titles are looked up by tab index, so the maintabs array must follow the same order as
		// the tabs added in onCreate.
		final String[] titles = getResources().getStringArray(R.array.maintabs);
		actionBar.setTitle(titles[index]);
		// The right button is cleared on every change, so only the roster tab (index 2) ends up
		// with the add-user button.
		actionBar.resetRight();
		super.onTabChanged(index);
		// 通信录，右侧有添加按钮
		if (index == 2) {
			actionBar.setRightImage(R.drawable.cxz_chat_icon_useradd, new SearchClickListener(this));
		}

	}

	public void sendMessage(String message) {
		// When there is no proxy or no authenticated session, the message is dropped silently.
		if (serviceProxy != null && serviceProxy.isAuthenticated()) {
			serviceProxy.sendMessage(message);
		}
	}

	public void toggleNearbyList() {
		// The fragment being replaced is told it is deselected before the swap, and the new one is
		// told it is selected after the commit.
		if (this.getCurrentTab().fragment instanceof TabSelectionCallback) {
			((TabSelectionCallback) this.getCurrentTab().fragment).onTabDeselected();
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (getCurrentTab().fragment instanceof CarForPublicAMapFragment) {
			// The list is added under the tag "neabyList" and found again under that same tag, so
			// both places must use one spelling.
			MainNearByFragment nearbyFM = (MainNearByFragment) getSupportFragmentManager().findFragmentByTag("neabyList");
			ft.hide(getCurrentTab().fragment);
			if (nearbyFM == null) {
				nearbyFM = new MainNearByFragment();
				ft.add(getContainerId(), nearbyFM, "neabyList");
			} else {
				ft.show(nearbyFM);
			}

			// The tab entry now points at the list, so a later showTab hides or shows the list
			// instead of the map.
			getCurrentTab().fragment = nearbyFM;
		} else {
			ft.hide(getCurrentTab().fragment);
			// The map was added by showTab under this tab's tag, so the tag finds it even while
			// the list is the tab's fragment.
			CarForPublicAMapFragment fg = (CarForPublicAMapFragment) getSupportFragmentManager().findFragmentByTag(getCurrentTab().tag);
			ft.show(fg);
			getCurrentTab().fragment = fg;
		}

		ft.commit();

		// Cleared before onTabSelected runs so the newly shown fragment can set its own right
		// button.
		actionBar.resetRight();
		if (getCurrentTab().fragment instanceof TabSelectionCallback) {
			((TabSelectionCallback) this.getCurrentTab().fragment).onTabSelected(this);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		actionBar = (ChatActionBar) findViewById(R.id.ofactionbar);
		initActionBarListener();

		// Both arrays must have at least four entries, with tag and text at matching indexes.
		final String[] tabstext = getResources().getStringArray(R.array.maintabs);
		final String[] tabstag = getResources().getStringArray(R.array.maintabtag);

		this.addTab(tabstag[0], tabstext[0], R.drawable.cxz_chat_tab_icon_nearby, R.drawable.cxz_chat_tab_icon_nearby, CarForPublicAMapFragment.class, null);

		this.addTab(tabstag[1], tabstext[1], R.drawable.cxz_chat_tab_icon_chat, R.drawable.cxz_chat_tab_icon_chat, MainTimeMessageFragment.class, null);

		this.addTab(tabstag[2], tabstext[2], R.drawable.cxz_chat_tab_icon_friend, R.drawable.cxz_chat_tab_icon_friend, MainRostersFragment.class, null);

		this.addTab(tabstag[3], tabstext[3], R.drawable.cxz_chat_tab_icon_personal, R.drawable.cxz_chat_tab_icon_personal, MainSettingFragment.class, null);
		// buildTabBar shows tab 0 (currentIndex starts at 0), which creates the map fragment.
		// setCurrentTab(1) then switches to the messages tab.
		this.buildTabBar();
		setCurrentTab(1);

		// The service parts must exist before onResume binds. The subscription intent is handled
		// after the tab bar is built because it may call setCurrentTab.
		initService();
		handleSubscriptionIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.handleSubscriptionIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The callback is unregistered before unbinding. serviceProxy stays set afterwards, and
		// the next connection replaces it.
		if (serviceProxy != null) {
			serviceProxy.unregisterCallback(serviceCallback);
		}
		this.unbindXmppService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bindXmppService();
	}

}
