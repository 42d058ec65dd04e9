/*
 * Reads and updates rows of table jomle in the SQLite file sms.db, turning query results into
 * ContactSMS objects. A caller builds it with a Context, calls open() to get a writable database
 * through the nested SQLiteOpenHelper subclass, runs the list and update methods, then calls
 * close(). getfevoride and every getdataN run one query filtered on a single column value and
 * convert each row with cursorToContact, which reads columns by position. The update methods
 * change the like flag, or the send and day columns, of the one row whose id matches the argument.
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

public class hotornotSMSM {
	
	public static final String id = "id";
	public static final String sms = "sms";
	public static final String hotness = "hotness";
	
	
	private static final String DATABASE_NAME = "sms.db";
	/**
	 * Table name used by every query and update in this class.
	 */
	private static final String DATABASE_TABLE = "jomle";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade, which does nothing
	 * here.
	 */
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Null until open() runs; every query and update goes through it, so they all need open()
	 * first.
	 */
	private SQLiteDatabase ourDatabase;
	private final Context ourContext;
	
	/**
	 * Owns the connection behind ourDatabase; close() releases the database through it.
	 */
	private SQLiteAdapter ourHelper;
	

	public hotornotSMSM(Context c){
		ourContext = c;
	}

	public hotornotSMSM open(){
		ourHelper = new SQLiteAdapter(ourContext);
		// getWritableDatabase creates or opens sms.db, calling the helper's onCreate only the
		// first time the file is made, and can throw SQLiteException if the file cannot be opened.
		ourDatabase = ourHelper.getWritableDatabase();
		// Returning this lets a caller write new hotornotSMSM(c).open() in one expression.
		return this;
	}
	
	public void close(){
		// ourHelper is null until open() has run, so close() must come after open().
		ourHelper.close();
		
	}

	// fevorite
	public List<ContactSMS> getfevoride() {
		List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		// Selects rows whose like column is 1, which updatelike sets and updatelike1 clears; a
		// null columns argument returns every column, which cursorToContact relies on.
		Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
				,"like=1", null,
				null, null, null);
		// On an empty result moveToFirst finds no row, isAfterLast is already true, the loop body
		// never runs and an empty list is returned rather than null.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			ContactSMS contact = cursorToContact(cursor);
			contacts.add(contact);
			cursor.moveToNext();
		}
		
		// make sure to close the cursor
		cursor.close();
		// The cursor is closed before returning because every value has already been copied into
		// ContactSMS objects.
		return contacts;
	}
	
	
	 /**
	  * Rows whose tag column equals 1. No orderBy is given, so SQLite decides the order of the
	  * list.
	  */
	 public List<ContactSMS> getdata1() {
		 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=1", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
		 }
	 
	 /**
	  * Same scan with tag=2; getdata1 to getdata35 differ only in the number inside the selection
	  * literal, so a change to the loop or the column mapping has to be made in each of them.
	  */
	 public List<ContactSMS> getdata2() {
		 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=2", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
	    	    }
	 
	 /**
	  * tag=3 rows. The selection is a fixed literal and selectionArgs is null, so no bound
	  * parameters are involved.
	  */
	 public List<ContactSMS> getdata3() {
		 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=3", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
	    	    }
		 
	 /**
	  * tag=4 rows; the like column is not filtered, so liked and unliked rows both appear, unlike
	  * getfevoride.
	  */
	 public List<ContactSMS> getdata4() {
		 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=4", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
	    	    }
	 
	 /**
	  * tag=5 rows. A new ArrayList is built on each call, so two calls never share a list.
	  */
	 public List<ContactSMS> getdata5() {
		 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=5", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
	    	    }
		 
	 
	 /**
	  * tag=6 rows; only the cursor is released at the end, and the database stays open for later
	  * calls.
	  */
	 public List<ContactSMS> getdata6() {
		 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=6", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
	    	    }
	 
	 /**
	  * tag=7 rows. For a table whose tag values are 7, 7 and 9, this returns two ContactSMS
	  * objects and getdata9 returns one.
	  */
	 public List<ContactSMS> getdata7() {
		 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=7", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
	    	    }
		 
		/**
		 * tag=8 rows; if open() has not been called, ourDatabase is null and the query call throws
		 * a NullPointerException.
		 */
		public List<ContactSMS> getdata8() {
			List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=8", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
	    	    }
		/**
		 * tag=9 rows, read with the same moveToFirst, isAfterLast, moveToNext walk as getfevoride.
		 */
		public List<ContactSMS> getdata9() {
			List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=9", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
	    	    }
		/**
		 * tag=10 rows; the selection is an SQL equality test, so it matches only 10, not 1 or 100.
		 */
		public List<ContactSMS> getdata10() {
			List<ContactSMS> contacts = new ArrayList<ContactSMS>();

		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
		    	      ,"tag=10", null,
		    	  			null, null, null);
		    	         cursor.moveToFirst();

		    	        while (!cursor.isAfterLast()) {
		    	        	ContactSMS contact = cursorToContact(cursor);
		    	        	contacts.add(contact);
		    	            cursor.moveToNext();
		    	        }
		    	        // make sure to close the cursor
		    	        cursor.close();
	    	        return contacts;
	    	    }
		 
		 /**
		  * tag=11 rows; moveToFirst comes before the loop so that isAfterLast is tested starting
		  * at the first row.
		  */
		 public List<ContactSMS> getdata11() {
			 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

			    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
			    	      ,"tag=11", null,
			    	  			null, null, null);
			    	         cursor.moveToFirst();

			    	        while (!cursor.isAfterLast()) {
			    	        	ContactSMS contact = cursorToContact(cursor);
			    	        	contacts.add(contact);
			    	            cursor.moveToNext();
			    	        }
			    	        // make sure to close the cursor
			    	        cursor.close();
		    	        return contacts;
		    	    }
			 
			 /**
			  * tag=12 rows; each pass reads the current row and then advances, so a cursor of n
			  * rows yields exactly n list entries.
			  */
			 public List<ContactSMS> getdata12() {
				 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

				    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
				    	      ,"tag=12", null,
				    	  			null, null, null);
				    	         cursor.moveToFirst();

				    	        while (!cursor.isAfterLast()) {
				    	        	ContactSMS contact = cursorToContact(cursor);
				    	        	contacts.add(contact);
				    	            cursor.moveToNext();
				    	        }
				    	        // make sure to close the cursor
				    	        cursor.close();
			    	        return contacts;
			    	    }
				 
				 /**
				  * tag=13 rows; there is no limit clause, so every matching row is loaded into
				  * memory at once.
				  */
				 public List<ContactSMS> getdata13() {
					 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

					    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
					    	      ,"tag=13", null,
					    	  			null, null, null);
					    	         cursor.moveToFirst();

					    	        while (!cursor.isAfterLast()) {
					    	        	ContactSMS contact = cursorToContact(cursor);
					    	        	contacts.add(contact);
					    	            cursor.moveToNext();
					    	        }
					    	        // make sure to close the cursor
					    	        cursor.close();
				    	        return contacts;
				    	    }
					 
					 /**
					  * tag=14 rows; since the filter is on tag, every returned ContactSMS has 14
					  * set through setTag.
					  */
					 public List<ContactSMS> getdata14() {
						 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

						    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
						    	      ,"tag=14", null,
						    	  			null, null, null);
						    	         cursor.moveToFirst();

						    	        while (!cursor.isAfterLast()) {
						    	        	ContactSMS contact = cursorToContact(cursor);
						    	        	contacts.add(contact);
						    	            cursor.moveToNext();
						    	        }
						    	        // make sure to close the cursor
						    	        cursor.close();
					    	        return contacts;
					    	    }
						 
						 /**
						  * tag=15 rows; groupBy, having and orderBy are all passed as null.
						  */
						 public List<ContactSMS> getdata15() {
							 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

							    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
							    	      ,"tag=15", null,
							    	  			null, null, null);
							    	         cursor.moveToFirst();

							    	        while (!cursor.isAfterLast()) {
							    	        	ContactSMS contact = cursorToContact(cursor);
							    	        	contacts.add(contact);
							    	            cursor.moveToNext();
							    	        }
							    	        // make sure to close the cursor
							    	        cursor.close();
						    	        return contacts;
						    	    }
							 /**
							  * tag=16 rows; the query runs on the writable database opened in
							  * open(), even though it only reads.
							  */
							 public List<ContactSMS> getdata16() {
								 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

								    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
								    	      ,"tag=16", null,
								    	  			null, null, null);
								    	         cursor.moveToFirst();

								    	        while (!cursor.isAfterLast()) {
								    	        	ContactSMS contact = cursorToContact(cursor);
								    	        	contacts.add(contact);
								    	            cursor.moveToNext();
								    	        }
								    	        // make sure to close the cursor
								    	        cursor.close();
							    	        return contacts;
							    	    }
								 
								 /**
								  * tag=17 rows; the query runs synchronously on the calling
								  * thread.
								  */
								 public List<ContactSMS> getdata17() {
									 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

									    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
									    	      ,"tag=17", null,
									    	  			null, null, null);
									    	         cursor.moveToFirst();

									    	        while (!cursor.isAfterLast()) {
									    	        	ContactSMS contact = cursorToContact(cursor);
									    	        	contacts.add(contact);
									    	            cursor.moveToNext();
									    	        }
									    	        // make sure to close the cursor
									    	        cursor.close();
								    	        return contacts;
								    	    }
									 
									 /**
									  * tag=18 rows; values are copied out of the cursor, so a
									  * later updatelike or updateSend is not reflected in a list
									  * already returned.
									  */
									 public List<ContactSMS> getdata18() {
										 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

										    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
										    	      ,"tag=18", null,
										    	  			null, null, null);
										    	         cursor.moveToFirst();

										    	        while (!cursor.isAfterLast()) {
										    	        	ContactSMS contact = cursorToContact(cursor);
										    	        	contacts.add(contact);
										    	            cursor.moveToNext();
										    	        }
										    	        // make sure to close the cursor
										    	        cursor.close();
									    	        return contacts;
									    	    }
										 
										 /**
										  * tag=19 rows; calling it twice gives two lists holding
										  * distinct ContactSMS instances.
										  */
										 public List<ContactSMS> getdata19() {
											 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

											    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
											    	      ,"tag=19", null,
											    	  			null, null, null);
											    	         cursor.moveToFirst();

											    	        while (!cursor.isAfterLast()) {
											    	        	ContactSMS contact = cursorToContact(cursor);
											    	        	contacts.add(contact);
											    	            cursor.moveToNext();
											    	        }
											    	        // make sure to close the cursor
											    	        cursor.close();
										    	        return contacts;
										    	    }
											 
											 /**
											  * tag=20 rows; for every getdataN the method number
											  * equals the tag number in its selection.
											  */
											 public List<ContactSMS> getdata20() {
												 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

												    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
												    	      ,"tag=20", null,
												    	  			null, null, null);
												    	         cursor.moveToFirst();

												    	        while (!cursor.isAfterLast()) {
												    	        	ContactSMS contact = cursorToContact(cursor);
												    	        	contacts.add(contact);
												    	            cursor.moveToNext();
												    	        }
												    	        // make sure to close the cursor
												    	        cursor.close();
											    	        return contacts;
											    	    }
											 /**
											  * tag=21 rows; an empty result still returns a list
											  * of size 0.
											  */
											 public List<ContactSMS> getdata21() {
												 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

												    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
												    	      ,"tag=21", null,
												    	  			null, null, null);
												    	         cursor.moveToFirst();

												    	        while (!cursor.isAfterLast()) {
												    	        	ContactSMS contact = cursorToContact(cursor);
												    	        	contacts.add(contact);
												    	            cursor.moveToNext();
												    	        }
												    	        // make sure to close the cursor
												    	        cursor.close();
											    	        return contacts;
											    	    }
												 
												 /**
												  * tag=22 rows; the selection names the tag column
												  * directly instead of using one of the public
												  * constants above.
												  */
												 public List<ContactSMS> getdata22() {
													 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

													    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
													    	      ,"tag=22", null,
													    	  			null, null, null);
													    	         cursor.moveToFirst();

													    	        while (!cursor.isAfterLast()) {
													    	        	ContactSMS contact = cursorToContact(cursor);
													    	        	contacts.add(contact);
													    	            cursor.moveToNext();
													    	        }
													    	        // make sure to close the cursor
													    	        cursor.close();
												    	        return contacts;
												    	    }
													 
													 /**
													  * tag=23 rows, each built by cursorToContact from
													  * the cursor's current position.
													  */
													 public List<ContactSMS> getdata23() {
														 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

														    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
														    	      ,"tag=23", null,
														    	  			null, null, null);
														    	         cursor.moveToFirst();

														    	        while (!cursor.isAfterLast()) {
														    	        	ContactSMS contact = cursorToContact(cursor);
														    	        	contacts.add(contact);
														    	            cursor.moveToNext();
														    	        }
														    	        // make sure to close the cursor
														    	        cursor.close();
													    	        return contacts;
													    	    }
												 
												 /**
												  * tag=24 rows; the loop stops once moveToNext steps
												  * past the last row and isAfterLast turns true.
												  */
												 public List<ContactSMS> getdata24() {
													 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

													    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
													    	      ,"tag=24", null,
													    	  			null, null, null);
													    	         cursor.moveToFirst();

													    	        while (!cursor.isAfterLast()) {
													    	        	ContactSMS contact = cursorToContact(cursor);
													    	        	contacts.add(contact);
													    	            cursor.moveToNext();
													    	        }
													    	        // make sure to close the cursor
													    	        cursor.close();
												    	        return contacts;
												    	    }
													 
													 /**
													  * tag=25 rows; the list keeps the order in which the
													  * cursor yields rows.
													  */
													 public List<ContactSMS> getdata25() {
														 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

														    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
														    	      ,"tag=25", null,
														    	  			null, null, null);
														    	         cursor.moveToFirst();

														    	        while (!cursor.isAfterLast()) {
														    	        	ContactSMS contact = cursorToContact(cursor);
														    	        	contacts.add(contact);
														    	            cursor.moveToNext();
														    	        }
														    	        // make sure to close the cursor
														    	        cursor.close();
													    	        return contacts;
													    	    }
														 /**
														  * tag=26 rows; all seven mapped columns are read for
														  * every row, whatever their values.
														  */
														 public List<ContactSMS> getdata26() {
															 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

															    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
															    	      ,"tag=26", null,
															    	  			null, null, null);
															    	         cursor.moveToFirst();

															    	        while (!cursor.isAfterLast()) {
															    	        	ContactSMS contact = cursorToContact(cursor);
															    	        	contacts.add(contact);
															    	            cursor.moveToNext();
															    	        }
															    	        // make sure to close the cursor
															    	        cursor.close();
														    	        return contacts;
														    	    }
															 
															 /**
															  * tag=27 rows; with no matching row the list is
															  * empty and the cursor is still closed.
															  */
															 public List<ContactSMS> getdata27() {
																 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

																    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
																    	      ,"tag=27", null,
																    	  			null, null, null);
																    	         cursor.moveToFirst();

																    	        while (!cursor.isAfterLast()) {
																    	        	ContactSMS contact = cursorToContact(cursor);
																    	        	contacts.add(contact);
																    	            cursor.moveToNext();
																    	        }
																    	        // make sure to close the cursor
																    	        cursor.close();
															    	        return contacts;
															    	    }
																
																 /**
																  * tag=28 rows, filtered only on tag, the same as the
																  * other getdataN methods.
																  */
																 public List<ContactSMS> getdata28() {
																	 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

																	    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
																	    	      ,"tag=28", null,
																	    	  			null, null, null);
																	    	         cursor.moveToFirst();

																	    	        while (!cursor.isAfterLast()) {
																	    	        	ContactSMS contact = cursorToContact(cursor);
																	    	        	contacts.add(contact);
																	    	            cursor.moveToNext();
																	    	        }
																	    	        // make sure to close the cursor
																	    	        cursor.close();
																    	        return contacts;
																    	    }
																	 
																	 /**
																	  * tag=29 rows; the returned list is unrelated to the
																	  * cursor, which is closed by the time the method
																	  * returns.
																	  */
																	 public List<ContactSMS> getdata29() {
																		 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

																		    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
																		    	      ,"tag=29", null,
																		    	  			null, null, null);
																		    	         cursor.moveToFirst();

																		    	        while (!cursor.isAfterLast()) {
																		    	        	ContactSMS contact = cursorToContact(cursor);
																		    	        	contacts.add(contact);
																		    	            cursor.moveToNext();
																		    	        }
																		    	        // make sure to close the cursor
																		    	        cursor.close();
																	    	        return contacts;
																	    	    }
																			 
																		 /**
																		  * tag=30 rows; like every other list method here, it
																		  * needs open() to have been called first.
																		  */
																		 public List<ContactSMS> getdata30() {
																			 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

																			    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
																			    	      ,"tag=30", null,
																			    	  			null, null, null);
																			    	         cursor.moveToFirst();

																			    	        while (!cursor.isAfterLast()) {
																			    	        	ContactSMS contact = cursorToContact(cursor);
																			    	        	contacts.add(contact);
																			    	            cursor.moveToNext();
																			    	        }
																			    	        // make sure to close the cursor
																			    	        cursor.close();
																		    	        return contacts;
																		    	    }
																			 /**
																			  * tag=31 rows; selection tag=31 is the only
																			  * difference from getdata30.
																			  */
																			 public List<ContactSMS> getdata31() {
																				 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

																				    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
																				    	      ,"tag=31", null,
																				    	  			null, null, null);
																				    	         cursor.moveToFirst();

																				    	        while (!cursor.isAfterLast()) {
																				    	        	ContactSMS contact = cursorToContact(cursor);
																				    	        	contacts.add(contact);
																				    	            cursor.moveToNext();
																				    	        }
																				    	        // make sure to close the cursor
																				    	        cursor.close();
																			    	        return contacts;
																			    	    }
																				 
																				 /**
																				  * tag=32 rows; the rows come from table jomle only.
																				  */
																				 public List<ContactSMS> getdata32() {
																					 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

																					    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
																					    	      ,"tag=32", null,
																					    	  			null, null, null);
																					    	         cursor.moveToFirst();

																					    	        while (!cursor.isAfterLast()) {
																					    	        	ContactSMS contact = cursorToContact(cursor);
																					    	        	contacts.add(contact);
																					    	            cursor.moveToNext();
																					    	        }
																					    	        // make sure to close the cursor
																					    	        cursor.close();
																				    	        return contacts;
																				    	    }
																					 
																					 /**
																					  * tag=33 rows; a row with tag 33 also appears in
																					  * getfevoride when its like column is 1.
																					  */
																					 public List<ContactSMS> getdata33() {
																						 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

																						    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
																						    	      ,"tag=33", null,
																						    	  			null, null, null);
																						    	         cursor.moveToFirst();

																						    	        while (!cursor.isAfterLast()) {
																						    	        	ContactSMS contact = cursorToContact(cursor);
																						    	        	contacts.add(contact);
																						    	            cursor.moveToNext();
																						    	        }
																						    	        // make sure to close the cursor
																						    	        cursor.close();
																					    	        return contacts;
																					    	    }
																						 
																						 /**
																						  * tag=34 rows, mapped by column position in
																						  * cursorToContact.
																						  */
																						 public List<ContactSMS> getdata34() {
																							 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

																							    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
																							    	      ,"tag=34", null,
																							    	  			null, null, null);
																							    	         cursor.moveToFirst();

																							    	        while (!cursor.isAfterLast()) {
																							    	        	ContactSMS contact = cursorToContact(cursor);
																							    	        	contacts.add(contact);
																							    	            cursor.moveToNext();
																							    	        }
																							    	        // make sure to close the cursor
																							    	        cursor.close();
																						    	        return contacts;
																						    	    }
																							 
																							 /**
																							  * tag=35 rows; tag 35 is the highest value any
																							  * getdataN method selects.
																							  */
																							 public List<ContactSMS> getdata35() {
																								 List<ContactSMS> contacts = new ArrayList<ContactSMS>();

																								    	        Cursor cursor = ourDatabase.query(DATABASE_TABLE,null
																								    	      ,"tag=35", null,
																								    	  			null, null, null);
																								    	         cursor.moveToFirst();

																								    	        while (!cursor.isAfterLast()) {
																								    	        	ContactSMS contact = cursorToContact(cursor);
																								    	        	contacts.add(contact);
																								    	            cursor.moveToNext();
																								    	        }
																								    	        // make sure to close the cursor
																								    	        cursor.close();
																							    	        return contacts;
																							    	    }

		
		/**
		 * Maps the cursor's current row to a new ContactSMS by column position 0 to 6, not by
		 * name. This matches the table only because the queries request all columns, so a
		 * reordered or inserted column would shift every field. Indexes 0, 2, 3, 5 and 6 are read
		 * as int and 1 and 4 as String. The cursor is not moved here; the caller's loop advances
		 * it.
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

		//update like
		public void updatelike(int likeid , int likeOrNot)
	    {
	       ContentValues cvupdate = new ContentValues();
	           Log.d("likeid="+likeid, "likeOrNot="+likeOrNot);
	      // The stored value is the fixed 1 and likeOrNot only reaches the log, so this call puts
	      // the row into getfevoride's like=1 selection.
	      cvupdate.put("like", 1);
	           // Only the row whose id equals likeid changes; an id with no row updates zero rows
	           // and raises nothing.
	           ourDatabase.update(DATABASE_TABLE, cvupdate, "id="+likeid, null);
	           Log.d("aaa","amo kaveh like one"+cvupdate);
	           
	   }
		
		
		//update like
		public void updatelike1(int likeid , int likeOrNot)
	    {
	       ContentValues cvupdate = new ContentValues();
	           Log.d("likeid="+likeid, "likeOrNot="+likeOrNot);
	      // Writes 0, so the row drops out of getfevoride's like=1 selection; likeOrNot again only
	      // reaches the log.
	      cvupdate.put("like", 0);
	           ourDatabase.update(DATABASE_TABLE, cvupdate, "id="+likeid, null);
	           Log.d("aaa","amo kaveh like zero"+cvupdate);
	           
	   }
		
		
		
		//update sended
		public void updateSend(int sended , int pos)
	    {
	       // sended is used as the row id and pos is stored in the day column.
	       ContentValues cvupdate = new ContentValues();
	       // The send column gets a fixed Persian text string, not a numeric flag.
	       cvupdate.put("send", "بارارسال شده");
	           ourDatabase.update(DATABASE_TABLE, cvupdate, "id="+sended, null);
	           // cvupdate still holds send when day is added, so the second update writes both
	           // columns to the same row.
	           cvupdate.put("day", pos);
	           ourDatabase.update(DATABASE_TABLE, cvupdate, "id="+sended, null);
	           
	   }
		
	
	/**
	 * Opens sms.db at DATABASE_VERSION through SQLiteOpenHelper; being static, it holds no
	 * reference to the outer instance.
	 */
	private static class SQLiteAdapter extends SQLiteOpenHelper {

		public SQLiteAdapter(Context context) {

			// A null CursorFactory selects the default cursor type.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		@Override

		public void onCreate(SQLiteDatabase db) {
			// Runs only when sms.db does not yet exist. It logs the path and creates no table, so
			// the queries need table jomle to be present already in the file.
			Log.v("TAG", "On create Called:" + db.getPath());

		}

		/**
		 * Left empty, so raising DATABASE_VERSION would change the stored version without altering
		 * any table.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
}
	}

}
