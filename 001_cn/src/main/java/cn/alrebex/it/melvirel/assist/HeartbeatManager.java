/*
 * Keeps one heartbeat worker per remote, all driven by one background looper thread, and wakes
 * every worker when the device is unlocked. addRemote creates a worker keyed by the remote's hash
 * code. It wires the worker so that when any worker starts, the other started workers realign
 * their send cycle to the same moment. The screen monitor built in the constructor calls back
 * onScreenOn, which asks each worker to reactivate or reconnect its remote.
 */
package cn.alrebex.it.melvirel.assist;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import cn.alrebex.it.melvirel.remote.BaseRemote;
import cn.alrebex.it.logger.BHLog;

public class HeartbeatManager {

    public static final String CREATE_HEARTBEAT_MANAGER_FAILED = "heart_beat_manager_create_failed";
    private static final String THREAD_NAME = "tcp_thread_heartbeat";
    private final String TAG = HeartbeatManager.class.getSimpleName();

    private ScreenOnMonitor mScreenOnMonitor = null;

    private Looper mLooper;
    /**
     * Keyed by BaseRemote.hashCode(), so addRemote ignores a second remote whose hash code is
     * equal, and removeRemote acts on whichever worker holds that key.
     */
    private SparseArray<RemoteHeartbeatWorker> mWorkers;

    public HeartbeatManager(Context context) throws Exception {
        if (context == null) {
            throw new Exception(CREATE_HEARTBEAT_MANAGER_FAILED);
        }
        mWorkers = new SparseArray<RemoteHeartbeatWorker>();
        HandlerThread handlerThread = new HandlerThread(THREAD_NAME);
        handlerThread.start();
        mLooper = handlerThread.getLooper();
        // Created last, so the map and looper already exist if an unlock broadcast arrives and
        // onScreenOn runs.
        mScreenOnMonitor = new ScreenOnMonitor(context, this);
    }

    public void release() {
        mWorkers.clear();
        // quitSafely lets messages that are already due still run but drops delayed heartbeat
        // sends, which ends every worker's cycle.
        mLooper.quitSafely();
        mScreenOnMonitor.release();
    }

    public void addRemote(BaseRemote remote) {
        if (remote == null) {
            return;
        }
        int hashCode = remote.hashCode();
        RemoteHeartbeatWorker worker = mWorkers.get(hashCode);
        if (worker == null) {
            worker = new RemoteHeartbeatWorker(mLooper);
            worker.addWorkerListener(new RemoteHeartbeatWorker.IWorkerListener() {
                @Override
                public void onWork(RemoteHeartbeatWorker worker, boolean isStart) {
                    if (isStart) {
                        alignWorkers(worker);
                    }
                }
            });
            worker.load(remote);
            mWorkers.put(hashCode, worker);
        }
    }

    synchronized private void alignWorkers(RemoteHeartbeatWorker inWorker) {
        for (int index = 0; index < mWorkers.size(); index++) {
            int key = mWorkers.keyAt(index);
            RemoteHeartbeatWorker worker = mWorkers.get(key);
            if ((worker != inWorker) && worker.isStart()) {
                worker.align();
            }
        }
    }

    public void removeRemote(BaseRemote remote) {
        if (remote == null) {
            return;
        }
        synchronized (remote) {
            int hashCode = remote.hashCode();
            RemoteHeartbeatWorker worker = mWorkers.get(hashCode);
            if (worker != null) {
                worker.unload();
                mWorkers.remove(hashCode);
            }
        }
    }

    public void onScreenOn() {
        BHLog.e(TAG, "onScreenOn"+"  mWorkers size = "+mWorkers.size());
        for (int index = 0; index < mWorkers.size(); index++) {
            int key = mWorkers.keyAt(index);
            RemoteHeartbeatWorker tempWork = mWorkers.get(key);
            BHLog.e(TAG, "onScreenOn"+"  mWorkers i = "+index+ ", key="+key+" ,tempWork="+tempWork);
            if (tempWork != null) {
               tempWork.wakeup();
            }
        }
    }

}
