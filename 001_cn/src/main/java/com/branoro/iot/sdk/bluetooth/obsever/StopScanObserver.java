/*
 * Observer that passes each non-null notification to onDataChange as a StopScanModel.
 */
package com.branoro.iot.sdk.bluetooth.obsever;

import com.branoro.iot.sdk.bluetooth.model.StopScanModel;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.util.Observable;

public abstract class StopScanObserver extends BaseObserver<StopScanModel> {

    public StopScanObserver(){
        super("");
    }

    public void onError(int code,String msg){
        FileLogger.error("xxx",code+msg);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg != null){
            try {
                // A failed cast is swallowed here; onError is not called.
                onDataChange((StopScanModel) arg);

            }catch (Exception e){
            }
        }
    }
}
