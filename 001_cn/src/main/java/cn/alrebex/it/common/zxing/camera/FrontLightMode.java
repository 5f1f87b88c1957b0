package cn.alrebex.it.common.zxing.camera;

/**
 * 闪光灯模式: always on, on when the room is dark (AUTO), or off.
 */
public enum FrontLightMode {
    ON, AUTO, OFF
}
