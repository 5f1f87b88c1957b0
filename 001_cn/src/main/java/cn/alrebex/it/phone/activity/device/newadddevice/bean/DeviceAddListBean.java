/*
 * Groups one product super type with its list of model entities and two string lists, typeList and
 * brandList. All four are plain fields, set and read through accessors that neither check nor copy
 * what they receive.
 */
package cn.alrebex.it.phone.activity.device.newadddevice.bean;

import cn.alrebex.it.hdhome.entity.DeviceModelEntity;
import cn.alrebex.it.hdhome.protocol.response.device.ProductSuperType;

import java.util.List;

/**
 * 添加设备目录的一个大类: 大类, 它的型号, 型号里出现的类型和品牌
 */
public class DeviceAddListBean {
    private ProductSuperType productSuperType;
    private List<DeviceModelEntity> list;
    private List<String> typeList;
    private List<String> brandList;

    public ProductSuperType getProductSuperType() {
        return productSuperType;
    }

    public void setProductSuperType(ProductSuperType productSuperType) {
        this.productSuperType = productSuperType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes what every
     * other holder of this bean sees.
     */
    public List<DeviceModelEntity> getList() {
        return list;
    }

    public void setList(List<DeviceModelEntity> list) {
        this.list = list;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public List<String> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<String> brandList) {
        this.brandList = brandList;
    }
}
