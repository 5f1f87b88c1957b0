/*
 * Shows a dialog telling the user that a device is offline, with the device's icon, its name
 * followed by an offline string, and a help text. initView first swaps some devices for their
 * parent. A category 5 device whose virtual type is not 0, 5 or 6 is replaced by the device under
 * the parent id in its decoded attributes, and so is any device of virtual type 31.
 * initHelpContentView then takes the help text from the cached product, falls back to the first
 * product of the same category, and finally falls back to a default string with the service phone
 * number. The dismiss button only closes the dialog.
 */
package cn.alrebex.it.hdhome.base.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.BaseDialog;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.VirtualAttrBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.preset.cache.DeviceCacheManager;
import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

/**
 * 设备置灰离线tip
 */
public class BottomOfflineDialog extends BaseDialog {

    private ImageView mIcDeviceIcon;
    private TextView mTvOffline;
    private TextView mTvOfflineTip;
    private Button mBtnDismiss;
    /**
     * Starts as the device passed in and may be replaced by its parent in initView; it becomes
     * null when the parent lookup fails.
     */
    private RoomDevice mRoomDevice;
    private Context mContext;

    public BottomOfflineDialog(@NonNull Context context, RoomDevice roomDevice) {
        super(context);
        mContext = context;
        mRoomDevice = roomDevice;
        // The content view is set before initView because initView's findViewById calls need the
        // inflated layout.
        setContentView(R.layout.popup_window_offline);
        setDialogStyle();
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mIcDeviceIcon = (ImageView) findViewById(R.id.ic_device_icon);
        mTvOffline = (TextView) findViewById(R.id.tv_offline);
        mTvOfflineTip = (TextView) findViewById(R.id.tv_offline_tip);
        mBtnDismiss = (Button) findViewById(R.id.bt_dismiss);
        mBtnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //灯光类设备（虚拟类型0、5、6除外），取出父设备对象
        if (mRoomDevice.getDevice_category_id() == 5) {
            if (mRoomDevice.getVirtual_device_type() != 0 &&
                    mRoomDevice.getVirtual_device_type() != 5 &&
                    mRoomDevice.getVirtual_device_type() != 6) {
                LightAttrBean attrBean = mRoomDevice.decodeAttributeAlways(LightAttrBean.class);
                // The lookup can return null; the null checks below then skip the type 31 step and
                // all text, icon and hint setup, leaving the layout's defaults.
                mRoomDevice = new DeviceManager().getDeviceByUUID(attrBean.getParent_id());
            }
        }
        //如果是虚拟设备，单控设备，取出父设备对象
        if (mRoomDevice != null && mRoomDevice.getVirtual_device_type() == 31) {
            VirtualAttrBean attrBean = mRoomDevice.decodeAttributeAlways(VirtualAttrBean.class);
            mRoomDevice = new DeviceManager().getDeviceByUUID(attrBean.getParent_id());
        }
        if (mRoomDevice != null) {
            mTvOffline.setText(mRoomDevice.getDevice_name()
                    .concat(getContext().getString(R.string.already_offline)));
            mIcDeviceIcon.setImageDrawable(getContext().getDrawable(
                    DeviceStatusUtil.getAllDeviceIcon(mRoomDevice)));
            initHelpContentView(mRoomDevice.getDevice_uuid(), mRoomDevice.getProduct_id(), mRoomDevice.getDevice_category_id());
        }
    }

    /**
     * 设置离线提示语
     */
    @SuppressLint("StringFormatInvalid")
    private void initHelpContentView(String categoryUUID, String pid, int categoryId) {
        String routerSsid = "XINGLUO_XXXX";
        String offlineHint = "";
        String phone = getContext().getString(R.string.customer_service_phone);
        BHLog.i("BaseDialog", "initData categoryUUID=" + categoryUUID + "     productId=" + pid + "     categoryId=" + categoryId);
        // With no product id, one is taken from the first 10 characters of the device UUID. A UUID
        // shorter than 10 characters leaves pid empty, and the general default hint is filled in
        // at once.
        if (TextUtils.isEmpty(pid)) {
            if (!TextUtils.isEmpty(categoryUUID) && categoryUUID.length() >= 10) {
                //截取产品ID
                pid = categoryUUID.substring(0, 10);
            } else {
                //取默认提示语
                offlineHint = getContext().getString(R.string.device_offline_help_content, phone);
            }
        }
        if (!TextUtils.isEmpty(pid)) {
            // A cached product can override both the phone number and the hint. The phone is read
            // first, so the default string below is formatted with the vendor's number when there
            // is one.
            RemoteProductModel productModel = DeviceCacheManager.getDeviceCacheManager().loacCacheProduct(pid);
            if (productModel != null) {
                if (!TextUtils.isEmpty(productModel.getVendor_phone())) {
                    phone = productModel.getVendor_phone();
                }
                if (!TextUtils.isEmpty(productModel.getOffline_hint())) {
                    offlineHint = productModel.getOffline_hint();
                } else {
                    // For a cached product without its own hint, the hint of the first product
                    // listed for the same category is used, and that hint may itself be empty.
                    List<RemoteProductModel> productModelList = new ProductManager().getProductListByCategoryId(categoryId);
                    if (productModelList != null && productModelList.size() > 0) {
                        offlineHint = productModelList.get(0).getOffline_hint();
                    }
                }
            } else {
                List<RemoteProductModel> productModelList = new ProductManager().getProductListByCategoryId(categoryId);
                if (productModelList != null && productModelList.size() > 0) {
                    offlineHint = productModelList.get(0).getOffline_hint();
                }
            }
        }
        // Any path that ends with an empty hint, including an empty category fallback, gets the
        // default text formatted with the current phone.
        if (TextUtils.isEmpty(offlineHint)) {
            //取默认提示语
            offlineHint = getContext().getString(R.string.default_device_offline_help_content, phone);
        }
        if (!TextUtils.isEmpty(offlineHint) && !TextUtils.isEmpty(routerSsid) && offlineHint.contains(routerSsid)) {
            offlineHint = offlineHint.replace(routerSsid, routerSsid);
        }
        mTvOfflineTip.setText(offlineHint);
    }

}
