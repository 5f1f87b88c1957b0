/*
 * Reports whether an error code string is one of the two codes treated as token errors. Null or
 * any other string gives false.
 */
package com.alrebex.dahua.manager;

import android.text.TextUtils;

/**
 * 错误码分析工具类
 */
public class ErrorUtil {

    public static boolean checkTokenError(String code) {
        return (TextUtils.equals(code, "OP1008") || TextUtils.equals(code, "TK1002"));
    }
}
