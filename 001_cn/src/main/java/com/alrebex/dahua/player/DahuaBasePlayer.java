/*
 * Prepares a player by getting channel info from the shared DahuaPlayManager. The info comes at
 * once when the manager already holds some, or later through an info listener after the device
 * serial number is bound. Both paths set mStatus and call the onPlayerInit hook, which subclasses
 * override, and release unbinds the listener.
 */
package com.alrebex.dahua.player;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.entity.ChannelInfo;
import com.alrebex.dahua.manager.DahuaPlayManager;

/**
 * 播放器API抽象逻辑
 */
public class DahuaBasePlayer {
    private static final String TAG = DahuaBasePlayer.class.getSimpleName();


    protected DahuaPlayManager.OnInfoListener mOnInfoListener;

    private DahuaPlayManager mDahuaPlayerManager;
    protected int mStatus;
    protected ChannelInfo mChannelInfo;


    public synchronized void init(String sn) {
        mDahuaPlayerManager = DahuaPlayManager.getInstance();
        if (mDahuaPlayerManager.getChannelInfo() != null) {
            BHLog.d(TAG, "channelinfo exit,player ready");
            // 1 is the same value as PlayerListener.STATUS_IDLE.
            mStatus = 1;
            mChannelInfo = mDahuaPlayerManager.getChannelInfo();
            onPlayerInit(true);
        } else {
            BHLog.d(TAG, "channelinfo not exit, get channelInfo");
            // The listener is created and bound once until release. bindDeviceSn still runs on every call.
            if (mOnInfoListener == null) {
                mOnInfoListener = new DahuaPlayManager.OnInfoListener() {
                    @Override
                    public void onChannelInfoInit(ChannelInfo info) {
                        BHLog.d(TAG, "get channelinfo list success,channelinfo=" + info.hashCode());
                        mStatus = 1;
                        mChannelInfo = info;
                        onPlayerInit(true);
                    }


                    @Override
                    public void onChannelInfoFail(int code, String errorMsg) {
                        BHLog.e(TAG, "get channelInfo error, errormsg=" + errorMsg + ",code=" + code);
                        // A failure with code 0 still reports success to the hook. mStatus becomes
                        // 7 only after the hook returns, so the hook still sees the old status.
                        onPlayerInit(code == 0);
                        mStatus = 7;
                    }
                };
                mDahuaPlayerManager.bindInfoListener(mOnInfoListener);
            }
            mDahuaPlayerManager.bindDeviceSn(sn);
        }
    }


    protected void onPlayerInit(boolean success) {

    }


    /**
     * Must follow init, because init is the only place the manager is assigned.
     */
    public void release() {
        if (mOnInfoListener != null) {
            mDahuaPlayerManager.removeInfoListener(mOnInfoListener);
            mOnInfoListener = null;
        }
        mDahuaPlayerManager.releaseChangeFamilyListener();
    }
}
