package cn.alrebex.it.hdhome.base.network.model.entity.device;

/**
 * 睡眠枕的属性
 */
public class SmartPillowDeviceBean extends BaseAttrBean {

}
