/* Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a page of albums found by a search. */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * a page of albums found by a search.
 */
public class SearchAlbumList {
    private List<Album> albums;
    private int totalCount;

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
