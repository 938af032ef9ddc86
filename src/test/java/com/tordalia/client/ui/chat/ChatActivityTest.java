/*
 * Robolectric tests of the chat screen. test2 is signed in through an XMPPService opened on
 * test1's address, and test1 is logged in as a second session. setUp makes a car current, mounts
 * external storage and makes the two accounts friends, then waits for the roster and for the
 * activity's chatSender to connect before any test runs. Tests send text, pictures, locations,
 * trips and voice clips through the input panels, answer the screens those panels start with
 * receiveResult, and poll ChatProvider through arrived for the row test1 stored. Other tests have
 * test1 send messages and check the list, the notifications and the screens a received row opens.
 */
package com.tordalia.client.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.activity.CarHistoryListActivity;
import com.tordalia.app.ui.activity.RoadRecodeMapActivity;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.XMPPService;
import com.tordalia.oxygen.widget.ConfirmDialog;

import android.support.v4.view.ViewPager;
import android.text.style.ImageSpan;
import android.widget.GridView;

import com.tordalia.client.chat.EmoticonTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLooper;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** test2 chats with test1 through prosody (stubs/prosody/start.sh); test1's rows land in the same ChatProvider. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	/**
	 * Full addresses of the signed-in account and of its chat partner.
	 */
	static final String ME = "test2@127.0.0.1", PEER = "test1@127.0.0.1";
	@Rule
	public BackendRule backend = new BackendRule();
	Context context;
	ServiceController<XMPPService> service;
	MessageService2 peer;
	ChatActivity activity;
	ActivityController<ChatActivity> controller;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// The current car is one the user owns, with objId car1. The trip test expects car1 in the
		// message that is sent.
		CarInfo car = new CarInfo();
		car.isOwner = 1;
		car.objId = "car1";
		MyApplication.setCarInfo(car);
		// External storage is reported as mounted before the chat starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The service is started with the peer's address as data, the same data the chat activity
		// gets below.
		service = ChatAccounts.signIn(context, "test2", new Intent(context, XMPPService.class).setData(Uri.parse(PEER)));
		peer = ChatAccounts.login(context, "test1");
		ChatAccounts.setFriends(service, peer, true);
		// The chat opens only after test1 is in test2's stored roster.
		BackendRule.await(() -> FriendStore.isInRoster(context, PEER));
		controller = Robolectric.buildActivity(ChatActivity.class, new Intent().setData(Uri.parse(PEER))).setup();
		// Gives the window focus, which openChatRaisesNoNotification later takes away again.
		controller.windowFocusChanged(true);
		activity = controller.get();
		// Tests send only once chatSender exists and reports connected.
		BackendRule.await(() -> activity.chatSender != null && activity.chatSender.isConnected());
	}

	@After
	public void tearDown() {
		peer.disconnect();
		service.destroy();
	}

	/**
	 * Counts rows test1 stored as received from test2 with the given msgtype and with column equal
	 * to value. column is pasted into the SQL, so it must be a real column name. The tests use
	 * msgtype 1 for pictures, 2 for voice, 3 for locations, 4 for trips and 5 for text.
	 */
	boolean arrived(int msgtype, String column, String value) {
		return ChatAccounts.count(ChatProvider.CONTENT_URI, "user = 'test1' AND jid = ? AND from_me = 0 AND msgtype = ? AND " + column + " = ?", ME, "" + msgtype, value) > 0;
	}

	/** Clicks a button of the picture/location/trip panel; returns the screen it starts. */
	Intent fromPanel(int button) {
		// While modePanel is still a ViewStub, the select button is clicked to open the panel.
		// Later calls find it open and click straight through.
		if (activity.modePanel instanceof android.view.ViewStub)
			activity.selectButton.performClick();
		activity.modePanel.findViewById(button).performClick();
		// Panel buttons start their screen for a result, so the intent is taken from the
		// for-result queue.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** ... and answers it. */
	Intent pickFromPanel(int button, Intent result) {
		Intent started = fromPanel(button);
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
		return started;
	}

	/** Hands the result of the started screen back to the chat. */
	void answer(Intent started, Activity screen) {
		// Hands the other screen's result code and intent, as that screen set them, back to the
		// chat.
		shadowOf(activity).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void textArrives() throws Exception {
		activity.inputEdit.setText("hi " + System.nanoTime());
		activity.findViewById(R.id.chat_biaoqing_btn).performClick();
		ViewPager pages = activity.emojiPanel.findViewById(R.id.chat_mojie_viewpager);
		// Runs pending main-thread work so the emoji pager has the grid of its first page as a
		// child.
		ShadowLooper.idleMainLooper();
		shadowOf((GridView) pages.getChildAt(0)).performItemClick(0);
		String text = activity.inputEdit.getText().toString();
		// A picked emoticon is put in as its bracketed name, with one ImageSpan that draws it.
		assertTrue(text, text.endsWith("[" + EmoticonTable.resourceToName.get(EmoticonTable.resourceIds.get(0)) + "]"));
		assertEquals(1, activity.inputEdit.getText().getSpans(0, text.length(), ImageSpan.class).length);
		activity.sendButton.performClick();
		BackendRule.await(() -> arrived(5, "message", text));
		// The input is cleared once the text is sent.
		assertEquals("", activity.inputEdit.getText().toString());
	}

	@Test
	public void backButtonShowsAndLeaves() throws Exception {
		TextView back = activity.findViewById(R.id.actionbar_left_btn);
		assertTrue(back.isShown());
		assertEquals(activity.getString(R.string.actionbar_back), back.getText().toString());
		back.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		activity.inputEdit.setText("");
		activity.sendButton.performClick();
		// The count is taken right away, since an empty send must leave no outgoing row from test2
		// at all.
		assertEquals(0, ChatAccounts.count(ChatProvider.CONTENT_URI, "user = 'test2' AND jid = ? AND from_me = 1", PEER));
	}

	@Test
	public void pictureIsUploadedArrivesAndOpens() throws Exception {
		String url = "http://127.0.0.1:18080/f" + System.nanoTime() + ".jpg";
		// The upload reply gives the remote url. test1's row must carry that url as filepath.
		backend.reply("upload", "{\"fileUrl\":\"" + url + "\",\"type\":\"jpg\"}");
		// The camera button is answered with no data. The photo is then written to cameraFile, as
		// a camera app would write it.
		pickFromPanel(R.id.chat_mode_vedio, null);
		ChatAccounts.png(activity.cameraFile);
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		// After the photo the chat asks for a crop. Answering it with OK must lead to the upload
		// and the send.
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
		BackendRule.await(() -> arrived(1, "filepath", url));
		assertFalse(backend.server.last("upload") == null);
		// Clicking the picture row opens the viewer on the local file path, not on the remote url.
		activity.messageList.getRefreshableView().performItemClick(null, 1, 0);
		Intent full = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.cameraFile.getPath(), full.getStringExtra("FilePath"));
		assertFalse(Robolectric.buildActivity(ShowPictureActivity.class, full).setup().get().bitmap == null);
	}

	@Test
	public void galleryPictureArrives() throws Exception {
		String url = "http://127.0.0.1:18080/g" + System.nanoTime() + ".jpg";
		backend.reply("upload", "{\"fileUrl\":\"" + url + "\",\"type\":\"jpg\"}");
		ChatAccounts.media(context);
		ChatAccounts.png(new File(context.getCacheDir(), "picked.png"));
		Uri image = Uri.parse("content://media/external/images/media/1");
		// The picture button starts ACTION_PICK. Answering with a media uri must lead to an upload
		// and a picture row at test1.
		assertEquals(Intent.ACTION_PICK, pickFromPanel(R.id.chat_mode_pic, new Intent().setData(image)).getAction());
		BackendRule.await(() -> arrived(1, "filepath", url));
	}

	@Test
	public void locationArrives() throws Exception {
		Intent started = fromPanel(R.id.chat_mode_pos);
		ChatLocationShareActivity share = Robolectric.buildActivity(ChatLocationShareActivity.class, started).setup().get();
		AMap map = share.getAMap();
		// Waits until the share map shows its info window with the resolved place name.
		BackendRule.await(() -> map.infoWindow != null && "Shanghai".equals(((TextView) map.infoWindow.findViewById(R.id.poup_name)).getText().toString()));
		share.findViewById(R.id.actionbar_rigth_btn).performClick(); // sends the fix of location_fix
		answer(started, share);
		// The location arrives as msgtype 3, with the place name as its message.
		BackendRule.await(() -> arrived(3, "message", "Shanghai"));
	}

	@Test
	public void tripArrives() throws Exception {
		String rec = "rec" + System.nanoTime();
		// The trip list is served one segment, with a unique recUid.
		backend.reply("trackSegmentListWithTime", "{\"result\":0,\"detail\":{\"segList\":[{\"recUid\":\"" + rec + "\",\"startTime\":\"08:00\",\"endTime\":\"09:00\"}]}}");
		Intent started = fromPanel(R.id.chat_mode_trace);
		CarHistoryListActivity trips = Robolectric.buildActivity(CarHistoryListActivity.class, started).setup().get();
		ListView list = trips.findViewById(R.id.listview);
		BackendRule.await(() -> list.getItemAtPosition(0) != null);
		shadowOf(list).performItemClick(0);
		answer(started, trips);
		// The trip row's extrajson holds the segment's times, its recUid and the current car's
		// objId under vechileObjId, in this key order.
		BackendRule.await(() -> arrived(4, "extrajson", "{\"startTime\":\"08:00\",\"endTime\":\"09:00\",\"recUid\":\"" + rec + "\",\"vechileObjId\":\"car1\"}"));
	}

	void touch(int action, float y) {
		// Events go straight to recordButton at x 10. Only y and the time between events matter.
		activity.recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	@Test
	public void voiceClipArrivesAndPlays() throws Exception {
		String url = "http://127.0.0.1:18080/v" + System.nanoTime() + ".amr";
		backend.reply("upload", "{\"fileUrl\":\"" + url + "\",\"type\":\"amr\"}");
		activity.voiceChangeButton.performClick();
		// First press: held for over a second, then moved 60 px up before release. Only one voice
		// message may come of both presses, since a count of 2 here means one message row, as in
		// tapReceived.
		touch(MotionEvent.ACTION_DOWN, 500);
		Thread.sleep(1100);
		touch(MotionEvent.ACTION_MOVE, 440);
		touch(MotionEvent.ACTION_UP, 440);
		// Second press: held for over a second and moved only 20 px, so this clip is sent.
		touch(MotionEvent.ACTION_DOWN, 500);
		Thread.sleep(1100);
		touch(MotionEvent.ACTION_UP, 480);
		BackendRule.await(() -> arrived(2, "filepath", url));
		ListView list = activity.messageList.getRefreshableView();
		assertEquals(2, list.getCount());
		// Every media source reports one second of length, so the player can prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Row 1 is the voice clip. Clicking it must start the most recently created player.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
	}

	@Test
	public void failedMessageIsResent() throws Exception {
		String text = "again " + System.nanoTime();
		// The message is sent while disconnected, and the session is reconnected only afterwards.
		ChatAccounts.me(service).disconnect();
		activity.inputEdit.setText(text);
		activity.sendButton.performClick();
		ChatAccounts.me(service).doConnect(false);
		BackendRule.await(() -> activity.chatSender.isConnected());
		ListView list = activity.messageList.getRefreshableView();
		BackendRule.await(() -> list.getCount() == 2);
		// Idling the main looper lays out the list, so the row views exist for the long click.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Long-clicking the message row opens a confirm dialog. Confirming it must then deliver
		// the same text to test1.
		list.getChildAt(1).performLongClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		BackendRule.await(() -> arrived(5, "message", text));
	}

	/** Whether a notification's text starts with text. */
	boolean notified(String text) {
		// Checks every posted notification, because the newest one need not be the one for this
		// text.
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().stream()
				.anyMatch(n -> String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith(text));
	}

	@Test
	public void openChatRaisesNoNotification() throws Exception {
		String text = "here " + System.nanoTime();
		peer.sendTextMessage(ME, text);
		peer.sendTextMessage(ME, text + "!"); // handled after the first one's notice, if any
		ListView list = activity.messageList.getRefreshableView();
		BackendRule.await(() -> list.getCount() == 3);
		// While the chat is open and focused, neither message may raise a notification.
		assertFalse(notified(text));
		// Removing focus, destroying the chat and then unbinding leaves no open chat, so the next
		// message must notify.
		controller.windowFocusChanged(false).pause().stop().destroy();
		service.unbind(); // as the system does once the chat's binding is gone
		peer.sendTextMessage(ME, text + "?");
		BackendRule.await(() -> notified(text + "?"));
	}

	/** test1 sends the message; test2 taps its row and gets the screen it starts. */
	Intent tapReceived(MessageWrapper message) throws Exception {
		// test1 sends a raw MessageWrapper, so the receiving row reads each field however its
		// message type defines it.
		peer.sendMessage(ME, message);
		ListView list = activity.messageList.getRefreshableView();
		BackendRule.await(() -> list.getCount() == 2);
		list.performItemClick(null, 1, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void receivedLocationOpensItsMap() throws Exception {
		MessageWrapper pos = new MessageWrapper();
		// For a location the fields are reused: recipient and recipientName carry the coordinates,
		// and the longitude check reads recipientName. sender carries the place name.
		pos.setRecipient("31.2");
		pos.setRecipientName("121.5");
		pos.setSender("Bund");
		AMap map = Robolectric.buildActivity(ChatLocationShareActivity.class, tapReceived(pos)).setup().get().getAMap();
		BackendRule.await(() -> map.markers.size() == 1);
		assertEquals(121.5, map.markers.get(0).getPosition().longitude, 1e-9);
		assertEquals("Bund", ((TextView) map.infoWindow.findViewById(R.id.poup_name)).getText().toString());
	}

	@Test
	public void receivedTripOpensItsRoute() throws Exception {
		// Two route points. Each array starts with longitude, then latitude, so the second point's
		// latitude is 31.3.
		backend.reply("segTrackPressData", "{\"result\":0,\"detail\":{\"totalFuelAge\":\"4\",\"totalMileAge\":\"12\",\"duration\":\"1h\",\"averageSpeed\":\"40\","
				+ "\"averageFuel\":\"8\",\"fuelCost\":\"30\",\"pointdata\":[[121.4,31.2,0,0,0,0,0,\"p\"],[121.5,31.3,0,0,0,0,0,\"q\"]]}}");
		MessageWrapper trip = new MessageWrapper();
		// For a trip, fileName carries the begin time, fileTime the recUid and fileUrl the car
		// objId, as the request check below shows.
		trip.setFileName("2026-12-01 08:00:00");
		trip.setFileSize("2026-12-01 09:00:00");
		trip.setFileTime("r1");
		trip.setFileUrl("car1");
		tapReceived(trip);
		// Waits for the route screen to be started before reading the segTrackPressData request.
		BackendRule.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		JSONObject p = new JSONObject(backend.server.last("segTrackPressData").params);
		// The three values are joined so that one assertion checks them all.
		assertEquals("r1car12026-12-01 08:00:00", p.getString("recUid") + p.getString("objId") + p.getString("beginTime"));
		AMap map = Robolectric.buildActivity(RoadRecodeMapActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().getAMap();
		assertEquals(31.3, map.polylines.get(0).getPoints().get(1).latitude, 1e-9);
	}
}
