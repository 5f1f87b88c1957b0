/*
 * Writes DeviceProperty objects into an ObjectBox store, including a to-one link to a DeviceBean
 * held in a ToOne. put() first stores any relation target that still needs saving, using a
 * DeviceBean cursor that it closes afterwards. It then sends the eight String fields in two
 * batches of four, and a closing call carries the id, the device target id, two ints and two
 * booleans. The assigned id is written back, and the entity is given this cursor's store, which
 * its relation needs.
 */
package com.zalmevik.hismartsdk.prediction;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class DevicePropertyCursor extends Cursor<DeviceProperty> {
    private final static DeviceProperty_.DevicePropertyIdGetter ID_GETTER = DeviceProperty_.__ID_GETTER;


    /**
     * Column ids read once from DeviceProperty_. deviceId, for example, is built with id 14.
     */
    private final static int __ID_classification = DeviceProperty_.classification.id;
    private final static int __ID_createTime = DeviceProperty_.createTime.id;
    private final static int __ID_domain = DeviceProperty_.domain.id;
    private final static int __ID_identification = DeviceProperty_.identification.id;
    private final static int __ID_length = DeviceProperty_.length.id;
    private final static int __ID_name = DeviceProperty_.name.id;
    private final static int __ID_subDomain = DeviceProperty_.subDomain.id;
    private final static int __ID_value = DeviceProperty_.value.id;
    private final static int __ID_type = DeviceProperty_.type.id;
    private final static int __ID_description = DeviceProperty_.description.id;
    private final static int __ID_auto_push = DeviceProperty_.auto_push.id;
    private final static int __ID_auto_save = DeviceProperty_.auto_save.id;
    private final static int __ID_deviceId = DeviceProperty_.deviceId.id;

    /**
     * The base cursor gets DeviceProperty_.__INSTANCE as its metadata. Instances come from the
     * nested Factory.
     */
    public DevicePropertyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceProperty_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceProperty entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DeviceProperty entity) {
        // Store a pending relation target first so its id can be written below.
        ToOne<DeviceBean> device = entity.getDevice();
        // The target is put before the columns so that getTargetId in the closing call can see an
        // id the store has just assigned.
        if (device != null && device.internalRequiresPutTarget()) {
            Cursor<DeviceBean> targetCursor = getRelationTargetCursor(DeviceBean.class);
            // The finally block closes the temporary DeviceBean cursor even when putting the
            // target throws, so it does not stay open in the transaction.
            try {
                device.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String classification = entity.getClassification();
        int __id1 = classification != null ? __ID_classification : 0;
        String createTime = entity.getCreateTime();
        int __id2 = createTime != null ? __ID_createTime : 0;
        String domain = entity.getDomain();
        int __id3 = domain != null ? __ID_domain : 0;
        String identification = entity.getIdentification();
        int __id4 = identification != null ? __ID_identification : 0;

        // Opens the put with flag 1 and key 0. The id is only supplied in the closing call.
        collect400000(cursor, 0, 1, __id1, classification, __id2, createTime, __id3, domain, __id4, identification);

        String name = entity.getName();
        int __id6 = name != null ? __ID_name : 0;
        String subDomain = entity.getSubDomain();
        int __id7 = subDomain != null ? __ID_subDomain : 0;
        String value = entity.getValue();
        int __id8 = value != null ? __ID_value : 0;
        String description = entity.getDescription();
        int __id10 = description != null ? __ID_description : 0;

        // Middle call with flag 0. Slots 5 and 9 are the ints length and type, so they are missing
        // here.
        collect400000(cursor, 0, 0, __id6, name, __id7, subDomain, __id8, value, __id10, description);

        // The closing call, with flag 2, returns the id. Its unused string and byte-array slots
        // get 0 and null, and its unused slots after auto_save get zeros. The long slot carries
        // the target id of the device relation, and the booleans become 1 or 0. An entity id of 0
        // makes the store assign a new id.
        long __assignedId = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                __ID_deviceId, entity.getDevice().getTargetId(), __ID_length, entity.getLength(), __ID_type, entity.getType(),
                __ID_auto_push, entity.getAuto_push() ? 1 : 0, __ID_auto_save, entity.getAuto_save() ? 1 : 0, 0, 0, 0,
                0.0F, 0, 0.0);
        entity.setId(__assignedId);
        // Runs after the id is set, so the entity holds both its stored id and the store it was
        // put into.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(DeviceProperty entity) {
        // Sets the entity's __boxStore to this cursor's boxStoreForEntities. ObjectBox relation
        // access on the entity relies on that field.
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<DeviceProperty> {
        @Override
        public Cursor<DeviceProperty> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DevicePropertyCursor(tx, cursor, boxStore);
        }
    }
}
