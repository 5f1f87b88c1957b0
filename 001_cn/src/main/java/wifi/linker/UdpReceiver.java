/*
 * A LinkCallback exposing a shared atomic started flag, which starts as false when the object is
 * built.
 */
package wifi.linker;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

public class UdpReceiver implements LinkCallback {

    public AtomicBoolean started = new AtomicBoolean(false);

    public UdpReceiver(boolean isMulticast, String ipAddress, InetAddress localAddress) {
    }
}
