/*
 * Base for a SQLite store: a subclass supplies the name, version, create and drop statements and
 * log tag. open wraps this object in a DatabaseOpenHelper and keeps one writable connection in
 * database, and close releases it. Subclass query methods use database directly, so open must run
 * first.
 */
package com.tordalia.app.c;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class BaseDatabase{
	
	protected Activity activity = null;
	protected SQLiteDatabase database = null;	/* SQL */
	protected DatabaseOpenHelper helper = null;
	
	protected abstract String getDatabaseName();
	protected abstract int getVersion();
	protected abstract String[] getCreateSql();
	protected abstract String[] getDropSql();
	
	
	protected abstract String getTag();
	public void open(Activity caller) {
		
		Log.i(getTag(), "Open database '" + getDatabaseName() + "' with Activiy");
		
		// Only this overload records a caller, so manageCursor hands cursors to an activity only
		// after it; with the Context overload they are left unmanaged.
		activity = caller;
		helper   = new DatabaseOpenHelper(this, caller);
		
		database = helper.getWritableDatabase();
	}
	public void open(Context caller) {

		Log.i(getTag(), "Open database '" + getDatabaseName() + "' with Context");
		
		helper   = new DatabaseOpenHelper(this, caller);

		database = helper.getWritableDatabase();
	}
	public void close() {
		// Before any open call, helper is null and close does nothing.
		if(helper != null) {
			Log.i(getTag(), "Close database '" + getDatabaseName() + "'");
			helper.close();
			
			database.close();
		}
	}
	protected void manageCursor(Cursor cursor) {
		if(activity != null) {
			activity.startManagingCursor(cursor);
		}
	}
}
