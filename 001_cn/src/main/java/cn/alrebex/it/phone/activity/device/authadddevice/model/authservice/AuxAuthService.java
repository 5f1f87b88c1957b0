/*
 * Sends a user name and password login for the AUX sort. The request is built from the family id
 * and business name that AuthManager holds from startAuth, and the server's result goes to the
 * listener set on the base class.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.model.authservice;

import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;
import cn.alrebex.it.phone.activity.device.authadddevice.protocal.req.AuthUserRequest;

/**
 * AUX 平台的账号密码认证
 */
public class AuxAuthService extends BaseAuthService {

    @Override
    public void auth(String userName, String password) {

        long left_family_id = AuthManager.getInstance().getFamilyId();
        AuthManager.getInstance().getAuth();
        AuthUserRequest req = new AuthUserRequest();
        // getBizName reads the auth record stored in AuthManager, so startAuth must have run and
        // release must not have cleared it.
        req.setBiz_name(AuthManager.getInstance().getBizName());
        req.setFamily_id(left_family_id);
        req.setUser_name(userName);
        req.setUser_passwd(password);

        AuthUserRequest.QueryAction action = new AuthUserRequest.QueryAction();
        action.start(1, req, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.i("AuxAuthService", "auth====>errorCode=" + errorCode + " errorMsg=" + errorMsg + "  response=" + response);
                // When no listener is set, the result is only logged; errorCode 0 means success.
                if (listener != null) {
                    if (errorCode == 0) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed(errorCode, errorMsg);
                    }
                }
            }
        });


    }
}
