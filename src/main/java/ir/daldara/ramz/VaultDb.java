/*
 * Keeps vault entries in an SQLite table named entry, created the first time ramz.db is opened.
 * The vault password is stored separately, as a string in a private SharedPreferences file.
 * getPassword returns null until setPassword is first called, and callers use that to detect a
 * first run. entries returns a cursor sorted by service that the caller must close; save and
 * delete change rows by _id.
 */
package ir.daldara.ramz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The vault's entries (service, user, pass) and its password, in the app's own storage. */
public class VaultDb extends SQLiteOpenHelper {
	static final String PREFS = "ramz_vault", KEY_PASSWORD = "password";
	private final Context context;

	public VaultDb(Context context) {
		super(context, "ramz.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, service TEXT, user TEXT, pass TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	String getPassword() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PASSWORD, null);
	}

	void setPassword(String password) {
		// commit writes synchronously, so a getPassword call right after it sees the new value.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PASSWORD, password).commit();
	}

	Cursor entries() {
		// _id comes first so that cursor adapters can use it; service, user and pass follow as
		// columns 1 to 3.
		return getReadableDatabase().rawQuery("SELECT _id, service, user, pass FROM entry ORDER BY service", null);
	}

	/** Adds the entry when id is 0, else changes it. */
	void save(long id, String service, String user, String pass) {
		ContentValues v = new ContentValues();
		v.put("service", service);
		v.put("user", user);
		v.put("pass", pass);
		// insert lets AUTOINCREMENT assign the new _id, which starts at 1, so id 0 is free to mean
		// "new entry".
		if (id == 0) getWritableDatabase().insert("entry", null, v);
		else getWritableDatabase().update("entry", v, "_id=?", new String[] { String.valueOf(id) });
	}

	void delete(long id) {
		getWritableDatabase().delete("entry", "_id=?", new String[] { String.valueOf(id) });
	}
}
