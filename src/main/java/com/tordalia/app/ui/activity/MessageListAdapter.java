/*
 * Backs a message ListView with an ArrayList of message items held by the adapter, showing each
 * item's text and time in one row. Rows are inflated once and then recycled, with a
 * MessageViewHolder kept in the row's tag so later calls skip the view lookups.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.MsgListPageBean;

import java.util.ArrayList;

class MessageListAdapter extends BaseAdapter {

    final MessageListActivity activity;
    LayoutInflater inflater;
    ArrayList<MsgListPageBean.MsgItem> messages = new ArrayList<MsgListPageBean.MsgItem>();

    public MessageListAdapter(MessageListActivity messageListActivity, Context context) {
        this.activity = messageListActivity;
        inflater = LayoutInflater.from(context);
    }

    public MsgListPageBean.MsgItem getMessage(int position) {
        return messages.get(position);
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers can add or clear items and
     * then call notifyDataSetChanged to refresh the list.
     */
    public ArrayList<MsgListPageBean.MsgItem> getMessages() {
        return messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder built and tagged; otherwise the holder is read back from the tag.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.messagelistitem, null);
            holder = new MessageViewHolder(activity);
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_detail);
            holder.timeView = (TextView) convertView.findViewById(R.id.localtime);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MsgListPageBean.MsgItem message = messages.get(position);
        holder.contentView.setText(message.msg);
        holder.timeView.setText(message.time);
        return convertView;
    }

}
