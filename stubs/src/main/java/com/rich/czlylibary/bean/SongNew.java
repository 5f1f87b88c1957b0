/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a song found by a search. */
package com.rich.czlylibary.bean;

/**
 * a song found by a search.
 */
public class SongNew {
    private String id;
    private String name;
    private String suggestPlayUrl;
    private SingerNew[] singers;
    private AlbumNew[] albums;
    private ToneNew[] fullSongs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSuggestPlayUrl() {
        return suggestPlayUrl;
    }

    public void setSuggestPlayUrl(String suggestPlayUrl) {
        this.suggestPlayUrl = suggestPlayUrl;
    }

    public SingerNew[] getSingers() {
        return singers;
    }

    public void setSingers(SingerNew[] singers) {
        this.singers = singers;
    }

    public AlbumNew[] getAlbums() {
        return albums;
    }

    public void setAlbums(AlbumNew[] albums) {
        this.albums = albums;
    }

    public ToneNew[] getFullSongs() {
        return fullSongs;
    }

    public void setFullSongs(ToneNew[] fullSongs) {
        this.fullSongs = fullSongs;
    }
}
