/*
 * Wraps the list of ProductSuperType entries, each carrying its own child list, in one unpaged
 * reply.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import java.util.List;

/**
 * 产品大类列表
 */
public class GetProductSuperTypeResponse {

    private List<ProductSuperType> list;

    public List<ProductSuperType> getList() {
        return list;
    }

    public void setList(List<ProductSuperType> list) {
        this.list = list;
    }
}
