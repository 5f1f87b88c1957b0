package cn.alrebex.it.common.ui.listenter;

import android.view.View;

/**
 * <pre>
 *     Desc   : 权限请求监听
 * </pre>
 */
public interface OnReqPermissionLister {

    /**
     * 同意
     * @param view 界面View
     */
    void onAgree(View view);

    /**
     * 拒绝
     * @param view 界面View
     */
    void onRefuse(View view);
}
