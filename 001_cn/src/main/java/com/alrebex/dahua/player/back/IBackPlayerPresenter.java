package com.alrebex.dahua.player.back;

import com.alrebex.dahua.entity.BaseRecordInfo;
import com.alrebex.dahua.player.IPlayer;

import java.util.List;

public interface IBackPlayerPresenter {

    /**
     * Status 0 means success, and then recordNum is 0 or more. Other statuses come with recordNum
     * 0.
     */
    interface OnGetNumResultCallback {
        /**
         * 获取录像数量结果回调
         * @param status
         * @param recordNum
         */
        void onGetNumResult(int status, int recordNum);
    }

    /**
     * 获取录像回调
     */
    interface OnGetRecordCallback {
        /**
         * On success status is 0 with the list. On failure the list is null, so check status
         * before using it.
         */
        void onGetRecord(int status, String recordInfo, List<? extends BaseRecordInfo> recordInfoList);
    }

    /**
     * isInsert is true only when status is 0.
     */
    interface OnSdcardStatusCallback {
        void onStatus(int status, boolean isInsert);
    }

    /**
     * 播放器绑定
     * @param player
     */
    public void attachPlayer(IPlayer player);

    /**
     * 获取录像数量
     * @param startTime
     * @param endTime
     * @param callback
     */
    void getRecordNum(String startTime, String endTime, OnGetNumResultCallback callback);

    /**
     * 获取录像
     * @param startTime
     * @param endTime
     * @param startIndex
     * @param range
     * @param callback
     */
    void getRecord(String startTime, String endTime, int startIndex, int range, OnGetRecordCallback callback);

    /**
     * 获取sdcard插卡状态
     * @param callback
     */
    void getSdcardStatus(OnSdcardStatusCallback callback);

}
