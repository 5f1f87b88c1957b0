/*
 * Runs one background thread that watches every TCP connection held by the TcpClient singleton
 * through a single NIO Selector, and splits the incoming bytes into newline-terminated UTF-8
 * messages. Callers construct it and call doWork to start the thread. After adding connections
 * they call needRegist, so the loop registers any unregistered channel for OP_READ when it next
 * wakes, and stop ends the loop. Each readable key is matched to its connection by an "ip:port"
 * key. Its bytes go into a shared main buffer and are then appended to that connection's own
 * reader buffer, which keeps partial lines between reads. Complete lines go to the heartbeat or
 * message handlers on TcpClient, and failures go to notifyTcpExceptionListener.
 */
package cn.alrebex.it.hdnetworklib.network.tcp;

import android.os.SystemClock;

import cn.alrebex.it.logger.BHLog;

import java.io.IOException;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * TCP 读线程
 */
@Deprecated
public class TcpClientReadThread {

    private final String TAG = TcpClientReadThread.class.getSimpleName();

    /**
     * Byte that ends each message; readFromChannel emits a message each time it copies this byte
     * into a reader buffer.
     */
    private final byte PACKAGE_TAIL = '\n';

    /**
     * Singleton that owns the connection map keyed by "ip:port", the per-connection reader buffers
     * and the listeners this class reports to.
     */
    private TcpClient tcpClient;

    /**
     * Held by the receiver thread for one loop pass while it registers channels and walks the
     * selected keys.
     */
    private ReentrantLock lock;

    /**
     * Selector多路复用
     */
    private Selector selector;

    /**
     * 连续接收空消息的次数上限，超过则关闭连接
     */
    private int emptyMsgTimes = 5;

    /**
     * 连续接收空消息计数
     */
    private volatile int emptyMsgCount = 0;

    /**
     * 主缓存区，从SocketChannel（TCP连接）读取数据，默认为200k
     */
    private int bufferSize = 200 * 1024;

    /**
     * Scratch buffer reused by every readFromChannel call on the receiver thread; it is replaced
     * by a larger one when more bytes are available than its limit.
     */
    private ByteBuffer mainBuffer;

    /**
     * Loop condition of the receiver thread; stop clears it and wakes the selector so the loop
     * sees the change.
     */
    private volatile boolean flag = true;

    /**
     * Set by needRegist from another thread and consumed by the receiver thread after select
     * returns, so registration happens on the thread that owns the selector rather than while
     * select is blocking.
     */
    private volatile boolean needRegist = false;

    Thread mReceiverThread = new Thread(new Runnable() {

        public void run() {

            // If Selector.open failed in the constructor, the thread exits at once without reading
            // anything.
            if (null == selector) {
                BHLog.e(TAG, "Selector is null");
                return;
            }

            //如果出现异常，返回异常前的key
            String tcpConnectionKey = null;
            // Any exception that escapes the loop ends the thread; the listener gets the last key
            // the loop resolved, or null if it resolved none.
            try {

                int readyChannels;
                while (flag) {

                    try {
                        // Blocks until a channel is readable or wakeup is called by needRegist or
                        // stop; a wakeup alone returns 0 ready channels.
                        readyChannels = selector.select();
                    } catch (Exception e) {
                        BHLog.e(TAG, "Selector select exception: " + e.toString());
                        e.printStackTrace();

                        // A failing select is retried after half a second instead of ending the
                        // thread.
                        SystemClock.sleep(500);
                        continue;
                    }
                    lock.lock();
                    // Registration runs before the ready count is checked, so a wakeup from
                    // needRegist with 0 ready channels still registers the new connections.
                    if (needRegist) {
                        BHLog.i(TAG, "need regist");
                        needRegist = false;

                        Set<Map.Entry<String, TcpConnection>> entries = tcpClient.getConnectionContainer().entrySet();
                        for (Map.Entry<String, TcpConnection> entry : entries) {
                            TcpConnection tcpConnection = entry.getValue();
                            // Channels that are already registered are skipped, so repeated
                            // needRegist calls do not register a connection twice.
                            if (false == tcpConnection.getSocketChannel().isRegistered()) {
                                BHLog.i(TAG, "register connection to selector: " + tcpConnection.getConnectionKey());
                                tcpConnection.registerSelector(selector, SelectionKey.OP_READ);
                            }
                        }
                    }

                    if (readyChannels == 0) {
                        BHLog.i(TAG, "readyChannels == 0");
                        continue;
                    }

                    Set<SelectionKey> selectedKeys = selector.selectedKeys();
                    Iterator<SelectionKey> keyIterator = selectedKeys.iterator();

                    while (keyIterator.hasNext()) {
                        SelectionKey sk = keyIterator.next();

                        if (sk.isValid() && sk.isReadable()) {

                            SocketChannel sc = (SocketChannel) sk.channel();

                            StringBuffer sb = new StringBuffer();
                            // Builds the key as the host address and remote port joined by ':',
                            // the same form used as keys in the connection container.
                            if (null != sc && null != sc.socket() && null != sc.socket().getInetAddress()) {
                                tcpConnectionKey = sb.append(sc.socket().getInetAddress().getHostAddress()).append(":").append(sc.socket().getPort()).toString();
                            }

                            BHLog.i(TAG, "wait to operate tcpConnectionKey: " + tcpConnectionKey);

                            // A channel whose connection is no longer in the container has its key
                            // cancelled, so the selector stops reporting it.
                            if (!tcpClient.getConnectionContainer().containsKey(tcpConnectionKey)) {
                                BHLog.e(TAG, "The SocketChannel belong TcpConnection does not exist in connectionContainer");
                                //销毁该sk
                                sk.cancel();
                                continue;
                            }

                            // 继续关注读事件
                            sk.interestOps(SelectionKey.OP_READ);
                            // The selector adds keys to the selected set but never removes them,
                            // so the key is removed here to keep it from being handled again on
                            // the next pass.
                            keyIterator.remove();
                            readFromChannel(sk, tcpConnectionKey);
                        } else {
                            keyIterator.remove();
                        }
                    }
                    lock.unlock();
                }
                // Reached only after stop clears flag; closing the selector also deregisters all
                // of its channel keys.
                selector.close();
            } catch (Exception e) {

                tcpClient.notifyTcpExceptionListener(e, tcpConnectionKey);
                BHLog.e(TAG, "read thread exception: " + e.toString());

                if (lock.isLocked()) {
                    lock.unlock();
                }
            }
        }
    }, "Receiver");

    /**
     * The selector and the 200 KB main buffer are created once here; a failed Selector.open is
     * only logged.
     */
    public TcpClientReadThread() {
        tcpClient = TcpClient.getInstance();
        lock = new ReentrantLock();
        try {
            selector = Selector.open();
        } catch (IOException e) {
            BHLog.e(TAG, "Selector open exception: " + e.toString(), false);
        }
        mainBuffer = ByteBuffer.allocate(bufferSize);
    }

    /**
     * A Thread can be started only once, so a second call throws IllegalThreadStateException.
     */
    public void doWork() {
        mReceiverThread.start();
    }

    /**
     * Reads one batch from the key's channel, appends it to the reader buffer of the connection
     * named by tcpConnectionKey and dispatches each complete line; bytes after the last newline
     * wait in the reader buffer for the next call.
     */
    private void readFromChannel(SelectionKey selectionKey, String tcpConnectionKey) {

        SocketChannel socketChannel = (SocketChannel) selectionKey.channel();
        if (null == socketChannel) {
            return;
        }

        ByteBuffer subBuffer = null;

        try {
            Socket socket = socketChannel.socket();

            if (null == socket && null == socket.getInputStream()) {
                return;
            }

            // The number of bytes readable without blocking, used to size the main buffer before
            // the read.
            int socketAvailable = socketChannel.socket().getInputStream().available();

            mainBuffer.clear();

            //如果读取量大于当前主Buffer容量 则动态扩容
            if (mainBuffer.limit() <= socketAvailable) {
                // If the available bytes reach the current limit, the buffer is replaced with one
                // twice that size and kept for later calls; for example, 300000 available against
                // a 204800 limit gives a 600000-byte buffer.
                mainBuffer = ByteBuffer.allocate(socketAvailable << 1);
            }

            socketChannel.read(mainBuffer);

            // 切换读模式
            mainBuffer.flip();
            // The empty-read counter is shared by all connections, and a read with data resets it;
            // it climbs from 0 to 6 over six empty reads, and the seventh consecutive empty read
            // closes the connection.
            if (!mainBuffer.hasRemaining()) {

                if (emptyMsgCount > emptyMsgTimes) {
                    emptyMsgCount = 0;
                    BHLog.e(TAG, "Continuously receive empty messages more than 5 times，" + "close the TcpConnection: " + tcpConnectionKey, null);
                    TcpConnection tcpConnection = TcpClient.getInstance().getTcpConnection(tcpConnectionKey);
                    if (null != tcpConnection) {
                        // Cancelling the key before closing removes the channel from the selector.
                        selectionKey.cancel();
                        tcpConnection.close();
                    }
                    tcpClient.notifyTcpExceptionListener(new Throwable("Read msg is always null!"), tcpConnectionKey);
                } else {
                    emptyMsgCount++;
                    BHLog.e(TAG, "Continuously receive empty messages " + emptyMsgCount + " times");
                }
                return;
            } else {
                emptyMsgCount = 0;
            }

            // The connection's reader buffer is in write mode and holds any unfinished line from
            // earlier reads.
            subBuffer = tcpClient.getTcpConnection(tcpConnectionKey).getReaderBuffer();

            // 数据超出缓存容量时扩容
            if (subBuffer.remaining() < mainBuffer.remaining()) {
                // When the new bytes do not fit, a buffer twice the held plus new bytes is made;
                // for example, 100 held and 400 new give 1000.
                ByteBuffer tempBuffer = ByteBuffer.allocate((subBuffer.position() + mainBuffer.remaining()) << 1);
                // 切换读模式
                subBuffer.flip();
                tempBuffer.put(subBuffer);
                // clear sets position 0 and limit to capacity; moving position to the old limit
                // leaves the write position just after the copied bytes.
                tempBuffer.clear();
                tempBuffer.position(subBuffer.limit());

                //更新buffer
                TcpConnection tcpConnection = tcpClient.getTcpConnection(tcpConnectionKey);
                // The new buffer replaces the old one on the connection, so the partial line
                // survives to the next read.
                tcpConnection.setReaderBuffer(tempBuffer);
                subBuffer = tcpConnection.getReaderBuffer();
            }

            // At each newline the reader buffer, newline included, is decoded as one message and
            // cleared, so several messages in one read are each dispatched.
            while (mainBuffer.hasRemaining()) {
                byte c = mainBuffer.get();
                subBuffer.put(c);
                if (c == PACKAGE_TAIL) {
                    // 切换读模式
                    subBuffer.flip();

                    // A decoder from newDecoder reports malformed input as
                    // CharacterCodingException; the catch below then clears the reader buffer, and
                    // the rest of this read is not copied.
                    String recvMsg = Charset.forName("UTF-8").newDecoder().decode(subBuffer).toString();

                    subBuffer.clear();

                    String from = "cloud";
                    // Keys containing "192.168" are labeled "router" and all others "cloud"; the
                    // label is used in logs and passed to handleRcvMsg.
                    if (tcpConnectionKey.contains("192.168")) {
                        from = "router";
                    }

                    // The exact line "2\n" is handed to handleHeartbeatMsg for this connection.
                    if (recvMsg.equals("2\n")) {
                        BHLog.i(TAG, "[" + from + "->app] " + recvMsg);
                        tcpClient.handleHeartbeatMsg(tcpConnectionKey);
                    } else {
                        // Other lines under 40 characters, and lines containing "mdp msg is
                        // transmitting", are only logged and never reach handleRcvMsg.
                        if (recvMsg.length() < 40) {
                            BHLog.i(TAG, "[" + from + "->app] " + recvMsg);
                        } else if (recvMsg.contains("mdp msg is transmitting")) {
                            BHLog.i(TAG, "[" + from + "->app] " + recvMsg);
                        } else {
                            tcpClient.handleRcvMsg(tcpConnectionKey, recvMsg, from);
                        }
                    }
                }
            }
        } catch (CharacterCodingException e) {
            tcpClient.notifyTcpExceptionListener(e, tcpConnectionKey);
            BHLog.e(TAG, "subBuffer UTF-8 encoding exception: " + e.toString(), false);
            // 重置缓存区
            subBuffer.clear();
        } catch (IOException e) {
            // A failure in available or read is reported and the main buffer reset; the receiver
            // loop keeps running.
            tcpClient.notifyTcpExceptionListener(e, tcpConnectionKey);
            BHLog.e(TAG, "mainBuffer reading data io exception: " + e.toString(), false);
            mainBuffer.clear();
        } catch (Exception e) {
            tcpClient.notifyTcpExceptionListener(e, tcpConnectionKey);
            BHLog.e(TAG, "mainBuffer reading data exception: " + e.toString(), false);
        }
    }

    /**
     * Call after adding a connection to the container, so the receiver thread wakes and registers
     * it without waiting for traffic on other channels.
     */
    public synchronized void needRegist() {
        needRegist = true;
        selector.wakeup();
    }

    /**
     * Clears the flag and wakes the selector. The thread exits after its current select() returns
     * and closes the selector.
     */
    public void stop() {
        if (mReceiverThread != null) {
            flag = false;
            if (null != selector) {
                selector.wakeup();
            }
        }
    }
}
