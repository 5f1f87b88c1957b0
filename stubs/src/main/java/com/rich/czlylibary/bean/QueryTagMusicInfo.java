/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the songs of a tag. */
package com.rich.czlylibary.bean;

import java.util.List;

/**
 * the songs of a tag.
 */
public class QueryTagMusicInfo extends Result {
    private List<MusicInfo> musicInfos;

    public List<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(List<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}
