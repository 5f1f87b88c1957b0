/*
 * Keeps a lock-guarded list of Registrant entries. add appends, and addUnique first removes any
 * entry for the same Handler. remove also drops entries whose Handler has been collected.
 * notifyRegistrants notifies the entries in the order they were added.
 */
package cn.alrebex.it.hdhome.base.deviceofflinemanager;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Registrant的列表：同一个handler只登记一次，状态变化时逐个通知
 */
public class RegistrantList {

    private final ArrayList<Registrant> registrants = new ArrayList<>();

    public synchronized void add(Handler h, int what, Object obj) {
        registrants.add(new Registrant(h, what, obj));
    }

    public synchronized void addUnique(Handler h, int what, Object obj) {
        // Removing before adding leaves at most one entry per Handler, but only for callers that
        // use addUnique; plain add allows duplicate entries.
        remove(h);
        add(h, what, obj);
    }

    public synchronized void remove(Handler h) {
        // The loop walks backward so that remove(i) does not skip the element that shifts into
        // slot i.
        for (int i = registrants.size() - 1; i >= 0; i--) {
            Handler rh = registrants.get(i).getHandler();
            if (rh == null || rh == h) {
                registrants.remove(i);
            }
        }
    }

    public synchronized int size() {
        return registrants.size();
    }

    public void notifyRegistrants() {
        ArrayList<Registrant> copy;
        // Only the copy is made under the lock. Sending then happens outside it, so other threads
        // can add or remove entries while notifications go out without disturbing the loop.
        synchronized (this) {
            copy = new ArrayList<>(registrants);
        }
        for (Registrant r : copy) {
            r.notifyRegistrant();
        }
    }
}
