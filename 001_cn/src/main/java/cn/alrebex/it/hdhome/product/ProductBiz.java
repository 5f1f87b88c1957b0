/*
 * Wraps a product-table action object so callers can clear the table, bulk insert-or-replace rows,
 * load every row, and query rows either by parent type id with status or by product id. Each
 * ProductBiz creates and owns its own action instance.
 */
package cn.alrebex.it.hdhome.product;

import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hddatabase.greendao.ProductEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.ProductEntityAction;

import java.util.List;

/**
 * 预置数据库进一步封装类
 *
 */

public class ProductBiz {

    private static final String TAG = "prodcut_manager";
    private  ProductEntityAction productEntityAction = new ProductEntityAction();
    
    public void deleteAll(){
        productEntityAction.deleteAll();
    }

    public boolean insertOrReplaceInTx(Iterable<ProductEntity> list) {
        return productEntityAction.insertOrReplaceInTx(list);
    }

    public List<ProductEntity> loadFromDB(){
        List<ProductEntity> list = productEntityAction.loadAll();
        return list;
    }

    /**
     * Chains an equality on Parent_type_id and one on Status before running queryAnd, and returns
     * that query's result unchanged, which may be empty.
     */
    public List<ProductEntity> loadProductFromCacheByCidStaus(int cid,int status){
        List<ProductEntity> productEntityList = productEntityAction.eq(ProductEntityDao.Properties.Parent_type_id, cid)
                .eq(ProductEntityDao.Properties.Status,status).queryAnd();
        return productEntityList;
    }

    public ProductEntity getProductByPid(String pid) {
        List<ProductEntity> list = productEntityAction.eq(ProductEntityDao.Properties.Product_id,pid).queryAnd();
        // Returns the first matching row, or null when the query result is null or empty; if
        // several rows share a product id, only the first is returned.
        return ((list!=null&&list.size()>0)?list.get(0):null);
    }
}
