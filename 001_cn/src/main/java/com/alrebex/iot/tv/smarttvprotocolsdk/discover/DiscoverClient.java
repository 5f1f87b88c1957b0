/*
 * Sends discovery and bind requests as UDPModel frames through a ShortLinkerClientCreator created
 * with 10277, and turns DISCOVER replies into DeviceInfo objects for the registered
 * IDiscoverListener. Requests sent before the connect callback reports success are queued in
 * mModelList under mBuffLock, and popBuff replays them once mIsInit is set. Incoming datagrams are
 * parsed in channelRead and passed to scheduleModel, which ignores invalid frames and every op
 * other than DISCOVER.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.discover;

import android.util.Log;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.tv.smarttvprotocolsdk.IDiscoverListener;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.IConnectCallback;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.ISession;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.PacketUtils;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.udp.client.ShortLinkerClientCreator;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverClient {

    private ShortLinkerClientCreator mClient;
    private IDiscoverListener mListener;
    /**
     * Becomes true only after a successful connect, and is read and written under mBuffLock so
     * that a send cannot slip between the check and the queue.
     */
    private boolean mIsInit;
    private Object mBuffLock;
    private List<UDPModel> mModelList;

    public DiscoverClient() {
        mIsInit = false;
        mBuffLock = new Object();
        mModelList = new ArrayList<>();
        // The lock and list are created first because initUdpServer registers callbacks that use
        // them.
        initUdpServer();
    }

    public void setDiscoverListener(IDiscoverListener listener) {
        mListener = listener;
    }

    public void discoverServerNetty() {
        sendDiscover();
    }


    private void initUdpServer() {
        mClient = new ShortLinkerClientCreator(10277);
        mClient.addSessionListener(new ISession() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, DatagramPacket msg) {
                byte[] buff = PacketUtils.formatByte(msg);
                UDPModel model = UDPModel.from(buff);
                BHLog.d("DDD", "discover client receive,op=" + model.getOp() + ",msg=" + model.getMsg());
                scheduleModel(msg,model);
            }

            @Override
            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {

            }
        });
        // On failure nothing changes: mIsInit stays false, and later requests keep collecting in
        // mModelList.
        mClient.connect(new IConnectCallback() {
            @Override
            public void onConnect(boolean isSuccess, String msg) {
                if (isSuccess){
                    synchronized (mBuffLock) {
                        mIsInit = true;
                    }
                    // Send everything queued before the client was ready
                    popBuff();
                }
            }
        });
    }

    public void showBind(){
        UDPModel model = new UDPModel(UDPModel.SHOW_BIND, 1, 1, "");
        Log.d("DDD", "client send bind");
        sendPacket(model);
    }

    public void closeBind(){
        UDPModel model = new UDPModel(UDPModel.CLOSE_BIND, 1, 1, "");
        Log.e("DDD", "client send bind");
        sendPacket(model);
    }

    public void sendDiscover() {
        UDPModel model = new UDPModel(UDPModel.DISCOVER, 1, 1, "");
        Log.e("DDD", "client send discover");
        sendPacket(model);
    }

    /**
     * Before init, the model itself is stored rather than its bytes, so getBytes runs only when
     * the packet is finally sent.
     */
    public void sendPacket(UDPModel model){
        synchronized (mBuffLock) {
            if (!mIsInit) {
                mModelList.add(model);
            } else {
                mClient.sendPackage(model.getBytes());
            }
        }
    }

    private void scheduleModel(DatagramPacket msg, UDPModel model){
        if (!model.isValid()) return;

        switch (model.getOp()) {
            case UDPModel.DISCOVER:
                // uid stays empty when the payload is not JSON, and optString also yields an empty
                // string when deviceid is absent.
                String uid = "";
                try {
                    JSONObject json = new JSONObject(model.getMsg());
                    uid = json.optString("deviceid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DeviceInfo info = new DeviceInfo();
                // sender() prints as "host/ip:port"
                String[] ipSuffx = msg.sender().toString().split(":");

                int ipIndex = ipSuffx[0].lastIndexOf("/");
                if (ipIndex >= 0) {
                    info.setIp(ipSuffx[0].substring(ipIndex + 1));
                } else {
                    info.setIp(ipSuffx[0]);
                }
                info.setDeviceUid(uid);
                info.setPort(Integer.parseInt(ipSuffx[1]));
                BHLog.d("DDD", "discover info=" + info.getMac() + ",ip=" + info.getIp());
                if (mListener != null) {
                    // Every discovery reply is reported with code 0.
                    mListener.onFound(0, info);
                }
                break;
        }
    }

    /**
     * This runs only after mIsInit is true, so each sendPacket call goes straight to mClient
     * instead of being queued again.
     */
    private void popBuff(){
        Log.e("DDD","pop buff");
        if (!mModelList.isEmpty()){
            for (UDPModel model:mModelList){
                sendPacket(model);
            }
        }
    }
}
