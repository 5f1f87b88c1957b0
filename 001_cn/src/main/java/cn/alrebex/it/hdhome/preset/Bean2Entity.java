/*
 * Copies property values between network model objects and database entities by reflection,
 * pairing each getX method on the source class with a setX method on the target class. The list
 * transforms build one fresh target object per source element and hand both lists to bean2Entity,
 * which copies element by element. The category methods add id and icon handling that the
 * name-based copy cannot do. The direction flags choose which class is created, while the copy
 * itself runs from the first list to the second. The reflective work happens in
 * copyPropertiesExclude and copyPropertiesInclude, both of which look setters up with
 * findMethodByName.
 */
package cn.alrebex.it.hdhome.preset;

import cn.alrebex.it.hddatabase.greendao.BrandEntity;
import cn.alrebex.it.hddatabase.greendao.CategoryEntity;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hddatabase.greendao.cache.CacheBrandEntity;
import cn.alrebex.it.hddatabase.greendao.cache.CacheCategoryEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Brand;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceCategory;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.IconListBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.logger.BHLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class Bean2Entity {

    private static final String TAG = Bean2Entity.class.getSimpleName();
    /**
     * Direction flags compared with == by the transform and category methods; ENTITY_TO_BEAN means
     * the source holds database entities and new model objects are built.
     */
    public static int ENTITY_TO_BEAN = 0x00000001;
    public static int BEAN_TO_ENTITY = 0x00000002;

    /**
     * Builds a list of empty targets sized to srcList, Brand for ENTITY_TO_BEAN or BrandEntity for
     * BEAN_TO_ENTITY, then fills them pairwise through bean2Entity. Any other type leaves the
     * result null, and an empty srcList gives an empty list because bean2Entity returns at once.
     * The return type is raw, so callers assign it to the typed list they expect.
     */
    public static <CLASS_TYPE> List brandTransform(List<CLASS_TYPE> srcList, int type) {
        List list = null;
        if (type == ENTITY_TO_BEAN) {
            list = new ArrayList<Brand>();

            // Targets are created up front so bean2Entity can address each one by the same index
            // as its source.
            for (int i = 0; i < srcList.size(); i++) {
                Brand brand = new Brand();
                list.add(brand);
            }

            bean2Entity(srcList, list);

        } else if (type == BEAN_TO_ENTITY) {
            list = new ArrayList<BrandEntity>();

            for (int i = 0; i < srcList.size(); i++) {
                BrandEntity brandEntity = new BrandEntity();
                list.add(brandEntity);
            }

            bean2Entity(srcList, list);
        }

        return list;
    }

    /**
     * Same scheme as brandTransform, except that the entity side is CacheBrandEntity.
     */
    public static <CLASS_TYPE> List brandCacheTransform(List<CLASS_TYPE> srcList, int type) {
        List list = null;
        if (type == ENTITY_TO_BEAN) {
            list = new ArrayList<Brand>();

            for (int i = 0; i < srcList.size(); i++) {
                Brand brand = new Brand();
                list.add(brand);
            }

            bean2Entity(srcList, list);

        } else if (type == BEAN_TO_ENTITY) {
            list = new ArrayList<CacheBrandEntity>();

            for (int i = 0; i < srcList.size(); i++) {
                CacheBrandEntity brandEntity = new CacheBrandEntity();
                list.add(brandEntity);
            }

            bean2Entity(srcList, list);
        }

        return list;
    }

    /**
     * Same scheme for products: RemoteProductModel for ENTITY_TO_BEAN, ProductEntity for
     * BEAN_TO_ENTITY.
     */
    public static <CLASS_TYPE> List productTransform(List<CLASS_TYPE> srcList, int type) {
        List list = null;
        if (type == ENTITY_TO_BEAN) {
            list = new ArrayList<RemoteProductModel>();

            for (int i = 0; i < srcList.size(); i++) {
                RemoteProductModel remoteProductModel = new RemoteProductModel();
                list.add(remoteProductModel);
            }

            bean2Entity(srcList, list);

        } else if (type == BEAN_TO_ENTITY) {
            list = new ArrayList<ProductEntity>();

            for (int i = 0; i < srcList.size(); i++) {
                ProductEntity productEntity = new ProductEntity();
                list.add(productEntity);
            }

            bean2Entity(srcList, list);
        }

        return list;
    }

    /**
     * Copies beans[i] into entities[i] for each index of beans, in whichever direction the caller
     * built the lists, so entities must be at least as long as beans. Null lists or an empty beans
     * list return without doing anything.
     */
    public static <BEAN, ENTITY> void bean2Entity(List<BEAN> beans, List<ENTITY> entities) {
        if ((null == beans) || (null == entities) || (beans.size() == 0))
            return;

        // One try covers the whole loop: an exception on element i is only logged, so targets from
        // i on keep the values their constructors gave them, and the caller still receives the
        // list.
        try {
            for (int i = 0; i < beans.size(); i++) {
                Bean2Entity.copyProperties(beans.get(i), entities.get(i));
            }
        } catch (Exception e) {
            BHLog.e(TAG, "transform error,excep = " + e.toString());
        }
    }

    /**
     * Unlike the list transforms, this appends to the caller's lists and keeps beans as the first
     * argument whichever way data flows. ENTITY_TO_BEAN reads entities and appends new
     * DeviceCategory objects to beans, and BEAN_TO_ENTITY does the reverse. An exception is logged
     * and stops the loop, so the target list holds only the items converted before it.
     */
    public static void categoryTransform(List<DeviceCategory> beans, List<CategoryEntity> entities, int type) {
        try {
            if (type == Bean2Entity.ENTITY_TO_BEAN) {
                for (int i = 0; i < entities.size(); i++) {
                    DeviceCategory bean = new DeviceCategory();
                    Bean2Entity.categoryCopyProperties(bean, entities.get(i), Bean2Entity.ENTITY_TO_BEAN);
                    beans.add(bean);
                }
            } else if (type == Bean2Entity.BEAN_TO_ENTITY) {
                for (int i = 0; i < beans.size(); i++) {
                    CategoryEntity entity = new CategoryEntity();
                    Bean2Entity.categoryCopyProperties(beans.get(i), entity, Bean2Entity.BEAN_TO_ENTITY);
                    entities.add(entity);
                }
            }

        } catch (Exception e) {
            BHLog.e(TAG, "categoryTransform error ::" + e.getMessage());
        }
    }

    /**
     * Same as categoryTransform, with CacheCategoryEntity as the entity type.
     */
    public static void categoryCacheTransform(List<DeviceCategory> beans, List<CacheCategoryEntity> entities, int type) {
        try {
            if (type == Bean2Entity.ENTITY_TO_BEAN) {
                for (int i = 0; i < entities.size(); i++) {
                    DeviceCategory bean = new DeviceCategory();
                    Bean2Entity.categoryCopyProperties(bean, entities.get(i), Bean2Entity.ENTITY_TO_BEAN);
                    beans.add(bean);
                }
            } else if (type == Bean2Entity.BEAN_TO_ENTITY) {
                for (int i = 0; i < beans.size(); i++) {
                    CacheCategoryEntity entity = new CacheCategoryEntity();
                    Bean2Entity.categoryCopyProperties(beans.get(i), entity, Bean2Entity.BEAN_TO_ENTITY);
                    entities.add(entity);
                }
            }

        } catch (Exception e) {
            BHLog.e(TAG, "categoryTransform error ::" + e.getMessage());
        }
    }

    /**
     * Converts one category in the given direction. The reflective copy moves the fields whose
     * names match, then the id and the four icon fields are set by hand, because the bean nests
     * icons in an IconListBean while the entity stores them flat. A null argument is logged and
     * nothing is copied. If getIcon_list() returns null, the BEAN_TO_ENTITY branch throws to the
     * caller.
     */
    public static void categoryCopyProperties(DeviceCategory bean, CategoryEntity entity, int type) throws Exception {
        if (null != bean && null != entity) {
            if (type == BEAN_TO_ENTITY) {
                Bean2Entity.copyProperties(bean, entity);
                entity.setId((long) bean.getId());
                IconListBean iconListBean = bean.getIcon_list();
                entity.setHigh_light(iconListBean.getHigh_light());
                entity.setNormal(iconListBean.getNormal());
                entity.setNormal_s(iconListBean.getNormal_s());
                entity.setDisabled(iconListBean.getDisabled());

            } else if (type == ENTITY_TO_BEAN) {
                // The long id can't go through the generic copy into the int setter: it is set below.
                Bean2Entity.copyPropertiesExclude(entity, bean, new String[]{"id"});
                // Narrowing cast: ids within int range carry over unchanged, so 42L becomes 42,
                // while larger values keep only their low 32 bits.
                bean.setId((int) entity.getId());
                IconListBean iconListBean = new IconListBean();
                iconListBean.setDisabled(entity.getDisabled());
                iconListBean.setHigh_light(entity.getHigh_light());
                iconListBean.setNormal(entity.getNormal());
                iconListBean.setNormal_s(entity.getNormal_s());
                bean.setIcon_list(iconListBean);

            }
        } else {
            BHLog.e(TAG, "guiInfoCopyProperties bean or entity is null ");
        }

    }

    /**
     * Cache-entity twin of the method above; here the ids are passed without casts, and the
     * ENTITY_TO_BEAN copy runs without excluding id.
     */
    public static void categoryCopyProperties(DeviceCategory bean, CacheCategoryEntity entity, int type) throws Exception {
        if (null != bean && null != entity) {
            if (type == BEAN_TO_ENTITY) {
                Bean2Entity.copyProperties(bean, entity);
                entity.setId(bean.getId());
                IconListBean iconListBean = bean.getIcon_list();
                entity.setHigh_light(iconListBean.getHigh_light());
                entity.setNormal(iconListBean.getNormal());
                entity.setNormal_s(iconListBean.getNormal_s());
                entity.setDisabled(iconListBean.getDisabled());

            } else if (type == ENTITY_TO_BEAN) {
                Bean2Entity.copyProperties(entity, bean);
                bean.setId(entity.getId());
                IconListBean iconListBean = new IconListBean();
                iconListBean.setDisabled(entity.getDisabled());
                iconListBean.setHigh_light(entity.getHigh_light());
                iconListBean.setNormal(entity.getNormal());
                iconListBean.setNormal_s(entity.getNormal_s());
                bean.setIcon_list(iconListBean);

            }
        } else {
            BHLog.e(TAG, "guiInfoCopyProperties bean or entity is null ");
        }

    }

    /**
     * Copies every matching property; equivalent to copyPropertiesExclude with no exclusions.
     */
    public static void copyProperties(Object from, Object to) throws Exception {
        copyPropertiesExclude(from, to, null);
    }

    /**
     * Walks the getter-like methods declared on from's own class (getDeclaredMethods omits
     * inherited ones) and derives each setter name by replacing the first three characters with
     * "set". It then invokes that setter on to when to's class declares a method of that name.
     * Exclusion names are compared with the whole suffix lower-cased, so "getId" is matched by
     * "id" and "getHigh_light" by "high_light". Reflection failures propagate to the caller.
     */
    public static void copyPropertiesExclude(Object from, Object to, String[] excludsArray) throws Exception {
        List<String> excludesList = null;
        if (excludsArray != null && excludsArray.length > 0) {
            excludesList = Arrays.asList(excludsArray);
        }
        Method[] fromMethods = from.getClass().getDeclaredMethods();
        Method[] toMethods = to.getClass().getDeclaredMethods();
        Method fromMethod = null, toMethod = null;
        String fromMethodName = null, toMethodName = null;
        for (int i = 0; i < fromMethods.length; i++) {
            fromMethod = fromMethods[i];
            fromMethodName = fromMethod.getName();
            // The test is contains, not a prefix check, so any name with "get" anywhere passes and
            // has its first three characters dropped to form the property suffix.
            if (!fromMethodName.contains("get"))
                continue;

            if (excludesList != null && excludesList.contains(fromMethodName.substring(3).toLowerCase())) {
                continue;
            }

            toMethodName = "set" + fromMethodName.substring(3);
            // Setters are matched by name alone; with overloads, the first one in the
            // declared-methods array is used.
            toMethod = findMethodByName(toMethods, toMethodName);
            if (toMethod == null)
                continue;

            Object value = fromMethod.invoke(from);
            // A null value is skipped rather than written, so the target keeps its current value
            // for that property.
            if (value == null)
                continue;

            // empty collections are not copied
            if (value instanceof Collection) {
                Collection newValue = (Collection) value;
                if (newValue.size() <= 0)
                    continue;
            }
            toMethod.invoke(to, new Object[]{value});
        }
    }

    /**
     * Copies only the properties named in includsArray, using the same getter-to-setter pairing as
     * copyPropertiesExclude; a null or empty array copies nothing.
     */
    public static void copyPropertiesInclude(Object from, Object to, String[] includsArray) throws Exception {
        if (includsArray != null && includsArray.length > 0) {
            List<String> includesList = Arrays.asList(includsArray);
            Method[] fromMethods = from.getClass().getDeclaredMethods();
            Method[] toMethods = to.getClass().getDeclaredMethods();
            Method fromMethod = null, toMethod = null;
            String fromMethodName = null, toMethodName = null;
            for (int i = 0; i < fromMethods.length; i++) {
                fromMethod = fromMethods[i];
                fromMethodName = fromMethod.getName();
                if (!fromMethodName.contains("get"))
                    continue;

                String propertyName = fromMethodName.substring(3);
                // Include names are the suffix with only its first letter lower-cased, so
                // "getIconUrl" needs "iconUrl". This differs from the all-lower-case form the
                // exclude list uses.
                if (!includesList.contains(propertyName.substring(0, 1).toLowerCase() + propertyName.substring(1))) {
                    continue;
                }
                toMethodName = "set" + fromMethodName.substring(3);
                toMethod = findMethodByName(toMethods, toMethodName);
                if (toMethod == null)
                    continue;

                Object value = fromMethod.invoke(from);
                if (value == null)
                    continue;

                if (value instanceof Collection) {
                    Collection newValue = (Collection) value;
                    if (newValue.size() <= 0)
                        continue;
                }
                toMethod.invoke(to, new Object[]{value});
            }
        }
    }

    /**
     * Linear scan that returns the first method whose name matches exactly, or null when none
     * does.
     */
    public static Method findMethodByName(Method[] methods, String name) {
        for (int j = 0; j < methods.length; j++) {
            if (methods[j].getName().equals(name)) {
                return methods[j];
            }
        }
        return null;
    }
}
