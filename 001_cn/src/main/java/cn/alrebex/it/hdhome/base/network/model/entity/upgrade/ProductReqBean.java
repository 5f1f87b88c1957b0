/*
 * Plain holder pairing a product id with a version string. It only stores and returns them, and
 * both start as null.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.upgrade;

/**
 * H5插件升级检查的一项：产品和当前插件版本
 */
public class ProductReqBean {

    private String product_id;
    private String version;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
