/*
 * Wraps a SQLite database file named data.db, reading rows of its jomle table into lists of
 * ContactSMS objects and changing single rows by id. Callers construct it with a Context, call
 * open() to get a writable database through the nested SQLiteOpenHelper subclass, run reads or
 * updates against the shared ourDatabase field, then call close(). Each read method runs a fixed
 * WHERE clause, walks the cursor from the first row to the last, converts every row with
 * cursorToContact, and closes the cursor before returning. The helper's onCreate only logs, so the
 * table and its columns are expected to be present in the file already.
 */
package sms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class hotornotSMS {
	/**
	 * Public name constants for callers. No query or update in this class reads them, since each
	 * spells its column name inline, so changing these values alters no SQL here.
	 */
	public static final String id="id";
	public static final String hotness="hotness";
	public static final String sms="sms";

	
	/**
	 * Every query and update targets this table. The name is fixed in one place, so pointing the
	 * class at another table means changing only this value.
	 */
	private static final String DATABASE_TABLE="jomle";
	/**
	 * Passed to the helper. Raising it makes SQLiteOpenHelper call onUpgrade on the next open, and
	 * onUpgrade leaves the schema untouched here.
	 */
	private static final int DATABASE_VERSION=1;
	private static final String DATABASE_NAME="data.db";
	
	
	/**
	 * Kept from the constructor so open() can build a helper later. ourDatabase and ourHelper stay
	 * null until open() runs, so open() must come before any query or update.
	 */
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;
	/**
	 * ourHelper owns the connection; ourDatabase is the handle it returned, shared by every query
	 * and update method.
	 */
	private SQLiteAdapter ourHelper;
	
	
	
	/**
	 * Opens or creates data.db at version 1, with no custom cursor factory.
	 */
	private static class SQLiteAdapter extends SQLiteOpenHelper{
		public SQLiteAdapter(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
	
		/**
		 * Empty body: a version change keeps existing tables and data as they are, with no
		 * migration step.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		}
		/**
		 * Runs only when data.db did not exist yet. It logs the path and creates no table, so the
		 * jomle table must already be in the file for the queries below to work.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.v("TAG", "On create Called:"+db.getPath());
		}

	}
	/**
	 * Stores the context only; no database work happens until open().
	 */
	public hotornotSMS (Context c){
		ourContext= c;
	}
	/**
	 * Creates a fresh helper on each call and asks it for a writable database, which opens data.db
	 * and runs onCreate or onUpgrade first when needed. Returning this lets a caller write new
	 * hotornotSMS(c).open() as one expression.
	 */
	public hotornotSMS open(){
		
		ourHelper=new SQLiteAdapter(ourContext);
		ourDatabase=ourHelper.getWritableDatabase();
		return this;
	}
	/**
	 * Closing the helper closes the database it opened. ourDatabase still refers to the closed
	 * object afterwards, so call open() again before the next query.
	 */
	public void close(){
		ourHelper.close();
	}
	/**
	 * Returns every row whose like column equals 1, the value updatelike writes. The selection has
	 * no arguments or ordering, so rows come back in whatever order SQLite scans them, and an
	 * empty match gives an empty list rather than null.
	 */
	public List<ContactSMS> getfevoride() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"like=1", null, null, null, null);
		
		// On an empty result moveToFirst leaves the cursor past the end, so isAfterLast is true at
		// once and the loop body never runs.
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		// Closed after the loop to release the cursor's window. The returned list holds separate
		// ContactSMS objects that no longer depend on the cursor.
		cursor.close();
	    return contacts;
	} 
	/**
	 * Every getdataN method repeats this loop with the selection tag=N. For example, getdata1
	 * collects rows whose tag is 1, so a row's tag decides which single getdataN method returns
	 * it.
	 */
	public List<ContactSMS> getdata1() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		// A null projection selects all columns in table order, which is what lets cursorToContact
		// read them by index.
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=1", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
	public List<ContactSMS> getdata2() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=2", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
	public List<ContactSMS> getdata3() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=3", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
   /**
    * Same pattern with tag=4. Rows are not filtered by like, so a liked row with tag 4 appears
    * both here and in getfevoride.
    */
   public List<ContactSMS> getdata4() {
     List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=4", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
	public List<ContactSMS> getdata5() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=5", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
	public List<ContactSMS> getdata6() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=6", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata7() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=7", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata8() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=8",  null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata9() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=9", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata10() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=10", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata11() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=11", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata12() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=12", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata13() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=13", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
   /**
    * Rows with tag 14, in scan order, since no orderBy argument is passed.
    */
   public List<ContactSMS> getdata14() {
     List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=14", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	}
	public List<ContactSMS> getdata15() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=15", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
	public List<ContactSMS> getdata16() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=16", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
	public List<ContactSMS> getdata17() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=17", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
	public List<ContactSMS> getdata18() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=18", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata19() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=19", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata20() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=20", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata21() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=21", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata22() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=22", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata23() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=23", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata24() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=24", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata25() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=25", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata26() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=26", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata27() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=27", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata28() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=28", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata29() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=29", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata30() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=30", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata31() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=31", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata32() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=32", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata33() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=33", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata34() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=34", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} public List<ContactSMS> getdata35() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();
		
		Cursor cursor = ourDatabase.query(DATABASE_TABLE, null, 	"tag=35", null, null, null, null);
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		cursor.close();
	    return contacts;
	} 
	/**
	 * Maps the current cursor row to a ContactSMS by column position, 0 through 6, so the table
	 * must have at least seven columns in this order. Adding or reordering columns in jomle shifts
	 * every value. Columns 1 and 4 are read as strings and the rest as ints.
	 */
	private ContactSMS cursorToContact(Cursor cursor) {
		 ContactSMS contact = new ContactSMS();
		    contact.setId(cursor.getInt(0));
		    contact.setName(cursor.getString(1));
		    contact.setTag(cursor.getInt(2));
		    contact.setlike(cursor.getInt(3));
		    contact.setSend(cursor.getString(4));
		    contact.setpos(cursor.getInt(5));
		    contact.setNum(cursor.getInt(6));
		    return contact;
	}
/**
 * Writes 1 to the like column of the row whose id equals likeid, which makes that row appear in
 * getfevoride. likeOrNot only goes into the log; the value written is 1 whatever is passed.
 */
public void updatelike(int likeid, final int likeOrNot) {
		
		ContentValues cvupdate= new ContentValues();
		Log.d("likeid="+likeid, "likeOrNot="+likeOrNot);

		cvupdate.put("like",1);
		
		// The id is concatenated as an int, so the WHERE clause is a plain numeric comparison. If
		// no row has that id, the update matches nothing and the table is unchanged.
		ourDatabase.update(DATABASE_TABLE, cvupdate, "id="+likeid, null);
		Log.d("aaa", "amo kaveh like one"+cvupdate );
	}
/**
 * Counterpart of updatelike that writes 0, so the row drops out of getfevoride's results.
 * likeOrNot is again only logged.
 */
public void updatelike1(int likeid, final int likeOrNot) {
	
	ContentValues cvupdate= new ContentValues();
	Log.d("likeid="+likeid, "likeOrNot="+likeOrNot);

	cvupdate.put("like",0);
	
	ourDatabase.update(DATABASE_TABLE, cvupdate, "id="+likeid, null);
	Log.d("aaa", "amo kaveh like zero"+cvupdate );
}
/**
 * Sets the send column of the row whose id equals sended to a fixed text, then sets its day column
 * to pos.
 */
public void updateSend(int sended,int pos){
	ContentValues cvupdate= new ContentValues();
	cvupdate.put("send", "بارارسال شده");
	ourDatabase.update(DATABASE_TABLE, cvupdate, "id="+sended, null);
	// The second put adds to the same ContentValues, so the second update writes send again with
	// the same text and also writes day. For example, with sended=7 and pos=3, row 7 ends with
	// that send text and a day of 3.
	cvupdate.put("day", pos);
	ourDatabase.update(DATABASE_TABLE, cvupdate, "id="+sended, null);
	
	
}

	
	
}
