/*
 * Carries out the gateway page's commands and reads the gateway's state through the
 * smart-remote-control SDK singleton, keyed by the "did" in the room device's attribute JSON.
 * Indicator, volume and clear are one-way calls. State comes back asynchronously: getIp sends a
 * device-info request and registers one data receiver, and fresh turns each DeviceInfo reply into
 * onSwitch, onVoice and onFreshIp. canClear and clearController use the same filter over the
 * family device list to find children whose "parent_id" equals this gateway's did. onDetachView
 * unregisters the receiver, so a later getIp registers a new one.
 */
package cn.alrebex.it.phone.activity.devicenative.manager.smartremotecontrol.presenter;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.lyrics.utils.StringUtils;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKDataReceiver;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKMessage;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceManagerPresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.dorlavex.yaokansdk.model.HardInfo;
import com.dorlavex.yaokansdk.model.e.MsgType;

import java.util.List;

public class SRCGatewayManagerPresenter extends BaseDeviceManagerPresenter<SRCGatewayManagerPresenter.IView> {

    private static final String TAG = SRCGatewayManagerPresenter.class.getSimpleName();

    /* 开关状态 */
    private static final int SWITCH_OPEN = 1;

    /**
     * Set while a receiver is registered with the SDK. getIp creates it at most once, and
     * onDetachView removes it and sets it back to null.
     */
    private YYKDataReceiver mIpReceiver;

    public interface IView extends BaseDeviceManagerPresenter.IDeviceView {
        void onSwitch(boolean isOpen);
        void onVoice(int voice);
        void onFreshIp(String ip);
    }

    /**
     * 指示灯
     */
    public void setIndicator(boolean isOpen){
        String thirdAttribute = getRoomDevice().getThirdAttrJson();

        // With no attribute JSON nothing is sent and only an error is logged.
        if(TextUtils.isEmpty(thirdAttribute)){
            BHLog.e(TAG,"setIndicator thirdAttribute null !");
        } else {

            String did = GsonUtil.getStringProp("did",thirdAttribute);

            if(isOpen){
                YYKSmartRemoteControlManager.getInstance().lightOn(did);
            } else {
                YYKSmartRemoteControlManager.getInstance().lightOff(did);
            }
        }

    }

    /**
     * 音量调整
     */
    public void adjustVoice(int voice){
        String did = GsonUtil.getStringProp("did",getRoomDevice().getThirdAttrJson());
        // An empty did only logs, although the fragment has already shown the chosen level.
        if(TextUtils.isEmpty(did)){
            BHLog.e(TAG,"adjustVoice did null !");
        } else {
            YYKSmartRemoteControlManager.getInstance().setVoice(did,String.valueOf(voice));
        }
    }

    /**
     * 是否存在挂在该网关下、可清空的设备
     */
    public boolean canClear(){

        String did = GsonUtil.getStringProp("did",getRoomDevice().getThirdAttrJson());

        DeviceManager mgr = new DeviceManager();
        List<RoomDevice> roomDeviceList = mgr.getDevicesByFamily();

        // Example: a device with business id 106, category 100 and parent_id equal to this did
        // makes the result true. A device with business id 106 in category 183 or 186 is skipped,
        // as is any device with another business id.
        for(RoomDevice roomDevice : roomDeviceList){
            if(roomDevice.getBusiness_id() != 106
                    || !isNotInfraredDevice(roomDevice)) continue;
            String parentId = GsonUtil.getStringProp("parent_id",roomDevice.getThirdAttrJson());
            if(TextUtils.equals(did,parentId)) return true;
        }

        // Also false when the family list is empty.
        return false;
    }

    /**
     * 判断是否不属于类别 183 和 186
     */
    private boolean isNotInfraredDevice(RoomDevice roomDevice){
        // Used as the filter in canClear and clearController, so devices in these two categories
        // are never counted or deleted there.
        return roomDevice.getDevice_category_id() != 183
                && roomDevice.getDevice_category_id() != 186;
    }

    /**
     * 清空控制器
     */
    public void clearController(){

        String did = GsonUtil.getStringProp("did",getRoomDevice().getThirdAttrJson());

        if(TextUtils.isEmpty(did)){
            BHLog.e(TAG,"clearController did null !");
        } else {

            // Loading is shown around the deletions and the SDK clear, and hideLoading runs as
            // soon as those calls return.
            showLoading();

            // 删除挂在该网关下的设备
            DeviceManager mgr = new DeviceManager();
            List<RoomDevice> roomDeviceList = mgr.getDevicesByFamily();
            for(RoomDevice roomDevice : roomDeviceList){
                if(roomDevice.getBusiness_id() != 106
                        || !isNotInfraredDevice(roomDevice)) continue;
                String parentId = GsonUtil.getStringProp("parent_id",roomDevice.getThirdAttrJson());
                // Same filter as canClear, so every device that made the row active is handed to
                // delDevice.
                if(TextUtils.equals(parentId,did)) delDevice(roomDevice);
            }

            // SDK 端清空
            YYKSmartRemoteControlManager.getInstance().deleteAllDevice(did);

            hideLoading();
        }
    }

    /**
     * MAC地址
     */
    public String getMac(RoomDevice roomDevice){
        String mac = GsonUtil.getStringProp("mac",roomDevice.getThirdAttrJson());
        // Null or empty becomes "", so callers never receive null.
        if(TextUtils.isEmpty(mac)) mac = "";
        return  mac;
    }

    /**
     * DID
     */
    public String getDid(RoomDevice roomDevice){
        String did = GsonUtil.getStringProp("did",roomDevice.getThirdAttrJson());
        if(TextUtils.isEmpty(did)) did = "";
        return did;
    }

    /**
     * ip
     */
    public void getIp(RoomDevice roomDevice){

        // The request is sent first, then a receiver is added once per presenter. Only DeviceInfo
        // messages update the view; other types are only logged.
        YYKSmartRemoteControlManager.getInstance().deviceInfo(getDid(roomDevice));

        // Returning here still leaves the request above sent, so a repeat getIp only triggers
        // another reply to the existing receiver.
        if (mIpReceiver != null) return;
        mIpReceiver = new YYKDataReceiver() {
            @Override
            public void onReceive(YYKMessage msg) {

                BHLog.e(TAG,"getIp YYKDataReceiver MsgType " + msg.getMsgType());

                if (msg.getMsgType() == MsgType.DeviceInfo) {
                    // The cast relies on DeviceInfo messages carrying a HardInfo.
                    HardInfo info = (HardInfo)msg.getData();
                    fresh(info);
                }

            }
        };
        YYKSmartRemoteControlManager.getInstance().addDataReceiver(mIpReceiver);
    }

    @Override
    public void onDetachView() {
        if (mIpReceiver != null) {
            YYKSmartRemoteControlManager.getInstance().removeDataReceiver(mIpReceiver);
            mIpReceiver = null;
        }
        super.onDetachView();
    }

    /**
     * 刷新展示
     */
    private void fresh(HardInfo info){
        if(info == null){
            BHLog.e(TAG,"fresh info null !");
        } else {

            // Replies that arrive after the view is detached are dropped here.
            if(mView != null){

                // 指示灯
                String led = info.getLed().replaceAll(" ","");
                BHLog.e(TAG,"fresh led " + led);
                if(!TextUtils.isEmpty(led) && StringUtils.isNumeric(led)){
                    int iLed = Integer.parseInt(led);
                    mView.onSwitch(iLed == SWITCH_OPEN);
                }

                // 音量
                String voice = info.getVoice_num();
                // A missing or non-numeric volume still updates the view, as 0, which also
                // overwrites the fragment's stored volume.
                if(!TextUtils.isEmpty(voice) && StringUtils.isNumeric(voice)){
                    mView.onVoice(Integer.parseInt(voice));
                } else {
                    mView.onVoice(0);
                }

                // IP
                BHLog.e(TAG,"fresh ip " + info.getIp());
                // The IP is passed on as given, without the emptiness check used for led and
                // voice.
                mView.onFreshIp(info.getIp());
            }

        }
    }

}
