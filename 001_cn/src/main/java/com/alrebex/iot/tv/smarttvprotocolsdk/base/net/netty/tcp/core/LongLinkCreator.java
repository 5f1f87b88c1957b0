/*
 * Opens and uses one TCP long connection through LongLinkCore. createLongLink stores the address,
 * port and session, asks the core for a channel and, when one is returned, registers the session
 * with the core either under an "address:port" key or without a key. sendPackage writes a
 * newline-terminated string on that channel and reports SEND_OK or SEND_FAIL when the write
 * completes. disconnect deregisters the session, closes the channel and drops the core, after
 * which createLongLink on this instance returns false.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.core;

import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.callback.ICallBackResult;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.callback.ISession;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class LongLinkCreator {
    private static final String TAG = LongLinkCreator.class.getName();
    private String mAddress;
    private int mPort;
    private Channel mChannel;
    private LongLinkCore mLongLinkCore;
    private ISession mSession;

    /**
     * Address stays null and port 0 until an overload that takes them is called, which the
     * two-argument createLongLink relies on.
     */
    public LongLinkCreator(){
        mLongLinkCore = new LongLinkCore();

    }
    public LongLinkCreator(String address , int port){
        mAddress = address;
        mPort = port;
        mLongLinkCore = new LongLinkCore();
    }


    /***
    * @description 创建长连接
    * @param address 服务器地址
    * @param port 服务器端口
    * @param session  回调
    * @return boolean 连接成功与否
    */
    public boolean createLongLink(String address , int port, ISession session){
        mAddress = address;
        mPort = port;
        mSession = session;

        return createLongLink(session, true);
    }

    /**
     * keyedByAddress selects registration: true registers the session under an "address:port" key, false
     * registers it without a key.
     */
    public boolean createLongLink(String address , int port, ISession session, boolean keyedByAddress){
        mAddress = address;
        mPort = port;
        mSession = session;

        return createLongLink(session,keyedByAddress);
    }


    /***
    * @description 创建长连接
    * @return boolean 连接成功与否；
    */
    public boolean createLongLink(ISession session, boolean keyedByAddress){
        // No connection is attempted while the core reports it is not initialised.
        if(!LongLinkCore.isInit()){
            return false;
        }
        try{
            mSession = session;
            // A null channel or any exception from connect yields false; the session is registered
            // only once a channel exists.
            mChannel = mLongLinkCore.connect(mAddress ,mPort);
            if(null != mChannel){
                if(null != session) {
                    if(keyedByAddress) {
                        mLongLinkCore.addSessionListener((mAddress + ":" + mPort), session);
                    }
                    else{
                        mLongLinkCore.addSessionListener(session);
                    }
                }
                return true;
            }else{
                return false;
            }

        }catch(Exception e){

            BHLog.e(TAG,"can not connect host "+ mAddress +":"+ mPort);
            return false;
        }
    }


    /***
    * @description 发送数据（须以换行符结尾）
    * @param datas 发送的数据  callBackResult 服务器的回调
    */
    public void sendPackage(String datas,ICallBackResult callBackResult){
        // Empty data and data not ending in "\n" are dropped without calling callBackResult, as
        // are sends on an inactive channel or a write that throws; "ping\n" is written, "ping" is
        // not.
        if(TextUtils.isEmpty(datas)){
            return;
        }
        if(!datas.endsWith("\n")) {
            return;
        }

        if(isActive()){
            try {
                ChannelFuture channelFuture = mChannel.writeAndFlush(datas);
                // Reports the outcome of the asynchronous write once it completes; a failure's
                // cause is only logged.
                channelFuture.addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture channelFuture) throws Exception {
                        if (channelFuture.isSuccess()) {
                            BHLog.d(TAG + "send msg success !!!");
                            if(null != callBackResult) {
                                callBackResult.callBackResult(LongLinkState.SEND_OK);
                            }
                        } else {
                            BHLog.e(TAG,"send msg fail !!!" + channelFuture.cause() + "/n");
                            if(null != callBackResult) {
                                callBackResult.callBackResult(LongLinkState.SEND_FAIL);
                            }
                        }
                    }
                });
            }catch (Exception e){
                BHLog.e(TAG,"send exception");
            }

        }
    }


    /**
     * False before a successful connect and after disconnect, when no channel is held.
     */
    public boolean isActive(){
        boolean active = false;
        if(null != mChannel) {
            active =  mChannel.isActive();
        }
        return active;
    }

    public void disconnect() {
        if (mLongLinkCore != null) {
            // Both removals run because the instance does not record whether the session was
            // registered keyed or unkeyed.
            mLongLinkCore.removeSessionListener(mAddress + ":" + mPort, mSession);
            mLongLinkCore.removeSessionListener(mSession);
        }
        if(null != mChannel){
            mChannel.close();
            mChannel = null;
        }
        // With the core dropped, a later createLongLink throws inside its try and returns false; a
        // second disconnect does nothing.
        mLongLinkCore = null;
    }
}
