package cn.alrebex.it.common.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;

/**
 * MVP Activity基类: the presenter is made by {@link #initPresenter()} and attached to this screen
 * before {@link BaseUiActivity#onCreate(Bundle)} builds the views, so initContentView and initData
 * can use it; it is detached when the screen is destroyed.
 *
 * @param <P> the presenter
 * @param <V> the view interface the presenter talks to; the subclass implements it
 */
public abstract class BasePresenterActivity<P extends BasePresenter<V>, V extends IView> extends BaseUiActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.onAttachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化Presenter. 在子类中复写该方法返回自己需要的Presenter
     */
    protected abstract P initPresenter();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState, null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState, outPersistentState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDetachView();
            mPresenter = null;
        }
        super.onDestroy();
    }
}
