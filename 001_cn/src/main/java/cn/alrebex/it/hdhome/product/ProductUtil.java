/*
 * Converts products between the network model and the database entity by copying properties with
 * Bean2Entity, either one object or a whole list at a time. The single-object converters return
 * null when the copy throws an Exception, and the list converters drop those nulls, so a list
 * result may be shorter than its input.
 */
package cn.alrebex.it.hdhome.product;

import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.preset.Bean2Entity;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 预置工具类
 *
 */

public class ProductUtil {
    private static final String TAG = "prodcut_manager";

    public static ProductEntity productToProductEntity(RemoteProductModel remoteProductModel){
        ProductEntity productEntity = new ProductEntity();
        // The outer catch takes Throwables that are not Exceptions, such as Errors, and drops them
        // without logging; the method then returns the new entity as the copy left it.
        try {
            try {
                Bean2Entity.copyProperties(remoteProductModel,productEntity);
            } catch (Exception e) {
                BHLog.e(TAG, "productToProductBean Exception " + e.toString());
                e.printStackTrace();
                productEntity = null;
            }
        } catch (Throwable e) {
        }
        return productEntity;
    }

    /**
     * Same scheme in the other direction: an Exception logs and gives null, and any other
     * Throwable is dropped and the new model is returned.
     */
    public static RemoteProductModel productEntityToProduct(ProductEntity productEntity){
        RemoteProductModel remoteProductModel = new RemoteProductModel();
        try {
            try {
                Bean2Entity.copyProperties(productEntity,remoteProductModel);
            } catch (Exception e) {
                BHLog.e(TAG, "productToProductBean Exception " + e.toString());
                e.printStackTrace();
                remoteProductModel = null;
            }
        } catch (Throwable e) {
        }
        return remoteProductModel;
    }

    public static List<ProductEntity> productListToProductEntityList(List<RemoteProductModel> remoteProductModelList){
        List<ProductEntity> productEntityList = new ArrayList<>();
        // Iterating a null input list throws NullPointerException. Entries whose copy failed are
        // skipped, so 10 inputs with one failure give 9 entities.
        for(RemoteProductModel remoteProductModel : remoteProductModelList){
            ProductEntity productEntity = productToProductEntity(remoteProductModel);
            if(productEntity != null){
                productEntityList.add(productEntity);
            }

        }
        return productEntityList;
    }

    public static List<RemoteProductModel> productEntityListToProductList(List<ProductEntity> productEntityList){
        List<RemoteProductModel> remoteProductModelList = new ArrayList<>();
        for(ProductEntity productEntity : productEntityList){
            RemoteProductModel remoteProductModel = productEntityToProduct(productEntity);
            if(remoteProductModel != null){
                remoteProductModelList.add(remoteProductModel);
            }
        }
        return remoteProductModelList;
    }
}
