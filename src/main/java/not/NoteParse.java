package not;

import android.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that rebuilds notes and folders from XML. It relies on element names alone, so the
 * same tag name under a different parent is read as a note or folder field.
 */
public class NoteParse extends DefaultHandler {
    private ArrayList<NoteBean> notes;
    private NoteBean noteBean;
    private ArrayList<FolderBean> folders;
    private FolderBean folderBean;
    private String tag;
    private String flag = "";
    private String sb;

    /**
     * 接收文本数据的时候调用
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // flag stays empty until the first folder or note opens, so the whitespace between the
        // root element and its first child is dropped.
        if (flag.equals("folder")) {
            // The parse assumes each value but a note's content arrives in one callback; content
            // gathers its fragments (the parser splits text at entities such as &amp;). A split
            // number would overwrite the field with the last fragment, or fail the numeric parse.
            if (tag.equals("_id"))
                folderBean.setId(Integer.parseInt(String.valueOf(ch, start, length)));
            else if (tag.equals("name"))
                folderBean.setFolderName(String.valueOf(ch, start, length));
        } else if (flag.equals("note")) {
            // A non-numeric _id, folderId, color or widgetId throws NumberFormatException out of
            // the parse.
            if (tag.equals("_id"))
                noteBean.setId(Integer.parseInt(String.valueOf(ch, start, length)));
            else if (tag.equals("folderId"))
                noteBean.setFolderId(Integer.parseInt(String.valueOf(ch, start, length)));
            else if (tag.equals("content"))
                noteBean.setContent(noteBean.getContent() + String.valueOf(ch, start, length));
            else if (tag.equals("createTime"))
                noteBean.setCreateTime(Long.parseLong(String.valueOf(ch, start, length)));
            else if (tag.equals("alertTime"))
                noteBean.setAlertTime(Long.parseLong(String.valueOf(ch, start, length)));
            else if (tag.equals("color"))
                noteBean.setColor(Integer.parseInt(String.valueOf(ch, start, length)));
            else if (tag.equals("widgetId"))
                noteBean.setWidgetId(Integer.parseInt(String.valueOf(ch, start, length)));
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // Text after a closed element (indentation) belongs to no field.
        tag = "";
        // The bean is added on close without any check. A folder or note with missing fields is
        // still stored, with whatever defaults the bean holds.
        if (localName.equals("folder"))
            folders.add(folderBean);
        else if (localName.equals("note")) {
            notes.add(noteBean);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // The lists are created only here, so the getters throw if called before a parse has
        // started.
        notes = new ArrayList<NoteBean>();
        folders = new ArrayList<FolderBean>();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // tag keeps the opened element name until that element closes.
        tag = localName;
        if (tag.equals("folder")) {
            // flag switches only on folder or note elements. Fields are routed to whichever of the
            // two was opened last.
            flag = localName;
            folderBean = new FolderBean();
        } else if (tag.equals("note")) {
            flag = localName;
            noteBean = new NoteBean();
        }
    }

    /**
     * Logs every field of every note on each call, then returns the live list rather than a copy.
     */
    public ArrayList<NoteBean> getNotes() {
        for (int i = 0; i < notes.size(); i++) {
            Log("_id--" + notes.get(i).getId());
            Log("\n folderId--" + notes.get(i).getFolderId());
            Log("\n content--" + notes.get(i).getContent());
            Log("\n createTime--" + notes.get(i).getCreateTime());
            Log("\n alertTime--" + notes.get(i).getAlertTime());
            Log("\n color--" + notes.get(i).getColor());
            Log("\n widgetId--" + notes.get(i).getWidgetId());
        }
        return notes;
    }

    /**
     * Logs each folder id and name, then returns the live list.
     */
    public ArrayList<FolderBean> getFolders() {
        for (int i = 0; i < folders.size(); i++) {
            Log("" + folders.get(i).getId());
            Log("\n" + folders.get(i).getFolderName());
        }
        return folders;
    }
    public void Log(String l){
        Log.i("pa",l);
    }
}
