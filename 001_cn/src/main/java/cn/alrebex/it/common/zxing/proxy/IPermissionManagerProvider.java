package cn.alrebex.it.common.zxing.proxy;

import cn.alrebex.it.common.ui.activity.BaseActivity;
import cn.alrebex.it.common.ui.listenter.OnReqPermissionLister;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 这个类是用与获取权限管理类
 */
public interface IPermissionManagerProvider extends IProvider {
    /**
     * 显示询问权限对话框
     *
     * @param activity 宿主Activity
     * @param str      请求的权限
     * @param listener 返回的结果监听
     */
    void showRequestPermissionDialog(BaseActivity activity, String str, OnReqPermissionLister listener);

}
