/*
 * Plain holder for one family's details, with a getter and setter for each field and no other
 * logic. Setters store whatever they are given: no value is checked, trimmed or defaulted, so ids
 * of 0 and null strings pass through unchanged. Per the class note, each bean matches one database
 * FamilyEntity, so adding or renaming a field here needs the same change there.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.family;

import java.util.List;

/**
 * 家庭信息，与数据库的FamilyEntity一一对应
 */
public class FamilyBean {

    private long family_id;
    private String family_name;
    private String family_avatar;
    private String family_background;
    private long owner_id;
    private String owner_name;
    private String owner_phone;
    /**
     * router_id is a single id held next to router_list. The bean does nothing to keep the two
     * consistent, so one can change without the other.
     */
    private long router_id;
    /**
     * created_at and updated_at are plain longs that this bean never sets on its own or compares,
     * and the code here fixes no time unit for them.
     */
    private long created_at;
    private long updated_at;
    /**
     * router_list may be null until it is set. The getter returns the stored list itself rather
     * than a copy, so a caller who adds to it changes this bean's state.
     */
    private List<Long> router_list;
    /**
     * has_new_router is kept as an int rather than a boolean. The bean gives no meaning to its
     * values and performs no test on them.
     */
    private int has_new_router;
    private String province_name;
    private String city_name;
    private String county_name;
    /**
     * room_num and member_num are stored counts, not derived from any list, so nothing here stops
     * them from disagreeing with room or member lists held elsewhere.
     */
    private int room_num;
    private int member_num;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public String getFamily_avatar() {
        return family_avatar;
    }

    public void setFamily_avatar(String family_avatar) {
        this.family_avatar = family_avatar;
    }

    public String getFamily_background() {
        return family_background;
    }

    public void setFamily_background(String family_background) {
        this.family_background = family_background;
    }

    public long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_phone() {
        return owner_phone;
    }

    public void setOwner_phone(String owner_phone) {
        this.owner_phone = owner_phone;
    }

    public long getRouter_id() {
        return router_id;
    }

    public void setRouter_id(long router_id) {
        this.router_id = router_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public List<Long> getRouter_list() {
        return router_list;
    }

    public void setRouter_list(List<Long> router_list) {
        this.router_list = router_list;
    }

    public int getHas_new_router() {
        return has_new_router;
    }

    public void setHas_new_router(int has_new_router) {
        this.has_new_router = has_new_router;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public void setCounty_name(String county_name) {
        this.county_name = county_name;
    }

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public int getMember_num() {
        return member_num;
    }

    public void setMember_num(int member_num) {
        this.member_num = member_num;
    }
}
