/*
 * Base for java.util.Observer listeners that forward a notified model to onDataChange, limited to
 * one MAC when a non-empty one is given.
 */
package com.branoro.iot.sdk.bluetooth.obsever;

import android.text.TextUtils;

import com.branoro.iot.sdk.bluetooth.model.BaseBleModel;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseObserver<T extends BaseBleModel> implements Observer {

    protected String mMac;
    public BaseObserver(String mac){
        mMac = mac;
    }

    public String getMac() {
        return mMac;
    }

    public abstract void onDataChange(T data);

    @Override
    public void update(Observable o, Object arg) {
        if (arg != null){
               try {
                // Erasure makes this cast check only BaseBleModel; a wrong type throws here or in
                // the subclass's onDataChange, and the catch drops it silently.
                T rLeakageModel = (T)arg;
                if (TextUtils.isEmpty(mMac)){
                    onDataChange((T) arg);
                }else {
                    if (mMac.equals(rLeakageModel.getMac())){
                        onDataChange((T) arg);
                    }
                }
            }catch (Exception e){
               
            }
        }
    }


}
