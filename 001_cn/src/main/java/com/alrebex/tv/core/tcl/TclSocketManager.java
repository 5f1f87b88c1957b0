/*
 * Process-wide singleton that sends TV commands either straight to the set through the TvManager
 * SDK or as cloud device requests, and reacts to replies. initTclManager must run first, because
 * it creates the TclTvDevice holding the room device and the TclTvControl used for the cloud path.
 * control() picks the route on every call from isConnectDirect. On the direct route it sends a
 * method/params JSON command and passes successful replies to handleMsg on the UI thread.
 */
package com.alrebex.tv.core.tcl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.tv.smarttvprotocolsdk.EventCallback;
import com.alrebex.iot.tv.smarttvprotocolsdk.TvManager;
import com.alrebex.iot.tv.smarttvprotocolsdk.TvStatusListener;
import com.alrebex.iot.tv.smarttvprotocolsdk.net.ISendCallback;
import com.alrebex.tv.R;
import com.alrebex.tv.contents.TvConstants;
import com.alrebex.tv.contents.TvContentConstant;
import com.alrebex.tv.interfaces.ITvDevice;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class TclSocketManager {
    private static final String TAG = TclSocketManager.class.getSimpleName();

    private ITvDevice tvDevice;
    /**
     * volatile so the double-checked locking in getInstance, with its second null check inside the
     * lock, creates one instance and never hands out a partly built one. The lint suppression
     * covers the Context kept in this static singleton.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile TclSocketManager sInstance = null;
    private Context mContext;
    /**
     * Chooses the route in control(). False, the starting value, sends commands through the cloud
     * path; true sends JSON through TvManager.
     */
    private boolean isConnectDirect = false;
    private TclTvControl control;

    private TclSocketManager() {
    }

    public static TclSocketManager getInstance() {
        if (sInstance == null) {
            synchronized (TclSocketManager.class) {
                if (sInstance == null) {
                    sInstance = new TclSocketManager();
                }
            }
        }
        return sInstance;
    }

    public ITvDevice getTvDevice() {
        return tvDevice;
    }

    public void loadRoomDevice(RoomDevice device) {
        tvDevice.setDevice(device);
    }

    public RoomDevice getRoomDevice() {
        return tvDevice.getDevice();
    }

    /**
     * Each call replaces tvDevice and control with new objects, so a room device loaded before a
     * repeated call is lost until loadRoomDevice runs again.
     */
    public void initTclManager(Context context) {
        tvDevice = new TclTvDevice();
        mContext = context;
        TvManager.getInstance().init(mContext);
        control = new TclTvControl();

    }

    public void TclSocketConnect(RoomDevice device, final ISocketCallBack callBack) {
        // The device is stored before any connect attempt so setIsConnect in the callback writes
        // connectivity to this device. With isConnectDirect false nothing else happens and
        // callBack is never invoked.
        loadRoomDevice(device);
        if (isConnectDirect) {
            TvManager.getInstance().tryConnect("", new EventCallback() {
                @Override
                public void result(int errorCode, String message) {
                    // Only errorCode 0 counts as connected. Any other code marks the device
                    // offline and is reported to the caller as error code 1 with the SDK message.
                    if (errorCode == 0) {
                        BHLog.e(TAG, "1. init onConnectSuccess! message=" + message);
                        setIsConnect(true);
                        callBack.onSuccess(message);
                    } else {
                        BHLog.e(TAG, "2. init onConnectFail! message = " + message);
                        setIsConnect(false);
                        callBack.onFailed(1, message);
                    }
                }
            });
        }
    }

    /**
     * The tag is checked before the value, so a play command always goes to doPlay. Otherwise the
     * power key value 26 toggles the switch through doSwitch, and any other value, such as 24,
     * becomes a tv.main.keycode request through doControl.
     */
    private void controlByCloud(String tag, String kaycode) {
        //按照TAG来判断所用的APi
        if (TextUtils.equals(tag, TvConstants.PLAY)) {
            control.doPlay(getRoomDevice(), kaycode);
            return;
        }
        if (TextUtils.equals(kaycode, TvContentConstant.SK_KEY_POWER)) {
            control.doSwitch(getRoomDevice());
        } else {
            control.doControl(getRoomDevice(), kaycode);
        }
    }

    public void control(String tag, String key, String value) {
        try {
            // The route is read on every call. The cloud path ignores key and uses only tag and
            // value.
            if (!isConnectDirect) {
                BHLog.e(TAG, "Socket unConnect, Control TCL By Cloud!!!");
                controlByCloud(tag, value);
            } else {
                // A volume-up key, for example, becomes
                // {"method":"keycode","params":{"code":"24"}}.
                JSONObject json = new JSONObject();
                JSONObject params = new JSONObject();
                json.put(TvConstants.METHOD, tag);
                params.put(key, value);
                json.put(TvConstants.PARAMS, params);
                String param = json.toString();
                BHLog.i(TAG, "param: " + param);
                TvManager.getInstance().sendMsg(param, new ISendCallback() {
                    @Override
                    public void onSendResult(int errorCode, String info) {
                        // Only -1 counts as a failure; any other code is a success whose info is
                        // parsed as a reply.
                        if (errorCode == -1) {
                            BHLog.e(TAG, "Operate failed!!! Message: " + info);
                            ToastUtil.toastNormal(R.string.tv_operate_fail);
                        } else {
                            final String msg = info;
                            BHLog.i(TAG, "Operate succeed!!! Message: " + msg);
                            // handleMsg shows dialogs and toasts, so it is posted to the top
                            // activity's UI thread.
                            ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleMsg(msg);
                                }
                            });
                        }
                    }
                });
            }
        } catch (JSONException e) {
            BHLog.e(TAG, "error: " + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Replies lacking either code or method are ignored, and text that is not a JSON object ends
     * in the logged JSONException.
     */
    private void handleMsg(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            if (json.has(TvConstants.CODE) && json.has(TvConstants.METHOD)) {
                int code = json.getInt(TvConstants.CODE);
                switch (code) {
                    // Reply code -100 opens the confirm dialog, whose ensure button sends the
                    // power key.
                    case -100:
                        showDialog();
                        break;
                    case 0:
                        // Code 0 shows a toast only when the reply's method is play.
                        if (TextUtils.equals(TvConstants.PLAY, json.getString(TvConstants.METHOD))) {
                            ToastUtil.toastNormal(ActivityUtils.getTopActivity().getString(R.string.online_playing));
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            BHLog.e(TAG, "error: " + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Reads the stored connectivity attribute of the room device rather than asking the socket.
     */
    public boolean isConnect() {
        return tvDevice.isConnected();
    }

    public void setIsConnect(boolean isConnect) {
        tvDevice.setIsConnected(isConnect);
    }

    /**
     * The status listener keeps the device's connectivity attribute in step. callBack hears only
     * about non-zero codes, and only after the device is already marked offline.
     */
    public void setTvStatusListener(final INoticeStatus callBack) {
        TvManager.getInstance().addStatusListener(new TvStatusListener() {
            @Override
            public void onStatusChange(int errorCode, String message) {
                if (errorCode == 0) {
                    setIsConnect(true);
                    BHLog.i(TAG, "connect succeed!!! Message: " + message);
                } else {
                    setIsConnect(false);
                    callBack.onNoticeStatus();
                    BHLog.i(TAG, "connect failed!!! Message: " + message);
                }
            }
        });
    }

    public void showBind() {
        TvManager.getInstance().showBind();
    }

    public void closeBind() {
        TvManager.getInstance().closeBind();
    }

    public void releaseAll() {
        TvManager.getInstance().releaseAll();
    }

    public void release(String id) {
        TvManager.getInstance().release(id);
    }

    private void showDialog() {
        CommonDialog dialog = new CommonDialog(ActivityUtils.getTopActivity());
        dialog.setDialogTitle(R.string.tv_close).setDialogMessage(R.string.tv_open).setDialogEnsure(R.string.tv_confirm_action).setDialogCancel(R.string.tv_cancel_action).setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                // Goes back through control(), so on the cloud route the power key toggles the
                // switch via doSwitch.
                control(TvConstants.KEY_CODE, TvConstants.CODE, TvContentConstant.SK_KEY_POWER);
            }

            @Override
            public void onCancelClick(View view) {
            }
        }).show();
    }

    public interface INoticeStatus {
        void onNoticeStatus();
    }

    public interface ISocketCallBack {
        void onFailed(int errorCode, String msg);

        void onSuccess(String msg);
    }
}
