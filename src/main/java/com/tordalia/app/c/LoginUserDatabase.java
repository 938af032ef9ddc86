/*
 * Keeps saved login accounts in one table matched by a case-insensitive user name. saveUser
 * inserts or updates a row stamped with the current time, getUsers lists name and password pairs
 * newest first, and deleteUser removes a name. Every method relies on open having run on the base
 * class.
 */
package com.tordalia.app.c;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class LoginUserDatabase extends BaseDatabase {

	@Override
	protected String getTag() {
		return "loginuserDbtag";
	}

	/** 保存登录用户名,密码 */
	public void saveUser(AccountEntry entry) {
		if(entry != null) {
			// The lookup and the insert or update run in one transaction, so the existence check
			// and its write commit together. On an exception the transaction ends unmarked and is
			// rolled back.
			database.beginTransaction();
			Cursor cursor = null;
			try {
				// The username column is COLLATE NOCASE, so a search for "Bob" finds a row saved
				// as "bob", and that row is updated instead of a second one being inserted.
				cursor = database.query("loginusertable", new String[]{"_id"}, " username=?", new String[] { entry.getName()}, null, null, null);
				manageCursor(cursor);
				
				ContentValues values = new ContentValues();
				values.put("username", entry.getName());
				values.put("password", entry.getPassword());
				values.put("logintime", System.currentTimeMillis());
				values.put("activeuser", 0);
				if(cursor.moveToFirst()) {
					database.update("loginusertable", values, " username=?", new String[] { entry.getName() });
				} else{
					database.insert("loginusertable", null, values);
				}
				
				database.setTransactionSuccessful();
			} catch (Exception error) {
				error.printStackTrace();
			} finally {
				if(cursor != null) {
					cursor.close();
				}
			}
			database.endTransaction();
		}
	}
	
	public void deleteUser(String username){
		if(database.isOpen()) {
			try {
				database.beginTransaction();
				database.delete("loginusertable", " username=?", new String[] { username });
				database.setTransactionSuccessful();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			database.endTransaction();
		}
	}

	@Override
	protected String getDatabaseName() {
		return "loginuserdb";
	}

	@Override
	protected int getVersion() {
		// Raising this number makes DatabaseOpenHelper drop and recreate the table, losing every
		// saved user.
		return 200;
	}

	@Override
	protected String[] getCreateSql() {
		String sql = "create table if not exists loginusertable (_id Integer primary key AUTOINCREMENT, " +
				"username varchar COLLATE NOCASE," +
				"password varchar," +
				"logintime date," +
				"activeuser Integer)";
		return new String[]{
				sql
		};
	}

	@Override
	protected String[] getDropSql() {
		return new String[] { "Drop table if exists loginusertable" };
	}
	
	public ArrayList<AccountEntry> getUsers(){
		ArrayList<AccountEntry> array = new ArrayList<AccountEntry>();
		Cursor cursor = null;
		try {
			// logintime holds the milliseconds written by saveUser, so descending order puts the
			// most recently saved account first.
			cursor = database.query("loginusertable", new String[] { "username", "password"}, null, null, null, null, "logintime desc");
			manageCursor(cursor);
			while (cursor.moveToNext()) {
				String username =cursor.getString(cursor.getColumnIndex("username"));
				String password = cursor.getString(cursor.getColumnIndex("password"));
				AccountEntry entry = new AccountEntry(username, password);
				array.add(entry);
			}
		} catch (Exception error) {
			error.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return array;
	}
	
}
