/*
 * Base for the connection states. Each state holds its numeric state code, a previous-code field
 * and the TCPStateMachine it drives. Each must implement enter, exit, a label, and message
 * handling that reports whether it consumed the message.
 */
package cn.alrebex.it.melvirel.statemachine.states;

import android.os.Handler;
import android.os.Message;

import cn.alrebex.it.melvirel.statemachine.TCPStateMachine;

public abstract class AbstractState {
    public static final String TAG = "AbstractState";

    protected int mState;
    protected int mOldState;

    protected Handler mHandler;

    protected TCPStateMachine mTCPStateMachine;

    public AbstractState() {
        // 0 = Init
        mState = 0;
        mOldState = 0;
    }

    public int getState() {
        return mState;
    }

    public abstract void enter();

    public abstract void exit();

    public abstract String getStateLabel();

    public abstract boolean handleMessage(Message aMessage);
}
