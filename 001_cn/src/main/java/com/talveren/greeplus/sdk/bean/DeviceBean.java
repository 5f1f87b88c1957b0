/*
 * Serializable record of one device: local and remote addresses, key, mid, status JSON for the H5
 * view, state maps and home or group placement. Most members are plain getters and setters; the
 * exceptions rewrite their input by mid or by null, and of the three state setters only
 * setDeviceState filters by mid. Declared defaults mark unset fields: port 7000, sort and groupId
 * -1, and an empty mainMac.
 */
package com.talveren.greeplus.sdk.bean;

import java.io.Serializable;
import java.util.Map;

public class DeviceBean implements Serializable{
    /**
     * Explicit serial version; keep it when fields change compatibly so already serialized beans
     * still deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String mac;
    private String deviceName;
    /**
     * Remote address and port are kept apart from the local IP and Port below; nothing in this
     * class links them.
     */
    private String RemoteIP;
    private int RemotePort;
    private String IP;
    /**
     * Defaults to 7000 even for the no-argument constructor; the full constructor overwrites it.
     */
    private int Port = 7000;
    private int deviceLock;
    private String privateKey;
    private String mid;
    private int subDeviceCount;
    /**
     * Set equal to mac by the full constructor; the no-argument constructor leaves it null until
     * setCid.
     */
    private String cid;
    /**
     * Written through three setters; setDeviceState skips two mids, the other two write every
     * time.
     */
    private int deviceState;
    private String svr;
    private String StatusJsonParameter;
    private String StatusJsonForH5;
    private String StatusJsonForH5More;
    private String model;
    /**
     * Raw Maps with no key or value types, so callers must cast the entries they read.
     */
    private Map fullState;
    private Map simpleState;
    private String[] fullStateParameter;// 全状态订阅参数
    private String fullStatusJsonParameter;// 全状态解析文件
    private String H5path;
    private boolean isPresent;
    private boolean tag;
    private boolean isSubDev;
    private boolean isMasSub = false;
    private int homeId;
    private int subCnt;
    private int sort = -1; // 排序
    private long lastOperation;
    /**
     * Empty rather than null by default, so a fresh bean can be compared without a null check.
     */
    private String mainMac = "";
    private int id;
    /**
     * Starts at -1, like sort, so a fresh bean can be told apart from one set to 0.
     */
    private int groupId = -1;
    private String brand;
    private String barCode;
    private String catalog;
    private String vender;
    private boolean isAddHome;
    private boolean isUpgrade = false;
    @Deprecated
    public int queryCount = 0;
    /**
     * Public counters read and written directly; these two have no accessors.
     */
    public int queryTcpCount = 0;
    public int queryUdpCount = 0;
    /**
     * Public while also having accessors, so both paths reach the same field.
     */
    public String bindTime;
    private boolean isMove;
    /**
     * Also public with accessors, the same as bindTime.
     */
    public String ssid;
    private String ver;
    private String city;
    private String authorize;
    private String altitude;



    /**
     * Stores the status JSON as given, so the mid rule in setStatusJsonParameter does not apply
     * here: mid "9100" with a non-empty status string keeps that string until the setter is
     * called. cid copies mac.
     */
    public DeviceBean(String mac, String deviceName, String IP, int port, int deviceLock, String privateKey, String mid, String svr, String statusJsonParameter, String statusJsonForH5, String statusJsonForH5More, int sort) {
        this.mac = mac;
        this.deviceName = deviceName;
        this.IP = IP;
        Port = port;
        this.deviceLock = deviceLock;
        this.privateKey = privateKey;
        this.mid = mid;
        this.svr = svr;
        StatusJsonParameter = statusJsonParameter;
        StatusJsonForH5 = statusJsonForH5;
        StatusJsonForH5More = statusJsonForH5More;
        cid = mac;
        this.sort = sort; //排序
    }

    /**
     * Leaves every field at its declared default: Port 7000, sort -1, groupId -1, mainMac empty,
     * the rest null, zero or false.
     */
    public DeviceBean() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public int getPort() {
        return Port;
    }

    public void setPort(int port) {
        Port = port;
    }

    public int getDeviceLock() {
        return deviceLock;
    }

    public void setDeviceLock(int deviceLock) {
        this.deviceLock = deviceLock;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getSubDeviceCount() {
        return subDeviceCount;
    }

    public void setSubDeviceCount(int subDeviceCount) {
        this.subDeviceCount = subDeviceCount;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(int deviceState) {
        // mid must be set first, since getMid().equals runs on every call; for mid 70101 or 80201
        // the call returns without change, so those devices take state only through
        // setDeviceStateByLock or setDeviceStateByCube.
        if (getMid().equals("70101") || getMid().equals("80201")) {
            return;
        }
        this.deviceState = deviceState;
    }

    /**
     * Writes the state unconditionally, bypassing the mid filter in setDeviceState.
     */
    public void setDeviceStateByLock(int deviceState) {
        this.deviceState = deviceState;
    }

    /**
     * Same unconditional write as setDeviceStateByLock.
     */
    public void setDeviceStateByCube(int deviceState) {
        this.deviceState = deviceState;
    }

    public String getSvr() {
        return svr;
    }

    public void setSvr(String svr) {
        this.svr = svr;
    }

    public String getStatusJsonParameter() {
        return StatusJsonParameter;
    }

    public void setStatusJsonParameter(String statusJsonParameter) {
        // mid must be set first; for mid 9100 the argument is discarded and the field becomes an
        // empty string, for any other mid it is stored as given.
        if (getMid().equals("9100")) {
            StatusJsonParameter = "";
        } else {
            StatusJsonParameter = statusJsonParameter;
        }

    }

    public boolean isPresent() {
        return isPresent;
    }

    public void setPresent(boolean present) {
        this.isPresent = present;
    }

    public String getStatusJsonForH5() {
        return StatusJsonForH5;
    }

    public void setStatusJsonForH5(String statusJsonForH5) {
        StatusJsonForH5 = statusJsonForH5;
    }

    public String getH5path() {
        return H5path;
    }

    public void setH5path(String h5path) {
        H5path = h5path;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public long getLastOperation() {
        return lastOperation;
    }

    public void setLastOperation(long lastOperation) {
        this.lastOperation = lastOperation;
    }


    public String getFullStatusJsonParameter() {
        return fullStatusJsonParameter;
    }

    public void setFullStatusJsonParameter(String fullStatusJsonParameter) {
        this.fullStatusJsonParameter = fullStatusJsonParameter;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        // Leaves out several fields such as RemoteIP, mainMac, homeId and the state maps; barcode,
        // brand and catalog print without quotes.
        return "DeviceBean{" +
                "id=" + id +
                ", groupId=" + groupId +
                ", mac='" + mac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", IP='" + IP + '\'' +
                ", Port=" + Port +
                ", deviceLock=" + deviceLock +
                ", privateKey='" + privateKey + '\'' +
                ", mid='" + mid + '\'' +
                ", subDeviceCount=" + subDeviceCount +
                ", cid='" + cid + '\'' +
                ", deviceState=" + deviceState +
                ", svr='" + svr + '\'' +
                ", StatusJsonParameter='" + StatusJsonParameter + '\'' +
                ", StatusJsonForH5='" + StatusJsonForH5 + '\'' +
                ", H5path='" + H5path + '\'' +
                ", tag=" + tag +
                ", sort=" + sort +
                ", barcode=" + barCode +
                ", brand=" + brand +
                ", catalog=" + catalog +
                '}';
    }

    public String getStatusJsonForH5More() {
        return StatusJsonForH5More;
    }

    public void setStatusJsonForH5More(String statusJsonForH5More) {
        StatusJsonForH5More = statusJsonForH5More;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        // Null becomes an empty string, so getBrand returns null only on a bean whose brand was
        // never set.
        if (brand == null) {
            brand = "";
        }
        this.brand = brand;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        // Same null-to-empty rule as setBrand.
        if (catalog == null) {
            catalog = "";
        }
        this.catalog = catalog;
    }

    public String getVender() {
        return vender;
    }

    public void setVender(String vender) {
        this.vender = vender;
    }

    public String getRemoteIP() {
        return RemoteIP;
    }

    public void setRemoteIP(String remoteIP) {
        RemoteIP = remoteIP;
    }

    public int getRemotePort() {
        return RemotePort;
    }

    public void setRemotePort(int remotePort) {
        RemotePort = remotePort;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public int getSubCnt() {
        return subCnt;
    }

    public void setSubCnt(int subCnt) {
        this.subCnt = subCnt;
    }

    public boolean getIsSubDev() {
        return isSubDev;
    }

    public void setIsSubDev(boolean subDev) {
        isSubDev = subDev;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMainMac() {
        return mainMac;
    }

    public void setMainMac(String mainMac) {
        this.mainMac = mainMac;
    }

    public boolean isMasSub() {
        return isMasSub;
    }

    public void setMasSub(boolean masSub) {
        isMasSub = masSub;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    public void setUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    public boolean isAddHome() {
        return isAddHome;
    }

    public void setAddHome(boolean addHome) {
        isAddHome = addHome;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getIsMoved() {
        return isMove;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException.
     */
    public void setIsMoved(Boolean isMove) {
        this.isMove = isMove;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Returns the stored Map itself, so changes made through it reach this bean.
     */
    public Map getFullState() {
        return fullState;
    }

    public void setFullState(Map fullState) {
        this.fullState = fullState;
    }

    public Map getSimpleState() {
        return simpleState;
    }

    public void setSimpleState(Map simpleState) {
        this.simpleState = simpleState;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public String[] getFullStateParameter() {
        return fullStateParameter;
    }

    public void setFullStateParameter(String[] fullStateParameter) {
        this.fullStateParameter = fullStateParameter;
    }

    public String getAuthorize() {
        return authorize;
    }

    public void setAuthorize(String authorize) {
        this.authorize = authorize;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAltitude() {
        return altitude;
    }

    public void setAltitude(String altitude) {
        // Concatenating with an empty string stores a null argument as the text "null" rather than
        // as null.
        this.altitude = altitude+"";
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
