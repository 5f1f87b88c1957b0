/*
 * Pairs a folder id with a sort position; both fields are primitives, so a no-arg instance holds 0
 * for each.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * Display order of a folder, keyed by the folder id.
 */
public class FolderSortEntity {
    private long folderId;
    private int order;

    /**
     * The id comes first and the position second.
     */
    public FolderSortEntity(long folderId, int order) {
        this.folderId = folderId;
        this.order = order;
    }

    public FolderSortEntity() {
    }

    public long getFolderId() {
        return this.folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
