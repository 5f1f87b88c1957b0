/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the answer to a playlist query. */
package com.rich.czlylibary.bean;

import java.util.List;

/**
 * the answer to a playlist query.
 */
public class MiguSheetMusicInfo extends Result {
    private Playlist playlist;

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    /**
     * 一个歌单
     */
    public static class Playlist {
        private String playListId;
        private String playListName;
        private String image;
        private String contentCount;
        private String playListType;
        private String imageChangeType;
        private String summary;
        private String createTime;
        private String updateTime;
        private List<MiguAppContentItem> contentList;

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

        public List<MiguAppContentItem> getContentList() {
            return contentList;
        }

        public void setContentList(List<MiguAppContentItem> contentList) {
            this.contentList = contentList;
        }
    }
}
