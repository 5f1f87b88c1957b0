/*
 * Shows an air cleaner's live state and turns the user's taps into device commands through
 * AirCleanerDevicePresenter. State arrives as an AirCleanerBean decoded from roomDevice in
 * initData and updateDevice. refresh() pushes that bean into the PM2.5 readout, the filter hint,
 * the three toggles and the mode and speed tabs. Each user action first checks the bean's child
 * lock (shows a tip dialog) and its power state (powers the device on instead). It then either
 * sends the command at once when isUnLock() is true, or saves it as a LockLastBean that
 * doAfterCancelLock later sends. The mode and speed tabs are filled on a 200 ms delayed UI task,
 * and refreshes move those tabs only after that task has run.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirCleanerBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.AirCleanerDevicePresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.AirCleanerConstraint;
import cn.alrebex.it.phone.activity.devicenative.widget.AirQualityView;
import cn.alrebex.it.phone.activity.devicenative.widget.TabMenuLayout;
import cn.alrebex.it.phone.activity.devicenative.widget.interfaces.OnTabSelectedListener;

/**
 * Serves as its own presenter view. roomDevice, mPresenter, mIvSwitch, sendKey and lockLastBean
 * are inherited from BaseDeviceNativeFragment.
 */
public class AirCleanerDeviceFragment2 extends BaseDeviceNativeFragment<AirCleanerDevicePresenter, AirCleanerDevicePresenter.IAirCleanerView> implements AirCleanerDevicePresenter.IAirCleanerView {

    /**
     * These keys tag which control an action touched. They go into sendKey and LockLastBean,
     * doAfterCancelLock switches on them, and refreshSWBtn passes them to isUnLock(String).
     */
    private static final String AIR_FILTER_MAIN_CONTROL = "air_filter_main_control";
    private static final String AIR_FILTER_MAIN_SPEED = "air_filter_main_speed";
    private static final String AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH = "air_filter_main_negative_ion_switch";
    private static final String AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH = "air_filter_main_negative_uv_degerming_switch";
    private static final String AIR_FILTER_MAIN_LIGHT = "air_filter_main_light";

    private GradientTextView mTvAirPm;
    private TextView mTvQuality;
    private GradientTextView mTvPmUg;
    private TabMenuLayout mTabMode;
    private TabMenuLayout mTabSpeed;
    private TabMenuLayout mTabLasTimeHint;
    private TabMenuLayout mTabNegativeIon;
    private TabMenuLayout mTabLight;
    private TabMenuLayout mTabUv;
    private ImageView mIvOutBg;
    private ImageView mIvInnerBg;
    private AirQualityView mAirQualityView;

    /**
     * Current indexes of the tab menus in the AirCleanerConstraint key lists. They are -1 when the
     * bean's value is not found in the list, and refreshModeAndSpeed compares against them to skip
     * reselecting the same tab.
     */
    private int mModePosition;
    private int mSpeedPosition;

    private AirCleanerBean mAirCleanerBean;
    /**
     * One guard flag per control. Each is true only while the code itself calls checked() or
     * selectTab(), so the matching listener ignores that change.
     */
    private boolean mIsNegativeSelectReturn;
    private boolean mIsUvSelectReturn;
    private boolean mIsLightSelectReturn;
    private boolean mIsModeSelectReturn;
    private boolean mIsSpeedSelectReturn;
    /**
     * Set only at the end of initTabListener, inside the delayed task. Until then
     * refreshModeAndSpeed does nothing, so early refreshes leave the empty tabs alone.
     */
    private boolean mIsCanRefresh;
    /**
     * Built lazily on the first showDialog call and then reused.
     */
    private CommonDialog mTipDialog;

    @Override
    public void updateDevice() {
        // Decoded again on every push, so refresh() always reads the latest attributes.
        mAirCleanerBean = roomDevice.decodeAttributeAlways(AirCleanerBean.class);
        refresh();
        BHLog.d("airCleanerBeanParams", mAirCleanerBean.toString() + "," + roomDevice.getAttrJson());
    }

    @Override
    protected AirCleanerDevicePresenter initPresenter() {
        return new AirCleanerDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cleaner_native2;
    }

    @Override
    public String getLogTag() {
        return AirCleanerDeviceFragment2.class.getSimpleName();
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        // When the child lock is on, the icon is forced back to unselected and the tip dialog
        // appears instead of a command. Otherwise the command requests the opposite of the icon's
        // current selected state.
        if (mAirCleanerBean.isLock()) {
            mIvSwitch.setSelected(false);
            showDialog();
        } else {
            mPresenter.setSwitch(roomDevice, !mIvSwitch.isSelected());
        }
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mTvAirPm = (GradientTextView) content.findViewById(R.id.tv_pm_2_5);
        mTvQuality = (TextView) content.findViewById(R.id.tv_pm_status);
        mTvPmUg = (GradientTextView) content.findViewById(R.id.tv_pm_ug);
        mTabMode = (TabMenuLayout) content.findViewById(R.id.tab_mode);
        mTabSpeed = (TabMenuLayout) content.findViewById(R.id.tab_speed);
        mTabLasTimeHint = (TabMenuLayout) content.findViewById(R.id.tab_last_time_hint);
        mTabNegativeIon = (TabMenuLayout) content.findViewById(R.id.tab_negative_ion);
        mTabLight = (TabMenuLayout) content.findViewById(R.id.tab_light);
        mTabUv = (TabMenuLayout) content.findViewById(R.id.tab_uv);
        mAirQualityView = (AirQualityView) content.findViewById(R.id.air_view);
        mIvOutBg = (ImageView) content.findViewById(R.id.iv_out_bg);
        mIvInnerBg = (ImageView) content.findViewById(R.id.iv_inner_bg);
    }


    @Override
    protected void initData() {
        super.initData();
        // The bean must exist before initTab, initCheck and refresh, because all of them read it.
        mAirCleanerBean = roomDevice.decodeAttributeAlways(AirCleanerBean.class);
        initTab();
        initTabMaskListener();
        // Toggle listeners are attached before the first refresh. refreshSWBtn sets the guard
        // flags around its checked() calls, so the initial sync sends nothing.
        initCheck();
        refresh();
    }

    private void initCheck() {
        //负离子开关
        mTabNegativeIon.setChangeListener(new TabMenuLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // The flag is true while the code itself sets this toggle, so that change is not
                // sent back to the device.
                if (!mIsNegativeSelectReturn) {
                    // All three toggles follow the same pattern. A locked device puts the toggle
                    // back and shows the dialog. An online but powered-off device puts it back and
                    // powers on instead. Otherwise the action is recorded in sendKey and then sent
                    // or deferred.
                    if (mAirCleanerBean.isLock()) {
                        mIsNegativeSelectReturn = true;
                        mTabNegativeIon.checked(!isChecked);
                        mIsNegativeSelectReturn = false;
                        showDialog();
                    } else {
                        // Example: the device is online with its switch off and the user checks
                        // the toggle. The toggle returns to unchecked and only a power-on command
                        // goes out.
                        if (mAirCleanerBean.isOnlineStatus() && !mAirCleanerBean.isSwitchStatus()) {
                            mIsNegativeSelectReturn = true;
                            mTabNegativeIon.checked(!isChecked);
                            mIsNegativeSelectReturn = false;
                            mPresenter.setSwitch(roomDevice, true);
                        } else {
                            sendKey = AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH;
                            // When isUnLock() is false the request is stored in lockLastBean,
                            // replacing any earlier one, and doAfterCancelLock sends it later.
                            // lock() runs in both cases.
                            if (isUnLock()) {
                                mPresenter.setNegativeSwitch(roomDevice, isChecked);
                            } else {
                                lockLastBean = new LockLastBean(AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH, isChecked);
                            }
                            lock();
                        }
                    }
                }
            }
        });
        //uv开关
        mTabUv.setChangeListener(new TabMenuLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!mIsUvSelectReturn) {
                    if (mAirCleanerBean.isLock()) {
                        mIsUvSelectReturn = true;
                        mTabUv.checked(!isChecked);
                        mIsUvSelectReturn = false;
                        showDialog();
                    } else {
                        if (mAirCleanerBean.isOnlineStatus() && !mAirCleanerBean.isSwitchStatus()) {
                            mIsUvSelectReturn = true;
                            mTabUv.checked(!isChecked);
                            mIsUvSelectReturn = false;
                            mPresenter.setSwitch(roomDevice, true);
                        } else {
                            sendKey = AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH;
                            if (isUnLock()) {
                                // The live path sends the inverse of the last reported UV state,
                                // while the deferred path stores isChecked.
                                mPresenter.setUVSwitch(roomDevice, !mAirCleanerBean.isUVSwitchStatus());
                            } else {
                                lockLastBean = new LockLastBean(AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH, isChecked);
                            }
                            lock();
                        }
                    }

                }
            }
        });

        //灯光开关
        mTabLight.setChangeListener(new TabMenuLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (!mIsLightSelectReturn) {
                    if (mAirCleanerBean.isLock()) {
                        mIsLightSelectReturn = true;
                        mTabLight.checked(!isChecked);
                        mIsLightSelectReturn = false;
                        showDialog();
                    } else {
                        if (mAirCleanerBean.isOnlineStatus() && !mAirCleanerBean.isSwitchStatus()) {
                            mIsLightSelectReturn = true;
                            mTabLight.checked(!isChecked);
                            mIsLightSelectReturn = false;
                            mPresenter.setSwitch(roomDevice, true);
                        } else {
                            sendKey = AIR_FILTER_MAIN_LIGHT;
                            if (isUnLock()) {
                                // The live path sends the inverse of the last reported light
                                // state, while the deferred path stores isChecked.
                                mPresenter.setLightSwitch(roomDevice, !mAirCleanerBean.isLightSwitchStatus());
                            } else {
                                lockLastBean = new LockLastBean(AIR_FILTER_MAIN_LIGHT, isChecked);
                            }
                            lock();
                        }
                    }
                }
            }
        });
    }

    private void initTab() {
        // Runs on the UI thread 200 ms later and reads mAirCleanerBean at that moment, which may
        // already be newer than the bean decoded in initData.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                //初始化模式和风速
                mModePosition = AirCleanerConstraint.getModeList2().indexOf(mAirCleanerBean.getControl());
                mSpeedPosition = AirCleanerConstraint.getSpeedKeyList().indexOf(mAirCleanerBean.getSpeed());

                mTabMode.setMenuData(AirCleanerConstraint.getModeNameList2(), mModePosition);
                mTabSpeed.setMenuData(AirCleanerConstraint.getSpeedNameList(), mSpeedPosition);

                if (mModePosition != -1) {
                    mIsModeSelectReturn = true;
                    mTabMode.selectTab(mModePosition);
                    mIsModeSelectReturn = false;
                }
                if (mSpeedPosition != -1) {
                    mIsSpeedSelectReturn = true;
                    mTabSpeed.selectTab(mSpeedPosition);
                    mIsSpeedSelectReturn = false;
                }
                // Listeners are attached only after the initial selection, so filling the tabs
                // sends no command.
                initTabListener();
            }
        }, 200);

        // These visibility calls run at once, before the delayed task. The UV and speed rows are
        // removed, the negative-ion row is hidden but keeps its space, and the light row is shown.
        mTabUv.setVisibility(View.GONE);
        mTabSpeed.setVisibility(View.GONE);
        mTabNegativeIon.setVisibility(View.INVISIBLE);
        mTabLight.setVisibility(View.VISIBLE);
    }

    private void initTabListener() {
        //mode选择事件
        mTabMode.setTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes the same list that getModeNameList2 labels. The name
                // list and the key list must therefore keep the same order and length.
                int position = tab.getPosition();
                String mode = AirCleanerConstraint.getModeList2().get(position);
                if (!mIsModeSelectReturn) {
                    sendKey = AIR_FILTER_MAIN_CONTROL;
                    if (isUnLock()) {
                        if (mPresenter != null) {
                            // The mode goes out under the "control" attribute. The deferred path
                            // stores the same string for doAfterCancelLock.
                            mPresenter.setControlDevice(roomDevice, "control", mode);
                        }
                    } else {
                        lockLastBean = new LockLastBean(AIR_FILTER_MAIN_CONTROL, mode);
                    }
                    lock();
                }
            }
        });

        //风速选择事件
        mTabSpeed.setTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                String speed = AirCleanerConstraint.getSpeedKeyList().get(position);
                if (!mIsSpeedSelectReturn) {
                    sendKey = AIR_FILTER_MAIN_SPEED;
                    if (isUnLock()) {
                        if (mPresenter != null) {
                            // The speed goes out under the "speed" attribute, with the key taken
                            // from getSpeedKeyList at the tab's position.
                            mPresenter.setControlDevice(roomDevice, "speed", speed);
                        }
                    } else {
                        lockLastBean = new LockLastBean(AIR_FILTER_MAIN_SPEED, speed);
                    }
                    lock();
                }
            }
        });
        mIsCanRefresh = true;
    }

    private void initTabMaskListener() {
        // refresh() masks the mode and speed tabs while the device is off or locked. A tap on a
        // masked tab lands here instead of selecting it.
        mTabMode.setOnMaskListener(new TabMenuLayout.OnMaskListener() {
            @Override
            public void onMask() {
                mask();
            }
        });

        mTabSpeed.setOnMaskListener(new TabMenuLayout.OnMaskListener() {
            @Override
            public void onMask() {
                mask();
            }
        });
    }

    private void mask() {
        // The lock check comes first. A locked device only gets the dialog, an online powered-off
        // device gets a power-on command, and an offline device gets nothing.
        if (mAirCleanerBean.isLock()) {
            showDialog();
        } else if (mAirCleanerBean.isOnlineStatus() && !mAirCleanerBean.isSwitchStatus()) {
            mPresenter.setSwitch(roomDevice, true);
        }
    }

    private void showDialog() {
        if (mTipDialog == null) {
            // The dialog is tied to whichever activity is on top when it is first needed, and both
            // of its buttons only dismiss it.
            mTipDialog = new CommonDialog(ActivityUtils.getTopActivity());
            mTipDialog.setDialogTitle(R.string.operate_fail);
            mTipDialog.setDialogMessage(R.string.please_clear_child_lock)
                    .setDialogEnsure(R.string.dialog_alert_i_know)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            mTipDialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(View view) {
                            mTipDialog.dismiss();
                        }
                    });
        }
        // The isShowing check keeps repeated taps on locked controls from stacking dialogs.
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    private void refresh() {
        //空气净化器开关状态
        boolean switchState = mAirCleanerBean.isSwitchStatus();
        //在线状态
        boolean onlineState = mAirCleanerBean.isOnlineStatus();
        //PM2.5
        int pm = mAirCleanerBean.getPm25();

        //刷新开关图标状态
        refreshSWBtn();

        //刷新模式和风速
        refreshModeAndSpeed();

        // Offline does the opposite: toggles are disabled, tabs unmasked, readouts set to "--" and
        // the off images shown.
        if (onlineState) {
            mTabNegativeIon.setEnabled(true);
            mTabUv.setEnabled(true);
            mTabLight.setEnabled(true);

            //刷新pm2.5数值和质量描述
            mTvAirPm.setText(pm + "");
            mTvQuality.setText(AirCleanerConstraint.getAirQuality2(pm));

            // 滤芯提示
            int filter_time_remaining = mAirCleanerBean.getFilter_time_remaining();
            // The remaining filter life is shown as a percent. Exactly 0 adds the replace-filter
            // text and a warning icon. Any other value, negatives included, shows just the number
            // and clears the icon.
            if (filter_time_remaining == 0) {
                mTabLasTimeHint.setTvStatus(filter_time_remaining + "% (建议更换滤芯)");
                mTabLasTimeHint.setMenuDrawableLeft(AppTrace.getContext().getDrawable(R.drawable.ic_batch_cfg_net_offline));
            } else {
                mTabLasTimeHint.setTvStatus(filter_time_remaining + "%");
                mTabLasTimeHint.setMenuDrawableLeft(null);
            }

            //开关关闭或设备是否加锁
            boolean isTabEnable = switchState && !mAirCleanerBean.isLock();
            mTabMode.isMaskTab(!isTabEnable);
            mTabSpeed.isMaskTab(!isTabEnable);

            if (switchState) {
                refreshPMView();
                mIvInnerBg.setImageResource(R.drawable.ic_cleaner_on01);
                mIvOutBg.setImageResource(R.drawable.ic_cleaner_on02);
            } else {
                // Uses the same setNoMove(false) call that refreshPMView makes for a zero reading.
                mAirQualityView.setNoMove(false);
                mIvInnerBg.setImageResource(R.drawable.ic_cleaner_off01);
                mIvOutBg.setImageResource(R.drawable.ic_cleaner_off02);
            }
        } else {
            mTabUv.setEnabled(false);
            mTabLight.setEnabled(false);
            mTabNegativeIon.setEnabled(false);

            mTabMode.isMaskTab(false);
            mTabSpeed.isMaskTab(false);

            mTvAirPm.setText("--");
            mTvQuality.setText("--");

            mIvInnerBg.setImageResource(R.drawable.ic_cleaner_off01);
            mIvOutBg.setImageResource(R.drawable.ic_cleaner_off02);

        }

        //页面显示控制
        if (switchState && onlineState) {
            mTvPmUg.setVisibility(View.VISIBLE);
            mTvQuality.setTextColor(Color.WHITE);
        } else {
            mTvQuality.setTextColor(getResources().getColor(R.color.gray));
            mTvPmUg.setVisibility(View.GONE);
            mTvAirPm.setText("--");
            mTvQuality.setText("--");
        }
    }

    /**
     * 刷新开关图标状态
     */
    private void refreshSWBtn() {
        // Each toggle is synced from the bean only when isUnLock returns true for that toggle's
        // key. Otherwise it keeps its current checked state.
        if (isUnLock(AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH)) {
            // 负离子开关
            mIsNegativeSelectReturn = true;
            mTabNegativeIon.checked(mAirCleanerBean.isNegativeSwitchStatus());
            mIsNegativeSelectReturn = false;
        }
        if (isUnLock(AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH)) {
            // uv杀菌开关
            mIsUvSelectReturn = true;
            mTabUv.checked(mAirCleanerBean.isUVSwitchStatus());
            mIsUvSelectReturn = false;
        }
        if (isUnLock(AIR_FILTER_MAIN_LIGHT)) {
            // 灯光开关
            mIsLightSelectReturn = true;
            mTabLight.checked(mAirCleanerBean.isLightSwitchStatus());
            mIsLightSelectReturn = false;
        }
    }

    /**
     * 刷新中间PM
     */
    private void refreshPMView() {
        // Worked values: pm 0 gives setNoMove(false), 60 gives 10 dots, 120 gives 20, and 200
        // gives 30. A negative pm matches no range, so it gets setNoMove(true) with the dot count
        // unchanged.
        int pm = mAirCleanerBean.getPm25();
        if (pm == 0) {
            mAirQualityView.setNoMove(false);
        } else {
            mAirQualityView.setNoMove(true);
            if (pm > 0 && pm <= 75) {
                mAirQualityView.setDotCount(10);
            } else if (pm > 75 && pm <= 150) {
                mAirQualityView.setDotCount(20);
            } else if (pm > 150) {
                mAirQualityView.setDotCount(30);
            }
        }
    }

    /**
     * 刷新模式和速度
     */
    private void refreshModeAndSpeed() {
        // A tab moves only when the reported index is known and differs from the stored one.
        // Example: stored 1 and reported 1 does nothing, reported 3 selects tab 3 with the guard
        // set, and an unknown value (-1) leaves the tab where it is.
        if (mIsCanRefresh) {
            //模式
            int modePosition = AirCleanerConstraint.getModeList2().indexOf(mAirCleanerBean.getControl());
            if (modePosition != mModePosition && modePosition != -1) {
                mModePosition = modePosition;
                mIsModeSelectReturn = true;
                mTabMode.selectTab(mModePosition);
                mIsModeSelectReturn = false;
            }
            //风速
            int speedPosition = AirCleanerConstraint.getSpeedKeyList().indexOf(mAirCleanerBean.getSpeed());
            if (speedPosition != mSpeedPosition && speedPosition != -1) {
                mSpeedPosition = speedPosition;
                mIsSpeedSelectReturn = true;
                mTabSpeed.selectTab(mSpeedPosition);
                mIsSpeedSelectReturn = false;
            }
        }
    }

    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // Sends the request saved while isUnLock() was false, using the same presenter calls as
        // the live paths. Toggles use the stored boolean, and mode and speed use the stored
        // string.
        switch (lockLastBean.getKey()) {
            case AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH:
                mPresenter.setNegativeSwitch(roomDevice, lockLastBean.isValueBoolean());
                break;
            case AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH:
                mPresenter.setUVSwitch(roomDevice, lockLastBean.isValueBoolean());
                break;
            case AIR_FILTER_MAIN_LIGHT:
                mPresenter.setLightSwitch(roomDevice, lockLastBean.isValueBoolean());
                break;
            case AIR_FILTER_MAIN_CONTROL:
                mPresenter.setControlDevice(roomDevice, "control", lockLastBean.getValueString());
                break;
            case AIR_FILTER_MAIN_SPEED:
                mPresenter.setControlDevice(roomDevice, "speed", lockLastBean.getValueString());
                break;
        }
        // Cleared so that a later cancel does not send the same request again.
        lockLastBean = null;
    }
}
