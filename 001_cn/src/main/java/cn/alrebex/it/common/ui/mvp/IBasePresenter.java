package cn.alrebex.it.common.ui.mvp;

/**
 * Presenter基接口.
 *
 */
public interface IBasePresenter<V extends IView> {
    /**
     * 将View添加给Presenter
     * @param iView view
     */
    void onAttachView(V iView);

    /**
     * 将View从Presenter中移除
     */
    void onDetachView();
}
