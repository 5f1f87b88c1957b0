package cn.alrebex.it.hdnetworklib.api.model.entity.event;

/**
 * 框架类事件类型常量
 */
public interface IMessageEvent {
    /**
     * 注册成功
     */
    int REG_SUCCESS = 0;

    /**
     * 设置路由成功
     */
    int ROUTER_SETUP_SUCCESS = 1;

    /**
     * 添加设备管理
     */
    int ADD_DEVICE_MANAGE = 2;

    /**
     * 添加设备提示
     */
    int ADD_DEVICE_TIP = 3;

    /**
     * 添加设备失败
     */
    int ADD_DEVICE_FAILED = 4;

    /**
     * 切换wifi成功
     */
    int CONNECT_WIFI = 5;

    /**
     * 切换数据网络成功
     */
    int CONNECT_MOBILE = 6;

    /**
     * 云端登录成功
     */
    int LOGIN_CLOUD = 7;

    /**
     * 登录路由器成功
     */
    int LOGIN_ROUTER = 8;

    /**
     * 设备状态变更
     */
    int LOCAL_DEVICE_STATUS_REPORT = 9;

    /**
     * 同步获取设备状态
     */
    int LOCAL_GET_DEVICE_STATUS = 10;

    /**
     * 同步获取设备详细信息
     */
    int LOCAL_GET_DEVICE_INFO = 11;

    /**
     * 同步获取快捷键列表
     */
    int LOCAL_GET_SHORTCUTS_LIST = 12;

    /**
     * 网络状态改变
     */
    int NETWORK_CHANGE = 13;

    /**
     * 同步客户端状态
     */
    int LOCAL_SYNC_CLIENT_STATUS = 14;

    /**
     * 获取添加成员列表
     */
    int LOCAL_GET_ADD_MEMBER_LIST = 15;

    /**
     * 设备警情报告
     */
    int LOCAL_DEVICE_ALERT_REPORT = 16;

    /**
     * 同步删除家庭
     */
    int LOCAL_SYNC_DELETE_FAMILY = 17;

    /**
     * 同步转移户主
     */
    int LOCAL_SYNC_TRANSFER_OWNER = 18;

    /**
     * DA设备告警上报
     */
    int LOCAL_DEVICE_DA_ALERT_REPORT = 19;

    /**
     * 同步总控状态
     */
    int LOCAL_DM_SET_TOTAL_CONTROL = 21;

    /**
     * 主动解绑
     */
    int UNBIND_SUCCESS = 20;


}
