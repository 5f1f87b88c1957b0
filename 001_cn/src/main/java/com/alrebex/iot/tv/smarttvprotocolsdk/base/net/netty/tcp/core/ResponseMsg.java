/*
 * Holds one reply passed to a receive callback: the method it answers, a channel key, a payload
 * given either as a JSON string or as raw bytes, and a result code with its message. Each
 * constructor fills a different subset of fields. Fields it does not receive keep their defaults:
 * resultCode 0 (equal to EVENT_SUCCESS), resultMessage "", and null for method, channelKey,
 * rawJson and rawData. Every field also has a setter, so one instance can be filled in over
 * several steps.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.core;

/**
 * 接收回调的消息
 */
public class ResponseMsg {

    /**
     * 事件成功
     */
    public static final int EVENT_SUCCESS = 0;

    /**
     * 事件收藏失败 收藏记录已存在
     */
    public static final int EVENT_COLLECT_RECORD_EXIST = -17036;

    /** 服务器错误-17037: 超过最大收藏数 */
    public static final int EVENT_COLLECT_RICH_MAX_NUM = -17037;

    /**
     * 方法
     */
    private String method;

    /**
     * 返回字符串数据
     */
    private String rawJson;

    /**
     * 返回字节数据
     */
    private byte[] rawData;

    /**
     * 通道健
     */
    private String channelKey;

    /**
     * 返回代码
     */
    private int resultCode = 0;

    /**
     * 返回消息
     */
    private String resultMessage = "";

    /**
     * Leaves resultCode at 0, the value of EVENT_SUCCESS, so a message built this way reads as a
     * success until setResultCode changes it.
     */
    public ResponseMsg() {
    }

    /**
     * Status-only reply with no channel key; neither rawJson nor rawData receives a value.
     */
    public ResponseMsg(int resultCode, String method, String resultMessage) {
        this.resultCode = resultCode;
        this.method = method;
        this.resultMessage = resultMessage;
    }

    /**
     * Status reply tied to a channel; it takes no payload argument.
     */
    public ResponseMsg( String channelKey, String method, int resultCode, String resultMessage) {
        this.channelKey = channelKey;
        this.method = method;
        this.rawJson = rawJson;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    /**
     * Text payload reply; the status stays at code 0 with an empty message, so callers see it as a
     * success.
     */
    public ResponseMsg( String channelKey, String method, String rawJson) {
        this.channelKey = channelKey;
        this.method = method;
        this.rawJson = rawJson;
    }

    public ResponseMsg( String channelKey, String method, String rawJson, int resultCode, String resultMessage) {
        this.channelKey = channelKey;
        this.method = method;
        this.rawJson = rawJson;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    /**
     * Byte payload reply. No constructor fills both rawJson and rawData, so a reader must check
     * which of the two is non-null.
     */
    public ResponseMsg( String channelKey, String method, byte[] rawData) {
        this.channelKey = channelKey;
        this.method = method;
        this.rawData = rawData;
    }

    /**
     * Byte payload reply that also carries an explicit status, for example a negative error code
     * such as EVENT_COLLECT_RECORD_EXIST.
     */
    public ResponseMsg( String channelKey, String method, byte[] rawData, int resultCode, String resultMessage) {
        this.channelKey = channelKey;
        this.method = method;
        this.rawData = rawData;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    /**
     * 获取方法
     *
     * @return
     */
    public String getMethod() {
        return method;
    }

    /**
     * 设置方法
     *
     * @param method
     */
    public void setMethod(String method) {
        this.method = method;
    }


    /**
     * 二进制值
     *
     * @return
     */
    public byte[] getRawData() {
        return rawData;
    }

    /**
     * 设置二进制值
     *
     * @param rawData
     */
    public void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    /**
     * 返回json字符串
     *
     * @return
     */
    public String getRawJson() {
        return rawJson;
    }

    /**
     * 设置目标json
     *
     * @param rawJson
     */
    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    /**
     * 获取返回的int的值
     *
     * @return 0 成功 其他根据，指令 失败返回， {@link #EVENT_COLLECT_RICH_MAX_NUM} {@link #EVENT_COLLECT_RECORD_EXIST} 根据接口定义的
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 设置返回码
     *
     * @param resultCode
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 获取结果消息
     *
     * @return
     */
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * 设置结果消息
     *
     * @param resultMessage
     */
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * 获取通道键
     *
     * @return
     */
    public String getChannelKey() {
        return channelKey;
    }

    /**
     * 设置通道
     *
     * @param channelKey
     */
    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    @Override
    public String toString() {
        // rawData is left out of the text. Null fields print as "null" through string
        // concatenation, so a default instance gives
        // "Method:null,rawJson:null,resultCode:0,resultMessage:,channelKey:null".
        StringBuffer buffer = new StringBuffer();
        buffer.append("Method:" + method);
        buffer.append(",rawJson:" + rawJson);
        buffer.append(",resultCode:" + resultCode);
        buffer.append(",resultMessage:" + resultMessage);
        buffer.append(",channelKey:" + channelKey);
        return buffer.toString();
    }
}
