/*
 * Describes the DevicePropertyBean entity to ObjectBox: its name, entity id 3, and a table of
 * thirteen Property objects, each with an ordinal, an id, a Java type and a name. The overridden
 * getters return these static constants. They link the entity to the id getter and the cursor
 * factory that DevicePropertyBeanCursor uses during a put. Static fields initialize in declaration
 * order, so __INSTANCE must come before every Property that takes it.
 */
package com.zalmevik.hismartsdk.prediction;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DevicePropertyBean_ implements EntityInfo<DevicePropertyBean> {

    public static final String __DB_NAME = "DevicePropertyBean";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "DevicePropertyBean";

    public static final Class<DevicePropertyBean> __ENTITY_CLASS = DevicePropertyBean.class;

    /**
     * Builds the nested Factory only; a DevicePropertyBeanCursor is created later, when a
     * transaction asks the factory for one.
     */
    public static final CursorFactory<DevicePropertyBean> __CURSOR_FACTORY = new DevicePropertyBeanCursor.Factory();

    @Internal
    static final DevicePropertyBeanIdGetter __ID_GETTER = new DevicePropertyBeanIdGetter();

    /**
     * Declared above the Property fields because Java runs static initializers top to bottom, and
     * a Property placed above this line would receive null as its entity.
     */
    public final static DevicePropertyBean_ __INSTANCE = new DevicePropertyBean_();

    /**
     * Ordinal 0 and id 1. The true flag marks this as the id property, and getIdProperty reports
     * it.
     */
    public final static Property<DevicePropertyBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinals count from 0 in table order and ids from 1. DevicePropertyBeanCursor reads only the
     * id, so classification is sent as 2.
     */
    public final static Property<DevicePropertyBean> classification = new Property<>(__INSTANCE, 1, 2, String.class, "classification");

    public final static Property<DevicePropertyBean> createTime = new Property<>(__INSTANCE, 2, 3, String.class, "createTime");

    public final static Property<DevicePropertyBean> domain = new Property<>(__INSTANCE, 3, 4, String.class, "domain");

    public final static Property<DevicePropertyBean> identification = new Property<>(__INSTANCE, 4, 5, String.class, "identification");

    /**
     * The first int column, ordinal 5 and id 6, which the cursor writes in its closing collect
     * call rather than with the strings.
     */
    public final static Property<DevicePropertyBean> length = new Property<>(__INSTANCE, 5, 6, int.class, "length");

    public final static Property<DevicePropertyBean> name = new Property<>(__INSTANCE, 6, 7, String.class, "name");

    public final static Property<DevicePropertyBean> subDomain = new Property<>(__INSTANCE, 7, 8, String.class, "subDomain");

    public final static Property<DevicePropertyBean> value = new Property<>(__INSTANCE, 8, 9, String.class, "value");

    public final static Property<DevicePropertyBean> type = new Property<>(__INSTANCE, 9, 10, int.class, "type");

    public final static Property<DevicePropertyBean> description = new Property<>(__INSTANCE, 10, 11, String.class, "description");

    /**
     * The booleans have ordinals 11 and 12 and are stored by the cursor as 1 or 0.
     */
    public final static Property<DevicePropertyBean> auto_push = new Property<>(__INSTANCE, 11, 12, boolean.class, "auto_push");

    public final static Property<DevicePropertyBean> auto_save = new Property<>(__INSTANCE, 12, 13, boolean.class, "auto_save");

    /**
     * Lists the properties in ordinal order, 0 to 12. getAllProperties returns this same array, so
     * a caller that changes an element changes it for every caller.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DevicePropertyBean>[] __ALL_PROPERTIES = new Property[]{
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
        auto_save
    };

    public final static Property<DevicePropertyBean> __ID_PROPERTY = id;

    /**
     * Each getter returns a static constant, so every call sees the same values and no state is
     * created.
     */
    @Override
    public String getEntityName() { return __ENTITY_NAME; }

    @Override
    public int getEntityId() { return __ENTITY_ID; }

    @Override
    public Class<DevicePropertyBean> getEntityClass() { return __ENTITY_CLASS; }

    @Override
    public String getDbName() { return __DB_NAME; }

    @Override
    public Property<DevicePropertyBean>[] getAllProperties() { return __ALL_PROPERTIES; }

    @Override
    public Property<DevicePropertyBean> getIdProperty() { return __ID_PROPERTY; }

    @Override
    public IdGetter<DevicePropertyBean> getIdGetter() { return __ID_GETTER; }

    @Override
    public CursorFactory<DevicePropertyBean> getCursorFactory() { return __CURSOR_FACTORY; }

    /**
     * Reads the id through getId. DevicePropertyBeanCursor.getId delegates here through its shared
     * ID_GETTER.
     */
    @Internal
    static final class DevicePropertyBeanIdGetter implements IdGetter<DevicePropertyBean> {
        @Override
        public long getId(DevicePropertyBean object) {
            return object.getId();
        }
    }

}
