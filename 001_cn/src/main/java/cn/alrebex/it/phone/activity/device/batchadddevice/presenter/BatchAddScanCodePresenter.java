/*
 * Handles a scanned code during batch device adding and authorizes a third-party user.
 * handleDecode routes the raw scan result by distributor number to one of the view's decode
 * callbacks. auth sends a user-auth request for the current family and reports the outcome through
 * onSuccess or onFailed. The two methods share no state apart from the attached view.
 */
package cn.alrebex.it.phone.activity.device.batchadddevice.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.authadddevice.protocal.req.AuthUserRequest;

public class BatchAddScanCodePresenter extends BasePresenter<BatchAddScanCodePresenter.IAddDeviceScanView> {

    private static final String TAG = BatchAddScanCodePresenter.class.getSimpleName();

    public interface IAddDeviceScanView extends IView {

        void onHandleDecodeSuccess(QRCodeUtils.YiyunCodeBean bean);

        void onHandleDecodeFailed(long errorCode);

        void onSuccess();

        void onFailed(int errorCode, String errorMsg);

        void onHandleDecodeSuccess(String resultString);
    }


    /**
     * An empty or null result always gives onHandleDecodeFailed(-1). Distributor 18 gets the
     * parsed code bean (-1 when the code holds no id) and 23 gets the raw string. Any other
     * distributor gets no callback at all.
     */
    public void handleDecode(int distributor, String resultString) {
        BHLog.i(TAG, "handleHisenseDecode resultString is: " + resultString);

        if (!TextUtils.isEmpty(resultString)) {
            switch (distributor) {
                default:

                    break;
                case 18:


                    QRCodeUtils.YiyunCodeBean iyunCode = QRCodeUtils.splitYiyunCode(resultString);
                    if (iyunCode != null) {
                        mView.onHandleDecodeSuccess(iyunCode);
                    } else {
                        mView.onHandleDecodeFailed(-1);
                    }

                    break;
                case 23:
                    // The unparsed string is forwarded unchanged through the String overload of
                    // onHandleDecodeSuccess, so any parsing is left to the view.
                    mView.onHandleDecodeSuccess(resultString);
                    break;
            }
        } else {
            //无意义扫描
            mView.onHandleDecodeFailed(-1);
        }

    }


    /**
     * Looks up the current family the same way as the bind flow, from the last user and then that
     * user's last family. It sends the business name and user name with an empty password.
     */
    public void auth(String businessName, String userName) {
        long familyId = FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId());
        AuthUserRequest request = new AuthUserRequest();
        request.setBiz_name(businessName);
        request.setFamily_id(familyId);
        request.setUser_name(userName);
        request.setUser_passwd("");


        AuthUserRequest.QueryAction queryAction = new AuthUserRequest.QueryAction();
        // The leading 1 is passed to the request action as-is. The JSON callback receives the raw
        // response string, which is only logged here.
        queryAction.start(1, request, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String msg, String response) {
                BHLog.i("auth", "auth====>errorCode=" + errorCode + " errorMsg=" + msg + "  response=" + response);
                // Callbacks are made only while mView is set. A zero code counts as success
                // whatever the response body holds.
                if (null != mView) {
                    if (errorCode == 0) {
                        mView.onSuccess();
                    } else {
                        mView.onFailed(errorCode, msg);
                    }
                }
            }
        });
    }
}
