/*
 * Shows a camera's settings page: SD card status, firmware version, and switches for smart
 * tracking and frame reversal. The presenter is asked for the version in initData and for the SD
 * status on every updateDevice, and it answers through onGetInfo, onGetFail and onSDCardStatus.
 * The switches are filled from the device's attribute and getThird_attribute data. A user toggle
 * is sent to the presenter, and for 500 ms after the latest toggle disableUpdateDevice keeps
 * device refreshes from rewriting the switches. The SD card and upgrade screens open from their
 * rows, and the upgrade row is disabled for any role other than HOUSEHOLDER.
 */
package com.alrebex.dahua.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartIpThirdAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.R;
import com.alrebex.dahua.activity.SDCardActivity;
import com.alrebex.dahua.entity.AttributeBean;
import com.alrebex.dahua.presenter.DahuaCameraManagerPresenter;
import com.alrebex.dahua.upgrade.DHUpgradeActivity;
import com.alrebex.dahua.upgrade.DHVersionBean;

public class DahuaCameraManagerFragment extends BaseDeviceManagerFragment<DahuaCameraManagerPresenter,
        DahuaCameraManagerPresenter.ICameraView> implements DahuaCameraManagerPresenter.ICameraView,
        CompoundButton.OnCheckedChangeListener{

    private TextView mTvSDCard;
    private TextView mTvSDStatus;
    private TextView mTvVersionIcon;
    /**
     * Set by onGetInfo; until then tapping the firmware row does nothing.
     */
    private DHVersionBean mDHVersionBean;
    private TextView mTvVersion;

    private TextView mTvSmartTrack;
    private Switch mSwitchSmartTrack;
    private Switch mSwitchFrameReverse;

    @Override
    protected void initView(View content) {
        super.initView(content);
        mTvSDCard = content.findViewById(R.id.tv_format);
        mTvSDStatus = content.findViewById(R.id.sd_status);
        mTvVersionIcon = content.findViewById(R.id.tv_version);
        mTvSmartTrack = content.findViewById(R.id.tv_smarttrack);
        mSwitchSmartTrack = content.findViewById(R.id.switch_smarttrack);
        mSwitchFrameReverse = content.findViewById(R.id.switch_frame_reverse);
        // Hidden here, yet the help row below still fires it through performClick.
        mUseHelp.setVisibility(View.GONE);
        gpTvIdentify.setVisibility(View.GONE);

        mTvSDCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that FastClickUtil judges too quick are dropped, so one gesture opens one
                // screen.
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent(getActivity(), SDCardActivity.class);
                    // The SD card screen receives only the device uuid.
                    intent.putExtra("device_uuid", roomDevice.getDevice_uuid());
                    getActivity().startActivity(intent);
                }
            }
        });

        mTvVersion = content.findViewById(R.id.tv_firmware);
        mTvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    if (mDHVersionBean != null) {
                        Intent intent = new Intent(getActivity(), DHUpgradeActivity.class);
                        // The upgrade screen gets the device and the version bean already fetched.
                        intent.putExtra("device", getRoomDevice());
                        intent.putExtra("versionBean", mDHVersionBean);
                        getActivity().startActivity(intent);
                    }
                }
            }
        });


        content.findViewById(R.id.tv_use_help_ll_child).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUseHelp.performClick();
            }
        });
        // Users who are not householders see the version without the row's drawables and cannot
        // tap it.
        if(UserModel.getInstance().judgeCurrUserRole() != Role.HOUSEHOLDER){
            mTvVersionIcon.setCompoundDrawables(null,null,null,null);
            mTvVersion.setEnabled(false);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The version is fetched once here; updateDevice then does the first fill of the switches.
        mPresenter.getDeviceVersion(getRoomDevice().getDevice_uuid());
        updateDevice();
    }

    @Override
    public void updateDevice() {
        // SD status is requested on every update, even while switch refreshes are suppressed.
        mPresenter.getSDCardStatus();
        // While disableUpdateDevice is set, device data is skipped, so a refresh that may predate
        // the toggle cannot flip the switch back.
        if (roomDevice != null && !disableUpdateDevice) {
            AttributeBean bean = roomDevice.decodeAttributeAlways(AttributeBean.class);
            SmartIpThirdAttrBean thirdBean = roomDevice.getThird_attribute(SmartIpThirdAttrBean.class);
            BHLog.d("updateDevice", "roomDevice:" + roomDevice);
            if (mSwitchSmartTrack != null) {
                // The listener is removed while the state comes from device data, so this
                // setChecked sends no command back to the presenter.
                mSwitchSmartTrack.setOnCheckedChangeListener(null);
                // Either source can turn the switch on, e.g. bean "off" with thirdBean "on" gives
                // true; TextUtils.equals treats one null as unequal, so a missing value reads as
                // off.
                boolean checked = TextUtils.equals(bean.getSmartTrack(),"on") ||
                        (thirdBean!=null&&TextUtils.equals(thirdBean.getSmartTrack(),"on"));
                if (mSwitchSmartTrack.isChecked() != checked)
                    mSwitchSmartTrack.setChecked(checked);
                mSwitchSmartTrack.setOnCheckedChangeListener(this);
            }
            if (mSwitchFrameReverse != null) {
                mSwitchFrameReverse.setOnCheckedChangeListener(null);
                // Same rule with "reverse"; any other value, null included, leaves the switch off.
                boolean checked = TextUtils.equals(bean.getDirection(),"reverse") ||
                        (thirdBean!=null&&TextUtils.equals(thirdBean.getDirection(),"reverse"));
                if (mSwitchFrameReverse.isChecked() != checked)
                    mSwitchFrameReverse.setChecked(checked);
                mSwitchFrameReverse.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    protected DahuaCameraManagerPresenter initPresenter() {
        return new DahuaCameraManagerPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dahua_camera_manager;
    }

    @Override
    public String getLogTag() {
        return DahuaCameraManagerFragment.class.getSimpleName();
    }

    @Override
    public void onSDCardStatus(int status) {
        int resId;// 1--无SD卡; 2--正常; 其他--异常
        switch (status) {
            case 1:
                resId = R.string.memory_empty;
                break;
            case 2:
                resId = R.string.memory_normal;
                break;
            default:
                resId = R.string.memory_abnormal;
                break;
        }
        mTvSDStatus.setText(resId);
        // Clickability follows the status, e.g. 1 leaves the row inert and 3 keeps it tappable;
        // the drawables cleared for status 1 are not restored by a later status.
        mTvSDCard.setClickable(status!= 1);
        if (status == 1){
            mTvSDCard.setCompoundDrawables(null,null,null,null);
        }
    }

    @Override
    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    @Override
    public void onGetInfo(DHVersionBean bean) {
        this.mDHVersionBean = bean;
        // The version text fills the version row, and tapping tv_firmware then opens the upgrade
        // screen with this bean.
        mTvVersionIcon.setText(bean.getVersion());
    }

    @Override
    public void onGetFail(String msg) {
        // The presenter's message is not shown; a fixed string is used instead.
        ToastUtil.showShort(R.string.dahua_get_version_fail);
    }

    /**
     * Read by updateDevice and written by onCheckedChanged and the delayed reset; the handler uses
     * the main looper, so every write happens on the main thread.
     */
    boolean disableUpdateDevice;
    private final Handler mResetHandler = new Handler(Looper.getMainLooper());
    private final Runnable mResetRunnable = () -> disableUpdateDevice = false;
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set before the command goes out, so any updateDevice from now until the reset leaves the
        // switches as the user set them.
        disableUpdateDevice = true;
        // Both switches share this listener and are told apart by view id.
        if (buttonView.getId() == R.id.switch_smarttrack) {
            mPresenter.setSmartTrack(isChecked);
        } else if (buttonView.getId() == R.id.switch_frame_reverse){
            mPresenter.setFrameReverse(isChecked);
        }
        // A pending reset is replaced, so the flag clears 500 ms after the latest toggle.
        mResetHandler.removeCallbacks(mResetRunnable);
        mResetHandler.postDelayed(mResetRunnable, 500);
    }
}
