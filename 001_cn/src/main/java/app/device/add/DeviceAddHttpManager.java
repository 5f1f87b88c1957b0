/*
 * Posts one device to the server's add-device endpoint off the calling thread. addDevice nests the
 * model as a one-element array under addDeviceDTOList in a payload of fixed h-keys plus a
 * timestamp, then starts a DeviceAddTask that calls post on this manager and reports through the
 * listener.
 */
package app.device.add;

import android.util.Log;

import com.google.gson.Gson;
import com.dradafen.sdk.SYSdk;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

import app.log.Listener;
import app.sdk.SmartSdk;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAddHttpManager {

    public OkHttpClient client = new OkHttpClient();

    public void addDevice(DeviceModel deviceModel, String userId, Listener listener) {
        List<Object> devices = new ArrayList<>();
        devices.add(deviceModel.toAddModel());

        String addDeviceStr = new Gson().toJson(devices);

        String payload = null;
        try {
            // Parsing the Gson text back into a JSONArray makes it nest as an array; putting the
            // string itself would send one quoted value instead.
            JSONArray devicesArray = new JSONArray(addDeviceStr);

            JSONObject bodyObj = new JSONObject();
            bodyObj.put("addDeviceDTOList", devicesArray);

            JSONObject payloadObj = new JSONObject();
            payloadObj.put("hA", 10000);
            payloadObj.put("hB", System.currentTimeMillis());
            payloadObj.put("hE", 3);
            payloadObj.put("hH", "0.0.1");
            payloadObj.put("hF", 0);
            payloadObj.put("hG", bodyObj);
            // This put has its own catch, so a failure here still keeps hC and the rest of the
            // payload.
            try {
                payloadObj.put("hI", SYSdk.LANGUAGE);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (userId != null) {
                payloadObj.put("hC", userId);
            }

            payload = payloadObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = SmartSdk.getInstance().getServerUrl() + "/u-app/auth/sy/v1/device/user/add/deviceList.do";
        // One new thread is started per call, so the listener runs on that thread, not the
        // caller's.
        new Thread(new DeviceAddTask(this, url, payload, listener)).start();
    }

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    public static volatile DeviceAddHttpManager instance;

    public static DeviceAddHttpManager getInstance() {
        if (instance == null) {
            synchronized (DeviceAddHttpManager.class) {
                if (instance == null) {
                    instance = new DeviceAddHttpManager();
                }
            }
        }
        return instance;
    }

    public String post(String url, String json) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // An HTTP error status does not throw in OkHttp, so its body is returned like any other;
        // only a failed call reaches the catch and yields "", which DeviceAddTask reports as
        // ERROR_100.
        try (Response execute = client.newCall(request).execute()) {
            return execute.body().string();
        } catch (Exception e) {
            Log.e("HttpManager", e.getMessage());
        }
        return "";
    }

}
