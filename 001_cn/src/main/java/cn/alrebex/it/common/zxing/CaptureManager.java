/*
 * Gives access to the scan screen's four helpers: the camera manager, inactivity timer, beep
 * player and ambient light manager.
 */
package cn.alrebex.it.common.zxing;

import cn.alrebex.it.common.zxing.camera.CameraManager;

public interface CaptureManager {
    /**
     * 相机管理
     */
    CameraManager getCameraManager();

    /**
     * 闲置计时器
     */
    InactivityTimer getInactivityTimer();

    /**
     * 声音播放管理
     */
    BeepManager getBeepManager();

    /***
     * 环境光线管理器
     */
    AmbientLightManager getAmbientLightManager();
}
