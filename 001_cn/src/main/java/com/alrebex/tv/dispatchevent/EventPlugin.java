/*
 * Exposes EventDispatcher to the JS bridge under the method name dispatchEvent, handing each
 * call's data and callback to a new dispatcher.
 */
package com.alrebex.tv.dispatchevent;

import com.alrebex.tv.fragment.TelevisionMainFragment;
import com.alrebex.tv.interfaces.ISmartTvView;
import com.smarthome.hdjsbridge.CallBackFunction;
import com.smarthome.hdjsbridge.Plugin;

public class EventPlugin extends Plugin {

    private ISmartTvView mView;

    public EventPlugin(TelevisionMainFragment view) {
        mView = view;
    }

    @Override
    public void doMethod(final String data, final CallBackFunction callBackFunction) {
        // A fresh dispatcher on each call shares only the view, so no state carries between calls.
        EventDispatcher dispatcher = new EventDispatcher(mView);
        dispatcher.dispatchEvent(data, callBackFunction);
    }

    @Override
    public String getMethodName() {
        return "dispatchEvent";
    }
}
