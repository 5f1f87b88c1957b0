/*
 * Carries family, user and device ids plus an AttributeBean that describes a router night-mode
 * window: an enable flag, and begin and end times split into hours and minutes. Unlike most
 * requests here, QueryAction takes its method name in its constructor. One request and response
 * pair can therefore go out under whatever method the caller passes, with
 * OperateAIRouterNightModeResponse as the result type. toString formats all four top-level fields
 * on one line.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.OperateAIRouterNightModeResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class OperateAIRouterNightModeRequest {
    /**
     * attribute : {"enable":1,"begin_hour":22,"end_hour":23,"begin_min":30,"end_min":15}
     */

    private long family_id;
    private long user_id;
    private String device_uuid;
    private AttributeBean attribute;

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

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public AttributeBean getAttribute() {
        return attribute;
    }

    public void setAttribute(AttributeBean attribute) {
        this.attribute = attribute;
    }

    @Override
    public String toString() {
        // %d takes the long ids directly. AttributeBean does not override toString, so the
        // attribute prints in the default Object form of class name and hash, or as "null" when
        // none is set.
        String content = String.format("family_id=%d, user_id=%d, device_uuid=%s, attribute=%s",
                family_id, user_id, device_uuid, attribute);

        return content;
    }

    public static class QueryAction extends AsyncQuery<OperateAIRouterNightModeRequest, OperateAIRouterNightModeResponse> {

        private String method;

        /**
         * The name is fixed per instance. Whatever is passed, null included, is stored as given
         * and returned unchanged by getMethod.
         */
        public QueryAction(String method) {
            this.method = method;
        }

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    /**
     * Five plain ints with no range checks, so nothing here keeps hours within 0 to 23 or minutes
     * within 0 to 59. The sample values 22, 30, 23 and 15 read as a start of 22:30 and an end of
     * 23:15.
     */
    public static class AttributeBean {
        /**
         * enable : 1
         * begin_hour : 22
         * end_hour : 23
         * begin_min : 30
         * end_min : 15
         */

        private int enable;
        private int begin_hour;
        private int end_hour;
        private int begin_min;
        private int end_min;

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getBegin_hour() {
            return begin_hour;
        }

        public void setBegin_hour(int begin_hour) {
            this.begin_hour = begin_hour;
        }

        public int getEnd_hour() {
            return end_hour;
        }

        public void setEnd_hour(int end_hour) {
            this.end_hour = end_hour;
        }

        public int getBegin_min() {
            return begin_min;
        }

        public void setBegin_min(int begin_min) {
            this.begin_min = begin_min;
        }

        public int getEnd_min() {
            return end_min;
        }

        public void setEnd_min(int end_min) {
            this.end_min = end_min;
        }
    }
}
