/*
 * Initial state. Entry performs only the shared reporting, and it reacts to just two commands:
 * activation goes to Disconnected and deactivation goes to Stop. Every other message is left
 * unconsumed.
 */
package cn.alrebex.it.melvirel.statemachine.states;

import android.os.Message;

import cn.alrebex.it.melvirel.statemachine.TCPStateMachine;

public class InitState extends BaseState {
    public static final String TAG = "InitState";

    public InitState(TCPStateMachine mTCPStateMachine) {
        mState = 0; // Init
        this.mTCPStateMachine = mTCPStateMachine;
    }

    @Override
    public void enter() {
        // Adds nothing to BaseState.enter; only the activation command leads on to Disconnected
        // and the connect cycle.
        super.enter();
    }

    @Override
    public boolean handleMessage(Message aMessage) {
        boolean isProcessed = false;
        switch (aMessage.what) {
            case 105: { // CMD_ACTIVATE
                isProcessed = true;
                mTCPStateMachine.switchState(2); // Disconnected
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
}
