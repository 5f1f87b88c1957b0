/*
 * Fetches the third-party device list for one family and business name through a lazily created
 * singleton. It parses the list array in the JSON response into ThdDevice objects and passes them,
 * or the error, to a ModelCallback tagged with one action name.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.model;

import cn.alrebex.it.hddevicesdk.bean.ThdDevice;
import cn.alrebex.it.hddevicesdk.net.request.GetDeviceListRequest;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * 认证设备的数据模型
 */
public class AuthModel {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static AuthModel sInstance = null;
    private String TAG = "AuthModel";


    private AuthModel() {
    }

    public static AuthModel getInstance() {
        if (sInstance == null) {
            synchronized (AuthModel.class) {
                if (sInstance == null) {
                    sInstance = new AuthModel();
                }
            }
        }
        return sInstance;
    }


    public void getDevList(long left_family_id,String bizName, final ModelCallback<List<ThdDevice>> callback) {
        GetDeviceListRequest request = new GetDeviceListRequest();
        request.setBiz_name(bizName);
        request.setFamily_id(left_family_id);

        GetDeviceListRequest.QueryAction action = new GetDeviceListRequest.QueryAction();
        action.start(1, request, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String response) {
                BHLog.i(TAG, "getDevList errorCode=" + errorCode + " errorMsg=" + errorMsg + " response=" + response);

                // errorCode 0 marks success, and in that case the list array in the response is
                // converted to ThdDevice objects.
                if (errorCode == 0) {
                    GsonUtil.getIntProp("more", response);
                    JsonArray listJo = GsonUtil.getJsonArrayProp("list", response);
                    List<ThdDevice> tempList = GsonUtil.jsonArray2List(listJo, ThdDevice[].class);
                    // Both outcomes report the same action name, so a callback shared with other
                    // actions can tell this one apart.
                    callback.onResponse("dm_get_trd_device_list", tempList);

                } else {
                    // On failure the callback runs before the error is logged, and the response is
                    // never parsed.
                    callback.onFailure("dm_get_trd_device_list", errorCode, errorMsg);
                    BHLog.e(TAG, "getDevList failed! errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                }
            }
        });
    }

    public interface ModelCallback<V> {
        void onFailure(String actionName, int errorCode, String errMsg);

        void onResponse(String actionName, V v);
    }
}
