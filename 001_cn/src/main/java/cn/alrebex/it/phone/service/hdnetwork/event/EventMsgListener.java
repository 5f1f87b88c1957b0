package cn.alrebex.it.phone.service.hdnetwork.event;

import android.content.Context;

import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.melvirel.external.RemoteNotifier;

/**
 * Hands the member, family and account MDP pushes that ModuleSmartHome registers it for to their
 * handlers.
 */
public class EventMsgListener implements RemoteNotifier.OnMdpMsgListener {
    private static final String TAG = "EventMsgListener";

    private Context mContext;

    public EventMsgListener(Context context) {
        mContext = context;
    }

    @Override
    public void onReceived(String method, String data) {
        BHLog.i(TAG, "onReceived method=" + method);
        RemoteEventMsg eventMsg = new RemoteEventMsg(method, data);
        switch (method) {
            case "syn_del_member":
                MemberMsgHandler.deleteEvent(mContext, eventMsg);
                break;
            case "syn_add_member":
                MemberMsgHandler.addEvent(mContext, eventMsg);
                break;
            case "syn_transfer_owner":
                MemberMsgHandler.changeOwner(mContext, eventMsg);
                break;
            case "syn_delete_family":
                MemberMsgHandler.deleteFamily(mContext, eventMsg);
                break;
            case "syn_update_pwd":
                SystemEventHandler.updatePasswordEvent(mContext, eventMsg);
                break;
            case "sys_kickoff_uuid_client":
                SystemEventHandler.kickoffClientEvent(mContext, eventMsg);
                break;
            default:
                break;
        }
    }
}
