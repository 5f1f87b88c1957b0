/*
 * Runs a cloud logout through RemoteProxy and reports the outcome to a UserModel logout callback
 * via a task posted with ThreadManager.postUITask. logout sends the request. Its callback clears
 * the stored user token on error code 0, then hands the code to onLogoutResult, adding a looked-up
 * message when the code is not 0. That method records success and the cloud error in fields, then
 * posts a task that either unregisters the TCP state-machine login listener and calls onSuccess,
 * or calls onFailed with the stored error.
 */
package cn.alrebex.it.hdhome.temp;

import cn.alrebex.it.hdhome.base.logincenter.api.ErrorMsg;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;

public class LogoutWrapper {

    private ErrorMsg mCloudErrorMsg;
    private boolean mLogoutSuccess = false;

    public void logout(final UserModel.ILogoutCallback callback) {
        RemoteProxy.getInstance().logout(RemoteProxy.REMOTE_CLOUD, new RemoteProxy.ILogoutCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    UserModel.getInstance().clearUserToken();
                    onLogoutResult(callback,RemoteProxy.REMOTE_CLOUD, errorCode, null);
                } else {
                    onLogoutResult(callback,RemoteProxy.REMOTE_CLOUD, errorCode, RemoteProxyHelper.getErrorMsg(errorCode));
                }
            }
        });
    }

    private void onLogoutResult(final UserModel.ILogoutCallback callback,int network, int errorCode, String errorMsg) {
        // Success is sticky: the OR keeps it true once any result on this instance returned 0, so
        // a later failure still reports success.
        mLogoutSuccess = (errorCode == 0) || mLogoutSuccess;
        if (network == RemoteProxy.REMOTE_CLOUD) {
            // Only the cloud network fills the error; on success it holds code 0 with a null
            // message.
            mCloudErrorMsg = new ErrorMsg(errorCode, errorMsg);
        }
        ThreadManager.getInstance().postUITask(new Runnable(){
            @Override
            public void run() {
                if (mLogoutSuccess) {
                    LoginManager.getInstance().unRegisterTCPStateMachineLoginListener();
                    callback.onSuccess();
                } else {
                    callback.onFailed(mCloudErrorMsg, mCloudErrorMsg);
                }
            }
        });
    }
}
