package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.entity.device.RouterAttrBean;

/**
 * desc:路由器快捷模式对象
 */

public class RouterShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 11 or 18.
     */
    private RouterAttrBean attribute;

    public RouterAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(RouterAttrBean attribute) {
        this.attribute = attribute;
    }
}
