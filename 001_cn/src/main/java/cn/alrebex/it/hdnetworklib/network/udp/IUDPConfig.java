/*
 * Default UDP settings: port 50711, write idle 15 s, read idle 12 s, combined idle 0 (disabled),
 * 1024-byte send and receive buffers.
 */
package cn.alrebex.it.hdnetworklib.network.udp;

/**
 * UDP配置接口
 */
public interface IUDPConfig {

    public static final int DEFAULT_INETPORT = 50711;//默认端口号

    public static final int DEFAULT_WRITERIDLETIMESECONDS = 15; //默认写超时时间

    public static final int DEFAULT_READERIDLETIMESECONDS = 12; //默认读超时时间

    public static final int DEFAULT_ALLIDLETIMESECONDS = 0; //默认读写超时（disabled）

    public static final int DEFAULT_SO_SNDBUF = 1024; //默认UDP发送缓存大小

    public static final int DEFAULT_SO_RCVBUF = 1024; //默认UDP接收缓存大小
}
