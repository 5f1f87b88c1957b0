/*
 * Base for the audio fragments: it keeps a category id and hands it to NavigationUtil to decide
 * back navigation, and it returns false from isRegisterEventBus.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.hdhome.base.ui.fragment.BaseDeviceListFragment;

/**
 * @className: BaseAudioFragment
 * @classDescription: Audio App中Fragment的基类的基类
 */

public abstract class BaseAudioFragment extends BaseDeviceListFragment {

    private static final String TAG = "BaseAudioFragment";

    protected int mCategoryId;

    public void setCategoryId(int mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected boolean onBackAction() {
        // mCategoryId is 0 unless setCategoryId was called first.
        return NavigationUtil.onBackAction(mCategoryId);
    }

}
