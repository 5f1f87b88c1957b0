package com.alrebex.iot.msgpush.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * @Description: 定制消息推送服务
 */
public class JPushCustomService extends JCommonService {
}
