package cn.alrebex.it.phone.service.hdnetwork.event;

import android.content.Context;

import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.phone.service.hdnetwork.RemoteLogHelper;

/**
 * One listener for the remote debug log pushes: "notice_telnet" opens the debug channel, "rd_cmd"
 * carries a command for it.
 */
public class LogMsgListener implements RemoteNotifier.OnMdpMsgListener {

    private static volatile LogMsgListener sInstance;

    private RemoteLogHelper mRemoteLogHelper;

    private LogMsgListener(Context context) {
        mRemoteLogHelper = new RemoteLogHelper(context);
    }

    public static LogMsgListener getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LogMsgListener.class) {
                if (sInstance == null) {
                    sInstance = new LogMsgListener(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onReceived(String method, String data) {
        RemoteEventMsg eventMsg = new RemoteEventMsg(method, data);
        if ("notice_telnet".equals(method)) {
            mRemoteLogHelper.dealBuildChannel(eventMsg);
        } else if ("rd_cmd".equals(method)) {
            mRemoteLogHelper.dealCmdEvent(eventMsg);
        }
    }
}
