/*
 * Wraps one HTTP reply by keeping the raw status, body and message. When the body is a JSON object
 * with a data key, the envelope's code, data and message replace those raw values. Bodies without
 * that key keep the raw values as code, data and message. isValid requires both the HTTP status
 * and the resulting code to be 200.
 */
package cn.alrebex.it.phone.visibleconversation.beans;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ProtocalResponseBean {
    private int code;
    private String data;
    private String message;

    private int reqCode;
    private String reqData;
    private String reqMessage;

    public ProtocalResponseBean() {

    }

    public ProtocalResponseBean(int httpCode, String data, String message) {
        this.reqCode = httpCode;
        this.reqData = data;
        this.reqMessage = message;

        // Must run after the three assignments, because dataProcess copies the request fields as
        // its defaults.
        dataProcess(data);
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getPureData() {
        String res = data;
        // Strips one pair of surrounding quotes, so a quoted abc becomes abc. A two-character
        // value, such as a pair of quotes alone, is returned unchanged.
        if (data.length() > 2) {
            if (data.startsWith("\"") && data.endsWith("\"")) {
                res = data.substring(1, data.length() - 1);
            }
        }
        return res;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ProtocalResponseBean{" +
                "reqCode=" + reqCode +
                ", reqData='" + reqData + '\'' +
                ", reqMessage='" + reqMessage + '\'' +
                ", code=" + code +
                ", data='" + data + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public boolean isValid() {
        boolean ret = false;
        // True only when both the HTTP status and the envelope code equal 200.
        if (reqCode == 200) {
            if (code == 200) {
                if (code == 0 || code == 200) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    private void dataProcess(String oriData) {
        code = reqCode;
        data = reqData;
        message = reqMessage;

        JsonObject jsonObject = GsonUtil.str2JsonObj(oriData);
        if (jsonObject != null && jsonObject.has("data")) {// 标准的数据结果
            DataBean dataBean = GsonUtil.getObjectFromJson(jsonObject, DataBean.class);
            if (dataBean != null) {
                code = dataBean.getCode();
                // JsonElement.toString gives JSON text, so a string value keeps its quotes;
                // getPureData removes them.
                data = dataBean.getData().toString();
                message = dataBean.getMessage();
            }
        }
    }

    /**
     * Gson target for the envelope; data is a JsonElement, so an object, array, string or number
     * all parse into it.
     */
    class DataBean {
        private int code;
        private JsonElement data;
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public JsonElement getData() {
            return data;
        }

        public void setData(JsonElement data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
}
