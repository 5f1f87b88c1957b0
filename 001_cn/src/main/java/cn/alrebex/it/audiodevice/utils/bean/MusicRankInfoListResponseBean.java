/*
 * Carries one ranking chart: its column id, name, picture and the list of song ids on it, each
 * behind a plain getter and setter.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import java.util.List;

/**
 * 咪咕排行榜的一个榜单：榜单与其歌曲id
 */
public class MusicRankInfoListResponseBean {
    private String columnId;
    private String columnName;
    /**
     * The picture is a string kept as given; no format is checked.
     */
    private String columnPic;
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

    public String getColumnPic() {
        return columnPic;
    }

    public void setColumnPic(String columnPic) {
        this.columnPic = columnPic;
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
