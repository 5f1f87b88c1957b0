package cn.alrebex.it.hdnetworklib.external;

/**
 * 网络通信的工具类
 */
public class NetworkUtils {

    /**
     * 组装链路连接描述串：ip:port
     *
     * @param ip    ip地址
     * @param port  端口号
     * @return      链路连接描述串
     */
    public static String getConnectKey(String ip, int port) {
        return String.format("%s:%d", ip, port);
    }

}
