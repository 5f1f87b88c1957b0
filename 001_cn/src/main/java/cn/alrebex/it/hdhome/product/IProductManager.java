package cn.alrebex.it.hdhome.product;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;

import java.util.List;

/**
 * 预置产品接口类
 *
 */

public interface IProductManager {

    /**
     * 根据品类id获取本地(数据库)已上线的产品列表
     * @param categoryId 品类id
     * @return  产品列表，无数据时为null
     */
    List<RemoteProductModel> getProductListByCategoryId(int categoryId);

    /**
     * 根据pid获取本地对应(数据库)的RemoteProductModel
     * @param pid 产品id
     * @return 对应的产品，不存在时为null
     */
    RemoteProductModel loacProductByPid(String pid);
}
