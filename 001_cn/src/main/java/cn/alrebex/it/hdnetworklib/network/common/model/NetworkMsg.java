/*
 * Models one queued network message and its resend bookkeeping: a request id, method name,
 * MSG_TYPE category, raw payload, send count against a maximum, insert time and delay. Instances
 * sort by insert time through compareTo, so an ordered collection yields the oldest first. The
 * static getRcvMsgType sorts an incoming raw string into a remote request or a common response by
 * looking for flag values in it.
 */
package cn.alrebex.it.hdnetworklib.network.common.model;

import android.support.annotation.NonNull;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

public class NetworkMsg implements Comparable<NetworkMsg> {
    private static final String TAG = "NetworkMsg";

    private static final String REMOTE_REQ_FLAG = "mdp_msg";//远程请求的标志
    private static final String LOGGER_REQ_FLAG = "rd_cmd";//日志远程请求的标志

    public enum MSG_TYPE {
        TYPE_REQ_ROUTER,
        TYPE_REQ_CLOUD,
        TYPE_REQ_LOGGER_WITHOUT_RES,
        TYPE_REQ_ROUTER_WITHOUT_RES,
        TYPE_REQ_CLOUD_WITHOUT_RES,
        TYPE_REQ_CLOUD_TRANS,
        TYPE_REMOTE_REQ,
        TYPE_REQ_SEC,
        TYPE_REQ_LB,
        TYPE_COMMON_RES,
        TYPE_INVALID
    }

    public enum MDP_MSG_TYPE {
        TYPE_P2P,
        TYPE_P2R,
        TYPE_R2P,
        TYPE_P2F,
        TYPE_R2F,
        TYPE_J2P
    }

    private int req_id;

    // 请求方法名
    private String method;

    // 请求类型
    private MSG_TYPE type;

    //待发送的原始数据
    private String data;

    //已发次数(包含首次发送)
    private int times = 0;

    //最大发送次数
    private int maxTime = 2;

    //插入时间
    private long insertTime;

    //上次发送以后延迟的时间 毫秒
    private int delayTime = 0;

    /**
     * Leaves times at 0, maxTime at its default of 2, and insertTime and delayTime at 0.
     */
    public NetworkMsg(int req_id, String method, MSG_TYPE type, String data) {
        this.req_id = req_id;
        this.method = method;
        this.type = type;
        this.data = data;
    }

    /**
     * Meant for messages without a request id: req_id stays 0 and method stays null, while the
     * caller supplies the retry limit and timing.
     */
    public NetworkMsg(MSG_TYPE type, String data, int maxTime, long insertTime, int delayTime) {
        this.type = type;
        this.data = data;
        this.maxTime = maxTime;
        this.insertTime = insertTime;
        this.delayTime = delayTime;
    }

    public MSG_TYPE getType() {
        return type;
    }

    public void setType(MSG_TYPE type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    @Override
    public int compareTo(@NonNull NetworkMsg o) {
        // Uses relational tests rather than subtraction, so large timestamps cannot overflow the
        // int result; for example, insertTime 100 against 200 gives -1, which places the earlier
        // message first.
        return this.insertTime > o.insertTime ? 1 : (this.insertTime < o.insertTime ? -1 : 0);
    }

    @Override
    public String toString() {
        return "# [req_id= " + req_id + ", method=" + method + ", type=" + type + ", data=" + data + ", times="
               + times + ", maxTime=" + maxTime + ", insertTime=" + insertTime + ", delayTime=" + delayTime + "]";
    }

    public static MSG_TYPE getRcvMsgType(String msg) {
        MSG_TYPE type;
        try {
            // This is a raw substring check, so the remote flag anywhere in the text, even inside
            // a value, marks the message as a remote request without parsing it.
            if (msg.contains(REMOTE_REQ_FLAG)) {
                type = MSG_TYPE.TYPE_REMOTE_REQ;
            } else {
                // Otherwise the top-level method property is read; the logger command also counts
                // as a remote request, and any other method value means a common response.
                type = GsonUtil.getStringProp("method", msg).equals(LOGGER_REQ_FLAG) ? MSG_TYPE.TYPE_REMOTE_REQ : MSG_TYPE.TYPE_COMMON_RES;
            }
        } catch (Exception e) {
            BHLog.w(TAG, e.toString());
            // Any failure while classifying, such as a null msg throwing from contains, falls back
            // to remote request rather than common response.
            type = MSG_TYPE.TYPE_REMOTE_REQ;
        }
        return type;
    }
}
