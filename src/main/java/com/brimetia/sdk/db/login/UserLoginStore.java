/*
 * Stores saved logins in the userlogin SQLite table and reads them back as UserInfo objects. One
 * store is shared through getInstance. Each method opens a database from a helper, runs one query
 * or statement, and then closes it. Usernames are passed as bound parameters, so any string is
 * matched literally. Rows are read in table order, and the methods treat the last row as the
 * newest login.
 */
package com.brimetia.sdk.db.login;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brimetia.sdk.db.UserLoginDbHelper;
import com.brimetia.sdk.domain.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserLoginStore {

	private UserLoginDbHelper dbHelper = null;

	/**
	 * Created lazily on first use, and the context from that first call is the one kept.
	 */
	private static UserLoginStore instance;

	private Context context;

	private UserLoginStore(Context context) {
		this.context = context;
		dbHelper = new UserLoginDbHelper(context, "userlogin.db", null, 1);
	}

	// 单例
	public static UserLoginStore getInstance(Context context) {
		// Later calls ignore their context argument and get back the first store.
		if (instance == null) {
			instance = new UserLoginStore(context);
		}
		return instance;
	}

	public List<UserInfo> getAllUsers() {
		// Stays null if the database does not open, so a caller can get null rather than an empty
		// list.
		List<UserInfo> usermodel = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from userlogin", null);
			usermodel = new ArrayList<UserInfo>();
			UserInfo user = null;
			// This loop runs at most once. It reads the last row, if there is one, and then
			// breaks. An exception from the cursor also ends it.
			while (true) {
				try {
					if (cursor.moveToLast()) {
						user = new UserInfo();
						String username = cursor.getString(cursor.getColumnIndex("username"));
						String password = cursor.getString(cursor.getColumnIndex("password"));
						user.loginName = username;
						user.password = password;
						usermodel.add(user);
					} else {
					}
				} catch (Exception e) {
					break;
				}
				break;
			}
			// Walks back from the last row, so the list comes out newest first; rows a, b, c give
			// c, b, a. On an empty table moveToLast is false and moveToPrevious is false, so the
			// list is empty.
			while (cursor.moveToPrevious()) {
				user = new UserInfo();
				String username = cursor.getString(cursor.getColumnIndex("username"));
				String password = cursor.getString(cursor.getColumnIndex("password"));
				user.loginName = username;
				user.password = password;
				usermodel.add(user);
			}
			cursor.close();
		}
		db.close();
		return usermodel;
	}

	public void addUser(String username, String password) {
		// Opens the database through a new helper on the same file and version, not through
		// dbHelper.
		SQLiteDatabase db = new UserLoginDbHelper(context, "userlogin.db", null, 1).getWritableDatabase();
		if (db.isOpen()) {
			// No duplicate check happens here; ResetPasswordTask calls hasUser and deleteUser
			// before adding.
			db.execSQL("insert into userlogin(username,password) values(?,?)", new Object[] { username, password });
		}
		db.close();
	}

	public boolean hasUser(String username) {
		boolean flag = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from userlogin where username=?", new String[] { username });
			// Any matching row, even one among several duplicates, makes the result true.
			if (cursor.moveToNext()) {
				flag = true;
			}
			cursor.close();
		}
		db.close();
		return flag;
	}

	public UserInfo getLastUser() {
		// Always returns a UserInfo; with no rows, its loginName and password keep their default
		// values.
		UserInfo user = new UserInfo();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from  userlogin", null);
			if (cursor.moveToLast()) {
				String username = cursor.getString(cursor.getColumnIndex("username"));
				String password = cursor.getString(cursor.getColumnIndex("password"));
				user.loginName = username;
				user.password = password;

			}
			cursor.close();
		}
		db.close();
		return user;
	}

	public void deleteUser(String username) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			// Removes every row with this username, including any duplicates.
			db.execSQL("delete from userlogin where username=?", new String[] { username });
		}
		db.close();
	}

	public void updatePassword(String username, String password) {
		SQLiteDatabase db = new UserLoginDbHelper(context, "userlogin.db", null, 1).getWritableDatabase();
		if (db.isOpen()) {
			ContentValues values = new ContentValues();
			// SQLite column names are not case sensitive, so PASSWORD refers to the password
			// column.
			values.put("PASSWORD", password);
			// Updates every row stored under the username, and none if the username is not stored.
			db.update("userlogin", values, "username=?", new String[] { username });
			db.close();
		}
	}
}
