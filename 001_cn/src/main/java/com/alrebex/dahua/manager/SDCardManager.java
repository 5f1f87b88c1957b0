/*
 * Formats a device's SD card through the remote service in three asynchronous steps. First it
 * makes sure a token exists, refreshing it when empty. Then it fetches the account's channel list
 * and asks the service to recover the card of the channel whose device code equals the device
 * serial. Each public entry point stores the device and the result callback in fields that later
 * callbacks read, so a new request replaces the one before it. A failed token refresh, list fetch,
 * channel lookup or recovery ends in onFail; only a zero recovery code gives onSuccess.
 */
package com.alrebex.dahua.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartIPAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.entity.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

public class SDCardManager extends BaseManager {

    private static final String TAG = SDCardManager.class.getSimpleName();

    /**
     * Device whose card is formatted; set by each entry point before init and read by format to
     * get the serial.
     */
    private RoomDevice roomDevice;

    public interface IFormatResult {
        // 成功
        void onSuccess();
        // 失败
        void onFail();
    }

    /**
     * Result callback of the latest request, read by every asynchronous step after the entry point
     * returns.
     */
    private IFormatResult iFormatResult;

    /**
     * Channels from the last fetch; cleared before each fetch so a lookup sees only the current
     * list.
     */
    private List<ChannelInfo> channelInfoList = new ArrayList<>();

    private ChannelInfo channelInfo;

    /**
     * With no token, the refresh goes first and the list fetch waits for onFreshTokenSuccess;
     * otherwise the list is fetched straight away.
     */
    private void init() {
        if (TextUtils.isEmpty(getToken())) {
            freshToken();
        } else {
            getChannelInfoList();
        }
    }

    @Override
    public void onFreshTokenSuccess() {
        super.onFreshTokenSuccess();
        // Reinitialises the service with the app context, the fixed host and the fresh token
        // before fetching, so the list request carries the new token.
        init(AppTrace.getContext(), "openapi.lorreno.cn:443", getToken());
        getChannelInfoList();
    }

    @Override
    public void onFreshTokenFail() {
        super.onFreshTokenFail();
        if (iFormatResult != null) {
            iFormatResult.onFail();
        }
    }

    private void getChannelInfoList() {
        channelInfoList.clear();
        // The reply is handled on the main looper, so format and its recovery handler also run on
        // the main thread.
        business.getChannelList(new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                Business.RetObject retObject = (Business.RetObject) msg.obj;
                // Code 0 is success and goes on to format. Any other code logs the error, shows the
                // message as a toast and ends the format request with onFail.
                if (msg.what == 0) {
                    channelInfoList.addAll((List<ChannelInfo>) retObject.resp);
                    format();
                } else {
                    BHLog.e(TAG, "getChannelList fail !");
                    ToastUtil.toastError(retObject.mMsg);
                    if (iFormatResult != null) {
                        iFormatResult.onFail();
                    }
                }
            }
        });
    }

    private void format() {
        channelInfo = getChannelBySn(roomDevice.getDevice_sn());
        // If no channel code matches the device serial, the error is logged and the caller gets onFail.
        if (channelInfo == null) {
            BHLog.e(TAG, "channelInfo null !");
            if (iFormatResult != null) {
                iFormatResult.onFail();
            }
        } else {
            // Recovery is sent with the matched channel's device code and UUID. The no-argument
            // Handler binds to the calling thread's looper, which here is the main one.
            business.recoverSDCard(channelInfo.getDeviceCode(), channelInfo
                    .getUuid(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    BHLog.e(TAG, "recoverSDCard errorCode " + msg.what + " errorMsg " +
                            msg.obj.toString());
                    if (msg.what != 0) {
                        if (iFormatResult != null) {
                            iFormatResult.onFail();
                        }
                    } else {
                        if (iFormatResult != null) {
                            iFormatResult.onSuccess();
                        }
                    }
                }
            });
        }
    }

    public void formatSDCard(RoomDevice roomDevice, IFormatResult iFormatResult) {
        this.roomDevice = roomDevice;
        this.iFormatResult = iFormatResult;
        init();
    }

    /**
     * Checks online status on the logic thread first. A device whose attributes fail to decode, or
     * that reports offline, gets onFail posted to the UI thread without any network call.
     */
    public void formatSDCardEverground(RoomDevice roomDevice, IFormatResult iFormatResult) {
        this.roomDevice = roomDevice;
        this.iFormatResult = iFormatResult;
        ThreadManager.getInstance().postLogicTask(() -> {
            SmartIPAttrBean attrBean = roomDevice.decodeAttributeAlways(SmartIPAttrBean.class);
            if (attrBean != null && attrBean.isOnlineStatus()) {
                init();
            } else {
                ThreadManager.getInstance().postUITask(iFormatResult::onFail);
            }
        });
    }

    /**
     * Linear search returning the first channel whose device code equals the serial, or null on an
     * empty list or no match.
     */
    private ChannelInfo getChannelBySn(String deviceSn) {

        ChannelInfo channelInfo = null;
        for (ChannelInfo info : channelInfoList) {
            if (info.getDeviceCode().equals(deviceSn)) {
                channelInfo = info;
                break;
            }
        }
        return channelInfo;
    }
}
