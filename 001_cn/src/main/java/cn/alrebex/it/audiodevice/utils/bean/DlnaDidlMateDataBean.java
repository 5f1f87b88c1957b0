/*
 * Holds the DIDL metadata for a playlist as plain fields: list name, declared song count, current
 * position, resource type code and a list of MusicInfo songs. The nested static SongsBean
 * describes one song with ids, names, picture and stream URLs, artist, duration text, a type code
 * and a category name. Every accessor reads or writes exactly one field with no checks, so null
 * lists and any int values pass through unchanged.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import java.util.List;

/**
 * 播放列表的DIDL元数据：随播放命令发给设备，设备据此知道整个列表与当前位置
 */
public class DlnaDidlMateDataBean {
    /**
     * 歌单名
     */
    private String song_list_name;
    /**
     * 歌单歌曲数
     */
    private int song_list_size;
    /**
     * 当前播放的位置
     */
    private int curr_index;
    /**
     * 资源类型
     */
    private int resource_type;
    /**
     * 歌曲列表
     */
    private List<MusicInfo> songs;

    public String getSong_list_name() {
        return song_list_name;
    }

    public void setSong_list_name(String song_list_name) {
        this.song_list_name = song_list_name;
    }

    public int getSong_list_size() {
        return song_list_size;
    }

    /**
     * The declared count is kept apart from the songs list: setSongs does not update it, so the
     * two agree only when the caller sets both.
     */
    public void setSong_list_size(int song_list_size) {
        this.song_list_size = song_list_size;
    }

    public int getCurr_index() {
        return curr_index;
    }

    /**
     * The position is stored as given; nothing here ties it to the songs list, so it may be
     * negative or past the end of the list.
     */
    public void setCurr_index(int curr_index) {
        this.curr_index = curr_index;
    }

    public int getResource_type() {
        return resource_type;
    }

    /**
     * The resource type is a bare int code; this class defines no constants for its values.
     */
    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public List<MusicInfo> getSongs() {
        return songs;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, so later changes to that list
     * show through this bean.
     */
    public void setSongs(List<MusicInfo> songs) {
        this.songs = songs;
    }

    /**
     * DIDL元数据中的一首歌
     */
    public static class SongsBean {
        private String id;
        private String album_id;
        private String singer_id;
        private String name;
        private String album_name;
        private String musicPicUrl;
        private String url;
        private String artist;
        /**
         * Duration is held as a String, not as a number; nothing in this class parses it.
         */
        private String duration;
        /**
         * The song's type is a bare int code with no constants defined here.
         */
        private int music_type;
        private String category_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        public String getSinger_id() {
            return singer_id;
        }

        public void setSinger_id(String singer_id) {
            this.singer_id = singer_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public void setAlbum_name(String album_name) {
            this.album_name = album_name;
        }

        public String getMusicPicUrl() {
            return musicPicUrl;
        }

        public void setMusicPicUrl(String musicPicUrl) {
            this.musicPicUrl = musicPicUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getMusic_type() {
            return music_type;
        }

        public void setMusic_type(int music_type) {
            this.music_type = music_type;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
