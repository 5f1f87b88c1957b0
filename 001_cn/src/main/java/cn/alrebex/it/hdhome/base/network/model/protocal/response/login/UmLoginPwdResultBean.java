package cn.alrebex.it.hdhome.base.network.model.protocal.response.login;

/**
 * 手机号+密码登录成功数据
 *
 */
public class UmLoginPwdResultBean extends LoginResultBean {

}
