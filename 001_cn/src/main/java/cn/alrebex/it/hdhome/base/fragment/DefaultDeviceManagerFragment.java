/*
 * Pairs DefaultDeviceManagerPresenter with the default device layout, adds no device-specific
 * refresh, and hides mContainer once the inherited initialization has run.
 */
package cn.alrebex.it.hdhome.base.fragment;

import android.view.View;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.presenter.DefaultDeviceManagerPresenter;

/**
 * 设备Fragment实现
 */
public class DefaultDeviceManagerFragment extends BaseDeviceManagerFragment<DefaultDeviceManagerPresenter,DefaultDeviceManagerPresenter.IDefaultView>  implements DefaultDeviceManagerPresenter.IDefaultView{


    @Override
    protected DefaultDeviceManagerPresenter initPresenter() {
        return new DefaultDeviceManagerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_device_layout;
    }

    @Override
    public String getLogTag() {
        return DefaultDeviceManagerFragment.class.getSimpleName();
    }


    @Override
    public void updateDevice() {
    }

    @Override
    public void initData() {
        super.initData();
        // Hidden after super.initData so that the inherited setup runs first.
        mContainer.setVisibility(View.GONE);
    }
}
