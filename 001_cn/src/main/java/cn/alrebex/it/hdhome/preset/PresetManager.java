/*
 * Singleton front end for preset device data kept in the local database. It seeds categories,
 * brands, products and product attributes from AssetsDbManager, and answers lookups for
 * categories, brands, products and web apps. Reads and writes go through loaders obtained from
 * PresetLoaderFactory by PresetDateType, with Bean2Entity converting between network models and
 * entities, while web-app data passes through as entities. The converted category list is also
 * cached behind a soft reference. Most write methods report success as a boolean and log
 * exceptions instead of throwing them.
 */
package cn.alrebex.it.hdhome.preset;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.BrandEntity;
import cn.alrebex.it.hddatabase.greendao.CategoryEntity;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hddatabase.greendao.WebAppInfoEntity;
import cn.alrebex.it.hddatabase.greendao.cache.CacheProdAttrEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Brand;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.ResourceUtil;
import cn.alrebex.it.hdhome.preset.cache.DeviceCacheManager;
import cn.alrebex.it.hdhome.preset.loader.CategoryLoader;
import cn.alrebex.it.hdhome.preset.loader.ILoader;
import cn.alrebex.it.hdhome.preset.loader.PresetLoaderFactory;
import cn.alrebex.it.hdhome.preset.loader.ProductLoader;
import cn.alrebex.it.hdhome.preset.loader.WebAppLoader;
import cn.alrebex.it.logger.BHLog;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 预制安装数据
 */

public class PresetManager {
    private static final String TAG = PresetManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so the constructor's loader lookup runs at that point.
     */
    private static PresetManager INSTANCE = new PresetManager();
    /**
     * Holds the converted result of loadAllCategory. The soft reference lets the collector drop it
     * under memory pressure, after which the next call rebuilds it from the database.
     */
    private SoftReference<List<DeviceCategory>> mCacheAllDeviceCategories;
    private boolean hasInited = false;
    private int preset_code = -1;

    /**
     * Web-app loader fetched once in the constructor and shared by the pid and cid lookups below.
     */
    WebAppLoader webAppLoader;

    private PresetManager() {
        webAppLoader = (WebAppLoader) PresetLoaderFactory.getLoadByType(PresetDateType.WEBAPP);
    }

    public static PresetManager getInstance() {
        return INSTANCE;
    }

    /**
     * Seeds the database from bundled asset data: categories and brands always, products only on
     * tablet devices. It then hands product attributes to DeviceCacheManager for in-memory lookup.
     * Exceptions raised inside inputAllCategory, inputAllBrand and inputAllProduct are caught
     * there, so such a failure does not stop the later steps.
     */
    public void init(Context context) {

        //插入所有品类
        List<DeviceCategory> deviceCategories = AssetsDbManager.getCategories(context);
        inputAllCategory(deviceCategories);

        List<Brand> brands = AssetsDbManager.getBrands(context);
        inputAllBrand(brands);

        // 仅平板端插入产品数据
        if (ResourceUtil.isTabletDevice(context)) {
            List<RemoteProductModel> remoteProductModelList = AssetsDbManager.getProducts(context);
            inputAllProduct(remoteProductModelList);
        }

        // 预制产品(brand/model)属性推至内存
        List<CacheProdAttrEntity> prodAttrEntityList = AssetsDbManager.getProdAttrInfos(context);
        DeviceCacheManager.getDeviceCacheManager().inputProductAttrList(prodAttrEntityList);

    }


    /*-------- 查询预制数据 ----------*/

    public String getUrlByPid(String pid) {
        return webAppLoader.loadUrlByPid(pid);
    }


    public WebAppInfoEntity getWebAppInfoByPid(String pid) {

        return webAppLoader.loadInfoByPid(pid);

    }

    /**
     * A null or empty pid returns false without reaching the loader.
     */
    public boolean deleteWebAppByPid(String pid) {
        if (TextUtils.isEmpty(pid))
            return false;
        return webAppLoader.deleteWebApp(pid);
    }

    public String getUrlByCid(int cid) {
        return webAppLoader.loadUrlByCid(cid);
    }

    /**
     * Prefers the version stored for the pid and falls back to the cid lookup; returns null when
     * neither finds a web app.
     */
    public String getPluginVersion(String pid, int cid) {
        WebAppInfoEntity webAppInfoEntity = webAppLoader.loadInfoByPid(pid);
        if (webAppInfoEntity != null) {
            return webAppInfoEntity.getVersion();
        } else {
            return getPluginVersionByCid(cid);
        }

    }

    public String getPluginVersionByPid(String pid) {
        WebAppInfoEntity webAppInfoEntity = webAppLoader.loadInfoByPid(pid);
        if (webAppInfoEntity != null) {
            return webAppInfoEntity.getVersion();
        } else {
            return null;
        }
    }

    public String getPluginVersionByCid(int cid) {
        WebAppInfoEntity webAppInfoEntity = webAppLoader.loadInfoByCid(cid);
        if (webAppInfoEntity != null) {
            return webAppInfoEntity.getVersion();
        } else {
            return null;
        }
    }

    /**
     * Like deleteWebAppByPid, but without the empty-pid check, and with a loader fetched from the
     * factory rather than from the field.
     */
    public boolean uninstallWebApp(String pid) {
        WebAppLoader webAppLoader = (WebAppLoader) PresetLoaderFactory.getLoadByType(PresetDateType.WEBAPP);
        return webAppLoader.deleteWebApp(pid);
    }

    /**
     * Returns the cached list when the soft reference still holds it, so callers share that same
     * list object. Otherwise it loads the entities, converts them and caches the result. An empty
     * or missing table returns null and caches nothing, so the next call queries again.
     */
    public List<DeviceCategory> loadAllCategory() {
        List<DeviceCategory> allCategoryList = null;
        if (mCacheAllDeviceCategories != null && mCacheAllDeviceCategories.get() != null) {
            allCategoryList = mCacheAllDeviceCategories.get();
        } else {
            long startTime = System.currentTimeMillis();
            ILoader loader = PresetLoaderFactory.getLoadByType(PresetDateType.CATEGORY);
            List<CategoryEntity> categoryEntities = loader.loadFromDB();

            if (categoryEntities == null || categoryEntities.size() == 0)
                return null;

            allCategoryList = new ArrayList<>();
            // Conversion errors are logged inside categoryTransform, so a failure partway leaves,
            // and caches, only the categories converted before it.
            Bean2Entity.categoryTransform(allCategoryList, categoryEntities, Bean2Entity.ENTITY_TO_BEAN);
            mCacheAllDeviceCategories = new SoftReference<List<DeviceCategory>>(allCategoryList);
            // Reading back through the reference returns the same list, because the local variable
            // still holds it strongly at this point.
            allCategoryList = mCacheAllDeviceCategories.get();
        }
        return allCategoryList;
    }


    /**
     * Returns null when the id is not found or the conversion throws. The bean's id comes from the
     * entity's long id, narrowed to int by categoryCopyProperties.
     */
    public DeviceCategory loadCategoryById(int cid) {
        DeviceCategory deviceCategory;
        try {
            CategoryLoader loader = (CategoryLoader) PresetLoaderFactory.getLoadByType(PresetDateType.CATEGORY);
            CategoryEntity categoryEntity = loader.loadCategoryById(cid);
            if (categoryEntity == null) {
                return null;
            }
            deviceCategory = new DeviceCategory();
            Bean2Entity.categoryCopyProperties(deviceCategory, categoryEntity, Bean2Entity.ENTITY_TO_BEAN);
        } catch (Exception e) {
            deviceCategory = null;
            BHLog.e(TAG, e.toString());
        }
        return deviceCategory;
    }

    /**
     * brandTransform builds a Brand for each entity and copies fields by matching getter and
     * setter names; an empty table gives an empty list.
     */
    public List<Brand> loadAllBrands() {
        ILoader loader = PresetLoaderFactory.getLoadByType(PresetDateType.BRAND);
        List<BrandEntity> brandEntityList = loader.loadFromDB();
        List<Brand> brandList = Bean2Entity.brandTransform(brandEntityList, Bean2Entity.ENTITY_TO_BEAN);
        return brandList;
    }

    /**
     * Same conversion for products: each ProductEntity is copied into a new RemoteProductModel.
     */
    public List<RemoteProductModel> loadProducts() {
        ILoader loader = PresetLoaderFactory.getLoadByType(PresetDateType.PRODUCT);
        List<ProductEntity> productEntityList = loader.loadFromDB();
        List<RemoteProductModel> remoteProductModels = Bean2Entity.productTransform(productEntityList, Bean2Entity.ENTITY_TO_BEAN);
        return remoteProductModels;
    }

    /**
     * Returns null for an empty pid. If the loader returns null, copyProperties throws on the null
     * source, and the catch turns that into a null result as well.
     */
    public RemoteProductModel loadProductByPid(String pid) {
        RemoteProductModel remoteProductModel = null;
        if (TextUtils.isEmpty(pid))
            return null;

        try {
            ProductLoader loader = (ProductLoader) PresetLoaderFactory.getLoadByType(PresetDateType.PRODUCT);
            ProductEntity productEntity = loader.loadProductFromPreset(pid);
            remoteProductModel = new RemoteProductModel();
            Bean2Entity.copyProperties(productEntity, remoteProductModel);
        } catch (Exception e) {
            BHLog.e(TAG, e.toString());
            remoteProductModel = null;
        }
        return remoteProductModel;
    }

    /**
     * Web-app entities are returned as loaded, with no model conversion.
     */
    public List<WebAppInfoEntity> loadWebApps() {
        ILoader loader = PresetLoaderFactory.getLoadByType(PresetDateType.WEBAPP);
        List<WebAppInfoEntity> webAppInfoEntityList = loader.loadFromDB();
        return webAppInfoEntityList;
    }

    /*-------- 写入预制数据 ----------*/

    public boolean inputBrand(Brand brand) {
        // True only when the copy and the single insert both finish without throwing.
        boolean result = false;
        if (brand != null) {
            try {
                ILoader iLoader = PresetLoaderFactory.getLoadByType(PresetDateType.BRAND);
                BrandEntity brandEntity = new BrandEntity();
                Bean2Entity.copyProperties(brand, brandEntity);
                iLoader.insertToDB(brandEntity);
                result = true;
            } catch (Exception e) {
                BHLog.e(TAG, "inputBrand error :" + e.toString());
            }
        }
        return result;
    }

    /**
     * Null input returns false. Otherwise it returns true once insertOrReplaceInTx returns,
     * without looking at that call's result, unlike inputAllProduct and inputAllCategory, which
     * pass the loader's result through.
     */
    public boolean inputAllBrand(List<Brand> brands) {
        boolean result = false;
        if (brands != null) {
            try {
                ILoader iLoader = PresetLoaderFactory.getLoadByType(PresetDateType.BRAND);
                List<BrandEntity> brandEntities = Bean2Entity.brandTransform(brands, Bean2Entity.BEAN_TO_ENTITY);
                BHLog.i(TAG, "inputAllBrand brandEntities size=" + brandEntities.size());
                iLoader.insertOrReplaceInTx(brandEntities);
                result = true;
            } catch (Exception e) {
                BHLog.e(TAG, "input all Brand error :" + e.getMessage());
            }
        }

        return result;
    }


    /**
     * Converts each model to a ProductEntity and writes them all in one insertOrReplaceInTx call.
     * Returns the loader's result, or false on null input or an exception.
     */
    public boolean inputAllProduct(List<RemoteProductModel> remoteProductModels) {
        boolean result = false;
        if (remoteProductModels != null) {
            try {
                ILoader iLoader = PresetLoaderFactory.getLoadByType(PresetDateType.PRODUCT);
                List<ProductEntity> productEntities = Bean2Entity.productTransform(remoteProductModels, Bean2Entity.BEAN_TO_ENTITY);
                result = iLoader.insertOrReplaceInTx(productEntities);
            } catch (Exception e) {
                BHLog.e(TAG, "input all product error :" + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Converts one category, including its id and flattened icon fields, and inserts it; returns
     * false if either step throws.
     */
    public boolean inputCategory(DeviceCategory deviceCategory) {
        boolean result = false;
        try {
            ILoader iLoader = PresetLoaderFactory.getLoadByType(PresetDateType.CATEGORY);
            CategoryEntity categoryEntity = new CategoryEntity();
            Bean2Entity.categoryCopyProperties(deviceCategory, categoryEntity, Bean2Entity.BEAN_TO_ENTITY);
            iLoader.insertToDB(categoryEntity);
            result = true;
        } catch (Exception e) {
            BHLog.e(TAG, "inputCategory error :" + e.getMessage());
        }
        return result;
    }

    /**
     * Null input is logged and returns false. Otherwise categoryTransform fills the new entity
     * list in place, and the whole list is written in one insertOrReplaceInTx call whose result is
     * returned.
     */
    public boolean inputAllCategory(List<DeviceCategory> deviceCategories) {
        boolean result = false;
        if (deviceCategories == null) {
            BHLog.i(TAG, "inputAllCategory deviceCategories is null");
            return result;
        }
        try {
            ILoader iLoader = PresetLoaderFactory.getLoadByType(PresetDateType.CATEGORY);
            List<CategoryEntity> categoryEntities = new ArrayList<>();
            Bean2Entity.categoryTransform(deviceCategories, categoryEntities, Bean2Entity.BEAN_TO_ENTITY);
            result = iLoader.insertOrReplaceInTx(categoryEntities);
        } catch (Exception e) {
            BHLog.e(TAG, "inputAllCategory error :" + e.getMessage());
        }

        return result;
    }

    /**
     * Returns true whenever insertToDB returns normally; there is no catch, so its exceptions
     * reach the caller.
     */
    public boolean inputWebapp(WebAppInfoEntity webAppInfoEntity) {
        ILoader iLoader = PresetLoaderFactory.getLoadByType(PresetDateType.WEBAPP);
        iLoader.insertToDB(webAppInfoEntity);
        return true;
    }

    /**
     * Entities are written as given in one insertOrReplaceInTx call, with no conversion and no
     * catch.
     */
    public boolean inputAllWebapp(List<WebAppInfoEntity> webAppInfoEntities) {
        boolean result = false;
        if (webAppInfoEntities == null) {
            BHLog.i(TAG, "inputAllWebapp webAppInfoEntities is null");
            return result;
        }
        ILoader iLoader = PresetLoaderFactory.getLoadByType(PresetDateType.WEBAPP);
        BHLog.i(TAG, "inputAllWebapp webAppInfoEntities size=" + webAppInfoEntities.size());
        result = iLoader.insertOrReplaceInTx(webAppInfoEntities);
        return result;
    }

    /**
     * Checks that a page location exists. A null or empty url is false, and any url containing
     * "android_asset" is checked as an asset by AssetsDbManager. Anything else is tested as a file
     * path.
     */
    public boolean isUrlValidate(Context context, String url) {
        boolean result = false;
        if (TextUtils.isEmpty(url)) {
            result = false;
        } else if (url.contains("android_asset")) {
            result = AssetsDbManager.isAssetsFileExist(context, url);
        } else {
            File file;
            if (url.startsWith("file://")) {
                String realPath = url.substring(7);
                file = new File(realPath);
            } else {
                file = new File(url);
            }
            result = file.exists();
        }
        return result;
    }
}
