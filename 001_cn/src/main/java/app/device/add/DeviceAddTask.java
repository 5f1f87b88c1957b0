/*
 * Runs one add-device request on a worker thread and turns the server's JSON reply into a listener
 * callback: success with the device id, or failure with a code and hint.
 */
package app.device.add;

import app.log.Listener;
import app.log.Logger2;

import org.json.JSONObject;

public class DeviceAddTask implements Runnable {

    public final DeviceAddHttpManager httpManager;
    public final String url;
    public final String body;
    public final Listener listener;

    public DeviceAddTask(DeviceAddHttpManager httpManager, String url, String body, Listener listener) {
        this.httpManager = httpManager;
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public void run() {
        String response = httpManager.post(url, body);
        Logger2.logDebug("HttpManager", "result = " + response);
        // post returns "" on any transport failure, so an empty reply is reported as ERROR_100.
        if (response == null || response.equals("")) {
            listener.onFailed(com.dradafen.smart.common.Error.ERROR_100.getCodeStr(),
                    com.dradafen.smart.common.Error.ERROR_100.getHint());
        } else {
            try {
                JSONObject result = new JSONObject(response);
                String hRA = result.getString("hRA");
                // hRD is read before hRA is checked, so a success reply lacking hRD throws and
                // ends as ERROR_100.
                String hRD = result.getString("hRD");
                if (hRA.equals("1")) {
                    String deviceId = result.getString("hRC");
                    listener.onSuccess(deviceId);
                } else {
                    listener.onFailed(hRA, hRD);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFailed(com.dradafen.smart.common.Error.ERROR_100.getCodeStr(),
                        com.dradafen.smart.common.Error.ERROR_100.getHint());
            }
        }
    }
}
