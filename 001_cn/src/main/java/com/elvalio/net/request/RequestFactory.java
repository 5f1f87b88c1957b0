/*
 * Chooses the endpoint and the request class for a RequestWrapper by its request type and returns
 * a ready Volley Request. Many device types simply append the action to a fixed base path. The
 * app-server, health and device management types first build the body, then sign it with the
 * server time and token through one of the URL helpers, and append the action plus time, token and
 * sign query parameters. The signing helpers read SuppServiceTime, and SuperRequest re-initializes
 * it on one result code, so signed calls depend on that shared clock state.
 */
package com.elvalio.net.request;

import cn.syvovio.utils.digest.SignUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.elvalio.net.RequestListener;
import com.elvalio.net.bean.RequestWrapper;
import com.elvalio.net.utility.Service;
import com.elvalio.net.utility.SuppServiceTime;

import org.json.JSONObject;

public class RequestFactory {

    /**
     * Returns null for any request type without a case, so callers must check the result before
     * using it. Only User and FOOD set a retry policy here; the other types keep Volley's default.
     */
    public static Request<?> getRequest(RequestWrapper requestWrapper, RequestListener listener) {
        String url;
        Request<?> request = null;
        switch (requestWrapper.getRequestType()) {
            case User:
                url = Service.USER_SERVER;
                request = new UerRequest(url, requestWrapper, listener);
                // Volley's DefaultRetryPolicy with a 10000 ms timeout, one retry and backoff
                // multiplier 1. The retry's timeout grows to 10000 + 10000 × 1 = 20000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                break;
            case VOICE_LIST:
                url = "http://203.0.113.1:8082/CHVoiceController";
                request = new VoiceCustomRequest(url + requestWrapper.getAction(), requestWrapper, listener).getRequest();
                break;
            case DEVICE:
                url = "https://ac.vendor.example/chiqicebox/api/";
                request = new DeviceRequest(url + requestWrapper.getAction(), requestWrapper, listener).getRequest();
                break;
            case DEVICE_ALL:
                // The body is built here only so it can be signed. DeviceListALLRequest receives
                // the signed URL and the same requestWrapper.
                JSONObject obj = DeviceListALLRequest.getPostJson(requestWrapper);
                url = Service.APP_SERVER;
                url += getAppUrl(obj.toString(), requestWrapper.getAction(), RequestWrapper.getToken());//带签名信息的url
                request = new DeviceListALLRequest(url,requestWrapper,listener).getRequest();
                break;
            case FOOD:
                url = "https://ac.vendor.example/foodmanager/";
                request = new FoodRequest(url + requestWrapper.getAction(), requestWrapper, listener).getRequest();
                // Same shape as the User policy with a 20000 ms start, so the single retry waits
                // up to 40000 ms.
                request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0F));
                break;
            case SUPERAPP:
                url = Service.APP_SERVER;
                request = getSuppRequest(requestWrapper, listener, url);
                break;
            case DEVICE_AC://空调
                url = "https://ac.vendor.example/hookservice/api/";
                request = new DeviceRequest(url + requestWrapper.getAction(), requestWrapper, listener).getRequest();
                break;
            case DEVICE_EGG://鸡蛋盒子
                url = "https://ac.vendor.example/foodmanager/";
                request = new EggBoxDeviceRequest(url + requestWrapper.getAction(), requestWrapper, listener).getRequest();
                break;
            case DEVICE_WATERPURIFIER:
                url = "https://ac.vendor.example/waterclean/";
                // The water purifier and heater cases share DeviceWaterPurifierRequest and differ
                // only in base path.
                request = new DeviceWaterPurifierRequest(url + requestWrapper.getAction(), requestWrapper, listener).getRequest();
                break;
            case DEVICE_HEATER:
                url = "https://ac.vendor.example/water/";
                request = new DeviceWaterPurifierRequest(url + requestWrapper.getAction(), requestWrapper, listener).getRequest();
                break;
            case DEVICE_SMARTCOOKER:
                url = "https://ac.vendor.example/ventservice/";
                request = new DeviceSmartCookerRequest(url + requestWrapper.getAction(), requestWrapper, listener).getRequest();
                break;
            case HEALTH_RECIPE:
                url = "https://superapp.vendor.example/hdserver/api/";
                JSONObject HealthRecipeObj = HealthRecipeRequest.getPostJson(requestWrapper);
                // Health calls are signed with the /hdserver/api/ prefix instead of
                // /saserver/api/.
                url += getAppHealthUrl(HealthRecipeObj.toString(), requestWrapper.getAction(), RequestWrapper.getToken());
                request = new HealthRecipeRequest(url,requestWrapper,listener).getRequest();
                break;
            case DEVICE_SEC:
                JSONObject secObj = DeviceSecretRequest.getPostJson(requestWrapper);
                url = "https://superapp.vendor.example/saserver/api/";
                // getAppUrlDeviceNew takes the JSONObject itself, and string concatenation inside
                // it uses the object's toString.
                url += getAppUrlDeviceNew(secObj, requestWrapper.getAction(), RequestWrapper.getToken());//带签名信息的url
                request = new DeviceSecretRequest(url,requestWrapper,listener).getRequest();
                break;
            case BIND_DEVICE_NEW:
                JSONObject deviceBindObj = AllDeviceBindRequest.getPostJson(requestWrapper);
                url = Service.APP_SERVER;
                url += getAppUrlDeviceNew(deviceBindObj, requestWrapper.getAction(), RequestWrapper.getToken());//带签名信息的url
                request = new AllDeviceBindRequest(url,requestWrapper,listener).getRequest();
                break;
            case DEVICE_SHARE:
                JSONObject deviceShareObj = DeviceShareRequest.getPostJson(requestWrapper);
                url = Service.APP_SERVER;
                url += getAppUrlDeviceNew(deviceShareObj, requestWrapper.getAction(), RequestWrapper.getToken());//带签名信息的url
                request = new DeviceShareRequest(url,requestWrapper,listener).getRequest();
                break;
            case DEVICE_UNBIND_NEW:
                JSONObject unBindDevice = AllDeviceUnbindRequest.getPostJson(requestWrapper);
                url = Service.APP_SERVER;
                url += getAppUrlDeviceNew(unBindDevice, requestWrapper.getAction(), RequestWrapper.getToken());//带签名信息的url
                request = new AllDeviceUnbindRequest(url,requestWrapper,listener).getRequest();
                break;
            default:
                break;
        }

        return request;
    }

    /**
     * 获取带签名的URL
     */
    public static String getAppUrlDeviceNew(JSONObject json, String action, String token) {
        // If the server clock is not initialized, the calling thread blocks once for one second
        // and then goes on whether or not it became ready.
        if (!SuppServiceTime.isInit()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Long time = SuppServiceTime.getTimeLine();
        // The signed text is the path prefix, then action, time, token and body. For action "a",
        // time 5, token "t" and body {"k":1}, it is /saserver/api/a5t{"k":1}, and the method
        // returns a?time=5&token=…&sign=… with the signature of that text.
        String signString = "/saserver/api/" + action + time + token + json;

        // The query token is read from RequestWrapper.getToken(), not from the token argument.
        // Every caller in this class passes that same value, so the signed token and the sent
        // token agree.
        return action + "?time=" + time + "&token=" + RequestWrapper.getToken() + "&sign=" + SignUtil.signature(signString, 0);
    }
    /**
     * 获取带签名的URL
     */
    public static String getAppHealthUrl(String json, String action, String token) {
        if (!SuppServiceTime.isInit()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Server time is read once and used for both the signed string and the query string.
        Long time = SuppServiceTime.getTimeLine();
        // Uses the /hdserver/api/ prefix, so this signature matches only the health server's path.
        String signString = "/hdserver/api/" + action + time + token + json;

        return action + "?time=" + time + "&token=" + RequestWrapper.getToken() + "&sign=" + SignUtil.signature(signString, 0);
    }
    /**
     * 获取带签名的URL
     */
    public static String getAppUrlDevice(String json, String action, String token) {
        if (!SuppServiceTime.isInit()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Long time = SuppServiceTime.getTimeLine();
        // Same scheme as the other helpers but signed under /deviceagent1/api/.
        String signString = "/deviceagent1/api/" + action + time + token + json;

        return action + "?time=" + time + "&token=" + RequestWrapper.getToken() + "&sign=" + SignUtil.signature(signString, 0);
    }
    /**
     * 获取带签名的URL
     */
    public static String getAppUrl(String json, String action, String token) {
        if (!SuppServiceTime.isInit()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Long time = SuppServiceTime.getTimeLine();
        // Same prefix as getAppUrlDeviceNew; here the body arrives as a string that is already
        // serialized.
        String signString = "/saserver/api/" + action + time + token + json;

        return action + "?time=" + time + "&token=" + RequestWrapper.getToken() + "&sign=" + SignUtil.signature(signString, 0);
    }

    static Request<?> getSuppRequest(RequestWrapper requestWrapper, RequestListener listener, String url) {
        //拼接json
        JSONObject obj = SuperRequest.getPostJson(requestWrapper);
        //加签名的url
        String s = url + getAppUrl(obj.toString(), requestWrapper.getAction(), RequestWrapper.getToken());
        // Passing obj into the four-argument constructor sends exactly the object that was signed,
        // without rebuilding it.
        return new SuperRequest(s, requestWrapper, listener, obj).getRequest();
    }

}
