package cn.alrebex.it.common.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * 所有Fragment的基类.
 */
public class BaseFragment extends Fragment {

    /**
     * Whether the fragment is added and not hidden.
     */
    public boolean isShow() {
        return isAdded() && !isHidden();
    }
}
