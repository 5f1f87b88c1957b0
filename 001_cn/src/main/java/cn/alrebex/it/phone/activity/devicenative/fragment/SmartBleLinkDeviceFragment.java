/*
 * Drives the control screen for a smart-link air conditioner held in roomDevice. User input from
 * the temperature bar, the plus and minus buttons, the speed tabs, the mode dialog and the
 * low-temperature switch becomes presenter calls. Presenter callbacks feed device state back
 * through freshUI, which reads roomDevice through SmartBleLinkUtil. The screen builds its stub
 * views, mode dialog and speed tabs only after a delayed start, and mode and speed refresh stay
 * off until the speed list has loaded. Temperature sends are debounced through mHandler. While the
 * base class reports the page locked, speed choices are cached in mLockLastBeanMap and replayed
 * 200 ms apart in doAfterCancelLock.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.BaseCircleBar;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.LedControlBar;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.SmartBleLinkDevicePresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.SmartBleLinkConstraint;
import cn.alrebex.it.phone.activity.devicenative.utils.SmartBleLinkUtil;
import cn.alrebex.it.phone.activity.devicenative.widget.SmartBleLinkBottomModeDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 智联空调控制界面
 */

public class SmartBleLinkDeviceFragment extends BaseDeviceNativeFragment<SmartBleLinkDevicePresenter, SmartBleLinkDevicePresenter.ISmartBleLinkView> implements SmartBleLinkDevicePresenter.ISmartBleLinkView,
        BaseCircleBar.OnProgressChangeListener, BaseCircleBar.ICannotDragCallback, View.OnClickListener {
    private final static String TAG = SmartBleLinkDeviceFragment.class.getSimpleName();
    /**
     * Keys shared by isUnLock, sendKey and mLockLastBeanMap. In the code here only the speed key
     * is ever put into the map, but doAfterCancelLock can replay every key.
     */
    private static final String SMARTBLELINK_TEMP = "smartblelink_temp";
    private static final String SMARTBLELINK_LEFT_RIGHT = "smartblelink_left_right";
    private static final String SMARTBLELINK_WIND_UP_DOWN = "smartblelink_wind_up_down";
    private static final String SMARTBLELINK_SPEED = "smartblelink_speed";
    private static final String SMARTBLELINK_MODE = "smartblelink_mode";
    private static final String SMARTBLELINK_ELECTRICAL_HEATING = "smartblelink_electrical_heating";
    private LedControlBar mSmartBleLinkControlBar;
    private TextView mTvMinTemp;
    private TextView mTvMaxTemp;
    private GradientTextView mTvTemperature;
    private TextView mTvMode;
    private ImageView iv_mode_in;
    private TextView tv_mode_type;
    private TextView tv_lowtemp;
    private Switch sw_lowtemp;
    private ViewStub mViewStub;
    private RoundIconView mIvMinus;
    private RoundIconView mIvAdd;
    private ImageView mModeIc;
    private TextView mTvStatus;
    private TabLayout mTabSpeed;
    private GradientTextView mTvTip;
    /**
     * Set to true only at the end of inflate; until then updateDevice skips freshUI, because the
     * stub views it touches are still null.
     */
    private boolean isViewVisibility = false;
    private ImageView iv_tip;
    /**
     * Filled by initColor and used by freshMode. freshTemperature declares locals with some of the
     * same names, which hide these fields there and load different resources.
     */
    private int notOpenStartColor;
    private int notOpenEndColor;
    private int openNormalStartColor;
    private int openNormalEndColor;
    private int openHeaterStartColor;
    private int openHeaterEndColor;
    private int bkColor;
    private boolean mIsSpeedSelectReturn;
    /**
     * Created by initDialog in the delayed start task; freshMode, onSuccessTabMode and the mode
     * click all dereference it.
     */
    private SmartBleLinkBottomModeDialog bottomDialog;
    private CommonDialog mTipDialog;
    /**
     * Index of the device's mode in the mode list, or -1 when indexOf finds no match. freshMode
     * passes it to bottomDialog even when the mode lock keeps it from being recomputed.
     */
    private int mModePosition;
    private int mSpeedPosition;

    /**
     * At most one entry per key, so a later choice made while locked replaces an earlier one.
     */
    private HashMap<String, LockLastBean> mLockLastBeanMap;
    /**
     * Stays false until onSuccessTabSpeed has built the tab listener; before that, freshUI
     * refreshes only the switch and temperature.
     */
    private boolean mIsCanRefresh;
    private boolean mIsLowtempRefresh;
    /**
     * Working target temperature. setTempRunnable sends this value, not the argument given to
     * setTemperature, so rapid taps and drags all end up in one send.
     */
    private double nowTemp = 0;
    /**
     * Inclusive limits that apply in auto mode (see isOutOfTemperatureRange) and in every mode in
     * isTempValidateSample.
     */
    private static final int SMARTBLELINK_SMART_MODE_TEMP_MIN = 5;
    private static final int SMARTBLELINK_SMART_MODE_TEMP_MAX = 35;

    @Override
    protected SmartBleLinkDevicePresenter initPresenter() {
        return new SmartBleLinkDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_smartblelink_native;
    }

    @Override
    public String getLogTag() {
        return SmartBleLinkDeviceFragment.class.getSimpleName();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(View content) {
        // Binds the views outside the stub; the temperature views inside view_stub are bound
        // later, in inflate.
        super.initView(content);
        mTabSpeed = (TabLayout) content.findViewById(R.id.tab_speed);
        mViewStub = (ViewStub) content.findViewById(R.id.view_stub);
        mTvMode = (TextView) content.findViewById(R.id.tv_mode);
        iv_mode_in = (ImageView) content.findViewById(R.id.iv_mode_in);
        tv_mode_type = (TextView) content.findViewById(R.id.tv_mode_type);
        tv_lowtemp = (TextView) content.findViewById(R.id.tv_lowtemp);
        sw_lowtemp = (Switch) content.findViewById(R.id.sw_lowtemp);
        iv_tip = (ImageView) content.findViewById(R.id.iv_tip);

        mTvMode.setOnClickListener(this);
        iv_mode_in.setOnClickListener(this);
        tv_mode_type.setOnClickListener(this);
        tv_lowtemp.setOnClickListener(this);
        iv_tip.setOnClickListener(this);
        // This also fires when freshSwitch calls setChecked and the state changes; those calls
        // send nothing.
        sw_lowtemp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIsLowtempRefresh) {
                return;
            }
            mPresenter.setLowtempProtect(roomDevice, isChecked ? "on" : "off");
        });
        // Must run before any freshMode call, which paints the bar with these colours.
        initColor();
    }

    private void initColor() {
        notOpenStartColor = getContext().getResources().getColor(R.color.color_1E1E1E);        //停止start color
        notOpenEndColor = getContext().getResources().getColor(R.color.color_3B3B3B);          //停止end color

        openNormalStartColor = getContext().getResources().getColor(R.color.gradient_endColor);//制冷 开 start color
        openNormalEndColor = getContext().getResources().getColor(R.color.gradient_startColor);//制冷 开 end color

        openHeaterStartColor = getContext().getResources().getColor(R.color.color_FF6006);     //制热 开 start color
        openHeaterEndColor = getContext().getResources().getColor(R.color.color_FFBA00);       //制热 开 end color

        bkColor = getContext().getResources().getColor(R.color.transparent);                  //温度条背景颜色
    }

    /**
     * A ViewStub can be inflated only once, so this runs only from the delayed task in initData.
     * It binds the bar and buttons, sets the bar range from the device's limits and then does the
     * first full refresh.
     */
    private void inflate(ViewStub viewStub) {
        View inflate = viewStub.inflate();
        mSmartBleLinkControlBar = (LedControlBar) inflate.findViewById(R.id.bar_temp);
        mTvTemperature = (GradientTextView) inflate.findViewById(R.id.tv_num);
        mTvMinTemp = (TextView) inflate.findViewById(R.id.tv_temp_min);
        mTvMaxTemp = (TextView) inflate.findViewById(R.id.tv_temp_max);
        mTvTip = (GradientTextView) inflate.findViewById(R.id.tv_tip);
        mTvStatus = (TextView) inflate.findViewById(R.id.tv_status);
        mIvMinus = (RoundIconView) inflate.findViewById(R.id.iv_minus);
        mIvAdd = (RoundIconView) inflate.findViewById(R.id.iv_add);
        mModeIc = (ImageView) inflate.findViewById(R.id.iv_mode_ic);

        mSmartBleLinkControlBar.setOnProgressChangeListener(this);

        mIvMinus.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mSmartBleLinkControlBar.setOnClickListener(this);

        mSmartBleLinkControlBar.setEnable(true);
        // The device limits set the bar range, and the plus and minus clamps in onClick read that
        // range back through getMin and getMax.
        mSmartBleLinkControlBar.setMinMax(SmartBleLinkUtil.getMinTemperature(roomDevice), SmartBleLinkUtil.getMaxTemperature(roomDevice));

        if (!TextUtils.isEmpty(String.valueOf(SmartBleLinkUtil.getMinTemperature(roomDevice)))) {
            mTvMinTemp.setText(String.valueOf(SmartBleLinkUtil.getMinTemperature(roomDevice)));
        }
        if (!TextUtils.isEmpty(String.valueOf(SmartBleLinkUtil.getMaxTemperature(roomDevice)))) {
            mTvMaxTemp.setText(String.valueOf(SmartBleLinkUtil.getMaxTemperature(roomDevice)));
        }

        // The flag goes up before the first refresh so that any later updateDevice call also
        // refreshes.
        isViewVisibility = true;
        freshUI();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the delayed task, so the speed listener always has a map to write into.
        mLockLastBeanMap = new HashMap<>();

        // The stub views and bottomDialog stay null until this delayed task runs 300 ms later.
        // Anything that touches them has to run after it. A page left before then builds nothing.
        ThreadManager.getInstance().postDelayedUITask(() -> {
            if (!isAdded()) {
                return;
            }
            // Stub views come first so they exist before the presenter loads the mode and speed
            // lists and the callbacks refresh the screen.
            inflate(mViewStub);
            mPresenter.getModeSpeedList(roomDevice);
            initDialog();
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updateDevice() {
        // Device updates that arrive before inflate are dropped; the freshUI at the end of inflate
        // then shows the current state.
        if (isViewVisibility) {
            freshUI();
        }
    }

    @Override
    public void onTrackStart() {
        printLog("onTrackStart");
    }

    @Override
    public void onProgressChange(int progress) {
        // Dragging a device that is online but switched off sends a switch-on request instead of
        // moving the temperature.
        if (SmartBleLinkUtil.getOnline(roomDevice) && !SmartBleLinkUtil.getSwitchStatus(roomDevice)) {
            setSwitch();
        } else {
            printLog("onProgressChange progress=" + progress);
            if (!isOutOfTemperatureRange(progress)) {
                // Shows the raw progress as a decimal, e.g. progress 22 becomes "22.0". In auto
                // mode, a value outside 5 to 35 is rejected instead, with a toast and a full
                // refresh.
                mTvTemperature.setText(String.valueOf(Double.valueOf(progress)));
            }
        }
    }

    @Override
    public void onTrackEnd(int progress) {
        printLog("onTrackEnd progress = " + progress);

        // nowTemp is set before setTemperature so the debounced send carries the released value.
        nowTemp = (double) progress;
        setTemperature(progress);

        // Past the inclusive 5 to 35 range in any mode, dragging stops and the bar snaps to the
        // value unless the auto-mode check rejects it. For example, 3 in cooling mode passes the
        // auto check and stays at 3.
        if (!isTempValidateSample(progress)) {
            mSmartBleLinkControlBar.setDragging(false);
            if (!isOutOfTemperatureRange(progress)) {
                mSmartBleLinkControlBar.setProgress(progress);
            }
        }
    }

    /**
     * Returns true only when the presenter matches the current mode index to the auto mode name
     * and the value lies outside 5 to 35. Rejection has side effects: a low or high toast and a
     * freshUI. Example: auto mode with 36 shows the upper-limit toast and returns true. In other
     * modes this always returns false.
     */
    private boolean isOutOfTemperatureRange(double progress) {
        int currentSelectedIndex = SmartBleLinkConstraint.getModeList(roomDevice).indexOf(SmartBleLinkUtil.getMode(roomDevice));
        if ((mPresenter.matchSelectedMode(roomDevice, currentSelectedIndex, getString(R.string.condition_mode_auto))) &&
                (progress < SMARTBLELINK_SMART_MODE_TEMP_MIN || progress > SMARTBLELINK_SMART_MODE_TEMP_MAX)) {
            ToastUtil.showLong(progress < SMARTBLELINK_SMART_MODE_TEMP_MIN ?
                    R.string.smartblelink_temp_set_down_tips : R.string.smartblelink_temp_set_upper_tips);
            freshUI();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Any click ends an ongoing drag on the bar before it is handled.
        mSmartBleLinkControlBar.setDragging(false);
        int viewId = view.getId();
        double airconditionTemp;
        // The base value is the cooling setpoint in "cold" mode and the heating setpoint in every
        // other mode; freshTemperature and setTempRunnable choose the same way.
        if(SmartBleLinkUtil.getMode(roomDevice).equals("cold")){
            airconditionTemp = SmartBleLinkUtil.getTempCoolDouble(roomDevice);
        }else {
            airconditionTemp = SmartBleLinkUtil.getTempHeatDouble(roomDevice);
        }

        if (viewId == R.id.iv_minus) {//降低温度
            // Steps down 0.5 from the device's setpoint and clamps at the bar minimum.
            double newTemp = airconditionTemp - 0.5;
            if (newTemp < mSmartBleLinkControlBar.getMin())
                newTemp = mSmartBleLinkControlBar.getMin();

            // On a fast click the step is taken from nowTemp, which may be ahead of the device.
            // Example: device still reports 24.0 while nowTemp is 23.5; a fast tap gives 23.0,
            // where the other branch would give 23.5 again.
            if (SmartBleLinkUtil.isFastClick()) {
                nowTemp -= 0.5;
                nowTemp = nowTemp < mSmartBleLinkControlBar.getMin() ? mSmartBleLinkControlBar.getMin() : nowTemp;
                if (isTempValidate(nowTemp)) {
                    mIvMinus.startAnim(true);
                    // Cancelling the pending send before setTemperature posts a new one leaves at
                    // most one send queued; it fires 500 ms after the last accepted tap.
                    mHandler.removeCallbacks(setTempRunnable);
                    setTemperature(nowTemp);
                }
            } else {
                if (isTempValidate(newTemp)) {
                    nowTemp = newTemp;
                    mIvMinus.startAnim(true);
                    mHandler.removeCallbacks(setTempRunnable);
                    setTemperature(newTemp);
                }
            }
        } else if (viewId == R.id.iv_add) {//增加温度
            // Same as the minus path, stepping up 0.5 and clamping at the bar maximum.
            double newTemp = airconditionTemp + 0.5;
            if (newTemp > mSmartBleLinkControlBar.getMax())
                newTemp = mSmartBleLinkControlBar.getMax();

            if (SmartBleLinkUtil.isFastClick()) {
                nowTemp += 0.5;
                nowTemp = nowTemp > mSmartBleLinkControlBar.getMax() ? mSmartBleLinkControlBar.getMax() : nowTemp;
                if (isTempValidate(nowTemp)) {
                    mIvAdd.startAnim(true);
                    mHandler.removeCallbacks(setTempRunnable);
                    setTemperature(nowTemp);
                }
            } else {
                if (isTempValidate(newTemp)) {
                    nowTemp = newTemp;
                    mIvAdd.startAnim(true);
                    mHandler.removeCallbacks(setTempRunnable);
                    setTemperature(newTemp);
                }
            }
        } else if (viewId == R.id.rl_no_mode || viewId == R.id.rl_no_speed || viewId == R.id.bar_temp) {

            //未打开按钮
            if (SmartBleLinkUtil.getOnline(roomDevice) && !SmartBleLinkUtil.getSwitchStatus(roomDevice)) {
                setSwitch();
            }

        } else if (viewId == R.id.tv_mode || viewId == R.id.tv_mode_type || viewId == R.id.iv_mode_in) {  //模式切换按钮

            // The chosen row reaches the presenter through the listener set in initDialog.
            bottomDialog.show();

        } else if (viewId == R.id.iv_tip || viewId == R.id.tv_lowtemp) {  //弹出框

            showDialog();

        }
    }

    /**
     * Maps a tapped row position to the presenter's mode list entry and sends it as the new mode.
     */
    private void initDialog() {
        bottomDialog = new SmartBleLinkBottomModeDialog(getContext());

        bottomDialog.setBottomItemClickListener(position -> mPresenter.setMode(roomDevice, mPresenter.getModeList().get(position)));
    }

    private void showDialog() {
        // Built once on the current top activity and reused; the show guard keeps repeated taps
        // from stacking the dialog.
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(ActivityUtils.getTopActivity());
            mTipDialog.setDialogTitle(R.string.smartblelink_lowtemp_protect)
                    .setDialogMessage(R.string.smartblelink_lowtemp_tip)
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
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    /**
     * Inclusive 5 to 35 check with no mode condition and no side effects; only onTrackEnd uses it.
     */
    private boolean isTempValidateSample(int temp) {
        if (temp < SMARTBLELINK_SMART_MODE_TEMP_MIN || temp > SMARTBLELINK_SMART_MODE_TEMP_MAX) {
            return false;
        }
        return true;
    }

    /**
     * Plain negation of isOutOfTemperatureRange, so it shows the same toast and refresh when it
     * returns false.
     */
    private boolean isTempValidate(double temp) {
        return !isOutOfTemperatureRange(temp);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
    };
    /**
     * Spacing in milliseconds between the commands that doAfterCancelLock replays.
     */
    private static final int DM_SET_SLEEP = 200;

    /**
     * freshMode runs after freshTemperature and repaints the bar, so when the mode lock is open
     * its cooling, heating or stopped colours replace the ones freshTemperature set.
     */
    private void freshUI() {
        freshSwitch();
        freshTemperature();
        if (mIsCanRefresh) {
            freshMode();
            freshWindSpeed();
        }
    }

    public View getTabView(String itemEntity, boolean isGradient) {
        // isGradient chooses whether the tab starts with the highlighted background; setTabSelect
        // later changes both the background and the text colour.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_speed_mode, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tv_item);
        textView.setText(itemEntity);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackground(isGradient ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null);
        return tabView;
    }

    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        // Tabs without a custom view are skipped.
        View item = tab.getCustomView();
        if (item != null) {
            TextView textView = (TextView) item.findViewById(R.id.tv_item);
            textView.setTextColor(isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
            textView.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null);
        }
    }

    /**
     * 刷新温度
     */
    private void freshTemperature() {
        // Locals for this method only; when the mode lock is open, freshMode repaints the bar with
        // the field colours.
        int openStartColor = getContext().getResources().getColor(R.color.gradient_endColor);
        int openEndColor = getContext().getResources().getColor(R.color.gradient_startColor);
        int notOpenStartColor = getContext().getResources().getColor(R.color.color_1E1E1E);
        int notOpenEndColor = getContext().getResources().getColor(R.color.color_2E2E2E);
        int bkColor = getContext().getResources().getColor(R.color.black);
        // When the device is online and the temperature lock is closed, the method returns early
        // and leaves the bar and text as they were.
        if (SmartBleLinkUtil.getOnline(roomDevice)) {
            if (!isUnLock(SMARTBLELINK_TEMP)) {
                BHLog.e(TAG, "freshTemperature can not update tempurature !");
                return;
            }
            double temp;
            if(SmartBleLinkUtil.getMode(roomDevice).equals("cold")){
                temp = SmartBleLinkUtil.getTempCoolDouble(roomDevice);
            }else {
                temp = SmartBleLinkUtil.getTempHeatDouble(roomDevice);
            }
            double envTemp = SmartBleLinkUtil.getTemperature(roomDevice);
            //根据模式  是否显示开启
            if (!SmartBleLinkConstraint.canAdjustTemperature(roomDevice.getBusiness_id(), SmartBleLinkUtil.getMode(roomDevice))) {
                mSmartBleLinkControlBar.setEnable(false);
            } else {
                mSmartBleLinkControlBar.setEnable(true);
            }
            // Switched on gets the open colours; switched off also resets the bar range and marks
            // room temperature as unavailable, though the room-temperature block below then
            // replaces or hides that text.
            if (SmartBleLinkUtil.getSwitchStatus(roomDevice)) {
                // 处于开启状态
                mSmartBleLinkControlBar.setColor(openStartColor, openEndColor, bkColor);
                mSmartBleLinkControlBar.setGradient(openStartColor, openEndColor, bkColor);
            } else {
                // 处于关闭状态
                mSmartBleLinkControlBar.setMinMax(SmartBleLinkUtil.getMinTemperature(roomDevice), SmartBleLinkUtil.getMaxTemperature(roomDevice));
                mSmartBleLinkControlBar.setColor(notOpenStartColor, notOpenEndColor, bkColor);
                mSmartBleLinkControlBar.setGradient(notOpenStartColor, notOpenEndColor, bkColor);
                mTvStatus.setText(getString(R.string.room_temp_no));
            }
            // 根据switch状态 更新mSmartBleLinkControlBar的状态
            mSmartBleLinkControlBar.setCanDrag(SmartBleLinkUtil.getSwitchStatus(roomDevice));
            mSmartBleLinkControlBar.setiCannotDragCallback(SmartBleLinkDeviceFragment.this);
            //根据模式  是否显示温度
            if (SmartBleLinkConstraint.canAdjustTemperature(roomDevice.getBusiness_id(), SmartBleLinkUtil.getMode(roomDevice))) {
                //有温度
                mSmartBleLinkControlBar.setProgress((int) temp);
                mTvTemperature.setText(SmartBleLinkUtil.getOnline(roomDevice) ? String.valueOf(temp) : "--");
            } else {
                //无温度
                if (envTemp != 0) {
                    mSmartBleLinkControlBar.setProgress((int) envTemp);
                } else {
                    mSmartBleLinkControlBar.setProgress(SmartBleLinkUtil.getMinTemperature(roomDevice));
                }
                mTvTemperature.setText("--");
            }
            //环境温度
            if (Math.abs(envTemp - 0) > 0.001) {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(getString(R.string.room_temp) + SmartBleLinkUtil.getTemperature(roomDevice) + "℃");
            } else {
                mTvStatus.setVisibility(View.GONE);
            }
        } else {
            mSmartBleLinkControlBar.setEnable(false);
            mTvTemperature.setText("--");
            mTvStatus.setText(getString(R.string.room_temp_no));
        }

    }

    /**
     * 刷新开关状态
     */
    private void freshSwitch() {
        // The speed tabs accept input only while on and online; dimming to 0.3 alpha tracks only
        // whether the device is online.
        mIvSwitch.setSelected(SmartBleLinkUtil.getSwitchStatus(roomDevice) && SmartBleLinkUtil.getOnline(roomDevice));
        mIvAdd.setEnabled(SmartBleLinkUtil.getOnline(roomDevice));
        mIvMinus.setEnabled(SmartBleLinkUtil.getOnline(roomDevice));
        mTabSpeed.setEnabled(SmartBleLinkUtil.getSwitchStatus(roomDevice) && SmartBleLinkUtil.getOnline(roomDevice));
        mTabSpeed.setAlpha(SmartBleLinkUtil.getOnline(roomDevice) ? 1f : 0.3f);

        // The switch listener ignores changes made here.
        mIsLowtempRefresh = true;
        // The switch shows on only when protection is on and the device is online, so an offline
        // device always shows it off.
        sw_lowtemp.setChecked(SmartBleLinkUtil.getLowtempProtectSwitchStatus(roomDevice) && SmartBleLinkUtil.getOnline(roomDevice));
        mIsLowtempRefresh = false;
    }

    private void freshMode() {
        // With the mode lock open this recomputes the mode position and recolours the bar: cooling
        // colours for "cold", heating colours for any other mode while on, and stopped colours
        // with 0.3 alpha while off.
        if (isUnLock(SMARTBLELINK_MODE)) {
            mModePosition = SmartBleLinkConstraint.getModeList(roomDevice).indexOf(SmartBleLinkUtil.getMode(roomDevice));

            if (SmartBleLinkUtil.getSwitchStatus(roomDevice)) {
                //开启
                if (TextUtils.equals("cold", SmartBleLinkUtil.getMode(roomDevice))) {
                    //制冷
                    mSmartBleLinkControlBar.setColor(openNormalStartColor, openNormalEndColor, bkColor);
                    mSmartBleLinkControlBar.setGradient(openNormalStartColor, openNormalEndColor, bkColor);
                } else {
                    //制热
                    mSmartBleLinkControlBar.setColor(openHeaterStartColor, openHeaterEndColor, bkColor);
                    mSmartBleLinkControlBar.setGradient(openHeaterStartColor, openHeaterEndColor, bkColor);
                }

                mSmartBleLinkControlBar.setAlpha(1.0f);

            } else {
                //停止
                mSmartBleLinkControlBar.setColor(notOpenStartColor, notOpenEndColor, bkColor);
                mSmartBleLinkControlBar.setGradient(notOpenStartColor, notOpenEndColor, bkColor);

                mSmartBleLinkControlBar.setAlpha(0.3f);

            }
        }

        // The label, dialog position and icon update even when the mode lock is closed, using the
        // last stored position.
        tv_mode_type.setText(SmartBleLinkConstraint.getModeName(roomDevice.getBusiness_id(), SmartBleLinkUtil.getMode(roomDevice)));
        bottomDialog.setPosition(mModePosition);

        mModeIc.setImageDrawable(SmartBleLinkConstraint.getModeIc(SmartBleLinkUtil.getMode(roomDevice)));
    }

    private void freshWindSpeed() {
        if (isUnLock(SMARTBLELINK_SPEED)) {
            mSpeedPosition = SmartBleLinkConstraint.getWindSpeedList(roomDevice).indexOf(SmartBleLinkUtil.getSpeed(roomDevice));

            // While this flag is set, onTabSelected restyles the tabs but sends no speed, so a
            // refresh does not echo back a command. It must be cleared right after. A speed not in
            // the list selects no tab.
            mIsSpeedSelectReturn = true;
            if (mTabSpeed.getTabAt(mSpeedPosition) != null) {
                mTabSpeed.getTabAt(mSpeedPosition).select();
            }
            mIsSpeedSelectReturn = false;
        }
    }

    @Override
    public void onFail() {
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        String switchStatus = "off";
        if (!SmartBleLinkUtil.getSwitchStatus(roomDevice)) {
            switchStatus = "on";
        }

        if (mPresenter != null) {
            mPresenter.setSwitch(roomDevice, switchStatus);
        }

    }

    /**
     * 调节温度设置
     *
     * @param temperature
     */
    private void setTemperature(double temperature) {
        // An online device that is off gets a switch-on request instead of a temperature, and
        // nothing is sent for the temperature.
        if (SmartBleLinkUtil.getOnline(roomDevice) && !SmartBleLinkUtil.getSwitchStatus(roomDevice)) {
            setSwitch();
        } else {
            // The range check uses the truncated value, so 35.5 becomes 35 and passes in auto
            // mode.
            if (!isOutOfTemperatureRange((int) temperature)) {
                mTvTemperature.setText(String.valueOf(temperature));
                mSmartBleLinkControlBar.setProgress((int) temperature);
                if (mPresenter != null) {
                    // Sends after 500 ms; callers cancel the previous post first, so repeated
                    // calls coalesce into one send of nowTemp.
                    mHandler.postDelayed(setTempRunnable, 500);
                }
            }
        }

    }

    Runnable setTempRunnable = () -> {
        // The mode is read when the task runs, so a mode change during the 500 ms delay decides
        // whether the cooling or the heating setpoint gets nowTemp.
        if(SmartBleLinkUtil.getMode(roomDevice).equals("cold")){
            mPresenter.setTempCool(roomDevice, nowTemp);
        }else {
            mPresenter.setTempHeat(roomDevice, nowTemp);
        }

    };

    @Override
    public void onAddTab(String itemEntity, int type, boolean isGradient) {
        // Type 1 adds nothing; any other type adds a speed tab.
        switch (type) {
            case 1:

                break;

            default:
                mTabSpeed.addTab(mTabSpeed.newTab().setCustomView(getTabView(itemEntity, isGradient)));
                break;
        }


    }

    @Override
    public void onSuccessTabMode(List<String> modeList) {
        // Takes the position from the presenter and updates the mode label and the dialog's
        // selected row.
        mModePosition = mPresenter.getModePosition();
        tv_mode_type.setText(SmartBleLinkConstraint.getModeName(roomDevice.getBusiness_id(), SmartBleLinkUtil.getMode(roomDevice)));
        bottomDialog.setPosition(mModePosition);
    }

    @Override
    public void onSuccessTabSpeed(List<String> speedList) {
        // The initial tab is selected before the listener is added, so that selection sends
        // nothing.
        mSpeedPosition = mPresenter.getSpeedPosition();
        //滑动到指定item
        if (mTabSpeed.getTabAt(mSpeedPosition) != null) {
            mTabSpeed.getTabAt(mSpeedPosition).select();
        }

        mTabSpeed.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pressed state of the custom view tells a user tap from a programmatic
                // select. A tap must have the device on and online and the speed accepted by
                // DeviceModel; a programmatic select is always allowed.
                int position = tab.getPosition();
                String speed = speedList.get(position);

                boolean arePermited = tab.getCustomView().isPressed() ?
                        (SmartBleLinkUtil.getSwitchStatus(roomDevice) && SmartBleLinkUtil.getOnline(roomDevice) && DeviceModel.getInstance().validate("airconditioner.main.speed", roomDevice, speed)) : true;
                if (!tab.getCustomView().isPressed() || arePermited) {
                    int size = mTabSpeed.getTabCount();
                    for (int i = 0; i < size; i++) {
                        setTabSelect(mTabSpeed.getTabAt(i), position == i);
                    }

                    if (mPresenter != null) {
                        // Marks speed as the value that triggered the coming lock() call.
                        sendKey = SMARTBLELINK_SPEED;
                        //点击触发 才能走到设置风速
                        if (!mIsSpeedSelectReturn) {
                            // Unlocked sends go out at once; locked ones are cached and replayed
                            // by doAfterCancelLock. lock() is called in both cases.
                            if (isUnLock()) {
                                mPresenter.setSpeed(roomDevice, speed);
                            } else {
                                mLockLastBeanMap.put(SMARTBLELINK_SPEED, new LockLastBean(SMARTBLELINK_SPEED, speed));
                                lockLastBean = new LockLastBean(SMARTBLELINK_SPEED, speed);
                            }
                            lock();
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting only restyles the tabs and never sends; a tap here is checked only
                // against DeviceModel, not the switch or online state.
                if (!mIsSpeedSelectReturn) {
                    int position = tab.getPosition();
                    String speed = speedList.get(position);
                    boolean arePermited = tab.getCustomView().isPressed() ?
                            ((boolean) DeviceModel.getInstance().validate("airconditioner.main.speed", roomDevice, speed)) : true;
                    if (!tab.getCustomView().isPressed() || arePermited) {
                        int size = mTabSpeed.getTabCount();
                        for (int i = 0; i < size; i++) {
                            setTabSelect(mTabSpeed.getTabAt(i), position == i);
                        }
                    }
                }
            }
        });

        // Turned on only now that the tab listener exists, so later freshUI calls also refresh
        // mode and speed.
        mIsCanRefresh = true;
        freshMode();
    }

    @Override
    public void onModeCheck(String mode, String msg) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        // A tap outside the dialog does not close it.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setDialogTitle(R.string.mode_mutual_exclusion_title)
                .setDialogMessage(String.format(getString(R.string.mode_mutual_exclusion_content), SmartBleLinkConstraint.getModeName(roomDevice.getBusiness_id(), mode)))
                .setDialogEnsure(R.string.ensure)
                .setDialogCancel(R.string.cancel)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // Confirming sends the same mode again with the flag set to true.
                        mPresenter.setModeWithCallback(roomDevice, mode, true);
                    }

                    @Override
                    public void onCancelClick(View view) {
                        // Cancelling resets the stored position to the device's current mode.
                        mModePosition = SmartBleLinkConstraint.getModeList(roomDevice).indexOf(SmartBleLinkUtil.getMode(roomDevice));
                    }
                })
                .show();
    }

    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // Snapshots the cached values and stamps each with its map key, so entries cached while
        // the replay runs are not part of it.
        List<LockLastBean> lastList = new ArrayList<>();
        for (Map.Entry<String, LockLastBean> entry : mLockLastBeanMap.entrySet()) {
            LockLastBean lastBean = entry.getValue();
            lastBean.setMapKey(entry.getKey());
            lastList.add(lastBean);
        }
        // Emits indices 0 to size-1, starting at once and then every 200 ms; three entries go out
        // at 0, 200 and 400 ms. An empty map completes at once. The timing runs on the io
        // scheduler and delivery on the main thread.
        Flowable.intervalRange(0, mLockLastBeanMap.size(), 0, DM_SET_SLEEP, TimeUnit.MILLISECONDS).flatMap(new Function<Long, Publisher<LockLastBean>>() {
            @Override
            public Publisher<LockLastBean> apply(@NonNull Long aLong) {
                return Flowable.just(lastList.get(aLong.intValue()));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LockLastBean>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requests everything, since the range is finite and small.
                s.request(Long.MAX_VALUE);

            }

            @Override
            public void onNext(LockLastBean lastBean) {
                // Each key goes to its own presenter call; for temperature, the mode at replay
                // time chooses between the cooling and the heating setpoint.
                switch (lastBean.getKey()) {

                    case SMARTBLELINK_SPEED:
                        mPresenter.setSpeed(roomDevice, lastBean.getValueString());
                        break;
                    case SMARTBLELINK_MODE:

                        mPresenter.setMode(roomDevice, lastBean.getValueString());
                        break;
                    case SMARTBLELINK_WIND_UP_DOWN:
                        mPresenter.setWindUpDown(roomDevice, lastBean.isValueBoolean());
                        break;
                    case SMARTBLELINK_LEFT_RIGHT:
                        mPresenter.setWindLeftRight(roomDevice, lastBean.isValueBoolean());
                        break;
                    case SMARTBLELINK_TEMP:
                        if(SmartBleLinkUtil.getMode(roomDevice).equals("cold")){
                            mPresenter.setTempCool(roomDevice, lastBean.getValueInt());
                        }else {
                            mPresenter.setTempHeat(roomDevice, lastBean.getValueInt());
                        }
                        break;
                    case SMARTBLELINK_ELECTRICAL_HEATING:
                        mPresenter.setElectricalHeating(roomDevice, lastBean.isValueBoolean());
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {
                // Only the replayed entries leave the cache; one cached since the snapshot stays.
                for (LockLastBean bean : lastList) {
                    if (mLockLastBeanMap.get(bean.getKey()) == bean) {
                        mLockLastBeanMap.remove(bean.getKey());
                    }
                }
            }
        });
        // Cleared at once, not after the replay finishes.
        lockLastBean = null;
    }

    @Override
    public void onCallback() {
        if (SmartBleLinkUtil.getSwitchStatus(roomDevice)) {
            if (!SmartBleLinkConstraint.canAdjustTemperature(roomDevice.getBusiness_id(), SmartBleLinkUtil.getMode(roomDevice))) {
                ToastUtil.toastError(SmartBleLinkConstraint.getModeName(roomDevice.getBusiness_id(), SmartBleLinkUtil.getMode(roomDevice)) + getString(R.string.no_change_temp));
            }
        } else {
            if (SmartBleLinkUtil.getOnline(roomDevice)) {
                setSwitch();
            }
        }
    }
}
