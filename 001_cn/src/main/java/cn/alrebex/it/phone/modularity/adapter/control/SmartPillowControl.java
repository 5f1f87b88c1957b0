/*
 * Holds the most recently decoded smart pillow reading and exposes its fields as strings.
 * decodeRealTimeJsonData parses a JSON string through SmartPillowUtil and stores the result, and
 * the getters then read from that stored bean. The class also forwards raw bytes and an OffData
 * listener to static SmartPillowCheck methods, and sends one attribute change to a device through
 * DeviceModel. Until a bean is stored, the getters return empty strings.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.phone.activity.devicenative.bean.SmartPillowBean;
import cn.alrebex.it.phone.activity.devicenative.utils.SmartPillowUtil;

import com.renronex.isuke.smartpillow.OffData;
import com.renronex.isuke.smartpillow.SmartPillowCheck;

public class SmartPillowControl extends BaseControl implements OffData{

    public static final String TAG = "SmartPillowControl";
    public SmartPillowBean mSmartPillowBean;

    public SmartPillowBean getSmartPillowBean() {
        return mSmartPillowBean;
    }

    public void setSmartPillowBean(SmartPillowBean smartPillowBean) {
        mSmartPillowBean = smartPillowBean;
    }

    /**
     * 获取电池电量
     */
    public String getBatteryPowerState() {
        // Only the bean is checked for null; the value from getData() is used without a check,
        // here and in the other getters.
        return mSmartPillowBean != null ? mSmartPillowBean.getData().getBattery() : "";
    }

    /**
     * 获取吐息
     */
    public String getBreatheRate() {
        return mSmartPillowBean != null ? mSmartPillowBean.getData().getBreatheRate() : "";
    }

    /**
     * 获取心率
     */
    public String getHeartRate() {
        return mSmartPillowBean != null ? mSmartPillowBean.getData().getHeartRate() : "";
    }

   /**
     * 获取枕头状态
     */
    public String getPillowStatus() {
        return mSmartPillowBean != null ? mSmartPillowBean.getData().getStatus() : "";
    }

    public String getCheakTimeCodeResult(int year, int month, int day, int hour, int minute, int second) {
        return "";
    }

    public String getCheakSysTimeCode() {
        return "";
    }

     /**
     *分割字符串返回为一个十六进制字节流
     */
        private byte[] dealwithStringToByte(String cheakTimeCodeStr, String regexStr) {
        // split takes a regular expression. For example, "0x1A 0xFF" split on " " gives "0x1A" and
        // "0xFF"; the hex parts "1A" and "FF" parse to 26 and 255, which the cast turns into bytes
        // 26 and -1. A part shorter than two characters or with non-hex digits throws an
        // exception.
        String[] dealwithCodeStr = cheakTimeCodeStr.split(regexStr);
        byte[] dealwithBytes = new byte[dealwithCodeStr.length];
        for (int i = 0; i < dealwithCodeStr.length; i++) {
            // each part carries a two-character prefix before the hex digits
            dealwithBytes[i] = (byte) Integer.parseInt(dealwithCodeStr[i].substring(2), 16);
        }
        return dealwithBytes;
    }

    public SmartPillowBean getRealTimeJsonDataWithSysTime(){
        return null;
    }

    public SmartPillowBean getRealTimeJsonData(int year, int month, int day, int hour, int minute, int second) {
        return null;
    }

    @Override
    public void onRealTimeData(String data) {
    }

    public static String printStringk(String inputStr) {
        // Each pair of characters gets a trailing space, so "A1B2C" becomes "A1 B2 C" and "A1B2"
        // becomes "A1 B2 ".
        String s1 = "(.{2})";
        inputStr = inputStr.replaceAll(s1, "$1 ");
        return inputStr ;
    }

    public SmartPillowBean decodeRealTimeJsonData(String realTimeJsonData){
        SmartPillowBean jsonObject = SmartPillowUtil.decodeSmartPillowAttrBean(realTimeJsonData);
        // Whatever the decoder returns, including null, replaces the stored bean and so changes
        // what the getters report.
        setSmartPillowBean(jsonObject);
        return jsonObject;
    }

    @Override
    public void onOutLineDataDone(String s) {
    }

    @Override
    public void onOutLineDataFailed(String s) {
    }

    @Override
    public void onEquipmentTimeCheck(byte[] bytes) {
    }

    public void runTime(OffData pillowData) {
        SmartPillowCheck.runTime(pillowData);
    }

    public void setData(byte[] smartPillowData) {
        SmartPillowCheck.setData(smartPillowData);
    }

    public void doControlDevice(RoomDevice device, String enumMcoDmSetNodeId, String attrName, String msg) {
        // The node id and a single attribute are added to the params before sending; both callback
        // methods are empty, so the caller learns nothing of success or failure.
        BaseDmSetParams setParam = generateDmSetParams(device);
        setParam.setNodeId(enumMcoDmSetNodeId);
        setParam.addAttr(attrName, msg);
        DeviceModel.getInstance().dmSetDevice(setParam, new ModelCallback<String>() {
            @Override
            public void onResponse(String nodeId, String data) {
            }

            @Override
            public void onFailure(String nodeId, int resultCode, String msg) {
            }
        });
    }

}
