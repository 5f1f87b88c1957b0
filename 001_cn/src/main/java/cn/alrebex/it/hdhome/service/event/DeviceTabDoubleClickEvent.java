package cn.alrebex.it.hdhome.service.event;

/**
 * 设备tab双击的event
 */

public class DeviceTabDoubleClickEvent {
}
