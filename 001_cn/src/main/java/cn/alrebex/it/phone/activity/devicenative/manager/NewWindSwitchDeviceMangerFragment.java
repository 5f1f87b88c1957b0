/*
 * Supplies the layout and presenter for a fresh-air switch device's manager screen and hides the
 * base screen's delete-device button. It adds no controls of its own, and its updateDevice does
 * nothing.
 */
package cn.alrebex.it.phone.activity.devicenative.manager;

import android.view.View;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.NewWindSwitchDeviceManagerPresenter;

public class NewWindSwitchDeviceMangerFragment extends BaseDeviceManagerFragment<NewWindSwitchDeviceManagerPresenter, NewWindSwitchDeviceManagerPresenter.IView> implements NewWindSwitchDeviceManagerPresenter.IView {

    @Override
    protected void initView(View content) {
        super.initView(content);
        //修改是否显示删除设备按钮
        mDelDevice.setVisibility(View.GONE);
    }

    @Override
    protected NewWindSwitchDeviceManagerPresenter initPresenter() {
        return new NewWindSwitchDeviceManagerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_wind_switch_manager;
    }

    @Override
    public String getLogTag() {
        return NewWindSwitchDeviceMangerFragment.class.getSimpleName();
    }

    @Override
    public void updateDevice() {

    }
}
