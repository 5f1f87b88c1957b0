package cn.alrebex.it.hdtoolkits.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that binds its views once (initView) and loads its data once, when its view exists
 * and it is visible to the user (initData): in a pager, only when its page is shown.
 */
public abstract class BaseFragment extends Fragment {

    /** The fragment's view, kept and reused when the view is made again. */
    protected View mView;
    protected boolean isViewInitiated;
    protected boolean isDataInitiated;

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
        prepareFetchData();
    }

    /** Runs initData once the view exists and the fragment is shown; true when it ran now. */
    protected boolean prepareFetchData() {
        if (isViewInitiated && getUserVisibleHint() && !isDataInitiated) {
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
