/*
 * Binds a panel's presenter to its view so the screen can show key bindings, the relays under a
 * parent device, scene names and the device owner, and can unbind or change them. Each public call
 * starts its own request through PanelManager, the family or scene models, MediaHelper or
 * RouterUnbindAction, and results reach the view only while mView is non-null. The binding list
 * and the relay snapshot are cached between calls, and a fresh result that matches the cache is
 * dropped so the view is not redrawn. getSceneName reads only the scene list that getSceneList
 * last stored, so getSceneList has to succeed first.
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
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlcManagerPresenter extends BaseDeviceManagerPresenter<PlcManagerPresenter.IPanelView> {

    private static final String TAG = PlcManagerPresenter.class.getSimpleName();
    /**
     * Last key-binding list passed to the view; replaced only when a different list arrives while
     * a view is attached.
     */
    private List<PanelOperateBean> panelOperateBeanList = new ArrayList<>();
    /**
     * Flattened scenes from the last successful getSceneList; null before that call and after a
     * failed one.
     */
    private List<SceneInfoEntity> sceneInfoEntityList;
    /**
     * Snapshot of the last relay list sent to the view, reduced to uuid, name, room and
     * sub-category, so a change in any other device field does not count as a change.
     */
    private List<RelayBean> oldRelayBeanList = new ArrayList<>();

    /**
     * The loading dialog is hidden on both success and failure, and the failure text comes from
     * the error code, not from the msg argument.
     */
    public void unbindAiPad(String routerUuid){
        new RouterUnbindAction().unbindRouter(routerUuid, new RouterUnbindAction.IUnbindRouterCallBack() {
            @Override
            public void onSuccess(Object r) {
                if (mView!=null){
                    mView.hideLoadingDialog();
                    mView.unbindAiPadSuccess();
                }
            }

            @Override
            public void onFailed(String method, int errorCode, String msg) {
                if (mView!=null){
                    mView.hideLoadingDialog();
                    mView.unbindAiPadFailed(errorCode, RemoteProxyHelper.getErrorMsg(errorCode));
                }
            }
        });
    }

    /**
     * Falls back to an empty uuid when no view is attached, so requests still go out but with an
     * empty panel id.
     */
    private String getPanelUuid(){
        String deviceUuid = "";
        if (mView != null) {
            deviceUuid = mView.getPanelUuid();
        }

        return deviceUuid;
    }

    /**
     * 获取该面板上的所有按键绑定信息
     */
    public void getAllPanelButtonBinding() {
        PanelManager panelManager = new PanelManager();
        panelManager.getKey(getPanelUuid(), "", new IGetDeviceKeyCallback() {
            @Override
            public void onSuccess(List<PanelOperateBean> panelOperateBeans) {
                if (panelOperateBeans == null) {
                    panelOperateBeans = new ArrayList<>();
                }
                // Skips the redraw when the bindings match the cache; the cache is written only
                // when a view is attached, so a result that arrives while detached is delivered
                // again on the next call.
                if (isListEqual(panelOperateBeanList, panelOperateBeans)) {
                    BHLog.e(TAG, "getAllPanelButtonBinding panelOperateBeanList equal !");
                    return;
                }

                if (mView != null) {
                    panelOperateBeanList = panelOperateBeans;
                    mView.updateButton(panelOperateBeanList);
                }
            }

            @Override
            public void onFail(int errorCode) {
            }
        });
    }

    /**
     * 删除按键绑定
     */
    public void delPanelKeyBinding(String key) {
        if (TextUtils.isEmpty(key) && mView != null) {
            BHLog.e(TAG, "key null !");
            return;
        }
        List<String> keyList = new ArrayList<>();
        keyList.add(key);
        PanelManager panelManager = new PanelManager();
        panelManager.unbindPanelKey(getPanelUuid(), keyList, new IBaseCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.toastSuccess(R.string.unbind_scene_config_success);
                if (mView != null) {
                    mView.delConfigSuccess();
                }
            }

            @Override
            public void onFail(int errorCode) {
                BHLog.e(TAG, "delPanelKeyBinding fail errorCode " + errorCode);
                ToastUtil.toastError("操作失败，请稍后重试 !");
            }
        });
    }

    /**
     * 获取场景列表
     */
    public void getSceneList(){
        // Scene types are flattened into one list; a null or empty response leaves the earlier
        // list in place.
        mFmModel.getSceneList(new ModelCallback<CustomSceneListResponse>() {
            @Override
            public void onResponse(String method, CustomSceneListResponse response) {
                if(response == null) return;
                List<CustomSceneListResponse.SceneType> sceneTypeList = response.getScene_list();
                if(sceneTypeList == null || sceneTypeList.size() <= 0)
                    return;

                List<SceneInfoEntity> datas = new ArrayList<>();
                for(int i=0, size=sceneTypeList.size(); i<size; i++) {
                    CustomSceneListResponse.SceneType sceneType = sceneTypeList.get(i);
                    List<SceneInfoEntity> sceneInfoEntities = sceneType.getList();
                    datas.addAll(sceneInfoEntities);
                }

                // The list is stored only while a view is attached, and getSceneSuccess tells the
                // view it can now resolve names through getSceneName.
                if(mView != null){
                    sceneInfoEntityList = datas;
                    mView.getSceneSuccess();
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                sceneInfoEntityList = null;
            }
        });
    }

    /**
     * Matches the numeric scene id against the cached list and returns "room | scene", or just the
     * scene name when the room name is empty; for example room "Kitchen" and scene "Dinner" give
     * "Kitchen | Dinner". Returns "" when the id is empty, no list is cached or no scene matches.
     */
    public String getSceneName(String sceneId){
        String name = "";
        if(!TextUtils.isEmpty(sceneId)) {
            int sceneIdInt = Integer.valueOf(sceneId);
            if(sceneInfoEntityList != null) {
                for (SceneInfoEntity sceneInfo : sceneInfoEntityList) {
                    if (sceneInfo.getScene_id() == sceneIdInt) {
                        String roomName = RoomModel.getInstance().getRoomNameById(sceneInfo.getRoom_id());
                        if(!TextUtils.isEmpty(roomName)) {
                            name += roomName + " | ";
                        }
                        name += sceneInfo.getScene_name();
                        break;
                    }
                }
            }
        }
        return name;
    }

    /**
     * Any board configuration success reloads the bindings, and the cache check keeps the view
     * from redrawing if nothing changed.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onBoardConfigSuccess(BoardConfigSuccessEvent event) {
        getAllPanelButtonBinding();
    }

    /**
     * 获取继电器列表
     */
    public void getRelayList(String panelUuid, String parentUuid){
        // doWork builds the sorted relay list that onSuccess receives.
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<List<RoomDevice>>() {
            @Override
            public List<RoomDevice> doWork() {
                List<RoomDevice> roomDeviceList = new DeviceManager().getDevicesByParentUuid(parentUuid);
                List<RoomDevice> tmpRelayBeanList = new ArrayList<>();
                for(RoomDevice roomDevice : roomDeviceList) {
                    // Children whose virtual device type is 0 are left out of the relay list.
                    if (roomDevice.getVirtual_device_type() == 0) continue;
                    tmpRelayBeanList.add(roomDevice);
                }

                return sortRelay(tmpRelayBeanList);
            }

            @Override
            public void onSuccess(List<RoomDevice> param) {
                super.onSuccess(param);

                // Compares the projected snapshot of the full sorted list, taken before night
                // lights are filtered out; only a difference updates the cache and the view.
                if (isListEqual(oldRelayBeanList, getRelayBeanList(param))) {
                    BHLog.e(TAG, "getRelayList relayBeanList equal !");
                    return;
                }

                if (mView != null) {
                    oldRelayBeanList = getRelayBeanList(param);
                    List<RoomDevice> removeNightList =  DeviceUtil.getRemoveNightLight(param);
                    //过滤面板底板灯
                    mView.updateRelay(removeNightList);
                }
            }
        });
    }

    /**
     * 排序
     */
    private List<RoomDevice> sortRelay(List<RoomDevice> ori){
        List<RoomDevice> roomDeviceList = new ArrayList<>();
        roomDeviceList.addAll(ori);

        Collections.sort(roomDeviceList, new Comparator<RoomDevice>() {
            @Override
            public int compare(RoomDevice o1, RoomDevice o2) {
                String title1 = PanelUtil.getTitle(o1);
                String title2 = PanelUtil.getTitle(o2);
                return title1.compareTo(title2);
            }
        });

        return roomDeviceList;
    }

    /**
     * 删除绑定
     */
    public void deleteRelayBind(RoomDevice roomDevice){
        PanelManager panelManager = new PanelManager();
        // Unbinding is sent as an update that keeps the name and room but sets category id 5 and
        // sub-category 0; success shows nothing, and only failure is reported with a toast.
        panelManager.updateRelay(roomDevice.getDevice_uuid(), roomDevice.getDevice_name(), 5, 0,
                roomDevice.getRoom_id(), new IBaseCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(int errorCode) {
                        ToastUtil.toastError(R.string.op_fail_try_again);
                    }
                });
    }


    /**
     * 查询推送设备对应的拥有者id
     */
    public void updateDeviceOwner(String uuid) {
        // On code 0 the result object is read as a JSON array of devices; the first entry with the
        // given uuid decides which family and which user id are used.
        MediaHelper.get().getPadsAuthorizeStat(0L, uuid, new MediaHelper.IResultCallback() {
            @Override
            public void onResult(int code, String msg, Object ob) {
                if (code == 0) {
                    String jsonString = (String) ob;
                    ArrayList<MusicDevice> devices = GsonUtil.jsonToListObject(jsonString, new TypeToken<ArrayList<MusicDevice>>(){});
                    if (devices != null && devices.size() > 0) {
                        for (MusicDevice device : devices) {
                            if (TextUtils.equals(device.getDevice_uuid(), uuid)) {
                                // Looks up that device's family members and shows the first one
                                // whose user id matches; a failed lookup or a null member list
                                // leaves the view unchanged.
                                FamilyModel.getInstance().getFamilyMembers(device.getFamily_id(), new ModelCallback<List<MemberBean>>() {
                                    @Override
                                    public void onResponse(String method, List<MemberBean> memberBeans) {
                                        if (mView != null) {
                                            if (memberBeans != null) {
                                                for (MemberBean memberBean : memberBeans) {
                                                    if (memberBean.getUser_id() == device.getUser_id().longValue()) {
                                                        String ownerName = getNameAsPhone(memberBean.getNick_name(), memberBean.getPhone());
                                                        mView.updateDeviceOwner(ownerName);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String method, int errorCode, String msg) { }
                                });
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a short owner label. A non-empty name is kept up to 6 characters plus "...", so
     * "Alexandria" becomes "Alexan...". Otherwise the part after "|" is used when the phone splits
     * into exactly two parts, and an 11-character number gives "HD" plus its last four, so
     * "x|12345678901" becomes "HD8901". Any other phone length gives "". "HD" is returned when
     * both are empty.
     */
    private String getNameAsPhone(String name, String phone) {
        String str = "HD";
        if (!TextUtils.isEmpty(name)) {
            str = name;
            if (name.length() > 6) {
                str = str.substring(0, 6) + "...";
            }
        } else if (!TextUtils.isEmpty(phone)) {
            String[] phones = phone.split("\\|");
            if (phones.length == 2) {
                phone = phones[1];
            }
            StringBuilder sb = new StringBuilder();
            if (phone != null && phone.length() == 11) {
                sb.append("HD").append(phone.substring(7, 11));
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * 列表是否相等
     */
    private boolean isListEqual(List ori, List dest) {
        boolean equal = true;

        if (ori == dest) {
            return equal;
        }

        if (ori == null && dest == null) {
            return equal;
        }

        if (ori == null || dest == null) {
            return !equal;
        }

        if (ori.size() != dest.size()) {
            return !equal;
        }

        for (Object o : ori) {
            if (!dest.contains(o)) {
                return !equal;
            }
        }

        for (Object o : dest) {
            if (!ori.contains(o)) {
                return !equal;
            }
        }
        return equal;
    }

    /**
     * 将RoomDevice转成RelayBean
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

    /**
     * Callbacks the presenter uses; getPanelUuid is also read by the presenter to address panel
     * requests.
     */
    public interface IPanelView extends BaseDeviceManagerPresenter.IDeviceView {
        void updateButton(List<PanelOperateBean> panelOperateBeans);
        void updateRelay(List<RoomDevice> roomDeviceList);
        void delConfigSuccess();
        void getSceneSuccess();
        void updateDeviceOwner(String ownerName);
        void delBindSuccess();

        String getPanelUuid();

        void unbindAiPadSuccess();
        void unbindAiPadFailed(int code, String error);
    }

    /**
     * Value object used only for change detection of the relay list through isListEqual's contains
     * checks.
     */
    class RelayBean {
        private String deviceUuid;
        private String name;
        private long roomId;
        private int categorySub;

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

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RelayBean)) return false;
            RelayBean other = (RelayBean) o;
            return roomId == other.roomId && categorySub == other.categorySub
                    && TextUtils.equals(deviceUuid, other.deviceUuid) && TextUtils.equals(name, other.name);
        }

        @Override
        public int hashCode() {
            return (deviceUuid == null ? 0 : deviceUuid.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
        }
    }
}
