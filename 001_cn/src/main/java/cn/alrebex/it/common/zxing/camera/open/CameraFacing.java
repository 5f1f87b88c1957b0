/*
 * Names which camera to use, the back one or the front one.
 */
package cn.alrebex.it.common.zxing.camera.open;

public enum CameraFacing {

    /**
     * 后置摄像头
     */
    BACK,

    /**
     * 前置摄像头
     */
    FRONT
}
