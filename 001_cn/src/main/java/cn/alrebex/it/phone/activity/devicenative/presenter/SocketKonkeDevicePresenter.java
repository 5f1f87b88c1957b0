/*
 * Sends socket commands (delay timer, delay removal, on/off) through one SocketControl and reports
 * each result to the view as onSuccess or onFail. Setting a delay does not report success
 * directly. It chains into getDeviceInfoFromCloud, which fetches the device again, fills in its
 * room name, syncs it to local storage and only then calls onSuccess. Every callback checks mView
 * for null first, so a reply that arrives while no view is attached is dropped.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.BaseGetDeviceInfoParams;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.adapter.control.SocketControl;

public class SocketKonkeDevicePresenter extends BaseDeviceNativePresenter<SocketKonkeDevicePresenter.ISocketDeviceView> {

  /**
   * Created once in the constructor and shared by setDelay, removeDelay and setSwitch.
   */
  private SocketControl socketControl;

  public SocketKonkeDevicePresenter() {
    socketControl = new SocketControl();
  }

  public void setDelay(final RoomDevice roomDevice, boolean isOpen, int hh, int mm) {
    // Combines hours and minutes into one count of minutes, e.g. hh=1, mm=30 gives 1*60+30 = 90.
    int duration = hh * 60 + mm;
    socketControl.setDelay(roomDevice, isOpen, duration, new ModelCallback<String>() {

      @Override public void onResponse(String method, String data) {

        // With no view attached, the follow-up refresh is skipped as well, so the local copy of
        // the device is not updated.
        if (mView == null)
          return;

        //设置完成，需要获取最新的数据
        getDeviceInfoFromCloud(roomDevice);
      }

      // A failed delay is reported at once, with no refresh from the cloud.
      @Override public void onFailure(String method, int errorCode, String msg) {
        if (mView != null)
          mView.onFail();
      }
    });
  }

  public void removeDelay(RoomDevice roomDevice){
    socketControl.removeDelay(roomDevice, new ModelCallback<String>() {
      @Override public void onResponse(String method, String data) {
        if (mView != null)
          mView.onSuccess();
      }

      @Override public void onFailure(String method, int errorCode, String msg) {
        if (mView != null)
          mView.onFail();
      }
    });
  }

  public void setSwitch(RoomDevice roomDevice, boolean switchStatus) {
    socketControl.doSwitch(roomDevice, switchStatus, new ModelCallback() {
      @Override public void onResponse(String method, Object response) {
        if (mView != null)
          mView.onSuccess();
      }

      @Override public void onFailure(String method, int errorCode, String msg) {
        if (mView != null)
          mView.onFail();
      }
    });
  }



  /**
   * Builds the query from the device id and uuid, the last user id and that user's last family id,
   * then asks DeviceManager for the remote copy. Success and failure both end in one call to the
   * view, as long as a view is attached.
   */
  public void getDeviceInfoFromCloud(RoomDevice bean) {
    GetDeviceInfoParams getDeviceInfoParams = new GetDeviceInfoParams();
    getDeviceInfoParams.setDevice_access_type(1);
    getDeviceInfoParams.setDevice_id(bean.getDevice_id());
    getDeviceInfoParams.setDevice_uuid(bean.getDevice_uuid());
    getDeviceInfoParams.setUser_id(mUrModel.getLastUserId());
    getDeviceInfoParams.setFamily_id(mFmModel.getLastFamilyId(mUrModel.getLastUserId()));
    BHLog.i("BasePresenterImpl", getDeviceInfoParams.toString());

    DeviceManager deviceManager = new DeviceManager();
    deviceManager.getRemoteDeviceBean(getDeviceInfoParams, new ModelCallback<RoomDevice>() {
      @Override
      public void onResponse(String method, RoomDevice bean) {
        if (mView != null) {
          BHLog.i("BasePresenterImpl", "getDeviceInfoFromCloud onResponse!!" + bean);
          // A null device still ends in onSuccess, but the room name lookup and the local sync are
          // skipped.
          if (bean != null) {
            bean.setRoom_name(mRmModel.getRoomNameById(bean.getRoom_id()));//获取房间名称
            new DeviceManager().syncDeviceToLocal(bean);//同步数据到本地一把，方便显示。
          }

          mView.onSuccess();
        }
      }

      @Override public void onFailure(String method, int errorCode, String msg) {
        if (mView != null) {
          BHLog.e("BasePresenterImpl", "getDeviceInfoFromCloud onFailure! method:" + method + ",errorCode:" + errorCode + ",msg:" + msg);
          mView.onFail();
        }
      }
    });
  }


  /**
   * Empty subclass of BaseGetDeviceInfoParams that serves as the request object in
   * getDeviceInfoFromCloud. Because it is an inner class and not static, each instance needs an
   * enclosing presenter.
   */
  public class GetDeviceInfoParams extends BaseGetDeviceInfoParams {
  }

  /**
   * Callbacks shared by all three socket commands and the cloud refresh, so the view cannot tell
   * which operation succeeded or failed.
   */
  public interface ISocketDeviceView extends IDeviceView {
    void onFail();

    void onSuccess();
  }
}
