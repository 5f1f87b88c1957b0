package com.alrebex.dahua.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The recordings of one day: its title and time range, how many the camera has
 * (presetMaxRecordNum) and those fetched so far, page by page.
 */
public class PlayBackRecordEntity {
    /**
     * Records asked for in one page.
     */
    public static final int PAGE_SIZE = 10;

    private String title;
    private String startTime;
    private String endTime;
    private int presetMaxRecordNum;
    private List<BaseRecordInfo> recordInfoList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPresetMaxRecordNum() {
        return presetMaxRecordNum;
    }

    public void setPresetMaxRecordNum(int presetMaxRecordNum) {
        this.presetMaxRecordNum = presetMaxRecordNum;
    }

    /**
     * Null until a page has been added.
     */
    public List<BaseRecordInfo> getRecordInfoList() {
        return recordInfoList;
    }

    public int getCurrentRecordNum() {
        return recordInfoList == null ? 0 : recordInfoList.size();
    }

    /**
     * The first record of the next page, counted from 1.
     */
    public int getStartIndex() {
        return getCurrentRecordNum() + 1;
    }

    /**
     * The last record of the next page, at most the day's count.
     */
    public int getEndIndex() {
        return Math.min(getStartIndex() + PAGE_SIZE - 1, Math.max(presetMaxRecordNum, getStartIndex()));
    }

    /**
     * Adds the records not held yet and returns just those.
     */
    public List<BaseRecordInfo> filterAndAddRecordInfoList(List<? extends BaseRecordInfo> list) {
        List<BaseRecordInfo> added = new ArrayList<>();
        if (recordInfoList == null) {
            recordInfoList = new ArrayList<>();
        }
        if (list != null) {
            for (BaseRecordInfo info : list) {
                if (info != null && !recordInfoList.contains(info) && !added.contains(info)) {
                    added.add(info);
                }
            }
        }
        recordInfoList.addAll(added);
        return added;
    }
}
