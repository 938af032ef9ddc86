/*
 * Adapts the chat message cursor into list rows. It picks one of ten layouts per row from the
 * from_me and msgtype columns, reads each row into a MessageInfo, and fills it as text, picture,
 * voice or location, with a timestamp and avatar. Voice rows show a cached duration or probe the
 * audio file for one, and animate the row whose index matches the static playingPosition. Binding
 * an incoming unread row marks it read through the chats content provider.
 */
package com.tordalia.client.ui.chat;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.AvatarBitmapProcessor;
import com.tordalia.app.util.StringUtils;
import com.tordalia.client.chat.PagedCursorAdapter;
import com.tordalia.client.data.DataManager;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.client.iqprovider.Card;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The context passed in must be a ChatActivity, because the constructor casts it for inflating
 * layouts and reaching the content resolver.
 */
@SuppressLint("SimpleDateFormat")
public class ChatVoiceController extends PagedCursorAdapter {
    private Context context3;
    private String jid2;
    private Card friendCard;
    private Card myCard;
    private Handler handler;
    private ChatActivity activity;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    private com.nostra13.universalimageloader.core.DisplayImageOptions userIconOptions;
    /**
     * Cursor row whose voice icon shows the running animation; every adapter instance shares it,
     * and item clicks set it before refreshing the list.
     */
    public static int playingPosition;

    public ChatVoiceController(Context context, Cursor c, String jid, int type, Handler handler) {
        super(context, c, true, jid, type);
        // Publishes the newest adapter through the static instance field, so a later construction
        // replaces the earlier one.
        instance = this;
        this.context3 = context;
        this.activity = (ChatActivity) context;
        this.jid2 = jid;
        this.handler = handler;

        // Message pictures are cached in memory and on disc and drawn with corners rounded by a
        // radius of 20 pixels.
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();
        // Avatars show the default user image while loading and also when the URI is null or
        // empty, which bindView relies on when a card has no album.
        userIconOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_chat_userimg_d).showImageForEmptyUri(R.drawable.cxz_chat_userimg_d)
                .cacheInMemory().cacheOnDisc().displayer(new AvatarBitmapProcessor()).build();

        // Both cards are looked up once here, so a later change to either profile shows only in a
        // new adapter.
        friendCard = findCard(jid2);
        myCard = DataManager.getInstance().getCard(context3);
    }

    public static ChatVoiceController instance = null;

    /**
     * Maps a row to a view type between 1 and 10: rows with from_me equal to 1 get 5 to 8 or 10,
     * and other rows get 1 to 4 or 9. For example from_me 0 with msgtype 2 gives 3, and an unknown
     * msgtype falls back to 5 or 1.
     */
    private int getViewType(Cursor c) {
        boolean fromme = c.getInt(c.getColumnIndex("from_me")) == 1;
        int msgType = c.getInt(c.getColumnIndex("msgtype"));
        if (fromme) {
            if (msgType == 1) {
                return 6; // IMAGE_FROM
            } else if (msgType == 2) {
                return 7; // VOICE_FROM
            } else if (msgType == 3) {
                return 8; // LOCATION_FROM
            } else if (msgType == 4) {
                return 10; // LOCATION_FROM
            } else {
                return 5; // MESSAGE_FROM
            }
        } else {
            if (msgType == 1) {
                return 2; // IMAGE_TO
            } else if (msgType == 2) {
                return 3; // VOICE_TO
            } else if (msgType == 3) {
                return 4; // LOCATION_TO
            } else if (msgType == 4) {
                return 9; // LOCATION_TO
            } else {
                return 1; // MESSAGE_TO
            }
        }
    }

    /**
     * Formats epoch milliseconds as a two-digit year, month and day followed by 24-hour hours and
     * minutes; a new formatter is built per call.
     */
    private String formatDate(long longDate) {
        SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm");
        String sysDate = df.format(new Date(longDate));
        return sysDate;
    }

    /**
     * Sets read to 1 on the single chats row addressed by appending sid to the provider URI.
     */
    private void markRead(int sid) {
        Uri uri = Uri.parse("content://com.apai.xfinder4personal.provider.Chats/chats/" + sid);
        ContentValues args = new ContentValues();
        args.put("read", 1);
        activity.getContentResolver().update(uri, args, null, null);
    }

    /**
     * Writes totalTime into the row's extra1 column, the same column showVoiceDuration reads first
     * as a cached duration.
     */
    void setExtra1(int id, int totalTime) {
        Uri uri = Uri.parse("content://com.apai.xfinder4personal.provider.Chats/chats/" + id);
        ContentValues args = new ContentValues();
        args.put("extra1", totalTime);
        activity.getContentResolver().update(uri, args, null, null);
    }

    /**
     * Shows the voice length from extra1 when it parses to a positive number, for example "12" is
     * shown followed by a double quote; otherwise it prepares a MediaPlayer on the file and leaves
     * the result to VoicePlayPreparedListener.
     */
    private void showVoiceDuration(MessageInfo msg, TextView timeView, String url) {
        int localDur = 0;
        try {
            // A null or non-numeric extra1 throws NumberFormatException, which is logged and falls
            // through to probing the audio.
            localDur = Integer.parseInt(msg.extra1);
            if (localDur > 0) {
                timeView.setText(msg.extra1 + "\"");
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Each call without a cached duration creates a fresh player; every failure path below
        // releases it so it is not leaked.
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Returning true marks the error as handled after releasing the player.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            try {
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new VoicePlayPreparedListener(this, mediaPlayer, msg, timeView));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mediaPlayer.release();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mediaPlayer.release();
        } catch (SecurityException e) {
            e.printStackTrace();
            mediaPlayer.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            mediaPlayer.release();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    /**
     * Looks up every view any row layout might contain; ids absent from the inflated layout leave
     * their holder fields null, and only the bind step matching the row's type uses them.
     */
    private void bindViews(ChatViewHolder holder, View convertView) {
        holder.userIcon = (ImageView) convertView.findViewById(R.id.chat_user_icon);
        holder.timeText = (TextView) convertView.findViewById(R.id.chatting_time_tv);
        holder.messageText = (TextView) convertView.findViewById(R.id.chatting_msg_tx);
        holder.picProgress = (ProgressBar) convertView.findViewById(R.id.chatting_pic_pb);
        holder.picFail = (ImageView) convertView.findViewById(R.id.chatting_pic_fail);
        holder.picImage = (ImageView) convertView.findViewById(R.id.chatting_pic_im);
        holder.voiceImage = (ImageView) convertView.findViewById(R.id.chatting_voice_im);
        holder.voiceTimeText = (TextView) convertView.findViewById(R.id.chatting_voice_time);
        holder.locationText = (TextView) convertView.findViewById(R.id.chatting_location_tx);
    }

    private void bindText(ChatViewHolder holder, MessageInfo messageInfo) {
        holder.messageText.setText(StringUtils.parseEmojiText(context3, messageInfo.message));
    }

    /**
     * Hides the timestamp when the previous row is less than two minutes (120000 ms) older; for
     * example rows 90 seconds apart share one visible time, while the first row always shows its
     * time.
     */
    private void bindTime(ChatViewHolder holder, MessageInfo messageInfo, Cursor cursor) {
        boolean showTime = true;
        // Moving the cursor to the previous row comes after readMessage has captured this row's
        // values, so the rest of bindView reads from messageInfo instead of the cursor.
        if (cursor.moveToPrevious()) {
            long prevTime = cursor.getLong(cursor.getColumnIndex("date"));
            long timeDiff = messageInfo.date - prevTime;
            if (timeDiff < 1000 * 60 * 2) {
                showTime = false;
            }
        }

        if (showTime) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(messageInfo.timeText);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
    }

    /**
     * Copies every column the row renderers and click handlers need into one MessageInfo,
     * including the preformatted time text.
     */
    private MessageInfo readMessage(Cursor cursor) {
        MessageInfo messageInfo = new MessageInfo(this);
        messageInfo.msgType = cursor.getInt(cursor.getColumnIndex("msgtype"));
        messageInfo.filePath = cursor.getString(cursor.getColumnIndex("filepath"));
        messageInfo.id = cursor.getInt(cursor.getColumnIndex("_id"));
        messageInfo.read = cursor.getInt(cursor.getColumnIndex("read"));
        messageInfo.date = cursor.getLong(cursor.getColumnIndex("date"));
        messageInfo.timeText = formatDate(messageInfo.date);
        messageInfo.fromMe = cursor.getInt(cursor.getColumnIndex("from_me")) == 1;
        messageInfo.message = cursor.getString(cursor.getColumnIndex("message"));
        messageInfo.jid = cursor.getString(cursor.getColumnIndex("jid"));
        messageInfo.fileProgress = cursor.getInt(cursor.getColumnIndex("fileprogress"));
        messageInfo.extraJson = cursor.getString(cursor.getColumnIndex("extrajson"));
        messageInfo.extra1 = cursor.getString(cursor.getColumnIndex("extra1"));
        return messageInfo;
    }

    /**
     * fileProgress acts as a transfer state: below 0 shows the failure icon, 0 to 99 shows the
     * progress bar, and 100 or more hides both.
     */
    private void updateSendStatus(ChatViewHolder holder, MessageInfo messageInfo) {
        if (messageInfo.fileProgress < 0) {
            holder.picFail.setVisibility(View.VISIBLE);
            holder.picProgress.setVisibility(View.GONE);
        } else if (messageInfo.fileProgress >= 0 && messageInfo.fileProgress < 100) {
            holder.picFail.setVisibility(View.GONE);
            holder.picProgress.setVisibility(View.VISIBLE);
        } else {
            holder.picFail.setVisibility(View.GONE);
            holder.picProgress.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null filePath shows a placeholder image instead of loading anything.
     */
    private void bindPicture(ChatViewHolder holder, MessageInfo messageInfo) {
        updateSendStatus(holder, messageInfo);
        if (TextUtils.isEmpty(messageInfo.filePath)) {
            holder.picImage.setImageResource(R.drawable.appshareimage_icon);
        } else {
            if (messageInfo.filePath.startsWith("http"))
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(messageInfo.filePath, holder.picImage, imageOptions);
            else
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + messageInfo.filePath, holder.picImage, imageOptions);
        }
    }

    /**
     * Runs the voice animation only on the row at playingPosition; every other voice row gets the
     * static play icon, which stops a recycled view from carrying an old animation.
     */
    private void bindVoice(ChatViewHolder holder, MessageInfo messageInfo, int position) {
        updateSendStatus(holder, messageInfo);
        showVoiceDuration(messageInfo, holder.voiceTimeText, messageInfo.filePath);

        if (position == playingPosition) {
            holder.voiceImage.setBackgroundResource(R.anim.chat_voice);
            AnimationDrawable recordAnimation = (AnimationDrawable) holder.voiceImage.getBackground();
            recordAnimation.start();
        } else {
            holder.voiceImage.setBackgroundResource(R.drawable.ic_chat_audio_play);
        }
    }

    /**
     * Inflates the layout for the row's view type without a parent and stores a filled
     * ChatViewHolder as the view's tag, which bindView reads back.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View convertView = null;
        int type = getViewType(cursor);

        ChatViewHolder holder = new ChatViewHolder(this);
        switch (type) {

            case 1:// MESSAGE_TO:
                convertView = LayoutInflater.from(activity).inflate(R.layout.chat_item_msg_to, null);
                break;
            case 2:// IMAGE_TO:
                convertView = LayoutInflater.from(activity).inflate(R.layout.chat_item_pic_to, null);
                break;
            case 3:// VOICE_TO
                convertView = LayoutInflater.from(activity).inflate(R.layout.chat_item_voice_to, null);
                break;
            case 4:// LOCATION_TO:
                convertView = LayoutInflater.from(activity).inflate(R.layout.chat_item_location_to, null);
                break;
            case 5:// MESSAGE_FROM:
                convertView = LayoutInflater.from(activity).inflate(R.layout.chat_item_msg_from, null);
                break;
            case 6:// IMAGE_FROM:
                convertView = LayoutInflater.from(activity).inflate(R.layout.chat_item_pic_from, null);
                break;
            case 7:// VOICE_FROM:
                convertView = LayoutInflater.from(activity).inflate(R.layout.chat_item_voice_from, null);
                break;
            case 8:// LOCATION_FROM:
                convertView = LayoutInflater.from(activity).inflate(R.layout.chat_item_location_from, null);
                break;
            // Types 9 and 10 reuse the location layouts and differ only in how bindView fills
            // them.
            case 9:
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.chat_item_location_to, null);
                break;
            case 10:
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.chat_item_location_from, null);
                break;
            default:
                break;
        }
        bindViews(holder, convertView);
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Prefers the card kept with a friend entry and falls back to CardStore when no friend entry
     * exists for the jid; the result can still be null.
     */
    public Card findCard(String jid2) {
        Card myCard = null;
        FriendRecord icardrecord = new FriendStore(context3).findEntry(jid2);
        if (icardrecord != null)
            myCard = icardrecord.getCard();
        else
            myCard = new CardStore(context3).getCard(jid2);
        return myCard;
    }

    /**
     * Posts message 0x2 to the activity's handler before the base requery runs.
     */
    @Override
    protected void requery() {
        handler.sendEmptyMessage(0x2);
        super.requery();
    }

    /**
     * Binds a row in a fixed order: read the row, set the time, fill the type-specific views, load
     * the avatar, then mark incoming unread rows as read.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The position is taken before bindTime moves the cursor, so bindVoice compares the true
        // row index with playingPosition.
        int pos = cursor.getPosition();
        int type = getViewType(cursor);
        ChatViewHolder holder = (ChatViewHolder) view.getTag();

        MessageInfo messageInfo = readMessage(cursor);
        bindTime(holder, messageInfo, cursor);

        switch (type) {
            case 1:// MESSAGE_TO:
            case 5:// MESSAGE_FROM:
                bindText(holder, messageInfo);
                break;

            case 2:// IMAGE_TO:
            case 6:// IMAGE_FROM:
                bindPicture(holder, messageInfo);
                break;

            case 3:// VOICE_TO
            case 7:// VOICE_FROM:
                bindVoice(holder, messageInfo, pos);
                break;

            case 4:// LOCATION_TO:
            case 8:// LOCATION_FROM:
                bindLocation(holder, messageInfo, pos);
                break;
            case 9:
                bindLocationBackground(holder, messageInfo, pos);
                break;
            case 10:
                bindLocationBackground(holder, messageInfo, pos);
                break;
            default:
                break;
        }

        // Rows with from_me set use the user's own card and others use the friend's card; the
        // first album thumbnail is the avatar.
        if (messageInfo.fromMe) {
            if (myCard != null && myCard.getAlbum() != null && myCard.getAlbum().size() > 0) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(myCard.getAlbum().get(0).thumbnail, holder.userIcon, userIconOptions);
            } else {
                // Passing a null URI makes the loader show the empty-URI default avatar set in
                // userIconOptions.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(null, holder.userIcon, userIconOptions);
            }
        } else {
            if (friendCard != null && friendCard.getAlbum() != null && friendCard.getAlbum().size() > 0) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(friendCard.getAlbum().get(0).thumbnail, holder.userIcon, userIconOptions);
            } else {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(null, holder.userIcon, userIconOptions);
            }
        }

        // Only rows from the other side with read equal to 0 trigger a provider update, so each
        // stays unread at most until its first bind.
        if (!messageInfo.fromMe && messageInfo.read == 0) {
            markRead(messageInfo.id);
        }
    }

    /**
     * Shows the stored address text; a null message leaves whatever text the view already held.
     */
    public void bindLocation(ChatViewHolder holder, MessageInfo messageInfo, int pos) {
        String address = messageInfo.message;
        if (address != null) {
            holder.locationText.setText(address);
        }

    }

    /**
     * Types 9 and 10 get only the map background, with no text set.
     */
    public void bindLocationBackground(ChatViewHolder holder, MessageInfo messageInfo, int pos) {
        holder.locationText.setBackgroundResource(R.drawable.cxz_chat_chat_img_map);
    }

    /**
     * Returns no filter, so the list does no text filtering.
     */
    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * View types run from 1 to 10, and the adapter framework requires each type to be below this
     * count, which 12 satisfies.
     */
    @Override
    public int getViewTypeCount() {
        return 12;
    }

    /**
     * Repositions the shared cursor to the requested row before reading it, so callers must not
     * rely on the cursor staying where it was.
     */
    @Override
    public int getItemViewType(int position) {
        Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        return getViewType(cursor);
    }
}
