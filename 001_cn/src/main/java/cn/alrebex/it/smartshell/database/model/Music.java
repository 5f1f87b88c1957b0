/*
 * Holds one track as read from JSON: its play URL, three sizes of music and album URLs, song,
 * artist and album details, duration, publish time, source type and position in a list. convert
 * parses a JSON string with Gson into a new Music and leaves the receiver unchanged. Every other
 * member is a getter, and uuid is the only field with a setter.
 */
package cn.alrebex.it.smartshell.database.model;

import com.google.gson.Gson;

public class Music implements Convertible<Music> {
    String uuid;
    String play_url;
    String music_url_small;
    String music_url_middle;
    String music_url_large;
    String song_name;
    String details;
    String artist_id;
    String artist_name;
    Long duration;
    Long public_time;
    String album_name;
    Long album_id;
    String album_url_small;
    String album_url_middle;
    String album_url_large;
    String artist_picture;
    Integer source_type;
    String song_id;
    /**
     * index and total start at -1, so a value of -1 means the JSON gave no list position.
     */
    int index = -1;
    int total = -1;

    /**
     * vip is a primitive, so it reads 0 when the JSON leaves it out.
     */
    int vip;

    public Integer getSource_type() {
        return source_type;
    }

    @Override
    public Music convert(String json) {
        // Gson maps JSON keys to these snake_case field names by exact name and ignores keys it
        // does not know; a null or empty string gives null.
        return new Gson().fromJson(json, Music.class);
    }

    public String getSong_id() {
        return song_id;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getMusic_url_small() {
        return music_url_small;
    }

    public String getMusic_url_middle() {
        return music_url_middle;
    }

    public String getMusic_url_large() {
        return music_url_large;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getDetails() {
        return details;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getPublic_time() {
        return public_time;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public Long getAlbum_id() {
        return album_id;
    }

    public String getAlbum_url_small() {
        return album_url_small;
    }

    public String getAlbum_url_middle() {
        return album_url_middle;
    }

    public String getAlbum_url_large() {
        return album_url_large;
    }

    public String getArtist_picture() {
        return artist_picture;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getVip() {
        return vip;
    }
}
