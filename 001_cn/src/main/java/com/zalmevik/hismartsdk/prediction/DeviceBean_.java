/*
 * Holds the ObjectBox metadata for DeviceBean in one singleton, __INSTANCE. It carries the entity
 * name, id 1, the class, a cursor factory and an id getter. It also holds a Property constant for
 * each of the 17 stored fields and a RelationInfo for the propertys to-many list. The getters
 * return these static values to the library. The ids here must match the model in MyObjectBox, and
 * DeviceBeanCursor reads its property ids from these constants.
 */
package com.zalmevik.hismartsdk.prediction;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class DeviceBean_ implements EntityInfo<DeviceBean> {

    public static final String __DB_NAME = "DeviceBean";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "DeviceBean";
    public static final Class<DeviceBean> __ENTITY_CLASS = DeviceBean.class;
    /**
     * The library uses this factory to create DeviceBeanCursor instances.
     */
    public static final CursorFactory<DeviceBean> __CURSOR_FACTORY = new DeviceBeanCursor.Factory();
    @Internal
    static final DeviceBeanIdGetter __ID_GETTER = new DeviceBeanIdGetter();

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<DeviceBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DeviceBean>[] getAllProperties() {
        // Returns the shared array itself, so a change to its contents would be seen by every
        // caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class DeviceBeanIdGetter implements IdGetter<DeviceBean> {
        @Override
        public long getId(DeviceBean object) {
            return object.getId();
        }
    }

    /**
     * This field must stay above the Property and RelationInfo fields. Static fields initialize in
     * textual order, so any of them declared above would receive null as its entity.
     */
    public final static DeviceBean_ __INSTANCE = new DeviceBean_();

    /**
     * The second argument is the position within __ALL_PROPERTIES (0 to 16). The third matches the
     * property id in MyObjectBox's model, for example mac 1 and devVersion 17.
     */
    public final static Property<DeviceBean> mac = new Property<>(__INSTANCE, 0, 1, String.class, "mac");

    public final static Property<DeviceBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<DeviceBean> domain = new Property<>(__INSTANCE, 2, 3, String.class, "domain");

    public final static Property<DeviceBean> subDomain = new Property<>(__INSTANCE, 3, 4, String.class, "subDomain");

    public final static Property<DeviceBean> type = new Property<>(__INSTANCE, 4, 5, String.class, "type");

    public final static Property<DeviceBean> status = new Property<>(__INSTANCE, 5, 6, int.class, "status");

    public final static Property<DeviceBean> activeTime = new Property<>(__INSTANCE, 6, 7, String.class, "activeTime");

    public final static Property<DeviceBean> lastOnlineTime = new Property<>(__INSTANCE, 7, 8, String.class, "lastOnlineTime");

    /**
     * The id field is at position 8 with id 9, matching its place in the model. The extra
     * arguments set it apart, and __ID_PROPERTY refers to it.
     */
    public final static Property<DeviceBean> id = new Property<>(__INSTANCE, 8, 9, long.class, "id", true, "id");

    public final static Property<DeviceBean> modVersion = new Property<>(__INSTANCE, 9, 10, String.class, "modVersion");

    public final static Property<DeviceBean> physicalDeviceId = new Property<>(__INSTANCE, 10, 11, String.class, "physicalDeviceId");

    public final static Property<DeviceBean> province = new Property<>(__INSTANCE, 11, 12, String.class, "province");

    public final static Property<DeviceBean> street = new Property<>(__INSTANCE, 12, 13, String.class, "street");

    public final static Property<DeviceBean> ipAddr = new Property<>(__INSTANCE, 13, 14, String.class, "ipAddr");

    public final static Property<DeviceBean> city = new Property<>(__INSTANCE, 14, 15, String.class, "city");

    public final static Property<DeviceBean> country = new Property<>(__INSTANCE, 15, 16, String.class, "country");

    public final static Property<DeviceBean> devVersion = new Property<>(__INSTANCE, 16, 17, String.class, "devVersion");

    /**
     * The order of this array follows each property's second constructor argument, from 0 for mac
     * to 16 for devVersion.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceBean>[] __ALL_PROPERTIES = new Property[]{
            mac,
            name,
            domain,
            subDomain,
            type,
            status,
            activeTime,
            lastOnlineTime,
            id,
            modVersion,
            physicalDeviceId,
            province,
            street,
            ipAddr,
            city,
            country,
            devVersion
    };

    public final static Property<DeviceBean> __ID_PROPERTY = id;

    /**
     * Reads the target list straight from the entity's propertys field. The final 1 matches the
     * relation id declared on DeviceBean in the model.
     */
    public final static RelationInfo<DeviceBean, DeviceProperty> propertys = new RelationInfo<>(__INSTANCE, DeviceProperty_.__INSTANCE,
                    new ToManyGetter<DeviceBean>() {
                        @Override
                        public List<DeviceProperty> getToMany(DeviceBean entity) {
                            return entity.propertys;
                        }
                    },
            1);
}
