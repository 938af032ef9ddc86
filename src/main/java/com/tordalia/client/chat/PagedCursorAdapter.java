/*
 * Adapts a window of one contact's chat messages to a list view. baseCursor supplies the total
 * message count and change notifications, while pageCursor is a separate provider query filtered
 * by jid and account username and bounded by offset; every adapter method reads pageCursor.
 * initialize opens a ten-row page, requery re-reads from offset to the end after changes, and
 * loadPreviousPage moves offset back ten rows to reveal older messages. Each page swap closes the
 * replaced cursor and notifies the list.
 */
package com.tordalia.client.chat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filterable;

import com.tordalia.client.data.AppSettings;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.ui.chat.ChatActivity;
import com.tordalia.client.ui.chat.ChatVoiceController;

public abstract class PagedCursorAdapter extends BaseAdapter implements Filterable {

    /**
     * Bit flags for initialize; the constructor passes exactly one, and auto-requery also forces
     * observer registration.
     */
    private static final int FLAG_AUTO_REQUERY = 1;
    private static final int FLAG_REGISTER_CONTENT_OBSERVER = 2;

    protected boolean autoRequery;
    protected ChatContentObserver contentObserver;
    protected DataSetObserver dataSetObserver;
    protected Cursor baseCursor;
    /**
     * False with no base cursor or after invalidation; getCount then returns 0 and getView throws.
     */
    protected boolean cursorValid;
    protected int idColumnIndex;
    protected Context context;
    protected String jid;
    /**
     * Number of oldest messages skipped before the page; loadPreviousPage lowers it by ten at a
     * time, never below zero.
     */
    protected int offset;
    private AppSettings account;
    protected Cursor pageCursor;

    /**
     * With autoRequery false, observers are still registered but requery returns without querying.
     */
    public PagedCursorAdapter(Context context, Cursor cursor, boolean autoRequery,
                              String contact, int offset) {
        initialize(context, cursor, autoRequery ? FLAG_AUTO_REQUERY : FLAG_REGISTER_CONTENT_OBSERVER,
                contact, offset);
    }

    public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

    /**
     * Re-reads the base cursor, then queries from offset to its new end so new messages join the
     * page. Example: 25 rows and offset 15 give limit 10 offset 15.
     */
    protected void requery() {
        if (autoRequery && baseCursor != null && !baseCursor.isClosed()) {
            cursorValid = baseCursor.requery();
            int mPlayStartaPosition = baseCursor.getCount() - offset;
            Cursor cursor = context.getContentResolver().query(ChatProvider.CONTENT_URI, ChatActivity.MESSAGE_COLUMNS,
                    "jid = ?  AND user = ? ",
                    new String[]{ jid, account.username },
                    "_id ASC limit " + mPlayStartaPosition + " offset " + offset);
            // Installs the new cursor before closing the old one, and the identity check avoids
            // closing the cursor just installed.
            Cursor oldPageCursor = pageCursor;
            pageCursor = cursor;
            if (oldPageCursor != null && oldPageCursor != cursor) {
                oldPageCursor.close();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Steps offset back by ten, or to zero when fewer remain, and shifts the playing voice
     * position by the same amount so it still marks the same message after older rows are
     * prepended. Example: offset 14, playing 3 becomes offset 4, playing 13; offset 6, playing 3
     * becomes offset 0, playing 9. The activity must be a ChatActivity whenever mCurrentPosition
     * is not -1.
     */
    public void loadPreviousPage(Activity activity, String jid, Handler handler, int currentPage,
                                 int mCurrentPosition) {
        Cursor cursor;
        int LeavingCount = offset;
        int showRow;
        if (LeavingCount >= 10) {
            LeavingCount = LeavingCount - 10;
            offset = LeavingCount;
            if (mCurrentPosition != -1) {
                ChatVoiceController.playingPosition = mCurrentPosition + 10;
                System.out.println("mCurrentPosition:" + ChatVoiceController.playingPosition);
                ((ChatActivity) activity).currentPage = ChatVoiceController.playingPosition;
            }
        } else {
            if (mCurrentPosition != -1) {
                ChatVoiceController.playingPosition = LeavingCount + mCurrentPosition;
                ((ChatActivity) activity).currentPage = ChatVoiceController.playingPosition;
                System.out.println("mCurrentPosition:" + ChatVoiceController.playingPosition);
            }
            LeavingCount = 0;
            offset = LeavingCount;
        }
        int allLeavingCount = baseCursor.getCount();
        // The page runs from the new offset to the end, so it grows rather than shifts; 30 rows
        // with offset 10 give limit 20.
        showRow = allLeavingCount - LeavingCount;
        System.out.println("Vincent:LeavingCount:   " + LeavingCount + "        showRow:    " + showRow
                + "    totalCount:    " + allLeavingCount);
        cursor = activity.getContentResolver().query(ChatProvider.CONTENT_URI, ChatActivity.MESSAGE_COLUMNS,
                "jid = ?  AND user = ? ", new String[]{ jid, account.username },
                "_id ASC limit " + showRow + " offset " + LeavingCount);
        Cursor oldPageCursor = pageCursor;
        pageCursor = cursor;
        if (oldPageCursor != null && oldPageCursor != cursor) {
            oldPageCursor.close();
        }
        notifyDataSetChanged();
        // Sends what=1 to the caller's handler after the list has been notified.
        handler.sendEmptyMessage(1);
    }

    /**
     * Stores the base cursor and contact, loads the first ten rows from offset and registers both
     * observers on the base cursor when the register flag is set. idColumnIndex is read from the
     * base cursor but used on pageCursor, so both must share column positions.
     */
    void initialize(Context context, Cursor c, int flags, String contact, int offset) {
        boolean cursorPresent = c != null;

        if ((flags & FLAG_AUTO_REQUERY) == FLAG_AUTO_REQUERY) {
            flags |= FLAG_REGISTER_CONTENT_OBSERVER;
            autoRequery = true;
        } else {
            autoRequery = false;
        }

        this.jid = contact;
        this.offset = offset;
        this.baseCursor = c;
        this.cursorValid = cursorPresent;
        this.context = context;
        this.idColumnIndex = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;
        // The account username from default preferences filters every page query together with the
        // jid.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        account = new AppSettings(preferences);
        Cursor cursor = context.getContentResolver().query(ChatProvider.CONTENT_URI, ChatActivity.MESSAGE_COLUMNS,
                "jid = ?  AND user = ? ", new String[]{ jid, account.username },
                "_id ASC limit 10 offset " + offset);
        pageCursor = cursor;

        if ((flags & FLAG_REGISTER_CONTENT_OBSERVER) == FLAG_REGISTER_CONTENT_OBSERVER) {
            this.contentObserver = new ChatContentObserver(this);
            this.dataSetObserver = new AdapterDataObserver(this);
        } else {
            this.contentObserver = null;
            this.dataSetObserver = null;
        }

        // With a null base cursor nothing is registered and cursorValid stays false, so the list
        // shows no rows.
        if (cursorPresent) {
            if (this.contentObserver != null) {
                c.registerContentObserver(this.contentObserver);
            }
            if (this.dataSetObserver != null) {
                c.registerDataSetObserver(this.dataSetObserver);
            }
        }
    }

    public abstract void bindView(View view, Context context, Cursor cursor);

    public Cursor getCursor() {
        return pageCursor;
    }

    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return newView(context, pageCursor, parent);
    }

    /** @see android.widget.ListAdapter#getCount() */
    @Override
    public int getCount() {
        // Counts only the current page, not the base cursor.
        if (cursorValid && pageCursor != null) {
            return pageCursor.getCount();
        } else {
            return 0;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (cursorValid) {
            pageCursor.moveToPosition(position);
            View v;
            if (convertView == null) {
                v = newDropDownView(context, pageCursor, parent);
            } else {
                v = convertView;
            }
            bindView(v, context, pageCursor);
            return v;
        } else {
            return null;
        }
    }

    /** @see android.widget.ListAdapter#getItem(int) */
    @Override
    public Object getItem(int position) {
        if (cursorValid && pageCursor != null) {
            // Returns the page cursor itself at that row; a later move changes what the returned
            // object reads.
            pageCursor.moveToPosition(position);
            return pageCursor;
        } else {
            return null;
        }
    }

    /** @see android.widget.ListAdapter#getItemId(int) */
    @Override
    public long getItemId(int position) {
        if (cursorValid && pageCursor != null) {
            if (pageCursor.moveToPosition(position)) {
                return pageCursor.getLong(idColumnIndex);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /** @see android.widget.ListAdapter#hasStableIds() */
    @Override
    public boolean hasStableIds() {
        // Ids are message _id values, so they stay the same across page reloads.
        return true;
    }

    /** @see android.widget.ListAdapter#getView(int, View, ViewGroup) */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getCount returns 0 while invalid, so the list should not reach this.
        if (!cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!pageCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }

        View v;
        if (convertView == null) {
            v = newView(context, pageCursor, parent);
        } else {
            v = convertView;
        }
        bindView(v, context, pageCursor);
        return v;
    }
}
