package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;

/**
 * desc:空调快捷方式对象
 */

public class AirConditionShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 1.
     */
    private AirConditionAttrBean attribute;

    public AirConditionAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(AirConditionAttrBean attribute) {
        this.attribute = attribute;
    }
}
