/*
 * Validates a scanned QR code for a replacement panel, parses it into a PanelQrCodeBean, and asks
 * PanelManager to exchange it for the device identified by the old RoomDevice's uuid. The result
 * reaches the attached IScanView through one of three callbacks. Invalid input returns early with
 * onInvalidQRCode and sends no exchange request. Each callback checks mView first, so a result
 * that arrives while mView is null is dropped.
 */
package com.alrebex.panel.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.bean.PanelQrCodeBean;
import com.alrebex.panel.interfaces.IExchangePanelCallback;
import com.alrebex.panel.manager.PanelManager;
import com.alrebex.panel.util.PanelExchangeUtil;

/**
 * <p>描述: 切换板扫码更换逻辑处理
 */
public class PanelExchangeScanPresenter extends BasePresenter<PanelExchangeScanPresenter.IScanView> {
    private static final String TAG = PanelExchangeScanPresenter.class.getSimpleName();

    /**
     * 执行切换板更换逻辑
     * 输入无效调用：onInvalidQRCode
     * 失败调用：onExchangeFail 成功调用：onExchangeSuccess
     */
    public void doExchange(final RoomDevice roomDevice, String qrCode) {
        // A null device or a code that fails PanelExchangeUtil.isValid stops here, so
        // getPanelQrCodeBean is only reached with a code that passed validation.
        if (roomDevice == null || !PanelExchangeUtil.isValid(qrCode)) {
            BHLog.e(TAG, "doExchange invalid input !");
            if (mView != null) {
                mView.onInvalidQRCode();
            }
            return;
        }

        // 被更换的设备uuid
        String oldUuid = roomDevice.getDevice_uuid();

        // 新二维码信息
        PanelQrCodeBean panelQrCodeBean = PanelExchangeUtil.getPanelQrCodeBean(qrCode);

        BHLog.i(TAG, "doExchange oldUuid " + oldUuid + " panelQrCodeBean " + panelQrCodeBean);

        // A fresh PanelManager is created for each exchange, so no state is carried between calls.
        new PanelManager().exchange(oldUuid, panelQrCodeBean, new IExchangePanelCallback() {
            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.onExchangeSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // The numeric errorCode is discarded; only the message text reaches the view.
                if (mView != null) {
                    mView.onExchangeFail(errorMessage);
                }
            }
        });
    }


    public interface IScanView extends IView {
        void onExchangeSuccess();

        void onExchangeFail(String message);

        void onInvalidQRCode();
    }
}
