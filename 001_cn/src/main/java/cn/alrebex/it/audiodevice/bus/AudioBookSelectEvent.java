/*
 * Event object pairing a MusicInfo with a search text string; both fields are set once in the
 * constructor and only read afterwards.
 */
package cn.alrebex.it.audiodevice.bus;

import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

/**
 * 有声  选中专辑后的数据
 */

public class AudioBookSelectEvent {
    private MusicInfo musicInfo;
    private String searchText;

    public AudioBookSelectEvent(MusicInfo info, String searchText) {
        musicInfo = info;
        this.searchText = searchText;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public String getSearchText() {
        return searchText;
    }
}
