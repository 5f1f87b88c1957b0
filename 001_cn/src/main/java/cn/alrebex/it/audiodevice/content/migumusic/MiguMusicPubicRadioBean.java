/*
 * Two-level data bean for a radio catalogue. Each column has an id, a name and a list of radios,
 * and each radio has an id, a name, a cover and a list of song ids. Getters and setters do no
 * checks, so any field, the lists included, may be null.
 */
package cn.alrebex.it.audiodevice.content.migumusic;

import java.util.List;

/**
 * 咪咕电台目录的一栏：栏目id、栏目名与其下的电台
 */
public class MiguMusicPubicRadioBean {
    private String columnId;
    private String columnName;
    private List<RadiosBean> radios;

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

    public List<RadiosBean> getRadios() {
        return radios;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through here.
     */
    public void setRadios(List<RadiosBean> radios) {
        this.radios = radios;
    }

    /**
     * 一个电台：id、名称、封面与其歌曲id列表
     */
    public static class RadiosBean {
        private String radioId;
        private String radioName;
        private String radioPic;
        private List<String> songIds;

        public String getRadioId() {
            return radioId;
        }

        public void setRadioId(String radioId) {
            this.radioId = radioId;
        }

        public String getRadioName() {
            return radioName;
        }

        public void setRadioName(String radioName) {
            this.radioName = radioName;
        }

        public String getRadioPic() {
            return radioPic;
        }

        public void setRadioPic(String radioPic) {
            this.radioPic = radioPic;
        }

        public List<String> getSongIds() {
            return songIds;
        }

        /**
         * Keeps the caller's list rather than a copy, like setRadios.
         */
        public void setSongIds(List<String> songIds) {
            this.songIds = songIds;
        }
    }
}
