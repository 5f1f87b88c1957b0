/*
 * Drives the periodic heartbeat of one remote on the Handler's looper and disconnects the remote
 * when replies stop. load hooks the remote's state listener: reaching the connected state starts
 * the cycle and reaching the disconnected state stops it. load also hooks the heartbeat listener,
 * which resets the miss counter and records the receive time on each reply. Each
 * EVENT_SEND_HEARTBEAT message sends one heartbeat, spends one of three credits and reschedules
 * itself. start and stop notify worker listeners, which the manager uses to align all running
 * workers.
 */
package cn.alrebex.it.melvirel.assist;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.alrebex.it.hdnetworklib.external.IHeartbeatListener;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.external.IStateListener;
import cn.alrebex.it.melvirel.remote.BaseRemote;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class RemoteHeartbeatWorker extends Handler {

    public static final int EVENT_SEND_HEARTBEAT = 0;

    private final String TAG = RemoteHeartbeatWorker.class.getSimpleName();

    /**
     * Holds milliseconds, as sendEmptyMessageDelayed expects: 60 * 1000 = 60000 ms between sends.
     */
    private final int HEARTBEAT_DURATION_SECONDS = 60 * 1000; //60 seconds
    private final int DEFAULT_HEARTBEAT_COUNT_NUM = 3;
    /**
     * Credits left before the remote is disconnected. It is volatile because the heartbeat
     * listener writes it as well as handleMessage.
     */
    private volatile int mHeartbeatCountFlag = DEFAULT_HEARTBEAT_COUNT_NUM;
    private BaseRemote mRemote;
    private IStateListener mStateListener;
    private List<IWorkerListener> mListeners = new ArrayList<IWorkerListener>();
    private boolean mStartFlag;
    private volatile long mLastRevTimestamp = 0;
    /**
     * 300 * 1000 = 300000 ms, the silence limit used by checkTimestamp.
     */
    private final long NO_HEARTBEAT_DURATION = 300*1000; //300秒

    /**
     * In the HandlerThread to call this create method.
     * @param looper is from the handlerThread()
     */
    public RemoteHeartbeatWorker(Looper looper) {
        super(looper);
    }

    /**
     * Returns false and registers nothing for a null remote. It must run before start, stop,
     * align, unload, checkTimestamp, wakeup or any message handling, because they all dereference
     * mRemote.
     */
    public boolean load(BaseRemote remote) {
        if (remote == null) {
            return false;
        }
        mRemote = remote;
        mStateListener = new IStateListener() {
            @Override
            public void onStateChanged(int state) {
                if (state == 5) { // connected
                        BHLog.i(TAG, "remoteName="+mRemote.getRemoteName()+",ip="+mRemote.getIpAddress()+" is connected");
                        // The flag checks make repeated connected or disconnected reports no-ops
                        // instead of restarting or stopping the cycle again.
                        if (!mStartFlag) {
                            start();
                        }
                } else if (state == 2) { // disconnected
                        BHLog.i(TAG, "remoteName="+mRemote.getRemoteName()+",ip="+mRemote.getIpAddress()+" is disconnected");
                        if (mStartFlag) {
                            stop();
                        }
                }
            }
        };
        mRemote.registerStateListener(mStateListener);
        mRemote.setHeartbeatListener(new IHeartbeatListener() {
            @Override
            public void onReceived() {
                    BHLog.i(TAG, "remoteName="+mRemote.getRemoteName()+",ip="+mRemote.getIpAddress()+" received a heartbeat msg");
                    mHeartbeatCountFlag = DEFAULT_HEARTBEAT_COUNT_NUM;
                    mLastRevTimestamp = System.currentTimeMillis();
            }
        });
        return true;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case EVENT_SEND_HEARTBEAT:
                BHLog.i(TAG, "Send heart beat to " + mRemote.getRemoteName() + ", mHeartbeatCountFlag = " + mHeartbeatCountFlag);
                // Worked example: start sets 3 credits, and sends at 0 s, 60 s and 120 s drop it
                // to 0. With no reply, the message at 180 s disconnects the remote and ends the
                // cycle. Any reply restores the count to 3.
                if (mHeartbeatCountFlag > 0) {
                    mRemote.sendHeartbeat();
                    mHeartbeatCountFlag--;
                    this.sendEmptyMessageDelayed(EVENT_SEND_HEARTBEAT, HEARTBEAT_DURATION_SECONDS);
                } else {
                    NetworkEvaluator.getInstance().stat(TAG, String.format("%s: heart beat exceed count, disconnect", mRemote.getRemoteName()), false);
                    mRemote.disconnect();
                    this.removeMessages(EVENT_SEND_HEARTBEAT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Undoes load(): the remote's state and heartbeat listeners are removed, then the worker stops.
     */
    public void unload() {
        mRemote.removeStateListener(mStateListener);
        mRemote.removeHeartbeatListener();
        stop();
    }

    public void start() {
        BHLog.i(TAG, "remoteName="+mRemote.getRemoteName()+",ip="+mRemote.getIpAddress()+" : heartbeat work start");
        mStartFlag = true;
        mHeartbeatCountFlag = DEFAULT_HEARTBEAT_COUNT_NUM;
        // Zero makes checkTimestamp see a gap equal to the current epoch time, far above 300000
        // ms, until the first reply arrives.
        mLastRevTimestamp = 0;
        // The manager's listener aligns the other started workers here, before this worker's own
        // align, so their sends fire together.
        for(IWorkerListener listener : mListeners) {
            listener.onWork(this, true);
        }
        align();
    }

    public void stop() {
        BHLog.i(TAG, "remoteName="+mRemote.getRemoteName()+",ip="+mRemote.getIpAddress()+" : heartbeat work stop");
        mStartFlag = false;
        for(IWorkerListener listener : mListeners) {
            listener.onWork(this, false);
        }
        this.removeMessages(EVENT_SEND_HEARTBEAT);
    }

    public void align() {
        BHLog.i(TAG, "remoteName="+mRemote.getRemoteName()+",ip="+mRemote.getIpAddress()+" : heartbeat work align");
        // Removing pending sends first keeps exactly one send message queued, so repeated aligns
        // restart the cycle instead of adding parallel ones.
        this.removeMessages(EVENT_SEND_HEARTBEAT);
        this.sendEmptyMessage(EVENT_SEND_HEARTBEAT);
    }

    /**
     * Disconnects the remote when no heartbeat has been received within NO_HEARTBEAT_DURATION.
     */
    public void checkTimestamp() {
        long currTimestamp = System.currentTimeMillis();
        BHLog.e(TAG, "checkTimestamp mLastRevTimestamp = "+mLastRevTimestamp +", currTimestamp - mLastRevTimestamp="+ (currTimestamp - mLastRevTimestamp )+" ,mRemote.getRemoteName()=" +mRemote.getRemoteName());
        // Example: a last reply at 1,000,000 ms and a current time of 1,300,000 ms give 300000,
        // which already disconnects.
        if (currTimestamp - mLastRevTimestamp >= NO_HEARTBEAT_DURATION) {
            BHLog.i(TAG, "no heartbeat timeout, disconnect: remoteName="+mRemote.getRemoteName()+", IP="+mRemote.getIpAddress());
            NetworkEvaluator.getInstance().stat(TAG, String.format("%s handleMessage: heart beat timeout disconnect event", mRemote.getRemoteName()), false);
            mRemote.disconnect();
        }
    }

    public void wakeup() {
        BHLog.i(TAG, "wakeup : remoteName="+mRemote.getRemoteName() +", IP="+mRemote.getIpAddress() +",isAvailable="+mRemote.isAvailable()+",isConnected="+mRemote.isConnected());
        // An unavailable remote is activated. An available one is handed to RemoteProxy to
        // reconnect, whatever its connection state.
        if (!mRemote.isAvailable()) {
           mRemote.activate();
        } else {
            RemoteProxy.getInstance().reConnect(mRemote);
        }
    }


    public void addWorkerListener(IWorkerListener listener) {
        if (listener == null) {
            return;
        }
        // Locks on the listener object, not on the list; the contains check keeps each listener
        // registered once.
        synchronized (listener) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public void removeWorkerListener(IWorkerListener listener) {
        synchronized (listener) {
            mListeners.remove(listener);
        }
    }

    public boolean isStart() {
        return mStartFlag;
    }

    public interface IWorkerListener {
        void onWork(RemoteHeartbeatWorker worker, boolean start);
    }

}
