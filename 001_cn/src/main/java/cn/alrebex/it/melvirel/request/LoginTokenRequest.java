/*
 * Login request that adds a user id, a token, a token-kind flag and a union id to the device
 * fields BaseClientBean fills in at construction. Its nested QueryAction binds this request to
 * LoginActionResponse through AsyncQuery and names the method "um_auth".
 */
package cn.alrebex.it.melvirel.request;

import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 登陆用
 * */
public class LoginTokenRequest extends BaseClientBean {
    private long user_id;
    private String token;
    private int is_ac_token = 0; //是否用ac token 0，否，1，是
    private String union_id;//全网唯一id 用户信息信息用到

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public int getIs_ac_token() {
        return is_ac_token;
    }

    public void setIs_ac_token(int is_ac_token) {
        this.is_ac_token = is_ac_token;
    }

    public String getUnion_id() {
        return union_id;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

    public static class QueryAction extends AsyncQuery<LoginTokenRequest, LoginActionResponse> {
        @Override
        protected String getNodeId() {
            // Supplies no node id; only the method name below is given.
            return null;
        }

        @Override
        protected String getMethod() {
            return "um_auth";
        }
    }
}
