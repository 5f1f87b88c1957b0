/*
 * Bridge plugin "setNavigationBarTitle" that copies the "text" property of the page's JSON into
 * the header's center TextView and never answers the page's callback.
 */
package com.alrebex.iot.me.plugins;

import android.widget.TextView;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.smarthome.hdjsbridge.CallBackFunction;
import com.smarthome.hdjsbridge.Plugin;

public class NavigationBarTitlePlugin extends Plugin {

    private static final String TAG = NavigationBarTitlePlugin.class.getSimpleName();

    private TextView headerCenter;

    public NavigationBarTitlePlugin(TextView tv) {
        headerCenter = tv;

    }

    @Override
    public void doMethod(String data, CallBackFunction function) {
        BHLog.i(TAG, "functionName = setNavigationBarTitle, data from h5 = " + data);
        setNavigationBarTitle(data);
    }

    @Override
    public String getMethodName() {
        return "setNavigationBarTitle";
    }

    private void setNavigationBarTitle(String data) {
        // Null data or a null result from GsonUtil leaves the title unchanged; any non-null
        // string, including an empty one, replaces it.
        if (null != data) {
            String text = GsonUtil.getStringProp("text", data);
            if (null != text) {
                headerCenter.setText(text);
            }
        }
    }
}
