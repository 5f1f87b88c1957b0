/*
 * Shows a smart socket's live state: on/off and online icons, current, voltage, power, energy used
 * since a baseline reading, and its cost. initData decodes the device attributes into mBean and
 * asks the presenter for the baseline reading. The presenter answers through
 * onGetLastElectricalSuccess, which stores the baseline and calls refresh. updateDevice re-decodes
 * mBean on each device update and also calls refresh. refresh reads from mBean, mLastElectrical
 * and mDecimalFormat.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SocketAttrBean;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.SocketDevicePresenter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SocketDeviceFragment extends BaseDeviceNativeFragment<SocketDevicePresenter, SocketDevicePresenter.ISocketDeviceView> implements SocketDevicePresenter.ISocketDeviceView {

    /**
     * One full turn of the background ring takes 18 seconds.
     */
    protected final static long ANIM_ROTATE_PERIOD = 18000L;

    private ImageView mIvSocketIcon;
    private ImageView mIvSocketBg;

    private TextView mTvMoney;
    private TextView mTvStatusInfo;
    private GradientTextView mTvCurrent;
    private GradientTextView mTvNumber;
    private GradientTextView mTvNumberTip;
    private GradientTextView mTvVoltage;

    private ConstraintLayout mRlSocket;

    private RotateAnimation mRotateAnimator;
    private DecimalFormat mDecimalFormat;
    /**
     * Baseline meter reading, subtracted in getElectrical; it must parse as an int. Until the
     * presenter answers, "0" makes the full meter reading count as used energy.
     */
    private String mLastElectrical = "0";
    private SocketAttrBean mBean;

    @Override
    public String getLogTag() {
        return SocketDeviceFragment.class.getSimpleName();
    }

    @Override
    protected SocketDevicePresenter initPresenter() {
        return new SocketDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_socket_native_layout;
    }

    @Override
    public void updateDevice() {
        mBean = roomDevice.decodeAttributeAlways(SocketAttrBean.class);
        BHLog.d("bean", roomDevice.getAttrJson());
        refresh();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mRlSocket = (ConstraintLayout) view.findViewById(R.id.rl_socket);
        mTvNumber = (GradientTextView) view.findViewById(R.id.tv_num);
        mTvNumberTip = (GradientTextView) view.findViewById(R.id.tv_num_tip);
        mTvCurrent = (GradientTextView) view.findViewById(R.id.tv_current);
        mTvVoltage = (GradientTextView) view.findViewById(R.id.tv_voltage);
        mTvStatusInfo = (TextView) view.findViewById(R.id.tv_status_info);
        mTvMoney = (TextView) view.findViewById(R.id.tv_num_money);
        mIvSocketIcon = (ImageView) view.findViewById(R.id.iv_socket_icon);
        mIvSocketBg = (ImageView) view.findViewById(R.id.iv_socket_bg);
    }

    @Override
    public void initData() {
        super.initData();
        // Keeps one decimal, so a current of 1.26 shows as "1.3"; refresh needs this field to be
        // set first.
        mDecimalFormat = new DecimalFormat("#0.0");
        mBean = roomDevice.decodeAttributeAlways(SocketAttrBean.class);
        if (mPresenter != null) {
            mPresenter.getLastElectrical(roomDevice);
        }
    }

    private void refresh() {
        boolean isOnline = mBean.isOnlineStatus();
        boolean isOpen = mBean.isSwitchStatus();
        // The icon and ring show as on only when the socket is both online and switched on.
        boolean isGradient = isOpen && isOnline;
        mIvSocketIcon.setImageResource(isGradient ? R.drawable.ic_socket_on : R.drawable.ic_socket_off);
        mIvSocketBg.setImageResource(isGradient ? R.drawable.ic_socket_img_circle_on : R.drawable.ic_socket_img_circle_off);
        if(isOnline) {
            mTvStatusInfo.setText(isOpen ? R.string.already_electrify : R.string.already_electrify_interrupt);
            mTvCurrent.setText(isOpen ? mDecimalFormat.format(mBean.getCurrent()) : "--");
            // The raw voltage is divided by ten and rounded to a whole number before it is shown.
            mTvVoltage.setText(isOpen ? String.valueOf(Math.round((mBean.getVoltage() / 10))) : "--");
            mTvNumber.setText(getElectrical());
            mTvMoney.setText(getString(R.string.socket_use_money, getElectricalMoney(getElectrical())));
            // getPower reads back the current and voltage texts set just above, so those two lines
            // must run first. It is called only when the socket is open, because "--" would not
            // parse.
            mTvNumberTip.setText(isOpen ? getPower() : "--");
            mIvSwitch.setEnabled(true);
            mIvSwitch.setAlpha(1f);
            if(isOpen) {
                // The same cached animation is started again on each refresh while the socket
                // stays on.
                mIvSocketBg.startAnimation(getRotateProgress());
            } else {
                mIvSocketBg.clearAnimation();
            }
        } else {
            mTvStatusInfo.setText(R.string.already_offline);
            mTvCurrent.setText("--");
            mTvVoltage.setText("--");
            mTvNumber.setText("--");
            mTvMoney.setText(getString(R.string.socket_use_money, "--"));
            mTvNumberTip.setText("--");
            mIvSwitch.setEnabled(false);
            mIvSwitch.setAlpha(0.3f);
            mIvSocketBg.clearAnimation();
        }
    }

    private RotateAnimation getRotateProgress() {
        if(mRotateAnimator == null) {
            // Rotates 0 to 359 degrees about the view's centre. It repeats forever at a linear
            // speed, and the last frame is held when it stops.
            mRotateAnimator = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mRotateAnimator.setDuration(ANIM_ROTATE_PERIOD);
            mRotateAnimator.setRepeatCount(Animation.INFINITE);
            mRotateAnimator.setFillAfter(true);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
        }
        return mRotateAnimator;
    }

    // 功率
    private String getPower() {
        // For a current text of "1.5" and a voltage text of "220", power is 330.0 after rounding
        // to one decimal, then "330" after Math.round.
        double current = Double.parseDouble(mTvCurrent.getText().toString().trim());
        double voltage = Double.parseDouble(mTvVoltage.getText().toString().trim());
        double power = new BigDecimal(current * voltage).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.valueOf(Math.round(power));
    }

    @Override
    public void onGetLastElectricalSuccess(String lastElectrical) {
        mLastElectrical = lastElectrical;
        refresh();
    }

    // 总使用电量
    private String getElectrical() {
        // The reading minus the baseline, divided by 1000. Below 0.1 it shows "0.0". From 0.1 up
        // to 1 it shows the raw double, for example "0.25". From 1 up it rounds to one decimal, so
        // 3260 - 2000 gives 1.26 and then "1.3".
        double dElectrical = (mBean.getElectrical() - Integer.parseInt(mLastElectrical)) / 1000.0;
        return dElectrical < 0.1 ? "0.0" : (dElectrical >= 0.1 && dElectrical < 1 ? String.valueOf(dElectrical) : String.valueOf(new BigDecimal(dElectrical).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
    }

    // 费用
    private String getElectricalMoney(String electrical) {
        double dElectrical = Double.parseDouble(electrical);
        // Cost is the energy times 0.69, rounded half-up to one decimal, so "1.3" gives 0.897 and
        // then "0.9".
        double money = dElectrical * 0.69;
        return String.valueOf(new BigDecimal(money).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        // Both the switch and the USB output are sent the opposite of the switch state currently
        // held in mBean.
        mPresenter.setSwitch(roomDevice, !mBean.isSwitchStatus());
        mPresenter.setUSB(roomDevice, !mBean.isSwitchStatus());
    }
}
