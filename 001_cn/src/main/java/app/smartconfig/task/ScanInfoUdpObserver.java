package app.smartconfig.task;

import com.dradafen.smart.bean.request.DeviceScanInfo;

import app.log.Logger2;
import app.log.ThreadExecutor;
import app.smart.core.network.udp.broadcast.UdpReceiver;

import java.util.ArrayList;
import java.util.List;

public class ScanInfoUdpObserver implements UdpReceiver.Observer {

    public final ApConfigTask task;

    public ScanInfoUdpObserver(ApConfigTask task) {
        this.task = task;
    }

    /**
     * The debug name of the observer
     * @return name
     */
    @Override
    public String getName() {
        return "SYApConfigTask#" + "ScanInfoUDPReceiverObserver";
    }

    /**
     * The UDP commands this observer wants to receive
     * @return List of command IDs
     */
    @Override
    public List<Integer> getCommandIds() {

        List<Integer> commandIds = new ArrayList<>();

        commandIds.add(0x1001);
        commandIds.add(0x1002);

        return commandIds;
    }

    @Override
    public int getPriority() {

        return 1;
    }

    /**
     * Called when the UDP service received a scan info packet that matches this observer
     * @param deviceScanInfo Received scan info
     * @param originalMessage Received original message
     */
    @Override
    public void onScanInfoReceived(Object deviceScanInfo, String originalMessage) {
        // A null packet casts to null and is logged before the null check returns; any other type
        // than DeviceScanInfo throws ClassCastException here.
        DeviceScanInfo scanInfo = (DeviceScanInfo) deviceScanInfo;
        Logger2.logInfo("SYApConfigTask", "收到 deviceScanInfo = [" + scanInfo + "]");
        if (scanInfo == null) {
            return;
        }
        if (task.isFinished.get()) {
            Logger2.logVerbose("SYApConfigTask", "receiver deviceScanInfo 当前任务已经结束,不处理");
            return;
        }
        final String userId = scanInfo.getUserId();
        // Only packets whose user id trims to "0" are handled, so " 0 " passes; a null id or any
        // other id is dropped.
        if (userId == null || !"0".equals(userId.trim())) {
            return;
        }

        // A step other than 2 is only logged; handling still goes on.
        if (task.currentStep != 2) {
            Logger2.logVerbose("SYApConfigTask", "receiver deviceScanInfo 当前步骤 mCurrentStep=" + task.currentStep);
        }

        // The flag is set after the first accepted packet, so every later packet is ignored while
        // it stays true.
        if (task.isSettingPassword.get()) {
            Logger2.logVerbose("SYApConfigTask", "receiver deviceScanInfo 当前在设置密码,isSetPasswording.get()" + task.isSettingPassword.get());
            return;
        }
        final boolean checkScanInfo = task.checkScanInfo(scanInfo);
        if (!checkScanInfo) {
            return;
        }
        final String deviceVersion = scanInfo.getDeviceVersion();
        final boolean contains = deviceVersion.contains("_t");

        // Whether a "_t" firmware version is accepted depends on the task's state
        boolean isT;
        // State 1 accepts only versions without "_t", state 2 only versions with "_t", and any
        // other state accepts both.
        if (task.getState() == 1) {
            isT = !contains;
        } else if (task.getState() == 2) {
            isT = contains;
        } else {
            isT = true;
        }

        if (isT) {
            // Find the device, save the scan information
            task.scanInfo = scanInfo;
            // scanInfo is stored before handleScanInfo runs, so the handler can already read it
            // from the task.
            task.handleScanInfo(scanInfo, originalMessage);
            task.isSettingPassword.set(true);
        } else {
            // The rejection is reported on its own thread, and the task is ended right after.
            ThreadExecutor.INSTANCE.newExecutor().execute(new ScanInfoRejectedTask(this));
            task.notifyFinished();
        }
    }
}
