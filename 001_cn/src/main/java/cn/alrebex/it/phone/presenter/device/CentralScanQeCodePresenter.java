/*
 * Turns a scanned QR string into a central-controller bind request. verifyUIIDCodeToRouter parses
 * the string, trying the new format first and then the old one. It needs at least three fields
 * (device uuid, random code, product id) plus an optional fourth sub-device type. It accepts the
 * product id only if it is one of the category's products that has a compatibility list, and only
 * then calls bindRouter. bindRouter delegates to CentralBindAction. On success it may send a bind
 * notice, requests a device list refresh, sets the just_bind_router preference flag and notifies
 * the view. getHideNameStr separately masks a name for display.
 */
package cn.alrebex.it.phone.presenter.device;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.action.CentralBindAction;
import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.config.protocal.request.HPBindNoticeRequest;

import java.util.ArrayList;
import java.util.List;

public class CentralScanQeCodePresenter extends BasePresenterImpl<CentralScanQeCodePresenter.IConnectRouterView> {

    private static final String TAG = CentralScanQeCodePresenter.class.getSimpleName();

    /**
     * 根据名字长度脱敏
     *
     * @param name
     * @return
     */
    public String getHideNameStr(String name) {
        // A null or empty name yields "*". Otherwise masking counts characters, not bytes; the
        // byte count below is only logged.
        String hideName = "*";
        if (!TextUtils.isEmpty(name)) {
            byte[] bytes = name.getBytes();
            //中文在utf-8中占3个字节
            BHLog.i(TAG, "RouterScanQeCodePresenter name bytes=" + bytes.length + ",length=" + name.length());
            if (1 == name.length()) {   //姓名长度为1，直接显示
                hideName = name;
            } else if (2 == name.length()) {   //姓名长度为2，显示首位,如 陈*
                // With two characters this keeps the first one, so "AB" becomes "A*".
                hideName = name.substring(0, name.length() - 1) + "*";
            } else {    //3位及以上的显示首位*尾位，中间为*
                // The middle is always a single "*" whatever the length, so "ABC" becomes "A*C"
                // and "ABCDEF" becomes "A*F".
                hideName = name.substring(0, 1) + "*" + name.substring(name.length() - 1);
            }
        }
        BHLog.i(TAG, "RouterScanQeCodePresenter hideName=" + hideName);
        return hideName;
    }


    /**
     * 解析有效的二维码
     *
     * @param result 二维码内容
     * @return
     */
    private String[] parseValidQRcode(String result) {
        //新格式二维码
        String[] splitArry = QRCodeUtils.splitNewQRcode(result);
        // A null result from the new-format split means the string is not in that format, so the
        // old-format parser is tried.
        if (splitArry == null) {//旧格式二维码
            splitArry = QRCodeUtils.splitQRcode(result);
        }
        return splitArry;
    }

    /**
     * 验证扫描到的UUID，并连接路由器,
     *
     * @param result    扫描到的字符串信息，例如UUID
     * @param latitude  纬度
     * @param longitude 经度
     * @param cId       产品类别id
     */
    public void verifyUIIDCodeToRouter(String result, double latitude, double longitude, int cId) {
        BHLog.i(TAG, "AddRouter 1 scanRouter onActivityResult result=" + result);
        String[] splitArry = parseValidQRcode(result);
        // Fewer than three fields is rejected with code -92001 and a null message, before any
        // loading dialog is shown.
        if (splitArry == null || splitArry.length < 3) {
            mView.onBindRouterError(-92001, null);
            return;
        }
        final String device_uuid = splitArry[0];
        String password = splitArry[1];
        String central_pid = splitArry[2];
        // When the QR code has only three fields, the sub-device type defaults to "0".
        String bind_sub_category = "0"; // 默认绑定的子设备为0
        if (splitArry.length > 3) {
            bind_sub_category = splitArry[3];
        }

        mView.showLoadingDialog();
        //判断是否为中控pid
        BHLog.i(TAG, "AddRouter 2 verifyUIIDCodeToRouter. Start verifying the UUID to the router");
        // The fourth field goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException here instead of reaching the error callback.
        if (isCentralPid(cId, central_pid)) {
            // No hash code is available from a scan, so null is passed through to the bind action.
            bindRouter(device_uuid, password, central_pid, latitude, longitude, Integer.parseInt(bind_sub_category), cId, null);
        } else if (mView != null) {
            mView.onBindRouterError(-92001, RemoteProxyHelper.getErrorMsg(-92001));
        }
    }

    /**
     * desc:绑定远程设备
     *
     * @param deviceUUID  远程设备ID
     * @param randomCode  远程设备随机码
     * @param central_pid 设备产品型号
     * @param latitude    纬度
     * @param longitude   经度
     * @param type        绑定的子设备类别
     * @param cId         产品类别id
     */
    private void bindRouter(String deviceUUID, String randomCode, final String central_pid, double latitude, double longitude, int type, int cId, final String hash_code) {
        // A missing uuid or random code ends the bind with code -91003 and its message from
        // RemoteProxyHelper.
        if (TextUtils.isEmpty(deviceUUID) || TextUtils.isEmpty(randomCode)) {
            if (mView != null) {
                mView.onBindRouterError(-91003, RemoteProxyHelper.getErrorMsg(-91003));
            }
            return;
        }

        CentralBindAction centralBindAction = new CentralBindAction();
        centralBindAction.bindCentral(deviceUUID, randomCode, hash_code, central_pid, latitude, longitude, type, cId, new CentralBindAction.IBindCentralCallBack() {
            @Override
            public void onSuccess(RoomDevice roomDevice) {
                // The bind notice is sent only for this one product id. Its reply is only logged
                // and is not awaited before the rest of the success path.
                if (TextUtils.equals(central_pid, "000c86f665")) {
                    hpBindNotice(roomDevice);
                }
                DeviceManager deviceManager = new DeviceManager();
                deviceManager.pullLatestDeviceList(7);
                // The flag is stored in shared preferences before the view is told about the
                // success.
                SPUtils.put("just_bind_router", true);
                if (mView != null) {
                    mView.onBindRouterSuccess(roomDevice);
                }
            }

            @Override
            public void onFailed(String title, int errorCode, String errorMsg) {
                if (mView != null) {
                    // On failure the presenter hides the loading dialog itself. On success that is
                    // left to the view's onBindRouterSuccess.
                    mView.hideLoadingDialog();
                    mView.onBindRouterError(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * 发送绑定通知
     *
     * @param roomDevice
     */
    private void hpBindNotice(RoomDevice roomDevice) {
        HPBindNoticeRequest hpBindNoticeRequest = new HPBindNoticeRequest();
        hpBindNoticeRequest.setFamily_id(roomDevice.getFamily_id());
        hpBindNoticeRequest.setPad_uuid(roomDevice.getDevice_uuid());
        new HPBindNoticeRequest.QueryAction().start(hpBindNoticeRequest, new IModCallback<NoMsgResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                BHLog.e(TAG, "errorCode " + errorCode + " errorMsg " + errorMsg);
            }
        });
    }

    /**
     * 获取中控pid列表
     *
     * @return
     */
    private List<String> getCentralPidList(int cId) {
        ProductManager productManager = new ProductManager();
        List<RemoteProductModel> remoteProductModelList = productManager.getProductListByCategoryId(cId);
        List<String> centralPidList = new ArrayList<>();
        // Calls size() directly, so it relies on getProductListByCategoryId returning a list
        // rather than null.
        if (remoteProductModelList.size() > 0) {
            for (RemoteProductModel remoteProductModel : remoteProductModelList) {
                List<ProductEntity.Compat> prodCompatList = remoteProductModel.getCompat_list();
                //只收录有兼容列表的产品
                if (prodCompatList != null && prodCompatList.size() > 0) {
                    centralPidList.add(remoteProductModel.getProduct_id());
                }
            }
        }
        return centralPidList;
    }

    private boolean isCentralPid(int cId, String central_pid) {
        List<String> centralPidList = getCentralPidList(cId);
        // The list is rebuilt from ProductManager on every check, and matching is exact string
        // equality.
        return centralPidList.contains(central_pid);
    }


    public interface IConnectRouterView extends IBaseView {
        void onBindRouterSuccess(RoomDevice roomDevice);

        void onBindRouterError(int code, String msg);
    }
}
