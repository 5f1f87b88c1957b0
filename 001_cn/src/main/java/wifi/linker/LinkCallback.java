/*
 * Marker interface with no methods; UdpReceiver implements it.
 */
package wifi.linker;

public interface LinkCallback {
}
