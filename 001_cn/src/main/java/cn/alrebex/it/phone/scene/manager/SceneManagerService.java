/*
 * Singleton service for custom scenes that pairs network calls with two local caches: scene icon
 * resources kept through ScenePicBiz and object-mode rows kept through SceneObjectModeBiz. Most
 * public methods build a request object, fill in ids read from UserModel and FamilyModel at call
 * time, and start that request's QueryAction. They then turn errorCode 0 into onSuccess and any
 * other code into onFail. init, for a householder only, walks a queue of icon resource types one
 * request at a time and sends a model request built from local mode rows and family devices.
 * Failures clear isInited so the next init repeats the work, while getDifferenceModel and
 * getSceneModelByDevices fetch model rows for specific devices and store what comes back.
 */
package cn.alrebex.it.phone.scene.manager;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hdhome.base.helper.EnvironmentTipHelper;
import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.router.PageBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.request.CustomSceneHomePageListRequest;
import cn.alrebex.it.hdhome.protocol.scene.request.CustomSceneHomePageListResponse;
import cn.alrebex.it.hdhome.protocol.scene.request.CustomSceneListRequest;
import cn.alrebex.it.hdhome.protocol.scene.response.ControlSceneResponse;
import cn.alrebex.it.hdhome.protocol.scene.response.CustomSceneListResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean;
import cn.alrebex.it.phone.scene.beans.SceneTemplateListBean;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.biz.ScenePicBiz;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.interfaces.ISceneManager;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneCheckModelRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneDeleteRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneDetailRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneEditRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneEnableRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneExecuteRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneGetModelRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneHomePageOrderRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneModifyNameRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneOrderRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneResourceListRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneTemplateApplyRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneTemplateDetailRequest;
import cn.alrebex.it.phone.scene.protocal.request.CustomSceneTemplateListRequest;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneDetailResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneEditResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneGetModelResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneResourceListResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneTemplateApplyResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneTemplateDetailResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneTemplateListResponse;
import cn.alrebex.it.phone.scene.utils.SceneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景管理实现类
 * 本地保存场景数据【包括场景图标数据；模态数据】
 * 发送网络请求添加、查询、修改、删除、启用/禁用场景
 */
public class SceneManagerService implements ISceneManager {

    /**
     * Log tag for every BHLog call in this class.
     */
    private static final String TAG = SceneManagerService.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to an object whose construction that thread cannot yet see.
     */
    private static volatile SceneManagerService sInstance;

    /**
     * Passed as the page size to PageBean by getCustomSceneList(callback, scene_type) and by
     * getHomePageCustomSceneList; both pair it with a start of 0.
     */
    public static final int SIZE_MAX = 0; //查询全部标识

    /**
     * Queue of icon resource types filled by initIcons and read in order by getIconListPublisher;
     * each entry becomes one resource-list request.
     */
    private List<Integer> mReqIconList;

    /**
     * Position of the next type in mReqIconList; it moves forward only after a successful
     * response, so a failed type halts the chain where it stands.
     */
    private int mReqIconIndex;

    /**
     * Set true as soon as init starts its requests, before any reply arrives; icon and model
     * failures set it back to false so a later init call runs again.
     */
    private volatile boolean isInited = false; // 标识是否初始化成功

    /**
     * Family id seen by the last init that did work; a mismatch with the current family makes init
     * reload icons and models even while isInited is true.
     */
    private long mFamilyId;// 看是否有家和库有变更时使用

    /**
     * Local store of object-mode rows, filled from model responses and read both to build model
     * requests and to check which models already exist.
     */
    private SceneObjectModeBiz mSceneObjectModeBiz = new SceneObjectModeBiz();

    /**
     * Local store of scene icon entities, filled by the icon chain and read by getPicList,
     * getPicBean and getPicUrl.
     */
    private ScenePicBiz mScenePicBiz = new ScenePicBiz();

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from each building
     * one.
     */
    public static SceneManagerService getInstance() {
        if (sInstance == null) {
            synchronized (SceneManagerService.class) {
                if (sInstance == null) {
                    sInstance = new SceneManagerService();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init() {
        // 只为业主端做此操作
        if (FamilyUtil.isHouseHolder()) {
            // Work runs on the first call, after setInited(false) or a failure has reset the flag,
            // or after the current family changed; otherwise the call does nothing. The flag and
            // family id are stored before the async requests start, so a second call made while
            // they are in flight does not start them again.
            if (!isInited || mFamilyId != getFamilyId()) {
                isInited = true;
                mFamilyId = getFamilyId();
                // 图标数据
                initIcons();
                // 模态数据
                getCustomSceneModel();
            }
        }
    }

    /**
     * Passing false forces the next init to refetch icons and models even if the family has not
     * changed.
     */
    @Override
    public void setInited(boolean inited) {
        this.isInited = inited;
    }

    /**
     * Nothing to release here: the caches, the flag and the singleton stay as they are.
     */
    @Override
    public void finish() {

    }

    /**
     * Restarts the icon chain from the first entry on every call; the four resource types are
     * fetched in the listed order, and any previous queue and position are replaced.
     */
    @SuppressLint("CheckResult")
    public void initIcons() {
        mReqIconList = new ArrayList<>();
        mReqIconList.add(0);
        mReqIconList.add(4);
        mReqIconList.add(5);
        mReqIconList.add(6);
        mReqIconIndex = 0;
        getIconListPublisher();
    }

    /**
     * Sends one request for the type at mReqIconIndex; its success handler stores the result and
     * calls this method again for the next type, so the types are fetched one after another, never
     * at once. With types 0, 4, 5, 6: if the request for 5 fails, the index stays at 2, isInited
     * becomes false, and 6 is not requested until init runs again.
     */
    private void getIconListPublisher() {
        if (mReqIconIndex < mReqIconList.size()) {
            final int resourceType = mReqIconList.get(mReqIconIndex);
            getSceneResourceList(resourceType,
                    new ISceneCallback<CustomSceneResourceListResponse>() {

                        @Override
                        public void onFail(int errorCode, String msg) {
                            BHLog.d(TAG, "getIconListPublisher onFail resourceType: " + resourceType + " errorCode:" + errorCode);
                            isInited = false;
                        }

                        @Override
                        public void onSuccess(CustomSceneResourceListResponse result) {
                            // The entities arrive already stamped with resourceType by
                            // getSceneResourceList, which is what lets getPicList find them by
                            // type later.
                            mScenePicBiz.insertList(result.getResource_list());
                            // Advance only after storing, so the next call reads the following
                            // type.
                            mReqIconIndex++;
                            if (mReqIconIndex < mReqIconList.size()) {
                                getIconListPublisher();
                            }
                        }
                    });
        }
    }

    /**
     * Requests the resource list for one type and, on errorCode 0, writes that type into every
     * returned entity before handing the whole response to the callback; other codes are logged
     * and passed to onFail. The callback is invoked here without a null check, so callers must
     * pass one.
     */
    @Override
    public void getSceneResourceList(final int resourceType,
            final ISceneCallback<CustomSceneResourceListResponse> callback) {

        CustomSceneResourceListRequest request = new CustomSceneResourceListRequest();
        request.setResource_type(resourceType);

        CustomSceneResourceListRequest.QueryAction queryAction = new CustomSceneResourceListRequest.QueryAction();

        queryAction.start(request, new IModCallback<CustomSceneResourceListResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, CustomSceneResourceListResponse response) {
                        if (errorCode == 0) {
                            List<ScenePicEntity> scenePicEntityList = response.getResource_list();
                            // A null or empty list skips the stamping; the response still goes to
                            // onSuccess.
                            if (scenePicEntityList != null && scenePicEntityList.size() > 0) {
                                for (ScenePicEntity scenePicEntity : scenePicEntityList) {
                                    scenePicEntity.setResource_type(resourceType);
                                }
                            }

                            callback.onSuccess(response);
                        } else {
                            BHLog.e(TAG, "CustomSceneResourceListRequest fail ! errorCode " + errorCode);
                            callback.onFail(errorCode, errorMsg);
                        }
                    }
                });

    }

    /**
     * Fetches all scene templates and gives the callback only the template list taken out of the
     * response.
     */
    @Override
    public void getCustomSceneTemplateList(
            final ISceneCallback<List<SceneTemplateListBean>> callback) {
        CustomSceneTemplateListRequest request = new CustomSceneTemplateListRequest();
        CustomSceneTemplateListRequest.QueryAction queryAction = new CustomSceneTemplateListRequest.QueryAction();
        queryAction.start(request, new IModCallback<CustomSceneTemplateListResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, CustomSceneTemplateListResponse response) {
                // With no callback the request is still sent; its reply is just logged and
                // dropped. The same check guards the other request methods below.
                if (callback == null) {
                    BHLog.e(TAG, "getCustomSceneTemplateList callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response.getTemplate_list());
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Fetches one template by scene id and passes the response through unchanged.
     */
    @Override
    public void getCustomSceneTemplateDetail(long scene_id,
            final ISceneCallback<CustomSceneTemplateDetailResponse> callback) {
        CustomSceneTemplateDetailRequest request = new CustomSceneTemplateDetailRequest();
        request.setScene_id(scene_id);
        CustomSceneTemplateDetailRequest.QueryAction queryAction = new CustomSceneTemplateDetailRequest.QueryAction();
        queryAction.start(request, new IModCallback<CustomSceneTemplateDetailResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, CustomSceneTemplateDetailResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "getCustomSceneTemplateDetail callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * Applies a template for the current family and user; a successful response is converted by
     * SceneUtil into a SceneInfoEntity before it reaches the callback.
     */
    @Override
    public void applyCustomSceneTemplate(long scene_id,
            final ISceneCallback<SceneInfoEntity> callback) {
        CustomSceneTemplateApplyRequest request = new CustomSceneTemplateApplyRequest();
        request.setFamily_id(getFamilyId());
        request.setUser_id(getUserId());
        request.setScene_id(scene_id);
        CustomSceneTemplateApplyRequest.QueryAction queryAction = new CustomSceneTemplateApplyRequest.QueryAction();
        queryAction.start(request, new IModCallback<CustomSceneTemplateApplyResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, CustomSceneTemplateApplyResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "applyCustomSceneTemplate callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(SceneUtil.tempApplyRespToSceneBean(response));
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Saves a scene built on the client: family, scene, room and type ids, name, voice codes, icon
     * id and the condition list are copied from the bean, while the user id comes from the last
     * logged-in user. The family id here is the bean's own, not the current family. The response
     * is converted to a SceneInfoEntity by SceneUtil.
     */
    @Override
    public void editCustomScene(SceneDetailBean sceneDetailBean,
            final ISceneCallback<SceneInfoEntity> callback) {
        CustomSceneEditRequest sceneEditRequest = new CustomSceneEditRequest();
        sceneEditRequest.setFamily_id(sceneDetailBean.getFamily_id());
        long user_id = UserModel.getInstance().getLastUserId();
        sceneEditRequest.setUser_id(user_id);
        sceneEditRequest.setScene_id(sceneDetailBean.getScene_id());
        sceneEditRequest.setRoom_id(sceneDetailBean.getRoom_id());
        sceneEditRequest.setScene_type(sceneDetailBean.getScene_type());
        sceneEditRequest.setScene_name(sceneDetailBean.getScene_name());
        sceneEditRequest.setVoice_awake_codes(sceneDetailBean.getVoice_awake_codes());
        sceneEditRequest.setScene_icon_id(sceneDetailBean.getScene_icon_id());
        sceneEditRequest.setCondition_list(sceneDetailBean.getCondition_list());

        CustomSceneEditRequest.QueryAction queryAction = new CustomSceneEditRequest.QueryAction();
        queryAction.start(sceneEditRequest, new IModCallback<CustomSceneEditResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, CustomSceneEditResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "editCustomScene callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(SceneUtil.sceneEditRespToSceneBean(response));
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Loads one scene and converts the response into a SceneDetailBean with SceneUtil.
     */
    @Override
    public void getCustomSceneDetail(long scene_id,
            final ISceneCallback<SceneDetailBean> callback) {
        CustomSceneDetailRequest request = new CustomSceneDetailRequest();
        request.setScene_id(scene_id);
        CustomSceneDetailRequest.QueryAction queryAction = new CustomSceneDetailRequest.QueryAction();
        queryAction.start(request, new IModCallback<CustomSceneDetailResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, CustomSceneDetailResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "getCustomSceneDetail callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(SceneUtil.detailRespToDetailBean(response));
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Default overload: scene type 3, and through the next overload a start of 0 and a page size
     * of SIZE_MAX.
     */
    @Override
    public void getCustomSceneList(ISceneCallback<CustomSceneListResponse> callback) {
        getCustomSceneList(callback, 3);
    }

    /**
     * Fixes the page to start 0 and size SIZE_MAX for the given scene type.
     */
    public void getCustomSceneList(ISceneCallback<CustomSceneListResponse> callback, int scene_type) {
        getCustomSceneList(callback, scene_type, 0, SIZE_MAX);
    }

    @Override
    public void getCustomSceneList(final ISceneCallback<CustomSceneListResponse> callback,
            int scene_type, int start, int size) {

        CustomSceneListRequest request = new CustomSceneListRequest();
        request.setFamily_id(getFamilyId());
        request.setUser_id(getUserId());
        request.setScene_type(scene_type);
        // PageBean takes the size first and the start second, the reverse of this method's
        // parameter order; for the default overloads this gives PageBean(0, 0).
        request.setPage(new PageBean(size, start));
        CustomSceneListRequest.QueryAction queryAction = new CustomSceneListRequest.QueryAction();
        queryAction.start(request, new IModCallback<CustomSceneListResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, CustomSceneListResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "getCustomSceneList callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * Deletes one scene; on success the callback receives the NoMsgResponse as it came back.
     */
    @Override
    public void deleteCustomScene(long scene_id, final ISceneCallback callback) {
        CustomSceneDeleteRequest request = new CustomSceneDeleteRequest();
        request.setScene_id(scene_id);
        CustomSceneDeleteRequest.QueryAction queryAction = new CustomSceneDeleteRequest.QueryAction();
        queryAction.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "deleteCustomScene callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * Runs a scene on behalf of the current family and user; the user name from getName, which may
     * be null, goes with the request, and control_state is passed through unchanged.
     */
    @Override
    public void executeCustomScene(
            long scene_id,
            final int scene_type,
            int control_state,
            final ISceneCallback callback) {

        CustomSceneExecuteRequest request = new CustomSceneExecuteRequest();
        request.setFamily_id(getFamilyId());
        request.setUser_id(getUserId());
        request.setUser_name(getName());
        request.setScene_id(scene_id);
        request.setScene_type(scene_type);
        request.setControl_state(control_state);

        CustomSceneExecuteRequest.QueryAction queryAction = new CustomSceneExecuteRequest.QueryAction();
        queryAction.start(request, new IModCallback<ControlSceneResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, ControlSceneResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "executeCustomScene callback null !");
                    return;
                }
                if (errorCode == 0) {
                    // Only for scene_type 0 and only after success: every returned device whose
                    // isSwitchOn is false is looked up locally by uuid, and those
                    // EnvironmentTipHelper reports as optimizing are gathered into one dialog.
                    // Example: 3 devices listed, 2 off, 1 of those optimizing gives a dialog with
                    // that 1 device; 0 matches shows no dialog. The dialog is shown before
                    // onSuccess runs.
                    if (scene_type == 0) {
                        EnvironmentTipHelper environmentTipHelper = new EnvironmentTipHelper();
                        List<ControlSceneResponse.ListBean> listBeans = response.getList();
                        // A null device list skips the tip scan but success is still reported.
                        if (listBeans != null) {
                            int size = listBeans.size();
                            List<RoomDevice> tipList = new ArrayList<>();
                            for (int i = 0; i < size; i++) {
                                ControlSceneResponse.ListBean bean = listBeans.get(i);
                                if (!bean.isSwitchOn()) {
                                    String uuid = bean.getDevice_uuid();
                                    // A uuid unknown to DeviceManager yields null, and that device
                                    // is skipped.
                                    RoomDevice roomDevice = new DeviceManager().getDeviceByUUID(uuid);
                                    if (roomDevice != null && environmentTipHelper
                                            .checkIsOptimizing(roomDevice)) {
                                        tipList.add(roomDevice);
                                    }
                                }
                            }
                            if (tipList.size() > 0) {
                                environmentTipHelper.showDialog(tipList);
                            }
                        }

                    }
                    callback.onSuccess(response);
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Sends deletions and the new order in one request. manualIds go in an entry with scene type 0
     * and autoIds in one with type 1; both entries are always sent, even for an empty list, and
     * each id list, like deleteIds, is joined into a string by SceneUtil.integerListToString.
     */
    @Override
    public void orderCustomScene(List<Integer> deleteIds, List<Integer> manualIds,
            List<Integer> autoIds, final ISceneCallback callback) {
        CustomSceneOrderRequest.OrderData manualData = new CustomSceneOrderRequest.OrderData();
        manualData.setScene_type(0);
        manualData.setScene_ids(SceneUtil.integerListToString(manualIds));

        CustomSceneOrderRequest.OrderData autoData = new CustomSceneOrderRequest.OrderData();
        autoData.setScene_type(1);
        autoData.setScene_ids(SceneUtil.integerListToString(autoIds));

        List<CustomSceneOrderRequest.OrderData> orderDataList = new ArrayList<>();
        // The type 0 entry is added before the type 1 entry, so the order list always has that
        // sequence.
        orderDataList.add(manualData);
        orderDataList.add(autoData);

        CustomSceneOrderRequest request = new CustomSceneOrderRequest();
        request.setDelete_ids(SceneUtil.integerListToString(deleteIds));
        request.setOrder_data(orderDataList);

        CustomSceneOrderRequest.QueryAction queryAction = new CustomSceneOrderRequest.QueryAction();
        queryAction.start(request, new IModCallback<NoMsgResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "orderCustomScene callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * Switches a scene on or off; the boolean goes out as 1 for enable and 0 for disable.
     */
    @Override
    public void enableCustomScene(long scene_id, boolean isEnable, final ISceneCallback callback) {
        CustomSceneEnableRequest request = new CustomSceneEnableRequest();
        request.setScene_id(scene_id);
        request.setIs_enable(isEnable ? 1 : 0);
        CustomSceneEnableRequest.QueryAction queryAction = new CustomSceneEnableRequest.QueryAction();
        queryAction.start(request, new IModCallback<NoMsgResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "enableCustomScene callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * Renames one scene; the name is sent as given, with no check in this method.
     */
    @Override
    public void modifyCustomSceneName(long scene_id, String scene_name,
            final ISceneCallback callback) {
        CustomSceneModifyNameRequest request = new CustomSceneModifyNameRequest();
        request.setScene_id(scene_id);
        request.setScene_name(scene_name);

        CustomSceneModifyNameRequest.QueryAction queryAction = new CustomSceneModifyNameRequest.QueryAction();
        queryAction.start(request, new IModCallback<NoMsgResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "modifyCustomSceneName callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * Saves the home page order for the current user and family, with the ids joined into one
     * string by SceneUtil.
     */
    @Override
    public void sortHomePageCustomScene(List<Integer> sceneIds, final ISceneCallback callback) {
        CustomSceneHomePageOrderRequest request = new CustomSceneHomePageOrderRequest();
        request.setUser_id(getUserId());
        request.setFamily_id(getFamilyId());
        request.setScene_ids(SceneUtil.integerListToString(sceneIds));

        CustomSceneHomePageOrderRequest.QueryAction queryAction = new CustomSceneHomePageOrderRequest.QueryAction();
        queryAction.start(request, new IModCallback<NoMsgResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "sortHomePageCustomScene callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Lists scenes for the current family and user with is_display 1 when isHome is true and 0
     * otherwise; scene types are fixed to "3", the page starts at 0 with size SIZE_MAX, and the
     * callback gets only the scene list from the response.
     */
    @Override
    public void getHomePageCustomSceneList(boolean isHome,
            final ISceneCallback<List<SceneInfoEntity>> callback) {
        CustomSceneHomePageListRequest request = new CustomSceneHomePageListRequest();
        request.setFamily_id(getFamilyId());
        request.setUser_id(getUserId());
        request.setIs_display(isHome ? 1 : 0);
        request.setScene_types("3");
        PageBean pageBean = new PageBean(SIZE_MAX, 0);
        request.setPage(pageBean);

        CustomSceneHomePageListRequest.QueryAction queryAction = new CustomSceneHomePageListRequest.QueryAction();
        queryAction.start(request, new IModCallback<CustomSceneHomePageListResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, CustomSceneHomePageListResponse response) {
                if (callback == null) {
                    BHLog.e(TAG, "getHomePageCustomSceneList callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response.getScene_list());
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Reads only the local icon store, so it returns what the icon chain has saved for that type;
     * no request is made.
     */
    @Override
    public List<ScenePicEntity> getPicList(int sceneResourceType) {
        return mScenePicBiz.queryListByResourceType(sceneResourceType);
    }

    @Override
    public ScenePicEntity getPicBean(long resource_id) {
        return mScenePicBiz.getEntityById(resource_id);
    }

    /**
     * Looks the icon up in the local store; when none is found it logs an error and returns the
     * resource_url of a newly created ScenePicEntity, whatever that default is, instead of
     * failing.
     */
    @Override
    public String getPicUrl(long resource_id) {
        ScenePicEntity scenePicEntity = getPicBean(resource_id);
        String resource_url;
        if (scenePicEntity != null) {
            resource_url = getPicBean(resource_id).getResource_url();
        } else {
            BHLog.e(TAG, "scenePicBean is null");
            ScenePicEntity tempPicEntity = new ScenePicEntity();
            resource_url = tempPicEntity.getResource_url();
        }
        return resource_url;
    }

    /**
     * Reads the last user id at each call, so requests follow a change of user without any reset
     * here.
     */
    private long getUserId() {
        return UserModel.getInstance().getLastUserId();
    }

    /**
     * The family is resolved per user: the last family id recorded for the last user id.
     */
    private long getFamilyId() {
        long mUserId = UserModel.getInstance().getLastUserId();
        return FamilyModel.getInstance().getLastFamilyId(mUserId);
    }

    /**
     * Builds a full model request and sends it: doWork reads local rows to collect a timer entry
     * (type 0), device entries (type 1) and a safety entry (type 2), and onSuccess starts the
     * query with that request. Entries with a stored row carry its mode_md5; others carry none.
     * Returned rows replace or add local rows.
     */
    @Override
    public void getCustomSceneModel() {

        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<CustomSceneGetModelRequest>() {

            @Override
            public CustomSceneGetModelRequest doWork() {
                CustomSceneGetModelRequest getModelRequest = new CustomSceneGetModelRequest();
                List<CustomSceneGetModelRequest.Model> models = new ArrayList<>();

                // 定时 0
                CustomSceneGetModelRequest.Model timerModel = new CustomSceneGetModelRequest.Model();
                timerModel.setMode_type(0);
                SceneObjectModeEntity modeEntity = mSceneObjectModeBiz
                        .findItemByType(0);
                // Without a stored timer row the entry goes out with no md5 set.
                if (modeEntity != null) {
                    timerModel.setMode_md5(modeEntity.getMode_md5());
                }
                models.add(timerModel);

                // 设备类 1
                List<CustomSceneGetModelRequest.Model> devicesModels = getDeviceModeList();
                // Device entries come from the family's devices plus the stored rows, already
                // filtered and without duplicates.
                if (!devicesModels.isEmpty()) {
                    models.addAll(devicesModels);
                }

                // 安防 2
                CustomSceneGetModelRequest.Model safetyModel = new CustomSceneGetModelRequest.Model();
                safetyModel.setMode_type(2);
                SceneObjectModeEntity modeEntity2 = mSceneObjectModeBiz
                        .findItemByType(2);
                if (modeEntity2 != null) {
                    safetyModel.setMode_md5(modeEntity2.getMode_md5());
                }
                models.add(safetyModel);

                getModelRequest.setModel_list(models);
                return getModelRequest;
            }

            @Override
            public void onSuccess(CustomSceneGetModelRequest customSceneGetModelRequest) {
                super.onSuccess(customSceneGetModelRequest);
                CustomSceneGetModelRequest.QueryAction queryAction = new CustomSceneGetModelRequest.QueryAction();
                queryAction.start(customSceneGetModelRequest,
                        new IModCallback<CustomSceneGetModelResponse>() {
                            @Override
                            public void onResult(int errorCode, String errorMsg,
                                    CustomSceneGetModelResponse response) {
                                // Success with a non-empty list stores it; success with an empty
                                // or null list, or any error code, clears isInited so the next
                                // init asks again, and an error also shows a toast.
                                if (errorCode == 0) {
                                    if (response.getList() != null && response.getList().size() > 0) {
                                        mSceneObjectModeBiz.insertOrReplace(response.getList());
                                    } else {
                                        isInited = false;
                                    }

                                } else {
                                    BHLog.e(TAG, "getCustomSceneModel fail !");
                                    isInited = false;
                                    ToastUtil.showShort(R.string.scene_model_data_init_error);
                                }
                            }
                        });
            }
        });

    }

    /**
     * Builds a request with device entries for the given devices only and sends it; on errorCode 0
     * a non-empty result is stored locally, and the list, which may be null or empty, is passed to
     * onSuccess. The callback is invoked without a null check, so callers must supply one.
     */
    @Override
    public void getSceneModelByDevices(final List<RoomDevice> deviceList,
            final ISceneCallback<List<SceneObjectModeEntity>> callback) {

        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<CustomSceneGetModelRequest>() {

            @Override
            public CustomSceneGetModelRequest doWork() {
                CustomSceneGetModelRequest getModelRequest = new CustomSceneGetModelRequest();
                List<CustomSceneGetModelRequest.Model> models = new ArrayList<>();
                // 设备类 1
                List<CustomSceneGetModelRequest.Model> devicesModels = getDeviceModeList(deviceList);
                if (!devicesModels.isEmpty()) {
                    models.addAll(devicesModels);
                }

                getModelRequest.setModel_list(models);
                return getModelRequest;
            }

            @Override
            public void onSuccess(CustomSceneGetModelRequest customSceneGetModelRequest) {
                super.onSuccess(customSceneGetModelRequest);
                CustomSceneGetModelRequest.QueryAction queryAction = new CustomSceneGetModelRequest.QueryAction();
                queryAction.start(customSceneGetModelRequest,
                        new IModCallback<CustomSceneGetModelResponse>() {
                            @Override
                            public void onResult(int errorCode, String errorMsg,
                                    CustomSceneGetModelResponse response) {
                                if (errorCode == 0) {
                                    if (response.getList() != null && response.getList().size() > 0) {
                                        mSceneObjectModeBiz.insertOrReplace(response.getList());
                                    }
                                    callback.onSuccess(response.getList());
                                } else {
                                    callback.onFail(errorCode, errorMsg);
                                    BHLog.e(TAG, "getSceneModelByDevices fail !");
                                }
                            }
                        });
            }
        });

    }

    /**
     * Sends the given device model list and hands the returned mode rows to the callback as they
     * are, without storing them.
     */
    @SuppressWarnings("unused")
    private void checkCustomSceneModel(List<CustomSceneCheckModelRequest.SceneDeviceModel> modelList,
            final ISceneCallback<List<SceneObjectModeEntity>> callback) {
        CustomSceneCheckModelRequest request = new CustomSceneCheckModelRequest();
        request.setModel_list(modelList);
        CustomSceneCheckModelRequest.QueryAction queryAction = new CustomSceneCheckModelRequest.QueryAction();
        queryAction.start(request, new IModCallback<List<SceneObjectModeEntity>>() {

            @Override
            public void onResult(int errorCode, String errorMsg, List<SceneObjectModeEntity> response) {
                if (callback == null) {
                    BHLog.e(TAG, "checkCustomSceneModel callback null !");
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Combines the family's devices with one RoomDevice built from each stored mode row returned
     * by loadAll(0 - 1), copying its category, sub-category and business ids, so device kinds that
     * are stored but absent from the family still get entries. The combined list is then filtered
     * and deduplicated by the overload below.
     */
    private List<CustomSceneGetModelRequest.Model> getDeviceModeList() {
        List<RoomDevice> roomDeviceList = new DeviceManager().getDevicesByFamily();

        List<SceneObjectModeEntity> modeList = mSceneObjectModeBiz.loadAll(0 - 1);

        int modeSize = modeList.size();
        // 添加模型类型
        for (int i = 0; i < modeSize; i++) {
            SceneObjectModeEntity modeEntity = modeList.get(i);
            RoomDevice roomDevice = new RoomDevice();
            roomDevice.setDevice_category_id(modeEntity.getCategory_id());
            roomDevice.setCategory_sub(modeEntity.getSub_category_id());
            roomDevice.setBusiness_id(modeEntity.getBusiness_id());
            roomDeviceList.add(roomDevice);
        }
        // 去掉重复
        return getDeviceModeList(roomDeviceList);
    }

    /**
     * 根据设备列表生成模型请求列表，带上本地已有模型的mode_md5，并去掉重复
     *
     * @param roomDeviceList RoomDevice列表（设备列表）
     * @return CustomSceneGetModelRequest.Model列表
     */
    private List<CustomSceneGetModelRequest.Model> getDeviceModeList(List<RoomDevice> roomDeviceList) {
        // Each device not rejected by isFilter becomes a type 1 entry with its category,
        // sub-category and business ids, plus the mode_md5 of a matching stored row when findItem
        // finds one. Duplicates are judged by Model.equals through contains, so each distinct
        // entry appears once and keeps its first-seen position. A null or empty list yields an
        // empty list.
        List<CustomSceneGetModelRequest.Model> result = new ArrayList<>();
        if (roomDeviceList != null && roomDeviceList.size() > 0) {
            for (RoomDevice roomDevice : roomDeviceList) {
                if (!mSceneObjectModeBiz.isFilter(roomDevice)) {//参数过滤
                    CustomSceneGetModelRequest.Model model = new CustomSceneGetModelRequest.Model();
                    model.setMode_type(1);
                    model.setDevice_category_id(roomDevice.getDevice_category_id());
                    model.setDevice_sub_category_id(roomDevice.getCategory_sub());
                    model.setBusiness_id(roomDevice.getBusiness_id());
                    SceneObjectModeEntity entity = mSceneObjectModeBiz.findItem(roomDevice);
                    if (entity != null)
                        model.setMode_md5(entity.getMode_md5());
                    if (!result.contains(model)) {//去掉重复
                        result.add(model);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the member's nickname; when it is empty and the phone has at least four characters,
     * returns "HD" followed by the phone's last four characters, e.g. a phone of length 11 gives
     * substring(7, 11). A null member gives null, and an empty nickname with a shorter phone is
     * returned as it is.
     */
    public String getName() {
        MemberBean memberBean = FamilyModel.getInstance().getMember();
        if (memberBean == null) {
            return null;
        } else {
            String name = memberBean.getNick_name();
            int length = memberBean.getPhone().length();
            if (TextUtils.isEmpty(name) && length >= 4) {
                name = "HD" + memberBean.getPhone().substring(length - 4, length);
            }
            return name;
        }
    }

    /**
     * Finds device models a scene needs but the local store lacks, and fetches only those. Groups
     * with trigger type 0 or 1 are scanned; in them each condition of type 1 becomes an entry with
     * its business, category and sub-category ids, kept once by Model.equals. Entries with no
     * matching stored row go to requestLeastModel. Example: 3 device conditions of which two make
     * equal entries give 2 entries; if one of those has a stored row, only 1 is requested.
     */
    @Override
    public void getDifferenceModel(SceneDetailBean sceneDetailBean) {
        List<CustomSceneGetModelRequest.Model> conditionModels = new ArrayList<>();
        List<SceneDetailBean.ConditionGroup> groupList = sceneDetailBean.getCondition_list();
        if (groupList != null && !groupList.isEmpty()) {
            for (SceneDetailBean.ConditionGroup conditionGroup : groupList) {
                int triggerType = conditionGroup.getTrigger_type();
                boolean isValidCondition =
                        triggerType == 1
                                || triggerType
                                == 0;
                if (isValidCondition) {
                    List<SceneConditionBean> sceneConditionBeanList = conditionGroup.getList();
                    for (SceneConditionBean sceneConditionBean : sceneConditionBeanList) {

                        int conditionType = sceneConditionBean.getCondition_type();
                        boolean isValidConditionType = conditionType
                                == 1;
                        // 当发现条件为设备类型时加入请求队列，其他类型不做处理
                        if (isValidConditionType) {
                            CustomSceneGetModelRequest.Model model = new CustomSceneGetModelRequest.Model();
                            // The mode type is the condition type, which is 1 here, the same type
                            // hasModel compares against.
                            model.setMode_type(sceneConditionBean.getCondition_type());
                            model.setBusiness_id(sceneConditionBean.getBusiness_id());
                            model.setDevice_category_id(sceneConditionBean.getCategory_id());
                            model.setDevice_sub_category_id(sceneConditionBean.getSub_category_id());
                            model.setMode_md5("");
                            if (!conditionModels.contains(model)) {
                                conditionModels.add(model);
                            }
                        }

                    }
                }
            }
            // 比对模型，是否需要更新或者添加
            List<CustomSceneGetModelRequest.Model> requestList = new ArrayList<>();
            // Every stored row is loaded once and reused for each entry check.
            List<SceneObjectModeEntity> sceneObjectModeEntityList = mSceneObjectModeBiz.loadAll();
            for (CustomSceneGetModelRequest.Model model : conditionModels) {
                if (!hasModel(model, sceneObjectModeEntityList)) {
                    requestList.add(model);
                }
            }
            // Nothing is sent when all needed models are already stored.
            if (!requestList.isEmpty()) {
                requestLeastModel(requestList);
            }
        } else {
            // With no groups nothing is compared or requested; only an error is logged.
            BHLog.e(TAG, "getDifferenceModel groupList null !");
        }
    }

    /**
     * 请求并更新缺少的模型
     *
     * @param modelList 需要请求和更新的模型列表
     */
    private void requestLeastModel(List<CustomSceneGetModelRequest.Model> modelList) {

        // Final local so the anonymous task below can read the list; doWork wraps it unchanged in
        // a request.
        final List<CustomSceneGetModelRequest.Model> modeList = modelList;

        // Unlike getCustomSceneModel, neither outcome touches isInited; an error logs and shows
        // the same toast, and a non-empty result replaces or adds local rows.
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<CustomSceneGetModelRequest>() {

            @Override
            public CustomSceneGetModelRequest doWork() throws Exception {
                CustomSceneGetModelRequest request = new CustomSceneGetModelRequest();
                request.setModel_list(modeList);
                return request;
            }

            @Override
            public void onSuccess(CustomSceneGetModelRequest customSceneGetModelRequest) {
                super.onSuccess(customSceneGetModelRequest);
                CustomSceneGetModelRequest.QueryAction queryAction = new CustomSceneGetModelRequest.QueryAction();
                queryAction.start(customSceneGetModelRequest,
                        new IModCallback<CustomSceneGetModelResponse>() {
                            @Override
                            public void onResult(int errorCode, String errorMsg,
                                    CustomSceneGetModelResponse response) {
                                if (errorCode == 0) {
                                    if (response.getList() != null && response.getList().size() > 0) {
                                        mSceneObjectModeBiz.insertOrReplace(response.getList());
                                    }

                                } else {
                                    BHLog.e(TAG, "getCustomSceneModel fail !");
                                    ToastUtil.showShort(R.string.scene_model_data_init_error);
                                }
                            }
                        });
            }
        });


    }

    /**
     * 判断某个设备模型在集合中是否存在
     * @param model 待查找的模型
     * @param sceneObjectModeEntityList 模型集合
     * @return 是否存在
     */
    private boolean hasModel(CustomSceneGetModelRequest.Model model,
            List<SceneObjectModeEntity> sceneObjectModeEntityList) {
        // Only rows of mode type 1 are compared, on business id, category id and sub-category id;
        // mode_md5 is not compared, so a stored row with any md5 counts as present. The loop stops
        // at the first match.
        boolean ret = false;
        for (SceneObjectModeEntity sceneObjectModeEntity : sceneObjectModeEntityList) {
            if (sceneObjectModeEntity.getMode_type() == 1) {
                if (sceneObjectModeEntity.getBusiness_id() == model.getBusiness_id()
                        && sceneObjectModeEntity.getCategory_id() == model
                        .getDevice_category_id() &&
                        sceneObjectModeEntity.getSub_category_id() == model
                                .getDevice_sub_category_id()) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }
}
