/*
 * Holds one note row's fields; being Serializable, it can travel as the noteBean intent extra that
 * NoteEditor reads.
 */
package not;

import java.io.Serializable;

/** One note; folderId -1 is the default folder. */
public class NoteBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 0 means not yet stored; NoteEditor inserts such a note and keeps the new row id.
     */
    private int id;
    private int folderId = -1;
    private String content = "";
    private long createTime;
    private long alertTime;
    /**
     * Index into the Background colour arrays, set by the editor's colour buttons.
     */
    private int color;
    /**
     * 0 means the note is on no widget.
     */
    private int widgetId;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getFolderId() { return folderId; }
    public void setFolderId(int folderId) { this.folderId = folderId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public long getAlertTime() { return alertTime; }
    public void setAlertTime(long alertTime) { this.alertTime = alertTime; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getWidgetId() { return widgetId; }
    public void setWidgetId(int widgetId) { this.widgetId = widgetId; }
}
