/*
 * Writes DeviceBean objects into the store through the ObjectBox Cursor API. put() gathers the
 * entity's fields and sends them in four collect calls over the native cursor handle. The first
 * call is flagged as the start and the last as complete, and the last returns the id the store
 * assigned. That id is written back into the entity before its store reference is set and its
 * propertys list is applied. Each property id is read once from DeviceBean_, and DeviceBean_'s
 * cursor factory creates instances of this cursor.
 */
package com.zalmevik.hismartsdk.prediction;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DeviceBeanCursor extends Cursor<DeviceBean> {
    /**
     * Shares DeviceBean_'s id getter, which reads DeviceBean.getId().
     */
    private static final DeviceBean_.DeviceBeanIdGetter ID_GETTER = DeviceBean_.__ID_GETTER;

    /**
     * Caches property ids from DeviceBean_ for use in put(). For example, __ID_mac is 1 and
     * __ID_devVersion is 17, matching the model.
     */
    private final static int __ID_mac = DeviceBean_.mac.id;
    private final static int __ID_name = DeviceBean_.name.id;
    private final static int __ID_domain = DeviceBean_.domain.id;
    private final static int __ID_subDomain = DeviceBean_.subDomain.id;
    private final static int __ID_type = DeviceBean_.type.id;
    private final static int __ID_status = DeviceBean_.status.id;
    private final static int __ID_activeTime = DeviceBean_.activeTime.id;
    private final static int __ID_lastOnlineTime = DeviceBean_.lastOnlineTime.id;
    private final static int __ID_modVersion = DeviceBean_.modVersion.id;
    private final static int __ID_physicalDeviceId = DeviceBean_.physicalDeviceId.id;
    private final static int __ID_province = DeviceBean_.province.id;
    private final static int __ID_street = DeviceBean_.street.id;
    private final static int __ID_ipAddr = DeviceBean_.ipAddr.id;
    private final static int __ID_city = DeviceBean_.city.id;
    private final static int __ID_country = DeviceBean_.country.id;
    private final static int __ID_devVersion = DeviceBean_.devVersion.id;

    /**
     * Instances come from Factory, which passes through the transaction, the native cursor handle
     * and the store that entities are attached to.
     */
    public DeviceBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(DeviceBean entity) {
        // Each null String gets a field id of 0 instead of its property id, so the store skips
        // that slot.
        String mac = entity.getMac();
        int __id1 = mac != null ? __ID_mac : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String domain = entity.getDomain();
        int __id3 = domain != null ? __ID_domain : 0;
        String subDomain = entity.getSubDomain();
        int __id4 = subDomain != null ? __ID_subDomain : 0;

        // PUT_FLAG_FIRST opens the multi-call put. The later calls add to the same record until
        // PUT_FLAG_COMPLETE.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, mac, __id2, name, __id3, domain, __id4, subDomain);

        String type = entity.getType();
        int __id5 = type != null ? __ID_type : 0;
        String activeTime = entity.getActiveTime();
        int __id7 = activeTime != null ? __ID_activeTime : 0;
        String lastOnlineTime = entity.getLastOnlineTime();
        int __id8 = lastOnlineTime != null ? __ID_lastOnlineTime : 0;
        String modVersion = entity.getModVersion();
        int __id10 = modVersion != null ? __ID_modVersion : 0;

        // This middle batch passes flags 0, continuing the record that the first call opened.
        collect400000(cursor, 0, 0, __id5, type, __id7, activeTime, __id8, lastOnlineTime, __id10, modVersion);

        String physicalDeviceId = entity.getPhysicalDeviceId();
        int __id11 = physicalDeviceId != null ? __ID_physicalDeviceId : 0;
        String province = entity.getProvince();
        int __id12 = province != null ? __ID_province : 0;
        String street = entity.getStreet();
        int __id13 = street != null ? __ID_street : 0;
        String ipAddr = entity.getIpAddr();
        int __id14 = ipAddr != null ? __ID_ipAddr : 0;

        collect400000(cursor, 0, 0, __id11, physicalDeviceId, __id12, province, __id13, street, __id14, ipAddr);

        String city = entity.getCity();
        int __id15 = city != null ? __ID_city : 0;
        String country = entity.getCountry();
        int __id16 = country != null ? __ID_country : 0;
        String devVersion = entity.getDevVersion();
        int __id17 = devVersion != null ? __ID_devVersion : 0;

        // The closing call carries the entity's current id and PUT_FLAG_COMPLETE and returns the
        // assigned id. status goes in on every call with its own id because it is an int with no
        // null case. The remaining zero ids fill unused slots.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id15, city, __id16, country, __id17, devVersion, 0, null, __ID_status, entity.getStatus(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writes the assigned id back so that later puts of the same object target the same
        // record.
        entity.setId(__assignedId);

        // The store reference is attached after the id is known. The to-many list for propertys is
        // applied only then, once the owner has its assigned id.
        attachEntity(entity);
        checkApplyToManyToDb(entity.propertys, DeviceProperty.class);
        return __assignedId;
    }

    /**
     * Sets the entity's __boxStore to the store this cursor was created for.
     */
    private void attachEntity(DeviceBean entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<DeviceBean> {
        @Override
        public Cursor<DeviceBean> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new DeviceBeanCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
