/*
 * Ring-setting screen for a doorbell. initData reads the RoomDevice from the "room_device" extra
 * and requests the current ring and call volumes by serial, or closes with a toast if the extra is
 * missing. Tapping the ring-volume row opens a list dialog whose items are the values in pers.
 * Picking one sends that value to setRingVolume.
 */
package com.alrebex.dahua.doorbell;

import android.app.AlertDialog;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.dahua.R;
import com.alrebex.dahua.doorbell.presenter.DoorbellRingSettingPresenter;

public class DoorbellRingSettingActivity extends BasePresenterActivity<DoorbellRingSettingPresenter, DoorbellRingSettingPresenter.IRingSetting> {

    /**
     * Allowed volume values; the dialog labels are built from this array in the same order, so
     * item index which maps straight back to a value, e.g. item 2 sends 40.
     */
    static int[] pers = new int[]{0, 20, 40, 60, 80};

    private RoomDevice mRoomDevice;

    @Override
    protected DoorbellRingSettingPresenter initPresenter() {
        return new DoorbellRingSettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dahua_activity_doorbell_ring_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        if (mRoomDevice == null) {
            ToastUtil.showShort("参数错误，请重试");
            finish();
        } else {
            mPresenter.getRingVolume(mRoomDevice.getDevice_sn());
            mPresenter.getCallVolume(mRoomDevice.getDevice_sn());
        }
    }


    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter("铃声设置");
        // The chosen item index is always 0 to 4, so the index stays within pers.
        findViewById(R.id.tv_ring_volume).setOnClickListener(
                v -> new AlertDialog.Builder(this)
                        .setItems(volumeLabels(), (d, which) -> mPresenter.setRingVolume(mRoomDevice.getDevice_sn(), pers[which]))
                        .show());
    }

    /**
     * Turns each value into its text form, giving the labels 0, 20, 40, 60 and 80.
     */
    private String[] volumeLabels() {
        String[] labels = new String[pers.length];
        for (int i = 0; i < pers.length; i++) {
            labels[i] = String.valueOf(pers[i]);
        }
        return labels;
    }
}
