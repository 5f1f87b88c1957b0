package cn.alrebex.it.hdhome.base.network.model.entity.device;

/**
 * 门锁的属性
 */
public class DoorLockBean extends BaseAttrBean {

}
