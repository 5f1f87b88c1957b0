/*
 * Builds a batch of device commands for one family and user, sent under "dm_batch_set". Each
 * Command names a device uuid, a node id and a map of attribute values. The nested QueryAction
 * extends JsonAsyncQuery with only the request type as a parameter, so no response class is
 * declared for it.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchSetRequest implements IGetMethod {

    /**
     * family_id : 620803792613802002
     * user_id : 1
     * #用户ID
     */

    private long family_id;
    private long user_id;
    /**
     * Null until setList is called; the list is held by reference, so commands added to it
     * afterwards are part of the request.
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

    public static class QueryAction extends JsonAsyncQuery<BatchSetRequest> {
        public static String method = "dm_batch_set";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    public static class Command {
        private String device_uuid;
        private String nodeid;
        /**
         * Starts as an empty HashMap so addAttr works on a fresh Command; setAttribute can replace
         * it, and a null map would make addAttr throw NullPointerException.
         */
        private Map<String, Object> attribute = new HashMap<>();

        /**
         * HashMap rules apply: adding the same key twice keeps only the later value, e.g.
         * addAttr("a", 1) then addAttr("a", 2) leaves a mapped to 2.
         */
        public void addAttr(String key, Object value) {
            this.attribute.put(key, value);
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
}
