/*
 * Message-setting screen for a doorbell, with two switches that forward changes to
 * DoorbellMsgSettingPresenter. initData hands the RoomDevice from the "room_device" extra to the
 * presenter, or closes with a toast when the extra is missing.
 */
package com.alrebex.dahua.doorbell;

import android.widget.Switch;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.dahua.R;
import com.alrebex.dahua.doorbell.presenter.DoorbellMsgSettingPresenter;

public class DoorbellMsgSettingActivity extends BasePresenterActivity<DoorbellMsgSettingPresenter, DoorbellMsgSettingPresenter.IMsgSetting> {


    @Override
    protected DoorbellMsgSettingPresenter initPresenter() {
        return new DoorbellMsgSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dahua_activity_doorbell_msg_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        RoomDevice roomDevice = getIntent().getParcelableExtra("room_device");
        if (roomDevice == null) {
            ToastUtil.showShort("参数错误，请重试");
            finish();
        } else {
            mPresenter.setRoomDevice(roomDevice);
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter("消息设置");
        ((Switch) findViewById(R.id.switch_alarm)).setOnCheckedChangeListener((v, isChecked) -> {
            // isPressed is true only for a user touch, so a change made in code with setChecked
            // sends no request.
            if (v.isPressed()) {
                mPresenter.changeAlarm(isChecked);
            }
        });

        ((Switch) findViewById(R.id.switch_call)).setOnCheckedChangeListener((v, isChecked) -> {
            if (v.isPressed()) {
                mPresenter.changeAlarm(isChecked);
            }
        });
    }
}
