/*
 * Runnable that passes a failed SetPwdResult's error code to the manager's result callback,
 * reaching the manager through the observer that received the result.
 */
package app.smartconfig.task;

import com.dradafen.smart.manager.device.syconfig.model.SetPwdResult;

public class SetPwdFailureRunnable implements Runnable {
    
    public final SetPwdResultObserver observer;
    public final SetPwdResult         result;
    
    public SetPwdFailureRunnable(SetPwdResultObserver observer, SetPwdResult result) {
        this.observer = observer;
        this.result = result;
    }
    
    @Override
    public void run() {
        String msg = "";
        // SetPwdResultObserver runs this on an executor thread, so the callback does not run on
        // the thread delivering the UDP reply.
        observer.manager.resultCallback.onFailed(result.getErrorCode(), msg);
    }
    
}
