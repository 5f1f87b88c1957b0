/*
 * Static, process-wide settings for the cloud load-balancer server, the security server and the
 * router: fixed ports, AES transformation names, public keys and mutable host fields. init fills
 * the two nested server classes from JVM system properties, falling back to the built-in values,
 * so it must run before code reads their name, their port or the cloud key. The helpers check an
 * address, resolve a hostname to its address text, and build a router URL.
 */
package cn.alrebex.it.melvirel.config;

import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import java.net.InetAddress;

/**
 * 配置初始化信息
 */
public class Config {
    private static final String TAG = "TCP_BASE_CONFIG";

    //云端服务配置
    public static final int LB_SERVER_HOST_PORT = 10086;

    public static final String CLOUD_ENCRYPT_TRANSFORMATION = "AES/CBC/PKCS7Padding";
    /**
     * Encryption pads with PKCS7 but decryption uses NoPadding, so the decrypting cipher returns
     * the padding bytes along with the plaintext.
     */
    public static final String CLOUD_DECRYPT_TRANSFORMATION = "AES/CBC/NoPadding";

    public static final String CLOUD_ENCRYPT_ALGORITHM = "AES";
    public static final String CLOUD_DECRYPT_ALGORITHM = "AES";

    /**
     * BC selects the Bouncy Castle provider by name, and cipher lookup fails unless that provider
     * is registered with the JCE.
     */
    public static final String CLOUD_ENCRYPT_PROVIDER = "BC";
    public static final String CLOUD_DECRYPT_PROVIDER = "BC";

    private static final String CLOUD_IOT_PUB_KEY_DEFAULT ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDU74fcId1n/+v+xENa6l9Z0zW2qEE+ZVxb0dRNAeDn/h6wIy8BTxFxaDcL+mSm0xtezI52WxRARhXyqAhdKeFOB2Wx09Szx2UGEpNYxIJyh3vmIF5LEHkLe7Jiyt1rEBzb6lUJfjBWBvsUDDynvhCORVEGb7nKevKKjiRlsDwLyQIDAQAB";

    /**
     * init replaces this when iot.cloud.pub_key is set; otherwise it keeps the built-in default.
     */
    public static String CLOUD_IOT_PUB_KEY = CLOUD_IOT_PUB_KEY_DEFAULT;

    //安全认证配置
    public static final int SEC_SERVER_HOST_PORT = 20086;

    public static final String ROUTER_IOT_PUB_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4ABf7zvSIRXMo+sNywo1PlN4JGZlkDFs+BtBStxbWJ6s1Ts+6dig4hNdq7V4hmgnPtg4dA5xalqUS0Ae5dD+Q9PPBXjQacrwKSCM5smBToPU1NkTXJJgG+Ats+vLbqdaapUoztQPGawwMYgUD9v0wfGYgc2T1N+Z19sYGlSFDyQIDAQAB";

    //网关服务配置
    public static volatile int DEFAULT_ROUTER_HOST_PORT = 5100;

    private static final String INVALID_IP_ADDRESS = "0.0.0.0";

    public static boolean hasValidIpAddress(String ipAddress, int port){
        return !TextUtils.isEmpty(ipAddress) && !ipAddress.equals(INVALID_IP_ADDRESS) && port >= 0;
    }

    /**
     * The lookup blocks the calling thread and returns the numeric address text, or null after
     * logging when resolution fails.
     */
    public static String transformHostname2IpAddress(String hostname){
        String ipAddress = null;
        try {
            InetAddress address = InetAddress.getByName(hostname);
            ipAddress = address.getHostAddress();
        } catch (Exception e) {
            BHLog.e(TAG, e.getMessage(), e);
        }
        return ipAddress;
    }

    public static String getRouterSetUrl(String ipAddress){
        return "http://" + ipAddress + "/cgi-bin/test1";
    }

    /**
     * Host names, ports and the cloud's key, each from its setting with the given value as
     * default. The ipAddress fields stay null until something assigns them.
     */
    public static void init(){
        //上海测试环境服务器
        SecServer.name = System.getProperty("iot.cloud.sec.host", "sh-security.example");
        // Integer.getInteger falls back to the given default when the property is missing or is
        // not a valid number.
        LbServer.name = System.getProperty("iot.cloud.lb.host", "sh-lb.example");
        SecServer.port = Integer.getInteger("iot.cloud.sec.port", SEC_SERVER_HOST_PORT);
        LbServer.port = Integer.getInteger("iot.cloud.lb.port", LB_SERVER_HOST_PORT);
        CLOUD_IOT_PUB_KEY = System.getProperty("iot.cloud.pub_key", CLOUD_IOT_PUB_KEY_DEFAULT);
    }

    public static class LbServer{
        public static String name;
            public static String ipAddress;
        public static int port = LB_SERVER_HOST_PORT;

        /**
         * 与LB服务器通信套接字 超时时间
         */
        public static int SEND_REQ_TIMEOUT = 15;
    }

    public static class SecServer{
        /**
         * 安全认证服务 相关配置信息
         */
        public static String name;
        public static String ipAddress;
        public static int port = SEC_SERVER_HOST_PORT;

        public static int SEND_REQ_TIMEOUT = 15;
    }
}
