/*
 * Adapts an AP-mode config task to the IApActivator interface. createActivator builds the
 * ApConfigTask, startActivate wires it up and starts it, and stopActivate delegates to the task.
 * createActivator must be called first, since both other methods read the task field.
 */
package app.smart.sdk.activate;

import android.os.Handler;
import android.os.Looper;

import com.dradafen.sdk.activate.ActivateParameters;
import com.dradafen.sdk.activate.ap.IApActivateListener;
import com.dradafen.sdk.activate.ap.IApActivator;

import app.smart.sdk.device.ApConfigWorker;
import app.smart.sdk.device.ap.ApConfigTask;
import app.smartconfig.task.ScanInfoUdpObserver;
import app.smartconfig.task.SetPwdResultObserver;
import app.smartconfig.task.SetRouterInfoObserver;
import app.smart.sdk.udp.broadcast.receiver.UdpReceiver;

public class ApActivator implements IApActivator {

    public ApConfigTask task;

    @Override
    public void startActivate() {
        // Three guards run before any state changes. A listener must be set, the call must be on
        // the main thread, and the task must not have started before. Each failed guard throws
        // IllegalStateException.
        ApConfigTask configTask = task;
        if (configTask.listener == null) {
            throw new IllegalStateException("SYApConfigTask \u6ca1\u6709\u8bbe\u7f6e\u56de\u8c03\uff0c\u65e0\u6cd5\u8fd0\u884c");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("SYApConfigTask \u4efb\u52a1\u9700\u8981\u4e3b\u7ebf\u7a0b\u542f\u52a8");
        }
        if (configTask.started.get()) {
            throw new IllegalStateException("SYApConfigTask \u4efb\u52a1\u5df2\u7ecf\u542f\u52a8\u8fc7\uff0c\u4e0d\u80fd\u91cd\u65b0\u542f\u52a8");
        }
        // A plain check-then-set on started is enough here, because the main-thread guard keeps
        // every successful call on one thread.
        configTask.started.set(true);
        configTask.scanInfoObserver = new ScanInfoUdpObserver(configTask);
        configTask.setPwdResultObserver = new SetPwdResultObserver(configTask);
        configTask.setRouterInfoObserver = new SetRouterInfoObserver(configTask);
        // The observers are registered before the worker starts, so they are already listening
        // when it begins.
        UdpReceiver.getInstance().addObserver(configTask.setPwdResultObserver);
        UdpReceiver.getInstance().addObserver(configTask.scanInfoObserver);
        UdpReceiver.getInstance().addObserver(configTask.setRouterInfoObserver);
        // new Handler() binds to the calling thread's looper, which the guard above makes the main
        // looper.
        configTask.configWorker = new ApConfigWorker(configTask.configParameters, configTask.configCallback, new Handler());
        configTask.configWorker.start();
        configTask.timeoutTimer.start();
    }

    @Override
    public void createActivator(ActivateParameters activateParameters, IApActivateListener activateListener2) {
        task = new ApConfigTask(activateParameters, activateListener2);
    }

    @Override
    public void stopActivate() {
        task.stopActivate();
    }
}
