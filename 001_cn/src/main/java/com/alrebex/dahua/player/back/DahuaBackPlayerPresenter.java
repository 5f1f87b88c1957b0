/*
 * Fetches playback record data for one Dahua channel through the Business singleton and reports
 * results to IBackPlayerPresenter callbacks. attachPlayer caches the channel from
 * Business.getChannelBySn, and getRecordNum and getSdcardStatus use that cached channel, while
 * getRecord re-reads it on every call. Each query passes an anonymous Handler whose handleMessage
 * maps msg.what (0 meaning success) to callback status codes. When msg.what is 2 and msg.obj holds
 * a token error, the handler also asks DahuaPlayManager to refresh the token. The no-argument
 * Handler constructor needs a Looper on the calling thread, so these methods must be called from
 * such a thread.
 */
package com.alrebex.dahua.player.back;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.entity.ChannelInfo;
import com.alrebex.dahua.manager.Business;
import com.alrebex.dahua.manager.DahuaPlayManager;
import com.alrebex.dahua.manager.ErrorUtil;
import com.alrebex.dahua.player.IPlayer;

import java.util.List;

/**
 * @function: 大华回放执行者
 */

public class DahuaBackPlayerPresenter implements IBackPlayerPresenter {

    private static final String TAG = DahuaBackPlayerPresenter.class.getSimpleName();

    /**
     * 查询的channel
     */
    private ChannelInfo mChannelInfo;

    /**
     * Only caches the channel looked up by Business; the player argument is not stored.
     */
    @Override
    public void attachPlayer(IPlayer player) {
        mChannelInfo = Business.getInstance().getChannelBySn();
    }

    @Override
    public void getRecordNum(String startTime, String endTime, @NonNull final OnGetNumResultCallback callback) {
        // Without a cached channel, reports status -1 and count 0 at once and sends no query.
        if (mChannelInfo == null) {
            callback.onGetNumResult(-1, 0);
            return;
        }
        // The record count is queried by the channel's uuid, not its device code.
        Business.getInstance().queryRecordNum(mChannelInfo.getUuid(), startTime, endTime, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {    // 成功
                    // On success a non-positive arg1 is reported as 0, so a result of arg1 = -3
                    // gives (0, 0) and callers never see a negative count.
                    if (msg.arg1 > 0) {
                        callback.onGetNumResult(0, msg.arg1);
                    } else {
                        callback.onGetNumResult(0, 0);
                    }
                } else {
                    // On failure the Business code in msg.what is passed through as the status, so
                    // a token error arrives as status 2.
                    callback.onGetNumResult(msg.what, 0);
                    // msg.obj is read as a String only on code 2, and only then is a token refresh
                    // triggered.
                    if (msg.what == 2 && ErrorUtil.checkTokenError((String) msg.obj)) {
                        DahuaPlayManager.getInstance().freshToken();
                    }
                }
            }
        });
    }

    @Override
    public void getRecord(String startTime, String endTime, int startIndex, int range, @NonNull final OnGetRecordCallback callback) {
        // Unlike the other queries, the channel is fetched again here, so this works even if
        // attachPlayer was never called.
        mChannelInfo = Business.getInstance().getChannelBySn();
        if (mChannelInfo == null) {
            BHLog.e(TAG,"channelInfo null !");
            callback.onGetRecord(-1, "channelInfo null !", null);
            return;
        }
        // The end index is startIndex + range, so startIndex 20 with range 10 asks for records 20
        // to 30.
        Business.getInstance().queryRecordList(mChannelInfo.getUuid(), startTime, endTime, startIndex, startIndex + range, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {    // 成功
                    // On success msg.obj is taken as the record list without checking its element
                    // type.
                    List recordInfoList = (List) msg.obj;
                    callback.onGetRecord(0, "", recordInfoList);
                } else {
                    // Every failure is reported as -1 with an empty message, unlike getRecordNum,
                    // which passes msg.what through.
                    callback.onGetRecord(-1, "", null);
                    if (msg.what == 2 && ErrorUtil.checkTokenError((String) msg.obj)) {
                        DahuaPlayManager.getInstance().freshToken();
                    }
                }
            }
        });
    }

    @Override
    public void getSdcardStatus(final OnSdcardStatusCallback callback) {
        if (mChannelInfo == null) {
            BHLog.e(TAG,"mChannelInfo null !");
            return;
        }
        // The SD card query uses the channel's device code rather than its uuid.
        Business.getInstance().getSDCardStatus(mChannelInfo.getDeviceCode(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any exception here, such as a failed cast of msg.obj, is logged and swallowed,
                // and the callback is then not called.
                try {
                    if (msg.what == 0) {    // 成功
                        String rltMsg = (String) msg.obj;
                        // Only the exact text "normal" counts as a present card (0, true); null or
                        // any other text gives (-1, false).
                        if (!TextUtils.isEmpty(rltMsg) && TextUtils.equals(rltMsg, "normal")) {
                            callback.onStatus(0, true);
                        } else {
                            callback.onStatus(-1, false);
                        }
                    } else {
                        callback.onStatus(-1, false);
                        if (msg.what == 2 && ErrorUtil.checkTokenError((String) msg.obj)) {
                            DahuaPlayManager.getInstance().freshToken();
                        }
                    }
                } catch (Exception e) {
                    BHLog.e(TAG,"Exception " + e.toString());
                }
            }
        });
    }
}
