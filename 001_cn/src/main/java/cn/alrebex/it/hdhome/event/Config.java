/*
 * Groups shared event constants: a token-failure code of -1, the key name for an error code, and a
 * module-name key with three module values.
 */
package cn.alrebex.it.hdhome.event;

/**
 * 事件配置
 */

public class Config {
    //token失败错误码
    public static final int TOKEN_FAILED = -1;
    public static final String TOKEN_ERROR_CODE_KEY = "error_code_key";

    public static final String MODULE_NAME_KEY = "module_name_key";
    public static final String MODULE_NAME_HOME = "home";
    public static final String MODULE_NAME_SHELL = "shell";
    public static final String MODULE_NAME_VILLAGE = "village";
}
