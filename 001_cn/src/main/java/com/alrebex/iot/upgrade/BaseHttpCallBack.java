/*
 * HTTP callback base that checks each successful response's code for the token-failure values 401
 * and 499 and logs them.
 */
package com.alrebex.iot.upgrade;

import android.os.Bundle;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.logger.BHLog;

/**
 * 拦回业务逻辑
 */
public abstract class BaseHttpCallBack<M extends BaseBuild> extends HttpCallBack<M> {

    @Override
    public void onSuccess(M result) {
        // 1000 is the fallback when code is null or not an integer, so such responses never match
        // the token-failure check; "00000" parses to 0 and also passes through.
        int errCode = 1000;
        try {
            errCode = Integer.parseInt(result.code);
        } catch (Exception e) {
        }
        if (errCode == 401 || errCode == 499) {
            BHLog.e("BaseHttpCallBack", "TokenFailureEvent onError errCode" + errCode);
            Bundle bundle = new Bundle();
            bundle.putInt("error_code_key", errCode);
            bundle.putString("module_name_key", "village");
        }
    }
}
