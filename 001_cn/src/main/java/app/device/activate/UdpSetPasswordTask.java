/*
 * Background HandlerThread that keeps broadcasting one security packet over UDP until stopped. The
 * constructor stores the target and makes a random token; once the looper is prepared, the thread
 * builds the packet once, schedules a UdpStopRunnable on the caller's handler after timeoutMillis,
 * and resends every intervalMillis while running is true. stopTask clears the flag, wakes the
 * sleep, quits the looper and clears the caller's handler.
 */
package app.device.activate;

import android.os.Handler;
import android.os.HandlerThread;

import com.dradafen.smart.bean.MqttInfo;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

import app.sdk.SmartSdk;
import app.device.config.SYConfigPacketBuilder;
import app.sdk.core.net.udp.broadcast.UdpBroadcast;
import app.udp.broadcast.UdpReceiver;
import app.log.Logger2;

public class UdpSetPasswordTask extends HandlerThread {
    public String deviceId;
    public String targetIp;
    public AtomicBoolean running;
    public  int timeoutMillis = 5000; // 重试的时间
    public  int intervalMillis = 500; // 重试间隔的时间
    public  int port = 13859;
    public String token;
    public String timezone;
    public MqttInfo mqttInfo;


    public Handler callbackHandler;

    // 设置密码  using UDP
    public UdpSetPasswordTask(String deviceId, String targetIp, Handler handler, String timezone, MqttInfo mqttInfo) {
        super("UdpSYSetPasswordTask");
        this.targetIp = "255.255.255.255";
        running = new AtomicBoolean(false);

        Logger2.logDebug("UdpSYSetPasswordTask", "UdpSYSetPasswordTask() called with: " + "deviceId = [" + deviceId + "], setIdIp = [" + targetIp + "], handler = [" + handler + "], timezone = [" + timezone + "], mqttInfo = [" + mqttInfo + "]");

        this.targetIp = targetIp;
        this.callbackHandler = handler;
        this.deviceId = deviceId;

        // 16位的随机字符串
        {
            String key= "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
            SecureRandom random=new SecureRandom();

            StringBuffer sb=new StringBuffer();
            // Each of the 16 characters is picked from key by SecureRandom; the same token goes
            // into the packet and is returned by getToken.
            for(int i=0;i<16;i++) {
                int number=random.nextInt(key.length());
                sb.append(key.charAt(number));
            }
            token = sb.toString();
        }

        this.timezone = timezone;
        this.mqttInfo = mqttInfo;

    }

    @Override
    public void onLooperPrepared() {
        Logger2.logInfo("UdpSYSetPasswordTask", "UdpSYSetPasswordTask--" + "开始");
        running.set(true);
        // With the defaults, 5000 ms of 500 ms pauses gives about ten sends before the delayed
        // runnable is due.
        this.callbackHandler.postDelayed(new UdpStopRunnable(this), this.timeoutMillis);
        String num = "" + SmartSdk.getInstance().retryCount;
        byte[] data = SYConfigPacketBuilder.buildSecurityBody(this.deviceId,  num, token, timezone , mqttInfo);

        // This loop blocks inside onLooperPrepared, so the thread's own looper handles no messages
        // until running turns false.
        while (running.get()) {
            UdpBroadcast udpSender = UdpReceiver.getInstance().udpSender;
            if (udpSender != null) {
                udpSender.send(this.port, this.targetIp, data, data.length);
            } else {
                Logger2.logError("UdpSYSetPasswordTask", "WARN UdpSYSetPasswordTask 发送数据时，" + "socket为空"  );
            }
            try {
                // The interrupt from stopTask ends this sleep early; the exception is swallowed
                // and the loop exits at the next running check.
                sleep(this.intervalMillis);
            } catch (InterruptedException ignored) {
            }

        }

        Logger2.logInfo("UdpSYSetPasswordTask", "UdpSYSetPasswordTask--" + "结束");
    }

    public String getToken() {
        return token;
    }


    public void stopTask() {
        this.running.set(false);
        this.interrupt();
        this.quit();
        // Passing null removes every callback and message queued on callbackHandler, including the
        // pending UdpStopRunnable, not only ones this task posted.
        this.callbackHandler.removeCallbacksAndMessages(null);
    }
}
