/*
 * Bridge plugin for "alert". It reads dialog options from the page's JSON, builds a CommonDialog
 * on the top activity and reports the user's choice back as "true" for ensure or "false" for
 * cancel. If the JSON cannot be parsed, the plugin answers "false" at once and shows nothing.
 */
package com.alrebex.iot.me.plugins;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.logger.BHLog;

import com.smarthome.hdjsbridge.CallBackFunction;
import com.smarthome.hdjsbridge.Plugin;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertPlugin extends Plugin {

    private static final String TAG = AlertPlugin.class.getSimpleName();

    @Override
    public void doMethod(String data, CallBackFunction function) {
        Log.i(TAG, "functionName = alert, data from h5 = " + data);

        showAlertDialog(data, function);
    }

    @Override
    public String getMethodName() {
        return "alert";
    }

    private void showAlertDialog(String data, final CallBackFunction function){
        // The dialog is created before parsing, but it is only shown once every option has been
        // applied without error.
        final CommonDialog dialog = new CommonDialog(ActivityUtils.getTopActivity());
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
            // optString returns an empty string for a missing key, so each setter below runs only
            // for keys that are present and non-empty; otherwise CommonDialog keeps its own
            // defaults.
            String title = jsonObject.optString("title");
            String message = jsonObject.optString("message");
            String okText = jsonObject.optString("okText");
            String cancelText = jsonObject.optString("cancelText");
            String isCancelEnable = jsonObject.optString("isCancelEnable");
            // optInt gives 0 when the key is missing or not a number. 0 and any value other than 1
            // or 2 fall to NORMAL; 1 selects GUIDE and 2 selects ALERT.
            int dialogStyle = jsonObject.optInt("dialogStyle");
            if(!TextUtils.isEmpty(title)){
                dialog.setDialogTitle(title);
            }
            if(!TextUtils.isEmpty(message)){
                dialog.setDialogMessage(message);
            }
            if(!TextUtils.isEmpty(okText)){
                dialog.setDialogEnsure(okText);
            }
            if(!TextUtils.isEmpty(cancelText)){
                dialog.setDialogCancel(cancelText);
            }
            if(!TextUtils.isEmpty(isCancelEnable)){
                dialog.setCancelable(false);
            }
            switch (dialogStyle){
                case 1:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.GUIDE);
                    break;
                case 2:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.ALERT);
                    break;
                default:
                    dialog.setDialogState(CommonDialog.DIALOG_STATE.NORMAL);
                    break;
            }
            // The listener is the only path back to the page while the dialog is showing; each
            // button click sends exactly one string.
            dialog.setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    function.onCallBack("true");
                }

                @Override
                public void onCancelClick(View view) {
                    function.onCallBack("false");
                }
            });
        } catch (JSONException e) {
            BHLog.e(TAG, "alert JSONException is " + e.toString());
            // A parse failure is reported to the page the same way as a cancel.
            function.onCallBack("false");
            return;
        }
        dialog.show();
    }
}
