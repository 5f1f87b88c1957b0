/*
 * Carries the registration call's fields: phone, password, a secret string and three version
 * strings. The snake_case field names and accessors are used as they stand. getRequestMethod
 * returns the static method of the nested QueryAction, which binds the request to NoMsgResponse
 * and gives a null node id.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 注册用户
 */
public class RegistUserRequest implements IGetMethod {

    private String phone;
    private String pwd;
    /**
     * Stays null until setSecret is called; nothing in this class fills it or checks it.
     */
    private String secret;
    /**
     * The three version fields are plain strings with no format check, and any that are never set
     * stay null.
     */
    private String app_version;
    private String os_version;
    private String hardware_version;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<RegistUserRequest, NoMsgResponse> {
        public static String method = "um_register_user";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
