/*
 * Lists the four states a light device can be in: on, off, offline and fault.
 */
package cn.alrebex.it.hdhome.entity.device.light;

/**
 * 灯的设备状态值
 */
public enum LightState {
    ON,
    OFF,
    OFFLINE,
    FAULT
}
