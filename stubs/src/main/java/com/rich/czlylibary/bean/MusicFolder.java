/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: local music by folder. */
package com.rich.czlylibary.bean;

import java.util.List;
import java.util.Map;

/**
 * local music by folder.
 */
public class MusicFolder {
    private Map<String, List<MusicInfo>> musicFolders;

    public Map<String, List<MusicInfo>> getMusicFolders() {
        return musicFolders;
    }

    public void setMusicFolders(Map<String, List<MusicInfo>> musicFolders) {
        this.musicFolders = musicFolders;
    }
}
