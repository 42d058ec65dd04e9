/*
 * Moves note data between the database and files in the external storage root. backup writes every
 * folder and then every note as elements of one XML file, restore parses that same file with a SAX
 * handler and inserts the rows back with their saved ids, and export writes a readable text file
 * grouped by folder. Each method opens its own DBHandler and closes it before returning. All three
 * catch their I/O and parse errors, print them and return normally, so callers get no sign of
 * failure.
 */
package not;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.util.Xml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlSerializer;

/**
 * 备份与恢复类
 */
public class Backuper
{
    /**
     * File name shared by backup and restore, resolved against the storage root held in sd.
     */
    private static final String XIAOMI_NOTE = "pXiaomi_note.xml";
    /**
     * Element names of the backup format; restore depends on the parser reading back the same
     * names that backup writes here.
     */
    private static final String NOTES = "notes";
    private static final String FOLDER = "folder";
    private static final String _ID = "_id";
    private static final String FOLDER_NAME = "name";
    private static final String FOLDER_ID = "folderId";
    private static final String NOTE = "note";
    private static final String CONTENT = "content";
    private static final String CREATETIME = "createTime";
    private static final String ALERTTIME = "alertTime";
    private static final String COLOR = "color";
    private static final String WIDGETID = "widgetId";
    
    /**
     * Set only when external storage is mounted at construction time; otherwise it stays null.
     */
    private File sd;
    private Context mContext;
    
    public Backuper(Context context)
    {
        mContext = context;
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            sd = Environment.getExternalStorageDirectory();
        }
    }
    
    /**
     * 备份便签数据到xml文件中
     */
    public void backup()
    {
        // Both cursors are opened before the try and closed after it, so they are released even
        // when a caught exception cuts the write short.
        DBHandler dbHandler = new DBHandler(mContext);
        Cursor folder_cursor = dbHandler.query("note_folder");
        Cursor note_cursor = dbHandler.query("note");
        XmlSerializer serializer = Xml.newSerializer();
        File folderFile = new File(sd , XIAOMI_NOTE);
        try
        {
            // Passing false truncates any earlier backup, so each run replaces the file instead of
            // appending to it.
            FileOutputStream fileOutputStream = new FileOutputStream(folderFile, false);
            serializer.setOutput(fileOutputStream, "UTF-8");
            // Declares UTF-8 and standalone in the XML header, matching the encoding given to the
            // output stream just above.
            serializer.startDocument("UTF-8", true);
            
            // Layout: one notes root holding folder elements (_id, name), followed by note
            // elements (_id, folderId, content, createTime, alertTime, color, widgetId), with each
            // value stored as element text.
            serializer.startTag("", NOTES);
            
            // 添加目录
            while(folder_cursor.moveToNext())
            {
                serializer.startTag("", FOLDER);
                
                serializer.startTag("", _ID);
                serializer.text("" + folder_cursor.getInt(folder_cursor.getColumnIndexOrThrow("_id")));
                serializer.endTag("", _ID);
                
                serializer.startTag("", FOLDER_NAME);
                serializer.text(folder_cursor.getString(folder_cursor.getColumnIndexOrThrow("name")));
                serializer.endTag("", FOLDER_NAME);
                
                serializer.endTag("", FOLDER);
            }
            
            // 添加便签
            while(note_cursor.moveToNext())
            {
                serializer.startTag("", NOTE);
                
                serializer.startTag("", _ID);
                serializer.text("" + note_cursor.getInt(note_cursor.getColumnIndexOrThrow("_id")));
                serializer.endTag("", _ID);
                
                serializer.startTag("", FOLDER_ID);
                serializer.text("" + note_cursor.getInt(note_cursor.getColumnIndexOrThrow("folderId")));
                serializer.endTag("", FOLDER_ID);
                
                serializer.startTag("", CONTENT);
                serializer.text(note_cursor.getString(note_cursor.getColumnIndexOrThrow("content")));
                serializer.endTag("", CONTENT);
                
                serializer.startTag("", CREATETIME);
                // Times are written as the full long value, so restore gets back the exact
                // millisecond count.
                serializer.text("" + note_cursor.getLong(note_cursor.getColumnIndexOrThrow("createTime")));
                serializer.endTag("", CREATETIME);
                
                serializer.startTag("", ALERTTIME);
                serializer.text("" + note_cursor.getLong(note_cursor.getColumnIndexOrThrow("alertTime")));
                serializer.endTag("", ALERTTIME);
                
                serializer.startTag("", COLOR);
                serializer.text("" + note_cursor.getInt(note_cursor.getColumnIndexOrThrow("color")));
                serializer.endTag("", COLOR);
                
                serializer.startTag("", WIDGETID);
                serializer.text("" + note_cursor.getInt(note_cursor.getColumnIndexOrThrow("widgetId")));
                serializer.endTag("", WIDGETID);
                
                serializer.endTag("", NOTE);
            }
            
            serializer.endTag("", NOTES);
            serializer.endDocument();
            fileOutputStream.close();
        }
        catch(FileNotFoundException e)
        {
            // The IllegalArgumentException catch also covers getColumnIndexOrThrow finding no
            // column of a given name.
            e.printStackTrace();
            Log(e.toString());
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
            Log(e.toString());
        }
        catch(IllegalStateException e)
        {
            e.printStackTrace();
            Log(e.toString());
        }
        catch(IOException e)
        {
            e.printStackTrace();
            Log(e.toString());
        }
        dbHandler.close();
        folder_cursor.close();
        note_cursor.close();
    }
    
    /**
     * 将便签导出为txt文件到SD卡根目录
     */
    public void export()
    {
        // Text export reads notes per folder through DBHandler; note_cursor is opened only to
        // count every note for the header line.
        DBHandler dbHandler = new DBHandler(mContext);
        Cursor note_cursor = dbHandler.query("note");       
        //获取当前时间，设置导出文件名
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MMdd_hhmm");
        // The name is built from the current month, day, hour and minute, two digits each, so runs
        // in different minutes make separate files, while a second run in the same minute
        // overwrites the first.
        String txt = "note_" + sDateFormat.format(Calendar.getInstance().getTime()) + ".txt";
        SimpleDateFormat sTimeFormat = new SimpleDateFormat("MM-dd hh:mm");
        File file = new File(sd, txt);
        try
        {
            FileWriter fileWriter = new FileWriter(file);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            
            ArrayList<FolderBean> folderList = dbHandler.getFolderList();
            // -1 为"我的便签"默认文件夹
            ArrayList<NoteBean> noteList = dbHandler.getNoteInFolder(-1);
            // The header gives the folder count from folderList, the total note count from
            // note_cursor and the current time in MM-dd hh:mm form.
            bufferedWriter.append("小米便签---本次共输出：" + folderList.size() + "条目录 " +
                    note_cursor.getCount() + "条便签---" + sTimeFormat.format(new Date()));
            bufferedWriter.append("\n\n\n");
            // The default folder's heading appears only when that folder holds notes, while every
            // other folder gets a heading even when it is empty.
            if(noteList.size() != 0)
            {
                bufferedWriter.append("\n------------\n");
                bufferedWriter.append("我的便签");
                bufferedWriter.append("\n------------\n");
            }
            for(int i = 0; i < noteList.size(); ++i)
            {
                NoteBean notebean = noteList.get(i);
                // Each note is written as its creation time, a newline, its content and then three
                // newlines.
                bufferedWriter.append(sTimeFormat.format(new Date(notebean.getCreateTime())));
                bufferedWriter.append("\n");
                bufferedWriter.append(notebean.getContent());
                bufferedWriter.append("\n\n\n");
            }
            for(int i = 0; i < folderList.size(); ++i)
            {
                // noteList is reused here, now loaded for each folder id in turn.
                noteList = dbHandler.getNoteInFolder(folderList.get(i).getId());
                bufferedWriter.append("\n------------\n");
                bufferedWriter.append(folderList.get(i).getFolderName());
                bufferedWriter.append("\n------------\n");
                for(int j = 0; j < noteList.size(); ++j)
                {
                    NoteBean notebean = noteList.get(j);
                    bufferedWriter.append(sTimeFormat.format(new Date(notebean.getCreateTime())));
                    bufferedWriter.append("\n");
                    bufferedWriter.append(notebean.getContent());
                    bufferedWriter.append("\n\n\n");
                }
            }
            // Closing bufferedWriter also closes the FileWriter under it, so the final close has
            // nothing left to write.
            bufferedWriter.flush();
            fileWriter.flush();
            bufferedWriter.close();
            fileWriter.close();
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
            Log(e.toString());
        }
        catch(IOException e)
        {
            e.printStackTrace();
            Log(e.toString());
        }
        note_cursor.close();
        dbHandler.close();
    }
    
    /**
     * 从xml文件恢复数据
     */
    public void restore()
    {
        // The whole file is parsed through NoteParse before the database is touched, so a parse
        // error leaves the tables unchanged.
        DBHandler dbHandler = new DBHandler(mContext);
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // NoteParse reads localName, which a parser fills only when it is namespace aware.
        factory.setNamespaceAware(true);
        try
        {
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            NoteParse noteParse = new NoteParse();
            reader.setContentHandler(noteParse);
            // This is the same path that backup writes; if no backup exists on this storage,
            // FileNotFoundException is caught and nothing is inserted.
            File file = new File(sd, XIAOMI_NOTE);
            FileInputStream inputStream = new FileInputStream(file);
            InputSource inputSource = new InputSource(inputStream);
            reader.parse(inputSource);
            inputStream.close();
            ArrayList<NoteBean> noteList = noteParse.getNotes();
            ArrayList<FolderBean> folderList = noteParse.getFolders();
            // Rows are inserted with their saved _id values, which keeps each note's folderId
            // pointing at the folder row restored below. Rows are added to whatever the tables
            // already hold, since nothing is cleared first.
            for(int i = 0; i < noteList.size(); ++i)
            {
                NoteBean notebean = noteList.get(i);
                ContentValues values = new ContentValues();
                values.put("_id", notebean.getId());
                values.put("folderId", notebean.getFolderId());
                values.put("content", notebean.getContent());
                values.put("createTime", notebean.getCreateTime());
                values.put("alertTime", notebean.getAlertTime());
                values.put("color", notebean.getColor());
                values.put("widgetId", notebean.getWidgetId());
                dbHandler.insert("note", values);
            }
            for(int i = 0; i < folderList.size(); ++i)
            {
                FolderBean folderBean = folderList.get(i);
                ContentValues values = new ContentValues();
                values.put("_id", folderBean.getId());
                values.put("name", folderBean.getFolderName());
                dbHandler.insert("note_folder", values);
            }
        }
        catch(ParserConfigurationException e)
        {
            e.printStackTrace();
            System.out.println(e.toString());
        }
        catch(SAXException e)
        {
            e.printStackTrace();
            System.out.println(e.toString());
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
            System.out.println(e.toString());
        }
        catch(IOException e)
        {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        finally
        {
            // finally closes the database on every path, including after each caught exception.
            dbHandler.close();
        }
    }
    
    /**
     * Log调试
     * @param str 调试输出的字符串
     */
    public static void Log(String str)
    {
        System.out.println(str);
    }
}
