/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the answer to a chart query. */
package com.rich.czlylibary.bean;

import java.util.ArrayList;

/**
 * the answer to a chart query.
 */
public class QueryMusicSheetInfo extends Result {
    private ArrayList<MusicSheetInfo> musicSheetInfos;

    public ArrayList<MusicSheetInfo> getMusicSheetInfos() {
        return musicSheetInfos;
    }

    public void setMusicSheetInfos(ArrayList<MusicSheetInfo> musicSheetInfos) {
        this.musicSheetInfos = musicSheetInfos;
    }
}
