package cn.alrebex.it.melvirel.network.central;

/**
 * The broadcast a central device sends on the LAN: {"attribute": {"sta_ip", "tcp_svr_port"}}.
 */
public class BroadcastSvr {
    private Attribute attribute;

    public Attribute getAttribute() {
        return attribute;
    }

    public static class Attribute {
        private String sta_ip;
        private int tcp_svr_port;

        public String getSta_ip() {
            return sta_ip;
        }

        public int getTcp_svr_port() {
            return tcp_svr_port;
        }
    }
}
