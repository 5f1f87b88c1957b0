package cn.alrebex.it.common.ui.mvp;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Presenter基类. Holds the view between {@link #onAttachView} and {@link #onDetachView}; the
 * screens that own a presenter call both (BasePresenterActivity, BasePresenterFragment).
 *
 * @param <V> the view interface
 */
public abstract class BasePresenter<V extends IView> implements IBasePresenter<V> {

    /**
     * The attached view; null before attach and after detach.
     */
    protected V mView;

    @Override
    public void onAttachView(V iView) {
        mView = iView;
    }

    @Override
    public void onDetachView() {
        mView = null;
    }

    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
