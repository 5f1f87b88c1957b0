package cn.alrebex.it.hddatabase.greendao.cache;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CacheCategoryEntity {
    @Id(autoincrement = true)
    private Long main_id;
    private long family_id;
    private int id;
    private String name;
    private String name_e;
    /**
     * 是否硬连接开关分类（0=不是 1=是）
     */
    private int is_relate_switch;
    /**
     * 是否高频（0=不是 ；1=是）
     */
    private int is_high_frequency;
    private int order;
    /**
     * 创建时间（时间戳，单位 ms)
     */
    private long created_at;
    /**
     * 更新时间（时间戳，单位 ms)
     */
    private long updated_at;
    /**
     * 是否是依赖于路由器的设备（0 表示 否，1 表示是；例如 WIFI 设备依赖于家居中枢所在的路由器 的 WIFI）
     */
    private int is_depend_router;
    private String des;
    /**
     * 是否显示在 app 的设备选择列表中（0 表示 隐藏，1 表示显示）
     */
    private int show_in_select_list = 1;
    /**
     * 是否统计在线数量（0 表示 不统计，1 表示 统计）
     */
    private int online_num = 1;
    private String offline_hint;
    /**
     * 高亮
     */
    private String high_light;
    /**
     * 正常
     */
    private String normal;
    /**
     * 半闭
     */
    private String normal_s;
    /**
     * 关闭
     */
    private String disabled;

    @Generated(hash = 839889602)
    public CacheCategoryEntity(Long main_id, long family_id, int id, String name, String name_e,
            int is_relate_switch, int is_high_frequency, int order, long created_at,
            long updated_at, int is_depend_router, String des, int show_in_select_list,
            int online_num, String offline_hint, String high_light, String normal,
            String normal_s, String disabled) {
        this.main_id = main_id;
        this.family_id = family_id;
        this.id = id;
        this.name = name;
        this.name_e = name_e;
        this.is_relate_switch = is_relate_switch;
        this.is_high_frequency = is_high_frequency;
        this.order = order;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.is_depend_router = is_depend_router;
        this.des = des;
        this.show_in_select_list = show_in_select_list;
        this.online_num = online_num;
        this.offline_hint = offline_hint;
        this.high_light = high_light;
        this.normal = normal;
        this.normal_s = normal_s;
        this.disabled = disabled;
    }

    @Generated(hash = 1404589100)
    public CacheCategoryEntity() {
    }

    public String getOffline_hint() {
        return offline_hint;
    }

    public void setOffline_hint(String offline_hint) {
        this.offline_hint = offline_hint;
    }

    public Long getMain_id() {
        return this.main_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_e() {
        return name_e;
    }

    public void setName_e(String name_e) {
        this.name_e = name_e;
    }

    public int getIs_relate_switch() {
        return is_relate_switch;
    }

    public void setIs_relate_switch(int is_relate_switch) {
        this.is_relate_switch = is_relate_switch;
    }

    public int getIs_high_frequency() {
        return is_high_frequency;
    }

    public void setIs_high_frequency(int is_high_frequency) {
        this.is_high_frequency = is_high_frequency;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getShow_in_select_list() {
        return show_in_select_list;
    }

    public void setShow_in_select_list(int show_in_select_list) {
        this.show_in_select_list = show_in_select_list;
    }

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public String getHigh_light() {
        return high_light;
    }

    public void setHigh_light(String high_light) {
        this.high_light = high_light;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getNormal_s() {
        return normal_s;
    }

    public void setNormal_s(String normal_s) {
        this.normal_s = normal_s;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public void setMain_id(Long main_id) {
        this.main_id = main_id;
    }

    public int getIs_depend_router() {
        return is_depend_router;
    }

    public void setIs_depend_router(int is_depend_router) {
        this.is_depend_router = is_depend_router;
    }
}
