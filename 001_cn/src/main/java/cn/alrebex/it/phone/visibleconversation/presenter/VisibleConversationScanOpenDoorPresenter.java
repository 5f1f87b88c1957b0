/*
 * Handles a scanned code on a screen that can only open doors. The string must start with a fixed
 * URL prefix followed by '?', and UrlParse must accept it as an open-door code. An accepted code
 * has its query part stored as the current code, and the full scanned string is sent to
 * scanOpenDoor. The asynchronous reply is then mapped onto onOpenSuccess, onOpenFail or
 * onInvalidQRCode.
 */
package cn.alrebex.it.phone.visibleconversation.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;
import cn.alrebex.it.phone.visibleconversation.protocal.IVisibleConversationResult;
import cn.alrebex.it.phone.visibleconversation.utils.UrlParse;

public class VisibleConversationScanOpenDoorPresenter extends BasePresenter<VisibleConversationScanOpenDoorPresenter.IVisibleConversationScanOpenDoorView> {
    private final static String TAG = VisibleConversationScanOpenDoorPresenter.class.getSimpleName();

    public interface IVisibleConversationScanOpenDoorView extends IView {
        void onInvalidQRCode();

        void onOpenSuccess();

        void onOpenFail(String result);
    }

    public void qrCodeProcess(String strQrCode) {
        if (null == mView) {
            BHLog.e(TAG, "qrCodeProcess mView null !");
            return;
        }

        // split takes a regex, so '?' is escaped. "<prefix>?a=1" gives two parts. Text with no
        // '?', or ending in a lone '?', gives one part because trailing empty strings are dropped,
        // and is rejected.
        String[] temp = strQrCode.split("\\?");

        if (null == temp || temp.length < 2 || !TextUtils.equals(temp[0], "https://app.example/app_download/")) {
            BHLog.e(TAG, "qrCodeProcess invalid qrcode !");

            mView.onInvalidQRCode();
            return;
        }

        String result = temp[1];
        // The open-code check runs on the whole scanned string, but only the query part is stored
        // as the current code.
        if (UrlParse.isOpenQrCode(strQrCode)) {
            VisibleConversationManager manager = new VisibleConversationManager();
            manager.setCurrentQrCode(result);

            open(strQrCode);
            return;
        }

        BHLog.e(TAG, "qrCodeProcess not open qrcode !");
        mView.onInvalidQRCode();
    }

    private void open(String strQrCode) {
        VisibleConversationManager manager = new VisibleConversationManager();
        manager.scanOpenDoor(strQrCode, new IVisibleConversationResult() {
            @Override
            public void onResult(ProtocalResponseBean protocalResponseBean) {
                if (mView == null) {
                    BHLog.e(TAG, "open mView null !");
                    return;
                }
                // A valid reply with empty data is treated as an invalid code, and data "true"
                // means the door opened. Any other data, or an invalid reply, passes the server
                // message to onOpenFail.
                if (protocalResponseBean.isValid()) {
                    String data = protocalResponseBean.getData();
                    if (TextUtils.isEmpty(data)) {
                        mView.onInvalidQRCode();
                        return;
                    }
                    if (TextUtils.equals(data, "true")) {
                        mView.onOpenSuccess();
                    } else {
                        mView.onOpenFail(protocalResponseBean.getMessage());
                    }
                } else {
                    mView.onOpenFail(protocalResponseBean.getMessage());
                }
            }
        });

    }

}
