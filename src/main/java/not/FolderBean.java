/*
 * Plain holder for a folder row, its id and name, read and written through getters and setters.
 */
package not;

public class FolderBean {
    private int id;
    private String folderName;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFolderName() { return folderName; }
    public void setFolderName(String folderName) { this.folderName = folderName; }
}
