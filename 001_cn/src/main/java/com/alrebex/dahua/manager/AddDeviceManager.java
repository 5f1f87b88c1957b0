/*
 * Drives device onboarding over one main-thread Handler: search probes support, cfgNet starts
 * soft-AP network setup, and probeDevice starts a bind-check and online poll. The Business
 * callbacks post message codes back to this handler, and handleMessage turns them into the next
 * step or into AddDahuaDeviceCallback events. Success runs bind check, then online check, then
 * unbind, then onAddSuccess. A 30 s timeout or an error code ends in onAddFail. stop cancels
 * setup, clears the handler and ends polling for good on this instance.
 */
package com.alrebex.dahua.manager;

import android.os.Handler;
import android.os.Message;

import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.R;
import com.lorreno.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.softap.LCOpenSDK_SoftAPConfig;

public class AddDeviceManager extends BaseManager implements Handler.Callback {

    private final static String TAG = AddDeviceManager.class.getSimpleName();

    /**
     * Message codes for the shared handler; ON_LINE_FAILED is also the code passed to onAddFail.
     */
    public static final int ON_LINE_SUCCESS = 0x11;//在线
    public static final int ON_LINE_FAILED = 0x12;//离线
    public static final int ADD_DEVICE_SUCCESS = 0x13;//添加设备成功
    public static final int CHECK_DEVICE_ONLINE = 0x1b;//检测设备是否在线

    /**
     * devId and key are set by cfgNet and read by the later bind, online and unbind requests, so
     * probeDevice depends on an earlier cfgNet.
     */
    private String devId;
    private String key;

    /**
     * The handler routes messages to handleMessage in this class. stop sets it to null, and each
     * async callback checks for null so late responses are dropped.
     */
    private Handler handler = new Handler(this);
    /**
     * Controls whether an offline reply starts another poll. The timeout and stop set it to false,
     * and nothing in this class sets it back to true.
     */
    private boolean isCheckOnline = true;

    private AddDahuaDeviceCallback addDahuaDeviceCallback;

    public void setAddDahuaDeviceCallback(AddDahuaDeviceCallback addDahuaDeviceCallback) {
        this.addDahuaDeviceCallback = addDahuaDeviceCallback;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ON_LINE_SUCCESS:
                BHLog.e(TAG, "check_online_success");
                // The timeout is cancelled before unbinding, so a late timeout cannot report
                // failure after the device came online.
                handler.removeCallbacks(checkRunnable);
                unBindDeviceInfo();
                break;
            case ON_LINE_FAILED:
                BHLog.e(TAG, "check_online_failed");

                // Clears any queued poll and the pending timeout so polling stops once failure is
                // reported.
                handler.removeMessages(CHECK_DEVICE_ONLINE);
                handler.removeCallbacks(checkRunnable);
                if (addDahuaDeviceCallback != null) {
                    addDahuaDeviceCallback.onAddFail(ON_LINE_FAILED);
                }
                break;
            case ADD_DEVICE_SUCCESS:
                BHLog.e(TAG, "add_device_success");
                if (addDahuaDeviceCallback != null) {
                    addDahuaDeviceCallback.onAddSuccess();
                }
                break;

            case CHECK_DEVICE_ONLINE:
                //查看是否绑定了设备
                checkOnBindAndRemind();
                break;

            // A message whose what is Integer.MAX_VALUE is treated as the end of network setup: a
            // toast is shown and onCfgNetSuccess is called.
            case Integer.MAX_VALUE:
                ToastUtil.toastError(R.string.switch_wifi_and_start_check_online);
                if (addDahuaDeviceCallback != null) {
                    addDahuaDeviceCallback.onCfgNetSuccess();
                }
                break;

        }
        // Returning false lets the Handler's own handleMessage run too; for a plain Handler that
        // does nothing.
        return false;
    }


    public void search(String id) {
        // Search gives up after 30 s. A what of 1 or 2 counts as supported, and every other value,
        // 0 included, reports false.
        business.searchDevice(id, 30 * 1000, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                BHLog.e(TAG, "searchDevice msg " + msg.what);
                if (addDahuaDeviceCallback == null) {
                    BHLog.e(TAG, "iDahuaAddDevice null !");
                    return;
                }
                if (msg.what == 1 || msg.what == 2) {
                    addDahuaDeviceCallback.onSearch(true);
                } else if (msg.what == 0) {
                    addDahuaDeviceCallback.onSearch(false);
                } else {
                    addDahuaDeviceCallback.onSearch(false);
                }
            }
        });
    }

    public void cfgNet(String ssidOrBssid, String pwd, String deviceId, String key) {
        this.devId = deviceId;
        this.key = key;
        // The SDK posts its progress to this class's handler, so its results arrive in
        // handleMessage. The last argument is a 30 s limit.
        LCOpenSDK_SoftAPConfig.startSoftAPConfig(ssidOrBssid, pwd, deviceId, key, true, handler, 30 * 1000);
    }

    private void checkOnBindAndRemind() {
        business.checkBindOrNot(devId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (handler == null) {
                    return;
                }
                Business.RetObject ret = (Business.RetObject) msg.obj;
                // If the device is not bound, it goes on to the online check. If it is bound to
                // this account or to another, a toast is shown, the timeout is removed and polling
                // stops. The failure callback is not called in that case.
                if (msg.what == 0) {
                    CheckDeviceBindOrNot.Response checkDeviceBindOrNot = (CheckDeviceBindOrNot.Response) ret.resp;
                    if (!checkDeviceBindOrNot.data.isBind) {
                        checkOnline();
                    } else if (checkDeviceBindOrNot.data.isBind && checkDeviceBindOrNot.data.isMine) {
                        ToastUtil.toastError(R.string.toast_adddevice_already_binded_by_self);
                        handler.removeCallbacks(checkRunnable);
                    } else {
                        ToastUtil.toastError(R.string.toast_adddevice_already_binded_by_others);
                        handler.removeCallbacks(checkRunnable);
                    }
                } else {
                    ToastUtil.toastError(ret.mMsg);
                    handler.removeCallbacks(checkRunnable);

                }
            }
        });
    }

    /**
     * check online
     */
    private void checkOnline() {
        business.checkOnline(devId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (handler == null) {
                    return;
                }
                Business.RetObject ret = (Business.RetObject) msg.obj;
                switch (msg.what) {
                    case 0:
                        DeviceOnline.Response deviceOnline = (DeviceOnline.Response) ret.resp;
                        // online is compared as the string "1". Any other value posts another poll
                        // right away with no delay, as long as isCheckOnline is still true.
                        if (deviceOnline.data.onLine.equals("1")) {
                            handler.obtainMessage(ON_LINE_SUCCESS).sendToTarget();
                        } else {
                            if (isCheckOnline) {
                                BHLog.e(TAG, "onLine : " + deviceOnline.data.onLine);
                                handler.obtainMessage(CHECK_DEVICE_ONLINE).sendToTarget();
                            }
                        }
                        break;
                    // Both -1000 and any other non-zero code end in ON_LINE_FAILED and show the
                    // response message as a toast.
                    case -1000:
                        BHLog.e(TAG, "check_online_respond : -1000  " + ((Business.RetObject) msg.obj).mMsg);
                        handler.obtainMessage(ON_LINE_FAILED).sendToTarget();
                        ToastUtil.toastError(((Business.RetObject) msg.obj).mMsg);

                        break;
                    default:
                        BHLog.e(TAG, "checkonline  :  " + msg.what);
                        handler.obtainMessage(ON_LINE_FAILED).sendToTarget();
                        ToastUtil.toastError(((Business.RetObject) msg.obj).mMsg);
                        break;
                }
            }
        });
    }

    /**
     * unbind device information
     */
    private void unBindDeviceInfo() {
        business.unBindDeviceInfo(devId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // This callback reads msg.obj as a String, unlike the other callbacks, which read
                // a RetObject.
                String resp = (String) msg.obj;

                if (msg.what == 0) {
                    // All three branches report success. The key is kept when the response
                    // contains "Auth" or "RegCode" and is set to "" otherwise.
                    if (resp.contains("Auth")) {
                        BHLog.d(TAG, " Auth  addDeviceSuccess(), key = :" + key + ", deviceID = " + devId);
                        addDeviceSuccess();
                    } else if (resp.contains("RegCode")) {
                        BHLog.d(TAG, "RegCode");
                        addDeviceSuccess();
                    } else {
                        key = "";
                        addDeviceSuccess();
                    }
                } else {
                    // On failure the only effects are a toast and a log line; no
                    // AddDahuaDeviceCallback method is called.
                    ToastUtil.toastError("unBindDeviceInfo failed");
                    BHLog.e(TAG, resp);
                }
            }
        });

    }

    private void addDeviceSuccess() {
        handler.obtainMessage(ADD_DEVICE_SUCCESS).sendToTarget();
    }

    /**
     * stop network config and online checking
     */
    public void stop() {
        LCOpenSDK_SoftAPConfig.cancel();
        if (handler != null) {
            // Removes the pending timeout and all queued message codes. Setting handler to null
            // then turns probeDevice into a no-op and makes the async callbacks return early.
            handler.removeCallbacksAndMessages(null);
            isCheckOnline = false;
            handler = null;
        }
    }

    /**
     * Starts the bind-and-online polling loop handled at CHECK_DEVICE_ONLINE, and its 30 s timeout.
     */
    public void probeDevice() {
        if (handler != null) {
            handler.obtainMessage(CHECK_DEVICE_ONLINE).sendToTarget();
            // Posts the first poll now and arms the 30 s timeout. Success or a bind result removes
            // the timeout before it fires.
            handler.postDelayed(checkRunnable, 30 * 1000);
        }
    }


    /**
     * Fires after 30 s without a result: it drops any queued poll, reports ON_LINE_FAILED and sets
     * isCheckOnline to false, so a reply still in flight cannot start a new poll.
     */
    Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeMessages(CHECK_DEVICE_ONLINE);
            handler.obtainMessage(ON_LINE_FAILED).sendToTarget();
            isCheckOnline = false;
            BHLog.e(TAG, "check online timeout");
        }
    };


    public interface AddDahuaDeviceCallback {
        void onSearch(boolean isSupport);

        void onCfgNetSuccess();

        void onAddSuccess();

        void onAddFail(int code);
    }
}
