/*
 * Connection to the cloud server on top of BaseRemote. Every outgoing request becomes a service
 * packet, is optionally wrapped as an mdp_msg addressed to the router id, and is then
 * AES-encrypted into the secure envelope with this class's key and iv before going out on the
 * shared TCP client. The boolean named encry or mdpMsg chooses only the mdp wrapping; the outer
 * envelope is encrypted on every send path. Music requests always take the P2D wrapper addressed
 * to a device id, and the server address comes from updateIP.
 */
package cn.alrebex.it.melvirel.remote;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.IServiceResultCallback;
import cn.alrebex.it.melvirel.protocol.Packager;
import cn.alrebex.it.melvirel.remote.action.UpdateIPAction;
import cn.alrebex.it.melvirel.remote.icb.IRemoteCallback;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CloudRemote extends BaseRemote {

    private static final String TAG = "CloudRemote";

    /**
     * A fixed iv shared by all instances and used with AES_KEY for every outgoing envelope.
     */
    private static final String AES_IV = "1234567890123456";
    /**
     * Generated once when the class loads, so every instance in a process shares the same key.
     */
    public static final String AES_KEY = refreshAesKey();
    private long mRouterId;
    private long mDeviceId;

    public CloudRemote() {
        mRemoteType = RemoteProxy.REMOTE_CLOUD;
        mRemoteName = "CloudRemote";

        // The client is given the same key and iv that encrypt the outgoing envelopes.
        mClient.setAesKey(AES_KEY, AES_IV);
    }

    public void setRouterId(long routerId) {
        this.mRouterId = routerId;
    }

    public void setDeviceId(long deviceId) {
        this.mDeviceId = deviceId;
    }

    @Override
    public void sendReq(String method, String nodeId, boolean encry, Object paramBean, int timeout, IServicePacketCallback callback) {
        // Fails at once with -91010 and its looked-up message when the state code is below 5.
        if (!isConnected()) {
            callback.onError(-91010, RemoteProxyHelper.getErrorMsg(-91010));
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(paramBean);

        // A fresh req_id goes into the service packet and is also passed to sendData. Because the
        // mdp wrapper copies req_id from its content, every layer carries the same id.
        int req_id = ProtocolUtil.getReq_id();
        String packet = Packager.ServicePacket.packet(req_id, method, nodeId, json);
        BHLog.d(TAG, "ServicePacket = " + packet);

        // encry only adds the mdp wrapper addressed to mRouterId; the secure envelope below is
        // encrypted regardless.
        if (encry) {
            packet = Packager.MDPPacket.packet(packet, mRouterId);
            BHLog.d(TAG, "MDPPacket = " + packet);
        }

        packet = Packager.SecurePacket.packet(AES_KEY, AES_IV, packet);
        BHLog.d(TAG, "SecurePacket = " + packet);

        // 获取请求ID和发送包
        mClient.sendData(req_id, packet, timeout, callback);
    }

    /**
     * Same packing as the packet-callback version, but the reply goes through doSendPacket, which
     * parses code, msg and result and stores the session id. Not being connected reports -91010
     * with null text.
     */
    @Override
    public void sendReq(String method, String nodeId, boolean encry, Object paramBean, int timeout, final IServiceResultCallback callback) {
        if (!isConnected()) {
            callback.onResult(-91010, null, null);
            return;
        }

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(paramBean);
        BHLog.d(TAG, "serviceData = " + json);

        int req_id = ProtocolUtil.getReq_id();
        String packet = Packager.ServicePacket.packet(req_id, method, nodeId, json);
        BHLog.d(TAG, "ServicePacket = " + packet);

        if (encry) {
            packet = Packager.MDPPacket.packet(packet, mRouterId);
            BHLog.d(TAG, "MDPPacket = " + packet);
        }

        packet = Packager.SecurePacket.packet(AES_KEY, AES_IV, packet);
        BHLog.d(TAG, "SecurePacket = " + packet);

        // 获取请求ID和发送包
        doSendPacket(req_id, packet, timeout, callback);
    }

    @Override
    public void sendMusicPlayReq(String method, String nodeId, Object paramBean, int timeout, IServiceResultCallback callback) {
        if (!isConnected()) {
            callback.onResult(-91010, null, null);
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(paramBean);
        // The target device comes from the params' deviceId, and -1 falls back to the id set by
        // setDeviceId.
        long musicDeviceId = GsonUtil.getLongProp("deviceId", json);
        BHLog.d(TAG, "serviceData = " + json);

        int req_id = ProtocolUtil.getReq_id();
        String packet = Packager.ServicePacket.packet(req_id, method, nodeId, json);

        if (musicDeviceId == -1) {
            musicDeviceId = mDeviceId;
        }

        // Music control always uses the P2D wrapper, and a zero device id makes the wrapper null.
        packet = Packager.MDPPacket.packetMusicControl(packet, musicDeviceId);
        BHLog.d(TAG, "music play MDPPacket = " + packet);

        packet = Packager.SecurePacket.packet(AES_KEY, AES_IV, packet);
        BHLog.d(TAG, "music play SecurePacket = " + packet);

        // 获取请求ID和发送包
        doSendPacket(req_id, packet, timeout, callback);
    }

    /**
     * Sends caller-built JSON under the caller's reqId; when wrapping, the mdp req_id is still
     * read from contentJson.
     */
    @Override
    public void sendJson(int reqId, boolean mdpMsg, String contentJson, int timeout, IServicePacketCallback callback) {
        if (!isConnected()) {
            callback.onError(-91010, RemoteProxyHelper.getErrorMsg(-91010));
            return;
        }

        String msg = contentJson;
        if (mdpMsg) {
            // An mdp wrapper needs a router id, so 0 fails with -91021 before anything is built.
            if (mRouterId == 0) {
                callback.onError(-91021, RemoteProxyHelper.getErrorMsg(-91021));
                return;
            }
            msg = Packager.MDPPacket.packet(contentJson, mRouterId);
        }

        BHLog.d(TAG, "packet = " + msg);
        msg = Packager.SecurePacket.packet(AES_KEY, AES_IV, msg);
        BHLog.d(TAG, "SecurePacket = " + msg);

        // 获取请求ID和发送包
        mClient.sendData(reqId, msg, timeout, callback);

    }

    /**
     * Mirrors the packet-callback version, but errors come back as codes with null text, and
     * success is parsed by doSendPacket.
     */
    @Override
    public void sendJson(int reqId, boolean mdpMsg, String contentJson, int timeout, IServiceResultCallback callback) {

        if (!isConnected()) {
            callback.onResult(-91010, null, null);
            return;
        }

        String msg = contentJson;
        if (mdpMsg) {
            if (mRouterId == 0) {
                callback.onResult(-91021, null, null);
                return;
            }
            msg = Packager.MDPPacket.packet(contentJson, mRouterId);
        }

        BHLog.d(TAG, "packet = " + msg);
        msg = Packager.SecurePacket.packet(AES_KEY, AES_IV, msg);
        BHLog.d(TAG, "SecurePacket = " + msg);

        // 获取请求ID和发送包
        doSendPacket(reqId, msg, timeout, callback);
    }

    @Override
    public void updateIP(final IRemoteCallback callback) {
        // On success it stores the new address and port used by the next connect and reports 0; on
        // failure it reports -1 and keeps the old address.
        UpdateIPAction updateIPAction = new UpdateIPAction();
        updateIPAction.start(new UpdateIPAction.IActionCallback() {
            @Override
            public void onResult(boolean success, String ipAddress, int port) {
                if (success) {
                    mIpAddress = ipAddress;
                    mIpPort = port;
                    callback.onResult(0);
                } else {
                    callback.onResult(-1);
                }
            }
        });
    }
}
