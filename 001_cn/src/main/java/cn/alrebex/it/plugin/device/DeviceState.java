/*
 * Keeps its own list of state listeners and forwards each add and remove to the delegate from
 * getDeviceState, if there is one. Because the list is kept locally,
 * removeAllStateChangedListeners can detach every listener added through this object from the
 * current delegate. When the delegate is null, listeners are only recorded.
 */
package cn.alrebex.it.plugin.device;

import cn.alrebex.it.plugin.device.internal.IDeviceState;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class DeviceState implements IDeviceState {
    /**
     * Duplicates are allowed; remove drops only the first matching entry.
     */
    private ArrayList<OnStateChangedListener> mListeners = new ArrayList<>();

    /**
     * May return null; it is called again on each operation, so the delegate can differ between
     * calls.
     */
    protected abstract IDeviceState getDeviceState();

    @Override
    public void addStateChangedListener(OnStateChangedListener l, boolean sync) {
        mListeners.add(l);
        if (getDeviceState() != null) {
            getDeviceState().addStateChangedListener(l, sync);
        }
    }

    @Override
    public void removeStateChangedListener(OnStateChangedListener l) {
        mListeners.remove(l);
        if (getDeviceState() != null) {
            getDeviceState().removeStateChangedListener(l);
        }
    }

    @Override
    public void removeAllStateChangedListeners() {
        IDeviceState ds = getDeviceState();
        synchronized (mListeners) {
            for (Iterator<OnStateChangedListener> it = mListeners.iterator(); it.hasNext(); ) {
                OnStateChangedListener l = it.next();
                // Removing through the iterator empties the list while looping without a
                // ConcurrentModificationException.
                it.remove();
                if (ds != null) {
                    ds.removeStateChangedListener(l);
                }
            }
        }
    }
}
