/*
 * Carries one login status code, set only in the constructor, since the class has no setter; the
 * constants give the codes, from -1 for access-token failure through 3 for logout.
 */
package cn.alrebex.it.hdhome.temp;

public class SmartHomeLoginStatusEvent {

    private int loginStatus;


    public static final int LOGIN_RESULT_ACCESSTOKEN_FAIL = -1;
    public static final int LOGIN_RESULT_INIT = 0;// 初始态
    public static final int LOGIN_RESULT_OK = 1;// token登录
    public static final int LOGIN_RESULT_BUSINESS_OK = 2;//  不仅登录过，业务相关的方法都初始化过
    public static final int LOGIN_OUT = 3; //注销


    public SmartHomeLoginStatusEvent(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getLoginStatus() {
        return loginStatus;
    }
}
