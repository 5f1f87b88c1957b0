package cn.alrebex.it.hdhome.base.network.model.entity.device;

/**
 * 摄像头的属性
 */
public class SmartIPAttrBean extends BaseAttrBean {

}
