package cn.alrebex.it.hddevicesdk.event;

import java.util.List;

import cn.alrebex.it.hddevicesdk.bean.ConfigDeviceBean;

/**
 * Devices a network configuration brought onto the network, posted on the EventBus.
 */
public class ConfigedNewDeviceEvent {
    private List<ConfigDeviceBean> configDeviceList;

    public List<ConfigDeviceBean> getConfigDeviceList() {
        return configDeviceList;
    }

    public void setConfigDeviceList(List<ConfigDeviceBean> configDeviceList) {
        this.configDeviceList = configDeviceList;
    }
}
