/*
 * Creates the note.db schema at version 1: a note table whose columns mirror NoteBean, with
 * defaults of -1 for folderId and 0 for alert time, colour and widget id, and a note_folder table
 * of names.
 */
package not;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The note and folder tables; folderId -1 is the default folder. */
public class DBHelper extends SQLiteOpenHelper
{
    private static final String DB_NAME = "note.db";

    public DBHelper(Context context)
    {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // These defaults match NoteBean's initial field values.
        db.execSQL("CREATE TABLE note (_id INTEGER PRIMARY KEY AUTOINCREMENT, folderId INTEGER DEFAULT -1, "
                + "content TEXT, createTime INTEGER, alertTime INTEGER DEFAULT 0, color INTEGER DEFAULT 0, "
                + "widgetId INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE note_folder (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
