package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartSwitchAttrBean;

/**
 * desc:智能开关快捷方式对象
 */

public class SmartSwitchShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 8.
     */
    private SmartSwitchAttrBean attribute;

    public SmartSwitchAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(SmartSwitchAttrBean attribute) {
        this.attribute = attribute;
    }
}
