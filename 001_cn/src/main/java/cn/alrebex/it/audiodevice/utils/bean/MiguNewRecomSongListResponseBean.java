/*
 * Carries one recommended-playlist column: its id, its display name and the list of playlist ids
 * it contains, each behind a plain getter and setter.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import java.util.List;

/**
 * 咪咕推荐歌单的一栏：栏目与其歌单id
 */
public class MiguNewRecomSongListResponseBean {
    private String columnId;
    private String columnName;
    private List<String> playlistIds;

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

    public List<String> getPlaylistIds() {
        return playlistIds;
    }

    /**
     * Stores the given list reference itself; a null list is kept as null.
     */
    public void setPlaylistIds(List<String> playlistIds) {
        this.playlistIds = playlistIds;
    }
}
