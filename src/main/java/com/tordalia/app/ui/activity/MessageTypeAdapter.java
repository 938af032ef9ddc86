package com.tordalia.app.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.apai.xfinder4personal.zryf.R;

/**
 * Lists the reminder categories kept in MessageTypeActivity's static remindItems list, reading
 * count and items from that shared list on every call. Each row works in one of two modes chosen
 * by activity.hasChanged: a toggle for editing the category's switch, or an indicator area with an
 * unread badge. Toggle changes are written back into the MessageType by MessageTypeCheckListener,
 * which finds the item through the position stored in the toggle's tag.
 */
public class MessageTypeAdapter extends BaseAdapter {
    final MessageTypeActivity activity;

    public MessageTypeAdapter(MessageTypeActivity messagetypeactivity) {
        super();
        activity = messagetypeactivity;
    }

    public MessageType getMessageType(int position) {
        return MessageTypeActivity.remindItems.get(position);
    }

    @Override
    public int getCount() {
        return MessageTypeActivity.remindItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessageType(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MessageTypeViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.messagetypeitem, null);
            holder = new MessageTypeViewHolder(activity);
            holder.icon = (ImageView) view.findViewById(R.id.imageicon);
            holder.titleView = (TextView) view.findViewById(R.id.msgtype_title);
            holder.countButton = (Button) view.findViewById(R.id.msgtype_num);
            holder.indicatorLayout = view.findViewById(R.id.indicatorlayout);
            holder.toggle = (ToggleButton) view.findViewById(R.id.my_toogle);
            // The listener is attached once per inflated row and stays with the recycled toggle,
            // so it has to find its item from the tag rather than from a captured position.
            holder.toggle.setOnCheckedChangeListener(new MessageTypeCheckListener(this));
            view.setTag(holder);
        } else {
            holder = (MessageTypeViewHolder) view.getTag();
        }
        MessageType messageType = getMessageType(position);
        // In edit mode the indicator area is hidden and the toggle shown; otherwise the reverse,
        // and the badge appears only for a positive unread count.
        if (activity.hasChanged) {
            holder.indicatorLayout.setVisibility(View.GONE);
            holder.toggle.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorLayout.setVisibility(View.VISIBLE);
            holder.toggle.setVisibility(View.GONE);
            if (messageType.unreadCount > 0) {
                holder.countButton.setVisibility(View.VISIBLE);
                // Counts above 99 are capped, e.g. 150 shows "99+" while 42 shows "42".
                String countText = messageType.unreadCount > 99 ? "99+" : "" + messageType.unreadCount;
                holder.countButton.setText(countText);
            } else {
                holder.countButton.setVisibility(View.INVISIBLE);
            }
        }
        holder.icon.setImageResource(messageType.iconResId);
        // Uses the resource id, not the title string field.
        holder.titleView.setText(messageType.titleResId);
        boolean switchState = "1".equals(messageType.switchState);
        // The tag must be set before setChecked, because setChecked can fire the attached
        // listener, which reads the tag; that listener then writes back the same state that was
        // just shown.
        holder.toggle.setTag(Integer.valueOf(position));
        holder.toggle.setChecked(switchState);
        return view;
    }
    
}
