package cn.alrebex.it.common.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 所有Fragment的基类.
 */
public class BaseFragment extends Fragment {

    /**
     * The view is {@link #getBaseView()}'s; {@link #initData()} runs once it is made.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getBaseView();
        initData();
        return view;
    }

    /**
     * Builds the fragment's view.
     */
    protected View getBaseView() {
        return null;
    }

    protected void initData() {
    }

    /**
     * Whether the fragment is added and not hidden.
     */
    public boolean isShow() {
        return isAdded() && !isHidden();
    }
}
