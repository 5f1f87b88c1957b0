package cn.alrebex.it.hdhome.base.network.model.protocal.response.login;

/**
 * 手机验证码登录成功数据
 *
 */
public class UmLoginCodeResultBean extends LoginResultBean{

}
