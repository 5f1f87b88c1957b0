/* Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a page of tracks found by a search. */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

/**
 * a page of tracks found by a search.
 */
public class SearchTrackList {
    private List<Track> tracks;
    private int totalCount;

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
