/*
 * Groups one MusicInfo, an int index and an ArrayList of MusicInfo so they can be passed around
 * together; the setter stores the given list reference itself, and the getter returns that same
 * reference.
 */
package cn.alrebex.it.audiodevice.bean;

import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import java.util.ArrayList;

/**
 * 用来暂时存放返回来的数据
 */
public class TempPlayInfo {
    private MusicInfo musicInfo;
    private int index;
    private ArrayList<MusicInfo> musicInfos;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public ArrayList<MusicInfo> getMusicInfos() {
        return musicInfos;
    }

    public void setMusicInfos(ArrayList<MusicInfo> musicInfos) {
        this.musicInfos = musicInfos;
    }
}
