/*
 * Carries one new-album column: its id, its display name and the list of album ids it contains,
 * each read and written through a plain accessor.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import java.util.List;

/**
 * 咪咕新碟速递的一栏：栏目与其专辑id
 */
public class MiguNewAlbumResponseBean {
    private String columnId;
    private String columnName;
    private List<String> albumIds;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public List<String> getAlbumIds() {
        return albumIds;
    }

    /**
     * Stores the given list reference itself; a null list is kept as null.
     */
    public void setAlbumIds(List<String> albumIds) {
        this.albumIds = albumIds;
    }
}
