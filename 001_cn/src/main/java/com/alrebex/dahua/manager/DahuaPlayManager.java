/*
 * Lazily created singleton that gets channel information for one device serial and notifies its
 * registered listeners. When the token is empty, creation starts a token refresh. On success it
 * points Business at the open API host and loads channels. bindDeviceSn changes the serial and
 * loads again, or retries after a failure. A family change calls release, which clears the token
 * and serial and drops the singleton, so the next getInstance builds a new manager.
 */
package com.alrebex.dahua.manager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.entity.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 大华摄像头app管理类
 */
public class DahuaPlayManager extends BaseManager {

    private final static String TAG = DahuaPlayManager.class.getSimpleName();

    private static DahuaPlayManager sInstance;
    private String mDeviceSn;
    private ChannelInfo mChannelInfo;
    /**
     * Listeners are kept in order and duplicates are allowed, so a listener added twice is
     * notified twice per event.
     */
    private List<OnInfoListener> mOnInfoListeners = new ArrayList<>();
    private FamilyManagerHelper mFamilyManagerHelper = new FamilyManagerHelper();
    /**
     * Set by every failed channel load or token refresh and cleared only by a successful load;
     * bindDeviceSn retries with an unchanged serial only while it is true.
     */
    private boolean mIsGetFail = false;
    private FamilyManagerHelper.FamilyChangeListener mFamilyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
        @Override
        public void changeFamily(long newFamilyId) {
            // Releasing on a family change removes this listener too, so one manager reacts to at
            // most one change.
            release();
        }
    };

    private DahuaPlayManager() {
        mFamilyManagerHelper.registerFamilyChangeListener(mFamilyChangeListener);

        // Runs inside the constructor, so when the token is empty the first getInstance call
        // already starts a refresh.
        init();
    }

    public static DahuaPlayManager getInstance() {
        if (sInstance == null) {
            synchronized (DahuaPlayManager.class) {
                if (sInstance == null) {
                    sInstance = new DahuaPlayManager();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        if (TextUtils.isEmpty(getToken())) {
            freshToken();
        }
    }

    public void releaseChangeFamilyListener() {
        if (mFamilyChangeListener != null && mFamilyManagerHelper != null) {
            mFamilyManagerHelper.unRegisterFamilyChangeListener(mFamilyChangeListener);
        }
    }

    @Override
    public void onFreshTokenSuccess() {
        super.onFreshTokenSuccess();
        // Business is initialised with the new token before channels are loaded.
        init(AppTrace.getContext(), "openapi.lorreno.cn:443", getToken());
        getChannelInfoList();
    }

    @Override
    public void onFreshTokenFail() {
        super.onFreshTokenFail();
        mIsGetFail = true;
        if(mOnInfoListeners != null) {
            for (OnInfoListener l : mOnInfoListeners) {
                l.onChannelInfoFail(-1, "token is null");
            }
        }
    }

    public void release() {
        releaseChangeFamilyListener();
        // Only the Business token and serial are cleared; this object's own fields stay as they
        // were. A caller still holding it therefore sees the old mDeviceSn.
        setToken("");
        setDeviceSn("");
        sInstance = null;
    }

    public synchronized DahuaPlayManager bindDeviceSn(String sn) {
        // Example: bindDeviceSn("A") when the token is empty and no refresh is running starts a
        // refresh, and each listener gets (-1, "token is null") at once. When the refresh
        // succeeds, onFreshTokenSuccess loads channels and listeners get onChannelInfoInit.
        if (!TextUtils.equals(mDeviceSn, sn)) {
            this.mDeviceSn = sn;
            setDeviceSn(mDeviceSn);

            BHLog.d(TAG, "bind sn, token is empty=" + TextUtils.isEmpty(getToken()));
            if (!TextUtils.isEmpty(getToken())) {
                getChannelInfoList();
            } else {
                // While a refresh is already in flight nothing happens here; the refresh result
                // will notify the listeners.
                if (!isTokenGetting()) {
                    BHLog.e(TAG, "bindDeviceSn token is null");
                    freshToken();
                    if (mOnInfoListeners != null) {
                        for (OnInfoListener l : mOnInfoListeners) {
                            l.onChannelInfoFail(-1, "token is null");
                        }
                    }
                }
            }
        } else {
            // With the same serial, nothing is reloaded unless the last attempt failed.
            if (mIsGetFail) {
                BHLog.e(TAG, "get fail,try agint");
                if (!TextUtils.isEmpty(getToken())) {
                    getChannelInfoList();
                } else {
                    if (!isTokenGetting()) {
                        BHLog.e(TAG, "bindDeviceSn token is null");
                        freshToken();
                        if (mOnInfoListeners != null) {
                            for (OnInfoListener l : mOnInfoListeners) {
                                l.onChannelInfoFail(-1, "token is null");
                            }
                        }
                    }
                }
            }
        }
        return this;
    }

    @Override
    public String getDeviceSn() {
        // Returns this manager's field, not the serial stored in Business.
        return mDeviceSn;
    }

    public DahuaPlayManager bindInfoListener(OnInfoListener l) {
        mOnInfoListeners.add(l);
        return this;
    }

    public void removeInfoListener(OnInfoListener l) {
        if (mOnInfoListeners != null) {
            mOnInfoListeners.remove(l);
        }
    }

    public ChannelInfo getChannelInfo() {
        return mChannelInfo;
    }

    /**
     * 获取通道信息
     */
    private void getChannelInfoList() {
        BHLog.d(TAG, "getchannel info list");
        business.getChannelList(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Business.RetObject ret = (Business.RetObject) msg.obj;
                BHLog.d(TAG, "getchannel list result,code=" + msg.what + ",msg=" + (ret != null ? ret.mMsg : "null"));
                if (msg.what == 0) {
                    // what 0 does not guarantee a channel. If getChannelBySn finds none, listeners
                    // get -1 with the response message. Any other what passes ret's error code and
                    // message.
                    mChannelInfo = business.getChannelBySn();
                    if (mChannelInfo != null) {
                        mIsGetFail = false;
                        mChannelInfo = business.getChannelBySn();
                        if (mOnInfoListeners != null) {
                            for (OnInfoListener l : mOnInfoListeners) {
                                l.onChannelInfoInit(mChannelInfo);
                            }
                        }
                    } else {
                        mIsGetFail = true;
                        if (mOnInfoListeners != null) {
                            for (OnInfoListener l : mOnInfoListeners) {
                                l.onChannelInfoFail(-1, ret.mMsg);
                            }
                        }
                    }
                } else {
                    BHLog.e(TAG, "getChannelList fail !");
                    mIsGetFail = true;
                    if (mOnInfoListeners != null) {
                        for (OnInfoListener l : mOnInfoListeners) {
                            l.onChannelInfoFail(ret.mErrorCode, ret.mMsg);
                        }
                    }
                }
            }
        });
    }

    public interface OnInfoListener {
        void onChannelInfoInit(ChannelInfo channelInfo);

        void onChannelInfoFail(int code, String msg);
    }

}
