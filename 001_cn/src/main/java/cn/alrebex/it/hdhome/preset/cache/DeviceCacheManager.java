/*
 * Moves network model objects (categories, brands, products) to and from the local cache tables,
 * converting them through Bean2Entity in both directions. Category and brand reads and writes go
 * through the shared loaders from PresetLoaderFactory. Product lookups use ProductLoader or a new
 * ProductManager. Product attribute JSON is written and read directly through
 * CacheProdAttrEntityAction. List readers return null rather than an empty list when nothing is
 * cached, and writers report failure as false or -1 instead of throwing.
 */
package cn.alrebex.it.hdhome.preset.cache;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.CacheProdAttrEntityDao;
import cn.alrebex.it.hddatabase.greendao.cache.CacheBrandEntity;
import cn.alrebex.it.hddatabase.greendao.cache.CacheCategoryEntity;
import cn.alrebex.it.hddatabase.greendao.cache.CacheProdAttrEntity;
import cn.alrebex.it.hddatabase.greendao.cache.action.CacheProdAttrEntityAction;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Brand;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.preset.Bean2Entity;
import cn.alrebex.it.hdhome.preset.PresetDateType;
import cn.alrebex.it.hdhome.preset.loader.BrandLoader;
import cn.alrebex.it.hdhome.preset.loader.CategoryLoader;
import cn.alrebex.it.hdhome.preset.loader.PresetLoaderFactory;
import cn.alrebex.it.hdhome.preset.loader.ProductLoader;
import cn.alrebex.it.hdhome.product.ProductManager;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class DeviceCacheManager {

    private static String TAG = DeviceCacheManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so getDeviceCacheManager never returns null and every
     * caller shares this one instance.
     */
    private static DeviceCacheManager deviceCacheManager = new DeviceCacheManager();

    /**
     * Private so the shared instance above is the only one.
     */
    private DeviceCacheManager() {

    }

    public static DeviceCacheManager getDeviceCacheManager() {
        return deviceCacheManager;
    }

    public List<DeviceCategory> loadCacheCategoryList(long family_id) {
        BHLog.i(TAG, "loadCacheCategoryList family_id =" + family_id);
        // The factory returns the raw ILoader type; the cast holds because CATEGORY maps to a
        // CategoryLoader.
        CategoryLoader loader = (CategoryLoader) PresetLoaderFactory.getLoadByType(PresetDateType.CATEGORY);
        // family_id is a long, so this picks the family filter overload of loadFromCache; an int
        // argument would pick the single category id lookup instead.
        List<CacheCategoryEntity> categoryEntities = loader.loadFromCache(family_id);
        ArrayList<DeviceCategory> deviceCategories = null;
        // A null or empty cache result gives null, not an empty list, so callers must check for
        // null.
        if (categoryEntities != null && categoryEntities.size() != 0) {
            deviceCategories = new ArrayList<>();
            // The bean list comes first in both directions; the flag chooses the direction, and
            // here the empty deviceCategories is the list being filled.
            Bean2Entity.categoryCacheTransform(deviceCategories, categoryEntities, Bean2Entity.ENTITY_TO_BEAN);
        }
        return deviceCategories;
    }

    public DeviceCategory loadCacheCategory(int cid) {
        BHLog.i(TAG, "loadCacheCategory cid =" + cid);
        DeviceCategory category = null;
        try {
            CategoryLoader loader = (CategoryLoader) PresetLoaderFactory.getLoadByType(PresetDateType.CATEGORY);
            // cid is an int, so this picks the lookup by category id, which yields null when no
            // row matches.
            CacheCategoryEntity categoryEntity = loader.loadFromCache(cid);
            category = new DeviceCategory();
            Bean2Entity.categoryCopyProperties(category, categoryEntity, Bean2Entity.ENTITY_TO_BEAN);
        } catch (Exception e) {
            BHLog.e(TAG, e.toString());
            category = null;
        }
        return category;
    }

    public boolean inputCacheCategoryList(long family_id,List<DeviceCategory> deviceCategories) {
        boolean bre = false;
        try {
            // A null list throws here, and the catch turns that into false.
            BHLog.i(TAG, "inputCacheCategoryList deviceCategories size=" + deviceCategories.size());
            CategoryLoader iLoader = (CategoryLoader) PresetLoaderFactory.getLoadByType(PresetDateType.CATEGORY);

            List<CacheCategoryEntity> cacheCategoryEntities = new ArrayList<>();
            Bean2Entity.categoryCacheTransform(deviceCategories, cacheCategoryEntities, Bean2Entity.BEAN_TO_ENTITY);
            //家庭标识cacheCategoryEntities
            for(CacheCategoryEntity entity:cacheCategoryEntities){
                // Each entity is stamped with family_id so that loadCacheCategoryList(family_id)
                // later finds these rows.
                entity.setFamily_id(family_id);
            }
            BHLog.i(TAG, "inputCacheCategoryList cacheCategoryEntities size=" + cacheCategoryEntities.size());
            iLoader.insertOrReplaceInTx(cacheCategoryEntities);
            // The loader's own boolean is ignored, so an empty list, which the loader skips
            // without writing, still returns true.
            bre = true;
        } catch (Exception e) {
            BHLog.e(TAG, "inputCategory error :" + e.getMessage());
        }
        return bre;
    }

    public boolean inputCacheBrandList(List<Brand> brands) {
        boolean bre = false;
        try {
            // Conversion runs before the loader is fetched, so a failing conversion skips the
            // write and returns false.
            List<CacheBrandEntity> cacheBrandEntities = Bean2Entity.brandCacheTransform(brands, Bean2Entity.BEAN_TO_ENTITY);
            BrandLoader iLoader = (BrandLoader) PresetLoaderFactory.getLoadByType(PresetDateType.BRAND);
            iLoader.insertOrReplaceInTx(cacheBrandEntities);
            bre = true;
        } catch (Exception e) {
            BHLog.e(TAG, "inputCacheBrandList error :" + e.getMessage());
        }
        return bre;
    }

    public List<Brand> loadCacheBrandList() {
        BrandLoader loader = (BrandLoader) PresetLoaderFactory.getLoadByType(PresetDateType.BRAND);
        List<CacheBrandEntity> brandEntities = loader.loadFromCache();
        // An empty cache gives null rather than an empty list.
        if(brandEntities == null || brandEntities.size() == 0){
            return null;
        }
        return Bean2Entity.brandCacheTransform(brandEntities, Bean2Entity.ENTITY_TO_BEAN);
    }

    public RemoteProductModel loacCacheProduct(String productId) {
        ProductManager manager = null;
        RemoteProductModel records = null;
        try {
            // A new ProductManager is made on each call; any exception it throws gives null.
            manager = new ProductManager();
            records = manager.loacProductByPid(productId);
        } catch (Exception e) {
            BHLog.e(TAG, "loacCacheProduct  e=" + e.getMessage());
            records = null;
        }
        return records;
    }

    /**
     * Returns null for an empty pid or an unknown product, as ProductLoader does.
     */
    public String getBrandNameByPid(String pid) {
        ProductLoader loader = (ProductLoader) PresetLoaderFactory.getLoadByType(PresetDateType.PRODUCT);
        return loader.getBrandNameByPid(pid);
    }

    public String getDistributorByPid(String pid) {
        ProductLoader loader = (ProductLoader) PresetLoaderFactory.getLoadByType(PresetDateType.PRODUCT);
        return loader.getDistributorByPid(pid);
    }

    public long inputProductAttr(String productId, String attrJson) {
        long result = -1;
        // Both the id and the JSON must be non-empty; otherwise nothing is written and -1 is
        // returned.
        if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(attrJson)) {
            CacheProdAttrEntity entity = new CacheProdAttrEntity();
            entity.setProductId(productId);
            entity.setAtrrResult(attrJson);
            CacheProdAttrEntityAction attrEntityAction = new CacheProdAttrEntityAction();
            // The returned value comes straight from insertOrReplace.
            result = attrEntityAction.insertOrReplace(entity);
        }
        return result;
    }

    public boolean inputProductAttrList(List<CacheProdAttrEntity> prodAttrEntities) {
        boolean bre = false;
        // Null input returns false, but an empty list is still passed on to the action.
        if (prodAttrEntities == null) {
            return bre;
        }
        BHLog.i(TAG, "inputProductAttrList size=" + prodAttrEntities.size());
        CacheProdAttrEntityAction attrEntityAction = new CacheProdAttrEntityAction();
        return attrEntityAction.insertOrReplaceInTx(prodAttrEntities);
    }

    public long inputProductAttr(CacheProdAttrEntity prodAttrEntity) {
        long result = -1;
        // Null input returns -1 without touching the database.
        if (prodAttrEntity == null) {
            return result;
        }
        CacheProdAttrEntityAction attrEntityAction = new CacheProdAttrEntityAction();
        result = attrEntityAction.insertOrReplace(prodAttrEntity);
        return result;
    }

    public String getProductAttr(String productId) {
        String jsonStr = null;
        if (!TextUtils.isEmpty(productId)) {
            CacheProdAttrEntityAction attrEntityAction = new CacheProdAttrEntityAction();
            // Only the first row for the product id is used; an empty id or no match returns null.
            List<CacheProdAttrEntity> prodAttrEntityList = attrEntityAction.eq(CacheProdAttrEntityDao.Properties.ProductId, productId)
                    .queryAnd();
            if (prodAttrEntityList != null && prodAttrEntityList.size() > 0) {
                return prodAttrEntityList.get(0).getAtrrResult();
            }
        }
        return jsonStr;
    }

}
