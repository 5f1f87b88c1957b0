/*
 * Netty inbound handler for string messages that keeps a client connection alive with JSON
 * heartbeats. Activation stores the context and starts the shared SendDataBuffer, and deactivation
 * stops it. On a writer-idle event it writes a heartbeat and arms a 4-second timeout on a
 * main-thread Handler. A heartbeat reply cancels that timeout; otherwise the Handler closes the
 * channel and reports onDisconnect. Every received message is also fed to the buffer, and other
 * replies are matched by req_id against the pending callback map.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.SendDataBuffer;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONObject;

public class ClientChannel extends SimpleChannelInboundHandler<String> {
    private OnServerListener mOnServerListener;
    private static final int TIME_OUT = 1000;
    private static final String KEY_HEARTBEAT = "heartbeat";

    public void setOnServerListener(OnServerListener l) {
        mOnServerListener = l;
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        Log.e("DDD", "client channel dismiss");
        // Pairs with the start() call in channelActive, tying the buffer's lifetime to this
        // connection.
        mBuffer.stop();
    }

    private ChannelHandlerContext mCtx;
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        // Saved for the timeout callback, which has no context of its own, and reused by the
        // heartbeat writer; it is null until the first activation.
        mCtx = ctx;
        mBuffer.start();
    }
    // 心跳超时：关闭连接并通知断开
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("DDD", "timeout retry");
            // Skips the close and the report when no channel was ever active or it has already
            // closed, so a timeout that fires after the connection is gone does nothing.
            if (mCtx != null && mCtx.channel().isActive()) {
                mCtx.channel().close();
                if (mOnServerListener != null) {
                    mOnServerListener.onDisconnect();
                }
            }
            return true;
        }
    };
    private ConcurrentMap<String, ISendCallback> mCallbackMap = new ConcurrentHashMap<>();

    /**
     * Declared after mCallback because field initializers run in textual order; placing it earlier
     * would hand the Handler a null callback. It uses the main looper, so the timeout runs on the
     * UI thread, not the Netty event loop.
     */
    private Handler mTimeoutHandler = new Handler(Looper.getMainLooper(), mCallback);

    private SendDataBuffer mBuffer = new SendDataBuffer();

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, String msg) throws Exception {
        Log.e("DDD", "client receive,info=" + msg);
        // The buffer sees every message, heartbeat or not, before parsing; text that is not a JSON
        // object then makes the JSONObject constructor throw JSONException out of this method.
        mBuffer.onReceiveMsg(msg);
        JSONObject json = new JSONObject(msg);
        String method = json.optString("method");
        if (TextUtils.equals(method, KEY_HEARTBEAT)) {
            // Cancels the pending what=2 timeout armed in userEventTriggered; with none pending
            // the call has no effect.
            mTimeoutHandler.removeMessages(2);
        } else {
            String reqId = json.optString("req_id");
            // An empty or missing req_id, or one with no registered callback, is dropped silently;
            // remove() lets each callback fire at most once, with code 0 and the re-serialised
            // reply.
            if (!TextUtils.isEmpty(reqId) && mCallbackMap != null && mCallbackMap.containsKey(reqId)) {
                ISendCallback cb = mCallbackMap.remove(reqId);
                cb.onSendResult(0, json.toString());
            }
        }

    }

    public void addRequest(int type, ISendCallback cb) {
        mBuffer.add(type, TIME_OUT, "", cb);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
        BHLog.d("DDD", "userEventTriggered");
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent ev = (IdleStateEvent) evt;
            if (ev.state() == IdleState.WRITER_IDLE) {
                JSONObject json = new JSONObject();
                json.put("method", KEY_HEARTBEAT);
                mCtx.writeAndFlush(json.toString());
                BHLog.d("DDD", "client write heart=" + json.toString());
                // Each heartbeat arms a 4000 ms timeout. A second idle event before any reply
                // queues another message, and a single reply's removeMessages(2) clears both.
                mTimeoutHandler.sendEmptyMessageDelayed(2, 4000);
            }
        }
    }

    public interface OnServerListener {
        public void onDisconnect();
    }
}
