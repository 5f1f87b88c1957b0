/*
 * Broadcasts configuration packets over UDP in a loop on its own looper thread, built either from
 * the SSID or from a comma-separated pid list depending on configType. When the looper starts, it
 * sets running and posts a ConfigStartRunnable to the caller's handler after timeoutMs. It then
 * waits six seconds, builds the packets and keeps sending until running is cleared; nothing in
 * this class clears it.
 */
package app.device.activate;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dradafen.smart.manager.device.syconfig.model.QRInfo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log.Logger2;
import app.text.TextAppender;
import app.udp.broadcast.UdpReceiver;
import app.device.config.SYConfigPacketBuilder;
import app.sdk.core.net.udp.broadcast.UdpBroadcast;

public class UdpConfigThread extends HandlerThread {
    public int configType;
    public Handler handler;
    public AtomicBoolean running = new AtomicBoolean(false);
    public int sleepMs = 500;
    public String ssid;
    public String pidList;
    public int timeoutMs = 90000;
    public String broadcastAddress = "255.255.255.255";
    public int udpPort = 13859;

    @Override
    public void onLooperPrepared() {
        Logger2.logInfo("UdpSYConfigTask", TextAppender.newBuilder("UdpSYConfigTask--开始 设备的 ssid=[")
                .append(this.ssid)
                .append("]")
                .toString());
        this.running.set(true);
        // Posted to the constructor's handler, because this thread's own looper is blocked by the
        // loop below.
        this.handler.postDelayed(new ConfigStartRunnable(this), (long) this.timeoutMs);
        try {
            // An interrupt here is only printed, and the broadcast still goes ahead.
            HandlerThread.sleep(6000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ArrayList<byte[]> packets = new ArrayList<>();
        // EXCLUDE_T sends one SSID packet and the other three match versions send one packet per
        // pid. Any other type leaves the list empty and only logs an error.
        if (this.configType == EspTouchDeviceActivator.MATCH_VERSION_EXCLUDE_T) {
            packets.add(SYConfigPacketBuilder.buildSpecificSsidBind(this.ssid));
        } else if (this.configType == EspTouchDeviceActivator.MATCH_VERSION_ONLY_T || this.configType == EspTouchDeviceActivator.MATCH_VERSION_OTHER || this.configType == EspTouchDeviceActivator.MATCH_VERSION_ANY) {
            if (TextUtils.isEmpty(this.pidList)) {
                // Thrown before any packet is sent; it ends onLooperPrepared with running still
                // true.
                throw new IllegalArgumentException("手动配网、或ap配网 pidList不能为空");
            }
            String[] split = this.pidList.split(",");
            for (int i = 0; i < split.length; i++) {
                packets.add(SYConfigPacketBuilder.buildQrCodeBind(QRInfo.toQRInfo(split[i])));
            }
        } else {
            Logger2.logError("UdpSYConfigTask", TextAppender.newBuilder("mConfigType=[")
                    .append(this.configType)
                    .append("] 不符合要求")
                    .toString());
        }
        // Broadcast every packet in turn until the loop is stopped
        while (this.running.get()) {
            // The sender is fetched again on each pass, and while it is null the loop only sleeps.
            UdpBroadcast udpSender = UdpReceiver.getInstance().udpSender;
            if (udpSender != null) {
                for (int i = 0; i < packets.size(); i++) {
                    udpSender.send(this.udpPort, this.broadcastAddress, packets.get(i), packets.get(i).length);
                    try {
                        // Two packets with sleepMs 500 give gaps of 2*100+500 = 700 ms, so one
                        // pass takes about 2100 ms including the trailing sleep.
                        sleep((long) ((packets.size() * 100) + this.sleepMs));
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            try {
                sleep((long) ((packets.size() * 100) + this.sleepMs));
            } catch (InterruptedException ignored) {
            }
        }
        Logger2.logInfo("UdpSYConfigTask", "UdpSYConfigTask--结束");
    }

    public UdpConfigThread(String ssid, Handler handler, int configType, String pidList) {
        super("UdpSYConfigTask");
        Logger2.logDebug("UdpSYConfigTask", "UdpSYConfigTask() called with: ssid = [" + ssid + "], handler = [" + handler + "], type = [" + configType + "], pidList = [" + pidList + "]");
        this.configType = configType;
        this.ssid = ssid;
        this.handler = handler;
        this.pidList = pidList;
    }
}
