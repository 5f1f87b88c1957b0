package cn.alrebex.it.common.zxing.proxy;

/**
 * 申请权限需要用到的别的模块下的服务相关的接口
 */
public interface PermissionPathConstant {

    /**
     * 必须以/开头
     */
    String PATH_PERMISSION_MANAGER = "/permission/provider/manager";

}
