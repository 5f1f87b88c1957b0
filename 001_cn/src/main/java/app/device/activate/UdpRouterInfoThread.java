/*
 * Sends the SSID and password as a router-info packet over UDP to a fixed router address,
 * repeating every sleepMs on its own thread. When the looper is prepared, it sets running and
 * posts a ThreadStopper for this thread to the caller's handler after timeoutMs. It then encodes
 * the packet once and resends it until running is cleared.
 */
package app.device.activate;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicBoolean;

import app.log.Logger2;
import app.udp.broadcast.UdpReceiver;
import app.device.config.SYConfigPacketBuilder;
import app.sdk.core.net.udp.broadcast.UdpBroadcast;

public class UdpRouterInfoThread extends HandlerThread {
    public Handler handler;
    public int timeoutMs = 5000;
    public String password;
    public AtomicBoolean running = new AtomicBoolean(false);
    public String routerAddress = "192.168.5.1";
    public String ssid;
    public int sleepMs = 500;
    public int udpPort = 13859;

    @Override
    public void onLooperPrepared() {
        Logger2.logInfo("UdpSYSetRouterInfoTask", "UdpSYSetRouterInfoTask--开始");
        this.running.set(true);
        this.handler.postDelayed(new ThreadStopper(this), (long) this.timeoutMs);
        // Encoded once before the loop, so the same bytes are reused on every send.
        byte[] encode = SYConfigPacketBuilder.buildSetRouterInfo(this.ssid, this.password);
        // Keep sending the router info until the timeout callback stops the loop
        while (this.running.get()) {
            UdpBroadcast udpSender = UdpReceiver.getInstance().udpSender;
            // A null sender is logged and skipped, and the loop still sleeps sleepMs before the
            // next try.
            if (udpSender != null) {
                udpSender.send(this.udpPort, this.routerAddress, encode, encode.length);
            } else {
                Logger2.logError("UdpSYSetRouterInfoTask", "WARN UdpSYSetRouterInfoTask 发送数据时，socket为空");
            }
            try {
                sleep((long) this.sleepMs);
            } catch (InterruptedException ignored) {
            }
        }
        Logger2.logInfo("UdpSYSetRouterInfoTask", "UdpSYSetRouterInfoTask--结束");
    }

    public UdpRouterInfoThread(String ssid, String password, Handler handler) {
        super("UdpSYSetRouterInfoTask");
        this.handler = handler;
        this.ssid = ssid;
        this.password = password;
    }
}
