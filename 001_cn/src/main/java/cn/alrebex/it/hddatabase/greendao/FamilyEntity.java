/*
 * Holds one family's data with plain getters and setters. router_list is a List<Long>, and the
 * nested LongConverter is a greenDAO PropertyConverter that turns such a list into a JSON text
 * value and back with Gson. daoSession is transient, so Java serialization and, by default, Gson
 * skip it; it is set only through __setDaoSession.
 */
package cn.alrebex.it.hddatabase.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * A family the user belongs to; its columns are the ones FamilyEntityDao binds and reads.
 */
public class FamilyEntity {
    /**
     * Numeric fields are primitives and read as 0 on an instance built with the no-arg
     * constructor.
     */
    private long family_id;
    private String family_name;
    private String family_avatar;
    private String family_background;
    private long owner_id;
    private String owner_name;
    private String owner_phone;
    private long router_id;
    private long created_at;
    private long updated_at;
    /**
     * Converted to and from JSON text by LongConverter, so the whole list occupies one value.
     */
    private List<Long> router_list;
    private int has_new_router;
    private String province_name;
    private String city_name;
    private String county_name;
    private int room_num;
    private int member_num;

    /** Set by FamilyEntityDao when the entity is loaded or stored through a session. */
    private transient DaoSession daoSession;

    /**
     * Takes every data field in declaration order. daoSession is not among them and stays null
     * until __setDaoSession is called.
     */
    public FamilyEntity(long family_id, String family_name, String family_avatar, String family_background, long owner_id, String owner_name, String owner_phone, long router_id, long created_at, long updated_at, List<Long> router_list, int has_new_router, String province_name, String city_name, String county_name, int room_num, int member_num) {
        this.family_id = family_id;
        this.family_name = family_name;
        this.family_avatar = family_avatar;
        this.family_background = family_background;
        this.owner_id = owner_id;
        this.owner_name = owner_name;
        this.owner_phone = owner_phone;
        this.router_id = router_id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.router_list = router_list;
        this.has_new_router = has_new_router;
        this.province_name = province_name;
        this.city_name = city_name;
        this.county_name = county_name;
        this.room_num = room_num;
        this.member_num = member_num;
    }

    /**
     * All strings and router_list start as null, and numbers as 0.
     */
    public FamilyEntity() {
    }

    public long getFamily_id() {
        return this.family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getFamily_name() {
        return this.family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public String getFamily_avatar() {
        return this.family_avatar;
    }

    public void setFamily_avatar(String family_avatar) {
        this.family_avatar = family_avatar;
    }

    public String getFamily_background() {
        return this.family_background;
    }

    public void setFamily_background(String family_background) {
        this.family_background = family_background;
    }

    public long getOwner_id() {
        return this.owner_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_name() {
        return this.owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_phone() {
        return this.owner_phone;
    }

    public void setOwner_phone(String owner_phone) {
        this.owner_phone = owner_phone;
    }

    public long getRouter_id() {
        return this.router_id;
    }

    public void setRouter_id(long router_id) {
        this.router_id = router_id;
    }

    public long getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return this.updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to it show in the entity.
     */
    public List<Long> getRouter_list() {
        return this.router_list;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setRouter_list(List<Long> router_list) {
        this.router_list = router_list;
    }

    public int getHas_new_router() {
        return this.has_new_router;
    }

    public void setHas_new_router(int has_new_router) {
        this.has_new_router = has_new_router;
    }

    public String getProvince_name() {
        return this.province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return this.city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCounty_name() {
        return this.county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public int getRoom_num() {
        return this.room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public int getMember_num() {
        return this.member_num;
    }

    public void setMember_num(int member_num) {
        this.member_num = member_num;
    }

    /**
     * Stores the Long list in one text column as JSON. A null column reads back as null.
     */
    public static class LongConverter implements PropertyConverter<List<Long>, String> {
        @Override
        public List<Long> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
            // List<Long>; for example "[3,17]" becomes [3, 17] as Long values. Malformed JSON
            // makes Gson throw. A new Gson is created on each call.
            return new Gson().fromJson(databaseValue, new TypeToken<List<Long>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<Long> entityProperty) {
            // A null list stays null, while an empty list becomes "[]", so null and empty remain
            // distinct after a round trip.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Replaces any earlier session; passing null clears it.
        this.daoSession = daoSession;
    }
}
