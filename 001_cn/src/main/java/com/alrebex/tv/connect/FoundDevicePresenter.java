/*
 * Turns a discovered device's category id, product id and uuid into the start of the device-adding
 * flow. checkProduct looks up the category in the cached category list and the product in
 * ProductManager's list for that category, then asks mDvModel for the product's guide info. Only
 * when that request answers does it build a device-adding manager through DAMFactory. The manager
 * gets the first central device and the room from getCanAddDeviceRoomInfo, then opens the
 * /device/auto_add page with the uuid as JSON. A failed request is only logged.
 */
package com.alrebex.tv.connect;

import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.JsonExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectCentralParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.ProductGuideInfo;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.hdhome.util.device.DeviceCategoryUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FoundDevicePresenter extends BasePresenterImpl<FoundDevicePresenter.IFoundView> {
    public interface IFoundView extends IBaseView {
        void onFoundProduct(RemoteProductModel remoteProductGuideInfo);
    }

    /**
     * 连接到中控
     */
    public void checkProduct(int categoryId, String productId, String uuid) {
        // mDvModel and mRmModel are not declared here, so they come from BasePresenterImpl.
        List<DeviceCategory> categoryList = mDvModel.getCacheDeviceCategoryList();
        Log.e("DDD", "categoryList=" + (categoryList == null ? 0 : categoryList.size()));
        DeviceCategory deviceCategory = null;
        if (categoryList != null) {
            // The loop does not stop at a match, so if several categories share the id, the last
            // one wins. With no match or a null cache, deviceCategory stays null, and that null
            // goes into transferAddDeviceGuideInfo.
            for (DeviceCategory category: categoryList) {
                if (category.getId() == categoryId) {
                    deviceCategory = category;
                    Log.e("DDD", "found category,c=" + category);
                }
            }
        }

        // Null when no product in the category has this id. checkProduct still continues and
        // passes it to makeDAM.
        final RemoteProductModel remoteProductModel = getProductByProductId(categoryId, productId);

        if (remoteProductModel != null) {
            Log.e("DDD", "found product=" + remoteProductModel);
        }

        AddDeviceGuideInfo addDeviceGuideInfo = new AddDeviceGuideInfo();

        addDeviceGuideInfo.setCategoryType(categoryId);
        // Copied into a final local because deviceCategory is reassigned in the loop, and the
        // anonymous callback can only read final or effectively final locals.
        final DeviceCategory finalDeviceCategory = deviceCategory;
        mDvModel.getProductGuideInfo(productId, categoryId, new ModelCallback<ProductGuideInfo>() {
            @Override
            public void onResponse(String method, ProductGuideInfo response) {
                BHLog.i("BasePresenterImpl", "getProductGuideInfo onResponse " + response);
                Log.e("DDD", "productGuideInfo info=" + response);
                AddDeviceGuideInfo guideInfo = DeviceCategoryUtils.transferAddDeviceGuideInfo(finalDeviceCategory, response);
                // get(0) needs at least one central device, so an empty list stops here.
                List<RoomDevice> centralList = DeviceUtil.getCentralList();
                if (centralList == null || centralList.isEmpty()) {
                    BHLog.e("BasePresenterImpl", "getProductGuideInfo no central device");
                    return;
                }
                // Only the first central in the list is used, whatever the others are.
                RoomDevice center = centralList.get(0);
                RoomInfo addDeviceRoomInfo = getCanAddDeviceRoomInfo();

                Log.e("DDD", "start guide activity");
                // 开始直连设备添加页面
                JsonExtraParams params = new JsonExtraParams();

                JSONObject jsonObject = new JSONObject();
                // If put throws, the exception is only printed, and params goes to the next page
                // without a JSON value.
                try {
                    jsonObject.put("uuid", uuid);
                    params.setJsonVal(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The DAMFactory calls run in this order: build with the product, guide info and
                // room; attach the chosen central as extra params; then open the auto-add page
                // with the uuid JSON.
                DAMFactory.getInstance().makeDAM(remoteProductModel, guideInfo, addDeviceRoomInfo);

                SelectCentralParams centralParams = new SelectCentralParams();
                centralParams.setPadDevice(center);
                DAMFactory.getInstance().getDam().setExtraparams(centralParams);
                DAMFactory.getInstance().getDam().startNextPage(AppTrace.getContext(), "/device/auto_add", params);
            }

            @Override
            public void onFailure(String method, int errorCode, String errMsg) {
                // Failure is logged only: no page opens and the view is not called.
                BHLog.e("BasePresenterImpl", "getProductGuideInfo onFailure errorCode = " + errorCode + "  msg = " + errMsg);
                Log.e("DDD", "get guide info error,errorCode="+errorCode+",msg=" + errMsg);

            }
        });
    }

    public void addDevice() {
        RoomInfo addDeviceRoomInfo = getCanAddDeviceRoomInfo();
        RemoteProductModel remoteProductModel = null;
        AddDeviceGuideInfo guideInfo = null;
        DAMFactory.getInstance().makeDAM(remoteProductModel, guideInfo, addDeviceRoomInfo);
        DAMFactory.getInstance().getDam().startNextPage(AppTrace.getContext(), "/device/add_device_success", null);
    }

    /**
     * Returns the first product whose product_id equals prodductId by TextUtils.equals, which
     * treats two nulls as equal, so a null prodductId matches a product with a null id. Returns
     * null when nothing matches.
     */
    public RemoteProductModel getProductByProductId(int categoryId, String prodductId) {
        ProductManager productManager = new ProductManager();
        List<RemoteProductModel> remoteProductModelList = productManager.getProductListByCategoryId(categoryId);
        for (RemoteProductModel remoteProductModel : remoteProductModelList) {
            if (TextUtils.equals(prodductId, remoteProductModel.getProduct_id())) {
                return remoteProductModel;
            }
        }
        return null;
    }

    /**
     * 获取当前房间下的房间信息，暂时写死
     */
    public RoomInfo getCanAddDeviceRoomInfo() {
        // Always looks up room id 1, whatever the device or the current room.
        return mRmModel.getRoomInfoById(1L);
    }

}
