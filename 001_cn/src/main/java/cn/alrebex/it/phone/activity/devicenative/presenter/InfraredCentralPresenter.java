/*
 * Backs the infrared hub screen. It shares the YYK manager's device list and decides whether the
 * hub may take another child remote by counting the family's devices that point at it.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.brand.yyk.YYKDevice;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class InfraredCentralPresenter extends BaseDeviceNativePresenter<InfraredCentralPresenter.IView> {

   private final YYKSmartRemoteControlManager mRemoteControlManager;
   /**
    * Limit on child remotes per hub, checked by canAddDevice.
    */
   private final static int MAX_DEVICE_NUM = 50;
   private final static String TAG = InfraredCentralPresenter.class.getSimpleName();
   public InfraredCentralPresenter() {
      mRemoteControlManager = YYKSmartRemoteControlManager.getInstance();
      mRemoteControlManager.checkInit();
   }

   /**
    * 获取连接上的仿遥控sdk设备
    */
   public List<YYKDevice> getDeviceList() {
      return mRemoteControlManager.getDeviceList();
   }

   /**
    * 检查50个以内
    */
   public boolean canAddDevice() {
      int deviceNum = 0;
      // The hub's did comes from the current room device's third-party attribute JSON and is
      // matched against each child's parent_id.
      String did = GsonUtil.getStringProp("did", getRoomDevice().getThirdAttrJson());
      List<RoomDevice> roomDeviceList = new DeviceManager().getDevicesByFamily();
      for (RoomDevice device : roomDeviceList) {
         if (device==null){
            continue;
         }
         //判断是否是yyk业务添加的设备
         if (device.getBusiness_id() == 106 &&
                 (device.getDevice_category_id() != 183 && device.getDevice_category_id() != 186)) {
            String parentId = GsonUtil.getStringProp("parent_id", device.getThirdAttrJson());
            if (TextUtils.equals(did,parentId)){
               ++deviceNum;
            }
         }
      }
      BHLog.e(TAG, "canAddDevice deviceNum " + deviceNum);
      // Strictly less than: with 49 children the hub can take one more, and with 50 it cannot.
      return deviceNum < MAX_DEVICE_NUM;
   }

   public interface IView extends IDeviceView {
   }
}
