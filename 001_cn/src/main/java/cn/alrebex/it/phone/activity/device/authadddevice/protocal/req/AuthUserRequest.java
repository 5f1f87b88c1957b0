/*
 * Login payload for authorizing a user on a third-party platform: family id, business name, user
 * name and password, with getters and setters that keep the snake_case field names. The nested
 * QueryAction is a JsonAsyncQuery that supplies the method name dm_auth_user_login and a null node
 * id.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.protocal.req;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class AuthUserRequest {

    /**
     * This is a primitive long, so it reads as 0 until it is set, never as null.
     */
    private long family_id;
    private String biz_name;
    private String user_name;
    private String user_passwd;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getBiz_name() {
        return biz_name;
    }

    public void setBiz_name(String biz_name) {
        this.biz_name = biz_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_passwd() {
        return user_passwd;
    }

    public void setUser_passwd(String user_passwd) {
        this.user_passwd = user_passwd;
    }

    public static class QueryAction extends JsonAsyncQuery {

        @Override
        protected String getMethod() {
            return "dm_auth_user_login";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }


}
