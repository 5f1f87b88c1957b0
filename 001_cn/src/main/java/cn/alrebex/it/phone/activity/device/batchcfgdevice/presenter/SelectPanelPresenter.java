/*
 * Supplies SelectPanelActivity's panel list and starts batch configuration on the chosen panel.
 * getPanelList builds one SelectPanelBean per device of category 159 in a task posted through
 * RxTaskScheduler and hands the list to the view in onSuccess. batchCfgNet maps the DeviceManager
 * result to the view's onSuccess or onFail. Both check mView first, so results that arrive after
 * detach are dropped.
 */
package cn.alrebex.it.phone.activity.device.batchcfgdevice.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.preset.cache.DeviceCacheManager;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.batchcfgdevice.bean.SelectPanelBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPanelPresenter extends BasePresenter<SelectPanelPresenter.IView> {

    private static final String TAG = SelectPanelPresenter.class.getSimpleName();

    public void getPanelList() {
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<List<SelectPanelBean>>() {

            @Override
            public List<SelectPanelBean> doWork() throws Exception {
                List<SelectPanelBean> panelBeanList = new ArrayList<>();

                // A null or empty result is logged and still yields an empty list, which the view
                // shows as the no-panel state.
                List<RoomDevice> panelDeviceList = new DeviceManager().getDevicesByCategory(159);
                if (panelDeviceList == null || panelDeviceList.isEmpty()) {
                    BHLog.e(TAG, "getPanelList panelDeviceList empty !");
                } else {
                    for (RoomDevice roomDevice : panelDeviceList) {
                        SelectPanelBean selectPanelBean = transferBean(roomDevice);
                        if (selectPanelBean != null) {
                            panelBeanList.add(selectPanelBean);
                        }
                    }
                }

                return panelBeanList;
            }

            @Override
            public void onSuccess(List<SelectPanelBean> selectPanelBeans) {
                if (mView != null) {
                    // Called with an empty list rather than null, so updatePanelList can call
                    // isEmpty directly.
                    mView.updatePanelList(selectPanelBeans);
                }
            }
        });

    }

    public void batchCfgNet(String uuid) {
        new DeviceManager().batchCfgNet(uuid, new ModelCallback() {
            @Override
            public void onResponse(String method, Object result) {
                if (mView != null) {
                    mView.onSuccess();
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String message) {
                if (mView != null) {
                    mView.onFail();
                }
            }
        });
    }

    /**
     * Copies the name, model, UUID, online flag and icon. The room name is looked up in RoomModel
     * by room id at the time the bean is built.
     */
    private SelectPanelBean transferBean(RoomDevice roomDevice) {
        SelectPanelBean selectPanelBean = new SelectPanelBean();
        selectPanelBean.setName(roomDevice.getDevice_name());
        selectPanelBean.setRoomName(RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id()));
        selectPanelBean.setModel(getModelName(roomDevice));
        selectPanelBean.setDeviceUuid(roomDevice.getDevice_uuid());
        selectPanelBean.setOnline(!DeviceUtil.deviceOffline(roomDevice));
        selectPanelBean.setIconId(DeviceStatusUtil.getAllDeviceIcon(roomDevice));
        return selectPanelBean;
    }

    /**
     * 获取型号
     */
    private String getModelName(RoomDevice roomDevice) {
        // With no product id, the first 10 characters of the UUID are used, e.g. a 16-character
        // UUID gives its first 10. A UUID shorter than 10 leaves productId as it was for the cache
        // lookup.
        String productId = roomDevice.getProduct_id();
        if (TextUtils.isEmpty(productId)) {
            String device_uuid = roomDevice.getDevice_uuid();
            if (device_uuid.length() >= 10) {
                productId = device_uuid.substring(0, 10);
            }
        }
        //localCache: null while the product list is not pulled yet, or for a product it lacks
        RemoteProductModel remoteProductModel = DeviceCacheManager.getDeviceCacheManager().loacCacheProduct(productId);
        // Returns an empty model text when the cache has no entry, so the row shows a blank model
        // line.
        return remoteProductModel == null ? "" : remoteProductModel.getModel();
    }

    /**
     * Callbacks SelectPanelActivity implements to show the list and to react to the configuration
     * request.
     */
    public interface IView extends IBaseView {

        void updatePanelList(List<SelectPanelBean> selectPanelBeanList);

        void onSuccess();

        void onFail();
    }

}
