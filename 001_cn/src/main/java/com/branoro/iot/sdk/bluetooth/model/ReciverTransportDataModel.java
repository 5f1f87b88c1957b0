/*
 * Holds a transport reply: a uuid, a result code, a message and a map of named values, with the
 * BaseBleModel fields inherited.
 */
package com.branoro.iot.sdk.bluetooth.model;

import java.util.Map;

public class ReciverTransportDataModel extends BaseBleModel {

    private String uuid;

    private int code;

    private String message;

    private Map<String,Object> datas;

    public int getCode() {
        return code;
    }

    public Map<String, Object> getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The map reference is stored as given, so later changes by the caller show through getDatas.
     */
    public void setDatas(Map<String, Object> datas) {
        this.datas = datas;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
