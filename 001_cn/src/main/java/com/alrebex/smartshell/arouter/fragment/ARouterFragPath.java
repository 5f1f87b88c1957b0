package com.alrebex.smartshell.arouter.fragment;

/**
 * Fragment 路由.
 * 规范 /moduleName/activity_xxx
 */
public class ARouterFragPath {
    /**
     * Route paths for the two forgot-password steps; both sit under the login module prefix.
     */
    public static final String FOUND_PWD_ONE_FRAGMENT = "/login/found_pwd_one_fragment";//忘记密码
    public static final String FOUND_PWD_TWO_FRAGMENT = "/login/found_pwd_two_fragment";//忘记密码
}
