/*
 * open builds a version-1 helper and holds its writable database; getalldata then reads every
 * jomle row into a ContactSMS, and close releases the helper.
 */
package sms;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/** Reads every joke of data.db; the text goes into send, which sms.Alarm shows. */
public class dbhandler {
	private static final String DATABASE_NAME = "data.db";
	private final Context context;
	private SQLiteOpenHelper helper;
	private SQLiteDatabase database;

	public dbhandler(Context context) {
		this.context = context;
	}

	public dbhandler open() {
		// Both callbacks are empty, so nothing is created here: the jomle table must already exist
		// in data.db.
		helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// Must run before getalldata or close, which use the fields set here.
		database = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		helper.close();
	}

	public List<ContactSMS> getalldata() {
		List<ContactSMS> list = new ArrayList<ContactSMS>();
		Cursor cursor = database.rawQuery("SELECT id, text, tag FROM jomle", null);
		while (cursor.moveToNext()) {
			ContactSMS contact = new ContactSMS();
			contact.setId(cursor.getInt(0));
			contact.setName(cursor.getString(1));
			// Column 1, the text, goes into both name and send.
			contact.setSend(cursor.getString(1));
			contact.setTag(cursor.getInt(2));
			list.add(contact);
		}
		cursor.close();
		return list;
	}
}
