/* Stand-in for the client of an Android Netty TCP client library (net.tcp.client), not on any
 * registry: a plain TCP client over Netty (io.netty, from the registry). It connects, retries
 * reconnectNum times reconnectInterval seconds apart, sends bytes, sends the heartbeat when asked,
 * and hands what it receives to its listeners: a chunk that reads as a JSON object as text, any
 * other as bytes. */
package net.tcp.client

import android.util.Log
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.Channel
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import net.tcp.client.listener.DataListener
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

class NettyTcpClient(
    val host: String,
    val port: Int,
    val index: Int,
    val isDebug: Boolean = false,
    listener: DataListener<ByteArray>? = null
) {
    var reconnectNum = Int.MAX_VALUE
    var reconnectInterval = 5
    var heartBeatInterval = 5
    var isNeedHeartbeat = false
    var heartBeatData: String = ""

    @Volatile
    var isConnect = false
    @Volatile
    var isConnecting = false
    var connectThread: Thread? = null
    var timer: Timer? = null
    val group = NioEventLoopGroup(1)

    private val listeners = CopyOnWriteArrayList<DataListener<ByteArray>>()
    private var channel: Channel? = null

    init {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    fun addListener(listener: DataListener<ByteArray>) {
        listeners.add(listener)
    }

    fun removeListener(listener: DataListener<ByteArray>) {
        listeners.remove(listener)
    }

    /**
     * Connects, retrying as set; blocks the calling thread (ClientThread) until connected or
     * out of tries.
     */
    fun connect() {
        if (isConnect || isConnecting) {
            return
        }
        isConnecting = true
        var tries = 0
        while (isConnecting && !isConnect) {
            try {
                val future = Bootstrap().group(group)
                    .channel(NioSocketChannel::class.java)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000)
                    .handler(object : ChannelInitializer<SocketChannel>() {
                        override fun initChannel(ch: SocketChannel) {
                            ch.pipeline().addLast(Handler())
                        }
                    })
                    .connect(host, port).sync()
                channel = future.channel()
                isConnect = true
                isConnecting = false
                status(STATUS_CONNECT_SUCCESS)
                startHeartbeat()
                return
            } catch (e: Exception) {
                if (isDebug) {
                    Log.d(TAG, "connect $host:$port failed: $e")
                }
                status(STATUS_CONNECT_ERROR)
                if (++tries > reconnectNum || Thread.currentThread().isInterrupted) {
                    break
                }
                try {
                    Thread.sleep(reconnectInterval * 1000L)
                } catch (ie: InterruptedException) {
                    break
                }
            }
        }
        isConnecting = false
    }

    fun send(data: ByteArray): Boolean {
        val ch = channel
        if (!isConnect || ch == null || !ch.isActive) {
            return false
        }
        ch.writeAndFlush(Unpooled.copiedBuffer(data))
        return true
    }

    fun disconnect() {
        isConnect = false
        isConnecting = false
        timer?.cancel()
        channel?.close()
        group.shutdownGracefully()
    }

    private fun startHeartbeat() {
        timer?.cancel()
        if (!isNeedHeartbeat) {
            return
        }
        timer = Timer("Netty-Heartbeat", true).apply {
            val period = heartBeatInterval * 1000L
            schedule(object : TimerTask() {
                override fun run() {
                    send(heartBeatData.toByteArray(Charsets.UTF_8))
                }
            }, period, period)
        }
    }

    private fun status(status: Int) {
        for (l in listeners) {
            l.onStatusChanged(status, index)
        }
    }

    private inner class Handler : SimpleChannelInboundHandler<ByteBuf>() {
        override fun channelRead0(ctx: ChannelHandlerContext, msg: ByteBuf) {
            val bytes = ByteArray(msg.readableBytes())
            msg.readBytes(bytes)
            val text = String(bytes, Charsets.UTF_8)
            val isText = text.trimStart().startsWith("{")
            for (l in listeners) {
                if (isText) l.onTextReceived(text, index) else l.onDataReceived(bytes, index)
            }
        }

        override fun channelInactive(ctx: ChannelHandlerContext) {
            isConnect = false
            timer?.cancel()
            status(STATUS_CONNECT_CLOSED)
        }

        @Deprecated("Deprecated in Java")
        override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
            ctx.close()
        }
    }

    companion object {
        const val TAG = "NettyTcpClient"
        const val STATUS_CONNECT_SUCCESS = 1
        const val STATUS_CONNECT_CLOSED = 0
        const val STATUS_CONNECT_ERROR = -1
    }
}
