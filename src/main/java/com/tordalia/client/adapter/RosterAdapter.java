/*
 * Lists chat users as rows showing an avatar, a sex icon, a nickname and a signature. The users
 * list starts empty and getUsers returns it directly, so callers fill it and then call
 * notifyDataSetChanged themselves; clear empties it and notifies on its own. getView recycles rows
 * through a RosterHolder tag and rewrites every view from the user's card on each call. When the
 * card has no nickname, the row shows the plain user name instead.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.ChatUserSearchBean.User;
import com.tordalia.app.util.AvatarBitmapProcessor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class RosterAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is package-visible and returned as-is by getUsers. Edits made outside this class
     * change what the list shows once the adapter is notified.
     */
    ArrayList<User> users = new ArrayList<User>(); 
    /**
     * Built once per adapter. Avatars are cached in memory and on disk and drawn through
     * AvatarBitmapProcessor.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_chat_userimg_d)
			.showImageForEmptyUri(R.drawable.cxz_chat_userimg_d).cacheInMemory().cacheOnDisc().displayer(new AvatarBitmapProcessor()).build();
    
    public RosterAdapter(Context context) {
        this.context = context; 
    }
    
    public User getUser(int index) {
        return users.get(index); 
    }
    
    public ArrayList<User> getUsers() {
        return users; 
    }
    
    public void clear() {
        users.clear();
        notifyDataSetChanged(); 
    }

    public int getCount() {
        return users.size(); 
    }

    public Object getItem(int position) {
        return getUser(position); 
    }

    public long getItemId(int position) {
        return position; 
    }

    public View getView(int position, View convertView, ViewGroup parent) { 
        RosterHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_rosters_listitem, null);
            holder = new RosterHolder(this);
            holder.icon = (ImageView)convertView.findViewById(R.id.roster_icon);
            holder.nickname = (TextView)convertView.findViewById(R.id.roster_nickname);
            holder.signature = (TextView)convertView.findViewById(R.id.roster_signmsg);
            holder.sex = (ImageView)convertView.findViewById(R.id.chat_roster_user_sex);
            convertView.setTag(holder);
        } else {
            holder = (RosterHolder)convertView.getTag(); 
        }
        String url = "";
        User user = getUser(position);
		if (user.getCard() != null && user.getCard().getAlbum() != null
				&& user.getCard().getAlbum().size() > 0) {
			url = user.getCard().getAlbum().get(0).thumbnail;
		}
		// Only a gender of exactly 1 shows the male icon. A missing card, a null gender or any
		// other value shows the female icon. Both branches set an icon, so a recycled row's
		// previous icon is always replaced.
		if (user.getCard() != null && user.getCard().getGender()!=null &&user.getCard().getGender() == 1) {
			holder.sex.setImageResource(R.drawable.cxz_chat_icon_male);
		} else {
			holder.sex.setImageResource(R.drawable.cxz_chat_icon_female);
		}
        ImageLoader.getInstance().displayImage(url, holder.icon, displayOptions);
        // A null or empty card nickname falls back to userName. For example, a card nickname of ""
        // shows the user's userName instead.
        String nickname = user.getCard()!=null&&!TextUtils.isEmpty(user.getCard().getNickName())? user.getCard().getNickName() : user.userName;
        holder.nickname.setText(nickname);
        // Without a card the signature is cleared, so a recycled row does not keep the previous
        // user's text.
        if(user.getCard()!=null){
        	holder.signature.setText(user.getCard().getSignature());
        } else {
        	holder.signature.setText("");
        }
        
        return convertView; 
    }
}
