/*
 * Shows the profile of one user, named by the "jid" intent extra. The card comes from a cached
 * "stargerVcard" object, else from CardStore. For roster friends, or when no card is found, it is
 * replaced by the card and alias held in FriendStore. onCreate binds the views, fills them,
 * attaches listener objects that receive this activity, and writes the card back to CardStore. The
 * XMPP service is bound in onResume and unbound in onPause, and onPause also saves a note name
 * that was edited on screen.
 */
package com.tordalia.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.util.StringUtils;
import com.tordalia.client.adapter.FriendNoteUpdater;
import com.tordalia.client.adapter.PhotoGridAdapter;
import com.tordalia.client.adapter.VehicleListAdapter;
import com.tordalia.client.data.AppSettings;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.widget.ExtendGridView;
import com.tordalia.client.ui.widget.ExtendListView;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友详细信息界面类
 * 
 */
public class CarFriendInfoActivity extends BaseActivtiy
{
	// 界面控件
	private ExtendGridView albumGrid;  //album
	/**
	 * Rebuilt in refreshView over the card's album, or over null when there is no card.
	 */
	private PhotoGridAdapter albumAdapter;
	
	private TextView nicknameView;  //nickname
	private TextView sexView;  // sex
	private TextView signView;  //sign
	private TextView carCodeView;  //lpnoView
	
	private ImageView carMarkView;  //车辆标志view
	
	private Button sendMessageButton;  //发起会话 
	private Button addFriendButton;   // 加好友
	
	private RelativeLayout noteNameLayout;//备注名
	
	private RelativeLayout friendCarLayout;//车辆布局
	private ExtendListView carListView; //车辆表
	private VehicleListAdapter vehicleAdapter;
	
	private EditText noteNameEdit;  // 备注名
	/**
	 * Package-private, like card, album and vehicles, so same-package helpers can read them.
	 */
	String friendJid;      //好友账号
	private String noteName;
	
	private DisplayImageOptions carLogoOptions;
	
	// 数据源
	ArrayList<Card.Photo> album;
	List<Card.Vehicle> vehicles; //车辆列表
	private ImageLoader imageLoader;  // 加载图片类
	Card card;
	private CardStore cardStore;
	
	LinearLayout carListLayout;
	
	private FriendStore friendStore;   //好友表
	
	private Intent xmppIntent;
	private ServiceConnection xmppConnection;
	
	/**
	 * Set only when the user is a friend or no card was found, and only if FriendStore has an
	 * entry.
	 */
	private FriendRecord friendRecord = null; // 朋友记录
	/**
	 * The trimmed note text as first shown, used in onPause to tell whether the user changed it.
	 */
	private String originalNoteName; // 原备注名
	
	/**
	 * Taken from the "judge" extra; when true, the send-message button is hidden.
	 */
	private boolean hideSendButton = false; 
	private boolean isFriend = false; //是否好友
	FriendNoteUpdater noteUpdater;
	
	/**
	 * onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout must be set before bindViews, and the card must be resolved before
		// refreshView reads it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_friend_info);
		
		friendJid = getIntent().getStringExtra("jid");
		hideSendButton = getIntent().getBooleanExtra("judge", false); //是否隐藏发起会话按钮

		// takeCachedObject is the first source; CardStore is the fallback only when it returns
		// null.
		card = (Card) MyApplication.takeCachedObject("stargerVcard");
		this.cardStore = new CardStore(this);
		if (card == null) {
			card = cardStore.getCard(friendJid);
		}
		this.friendStore = new FriendStore(this);
		// 初始化xmpp
		initXmpp();

		imageLoader = ImageLoader.getInstance();

		// With a zero corner radius, RoundedBitmapDisplayer draws square logos. A missing logo URL
		// shows the default car logo.
		carLogoOptions = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.showStubImage(
						R.drawable.cxz_condition_index_icon_car_logo_default)
				.showImageForEmptyUri(
						R.drawable.cxz_condition_index_icon_car_logo_default)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(
						new RoundedBitmapDisplayer(0))
				.build();
		// Views are bound before refreshView fills them and before bindListeners attaches to them.
		// saveCard runs last, so it stores the card refreshView may have taken from the friend
		// record.
		bindViews();
		refreshView();
		bindListeners();
		saveCard();
	}

	private void saveCard() {
		// Stores under friendJid with an empty second argument.
		cardStore.store(friendJid, "", card);
	}
	
	boolean isSubscribed(Card card)
	 {
		// True only for a non-null card whose subscribe-auth value is exactly "1"; any other
		// value, or a null card, gives false.
		boolean auth = card != null && "1".equals(card.getSubsceribeAuth());
		return auth;
	 }

	/**
	 * bindViews
	 */
	private void bindViews()
	{
		albumGrid = (ExtendGridView) findViewById(R.id.car_friend_grid);
		nicknameView=(TextView) findViewById(R.id.car_friend_nickname);
		sexView=(TextView) findViewById(R.id.car_friend_sex);
		signView=(TextView) findViewById(R.id.car_friend_sign);
		carCodeView=(TextView) findViewById(R.id.user_car_code);
		carMarkView=(ImageView) findViewById(R.id.user_car_mark);
		sendMessageButton = (Button) findViewById(R.id.car_friend_send_message);
		addFriendButton = (Button) findViewById(R.id.car_friend_add_friends);
		noteNameLayout = (RelativeLayout) findViewById(R.id.modifty_note_name_relative);
		noteNameEdit = (EditText) findViewById(R.id.car_friend_notename);
		friendCarLayout = (RelativeLayout) findViewById(R.id.friend_car_relative);
		carListView = (ExtendListView) findViewById(R.id.car_friend_list);
		carListLayout = (LinearLayout) findViewById(R.id.car_friend_list_linear);
	}

	/** 启动任务 */
	void startTask(final String which)
	{
		// Each call starts a new thread, so overlapping calls run at the same time.
		new Thread(new CarFriendInfoTask(this, which)).start();
	}

	private void refreshView() {
		
		if (friendJid != null) {
			// With a null jid the roster check is skipped and isFriend stays false.
			isFriend = FriendStore.isInRoster(getApplicationContext(), friendJid);
		}
		
		if (isFriend || card == null) {
			// 如果是好友, 填充好友表信息
			// 从数据库读取好友信息
			friendRecord = friendStore.findEntry(friendJid);
			if (friendRecord != null) {
				card = friendRecord.getCard();
				noteName = friendRecord.getAlias();
			}
		}
		
		if(hideSendButton){
			sendMessageButton.setVisibility(View.GONE);  //隐藏发起会话按钮
		}
		
		if (isFriend) {	
			noteNameLayout.setVisibility(View.VISIBLE);
			addFriendButton.setVisibility(View.GONE);
			if (noteName != null) {
				noteNameEdit.setText(noteName);
			} else {
				noteNameEdit.setText("");
			}
		} else {
			noteNameLayout.setVisibility(View.GONE);
		}
		// Captured after the note text is set, so for non-friends it is the edit field's current
		// text.
		originalNoteName = noteNameEdit.getText().toString().trim();
		
		AppSettings settings = new AppSettings(
				PreferenceManager.getDefaultSharedPreferences(this));
		// 隐藏列表中的账号不显示操作按钮
		if (settings.hiddenJids.contains(friendJid)) {
			noteNameLayout.setVisibility(View.GONE);
			sendMessageButton.setVisibility(View.GONE);
			addFriendButton.setVisibility(View.GONE);
		}
		
		if (card != null) {
			// Title and nickname both fall back to the jid with its email domain stripped when the
			// nickname is null or empty.
			if (card.getNickName() != null && !"".equals(card.getNickName())) {
				actionBar.setTitle(card.getNickName());
			} else {
				actionBar.setTitle(StringUtils.stripEmailDomain(friendJid));
			}
			
			// The cast needs getAlbum to return an ArrayList or null; any other List type throws
			// here.
			album = (ArrayList<Card.Photo>) card.getAlbum();
			albumAdapter = new PhotoGridAdapter(album,getApplicationContext());
			albumGrid.setAdapter(albumAdapter);
			
			if (card.getNickName() != null && !"".equals(card.getNickName())) {
				nicknameView.setText(card.getNickName());
			} else {
				nicknameView.setText(StringUtils.stripEmailDomain(friendJid));
			}
			
			// Gender 2 shows the girl text and 1 shows the boy text.
			if (card.getGender() != null && card.getGender() == 2) {
				sexView.setText(getResources().getString(R.string.girl));
			} else if(card.getGender() != null && card.getGender() == 1){
				sexView.setText(getResources().getString(R.string.boy));
			}else{
				actionBar.setTitle(StringUtils.stripEmailDomain(friendJid));
			}
			
			if(card.getSignature() != null && !"".equals(card.getSignature())){
				signView.setText(StringUtils.parseEmojiText(this,card.getSignature()));
			}else{
				signView.setText(R.string.nothing);
			}
			
			// The first vehicle fills the header row. The list adapter is set only when there are
			// two or more vehicles, so with one vehicle the list gets no adapter.
			vehicles = card.getVehicleList();
			if(vehicles != null && vehicles.size()>0){
				if("" != vehicles.get(0).getLpno()){
					carCodeView.setText(vehicles.get(0).getLpno());
				}
				// The icon URL is the location helper's base string followed by the vehicle's icon
				// path.
				imageLoader.displayImage(MyApplication.getLocationHelper().xmppUrl+vehicles.get(0).getIconUrl(),carMarkView,carLogoOptions);
				if(vehicles!=null&&vehicles.size()>1){
					vehicleAdapter = new VehicleListAdapter(vehicles,this);
					carListView.setAdapter(vehicleAdapter);
				}
			}else{
				carCodeView.setText(R.string.no_bind_car);
				// A null URL makes carLogoOptions show the default car logo.
				imageLoader.displayImage(null, carMarkView, carLogoOptions);
			}
		} else {
			// Without a card the grid still gets an adapter, built over a null album.
			albumAdapter = new PhotoGridAdapter(null,getApplicationContext());
			albumGrid.setAdapter(albumAdapter);
			actionBar.setTitle(StringUtils.stripEmailDomain(friendJid));
		}
		
		
	}
	/**
	 * 绑定事件
	 */
	private void bindListeners()
	{
		setBackButton();
		
		sendMessageButton.setOnClickListener(new ChatStartClickListener(this));
		addFriendButton.setOnClickListener(new FriendActionClickListener(this));
		albumGrid.setOnItemClickListener(new PictureItemClickListener(this));
		friendCarLayout.setOnClickListener(new CarListToggleListener(this));
	}

	/**
	 * 初始化XMPP
	 */
	private void initXmpp()
	{
		// 初始化xmpp service
		xmppIntent = new Intent(this, XMPPService.class);
		// Only creates the intent and connection; binding happens in onResume.
		xmppConnection = new CarServiceConnection(this);
	}

	/**
	 * 解除绑定XMPP服务
	 */
	private void unbindXmpp()
	{
		try
		{
			// unbindService throws IllegalArgumentException when the connection is not bound, so a
			// pause without a successful bind only logs.
			unbindService(xmppConnection);
		}
		catch (IllegalArgumentException e)
		{
			Log.e(className, "Service wasn't bound!");
		}
	}

	private void bindXmpp()
	{
		// 绑定xmpp
		bindService(xmppIntent, xmppConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 界面pause的时候，进行解绑定
	 */
	@Override
	protected void onPause()
	{
		// Only a trimmed text different from originalNoteName is sent, e.g. " Bob " against "Bob"
		// counts as unchanged.
		super.onPause();
		// 解绑定xmpp
		unbindXmpp();
		// 备注名改变后保存
		if (noteNameEdit.getVisibility() == View.VISIBLE
				&& !originalNoteName.equals(noteNameEdit.getText().toString().trim())) {
			noteUpdater.updateNote(friendJid, noteNameEdit.getText().toString().trim());
		}
	}
  
	final void showAddRosterDialog() {
		// card must be non-null here. The message uses the nickname, or the raw jid when the
		// nickname is empty.
		ConfirmDialog cd = new ConfirmDialog(this);
		cd.setTitle(R.string.chat_add_roster);
		cd.setMessage((CharSequence) getString(R.string.chat_add_roster_msg1, TextUtils
				.isEmpty(card.getNickName()) ? friendJid : card.getNickName()));
		cd.setConfirmListener(new AddRosterClickListener(this));
		cd.show();
	}

	final void showAddRosterAutoDialog() {
		ConfirmDialog cd = new ConfirmDialog(this);
		cd.setTitle(R.string.chat_add_roster);
		cd.setBodyLayout(R.layout.chat_add_roster_auto);

		TextView messagetxt = (TextView) cd.findViewById(
				R.id.message_txt);
		messagetxt.setText(getString(R.string.chat_add_roster_msg2,
				TextUtils.isEmpty(card.getNickName()) ? friendJid : card
						.getNickName()));
		// The listener gets the dialog as well as the activity.
		cd.setConfirmListener(new RosterAuthClickListener(this, cd));
		cd.show();
	}

	public String[] getPhotoUrls(ArrayList<Card.Photo> photos)
	{
		// A null list gives null, an empty list gives an empty array, and otherwise URLs keep the
		// photos' order.
		String urls[] = null;
		if (photos != null)
		{
			int count = photos.size();
			urls = new String[count];
			for (int i = 0; i < count; i++)
			{
				urls[i] = photos.get(i).url;
			}
		}
		return urls;
	}

	@Override
	protected void onResume() {
		// Paired with the unbind in onPause, so the service is bound only while the screen is in
		// front.
		super.onResume();
		// 绑定xmpp
		bindXmpp();
	}

}
