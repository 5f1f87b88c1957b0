/*
 * Logged-in state. Entry moves to Disconnecting if the machine is unavailable or a disconnect is
 * pending, and otherwise calls doCheckManualLogin(true). Repeated connect or login commands are
 * consumed silently; disconnect, deactivate and logout commands all go to Disconnecting.
 */
package cn.alrebex.it.melvirel.statemachine.states;

import android.os.Message;

import cn.alrebex.it.melvirel.statemachine.TCPStateMachine;

public class LoginedState extends BaseState {
    private static final String TAG = "LoginedState";

    public LoginedState(TCPStateMachine mTCPStateMachine) {
        mState = 8; // Logined
        this.mTCPStateMachine = mTCPStateMachine;
    }

    @Override
    public void enter() {
        super.enter();
        if (scanAvailable()) {
            if (!toPrev()) {
                // Reached only when the machine is available and no disconnect is pending; true is
                // passed here, whereas DisconnectedState passes false.
                mTCPStateMachine.doCheckManualLogin(true);
            }
        }
    }

    @Override
    public boolean handleMessage(Message aMessage) {
        boolean isProcessed = false;
        switch (aMessage.what) {
            case 103: { // CMD_LOGIN
                isProcessed = true;
                break;
            }
            case 101: { // CMD_CONNECT
                isProcessed = true;
                break;
            }
            case 102: // CMD_DISCONNECT
            case 106: // CMD_DEACTIVATE
            case 104: { // CMD_LOGIN_OUT
                isProcessed = true;
                mTCPStateMachine.switchState(4); // Disconnecting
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
        // Same check as ConnectedState.toPrev.
        if (mTCPStateMachine.isNeedDisconnect()) {
            result = true;
            mTCPStateMachine.switchState(4); // Disconnecting
        }
        return result;
    }

}
