/*
 * Exercises the profile tab's photo album and settings for test3. Before each test the card is
 * seeded with photos a and b and approval on, saved, and awaited on the server. The main activity
 * is then opened on tab 3. A photo is added through the grid's last cell, a source dialog and a
 * result delivered to the activity, followed by an upload reply and a wait for the server's card.
 * Deletions and reorders are awaited after the activity is paused and stopped. Teardown ends the
 * session and removes the camera file and its folders.
 */
package com.tordalia.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.DataManager;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.chat.ChatActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** My profile (tab 3) of test3, whose card holds photos a and b and asks for approval; the media provider (gallery, camera file scan) is a stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingFragmentTest {
	@Rule
	public BackendRule backend = new BackendRule();
	Context context;
	ServiceController<XMPPService> service;
	ActivityController<CarNetMainActivity> main;
	GridView grid;
	/**
	 * Set only by shoot, so teardown knows which camera file to delete.
	 */
	File shot;

	/**
	 * Only the url is set, so checks tell photos apart by the name at the end of their url.
	 */
	static Card.Photo photo(String name) {
		Card.Photo p = new Card.Photo();
		p.url = "http://127.0.0.1:18080/" + name;
		return p;
	}

	/**
	 * Reads the album from the service's card as last synced. It returns an empty list while the
	 * card or album is missing, so polling conditions never throw.
	 */
	List<Card.Photo> album() {
		Card card = ChatAccounts.me(service).getVXinCard().getCard();
		return card == null || card.getAlbum() == null ? new ArrayList<>() : card.getAlbum();
	}

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		ChatAccounts.media(context);
		service = ChatAccounts.signIn(context, "test3");
		Card card = DataManager.getInstance().getCard(context);
		// A mutable copy, since tenthPhotoIsKept appends to the list getAlbum returns.
		card.setAlbum(new ArrayList<>(List.of(photo("a"), photo("b"))));
		card.setSubsceribeAuth("1");
		DataManager.getInstance().saveCard(context, card);
		// Waits until the server's card shows both photos and approval on, so every test starts
		// from that state instead of whatever a previous test left.
		ChatAccounts.sync(service, () -> album().size() == 2 && "1".equals(ChatAccounts.me(service).getVXinCard().getCard().getSubsceribeAuth()));
		open();
	}

	void open() {
		main = Robolectric.buildActivity(CarNetMainActivity.class).setup();
		main.get().setCurrentTab(3);
		grid = main.get().findViewById(R.id.user_icon_grid);
	}

	@After
	public void tearDown() {
		service.destroy();
		// Deletes the file, then the camera folder, then its parent. Each step runs only if the
		// one before succeeded, so a folder that still holds other files is kept.
		if (shot != null && shot.delete() && ChatActivity.CAMERA_DIR.delete())
			ChatActivity.CAMERA_DIR.getParentFile().delete(); // other classes' camera intents expect no DCIM folder
	}

	/** The add cell's source dialog, its item clicked: the screen that item starts. */
	Intent choose(int item) {
		// The last cell is the add cell, hence count minus one.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// Returns the intent the chosen item started for a result, so added can answer it.
		return shadowOf(main.get()).getNextStartedActivityForResult().intent;
	}

	/** That screen answers; the uploaded photo c shows in the grid and reaches the server's card. */
	void added(Intent started, Intent answer) throws Exception {
		backend.reply("upload", "{\"fileUrl\":\"http://127.0.0.1:18080/c\",\"thumbnailUrl\":\"http://127.0.0.1:18080/cs\"}");
		// n counts grid cells including the add cell, so after the upload the album should hold n
		// photos. With a and b, n is 3 and the album becomes a, b, c.
		int n = grid.getAdapter().getCount();
		shadowOf(main.get()).receiveResult(started, Activity.RESULT_OK, answer);
		ChatAccounts.sync(service, () -> album().size() == n && album().get(n - 1).url.endsWith("/c"));
		// The grid is capped at 10 cells. With two photos it grows from 3 to 4. With nine photos n
		// is 10: the tenth photo takes the add cell's place and the count stays 10.
		assertEquals(Math.min(n + 1, 10), grid.getAdapter().getCount());
	}

	@Test
	public void galleryPhotoIsUploadedToTheAlbum() throws Exception {
		// Writes the image file in the cache before the gallery pick is answered.
		ChatAccounts.png(new File(context.getCacheDir(), "picked.png"));
		Intent pick = choose(1);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery's answer carries the chosen image as the result data.
		added(pick, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
	}

	void shoot() throws Exception {
		// Marks external storage mounted before the camera choice, whose output file goes under
		// the camera folder that teardown removes.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent camera = choose(0);
		// Writes an image where the camera intent's EXTRA_OUTPUT uri points, as a camera would,
		// and keeps the file for teardown.
		shot = ChatAccounts.png(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The camera answers with no data, so the photo comes from that output file.
		added(camera, null);
	}

	@Test
	public void cameraPhotoIsUploadedToTheAlbum() throws Exception {
		shoot();
	}

	@Test
	public void tenthPhotoIsKept() throws Exception {
		// Seven more photos make nine. The activity is reopened so the grid shows them before the
		// tenth is shot.
		Card card = DataManager.getInstance().getCard(context);
		for (int i = 0; i < 7; i++)
			card.getAlbum().add(photo("p" + i));
		DataManager.getInstance().putCard(context, card);
		open();
		shoot();
	}

	@Test
	public void longPressDeletesAPhoto() throws Exception {
		// Long-pressing cell 0, photo a, asks for confirmation before deleting.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// Two cells remain: photo b and the add cell.
		assertEquals(2, grid.getAdapter().getCount());
		// The activity is paused and stopped before waiting, and the server's card should then
		// hold only b.
		main.pause().stop();
		ChatAccounts.sync(service, () -> album().size() == 1 && album().get(0).url.endsWith("/b"));
	}

	@Test
	public void clickedPhotoMovesToTheFront() throws Exception {
		// Clicking photo b at cell 1 should make the server list b first.
		grid.performItemClick(null, 1, 0);
		main.pause().stop();
		ChatAccounts.sync(service, () -> album().size() == 2 && album().get(0).url.endsWith("/b"));
	}

	@Test
	public void acceptSwitchReachesTheServer() throws Exception {
		// The approval setting was seeded as 1, and the click should turn the server's value to 0.
		main.get().findViewById(R.id.add_friend).performClick();
		ChatAccounts.sync(service, () -> "0".equals(ChatAccounts.me(service).getVXinCard().getCard().getSubsceribeAuth()));
	}

	@Test
	public void clearingRemovesTheChatRows() throws Exception {
		// A chat row for test3 inserted directly into the provider, so clearing has a row to
		// remove.
		ContentValues row = new ContentValues();
		row.put("user", "test3");
		row.put("jid", "test4@127.0.0.1");
		row.put("message", "hi");
		context.getContentResolver().insert(ChatProvider.CONTENT_URI, row);
		main.get().findViewById(R.id.user_clear_info).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// A null selection counts every row in the provider, so none may remain.
		assertEquals(0, ChatAccounts.count(ChatProvider.CONTENT_URI, null));
	}
}
