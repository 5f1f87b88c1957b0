/*
 * Holds one page of search results, meaning tracks and albums plus paging counters, parsed from
 * JSON with Gson.
 */
package cn.alrebex.it.smartshell.database.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MusicSearch implements Convertible<MusicSearch> {

    List<Music> sounds;
    List<MusicAlbum> albums;
    Integer total_page;
    Integer total_count;
    Integer current_page;
    Integer page_count;

    @Override
    public MusicSearch convert(String json) {
        MusicSearch musicSearch = new Gson().fromJson(json, MusicSearch.class);
        return musicSearch;
    }

    /**
     * Builds a new list on each call that holds only the tracks whose play_url is neither null nor
     * empty. For example, three sounds where one has an empty play_url give two. A missing list
     * gives an empty list.
     */
    public List<Music> getSounds() {
        List<Music> s = new ArrayList<>();
        if (null != sounds) {
            for (Music m : sounds) {
                if (!TextUtils.isEmpty(m.getPlay_url())) {
                    s.add(m);
                }
            }
        }
        return s;
    }

    /**
     * Unlike getSounds, this returns the parsed list directly, unfiltered, and it may be null.
     */
    public List<MusicAlbum> getAlbums() {
        return albums;
    }

    public Integer getTotal_page() {
        return total_page;
    }

    public Integer getTotal_count() {
        return total_count;
    }

    public Integer getCurrent_page() {
        return current_page;
    }

    public Integer getPage_count() {
        return page_count;
    }
}
