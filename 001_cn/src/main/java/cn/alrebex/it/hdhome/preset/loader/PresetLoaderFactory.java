/*
 * Hands out one lazily created loader per preset data type, kept in static fields so that every
 * caller shares it.
 */
package cn.alrebex.it.hdhome.preset.loader;

import cn.alrebex.it.hdhome.preset.PresetDateType;

public class PresetLoaderFactory {
    private static WebAppLoader webAppLoader = null;
    private static BrandLoader brandLoader = null;
    private static CategoryLoader categoryLoader = null;
    private static ProductLoader productLoader = null;
    /**
     * @param loadType 根据加载类型返回具体加载对象
     * @return 加载对象
     */
    @SuppressWarnings("unchecked")
    public static ILoader getLoadByType(PresetDateType loadType) {
        // Callers cast the raw result to a concrete loader, so each case must keep returning its
        // current class, for example BRAND returns BrandLoader.
        BaseLoader baseLoader = null;

        // A null type throws NullPointerException at the switch, and a type with no case returns
        // null.
        switch (loadType) {
            case WEBAPP:
                if (webAppLoader == null) {
                    webAppLoader = new WebAppLoader();
                }
                baseLoader = webAppLoader;
                break;
            case PRODUCT:
                if (productLoader == null) {
                    productLoader = new ProductLoader();
                }
                baseLoader = productLoader;
                break;
            case BRAND:
                if (brandLoader == null) {
                    brandLoader = new BrandLoader();
                }
                baseLoader = brandLoader;
                break;

            case CATEGORY:
                if (categoryLoader == null) {
                    categoryLoader = new CategoryLoader();
                }
                baseLoader = categoryLoader;
                break;
        }
        return baseLoader;
    }
}
