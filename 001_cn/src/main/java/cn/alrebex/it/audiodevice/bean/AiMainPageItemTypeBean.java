/*
 * Holds one item of an AI main page list: an int type, a MusicInfo, a generic data list, a flag, a
 * cursor and a sort key. Items order themselves by sort, largest first, so sorting a list of them
 * puts higher sort values ahead.
 */
package cn.alrebex.it.audiodevice.bean;

import android.support.annotation.NonNull;

import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import java.util.List;

public class AiMainPageItemTypeBean<T> implements Comparable {

    private int type;

    public int getType() {
        return type;
    }

    private MusicInfo musicInfo;

    private List<T> dataList;

    private boolean flag;

    private int sort;

    private int cursor;

    public void setType(int type) {
        this.type = type;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Returns this so the flag can be chained after construction; the raw return type drops T, as
     * setCursor's does.
     */
    public AiMainPageItemTypeBean bindFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public AiMainPageItemTypeBean setCursor(int cursor) {
        this.cursor = cursor;
        return this;
    }

    public int getCursor() {
        return cursor;
    }

    public AiMainPageItemTypeBean(int type, MusicInfo info, List<T> dataList, int sort) {
        this.type = type;
        this.musicInfo = info;
        this.dataList = dataList;
        this.sort = sort;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        AiMainPageItemTypeBean<T> s = (AiMainPageItemTypeBean<T>) o;
        // The arguments are swapped to give descending order: with this.sort 1 and s.sort 5,
        // compare(5, 1) is 1, so this item sorts after the other.
        int result = Integer.compare(s.sort, this.sort);
        return result;
    }
}
