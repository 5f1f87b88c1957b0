/*
 * Immutable record of one SDK message: its type, status code, text, device mac and untyped data.
 * It is built within this package, for example by YYKDataReceiver, and handed to callers
 * read-only.
 */
package cn.alrebex.it.hddevicesdk.brand.yyk;

import com.dorlavex.yaokansdk.model.e.MsgType;

/**
 * ykMessage
 *
 */

public class YYKMessage {

    /*消息类型*/
    private final MsgType msgType;
    /*消息提示*/
    private final String msg;
    /*设备mac*/
    private final String mac;
    /*状态码*/
    private final int code;
    /*数据*/
    private final Object data;

    /**
     * Package-private, so only this package creates messages; the arguments are stored without
     * checks.
     */
    YYKMessage(MsgType msgType, int code, String msg, String mac, Object data) {
        this.msgType = msgType;
        this.code = code;
        this.msg = msg;
        this.mac = mac;
        this.data = data;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Only a code of exactly 0 counts as success; every other value, negative or positive, reads
     * as failure.
     */
    public boolean isOk() {
        return 0 == code;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Returned as a plain Object with no type check, so callers must cast it themselves.
     */
    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "YYKMessage{" +
                "msgType=" + msgType +
                ", msg='" + msg + '\'' +
                ", mac='" + mac + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
