/*
 * Observer that hands each BleDeviceModel with code 0 to onDataChange and routes other codes to
 * onError; because update is replaced, the constructor's MAC is not used for filtering.
 */
package com.branoro.iot.sdk.bluetooth.obsever;

import com.branoro.iot.sdk.bluetooth.model.BleDeviceModel;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.util.Observable;

public abstract class ScanDeviceObserver extends BaseObserver<BleDeviceModel>{

    public ScanDeviceObserver(String mac){
        super(mac);
    }

    /**
     * The default only logs the code and message joined together.
     */
    public void onError(int code,String msg){
        FileLogger.error("xxx",code+msg);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg != null){
            try {
                BleDeviceModel cityWeather = (BleDeviceModel)arg;
                if (cityWeather.getCode() == 0){
                    onDataChange((BleDeviceModel) arg);
                }else{
                    onError(cityWeather.getCode(),"scan failed");
                }
            }catch (Exception e){
                // A non-BleDeviceModel argument is printed and logged, not rethrown.
                e.printStackTrace();
                FileLogger.debug("类型转换出错");
            }
        }
    }

}
