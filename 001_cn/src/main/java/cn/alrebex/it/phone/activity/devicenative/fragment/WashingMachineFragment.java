/*
 * Drives a washing machine control screen: each refresh decodes the device's attribute bean and
 * pushes water and electricity totals, time left, status, mode and current usage into
 * WashingMachineView, and shows a cover while the switch is off. Base-class callbacks (initView,
 * initData, updateDevice, onResume, setNetWork) all lead to updateSwitch, which enables or blocks
 * the top menus, and then to refreshStateUI. Menu clicks from the view go to
 * WashingMachinePresenter as mode or power commands. mWashingMachineBean is shared between
 * refreshStateUI and setTipsDryOnByMenu, so the dry-on tip stays hidden until a refresh has
 * decoded attributes. The wave animation starts in initView and onResume and stops in onPause.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WashingMachineAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.ControlMenu;
import cn.alrebex.it.phone.activity.devicenative.presenter.WashingMachinePresenter;
import cn.alrebex.it.phone.activity.devicenative.widget.WashingMachineView;
import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineControl;

import kotlin.collections.ArraysKt;

/**
 * 洗衣机详情
 *
 */
@Deprecated
public class WashingMachineFragment extends BaseDeviceNativeFragment<WashingMachinePresenter, WashingMachinePresenter.IWashingMachineView> {

    /**
     * Set in initView; updateDevice checks it for null because it can be called before the view
     * exists.
     */
    private WashingMachineView mWashingMachineView;

    /**
     * Made visible whenever refreshStateUI renders the switched-off state, which includes the
     * offline case from setNetWork.
     */
    private View mCover;

    /**
     * Overwritten on every refreshStateUI; while it is still null, setTipsDryOnByMenu hides the
     * dry-on tip.
     */
    private WashingMachineAttrBean mWashingMachineBean;

    @Override
    public String getLogTag() {
        return WashingMachineFragment.class.getSimpleName();
    }

    @Override
    protected WashingMachinePresenter initPresenter() {
        return new WashingMachinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_washing_machine;
    }

    @Override
    public void updateDevice() {
        // Skips the refresh until initView has found the custom view.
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
        // The menus are created with the child fragment manager, so they belong to this fragment.
        mWashingMachineView.createMenuFragments(getChildFragmentManager());
        // 开始画波纹
        mWashingMachineView.startWave();

        // 菜单点击回调
        if (mPresenter != null) {
            // Types 1 and 2 send the clicked item's command as a mode and re-evaluate the dry-on
            // tip. Type 3 sends power control with the command of the currently selected menu plus
            // the clicked item's command. Other types are ignored. The listener is only attached
            // when a presenter exists.
            mWashingMachineView.setOnItemClickListener((type, item) -> {
                switch (type) {
                    case 1:
                    case 2:
                        mPresenter.chooseMode(roomDevice, item.getCmd());
                        setTipsDryOnByMenu(item);
                        break;
                    case 3:
                        // This relies on some menu being selected when a type 3 item is clicked,
                        // because getCurrentSelectedMenu() is dereferenced directly.
                        mPresenter.powerControl(roomDevice, mWashingMachineView.getCurrentSelectedMenu().getCmd(), item.getCmd());
                        break;
                    default:
                        break;
                }
            });
        }

        initClick();
    }

    /**
     * The tip shows only for commands listed in SUPPORT_DRY_ON. It gets the dry_mode_on text only
     * when the drying_switch third attribute equals "on". For example, a supported command with
     * drying_switch "off" makes the tip VISIBLE with empty text.
     */
    private void setTipsDryOnByMenu(ControlMenu item) {
        if (item == null || mWashingMachineBean == null) {
            mWashingMachineView.setTipsDryOn(View.GONE, "");
            return;
        }

        // ArraysKt.asList wraps the array so that contains can be used on it.
        if (ArraysKt.asList(WashingMachineControl.SUPPORT_DRY_ON).contains(item.getCmd())) {
            mWashingMachineView.setTipsDryOn(View.VISIBLE,
                    TextUtils.equals("on", new WashingMachineControl(roomDevice).getThirdAttr(roomDevice, "drying_switch")) ? getString(R.string.dry_mode_on) : "");
        } else {
            mWashingMachineView.setTipsDryOn(View.GONE, "");
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The first state render happens here, once the base data is initialised.
        updateDevice();
    }


    @Override
    protected boolean updateSwitch() {
        // The base class decides the on/off state. This override additionally opens or blocks
        // every top menu, passing the matching status string.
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
        // The switch is evaluated first so that menu clickability is set before the values are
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
        // The latest attributes are decoded on every call, which also refreshes the field that the
        // dry-on tip reads.
        mWashingMachineBean = roomDevice.decodeAttributeAlways(WashingMachineAttrBean.class);
        BHLog.d("WashingMachineView", mWashingMachineBean + "");

        // Despite its name, this variable holds the total water value.
        float machineEleFloat = mWashingMachineBean.getTotal_water();
        float surplusPower = mWashingMachineBean.getTotal_electricity();

        String formatWaterNumber = formatNumber(machineEleFloat);
        String formatSurplusPower = formatNumber(surplusPower);

        if (isSwitchOn) {
            String status = "switch_on";
            String mode = mWashingMachineBean.getMode();
            int timeLeft = mWashingMachineBean.getTime_left();

            // In standby, a non-empty mode saved by the presenter replaces the reported mode, and
            // time left becomes -1. The menus are then cleared and reselected by the resulting
            // mode, and chooseMode resends it so that the presenter stays in step. If the saved
            // mode is empty, the reported mode and time are kept, but the menus are still
            // reselected.
            if (TextUtils.equals(mWashingMachineBean.getStatus(), "standby")) {
                String thirdAttrMode = mPresenter.getThirdAttrMode(roomDevice);
                if (!TextUtils.isEmpty(thirdAttrMode)) {
                    if (!TextUtils.equals(mode, thirdAttrMode)) {
                        mode = thirdAttrMode;
                    }
                    // -1 is the same time-left value that the switched-off branch passes.
                    timeLeft = -1;
                }

                mWashingMachineView.clearAllMenuSelectStatus();
                setTipsDryOnByMenu(mWashingMachineView.selectMenuByMode(mode));
                mPresenter.chooseMode(roomDevice, mode); //更新上次保存的模式
            }

            // A null reported status falls back to "switch_on".
            mWashingMachineView.refreshStateUI(formatWaterNumber, formatSurplusPower, timeLeft,
                    mWashingMachineBean.getStatus() == null ? status : mWashingMachineBean.getStatus(),
                    mode);
            mCover.setVisibility(View.GONE);
        } else {
            mCover.setVisibility(View.VISIBLE);
            // When the switch is off, time left is -1 and the mode is null.
            mWashingMachineView.refreshStateUI(formatWaterNumber, formatSurplusPower, -1,
                    "switch_off",
                    null);
        }
        //当前的电量和水量
        mWashingMachineView.refreshCurrentEleAndWater(mWashingMachineBean.getCurrent_elec(), mWashingMachineBean.getCurrent_water());
        // Both branches end by re-evaluating the dry-on tip against whichever menu is selected
        // after the redraw.
        setTipsDryOnByMenu(mWashingMachineView.getCurrentSelectedMenu());
    }

    /**
     * 格式化数字：整数值去掉小数部分，否则按浮点数原样返回
     *
     * @param floatValue 浮点数字
     * @return 格式化后的值
     */
    private String formatNumber(float floatValue) {
        // -1 marks a non-integer value. For example, 12.0f gives "12" and 12.5f gives "12.5";
        // -1.0f matches the marker and comes back as "-1.0".
        int intValue = -1;
        if (floatValue == (int) floatValue) {
            intValue = (int) floatValue;
        }
        return intValue == -1 ? String.valueOf(floatValue) : String.valueOf(intValue);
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
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FastClickUtil drops rapid repeat taps on back.
                    if (!FastClickUtil.isFastClick()) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                }
            });
        }

        if (mIvSwitch != null) {
            mIvSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a selected icon sends a command; otherwise the not_supported_on_tips
                    // toast is shown. setSwitch reads the selection before it is flipped.
                    if (mIvSwitch.isSelected()) {
                        setSwitch();
                        mIvSwitch.setSelected(!mIvSwitch.isSelected());
                    } else {
                        ToastUtil.showLong(R.string.not_supported_on_tips);
                    }
                }
            });
        }
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        // The command follows the state before the flip: a selected icon sends "off", an
        // unselected one sends "on".
        mPresenter.switchControl(roomDevice, mIvSwitch.isSelected() ? "off" : "on");
    }

    @Override
    protected void setNetWork(boolean isOffline) {
        super.setNetWork(isOffline);
        // Going offline renders the switched-off state; coming back online does not refresh here.
        if (isOffline) {
            refreshStateUI(false);
        }
    }
}
