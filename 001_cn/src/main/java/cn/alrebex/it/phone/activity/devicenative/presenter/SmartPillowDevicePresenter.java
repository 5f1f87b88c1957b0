/*
 * Presenter for a smart pillow screen. It wraps SmartPillowControl to read and parse real-time
 * pillow data (battery, breathing, heart rate, status), uploads health reports through a cloud
 * request, and sends status values to the device. Every SDK wrapper creates the control on demand,
 * so those wrappers work even before onAttachView, which otherwise creates it. setControlDevice
 * maps a status type to a node id and key held in fields and then sends the value. A health report
 * result reaches the view only through reportSuccess.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.request.device.GetRenHaoReportRequest;
import cn.alrebex.it.hdhome.protocol.response.device.GetRenHaoReportResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.bean.SmartPillowBean;
import cn.alrebex.it.phone.modularity.adapter.control.SmartPillowControl;

import java.util.List;

public class SmartPillowDevicePresenter extends BaseDeviceNativePresenter<SmartPillowDevicePresenter.ISmartPillowView> {
    private SmartPillowControl smartPillowControl;
    private static final String TAG = SmartPillowDevicePresenter.class.getSimpleName();
    /**
     * noteId and key hold the mapping chosen by the latest setControlDevice call and stay set
     * between calls.
     */
    private String noteId;
    private String key;
    /**
     * Last light switch value sent by setSwitch, either "on" or "off".
     */
    private String switch_status;

    @Override
    public void onAttachView(ISmartPillowView iSmartPillowView) {
        super.onAttachView(iSmartPillowView);
        smartPillowControl = new SmartPillowControl();
    }

    /**
     * SDK中需要的接口--检测SDK初始化
     */
    public void checkSDKInit() {
        // The check performs one real-time parse and discards the returned bean.
        getRealTimeJsonDataWithSysTime();
    }

    /**
     * SDK中需要的接口--实时数据解析
     */
    public SmartPillowBean getRealTimeJsonDataWithSysTime() {
        if (smartPillowControl == null) {
            smartPillowControl = new SmartPillowControl();
        }
        return smartPillowControl.getRealTimeJsonDataWithSysTime();
    }

    /**
     * SDK中需要的接口--实时数据解析--根据指定时间
     */
    public SmartPillowBean getRealTimeJsonData(int year,int month,int day,int hour,int min,int sec) {
        if (smartPillowControl == null) {
            smartPillowControl = new SmartPillowControl();
        }
        return smartPillowControl.getRealTimeJsonData( year, month, day, hour, min, sec);
    }

    /**
     * SDK中需要的接口--获取电量
     */
    public String getBatteryPowerState(){
        if (smartPillowControl == null) {
            smartPillowControl = new SmartPillowControl();
        }
        return smartPillowControl.getBatteryPowerState();
    }

    /**
     * SDK中需要的接口--同步呼吸
     */
    public String getBreatheRate(){
        if (smartPillowControl == null) {
            smartPillowControl = new SmartPillowControl();
        }
        return smartPillowControl.getBreatheRate();
    }

    /**
     * SDK中需要的接口--同步心率
     */
    public String getHeartRate(){
        if (smartPillowControl == null) {
            smartPillowControl = new SmartPillowControl();
        }
        return smartPillowControl.getHeartRate();
    }

    /**
     * SDK中需要的接口--同步状态
     */
    public String getPillowStatus(){
        if (smartPillowControl == null) {
            smartPillowControl = new SmartPillowControl();
        }
        return smartPillowControl.getPillowStatus();
    }

    /**
     * SDK中需要的接口--解析实时数据
     */
    public void decodeRealTimeJsonData(String str){
        if (smartPillowControl == null) {
            smartPillowControl = new SmartPillowControl();
        }
        smartPillowControl.decodeRealTimeJsonData(str);
    }



    /**************************************************************************************/
    //智能枕头通过云API上报健康报告接口,传hexData数据
    public void getHealthReport(List<String> hexData) {
        // A null or empty list is logged and dropped before any request is built, so the view
        // never hears back.
        if (hexData == null || hexData.isEmpty()) {
            BHLog.e(TAG, "getHealthReport hexData null !");
            return;
        }

        GetRenHaoReportRequest req = new GetRenHaoReportRequest();
        // The report is tied to the serial number of the presenter's current room device, not to a
        // device passed in by the caller.
        req.setDeviceId(getRoomDevice().getDevice_sn());
        req.setHexData(hexData);

        GetRenHaoReportRequest.QueryAction queryAction = new GetRenHaoReportRequest.QueryAction();

        queryAction.start(req, new IModCallback<GetRenHaoReportResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, GetRenHaoReportResponse resp) {
                // A null response is logged with its code and message and otherwise ignored. Only
                // errorCode 0 with a response calls reportSuccess; any other code is just logged,
                // and the view gets no failure callback.
                if (resp == null) {
                    BHLog.e(TAG, "errorCode errorMsg response are: " + errorCode + ", " + errorMsg + ", " + resp);
                    return;
                }
                if (errorCode == 0 && resp != null) {
                    if (mView != null) {
                        mView.reportSuccess();
                    }
                } else {
                    BHLog.e(TAG, "getHealthReport  onError " + errorCode);
                }

            }
        });
    }

    //控制灯
    public void setSwitch(RoomDevice roomDevice, boolean isChecked) {
        switch_status = isChecked ? "on" : "off";
        setControlDevice(roomDevice,  "light", switch_status);
    }

    /**
     * 用于上传设备状态，未知类型时上传空值
     * @param type
     * @param typeValue
     */
    public void setControlDevice(RoomDevice roomDevice, String type, String typeValue) {
        // The cases map state to status, battery_power to battery, heart_rate to heartRate,
        // respiratory_rate to breatheRate and health_report to healthReport, each under a
        // smartpillow.main node id. Unlike the SDK wrappers, this method uses smartPillowControl
        // without creating it, so onAttachView must have run first.
        String value = "";
        switch (type) {
            case "state":
                value = typeValue;
                noteId = "smartpillow.main.state";
                key = "status";
                break;
            case "battery_power":
                value = typeValue;
                noteId = "smartpillow.main.power";
                key = "battery";

                break;
            case "heart_rate":
                value = typeValue;
                noteId = "smartpillow.main.heartrate";
                key = "heartRate";
                break;
            case "respiratory_rate":
                value = typeValue;
                noteId = "smartpillow.main.respiratoryrate";
                key = "breatheRate";
                break;
            case "health_report":
                value = typeValue;
                noteId = "smartpillow.main.healthreport";
                key = "healthReport";
                break;
        }
        smartPillowControl.doControlDevice(roomDevice, noteId, key, value);
    }


    /**
     * reportSuccess is the view's only added callback and fires after a health report upload
     * succeeds.
     */
    public interface ISmartPillowView extends IDeviceView {

        void reportSuccess();

    }
}
