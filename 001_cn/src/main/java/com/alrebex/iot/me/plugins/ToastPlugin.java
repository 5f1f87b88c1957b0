/*
 * Bridge plugin "toast" that passes the page's raw data string to ToastUtil.toastByH5 without
 * parsing it, and never answers the callback.
 */
package com.alrebex.iot.me.plugins;

import android.util.Log;

import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.smarthome.hdjsbridge.CallBackFunction;
import com.smarthome.hdjsbridge.Plugin;

public class ToastPlugin extends Plugin {


    @Override
    public void doMethod(String data, CallBackFunction function) {
        Log.i(TAG, "functionName = toast, data from h5 = " + data);

        ToastUtil.toastByH5(data);
    }

    @Override
    public String getMethodName() {
        return "toast";
    }
}
