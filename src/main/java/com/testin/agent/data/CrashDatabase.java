/*
 * Wraps one SQLite table of pending reports, each with an auto-increment id, its action, its data
 * as JSON text and a failure count. Every method does one statement and closes the helper in
 * finally, so no connection stays open between calls. loadPending remembers the id it returned in
 * pendingId, which the success and failure calls use when given a negative id, so those calls must
 * follow a load.
 */
package com.testin.agent.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.testin.agent.model.ReportMessage;

import org.json.JSONObject;

/**
 * Crash reports kept on the device until they can be sent. loadPending gives the oldest one; an id
 * of -1 in onUploadSuccess/onUploadFailure means that record. Errors are swallowed: this runs
 * while the process is crashing.
 */
public class CrashDatabase extends SQLiteOpenHelper {

	private static final String DB_NAME = "testin_crash.db";
	private static final String TABLE = "pending";

	/**
	 * An empty or failed load does not reset it, so a negative id afterwards still names the last
	 * record loaded.
	 */
	private long pendingId = -1;

	public CrashDatabase(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// failures starts at 0 for each row and onUploadFailure adds one per refusal.
		db.execSQL("CREATE TABLE " + TABLE
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT, action TEXT, data TEXT, failures INTEGER DEFAULT 0)");
	}

	/**
	 * Version 1 is the only schema, so there is nothing to migrate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void save(ReportMessage message) {
		try {
			ContentValues values = new ContentValues();
			values.put("action", message.getAction());
			// Data is stored as JSON text, or SQL NULL when the message has none; loadPending
			// turns both back.
			values.put("data", message.getData() == null ? null : message.getData().toString());
			getWritableDatabase().insert(TABLE, null, values);
		} catch (Exception e) {
		} finally {
			// Closing the helper releases the connection opened by getWritableDatabase.
			close();
		}
	}

	/** The oldest record kept, or null when there is none. */
	public ReportMessage loadPending() {
		Cursor c = null;
		try {
			// Ordered by id with limit 1; AUTOINCREMENT ids only grow, so the earliest record
			// still kept comes back.
			c = getReadableDatabase().query(TABLE, new String[] { "id", "action", "data" }, null, null, null, null,
					"id", "1");
			if (!c.moveToFirst()) {
				return null;
			}
			pendingId = c.getLong(0);
			ReportMessage message = new ReportMessage();
			message.setAction(c.getString(1));
			if (!c.isNull(2)) {
				message.setData(new JSONObject(c.getString(2)));
			}
			return message;
		} catch (Exception e) {
			// Unparsable JSON or a database error reads as no record.
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
			close();
		}
	}

	/** The record was accepted by the server: it is removed. */
	public void onUploadSuccess(long id) {
		try {
			// A negative id selects pendingId; while pendingId is still -1 the delete matches no
			// row.
			getWritableDatabase().delete(TABLE, "id = ?", new String[] { String.valueOf(id < 0 ? pendingId : id) });
		} catch (Exception e) {
		} finally {
			close();
		}
	}

	/** The record was refused: it is kept for the next report, with its failures counted. */
	public void onUploadFailure(long id) {
		try {
			// The row stays in the table, so the next loadPending returns it again while it is the
			// oldest.
			getWritableDatabase().execSQL("UPDATE " + TABLE + " SET failures = failures + 1 WHERE id = ?",
					new Object[] { id < 0 ? pendingId : id });
		} catch (Exception e) {
		} finally {
			close();
		}
	}
}
