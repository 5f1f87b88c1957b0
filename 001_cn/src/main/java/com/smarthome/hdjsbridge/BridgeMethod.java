package com.smarthome.hdjsbridge;

/**
 * For webView delegate
 */

public interface BridgeMethod {
    /**
     * Method names that h5 sends across the bridge; each value must match the h5 side exactly.
     */
    String ALERT = "alert"; // 弹出对话框
    String GET_APP_INFO = "getAppInfo"; // 获取appInfo
    String STATISTICS = "statistics"; // 统计

    String CONTROL = "control"; // 控制设备
    String SHOW_LOADING = "showLoading"; // loading开始
    String HIDE_LOADING = "hideLoading"; // loading结束
    String TOAST = "toast"; // 弹出消息提示

    String WRITE_LOG = "writeLog"; // 写信息到Native控制台
    /**
     * The wire value is setStatusBar, not the constant's longer name.
     */
    String SET_STATUS_BAR_COLOR = "setStatusBar"; // 设置状态栏颜色



    String VIBRATE = "vibrate"; // 震动手机

    //###################################Commons##################################################
    String PUSH_WINDOW = "pushWindow"; // 显示新的窗口
    String POP_WINDOW = "popWindow"; // 关闭当前窗口

    /**
     * These values are plain strings compared as sent, so spelling and case count.
     */
    String LOCAL_METHOD = "localMethod"; //调用本地方法
    String TOKEN_FAILURE = "tokenFailure"; // token过期
    String DISPATCHEVENT = "dispatchEvent"; //触发事件
    String CHOOSE_IMAGE = "chooseImage"; // 相册选择图片

    //###################################导航##################################################
    String GO_HOME_PAGE = "goHomePage"; // 返回首页
    String GET_HOUSE_HOLDER = "getHouseHolder"; //获取当前家户关系
    String GO_DEVICE_ROOM = "goDeviceRoom"; // 返回设备房间
    String GO_DEVICE_DETAIL = "goDeviceDetail"; // 返回设备详情页
    String GO_DEVICE_HELP = "goDeviceHelp"; // 返回设备服务页
    String GO_DEVICE_INFO = "goDeviceInfo"; // 返回设备信息页

    String GET_SNAP_SHOT = "getSnapShot"; // 截图
    /**
     * Snake case, unlike the other names; h5 must send this exact string.
     */
    String GET_DEV_STATUS_LIST = "get_dev_status_list"; //获取设备状态列表


    String GET_NETWORK_STATUS = "getNetworkStatus"; // 返回当前网络状态

    String TOGGLE_HEAD_AND_FOOT = "toggleHeadAndFoot"; //显示隐藏Header与Footer

    String TOGGLE_NAV = "toggleNav"; //显示隐藏Nav
    String SET_NAVIGATION_BAR_TITLE = "setNavigationBarTitle"; //设置header中的标题

    String SET_NAVIGATION_BAR_LEFT = "setNavigationBarLeft"; //设置Navigation Bar左边
    String SET_NAVIGATION_BAR_RIGHT = "setNavigationBarRight"; //设置Navigation Bar右边

    String GET_VIEW_HELP = "getViewHelp"; //新手引导

    String GET_PILLOW_REPORT= "getPillowReport"; //获取枕头报告页
}
