package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.entity.device.WashingMachineAttrBean;

/**
 * desc:洗衣机快捷方式对象
 */

public class WashingMachineShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 17.
     */
    private WashingMachineAttrBean attribute;

    public WashingMachineAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(WashingMachineAttrBean attribute) {
        this.attribute = attribute;
    }
}
