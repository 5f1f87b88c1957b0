package cn.alrebex.it.hdhome.service.event;

/**
 * 同步云端房间与设备信息
 */
public class SyncRoomDeviceEvent {

}
