package cn.alrebex.it.hdhome.service.event;

/**
 * 常用设备新增
 */
public class AddCommonDvEvent {
}
