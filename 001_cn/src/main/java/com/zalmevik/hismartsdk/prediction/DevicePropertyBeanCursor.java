/*
 * Writes DevicePropertyBean objects into an ObjectBox store through the native cursor handle held
 * by the base Cursor. put() reads each field from the entity. It sends the eight String fields in
 * two batches of four, then sends the id, two ints and two booleans in a closing call that returns
 * the stored id. Property ids are read once from DevicePropertyBean_, and DevicePropertyBean_ in
 * turn creates this cursor through the nested Factory.
 */
package com.zalmevik.hismartsdk.prediction;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DevicePropertyBeanCursor extends Cursor<DevicePropertyBean> {
    /**
     * Shared with DevicePropertyBean_, so getId here and the metadata's id getter read the id the
     * same way.
     */
    private final static DevicePropertyBean_.DevicePropertyBeanIdGetter ID_GETTER = DevicePropertyBean_.__ID_GETTER;


    /**
     * The native put addresses columns by these ids, not by ordinal. For example, classification
     * is built with ordinal 1 and id 2, so this holds 2.
     */
    private final static int __ID_classification = DevicePropertyBean_.classification.id;
    private final static int __ID_createTime = DevicePropertyBean_.createTime.id;
    private final static int __ID_domain = DevicePropertyBean_.domain.id;
    private final static int __ID_identification = DevicePropertyBean_.identification.id;
    private final static int __ID_length = DevicePropertyBean_.length.id;
    private final static int __ID_name = DevicePropertyBean_.name.id;
    private final static int __ID_subDomain = DevicePropertyBean_.subDomain.id;
    private final static int __ID_value = DevicePropertyBean_.value.id;
    private final static int __ID_type = DevicePropertyBean_.type.id;
    private final static int __ID_description = DevicePropertyBean_.description.id;
    private final static int __ID_auto_push = DevicePropertyBean_.auto_push.id;
    private final static int __ID_auto_save = DevicePropertyBean_.auto_save.id;

    /**
     * Passing DevicePropertyBean_.__INSTANCE gives the base cursor the entity metadata that the
     * property ids refer to.
     */
    public DevicePropertyBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DevicePropertyBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DevicePropertyBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Three collect calls form one put. The third argument is 1 on the opening call, 0 on a middle
     * call and 2 on the closing call, and only the closing call returns the id.
     */
    @Override
    public final long put(DevicePropertyBean entity) {
        // A property id of 0 tells the native side to skip a null value.
        String classification = entity.getClassification();
        int __id1 = classification != null ? __ID_classification : 0;
        String createTime = entity.getCreateTime();
        int __id2 = createTime != null ? __ID_createTime : 0;
        String domain = entity.getDomain();
        int __id3 = domain != null ? __ID_domain : 0;
        String identification = entity.getIdentification();
        int __id4 = identification != null ? __ID_identification : 0;

        // Opens the put with the first four strings. The key argument stays 0 because the id is
        // only given on the closing call.
        collect400000(cursor, 0, 1, __id1, classification, __id2, createTime, __id3, domain, __id4, identification);

        String name = entity.getName();
        int __id6 = name != null ? __ID_name : 0;
        String subDomain = entity.getSubDomain();
        int __id7 = subDomain != null ? __ID_subDomain : 0;
        String value = entity.getValue();
        int __id8 = value != null ? __ID_value : 0;
        String description = entity.getDescription();
        int __id10 = description != null ? __ID_description : 0;

        // No __id5 or __id9 appears because slots 5 and 9 are the int columns length and type,
        // which go in the closing call.
        collect400000(cursor, 0, 0, __id6, name, __id7, subDomain, __id8, value, __id10, description);

        // Ints are always written, even when 0, and booleans become 1 or 0. An entity id of 0
        // makes the store assign a new id, while a nonzero id overwrites that record.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_length, entity.getLength(), __ID_type, entity.getType(),
                __ID_auto_push, entity.getAuto_push() ? 1 : 0, __ID_auto_save, entity.getAuto_save() ? 1 : 0);
        // Writing the assigned id back means a second put of the same object updates its record
        // instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<DevicePropertyBean> {
        @Override
        public Cursor<DevicePropertyBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DevicePropertyBeanCursor(tx, cursor, boxStore);
        }
    }
}
