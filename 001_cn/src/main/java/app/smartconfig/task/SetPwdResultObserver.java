/*
 * Handles UDP replies to the set-password command, command id 2, during smart configuration. A
 * successful reply ends the flow. It moves the shared SmartConfigManager to step 3 and marks it
 * finished. It then builds a local DeviceModel from the manager's device, password, SSID and name
 * plus the reply's tokens, and submits it through DeviceAddHttpManager with a
 * DeviceConfigListener. A failing reply has its error code reported on an executor thread, and the
 * manager's notifyFailure is then called.
 */
package app.smartconfig.task;

import app.log.Logger2;
import app.log.ThreadExecutor;
import app.device.add.DeviceAddHttpManager;
import app.smartconfig.udp.UdpReceiver.Observer;
import com.dradafen.smart.manager.device.syconfig.model.SetPwdResult;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备密码
 */
public class SetPwdResultObserver implements Observer {
    
    public final SmartConfigManager manager;
    
    public SetPwdResultObserver(SmartConfigManager manager) {
        this.manager = manager;
    }
    
    @Override
    public String getName() {
        return "SYApConfigTask#SetPwdResultUDPReceiverObserver";
    }
    
    @Override
    public void onScanInfoReceived(Object o, String ip) {
        SetPwdResult setPwdResult = (SetPwdResult) o;
        Logger2.logInfo("SYApConfigTask", "收到 SetPwdResult = [" + setPwdResult + "]");
        try {
            // Drops empty replies and any reply that arrives after the manager is finished, so a
            // success reply repeated after the first one is ignored.
            if (setPwdResult == null || manager.isFinish.get()) {
                Logger2.logInfo("SYApConfigTask", "收到的setPwdResult回复时 条件不满足 isFinish=" + manager.isFinish.get() + " setPwdResult=["
                        + setPwdResult + "]");
                return;
            }
            if (setPwdResult.getErrorCode() == 0) {
                SmartConfigManager.setStep(manager, 3);
                // Set before the device is built, so later replies on this command are dropped by
                // the check above.
                manager.isFinish.set(true);
                
                DeviceModel device = new DeviceModel().toDeviceModel(SmartConfigManager.getDevice(manager), 0, 0);
                // 设备密码
                device.setDevicePwd(manager.pwdInfo.getPassword());
                // 设备 token
                device.setDeviceTokenList(setPwdResult.getTokens());
                // 设备连接的 ssid
                device.setDeviceWifiSSID(manager.wifiSsid);
                // 用户角色
                device.setUserRole(1);
                // 设备版本
                device.setDeviceVersion(SmartConfigManager.getDevice(manager).getDeviceVersion());
                device.setCreateTime(System.currentTimeMillis());
                device.setLocalDevice(true);
                device.setHomeId(0);
                
                device.setClassification(0);
                device.setUserId(0);
                device.setDeviceName(manager.deviceName);
                
                Logger2.logInfo("SYApConfigTask", "配置设备成功 deviceModel=[" + device + "]");
                
                DeviceAddHttpManager.getInstance().addDevice(device, manager.context, new DeviceConfigListener(SetPwdResultObserver.this, device));
            } else {
                ThreadExecutor.INSTANCE.newExecutor().execute(new SetPwdFailureRunnable(SetPwdResultObserver.this, setPwdResult));
                manager.notifyFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError("SYApConfigTask", "setPwdResultUDPReceiverObserver 发生异常 msg=" + e.getMessage());
        }
    }
    
    @Override
    public int getPriority() {
        return 2;
    }
    
    @Override
    public List<Integer> getCommandIds() {
        // Lists the single command id whose replies this observer handles.
        List<Integer> commands = new ArrayList<>();
        commands.add(2);
        return commands;
    }
}
