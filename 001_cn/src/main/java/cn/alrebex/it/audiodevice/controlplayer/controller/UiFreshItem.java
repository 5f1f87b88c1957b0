/*
 * String keys that name which parts of the playback UI to refresh, or which UI events took place.
 * Each value equals its own constant name, so keys can be compared and logged as plain strings.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

/**
 * 同步播放UI更新时需要刷新的项
 */

public class UiFreshItem {
    public static final String freshPlayStatus = "freshPlayStatus";
    public static final String freshPlayContent = "freshPlayContent";
    public static final String freshCollection = "freshCollection";
    public static final String freshPlayPosition = "freshPlayPosition";
    public static final String freshPlayDuration = "freshPlayDuration";
    public static final String freshPlayVolume = "freshPlayVolume";
    public static final String freshPlaySpeed = "freshPlaySpeed";
    public static final String freshPlayMode = "freshPlayMode";

    /**
     * These two mark sync events rather than single fields to refresh.
     */
    public static final String syncUiPlayCommandHasReceived = "syncUiPlayCommandHasReceived";
    public static final String syncUiDeviceOnlineChanged = "syncUiDeviceOnlineChanged";

    public static final String clearFocus = "clearFocus";
    public static final String playDetailSearchSingerPlayAll = "playDetailSearchSingerPlayAll";

    public static final String toPlayDetailFragment = "toPlayDetailFragment";

}
