package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AirCleanerBean;

/**
 * desc:空气净化器快捷方式对象
 */

public class AirCleanerShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 22.
     */
    private AirCleanerBean attribute;

    public AirCleanerBean getAttribute() {
        return attribute;
    }

    public void setAttribute(AirCleanerBean attribute) {
        this.attribute = attribute;
    }
}
