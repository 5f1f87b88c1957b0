/*
 * Acts as one Netty inbound handler shared by several client connections: each decoded string
 * frame is keyed by the remote ip and port, and per-key state lives in concurrent maps filled by
 * the register and add methods. A frame equal to "2" is a heartbeat for that key's listener. Other
 * frames go through ProtocolUtil.cutSaferHeader with the key's AES key and IV, then either to
 * SendDataBuffer as replies or through handleMdpMsg. An mdp message whose req_id is pending
 * completes that request, and any other one must pass the timestamp filter before it reaches every
 * MdpMsgReceiver. start() must run before replies are matched, and release() undoes the receiver,
 * buffer and channel state.
 */
package cn.alrebex.it.hdnetworklib.core.session;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.core.bean.AesBean;
import cn.alrebex.it.hdnetworklib.core.channel.IChannelExceptionListener;
import cn.alrebex.it.hdnetworklib.core.channel.IChannelMonitor;
import cn.alrebex.it.hdnetworklib.external.IHeartbeatListener;
import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.hdnetworklib.external.NetworkUtils;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话中心，协调发送及接收的NettyClient。
 */
@ChannelHandler.Sharable
public class SessionCenter extends SimpleChannelInboundHandler<String> implements IChannelMonitor, ISession {
    private static final String TAG = SessionCenter.class.getSimpleName();
    /**
     * Used as the message of the Throwable sent to exception listeners when a channel goes
     * inactive, so a listener can tell a disconnect from other errors.
     */
    private static final String CHANNEL_IS_DISCONNECTED = "channel_disconnected";

    /**
     * Copy-on-write list, so broadcasting iterates a snapshot, and registration still locks on the
     * list so that check and add happen together.
     */
    private List<MdpMsgReceiver> mMdpMsgReceivers = new CopyOnWriteArrayList<>();
    private ConcurrentHashMap<String, IChannelExceptionListener> mChannelListeners = new ConcurrentHashMap<>();
    /**
     * Maps each connection key to its AES key and IV; a key with no entry has its frames processed
     * with null key and IV.
     */
    private ConcurrentHashMap<String, AesBean> mChannels = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, IHeartbeatListener> mHeartbeatListeners = new ConcurrentHashMap<>();

    /**
     * Holds requests waiting for replies, keyed by request id and connection key; replies arrive
     * through onReceiveMsg.
     */
    private SendDataBuffer mBuffer;

    // 用于判断mdp时效性
    private static Map<String, Long> dr_report_dev_status_timestamp_map = new ConcurrentHashMap<>();
    /**
     * Static, so every instance shares it, and release() does not clear it; it holds the last
     * accepted frame timestamp per uuid for upgrade-status messages.
     */
    private static Map<String, Long> dr_report_upgrade_sta_timestamp_map = new ConcurrentHashMap<>();

    public SessionCenter() {
        BHLog.d(TAG, "SessionCenter init");
        mBuffer = new SendDataBuffer();
    }

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, String msg) throws Exception {
        // Frames are routed by the sender's address, so the key must match the one used with
        // registerChannel and the listener methods.
        String connectionKey = getChannelKey(channelHandlerContext);
        handleTotalMsg(msg, connectionKey);
    }


    // 当客户端主动链接服务端的链接后，这个通道就是活跃的了。也就是客户端与服务端建立了通信通道并且可以传输数据
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        BHLog.d(TAG, getChannelKey(ctx) + ": " + "channelActive()");
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        BHLog.d(TAG, getChannelKey(ctx) + ": " + "channelInactive()");

        // 通知异常
        String connectionKey = getChannelKey(ctx);
        // Only channel inactivity reaches the exception listener; exceptionCaught below only logs.
        notifyExceptionListener(connectionKey, new Throwable(CHANNEL_IS_DISCONNECTED));
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The super call passes the exception on down the pipeline before it is logged.
        super.exceptionCaught(ctx, cause);
        BHLog.d(TAG, getChannelKey(ctx) + ": " + "exceptionCaught(), cause = " + cause.getCause() + ", message = "
                + cause.getMessage());

        BHLog.d(TAG, "exceptionCaught(), StackTrace: " + cause.getStackTrace());
    }

    private String getChannelKey(ChannelHandlerContext ctx) {
        // The cast assumes an IP socket channel; the key is built from the remote host address and
        // port, for example ip and port 8000 through NetworkUtils.getConnectKey.
        InetSocketAddress socketAddress = (InetSocketAddress) ctx.channel().remoteAddress();
        String ipAddress = socketAddress.getAddress().getHostAddress();
        int port = socketAddress.getPort();
        String connectionKey = NetworkUtils.getConnectKey(ipAddress, port);
        BHLog.d(TAG, "getChannelKey(), " + connectionKey);
        return connectionKey;
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        super.userEventTriggered(ctx, evt);
    }

    /**
     * 监听一个链接的异常信息。
     *
     * @param connectionKey 链接唯一健
     * @param listener      监听
     */
    @Override
    public void registerExceptionListener(String connectionKey, IChannelExceptionListener listener) {
        // Registering again with the same key replaces the earlier listener.
        mChannelListeners.put(connectionKey, listener);
    }

    /**
     * 取消监听一个链接
     *
     * @param connectionKey 链接唯一健
     */
    @Override
    public void unregisterExceptionListener(String connectionKey) {
        mChannelListeners.remove(connectionKey);
    }

    /**
     * 通知channel err
     *
     * @param connectionKey
     */
    private void notifyExceptionListener(String connectionKey, Throwable e) {
        // An empty key can never match a registered listener, so it returns early.
        if (TextUtils.isEmpty(connectionKey)) {
            return;
        }

        IChannelExceptionListener listener = mChannelListeners.get(connectionKey);
        if (listener != null) {
            listener.onException(e);
        }
    }

    /**
     * 根据链接信息注册一个链接
     *
     * @param connectionKey 链接唯一健
     * @param aesKey        AesKey
     * @param aesIv         AesIv
     */
    @Override
    public void registerChannel(String connectionKey, String aesKey, String aesIv) {
        AesBean aesBean = new AesBean();
        aesBean.setAesKey(aesKey);
        aesBean.setAesIv(aesIv);
        // Stores a fresh StringBuffer per connection for its temporary message text.
        aesBean.setTempMsg(new StringBuffer());
        mChannels.put(connectionKey, aesBean);
    }

    /**
     * 根据链接取消注册
     *
     * @param connectionKey 链接标识
     */
    @Override
    public void unregisterChannel(String connectionKey) {
        BHLog.d(TAG, "unregisterChannel: " + connectionKey);
        mChannels.remove(connectionKey);
        // Also drops whatever the buffer holds for this connection, so its pending requests are no
        // longer matched.
        mBuffer.remove(connectionKey);
    }

    /**
     * 添加心跳时间监听
     *
     * @param connectionKey
     * @param listener
     */
    @Override
    public void addHeartbeatListener(String connectionKey, IHeartbeatListener listener) {
        mHeartbeatListeners.put(connectionKey, listener);
    }

    /**
     * 删除心跳监听
     *
     * @param connectionKey
     */
    @Override
    public void removeHeartbeatListener(String connectionKey) {
        mHeartbeatListeners.remove(connectionKey);
    }

    /**
     * Called on each heartbeat frame; a key with no listener is ignored.
     */
    private void notifyHeartbeatListener(String connectionkey) {
        IHeartbeatListener listener = mHeartbeatListeners.get(connectionkey);
        if (listener != null) {
            listener.onReceived();
        }
    }

    /**
     * 根据链接信息，保留发送出的数据。等待接收回调
     *
     * @param reqId         请求id
     * @param channelKey    链接标识
     * @param callback      回调
     * @param timeOutSecond 超时时间
     */
    @Override
    public void add(int reqId, int timeOutSecond, String channelKey, IServicePacketCallback callback) {
        // The reqId is what handleMdpMsg later looks for with mBuffer.contains to route an mdp
        // reply to its callback instead of broadcasting it.
        mBuffer.add(reqId, timeOutSecond, channelKey, callback);
    }

    @Override
    public void start() {
        mBuffer.start();
    }

    @Override
    public void stop() {
    }

    /**
     * 处理接收消息.
     */
    public void handleTotalMsg(String total, String connectionKey) {
        // The heartbeat check comes first because "2" is a single character and would otherwise be
        // dropped by the length check below.
        if (total.equals("2")) {
            BHLog.d(TAG, "Received heartbeat in " + connectionKey);
            notifyHeartbeatListener(connectionKey);
        } else {
            // Frames shorter than 40 characters, or carrying the transmitting marker, are dropped
            // without logging.
            if (total.length() < 40 || total.contains("mdp msg is transmitting") || total == null) {
                return;
            }

            try {
                String data = "";
                AesBean aesBean = mChannels.get(connectionKey);
                if (aesBean == null) {
                    data = ProtocolUtil.cutSaferHeader(null, null, total);
                } else {
                    data = ProtocolUtil.cutSaferHeader(aesBean.getAesKey(), aesBean.getAesIv(), total);
                }

                // A null result is only logged, so the frame is lost.
                if (data == null) {
                    BHLog.e(TAG, "handleTotalMsg data == null !!");
                } else {
                    // A plain substring test: any result containing "mdp_msg" anywhere is parsed
                    // as an mdp message, and all others go to the buffer as replies.
                    if (data.contains("mdp_msg")) {
                        handleMdpMsg(data);
                    } else {
                        mBuffer.onReceiveMsg(data);
                    }
                }

            } catch (Exception e) {
                // Any failure in header handling or downstream routing ends here, so one bad frame
                // never reaches the Netty pipeline as an exception.
                e.printStackTrace();
                BHLog.e(TAG, "cut safe header exception: " + e.toString() + "\n" + total);
                return;
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public void handleMdpMsg(String data) {
        try {
            // Defaults stay in place when fields are missing: timestamp 0, and req_id -1, which is
            // not 0, so it is still checked against the buffer.
            long timestamp = 0l;
            int req_id = -1;
            String method = "";
            JsonParser jsonParser = new JsonParser();
            JsonReader reader = new JsonReader(new StringReader(data));
            // Lenient mode lets Gson accept slightly malformed JSON instead of throwing.
            reader.setLenient(true);
            JsonElement je = jsonParser.parse(reader);
            JsonObject jo = je.getAsJsonObject();

            // 时间戳可能不存在，避免错误情况下应用崩溃！
            JsonElement jeTimestamp = jo.get("timestamp");
            if (jeTimestamp != null) {
                timestamp = jeTimestamp.getAsLong();
            }

            JsonElement jeReqId = jo.get("req_id");
            if (jeReqId != null) {
                req_id = jeReqId.getAsInt();
            }

            // getAsJsonObject throws if params is not an object; that is caught, params stays null
            // and the message is ignored.
            JsonObject params = null;
            try {
                params = jo.getAsJsonObject("params");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (params != null) {
                JsonObject content = null;
                try {
                    content = params.getAsJsonObject("content");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (content != null) {
                    String paramsStr = params.toString();
                    String contentStr = content.toString();
                    // A content without "method" throws here; the outer catch logs it and nothing
                    // is broadcast.
                    method = content.get("method").getAsString();
                    BHLog.d(TAG, String.format("handleMessage: mdp_msg, method=%s, req_id=%d", method, req_id));
                    // req_id 0 marks an unsolicited broadcast. Example: req_id 17 with 17 pending
                    // in the buffer completes that request; req_id 17 with nothing pending is
                    // broadcast like 0.
                    if (req_id == 0) {
                        handleBroadcast(timestamp, paramsStr, contentStr, method);
                    } else {
                        boolean rc = mBuffer.contains(req_id);
                        if (rc) {
                            // Only the content object is handed on as the reply, not the whole
                            // message.
                            mBuffer.onReceiveMsg(contentStr);
                        } else {
                            handleBroadcast(timestamp, paramsStr, contentStr, method);
                        }
                    }
                }
            }
        } catch (Exception e) {
            BHLog.e(TAG, e.getMessage(), e);
        }
    }

    private void handleBroadcast(long timestamp, String paramsStr, String contentStr, String method) {
        // Messages the filter rejects are logged and dropped, so receivers never see stale upgrade
        // status.
        if (mdpMsgFilter(timestamp, method, contentStr)) {
            BHLog.d(TAG, "handleMessage: mdp_msg has passed the mdp_msg filter and broadcast it");
            // Receivers get the whole params text, not just content, together with the method
            // name.
            RemoteEventMsg remoteEventMsg = new RemoteEventMsg(method, paramsStr);
            notifyMdpMsgReceiver(remoteEventMsg);
        } else {
            BHLog.e(TAG, "handleMessage: mdp_msg has not passed the mdp_msg filter !!!!");
        }
    }

    /****
     * 根据时间戳过滤过期的mdp消息
     * @param method
     * @param result
     * @return
     */
    private static boolean mdpMsgFilter(long timestamp, String method, String result) {
        // Starts as pass; only an old upgrade-status timestamp sets it to false, and methods not
        // named below always pass.
        boolean rc = true;
        String current_timestamp;
        String last_timestamp;
        String uuid;
        long opt_timestamp;
        BHLog.d(TAG, "mdp_msg filter current method: " + method);
        try {
            if (method.equals("dr_report_dev_status")) {
                // For device status the uuid and status_modified_at come from the result object
                // inside the content; the newest value always overwrites the stored one and the
                // message passes.
                JsonObject jo = GsonUtil.getResultJsonObj(result);
                uuid = jo.get("device_uuid").getAsString();
                opt_timestamp = jo.get("status_modified_at").getAsLong();
                current_timestamp = String.valueOf(opt_timestamp);
                BHLog.d(TAG, "mdp_msg the current timestamp: " + current_timestamp);
                if (dr_report_dev_status_timestamp_map.containsKey(uuid)) {
                    last_timestamp = dr_report_dev_status_timestamp_map.get(uuid).toString();
                    BHLog.d(TAG, "mdp_msg the last timestamp: " + last_timestamp);
                    dr_report_dev_status_timestamp_map.put(uuid, Long.parseLong(current_timestamp));
                } else {
                    dr_report_dev_status_timestamp_map.put(uuid, opt_timestamp);
                    BHLog.d(TAG, "put a new mdp_msg timestamp tag: " + "<" + uuid + "," + current_timestamp + ">");
                }
            } else if (method.equals("dl_report_upgrade_sta")) {
                // For upgrade status the uuid is read from the params inside the content, but the
                // value compared is the frame-level timestamp from handleMdpMsg.
                JsonObject jo = GsonUtil.getJsonObjProp("params", result);
                uuid = jo.get("uuid").getAsString();
                if (dr_report_upgrade_sta_timestamp_map.containsKey(uuid)) {
                    last_timestamp = dr_report_upgrade_sta_timestamp_map.get(uuid).toString();
                    BHLog.d(TAG, "mdp_msg the last timestamp: " + last_timestamp);

                    // Strictly newer wins: with 1000 stored, 1001 passes and is stored, while 1000
                    // or 999 is rejected and the stored value is kept.
                    if (timestamp > Long.parseLong(last_timestamp)) {
                        dr_report_upgrade_sta_timestamp_map.put(uuid, timestamp);
                    } else {
                        rc = false;
                    }
                } else {
                    // The first message for a uuid always passes and sets the baseline, even with
                    // the default timestamp 0.
                    dr_report_upgrade_sta_timestamp_map.put(uuid, timestamp);
                    BHLog.d(TAG, "put a new mdp_msg timestamp tag: " + "<" + uuid + "," + timestamp + ">");
                }
            }
        } catch (Exception e) {
            // A parse failure leaves rc true, so malformed messages are broadcast rather than
            // dropped.
            e.printStackTrace();
            BHLog.e(TAG, "mdpMsgFilter exception: " + e.toString());
        }

        return rc;
    }

    /**
     * 提供监听以接收长连接广播.
     *
     * @param listener mdp消息监听
     */
    public void registerMdpMsgReceiver(MdpMsgReceiver listener) {
        synchronized (mMdpMsgReceivers) {
            // Null and duplicate receivers are ignored, so each receiver gets a message at most
            // once.
            if (listener != null && !mMdpMsgReceivers.contains(listener)) {
                mMdpMsgReceivers.add(listener);
            }
        }
    }

    /**
     * 反注册.
     *
     * @param listener
     */
    public void unregisterMdpMsgReceiver(MdpMsgReceiver listener) {
        synchronized (mMdpMsgReceivers) {
            if (listener != null && mMdpMsgReceivers.contains(listener)) {
                mMdpMsgReceivers.remove(listener);
            }
        }
    }

    /**
     * 分发广播.
     *
     * @param msg
     */
    public void notifyMdpMsgReceiver(RemoteEventMsg msg) {
        // Receivers run on the calling thread, the Netty event loop for incoming frames, while the
        // lock is held; registering from another thread waits until every receiver has returned.
        synchronized (mMdpMsgReceivers) {
            for (MdpMsgReceiver listener : mMdpMsgReceivers) {
                listener.onReceived(msg);
            }
        }
    }

    /***
     * 清理所有监听
     */
    public void release() {
        synchronized (mMdpMsgReceivers) {
            mMdpMsgReceivers.clear();
        }

        // Stops the buffer and forgets all AES settings; exception and heartbeat listeners and the
        // static timestamp maps are kept.
        mBuffer.stop();
        mChannels.clear();
    }

    /**
     * Implemented by callers of registerMdpMsgReceiver to get broadcast messages that passed the
     * filter.
     */
    public interface MdpMsgReceiver {
        void onReceived(RemoteEventMsg msg);
    }
}
