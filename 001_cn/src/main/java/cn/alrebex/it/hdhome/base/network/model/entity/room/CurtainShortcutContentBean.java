package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;

/**
 * desc:窗帘快捷方式对象
 */

public class CurtainShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 2.
     */
    private CurtainAttrBean attribute;

    public CurtainAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(CurtainAttrBean attribute) {
        this.attribute = attribute;
    }
}
