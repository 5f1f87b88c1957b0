package app.device.config;

/**
 * Headers of the device's UDP packets. A device answers in the header of the request it answers:
 * the router header for the scan and bind broadcasts, the bind header for the password reply.
 */
public class UdpProtocol {

    public static final byte[] BROADCAST_HEADER = SYConfigPacketBuilder.routerHeader;

    public static final byte[] RESPONSE_HEADER = SYConfigPacketBuilder.bindHeader;
}
