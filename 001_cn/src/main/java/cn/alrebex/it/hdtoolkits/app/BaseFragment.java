package cn.alrebex.it.hdtoolkits.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that binds its views once (initView) and, in a pager, loads its data once, when its
 * view exists and its page is shown (initData). A fragment added on its own is never handed a
 * visibility hint and loads its data itself.
 */
public abstract class BaseFragment extends Fragment {

    /** The fragment's view, kept and reused when the view is made again. */
    protected View mView;
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;
    /** Set by the pager's visibility hint; false for a fragment that no pager shows. */
    protected boolean isVisibleToUser;

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    protected void initData() {
    }

    /** A key the host activity hands on; true when the fragment used it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), container, false);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        initView(mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    /** Runs initData once the view exists and the pager shows the page; true when it ran now. */
    protected boolean prepareFetchData() {
        if (isViewInitiated && isVisibleToUser && !isDataInitiated) {
            isDataInitiated = true;
            initData();
            return true;
        }
        return false;
    }

    protected void removeParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
