/*
 * Result codes the client compares against, each holding a string that is matched by equality with
 * a response's code field. SUCCESS is '0', and the SUCCESS and TOKEN_* constants have no text in
 * ErrorMapping.
 */
package com.alrebex.iot.base.resp;

public enum ResponseCodeEnum {
    SUCCESS("0"),
    NET_ERROR("1000"),
    CODE_ERROR("-17017"),
    CODE_SEND_ERROR("-17020"),
    CODE_EXPIRED("-17022"),
    CODE_FAILED("-17021"),
    CODE_TOTAL_LIMIT("-17029"),
    CODE_PERIOD_TOTAL_LIMIT("-17030"),
    CODE_TOTAL_ERROR_LIMIT("-17025"),
    CODE_TIME_OUT("-22100"),
    CODE_USER_FORBIDEN("-17015"),
    CODE_PHONE_NO_REGISTER("-17005"),
    CODE_PWD_ERROR("-17026"),
    CODE_PWD_SECRET_ERROR("-17013"),
    CODE_PWD_SECRET_ERROR_MORE("-17031"),

    TOKEN_ERROR("-8003"),
    TOKEN_INVALID("-17009"),
    TOKEN_EXPIRED("-17010"),
    TOKEN_FAIL("-17008"),
    ;

    private String value;

    ResponseCodeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
