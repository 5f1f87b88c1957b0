/*
 * Maps a parent device type id to the fully qualified class names that callers load by reflection.
 * getUIBuilder gives the class that builds the device's screens, and getClassName gives the class
 * that manages the device itself. Neither method reads typeId, so every subtype of a parent gets
 * the same class. An id with no case gives null, and callers check for that before loading
 * anything. For a few ids, the value of CommonConfig.OUTPUT_TYPE picks between two packages, so
 * one id can resolve to different classes in different builds.
 */
package cn.alrebex.it.phone.base.plugin;

import cn.alrebex.it.hdtoolkits.common.CommonConfig;

public class RemoteDeviceConfig {

    /**
     * 获取设备的UI配置文件
     */
    public static String getUIBuilder(int parentTypeId, int typeId){
        // Stays null unless a case below matches, and that null is what RemoteDeviceManager tests
        // with TextUtils.isEmpty.
        String className = null;

        switch (parentTypeId){
            case 7:
                className = "cn.alrebex.it.camerabase.CameraDeviceUIBuilder";
                break;
            case 5:
                className = "cn.alrebex.it.lightdevice.LightDeviceUIBuilder";
                break;
            case 3:
                className = "cn.alrebex.it.tvdevice.TVDeviceUIBuilder";
                break;
            case 8:
                className = "cn.alrebex.it.switchdevice.SwitchDeviceUIBuilder";
                break;
            case 21:
                className = "cn.alrebex.it.signalamplifierdevice.SignalAmplifierDeviceUIBuilder";
                break;
            case 15:
                className = "cn.alrebex.it.audiodevice.AudioDeviceUIBuilder";
                break;
            // Ids 22 and 159 share one branch, and the build's output type, not the id, decides
            // the class.
            case 22:
            case 159:
                // Only an OUTPUT_TYPE exactly equal to "PHONE" selects the first class; any other
                // value, including a different letter case, selects the second.
                if(CommonConfig.OUTPUT_TYPE.equals("PHONE")) {
                    className = "cn.alrebex.it.audiodevice.AudioDeviceUIBuilder";
                } else {
                    className = "cn.alrebex.it.airouterpad.AudioDeviceUIBuilder";
                }
                break;
            case 23:
                className = "cn.alrebex.it.doorlockdevice.DoorlockUIBuilder";
                break;
            case 20:
                className = "cn.alrebex.it.camerabase.VideoDoorBellDeviceUIBuilder";
                break;
            case 14:
                className = "cn.alrebex.it.intercomdevice.IntercomUIBuilder";
                break;
            default:
                break;
        }

        return className;
    }

    /**
     * 获取需要加载设备的管理类名
     */
    public static String getClassName(int parentTypeId, int typeId){
        // The ids listed here differ from getUIBuilder: 22, 159 and 23 have a UI builder but no
        // management class, so RemoteDeviceFactory.getDevice returns null for them.
        String className = null;
        switch (parentTypeId){
            case 7:
                className = "cn.alrebex.it.ipcamerabase.device.IPCDevice";
                break;
            case 5:
                className = "cn.alrebex.it.lightdevice.device.LightDevice";
                break;
            case 3:
                className = "cn.alrebex.it.tvdevice.device.TvDevice";
                break;
            case 8:
                className = "cn.alrebex.it.switchdevice.device.SwitchDevice";
                break;
            case 21:
                className = "cn.alrebex.it.signalamplifierbase.device.SignalAmplifierDevice";
                break;
            case 15:
                // The output-type split applies to id 15 here, while getUIBuilder gives id 15 a
                // single class.
                if(CommonConfig.OUTPUT_TYPE.equals("PHONE")) {
                    className = "cn.alrebex.it.audiophone.business.music.device.AudioDevice";
                } else {
                    className = "cn.alrebex.it.audiodevice.business.music.device.AudioDevice";
                }
                break;
            case 20:
                className = "cn.alrebex.it.doorbellbase.device.DoorBellDevice";
                break;
            case 14:
                className = "cn.alrebex.it.intercomdevice.device.IntercomDevice";
                break;
            default:
                break;
        }

        return className;
    }
}
