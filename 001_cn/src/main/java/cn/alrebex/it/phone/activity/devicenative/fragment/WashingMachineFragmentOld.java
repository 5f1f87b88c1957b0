/*
 * Drives a washing machine control screen through WashingMachineViewOld and
 * WashingMachinePresenterOld. updateDevice, onResume and setNetWork all lead to refreshStateUI,
 * and the first two call updateSwitch first, which enables or blocks the top menus. refreshStateUI
 * decodes the attribute bean and shows totals, time left, status, mode and current usage, covering
 * the screen while the switch is off. Menu clicks of types 1 and 2 send the item command as a
 * mode, and type 3 sends it as power control. The wave animation runs between initView or onResume
 * and onPause.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WashingMachineAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.ControlMenu;
import cn.alrebex.it.phone.activity.devicenative.presenter.WashingMachinePresenterOld;
import cn.alrebex.it.phone.activity.devicenative.widget.WashingMachineViewOld;

/**
 * 洗衣机详情
 *
 */
@Deprecated
public class WashingMachineFragmentOld extends BaseDeviceNativeFragment<WashingMachinePresenterOld
        , WashingMachinePresenterOld.IWashingMachineView> {

    /**
     * Set in initView; updateDevice checks it for null so that early calls do nothing.
     */
    private WashingMachineViewOld mWashingMachineView;

    private View mCover;

    /**
     * Written by each refreshStateUI and read only inside that method.
     */
    private WashingMachineAttrBean mWashingMachineBean;

    @Override
    public String getLogTag() {
        return WashingMachineFragmentOld.class.getSimpleName();
    }

    @Override
    protected WashingMachinePresenterOld initPresenter() {
        return new WashingMachinePresenterOld();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_washing_machine_old;
    }

    @Override
    public void updateDevice() {
        // No refresh happens before initView has found the custom view.
        if (mWashingMachineView != null) {
            refreshState();
        }
    }

    @Override
    public void updateRoomDevice(RoomDevice roomDevice) {
        super.updateRoomDevice(roomDevice);
    }

    public static Fragment getInstance() {
        return new WashingMachineFragment();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mWashingMachineView = content.findViewById(R.id.washing_machine_view);
        mCover = content.findViewById(R.id.cover);
        mWashingMachineView.createMenuFragments(getChildFragmentManager());
        // 开始画波纹
        mWashingMachineView.startWave();

        // 菜单点击回调
        if (mPresenter != null) {
            // Types 1 and 2 send the clicked command as a mode; type 3 sends it as power control.
            // Other types are ignored, and without a presenter no listener is attached.
            mWashingMachineView.setOnItemClickListener((type, item) -> {
                switch (type) {
                    case 1:
                    case 2:
                        mPresenter.chooseMode(roomDevice, item.getCmd());
                        break;
                    case 3:
                        mPresenter.powerControl(roomDevice, item.getCmd());
                        break;
                    default:
                        break;
                }
            });
        }

        initClick();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first render happens once the base data is initialised.
        updateDevice();
    }


    @Override
    protected boolean updateSwitch() {
        // The base class decides the on/off state; this override opens or blocks every top menu to
        // match it.
        boolean isSwitchOn = super.updateSwitch();
        if (mWashingMachineView != null) {
            if (isSwitchOn) {
                mWashingMachineView.arrowAllTopMenusClick("switch_on");
            } else {
                mWashingMachineView.denyAllTopMenusClick("switch_off");
            }
        }
        return isSwitchOn;
    }

    private void refreshState() {
        // The switch is evaluated first so that menu clickability is updated before the values are
        // redrawn.
        boolean isSwitchOn = updateSwitch();
        refreshStateUI(isSwitchOn);
    }


    /**
     * 更新界面状态
     *
     * @param isSwitchOn 开关是否打开
     */
    private void refreshStateUI(boolean isSwitchOn) {
        // The attributes are decoded again on every call.
        mWashingMachineBean = roomDevice.decodeAttributeAlways(WashingMachineAttrBean.class);
        BHLog.d("WashingMachineView", mWashingMachineBean + "");

        // This variable holds total water. It is shown through String.valueOf without formatting,
        // so 12.0f appears as "12.0", while electricity from formatElectricity appears as "12".
        float machineEleFloat = mWashingMachineBean.getTotal_water();
        float surplusPower = mWashingMachineBean.getTotal_electricity();

        String formatSurplusPower = formatElectricity(surplusPower);

        if (isSwitchOn) {
            mCover.setVisibility(View.GONE);
            // A null reported status falls back to "switch_on", and the reported mode and time
            // left are passed through unchanged.
            mWashingMachineView.refreshStateUI(String.valueOf(machineEleFloat), formatSurplusPower, mWashingMachineBean.getTime_left(),
                    mWashingMachineBean.getStatus() == null ? "switch_on" : mWashingMachineBean.getStatus(),
                    mWashingMachineBean.getMode());
        } else {
            mCover.setVisibility(View.VISIBLE);
            // The switched-off rendering uses -1 for time left, "switch_off" as status and no
            // mode.
            mWashingMachineView.refreshStateUI(String.valueOf(machineEleFloat), formatSurplusPower, -1,
                    "switch_off",
                    null);
        }
        mWashingMachineView.refreshCurrentEleAndWater(mWashingMachineBean.getCurrent_elec(), mWashingMachineBean.getCurrent_water());
    }

    private String formatElectricity(float electricity) {
        // -1 marks a non-integer value. For example, 7.0f gives "7" and 7.25f gives "7.25"; -1.0f
        // hits the marker and returns "-1.0".
        int electricity_intValue = -1;
        if (electricity == (int) electricity) {
            electricity_intValue = (int) electricity;
        }
        return electricity_intValue == -1 ? String.valueOf(electricity) : String.valueOf(electricity_intValue);
    }

    @Override
    public void onResume() {
        super.onResume();
        mWashingMachineView.startWave();
        // Each resume restarts the wave that onPause cancelled and re-renders from the current
        // switch state.
        refreshStateUI(updateSwitch());
    }

    @Override
    public void onPause() {
        super.onPause();
        mWashingMachineView.cancelWave();
    }

    private void initClick() {
        if (mBack != null) {
            mBack.setOnClickListener(v -> {
                // FastClickUtil drops rapid repeat taps on back.
                if (!FastClickUtil.isFastClick()) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
        }

        if (mIvSwitch != null) {
            mIvSwitch.setOnClickListener(view -> {
                        // Only a selected icon sends a command, and it is deselected afterwards;
                        // an unselected icon only shows the not_supported_on_tips toast.
                        if (mIvSwitch.isSelected()) {
                            setSwitch();
                            mIvSwitch.setSelected(!mIvSwitch.isSelected());
                        } else {
                            ToastUtil.showLong(R.string.not_supported_on_tips);
                        }
                    }
            );
        }
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        // The state is read before the click handler flips it: a selected icon sends "off".
        mPresenter.switchControl(roomDevice, mIvSwitch.isSelected() ? "off" : "on");
    }

    @Override
    protected void setNetWork(boolean isOffline) {
        super.setNetWork(isOffline);
        // Going offline forces the switched-off rendering; coming back online does not refresh
        // here.
        if (isOffline) {
            refreshStateUI(false);
        }
    }
}
