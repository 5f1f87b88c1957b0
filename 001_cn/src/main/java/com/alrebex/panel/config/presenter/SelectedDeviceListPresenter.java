/*
 * Loads and saves the device list of a panel template's device page, which is the page whose id is
 * 4. getDevices reads the page list from the RoomDevice's third attribute, finds page 4 and
 * resolves each uuid through DeviceManager. For uuids starting with "device_env" it builds a
 * stand-alone environment device instead. submit puts the chosen uuids on page 4 of that attribute
 * and sends the whole attribute in a TemplateUpdateRequest, then reports the result code and
 * message to the view.
 */
package com.alrebex.panel.config.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.bean.PanelPageInfoBean;
import com.alrebex.panel.panelshow.net.TemplateUpdateRequest;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 模板页面添加设备
 */
public class SelectedDeviceListPresenter extends BasePresenterImpl<SelectedDeviceListPresenter.IView> {

    private static final String TAG = SelectedDeviceListPresenter.class.getSimpleName();
    /**
     * Created once in the constructor; getDevices uses it to map each uuid to a known device.
     */
    private DeviceManager mDeviceManager;

    public interface IView extends IBaseView {
        void onGetDevices(List<RoomDevice> list);
        void onSubmit(int code, String msg);
    }

    public SelectedDeviceListPresenter() {
        mDeviceManager = new DeviceManager();
    }

    public void getDevices(RoomDevice roomDevice) {
        // If there is no attribute or no page info, the method returns without calling the view at
        // all.
        TemplateUpdateRequest.Attribute attr = roomDevice.getThird_attribute(TemplateUpdateRequest.Attribute.class);
        if (attr != null && attr.getPageInfo() != null){
        // With no view attached, nothing is resolved.
        if (mView == null)return;

        List<PanelPageInfoBean> list =  attr.getPageInfo();

        PanelPageInfoBean devicePage = null;
        // The first page with id 4 is used, and any later ones are ignored.
        for (PanelPageInfoBean b : list) {
            if (b.getPageId() == 4) {
                // 设备页面
                devicePage = b;
                break;
            }
        }
        // A missing device page, or one with no uuids, sends null to the view. That differs from
        // the empty list sent when uuids exist but none resolve.
        if (devicePage == null
                || devicePage.getDevice_uuids() == null
                || devicePage.getDevice_uuids().length == 0) {
            BHLog.e(TAG, "device page is empty,devicePage=" + devicePage);
            mView.onGetDevices(null);
            return;
        }

        String[] ds = devicePage.getDevice_uuids();
        BHLog.e(TAG, "devices=" + Arrays.toString(ds));
        List<RoomDevice> deviceList = new ArrayList<>();
        for (String uuid : ds) {
            RoomDevice device = mDeviceManager.getDeviceByUUID(uuid);
            if (device != null) {
                // The room name is filled in from RoomModel using the device's room id.
                device.setRoom_name(RoomModel.getInstance().getRoomNameById(device.getRoom_id()));
                deviceList.add(device);
            } else {
                // A uuid that is not known and lacks this prefix is dropped without logging.
                if (uuid.startsWith("device_env")) {
                    try{
                    // 环境监测设备
                    RoomDevice eveDevice = new RoomDevice(uuid);
                    // The room id is the text after the last underscore; for example
                    // "device_env_12" gives 12. A tail that is not a number throws, the catch
                    // below logs it, and that entry is skipped.
                    long roomId = Long.parseLong(uuid.substring(uuid.lastIndexOf("_")+1));
                    eveDevice.setRoom_id(roomId);
                    eveDevice.setRoom_name(RoomModel.getInstance().getRoomNameById(roomId));
                    eveDevice.setDevice_name(AppTrace.getContext().getString(R.string.panel_dev_env_name));
                    // The synthetic device gets a localized name, category id -11111 and
                    // skipOnline true; it never comes from DeviceManager.
                    eveDevice.setDevice_category_id(-11111);
                    eveDevice.setSkipOnline(true);
                    deviceList.add(eveDevice);
                }catch (Exception e){
                    BHLog.e(TAG,"parse dev error",e);
                }
            }
            }
        }
        // The list follows the order of the page's uuids, minus any entries that were skipped.
        mView.onGetDevices(deviceList);
    }
    }

    /**
     * 保存模板
     * @param uuids  设备列表
     */
    public void submit(RoomDevice roomDevice, List<String>  uuids) {
        // The loading dialog is shown before the checks below. It is hidden in the request
        // callback, or when page 4 is missing.
        if (mView != null) mView.showLoadingDialog();
        // The request targets the device's family and carries a single DeviceInfo built from this
        // device's id and uuid.
        TemplateUpdateRequest request = new TemplateUpdateRequest();
        request.setFamilyId(roomDevice.getFamily_id());
        TemplateUpdateRequest.DeviceInfo deviceInfo = new TemplateUpdateRequest.DeviceInfo();
        deviceInfo.deviceId = roomDevice.getDevice_id();
        deviceInfo.deviceUuid=roomDevice.getDevice_uuid();
        TemplateUpdateRequest.Attribute attr = roomDevice.getThird_attribute(TemplateUpdateRequest.Attribute.class);
        // Without an attribute or page info, this exception goes to the caller and no request is
        // sent.
        if (attr == null||attr.getPageInfo()==null) throw new NullPointerException("third_attr are not null!");
        List<PanelPageInfoBean> pages = attr.getPageInfo();
        PanelPageInfoBean devicePage = null;
        for (PanelPageInfoBean page : pages) {
            if (page.getPageId() == 4) {
                // 设备页面
                devicePage = page;
                break;
            }
        }
        if (devicePage == null) {
            BHLog.e(TAG,"unknow error, devicePage is null");
            if (mView != null) {
                mView.hideLoadingDialog();
                mView.onSubmit(-1, "devicePage is null");
            }
        } else {
            // The given uuids replace page 4's whole list in their order; an empty list clears it.
            devicePage.setDevice_uuids(uuids.toArray(new String[uuids.size()]));
            // The whole attribute is sent, so the other pages go out with the values they already
            // had.
            deviceInfo.thirdAttribute = attr;
            List<TemplateUpdateRequest.DeviceInfo> list = new ArrayList<>();
            list.add(deviceInfo);
            request.setList(list);
            BHLog.d(TAG,"add devices,pageInfo=" + devicePage.toString());
            new TemplateUpdateRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
                @Override
                public void onResult(int code, String describe, NoMsgResponse response) {
                    BHLog.d(TAG,"add template code=" + code + ",msg=" + describe);
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        if (code != 0) {
                            BHLog.e(TAG,"add template error");
                        }
                        // The view is called on both success and failure; code 0 means success,
                        // and the server's description is passed on unchanged.
                        mView.onSubmit(code, describe);
                    }
                }
            });
        }
    }


}
