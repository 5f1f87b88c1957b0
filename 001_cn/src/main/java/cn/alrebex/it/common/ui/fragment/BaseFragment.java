package cn.alrebex.it.common.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * 所有Fragment的基类.
 */
public class BaseFragment extends Fragment {

}
