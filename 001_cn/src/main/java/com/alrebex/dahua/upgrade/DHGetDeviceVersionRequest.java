/*
 * Carries the family id and device uuid for a device version query. The SerializedName annotations
 * give these fields the Gson wire names family_id and device_uuid. QueryAction sends the query
 * under dm_get_device_version and yields a DHVersionBean, and getRequestMethod reports the same
 * name.
 */
package com.alrebex.dahua.upgrade;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;

/**
 * 大华平台的获取设备版本信息
 */

public class DHGetDeviceVersionRequest implements IGetMethod {
    @SerializedName("family_id")
    private long familyId;

    @SerializedName("device_uuid")
    private String deviceUuid;


    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }


    public static class QueryAction extends AsyncQuery<DHGetDeviceVersionRequest, DHVersionBean> {
        /**
         * Shared by getMethod and getRequestMethod, so both stay in step if the value is
         * reassigned.
         */
        public static String method = "dm_get_device_version";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }

    }
}
