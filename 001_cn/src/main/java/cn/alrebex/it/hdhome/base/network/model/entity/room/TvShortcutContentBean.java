package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.entity.device.TvAttrBean;

/**
 * desc:电视快捷方式对象
 */

public class TvShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills this from the "attribute" key when device_category_id is 3.
     */
    private TvAttrBean attribute;

    public TvAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(TvAttrBean attribute) {
        this.attribute = attribute;
    }
}
