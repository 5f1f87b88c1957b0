/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the songs of an album. */
package com.rich.czlylibary.bean;

import java.util.List;

/**
 * the songs of an album.
 */
public class AlbumMusicResult extends Result {
    private String albumId;
    private String albumName;
    private String intro;
    private String albumPicDir;
    private List<MusicInfo> musicInfoList;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAlbumPicDir() {
        return albumPicDir;
    }

    public void setAlbumPicDir(String albumPicDir) {
        this.albumPicDir = albumPicDir;
    }

    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(List<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }
}
