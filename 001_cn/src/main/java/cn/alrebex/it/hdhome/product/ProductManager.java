/*
 * Implements the product lookup interface by forwarding both calls unchanged to the
 * ProductManagerService singleton, which it takes once in the constructor. It adds no caching or
 * checks of its own, so its results and null returns match the service's exactly.
 */
package cn.alrebex.it.hdhome.product;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;

import java.util.List;

/**
 * 预置产品管理类
 *
 */

public class ProductManager implements IProductManager {

    private static final String TAG = "prodcut_manager";
    private final ProductManagerService productManagerService;

    public ProductManager() {
        productManagerService = ProductManagerService.getInstance();
    }

    @Override
    public List<RemoteProductModel> getProductListByCategoryId(int categoryId) {
        return productManagerService.getProductListByCategoryId(categoryId);
    }

    @Override
    public RemoteProductModel loacProductByPid(String pid) {
        return productManagerService.loacProductByPid(pid);
    }
}
