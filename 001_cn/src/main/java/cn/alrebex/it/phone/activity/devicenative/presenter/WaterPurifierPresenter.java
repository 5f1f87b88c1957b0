/*
 * Drives the water-purifier screen by fetching device status, sending the on/off switch and a
 * clean command, and trimming numeric strings for display. getDevStatus shows a loading dialog and
 * queries by family id and device uuid. It then writes the returned attributes onto the
 * presenter's own room device, saves that device and updates it before reporting success. Switch
 * failures appear as an error toast, while clean results go to the view.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterPurifierAttrBean;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.activity.devicenative.protocol.request.GetWaterPurifierRequest;
import cn.alrebex.it.phone.modularity.adapter.control.WaterPurifierControl;

/**
 * 净水器
 */
public class WaterPurifierPresenter extends BaseDeviceNativePresenter<WaterPurifierPresenter.IView> {

    public void getDevStatus(RoomDevice roomDevice) {
        if (mView != null) mView.showLoadingDialog();
        GetWaterPurifierRequest request = new GetWaterPurifierRequest();
        request.setFamily_id(this.getFid());
        request.setDevice_uuid(roomDevice.getDevice_uuid());
        GetWaterPurifierRequest.QueryAction query = new GetWaterPurifierRequest.QueryAction();

        query.start(request, new IModCallback<WaterPurifierAttrBean>() {
            @Override
            public void onResult(int errorcode, String reason, WaterPurifierAttrBean responseBean) {

                // The dialog is hidden and a result reported only while a view is attached.
                // Success also needs getRoomDevice() to be non-null, and the attributes go onto
                // that device rather than the roomDevice argument, which only supplies the uuid.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    //获取远程净水器信息成功
                    if (errorcode == 0 && getRoomDevice() != null) {
                        RoomDevice responseDevice = getRoomDevice();
                        //保存当前远程设备信息到本地
                        responseDevice.setAttribute(responseBean);
                        new DeviceBiz().insertDevice(responseDevice);
                        updateRoomDevice(responseDevice);

                        mView.onSuccess();

                    } else {
                        mView.onFail();
                    }
                }
            }
        });
    }

    public void setSwitch(RoomDevice roomDevice, boolean status) {
        String state = status ? "on" : "off";
        // The boolean becomes "on" or "off"; a successful reply is ignored and a failure only
        // raises a toast with the reason.
        new WaterPurifierControl().setSwitch(roomDevice, state, new ModelCallback() {
            @Override
            public void onResponse(String method, Object result) {

            }

            @Override
            public void onFailure(String method, int errorCode, String reason) {
                ToastUtil.toastError(reason);
            }
        });
    }

    public void setControl(RoomDevice waterPurifierDevice) {

        new WaterPurifierControl().setControl(waterPurifierDevice, "clean", new ModelCallback() {
            @Override
            public void onResponse(String method, Object result) {
                if (mView != null){
                    mView.onCleanSuccess();
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String reason) {
                if (mView != null){
                    mView.onCleanFail(reason);
                }
            }
        });
    }

    /**
     * Strips trailing zeros after a decimal point, then a dangling point: "12.500" becomes "12.5"
     * and "10.0" becomes "10". A string with no point, or one whose point is the first character
     * such as ".50", comes back unchanged; TDS must not be null.
     */
    public String convertDoubleToString(String TDS){
        String text;
        if (TDS.indexOf(".") > 0) {
            text = TDS.replaceAll("0+?$", "");//去掉多余的0
            text = text.replaceAll("[.]$", "");//如最后一位是.则去掉
        }else{
            text = TDS;
        }

        return text;
    }

    public interface IView extends BaseDeviceNativePresenter.IDeviceView {

        void onSuccess();

        void onFail();

        void onCleanSuccess();

        void onCleanFail(String msg);
    }

}
