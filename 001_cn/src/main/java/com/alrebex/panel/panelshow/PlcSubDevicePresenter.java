/*
 * Loads the sub-devices of one parent device from the family's device list and sends edits of that
 * list to the server. Reloads come from direct calls and from device-list and device-update
 * events, which it receives only between attach and detach. Results go to the attached view
 * through IPanelView.onSuccess. Every save ends with a cloud pull, and the pull's event leads back
 * to a reload.
 */
package com.alrebex.panel.panelshow;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.panelshow.bean.OpDevice;
import com.alrebex.panel.panelshow.bean.PlcUpdateDevicesResponse;
import com.alrebex.panel.panelshow.net.PlcUpdateDevicesRequest;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlcSubDevicePresenter extends BasePresenterImpl<PlcSubDevicePresenter.IPanelView> {
    public static final String TAG = PlcSubDevicePresenter.class.getSimpleName();

    /**
     * The parent device uuid, which each sub-device must name as its parent_id.
     */
    final String mPid;
    public PlcSubDevicePresenter(String pid){
        mPid = pid;
    }
    public void getDeviceFromCloud() {
        new DeviceManager().pullLatestDeviceList(5);
    }

    @Override
    public void onAttachView(IPanelView view) {
        super.onAttachView(view);
        // Registered only while a view is attached, so events reach this presenter only then.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachView() {
        // Unregistered first so that no further events start reloads for this view.
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPullDeviceList(PullDeviceListEvent event) {
        BHLog.e(TAG, "PullDeviceListEvent  =======> isDevChanged=" + event.isDevChange());
        // Skips the reload when no view is attached.
        if(mView != null) {
            getDevicesByParentUuid();
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        BHLog.e(TAG, "onDeviceUpdate  =======> event=" + event);
        if(mView != null) {
            getDevicesByParentUuid();
        }
    }

    public  void  getDevicesByParentUuid(){
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<List<RoomDevice>>() {
            @Override
            public List<RoomDevice> doWork() {
                List<RoomDevice> result = new ArrayList<>();
                List<RoomDevice> roomDeviceList = new DeviceManager().getDevicesByFamily();
                for(RoomDevice roomDevice :roomDeviceList){
                    // Keeps the devices whose attribute JSON names mPid as parent_id. It drops the
                    // parent itself in case the parent carries its own uuid there.
                    if(TextUtils.equals(mPid,GsonUtil.getStringProp("parent_id",roomDevice.getAttrJson())) && !TextUtils.equals(mPid, roomDevice.getDevice_uuid())){
                        result.add(roomDevice);
                    }
                }
                return result;
            }

            @Override
            public void onSuccess(List<RoomDevice> roomDeviceList) {
                super.onSuccess(roomDeviceList);
                // The view may have detached while the filter ran.
                if(mView != null) {
                    mView.onSuccess(roomDeviceList);
                }
            }
        });
    }

    public void updatePlcSubDevices(String deviceUuid,List<OpDevice> op_devices){
        BHLog.d("PlcUpdateDevicesRequest","op_devices " + op_devices);
        // The request carries the current family id, the parent uuid and the collected ops.
        PlcUpdateDevicesRequest plcUpdateDevicesRequest = new PlcUpdateDevicesRequest(FamilyModel.getInstance().getCurrentFamily().getFamily_id(),deviceUuid,op_devices);
        new PlcUpdateDevicesRequest.QueryAction().start(plcUpdateDevicesRequest,new IModCallback<PlcUpdateDevicesResponse>() {
            @Override public void onResult(int errorCode, String errorMsg, PlcUpdateDevicesResponse plcUpdateDevicesResponse) {
                BHLog.d("PlcUpdateDevicesRequest","errorCode: " + errorCode + ""
                        + " <<< errorMsg:" + errorMsg + " <<< PlcUpdateDevicesResponse: " + plcUpdateDevicesResponse);
                //提示结果
                if(errorCode != 0){
                    ToastUtil.showShort(R.string.oprate_fail);
                }else{
                    List<OpDevice> opList =  plcUpdateDevicesResponse.getOpList();
                    if(opList == null){
                        ToastUtil.showShort(R.string.oprate_fail);
                    }else {
                        // Counts the ops whose result is 0. With three ops and two zeros, the
                        // toast says the save partly succeeded. An empty op list counts 0 and
                        // shows failure.
                        int successCount = 0;
                        for (OpDevice opDevice : opList) {
                            if (opDevice.getResult() == 0) {
                                successCount++;
                            }
                        }

                        if (successCount == 0) {
                            ToastUtil.showShort(R.string.oprate_fail);
                        } else if (successCount == opList.size()) {
                            ToastUtil.showShort(R.string.oprate_success);
                        } else {
                            ToastUtil.showShort(R.string.oprate_part_success);
                        }
                    }
                }

                // Runs on every outcome, so the lists reload from cloud data whether or not the
                // save worked.
                getDeviceFromCloud();
            }
        });
    }

    /**
     * The only view callback. It receives the filtered sub-device list, which may be empty.
     */
    interface IPanelView extends IBaseView {
        void onSuccess(List<RoomDevice> roomDeviceList);
    }
}
