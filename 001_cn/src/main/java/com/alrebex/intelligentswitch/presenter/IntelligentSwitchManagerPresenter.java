/*
 * Presenter for a switch panel screen that loads the panel's button bindings, the home's scene
 * list and the panel's relay child devices, and pushes each to an attached view. Button bindings
 * are fetched by the view's panel uuid and labelled from the device manager or the cached scene
 * list. They are sent to the view only when they differ from the last list sent. Scene-bound
 * buttons get real names only after getSceneList has filled the cache; before that they get an
 * empty name. A board-config event re-fetches the bindings. Relays are filtered, sorted by title
 * and compared through a RelayBean snapshot, so only changes in identity, name, room or
 * subcategory reach the view.
 */
package com.alrebex.intelligentswitch.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceManagerPresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchAttrBean;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.protocol.scene.response.CustomSceneListResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.intelligentswitch.R;
import com.alrebex.panel.event.BoardConfigSuccessEvent;
import com.alrebex.panel.interfaces.IBaseCallback;
import com.alrebex.panel.interfaces.IGetDeviceKeyCallback;
import com.alrebex.panel.manager.PanelManager;
import com.alrebex.panel.util.PanelUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state is the cached bindings, the cached scenes and the relay snapshot; all are rebuilt
 * from callbacks rather than edited by the view.
 */
public class IntelligentSwitchManagerPresenter extends BaseDeviceManagerPresenter<IntelligentSwitchManagerPresenter.ISwitchView> {

    private static final String TAG = IntelligentSwitchManagerPresenter.class.getSimpleName();

    /**
     * Falls back to an empty string when no view is attached, so a request made after detach still
     * goes out, with that empty uuid.
     */
    private String getPanelUuid() {
        String panelUuid = "";
        if (mView != null) {
            panelUuid = mView.getPanelUuid();
        }
        return panelUuid;
    }

    /**
     * Last binding list sent to the view, held by reference and used only to skip pushes of an
     * unchanged list.
     */
    private List<PanelOperateBean> panelOperateBeanList = new ArrayList<>();

    public void getAllPanelButtonBinding() {

        PanelManager panelManager = new PanelManager();
        // Names are filled in before the comparison, so the cached list and the new one are
        // compared with the same labels; onFail leaves both the cache and the view untouched.
        panelManager.getKey(getPanelUuid(), "", new IGetDeviceKeyCallback() {
            @Override
            public void onSuccess(List<PanelOperateBean> panelOperateBeans) {
                if (panelOperateBeans == null) {
                    BHLog.e(TAG, "getAllPanelButtonBinding panelOperateBeans null !");
                    return;
                }
                panelOperateBeanProcess(panelOperateBeans);
                if (isListEqual(panelOperateBeanList, panelOperateBeans)) {
                    BHLog.e(TAG, "getAllPanelButtonBinding panelOperateBeanList equal !");
                } else {
                    // The callback's list becomes the cache itself, not a copy.
                    panelOperateBeanList = panelOperateBeans;
                    if (mView != null) {
                        mView.updateButton(panelOperateBeanList);
                    }

                }

            }

            @Override
            public void onFail(int errorCode) {

            }
        });
    }

    /**
     * Mutates the beans in place. Device bindings keep a non-empty name and otherwise get one
     * built from a device lookup. Scene bindings are always overwritten from the scene cache.
     * Other binding types are left as they are.
     */
    private void panelOperateBeanProcess(List<PanelOperateBean> panelOperateBeans) {

        for (PanelOperateBean item : panelOperateBeans) {
            if (TextUtils.equals(item.getBinded_type(), "device")) {
                item.setBinded_name
                        (TextUtils.isEmpty(item.getBinded_name()) ? PanelUtil.getButtonTotalName((new DeviceManager().getDeviceByUUID(item.getBinded_id()))) : item.getBinded_name());
            }
            if (TextUtils.equals(item.getBinded_type(), "scene")) {
                // getSceneName returns an empty name when scenes are not loaded or the id has no
                // match, and throws NumberFormatException for a non-numeric id.
                item.setBinded_name(getSceneName(item.getBinded_id()));
            }
        }

    }


    public void delPanelKeyBinding(String key) {
        if (TextUtils.isEmpty(key) && mView != null) {
            BHLog.e(TAG, "key null !");
            return;
        }
        // The unbind call takes a list, so the single key is wrapped. Success shows a toast and
        // tells the view; failure logs the code and shows an error toast.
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
                ToastUtil.toastError(R.string.op_fail_try_again);
            }
        });
    }

    /**
     * Scenes from every group in the last successful response, flattened into one list; null when
     * not loaded, failed or empty.
     */
    private List<SceneInfoEntity> sceneInfoEntityList;

    public void getSceneList() {
        mFmModel.getSceneList(new ModelCallback<CustomSceneListResponse>() {
            @Override
            public void onResponse(String method, CustomSceneListResponse response) {
                // With no view, the method returns before the cache is cleared, so the previous
                // scenes are kept.
                if (mView == null) {
                    BHLog.e(TAG, "getSceneList mView null !");
                    return;
                }
                // Cleared first so stale scenes never survive a reload. For example, groups
                // holding 2 and 3 scenes give a list of 5, while groups that are all empty leave
                // it null.
                sceneInfoEntityList = null;
                if (response != null && response.getScene_list() != null && !response.getScene_list().isEmpty()) {
                    List<CustomSceneListResponse.SceneType> tempSceneLists = response.getScene_list();
                    List<SceneInfoEntity> tempData = new ArrayList<>();
                    for (int i = 0, sceneSize = tempSceneLists.size(); i < sceneSize; i++) {
                        CustomSceneListResponse.SceneType sceneType = tempSceneLists.get(i);
                        tempData.addAll(sceneType.getList());
                    }
                    if (!tempData.isEmpty()) {
                        sceneInfoEntityList = tempData;
                    }
                    // The view is notified whether or not any scenes came back; only a failure
                    // skips the notification.
                    mView.getSceneSuccess();
                } else {
                    mView.getSceneSuccess();
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                // A failure drops the cache, so later scene-bound buttons get empty names until a
                // reload succeeds.
                sceneInfoEntityList = null;
            }
        });
    }

    /**
     * Builds "room | scene", or just the scene name when the room name is empty. For example, id
     * "12" matching scene 12 in a room named Kitchen with scene name Movie gives "Kitchen |
     * Movie". An empty id, a null cache or no match gives an empty string.
     */
    public String getSceneName(String id) {
        String sceneName = "";
        if (!TextUtils.isEmpty(id)) {
            int sceneId = Integer.parseInt(id);
            if (sceneInfoEntityList != null) {
                for (SceneInfoEntity entity : sceneInfoEntityList) {
                    if (entity.getScene_id() == sceneId) {
                        String roomName = RoomModel.getInstance().getRoomNameById(entity.getRoom_id());
                        if (!TextUtils.isEmpty(roomName)) {
                            sceneName = roomName + " | ";
                        }
                        sceneName += entity.getScene_name();
                        break;
                    }
                }
            }
        }
        return sceneName;
    }

    /**
     * Runs on the main thread with priority 1 and simply re-fetches every binding after a board is
     * configured.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onBoardConfigSuccess(BoardConfigSuccessEvent event) {
        getAllPanelButtonBinding();
    }


    /**
     * Snapshot of the relays last sent to the view, reduced to the fields RelayBean compares.
     */
    private List<RelayBean> oldRelayBeanList = new ArrayList<>();

    public void getRelayList(final String panelUuid, final String parentUuid) {
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<List<RoomDevice>>() {
            @Override
            public List<RoomDevice> doWork() {
                DeviceManager deviceManager = new DeviceManager();
                List<RoomDevice> sourceRelayList = deviceManager.getDevicesByParentUuid(parentUuid);
                List<RoomDevice> tempList = new ArrayList<>();
                for (RoomDevice temp : sourceRelayList
                        ) {
                    // Only devices whose virtual device type is non-zero count as relays.
                    if (temp.getVirtual_device_type() == 0) {
                        continue;
                    }
                    tempList.add(temp);
                }
                return sortRelay(tempList);
            }

            @Override
            public void onSuccess(List<RoomDevice> relayList) {
                super.onSuccess(relayList);
                // An empty result always clears the snapshot and is pushed, even when the view
                // already shows nothing.
                if (relayList.isEmpty()) {
                    oldRelayBeanList.clear();
                    if (mView != null) {
                        mView.updateRelay(relayList);
                    }
                } else {
                    // The comparison uses RelayBean.equals, so a change only in other attributes
                    // (such as state in the attribute JSON) does not trigger a push.
                    List<RelayBean> newRelayBeanList = getRelayBeanList(relayList);
                    if (isListEqual(oldRelayBeanList, newRelayBeanList)) {
                        BHLog.e(TAG, "getRelayList relayBeanList equal !");
                    } else {
                        if (mView != null) {
                            // The snapshot is updated only when a view is attached; otherwise it
                            // stays old and the next call pushes again.
                            oldRelayBeanList = getRelayBeanList(relayList);
                            // The view gets the list without night lights, while the snapshot was
                            // built from the full list.
                            List<RoomDevice> relayBeans = DeviceUtil.getRemoveNightLight(relayList);

                            mView.updateRelay(relayBeans);
                        }
                    }

                }

            }

        });
    }

    /**
     * Reads the channel count from the decoded switch attributes, giving 0 when they cannot be
     * decoded.
     */
    public int getChanNum(RoomDevice roomDevice) {
        SwitchAttrBean switchAttrBean = roomDevice.decodeAttributeAlways(SwitchAttrBean.class);
        return switchAttrBean == null ? 0 : switchAttrBean.getChan_num();
    }


    /**
     * Sorts a copy so the caller's list keeps its order. String.compareTo is case-sensitive, so
     * "B" comes before "a".
     */
    private List<RoomDevice> sortRelay(List<RoomDevice> relayList) {
        List<RoomDevice> dependents = new ArrayList<>();
        dependents.addAll(relayList);
        Collections.sort(dependents, new Comparator<RoomDevice>() {
            public int compare(RoomDevice o1, RoomDevice o2) {
                String s1 = PanelUtil.getTitle(o1);
                String s2 = PanelUtil.getTitle(o2);
                return s1.compareTo(s2);
            }
        });
        return dependents;
    }

    /**
     * Sends the relay's own uuid, name and room with the fixed values 5 and 0. Success does
     * nothing here; failure shows an error toast.
     */
    public void deleteRelayBind(RoomDevice deviceBean) {
        PanelManager panelManager = new PanelManager();
        panelManager.updateRelay(deviceBean.getDevice_uuid(), deviceBean.getDevice_name(), 5, 0, deviceBean.getRoom_id(), new IBaseCallback() {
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
     * True only when the attribute JSON holds an integer dnd_mode equal to 0. For example,
     * {"dnd_mode":0} gives true and {"dnd_mode":1} gives false. A missing key or bad JSON throws
     * JSONException, which is caught, leaving false.
     */
    public boolean isIndicatorLampOn(RoomDevice roomDevice) {
        boolean on = false;
        if (roomDevice != null) {
            if (!TextUtils.isEmpty(roomDevice.getAttrJson())) {
                String json = roomDevice.getAttrJson();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int lampStatus = jsonObject.getInt("dnd_mode");
                    on = lampStatus == 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return on;
    }

    /**
     * Order-insensitive comparison: the sizes must match and each element must be contained in the
     * other list through equals. Duplicates are not counted, so [a,a,b] and [a,b,b] compare equal.
     * The cost is quadratic in the list size.
     */
    private boolean isListEqual(List oldList, List newList) {
        if (oldList == newList) {
            return true;
        }
        if (oldList == null && newList == null) {
            return true;
        }
        if (oldList == null || newList == null) {
            return false;
        }
        if (oldList.size() != newList.size()) {
            return false;
        }

        for (Object objectItem : oldList) {
            if (!newList.contains(objectItem)) {
                return false;
            }
        }
        for (Object objectItem : newList) {
            if (!oldList.contains(objectItem)) {
                return false;
            }
        }

        return true;

    }



    /**
     * Callbacks the presenter drives; getPanelUuid is the one call the presenter reads a value
     * back from.
     */
    public interface ISwitchView extends BaseDeviceManagerPresenter.IDeviceView {

        void delConfigSuccess();

        void updateRelay(List<RoomDevice> relayList);

        void updateButton(List<PanelOperateBean> panelOperateBeanList);

        void getSceneSuccess();

        String getPanelUuid();
    }

    /**
     * Builds a fresh snapshot in the same order as the relay list, one bean per device.
     */
    private List<RelayBean> getRelayBeanList(List<RoomDevice> relayList) {

        List<RelayBean> relayBeanList = new ArrayList<>();
        for (RoomDevice roomDevice : relayList
                ) {
            relayBeanList.add(changeRoomDeviceToRelayBean(roomDevice));

        }
        return relayBeanList;
    }

    /**
     * Copies only the four fields that RelayBean.equals compares.
     */
    private RelayBean changeRoomDeviceToRelayBean(RoomDevice roomDevice) {
        RelayBean relayBean = new RelayBean();
        relayBean.setDeviceUuid(roomDevice.getDevice_uuid());
        relayBean.setName(roomDevice.getDevice_name());
        relayBean.setRoomId(roomDevice.getRoom_id());
        relayBean.setCategorySub(roomDevice.getCategory_sub());
        return relayBean;
    }

    /**
     * Comparison-only view of a relay. Its equals checks uuid, name, room id and subcategory,
     * using TextUtils.equals so that null strings compare without throwing.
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
            if (o instanceof RelayBean) {
                RelayBean relayBean = (RelayBean) o;
                return TextUtils.equals(deviceUuid, relayBean.getDeviceUuid()) && TextUtils.equals(name, relayBean.getName()) && roomId == relayBean.getRoomId() && categorySub == relayBean.getCategorySub();
            } else {
                return false;
            }
        }
    }
}
