/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a chart (music sheet). */
package com.rich.czlylibary.bean;

/**
 * a chart (music sheet).
 */
public class MusicSheetInfo {
    private String musicSheetId;
    private String title;
    private String description;
    private String imgUrl;

    public String getMusicSheetId() {
        return musicSheetId;
    }

    public void setMusicSheetId(String musicSheetId) {
        this.musicSheetId = musicSheetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
