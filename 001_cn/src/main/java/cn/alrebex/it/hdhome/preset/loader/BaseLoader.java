/*
 * Common base for every loader. Each instance builds its own action object for the web app, brand,
 * category and product tables and for the cached brand and category tables, and each subclass uses
 * the one that matches its type. The asset, SD and XML load hooks from ILoader are empty here, so
 * they do nothing unless a subclass overrides them.
 */
package cn.alrebex.it.hdhome.preset.loader;

import cn.alrebex.it.hddatabase.greendao.action.BrandEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.CategoryEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.ProductEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.WebAppInfoEntityAction;
import cn.alrebex.it.hddatabase.greendao.cache.action.CacheBrandEntityAction;
import cn.alrebex.it.hddatabase.greendao.cache.action.CacheCategoryEntityAction;

/**
 * DAO Base Loader
 * 泛型类型说明
 * 1.WebAppInfoEntity
 * 2.BrandEntity
 * 3.CategoryEntity
 * 4.ProductEntity
 */
public abstract class BaseLoader<T> implements ILoader<T> {
     /**
      * Built per loader instance; the factory keeps one loader per type.
      */
     protected WebAppInfoEntityAction webAppInfoEntityAction = new WebAppInfoEntityAction();
     protected BrandEntityAction brandEntityAction = new BrandEntityAction();
     protected CategoryEntityAction categoryEntityAction = new CategoryEntityAction();
     protected ProductEntityAction productEntityAction = new ProductEntityAction();
     protected CacheBrandEntityAction cacheBrandEntityAction = new CacheBrandEntityAction();
     protected CacheCategoryEntityAction cacheCategoryEntityAction = new CacheCategoryEntityAction();

    @Override
    public void loadFromAserts() {

    }

    @Override
    public void loadFromSD() {

    }

    @Override
    public void loadFromXML() {

    }
}
