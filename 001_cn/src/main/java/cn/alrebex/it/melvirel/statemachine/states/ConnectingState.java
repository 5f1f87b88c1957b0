/*
 * Connecting state. Entry requests an address update; a successful update starts the connection,
 * and a successful connection switches to Connected. Each failed update or connect attempt
 * decrements the shared connect retry counter. While attempts remain and no disconnect is pending,
 * it waits two seconds and retries the same step; otherwise it moves to Disconnected.
 */
package cn.alrebex.it.melvirel.statemachine.states;

import android.os.Message;

import cn.alrebex.it.melvirel.assist.NetworkEvaluator;
import cn.alrebex.it.melvirel.statemachine.TCPStateMachine;
import cn.alrebex.it.logger.BHLog;

public class ConnectingState extends BaseState {
    public static final String TAG = "ConnectingState";

    public ConnectingState(TCPStateMachine mTCPStateMachine) {
        mState = 3; // Connecting
        this.mTCPStateMachine = mTCPStateMachine;
    }

    @Override
    public void enter() {
        super.enter();
        // Connecting always starts with the address update; doConnect is only issued after the 209
        // success message.
        mTCPStateMachine.doIPUpdate();
    }

    @Override
    public boolean handleMessage(Message aMessage) {
        BHLog.i(TAG, "handleMessage(), msg.what = " + aMessage.what);
        // Starts as consumed and only the default branch clears it, so all four listed codes are
        // consumed whatever their outcome.
        boolean isProcessed = true;
        switch (aMessage.what) {
            case 203: { // EVENT_RSP_CONNECT_SUCCESS
                mTCPStateMachine.switchState(5); // Connected
                break;
            }
            case 204: { // EVENT_RSP_CONNECT_FAILED
                NetworkEvaluator.getInstance().stat(TAG, String.format("%s handleMessage: connect failed", mTCPStateMachine.getRemote().getRemoteName()), false);
                // Example: with the counter at 2, a first failure leaves 1 and retries; a second
                // leaves 0 and switches to Disconnected, where DisconnectedState.enter then skips
                // reconnecting because the count is not above zero.
                mTCPStateMachine.setRetryConnectTimes(mTCPStateMachine.getRetryConnectTimes() - 1);
                if (mTCPStateMachine.isNeedDisconnect() || (mTCPStateMachine.getRetryConnectTimes() <= 0)) {
                    mTCPStateMachine.switchState(2); // Disconnected
                } else {
                    // The 2000 ms sleep runs on the thread delivering this message, so nothing
                    // else handled on that thread proceeds during the wait.
                    try {
                        // delay before re-connect
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        // ignore
                    }
                    mTCPStateMachine.doConnect();
                }
                break;
            }
            case 209: { // EVENT_RSP_UPDATE_IP_SUCCESS
                mTCPStateMachine.doConnect();
                break;
            }
            case 210: { // EVENT_RSP_UPDATE_IP_FIALED
                // An update failure costs a connect retry just as a connect failure does, so both
                // kinds of failure draw on one budget.
                mTCPStateMachine.setRetryConnectTimes(mTCPStateMachine.getRetryConnectTimes() - 1);
                if (mTCPStateMachine != null) {
                    BHLog.e(TAG, "mTCPStateMachine.getRetryConnectTimes() = " + mTCPStateMachine.getRetryConnectTimes());
                }
                NetworkEvaluator.getInstance().stat(TAG, String.format("%s handleMessage: update IP failed", mTCPStateMachine.getRemote().getRemoteName()), false);
                if (mTCPStateMachine.isNeedDisconnect() || (mTCPStateMachine.getRetryConnectTimes() <= 0)) {
                    mTCPStateMachine.switchState(2); // Disconnected
                } else {
                    try {
                        // delay before update ip
                        Thread.sleep(2000L);
                    } catch (Exception e) {
                        // ignore
                    }
                    mTCPStateMachine.doIPUpdate();
                }
                break;
            }
            default:
                isProcessed = false;
                break;
        }
        if (!isProcessed) {
            isProcessed = super.handleMessage(aMessage);
        }
        return isProcessed;
    }
}
