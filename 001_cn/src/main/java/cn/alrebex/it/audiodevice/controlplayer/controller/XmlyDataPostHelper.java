/*
 * Reports listening and album-browsing records to the audio content service over HTTP. One shared
 * instance keeps the start time of the current play. recordPlayStartTime() must be called when
 * playback begins and recordPlayStopPlay() when it ends; the stop call builds one record from the
 * elapsed time and the position reached, then posts it. Album browses are posted at once, one
 * record per call. Both posts add common request parameters and only log the server's reply.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import cn.alrebex.it.audiodevice.response.XmlyPostAlbumBrowseResponse;
import cn.alrebex.it.audiodevice.response.XmlyPostTrackListResponse;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.XmlyAlbumBrowseRecordBean;
import cn.alrebex.it.audiodevice.utils.bean.XmlyTrackPlayRecordBean;
import cn.alrebex.it.audiodevice.xmly.ParamsMap;
import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 喜马拉雅数据上报helper
 */

public class XmlyDataPostHelper {

    private String TAG = XmlyDataPostHelper.class.getSimpleName();

    /**
     * volatile so that the double-checked lazy creation in getInstance() shows a fully built
     * object to other threads.
     */
    private static volatile XmlyDataPostHelper sInstance;

    public static XmlyDataPostHelper getInstance() {
        if (sInstance == null) {
            synchronized (XmlyDataPostHelper.class) {
                if (sInstance == null) {
                    sInstance = new XmlyDataPostHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Shared by all callers, so a new start overwrites the previous one; it stays null until the
     * first recordPlayStartTime().
     */
    private Long startTime;

    public void recordPlayStartTime() {
        // 单位是秒
        startTime = System.currentTimeMillis()/1000;
    }

    /**
     * 喜马拉雅播放数据上报
     */
    public void recordPlayStopPlay(MusicInfo musicInfo, int currentPlayPosition) {

        if (musicInfo == null || musicInfo.getId() == null) {
            BHLog.i(TAG, "musicInfo is null so return!");
            return;
        }


        XmlyTrackPlayRecordBean trackPlayRecordBean = new XmlyTrackPlayRecordBean();
        List<XmlyTrackPlayRecordBean> playRecords = new ArrayList<>();
        BHLog.i(TAG, "recordPlayStopPlay id is: " + Integer.valueOf(musicInfo.getId()) + ", " + System.currentTimeMillis()/1000 + ", " + startTime + ", " + (int)(System.currentTimeMillis()/1000 - startTime) + currentPlayPosition);
        // The id must be numeric text, otherwise Integer.valueOf throws NumberFormatException.
        trackPlayRecordBean.setTrack_id(Integer.valueOf(musicInfo.getId()));
        // Elapsed wall-clock seconds since the recorded start: a start at 1000 and a stop at 1095
        // give 95. If no start was recorded, unboxing the null startTime throws
        // NullPointerException.
        trackPlayRecordBean.setDuration((int)(System.currentTimeMillis()/1000 - startTime));
        // Played seconds are the caller's position, passed on unchanged and kept apart from the
        // elapsed duration.
        trackPlayRecordBean.setPlayed_secs(currentPlayPosition);
        // In seconds, the same unit used for the duration.
        trackPlayRecordBean.setStarted_at(startTime);
        playRecords.add(trackPlayRecordBean);

        postPlayRecord(playRecords);

    }

    private void postPlayRecord(List<XmlyTrackPlayRecordBean> playRecords){

        if (playRecords == null) {
            BHLog.i(TAG, "postPlayRecord playRecordBeans is null so return!");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The record list is sent as one JSON string in a single form field.
        map.put("track_records", GsonUtil.listObjToJson(playRecords));
        // Common parameters are added to the same map after the records.
        ParamsMap.addCommonParams(AppTrace.getContext().getApplicationContext(), map);

        new XmlyPostTrackListResponse.Builder().addFormDataMap(map).build(new HttpCallBack<XmlyPostTrackListResponse>() {
            @Override
            public void onSuccess(XmlyPostTrackListResponse data) {
                if (data != null) {
                    BHLog.i(TAG, "XmlyPostTrackListResponse onSuccess is: " + data.getCode() + ", " + data.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                BHLog.i(TAG, "XmlyPostTrackListResponse onError is: " + code + ", " + message);

            }
        });

    }

    /**
     * 喜马浏览记数据上报
     */
    public void postBrowseAlbumRecord(String albumId) {

        if (albumId == null) {
            BHLog.i(TAG, "albumInfo is null so return!");
            return;
        }

        XmlyAlbumBrowseRecordBean xmlyAlbumBrowseRecordBean;
        List<XmlyAlbumBrowseRecordBean> browseRecords_datas;

        xmlyAlbumBrowseRecordBean = new XmlyAlbumBrowseRecordBean();
        // The album id must also be numeric text for Integer.valueOf.
        xmlyAlbumBrowseRecordBean.setAlbum_id(Integer.valueOf(albumId));
        // In milliseconds, unlike the seconds used for play records.
        xmlyAlbumBrowseRecordBean.setBrowsed_at(System.currentTimeMillis());

        BHLog.i(TAG, "postBrowseAlbumRecord albumId and time are: " + albumId + ", " + System.currentTimeMillis());

        browseRecords_datas = new ArrayList<>();
        browseRecords_datas.add(xmlyAlbumBrowseRecordBean);

        Map<String, String> map = new HashMap<>();
        map.put("browse_records", GsonUtil.listObjToJson(browseRecords_datas));
        ParamsMap.addCommonParams(AppTrace.getContext().getApplicationContext(), map);

        new XmlyPostAlbumBrowseResponse.Builder().addFormDataMap(map).build(new HttpCallBack<XmlyPostAlbumBrowseResponse>() {
            @Override
            public void onSuccess(XmlyPostAlbumBrowseResponse data) {
                if (data != null) {
                    BHLog.i(TAG, "postBrowseAlbumRecord onSuccess is: " + data.getCode() + ", " + data.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                BHLog.i(TAG, "postBrowseAlbumRecord onError are: " + code + ", " + message);
            }
        });

    }


}
