/*
 * Holds one smart device's record as a mutable bean: identity, home and room placement, network
 * details, credentials, the user's role and sharing relation, and a map of state attributes. The
 * toDeviceModel overloads fill an instance from add or scan request beans, and toAddModel maps it
 * back into a DeviceAddNew request. Most boxed fields read back through getters that turn null
 * into 0 or false, and equality and hashing follow deviceId alone. Derived checks such as online
 * state, sharing, admin role, mesh or gateway status and capability bits combine these fields.
 */
package com.dradafen.smart.manager.model;

import android.text.TextUtils;
import android.util.Log;

import com.dradafen.smart.bean.request.DeviceAdd;
import com.dradafen.smart.bean.request.DeviceAddNew;
import com.dradafen.smart.bean.request.DeviceScanInfo;
import com.dradafen.smart.manager.cmd.type.WirelessType;

import java.util.LinkedHashMap;
import java.util.Objects;

import app.common.util.bean.copy.BeanCopier;
import oOoOoOoOoOoOoO0o.oOoOoOo0oOo0o0oO.oOoOoOoOoOoOoO0o.oOoOoOo0oOo0o0oO.oOoOoOoOoOoOoO0o.oOoOoOoOoOoOoO0o.DeviceCodeParser;
import app.log.GsonHelper;
import app.log.Logger2;

public class DeviceModel {
    public static final String TAG = "DeviceModel";

    /**
     * Values compared against userRole; getUserRole falls back to ROLE_ADMIN when the field is
     * null, so isAdmin is true for a model whose role was never set.
     */
    public static final int ROLE_ADMIN = 1;
    public static final int ROLE_SHARED = 2;

    /**
     * Values of relationType; isDeviceShared and isSharedDevice both test against
     * RELATION_TYPE_SHARED (2).
     */
    public static final int RELATION_TYPE_ADD = 1;//1：被添加
    public static final int RELATION_TYPE_SHARED = 2;//2：被分享
    public static final int RELATION_TYPE_HOME_SHARED = 3;
    /**
     * Row id kept apart from deviceId; equals and hashCode ignore it.
     */
    public int id;
    public Integer userId;//用户id
    public Integer roomId;//房间id
    public Integer homeId;//家id
    /**
     * The only field equals and hashCode read; toDeviceModel(DeviceScanInfo) parses it from a
     * string.
     */
    public Integer deviceId;//设备id

    public Long createTime;//创建时间
    public String roomName;

    public String deviceMac;//mac
    public String deviceName;// 设备名称
    public String deviceIcon;
    public String deviceIp;//设备ip

    /**
     * Both toDeviceModel overloads fill this from their int productId argument, so it holds a
     * numeric code while productId below holds the string pid.
     */
    public Integer classification; //设备类型
    /**
     * Parsed by DeviceCodeParser in getWirelessType to pick the wireless type.
     */
    public String productId;//模块产品pid
    public Integer locaDid;
    public String deviceVersion;//设备版本
    public String deviceWifiSSID;//wifiSSID
    public Integer deviceStatus;//是否在线

    public Integer userRole;//用户身份

    /**
     * Zero or null means no main device: isGatewayDevice is then false and isMeshDevice can be
     * true.
     */
    public Integer mainDeviceId;//主从属性

    /**
     * toAddModel sends this field, not deviceToken, as the request's token.
     */
    public String deviceTokenList;//设备token
    public String deviceToken;//设备token
    public String devicePwd;//设备pwd

    public Boolean isLocalDevice;//是否是局域网设备
    public Boolean isIllegalDevice;

    public String deviceKey;

    public Integer daily;

    /**
     * Unlike deviceStatus this is a primitive, so it starts at 0; isOnline treats a 1 in either
     * field as online.
     */
    public int localStatus;//设备在线离线 局域网查询结果
    public int regionCode;
    public int shareInfoId;
    public int nudStatus;
    /**
     * Starts as an empty map, so toDeviceStateBean and getDeviceAttrs do not see null unless
     * setDeviceAttrs stores null.
     */
    public LinkedHashMap<String, String> deviceAttrs = new LinkedHashMap<>();
    public int relationType;
    public String aligenieProductId;
    public int sortNum;
    public int orderNum;
    public boolean needReconnectTcp;

    /**
     * Capability bit flags: bit 2 (0x4) is heartbeat support and bit 3 (0x8) grouping, read by
     * supportHeart and supportGroup.
     */
    public int attribute;

    public DeviceModel() {
    }


    /**
     * Builds a fresh request bean from this model. locaDid, deviceKey and classification are
     * copied only when non-null, so the bean keeps its own value for any unset one; the other
     * fields pass through even when null, and homeId goes to sethId.
     */
    public DeviceAddNew toAddModel() {
        DeviceAddNew bean = new DeviceAddNew();
        bean.setDid(deviceId);
        bean.setPid(productId);
        bean.setDeviceName(deviceName);
        bean.setDeviceAddress(deviceMac);
        bean.setDeviceVersion(deviceVersion);
        bean.setDeviceToken(deviceTokenList);
        bean.setDevicePasswd(devicePwd);
        bean.sethId(homeId);
        bean.setRoomId(roomId);
        bean.setDeviceWifiSSID(deviceWifiSSID);
        bean.setMainDeviceId(mainDeviceId);
        if (locaDid != null) {
            bean.setLocaDid(locaDid);
        }
        if (deviceKey != null) {
            bean.setDeviceKey(deviceKey);
        }
        if (classification != null) {
            bean.setClassification(classification);
        }
        bean.setDevicePasswd(devicePwd);
        return bean;
    }

    /**
     * Overwrites this instance's fields from an add-request item and returns this, not a copy;
     * fields not named here keep their earlier values. The int productId argument lands in
     * classification while the string pid comes from deviceInfo.
     */
    public DeviceModel toDeviceModel(DeviceAdd.AddDeviceDTOListBean deviceInfo, int productId, int roomId, int deviceId) {
        this.roomId = roomId;
        this.deviceId = deviceId;
        this.classification = productId;
        this.deviceMac = deviceInfo.getDeviceAddress();
        this.deviceName = deviceInfo.getName();
        this.productId = deviceInfo.getPid();
        this.locaDid = deviceInfo.getLocaDid();
        this.mainDeviceId = deviceInfo.getMainDeviceId();

        return this;
    }

    /**
     * Same in-place fill from a scan result. Integer.parseInt throws NumberFormatException for a
     * null or non-numeric device id, and by then roomId has already been overwritten.
     */
    public DeviceModel toDeviceModel(DeviceScanInfo deviceInfo, int roomId, int productId) {
        this.roomId = roomId;
        this.deviceId = Integer.parseInt(deviceInfo.getDeviceId());
        this.deviceMac = deviceInfo.getDeviceMac();
        this.deviceName = deviceInfo.getDeviceName();
        this.deviceVersion = deviceInfo.getDeviceVersion();
        this.classification = productId;
        this.productId = deviceInfo.getDeviceProduct();
        this.mainDeviceId = deviceInfo.getMainDeviceId();
        return this;
    }


    /**
     * Object.clone gives a shallow copy, so the clone shares the deviceAttrs map. It throws unless
     * the runtime class implements Cloneable, which DeviceModel does not declare; then BeanCopier
     * fills a new instance, and if that fails too only deviceId, deviceMac, productId, daily and
     * deviceName are carried over.
     */
    @Override
    public DeviceModel clone() {
        DeviceModel deviceModel;
        try {
            deviceModel = (DeviceModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            deviceModel = new DeviceModel();
            try {
                BeanCopier.copy(this, deviceModel, null);
            } catch (Exception e1) {
                e1.printStackTrace();
                Logger2.logError(TAG, "clone--Copy 报错");
                deviceModel.setDeviceId(this.deviceId);
                deviceModel.setDeviceMac(this.deviceMac);
                deviceModel.setProductId(this.productId);
                deviceModel.setDaily(this.daily);
                deviceModel.setDeviceName(this.deviceName);
            }
        }
        return deviceModel;
    }


    /**
     * Two models are equal when deviceId matches, including when both are null; the runtime
     * classes must match exactly, so a subclass instance never equals a plain DeviceModel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DeviceModel.class != o.getClass()) {
            return false;
        }
        DeviceModel that = (DeviceModel) o;
        return Objects.equals(deviceId, that.deviceId);
    }

    /**
     * Hashes the same single field equals compares, keeping the pair consistent for hash-based
     * collections.
     */
    @Override
    public int hashCode() {
        return Objects.hash(deviceId);
    }

    /**
     * Returns whatever the DeviceCodeParser singleton maps the string productId to; isMeshDevice
     * compares the result with BLE_MESH.
     */
    public WirelessType getWirelessType() {
        return DeviceCodeParser.getInstance().parse(productId);
    }

    /**
     * Inserts a colon after every two characters: for "AABBCCDDEEFF" (length 12) i runs 1 to 5,
     * inserting at 2, 5, 8, 11, 14 to give "AA:BB:CC:DD:EE:FF". The offset adds i-1 for colons
     * already inserted. An odd length such as "AABBC" gives "AA:BBC", and a null deviceMac throws
     * NullPointerException.
     */
    public String getHandleDeviceMac() {
        StringBuffer macBuffer = new StringBuffer(deviceMac);
        for (int i = 1; i < (deviceMac.length() / 2); i++) {
            macBuffer.insert((2 * i) + (i - 1), ":");
        }
        return macBuffer.toString();
    }

    public boolean isOnline() {
        Logger2.logDebug(TAG, new StringBuilder()
                .append("isOnline() called did=[")
                .append(deviceId)
                .append("] LocalStatus=[")
                .append(getLocalStatus())
                .append("] DeviceStatus=[")
                .append(getDeviceStatus())
                .append("]")
                .toString());
        // Either source alone is enough: localStatus 1 with deviceStatus null (read as 0) still
        // counts as online.
        return getLocalStatus() == 1 || getDeviceStatus() == 1;
    }

    public LinkedHashMap<String, String> getDeviceAttrs() {
        return deviceAttrs;
    }

    public void setDeviceAttrs(LinkedHashMap<String, String> deviceAttrs) {
        this.deviceAttrs = deviceAttrs;
    }

    /**
     * Converts the attribute map into an instance of clazz through GsonHelper; any exception is
     * printed and null returned, so callers must check for null.
     */
    public <T> T toDeviceStateBean(Class<T> clazz) {
        T result = null;
        try {
            result = (T) GsonHelper.toObject(deviceAttrs, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Getters of boxed numbers return 0 for null, while setters take primitives, so null only
     * comes from the initial state or direct field writes.
     */
    public int getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRoomId() {
        return roomId == null ? 0 : roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getHomeId() {
        return homeId == null ? 0 : homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public int getDeviceId() {
        return deviceId == null ? 0 : deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }


    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }


    public int getClassification() {
        return classification == null ? 0 : classification;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;

    }

    public int getLocaDid() {
        return locaDid == null ? 0 : locaDid;
    }

    public void setLocaDid(int locaDid) {
        this.locaDid = locaDid;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * Display form of the version: null or empty passes through unchanged, otherwise both ASCII
     * and full-width commas become line breaks, e.g. "1.0,2.0" becomes "1.0\n2.0".
     */
    public String getDeviceVersion1() {
        return TextUtils.isEmpty(deviceVersion) ? deviceVersion : deviceVersion.replace(",", "\n").replace("，", "\n");
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }


    public String getDeviceWifiSSID() {
        return deviceWifiSSID;
    }

    public void setDeviceWifiSSID(String deviceWifiSSID) {
        this.deviceWifiSSID = deviceWifiSSID;
    }


    public int getDeviceStatus() {
        return deviceStatus == null ? 0 : deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * A null role reads as 1 (ROLE_ADMIN), unlike the other numeric getters that default to 0.
     */
    public int getUserRole() {
        return userRole == null ? 1 : userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public int getMainDeviceId() {
        return mainDeviceId == null ? 0 : mainDeviceId;
    }

    public void setMainDeviceId(int mainDeviceId) {
        this.mainDeviceId = mainDeviceId;
    }

    public String getDeviceTokenList() {
        return deviceTokenList;
    }

    public void setDeviceTokenList(String deviceTokenList) {
        this.deviceTokenList = deviceTokenList;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public boolean isLocalDevice() {
        // Null reads as false here and in isIllegalDevice.
        return isLocalDevice == null ? false : isLocalDevice;
    }

    public void setLocalDevice(boolean localDevice) {
        isLocalDevice = localDevice;
    }

    public boolean isIllegalDevice() {
        return isIllegalDevice == null ? false : isIllegalDevice;
    }

    public void setIllegalDevice(boolean illegalDevice) {
        isIllegalDevice = illegalDevice;
    }

    /**
     * Returns a boxed Integer yet still substitutes 0 for null.
     */
    public Integer getDaily() {
        return daily == null ? 0 : daily;
    }

    public void setDaily(Integer daily) {
        this.daily = daily;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }


    public long getCreateTime() {
        return createTime == null ? 0 : createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }

    public int getShareInfoId() {
        return shareInfoId;
    }

    public void setShareInfoId(int shareInfoId) {
        this.shareInfoId = shareInfoId;
    }

    public int getNudStatus() {
        return nudStatus;
    }

    public void setNudStatus(int nudStatus) {
        this.nudStatus = nudStatus;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    /**
     * Both accessors log the value at debug level on each call.
     */
    public String getAligenieProductId() {
        Log.d(TAG, "getAligenieProductId() called " + aligenieProductId);
        return aligenieProductId;
    }

    public void setAligenieProductId(String aligenieProductId) {
        this.aligenieProductId = aligenieProductId;
        Log.d(TAG, "setAligenieProductId() called " + this.aligenieProductId);
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }


    /**
     * Reads the userRole field directly, so a null role gives false here even though getUserRole
     * would report admin; both role 2 (ROLE_SHARED) and relation 2 (RELATION_TYPE_SHARED) are
     * required.
     */
    public boolean isSharedDevice() {
        return userRole != null && userRole == 2 && relationType == 2;
    }

    /**
     * Checks only the relation, ignoring userRole, so it can be true where isSharedDevice is
     * false.
     */
    public boolean isDeviceShared() {
        return this.relationType == RELATION_TYPE_SHARED;
    }

    @Override
    public String toString() {
        // Lists every instance field, printing null boxed fields as null rather than the getter
        // defaults.
        return new StringBuilder()
                .append("DeviceModel{")
                .append("id=").append(id)
                .append(", userId=").append(userId)
                .append(", roomId=").append(roomId)
                .append(", homeId=").append(homeId)
                .append(", deviceId=").append(deviceId)
                .append(", createTime=").append(createTime)
                .append(", roomName='").append(roomName).append('\'')
                .append(", deviceMac='").append(deviceMac).append('\'')
                .append(", deviceName='").append(deviceName).append('\'')
                .append(", deviceIcon='").append(deviceIcon).append('\'')
                .append(", deviceIp='").append(deviceIp).append('\'')
                .append(", classification=").append(classification)
                .append(", productId='").append(productId).append('\'')
                .append(", locaDid=").append(locaDid)
                .append(", deviceVersion='").append(deviceVersion).append('\'')
                .append(", deviceWifiSSID='").append(deviceWifiSSID).append('\'')
                .append(", deviceStatus=").append(deviceStatus)
                .append(", userRole=").append(userRole)
                .append(", mainDeviceId=").append(mainDeviceId)
                .append(", deviceTokenList='").append(deviceTokenList).append('\'')
                .append(", deviceToken='").append(deviceToken).append('\'')
                .append(", devicePwd='").append(devicePwd).append('\'')
                .append(", isLocalDevice=").append(isLocalDevice)
                .append(", isIllegalDevice=").append(isIllegalDevice)
                .append(", daily=").append(daily)
                .append(", localStatus=").append(localStatus)
                .append(", deviceKey='").append(deviceKey).append('\'')
                .append(", regionCode=").append(regionCode)
                .append(", shareInfoId=").append(shareInfoId)
                .append(", nudStatus=").append(nudStatus)
                .append(", deviceAttrs=").append(deviceAttrs)
                .append(", relationType=").append(relationType)
                .append(", aligenieProductId='").append(aligenieProductId).append('\'')
                .append(", sortNum=").append(sortNum)
                .append(", orderNum=").append(orderNum)
                .append(", needReconnectTcp=").append(needReconnectTcp)
                .append(", attribute=").append(attribute)
                .append('}')
                .toString();
    }

    /*
    bit2 心跳支持
     */
    public boolean supportHeart() {
        Logger2.logDebug(TAG, "supportHeart() called binaryString=" + Integer.toBinaryString(attribute));
        // Masks bit 2 and shifts it down: attribute 12 (binary 1100) gives (12 & 4) >> 2 = 1, so
        // true; attribute 8 gives 0, so false.
        return ((getAttribute() & 0x4) >> 2 == 1);
    }

    /*
   bit 3 支持分组 1==支持分组
    */
    public boolean supportGroup() {
        Logger2.logDebug(TAG, "supportHeart() called binaryString=" + Integer.toBinaryString(attribute));
        // Masks bit 3: attribute 12 gives (12 & 8) >> 3 = 1, so true; attribute 4 gives 0, so
        // false.
        return (getAttribute() & 0x8) >> 3 == 1;
    }

    public boolean isNeedReconnectTcp() {
        return needReconnectTcp;
    }

    public void setNeedReconnectTcp(boolean needReconnectTcp) {
        this.needReconnectTcp = needReconnectTcp;
    }

    public boolean isMeshDevice() {
        // True only for a BLE_MESH wireless type with no main device, where getMainDeviceId turns
        // null into 0.
        return getWirelessType() == WirelessType.BLE_MESH && (getMainDeviceId() == 0);
    }

    public boolean isAdmin() {
        // Uses getUserRole, so a null role counts as admin.
        return getUserRole() == ROLE_ADMIN;
    }

    public boolean isGatewayDevice() {
        // True for any non-null, non-zero mainDeviceId, the opposite of the main-device condition
        // in isMeshDevice.
        return mainDeviceId != null && mainDeviceId != 0;
    }
}
