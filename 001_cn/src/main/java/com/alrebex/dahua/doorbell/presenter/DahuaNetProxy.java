/*
 * Wraps one request to the doorbell HTTP API behind a token lookup. The token for the device
 * serial is fetched first and merged with the caller's parameters, then the request is sent and
 * the parsed JSON is delivered on the Android main thread. The ring and call volume methods of
 * DoorbellRingSettingPresenter go through it.
 */
package com.alrebex.dahua.doorbell.presenter;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.manager.DahuaTokenManager;
import com.alrebex.dahua.net.HttpSend;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class DahuaNetProxy {

    public static Flowable<JsonObject> send(final String deviceSn,final String method, final Map<String, Object> paramsMap) {

        // observeOn moves only the delivery to subscribers onto the main thread; this map step,
        // including the blocking HTTP call, runs on whatever thread the token Flowable emits on.
        return DahuaTokenManager.getInstance().getToken(deviceSn).map(new Function<String, JsonObject>() {
            @Override
            public JsonObject apply(@NonNull String token) throws Exception {

                Map<String, Object> params;
                // A null map is replaced by an empty one, so callers with no extra parameters may
                // pass null, as the volume getters do.
                if(paramsMap==null){
                    params=new HashMap<>();
                }else{
                    // The caller's own map is reused, so after the call it also holds "token" and
                    // "deviceId"; any entries the caller put under those keys are overwritten.
                    params=paramsMap;
                }
                params.put("token",token);
                params.put("deviceId",deviceSn);

                BHLog.d("Dahua","send method="+method+",params="+params);

                JsonObject json = HttpSend.execute(params, method, 10000);
                return json;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
