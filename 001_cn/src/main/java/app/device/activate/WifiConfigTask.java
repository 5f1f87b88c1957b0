package app.device.activate;

import android.os.AsyncTask;

import app.config.core.touch.TouchTask;
import app.log.Logger2;

/**
 * Runs the touch task off the main thread. Parameters: ssid, bssid, password, timeout in ms.
 */
public class WifiConfigTask extends AsyncTask<String, Void, Boolean> {

    public TouchTask touchTask;

    @Override
    protected Boolean doInBackground(String... params) {
        touchTask = new TouchTask(params[0], params[1], params[2], Long.parseLong(params[3]));
        boolean linked = touchTask.execute();
        Logger2.logInfo("DeviceActivator", "TouchTask 结束 linked=" + linked);
        return linked;
    }
}
