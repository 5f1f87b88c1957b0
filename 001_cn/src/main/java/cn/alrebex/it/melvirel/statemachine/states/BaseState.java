/*
 * Behaviour shared by every concrete state. enter logs the transition, records a statistic with
 * both retry counters, prints the availability flags and publishes the state code through the
 * machine. getStateLabel and getCmdLabel turn the numeric state and message codes used in the
 * subclasses into names for logs. handleMessage consumes nothing, so subclasses fall back to it
 * for codes they ignore. scanAvailable gives subclasses a common move to Disconnecting when the
 * machine is unavailable.
 */
package cn.alrebex.it.melvirel.statemachine.states;

import android.os.Message;

import cn.alrebex.it.melvirel.assist.NetworkEvaluator;
import cn.alrebex.it.logger.BHLog;

public class BaseState extends AbstractState {
    public static final String TAG = "BaseState";

    public BaseState() {
    }

    @Override
    public void exit() {
        // Records the code this state held when it was left.
        mOldState = mState;
	}

    @Override
    public void enter() {
        // All entry reporting is skipped when no machine is attached, as in a BaseState built with
        // the no-argument constructor; every subclass here sets one in its constructor.
        if (mTCPStateMachine != null) {
            BHLog.e(TAG, mTCPStateMachine.getRemote().getRemoteName() + ": transform to state " + getStateLabel());
            NetworkEvaluator.getInstance().stat(TAG, String.format("%s enter: curState = %s, connect times = %s, login times = %s", mTCPStateMachine.getRemote().getRemoteName(), getStateLabel(), mTCPStateMachine.getRetryConnectTimes(), mTCPStateMachine.getRetryLoginTimes()), false);
            printStatus();
            notifyStateChanged(mState);
        }
	}

    private void printStatus() {
        if (mTCPStateMachine != null) {
            BHLog.i(TAG, mTCPStateMachine.getRemote().getRemoteName() + " printStatus(), RetryConnectTimes = " + mTCPStateMachine.getRetryConnectTimes() + ", RetryLoginTimes = " + mTCPStateMachine.getRetryLoginTimes());
            BHLog.i(TAG, "isAvailable = " + mTCPStateMachine.isAvailable() + ", isLoginAvailable = " + mTCPStateMachine.isLoginAvailable() + ", isNeedDisconnect = " + mTCPStateMachine.isNeedDisconnect());
        }
    }

    @Override
    public String getStateLabel() {
        // Maps this state's code to a name: for example, a ConnectedState, whose code is 5, yields
        // "Connected", and any code outside 0 to 8 yields "Unknown".
        String label = null;
        switch (mState) {
            case 1: {
                label = "Stop";
                break;
            }
            case 0: {
                label = "Init";
                break;
            }
            case 2: {
                label = "Disconnected";
                break;
            }
            case 3: {
                label = "Connecting";
                break;
            }
            case 4: {
                label = "Disconnecting";
                break;
            }
            case 5: {
                label = "Connected";
                break;
            }
            case 6: {
                label = "Logining";
                break;
            }
            case 7: {
                label = "Logouting";
                break;
            }
            case 8: {
                label = "Logined";
                break;
            }
            default: {
                label = "Unknown";
                break;
            }
        }
        return label;
    }

    protected String getCmdLabel(int aCmd) {
        // Names message codes for logging: 101 to 106 are commands and 201 to 210 are responses.
        // 207, 208 and any other code, such as the 215 handled in LoginingState, fall to "Unknown
        // command".
        String label = null;
        switch (aCmd) {
            case 101: {
                label = "CMD_CONNECT";
                break;
            }
            case 102: {
                label = "CMD_DISCONNECT";
                break;
            }
            case 103: {
                label = "CMD_LOGIN";
                break;
            }
            case 104: {
                label = "CMD_LOGIN_OUT";
                break;
            }
            case 105: {
                label = "CMD_ACTIVATE";
                break;
            }
            case 106: {
                label = "CMD_DEACTIVATE";
                break;
            }
            case 201: {
                label = "EVENT_RSP_LOGIN_SUCCESS";
                break;
            }
            case 202: {
                label = "EVENT_RSP_LOGIN_FAILED";
                break;
            }
            case 203: {
                label = "EVENT_RSP_CONNECT_SUCCESS";
                break;
            }
            case 204: {
                label = "EVENT_RSP_CONNECT_FAILED";
                break;
            }
            case 205: {
                label = "EVENT_RSP_DISCONNECT_SUCCESS";
                break;
            }
            case 206: {
                label = "EVENT_RSP_DISCONNECT_FAILED";
                break;
            }
            case 209: {
                label = "EVENT_RSP_UPDATE_IP_SUCCESS";
                break;
            }
            case 210: {
                label = "EVENT_RSP_UPDATE_IP_FIALED";
                break;
            }
            default: {
                label = "Unknown command";
                break;
            }
        }
        return label;
    }

    @Override
    public boolean handleMessage(Message aMessage) {
        // Consumes nothing, so when a subclass passes an unhandled code here after its own switch,
        // its caller gets false.
        return false;
    }

    /**
     * Returns true when the machine is available; otherwise it switches to Disconnecting and
     * returns false, and callers such as ConnectedState.enter then skip their own transition
     * logic.
     */
    protected boolean scanAvailable() {
        boolean result = true;
        if (!mTCPStateMachine.isAvailable()) {
            result = false;
            mTCPStateMachine.switchState(4); // Disconnecting
        }
        return result;
    }

    public void notifyStateChanged(int stateCode) {
        // Delegates to the machine; enter calls this with this state's own code.
        mTCPStateMachine.notifyStateChanged(stateCode);
    }
}
