/*
 * Runnable that reports a failed router-info result to the task's listener, forwarding the
 * result's own error code.
 */
package app.smartconfig.task;

import com.dradafen.smart.manager.device.syconfig.model.SetRouterInfoResult;

public class RouterResultFailureTask implements Runnable {

    public final SetRouterInfoResult result;
    public final RouterConfigCallback callback;

    public RouterResultFailureTask(RouterConfigCallback routerConfigCallback, SetRouterInfoResult setRouterInfoResult) {
        this.callback = routerConfigCallback;
        this.result = setRouterInfoResult;
    }

    @Override
    public void run() {
        // The message is always empty, so only the error code describes the failure.
        callback.task.listener.onFailed(result.getErrorCode(), "");
    }
}
