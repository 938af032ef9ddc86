/*
 * Adapts the owner's schema callbacks to SQLiteOpenHelper. The name and version come from the
 * owner, and a new file runs the owner's create statements. A version change runs the drop
 * statements and then the create statements again, so existing rows are discarded rather than
 * migrated.
 */
package com.tordalia.app.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

@SuppressLint("NewApi")
class DatabaseOpenHelper extends SQLiteOpenHelper {
	
	final BaseDatabase owner;

	public DatabaseOpenHelper(BaseDatabase owner, Context context) {
		super(context, owner.getDatabaseName(), null, owner.getVersion());
		
		this.owner = owner;
	}
	
	/**
	 * All statements share one transaction. If one throws, the error is only logged,
	 * setTransactionSuccessful is skipped, and endTransaction rolls back every statement in the
	 * array. A null array does nothing.
	 */
	private void executeStatements(String statements[], SQLiteDatabase db) {
		if(statements != null) {
			db.beginTransaction();
			
			try {
				for(String statement : statements) {
					db.execSQL(statement);
				}
				
				db.setTransactionSuccessful();
			} catch (Exception error) {
				Log.e(owner.getTag(), error.getMessage(), error);
			} finally {
				db.endTransaction();
			}
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.w(owner.getTag(), "Create database '" + owner.getDatabaseName() + ", version:" + owner.getVersion());
		
		executeStatements(owner.getCreateSql(), db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(owner.getTag(), "Upgrading database '" + owner.getDatabaseName() + "' from version " + oldVersion + " to " + newVersion);
		
		/* 删除旧表 */
		executeStatements(owner.getDropSql(), db); 
		
		/* 重新创建表 */
		onCreate(db);
	}
}
