package cn.alrebex.it.plugin.service;

import cn.alrebex.it.plugin.device.external.IAbstractDevice;
import cn.alrebex.it.plugin.device.internal.IBaseDevice;

/**
 * 为服务服务
 */
public interface IService<T> extends IAbstractDevice<T>,IBaseDevice {

}
