package com.alrebex.smartshell.smartmodule;

import android.content.Context;
import android.support.v4.app.Fragment;

import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.jpush.android.api.NotificationMessage;

/**
 * 智能体模块对外的接口
 */

public interface ISmartModule {
    /**
     * 返回智能体的主界面
     */
    Fragment getMainUI();

    /**
     * 智能体的登录操作
     */
    void login(LoginUserInfo loginUserInfo);

    /**
     * 智能体的登出
     */
    void loginOut();

    /**
     * 启动模块参数初始化
     */
    int start(Context context);

    /**
     * 停止模块
     */
    void stop();

    /**
     * 发送推送消息
     */
    void sendPushMessage(NotificationMessage notificationMessage);
}
