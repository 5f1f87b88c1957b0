/*
 * Carries the family id and device uuid that ask a device to start upgrading, serialized by Gson
 * as family_id and device_uuid. QueryAction sends the request under dm_set_upgrade and expects
 * only a BaseResponse, so callers learn the outcome from the result code alone.
 */
package com.alrebex.dahua.upgrade;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;
import com.lorreno.opensdk.api.client.BaseResponse;

/**
 * 通知大华平台开始升级
 */

public class DHSetVersionRequest implements IGetMethod {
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


    public static class QueryAction extends AsyncQuery<DHSetVersionRequest, BaseResponse> {
        /**
         * Read by both getMethod and getRequestMethod. It is not final, so reassigning it changes
         * the name for every later request.
         */
        public static String method = "dm_set_upgrade";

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
