/*
 * Pairs a product id with its list of PropertyBean entries; the list is stored exactly as the
 * setter passes it and is null before that.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import java.util.List;

/**
 * 产品的关键属性
 */
public class ProductProps {

    private String product_id;
    private List<PropertyBean> list;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public List<PropertyBean> getList() {
        return list;
    }

    public void setList(List<PropertyBean> list) {
        this.list = list;
    }
}
