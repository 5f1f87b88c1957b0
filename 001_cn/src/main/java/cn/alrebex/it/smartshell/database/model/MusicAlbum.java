/*
 * Describes one album parsed from JSON with Gson, with artist data, cover URLs in three sizes,
 * listen count and paging state. total_page and current_page can be set after parsing, and ended()
 * compares them to tell whether the last page has been reached. category_id can also be set after
 * parsing.
 */
package cn.alrebex.it.smartshell.database.model;

import com.google.gson.Gson;

public class MusicAlbum implements Convertible<MusicAlbum> {
    /**
     * 专辑分类ID
     */
    String category_id;
    Integer source_type;
    String album_name;
    String album_id;
    String album_url_small;
    String album_url_middle;
    String album_url_large;
    String introduction;
    long public_time;
    long listen_number;
    String artist_id;
    String artist_name;
    String artist_picture;
    int total_page;
    int current_page;


    /**
     * Returns true only when the two values are equal: 3 of 3 gives true, while 4 of 3 gives
     * false. When neither field is set, both are 0, and the album counts as ended.
     */
    public boolean ended() {
        return total_page == current_page;
    }

    @Override
    public MusicAlbum convert(String json) {
        // Parses into a new instance, so the paging state already set on the receiver is not
        // carried over.
        return new Gson().fromJson(json, MusicAlbum.class);
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public Integer getSource_type() {
        return source_type;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getAlbum_id() {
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

    public String getIntroduction() {
        return introduction;
    }

    public long getPublic_time() {
        return public_time;
    }

    public long getListen_number() {
        return listen_number;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getArtist_picture() {
        return artist_picture;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }
}
