/*
 * Shows an air purifier's state (PM2.5, air quality, remaining filter life, power, mode, fan
 * speed, negative-ion and UV switches) and turns user taps into presenter commands. initData
 * decodes the device attributes into mAirCleanerBean, builds the tabs after a short delay,
 * attaches the listeners and draws the first state. updateDevice decodes again and redraws on each
 * update. A command is first checked against the child lock and the power state. It is then sent
 * at once when isUnLock() allows, or kept in lockLastBean for doAfterCancelLock to replay, and
 * lock() follows in both cases.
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
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.AirCleanerDevicePresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.AirCleanerConstraint;
import cn.alrebex.it.phone.activity.devicenative.widget.AirQualityView;
import cn.alrebex.it.phone.activity.devicenative.widget.TabMenuLayout;
import cn.alrebex.it.phone.activity.devicenative.widget.interfaces.OnTabSelectedListener;

public class AirCleanerDeviceFragment extends BaseDeviceNativeFragment<AirCleanerDevicePresenter, AirCleanerDevicePresenter.IAirCleanerView> implements AirCleanerDevicePresenter.IAirCleanerView {
    private TextView mTvQuality;
    private GradientTextView mTvAirPm;
    private GradientTextView mTvPmUg;
    private TabMenuLayout mTabMode;
    private TabMenuLayout mTabSpeed;
    private TabMenuLayout mTabNegativeIon;
    private TabMenuLayout mTabUv;
    private TabMenuLayout mTabLasTimeHint;
    private AirQualityView mAirQualityView;
    private ImageView mIvOutBg;
    private ImageView mIvInnerBg;

    /**
     * These four keys are used as sendKey, as LockLastBean keys and as the cases in
     * doAfterCancelLock, so they must stay distinct and match across all three.
     */
    private static final String AIR_FILTER_MAIN_CONTROL = "air_filter_main_control";
    private static final String AIR_FILTER_MAIN_SPEED = "air_filter_main_speed";
    private static final String AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH = "air_filter_main_negative_ion_switch";                //负离子
    private static final String AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH = "air_filter_main_negative_uv_degerming_switch";    //紫外线


    /**
     * These flags are raised around checks and selections the code makes itself, so the listeners
     * ignore them and do not echo the device's own state back as a command.
     */
    private boolean mIsNegativeSelectReturn;
    private boolean mIsUvSelectReturn;
    private boolean mIsModeSelectReturn;
    private boolean mIsSpeedSelectReturn;
    /**
     * Holds the latest decoded attributes. Every branch in the listeners, mask() and refresh()
     * reads it, so it is replaced on each updateDevice before refresh runs.
     */
    private AirCleanerBean mAirCleanerBean;
    /**
     * These hold the last tab index applied from device data, or -1 when the reported value is not
     * in the constraint list.
     */
    private int mModePosition;
    private int mSpeedPosition;
    /**
     * Stays false until initTabListener has run, which keeps refreshModeAndSpeed from selecting
     * tabs before the delayed tab setup has filled them.
     */
    private boolean mIsCanRefresh;
    /**
     * Created on first need and reused for later prompts.
     */
    private CommonDialog mTipDialog;

    @Override
    protected AirCleanerDevicePresenter initPresenter() {
        return new AirCleanerDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_cleaner_native;
    }

    /**
     * The switch icon's selected state is read after super.setSwitch() runs, and the negation of
     * that state is sent as the requested power state.
     */
    @Override
    protected void setSwitch() {
        /**
         * 若锁开启,点击开关,提示请关闭锁
         */
        super.setSwitch();
        // While the child lock is on, the icon is forced back to unselected and the user is told
        // to clear the lock, and no command is sent.
        if (mAirCleanerBean.isLock()) {
            mIvSwitch.setSelected(false);
            showDialog();
        } else {
            mPresenter.setSwitch(roomDevice, !mIvSwitch.isSelected());
        }
    }

    @Override
    protected void initView(View parent) {

        super.initView(parent);
        mTvAirPm = (GradientTextView) parent.findViewById(R.id.tv_pm_2_5);
        mTvQuality = (TextView) parent.findViewById(R.id.tv_pm_status);
        mTvPmUg = (GradientTextView) parent.findViewById(R.id.tv_pm_ug);
        mTabMode = (TabMenuLayout) parent.findViewById(R.id.tab_mode);
        mTabSpeed = (TabMenuLayout) parent.findViewById(R.id.tab_speed);
        mTabLasTimeHint = (TabMenuLayout) parent.findViewById(R.id.tab_last_time_hint);
        mTabNegativeIon = (TabMenuLayout) parent.findViewById(R.id.tab_negative_ion);
        mTabUv = (TabMenuLayout) parent.findViewById(R.id.tab_uv);

        mAirQualityView = (AirQualityView) parent.findViewById(R.id.air_view);

        mIvOutBg = (ImageView) parent.findViewById(R.id.iv_out_bg);
        mIvInnerBg = (ImageView) parent.findViewById(R.id.iv_inner_bg);
    }

    @Override
    protected void initData() {
        super.initData();
        // The bean must exist before initTab's delayed task and refresh() read it.
        mAirCleanerBean = roomDevice.decodeAttributeAlways(AirCleanerBean.class);
        // Tab data is filled 200 ms later, so refresh() below finds mIsCanRefresh still false and
        // skips mode and speed.
        initTab();
        initTabMaskListener();

        initCheck();

        refresh();

    }

    /**
     * Both switch listeners follow the same order. A locked device reverts the check and shows the
     * prompt. A device that is online but powered off reverts the check and is powered on instead.
     * Otherwise the key is recorded and the command is sent or deferred.
     */
    private void initCheck() {
        /**
         * 负离子开关
         */
        mTabNegativeIon.setChangeListener(new TabMenuLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // A true flag means refreshSWBtn is applying the device state, not the user.
                if (!mIsNegativeSelectReturn) {
                    if (mAirCleanerBean.isLock()) {
                        mTabNegativeIon.checked(!isChecked);
                        showDialog();
                    } else {
                        // The tap here becomes a power-on request. The ion state is left unchanged
                        // until the user taps again once the device is on.
                        if (mAirCleanerBean.isOnlineStatus() && !mAirCleanerBean.isSwitchStatus()) {
                            mTabNegativeIon.checked(!isChecked);
                            mPresenter.setSwitch(roomDevice, true);
                        } else {
                            // sendKey is set before isUnLock() and lock() are called, which may
                            // read it.
                            sendKey = AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH;
                            if (isUnLock()) {
                                mPresenter.setNegativeSwitch(roomDevice, isChecked);
                            } else {
                                // This deferred command is replayed by doAfterCancelLock with the
                                // checked state the user chose.
                                lockLastBean = new LockLastBean(AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH, isChecked);
                            }
                            lock();

                        }
                    }
                }
            }
        });

        /**
         * 紫外线开关
         */
        mTabUv.setChangeListener(new TabMenuLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // This listener runs the same guarded flow as the negative-ion listener above.
                if (!mIsUvSelectReturn) {
                    if (mAirCleanerBean.isLock()) {
                        mTabUv.checked(!isChecked);
                        showDialog();
                    } else {
                        if (mAirCleanerBean.isOnlineStatus() && !mAirCleanerBean.isSwitchStatus()) {
                            mTabUv.checked(!isChecked);
                            mPresenter.setSwitch(roomDevice, true);
                        } else {
                            sendKey = AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH;
                            if (isUnLock()) {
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
    }

    private void initTab() {
        // The 200 ms delay is given by ThreadManager's delayed UI post, and everything
        // tab-related, listeners included, waits for it.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                // indexOf returns -1 for a reported mode or speed that is missing from the lists.
                // In that case setMenuData gets -1 and no tab is selected below.
                mModePosition = AirCleanerConstraint.getModeList().indexOf(mAirCleanerBean.getControl());
                mSpeedPosition = AirCleanerConstraint.getSpeedKeyList().indexOf(mAirCleanerBean.getSpeed());

                mTabMode.setMenuData(AirCleanerConstraint.getModeNameList(), mModePosition);
                mTabSpeed.setMenuData(AirCleanerConstraint.getSpeedNameList(), mSpeedPosition);

                // The flag is held true around selectTab so that a listener attached earlier would
                // ignore the call. The listeners are attached only afterwards in any case.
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

                // Listeners are attached only after the first selection, so building the tabs
                // never sends a command.
                initTabListener();
            }
        }, 200);

    }


    /**
     * tab加载数据之后,初始化Tab的点击事件
     */
    private void initTabListener() {
        /**
         * 模式的点击回调
         */
        mTabMode.setTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position maps straight into getModeList(), so the tab order from
                // getModeNameList must match that list's order.
                int position = tab.getPosition();
                String mode = AirCleanerConstraint.getModeList().get(position);
                if (!mIsModeSelectReturn) {
                    sendKey = AIR_FILTER_MAIN_CONTROL;
                    // This follows the same pattern as the switches: send now when isUnLock()
                    // allows, otherwise keep the mode for doAfterCancelLock. lock() is called
                    // either way.
                    if (isUnLock()) {
                        if (mPresenter != null) {
                            mPresenter.setControlDevice(roomDevice, "control", mode);
                        }
                    } else {
                        lockLastBean = new LockLastBean(AIR_FILTER_MAIN_CONTROL, mode);
                    }
                    lock();
                }
            }
        });
        /**
         * 风速的点击回调
         */
        mTabSpeed.setTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The speed tabs index into getSpeedKeyList(), so its order must match
                // getSpeedNameList().
                int position = tab.getPosition();
                String speed = AirCleanerConstraint.getSpeedKeyList().get(position);
                if (!mIsSpeedSelectReturn) {
                    sendKey = AIR_FILTER_MAIN_SPEED;
                    if (isUnLock()) {
                        if (mPresenter != null) {
                            mPresenter.setControlDevice(roomDevice, "speed", speed);
                        }
                    } else {
                        lockLastBean = new LockLastBean(AIR_FILTER_MAIN_SPEED, speed);
                    }
                    lock();
                }
            }
        });

        // From here on, refreshModeAndSpeed may move the tabs to follow device updates.
        mIsCanRefresh = true;
    }

    /**
     * Taps on a masked mode or speed tab are routed to mask(), which prompts about the lock or
     * powers the device on.
     */
    private void initTabMaskListener() {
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

    /**
     * An online device that is already on and unlocked gets no action here.
     */
    private void mask() {
        /**
         * 点击遮罩层,锁开启时提示,设备在线且关闭时打开开关
         */
        if (mAirCleanerBean.isLock()) {
            showDialog();
        } else {
            if (mAirCleanerBean.isOnlineStatus() && !mAirCleanerBean.isSwitchStatus()) {
                mPresenter.setSwitch(roomDevice, true);
            }
        }
    }

    /**
     * The dialog is bound to the activity on top when it is first built. Both buttons only dismiss
     * it.
     */
    private void showDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(ActivityUtils.getTopActivity());
            mTipDialog.setDialogTitle(R.string.operate_fail);
            mTipDialog.setDialogMessage(R.string.please_clear_child_lock).setDialogEnsure(R.string.dialog_alert_i_know)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View v) {
                            mTipDialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(View v) {
                            mTipDialog.dismiss();
                        }
                    });
        }
        // Repeated taps while the prompt is open do not show it twice.
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }


    /**
     * Draws the whole screen from mAirCleanerBean, switches first, then tabs, then readings. The
     * last block overrides the readings whenever the device is off or offline.
     */
    private void refresh() {
        boolean switchState = mAirCleanerBean.isSwitchStatus();
        boolean onlineState = mAirCleanerBean.isOnlineStatus();
        AirCleanerBean.AirFilterResultBean resultBean = mAirCleanerBean.getAir_filter_result();

        // These stay empty when no filter result has been reported. Only the first element of each
        // reported list is used.
        String pm = "";
        String quality = "";
        if (resultBean != null) {
            pm = "" + mAirCleanerBean.getAir_filter_result().getPM25().get(0);
            quality = mAirCleanerBean.getAir_filter_result().getAir_quality().get(0);
        }
        // These run before the online check, so switch and tab states follow the bean even when
        // the device is offline.
        refreshSWBtn();
        refreshModeAndSpeed();
        if (onlineState) {

            mTabNegativeIon.setEnabled(true);
            mTabUv.setEnabled(true);

            mTvAirPm.setText(pm);
            mTvQuality.setText(AirCleanerConstraint.getAirQuality(quality));
            mTabLasTimeHint.setTvStatus(getString(R.string.remaining_life_time, mAirCleanerBean.getFilter_time_remaining() + ""));
            // Mode and speed are masked unless the device is on and unlocked. For example, online,
            // on and locked gives isMaskTab(true), so a tap reaches mask() and shows the lock
            // prompt.
            mTabMode.isMaskTab(!(switchState && !mAirCleanerBean.isLock()));
            mTabSpeed.isMaskTab(!(switchState && !mAirCleanerBean.isLock()));
            if (switchState) {
                refreshPMView();
                mIvInnerBg.setImageResource(R.drawable.ic_cleaner_on01);
                mIvOutBg.setImageResource(R.drawable.ic_cleaner_on02);
            } else {
                mAirQualityView.setNoMove(false);
                mIvInnerBg.setImageResource(R.drawable.ic_cleaner_off01);
                mIvOutBg.setImageResource(R.drawable.ic_cleaner_off02);
            }
        } else {
            mTabUv.setEnabled(false);
            mTabNegativeIon.setEnabled(false);
            // Offline devices show no mask, but the switch tabs are disabled.
            mTabMode.isMaskTab(false);
            mTabSpeed.isMaskTab(false);
            mTvAirPm.setText("--");
            mTvQuality.setText("--");
            mIvInnerBg.setImageResource(R.drawable.ic_cleaner_off01);
            mIvOutBg.setImageResource(R.drawable.ic_cleaner_off02);

        }

        // Only the online-and-on state keeps the PM value and quality text. For example, an online
        // device that is off still shows "--" and gray text, replacing the values set above.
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
     * Each switch is updated only when isUnLock reports true for its key. The flag around
     * checked() stops the change listener from turning the update into a command.
     */
    private void refreshSWBtn() {
        if (isUnLock(AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH)) {
            mIsNegativeSelectReturn = true;
            mTabNegativeIon.checked(mAirCleanerBean.isNegativeSwitchStatus());
            mIsNegativeSelectReturn = false;
        }
        if (isUnLock(AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH)) {
            mIsUvSelectReturn = true;
            mTabUv.checked(mAirCleanerBean.isUVSwitchStatus());
            mIsUvSelectReturn = false;
        }
    }

    /**
     * This drives the air-quality animation from the first PM2.5 value.
     */
    private void refreshPMView() {
        // no air filter result reported yet
        if (mAirCleanerBean.getAir_filter_result() == null) {
            mAirQualityView.setNoMove(false);
            return;
        }
        int pm = mAirCleanerBean.getAir_filter_result().getPM25().get(0);
        // A reading of 0 stops the animation.
        if (pm == 0) {
            mAirQualityView.setNoMove(false);
        } else {
            mAirQualityView.setNoMove(true);
            // Bands: 1–75 gives 10 dots, 76–150 gives 20, and above 150 gives 30. For example, pm
            // 80 shows 20 dots. A negative value starts the animation but leaves the dot count
            // unchanged.
            if (pm > 0 && pm <= 75) {
                mAirQualityView.setDotCount(10);
            } else if (pm > 75 && pm <= 150) {
                mAirQualityView.setDotCount(20);
            } else if (pm > 150) {
                mAirQualityView.setDotCount(30);
            }
        }

    }

    private void refreshModeAndSpeed() {
        if (mIsCanRefresh) {
            int modePosition = AirCleanerConstraint.getModeList().indexOf(mAirCleanerBean.getControl());
            // A tab is moved only when the device reports a different, known value, so unchanged
            // or unknown values cause no reselection.
            if (modePosition != mModePosition && modePosition != -1) {
                mModePosition = modePosition;
                mIsModeSelectReturn = true;
                mTabMode.selectTab(mModePosition);
                mIsModeSelectReturn = false;
            }

            int speedPosition = AirCleanerConstraint.getSpeedKeyList().indexOf(mAirCleanerBean.getSpeed());
            if (speedPosition != mSpeedPosition && speedPosition != -1) {
                mSpeedPosition = speedPosition;
                mIsSpeedSelectReturn = true;
                mTabSpeed.selectTab(mSpeedPosition);
                mIsSpeedSelectReturn = false;
            }
        }
    }


    /**
     * Each device update replaces the bean with freshly decoded attributes before redrawing, then
     * logs the bean next to the raw attribute JSON.
     */
    @Override
    public void updateDevice() {
        mAirCleanerBean = roomDevice.decodeAttributeAlways(AirCleanerBean.class);
        refresh();

        BHLog.d("airCleanerBeanParams", mAirCleanerBean.toString() + "," + roomDevice.getAttrJson());
    }


    @Override
    public String getLogTag() {
        return AirCleanerDeviceFragment.class.getSimpleName();
    }

    /**
     * This replays the one command that was stored while the lock was held, using the key to
     * choose the presenter call and the stored boolean or string as its value.
     */
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        switch (lockLastBean.getKey()) {
            case AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH:
                mPresenter.setNegativeSwitch(roomDevice, lockLastBean.isValueBoolean());

                break;
            case AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH:
                mPresenter.setUVSwitch(roomDevice, lockLastBean.isValueBoolean());

                break;
            case AIR_FILTER_MAIN_CONTROL:

                mPresenter.setControlDevice(roomDevice, "control", lockLastBean.getValueString());
                break;
            case AIR_FILTER_MAIN_SPEED:
                mPresenter.setControlDevice(roomDevice, "speed", lockLastBean.getValueString());
                break;
            default:
                break;
        }
        // Clearing the stored command means a later cancel does not send it again.
        this.lockLastBean = null;
    }
}
