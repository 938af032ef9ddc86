/*
 * Binds a list of ChatMessage entries to conversation rows that show an avatar, an unread count, a
 * name, a time and the message text. getView inflates a new row or reuses a recycled one, keeps
 * its views in a ChatMessageHolder tag, and passes the row to bindView, which reads the entry
 * through getEntry. The list starts empty. setItems swaps in a new list without notifying the
 * view, so callers must call notifyDataSetChanged afterwards.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.AvatarBitmapProcessor;
import com.tordalia.client.message.ChatMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
	private List<ChatMessage> items=new ArrayList<ChatMessage>();
	private Context context;
	private DisplayImageOptions options;

	public ChatMessageAdapter(Context context) {
		this.context=context;
		// Avatars are cached in memory and on disk and drawn through AvatarBitmapProcessor. One
		// default drawable serves both while loading and for empty URIs.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_chat_userimg_d)
				.showImageForEmptyUri(R.drawable.cxz_chat_userimg_d).cacheInMemory().cacheOnDisc()
				.displayer(new AvatarBitmapProcessor()).build();
	}
	public ChatMessage getEntry(int index) {
		ChatMessage entry = items.get(index);
		return entry;
	}

	/**
	 * Stores the given list reference rather than a copy. The list must be non-null, because
	 * getCount reads its size.
	 */
	public void setItems(List<ChatMessage> list) {
		items=null;
		items=list;
	}
	

	
	private void bindView(int position, ChatMessageHolder holder) {
		ChatMessage message = getEntry(position);
		// The first album photo's thumbnail becomes the avatar. Without one, url stays empty and
		// the empty-URI drawable is shown.
		String url="";
		if (message.getCard()!=null&&message.getCard().getAlbum()!=null&&message.getCard().getAlbum().size()>0) {
			url=message.getCard().getAlbum().get(0).thumbnail;
		}
		ImageLoader.getInstance().displayImage(url, holder.icon, options);
		holder.unreadCount.setText(""+message.getUnreadCount());
		// The badge text is always refreshed, but the badge is visible only for a nonzero count.
		// For example, 3 shows "3" and 0 hides the badge.
		holder.unreadCount.setVisibility(message.getUnreadCount() != 0 ? View.VISIBLE : View.GONE);
		holder.name.setText(message.getName());
		holder.time.setText(message.getTime());
		holder.message.setText(message.getMessage());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return getEntry(index);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ChatMessageHolder holder;
		View myView;
		if (view == null) {
			myView = LayoutInflater.from(context).inflate(R.layout.chat_main_timemessage, null);
			holder = new ChatMessageHolder(this);
			holder.icon = (ImageView)myView.findViewById(R.id.chat_icon);
			holder.unreadCount=(TextView)myView.findViewById(R.id.chat_unreadmsg_cnt);
			holder.name=(TextView)myView.findViewById(R.id.chat_message_name);
			holder.time=(TextView)myView.findViewById(R.id.chat_message_time);
			holder.message=(TextView)myView.findViewById(R.id.chat_message_msg);
			myView.setTag(holder);
		} else {
			myView = view;
			holder = (ChatMessageHolder)myView.getTag();
		}
		bindView(position, holder);
		return myView;
	}

	



	

}
