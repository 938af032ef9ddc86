/*
 * Runs the chat screen for one conversation, whose contact id (jid) comes from the launching
 * intent's data URI. onCreate reads the intent, prepares the XMPP service intent and connection,
 * wires the views and voice popup, and loads this contact's messages from ChatProvider into the
 * list adapter. The service is bound whenever the window gains focus and unbound when it loses it.
 * Typed text, images, locations (request 300) and trip messages (request 400) go out through
 * sendMessage or chatSender.sendFile. The helper listener classes all receive this activity, which
 * is why many fields and methods are package-private.
 */
package com.tordalia.client.ui.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.activity.RoadRecodeMapActivity;
import com.tordalia.app.ui.base.NetResultCallback;
import com.tordalia.app.ui.base.NetTaskManager;
import com.tordalia.app.util.StringUtils;
import com.tordalia.client.adapter.EmojiPagerAdapter;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.chat.EmoticonTable;
import com.tordalia.client.chat.VoiceRecorder;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.data.AppSettings;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.widget.ChatActionBar;
import com.tordalia.client.ui.widget.ChatIconGridView;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;

@SuppressLint({ "DefaultLocale", "ShowToast" })
public class ChatActivity extends FragmentActivity implements NetResultCallback {
	// Intent extra key, made unique by the class-name prefix; when it is absent, readIntentExtras
	// derives the display name from the jid instead.
	public static final String EXTRA_USERNAME = ChatActivity.class.getName() + ".username";

	public static final String EXTRA_MESSAGE = ChatActivity.class.getName() + ".message";

	// Projection for each message row in initListView; onCreateContextMenu later reads from_me and
	// fileprogress from these rows by column name.
	public static final String[] MESSAGE_COLUMNS = { "_id", "date", "from_me", "jid", "message", "read", "msgtype",
			"filepath", "fileprogress", "pid", "extrajson", "extra1" };

	public static final File CAMERA_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

	// Projection for the roster query in refreshContactStatus.
	private static final String[] STATUS_COLUMNS = { "status_mode", "status_message" };

	private ServiceConnection serviceConnection;

	private AppSettings accountPrefs;

	// Registered in onCreate on RosterProvider's URI and its descendants, and unregistered in
	// onDestroy.
	private ContentObserver contactObserver = new ContactObserver(this);

	// Lowercased data string of the launching intent; used as the selection argument for both
	// providers and as the service intent's data URI.
	String jid = null;

	private String username = null;

	EditText inputEdit = null;

	private ChatActionBar actionBar;
	private Cursor messageCursor;
	ChatVoiceController messageAdapter;
	int isOwner;// 是否为车主

	private Intent serviceIntent;

	Button recordButton;
	ChatSender chatSender;
	PullToRefreshListView messageList;
	int pageIndex = 1;
	// Message count minus 10, handed to the adapter; it goes negative when fewer than 10 rows
	// exist, e.g. 25 rows give 15 and 4 rows give -6.
	private int listOffset;
	public int currentPage = -1;

	boolean isMuted = false;

	Timer refreshTimer = null;

	VoiceLimitTask refreshTask = null;

	Button sendButton;
	Button voiceChangeButton;
	private Button emojiButton;
	Button wordInputButton;

	View emojiPanel;
	View modePanel;

	private Button modePosButton;

	/**
	 * 录音时的UI
	 */
	PopupWindow voicePopup;
	ImageView voiceForeground;
	TextView voiceSpeakText;

	Button selectButton;

	private Button modeVideoButton;
	private Button modePicButton;
	/**
	 * 是否首次打开
	 */
	boolean initialLoad = true;

	VoiceRecorder voiceRecorder;

	float touchX;
	float touchY;
	boolean willSend;

	// Shared by the voice recorder and the list adapter, so both post their messages to
	// ChatMessageHandler.
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new ChatMessageHandler(this);

	public NetTaskManager progressHelper;

	public CarInfo carInfo;

	// Empty input is ignored, so pressing Enter on an empty field sends nothing; checking the
	// length first avoids building a string for empty text.
	final void sendInputText() {
		String sendtxt = inputEdit.getText().length() < 1 ? "" : inputEdit.getText().toString();
		if (sendtxt.length() >= 1) {
			sendText(sendtxt);
		}

	}

	private AdapterView.OnItemClickListener createItemClickListener() {
		return new MessageItemClickListener(this);
	}

	/**
	 * 裁剪图片
	 * 
	 * @param photoUri
	 */
	public static Intent createCropIntent(Uri photoUri) {
		// 构造一个意图，告诉系统 要做裁剪
		Intent intent = new Intent("com.android.camera.action.CROP");
		// 设置待裁剪图片的类型
		intent.setDataAndType(photoUri, "image/*");
		// 是否可以裁剪
		intent.putExtra("crop", "true");
		// 设置裁剪框的宽高比
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 输出的宽高
		intent.putExtra("outputX", 80);
		intent.putExtra("outputY", 80);
		// The crop is started with request code 1 in cropImage; that branch of onActivityResult
		// sends cameraFile's path rather than reading data from the result.
		intent.putExtra("return-data", true);
		return intent;
	}

	private void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	// Clears the input field for every message type, including location and trip messages. The
	// send is attempted even without a connection; the error toast only reports that state
	// afterwards.
	void sendMessage(MessageWrapper messageWrapper) {
		inputEdit.setText(null);
		chatSender.send(jid, messageWrapper);
		if (!chatSender.isConnected()) {
			showToast(R.string.xmpp_neterror);
		}
	}

	// The same tag string is used for the loading dialog and the request, and onSuccess matches it
	// against response.threadName to open the route map.
	final void trackPressEvent(String objId, String customDateStart, String customDateEnd, String param) {
		progressHelper.showLoading("", "segTrackPressData");
		String postData = PackagePostData.segTrackPressData(objId, customDateStart, customDateEnd, param);
		progressHelper.postDefault("segTrackPressData", postData, null);
	}

	private View.OnClickListener createSendListener() {
		return new SendClickListener(this);
	}

	private AdapterView.OnItemClickListener createPageItemListener(int currentYema) {
		return new EmojiItemClickListener(this, currentYema);
	}

	/**
	 * 发送文字消息
	 * 
	 * @param resId
	 */
	void sendText(String resId) {
		// The text is stored through setSender; the location branch of onActivityResult uses the
		// same field for the address.
		MessageWrapper messageWrapper = new MessageWrapper();
		String text = resId;
		messageWrapper.setSender(text);
		sendMessage(messageWrapper);
	}

	private void setupActionBar() {
		actionBar.setLeftClickListener(new ActionBarLeftClickListener(this));
		actionBar.setRightImage(R.drawable.cxz_chat_icon_user, new ActionBarRightClickListener(this));
	}

	/**
	 * 初始化各个控件
	 */
	private void initViews() {
		// 发送
		sendButton = (Button) findViewById(R.id.chat_msg_send);
		View.OnClickListener sendListener = createSendListener();
		sendButton.setOnClickListener(sendListener);
		// 语音图标
		voiceChangeButton = (Button) findViewById(R.id.chat_voice_change);
		voiceChangeButton.setOnClickListener(createInputFocusListener());
		// 表情图标
		emojiButton = (Button) findViewById(R.id.chat_biaoqing_btn);
		emojiButton.setOnClickListener(createEmojiListener());
		// 输入文字图标
		wordInputButton = (Button) findViewById(R.id.chat_word_input);
		wordInputButton.setOnClickListener(createVoiceChangeListener());
		// 设置图标
		selectButton = (Button) findViewById(R.id.chat_select_btn);
		selectButton.setOnClickListener(createSelectListener());

		inputEdit = (EditText) findViewById(R.id.chat_userInput);
		setupInputListeners();
		inputEdit.addTextChangedListener(createTextWatcher());

		recordButton = (Button) findViewById(R.id.chat_record_button);
		recordButton.setOnTouchListener(createRecordTouchListener());
		// 表情图标替换区域
		emojiPanel = findViewById(R.id.viewstub_chat_biaoqing);
		// 照像\位置\行程界面替换区域
		modePanel = findViewById(R.id.viewstub_chat_setmode);
	}

	private void setupInputListeners() {
		inputEdit.setOnFocusChangeListener(new FocusChangeListener(this));
		inputEdit.setOnClickListener(new InputClickListener(this));
	}

	/**
	 * 隐藏虚拟键盘
	 */
	final void hideKeyboard() {
		// The input field's window token identifies the window whose soft keyboard is hidden.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
	}

	final void hidePanels() {
		emojiPanel.setVisibility(View.GONE);
		modePanel.setVisibility(View.GONE);
	}

	/**
	 * 表情图标互斥面板
	 */
	final void toggleEmojiPanel() {
		// Only ever shows the panel, rebuilding all emoji pages on each call. Nothing happens
		// while emojiPanel still holds the ViewStub found in initViews, so the field must first be
		// reassigned to the inflated view.
		if (!(emojiPanel instanceof ViewStub)) {
			showEmojiPanel();
		}
	}

	private View.OnClickListener createSelectListener() {
		return new SelectClickListener(this);
	}

	/**
	 * 设置图标
	 */
	final void initModePanel() {
		// Like toggleEmojiPanel, this does nothing until modePanel has been reassigned from the
		// stub to an inflated view; each call rebinds all four mode buttons.
		if (!(modePanel instanceof ViewStub)) {
			// 拍摄
			modeVideoButton = (Button) modePanel.findViewById(R.id.chat_mode_vedio);
			modeVideoButton.setOnClickListener(createVideoListener());
			// 图片
			modePicButton = (Button) modePanel.findViewById(R.id.chat_mode_pic);
			modePicButton.setOnClickListener(createPicListener());
			// 位置
			modePosButton = (Button) modePanel.findViewById(R.id.chat_mode_pos);
			modePosButton.setOnClickListener(createPosListener());
			// 轨迹
			modeTraceButton = (Button) modePanel.findViewById(R.id.chat_mode_trace);
			modeTraceButton.setOnClickListener(createTraceListener());
		}
	}

	File cameraFile;

	private Button modeTraceButton;

	// The quoted IMG literal is followed by the date and time to the second, then .jpg. Two calls
	// within the same second therefore return the same name.
	final String createImageFileName() {
		Date currTime = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return df.format(currTime) + ".jpg";
	}

	private View.OnClickListener createVideoListener() {
		return new CameraClickListener(this);
	}

	private View.OnClickListener createPicListener() {
		return new PicturePickClickListener(this);
	}

	private View.OnClickListener createPosListener() {
		return new PosClickListener(this);
	}

	private View.OnClickListener createTraceListener() {
		return new CarBindClickListener(this);
	}

	/**
	 * 输入框的文字监听
	 * 
	 * @return
	 */
	private TextWatcher createTextWatcher() {
		return new InputTextWatcher(this);
	}

	/**
	 * 发送语音时弹出框
	 */
	private void initVoicePopup() {
		// The popup is square, with both sides taken from the chat_audio_pop_thumb dimension. The
		// recorder gets uiHandler, so its events reach the same handler as the list adapter's.
		View view = LayoutInflater.from(this).inflate(R.layout.chat_view_record_voice, null);
		voiceForeground = (ImageView) view.findViewById(R.id.foreground_image);
		voiceSpeakText = (TextView) view.findViewById(R.id.speak);
		int popSize = (int) this.getResources().getDimension(R.dimen.chat_audio_pop_thumb);
		voicePopup = new PopupWindow(view, popSize, popSize);
		voiceRecorder = new VoiceRecorder(uiHandler, getApplicationContext());

	}

	private void initListView() {
		messageList = (PullToRefreshListView) findViewById(R.id.refresh_listView);
		registerForContextMenu(messageList.getRefreshableView());
		// Filters by both the contact and the current account's username, so rows stored for other
		// accounts are excluded. No sort order is passed, so rows arrive in the provider's default
		// order.
		messageCursor = getContentResolver().query(ChatProvider.CONTENT_URI, MESSAGE_COLUMNS, "jid = ?  AND user = ? ",
				new String[] { jid, accountPrefs.username }, null);
		// Requires accountPrefs and jid to be set first, which onCreate does before calling
		// initListView.
		listOffset = messageCursor.getCount() - 10;
		messageAdapter = new ChatVoiceController(this, messageCursor, jid, listOffset, uiHandler);

		messageList.setAdapter(messageAdapter);
		messageList.setOnItemClickListener(createItemClickListener());

		messageList.setOnRefreshListener(new PullRefreshListener(this));
	}

	/**
	 * refresh the status message
	 */
	final void refreshContactStatus() {
		Cursor cursor = getContentResolver().query(RosterProvider.CONTENT_URI, STATUS_COLUMNS, "user = ? AND jid = ?",
				new String[] { accountPrefs.username, jid }, null);

		int statusModeIdx = cursor.getColumnIndex("status_mode");

		int statusMessageIdx = cursor.getColumnIndex("status_message");

		// Logs only when exactly one roster row matches; zero or duplicate rows are skipped.
		if (cursor.getCount() == 1) {
			cursor.moveToFirst();
			Log.d("ChatActivity", "contact status changed: " + cursor.getInt(statusModeIdx) + " " + cursor.getString(statusMessageIdx));
		}
		cursor.close();
		// Resets the adapter's static playing position on every onResume, because
		// refreshContactStatus is called from there.
		ChatVoiceController.playingPosition = -1;
	}

	private void startXmppService() {
		Log.i("ChatActivity", "called startXMPPService()");
		// Only prepares the intent and connection; binding happens later in onWindowFocusChanged,
		// so this must run before the window can gain focus.
		serviceIntent = new Intent(this, XMPPService.class);
		Uri chatURI = Uri.parse(jid);
		serviceIntent.setData(chatURI);
		serviceConnection = new ChatServiceConnection(this);
	}

	private void unbindXmppService() {
		// Unbinding can be reached both from losing focus and from onDestroy; the exception raised
		// when nothing is bound is caught and logged.
		try {
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			Log.e("ChatActivity", "Service wasn't bound!");
		}
	}

	private void bindXmppService() {
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		// The launching intent must carry a data URI, or this line throws; it is lowercased before
		// being used as the jid.
		jid = intent.getDataString().toLowerCase();
		if (intent.hasExtra(EXTRA_USERNAME)) {
			username = intent.getExtras().getString(EXTRA_USERNAME);
		} else {
			username = ChatLauncher.extractUser(jid);
		}

	}

	// /////////////////////////层级切换------------------------------------
	public View.OnClickListener createInputFocusListener() {
		return new InputFocusClickListener(this);
	}

	public View.OnTouchListener createRecordTouchListener() {
		return new VoiceTouchListener(this);
	}

	public View.OnClickListener createEmojiListener() {
		return new EmojiClickListener(this);
	}

	public View.OnClickListener createVoiceChangeListener() {
		return new ChatInputToggleListener(this);
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param cameraFile
	 */
	protected void cropImage(File cameraFile) {
		// Any failure to start the crop activity, such as no app handling the crop action, is
		// caught and shown as a toast. The result returns as request code 1.
		try {
			Intent intent = createCropIntent(Uri.fromFile(cameraFile));
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			Toast.makeText(this, "失败", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onResultError(OFNetMessage response) {
	}

	@Override
	public void onCancelled(String tag) {
	}

	@Override
	public void onSuccess(OFNetMessage response) {
		progressHelper.dismissLoading();
		// The loading dialog is dismissed for every successful response, but only the track-press
		// response opens the map. The car name and id come from the carInfo captured in onCreate.
		if ("segTrackPressData".equals(response.threadName)) {
			Intent roadIntent = new Intent(this, RoadRecodeMapActivity.class);
			roadIntent.putExtra("json", response.results);
			roadIntent.putExtra("title", carInfo.getLpnoName());
			roadIntent.putExtra("objId", carInfo.objId);
			startActivity(roadIntent);
		}
	}

	@Override
	public void onFailure(OFNetMessage response) {
	}

	@Override
	public void onFinish(OFNetMessage response) {
	}

	public void showEmojiPanel() {
		ViewPager viewPager = (ViewPager) emojiPanel.findViewById(R.id.chat_mojie_viewpager);
		ViewGroup points = (ViewGroup) emojiPanel.findViewById(R.id.chat_icon_points);
		int numPages = 0;
		// Ceiling division by 20 icons per page: 45 icons give 45 / 20 + 1 = 3 pages, and 40 icons
		// give exactly 2.
		if (EmoticonTable.resourceToName.size() % 20 > 0) {
			numPages = EmoticonTable.resourceToName.size() / 20 + 1;
		} else {
			numPages = EmoticonTable.resourceToName.size() / 20;
		}
		// A new list is built on every call, so each show recreates every grid page.
		ArrayList<ChatIconGridView> views = null;
		if (null == views) {
			views = new ArrayList<ChatIconGridView>();
		}
		for (int i = 0; i < numPages; i++) {
			ChatIconGridView gridView = new ChatIconGridView(getApplicationContext(), null, i);

			views.add(gridView);
			// Each grid and its click listener receive the page index i.
			gridView.setOnItemClickListener(createPageItemListener(i));

		}
		viewPager.setAdapter(new EmojiPagerAdapter(views));
		ImageView imageDots[] = new ImageView[numPages];

		// Old dots are cleared first so repeated calls do not stack extra indicators.
		points.removeAllViews();
		for (int i = 0; i < numPages; i++) {
			ImageView imageView = new ImageView(this);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(layoutParams);
			imageView.setPadding(5, 0, 5, 0);
			// The first dot starts as selected; the dot array is passed to
			// BannerPageChangeListener so the highlight can follow the pager.
			if (i == 0) {
				imageView.setImageResource(R.drawable.icon_banner_dot_down);
			} else {
				imageView.setImageResource(R.drawable.icon_banner_dot_default);
			}
			imageDots[i] = imageView;
			points.addView(imageView);
		}
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this, numPages, imageDots));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For a picked image, the file path is read from the returned URI's _data column. A
		// missing column or a missing file shows no_find_file; the image is sent only if
		// rotateAndSaveImage succeeds.
		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				Uri selectedImage = data.getData();
				Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
				cursor.moveToFirst();
				int dataIdx = cursor.getColumnIndex("_data");
				String picPath = dataIdx >= 0 ? cursor.getString(dataIdx) : null;
				File file = picPath != null ? new File(picPath) : null;
				if (file != null && file.exists()) {
					if (StringUtils.rotateAndSaveImage(picPath)) {
						chatSender.sendFile(picPath);
					} else {
						Toast.makeText(getApplicationContext(), R.string.send_file_fail, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, R.string.no_find_file, Toast.LENGTH_LONG).show();
				}
			}

		} else if (requestCode == 1 && cameraFile.exists()) {
			if (StringUtils.rotateAndSaveImage(cameraFile.getPath())) {
				chatSender.sendFile(cameraFile.getPath());
			} else {
				Toast.makeText(getApplicationContext(), R.string.send_file_fail, Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 0 && resultCode == RESULT_OK) {
			// A successful result for request 0 starts the crop on cameraFile; the crop's result
			// then comes back as request 1.
			cropImage(cameraFile);
		} else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
			// 位置消息
			Bundle bundle = data.getBundleExtra("bundle");
			// Coordinates become strings through concatenation, e.g. lat 31.2 becomes "31.2".
			// Latitude goes into recipient, longitude into recipientName and the address into
			// sender.
			if (bundle != null) {
				MessageWrapper messageWrapper = new MessageWrapper();
				messageWrapper.setRecipient("" + bundle.getDouble("lat"));
				messageWrapper.setRecipientName("" + bundle.getDouble("lng"));
				messageWrapper.setSender(bundle.getString("address"));
				sendMessage(messageWrapper);

			}
		} else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
			// 行程消息
			if (data != null) {
				// Trip messages arrive already built as a parcelable MessageWrapper and are sent
				// unchanged.
				MessageWrapper messageWrapper = data.getParcelableExtra("messageWrapper");
				if (messageWrapper != null) {
					sendMessage(messageWrapper);
				}
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registers the activity with AppManager before any other setup.
		AppManager.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_mainchat);
		progressHelper = new NetTaskManager(this, this);
		carInfo = MyApplication.getCarInfo();
		// 注册监听服务，用于更新朋友列表
		getContentResolver().registerContentObserver(RosterProvider.CONTENT_URI, true, contactObserver);
		// Must come before initListView and refreshContactStatus, which both use
		// accountPrefs.username.
		accountPrefs = new AppSettings(PreferenceManager.getDefaultSharedPreferences(this));

		actionBar = (ChatActionBar) findViewById(R.id.ofactionbar);
		// Order matters here: jid must be read before startXmppService builds its URI and before
		// initListView queries messages.
		readIntentExtras();
		startXmppService();
		initViews();
		initVoicePopup();
		// The local variable shadows the field. A missing car info makes isOwner 0.
		CarInfo carInfo = MyApplication.getCarInfo();
		if (null != carInfo) {
			this.isOwner = carInfo.isOwner;
		} else {
			this.isOwner = 0;
		}
		actionBar.setTitle(username);
		setupActionBar();
		initListView();
		refreshTimer = new Timer();

	}

	/**
	 * 菜单功能
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		Cursor cursor = messageAdapter.getCursor();
		// The menu position is shifted down by one to index the cursor, e.g. list position 3 reads
		// cursor row 2.
		cursor.moveToPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position - 1);
		boolean fromMe = cursor.getInt(cursor.getColumnIndex("from_me")) == 1;

		int progress = cursor.getInt(cursor.getColumnIndex("fileprogress"));

		// The resend dialog appears only for own messages whose fileprogress is -1.
		if (fromMe && progress == -1) {
			final ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitle(R.string.notice);
			dialog.setMessage(R.string.do_you_want_send_message_again);
			dialog.setConfirmListener(new MessageContentClickListener(this, cursor));
			dialog.setCancelListener(new ContextMenuCancelListener(this));
			dialog.show();

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Losing focus already unbinds in onWindowFocusChanged, so this unbinds only if the window
		// still has focus.
		if (hasWindowFocus())
			unbindXmppService();
		getContentResolver().unregisterContentObserver(contactObserver);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes one open panel per press, emoji first, then mode; with neither open it
			// falls through to the default handling.
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				emojiPanel.setVisibility(View.GONE);
				return true;
			} else if (modePanel.getVisibility() == View.VISIBLE) {
				modePanel.setVisibility(View.GONE);
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Enter sends on key-up and consumes the event.
			sendInputText();
			return true;

		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isMuted holds whether FriendStore reports the jid as being in the roster.
		isMuted = FriendStore.isInRoster(this.getApplicationContext(), jid);
		if (emojiPanel.getVisibility() == View.VISIBLE) {
			emojiPanel.setVisibility(View.GONE);
		}
		if (modePanel.getVisibility() == View.VISIBLE) {
			modePanel.setVisibility(View.GONE);
		}
		refreshContactStatus();
	}

	@Override
	protected void onStop() {
		// Voice playback is stopped whenever the activity leaves the screen.
		voiceRecorder.stopPlaying();
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The service binding follows window focus, so dialogs or other windows taking focus also
		// unbind it.
		if (hasFocus) {
			bindXmppService();
		} else {
			unbindXmppService();
		}
	}

}
