/*
 * Shows one socket device's state and lets the user switch it or set or cancel a delayed switch.
 * Each refresh decodes the device attributes into a bean, then fills the status text and images.
 * When the bean holds a delay whose end time is still in the future, the refresh starts a
 * countdown runnable that reposts itself every 30 seconds on the UI thread. Tapping the delay area
 * opens either a cancel dialog or an hour and half-hour picker, and the chosen action goes to the
 * presenter. A failed presenter call only shows a toast.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.KonKeSocketAttrBean;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.SocketKonkeDevicePresenter;
import cn.alrebex.it.phone.activity.devicenative.widget.BottomKonkeTimePickMenuDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocketKonkeDeviceFragment extends BaseDeviceNativeFragment<SocketKonkeDevicePresenter, SocketKonkeDevicePresenter.ISocketDeviceView>
        implements SocketKonkeDevicePresenter.ISocketDeviceView {
    /**
     * Cached device attributes, replaced on every freshUI; setSwitch, the click handler and the
     * picker all read this copy, so they depend on a refresh having run first.
     */
    private KonKeSocketAttrBean mKonKeSocketAttrBean;
    /**
     * Hour labels; the picker's first-column index maps back to an hour through Integer.valueOf on
     * these strings.
     */
    private List<String> mHours = Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23");
    /**
     * Delays can only be set in half-hour steps, because these are the only minute values offered.
     */
    private List<String> mMins = Arrays.asList("00", "30");

    /**
     * 倒计时截止的时间
     */
    private String mDateTime;
    /**
     * 顶部背景图
     */
    private ImageView mIvIconBg;
    /**
     * 中间插线板图片
     */
    private ImageView mIvIcon;
    /**
     * 顶部状态
     */
    private TextView mTvStatus;
    /**
     * 定时控制布局
     */
    private LinearLayout mLlDelayedOutage;
    /**
     * 定时控制提示语
     */
    private TextView mTvDelayedOutageTitle;
    /**
     * 定时控制中间文字
     */
    private TextView mTvDelayedOutage;

    /**
     * 充电 or 断电
     */
    private String mStrChargeStatus = "";

    @Override
    public String getLogTag() {
        return SocketKonkeDeviceFragment.class.getSimpleName();
    }

    @Override
    protected SocketKonkeDevicePresenter initPresenter() {
        return new SocketKonkeDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_socket_konke_native_layout;
    }

    @Override
    public void updateDevice() {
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
        freshUI();
        initClick();
    }

    /**
     * 顶部刷新
     */
    private void freshUI() {

        BHLog.e("konKeSocketAttrBean" + roomDevice);
        // Every refresh decodes the attributes again, so later reads see the device's latest
        // state.
        mKonKeSocketAttrBean = roomDevice.decodeAttributeAlways(KonKeSocketAttrBean.class);
        // An offline device shows the offline text whatever its switch flag says.
        if (TextUtils.equals(mKonKeSocketAttrBean.getConnectivity(), "offline")) {
            mTvStatus.setText(getString(R.string.socket_offline));
        } else {
            if (mKonKeSocketAttrBean.isSwitchOn()) {
                mTvStatus.setText(getString(R.string.socket_on));
            } else {
                mTvStatus.setText(getString(R.string.socket_off));
            }
        }
        // The delayed action is the opposite of the current state: a socket that is on would be
        // cut off, and one that is off would start charging.
        mStrChargeStatus = mKonKeSocketAttrBean.isSwitchOn() ? getString(R.string.outage) : getString(R.string.charge);
        // The "on" images need both the exact value "online" and the switch on; any other
        // connectivity value shows the "off" images.
        if (TextUtils.equals(mKonKeSocketAttrBean.getConnectivity(), "online")) {
            if (mKonKeSocketAttrBean.isSwitchOn()) {
                mIvIconBg.setImageResource(R.drawable.ic_socket_img_circle_on);
                mIvIcon.setImageResource(R.drawable.ic_socket_on);
            } else {
                mIvIconBg.setImageResource(R.drawable.ic_socket_img_circle_off);
                mIvIcon.setImageResource(R.drawable.ic_socket_off);
            }
        } else {
            mIvIconBg.setImageResource(R.drawable.ic_socket_img_circle_off);
            mIvIcon.setImageResource(R.drawable.ic_socket_off);
        }

        mTvDelayedOutageTitle.setText(getString(R.string.delayed) + mStrChargeStatus);

        // A delay counts only while its end time is ahead of now; a past time or an unparsable one
        // gives a difference of zero or less and falls to the else branch.
        if (mKonKeSocketAttrBean.isSetDelay() && diffTime(mKonKeSocketAttrBean.getTime()) > 0) {
            mDateTime = mKonKeSocketAttrBean.getTime();
            // Any pending countdown is removed before a new one is posted, so repeated refreshes
            // never leave two runnables updating the same text.
            mTvDelayedOutage.setText(formatTime(mDateTime));
            //定时
            ThreadManager.getInstance().removeUITask(countDownRunnable);
            setCountDown();
        } else {
            ThreadManager.getInstance().removeUITask(countDownRunnable);
            mTvDelayedOutage.setText(getString(R.string.delayed_no_setting));

        }


    }

    /**
     * The countdown stops rescheduling itself once the end time has passed, leaving the last text
     * shown.
     */
    private void setCountDown() {
        if (diffTime(mDateTime) > 0) {
            ThreadManager.getInstance().postDelayedUITask(countDownRunnable, 30 * 1000);
        }
    }

    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable can fire after the fragment is detached; the isAdded check keeps it
            // from touching views or resources then and stops the repost chain.
            if (isAdded()) {
                mTvDelayedOutage.setText(formatTime(mDateTime));
                setCountDown();
            }
        }
    };


    /**
     * The difference in milliseconds becomes whole hours and leftover minutes, for example
     * 5,400,000 ms gives 90 minutes, so hour 1 and min 30, followed by the charge or outage word.
     */
    private String formatTime(String dateTime) {
        long diff = diffTime(dateTime);
        long min = ((diff / (1000) / 60) % 60);
        long hour = diff / (1000) / 60 / 60;
        return String.format(getString(R.string.delayed_format_time), hour, min) + mStrChargeStatus;
    }

    private long getDuration(long diff) {
        long duration = ((diff / (1000)) % 60);
        if (duration <= 0)
            duration = 60;
        return duration;
    }

    /**
     * Returns the end time minus the current time in milliseconds; if parsing fails both stay 0,
     * so the result is 0 and callers treat it as no active delay.
     */
    private long diffTime(String dateTime) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd-HH:mm:sss");
        long endtime = 0, curTime = 0;
        try {
            endtime = sd.parse(dateTime).getTime();
            curTime = System.currentTimeMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return endtime - curTime;
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        // Sends the inverse of the cached switch flag, so the command depends on the last decoded
        // state.
        mPresenter.setSwitch(roomDevice, !mKonKeSocketAttrBean.isSwitchOn());
    }

    /**
     * 点击事件
     */
    private void initClick() {
        mLlDelayedOutage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same active-delay test as in freshUI picks the dialog: an active delay can
                // only be cancelled, otherwise a new one is set.
                if (mKonKeSocketAttrBean.isSetDelay() && diffTime(mKonKeSocketAttrBean.getTime()) > 0) {
                    showCancelDialog();
                } else {
                    showSetDelayDialog();
                }
            }
        });
    }

    private void showCancelDialog() {
        List<String> cancel = new ArrayList<>();
        cancel.add(getString(R.string.confirm_cancel_delay));

        // The dialog holds a single item, so any item click cancels the delay.
        new BottomKonkeTimePickMenuDialog(getActivity()).setList(cancel)
                .setBottomItemClickListener(new BottomKonkeTimePickMenuDialog.OnBottomItemClickListener() {
                    @Override
                    public void bottomItemClickListener(String itemString) {
                        mPresenter.removeDelay(roomDevice);
                    }
                })
                .show();

    }

    private void showSetDelayDialog() {
        // Every hour gets the same minute list as its second column, giving 24 entries of "00" and
        // "30".
        List<List<String>> hourMins = new ArrayList<>();
        for (String item : mHours) {
            hourMins.add(mMins);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picker indexes map back to values, for example options1 3 and option2 1 give 3
                // hours 30 minutes; the current switch state is also sent.
                mPresenter.setDelay(roomDevice, mKonKeSocketAttrBean.isSwitchOn(), Integer.valueOf(mHours.get(options1)), Integer.valueOf(mMins.get(option2)));
            }
        })
                .setGenericTemplate(getString(R.string.add_device_finish),
                        mKonKeSocketAttrBean.isSwitchOn() ? getString(R.string.delayed_outage_setting) : getString(R.string.delayed_charge_setting), getString(R.string.setting_hour), getString(R.string.setting_min))
                .setDecorView(containerView)
                .build();
        pvOptions.setPicker(mHours, hourMins);//二级选择器
        pvOptions.show(true);
    }

    @Override
    public void onSuccess() {

    }

    /**
     * Only failures give feedback here; on success no view is changed in this class.
     */
    @Override
    public void onFail() {
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

}
