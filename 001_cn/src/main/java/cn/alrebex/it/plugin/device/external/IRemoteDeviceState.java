package cn.alrebex.it.plugin.device.external;

/**
 * 对外属性状态回调
 */
public interface IRemoteDeviceState {

}
