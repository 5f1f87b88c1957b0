/*
 * Supplies the infrared device page with values from the device's third-party attribute JSON. It
 * reads the code version under "rmodel", and the "parent_id" and "rid" pair used to delete the
 * device's infrared code through the SDK manager.
 */
package cn.alrebex.it.phone.activity.devicenative.manager.smartremotecontrol.presenter;

import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceManagerPresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

public class SRCDeviceManagerPresenter extends BaseDeviceManagerPresenter<SRCDeviceManagerPresenter.IView> {

    public void getinfraredCodeVersion(){
        RoomDevice roomDevice = getRoomDevice();
        // With no room device, onSuccess is not called and the version row is left as it was.
        if(roomDevice != null){
            String version = GsonUtil.getStringProp("rmodel",roomDevice.getThirdAttrJson());
            mView.onSuccess(version);
        }
    }

    /**
     * 删除红外码
     */
    public void delRc(RoomDevice roomDevice){
        String did = GsonUtil.getStringProp("parent_id",roomDevice.getThirdAttrJson());
        String rid = GsonUtil.getStringProp("rid",roomDevice.getThirdAttrJson());
        YYKSmartRemoteControlManager.getInstance().deleteRc(did,rid);
    }

    public interface IView extends BaseDeviceManagerPresenter.IDeviceView {
        void onSuccess(String version);
   }
}
