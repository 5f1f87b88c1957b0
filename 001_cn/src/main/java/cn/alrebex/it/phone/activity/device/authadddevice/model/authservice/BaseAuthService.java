/*
 * Base for per-vendor auth services: subclasses run auth and report through the listener, which
 * must be set before auth is called or the result is lost.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.model.authservice;

public abstract class BaseAuthService {

    protected AuthServiceListener listener;

    public void setListener(AuthServiceListener listener) {
        this.listener = listener;
    }

    public abstract void auth(String userName, String password);

    public interface AuthServiceListener {
        void onSuccess();
        void onFailed(int errorCode,String errorMsg);
    }

}
