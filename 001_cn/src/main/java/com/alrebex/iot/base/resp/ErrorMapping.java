/*
 * Turns server result codes into user-facing text. A static table, filled once when the class
 * loads, maps selected ResponseCodeEnum values to localized string resources. getMessageByCode
 * looks a code up and falls back to a fixed generic message for anything unmapped.
 */
package com.alrebex.iot.base.resp;

import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.app.AppTrace;

import com.alrebex.iot.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 异常码映射描述信息
 */
public class ErrorMapping {

    /**
     * Keys are the enum's string values rather than the constants themselves, so callers pass the
     * raw code string from a response.
     */
    private static Map<String, String> errorMap = new HashMap<>();

    static {
        // Filling the table needs AppTrace.getContext() to return a usable context the first time
        // this class is touched. The strings are resolved in the locale current at that moment and
        // are never reloaded afterwards.
        errorMap.put(ResponseCodeEnum.CODE_ERROR.getValue(), AppTrace.getContext().getResources().getString(R.string.sms_code_error));
        errorMap.put(ResponseCodeEnum.CODE_FAILED.getValue(), AppTrace.getContext().getResources().getString(R.string.sms_code_error));
        errorMap.put(ResponseCodeEnum.CODE_EXPIRED.getValue(), AppTrace.getContext().getResources().getString(R.string.sms_code_error));
        errorMap.put(ResponseCodeEnum.CODE_SEND_ERROR.getValue(), AppTrace.getContext().getResources().getString(R.string.sms_code_send_error));
        errorMap.put(ResponseCodeEnum.CODE_TOTAL_LIMIT.getValue(), AppTrace.getContext().getResources().getString(R.string.sms_code_total_limit));
        errorMap.put(ResponseCodeEnum.CODE_TOTAL_ERROR_LIMIT.getValue(), AppTrace.getContext().getResources().getString(R.string.sms_code_total_error_limit));
        errorMap.put(ResponseCodeEnum.CODE_PERIOD_TOTAL_LIMIT.getValue(), AppTrace.getContext().getResources().getString(R.string.sms_code_period_total_limit));
        errorMap.put(ResponseCodeEnum.NET_ERROR.getValue(), AppTrace.getContext().getResources().getString(R.string.login_account_no_net));
        errorMap.put(ResponseCodeEnum.CODE_TIME_OUT.getValue(), AppTrace.getContext().getResources().getString(R.string.business_time_out));
        errorMap.put(ResponseCodeEnum.CODE_USER_FORBIDEN.getValue(), AppTrace.getContext().getResources().getString(R.string.user_forbiden));
        errorMap.put(ResponseCodeEnum.CODE_PHONE_NO_REGISTER.getValue(), AppTrace.getContext().getResources().getString(R.string.user_phone_no_register));
        errorMap.put(ResponseCodeEnum.CODE_PWD_ERROR.getValue(), AppTrace.getContext().getResources().getString(R.string.user_phone_pwd_error));
        errorMap.put(ResponseCodeEnum.CODE_PWD_SECRET_ERROR.getValue(), AppTrace.getContext().getResources().getString(R.string.user_phone_pwd_secret_error));
        errorMap.put(ResponseCodeEnum.CODE_PWD_SECRET_ERROR_MORE.getValue(), AppTrace.getContext().getResources().getString(R.string.pwd_secret_error_more));
    }

    /**
     * Unmapped and null codes both fall back to the generic text. For example, '-17022' returns
     * the sms_code_error text, which it shares with '-17017' and '-17021', while '-17009' and
     * '-8003' have no entry and yield the generic server-error message.
     */
    public static String getMessageByCode(final String code) {
        String errorMsg = errorMap.get(code);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "服务器异常，请稍后重试";
        }
        return errorMsg;
    }
}
