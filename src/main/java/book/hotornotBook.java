/*
 * Reads and updates rows of one table in an existing SQLite file and turns each row into a
 * ContactBook. Callers must call open() before any query or update, because every method uses the
 * handle that open() assigns. They call close() afterwards to release the helper. Each read method
 * runs a query with a fixed or built WHERE clause, walks the cursor from the first row to the
 * last, maps each row through cursorToContactBook and returns the list. Each update method writes
 * one column of the row whose id matches. The helper creates no tables, so the table must already
 * exist in the database file.
 */
package book;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class hotornotBook {

	public static final String id = "id";
	/**
	 * Passed to the helper. Because onUpgrade is empty, raising this number changes no schema.
	 */
	private static final int DATABASE_VERSION = 1;
	public static String ProMODE = "profesional";

	private static final String DATABASE_TABLE = "jomle";
	private static final String DATABASE_NAME = "database.db";
	private final Context ourContext;
	/**
	 * Assigned only in open(). Every query and update dereferences it, so calling them before
	 * open() throws a NullPointerException.
	 */
	private SQLiteDatabase ourDatabase;
	private SQLiteAdapter ourHelper;
	SharedPreferences prefs;

	public hotornotBook(Context c) {
		this.ourContext = c;
	}

	public hotornotBook open() {
		this.ourHelper = new SQLiteAdapter(this.ourContext);
		this.ourDatabase = this.ourHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		this.ourHelper.close();
	}

	public List<ContactBook> getfevoride() {
		List<ContactBook> ContactBooks = new ArrayList<ContactBook>();
		// Keeps rows whose like column equals 1. No ORDER BY is given, so the list follows
		// whatever order SQLite returns.
		Cursor cursor = this.ourDatabase.query(DATABASE_TABLE, null, "like=1",
				null, null, null, null);

		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop never
		// runs and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ContactBook ContactBook = cursorToContactBook(cursor);

			ContactBooks.add(ContactBook);
			cursor.moveToNext();
		}
		cursor.close();
		return ContactBooks;
	}

	/**
	 * Loads every row and filters in Java. A row is kept when its column 2, the value stored as
	 * userName, contains name as a case-sensitive substring. For example, "ab" keeps "xabc" but
	 * not "AB".
	 */
	public List<ContactBook> getall_search(String name) {
		List<ContactBook> ContactBooks = new ArrayList<ContactBook>();
		Cursor cursor = this.ourDatabase.query(DATABASE_TABLE, null, null,
				null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Index 2 relies on the same column order that cursorToContactBook assumes.
			if (isthere(name, cursor.getString(2))) {
				ContactBook ContactBook = cursorToContactBook(cursor);

				ContactBooks.add(ContactBook);
			}
			cursor.moveToNext();
		}
		cursor.close();
		return ContactBooks;
	}

	/**
	 * Uses the same filter as getall_search, but on the column at index posi, so posi 3 searches
	 * the text column. Any exception, such as a posi outside the columns, is caught and printed,
	 * and the method returns null instead of a list, so callers must check for null.
	 */
	public List<ContactBook> getall(String namef, int posi) {
		System.out.println("radio" + posi);
		try {
			List<ContactBook> ContactBooks = new ArrayList<ContactBook>();
			Cursor cursor = this.ourDatabase.query(DATABASE_TABLE, null, null,
					null, null, null, null);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (isthere(namef, cursor.getString(posi))) {
					ContactBook ContactBook = cursorToContactBook(cursor);
					ContactBooks.add(ContactBook);
				}
				cursor.moveToNext();
			}
			cursor.close();
			return ContactBooks;
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}

	/**
	 * Treats a null column value as no match. An empty name matches every non-null value, since
	 * every string contains the empty string.
	 */
	private boolean isthere(String name, String name2) {
		if (name2 != null)
			return name2.contains(name);
		else
			return false;
	}

	public List<ContactBook> getdata(int tag) {
		 prefs = PreferenceManager.getDefaultSharedPreferences(this.ourContext);

		List<ContactBook> ContactBooks = new ArrayList<ContactBook>();
		// The int is joined into the clause, so tag 4 gives "tag=4".
		Cursor cursor = this.ourDatabase.query(DATABASE_TABLE, null, "tag="
				+ tag, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ContactBook ContactBook = cursorToContactBook(cursor);
			ContactBooks.add(ContactBook);
			cursor.moveToNext();
		}
		cursor.close();

		return ContactBooks;
	}
	
	public List<ContactBook> getTEXT(int id) {
		 prefs = PreferenceManager.getDefaultSharedPreferences(this.ourContext);

		List<ContactBook> ContactBooks = new ArrayList<ContactBook>();
		// The parameter hides the static field id, so the clause uses the int passed in; for
		// example, 12 gives "id=12".
		Cursor cursor = this.ourDatabase.query(DATABASE_TABLE, null, "id="+id
				, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ContactBook ContactBook = cursorToContactBook(cursor);
			ContactBooks.add(ContactBook);
			cursor.moveToNext();
		}
		cursor.close();

		return ContactBooks;
	}

	public List<ContactBook> getdataFavorite() {
		List<ContactBook> ContactBooks = new ArrayList<ContactBook>();

		Cursor cursor = this.ourDatabase.query(DATABASE_TABLE, null,
				"is_star=1", null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ContactBook ContactBook = cursorToContactBook(cursor);
			ContactBooks.add(ContactBook);
			cursor.moveToNext();
		}
		cursor.close();
		return ContactBooks;
	}

	public List<ContactBook> getdataRead() {
		List<ContactBook> ContactBooks = new ArrayList<ContactBook>();

		Cursor cursor = this.ourDatabase.query(DATABASE_TABLE, null,
				"is_read=1", null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ContactBook ContactBook = cursorToContactBook(cursor);
			ContactBooks.add(ContactBook);
			cursor.moveToNext();
		}
		cursor.close();
		return ContactBooks;
	}

	/**
	 * Reads columns strictly by position 0 to 11, so the table's column order must match these
	 * indices. A row with fewer than 12 columns makes the get calls fail.
	 */
	private ContactBook cursorToContactBook(Cursor cursor) {
		ContactBook ContactBook = new ContactBook();

		ContactBook.setId((cursor.getInt(0)));
		ContactBook.setUserID(cursor.getString(1));
		ContactBook.setUserName(cursor.getString(2));
		ContactBook.setTEXT(cursor.getString(3));
		ContactBook.setTag(cursor.getInt(4));
		ContactBook.setREAD(cursor.getInt(5));
		ContactBook.setDel(cursor.getInt(6));
		ContactBook.setLike(cursor.getInt(7));
		ContactBook.setStar(cursor.getInt(8));
		ContactBook.setDate((cursor.getInt(9)));

		ContactBook.setConfig((cursor.getString(10)));

		ContactBook.setCounter((cursor.getInt(11)));
		return ContactBook;
	}

	/**
	 * Stores likeOrNot in the date column of the row whose id equals likeid. If no row matches,
	 * nothing changes.
	 */
	public void updates(int likeid, int likeOrNot) {
		ContentValues cvupdate = new ContentValues();
		cvupdate.put("date", likeOrNot);
		this.ourDatabase.update(DATABASE_TABLE, cvupdate, "id=" + likeid, null);
	}

	/**
	 * Has the same body as updateStarTRUE: the stored value is whatever likeOrNot holds, not a
	 * fixed flag.
	 */
	public void updateStarFALSE(int likeid, int likeOrNot) {

		ContentValues cvupdate = new ContentValues();
		cvupdate.put("is_star", likeOrNot);
		this.ourDatabase.update(DATABASE_TABLE, cvupdate, "id=" + likeid, null);
	}

	public void updateStarTRUE(int likeid, int likeOrNot) {

		ContentValues cvupdate = new ContentValues();
		cvupdate.put("is_star", likeOrNot);
		this.ourDatabase.update(DATABASE_TABLE, cvupdate, "id=" + likeid, null);

	}

	/**
	 * Logs likeid as the tag and likeOrNot as the message, then stores likeOrNot in is_read. The
	 * body matches updateReadTRUE.
	 */
	public void updateReadFALSE(int likeid, int likeOrNot) {
		Log.d("likeid=" + likeid, "likeOrNot=" + likeOrNot);
		ContentValues cvupdate = new ContentValues();
		cvupdate.put("is_read", likeOrNot);
		this.ourDatabase.update(DATABASE_TABLE, cvupdate, "id=" + likeid, null);

	}

	public void updateReadTRUE(int likeid, int likeOrNot) {
		Log.d("likeid=" + likeid, "likeOrNot=" + likeOrNot);
		ContentValues cvupdate = new ContentValues();
		cvupdate.put("is_read", likeOrNot);
		this.ourDatabase.update(DATABASE_TABLE, cvupdate, "id=" + likeid, null);

	}

	/**
	 * Stores posi in send_number for the matching row.
	 */
	public void updateSend(int likeid, int posi) {

		ContentValues cvupdate = new ContentValues();
		cvupdate.put("send_number", posi);
		this.ourDatabase.update(DATABASE_TABLE, cvupdate, "id=" + likeid, null);
	}

	/**
	 * Opens or creates database.db under DATABASE_VERSION. Both callbacks are empty, so the file's
	 * existing tables are used as they are.
	 */
	private static class SQLiteAdapter extends SQLiteOpenHelper {
		public SQLiteAdapter(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
