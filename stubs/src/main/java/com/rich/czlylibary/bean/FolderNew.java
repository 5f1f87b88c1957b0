/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a folder of local music. */
package com.rich.czlylibary.bean;

/**
 * a folder of local music.
 */
public class FolderNew {
    private String folderName;
    private String folderPath;
    private int folderCount;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public int getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(int folderCount) {
        this.folderCount = folderCount;
    }
}
