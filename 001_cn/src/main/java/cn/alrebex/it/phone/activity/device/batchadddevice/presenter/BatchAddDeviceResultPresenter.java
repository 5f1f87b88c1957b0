/*
 * Binds a third-party account to the current family and turns the returned devices into a flat
 * list, grouped by room, for the view. bindThirdAccount builds the request from the scanned code
 * bean and the product model and sends it through an async action. On a good reply it refreshes
 * the family device list, sets a DeviceModel flag and passes the packaged list to
 * onBindThirdAccountSuccess; otherwise it forwards the error code and message. packageDeviceList
 * groups devices by a room key, then emits one title row per room followed by that room's device
 * rows, all sharing a numeric string tag. bindThirdAccountTest sends a fixed device list through
 * the same packaging.
 */
package cn.alrebex.it.phone.activity.device.batchadddevice.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.entity.device.ThirdDevice;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.request.device.BindThirdAccountRequest;
import cn.alrebex.it.hdhome.protocol.response.device.BindThirdAccountResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.batchadddevice.bean.HolderType;
import cn.alrebex.it.phone.activity.device.batchadddevice.bean.ThirdItemBean;
import cn.alrebex.it.phone.activity.device.batchadddevice.bean.ThirdRoomBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BatchAddDeviceResultPresenter extends BasePresenter<BatchAddDeviceResultPresenter.IAddDeviceResultView> {

    public interface IAddDeviceResultView extends IView {

        void onBindThirdAccountSuccess(List<ThirdItemBean> list);

        void onBindThirdAccountFailed(int code, String msg);
    }

    private static final String TAG = BatchAddDeviceResultPresenter.class.getSimpleName();

    /**
     * Reads the last user id, then that user's last family id. It sends these together with the
     * scanned code bean and the product's business name and distributor sort. The result arrives
     * later through the callback.
     */
    public void bindThirdAccount(QRCodeUtils.YiyunCodeBean bean, RemoteProductModel productModel) {
        long userId = UserModel.getInstance().getLastUserId();
        long family_id = FamilyModel.getInstance().getLastFamilyId(userId);

        BindThirdAccountRequest request = new BindThirdAccountRequest();
        request.setFamily_id(family_id);
        request.setBiz_name(productModel.getBusiness_name());
        request.setBusiness_id(productModel.getDistributor_sort());
        request.setThird_attribute(bean);


        BindThirdAccountRequest.QueryAction queryAction = new BindThirdAccountRequest.QueryAction();
        queryAction.start(request, new IModCallback<BindThirdAccountResponse>() {
            @Override
            public void onResult(int errorCode, String msg, BindThirdAccountResponse response) {
                // Success needs both a zero code and a non-null response. A zero code with a null
                // response goes to the failure branch with code 0.
                if (errorCode == 0 && null != response) {
                    List<ThirdDevice> list = response.getList();
                    BHLog.i(TAG, "bindThirdAccount onSuccess  list=" + list);
                    // The device refresh and the DeviceModel flag are both set before the grouped
                    // list is handed to the view.
                    rePullFamilyDevices();
                    DeviceModel.getInstance().firstCreateEasyCloudFolder = true;
                    mView.onBindThirdAccountSuccess(packageDeviceList(list));
                } else {
                    BHLog.e(TAG, "bindThirdAccount  onError " + errorCode);
                    mView.onBindThirdAccountFailed(errorCode, msg);
                }
            }
        });


    }


    /**
     * Creates a new DeviceManager on each call; the argument 8 is passed through unchanged.
     */
    private void rePullFamilyDevices() {
        DeviceManager deviceManager = new DeviceManager();
        deviceManager.pullLatestDeviceList(8);
    }

    /**
     * Feeds a fixed list through the same grouping as a real bind, with no network call. Five
     * devices in room 1 and three in room 2 give two title rows and eight device rows, ten items
     * in all.
     */
    public void bindThirdAccountTest() {
        List<ThirdDevice> deviceList = new ArrayList<>();

        ThirdDevice device = new ThirdDevice();
        device.setDevice_name("空调");
        device.setRoom_id(1);
        device.setRoom_name("客厅");
        deviceList.add(device);

        ThirdDevice device1 = new ThirdDevice();
        device1.setDevice_name("空调2");
        device1.setRoom_id(1);
        device1.setRoom_name("客厅");
        deviceList.add(device1);

        ThirdDevice device2 = new ThirdDevice();
        device2.setDevice_name("空调3");
        device2.setRoom_id(1);
        device2.setRoom_name("客厅");
        deviceList.add(device2);

        ThirdDevice device3 = new ThirdDevice();
        device3.setDevice_name("空调4");
        device3.setRoom_id(1);
        device3.setRoom_name("客厅");
        deviceList.add(device3);
        ThirdDevice device4 = new ThirdDevice();
        device4.setDevice_name("空调5");
        device4.setRoom_id(1);
        device4.setRoom_name("客厅");
        deviceList.add(device4);
        ThirdDevice device5 = new ThirdDevice();
        device5.setDevice_name("灯1");
        device5.setRoom_id(2);
        device5.setRoom_name("主卧");
        deviceList.add(device5);
        ThirdDevice device6 = new ThirdDevice();
        device6.setDevice_name("灯2");
        device6.setRoom_id(2);
        device6.setRoom_name("主卧");
        deviceList.add(device6);
        ThirdDevice device7 = new ThirdDevice();
        device7.setDevice_name("灯3");
        device7.setRoom_id(2);
        device7.setRoom_name("主卧");
        deviceList.add(device7);

        mView.onBindThirdAccountSuccess(packageDeviceList(deviceList));
    }

    /**
     * 封装返回设备列表
     * 按照房间归类
     *
     * @param list 设备列表
     */
    private List<ThirdItemBean> packageDeviceList(List<ThirdDevice> list) {
        // A null input returns this empty list, so the view always receives a non-null list.
        List<ThirdItemBean> itemBeanList = new ArrayList<>();
        if (null != list) {
            // Groups devices under a key built from each device's room id and name. Because
            // equality uses both fields, devices that share an id but not a name fall into
            // different groups.
            Map<ThirdRoomBean, List<ThirdDevice>> deviceBeanMap = new HashMap<>();

            for (ThirdDevice deviceBean : list) {
                // Null entries are skipped and never reach the output.
                if (null != deviceBean) {
                    long room_id = deviceBean.getRoom_id();
                    String room_name = deviceBean.getRoom_name();
                    ThirdRoomBean bean = new ThirdRoomBean(room_id, room_name);

                    // Each new key starts with a one-element list, so every value list read back
                    // later is non-empty.
                    if (deviceBeanMap.containsKey(bean)) {
                        List<ThirdDevice> beanList = deviceBeanMap.get(bean);
                        beanList.add(deviceBean);
                    } else {
                        List<ThirdDevice> beanList = new ArrayList<>();
                        beanList.add(deviceBean);
                        deviceBeanMap.put(bean, beanList);
                    }
                }
            }
            // Tags count up from 0 in HashMap iteration order, which does not follow input order.
            // The tag a room gets can therefore differ from the order in which rooms appeared in
            // the device list.
            int tag = 0;
            Set<ThirdRoomBean> keySet = deviceBeanMap.keySet();
            Iterator<ThirdRoomBean> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                ThirdRoomBean bean = iterator.next();
                ThirdItemBean thirdItemBean = new ThirdItemBean();
                thirdItemBean.setType(HolderType.TYPE_TITLE);
                thirdItemBean.setThirdRoom(bean);
                // Post-increment gives the first room "0" and the next "1". The title row and all
                // of its device rows share that string, which is what ties each device row to its
                // room.
                String roomTag = String.valueOf(tag++);
                thirdItemBean.setTag(roomTag);
                itemBeanList.add(thirdItemBean);

                // Within a room, devices keep their input order because each was appended to an
                // ArrayList.
                List<ThirdDevice> valueList = deviceBeanMap.get(bean);
                addAllEntity(valueList, itemBeanList, roomTag);


            }
        }

        return itemBeanList;
    }

    /**
     * Appends one TYPE_ENTITY row per device, in list order, after the title row the caller
     * already added. The shared tag links these rows to that title.
     */
    private void addAllEntity(List<ThirdDevice> valueList, List<ThirdItemBean> itemBeanList, String roomTag) {

        for (ThirdDevice deviceBean : valueList) {
            ThirdItemBean thirdItemBean = new ThirdItemBean();
            thirdItemBean.setType(HolderType.TYPE_ENTITY);
            thirdItemBean.setThirdDevice(deviceBean);
            thirdItemBean.setTag(roomTag);
            itemBeanList.add(thirdItemBean);
        }
    }
}
