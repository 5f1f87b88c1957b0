package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.entity.device.VisualIntercomAttrBean;

/**
 * desc:可视对讲模式快捷方式对象
 */

public class VisualIntercomShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 14.
     */
    private VisualIntercomAttrBean attribute;

    public VisualIntercomAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(VisualIntercomAttrBean attribute) {
        this.attribute = attribute;
    }
}
