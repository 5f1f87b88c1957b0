/*
 * Joins the plugin-facing IPluginDevice<T> and the internal IBaseDevice into one device type and
 * adds no members.
 */
package cn.alrebex.it.plugin.device;

import cn.alrebex.it.plugin.device.external.IPluginDevice;
import cn.alrebex.it.plugin.device.internal.IBaseDevice;

public interface IDevice<T> extends IPluginDevice<T>, IBaseDevice {

}
