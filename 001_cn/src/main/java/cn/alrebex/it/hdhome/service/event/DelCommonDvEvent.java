package cn.alrebex.it.hdhome.service.event;

/**
 * 常用设备删除
 */
public class DelCommonDvEvent {
}
