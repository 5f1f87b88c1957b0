package cn.alrebex.it.phone.modularity.proxy;

import android.app.Activity;
import android.content.Context;

import cn.alrebex.it.hdtoolkits.proxy.ISafetyProvider;
import cn.alrebex.it.phone.modularity.manager.SafetyStateManager;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Safety模块对外提供
 *
 */
@Route(path = "/safety/provider/activity")
public class SafetyProvider implements ISafetyProvider {

    /**
     * ARouter calls init once when the provider is first created; nothing needs preparing here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void attach(Activity activity) {
        // Both calls forward to the shared SafetyStateManager instance, so every module sees the
        // same state.
        SafetyStateManager.getInstance().attach(activity);
    }

    @Override
    public void detach(Activity activity) {
        SafetyStateManager.getInstance().detach(activity);
    }

}
