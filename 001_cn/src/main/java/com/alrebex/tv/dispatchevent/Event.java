/*
 * Holds one request from the web page's bridge call: a device type, a method name and a nested
 * Params block. EventDispatcher builds it from the full request JSON with GsonUtil.jsonToObject
 * only for onClickEvent, and passes just the Params on to OnClickEventHandler.
 */
package com.alrebex.tv.dispatchevent;

import android.text.TextUtils;

/**
 * 事件实体
 */
public class Event {

    private String deviceType;
    private String method;
    private Params params;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    /**
     * True only when method is non-empty and params is present; deviceType and the Params fields
     * are not checked, so a request with an empty Params block still passes.
     */
    public boolean validate() {
        return !TextUtils.isEmpty(method) && params != null;
    }

    /**
     * Of these fields, the shown handlers read only tvOnlineStatus.
     */
    public static class Params {
        private String eventCode;
        private boolean show;
        // 频道唯一标识
        private String channelId;
        //电视在线状态
        private int tvOnlineStatus;

        public String getEventCode() {
            return eventCode;
        }

        public void setEventCode(String eventCode) {
            this.eventCode = eventCode;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public int getTvOnlineStatus() {
            return tvOnlineStatus;
        }

        public void setTvOnlineStatus(int tvOnlineStatus) {
            this.tvOnlineStatus = tvOnlineStatus;
        }
    }

}
