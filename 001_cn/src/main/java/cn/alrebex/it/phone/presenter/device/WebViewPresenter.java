/*
 * Serves an H5 page shown by the attached view: it picks a locally stored page, starts a plugin
 * update check, and answers JS-bridge requests for device info, device control, offline hints and
 * status lists. Bridge callbacks for device info and control are parked in a table under
 * increasing ids and taken out exactly once when the reply arrives. onDetachView empties that
 * table, so replies that arrive later find nothing and are dropped. Every view call is guarded by
 * an mView null check, except the device-control and status-list replies, which go straight to the
 * H5 callback.
 */
package cn.alrebex.it.phone.presenter.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.ui.fragment.IWebViewFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.model.WebReqCallback;
import cn.alrebex.it.hdhome.model.action.LoadWebPluginAction;
import cn.alrebex.it.hdhome.preset.PresetManager;
import cn.alrebex.it.hdhome.preset.cache.DeviceCacheManager;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.BaseGetDeviceInfoParams;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smarthome.hdjsbridge.CallBackFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5 加载网页业务主要逻辑
 *
 */
public class WebViewPresenter extends BasePresenter<IWebViewFragment> {
    private static final String TAG = WebViewPresenter.class.getSimpleName();

    /**
     * Pending bridge callbacks keyed by request id. An entry is added when a request starts, taken
     * out when its reply comes, and the whole table is emptied on detach.
     */
    private SparseArray<CallBackFunction> mCallBackFunctionSparseArray = new SparseArray<>();
    /**
     * Starts at 0 and is only changed by generateCallBackFunctionId, so the first id handed out is
     * 1.
     */
    private volatile int mCallBackFunctionId = 0;

    /**
     * Synchronized so two requests started together never get the same id. Pre-increment gives 1,
     * then 2, then 3.
     */
    private synchronized int generateCallBackFunctionId() {
        return ++mCallBackFunctionId;
    }

    private void addCallBackFunction(int id, CallBackFunction callBackFunction) {
        mCallBackFunctionSparseArray.put(id,callBackFunction);
    }

    /**
     * Returns the callback for an id at most once, because the entry is removed on the first call.
     * An unknown id, a second call, or a call after clear returns null.
     */
    private CallBackFunction removeCallBackFunction(int id) {
        CallBackFunction callBackFunction = mCallBackFunctionSparseArray.get(id);
        if (callBackFunction != null) {
            mCallBackFunctionSparseArray.remove(id);
        }
        return callBackFunction;
    }

    /**
     * Called on detach. Any reply still in flight then gets null from removeCallBackFunction and
     * skips the view.
     */
    private void clearCallBackFunction() {
        mCallBackFunctionSparseArray.clear();
    }


    /**
     * 设备信息回调到H5
     * @param deviceId 设备id
     */
    public void getDeviceInfo(long deviceId, String device_uuid, final CallBackFunction function) {
        // The callback is stored by id rather than used directly. If the view detaches before the
        // reply, the table is cleared and the H5 page is not answered.
        final int callBackFunctionId = generateCallBackFunctionId();
        addCallBackFunction(callBackFunctionId,function);

        // The family id belongs to the last user id, so both ids in the request describe the same
        // session.
        long useId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(useId);

        // The empty braces make an anonymous subclass of the params type with no added members.
        BaseGetDeviceInfoParams params = new BaseGetDeviceInfoParams(){};
        params.setDevice_access_type(1);
        params.setDevice_id(deviceId);
        params.setDevice_uuid(device_uuid);
        params.setUser_id(useId);
        params.setFamily_id(familyId);
        new DeviceManager().getRemoteDeviceJson(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String deviceJson) {
                // Removed before anything else, so this reply uses up the pending entry even when
                // the view is gone.
                CallBackFunction callBackFunction = removeCallBackFunction(callBackFunctionId);

                BHLog.i(TAG, " getDeviceInfo onResponse   callBackFunction=" + callBackFunction + ",resultJson=" + deviceJson);

                // 更新本地Cache
                RoomDevice roomDevice = DeviceUtil.decodeDevice(deviceJson);
                // The local cache is only synced when the JSON decodes to a device. The raw JSON
                // still goes to the view either way.
                if (roomDevice != null) {
                    DeviceManager deviceManager = new DeviceManager();
                    deviceManager.syncDeviceToLocal(roomDevice);
                }

                // Both checks are needed: the view must be attached, and the callback must still
                // be pending.
                if (mView != null && callBackFunction != null) {
                    mView.onGetDeviceInfoSuccess(deviceJson, callBackFunction);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "getDeviceInfo onFailure  errorCode=" + errorCode + ",msg=" + msg);

                CallBackFunction callBackFunction = removeCallBackFunction(callBackFunctionId);

                if (mView != null && callBackFunction != null) {
                    // Only the code reaches H5; msg is just logged. For example, errorCode 500
                    // gives {"code": 500}.
                    String errorContentJson = "{\"code\": " + errorCode + "}";
                    mView.onGetDeviceInfoFailed(errorContentJson, callBackFunction);
                }
            }
        });
    }

    /**
     * js-operateDevice:统一控制
     *
     * @param jsData
     * @param callback 指令回调结果
     */
    public void operateDevice(String jsData, final CallBackFunction callback) {
        // Same park-by-id scheme as getDeviceInfo, so a detach before the reply drops the answer.
        final int callBackFunctionId = generateCallBackFunctionId();
        addCallBackFunction(callBackFunctionId,callback);

        // The channel string and the content JSON are pulled from the bridge payload, and content
        // is forwarded as a JSON string.
        String channel = GsonUtil.getStringProp("channel", jsData);
        String contentJson = GsonUtil.getStrJsonProp("content",jsData);
        BHLog.i("WebViewFragment", "WebViewPresenter operateDevice contentJson=" + contentJson);
        DeviceModel.getInstance().forwardH5Request(channel, contentJson, new WebReqCallback(){
            @Override
            public void onResult(String content) {
                BHLog.i("WebViewFragment", "WebViewPresenter operateDevice onResponse 控制指令响应结果：content=" + content);

                // There is no mView check here. The result goes straight to H5 if the callback is
                // still pending.
                CallBackFunction callBackFunction = removeCallBackFunction(callBackFunctionId);

                if(callBackFunction != null) {
                    callBackFunction.onCallBack(content);
                }
            }
        });

    }


    /**
     * 获取本地H5-》加载本地H5
     * @param context
     * @param p_id
     * @param c_id
     */
    public void getPresetPlugin(Context context, String p_id, int c_id) {
        // Lookup order is the product id first, then the category id.
        String url = PresetManager.getInstance().getUrlByPid(p_id);
        // If the product URL is not usable, a non-empty stale entry for that product is deleted
        // before falling back to the category URL.
        if (!PresetManager.getInstance().isUrlValidate(context, url)) { // 验证Cache H5是否可以用
            if (!TextUtils.isEmpty(url)) {
                PresetManager.getInstance().deleteWebAppByPid(p_id); // 删除Cache下的指定文件夹内容
            }
            url = PresetManager.getInstance().getUrlByCid(c_id);
        }

        BHLog.i(TAG, "getPresetPlugin ==============>  start pid=" + p_id + "  cid=" + c_id + ",localUrl=" + url);

        // Checked again because the category fallback may also be unusable.
        if (PresetManager.getInstance().isUrlValidate(context,url)) {
            final File h5File = new File(url);
            if(h5File != null) {
                if (this.mView != null) {
                    mView.onGetLocalH5Success(url);
                }

                // The update check runs in every branch. A page already shown locally can still be
                // replaced through onDownLoadPluginSuccess.
                checkWebUpdate(p_id, c_id);
            } else {
                checkWebUpdate(p_id, c_id); // 即使拿到本地URL地址，但校验文件失败时，也需要去下载更新
            }
        } else {
            if (this.mView != null) {
                // The view is told that no local page exists, and the download attempt follows.
                mView.onGetLocalH5Failed();
            }

            checkWebUpdate(p_id, c_id); // 即使拿到本地URL地址，但校验文件失败时，也需要去下载更新
        }
    }       

    /**
     * 检查更新H5,并且显示loading,支持pc,cg
     * @param productId
     * @param categoryId
     */
    public void checkWebUpdate(String productId, int categoryId) {
        // The loading dialog is shown before the check. Only the -1002 branch below hides it in
        // this class.
        if (this.mView != null) {
            mView.showLoadingDialog();
        }

        BHLog.i(TAG, "checkUpdateNew begin! productId=" + productId + ",categoryId=" + categoryId);
        new LoadWebPluginAction().checkAndLoadPlugin(productId, categoryId, new LoadWebPluginAction.ILoadCallBack() {
            @Override
            public void onLoadSuccess(String url) {
                BHLog.i(TAG, "checkUpdateNew onLoadSuccess url=" + url);

                if (mView != null) {
                    mView.onDownLoadPluginSuccess(url);
                }
            }

            @Override
            public void onLoadFailed(String tag, int errorCode, String msg) {
                // -1002 is handled as the up-to-date case, as its log says, so the dialog is only
                // hidden. Any other code reports msg to the view.
                if (errorCode == -1002) {
                    BHLog.i(TAG, "checkUpdateNew onLoadDone  downloadPlugin no need upgrade!");
                    if (mView != null) {
                        mView.hideLoadingDialog();
                    }
                } else {
                    if (mView != null) {
                        mView.onDownLoadPluginFailed(msg);
                    }
                }
            }

        });
    }

    /**
     * 主动更新设备信息回调到H5
     *
     * @param roomDevice 设备
     */
    public void updateDeviceState(RoomDevice roomDevice) {
        // A null device is logged and ignored, and the view gets nothing.
        if (roomDevice == null) {
            BHLog.e(TAG, "updateDeviceState return because device is null");
            return;
        }
        DeviceManager deviceManager = new DeviceManager();
        // 从缓存中获取更新后的设备信息
        RoomDevice tempRoomDevice = deviceManager.getDeviceByUUID(roomDevice.getDevice_uuid());

        // The cached copy found by uuid is preferred. The passed object is shown only when the
        // cache has no entry.
        if (tempRoomDevice != null) {
            if (mView != null){
                mView.onUpdateDeviceState(tempRoomDevice);
            }
        } else {
            if (mView != null) {
                mView.onUpdateDeviceState(roomDevice);
            }
        }
    }

    @Override
    public void onDetachView() {
        // Runs the base detach first, then drops all pending callbacks.
        super.onDetachView();
        clearCallBackFunction();
    }


    /**
     * 判断当前用户是否是户主
     * @return
     */
    public boolean isHouseHolder() {
        // True only for the HOUSEHOLDER role. Any other role, or whatever judgeCurrUserRole
        // returns otherwise, gives false.
        if(Role.HOUSEHOLDER == UserModel.getInstance().judgeCurrUserRole()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *  获取离线状态
     *  online(0):全部在线，网络在线，设备在线
     *   router_offline(0):无线猫离线
     *   network_offline(-1):网络离线
     */
    public int getOfflineStatus(){
        // Only "network_offline" changes the result, to -1. "online", "router_offline" and any
        // unlisted string all return 0.
        int result = 0;
        String strOffline = DeviceOfflineManager.getInstance().getOfflineStatus();
        switch (strOffline) {
            case "online": result = 0; break;
            case "network_offline": result = -1; break;
            case "router_offline": result = 0; break;
        }
        return result;
    }

    /**
     * 获取是否是户主
     * 户主（1）：户主
     * 家庭成员(0)：非户主
     */
    public int getHouseHolder(){
        // Same role test as isHouseHolder, returned as 1 or 0 for H5.
        int result = 0;
        Role role = UserModel.getInstance().judgeCurrUserRole();
        if(role==Role.HOUSEHOLDER){
            result = 1;
        }else{
            result = 0;
        }
        return result;
    }


    /**
     * 从数据库里面取出数据离线提示
     * @param deviceUuidList
     */
    public void getOfflineHint(final List<String> deviceUuidList){
        // doWork builds the model list and onSuccess turns it into JSON for the view.
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<List<RemoteProductModel>>() {
            @Override
            public void onSuccess(List<RemoteProductModel> remoteProductModelList) {
                Map<String,String> mapOffline = new HashMap<String, String>();
                if(remoteProductModelList != null){
                    // Index 0 fills "content". "router_content" is set only when exactly two
                    // models were looked up. A product found nowhere is a null entry, whose key is
                    // left out. With no models the JSON is {}.
                    if (remoteProductModelList.size() >= 1 && remoteProductModelList.get(0) != null) {
                        mapOffline.put("content",remoteProductModelList.get(0).getOffline_hint());
                    }
                    if (remoteProductModelList.size() == 2 && remoteProductModelList.get(1) != null) {
                        mapOffline.put("router_content",remoteProductModelList.get(1).getOffline_hint());
                    }
                }
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                String json = gson.toJson(mapOffline);
                if (mView != null){
                    mView.onOfflineHint(json);
                }
            }

            @Override
            public List<RemoteProductModel> doWork() throws Exception {
                // Only uuids of length 10 or more add an entry, so indexes can shift. For example,
                // ["abc", "0123456789XY"] yields a single entry at index 0, which fills "content".
                List<RemoteProductModel> remoteProductModelList = new ArrayList<>();
                for (String deviceUuid : deviceUuidList) {
                    // 截取前10位作为产品id
                    RemoteProductModel remoteProductModel = null;
                    // The product id is the first ten characters. For example, "ABCDEFGHIJ99"
                    // gives "ABCDEFGHIJ".
                    if (deviceUuid != null && deviceUuid.length() >= 10) {
                        remoteProductModel = DeviceCacheManager.getDeviceCacheManager()
                                .loacCacheProduct(deviceUuid.substring(0, 10));
                        // The device cache is tried first, then the preset files. If both miss,
                        // null is still added to the list.
                        if (remoteProductModel == null) {
                            // cache没有从预置文件里读
                            remoteProductModel = PresetManager.getInstance().loadProductByPid(deviceUuid.substring(0,10));
                        }
                        remoteProductModelList.add(remoteProductModel);
                    }
                }
                return remoteProductModelList;
            }
        });
    }

    /**
     * 获取路由设备uuid
     * @return
     */
    public String getRouterUuid() {
        DeviceManager deviceManager = new DeviceManager();

        // A central type of 0 queries category 22 and 1 queries category 159. Any other value
        // leaves the list null, so the method returns null.
        int centralType = FamilyModel.getInstance().getCurrentFamilyCentralType();

        List<RoomDevice> roomDevices = null;
        if (centralType == 0) {
            roomDevices = deviceManager.getDevicesByCategory(22);
        } else if (centralType == 1) {
            roomDevices = deviceManager.getDevicesByCategory(159);
        }

        String device_uuid = null;
        RoomDevice roomDevice = null;
        // When several devices match, the first one in the list is used.
        if (roomDevices != null && roomDevices.size() >= 1) {
            roomDevice = roomDevices.get(0);
            device_uuid = roomDevice.getDevice_uuid();
        } else {
            BHLog.e(TAG, "getRouterUuid roomDevices null !");
        }

        return device_uuid;
    }

    /**
     * 获取设备状态列表并回调到H5
     * @param type
     * @param begin
     * @param size
     * @param roomDevice
     */
    public void getDevStatusList(String type, int begin, int size,
                                 final RoomDevice roomDevice,final CallBackFunction function) {
        long userId = UserModel.getInstance().getLastUserId();
        // The type is prefixed with the current user id. For example, user 42 and type "alarm"
        // give "42.alarm".
        final String trueType = userId + "." + type;
        DeviceManager deviceManager  = new DeviceManager();
        // This request is not parked in the callback table and has no view check, so the callback
        // runs even after detach.
        deviceManager.getDevStatusList(trueType,begin,size, roomDevice.getDevice_id(),roomDevice.getDevice_uuid(),
                new ModelCallback<String>() {
                    @Override
                    public void onResponse(String method, String result) {
                        function.onCallBack(result);
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        // Every failure sends the same fixed error JSON. errorCode and msg are not
                        // passed to H5.
                        String error = "{\"error\":\"请求失败\"}";
                        function.onCallBack(error);
                    }
                });
    }


}
