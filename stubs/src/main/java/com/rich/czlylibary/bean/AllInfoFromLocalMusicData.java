/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: all local music, by song, album, singer and folder. */
package com.rich.czlylibary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * all local music, by song, album, singer and folder.
 */
public class AllInfoFromLocalMusicData {
    private List<MusicInfo> musicInfoList;
    private ArrayList<AlbumNew> albumList;
    private ArrayList<SingerNew> artists;
    private MusicFolder musicFolder;

    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(List<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }

    public ArrayList<AlbumNew> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(ArrayList<AlbumNew> albumList) {
        this.albumList = albumList;
    }

    public ArrayList<SingerNew> getArtists() {
        return artists;
    }

    public void setArtists(ArrayList<SingerNew> artists) {
        this.artists = artists;
    }

    public MusicFolder getMusicFolder() {
        return musicFolder;
    }

    public void setMusicFolder(MusicFolder musicFolder) {
        this.musicFolder = musicFolder;
    }
}
