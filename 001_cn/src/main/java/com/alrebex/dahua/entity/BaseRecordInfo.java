/*
 * Common fields for a recorded clip: start and end times, a date string, a duration and an untyped
 * record id. Identity rests on the record id alone, so sets and maps merge entries that share an
 * id. The natural order sorts by start time, newest first.
 */
package com.alrebex.dahua.entity;

import java.util.Objects;

public class BaseRecordInfo implements Comparable<BaseRecordInfo> {
    private long startTime, endTime;
    private String date;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Object getRecordID() {
        return recordID;
    }

    public void setRecordID(Object recordID) {
        this.recordID = recordID;
    }

    /**
     * Stored separately from startTime and endTime; nothing here derives it from them.
     */
    private long duration;// 时长
    private Object recordID;

    /**
     * Only recordID counts, so two records with different times but the same id are equal, and so
     * are two records with null ids. The class must match exactly, so a subclass instance never
     * equals a plain BaseRecordInfo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseRecordInfo that = (BaseRecordInfo) o;
        return Objects.equals(recordID, that.recordID);
    }

    @Override
    public int hashCode() {
        // Hashes the id's string form, with null treated as the empty string. For ids such as
        // String or Long, equal ids give equal strings, so equal records share a hash.
        return Objects.hash(recordID==null?"":recordID.toString());
    }

    @Override
    public String toString() {
        return "BaseRecordInfo{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", date='" + date + '\'' +
                ", duration=" + duration +
                ", recordID='" + recordID + '\'' +
                '}';
    }

    /**
     * Order is independent of equals: records with the same startTime compare as 0 even when their
     * ids differ, so a sorted set would keep only one of them.
     */
    @Override
    public int compareTo(BaseRecordInfo o) {
        // Orders by startTime, newest first. Example: this=100, o=200 gives a positive value, so
        // this sorts after o.
        return Long.compare(o.getStartTime(), this.startTime);
    }
}
