/*
 * Shared constants for router dialing, setup state, network state, connection mode, signal
 * strength and connection results, plus one mutable flag saying whether the router is set up.
 */
package cn.alrebex.it.hdhome.base.helper;

/**
 * Numeric values repeat across groups: 1 is DIAL_ING, ROUTER_SETUP_DONE and NET_NORMAL, and 2 is
 * DIAL_SUCCESS and WIRE_BREAK. A number therefore means something only together with the field it
 * was read from. setup_done is volatile, so a write on one thread is seen by reads on other
 * threads.
 */
public class RouterConfig {

    /**
     *正在拨号
     */
    public static final int DIAL_ING=1;
    /**
     *拨号成功
     */
    public static final int DIAL_SUCCESS=2;
    /**
     *拨号失败
     */
    public static final int DIAL_FAILED=3;

    /**
     *拨号初始值
     */
    public static final int DIAL_INIT=0;

    /**
     *路由器已经设置
     */
    public static final int ROUTER_SETUP_DONE=1;

    /**
     *路由器尚未设置
     */
    public static final int ROUTER_NOT_SETUP=0;

    /**
     *线缆已经断开
     */
    public static final int CABLE_BREAK=12;

    /**
     *网络断开连接
     */
    public static final int NET_DISCONNECT =0;
    /**
     *网络正常
     */
    public static final int NET_NORMAL =1;
    /**
     *设备是否联网未知
     */

    public static final int NET_UNKNOWN =-1;
    /**
     *含有高端音视频设备设置为1
     */
    public static final int TYPE_HOME_DEVICE =1;
    /**
     *仅仅有终端设备为0
     */
    public static final int TYPE_TERMINAL_DEVICE =0;
    /**
     *网线断开
     */
    public static final int WIRE_BREAK =2;
    /**
     *固定IP
     */
    public static final String MODE_STATIC_IP ="static";
    /**
     *动态IP
     */
    public static final String MODE_DYNAMIC_IP="dhcp";
    /**
     *拨号上网
     */
    public static final String MODE_BROADBAND="pppoe";
    /**
     *未设置的联网方式
     */
    public static final String MODE_WITHOUT="without";
    /**
     *未连接网线
     */
    public static final String MODE_NOT_LINK = "not link";
    /**
     * Holds the same string as MODE_WITHOUT.
     */
    public static final String INTERNET_MODE_WITHOUT ="without";


/**
     *低信号
     */
    public static final String SIGNAL_LOW = "low";
    /**
     * 高信号
     */
    public static final String SIGNAL_HIGH  ="high";
    /**
     * CONNECT_NET, CONN_FAILED, CONN_TIMEOUT and CONN_SUCCESS take 11, 13, 14 and 15, and
     * CABLE_BREAK takes 12, so these five codes never collide with one another.
     */
    public static final int CONNECT_NET = 11;
    public static final int CONN_FAILED = 13;
    public static final int CONN_SUCCESS = 15;
    public static final int CONN_TIMEOUT = 14;

    /**
     * 路由器是否配置
     */
    public static  volatile boolean setup_done =false;
}
