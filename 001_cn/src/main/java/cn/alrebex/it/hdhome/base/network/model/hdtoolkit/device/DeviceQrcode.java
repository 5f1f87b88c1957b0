package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

/**
 * 扫描二维码后，识别二维码的model类
 */
public class DeviceQrcode {
}
