package cn.alrebex.it.common.ui.mvp;

/**
 * View基接口.
 * 
 */
public interface IBaseView extends IView {

    /**
     * 显示加载状态
     */
    void showLoadingDialog();

    /**
     * 隐藏加载状态
     */
    void hideLoadingDialog();

    /**
     * 显示错误界面
     */
    void showErrorView();
    
    /**
     * 显示错误界面，可带入错误文案
     * @param viewTips 错误文案
     */
    void showErrorView(String viewTips);

    /**
     * 显示toast
     * @param what 提示文案
     */
    void showToast(String what);
}
