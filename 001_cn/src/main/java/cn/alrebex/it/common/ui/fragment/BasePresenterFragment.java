package cn.alrebex.it.common.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;

/**
 * MVP Fragment基类: the presenter from {@link #initPresenter()} is attached in onCreate, before
 * the view is built, and detached in onDestroy.
 */
public abstract class BasePresenterFragment<P extends BasePresenter<V>, V extends IView> extends BaseUiFragment {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.onAttachView((V) this);
        }
    }

    /**
     * 初始化Presenter
     */
    protected abstract P initPresenter();

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
