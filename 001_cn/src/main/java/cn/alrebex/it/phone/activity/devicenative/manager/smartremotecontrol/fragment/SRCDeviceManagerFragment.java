/*
 * Shows the management page for an infrared remote-control device. It uses the base fragment's
 * layout with the help, firmware and identify groups hidden, and adds a code-version row. When
 * data loads, the presenter reads the version and passes it back through onSuccess. When the
 * device is unbound, the presenter deletes the device's infrared code through the SDK before the
 * base unbind handling runs.
 */
package cn.alrebex.it.phone.activity.devicenative.manager.smartremotecontrol.fragment;

import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.manager.smartremotecontrol.presenter.SRCDeviceManagerPresenter;

public class SRCDeviceManagerFragment
        extends BaseDeviceManagerFragment<SRCDeviceManagerPresenter,SRCDeviceManagerPresenter.IView>
        implements SRCDeviceManagerPresenter.IView {

    private static final String TAG = SRCDeviceManagerFragment.class.getSimpleName();

    private TextView tvContent;

    @Override
    protected SRCDeviceManagerPresenter initPresenter() {
        return new SRCDeviceManagerPresenter();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mUseHelp.setVisibility(View.GONE);
        gpFirmwareVersion.setVisibility(View.GONE);
        gpTvIdentify.setVisibility(View.GONE);
        tvContent = (TextView) content.findViewById(R.id.tv_infrared_code_version_content);
    }

    @Override
    protected int getLayoutId () { return R.layout.fragment_src_device_manager; }

    @Override
    public String getLogTag() {
        return SRCDeviceManagerFragment.class.getSimpleName();
    }

    @Override
    protected void initData() {
        super.initData();
        // getinfraredCodeVersion answers synchronously through onSuccess, so the result lands in
        // tvContent, which initView binds.
        mPresenter.getinfraredCodeVersion();
    }

    @Override
    public void updateDevice(){
    }

    @Override
    public void onSuccess(String version) {
        tvContent.setText(version);
    }

    @Override
    public void unbindDeviceSuccess() {
        // 先删红外码
        mPresenter.delRc(roomDevice);
        // delRc reads the gateway id and code id from roomDevice's attribute JSON, so it runs
        // before super hands control to the base unbind flow.
        super.unbindDeviceSuccess();
    }
}
