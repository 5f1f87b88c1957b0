/*
 * Connection result codes; TCPClient treats RESULT_OK (0) as success.
 */
package cn.alrebex.it.hdnetworklib.external;

/**
 * TCP网络通信静态配置类
 */
public class TCPConstants {

    public static class ConnectResult {

        public static int RESULT_OK = 0;
        public static int RESULT_FAILED = 1;
        public static int RESULT_ERROR_;
    }
}
