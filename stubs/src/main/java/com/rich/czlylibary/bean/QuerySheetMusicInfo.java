/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the songs of a chart. */
package com.rich.czlylibary.bean;

import java.util.ArrayList;

/**
 * the songs of a chart.
 */
public class QuerySheetMusicInfo extends Result {
    private ArrayList<MusicInfo> musicInfos;

    public ArrayList<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(ArrayList<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}
