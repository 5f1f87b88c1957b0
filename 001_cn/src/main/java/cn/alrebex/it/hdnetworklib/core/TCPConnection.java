/*
 * Manages one Netty TCP client channel to a fixed IP and port, and keeps the monitor's entries for
 * that connection, all filed under one connection key, in step with the channel's life. connect
 * checks its setup, then starts a thread that opens the channel and blocks until the channel
 * closes; on success a listener stores the channel and registers the exception and heartbeat
 * listeners. sendData writes newline-terminated strings on the stored channel. disconnect and
 * recycle close the channel, unregister the key and null out the bootstrap, channel and monitor,
 * after which connect can no longer succeed. The connect listener, disconnect's worker and
 * closeAndRelease change this state while holding the TCPConnection lock.
 */
package cn.alrebex.it.hdnetworklib.core;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.core.channel.IChannelConnectCallback;
import cn.alrebex.it.hdnetworklib.core.channel.IChannelExceptionListener;
import cn.alrebex.it.hdnetworklib.core.channel.IChannelMonitor;
import cn.alrebex.it.hdnetworklib.core.channel.IChannelSendCallback;
import cn.alrebex.it.hdnetworklib.external.IHeartbeatListener;
import cn.alrebex.it.hdnetworklib.external.NetworkUtils;
import cn.alrebex.it.logger.BHLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class TCPConnection {

    private static final String TAG = "TCPConnection";

    /**
     * Kept only to be handed to the monitor by setAesKey; nothing else here reads it.
     */
    private String mAesKey;

    private String mAesIv;

    private Bootstrap mBootStrap;

    private String mIPAddress;

    private int mPort;

    /**
     * Built once from IP and port; every monitor registration and removal for this connection uses
     * it as the key.
     */
    private String mConnectionKey;

    /**
     * 与服务端保持连接的通道
     */
    private Channel mChannel;

    /**
     * Cleared by release(); every monitor call in this class first checks it for null.
     */
    IChannelMonitor mMonitor;

    public TCPConnection(Bootstrap bootStrap, String ipAddress, int port) {
        mBootStrap = bootStrap;
        mIPAddress = ipAddress;
        mPort = port;
        mConnectionKey = NetworkUtils.getConnectKey(mIPAddress, mPort);
    }

    /**
     * Must run before setAesKey and connect, since those register with the monitor only when one
     * is already set.
     */
    public void loadChannelMonitor(IChannelMonitor monitor) {
        mMonitor = monitor;
    }

    public void setAesKey(String aesKey, String aesIv) {
        mAesKey = aesKey;
        mAesIv = aesIv;
        if (mMonitor != null) {
            mMonitor.registerChannel(mConnectionKey, mAesKey, mAesIv);
        }
    }

    /**
     * 回收资源
     */
    public void recycle() {
        BHLog.i(TAG, "recycle(), mChannel = " + mChannel);
        // With no channel, the monitor entries are removed and release() is called at once, so a
        // connect that completes later closes its channel.
        // Otherwise closing runs on a new thread, so this returns before the channel is closed.
        if (mChannel != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    BHLog.i(TAG, "recycle(), channel close begin!");
                    closeAndRelease();
                    BHLog.i(TAG, "recycle(), channel close end!");
                }

            }).start();
        } else {
            closeAndRelease();
        }

    }

    /**
     * Closes the channel, removes its monitor entries and releases this connection.
     */
    private synchronized void closeAndRelease() {
        if (mChannel != null) {
            mChannel.close();
        }
        if (mMonitor != null && !TextUtils.isEmpty(mConnectionKey)) {
            mMonitor.unregisterChannel(mConnectionKey);
            mMonitor.removeHeartbeatListener(mConnectionKey);
            mMonitor.unregisterExceptionListener(mConnectionKey);
        }
        release();
    }

    /**
     * The connect listener checks for a null bootstrap to close a late channel, and a later
     * connect() reports RESULT_NETTY_NO_INIT.
     */
    private void release() {
        mBootStrap = null;
        mChannel = null;
        mMonitor = null;
    }

    /**
     * 与服务端断开连接
     */
    public void disconnect(final IChannelConnectCallback callback) {
        BHLog.i(TAG, mConnectionKey + " disconnect()");
        // With no channel, the callback fires on the caller's thread and nothing is unregistered
        // or released, so the bootstrap stays usable for a later connect.
        if (mChannel == null) {
            BHLog.i(TAG, "callback = " + callback);
            if (callback != null) {
                callback.onResult(IChannelConnectCallback.RESULT_OK);
            }
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                BHLog.i(TAG, "Disconnect action begin");
                // close() is not awaited, so RESULT_OK can be reported before the socket has fully
                // closed.
                synchronized (TCPConnection.this) {
                    if (mChannel != null) {
                        mChannel.close();
                        mChannel = null;
                    }
                    if (mMonitor != null && !TextUtils.isEmpty(mConnectionKey)) {
                        mMonitor.unregisterChannel(mConnectionKey);
                        mMonitor.removeHeartbeatListener(mConnectionKey);
                        mMonitor.unregisterExceptionListener(mConnectionKey);
                    }
                    if (callback != null) {
                        callback.onResult(IChannelConnectCallback.RESULT_OK);
                    }
                    release();
                }
                BHLog.i(TAG, "Disconnect action end");
            }

        }).start();

    }

    /**
     * 与服务端连接
     */
    public void connect(final IChannelConnectCallback callback, final IChannelExceptionListener listener, final IHeartbeatListener heartbeatListener) {

        // An active channel short-circuits to RESULT_OK on the caller's thread; callback is used
        // here and in the listener without a null check, so it must not be null.
        if (isActive()) {
            callback.onResult(IChannelConnectCallback.RESULT_OK);
            return;
        }

        if (mBootStrap == null) {
            BHLog.e(TAG, "connect(), mBootStrap = " + mBootStrap);
            callback.onResult(IChannelConnectCallback.RESULT_NETTY_NO_INIT);
            return;
        }

        // A port of 0 or less counts as unset, like a null IP; an empty IP string still passes.
        if (mIPAddress == null || mPort <= 0) {
            BHLog.e(TAG, "connect(), mIPAddress = " + mIPAddress + ", mPort = " + mPort);
            callback.onResult(IChannelConnectCallback.RESULT_NO_IP);
            return;
        }

        // Connecting runs on its own thread because that thread then blocks for as long as the
        // channel stays open.
        new Thread(new Runnable() {

            @Override
            public void run() {
                doConnect();
            }

            private void doConnect() {
                BHLog.i(TAG, "Connect action begin, " + mConnectionKey);
                // This locks the anonymous Runnable, not the TCPConnection, so it does not exclude
                // disconnect or recycle.
                synchronized (this) {
                    try {
                        // sync() waits for the attempt to finish; on failure the listener reports
                        // RESULT_FAIL and sync() throws, which ends in the catch below.
                        final ChannelFuture channelFuture = mBootStrap.connect(mIPAddress, mPort).addListener(new ChannelFutureListener() {

                            @Override
                            public void operationComplete(ChannelFuture future) {
                                if (future.isSuccess()) {
                                    synchronized (TCPConnection.this) {
                                        // A null bootstrap means disconnect or recycle released
                                        // this connection during the attempt, so the new channel
                                        // is closed at once and reported as failed.
                                        if (mBootStrap == null) {
                                            future.channel().close();
                                            callback.onResult(IChannelConnectCallback.RESULT_FAIL);
                                            return;
                                        }
                                        BHLog.i(TAG, "Connect action to success");
                                        mChannel = future.channel();
                                        // The caller sees RESULT_OK before the exception and
                                        // heartbeat listeners are registered.
                                        callback.onResult(IChannelConnectCallback.RESULT_OK);
                                        if (mMonitor != null) {
                                            if (listener != null) {
                                                mMonitor.registerExceptionListener(mConnectionKey, listener);
                                            }

                                            if (heartbeatListener != null) {
                                                mMonitor.addHeartbeatListener(mConnectionKey, heartbeatListener);
                                            }
                                        }
                                    }

                                } else {
                                    BHLog.i(TAG, "Connect action to fail");
                                    callback.onResult(IChannelConnectCallback.RESULT_FAIL);
                                }
                            }

                        }).sync();
                        // Parks this thread until the channel closes, so each open connection
                        // holds one thread.
                        channelFuture.channel().closeFuture().sync();
                    } catch (Exception e) {
                        BHLog.i("Connect action to " + mConnectionKey + ", result err:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

        }).start();
    }

    /**
     * 与服务端是否连接上
     */
    public boolean isActive() {
        // False whenever no channel is stored, such as before a connect succeeds or after
        // disconnect.
        if (mChannel != null) {
            return mChannel.isActive();
        }
        return false;
    }

    public void sendData(String sendMsg, final IChannelSendCallback callback) {
        BHLog.i(TAG, "sendData() in " + NetworkUtils.getConnectKey(mIPAddress, mPort));
        // A null or empty message gives -91003 and an inactive connection gives 1, the value of
        // SEND_FAILED_INVALID_CONNECTION; both are reported synchronously.
        if (TextUtils.isEmpty(sendMsg)) {
            if (callback != null) {
                callback.onResult(-91003);
            }
        } else if (!isActive()) {
            if (callback != null) {
                callback.onResult(1);
            }
        } else {
            // Messages are newline-terminated: ping is sent as ping followed by a newline, while a
            // message already ending in a newline is sent unchanged.
            String endSign = "\n";
            if (!sendMsg.endsWith(endSign)) {
                sendMsg += endSign;
            }
            // The write completes asynchronously, and the callback gets SEND_OK or SEND_FAILED
            // from this future's listener rather than on the caller's thread.
            mChannel.writeAndFlush(sendMsg).addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) throws Exception {
                    if (future.isSuccess()) {
                        BHLog.i(TAG, "Client send msg success !!!");
                        if (callback != null) {
                            callback.onResult(IChannelSendCallback.SEND_OK);
                        }
                    } else {
                        BHLog.e(TAG, "Client send msg fail !!!" + future.cause() + "/n");
                        if (callback != null) {
                            callback.onResult(IChannelSendCallback.SEND_FAILED);
                        }
                    }
                }
            });


        }
    }

    public String getConnectionKey() {
        return mConnectionKey;
    }

    private void printServerInformation() {
        BHLog.i("=====================================");
        BHLog.i("Connection, ip:" + mIPAddress);
        BHLog.i("Connection, port:" + mPort);
        BHLog.i("Connection start");
        BHLog.i("=====================================");
    }

}
