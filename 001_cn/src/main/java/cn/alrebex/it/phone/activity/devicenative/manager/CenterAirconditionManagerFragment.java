/*
 * Presents a stripped-down manager screen for a central air-conditioner. It keeps the base
 * fragment's layout handling but hides most of the shared sections. This fragment creates the
 * presenter but makes no calls to it, and updateDevice does nothing.
 */
package cn.alrebex.it.phone.activity.devicenative.manager;

import android.view.View;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.presenter.CenterAirconditonPresenter;
import cn.alrebex.it.phone.R;

public class CenterAirconditionManagerFragment extends BaseDeviceManagerFragment<CenterAirconditonPresenter, CenterAirconditonPresenter.ICenterAirconditonManagerView> implements CenterAirconditonPresenter.ICenterAirconditonManagerView {
    private final static String TAG = CenterAirconditionManagerFragment.class.getSimpleName();

    public CenterAirconditionManagerFragment() {
        
    }

    @Override
    protected CenterAirconditonPresenter initPresenter() {
        return new CenterAirconditonPresenter();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);

        // These views belong to the base class and are only available after super.initView has
        // run. Hiding them here removes the container, brand, model, firmware, identify, help and
        // delete sections from this screen.
        mContainer.setVisibility(View.GONE);
        gpDeviceBrand.setVisibility(View.GONE);
        gpDeviceModel.setVisibility(View.GONE);
        gpFirmwareVersion.setVisibility(View.GONE);
        gpTvIdentify.setVisibility(View.GONE);
        mUseHelp.setVisibility(View.GONE);
        mDelDevice.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center_aircondition_manager;
    }

    @Override
    public String getLogTag() {
        return CenterAirconditionManagerFragment.class.getSimpleName();
    }

    public void updateDevice() {

    }
}
