/*
 * Wraps three message operations as static calls with no shared state beyond the log tag: fetching
 * a page of messages, deleting messages by id, and acknowledging them. Each call builds its
 * request object, starts that request's QueryAction, and maps the IModCallback result onto the
 * caller's ModelCallback, passing the request's method as reqCmd. A zero error code goes to
 * onResponse and any other code to onFailure, with the code and message unchanged.
 */
package cn.alrebex.it.hdhome.model;

import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.message.request.AckMsgRequest;
import cn.alrebex.it.hdhome.protocol.message.request.DeleteMsgListRequest;
import cn.alrebex.it.hdhome.protocol.message.request.GetMsgListRequest;
import cn.alrebex.it.hdhome.protocol.message.response.GetMsgListResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;

public class MessageModel {

    private static final String TAG = MessageModel.class.getSimpleName();

    public static void mgGetMsgList(long userId, long familyId, int msgType, int msgState,
            long timestamp, int size, int begin, final ModelCallback<GetMsgListResponse> callback) {
        BHLog.i(TAG, "mgGetMsgList familyId " + familyId + " userId " + userId + " msgType "
                + msgType + " msgState " + msgState + " timestamp " + timestamp + " size " + size
                + " begin " + begin);

        final GetMsgListRequest request = new GetMsgListRequest();
        request.setUser_id(userId);
        request.setFamily_id(familyId);
        request.setMsg_type(msgType);
        request.setMsg_state(msgState);
        request.setTimestamp(timestamp);
        request.setPage(new GetMsgListRequest.PageBean(size, begin));

        // The callback runs later from QueryAction and is invoked without a null check, so the
        // caller must pass a non-null one.
        new GetMsgListRequest.QueryAction().start(1, request,
                new IModCallback<GetMsgListResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg,
                            GetMsgListResponse response) {
                        // Success needs both a zero code and a non-null message list. A zero code
                        // with a null list still goes to onFailure, which then receives errorCode
                        // 0. The && stops getMsg_list from being read when the code is non-zero.
                        if (errorCode == 0 && response.getMsg_list() != null) {
                            BHLog.i(TAG, "mgGetMsgList onSuccess");
                            callback.onResponse(request.getRequestMethod(), response);
                        } else {
                            callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                            // The failure is logged only after onFailure returns, so an exception
                            // thrown inside the callback skips this log line.
                            BHLog.e(TAG, "mgGetMsgList onError errorCode=" + errorCode);
                        }
                    }
                });
    }

    public static void mgDeleteMsgList(long userId, long[] midList,
            final ModelCallback callback) {
        BHLog.i(TAG, "mgDeleteMsgList userId " + userId + " midList "
                + new Gson().toJson(midList));

        final DeleteMsgListRequest request = new DeleteMsgListRequest();
        request.setUser_id(userId);
        request.setMid_list(midList);

        new DeleteMsgListRequest.QueryAction().start(1, request,
                new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg,
                            NoMsgResponse response) {
                        if (errorCode == 0) {
                            BHLog.i(TAG, "mgDeleteMsgList onSuccess");
                            // Deletion returns no payload, so onResponse always gets null here,
                            // and only reqCmd tells the caller which call finished.
                            callback.onResponse(request.getRequestMethod(), null);
                        } else {
                            callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                            BHLog.e(TAG, "mgDeleteMsgList onError errorCode=" + errorCode);
                        }
                    }
                });
    }

    /**
     * Sends the same mid_list as mgDeleteMsgList, plus timestamp, family id and message type. On
     * success the response object is dropped and null is passed on, just as in mgDeleteMsgList.
     */
    public static void mgAckMsg(long userId, long[] midList, long timestamp, long familyId,
            int msgType, final ModelCallback callback) {
        BHLog.i(TAG, "mgAckMsg userId " + userId + " midList " + new Gson().toJson(midList)
                + " timestamp " + timestamp + " familyId " + familyId + " msgType " + msgType);

        final AckMsgRequest request = new AckMsgRequest();
        request.setUser_id(userId);
        request.setMid_list(midList);
        request.setTimestamp(timestamp);
        request.setFamily_id(familyId);
        request.setMsg_type(msgType);

        new AckMsgRequest.QueryAction().start(1, request,
                new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg,
                            NoMsgResponse response) {
                        if (errorCode == 0) {
                            BHLog.i(TAG, "mgAckMsg onSuccess");
                            callback.onResponse(request.getRequestMethod(), null);
                        } else {
                            callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                            BHLog.e(TAG, "mgAckMsg onError errorCode=" + errorCode);
                        }
                    }
                });
    }

}
