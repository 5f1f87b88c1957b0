/*
 * Holds one playlist's metadata and its entries: id, name, cover image, content count, two type
 * fields, summary, creation and update times, and a list of MusicPlayListContentItem. Every value
 * except the list is a String, and each accessor reads or writes one field without validation.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import java.util.List;

/**
 * 一个歌单：名称、封面、简介与其歌曲
 */
public class MusicPlaylistInfo {
    private String playListId;
    private String playListName;
    private String image;
    /**
     * The count is a String set independently of the items list, so it need not match that list's
     * size and is never parsed here.
     */
    private String contentCount;
    private String playListType;
    /**
     * Both type fields are free text; this class checks no values for them.
     */
    private String imageChangeType;
    private String summary;
    /**
     * Creation and update times are kept as strings in whatever format they arrive in; nothing
     * here parses or compares them.
     */
    private String createTime;
    private String updateTime;
    private List<MusicPlayListContentItem> musicPlayListContentItems;

    public String getPlayListId() {
        return playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public String getPlayListName() {
        return playListName;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContentCount() {
        return contentCount;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
    }

    public String getPlayListType() {
        return playListType;
    }

    public void setPlayListType(String playListType) {
        this.playListType = playListType;
    }

    public String getImageChangeType() {
        return imageChangeType;
    }

    public void setImageChangeType(String imageChangeType) {
        this.imageChangeType = imageChangeType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<MusicPlayListContentItem> getMusicPlayListContentItems() {
        return musicPlayListContentItems;
    }

    /**
     * Stores the caller's list reference rather than a copy; a null list passes through unchanged.
     */
    public void setMusicPlayListContentItems(List<MusicPlayListContentItem> musicPlayListContentItems) {
        this.musicPlayListContentItems = musicPlayListContentItems;
    }
}
