/*
 * Manages a cleaning robot's voice-prompt switch, keeping it in step with the state the presenter
 * reports and sending user changes back. initView binds the switch and its listener, and initData
 * calls updateDevice for the first sync. Any later updateDevice call syncs the switch again. A
 * guard flag stops these programmatic syncs from being sent back as requests.
 */
package cn.alrebex.it.phone.activity.devicenative.manager;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.presenter.CleanerRobotManagerPresenter;
import cn.alrebex.it.phone.R;

public class CleanerRobotManagerFragment extends BaseDeviceManagerFragment<CleanerRobotManagerPresenter, CleanerRobotManagerPresenter.ICleanerRobotManagerView> implements CleanerRobotManagerPresenter.ICleanerRobotManagerView {
    public CleanerRobotManagerFragment() {
    }

    private Switch mSwVoice;
    /**
     * True only while updateDevice is inside setChecked; the switch listener reads it to tell a
     * refresh from a user toggle.
     */
    private boolean mUpdatingVoice;

    @Override
    protected CleanerRobotManagerPresenter initPresenter() {
        return new CleanerRobotManagerPresenter();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);

        mSwVoice = (Switch) content.findViewById(R.id.sw_voice);
        // This listener fires whenever the checked state changes, including through setChecked in
        // updateDevice. Changes made while updateDevice refreshes the switch are skipped, so only
        // user changes send a setVoiceStatus request.
        mSwVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mUpdatingVoice) {
                    mPresenter.setVoiceStatus(roomDevice, isChecked);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        updateDevice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cleaner_robot_manager;
    }

    @Override
    public String getLogTag() {
        return CleanerRobotManagerFragment.class.getSimpleName();
    }

    @Override
    public void updateDevice() {
        boolean isOn = mPresenter.getVoiceStatus(roomDevice);
        mUpdatingVoice = true;
        try {
            mSwVoice.setChecked(isOn);
        } finally {
            mUpdatingVoice = false;
        }
    }
}
