/*
 * Describes the DeviceProperty entity to ObjectBox: entity id 2 and fourteen Property objects,
 * ending with deviceId. It also declares a RelationInfo that ties deviceId to the DeviceBean
 * entity and reaches each object's ToOne through a getter. DevicePropertyCursor reads the column
 * ids here, and it reads its id getter and factory from here too. Static fields initialize in
 * declaration order, so __INSTANCE comes before the properties and deviceId comes before the
 * relation.
 */
package com.zalmevik.hismartsdk.prediction;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class DeviceProperty_ implements EntityInfo<DeviceProperty> {

    public static final String __DB_NAME = "DeviceProperty";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "DeviceProperty";

    public static final Class<DeviceProperty> __ENTITY_CLASS = DeviceProperty.class;

    /**
     * Only the nested factory is built here. A cursor is made per transaction when the store calls
     * createCursor.
     */
    public static final CursorFactory<DeviceProperty> __CURSOR_FACTORY = new DevicePropertyCursor.Factory();

    @Internal
    static final DevicePropertyIdGetter __ID_GETTER = new DevicePropertyIdGetter();

    /**
     * Has to stay above every Property and the RelationInfo, since they take this instance and
     * would get null if it were not yet assigned.
     */
    public final static DeviceProperty_ __INSTANCE = new DeviceProperty_();

    /**
     * Ordinal 0, id 1, flagged true as the id property and returned by getIdProperty.
     */
    public final static Property<DeviceProperty> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal is the position in __ALL_PROPERTIES, and id is what DevicePropertyCursor uses. For
     * classification these are 1 and 2.
     */
    public final static Property<DeviceProperty> classification = new Property<>(__INSTANCE, 1, 2, String.class, "classification");

    public final static Property<DeviceProperty> createTime = new Property<>(__INSTANCE, 2, 3, String.class, "createTime");

    public final static Property<DeviceProperty> domain = new Property<>(__INSTANCE, 3, 4, String.class, "domain");

    public final static Property<DeviceProperty> identification = new Property<>(__INSTANCE, 4, 5, String.class, "identification");

    public final static Property<DeviceProperty> length = new Property<>(__INSTANCE, 5, 6, int.class, "length");

    public final static Property<DeviceProperty> name = new Property<>(__INSTANCE, 6, 7, String.class, "name");

    public final static Property<DeviceProperty> subDomain = new Property<>(__INSTANCE, 7, 8, String.class, "subDomain");

    public final static Property<DeviceProperty> value = new Property<>(__INSTANCE, 8, 9, String.class, "value");

    public final static Property<DeviceProperty> type = new Property<>(__INSTANCE, 9, 10, int.class, "type");

    public final static Property<DeviceProperty> description = new Property<>(__INSTANCE, 10, 11, String.class, "description");

    public final static Property<DeviceProperty> auto_push = new Property<>(__INSTANCE, 11, 12, boolean.class, "auto_push");

    public final static Property<DeviceProperty> auto_save = new Property<>(__INSTANCE, 12, 13, boolean.class, "auto_save");

    /**
     * Ordinal 13, id 14. The long it names is filled by DevicePropertyCursor.put from the device
     * ToOne's getTargetId.
     */
    public final static Property<DeviceProperty> deviceId = new Property<>(__INSTANCE, 13, 14, long.class, "deviceId", true);

    /**
     * Properties in ordinal order, 0 to 13. getAllProperties returns this same array instance to
     * every caller.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceProperty>[] __ALL_PROPERTIES = new Property[]{
        id,
        classification,
        createTime,
        domain,
        identification,
        length,
        name,
        subDomain,
        value,
        type,
        description,
        auto_push,
        auto_save,
        deviceId
    };

    public final static Property<DeviceProperty> __ID_PROPERTY = id;

    /**
     * Links DeviceProperty_ to DeviceBean_.__INSTANCE through the deviceId property. It must
     * follow deviceId, or it would receive null during static initialization.
     */
    public final static RelationInfo<DeviceProperty, DeviceBean> device = new RelationInfo<>(__INSTANCE, DeviceBean_.__INSTANCE, deviceId,
            new ToOneGetter<DeviceProperty>() {
                @Override
                public ToOne<DeviceBean> getToOne(DeviceProperty entity) {
                    return entity.getDevice();
                }
            });

    /**
     * These getters return fixed static values, so they are the same on every call and every
     * instance.
     */
    @Override
    public String getEntityName() { return __ENTITY_NAME; }

    @Override
    public int getEntityId() { return __ENTITY_ID; }

    @Override
    public Class<DeviceProperty> getEntityClass() { return __ENTITY_CLASS; }

    @Override
    public String getDbName() { return __DB_NAME; }

    @Override
    public Property<DeviceProperty>[] getAllProperties() { return __ALL_PROPERTIES; }

    @Override
    public Property<DeviceProperty> getIdProperty() { return __ID_PROPERTY; }

    @Override
    public IdGetter<DeviceProperty> getIdGetter() { return __ID_GETTER; }

    @Override
    public CursorFactory<DeviceProperty> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * Reads the id through getId. DevicePropertyCursor's ID_GETTER points to this instance.
     */
    @Internal
    static final class DevicePropertyIdGetter implements IdGetter<DeviceProperty> {
        @Override
        public long getId(DeviceProperty object) {
            return object.getId();
        }
    }

}
