/*
 * Disconnected state. Entry clears the pending-disconnect flag and completes logout, then goes to
 * Stop if the machine is unavailable. Otherwise it reconnects while connect retries remain.
 * Connect, login and disconnect commands repeat that same step, and deactivation moves to Stop.
 */
package cn.alrebex.it.melvirel.statemachine.states;

import android.os.Message;

import cn.alrebex.it.melvirel.statemachine.TCPStateMachine;

public class DisconnectedState extends BaseState {
    public static final String TAG = "DisconnectedState";

    public DisconnectedState(TCPStateMachine mTCPStateMachine) {
        mState = 2; // Disconnected
        this.mTCPStateMachine = mTCPStateMachine;
    }

    @Override
    public boolean handleMessage(Message aMessage) {
        boolean isProcessed = false;
        switch (aMessage.what) {
            // A logout command while disconnected is consumed with no action.
            case 104: { // CMD_LOGIN_OUT
                isProcessed = true;
                break;
            }
            case 102: { // CMD_DISCONNECT
                isProcessed = true;
                toNext();
                break;
            }
            case 101: // CMD_CONNECT
            case 103: { // CMD_LOGIN
                isProcessed = true;
                toNext();
                break;
            }
            case 106: { // CMD_DEACTIVATE
                isProcessed = true;
                mTCPStateMachine.switchState(1); // Stop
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

    @Override
    public void enter() {
        super.enter();
        // Clearing the flag first keeps the next Connecting or Connected state from turning
        // straight back toward Disconnecting.
        mTCPStateMachine.setNeedDisconnect(false);
        mTCPStateMachine.doLogoutComplete();
        if (!mTCPStateMachine.isAvailable()) {
            mTCPStateMachine.switchState(1); // Stop
        } else {
            toNext();
        }
    }

    private void toNext() {
        // With the counter at 0, as it is after ConnectingState uses up its attempts, no reconnect
        // happens and doCheckManualLogin(false) is called instead.
        if (mTCPStateMachine.getRetryConnectTimes() > 0) {
            mTCPStateMachine.switchState(3); // Connecting
        } else {
            mTCPStateMachine.doCheckManualLogin(false);
        }
    }
}
