/*
 * Sends smart-plug commands by building BaseDmSetParams from the inherited generateDmSetParams,
 * setting a node id and attributes, and handing them to DeviceModel.dmSetDevice. The main switch
 * and the USB port share the node "plug.main.switch" and differ only in the attribute key, so
 * every toggle overload ends in the four-argument doSwitchStr. getDevStatusList returns a
 * per-device electrical figure. That figure is cached through SPUtils together with the day it was
 * stored, keyed by the device UUID, and is requested from the server only when the cached day is
 * not today. Countdown timers are set or cleared by adding a SetDelayTask or RemoveDelayTask
 * object as a single attribute value.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.family.request.GetDevStatusListRequest;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.bean.SocketDeviceStatusBean;

import com.rich.gson.Gson;

/**
 * 插座控制
 *
 */
public class SocketControl extends BaseControl {

    private static final String TAG = "SocketControl";

    public static final String SWITCH = "switch";
    public static final String USB = "usb";
    private String type;

    /**
     * Family id of the last signed-in user's last family; only getDevStatusList uses it, to scope
     * the status query.
     */
    private long getFid() {
        long userId = getUid();
        return FamilyModel.getInstance().getLastFamilyId(userId);
    }

    private long getUid() {
        return UserModel.getInstance().getLastUserId();
    }

    public void doSwitch(RoomDevice roomDevice, boolean onOff) {
        doSwitch(roomDevice, onOff, null);
    }

    public void doSwitch(RoomDevice roomDevice, boolean onOff, ModelCallback modelCallback) {
        // Maps true to "on" and false to "off"; doUSB maps the flag the same way but uses the USB
        // key.
        String value = onOff ? "on" : "off";
        doSwitchStr(roomDevice, value, SWITCH, modelCallback);
    }


    public void doUSB(RoomDevice roomDevice, boolean onOff, ModelCallback modelCallback) {
        String value = onOff ? "on" : "off";
        doSwitchStr(roomDevice, value, USB, modelCallback);
    }


    public void doUSBStr(RoomDevice roomDevice, String value, ModelCallback modelCallback) {
        doSwitchStr(roomDevice, value, USB, modelCallback);
    }

    /**
     * 执行开关
     *
     * @param roomDevice    数据
     * @param value         值
     * @param modelCallback 返回
     */
    public void doSwitchStr(RoomDevice roomDevice, String value, ModelCallback modelCallback) {
        doSwitchStr(roomDevice, value, SWITCH, modelCallback);
    }

    /**
     * 执行开关
     *
     * @param roomDevice    数据
     * @param value         值
     * @param modelCallback 返回
     */
    public void doSwitchStr(RoomDevice roomDevice, String value, String attrs, ModelCallback modelCallback) {
        // SWITCH and USB requests target the same node, so the attrs key alone decides whether the
        // relay or the USB port changes.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("plug.main.switch");
        params.addAttr(attrs, value);

        // A null callback is replaced with a do-nothing one, so dmSetDevice is always handed a
        // callback and the overloads without one can pass null.
        if (modelCallback == null) {
            modelCallback = new ModelCallback() {
                @Override
                public void onResponse(String method, Object response) {
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                }
            };

        }


        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }

    //获取电流数据
    public void getDevStatusList(final RoomDevice roomDevice, final ModelCallback<String> callback) {

        // created_at is in seconds, so it is multiplied into milliseconds before being formatted
        // as yyyyMMdd; the 1000L literal keeps the multiplication in long.
        String bindTime = TimeUtils.dateToStamp(roomDevice.getCreated_at() * 1000L, "yyyyMMdd");
        String currentTime = TimeUtils.getToday();
        if (bindTime.equals(currentTime)) { //相等为第一次用 不去拿当天电量
            // On the day the device was bound, the cache is seeded with 0 and today's date, and
            // the caller gets "0" with an empty method name and no network call; later calls that
            // day then take the cached branch.
            SPUtils.put("file_name_electrical", roomDevice.getDevice_uuid(), 0);
            SPUtils.put("file_name_electrical_date", roomDevice.getDevice_uuid(), TimeUtils.getToday());
            callback.onResponse("", "0");
        } else {
            // A missing stored date defaults to "" and never equals today, so a device with no
            // cache always falls through to the request.
            if (TimeUtils.getToday().equals(SPUtils.getString("file_name_electrical_date", roomDevice.getDevice_uuid(), ""))) {
                callback.onResponse("", String.valueOf(SPUtils.getInt("file_name_electrical", roomDevice.getDevice_uuid(), 0)));
            } else {
                GetDevStatusListRequest deviceRequest = new GetDevStatusListRequest();
                deviceRequest.setFamily_id(getFid());
                deviceRequest.setDevice_id(roomDevice.getDevice_id());
                deviceRequest.setDevice_uuid(roomDevice.getDevice_uuid());
                deviceRequest.setType("");
                // Queries the date from TimeUtils.getLastDate() rather than today; the result
                // reaches the caller asynchronously from onResult.
                deviceRequest.setDate(TimeUtils.getLastDate());
                GetDevStatusListRequest.Page page = new GetDevStatusListRequest.Page(1, 0);
                deviceRequest.setPage(page);
                GetDevStatusListRequest.QueryAction action = new GetDevStatusListRequest.QueryAction();
                action.start(deviceRequest, new IJsonCallback() {

                    @Override
                    public void onResult(int errorCode, String errorMsg, String deviceJson) {
                        if (errorCode == 0) {
                            BHLog.i("SocketControl", "getDevStatusList onSuccess!  deviceJson=" + deviceJson);

                            SocketDeviceStatusBean jsonBean = new Gson().fromJson(deviceJson, SocketDeviceStatusBean.class);
                            // Only the first list entry is read, and its value is cached with
                            // today's date so the rest of today's calls skip the request; an empty
                            // list answers "0" without touching the cache, so the next call
                            // requests again.
                            if (jsonBean.getList().size() > 0) {
                                int electrical = jsonBean.getList().get(0).getAttribute().getElectrical();
                                SPUtils.put("file_name_electrical", roomDevice.getDevice_uuid(), electrical);
                                SPUtils.put("file_name_electrical_date", roomDevice.getDevice_uuid(), TimeUtils.getToday());
                                callback.onResponse("dr_get_dev_status_list", String.valueOf(electrical));
                            } else {
                                callback.onResponse("dr_get_dev_status_list", "0");
                            }
                        } else {
                            BHLog.e("SocketControl", "getDevStatusList onFailed! errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                            // On a server error the cache is left unchanged, and the caller gets
                            // onFailure with the error code and "0" as the message.
                            callback.onFailure("dr_get_dev_status_list", errorCode, "0");
                        }
                    }


                });
            }
        }


    }

    /**
     * 设置定时
     */
    public void setDelay(final RoomDevice roomDevice, boolean isClose, int min, final ModelCallback<String> modelCallback) {
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        // Only the enable flag and countdown matching isClose are set, so the other pair keeps
        // false and 0. Example: setDelay(d, true, 30, cb) sends node countdownClose with
        // closeEnable true and countdownClose 30.
        params.setNodeId(isClose ? "kongke_plug.main.countdownClose" : "kongke_plug.main.countdownOpen");
        SetDelayTask delayTask = new SetDelayTask();
        if (isClose) {
            delayTask.setCloseEnable(true);
            delayTask.setCountdownClose(min);
        } else {
            delayTask.setOpenEnable(true);
            delayTask.setCountdownOpen(min);
        }

        params.addAttr("set_delay_task", delayTask);

        // Unlike doSwitchStr, a null modelCallback is passed on to dmSetDevice as it is.
        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }

    /**
     * 移除定时
     */
    public void removeDelay(final RoomDevice roomDevice, final ModelCallback<String> modelCallback) {

        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("kongke_plug.main.remove_time");
        // The removal payload carries only encrptionFlag; no countdown fields are sent.
        params.addAttr("remove_delay_task", new RemoveDelayTask());

        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }

    /**
     * 设置定时
     */
    public void setHongyanMobileDelay(final RoomDevice roomDevice, int min, final ModelCallback<String> modelCallback) {
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("hongyan.main.countdownClose");
        // This node takes only a close countdown, and min is sent directly as delay_off with no
        // wrapper object.
        params.addAttr("delay_off", min);

        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }

    /**
     * 定时实体
     */
    public class SetDelayTask {
        public SetDelayTask() {
        }

        /**
         * Both enable flags start false and setDelay turns on exactly one, so each payload carries
         * either a close countdown or an open countdown.
         */
        private boolean closeEnable = false;

        private int countdownClose;
        /**
         * encrptionFlag and repeat keep these defaults in every payload setDelay builds, because
         * it never calls their setters.
         */
        private int encrptionFlag = 1000;
        private boolean openEnable = false;
        private int countdownOpen;
        private int repeat = 1;

        public boolean isCloseEnable() {
            return closeEnable;
        }

        public void setCloseEnable(boolean closeEnable) {
            this.closeEnable = closeEnable;
        }

        public int getCountdownClose() {
            return countdownClose;
        }

        public void setCountdownClose(int countdownClose) {
            this.countdownClose = countdownClose;
        }

        public int getCountdownOpen() {
            return countdownOpen;
        }

        public void setCountdownOpen(int countdownOpen) {
            this.countdownOpen = countdownOpen;
        }

        public int getEncrptionFlag() {
            return encrptionFlag;
        }

        public void setEncrptionFlag(int encrptionFlag) {
            this.encrptionFlag = encrptionFlag;
        }

        public boolean isOpenEnable() {
            return openEnable;
        }

        public void setOpenEnable(boolean openEnable) {
            this.openEnable = openEnable;
        }

        public int getRepeat() {
            return repeat;
        }

        public void setRepeat(int repeat) {
            this.repeat = repeat;
        }
    }

    /**
     * Holds only encrptionFlag, with the same default as SetDelayTask and no accessors.
     */
    public class RemoveDelayTask {
        public RemoveDelayTask() {
        }

        private int encrptionFlag = 1000;
    }
}
