/*
 * Drives a panel management screen: it loads the panel's button bindings and its relays, loads the
 * scene list so scene ids can be turned into names, unbinds keys, relays and the AI pad, and
 * resolves the owner's display name. The panel uuid is read from the view on each request through
 * getPanelUuid. Non-empty button and relay results are compared with the last list sent to the
 * view, and the view is refreshed only when isListEqual reports a difference. getSceneName can
 * only return names after getSceneList has stored scenes. A BoardConfigSuccessEvent reloads the
 * button bindings.
 */
package com.alrebex.panel.presenter;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceManagerPresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.action.RouterUnbindAction;
import cn.alrebex.it.hdhome.protocol.scene.response.CustomSceneListResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.MusicDevice;

import com.alrebex.panel.event.BoardConfigSuccessEvent;
import com.alrebex.panel.interfaces.IBaseCallback;
import com.alrebex.panel.interfaces.IGetDeviceKeyCallback;
import com.alrebex.panel.manager.PanelManager;
import com.alrebex.panel.util.PanelUtil;
import com.alrebex.pannel.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述: 切换板管理  Presenter
 * <p/>
 * 1.解绑AI PAD
 * 2.获取按键配置信息
 * 3.获取继电器配置信息
 * 4.解除继电器绑定
 * 5.更新机主
 */

public class PanelManagerPresenter extends BaseDeviceManagerPresenter<PanelManagerPresenter.IPanelView> {

    private static final String TAG = PanelManagerPresenter.class.getSimpleName();
    /**
     * Null until getSceneList receives at least one scene, and reset to null on an empty response
     * or a failure; getSceneName searches only this list.
     */
    private List<SceneInfoEntity> sceneInfoEntityList;
    /**
     * Last button list handed to the view, kept so an identical reload does not refresh the view
     * again.
     */
    private List<PanelOperateBean> panelOperateBeanList = new ArrayList<>();
    /**
     * Snapshot of the relays last handed to the view, kept as RelayBean copies for comparison with
     * the next load.
     */
    private List<RelayBean> oldRelayBeanList = new ArrayList<>();//old RelayBean list

    /**
     * 解绑AI PAD
     */
    public void unbindAiPad(String uuid) {
        // Both outcomes hide the loading dialog; on failure the text shown comes from
        // RemoteProxyHelper.getErrorMsg(errorCode), not from the server's errorMessage.
        new RouterUnbindAction().unbindRouter(uuid, new RouterUnbindAction.IUnbindRouterCallBack() {
            @Override
            public void onSuccess(Object response) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.unbindAiPadSuccess();
                }
            }

            @Override
            public void onFailed(String method, int errorCode, String errorMessage) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.unbindAiPadFailed(errorCode, RemoteProxyHelper.getErrorMsg(errorCode));
                }
            }
        });
    }

    /**
     * Returns an empty string when no view is attached, and that empty uuid is then sent with the
     * request.
     */
    private String getPanelUuid() {
        String deviceUuid = "";
        if (mView != null) {
            deviceUuid = mView.getPanelUuid();
        }
        return deviceUuid;
    }

    /**
     * 获取切换板按键配置信息
     */
    public void getAllPanelButtonBinding() {
        // Requests every key of the panel, passing an empty string as the second argument.
        new PanelManager().getKey(getPanelUuid(), "", new IGetDeviceKeyCallback() {
            @Override
            public void onSuccess(List<PanelOperateBean> content) {
                // A null or empty result replaces the cache with a new empty list and clears the
                // buttons in the view; both happen only while a view is attached.
                if (content == null || content.size() == 0) {
                    if (mView != null) {
                        panelOperateBeanList = new ArrayList<PanelOperateBean>();
                        mView.updateButton(panelOperateBeanList);
                    }
                    return;
                }
                // Equal contents skip updateButton and leave the previous cache in place.
                if (isListEqual(panelOperateBeanList, content)) {
                    BHLog.e(TAG, "getAllPanelButtonBinding panelOperateBeanList equal !");
                } else {
                    if (mView != null) {
                        panelOperateBeanList = content;
                        mView.updateButton(panelOperateBeanList);
                    }
                }
            }

            // A failure is ignored, so the view keeps whatever buttons it showed before.
            @Override
            public void onFail(int errCode) {
            }
        });
    }

    /**
     * 解除按键绑定
     */
    public void delPanelKeyBinding(String keyUuid) {
        // An empty key uuid is rejected only while a view is attached.
        if (TextUtils.isEmpty(keyUuid) && mView != null) {
            BHLog.e(TAG, "key null !");
            return;
        }
        // The unbind call takes a list, so the single key is wrapped in a one-element list.
        List<String> uuidList = new ArrayList<>();
        uuidList.add(keyUuid);
        new PanelManager().unbindPanelKey(getPanelUuid(), uuidList, new IBaseCallback() {
            @Override
            public void onSuccess() {
                // The success toast is shown even when no view is attached; only delConfigSuccess
                // depends on mView.
                ToastUtil.toastSuccess(R.string.unbind_scene_config_success);
                if (mView != null) {
                    mView.delConfigSuccess();
                }
            }

            @Override
            public void onFail(int errCode) {
                BHLog.e(TAG, "delPanelKeyBinding fail errorCode " + errCode);
                ToastUtil.toastError("操作失败，请稍后重试 !");
            }
        });
    }

    /**
     * 获取所有场景
     */
    public void getSceneList() {
        mFmModel.getSceneList(new ModelCallback<CustomSceneListResponse>() {
            @Override
            public void onResponse(String method, CustomSceneListResponse response) {
                if (mView == null) {
                    BHLog.e(TAG, "getSceneList mView null !");
                    return;
                }
                // Cleared before parsing, so a response without scenes leaves every scene id
                // unresolvable.
                sceneInfoEntityList = null;
                if (response == null || response.getScene_list() == null || response.getScene_list().isEmpty()) {
                    //没有配置场景
                    mView.getSceneSuccess();
                    return;
                }
                List<CustomSceneListResponse.SceneType> sceneTypeList = response.getScene_list();
                List<SceneInfoEntity> dataBaeanList = new ArrayList<>();
                // Flattens the list of each scene type into one list; for example, two types
                // holding 3 and 2 scenes give 5 entries.
                for (int i = 0, size = sceneTypeList.size(); i < size; i++) {
                    CustomSceneListResponse.SceneType sceneInfoBean = sceneTypeList.get(i);
                    dataBaeanList.addAll(sceneInfoBean.getList());
                }
                // Only a non-empty flattened list is stored, but the view is told getSceneSuccess
                // in either case.
                if (!dataBaeanList.isEmpty()) {
                    sceneInfoEntityList = dataBaeanList;
                }
                mView.getSceneSuccess();
            }

            @Override
            public void onFailure(String method, int errorCode, String errorMessage) {
                // On failure the cache is cleared and the view is not notified.
                sceneInfoEntityList = null;
            }
        });
    }

    /**
     * 获取场景名称，有房间名时带上房间名
     *
     * @param sceneId 场景ID
     * @return 场景名称
     */
    public String getSceneName(String sceneId) {
        String sceneName = "";
        if (TextUtils.isEmpty(sceneId)) {
            return sceneName;
        }
        // Integer.valueOf throws NumberFormatException for a non-numeric sceneId.
        int id = Integer.valueOf(sceneId);
        if (sceneInfoEntityList != null) {
            for (SceneInfoEntity sceneInfo : sceneInfoEntityList) {
                // The first scene with a matching id wins. For room "Kitchen" and scene "Dinner"
                // the result is "Kitchen | Dinner", without a room name it is "Dinner", and with
                // no match it stays "".
                if (sceneInfo.getScene_id() == id) {
                    // 获取房间名称
                    String roomName = RoomModel.getInstance().getRoomNameById(sceneInfo.getRoom_id());
                    if (!TextUtils.isEmpty(roomName)) {
                        sceneName = roomName + " | ";
                    }
                    // 获取场景名称
                    sceneName = sceneName + sceneInfo.getScene_name();
                    break;
                }
            }
        }
        return sceneName;
    }

    /**
     * 配置成功后刷新按键绑定
     *
     * @param boardConfigSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onBoardConfigSuccess(BoardConfigSuccessEvent boardConfigSuccessEvent) {
        // Runs on the main thread with subscriber priority 1 and simply reloads the button
        // bindings.
        getAllPanelButtonBinding();
    }

    /**
     * 获取切换板下面所有的继电器
     *
     * @param panelUuid  面板UUID
     * @param parentUuid 父设备UUID
     */
    public void getRelayList(String panelUuid, String parentUuid) {
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<List<RoomDevice>>() {
            @Override
            public List<RoomDevice> doWork() {
                // doWork reads the stored children of parentUuid; panelUuid is not used in this
                // lookup.
                List<RoomDevice> oldAllDevice = (new DeviceManager()).getDevicesByParentUuid(parentUuid);
                List<RoomDevice> oldRelayList = new ArrayList<RoomDevice>();
                for (RoomDevice roomDevice : oldAllDevice) {
                    // Only children with a non-zero virtual_device_type are treated as relays;
                    // type 0 is skipped.
                    if (roomDevice.getVirtual_device_type() != 0) {
                        oldRelayList.add(roomDevice);
                    }
                }
                // Sorting by title gives a fixed order for both display and the later comparison.
                oldRelayList = sortRelay(oldRelayList);
                return oldRelayList;
            }

            @Override
            public void onSuccess(List<RoomDevice> devices) {
                super.onSuccess(devices);
                // An empty result sends an empty list to the view, but execution still continues
                // to the comparison below.
                if (devices == null || devices.size() == 0) {
                    if (mView != null) {
                        mView.updateRelay(new ArrayList<RoomDevice>());
                    }
                }
                // The comparison uses the full sorted list, before night lights are removed.
                List<RelayBean> newRelayBeanList = getRelayBeanList(devices);
                if (isListEqual(oldRelayBeanList, newRelayBeanList)) {
                    BHLog.e(TAG, "getRelayList relayBeanList equal !");
                } else {
                    if (mView != null) {
                        // The snapshot is rebuilt from the unfiltered devices; getRemoveNightLight
                        // is applied only to the list passed to updateRelay.
                        oldRelayBeanList = getRelayBeanList(devices);
                        devices = DeviceUtil.getRemoveNightLight(devices);
                        mView.updateRelay(devices);
                    }
                }
            }
        });

    }

    // 继电器按标题排序
    private List<RoomDevice> sortRelay(List<RoomDevice> oldRelayList) {
        // Sorts a copy, so the caller's list keeps its order.
        List<RoomDevice> sortList = new ArrayList<>();
        sortList.addAll(oldRelayList);
        Collections.sort(sortList, new Comparator<RoomDevice>() {
            @Override
            public int compare(RoomDevice dev1, RoomDevice dev2) {
                String title1 = PanelUtil.getTitle(dev1);
                String title2 = PanelUtil.getTitle(dev2);
                // String.compareTo orders by character value, so "Relay 10" sorts before "Relay
                // 2".
                return title1.compareTo(title2);
            }
        });
        return sortList;
    }

    /**
     * 解除某一指定继电器的绑定
     *
     * @param relayDevice 要指定解除的继电器
     */
    public void deleteRelayBind(RoomDevice relayDevice) {
        // Categories 180 and 182 are sent unchanged and every other value becomes 5; for example,
        // "181" is sent as 5. A non-numeric category id throws NumberFormatException.
        int subdeviceType = Integer.valueOf(relayDevice.getDevice_category_id());
        // 180、182 之外的类型都按 5 处理
        if (subdeviceType != 180 && subdeviceType != 182) {
            subdeviceType = 5;
        }
        // Passes 0 as the fourth argument. Success is silent, and only a failure shows a toast.
        new PanelManager().updateRelay(relayDevice.getDevice_uuid(), relayDevice.getDevice_name(), subdeviceType, 0, relayDevice.getRoom_id(), new IBaseCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int errCode) {
                ToastUtil.toastError(R.string.op_fail_try_again);
            }
        });
    }

    /**
     * 更新切换板机主
     *
     * @param devUuid
     */
    public void updateDeviceOwner(String devUuid) {
        // The callback's content is read as a JSON string holding a list of MusicDevice entries.
        MediaHelper.get().getPadsAuthorizeStat(0L, devUuid, new MediaHelper.IResultCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage, Object content) {
                // A non-zero errorCode ends the lookup and leaves the owner shown in the view
                // unchanged.
                if (errorCode != 0) {
                    //获取平板权限列表失败
                    return;
                }
                String musicResDeviceListJson = (String) content;
                ArrayList<MusicDevice> musicResDevices = GsonUtil.jsonToListObject(musicResDeviceListJson,
                        new TypeToken<ArrayList<MusicDevice>>() {
                        });
                if (musicResDevices == null || musicResDevices.size() <= 0) {
                    return;
                }
                // Only the first entry whose uuid matches devUuid is used; the return after the
                // family request means at most one request is made.
                for (final MusicDevice musicResDevice : musicResDevices) {
                    if (TextUtils.equals(musicResDevice.getDevice_uuid(), devUuid)) {
                        FamilyModel.getInstance().
                                getFamilyMembers(musicResDevice.getFamily_id(), new ModelCallback<List<MemberBean>>() {
                                    @Override
                                    public void onResponse(String method, List<MemberBean> familyMemberBeen) {
                                        if (mView != null && familyMemberBeen != null) {
                                            for (MemberBean memberBean : familyMemberBeen) {
                                                // The member whose user_id equals the device's
                                                // user_id is taken as the owner; if no member
                                                // matches, the view is not updated.
                                                if (memberBean.getUser_id() == musicResDevice.getUser_id()) {
                                                    //更新机主名
                                                    String ownerName = getNameAsPhone(memberBean.getNick_name(), memberBean.getPhone());
                                                    mView.updateDeviceOwner(ownerName);
                                                    return;
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String method, int errorCode, String errorMessage) {
                                    }
                                });
                        return;
                    }
                }
            }
        });
    }

    /**
     * Builds the owner label. A nickname longer than 6 characters is cut to its first 6 plus
     * "...", so "abcdefgh" gives "abcdef...". Without a nickname the phone is used: an
     * 11-character number gives "HD" plus its last 4, and any other length gives "". With neither
     * value the label is "HD".
     */
    private String getNameAsPhone(String nickName, String phoneNo) {
        String ownerName;
        if (!TextUtils.isEmpty(nickName)) {
            ownerName = nickName;
            //如果机主名长度过长，截取前面6个
            if (nickName.length() > 6) {
                ownerName = nickName.substring(0, 6) + "...";
            }
        } else if (!TextUtils.isEmpty(phoneNo)) {
            //"HD"+"手机号后4位"
            String[] phoneArr = phoneNo.split("\\|");
            // The phone is split on a literal "|", and exactly two parts keep the second; for
            // example, "00|12345678901" becomes "12345678901", which then yields "HD8901".
            if (phoneArr.length == 2) {
                phoneNo = phoneArr[1];
            }
            StringBuilder codePhone = new StringBuilder();
            if (phoneNo != null && phoneNo.length() == 11) {
                codePhone.append("HD").append(phoneNo.substring(7, 11));
            }
            ownerName = codePhone.toString();
        } else {
            ownerName = "HD";
        }
        return ownerName;
    }

    /**
     * Callbacks the presenter invokes on the panel management screen; getPanelUuid is the only
     * method that feeds data back into the presenter.
     */
    public interface IPanelView extends BaseDeviceManagerPresenter.IDeviceView {

        void unbindAiPadSuccess();

        void unbindAiPadFailed(int errorCode, String errorMessage);

        /**
         * 解除按键绑定成功
         */
        void delConfigSuccess();

        void delBindSuccess();

        /**
         * get Scene Success
         */
        void getSceneSuccess();

        /**
         * get Panel Uuid
         */
        String getPanelUuid();

        /**
         * 更新按键
         */
        void updateButton(List<PanelOperateBean> list);

        /**
         * 更新继电器
         */
        void updateRelay(List<RoomDevice> relayList);

        /**
         * 更新机主
         */
        void updateDeviceOwner(String ownerName);

    }

    /**
     * Relay bean with room id, relay name, relay type and relay uuid
     */
    class RelayBean {
        /**
         * Holds four values copied from a RoomDevice, used only to compare one relay load with the
         * next.
         */
        private String deviceUuid;//继电器uuid
        private String name;//继电器名称
        private long roomId;//所属roomId
        private int categorySub;//继电器类型

        public String getDeviceUuid() {
            return deviceUuid;
        }

        public void setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public int getCategorySub() {
            return categorySub;
        }

        public void setCategorySub(int categorySub) {
            this.categorySub = categorySub;
        }
    }

    /**
     * Returns true for the same reference or two nulls, and false when exactly one list is null or
     * the sizes differ. Otherwise each element of each list must be found in the other through
     * contains. Repeats are not counted, so [a, a, b] and [a, b, b] compare as equal.
     */
    private boolean isListEqual(List list1, List list2) {
        boolean isEqual = true;
        if (list1 != list2) {
            if (list1 == null || list2 == null) {
                return false;
            }
            if (list1.size() != list2.size()) {
                return false;
            }

            for (Object o : list1) {
                if (!list2.contains(o)) {
                    return false;
                }
            }

            for (Object o : list2) {
                if (!list1.contains(o)) {
                    return false;
                }
            }
        }
        return isEqual;
    }

    /**
     * Produces one RelayBean per device, in the same order as the input.
     */
    private List<RelayBean> getRelayBeanList(List<RoomDevice> roomDeviceList) {
        List<RelayBean> relayBeanList = new ArrayList<>();
        for (RoomDevice roomDevice : roomDeviceList) {
            relayBeanList.add(changeRoomDeviceToRelayBean(roomDevice));
        }
        return relayBeanList;
    }

    private RelayBean changeRoomDeviceToRelayBean(RoomDevice roomDevice) {
        RelayBean relayBean = new RelayBean();
        relayBean.setDeviceUuid(roomDevice.getDevice_uuid());
        relayBean.setName(roomDevice.getDevice_name());
        relayBean.setRoomId(roomDevice.getRoom_id());
        relayBean.setCategorySub(roomDevice.getCategory_sub());
        return relayBean;
    }
}
