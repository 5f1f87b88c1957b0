/*
 * Subclasses the JPush SDK's JCommonService without adding or overriding anything.
 */
package com.alrebex.iot.receiver;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {

}
