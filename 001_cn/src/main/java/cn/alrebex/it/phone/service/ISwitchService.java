/*
 * Combines the open/close contract for a target type with the plugin IService contract, adding no
 * members.
 */
package cn.alrebex.it.phone.service;

import cn.alrebex.it.plugin.service.IService;

public interface ISwitchService<T> extends ISwitch.IService<T>, IService<T> {

}
