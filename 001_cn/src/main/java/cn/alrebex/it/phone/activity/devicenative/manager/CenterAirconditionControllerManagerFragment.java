/*
 * Shows the firmware version of a central air-conditioning controller, read from the device's
 * attribute JSON rather than requested from the presenter. initView finds the version label and
 * initData then fills it from getVersionNum. The label is set once when data is initialised, and
 * updateDevice does not refresh it.
 */
package cn.alrebex.it.phone.activity.devicenative.manager;

import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.presenter.CenterAirconditonControllerPresenter;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

public class CenterAirconditionControllerManagerFragment extends BaseDeviceManagerFragment<CenterAirconditonControllerPresenter, CenterAirconditonControllerPresenter.ICenterAirconditonControllerManagerView> implements CenterAirconditonControllerPresenter.ICenterAirconditonControllerManagerView {
    private final static String TAG = CenterAirconditionControllerManagerFragment.class.getSimpleName();
    private TextView tvFirmVersion;

    public CenterAirconditionControllerManagerFragment() {
    }

    @Override
    protected CenterAirconditonControllerPresenter initPresenter() {
        return new CenterAirconditonControllerPresenter();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);

        tvFirmVersion = (TextView) content.findViewById(R.id.tv_firmware_version_number);
    }

    public void updateDevice() {

    }

    @Override
    protected void initData() {
        super.initData();
        tvFirmVersion.setText(getVersionNum());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center_aircondition_controller_manager;
    }

    @Override
    public String getLogTag() {
        return CenterAirconditionControllerManagerFragment.class.getSimpleName();
    }

    /**
     * Reads the "dev_fw_version" property out of roomDevice's attribute JSON string. Any exception
     * while reading is logged under TAG, and the method then returns the empty string it started
     * with, so the label shows blank instead of the failure ending the screen's setup.
     */
    public String getVersionNum() {
        String strVersionNum = "";
        try {
            String strAttr = roomDevice.getAttrJson();
            String strFirmVersion = GsonUtil.getStringProp("dev_fw_version", strAttr);
            strVersionNum = strFirmVersion;
        } catch (Exception e)
        {
            BHLog.e(TAG, "Exception " + e.toString());
        }
        return strVersionNum;
    }
}
