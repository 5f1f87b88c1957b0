/*
 * Drives a heater's temperature panel through SmartToWarmDevicePresenter. initData inflates the
 * panel from a ViewStub after a delay, and freshUI then repaints the switch icon, the control bar
 * and the labels from roomDevice; later updateDevice calls repaint only once that inflation has
 * happened. The minus and plus taps, bar drags and bar releases all go through setTemperature. If
 * the device is online but switched off, setTemperature turns it on instead. Otherwise it shows
 * the value and posts setTempRunnable, which sends nowTemp to the presenter 500 ms later, so
 * nowTemp is the state shared between the click handlers and that delayed send.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.BaseCircleBar;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.LedControlBar;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.SmartToWarmDevicePresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.SmartToWarmUtil;

public class SmartToWarmDeviceFragment extends BaseDeviceNativeFragment<SmartToWarmDevicePresenter, SmartToWarmDevicePresenter.ISmartToWarmView>
        implements SmartToWarmDevicePresenter.ISmartToWarmView,
        View.OnClickListener, BaseCircleBar.OnProgressChangeListener,
        BaseCircleBar.ICannotDragCallback {
    /**
     * Key checked with isUnLock before freshTemperature repaints the temperature.
     */
    private final static String SMARTBLELINK_TEMP = "smartblelink_temp";


    private static final String TAG = SmartToWarmDeviceFragment.class.getSimpleName();

    /**
     * This bound and the matching minimum are used only by isTempValidateSample, which checks the
     * same range without showing toasts.
     */
    private static final int SMARTTTOWARM__SMART_MODE_TEMP_MAX = 35;

    private static final int SMARTTOWARM_SMART_MODE_TEMP_MIN = 5;

    /**
     * This bound and the matching minimum are used by isOutOfTemperatureRange, which also shows
     * toasts and repaints.
     */
    private static final int SMARTBLELINK_SMART_MODE_TEMP_MAX = 35;

    private static final int SMARTBLELINK_SMART_MODE_TEMP_MIN = 5;

    private GradientTextView mTvTip;
    private LedControlBar mSmartToWarmControlBar;

    private TextView mTvStatus;
    private RoundIconView mIvAdd, mIvMinus;

    private ImageView mModeIc;
    private ViewStub mViewStub;

    private GradientTextView mTvTemperature;
    private TextView mTvMinTemp;
    private TextView mTvMaxTemp;

    /**
     * Set to true once inflate has built the panel; updateDevice skips repainting until then,
     * because the panel views are still null before that.
     */
    private boolean isViewVisibility = false;

    private int notOpenStartColor;
    private int notOpenEndColor;
    private int openNormalStartColor;
    private int openNormalEndColor;
    private int openHeaterStartColor;
    private int openHeaterEndColor;

    private int bkColor;

    private int nowTemp = 0;//temperature last requested by the user
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
    };

    /**
     * Reads roomDevice and nowTemp when it runs, not when it is posted, so the last value stored
     * before the delay ends is the one sent.
     */
    Runnable setTempRunnable = () -> mPresenter.setTempHeat(roomDevice, nowTemp);

    @Override
    protected SmartToWarmDevicePresenter initPresenter() {
        return new SmartToWarmDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_towarm_native;
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mViewStub = (ViewStub) rootView.findViewById(R.id.view_stub);
        initColor();
    }

    @Override
    protected void initData() {
        super.initData();
        //Inflate the device panel after a short delay, unless the page was left before then
        ThreadManager.getInstance().postDelayedUITask(() -> {
            if (isAdded()) {
                inflate(mViewStub);
            }
        }, 300);
    }

    private void inflate(ViewStub viewStub) {
        View view = viewStub.inflate();

        mSmartToWarmControlBar = (LedControlBar) view.findViewById(R.id.bar_temp);
        mTvTemperature = (GradientTextView) view.findViewById(R.id.tv_num);
        mTvMinTemp = (TextView) view.findViewById(R.id.tv_temp_min);
        mTvMaxTemp = (TextView) view.findViewById(R.id.tv_temp_max);
        mTvTip = (GradientTextView) view.findViewById(R.id.tv_tip);
        mTvStatus = (TextView) view.findViewById(R.id.tv_status);
        mIvMinus = (RoundIconView) view.findViewById(R.id.iv_minus);
        mIvAdd = (RoundIconView) view.findViewById(R.id.iv_add);
        mModeIc = (ImageView) view.findViewById(R.id.iv_mode_ic);

        mSmartToWarmControlBar.setOnProgressChangeListener(this);
        mIvMinus.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mSmartToWarmControlBar.setOnClickListener(this);
        mSmartToWarmControlBar.setEnable(true);
        // The bar range comes from the device itself and may differ from the fixed 5..35 range
        // that the validity checks enforce.
        mSmartToWarmControlBar.setMinMax(SmartToWarmUtil.getMinTemperature(roomDevice), SmartToWarmUtil.getMaxTemperature(roomDevice));  //Minimum and maximum support to set the temperature

        if (!TextUtils.isEmpty(String.valueOf(SmartToWarmUtil.getMinTemperature(roomDevice)))) {
            mTvMinTemp.setText(String.valueOf(SmartToWarmUtil.getMinTemperature(roomDevice)));
        }

        if (!TextUtils.isEmpty(String.valueOf(SmartToWarmUtil.getMaxTemperature(roomDevice)))) {
            mTvMaxTemp.setText(String.valueOf(SmartToWarmUtil.getMaxTemperature(roomDevice)));
        }

        mModeIc.setVisibility(View.GONE);
        // Must be set before freshUI and before any later updateDevice, which both touch the views
        // inflated above.
        isViewVisibility = true;
        freshUI();
    }

    private void initColor() {
        notOpenStartColor = getResources().getColor(R.color.color_1E1E1E);
        notOpenEndColor = getResources().getColor(R.color.color_3B3B3B);
        openNormalStartColor = getResources().getColor(R.color.gradient_endColor);
        openNormalEndColor = getResources().getColor(R.color.gradient_startColor);
        openHeaterStartColor = getResources().getColor(R.color.color_FF6006);
        openHeaterEndColor = getResources().getColor(R.color.color_FFBA00);
        bkColor = getResources().getColor(R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        mSmartToWarmControlBar.setDragging(false);

        int id = v.getId();

        // For a normal tap, the starting point is the temperature the device last reported.
        int temp = SmartToWarmUtil.getTemperature(roomDevice);
        if (id == R.id.iv_minus) {

            temp--;

            // Clamped to the bar's own range before the fixed-range check.
            if (temp < mSmartToWarmControlBar.getMin()) {
                temp = mSmartToWarmControlBar.getMin();
            }

            // For a tap that SmartToWarmUtil reports as fast, the step is taken from nowTemp, so
            // rapid taps add up before the device reports back. For example, with the device at
            // 20, a normal tap sets 21, and two fast taps then give 22 and 23.
            if (SmartToWarmUtil.isFastClick()) {
                nowTemp--;
                nowTemp = nowTemp < mSmartToWarmControlBar.getMin() ? mSmartToWarmControlBar.getMin() : nowTemp;
                // isTempValidate shows a toast and repaints when the value is outside 5..35, so a
                // rejected tap also restores the displayed value.
                if (isTempValidate(nowTemp)) {
                    mIvMinus.startAnim(true);
                    // Cancels the send that is still pending, so when taps come less than 500 ms
                    // apart only the last value (23 in the example) reaches the presenter.
                    mHandler.removeCallbacks(setTempRunnable);
                    setTemperature(nowTemp);
                }
            } else {

                if (isTempValidate(temp)) {
                    nowTemp = temp;
                    mIvMinus.startAnim(true);
                    mHandler.removeCallbacks(setTempRunnable);
                    setTemperature(temp);
                }
            }
        } else if (id == R.id.iv_add) {
            temp++;
            if (temp > mSmartToWarmControlBar.getMax()) {
                temp = mSmartToWarmControlBar.getMax();
            }

            if (SmartToWarmUtil.isFastClick()) {
                nowTemp++;
                nowTemp = nowTemp > mSmartToWarmControlBar.getMax() ? mSmartToWarmControlBar.getMax() : nowTemp;
                if (isTempValidate(nowTemp)) {
                    mIvAdd.startAnim(true);
                    mHandler.removeCallbacks(setTempRunnable);
                    setTemperature(nowTemp);
                }
            } else {
                if (isTempValidate(temp)) {
                    nowTemp = temp;
                    mIvAdd.startAnim(true);
                    mHandler.removeCallbacks(setTempRunnable);
                    setTemperature(temp);
                }
            }
        }
    }

    @Override
    public void onCallback() {
    }

    @Override
    public void onTrackStart() {
    }

    @Override
    public void onProgressChange(int progress) {
        // While the device is online but off, dragging switches it on rather than changing the
        // temperature.
        if (SmartToWarmUtil.getOnline(roomDevice) && !SmartToWarmUtil.getSwitchStatus(roomDevice)) {
            //Device is off: turn it on instead of changing the temperature
            setSwitch();
        } else {//drag
            printLog("onProgressChange progress=" + progress);

            //Only show values within the temperature range
            if (!isOutOfTemperatureRange(progress)) {
                mTvTemperature.setText(String.valueOf(progress));
            }
        }
    }

    @Override
    public void onTrackEnd(int progress) {
        printLog("onTrackEnd progress = " + progress);

        // Stored before setTemperature so that the delayed send uses the released position.
        nowTemp = progress;
        // Unlike the tap path, this does not cancel a send that is already pending before posting
        // a new one.
        setTemperature(progress);

        //Verify that the temperature is valid
        if (!isTempValidateSample(progress)) {
            mSmartToWarmControlBar.setDragging(false);
            if (!isOutOfTemperatureRange(progress)) {
                mSmartToWarmControlBar.setProgress(progress);
            }
        }
    }


    @Override
    protected void setSwitch() {
        super.setSwitch();
        // The action is the opposite of the reported state, so a device reported as on receives
        // "off".
        String action = SmartToWarmUtil.getSwitchStatus(roomDevice) ? "off" : "on";
        if (mPresenter != null) {
            mPresenter.setSwitch(roomDevice, action);
        }
    }

    @Override
    public void onFail() {
        ToastUtil.toastError(R.string.op_fail_try_again);
    }


    @Override
    public void updateDevice() {
        if (isViewVisibility) {
            freshUI();
        }
    }

    private void freshUI() {
        freshSwitch();
        freshTemperature();
    }

    private void freshSwitch() {
        // The switch is shown as selected only when the device is both on and online; the minus
        // and plus buttons are enabled only while it is online.
        mIvSwitch.setSelected(SmartToWarmUtil.getSwitchStatus(roomDevice)
                && SmartToWarmUtil.getOnline(roomDevice));
        mIvAdd.setEnabled(SmartToWarmUtil.getOnline(roomDevice));
        mIvMinus.setEnabled(SmartToWarmUtil.getOnline(roomDevice));
    }

    private void freshTemperature() {
        getResources().getColor(R.color.gradient_endColor);
        getResources().getColor(R.color.gradient_startColor);
        int notOpenStartColor = getResources().getColor(R.color.color_1E1E1E);
        int notOpenEndColor = getResources().getColor(R.color.color_2E2E2E);
        int bkColor = getResources().getColor(R.color.black);
        //Update device status
        if (SmartToWarmUtil.getOnline(roomDevice)) {
            // While online, the bar and labels are refreshed only when this unlock check passes;
            // otherwise the panel keeps its current state and only an error is logged.
            if (isUnLock(SMARTBLELINK_TEMP)) {
                int temp = SmartToWarmUtil.getTemperature(roomDevice);
                //Environment temperature
                int envTemp = SmartToWarmUtil.getEnvironmentTemperatureInt(roomDevice);

                mSmartToWarmControlBar.setEnable(true);
                // A device that is on gets the heater gradient; a device that is off gets the grey
                // gradient, has its range re-applied from the device and shows the
                // no-room-temperature text.
                if (SmartToWarmUtil.getSwitchStatus(roomDevice)) {
                    mSmartToWarmControlBar.setColor(openHeaterStartColor, openHeaterEndColor, bkColor);
                    mSmartToWarmControlBar.setGradient(openHeaterStartColor, openHeaterEndColor, bkColor);

                } else {
                    mSmartToWarmControlBar.setMinMax(SmartToWarmUtil.getMinTemperature(roomDevice), SmartToWarmUtil.getMaxTemperature(roomDevice));  //Minimum and maximum support to set the temperature
                    mSmartToWarmControlBar.setColor(notOpenStartColor, notOpenEndColor, bkColor);
                    mSmartToWarmControlBar.setGradient(notOpenStartColor, notOpenEndColor, bkColor);
                    mTvStatus.setText(getString(R.string.room_temp_no));
                }
                // Dragging is allowed only while the device is on; otherwise the bar reports
                // through the ICannotDragCallback set on the next line.
                mSmartToWarmControlBar.setCanDrag(SmartToWarmUtil.getSwitchStatus(roomDevice));
                mSmartToWarmControlBar.setiCannotDragCallback(this);
                mSmartToWarmControlBar.setProgress(temp);
                mTvTemperature.setText(SmartToWarmUtil.getOnline(roomDevice) ? String.valueOf(temp) : "--");

                // An environment temperature of 0 hides the status line; for example, 22 shows the
                // room-temperature text followed by 22℃.
                if (Math.abs(envTemp - 0.0) > 0.001) {  //envTemp != 0
                    mTvStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText(getString(R.string.room_temp) + envTemp + "℃");
                } else {
                    mTvStatus.setVisibility(View.GONE);
                }
            } else {
                BHLog.e(TAG, "freshTemperature can not update tempurature !");
            }

        } else {    //Offline state
            // When offline, the bar is disabled and the temperature is shown as "--".
            mSmartToWarmControlBar.setEnable(false);
            mTvTemperature.setText("--");
            mTvStatus.setText(getString(R.string.room_temp_no));

        }
    }

    private boolean isTempValidateSample(int temp) {
        return temp >= SMARTTOWARM_SMART_MODE_TEMP_MIN && temp <= SMARTTTOWARM__SMART_MODE_TEMP_MAX;
    }

    private boolean isTempValidate(int temp) {
        return !isOutOfTemperatureRange(temp);
    }

    /**
     * Besides returning whether the value is outside 5..35, this shows the lower- or upper-limit
     * toast and repaints from the device state. For example, 36 shows the upper-limit toast,
     * repaints and returns true.
     */
    private boolean isOutOfTemperatureRange(int progress) {
        if (progress < SMARTBLELINK_SMART_MODE_TEMP_MIN || progress > SMARTBLELINK_SMART_MODE_TEMP_MAX) {
            if (progress < SMARTBLELINK_SMART_MODE_TEMP_MIN) {
                ToastUtil.showLong(R.string.smartblelink_temp_set_down_tips);
            } else {
                ToastUtil.showLong(R.string.smartblelink_temp_set_upper_tips);
            }
            freshUI();
            return true;
        }
        return false;
    }

    private void setTemperature(int temp) {

        // Shares the switched-off rule with onProgressChange: an online device that is off is
        // switched on and no temperature is sent.
        if (SmartToWarmUtil.getOnline(roomDevice) && !SmartToWarmUtil.getSwitchStatus(roomDevice)) {
            //Device is off: turn it on instead of changing the temperature
            setSwitch();
        } else {
            //Only send values within the temperature range
            if (!isOutOfTemperatureRange(temp)) {
                mTvTemperature.setText(String.valueOf(temp));
                mSmartToWarmControlBar.setProgress(temp);
                if (mPresenter != null) {
                    // The label and bar update at once, but the command goes out 500 ms later
                    // through setTempRunnable, and only while a presenter exists.
                    mHandler.postDelayed(setTempRunnable, 500);
                }
            }
        }
    }


    @Override
    public String getLogTag() {
        return SmartToWarmDeviceFragment.class.getSimpleName();
    }
}
