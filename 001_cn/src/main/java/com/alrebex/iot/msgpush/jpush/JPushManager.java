/*
 * Keeps a shared set of hung-up intercom call IDs in a singleton created lazily by a holder class.
 * The receiver adds IDs on hang-up and checks them before opening a call screen.
 */
package com.alrebex.iot.msgpush.jpush;

import cn.alrebex.it.logger.BHLog;

import java.util.HashSet;
import java.util.Set;

public class JPushManager {
    private Set<String> hangCallID = new HashSet<>();

    public static JPushManager getInstance() {
        return JPushManager.IJPushManager.jpushmanager;
    }

    public void addData(String callId) {
        if (hangCallID != null) {
            // Being a set, a repeated ID is stored once.
            hangCallID.add(callId);
        }

    }

    public boolean isCallHang(String callID) {
        if (hangCallID != null && hangCallID.size() >= 1) {
            for (String callId : hangCallID) {
                BHLog.d("JPushEventReceiver", "isCallHang-->" + hangCallID.size());
                if (callId.equals(callID)) {
                    // The set is emptied on the first match, not just this ID removed, so an
                    // immediate second query for the same ID returns false.
                    hangCallID.clear();
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Holder idiom: the instance is built when getInstance first touches this class.
     */
    private static class IJPushManager {
        private static JPushManager jpushmanager = new JPushManager();
    }
}
