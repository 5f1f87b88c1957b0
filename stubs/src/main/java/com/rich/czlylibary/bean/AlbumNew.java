/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: an album. */
package com.rich.czlylibary.bean;

/**
 * an album.
 */
public class AlbumNew {
    private String id;
    private String name;
    private String albumPic;
    private String dalbumID;
    private String publishDate;
    private String singerName;
    private SingerNew[] singers;
    private int fullSongTotal;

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

    public String getAlbumPic() {
        return albumPic;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }

    public String getDalbumID() {
        return dalbumID;
    }

    public void setDalbumID(String dalbumID) {
        this.dalbumID = dalbumID;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public SingerNew[] getSingers() {
        return singers;
    }

    public void setSingers(SingerNew[] singers) {
        this.singers = singers;
    }

    public int getFullSongTotal() {
        return fullSongTotal;
    }

    public void setFullSongTotal(int fullSongTotal) {
        this.fullSongTotal = fullSongTotal;
    }
}
