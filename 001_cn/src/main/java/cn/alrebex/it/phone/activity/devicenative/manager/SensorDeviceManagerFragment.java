/*
 * Shows a sensor's management screen with a history-record entry that opens the record view for
 * this device. The tap handler passes the device's uuid, category id and device id from
 * roomDevice, reading them when the tap happens rather than when the listener is set. The version
 * callbacks from the presenter's view interface are left empty, and this fragment sends no version
 * request.
 */
package cn.alrebex.it.phone.activity.devicenative.manager;

import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.presenter.SensorDeviceManagerPresenter;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.VersionBean;
import cn.alrebex.it.phone.R;

public class SensorDeviceManagerFragment extends BaseDeviceManagerFragment<SensorDeviceManagerPresenter, SensorDeviceManagerPresenter.ISensorManagerView> implements SensorDeviceManagerPresenter.ISensorManagerView {

    private TextView mTvRecord;

    public SensorDeviceManagerFragment() {

    }

    public void updateDevice() {

    }

    @Override
    protected SensorDeviceManagerPresenter initPresenter() {
        return new SensorDeviceManagerPresenter();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);

        mTvRecord = (TextView) content.findViewById(R.id.tv_record);
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on initView having already found the label; both the text and the click handler
        // are attached after the base class's initData has run.
        mTvRecord.setText(getString(R.string.history_record));

        mTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.viewSensorRecordActivity(getContext(), roomDevice.getDevice_uuid(), roomDevice.getDevice_category_id(), roomDevice.getDevice_id());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sensor_device_manager;
    }

    @Override
    public String getLogTag() {
        return SensorDeviceManagerFragment.class.getSimpleName();
    }

    @Override
    public void onGetVersionSuccess(VersionBean version) {

    }

    @Override
    public void onGetVersionFailed(String errorMsg) {

    }
}
