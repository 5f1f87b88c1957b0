/*
 * Base class for the per-brand add-device managers. It holds the state shared by one add-device
 * flow: the product model, guide info, room, and the extra params collected by the Wi-Fi, scan and
 * central-selection pages. Subclasses route between pages, start, stop and retry configuration,
 * and build the add-device request, usually starting from getBaseAddDeviceParam. The defaults are
 * no Bluetooth, any QR code accepted, no rotated scanning, cancel allowed, and empty cancel and
 * release.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectCentralParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

public abstract class AbstractDAM {
    public static final int INIT = 0;
    public static final int CFG = 1;
    public static final int BIND = 2;

    /**
     * No step value 3 is defined between BIND and FINISH.
     */
    public static final int FINISH = 4;
    /**
     * Starts at INIT, and no method in this class changes it.
     */
    int step = INIT;
    /**
     * These fields are package-private so that subclasses in this package, such as AngelDAM and
     * DaHuaDAM, can assign them directly from page results.
     */
    RemoteProductModel mRemoteProductModel;
    AddDeviceGuideInfo mGuideInfo;
    RoomInfo mRoomInfo;
    WifiExtraParams mWifiExtraParams;
    ScanExtraParams mScanExtraParams;
    SelectCentralParams mSelectCentralExtraParams;

    public int getStep() {
        return step;
    }

    public RemoteProductModel getRemoteProductModel() {
        return mRemoteProductModel;
    }

    public void setRemoteProductModel(RemoteProductModel remoteProductModel) {
        mRemoteProductModel = remoteProductModel;
    }

    public AddDeviceGuideInfo getGuideInfo() {
        return mGuideInfo;
    }

    public void setGuideInfo(AddDeviceGuideInfo guideInfo) {
        mGuideInfo = guideInfo;
    }

    public RoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        mRoomInfo = roomInfo;
    }


    /**
     * Stores the param in the field for its runtime type. Null or any other subtype matches no
     * branch and is silently ignored.
     */
    public <T extends BaseExtraParams> void setExtraparams(T param) {
        if (param instanceof WifiExtraParams) {
            mWifiExtraParams = (WifiExtraParams) param;
        } else if (param instanceof ScanExtraParams) {
            mScanExtraParams = (ScanExtraParams) param;
        } else if (param instanceof SelectCentralParams) {
            mSelectCentralExtraParams = (SelectCentralParams) param;
        }
    }

    abstract public void initDAM();

    /**
     * 打开下一页
     *
     * @param oContext 上下文
     */
    abstract public void startNextPage(Context oContext, String currentPage, BaseExtraParams param);

    /**
     * 发起配网
     *
     * @param iCfgNetCallBack 配网回调
     */
    abstract public void startCfgNet(ICfgNetCallBack iCfgNetCallBack);

    /**
     * 取消配网
     */
    public void cancelCfgNet() {

    }

    /**
     * 停止配网
     */
    abstract public void stopCfgNet();

    /**
     * 重新配网
     */
    abstract public void reCfgNet();

    /**
     * 获取添加设备请求参数
     *
     * @param remoteProductModel 远端产品信息
     * @param guideInfo          引导类型
     * @return 添加设备参数
     */
    abstract public BaseAddDeviceParams getAddDeviceParam(
            RemoteProductModel remoteProductModel,
            AddDeviceGuideInfo guideInfo);

    /**
     * 是否需要打开蓝牙
     */
    public boolean needBlueTooth() {
        return false;
    }

    /**
     * By default every scan result is accepted, including null.
     */
    public boolean checkQrCode(String qrResult) {
        return true;
    }


    public String getScanHint() {
        return AppTrace.getContext().getString(R.string.default_scan_hint);
    }

    /**
     * 资源释放
     */
    public void release() {

    }

    /**
     * 支持扫二维码旋转
     */
    public boolean isSupportVerticalCode() {
        return false;
    }

    /**
     * Builds the fields common to every brand. The user is the last logged-in one, and the family
     * is that user's last family. room_id is always 1 whatever mRoomInfo holds, and
     * parent_device_id is empty. The product id fills both device_pid and pid. Both arguments must
     * be non-null because they are dereferenced directly. Subclasses then add brand data such as
     * the serial.
     */
    public AddDeviceParams getBaseAddDeviceParam(
            RemoteProductModel remoteProductModel,
            AddDeviceGuideInfo guideInfo) {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        long roomId = 1;

        AddDeviceParams baseAddDeviceParams = new AddDeviceParams();
        baseAddDeviceParams.setFamily_id(familyId);
        baseAddDeviceParams.setUser_id(userId);
        baseAddDeviceParams.setRoom_id(roomId);
        baseAddDeviceParams.setBussiness_id(remoteProductModel.getDistributor_sort());
        baseAddDeviceParams.setBussiness_name(remoteProductModel.getDistributor());
        baseAddDeviceParams.setDevice_category_id(guideInfo.getCategoryType());
        baseAddDeviceParams.setDevice_pid(remoteProductModel.getProduct_id());
        baseAddDeviceParams.setPid(remoteProductModel.getProduct_id());
        baseAddDeviceParams.setDevice_access_type(remoteProductModel.getDevice_access_type());
        baseAddDeviceParams.setMiddle_control(remoteProductModel.getMiddle_control());
        baseAddDeviceParams.setParent_device_id("");
        return baseAddDeviceParams;
    }

    /**
     * By default the user may cancel the add flow.
     */
    public boolean canCancelAdd(){
        return true;
    }

}
