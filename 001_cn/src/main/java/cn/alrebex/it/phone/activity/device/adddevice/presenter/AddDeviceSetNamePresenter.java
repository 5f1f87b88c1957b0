/*
 * Backs the naming step of adding a device. renameDevice builds an update request from the
 * device's current identifiers plus the new name and the last user and family, sends it through
 * DeviceManager, and reports either the updated device or the failure status to the view after
 * hiding its loading dialog. saveCurrentInfo stores the device's room as the last room for the
 * current user and family. getCompatListByCategoryId flattens the products of a category into one
 * display row per compatible model.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.DeviceModelEntity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.UpdateDeviceParams;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  : 设置设备名称界面Presenter
 */

public class AddDeviceSetNamePresenter extends BasePresenterImpl<AddDeviceSetNamePresenter.IAddDeviceView> {
    private static final String TAG = AddDeviceSetNamePresenter.class.getSimpleName();

    public interface IAddDeviceView extends IBaseView {

        /**
         * Description : 更新设备信息成功
         */
        void updateDeviceSuccess(final RoomDevice face);

        /**
         * Description : 更新设备信息失败
         *
         * @param errorcode 返回码
         */
        void updateDeviceFailed(final int errorcode);

    }

    /**
     * @description 重命名设备
     */
    public void renameDevice(RoomDevice roomDevice, String name) {
        // User and family come from the last stored ids, not from the device, so the request
        // targets the last stored family of that user.
        long user_id = UserModel.getInstance().getLastUserId();
        long family_id = FamilyModel.getInstance().getLastFamilyId(user_id);

        // Every field except the name is copied from the existing device, so only the name differs
        // from the device's current values.
        UpdateDeviceParams updateDeviceParams = new UpdateDeviceParams();
        updateDeviceParams.setDevice_uuid(roomDevice.getDevice_uuid());
        updateDeviceParams.setFamily_id(family_id);
        updateDeviceParams.setUser_id(user_id);
        updateDeviceParams.setDevice_id(roomDevice.getDevice_id());
        updateDeviceParams.setRoom_id(roomDevice.getRoom_id());
        updateDeviceParams.setDevice_access_type(roomDevice.getDevice_access_type());
        updateDeviceParams.setDevice_name(name);

        DeviceManager deviceManager = new DeviceManager();
        // Both callbacks hide a loading dialog that this method never shows, so the caller is
        // expected to show it before calling.
        deviceManager.updateDevice(updateDeviceParams, new ModelCallback<RoomDevice>() {
            @Override
            public void onResponse(String method, RoomDevice roomDevice) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // The device handed to the view is the one from the response, because the
                    // callback parameter shadows the method argument of the same name.
                    mView.updateDeviceSuccess(roomDevice);
                } else {
                    BHLog.e(TAG, "renameDevice onResponse, but mView is null!");
                }
            }

            @Override
            public void onFailure(String method, int status, String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // Only the numeric status reaches the view; the message text is dropped.
                    mView.updateDeviceFailed(status);
                } else {
                    BHLog.e(TAG, "renameDevice onFailure, but mView is null!");
                }
            }
        });

    }

    /**
     * Description: 本地记录当前的roomId
     *
     * @param roomDevice RoomDevice
     */
    public void saveCurrentInfo(RoomDevice roomDevice) {
        // A null device, no current family or any negative id leaves the stored room untouched,
        // and nothing is reported.
        if (roomDevice != null) {
            FamilyBean familyBean = mFmModel.getCurrentFamily();
            if (familyBean != null) {
                long familyId = familyBean.getFamily_id();
                long userId = UserModel.getInstance().getLastUserId();
                long roomId = roomDevice.getRoom_id();
                int deviceCategoryId = roomDevice.getDevice_category_id();
                // The category id is checked but never stored: a device in room 5 with category -1
                // is skipped even though its room is valid.
                if (userId >= 0 && familyId >= 0 && roomId >= 0 && deviceCategoryId >= 0) {
                    BHLog.i(TAG, "saveCurrentInfo familyId = " + familyId + ", userId = " + userId + ", roomId = "
                            + roomId + ", deviceCategoryId = " + deviceCategoryId);
                    // Stored per user and family pair, for example user 7 and family 2 get room 5.
                    mRmModel.setLastRoomId(userId, familyId, roomId);
                }
            }
        }
    }

    /**
     * @param categoryId 品类id
     * @return 兼容型号列表
     * @description 根据category_id获取兼容型号列表
     */
    public List<DeviceModelEntity> getCompatListByCategoryId(int categoryId) {
        ProductManager productManager = new ProductManager();
        // The product list is read synchronously from a new ProductManager on each call.
        List<RemoteProductModel> productList = productManager.getProductListByCategoryId(categoryId);

        List<DeviceModelEntity> modelEntities = new ArrayList<>();
        // A null or empty product list gives an empty list, never null.
        if (productList != null && productList.size() > 0) {
            for (RemoteProductModel product : productList) {
                List<ProductEntity.Compat> compatList = product.getCompat_list();
                // Products without compat entries contribute no rows.
                if (compatList != null && compatList.size() > 0) {
                    for (ProductEntity.Compat compat : compatList) {
                        DeviceModelEntity modelEntity = new DeviceModelEntity();
                        // Rows are all plain entries, never titles, ordered by product and then by
                        // compat entry.
                        modelEntity.setTitle(false);
                        modelEntity.setCategoryId(categoryId);
                        modelEntity.setProductId(product.getProduct_id());
                        // Compat values win when non-empty: a compat with an empty icon but the
                        // name X gets the product's icon and the name X.
                        String icon = TextUtils.isEmpty(compat.getProduct_icon())
                                ? product.getProduct_icon() : compat.getProduct_icon();
                        modelEntity.setImgUrl(icon);
                        String productName = TextUtils.isEmpty(compat.getName())
                                ? product.getName() : compat.getName();
                        modelEntity.setName(productName);
                        // Brand and model come only from the compat entry, with no fallback to the
                        // product.
                        modelEntity.setBrand(compat.getBrand());
                        modelEntity.setModel(compat.getCompat());
                        modelEntities.add(modelEntity);
                    }
                }
            }
        }

        return modelEntities;
    }
}
