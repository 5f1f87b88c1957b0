/*
 * Delivers only the newest of a burst of commands to a listener, at a fixed period, on its own
 * background thread. The static start creates the machine, sets its listener, starts a
 * HandlerThread and begins a loop of pop messages. push sends each command to that thread, where
 * it goes onto a stack. On every tick the newest command is popped, the rest are cleared, and it
 * is stored as latest and passed to the listener. stop cancels pending messages, drops the
 * listener and quits the thread.
 */
package cn.alrebex.it.audiodevice.utils.cmd;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.UUID;

public class CmdMachine {

    public static final int POLICY_DISCARD = 0x0001;// 丢弃策略
    public static final int POLICY_IGNORE = 0x0002;    // 不响应策略

    private static final int WHAT_PUSH = 0x0001;
    private static final int WHAT_POP = 0x0002;

    private String mId;                //id
    /**
     * Written on the worker thread and readable from any thread through the synchronized getter.
     */
    private volatile Cmd mLastCmd;    //最新消息
    /**
     * Changed only by handler messages on the worker thread, apart from doStop setting it to null.
     */
    private Stack<Cmd> mCmdStack;    //命令栈
    private HandlerThread mWork;    //工作请求
    private Handler mHandler;       //消息处理
    private Listener mListener;        //时间回调监听器
    private int mPolicy = POLICY_DISCARD;    //控制策略
    /**
     * Milliseconds between pop ticks; start always replaces this default.
     */
    private long mPeriod = 200;        //回调时间间隔

    private synchronized void setLatest(Cmd c) {
        mLastCmd = c;
    }

    public synchronized Cmd getLatest() {
        return mLastCmd;
    }

    /**
     * 开始一个工作请求
     */
    public final static CmdMachine start(int policy, long period,
            Listener listener) {

        // The listener is set before doStart so the first tick, 50 ms later, already sees it.
        CmdMachine machine = new CmdMachine();
        machine.setListener(listener);
        machine.doStart(policy, period);
        return machine;
    }

    /**
     * 停止一个工作请求
     */
    public final static void stop(CmdMachine machine) {
        if (machine != null) {
            machine.doStop();
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * 发布一个消息
     */
    public void push(Cmd cmd) {
        // Needs the handler made by start, so push must come after start and before stop.
        Message msg = Message.obtain(mHandler);
        msg.what = WHAT_PUSH;
        msg.obj = cmd;
        mHandler.sendMessage(msg);
    }

    /**
     * 出栈操作
     */
    private void pop() {
        mHandler.sendEmptyMessage(WHAT_POP);
    }

    /**
     * 清空栈
     */
    private void clear() {
        // The field is read once into a local, so doStop nulling it between the check and the call
        // cannot break this.
        Stack<Cmd> stack = mCmdStack;
        if (stack != null) {
            stack.clear();
        }
    }

    /**
     * 入栈
     */
    private void doPush(Cmd cmd) {
        Stack<Cmd> stack = mCmdStack;
        if (stack != null) {
            stack.push(cmd);
        }
    }

    /**
     * 出栈
     */
    private Cmd doPop() {
        Cmd cmd = null;
        Stack<Cmd> stack = mCmdStack;
        if (stack == null) {
            return null;
        }
        // An empty stack throws, which is swallowed so an idle tick returns null.
        try {
            cmd = stack.pop();
        } catch (EmptyStackException e) {
        }
        return cmd;
    }

    /**
     * 开始一个工作请求
     */
    private final void doStart(int policy, long period) {
        mPolicy = policy;
        mPeriod = period;
        // The random id gives each machine's thread a distinct name.
        mId = UUID.randomUUID().toString();
        mCmdStack = new Stack<>();
        mWork = new HandlerThread("CmdMachine-" + mId);
        // The thread must be running before handleMessage asks for its looper.
        mWork.start();

        handleMessage();

        {    //延迟50毫秒启动出栈操作
            // Starts the pop loop; each tick then schedules the next one itself.
            mHandler.sendEmptyMessageDelayed(WHAT_POP, 50);
        }

    }

    private void handleMessage() {
        mHandler = new Handler(mWork.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_PUSH:
                        doPush((Cmd) msg.obj);
                        break;
                    case WHAT_POP:
                        // Example: A, B and C pushed within one 200 ms period, so C is popped, A
                        // and B are cleared, and only C reaches onTime.
                        Cmd cmd = doPop();
                        if (cmd != null) {
                            clear();
                            setLatest(cmd);
                            if (mListener != null) {
                                mListener.onTime(cmd);
                            }
                        }
                        // Rescheduled even when nothing was popped, so the loop runs until doStop
                        // removes it.
                        sendEmptyMessageDelayed(WHAT_POP, mPeriod);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 停止一个工作请求
     */
    private final void doStop() {
        // Pending pushes and the next pop are removed, and then the thread's looper is quit.
        mCmdStack = null;
        mHandler.removeMessages(WHAT_PUSH);
        mHandler.removeMessages(WHAT_POP);
        mHandler = null;
        mListener = null;
        stopWorkThread();
    }

    private void stopWorkThread() {
        try {
            // quit drops any messages still queued; any exception from it is ignored.
            mWork.quit();
        } catch (Exception e) {
        }

    }

    /**
     * onTime runs on the machine's worker thread, not the main thread.
     */
    public interface Listener {
        /**
         * 时间回调
         */
        void onTime(Cmd cmd);
    }
}
