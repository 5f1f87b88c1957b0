/*
 * Builds a batch of device control commands for one family and user, and names the operation
 * through its nested QueryAction. Each Command targets a device by UUID and node id and collects
 * attribute key-value pairs through addAttr. The caller gathers the commands into a list and sets
 * it on the request. Unlike the other requests here, QueryAction extends JsonAsyncQuery and takes
 * only the request type as its generic parameter.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 设备控制 批量操作
 */
public class TrdBatchSetRequest implements IGetMethod {
    private long family_id;
    private long user_id;
    /**
     * Stored by reference, so changes made to the passed list after setList still show in the
     * request.
     */
    private List<Command> list;

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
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

    public List<Command> getList() {
        return list;
    }

    public void setList(List<Command> list) {
        this.list = list;
    }

    public static class Command {
        private String device_uuid;
        private String nodeid;
        /**
         * Starts as an empty map so that addAttr works without a setAttribute call. A repeated key
         * replaces the earlier value: addAttr("k", 1) followed by addAttr("k", 0) leaves 0.
         */
        private Map<String, Object> attribute = new HashMap<>();

        public void addAttr(String key, Object val) {
            attribute.put(key, val);
        }

        public String getDevice_uuid() {
            return device_uuid;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public Map<String, Object> getAttribute() {
            return attribute;
        }

        /**
         * Replaces the map outright, and passing null makes a later addAttr throw
         * NullPointerException.
         */
        public void setAttribute(Map<String, Object> attribute) {
            this.attribute = attribute;
        }

        public String getNodeid() {
            return nodeid;
        }

        public void setNodeid(String nodeid) {
            this.nodeid = nodeid;
        }
    }

    public static class QueryAction extends JsonAsyncQuery<TrdBatchSetRequest> {
        public static String method = "dm_trd_batch_set";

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
