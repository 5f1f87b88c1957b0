/*
 * Request envelope whose method is preset to mdp_msg, the same value NetworkMsg.getRcvMsgType
 * looks for to flag a remote request, with a millisecond timestamp and a fresh request id from
 * ProtocolUtil. The nested ParamsBean carries a message type, a target id and the id of the
 * wrapped content. UniCastParamsBean adds a source uuid on top of these.
 */
package cn.alrebex.it.hdnetworklib.network.common.model.protocal;

import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;

public class CommonMdpReq {
    private String method;
    private long timestamp;
    private int req_id;
    private ParamsBean params;

    public CommonMdpReq() {
        setMethod("mdp_msg");
        // The timestamp is in milliseconds here, unlike CommonContentReq, which stores seconds.
        setTimestamp(System.currentTimeMillis());
        setReq_id(ProtocolUtil.getReq_id());
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class UniCastParamsBean extends ParamsBean {
        private String source_uuid;

        /**
         * Only a setter exists, so source_uuid can be written but not read back through this
         * class.
         */
        public void setSourceUuid(String source_uuid) {
            this.source_uuid = source_uuid;
        }
    }

    public static class ParamsBean {
        private String msg_type;
        private long target_id;
        private int content; //填写整个通信内容的req_id

        public String getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }

        public long getTarget_id() {
            return target_id;
        }

        public void setTarget_id(long target_id) {
            this.target_id = target_id;
        }

        public int getContent() {
            return content;
        }

        public void setContent(int content) {
            this.content = content;
        }
    }
}
