/*
 * Maps a distributor sort number to an auth service. Only AuthConfig.AUX yields AuxAuthService;
 * any other value logs an error and returns null, so callers must check for null.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.model.authservice;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.authadddevice.config.AuthConfig;

public class AuthFactory {


    /**
     * 根据厂商编号获取对应的认证服务，不支持的厂商返回null
     *
     * @param type
     * @return
     */
    public static BaseAuthService getAuthService(int type) {
        BaseAuthService authService = null;
        switch (type) {
            case AuthConfig.AUX:
                authService = new AuxAuthService();
                break;
            default:
                BHLog.e("AuthFactory", "no such type");
                break;
        }
        return authService;
    }

}
