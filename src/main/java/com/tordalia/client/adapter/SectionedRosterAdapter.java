package com.tordalia.client.adapter;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.AvatarBitmapProcessor;
import com.tordalia.client.data.AppSettings;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ListView adapter containing roster records
 */
public class SectionedRosterAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    /**
     * Roster list with sticky letter headers and a fast-scroll index. sectionPositions holds one
     * entry per label and is rebuilt only in notifyDataSetChanged.
     */
    private Context context;
    private List<FriendRecord> rosters = new ArrayList<FriendRecord>();
    private int[] sectionPositions;
    private DisplayImageOptions displayOptions;
    private AppSettings settings;
    /**
     * Index 0, "#", catches names whose section letter matches no A-Z label.
     */
    private static String[] sectionLabels = {"#", "A", "B", "C",
        "D", "E", "F",
        "G", "H", "I",
        "J", "K", "L",
        "M", "N", "O",
        "P", "Q", "R",
        "S", "T", "U",
        "V", "W", "X",
        "Y", "Z",
    };

    public SectionedRosterAdapter(Context context) {
        this.context = context;
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_chat_userimg_d)
				.showImageForEmptyUri(R.drawable.cxz_chat_userimg_d).cacheInMemory().cacheOnDisc().displayer(new AvatarBitmapProcessor()).build();
        settings = new AppSettings(PreferenceManager.getDefaultSharedPreferences(context));
    }

    private void bindView(SectionedRosterHolder holder, int position) {
    	FriendRecord roster = getRoster(position);
        String url = "";
        if (roster.getCard() != null && roster.getCard().getAlbum() != null
				&& roster.getCard().getAlbum().size() > 0) {
			url = roster.getCard().getAlbum().get(0).thumbnail;
		}
        ImageLoader.getInstance().displayImage(url, holder.icon, displayOptions);
        holder.nickname.setText(roster.getDisplayName());
        if(roster.getCard()!=null){
        	holder.signature.setText(roster.getCard().getSignature());
        }
       
        
        // Runs one count query on the UI thread for every row bound. It counts incoming unread
        // messages for this friend under the current user.
        String selection = "user = ? AND jid = ? AND from_me = 0 AND read = 0";
        String[] selectionArgs = new String[]{String.valueOf(settings.username), String.valueOf(roster.getJid())};
        Cursor cursor = context.getContentResolver().query(ChatProvider.CONTENT_URI, new String[]{"count(pid)"},
    	        selection, selectionArgs, null);
    	cursor.moveToFirst();
    	holder.unreadCount.setText(cursor.getString(0));
    	// A count of zero hides the badge.
    	holder.unreadCount.setVisibility((cursor.getInt(0) > 0) ? View.VISIBLE : View.GONE); // 是否显示没有阅读的消息
    	holder.sex.setVisibility(View.GONE);
    	cursor.close();
        
    }

    /**
     * Unknown letters fall back to section 0 ("#"), so the index always stays in range.
     */
    public int getSectionIndex(String str) {
        for (int i = 0, n = sectionLabels.length; i < n; i++) {
            if (sectionLabels[i].equalsIgnoreCase(str)) {
                return i;
            }
        }
        return 0;
    }

    public long getHeaderId(int i) {
        // The header id is the lowercased first char, so rows that share a letter share a sticky
        // header.
        return getRoster(i).getSectionLetter().toLowerCase().charAt(0);
    }
    public FriendRecord getRoster(int index) {
    	FriendRecord roster = rosters.get(index); // 获取指定index的好友
        return roster;
    }
   
    /**
     * This does not rebuild sectionPositions. notifyDataSetChanged must follow before
     * getPositionForSection is used.
     */
    public void setRosters(List<FriendRecord> list) {
        rosters = null;
        rosters = list == null ? new ArrayList<FriendRecord>() : list;
    }
    public int getCount() {
        return rosters.size(); // 获取好友个数
    }

    public Object getItem(int i) {
        return getRoster(i); // 获取指定的某个好友
    }

    public long getItemId(int i) {
        return i; // 好友所在的行
    }

    public int getPositionForSection(int section) {
        if ((section >= 0) && (section < sectionLabels.length)) {
            // Throws if notifyDataSetChanged has never run, because sectionPositions is still
            // null.
            return sectionPositions[section];
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        return 0;
    }

    public Object[] getSections() {
        return sectionLabels;
    }

    @Override
    public View getView(int i, View viewCached, ViewGroup parent) {
        SectionedRosterHolder holder;
        View view;
        if (viewCached == null) {
            view = LayoutInflater.from(context).inflate(R.layout.chat_rosters_listitem, null);
            holder = new SectionedRosterHolder(this);
            holder.icon = (ImageView)view.findViewById(R.id.roster_icon);
            holder.unreadCount = (TextView)view.findViewById(R.id.roster_unreadmsg_cnt);
            holder.nickname = (TextView)view.findViewById(R.id.roster_nickname);
            holder.signature = (TextView)view.findViewById(R.id.roster_signmsg);
            holder.sex = (ImageView)view.findViewById(R.id.chat_roster_user_sex);
            view.setTag(holder);
        } else {
            view = viewCached;
            holder = (SectionedRosterHolder)view.getTag();
        }
        bindView(holder, i); // 设置调用函数
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Also refreshes the sections. Roster order is assumed to follow the sections, since only
        // the first hit of each is recorded.
        if (rosters != null) {
            int count = sectionLabels.length;
            sectionPositions = new int[count];

            Arrays.fill(sectionPositions, -1);

            {
                int i = 0;
                for (FriendRecord rosterRecord : rosters) { // 给好友分组
                    final int sectionIndex = getSectionIndex(rosterRecord.getSectionLetter());
                    if (sectionPositions[sectionIndex] == -1) { // 记录每个分组第一个好友的位置
                        sectionPositions[sectionIndex] = i;
                    }
                    i++;
                }
            }

            // 空分组沿用前一个分组的位置
            int lastIndex = -1;
            // Empty sections take the previous section's start. Leading empty sections stay -1;
            // for example, with no "#" names, entry 0 is -1.
            for (int i = 0; i < count; i++) {
                if (sectionPositions[i] == -1) {
                    sectionPositions[i] = lastIndex;
                }
                lastIndex = sectionPositions[i];
            }

            super.notifyDataSetChanged();
        }
    }

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView headerTextView;
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.vehiclebrandheaderitem, null);
            headerTextView = (TextView)view.findViewById(R.id.headtext);
            view.setTag(headerTextView);
        } else {
            view = convertView;
            headerTextView = (TextView)view.getTag();
        }
        headerTextView.setText(getRoster(position).getSectionLetter());
        return view;
	}
}
