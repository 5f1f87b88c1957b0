/*
 * Reads and writes the preset product table. Every lookup finds rows by product id and takes the
 * first match. The single-row insert first checks for an existing row, and the brand name and
 * distributor lookups return null for an empty pid or when no row matches.
 */
package cn.alrebex.it.hdhome.preset.loader;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hddatabase.greendao.ProductEntityDao;

import java.util.List;

public class ProductLoader extends BaseLoader<ProductEntity> {
    @Override
    public boolean insertOrReplaceInTx(Iterable<ProductEntity> list) {
        return productEntityAction.insertOrReplaceInTx(list);
    }

    @Override
    public List<ProductEntity> loadFromDB() {
        return productEntityAction.loadAll();
    }

    @Override
    public void insertToDB(ProductEntity entity) {
        //先按照pid查询是否存在如果存在则覆盖 否则保存新的记录
        List<ProductEntity> entities = productEntityAction.eq(ProductEntityDao.Properties.Product_id,entity.getProduct_id()).queryAnd();
        // When a row with this product id exists, its product id is copied onto the incoming
        // entity before insertOrReplace writes it.
        if(entities!=null && entities.size()>0){
            ProductEntity exitEntity = entities.get(0);
            entity.setProduct_id(exitEntity.getProduct_id());
        }
        productEntityAction.insertOrReplace(entity);
    }

    public ProductEntity loadProductFromPreset(String pid){
        List<ProductEntity> entities = productEntityAction.eq(ProductEntityDao.Properties.Product_id,pid).queryAnd();
        // Returns null when no row matches; the pid is not checked for empty before the query.
        return entities!=null&&entities.size()>0?entities.get(0):null;
    }

    public String getBrandNameByPid(String pid){
        String name = null;
        // An empty pid skips the query and returns null.
        if (!TextUtils.isEmpty(pid)){
            List<ProductEntity> productEntityList = productEntityAction.eq(ProductEntityDao.Properties.Product_id,pid).queryAnd();
            if (productEntityList!=null && productEntityList.size()>0){
                return productEntityList.get(0).getBrand_name();
            }
        }
        return name;
    }

    public String getDistributorByPid(String pid){
        String distributor = null;
        // An empty pid skips the query and returns null, as in getBrandNameByPid.
        if (!TextUtils.isEmpty(pid)){
            List<ProductEntity> productEntityList = productEntityAction.eq(ProductEntityDao.Properties.Product_id,pid).queryAnd();
            if (productEntityList!=null && productEntityList.size()>0){
                return productEntityList.get(0).getDistributor();
            }
        }
        return distributor;
    }

}
