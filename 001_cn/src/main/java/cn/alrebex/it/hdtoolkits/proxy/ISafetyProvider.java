/*
 * Declares an ARouter provider service that is attached to and detached from a given Activity.
 */
package cn.alrebex.it.hdtoolkits.proxy;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISafetyProvider extends IProvider {

    void attach(Activity activity);

    void detach(Activity activity);
}
