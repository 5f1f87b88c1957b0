/*
 * Handles UDP replies to the set-router-info command, command id 8, and advances the shared
 * SmartConfigManager. The first success reply notifies add success on an executor thread, moves
 * the manager to step 1, resets the connection and schedules a RetryTimerTask five seconds later.
 * A failure reply is reported through RouterResultFailureTask; the observer then calls
 * notifyFailure and marks the manager finished.
 */
package app.smartconfig.task;

import app.log.Logger2;
import app.log.ThreadExecutor;
import app.smartconfig.udp.UdpReceiver.Observer;
import com.dradafen.smart.activate.DeviceConfigError;
import com.dradafen.smart.manager.device.syconfig.model.SetRouterInfoResult;

import java.util.ArrayList;
import java.util.List;

public class SetRouterInfoObserver implements Observer {
    
    public final SmartConfigManager manager;
    
    public SetRouterInfoObserver(SmartConfigManager manager) {
        this.manager = manager;
    }
    
    @Override
    public String getName() {
        return "SYApConfigTask#SetRouterInfoResultUDPReceiverObserver";
    }
    
    @Override
    public void onScanInfoReceived(Object o, String ip) {
        SetRouterInfoResult setRouterInfoResult = (SetRouterInfoResult) o;
        Logger2.logInfo("SYApConfigTask", "收到 SetRouterInfoResult = [" + setRouterInfoResult + "]");
        if (setRouterInfoResult == null) { return; }
        if (setRouterInfoResult.getErrorCode() == DeviceConfigError.ERROR_CODE_SUCCESS.getErrorCode()) {
            // The step is 1 or higher once a success has been handled, so repeated success replies
            // are logged and ignored.
            if (manager.isFinish.get() || manager.step >= 1) {
                String str = "收到设置路由信息成功结果,已处理过或已结束,不处理 isFinish.get()=[" +
                        manager.isFinish.get() + "] mCurrentStep=[" + manager.step + "]";
                Logger2.logError("SYApConfigTask", str);
                return;
            }
            ThreadExecutor.INSTANCE.newExecutor().execute(new NotifyAddSuccessTask(this));
            SmartConfigManager.setStep(manager, 1);
            manager.resetConnection();
            // The delay is 5 * 1000 ms = 5 s, and the timer task retries only if setup is still
            // not done by then.
            manager.retryTimer.schedule(new RetryTimerTask(this), 5 * 1000);
        } else {
            if (manager.isFinish.get()) { return; }
            ThreadExecutor.INSTANCE.newExecutor().execute(new RouterResultFailureTask(this, setRouterInfoResult));
            manager.notifyFailure();
            // Set last, so any later reply on either branch is ignored.
            manager.isFinish.set(true);
        }
    }
    
    @Override
    public List<Integer> getCommandIds() {
        List<Integer> commands = new ArrayList<>();
        commands.add(8);
        return commands;
    }
    
    @Override
    public int getPriority() {
        return 2;
    }
}
