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
     * The view is {@link #getBaseView()}'s; {@link #initData()} runs once the fragment holds it
     * (getView() is set).
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getBaseView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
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
