/*
 * Logging-in state. Entry starts a login, or returns to Connected when login is unavailable or
 * doLogin returns false. Success moves to Logined. Each failure decrements the login retry counter
 * and then either tries again or falls back to Connected.
 */
package cn.alrebex.it.melvirel.statemachine.states;

import android.os.Message;

import cn.alrebex.it.melvirel.statemachine.TCPStateMachine;
import cn.alrebex.it.logger.BHLog;

public class LoginingState extends BaseState {
    public static final String TAG = "LoginingState";

    public LoginingState(TCPStateMachine mTCPStateMachine) {
        mState = 6; // Logining
        this.mTCPStateMachine = mTCPStateMachine;
    }

    @Override
    public void enter() {
        super.enter();
        // ConnectedState.enter leads back here only while login retries remain and login is
        // available.
        if (!mTCPStateMachine.isLoginAvailable()) {
            mTCPStateMachine.switchState(5); // Connected
        } else if (!mTCPStateMachine.doLogin()){
            mTCPStateMachine.switchState(5); // Connected
        }
    }

    @Override
    public boolean handleMessage(Message aMessage) {
        boolean isProcessed = false;
        switch (aMessage.what) {
            case 201: { // EVENT_RSP_LOGIN_SUCCESS
                isProcessed = true;
                mTCPStateMachine.switchState(8); // Logined
                break;
            }
            case 202: { // EVENT_RSP_LOGIN_FAILED
                isProcessed = true;
                // Example: with the counter at 1, a failure leaves 0 and switches to Connected,
                // whose toNext then refuses to return here because the count is not above zero.
                mTCPStateMachine.setRetryLoginTimes(mTCPStateMachine.getRetryLoginTimes() - 1);
                BHLog.e(TAG, "mTCPStateMachine.getRetryLoginTimes() = " + mTCPStateMachine.getRetryLoginTimes());
                // A pending disconnect also goes through Connected, whose toPrev then moves on to
                // Disconnecting.
                if (mTCPStateMachine.isNeedDisconnect()) {
                    mTCPStateMachine.switchState(5); // Connected
                } else {
                    if (mTCPStateMachine.getRetryLoginTimes() > 0) {
                        if (!mTCPStateMachine.doLogin()) {
                            mTCPStateMachine.switchState(5); // Connected
                        }
                    } else {
                        mTCPStateMachine.switchState(5); // Connected
                    }
                }
                break;
            }
            // Message 215, which getCmdLabel has no name for, also ends the attempt in Connected.
            case 215: {
                isProcessed = true;
                mTCPStateMachine.switchState(5); // Connected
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
