/* Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a track of an album. */
package com.ximalaya.ting.android.opensdk.model.track;

import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

/**
 * a track of an album.
 */
public class Track extends TrackBaseInfo {
    private SubordinatedAlbum album;
    private Announcer announcer;

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public void setAnnouncer(Announcer announcer) {
        this.announcer = announcer;
    }
}
