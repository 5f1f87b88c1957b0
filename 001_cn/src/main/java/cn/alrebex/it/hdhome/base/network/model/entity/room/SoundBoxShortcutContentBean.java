package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SoundBoxAttrBean;

/**
 * desc:音箱快捷方式对象
 */

public class SoundBoxShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 15.
     */
    private SoundBoxAttrBean attribute;

    public SoundBoxAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(SoundBoxAttrBean attribute) {
        this.attribute = attribute;
    }
}
