/* Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no registry serves: a track and its play addresses. */
package com.ximalaya.ting.android.opensdk.model.track;

/**
 * a track and its play addresses.
 */
public class TrackBaseInfo {
    private long dataId;
    private String trackTitle;
    private int duration;
    private String coverUrlLarge;
    private String playUrl64;
    private String downloadUrl;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public void setPlayUrl64(String playUrl64) {
        this.playUrl64 = playUrl64;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
