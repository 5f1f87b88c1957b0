package cn.alrebex.it.hdhome.base.network.model.entity.device;

/**
 * 虚拟设备（如单控设备）的属性，parent_id为父设备的uuid
 */
public class VirtualAttrBean extends BaseAttrBean {

    private String parent_id;

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
