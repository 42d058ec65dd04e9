/*
 * Wraps one writable SQLite database, opened in the constructor through DBHelper, with helpers for
 * the note and note_folder tables. The short overloads of delete, update and query build an _id=?,
 * folderId=? or widgetId=? clause with the number as its single argument and pass it on to the
 * general form. The list and lookup methods turn cursor rows into FolderBean and NoteBean objects
 * and close their cursors before returning. Each instance keeps the database open until close is
 * called, so every caller must close the handler it creates.
 */
package not;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 数据库操作类
 */
public class DBHandler
{
    private Context mContext;
    private DBHelper dbHelper;
    private SQLiteDatabase database;
    
    public DBHandler(Context context)
    {
        this.mContext = context;
        dbHelper = new DBHelper(mContext);
        // The database is opened at construction, so even a handler used for a single call keeps a
        // connection until close.
        database = dbHelper.getWritableDatabase();
    }
    
    /**
     * 插入数据到数据库中
     * @param tableName 数据表名
     * @param values 键值对数据
     * @return 插入数据行id
     */
    public int insert(String tableName, ContentValues values)
    {
        // Returns the new row id cut to int. It returns 0 when the table name is null or empty or
        // values is null, and -1 comes back from SQLiteDatabase.insert when the row could not be
        // inserted.
        if(tableName != null && !tableName.equals("") && values != null)
            return (int)database.insert(tableName, null, values);
        else
            return 0;
    }
    
    /**
     * 删除数据
     * @param tableName 数据表名
     * @param whereClause where条件,例如"age=? AND sex=?"
     * @param whereArgs 参数值
     */
    public void delete(String tableName, String whereClause, String[] whereArgs)
    {
        // A null whereClause deletes every row of the table.
        if(tableName != null && !tableName.equals(""))
            database.delete(tableName, whereClause, whereArgs);
    }
    
    /**
     * 删除数据
     * @param tableName 表名
     * @param id 数据id
     */
    public void delete(String tableName, int id)
    {
        // For id 5 this deletes with _id=? and the argument 5.
        String where = "_id=?";
        String[] whereArgs = {id+""};
        delete(tableName, where, whereArgs);
    }
    
    /**
     * 删除数据
     * @param folderId 文件夹id
     */
    public void delete(int folderId)
    {
        // Removes only the notes whose folderId matches; the folder's own row in note_folder stays
        // in place.
        String where = "folderId=?";
        String[] whereArgs = {folderId+""};
        delete("note", where, whereArgs);
    }
    
    /**
     * 删除数据
     * @param widgetId 便签widgetid
     */
    public void delete(int[] widgetId)
    {
        // Runs one delete per widget id, straight on the database with no table check; an empty
        // array deletes nothing.
        for(int i = 0; i < widgetId.length; ++i)
        {
            String where = "widgetId=?";
            String[] whereArgs = {widgetId[i]+""};
            database.delete("note", where, whereArgs);
        }
    }
    
    /**
     * 更新数据
     * @param tableName 更新数据表名
     * @param values 更新数据键值对
     * @param whereClause where条件,例如"age=? AND sex=?"
     * @param whereArgs 参数值
     */
    public void update(String tableName, ContentValues values,
            String whereClause, String[] whereArgs)
    {
        // A null or empty table name or null values make this a silent no-op; a null whereClause
        // updates every row.
        if(tableName != null && !tableName.equals("") && values != null)
        {
            database.update(tableName, values, whereClause, whereArgs);
        }
    }
    
    /**
     * 更新数据
     * @param tableName 更新数据表名
     * @param values 更新数据键值对
     * @param id 更新数据id
     */
    public void update(String tableName, ContentValues values, int id)
    {
        String where = "_id=?";
        String[] whereArgs = {id+""};
        update(tableName, values, where, whereArgs);
    }
    
    /**
     * 查询数据
     * @param tableName 数据表名
     * @return 数据游标
     */
    public Cursor query(String tableName)
    {
        // Returns all columns and all rows, with no ordering; the caller owns the cursor and must
        // close it.
        return database.query(tableName, null, null, null, null, null, null);
    }
    
    /**
     * 查询数据
     * @param folderId 文件夹id
     * @return 便签游标
     */
    public Cursor query(int folderId)
    {
        // This overload takes an int, so query(5) lists the notes of folder 5 rather than reading
        // a table.
        String selection = "folderId=?";
        String[] selectionArgs = {folderId+""};
        return database.query("note", null, selection, selectionArgs, null, null, null);
    }
    
    /**
     * 关闭数据库
     */
    public void close()
    {
        // The isOpen check skips a database that is already closed.
        if(database != null && database.isOpen())
            database.close();
        if(dbHelper != null)
            dbHelper.close();
    }
    
    /**
     * 获得文件夹列表
     * @return ArrayList<FolderBean>
     */
    public ArrayList<FolderBean> getFolderList()
    {
        // Builds one FolderBean per note_folder row, in cursor order; an empty table gives an
        // empty list.
        ArrayList<FolderBean> fList = new ArrayList<FolderBean>();
        Cursor folderCursor = query("note_folder");
        while(folderCursor.moveToNext())
        {
            FolderBean folderBean = new FolderBean();
            int id = folderCursor.getInt(folderCursor.getColumnIndexOrThrow("_id"));
            String folderName = folderCursor.getString(folderCursor.getColumnIndexOrThrow("name"));
            folderBean.setId(id);
            folderBean.setFolderName(folderName);
            fList.add(folderBean);
        }
        if (folderCursor != null) {
        	folderCursor.close();
		}
        
        return fList;
    }
    
    /**
     * 获得指定文件夹内便签列表
     * @param folderId 文件夹id
     * @return ArrayList<NoteBean>
     */
    public ArrayList<NoteBean> getNoteInFolder(int folderId)
    {
        ArrayList<NoteBean> nList = new ArrayList<NoteBean>();
        // Passing -1 selects the notes of the default folder, as export does.
        Cursor notesCursor = query(folderId);
        while(notesCursor.moveToNext())
        {
            NoteBean noteBean = new NoteBean();
            int id = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("_id"));
            String content = notesCursor.getString(notesCursor.getColumnIndexOrThrow("content"));
            long createTime = notesCursor.getLong(notesCursor.getColumnIndexOrThrow("createTime"));
            long alertTime = notesCursor.getLong(notesCursor.getColumnIndexOrThrow("alertTime"));
            int color = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("color"));
            int widgetId = notesCursor.getInt(notesCursor.getColumnIndexOrThrow("widgetId"));
            noteBean.setId(id);
            // folderId is taken from the argument rather than the row; the row holds the same
            // value because the query filtered on it.
            noteBean.setFolderId(folderId);
            noteBean.setContent(content);
            noteBean.setCreateTime(createTime);
            noteBean.setAlertTime(alertTime);
            noteBean.setColor(color);
            noteBean.setWidgetId(widgetId);
            nList.add(noteBean);
        }
        if (notesCursor != null) {
			notesCursor.close();
		}
        return nList;
    }
    
    /**
     * 获得文件夹名
     * @param folderId 文件夹id
     * @return 文件夹名
     */
    public String getFolderName(int folderId)
    {
        // When no folder has this id, the initial value is returned unchanged.
        String folderName = "";
        Cursor c = database.query("note_folder", new String[]{"name"},
                "_id=?", new String[]{folderId+""}, null, null, null);
        if(c.moveToFirst())
        {
            folderName = c.getString(c.getColumnIndexOrThrow("name"));
        }
        if(c != null)
        	c.close();
        return folderName;
    }
    
    /**
     * 查询内容，根据widgetId
     * @param widgetId widgetId
     * @return 对应内容; 若查询不到返回null
     */
    public String getNoteContent(int widgetId)
    {
        String content = null;
        // If several notes share the widget id, only the first row's content is returned.
        Cursor c = database.query("note", new String[]{"content"}, 
                "widgetId=?", new String[]{widgetId + ""}, null, null, null);
        if(c.moveToFirst())
        {
            content = c.getString(c.getColumnIndexOrThrow("content"));
        }
        if(c != null)
        	c.close();
        return content;
    }
    
    /**
     * 查询便签信息，根据widgetId
     * @param widgetId widgetId
     * @return 对应NoteBean对象，若查询不到返回null
     */
    public NoteBean getNoteBean(int widgetId)
    {
        Cursor c;
        NoteBean noteBean = null;
        // As in getNoteContent, only the first row matching the widget id is used, and widgetId is
        // set from the argument.
        c = database.query("note", null, "widgetId=?",
                new String[]{widgetId+""}, null, null, null);
        // When nothing matches, null is returned.
        if(c.moveToNext())
        {
            noteBean = new NoteBean();
            noteBean.setId(c.getInt(c.getColumnIndexOrThrow("_id")));
            noteBean.setFolderId(c.getInt(c.getColumnIndexOrThrow("folderId")));
            noteBean.setContent(c.getString(c.getColumnIndexOrThrow("content")));
            noteBean.setCreateTime(c.getLong(c.getColumnIndexOrThrow("createTime")));
            noteBean.setAlertTime(c.getLong(c.getColumnIndexOrThrow("alertTime")));
            noteBean.setColor(c.getInt(c.getColumnIndexOrThrow("color")));
            noteBean.setWidgetId(widgetId);
        }
        c.close();
        return noteBean;
    }
}
