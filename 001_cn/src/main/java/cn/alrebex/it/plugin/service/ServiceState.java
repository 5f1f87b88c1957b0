/*
 * Keeps a locked list of state listeners and fans state changes out to them, either directly on
 * the caller's thread or posted to the UI thread, as each listener chose when it was added.
 * Subclasses supply notifyFirst, which runs once for each newly added listener, and call the
 * protected notify methods when state changes. Add, remove and every broadcast take the same lock,
 * so the list is not changed mid-broadcast. Callbacks posted to the UI thread run later, after the
 * lock is released.
 */
package cn.alrebex.it.plugin.service;

import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.plugin.device.internal.IDeviceState;

import java.util.ArrayList;

public abstract class ServiceState implements IDeviceState {
    /**
     * Each entry pairs a caller's listener with its thread choice; callers only ever pass the raw
     * listener, so lookups compare the wrapped reference.
     */
    private final ArrayList<OnStateListener> mListeners = new ArrayList<>();

    @Override
    public void addStateChangedListener(OnStateChangedListener listener, boolean isOnUi) {
        if(null == listener){
            return;
        }
        synchronized(mListeners) {
            for (OnStateListener onStateListener : mListeners) {
                if(null==onStateListener){
                    continue;
                }
                // Comparison is by identity: adding the same object again is ignored, so it keeps
                // its first thread choice and gets no second notifyFirst, while an equal but
                // distinct object is added as a new entry.
                if(onStateListener.listener == listener){
                    return;
                }
            }
            OnStateListener onStateListener = new OnStateListener(listener, isOnUi);
            mListeners.add(onStateListener);
            // Runs while still holding the lock, so no broadcast can come between adding the
            // listener and giving it its initial state.
            notifyFirst(onStateListener);
        }

    }

    protected abstract void notifyFirst(OnStateListener onStateListener);

    @Override
    public void removeStateChangedListener(OnStateChangedListener listener) {
        if(null == listener){
            return;
        }
        int index = 0;
        synchronized(mListeners) {
            for (OnStateListener onStateListener : mListeners) {
                // Removing by index and returning at once ends the loop before the iterator is
                // used again, so no ConcurrentModificationException is thrown; add keeps at most
                // one entry per listener, so one removal is enough.
                if(null != onStateListener && onStateListener.listener ==listener){
                    mListeners.remove(index);
                    return;
                }
                index++;
            }
        }
    }

    @Override
    public void removeAllStateChangedListeners() {
        synchronized(mListeners) {
            mListeners.clear();
        }
    }

    /**
     * Reports an error to every listener, with isOpened and value passed as 0 and no extra
     * objects.
     */
    protected void notifyStateChangedError(final int stateId, final int stateErrId) {
        synchronized(mListeners) {
            for (final OnStateListener onStateListener : mListeners) {
                if(null == onStateListener){
                    continue;
                }
                if(onStateListener.onUI){
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            onStateListener.listener.onStateChanged(stateId,stateErrId,0,0);
                        }
                    });
                }else{
                    onStateListener.listener.onStateChanged(stateId,stateErrId,0,0);
                }
            }
        }
    }

    /**
     * These overloads fill in value 0, object null and STATE_ERROR_NO, and all end in the full
     * broadcast below.
     */
    protected void notifyStateChanged(int stateId, int isOpened) {
        notifyStateChanged(stateId, isOpened, 0, null);
    }

    protected void notifyStateChanged(final int stateId, final int isOpened,
                                      final int value, final Object object) {
        notifyStateChanged(stateId,IDeviceState.STATE_ERROR_NO,isOpened,value,object);
    }

    /**
     * The single object is passed to a varargs parameter, so listeners receive a one-element array
     * holding it, even when it is null.
     */
    protected void notifyStateChanged(final int stateId,final int stateErrorId,
                                      final int isOpened, final int value, final Object object) {
        synchronized(mListeners) {
            // Iterates a snapshot, so a listener called directly that adds or removes listeners
            // cannot break the loop; the lock is reentrant, so such calls from the same thread do
            // not block.
            for (final OnStateListener onStateListener : new ArrayList<>(mListeners)) {
                if(null == onStateListener){
                    continue;
                }
                if(onStateListener.onUI){
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            onStateListener.listener.onStateChanged(stateId,stateErrorId,isOpened,value,object);
                        }
                    });
                }else{
                    onStateListener.listener.onStateChanged(stateId,stateErrorId,isOpened,value,object);
                }
            }
        }
    }

    protected void notifyStateChanged(final OnStateListener onStateListener,
                                      final int stateId, final int isOpened) {
        notifyStateChanged(onStateListener, stateId, isOpened, 0, null);
    }

    /**
     * Delivers to one listener only, such as the one handed to notifyFirst; the error id is always
     * 0, which equals STATE_ERROR_NO.
     */
    protected void notifyStateChanged(final OnStateListener onStateListener,
                                      final int stateId, final int isOpened, final int value, final Object object) {
        if(null == onStateListener){
            return;
        }
        if(onStateListener.onUI){
            ThreadManager.getInstance().postUITask(new Runnable() {
                @Override
                public void run() {
                    onStateListener.listener.onStateChanged(stateId,0,isOpened,value,object);
                }
            });
        }else{
            onStateListener.listener.onStateChanged(stateId,0,isOpened,value,object);
        }
    }

    /**
     * Inner class with a private constructor, so only ServiceState code creates entries;
     * subclasses get them through notifyFirst and pass them back to the single-listener notify.
     */
    public class OnStateListener {
        OnStateChangedListener listener;
        boolean onUI;

        private OnStateListener(OnStateChangedListener listen, boolean ui) {
            this.listener = listen;
            this.onUI = ui;
        }
    }
}
