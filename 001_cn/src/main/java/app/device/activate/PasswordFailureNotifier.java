/*
 * Runnable that, when run, passes the error code carried in the SetPwdResult, with an empty
 * message, to the onFailed listener of the observer's owning activator.
 */
package app.device.activate;

import com.dradafen.smart.manager.device.syconfig.model.SetPwdResult;

/**
 * 密码设置失败
 */
public class PasswordFailureNotifier implements Runnable {
    public final EspTouchDeviceActivator.SetPwdResultObserver observer;
    public final SetPwdResult result;

    public PasswordFailureNotifier(EspTouchDeviceActivator.SetPwdResultObserver observer, SetPwdResult result) {
        this.observer = observer;
        this.result = result;
    }

    @Override
    public void run() {
        observer.owner.listener.onFailed(result.getErrorCode(), "");
    }
}
