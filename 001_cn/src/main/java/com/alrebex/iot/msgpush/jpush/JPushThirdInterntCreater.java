package com.alrebex.iot.msgpush.jpush;

import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.alrebex.iot.msgpush.JPushThirdContent;

/**
 * @Description: 创建极光第三方推送的内容
 */
public interface JPushThirdInterntCreater {

    /**
     * 根据推送内容创建推送的通知
     *
     * @param content 推送内容
     * @return Intent
     */
    @NonNull
    Intent createIntentByPush(@NonNull JPushThirdContent content);

    /**
     * 创建推送通知使用的图标资源
     *
     * @return notifyIcon
     */
    @DrawableRes
    int createNotifyBuilder();
}
