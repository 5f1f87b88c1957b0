/*
 * Shows a second kind of socket: its on/off and online state, plus a delayed power-off timer that
 * the user can set with an hour/minute picker. The device attributes decoded into
 * mHongyanMobileSocketAttrBean drive all drawing in freshUI. updateDevice, a switch tap and a
 * failed operation all call freshUI after changing that bean. A switch tap sends the command and
 * then updates the bean locally without waiting for a reply. If the presenter reports failure,
 * onFail reloads the device from DeviceManager by UUID and draws it again. initData fills the
 * picker lists, draws once, and then attaches the delay-row listener.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.HongyanMobileSocketAttrBean;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.SocketHongyanMobileDevicePresenter;

import java.util.ArrayList;
import java.util.List;

public class SocketHongyanMobileDeviceFragment extends BaseDeviceNativeFragment<SocketHongyanMobileDevicePresenter, SocketHongyanMobileDevicePresenter.ISocketDeviceView> implements SocketHongyanMobileDevicePresenter.ISocketDeviceView {

    protected final static long ANIM_ROTATE_PERIOD = 18000L;

    private ImageView mIvIcon;
    private TextView mTvStatus;

    private LinearLayout mLlDelayedOutage;
    private TextView mTvDelayedOutage;
    private TextView mTvDelayedOutageTitle;
    private ImageView mIvIconBg;

    private RotateAnimation mRotateAnimator;

    private HongyanMobileSocketAttrBean mHongyanMobileSocketAttrBean;

    /**
     * Picker choices, filled by initClock: hours "00" to "11" and minutes "00" to "59".
     */
    private List<String> mHours = new ArrayList<>();
    private List<String> mMins = new ArrayList<>();

    @Override
    public String getLogTag() {
        return SocketHongyanMobileDeviceFragment.class.getSimpleName();
    }

    @Override
    protected SocketHongyanMobileDevicePresenter initPresenter() {
        return new SocketHongyanMobileDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_socket_hongyan_mobile_native_layout;
    }

    @Override
    protected void updateOffline(boolean isOnLine) {
        super.updateOffline(isOnLine);
        // Offline dims the status and delay-title text to the 60% white colour.
        mTvStatus.setTextColor(getResources().getColor(isOnLine ? R.color.color_E8E8E8 : R.color.white_60));
        mTvDelayedOutageTitle.setTextColor(getResources().getColor(isOnLine ? R.color.color_E8E8E8 : R.color.white_60));
    }

    @Override
    public void updateDevice() {
        mHongyanMobileSocketAttrBean = roomDevice.decodeAttributeAlways(HongyanMobileSocketAttrBean.class);
        freshUI();
    }

    @Override
    public void onClickSwitch() {
        super.onClickSwitch();
        // Sends the opposite of the toggle's selected state to the device.
        mPresenter.setSwitch(roomDevice, !mIvSwitch.isSelected());

        // Updates the local copy to match the command, so the UI changes right away; onFail
        // restores the stored device state if the command fails.
        mHongyanMobileSocketAttrBean.setSwitchStatus(mIvSwitch.isSelected() ? "off" : "on");
        freshUI();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mIvIconBg = view.findViewById(R.id.iv_socket_bg);
        mIvIcon = view.findViewById(R.id.iv_socket_icon);
        mTvStatus = view.findViewById(R.id.tv_status);
        mLlDelayedOutage = view.findViewById(R.id.ll_delayed_outage);
        mTvDelayedOutageTitle = view.findViewById(R.id.tv_delayed_outage_title);
        mTvDelayedOutage = view.findViewById(R.id.tv_delayed_outage);
    }

    @Override
    public void initData() {
        super.initData();
        initClock();
        // initClock runs first so the picker lists are ready, and updateDevice decodes the bean
        // that the click listener later reads.
        updateDevice();
        initClick();
    }

    @SuppressLint("DefaultLocale")
    private void initClock() {
        for (int i = 0; i < 12; i++) {
            mHours.add(String.format("%02d", i));
        }

        for (int i = 0; i < 60; i++) {
            mMins.add(String.format("%02d", i));
        }
    }

    private RotateAnimation getRotateProgress() {
        if(mRotateAnimator == null) {
            mRotateAnimator = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimator.setDuration(ANIM_ROTATE_PERIOD);
            mRotateAnimator.setRepeatCount(Animation.INFINITE);
            mRotateAnimator.setFillAfter(true);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
        }
        return mRotateAnimator;
    }

    private void freshUI() {

        // Only the exact string "offline" counts as offline. Any other connectivity value is drawn
        // as online, and on or off then follows isSwitchOn.
        if (TextUtils.equals(mHongyanMobileSocketAttrBean.getConnectivity(), "offline")) {
            if (mTvStatus != null) {
                mTvStatus.setText(getString(R.string.socket_offline));
            }
            mIvIcon.setImageResource(R.drawable.ic_socket_off);
            mIvIconBg.setImageResource(R.drawable.ic_socket_img_circle_off);
            mIvIconBg.clearAnimation();
            // When offline, the delay row is made non-clickable. The online branch makes it
            // clickable again.
            mLlDelayedOutage.setClickable(false);

        } else {
            if (mHongyanMobileSocketAttrBean.isSwitchOn()) {
                if (mTvStatus != null) {
                    mTvStatus.setText(R.string.socket_on);
                }
                mIvIcon.setImageResource(R.drawable.ic_socket_on);
                mIvIconBg.setImageResource(R.drawable.ic_socket_img_circle_on);
                mIvIconBg.startAnimation(getRotateProgress());
            } else {
                if (mTvStatus != null) {
                    mTvStatus.setText(R.string.socket_off);
                }
                mIvIcon.setImageResource(R.drawable.ic_socket_off);
                mIvIconBg.setImageResource(R.drawable.ic_socket_img_circle_off);
                mIvIconBg.clearAnimation();
            }

            mLlDelayedOutage.setClickable(true);
        }

        mTvDelayedOutageTitle.setText(R.string.delayed_outage);
        if (mHongyanMobileSocketAttrBean.isSetDelay()) {
            // The delay time is passed to formatTime, which treats it as seconds.
            mTvDelayedOutage.setText(formatTime(mHongyanMobileSocketAttrBean.getDelay_time()));
        } else {
            mTvDelayedOutage.setText(R.string.delayed_no_setting);
        }
    }

    @SuppressLint("StringFormatInvalid")
    private String formatTime(long realTime) {

        // Splits seconds into whole hours and the leftover minutes, so 5400 gives 90 % 60 = 30
        // minutes and 5400 / 3600 = 1 hour.
        long min = realTime / 60 % 60;
        long hour = realTime / 60 / 60;

        return String.format(getString(R.string.delayed_format_time), hour, min) + getString(R.string.outage);
    }

    private void initClick() {
        mLlDelayedOutage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A delay can be set only while the socket is on; otherwise an error toast is
                // shown.
                if (!mHongyanMobileSocketAttrBean.isSwitchOn()) {
                    ToastUtil.toastError(R.string.please_open_before_set_delay);
                } else {
                    showSetDelayDialog();
                }
            }
        });
    }

    private void showSetDelayDialog() {

        List<List<String>> hourmins = new ArrayList<>();
        // Every hour gets the same shared minute list, so each hour offers minutes 00 to 59. The
        // longest delay that can be picked is 11:59.
        for (String i : mHours) {
            hourmins.add(mMins);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int hour, int min, int options3, View v) {
                // The picker passes indexes. These are mapped back to the "HH"/"mm" strings and
                // parsed to ints, so index 5 becomes 5.
                mPresenter.setDelay(roomDevice, Integer.valueOf(mHours.get(hour)), Integer.valueOf(mMins.get(min)));
            }
        }).setGenericTemplate(getString(R.string.add_device_finish), getString(R.string.delayed_outage_setting), getString(R.string.setting_hour), getString(R.string.setting_min))
                .setDecorView(containerView)
                .build();

        pvOptions.setPicker(mHours, hourmins);
        pvOptions.show(true);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail() {
        ToastUtil.toastError(R.string.op_fail_try_again);
        // Replaces roomDevice with the stored copy for the same UUID, which drops the local switch
        // change made in onClickSwitch.
        roomDevice = new DeviceManager().getDeviceByUUID(roomDevice.getDevice_uuid());
        mHongyanMobileSocketAttrBean = roomDevice.decodeAttributeAlways(HongyanMobileSocketAttrBean.class);
        freshUI();
    }

}
