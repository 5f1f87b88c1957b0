/*
 * Decides where the player home screen goes for music source type 7. The vendor list fetched
 * through MediaHelper leads to either the music tab or the binding screen. Session-center push
 * messages and a "vendor.music.unauthorize" broadcast can move the view again later.
 * registerMdpReceiver needs an attached view, since it takes the receiver context from it, and
 * unregisterMdpReceiver undoes both registrations using that stored context. initAudioDevice
 * separately builds an AudioControlProxy for a room device.
 */
package cn.alrebex.it.audiodevice.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlProxy;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.core.session.SessionCenter;
import cn.alrebex.it.hdnetworklib.external.TCPCreator;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.MusicVendor;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 播放器首页 页面主调度
 */

public class AudioMainPresenter extends BasePresenterImpl<AudioMainPresenter.IMainView>  {

    private SessionCenter.MdpMsgReceiver mMdpMsgReceiver;
    private BroadcastReceiver mUnAuthorizedReceiver;
    private Context mReceiverContext;

    @Override
    public void onAttachView(IMainView mainView) {
        super.onAttachView(mainView);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    /**
     * A null device returns before the loading indicator is shown, and replies after detach are
     * ignored. On errorCode 0 the result is parsed as a JSON array of MusicVendor. Each vendor of
     * source type 7 sends the view to the music tab when its login status is 1, or to the binding
     * screen with that status otherwise. Any other errorCode shows the default error view.
     */
    public void updateQQMusicStat(final RoomDevice roomDevice) {
        if(roomDevice == null) return;

        showLoading();
        MediaHelper.get().getMediaVendorList(roomDevice.getDevice_uuid(), new MediaHelper.IResultCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, Object targetObject) {
                if(mView == null) return;
                mView.hideLoadingDialog();
                if(errorCode == 0) {
                    ArrayList<MusicVendor> list = GsonUtil.jsonToListObject(targetObject.toString(), new TypeToken<ArrayList<MusicVendor>>() {});
                    if(list != null && list.size() > 0) {
                        for(MusicVendor vendor : list) {
                            if(vendor.getSource_type() == 7) {
                                if(vendor.getSource_login_status() == 1) {
                                    mView.toMusicTabFragment();
                                } else {
                                    mView.toAudioBindQQMusicFragment(vendor.getSource_login_status());
                                }
                            }
                        }
                    }
                } else {
                    mView.showDefaultErrorView();
                }
            }
        });

    }

    public void registerMdpReceiver(final RoomDevice roomDevice) {

        // Incoming messages are matched by method name. The family-checked branches compare the
        // family_id in the message params with the current family and act only on a match.
        mMdpMsgReceiver = new SessionCenter.MdpMsgReceiver() {
            @Override
            public void onReceived(final RemoteEventMsg remoteEventMsg) {
                // A message arriving after detach unregisters this receiver and is dropped.
                if (mView == null) {
                    unregisterMdpReceiver();
                    return;
                }
                BHLog.i("BasePresenterImpl", "catch a mdp msg, method: " + remoteEventMsg.getMethod() + ", data: " + remoteEventMsg.getJsonData());
                if ("syn_music_device_unauth".equals(remoteEventMsg.getMethod())) {
                    String content = parseMsg(remoteEventMsg);
                    if(!TextUtils.isEmpty(content)) {
                        long familyId = GsonUtil.getLongProp("family_id", content);
                        // Compared on the receiving thread against FamilyModel; only finishing the
                        // host is posted to the UI thread.
                        if(familyId == FamilyModel.getInstance().getCurrentFamily().getFamily_id()) {
                            ThreadManager.getInstance().postUITask(new Runnable() {
                                @Override
                                public void run() {
                                    if(mView != null) {
                                        mView.callHostFinish();
                                    }
                                }
                            });
                        }
                    }
                } else if ("syn_music_device_auth".equals(remoteEventMsg.getMethod())) {
                    // Parsing, the family check against DeviceModel and the vendor re-query all
                    // run on the UI thread. A match calls updateQQMusicStat again for the same
                    // device.
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            String content = parseMsg(remoteEventMsg);
                            if(!TextUtils.isEmpty(content)) {
                                long familyId = GsonUtil.getLongProp("family_id", content);
                                if(DeviceModel.getInstance().getCurrentFamily().getFamily_id() == familyId) {
                                    updateQQMusicStat(roomDevice);
                                }
                            }
                        }
                    });

                } else if("syn_music_source_login".equals(remoteEventMsg.getMethod())) {
                    // Unlike the other branches, this one calls the view on the receiving thread
                    // and without a family check.
                    if(mView != null) mView.toMusicTabFragment();
                } else if("syn_music_source_logout".equals(remoteEventMsg.getMethod())) {
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            String content = parseMsg(remoteEventMsg);
                            if(!TextUtils.isEmpty(content)) {
                                GsonUtil.getLongProp("user_id", content);
                                long familyId = GsonUtil.getLongProp("family_id", content);
                                if(DeviceModel.getInstance().getCurrentFamily().getFamily_id() == familyId) {
                                    // -1 is passed as the login status code here and in the
                                    // broadcast receiver below.
                                    if(mView != null) mView.toAudioBindQQMusicFragment(-1);
                                }
                            }
                        }
                    });
                }
            }
        };
        SessionCenter sessionCenter = TCPCreator.getSessionCenter();
        // With no session center the receiver object is still built but not registered.
        if (sessionCenter != null) {
            sessionCenter.registerMdpMsgReceiver(mMdpMsgReceiver);
        }

        mUnAuthorizedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mView.toAudioBindQQMusicFragment(-1);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("vendor.music.unauthorize");
        // The context is kept so unregistration uses the same context that registered, even after
        // the view is gone.
        mReceiverContext = mView.getContext();
        mReceiverContext.registerReceiver(mUnAuthorizedReceiver, intentFilter);
    }

    /**
     * When the session center is unavailable, mMdpMsgReceiver is left as it was. The broadcast
     * receiver is removed only if it was registered, and its context is then released.
     */
    public void unregisterMdpReceiver() {
        SessionCenter sessionCenter = TCPCreator.getSessionCenter();
        if (sessionCenter != null) {
            sessionCenter.unregisterMdpMsgReceiver(mMdpMsgReceiver);
            mMdpMsgReceiver = null;
        }

        if(mUnAuthorizedReceiver != null) {
            mReceiverContext.unregisterReceiver(mUnAuthorizedReceiver);
            mUnAuthorizedReceiver = null;
            mReceiverContext = null;
        }
    }

    /**
     * Walks jsonData, then "content", then "params", and returns params re-serialized, or null if
     * any level is missing. For example {"content":{"params":{"family_id":5}}} yields
     * {"family_id":5}, from which getLongProp reads 5.
     */
    private String parseMsg(RemoteEventMsg remoteEventMsg) {
        JsonObject jsonObject = GsonUtil.str2JsonObj(remoteEventMsg.getJsonData());
        if(jsonObject != null) {
            JsonObject contentJson = jsonObject.getAsJsonObject("content");
            if(contentJson != null) {
                JsonObject params = contentJson.getAsJsonObject("params");
                if(params != null) {
                    return GsonUtil.jsonObj2Str(params);
                }
            }
        }

        return null;
    }


    /**
     * Each call creates a new proxy loaded with the given device and registers this presenter on
     * AudioDeviceBus again.
     */
    public AudioControlProxy initAudioDevice(RoomDevice roomDevice) {
        AudioControlProxy audioControlProxy = new AudioControlProxy();
        audioControlProxy.loadRoomDevice(roomDevice);
        AudioDeviceBus.getInstance().register(this);
        return audioControlProxy;
    }

    /**
     * View contract for navigation and errors. getContext supplies the context used to register
     * the broadcast receiver.
     */
    public interface IMainView extends IBaseView {
        // Mdp
        void callHostFinish();

        // Music
        void toAudioBindQQMusicFragment(int code);

        void toMusicTabFragment();

        void showDefaultErrorView();

        Context getContext();
    }


}
