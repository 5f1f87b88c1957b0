/*
 * Describes one entry of a playlist as six string fields (content id, name and type, song id,
 * singer name and singer id), each with a direct getter and setter and no checks.
 */
package cn.alrebex.it.audiodevice.utils.bean;

/**
 * 歌单中的一首歌
 */
public class MusicPlayListContentItem {
    /**
     * contentId and songId are separate fields; nothing here derives one from the other, so each
     * must be set on its own.
     */
    private String contentId;
    private String contentName;
    /**
     * The content type is free text; no allowed values are checked in this class.
     */
    private String contentType;
    private String songId;
    private String singerName;
    private String singerId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getSingerId() {
        return singerId;
    }

    public void setSingerId(String singerId) {
        this.singerId = singerId;
    }
}
