/*
 * Asks for the timers of one device in a family through dm_ontime_query, with a
 * DmOntimeQueryResponse as the result. Unlike the add, update and delete requests it carries no
 * user id, only family_id and device_uuid. getRequestMethod and QueryAction.getMethod share the
 * static method field.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.DmOntimeQueryResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class DmOntimeQueryRequest implements IGetMethod {
    private long  family_id;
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

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction
            extends AsyncQuery<DmOntimeQueryRequest, DmOntimeQueryResponse> {
        /**
         * Not final, so reassigning it renames the call for every instance.
         */
        public static String method = "dm_ontime_query";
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
