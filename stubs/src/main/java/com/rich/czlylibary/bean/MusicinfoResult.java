/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the answer to a song query. */
package com.rich.czlylibary.bean;

/**
 * the answer to a song query.
 */
public class MusicinfoResult extends Result {
    private MusicInfo musicInfo;

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
