/*
 * Holds the family id and device uuid for a device status query. QueryAction binds this request
 * type to an AttributeBean result under the method name dm_get_dev_status.
 */
package com.alrebex.dahua.protocol.request;

import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.dahua.entity.AttributeBean;

public class GetDeviceStatusRequest {
    private long family_id;
    private String device_uuid;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public static class QueryAction extends AsyncQuery<GetDeviceStatusRequest, AttributeBean> {

        @Override
        public String getMethod() {
            return "dm_get_dev_status";
        }

        @Override
        protected String getNodeId() {
            // Returns null for the node id, as every query action in these request classes does.
            return null;
        }

    }
}
