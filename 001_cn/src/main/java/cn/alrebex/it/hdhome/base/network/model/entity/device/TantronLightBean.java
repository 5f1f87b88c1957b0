/*
 * Adds a single string field to BaseThirdAttrBean, read and written through a plain getter and
 * setter with no null handling.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

public class TantronLightBean extends BaseThirdAttrBean {

    //  子类别
    private String sub_device_category;

    public String getSub_device_category() {
        return sub_device_category;
    }

    public void setSub_device_category(String sub_device_category) {
        this.sub_device_category = sub_device_category;
    }

}
