/*
 * Holds the attributes of one device as plain fields with getters and setters, with no logic: it
 * does no validation, derives no values and enforces no link between fields. An object starts
 * either from the no-argument constructor, which leaves every String null and every number 0, or
 * from the full constructor, which takes all 31 fields positionally in declaration order. Several
 * fields share names with DeviceConfigEntity columns (device_uuid, family_id, is_common,
 * is_visible), but nothing here keeps the two classes in step.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * 模块描述————设备实体
 */
public class DeviceEntity {

    /**
     * The DEVICE_CONFIG_ENTITY table allows one row per device_uuid and family_id pair, but this
     * class accepts any values, including null or duplicates.
     */
    private String device_uuid;                   //小循环里面的唯一id，智能设备基本上都是这个设备id
    private long device_id;                   //整个系统里的唯一id
    private long family_id;                   //设备当前所属家庭
    private long user_id;               //设备拥有者ID
    private long room_id;                 //设备所在房间id
    private int device_category_id;       //设备大类型--一级类目
    private int device_access_type;       //设备接入类型
    private String device_name;              //用户给这个设备起的名字
    private String default_device_name;              //国际化之前的名字-不用翻译
    /**
     * attribute and third_attribute are kept as raw Strings; the class never parses or checks
     * their content.
     */
    private String attribute;
    private int category_sub;
    /**
     * is_common, is_visible and is_virtual are int rather than boolean, and no range is enforced,
     * so callers decide which values count as set.
     */
    private int is_common;                     //常用还是不常用
    private int is_visible;                    //是否显示
    private int is_virtual;                 //是否虚拟设备
    private int virtual_device_type;         //虚拟设备类型
    /**
     * The four timestamps created_at, create_at, updated_at and update_at are independent: each is
     * read and written only through its own accessor pair, and setting one never changes another.
     * The explicit 0 initializers equal Java's default for long.
     */
    private long created_at = 0;                     //设备在平台第一次出现的时间。
    private long create_at = 0;
    private long updated_at = 0;
    private long update_at = 0;
    private int business_id;                //业态ID
    private String third_attribute;              //用来存储供应商后台返回的，第三方设备自由拓展字段
    private String parent_uuid;                //父uuid
    private String device_sn;
    private long folderId;
    /**
     * is_temperature, is_pm25 and is_humidity are long, unlike the int flags above, so their
     * constructor arguments and setters take long values.
     */
    private long is_temperature;          //是否存在温度检测控制字段
    private long is_pm25;              //是否存在PM2.5 值检测控制字段
    private long is_humidity;           //是否存在湿度检测值检测控制字段
    private long group_tag_id;         // 用户打标ID
    private long audio_user_id;
    private String card_size;
    private String product_id;

    /**
     * Leaves every field at its default; for example, getDevice_name() returns null and
     * getFamily_id() returns 0 until a setter runs.
     */
    public DeviceEntity() {
    }

    /**
     * Arguments are assigned one to one in field declaration order. Many neighbouring parameters
     * share a type, such as device_id, family_id, user_id and room_id, which are all long, so
     * swapping two of them still compiles and silently stores values in the wrong fields. Adding a
     * field means inserting its parameter at the matching position and updating every call site.
     */
    public DeviceEntity(String device_uuid, long device_id, long family_id, long user_id, long room_id, int device_category_id, int device_access_type, String device_name, String default_device_name, String attribute, int category_sub, int is_common, int is_visible, int is_virtual, int virtual_device_type, long created_at, long create_at, long updated_at, long update_at, int business_id, String third_attribute, String parent_uuid, String device_sn, long folderId, long is_temperature, long is_pm25, long is_humidity, long group_tag_id, long audio_user_id, String card_size, String product_id) {
        this.device_uuid = device_uuid;
        this.device_id = device_id;
        this.family_id = family_id;
        this.user_id = user_id;
        this.room_id = room_id;
        this.device_category_id = device_category_id;
        this.device_access_type = device_access_type;
        this.device_name = device_name;
        this.default_device_name = default_device_name;
        this.attribute = attribute;
        this.category_sub = category_sub;
        this.is_common = is_common;
        this.is_visible = is_visible;
        this.is_virtual = is_virtual;
        this.virtual_device_type = virtual_device_type;
        this.created_at = created_at;
        this.create_at = create_at;
        this.updated_at = updated_at;
        this.update_at = update_at;
        this.business_id = business_id;
        this.third_attribute = third_attribute;
        this.parent_uuid = parent_uuid;
        this.device_sn = device_sn;
        this.folderId = folderId;
        this.is_temperature = is_temperature;
        this.is_pm25 = is_pm25;
        this.is_humidity = is_humidity;
        this.group_tag_id = group_tag_id;
        this.audio_user_id = audio_user_id;
        this.card_size = card_size;
        this.product_id = product_id;
    }

    /**
     * Getters return the field directly, so a String getter returns the same reference that was
     * last set.
     */
    public String getDevice_uuid() {
        return device_uuid;
    }

    /**
     * Setters store the argument as given; a null String is accepted and later returned unchanged
     * by the getter.
     */
    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDefault_device_name() {
        return default_device_name;
    }

    public void setDefault_device_name(String default_device_name) {
        this.default_device_name = default_device_name;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getCategory_sub() {
        return category_sub;
    }

    public void setCategory_sub(int category_sub) {
        this.category_sub = category_sub;
    }

    public int getIs_common() {
        return is_common;
    }

    public void setIs_common(int is_common) {
        this.is_common = is_common;
    }

    public int getIs_visible() {
        return is_visible;
    }

    public void setIs_visible(int is_visible) {
        this.is_visible = is_visible;
    }

    public int getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public int getVirtual_device_type() {
        return virtual_device_type;
    }

    public void setVirtual_device_type(int virtual_device_type) {
        this.virtual_device_type = virtual_device_type;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public String getThird_attribute() {
        return third_attribute;
    }

    public void setThird_attribute(String third_attribute) {
        this.third_attribute = third_attribute;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    /**
     * folderId is the only camel-case field, so its accessors are named getFolderId and
     * setFolderId rather than following the underscore pattern.
     */
    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getIs_temperature() {
        return is_temperature;
    }

    public void setIs_temperature(long is_temperature) {
        this.is_temperature = is_temperature;
    }

    public long getIs_pm25() {
        return is_pm25;
    }

    public void setIs_pm25(long is_pm25) {
        this.is_pm25 = is_pm25;
    }

    public long getIs_humidity() {
        return is_humidity;
    }

    public void setIs_humidity(long is_humidity) {
        this.is_humidity = is_humidity;
    }

    public long getGroup_tag_id() {
        return group_tag_id;
    }

    public void setGroup_tag_id(long group_tag_id) {
        this.group_tag_id = group_tag_id;
    }

    public long getAudio_user_id() {
        return audio_user_id;
    }

    public void setAudio_user_id(long audio_user_id) {
        this.audio_user_id = audio_user_id;
    }

    public String getCard_size() {
        return card_size;
    }

    public void setCard_size(String card_size) {
        this.card_size = card_size;
    }

    public String getProduct_id() {
        return product_id;
    }

    /**
     * product_id is stored as a String, so a numeric-looking id keeps any leading zeros exactly as
     * passed.
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
