package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;

/**
 * desc:灯光快捷方式对象
 */

public class LightShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 5.
     */
    private LightAttrBean attribute;

    public LightAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(LightAttrBean attribute) {
        this.attribute = attribute;
    }
}
