/*
 * Holds a Handler, a message code and a payload. notifyRegistrant sends Message.obtain(h, what,
 * userObj) to that Handler. The Handler is held weakly, so a registration does not keep it alive.
 * Once the Handler has been collected, notifying it does nothing.
 */
package cn.alrebex.it.hdhome.base.deviceofflinemanager;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 一个登记的通知对象：通知时向handler发送what消息，obj随消息带出
 */
public class Registrant {

    private final WeakReference<Handler> refH;
    private final int what;
    private final Object userObj;

    public Registrant(Handler h, int what, Object obj) {
        this.refH = new WeakReference<>(h);
        this.what = what;
        this.userObj = obj;
    }

    public Handler getHandler() {
        return refH.get();
    }

    public void notifyRegistrant() {
        Handler h = refH.get();
        if (h != null) {
            Message msg = Message.obtain(h, what, userObj);
            h.sendMessage(msg);
        }
    }
}
