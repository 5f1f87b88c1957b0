/*
 * Carries the old and new passwords for the change-password call. The nested QueryAction names the
 * call with its static method string and decodes the reply as UpdatePasswordResponse. getNodeId
 * returns null.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.user.response.UpdatePasswordResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 修改密码
 */
public class UpdatePasswordRequest implements IGetMethod {

    private String pwd_old;
    /**
     * Not compared with pwd_old here, so equal or empty values go out as given.
     */
    private String pwd_new;

    public String getPwd_old() {
        return pwd_old;
    }

    public void setPwd_old(String pwd_old) {
        this.pwd_old = pwd_old;
    }

    public String getPwd_new() {
        return pwd_new;
    }

    public void setPwd_new(String pwd_new) {
        this.pwd_new = pwd_new;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UpdatePasswordRequest, UpdatePasswordResponse> {
        public static String method = "um_set_pwd";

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
