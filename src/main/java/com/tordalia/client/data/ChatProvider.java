/*
 * Content provider over one SQLite file that holds a chats table and a roster table. The table
 * field picks which one an instance serves, and RosterProvider reuses all of this with roster. A
 * URI with more than one path segment names a single row by _id, which is added to the selection
 * and to its arguments. Every write notifies the URI, and queries register for it, so loaders and
 * observers reload. When key is set, insert updates the row that matches both key columns instead
 * of adding a duplicate.
 */
package com.tordalia.client.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Chat messages of every account (column user), in SQLite. content://…/chats/ID addresses one row.
 */
public class ChatProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://com.apai.xfinder4personal.provider.Chats/chats");
	private SQLiteOpenHelper helper;
	/** The table and, for an upsert, the columns that identify a row. */
	String table = "chats";
	/**
	 * Null means plain inserts; otherwise it holds exactly two column names.
	 */
	String[] key;

	@Override
	public boolean onCreate() {
		helper = new DbHelper(getContext());
		return true;
	}

	/**
	 * For example, chats/7 with selection "read = 0" gives "(read = 0) AND _id = ?", and without a
	 * selection just "_id = ?".
	 */
	private String where(Uri uri, String selection) {
		return isRow(uri) ? (selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?") : selection;
	}

	private String[] args(Uri uri, String[] args) {
		if (!isRow(uri))
			return args;
		// The row id always goes last, to match the _id placeholder that where puts last.
		String[] a = new String[args == null ? 1 : args.length + 1];
		if (args != null)
			System.arraycopy(args, 0, a, 0, args.length);
		// For example, args {"u"} for chats/7 become {"u", "7"}.
		a[a.length - 1] = uri.getLastPathSegment();
		return a;
	}

	private boolean isRow(Uri uri) {
		// "chats" has one segment and means the whole table; "chats/7" has two and means one row.
		return uri.getPathSegments().size() > 1;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor c = helper.getReadableDatabase().query(table, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
		// Lets the cursor's observers hear notifyChange calls for this URI.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = helper.getWritableDatabase();
		long id = -1;
		if (key != null) {
			// values must hold both key columns as strings for this lookup.
			String[] a = { values.getAsString(key[0]), values.getAsString(key[1]) };
			Cursor c = db.query(table, new String[] { "_id" }, key[0] + " = ? AND " + key[1] + " = ?", a, null, null, null);
			if (c.moveToFirst()) {
				id = c.getLong(0);
				// An existing row is updated in place and keeps its _id, so the URI returned below
				// names it.
				db.update(table, values, "_id = ?", new String[] { String.valueOf(id) });
			}
			c.close();
		}
		// Without a key match a new row goes in; SQLiteDatabase.insert gives -1 on failure, and
		// that -1 then ends the returned URI.
		if (id < 0)
			id = db.insert(table, null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int n = helper.getWritableDatabase().update(table, values, where(uri, selection), args(uri, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int n = helper.getWritableDatabase().delete(table, where(uri, selection), args(uri, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	static class DbHelper extends SQLiteOpenHelper {
		DbHelper(Context context) {
			super(context, "chat.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// One database file carries both tables, so the chats and roster providers share it.
			db.execSQL("CREATE TABLE IF NOT EXISTS chats (_id INTEGER PRIMARY KEY AUTOINCREMENT, date INTEGER, from_me INTEGER, jid TEXT, message TEXT, read INTEGER DEFAULT 0, msgtype INTEGER DEFAULT 0, filepath TEXT, fileprogress INTEGER DEFAULT 100, pid TEXT, extrajson TEXT, extra1 TEXT, user TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS roster (_id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT, jid TEXT, alias TEXT, status_mode INTEGER DEFAULT 0, status_message TEXT, card TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
