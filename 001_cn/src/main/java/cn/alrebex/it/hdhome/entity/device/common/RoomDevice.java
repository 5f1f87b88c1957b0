/*
 * Holds one smart-home device record, with its room, family and attribute data, and carries it
 * between Android components through Parcelable. Most getters return fields directly, and several
 * string getters turn null into an empty string. The timestamp getters prefer create_at and
 * update_at when they are positive. Attribute data lives as a JSON string in attrJsonStr.
 * getAttribute and decodeAttributeAlways decode it into a BaseAttrBean kept in baseAttrBean, and
 * setAttribute writes the string back. Identity for equals and hashCode is the device uuid alone,
 * and natural ordering follows folderOrder.
 */
package cn.alrebex.it.hdhome.entity.device.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseThirdAttrBean;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.common.StringUtils;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;

/**
 * Comparable lets collections of devices sort by folder order, and that ordering is separate from
 * equality: two devices with the same folderOrder compare as 0 but stay unequal when their uuids
 * differ.
 */
public class RoomDevice implements Parcelable, Comparable<RoomDevice> {
    private static final String TAG = "RoomDevice";
    /**
     * Android finds this field by name to rebuild instances. Each side delegates to the protected
     * Parcel constructor, which must read fields in exactly the order writeToParcel writes them.
     */
    public  static final Parcelable.Creator<RoomDevice> CREATOR = new Parcelable.Creator<RoomDevice>(){
        @Override
        public RoomDevice createFromParcel(Parcel source) {
            return new RoomDevice(source);
        }

        @Override
        public RoomDevice[] newArray(int size) {
            return new RoomDevice[size];
        }
    };

    private int device_access_type;             //设备 接入类型
    private long id;                             //设备 表id
    private String device_uuid;                  //设备 的id
    private long room_id;                        //房间
    private String device_name;                  //设备昵称(用户自定义的名称)
    private String room_name;                    //房间名
    private long device_id;                      //设备型号
    private long family_id;                      //家
    private long user_id;                        //用户
    private int device_category_id;              //设备类型
    private String default_device_name;          //出厂默认的的名称（用户无法更改，用作展示）
    private String attrJsonStr;                  //属性，为一json字符串，约定最外层json key是小写，表明是低智设备
    private int category_sub;                   //设备实体子类型
    /**
     * Two creation times are kept side by side. getCreated_at returns create_at when it is above 0
     * and falls back to created_at otherwise.
     */
    private long created_at = 0;                 //设备 创建时间（与服务器时间保持一致）
    private long create_at = 0;                  //网关获取到所有设备列表
    /**
     * Same pairing as the creation times: getUpdated_at prefers update_at when it is positive,
     * else updated_at.
     */
    private long updated_at = 0;                 //设备 属性，控制改变的时间
    private long update_at = 0;                  //设备名，房间等发生改变的时间
    private int defenceStatus;                   //设备防护状态
    private int is_common;                       //是否是共享设备，1：共享设备 0：非共享设备
    private int is_visible;                      //是否可见
    private int is_virtual;                      //是否虚设备
    private int virtual_device_type;              //如果是虚设备，该值标识虚设备的类型。 他可以是多对多，也可以是组合设备
    private int business_id;                     //添加设备的来源标识
    private String attrThirdJsonStr;
    private String device_sn;                    //设备sn
    private long group_tag_id;                   //分组id
    private long audio_user_id;
    private String card_size;

    //文件夹实体
    private long folderId;//所属的文件夹id
    private int folderOrderType;//文件夹排序类型
    /**
     * Sole key for compareTo, so an ascending sort puts smaller values first.
     */
    private int folderOrder;//文件夹排序的sort

    private String parent_uuid;                  //虚设备是否为子设备，不为空说虚设备是子设备，为空说明是组合设备或非虚设备

    private String product_id;//设备的制造商名称+设备的品牌名称+设备的型号名称组合而成，用于适配使用，注意：不是uuid也不是mac


    /**
     * Cache of the last bean decoded from attrJsonStr, filled by getAttribute and
     * decodeAttributeAlways or set directly. It is not parcelled, so a device rebuilt from a
     * Parcel starts with null here and decodes again on first use.
     */
    private BaseAttrBean baseAttrBean;

    /**
     * 是否跳过在线数据的处理
     */
    private boolean skipOnline;

    /**
     * 新增设备  从添加进来开始算起（进入首页、刷新数据后，新增设备将不再被标记）
     */
    private boolean isNew;

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDevice_uuid() {
        // Null becomes an empty string, so callers can compare or concatenate without a null
        // check; equals, by contrast, reads the raw field.
        return  device_uuid == null ? "" : device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public String getDevice_name() {
        return device_name == null ? "" : device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getRoom_name() {
        // 房间名为空时按房间id查找
        if (TextUtils.isEmpty(room_name)) {
            // The found name is stored back into room_name, so later calls and writeToParcel see
            // it without another lookup.
            room_name = RoomModel.getInstance().getRoomNameById(room_id);
        }
        // A null result from the lookup gives an empty string here and leaves room_name null, so
        // the next call tries the lookup again.
        return room_name == null ? "" : room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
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

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public String getDefault_device_name() {
        return default_device_name == null ? "" : default_device_name;
    }

    public void setDefault_device_name(String default_device_name) {
        this.default_device_name = default_device_name;
    }

    public void setAttrJson(String attrJson) {
        this.attrJsonStr = attrJson;
    }

    public String getAttrJson() {
        return attrJsonStr == null ? "" : attrJsonStr;
    }

    public boolean isShowCategorySub() {
        // True for any non-zero sub-type, negative values included.
        return getCategory_sub() != 0;
    }
    public int getCategory_sub() {
        return category_sub;
    }

    public void setCategory_sub(int category_sub) {
        this.category_sub = category_sub;
    }

    public int getDefenceStatus() {
        return defenceStatus;
    }

    public void setDefenceStatus(int defenceStatus) {
        this.defenceStatus = defenceStatus;
    }

    public String getParent_uuid() {
        return parent_uuid == null ? "" : parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public String getThirdAttrJson() {
        return attrThirdJsonStr == null ? "" : attrThirdJsonStr;
    }

    public void setThirdAttrJson(String third_attribute) {
        this.attrThirdJsonStr = third_attribute;
    }

    public long getCreated_at() {
        // Logs both creation fields on every call before choosing one.
        BHLog.i(TAG, "created_at: " + created_at + ", create_at: " + create_at);
        // Example: create_at 0 and created_at 500 return 500, while create_at 800 returns 800
        // whatever created_at holds. Zero and negative values both count as unset.
        return create_at > 0 ? create_at : created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getCreate_at() {
        // Unlike getCreated_at, this returns create_at as stored with no fallback, even when it is
        // 0.
        BHLog.i(TAG, "create_at: " + create_at + ", created_at: " + created_at);
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdated_at() {
        // Same rule as getCreated_at: update_at wins only when above 0, so update_at 0 and
        // updated_at 42 give 42.
        return update_at > 0 ? update_at : updated_at;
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

    /**
     * @deprecated
     * @see #decodeAttributeAlways(Class)
     */
    @Deprecated
    public <T extends BaseAttrBean> T getAttribute(Class<T> tClass) {
        T t;
        // An empty or null JSON string gives null and leaves the cached bean untouched.
        if (StringUtils.isEmpty(attrJsonStr)) {
            t = null;
        } else {
            // The cached bean is reused only when its runtime class is exactly tClass, or when the
            // base type itself is asked for; in that second case whatever subclass is cached comes
            // back. A cached subclass of tClass still causes a fresh parse.
            if (baseAttrBean != null
                    && (baseAttrBean.getClass() == tClass || tClass == BaseAttrBean.class)) {
                t = (T) baseAttrBean;
            } else {
                try {
                    // A fresh parse replaces the cache, so a later call with the same class
                    // returns this same instance rather than a new one.
                    baseAttrBean = (BaseAttrBean) GsonUtil.jsonToObject(attrJsonStr, tClass);
                    t = (T) baseAttrBean;
                } catch (Exception e) {
                    // On a parse error the exception text is logged and null is returned. The
                    // cache keeps its previous bean, since the assignment above never ran.
                    BHLog.e(TAG, e.toString());
                    t = null;
                }
            }
        }
        return t;
    }

    /**
     * 设备操作：含解析
     */
    public <T extends BaseAttrBean> T decodeAttributeAlways(Class<T> tClass) {
        // Always parses attrJsonStr and replaces the cached bean with the result.
        T t;
        // Empty JSON gives null without clearing the cached bean, while a successful parse always
        // overwrites it.
        if (StringUtils.isEmpty(attrJsonStr)) {
            t = null;
        } else {
            try {
                baseAttrBean = (BaseAttrBean) GsonUtil.jsonToObject(attrJsonStr, tClass);
                t = (T) baseAttrBean;
            } catch (Exception e) {
                // Failures are logged and give null, and the cache is left as it was.
                BHLog.e(TAG, e.toString());
                t = null;
            }
        }
        return t;
    }

    /**
     * Serializes attr with a new Gson instance into attrJsonStr, replacing the previous JSON; a
     * null attr is ignored and the old string stays. Only the string changes and the cached
     * baseAttrBean is left as is. getAttribute can therefore keep returning the earlier bean for a
     * matching class, while decodeAttributeAlways reads the new string.
     */
    public void setAttribute(BaseAttrBean attr) {
        if (attr != null) {
            try {
                Gson gson = new Gson();
                attrJsonStr = gson.toJson(attr);
            } catch (Exception e) {
                // If serialization throws, the error is logged and attrJsonStr keeps its previous
                // value.
                BHLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * Parses attrThirdJsonStr on every call with no caching, so each call returns a new object.
     * Empty input or a parse error both give null, the latter after logging.
     */
    public <T extends BaseThirdAttrBean> T getThird_attribute(Class<T> tClass) {
        if (StringUtils.isEmpty(attrThirdJsonStr)) {
            return null;
        } else {
            try {
                Gson gson = new Gson();
                T t = gson.fromJson(attrThirdJsonStr, tClass);
                return t;
            } catch (Exception e) {
                BHLog.e(TAG, e.toString());
            }
            return null;
        }
    }

    /**
     * Works like setAttribute but for the third-party JSON; null input leaves attrThirdJsonStr
     * unchanged.
     */
    public void setThird_attribute(BaseThirdAttrBean attr) {
        if (attr != null) {
            try {
                Gson gson = new Gson();
                attrThirdJsonStr = gson.toJson(attr);
            } catch (Exception e) {
                BHLog.e(TAG, e.toString());
            }
        }
    }

    public boolean isVisible() {
        // Only the exact value 1 counts as visible; 0, 2 or any other value reads as hidden.
        return getIs_visible() == 1;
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

    public boolean isNormal() {
        // A device counts as non-virtual only when is_virtual is exactly 0.
        return is_virtual == 0;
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

    public int getIs_common() {
        return is_common;
    }

    public void setIs_common(int is_common) {
        this.is_common = is_common;
    }

    public String getDevice_sn() {
        // Returns the raw field, so unlike getDevice_uuid this can be null; the same holds for
        // getCard_size and getProduct_id.
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public long getAudio_user_id() {
        return audio_user_id;
    }

    public void setAudio_user_id(long audio_user_id) {
        this.audio_user_id = audio_user_id;
    }

    public long getGroup_tag_id() {
        return group_tag_id;
    }

    public void setGroup_tag_id(long group_tag_id) {
        this.group_tag_id = group_tag_id;
    }

    @Override
    public boolean equals(Object obj) {
        // Only uuids decide equality. A device whose own uuid is null or empty equals nothing, not
        // even itself. The other side's uuid is read through its null-safe getter, so a null there
        // simply fails the match.
        if (obj instanceof RoomDevice) {
            RoomDevice device = (RoomDevice) obj;
            return !TextUtils.isEmpty(device_uuid) && device_uuid.equals(device.getDevice_uuid());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal devices share a non-empty uuid and so the same hash, and a null
        // uuid hashes to 0.
        return device_uuid == null ? 0 : device_uuid.hashCode();
    }

    @Override
    public String toString() {
        // Reads room_name directly rather than through getRoom_name, so printing never starts the
        // room lookup and may show null.
        return "RoomDevice{" +
                "device_access_type=" + device_access_type +
                ", id=" + id +
                ", device_uuid='" + device_uuid + '\'' +
                ", room_id=" + room_id +
                ", device_name='" + device_name + '\'' +
                ", room_name='" + room_name + '\'' +
                ", device_id=" + device_id +
                ", family_id=" + family_id +
                ", user_id=" + user_id +
                ", device_category_id=" + device_category_id +
                ", default_device_name='" + default_device_name + '\'' +
                ", attrJsonStr='" + attrJsonStr + '\'' +
                ", category_sub='" + category_sub + '\'' +
                ", created_at=" + created_at +
                ", create_at=" + create_at +
                ", updated_at=" + updated_at +
                ", update_at=" + update_at +
                ", defenceStatus=" + defenceStatus +
                ", is_common=" + is_common +
                ", is_visible=" + is_visible +
                ", is_virtual=" + is_virtual +
                ", parent_uuid=" + parent_uuid +
                ", virtual_device_type=" + virtual_device_type +
                ", business_id=" + business_id +
                ", attrThirdJsonStr='" + attrThirdJsonStr + '\'' +
                ", device_sn='" + device_sn + '\'' +
                ", folderId=" + folderId +
                ", group_tag_id=" + group_tag_id +
                ", card_size='" + card_size + '\'' +
                ", product_id='" + product_id + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. Any field added, removed or moved must change
        // the Parcel constructor in the same way, or every later value is read into the wrong
        // field. baseAttrBean and isNew are not written.
        dest.writeInt(this.device_access_type);
        dest.writeLong(this.id);
        dest.writeString(this.device_uuid);
        dest.writeLong(this.room_id);
        dest.writeString(this.device_name);
        dest.writeString(this.room_name);
        dest.writeLong(this.device_id);
        dest.writeLong(this.family_id);
        dest.writeLong(this.user_id);
        dest.writeInt(this.device_category_id);
        dest.writeString(this.default_device_name);
        dest.writeString(this.attrJsonStr);
        dest.writeInt(this.category_sub);
        dest.writeLong(this.created_at);
        dest.writeLong(this.create_at);
        dest.writeLong(this.updated_at);
        dest.writeLong(this.update_at);
        dest.writeInt(this.defenceStatus);
        dest.writeInt(this.is_common);
        dest.writeInt(this.is_visible);
        dest.writeInt(this.is_virtual);
        dest.writeInt(this.virtual_device_type);
        dest.writeInt(this.business_id);
        dest.writeString(this.attrThirdJsonStr);
        dest.writeLong(this.folderId);
        dest.writeInt(this.folderOrderType);
        dest.writeInt(this.folderOrder);
        dest.writeString(this.parent_uuid);
        dest.writeString(this.device_sn);
        dest.writeLong(this.group_tag_id);
        dest.writeLong(this.audio_user_id);
        dest.writeString(this.card_size);
        dest.writeString(this.product_id);
        // The boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte((byte)(skipOnline ? 1 : 0));
    }

    /**
     * Reads fields in the same order writeToParcel wrote them, while isNew and baseAttrBean keep
     * their defaults of false and null.
     */
    protected RoomDevice(Parcel in) {
        this.device_access_type = in.readInt();
        this.id = in.readLong();
        this.device_uuid = in.readString();
        this.room_id = in.readLong();
        this.device_name = in.readString();
        this.room_name = in.readString();
        this.device_id = in.readLong();
        this.family_id = in.readLong();
        this.user_id = in.readLong();
        this.device_category_id = in.readInt();
        this.default_device_name = in.readString();
        this.attrJsonStr = in.readString();
        this.category_sub = in.readInt();
        this.created_at = in.readLong();
        this.create_at = in.readLong();
        this.updated_at = in.readLong();
        this.update_at = in.readLong();
        this.defenceStatus = in.readInt();
        this.is_common = in.readInt();
        this.is_visible = in.readInt();
        this.is_virtual = in.readInt();
        this.virtual_device_type = in.readInt();
        this.business_id = in.readInt();
        this.attrThirdJsonStr = in.readString();
        this.folderId = in.readLong();
        this.folderOrderType = in.readInt();
        this.folderOrder = in.readInt();
        this.parent_uuid = in.readString();
        this.device_sn = in.readString();
        this.group_tag_id = in.readLong();
        this.audio_user_id = in.readLong();
        this.card_size = in.readString();
        this.product_id = in.readString();
        // Any non-zero byte reads back as true.
        this.skipOnline = in.readByte() != 0;
    }

    public RoomDevice() {
    }

    /**
     * Since equals and hashCode look only at the uuid, an instance built from just a uuid can
     * serve as a lookup key, for example in a list's contains or indexOf.
     */
    public RoomDevice(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getFolderId() {
        return folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public int getFolderOrderType() {
        return folderOrderType;
    }

    public void setFolderOrderType(int folderOrderType) {
        this.folderOrderType = folderOrderType;
    }

    public int getFolderOrder() {
        return folderOrder;
    }

    public void setFolderOrder(int folderOrder) {
        this.folderOrder = folderOrder;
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

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public boolean isSkipOnline() {
        return skipOnline;
    }

    public void setSkipOnline(boolean skipOnline) {
        this.skipOnline = skipOnline;
    }

    public BaseAttrBean getBaseAttrBean() {
        return baseAttrBean;
    }

    public void setBaseAttrBean(BaseAttrBean baseAttrBean) {
        this.baseAttrBean = baseAttrBean;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    @Override
    public int compareTo(@NonNull RoomDevice o) {
        // Sorts ascending by folderOrder: 3 against 5 gives -2, so the device with order 3 comes
        // first, and equal orders give 0.
        return this.folderOrder - o.getFolderOrder();
    }

}
