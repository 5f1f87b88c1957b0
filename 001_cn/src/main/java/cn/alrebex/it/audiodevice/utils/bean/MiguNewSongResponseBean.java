/*
 * Carries one new-song column: its id, its display name and the list of song ids it contains, each
 * behind a plain getter and setter.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import java.util.List;

/**
 * 咪咕新歌速递的一栏：栏目与其歌曲id
 */
public class MiguNewSongResponseBean {
    private String columnId;
    private String columnName;
    private List<String> songIds;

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

    public List<String> getSongIds() {
        return songIds;
    }

    /**
     * Stores the given list reference itself; a null list is kept as null.
     */
    public void setSongIds(List<String> songIds) {
        this.songIds = songIds;
    }
}
