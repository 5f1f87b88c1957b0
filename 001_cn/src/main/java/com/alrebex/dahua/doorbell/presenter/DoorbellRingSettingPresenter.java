/*
 * Reads and writes two doorbell volume settings, the ring music volume and the call volume. Each
 * method makes one DahuaNetProxy.send call with its own method name. Getters send no extra
 * parameters, and setters send only "percent". Results and errors are only logged, so no method
 * reports back to the view.
 */
package com.alrebex.dahua.doorbell.presenter;

import android.util.Log;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

import java.util.HashMap;
import java.util.Map;

public class DoorbellRingSettingPresenter extends BasePresenterImpl<DoorbellRingSettingPresenter.IRingSetting> {

    public void getRingVolume(String deviceSn) {
        Log.e("DDD", "getring");
        Map<String, Object> paramsMap = new HashMap<>();
        // Passing null lets DahuaNetProxy create a parameter map holding only the token and device
        // id.
        DahuaNetProxy.send(deviceSn, "getDoorbellMusicVolume", null).subscribe(jsonObject -> Log.e("DDD", "getRingVolume=" + jsonObject), e -> Log.e("DDD", "getringlist error", e));

    }

    /**
     * percent is sent unchanged; no range is checked here.
     */
    public void setRingVolume(String deviceSn, int percent) {
        Log.e("DDD", "setvolume,percent=" + percent);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("percent", percent);
        DahuaNetProxy.send(deviceSn, "setDoorbellMusicVolume", paramsMap).subscribe(jsonObject -> Log.e("DDD", "set json=" + jsonObject), e -> Log.e("DDD", "setRingVolume error", e));

    }

    /**
     * Same flow as getRingVolume, but for the call volume method name.
     */
    public void getCallVolume(String deviceSn) {
        DahuaNetProxy.send(deviceSn, "doorbellCallVolumeGet", null).subscribe(jsonObject -> Log.e("DDD", "getCallVolume=" + jsonObject), e -> Log.e("DDD", "getCallVolume error", e));
    }

    /**
     * Same flow as setRingVolume, sending percent under the call volume method name.
     */
    public void setCallVolume(String deviceSn, int percent) {
        Log.e("DDD", "setvolume,percent=" + percent);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("percent", percent);
        DahuaNetProxy.send(deviceSn, "doorbellCallVolumeSet", paramsMap).subscribe(jsonObject -> Log.e("DDD", "set json=" + jsonObject), e -> Log.e("DDD", "setRingVolume error", e));
    }


    public interface IRingSetting extends IBaseView {
    }
}
