package cn.alrebex.it.plugin.device.external;

/**
 * plugin设备接口，供插件使用
 * @param <T>
 */
public interface IPluginDevice<T> extends IAbstractDevice<T>,IViewBuilder {

}
