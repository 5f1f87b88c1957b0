package cn.alrebex.it.audiodevice.interfaces;

/**
 * 设备连接状态改变回调接口
 * <p>
 * NETWORK_OFFLINE         网络不可用
 * ROUNTER_ONLINE          路由器可用
 * DEVICE_OFFLINE          局域网无法链接
 * DEVICE_ONLINE           局域网可用
 */
public interface IDeviceOnlineChange {

    // 网络不可用
    int NETWORK_OFFLINE = 0;
    // 路由器可用
    int ROUNTER_ONLINE = 1;
    // 局域网无法链接
    int DEVICE_OFFLINE = 2;
    // 局域网可用
    int DEVICE_ONLINE = 3;
    // wifi 断开
    int WIFI_DISCONNECT = 4;
    // ssid 改变
    int WIFI_CHANNGED = 5;
    // 远程可用
    int NET_REMOTE = 6;
    // 无网络
    int NO_NET_WORK = 7;
    // 路由器不可用
    int ROUTER_OFFLINE = 8;
    // 所有设备链接成功，更新网络图标状态
    int ALL_DEVICE_OK = 9;
    // wifi 已连接
    int WIFI_CONNECTED = 10;
    // 切换家庭
    int FAMILY_CHANGED = 11;
    //切换外网
    int INTERNET_DISCONNECT = 12;
    //切换外网
    int INTERNET_CONNECT = 13;
    // 直连路由器连接成功，并且绑定到物业
    int WIFI_DIRECT_ROUTER_LOGIN = 14;
    // 直连路由器连接成功，但是未绑定到物业
    int WIFI_DIRECT_ROUTER_NOTLOGIN = 15;

    /**
     * 网络状态改变回调方法
     *
     * @param status 当前的网络状态
     */
    public void onlineStateChanged(int status);
}
