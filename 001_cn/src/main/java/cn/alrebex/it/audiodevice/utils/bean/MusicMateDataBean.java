/*
 * Holds a snapshot of a playlist in plain fields: a current index, a resource type, a list name, a
 * declared list size, the URL being played, and a list of Song entries. Every accessor reads or
 * writes one field directly with no checks, so a value comes back exactly as it was set. The class
 * has no serialization of its own.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import java.util.List;

public class MusicMateDataBean {
    /**
     * No range check is made, so any int is kept, including negative values or values past the end
     * of songs.
     */
    private int cur_index;
    private int resource_type;
    private String song_list_name;
    /**
     * This is stored apart from songs, so nothing keeps it equal to songs.size(). A caller that
     * wants the two to agree must set both.
     */
    private int song_list_size;
    /**
     * Unlike the snake_case fields, this one is read through getCurPlayUrl. It stays null until
     * set.
     */
    private String curPlayUrl;

    public void setCur_index(int cur_index) {
        this.cur_index = cur_index;
    }

    public int getCur_index() {
        return cur_index;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public int getResource_type() {
        return resource_type;
    }

    public void setSong_list_name(String song_list_name) {
        this.song_list_name = song_list_name;
    }

    public String getSong_list_name() {
        return song_list_name;
    }

    public void setSong_list_size(int song_list_size) {
        this.song_list_size = song_list_size;
    }

    public int getSong_list_size() {
        return song_list_size;
    }

    public String getCurPlayUrl() {
        return this.curPlayUrl;
    }

    public void setCurPlayUrl(String curPlayUrl) {
        this.curPlayUrl = curPlayUrl;
    }

    /**
     * setSongs keeps the caller's own list rather than a copy, so later changes to that list show
     * through getSongs. The field is null until set.
     */
    private List<Song> songs;
    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

    public List<Song> getSongs() {
        return songs;
    }

    /**
     * Song is a static nested class, so it can be built without an outer MusicMateDataBean. It
     * holds only values, each set and read directly.
     */
    public static class Song {

        private String id;
        private int musicSrcType;
        private String name;
        private int isplay;
        private String url;
        private String album_name;
        private String artist;
        private String albumid;
        private String singerid;
        private String lricyUrl;
        private String song_pic_url;
        private String album_pic_url;
        /**
         * This is an int here, while MusicPlayBaseInfo keeps duration as a String. Moving a song
         * between the two needs a conversion that neither class performs.
         */
        private int duration;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public int getMusicSrcType() {
            return musicSrcType;
        }

        public void setMusicSrcType(int musicSrcType) {
            this.musicSrcType = musicSrcType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setIsplay(int isplay) {
            this.isplay = isplay;
        }

        public int getIsplay() {
            return isplay;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setLricyUrl(String lricyUrl) {
            this.lricyUrl = lricyUrl;
        }

        public String getLricyUrl() {
            return lricyUrl;
        }

        public void setSingerid(String singerid) {
            this.singerid = singerid;
        }

        public String getSingerid() {
            return singerid;
        }

        public String getAlbumid() {
            return albumid;
        }

        public void setAlbumid(String albumid) {
            this.albumid = albumid;
        }

        public void setAlbum_name(String album_name) {
            this.album_name = album_name;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getSong_pic_url() {
            return song_pic_url;
        }

        public void setSong_pic_url(String song_pic_url) {
            this.song_pic_url = song_pic_url;
        }

        public void setAlbum_pic_url(String album_pic_url) {
            this.album_pic_url = album_pic_url;
        }

        public String getAlbum_pic_url() {
            return album_pic_url;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getArtist() {
            return artist;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
