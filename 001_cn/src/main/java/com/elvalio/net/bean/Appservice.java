package com.elvalio.net.bean;

/**
 * The common head of a cloud reply: its code ("1000" is success) and its text, under msg or message.
 */
public class Appservice {

    private String code;
    private String msg;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
