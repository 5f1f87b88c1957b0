/*
 * Drives a native control panel for a clothes-drying rack: device attributes are decoded into a
 * ClothesHangerAttrBean, and refresh() redraws the switches, drying buttons, tips, icons and
 * up/down buttons from that bean. User actions go out through
 * ClothesHangerDevicePresenter.doOperation. Light, sterilization, drying and air-drying commands
 * check the base class's key lock first; when the key is locked, the last requested value is
 * parked in lockLastBean and sent from doAfterCancelLock. Boolean Return flags mark programmatic
 * switch changes so their listeners do not send commands, and the presenter's remaining times come
 * back through onTime.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.DetailsBtnView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.ClothesHangerAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.ClothesHangerDevicePresenter;

/**
 * 晾衣架
 */

public class ClothesHangerDevicePanPanFragment extends BaseDeviceNativeFragment<ClothesHangerDevicePresenter, ClothesHangerDevicePresenter.ClothesHangerDeviceView> implements View.OnClickListener, ClothesHangerDevicePresenter.ClothesHangerDeviceView {
    private ImageView mIvClothes;
    private ImageView mIvClothesHot;
    private ImageView mIvClothesLight;
    private ImageView mIvClothesSterilize;
    private ImageView mIvClothesTemperature;
    private TextView mTvTipUpDown;
    private TextView mTvTipAir;

    private TextView mTvAirTime;
    private TextView mTvSterilizeTime;
    private TextView mTvHot;
    private TextView mTvTemperature;

    private DetailsBtnView mIvUp;
    private DetailsBtnView mIvPause;
    private DetailsBtnView mIvDown;

    private Switch mSwLight;
    private Switch mSwSterilize;

    private View mViewAir;

    private View mViewSterilize;
    private TextView mTvTipSterilize;

    private ClothesHangerAttrBean mClothesHangerAttrBean;

    /**
     * Local view of the drying and air-drying modes. The click handlers flip these and send the
     * new value, and refreshHotAndAir reloads them from the device only while both drying keys are
     * unlocked.
     */
    private boolean isDryStatus;
    private boolean isAirDryingStatus;
    /**
     * Set around the programmatic setChecked calls so the checked-change listeners skip sending a
     * command for a value that came from the device.
     */
    private boolean mIsLightReturn;
    private boolean mIsSterilizationReturn;
    /**
     * Lock keys used as sendKey and stored in LockLastBean; doAfterCancelLock matches on them to
     * choose which operation to send.
     */
    private static final String CLOTHES_HANGER_MAIN_CONTROL_DRYING = "clothes_hanger_main_control_drying";
    private static final String CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING = "clothes_hanger_main_control_air_drying";
    private static final String CLOTHES_HANGER_MAIN_CONTROL_LIGHT = "clothes_hanger_main_control_light";
    private static final String CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION = "clothes_hanger_main_control_sterilization";

    @Override
    public void updateDevice() {
        // The bean is replaced before refresh() so every refresh step reads the same snapshot of
        // the device.
        mClothesHangerAttrBean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
        BHLog.d("mClothes", mClothesHangerAttrBean.toString());
        refresh();
    }

    @Override
    protected ClothesHangerDevicePresenter initPresenter() {
        return new ClothesHangerDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clothes_hanger_device_panpan;
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mTvTipUpDown = (TextView) content.findViewById(R.id.tv_tip_updown);
        mTvTipAir = (TextView) content.findViewById(R.id.tv_tip_air);
        mTvTipSterilize = (TextView) content.findViewById(R.id.tv_tip_sterilize);

        mTvAirTime = (TextView) content.findViewById(R.id.tv_air_time);
        mTvSterilizeTime = (TextView) content.findViewById(R.id.tv_sterilize_time);
        mTvHot = (TextView) content.findViewById(R.id.tv_hot_dry);
        mTvTemperature = (TextView) content.findViewById(R.id.tv_temperature_dry);

        mIvClothes = (ImageView) content.findViewById(R.id.iv_clothes);
        mIvClothesHot = (ImageView) content.findViewById(R.id.iv_clothes_hot);
        mIvClothesLight = (ImageView) content.findViewById(R.id.iv_clothes_light);
        mIvClothesSterilize = (ImageView) content.findViewById(R.id.iv_clothes_sterilize);
        mIvClothesTemperature = (ImageView) content.findViewById(R.id.iv_clothes_temperature);

        mIvUp = (DetailsBtnView) content.findViewById(R.id.iv_up);
        mIvPause = (DetailsBtnView) content.findViewById(R.id.iv_pause);
        mIvDown = (DetailsBtnView) content.findViewById(R.id.iv_down);

        mSwLight = (Switch) content.findViewById(R.id.sw_light);
        mSwSterilize = (Switch) content.findViewById(R.id.sw_sterilize);

        mViewAir = content.findViewById(R.id.view_air);
        mViewSterilize = content.findViewById(R.id.view_sterilize);

        mTvTemperature.setText(getString(R.string.temperature_dry));
        mTvHot.setText(getString(R.string.hot_dry));
        // mIvSwitch comes from the base fragment and is hidden on this panel.
        mIvSwitch.setVisibility(View.GONE);
        setOnClickListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // Decoded here as well, so the listeners below and refresh() have a bean before any
        // updateDevice call.
        mClothesHangerAttrBean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
        //灯
        mSwLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user toggles reach this branch, because refreshSW sets mIsLightReturn while it
            // syncs the switch from the device.
            if (!mIsLightReturn) {
                sendKey = CLOTHES_HANGER_MAIN_CONTROL_LIGHT;

                // With the key unlocked the command goes straight to the presenter. Otherwise only
                // the latest requested value is kept in lockLastBean, so a second toggle
                // overwrites the first, and doAfterCancelLock sends it.
                if (isUnLock())
                    mPresenter.doOperation(roomDevice, isChecked, "light");
                else
                    lockLastBean = new LockLastBean(CLOTHES_HANGER_MAIN_CONTROL_LIGHT, isChecked);

                lock();
            }
        });

        //消毒
        mSwSterilize.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Sterilization may be turned on only at position 100, the position for which
            // refreshHotAndAir shows the raised image. Example: at position 40 the user checks the
            // switch, so the tip toast shows, the switch snaps back and nothing is sent. Turning
            // it off is allowed at any position.
            if (!mIsSterilizationReturn && isChecked && mClothesHangerAttrBean.getPosition() != 100) {
                ToastUtil.showShort(R.string.clothes_high_tip);
                // Turning the switch back off re-enters this listener once; the Return flag keeps
                // that pass from sending a command.
                mIsSterilizationReturn = true;
                mSwSterilize.setChecked(false);
                mIsSterilizationReturn = false;
            } else {
                // Skipped both when refreshSW syncs the switch and for the snap-back above.
                if (!mIsSterilizationReturn) {
                    sendKey = CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION;

                    if (isUnLock())
                        mPresenter.doOperation(roomDevice, isChecked, "sterilization");
                    else
                        lockLastBean = new LockLastBean(CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION, isChecked);

                    lock();
                }
            }


        });
        // Runs after the listeners are attached; refreshSW guards its setChecked calls with the
        // Return flags, so this first sync sends nothing.
        refresh();
    }

    /**
     * 所有刷新类型的数据全部完刷新
     */
    private void refresh() {
        // refreshHotAndAir runs last and always hides mTvTipUpDown, so an up/down tip shown by
        // onClick disappears on the next device update, even before its 3000 ms timer.
        refreshEnabled();
        refreshSW();
        refreshHotAndAir();
    }

    /**
     * 刷新热风和通风的提示
     */
    @SuppressLint("SimpleDateFormat")
    private void refreshHotAndAir() {
        // The flags are reloaded and the drying buttons redrawn from the device only while both
        // drying keys are unlocked, so a pending local toggle is not overwritten by older device
        // state.
        if (isUnLock(CLOTHES_HANGER_MAIN_CONTROL_DRYING) && isUnLock(CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING)) {
            isDryStatus = mClothesHangerAttrBean.isDryingOn();
            isAirDryingStatus = mClothesHangerAttrBean.isAirDryingOn();
            refreshDrying();
        }

        // The air tip, timer and view cover both modes: they show when either drying or air drying
        // is on.
        boolean isAir = mClothesHangerAttrBean.isAirDryingOn() || mClothesHangerAttrBean.isDryingOn();
        boolean isSterilize = mClothesHangerAttrBean.isSterilizationOn();

        mTvTipUpDown.setVisibility(View.GONE);

        mTvTipAir.setVisibility(isAir ? View.VISIBLE : View.INVISIBLE);
        mTvTipSterilize.setVisibility(isSterilize ? View.VISIBLE : View.INVISIBLE);

        // isDryStatus, not the bean, picks the text, so while a drying toggle is pending the tip
        // follows the local choice.
        mTvTipAir.setText(isDryStatus ? getString(R.string.drying) : getString(R.string.airing));

        mTvAirTime.setVisibility(isAir ? View.VISIBLE : View.INVISIBLE);
        mViewAir.setVisibility(isAir ? View.VISIBLE : View.INVISIBLE);

        mViewSterilize.setVisibility(isSterilize ? View.VISIBLE : View.INVISIBLE);
        mTvSterilizeTime.setVisibility(isSterilize ? View.VISIBLE : View.INVISIBLE);

        mIvClothesLight.setVisibility(mClothesHangerAttrBean.isLightOn() ? View.VISIBLE : View.INVISIBLE);

        mIvClothesSterilize.setVisibility(mClothesHangerAttrBean.isSterilizationOn() ? View.VISIBLE : View.GONE);

        mIvClothesHot.setVisibility(mClothesHangerAttrBean.isDryingOn() ? View.VISIBLE : View.INVISIBLE);

        // The air-drying icon shows only while drying is off, so the hot and air-drying icons
        // never appear together.
        mIvClothesTemperature.setVisibility(mClothesHangerAttrBean.isAirDryingOn() && !mClothesHangerAttrBean.isDryingOn() ? View.VISIBLE : View.INVISIBLE);
        // Hands the three remaining times to the presenter; the two timer labels are filled in
        // onTime.
        mPresenter.setTime(mClothesHangerAttrBean.getRemain_drying(), mClothesHangerAttrBean.getRemain_air_drying(),
                mClothesHangerAttrBean.getRemain_sterilization());

        // open_status decides which motion buttons get setIsShowAlpha(true). 0 sets it on all
        // three. 1 sets it on pause and down, and on up only at position 100. 2 sets it on up and
        // pause, and on down only at position 0. Example: status 1 at position 60 leaves up at
        // false. Any other status leaves the buttons as they were.
        if (mClothesHangerAttrBean.getOpen_status() == 0) {
            mIvPause.setIsShowAlpha(true);
            mIvUp.setIsShowAlpha(true);
            mIvDown.setIsShowAlpha(true);
            mTvTipUpDown.setVisibility(View.GONE);
        } else if (mClothesHangerAttrBean.getOpen_status() == 1) {
            if (mClothesHangerAttrBean.getPosition() == 100)
                mIvUp.setIsShowAlpha(true);
            else
                mIvUp.setIsShowAlpha(false);

            mIvPause.setIsShowAlpha(true);
            mIvDown.setIsShowAlpha(true);
            mTvTipUpDown.setVisibility(View.GONE);
        } else if (mClothesHangerAttrBean.getOpen_status() == 2) {
            if (mClothesHangerAttrBean.getPosition() == 0)
                mIvDown.setIsShowAlpha(true);
            else
                mIvDown.setIsShowAlpha(false);

            mIvUp.setIsShowAlpha(true);
            mIvPause.setIsShowAlpha(true);
            mTvTipUpDown.setVisibility(View.GONE);
        }

        // Position 100 picks the raised image; every other value, including those between 0 and
        // 100, picks the lowered one.
        if (mClothesHangerAttrBean.getPosition() == 100) {
            mIvClothes.setImageDrawable(ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.ic_clothes_rise));
            mTvTipUpDown.setVisibility(View.GONE);
        } else {
            mIvClothes.setImageDrawable(ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.ic_clothes_down));
        }
    }

    /**
     * 刷新全部enable
     */
    private void refreshEnabled() {
        // Every control here follows the online flag alone; no other field of the bean disables
        // anything.
        boolean isEnable = mClothesHangerAttrBean.isOnline();

        mSwLight.setEnabled(isEnable);
        mSwSterilize.setEnabled(isEnable);

        mTvTemperature.setEnabled(isEnable);
        mTvHot.setEnabled(isEnable);
        mTvTipAir.setEnabled(isEnable);
        mTvTipSterilize.setEnabled(isEnable);

        mIvUp.setEnabled(isEnable);
        mIvDown.setEnabled(isEnable);
        mIvPause.setEnabled(isEnable);
    }

    /**
     * 刷新烘干
     */
    private void refreshDrying() {
        // Selected modes get white text and the shape_speed_mode_enale background, unselected ones
        // white_50 text and no background. Only the two local flags are read, so onClick can
        // redraw before the device answers.
        mTvTemperature.setTextColor(isAirDryingStatus ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
        mTvTemperature.setBackground(isAirDryingStatus ? ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.shape_speed_mode_enale) : null);
        mTvHot.setTextColor(isDryStatus ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
        mTvHot.setBackground(isDryStatus ? ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.shape_speed_mode_enale) : null);
        mTvTipUpDown.setVisibility(View.GONE);
    }

    /**
     * 刷新灯、消毒
     */
    private void refreshSW() {
        // Each switch is synced only while its key is unlocked, so a value the user picked and
        // that is still pending is not reverted; the Return flag around setChecked keeps the
        // listener from sending the device's value back as a command.
        if (isUnLock(CLOTHES_HANGER_MAIN_CONTROL_LIGHT)) {
            mIsLightReturn = true;
            mSwLight.setChecked(mClothesHangerAttrBean.isLightOn());
            mIsLightReturn = false;
        }

        if (isUnLock(CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION)) {
            mIsSterilizationReturn = true;
            mSwSterilize.setChecked(mClothesHangerAttrBean.isSterilizationOn());
            mIsSterilizationReturn = false;
        }
    }

    private void setOnClickListener() {
        mIvUp.setOnClickListener(this);
        mIvDown.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        mTvTemperature.setOnClickListener(this);
        mTvHot.setOnClickListener(this);
    }

    @Override
    public String getLogTag() {
        return ClothesHangerDevicePanPanFragment.class.getSimpleName();
    }

    @Override
    public void onClick(View view) {
        // Up, down and pause go straight to the presenter without consulting the key lock, unlike
        // the other four controls.
        if (view.getId() == R.id.iv_up) {//上升
            mIvUp.setIsShowAlpha(false);
            // Reads a freshly decoded bean rather than mClothesHangerAttrBean. The tip shows only
            // when the position is not already 100, and showToastUpDownTip schedules its hiding.
            if (roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class).getPosition() != 100) {
                mTvTipUpDown.setText(R.string.clothes_up_tip);
                mTvTipUpDown.setVisibility(View.VISIBLE);
            }
            showToastUpDownTip();
            mPresenter.doOperation(roomDevice, "up");
        } else if (view.getId() == R.id.iv_down) {//下降
            mIvDown.setIsShowAlpha(false);
            // Mirrors the up branch: the tip shows unless the position is already 0.
            if (roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class).getPosition() != 0) {
                mTvTipUpDown.setText(R.string.clothes_down_tip);
                mTvTipUpDown.setVisibility(View.VISIBLE);
            }
            showToastUpDownTip();
            mPresenter.doOperation(roomDevice, "down");
        } else if (view.getId() == R.id.iv_pause) {//暂停
            mIvPause.setIsShowAlpha(false);
            mPresenter.doOperation(roomDevice, "pause");
        } else if (view.getId() == R.id.tv_hot_dry) {//烘干
            // The flag flips and the buttons are redrawn before sending, so the button shows the
            // choice at once; refreshHotAndAir leaves the flag alone while this key is locked.
            isDryStatus = !isDryStatus;
            refreshDrying();

            sendKey = CLOTHES_HANGER_MAIN_CONTROL_DRYING;

            if (isUnLock())
                mPresenter.doOperation(roomDevice, isDryStatus, "drying");
            else
                lockLastBean = new LockLastBean(CLOTHES_HANGER_MAIN_CONTROL_DRYING, isDryStatus);

            lock();

        } else if (view.getId() == R.id.tv_temperature_dry) {//通风
            // Same flow as drying, with its own key, so each mode's pending value is tracked
            // separately.
            isAirDryingStatus = !isAirDryingStatus;
            refreshDrying();

            sendKey = CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING;

            if (isUnLock())
                mPresenter.doOperation(roomDevice, isAirDryingStatus, "air_drying");
            else
                lockLastBean = new LockLastBean(CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING, isAirDryingStatus);

            lock();
        }
    }

    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();

        // Sends the one parked command chosen by its key; a key without a case sends nothing.
        switch (lockLastBean.getKey()) {
            case CLOTHES_HANGER_MAIN_CONTROL_LIGHT:
                mPresenter.doOperation(roomDevice, lockLastBean.isValueBoolean(), "light");
                break;
            case CLOTHES_HANGER_MAIN_CONTROL_STERILIZATION:
                mPresenter.doOperation(roomDevice, lockLastBean.isValueBoolean(), "sterilization");
                break;
            case CLOTHES_HANGER_MAIN_CONTROL_DRYING:
                mPresenter.doOperation(roomDevice, lockLastBean.isValueBoolean(), "drying");
                break;
            case CLOTHES_HANGER_MAIN_CONTROL_AIR_DRYING:
                mPresenter.doOperation(roomDevice, lockLastBean.isValueBoolean(), "air_drying");
                break;
        }

        // Cleared afterwards so the same parked value is not sent on a later unlock.
        lockLastBean = null;
    }

    @Override
    public void onTime(String airTime, String sterilizeTime) {
        // Both labels use the clothes_time format string with the presenter's text as its
        // argument.
        mTvAirTime.setText(getString(R.string.clothes_time, airTime));
        mTvSterilizeTime.setText(getString(R.string.clothes_time, sterilizeTime));
    }

    /**
     * Hides the up/down tip; posted by showToastUpDownTip after each up or down click.
     */
    private Runnable runnableFresh = new Runnable() {
        @Override
        public void run() {
            mTvTipUpDown.setVisibility(View.GONE);
        }
    };


    /**
     * 启动定时
     */
    public void showToastUpDownTip() {
        // Posts runnableFresh through ThreadManager to run after 3000 ms; each up or down click
        // posts it again, and any refresh or refreshDrying call may hide the tip sooner.
        ThreadManager.getInstance().postDelayedUITask(runnableFresh, 3000);
    }
}
