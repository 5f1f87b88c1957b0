package com.syvovio.ippmodel;

import com.syvovio.ippjni.IppCoreJni;

/**
 * A device the device core found: its address, owner, id and protocol, and what it reports of itself.
 */
public class IppDevice {

    public String mIp;
    public String mUserName;
    public int mUserId;
    public int mCtrlFlag;
    public int mDeviceID;
    public long mFunIds;
    public String mUuid;
    public String mName;
    public String mPostion;
    public String mAttrib;
    public int mProtocolType;
    public int mType;
    public String mSta;
    public String mKey;
    public String mSerial;
    public String mCtype;

    public IppDevice(String ip, String username, int userid, int ctrlflag, int id, long funids, String uuid,
                     String name, String postion, String attrib, int protocol, int type, String sta,
                     String key, String serial, String ctype) {
        mIp = ip;
        mUserName = username;
        mUserId = userid;
        mCtrlFlag = ctrlflag;
        mDeviceID = id;
        mFunIds = funids;
        mUuid = uuid;
        mName = name;
        mPostion = postion;
        mAttrib = attrib;
        mProtocolType = protocol;
        mType = type;
        mSta = sta;
        mKey = key;
        mSerial = serial;
        mCtype = ctype;
    }

    public int getDeviceID() {
        return mDeviceID;
    }

    /**
     * Hands the router's SSID and password to the device; 1 means the device took them.
     */
    public int setWifiSSIDAndPassword(String ssid, String password) {
        return IppCoreJni.setWifiSSIDAndPassword(mDeviceID, ssid, password);
    }
}
