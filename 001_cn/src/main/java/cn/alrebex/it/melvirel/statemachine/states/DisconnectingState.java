/*
 * Disconnecting state. Entry first attempts a logout and issues a disconnect directly only when
 * doLogout returns false. A disconnect success moves to Disconnected; a failure switches back to
 * the code of the machine's old state.
 */
package cn.alrebex.it.melvirel.statemachine.states;

import android.os.Message;

import cn.alrebex.it.melvirel.assist.NetworkEvaluator;
import cn.alrebex.it.melvirel.statemachine.TCPStateMachine;

public class DisconnectingState extends BaseState {
    public static final String TAG = "DisconnectingState";

    public DisconnectingState(TCPStateMachine mTCPStateMachine) {
        mState = 4; // Disconnecting
        this.mTCPStateMachine = mTCPStateMachine;
    }

    @Override
    public void enter() {
        super.enter();
        // When doLogout returns true, no disconnect is issued here, and the state waits for a 205
        // or 206 message to leave.
        if (!mTCPStateMachine.doLogout()) {
            mTCPStateMachine.doDisconnect();
        }
    }

    @Override
    public boolean handleMessage(Message aMessage) {
        boolean isProcessed = false;
        switch (aMessage.what) {
            case 205: { // EVENT_RSP_DISCONNECT_SUCCESS
                isProcessed = true;
                mTCPStateMachine.switchState(2); // Disconnected
                break;
            }
            case 206: { // EVENT_RSP_DISCONNECT_FAILED
                isProcessed = true;
                AbstractState oldState = mTCPStateMachine.getOldState();
                NetworkEvaluator.getInstance().stat(TAG, String.format("%s handleMessage: disconnect failed", mTCPStateMachine.getRemote().getRemoteName()), false);
                // Without an old state, -1 is passed to switchState instead.
                if (oldState != null) {
                    mTCPStateMachine.switchState(oldState.getState());
                } else {
                    mTCPStateMachine.switchState(-1);
                }
                break;
            }
            default:
                break;
        }
        if (!isProcessed) {
            isProcessed = super.handleMessage(aMessage);
        }
        return isProcessed;
    }
}
