/*
 * Connected state. On entry it restores six connect retries, then moves to Disconnecting if the
 * machine is unavailable or a disconnect is pending. Otherwise it moves to Logining when login
 * retries remain and login is available, and stays put when neither applies. Disconnect, logout
 * and deactivate commands all lead to Disconnecting.
 */
package cn.alrebex.it.melvirel.statemachine.states;

import android.os.Message;

import cn.alrebex.it.melvirel.statemachine.TCPStateMachine;

public class ConnectedState extends BaseState {
    public static final String TAG = "ConnectedState";

    public ConnectedState(TCPStateMachine mTCPStateMachine) {
        mState = 5; // Connected
        this.mTCPStateMachine = mTCPStateMachine;
    }

    @Override
    public void enter() {
        super.enter();
        // Refilling the counter here gives a later drop six fresh attempts in ConnectingState,
        // which decrements it on each failure.
        mTCPStateMachine.setRetryConnectTimes(6);
        if (scanAvailable()) {
            if (!toPrev()) {
                toNext();
            }
        }
    }

    @Override
    public boolean handleMessage(Message aMessage) {
        boolean isProcessed = false;
        switch (aMessage.what) {
            case 102: // CMD_DISCONNECT
            case 104: // CMD_LOGIN_OUT
            case 106: { // CMD_DEACTIVATE
                isProcessed = true;
                mTCPStateMachine.switchState(4); // Disconnecting
                break;
            }
            case 103: { // CMD_LOGIN
                isProcessed = true;
                toNext();
                break;
            }
            case 101: { // CMD_CONNECT
                isProcessed = true;
                // Already connected, so a connect command is consumed without effect.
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

    private boolean toPrev() {
        boolean result = false;
        if (mTCPStateMachine.isNeedDisconnect()) {
            result = true;
            mTCPStateMachine.switchState(4); // Disconnecting
        }
        return result;
    }

    private boolean toNext() {
        boolean result = false;
        // Example: after LoginingState has used every retry the count is 0, so this returns false,
        // the state stays Connected, and a CMD_LOGIN here changes nothing.
        if ((mTCPStateMachine.getRetryLoginTimes() > 0) && mTCPStateMachine.isLoginAvailable()) {
            result = true;
            mTCPStateMachine.switchState(6); // Logining
        }
        return result;
    }
}
