/*
 * Drives a native air-conditioner control page for roomDevice, showing power, set and room
 * temperature, mode and fan-speed tabs, swing switches and electric heating, and turning user
 * input into presenter commands. initData delays the ViewStub inflation by 300 ms and asks the
 * presenter for the mode and speed lists; onAddTab fills the two tab strips, and onSuccessTabMode
 * and onSuccessTabSpeed attach their listeners, after which freshUI also refreshes the tabs. Each
 * programmatic change to a tab or switch is wrapped in a suppress flag, so its listener does not
 * send it back as a command. While the base class's isUnLock reports a lock, new commands are
 * cached per key in mLockLastBeanMap, and doAfterCancelLock replays them 200 ms apart. Most
 * controls on a unit that is online but switched off call setSwitch instead, which requests power
 * on.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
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
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.activity.TimingActivity;
import cn.alrebex.it.phone.activity.devicenative.presenter.AirConditionDevicePresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.AirConditionConstraint;
import cn.alrebex.it.phone.activity.devicenative.utils.AirConditionUtil;
import cn.alrebex.it.phone.modularity.adapter.control.AirConditionControl;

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
 * Serves as the presenter's view, as the temperature bar's progress and cannot-drag listener, and
 * as the click listener for the plus, minus, overlay, bar and timing views, so all of these
 * callbacks share the fields below.
 */
public class AirConditionDeviceFragment extends BaseDeviceNativeFragment<AirConditionDevicePresenter, AirConditionDevicePresenter.IAirConditionView> implements AirConditionDevicePresenter.IAirConditionView, BaseCircleBar.OnProgressChangeListener, BaseCircleBar.ICannotDragCallback, View.OnClickListener {


    private RoundIconView mIvMinus;
    private RoundIconView mIvAdd;
    private LedControlBar mAirControlBar;
    private TextView mTvStatus;
    private TextView mTvMinTemp;
    private TextView mTvMaxTemp;

    private Switch mSwUpDown;
    private Switch mSwLeftRight;
    private Switch mSwElectricalHeating;
    private TabLayout mTabMode;
    private TabLayout mTabSpeed;

    private TextView mTvWindUpDown;
    private TextView mTvWindLeftRight;

    private TextView mTvSpeed;
    private TextView mTvMode;

    private Group mGroupLeftRight;
    private Group mGroupWindUpDown;
    private Group mGroupElectricalHeating;
    private Group mGroupTiming;

    private GradientTextView gradientTextView;
    private GradientTextView mTvTip;
    private RelativeLayout mRlNoMode;
    private RelativeLayout mRlNoSpeed;

    private ViewStub mViewStub;

    private int notOpenStartColor;
    private int notOpenEndColor;
    private int openNormalStartColor;
    private int openNormalEndColor;
    private int openHeaterStartColor;
    private int openHeaterEndColor;
    private int bkColor;

    /**
     * Last valid tab index for the device's mode and speed. When the current value is missing from
     * its list, indexOf gives -1 and the old index is kept, so getTabAt receives the previous
     * position instead of -1.
     */
    private int modePosition;
    private int speedPosition;

    // 因为tablayout选中会回调，这里需要加一个隐藏项
    private boolean mIsModeSelectReturn;
    /**
     * Each flag is true only while a programmatic select() or setChecked() runs. The matching
     * listener then skips sending, and for the switches it also skips the power and online checks.
     */
    private boolean mIsSpeedSelectReturn;
    private boolean mIsSwUpDownReturn;
    private boolean mIsSwLeftRightReturn;
    private boolean mIsSwElectricalHeatingReturn;

    /**
     * Becomes true only in inflate, after the stub views are bound. updateDevice checks it, so no
     * refresh reaches the bar or the temperature texts while they are still null.
     */
    private boolean isViewVisibility = false;
    /**
     * Set at the end of onSuccessTabSpeed. Until then freshUI skips freshMode and freshWindSpeed,
     * whose getTabAt calls need tabs that onAddTab has already added.
     */
    private boolean mIsCanRefresh;
    private int tempCurProgress;
    private static final String TAG = AirConditionDeviceFragment.class.getSimpleName();
    private TextView mTvTiming;

    // 解锁发送多条命令字段
    private AirConditionControl mAirConditionControl;
    /**
     * Latest pending value per command key while commands are locked. A second change to the same
     * key replaces the first, so doAfterCancelLock replays one value per key.
     */
    private HashMap<String, LockLastBean> mLockLastBeanMap;

    /**
     * Each key serves as sendKey, as the argument to isUnLock(key) during refresh, as a key of
     * mLockLastBeanMap and as a case in the replay switch, so a new command type needs all four.
     */
    private final static String AIR_CONDITIONER_SPEED = "air_conditioner_speed";
    private final static String AIR_CONDITIONER_MODE = "air_conditioner_mode";
    private final static String AIR_CONDITIONER_WIND_UP_DOWN = "air_conditioner_wind_up_down";
    private final static String AIR_CONDITIONER_LEFT_RIGHT = "air_conditioner_left_right";
    private final static String AIR_CONDITIONER_TEMP = "air_conditioner_temp";
    private final static String AIR_CONDITIONER_ELECTRICAL_HEATING = "air_conditioner_electrical_heating";
    /**
     * Gap in milliseconds between replayed commands in doAfterCancelLock.
     */
    private static final int DM_SET_SLEEP = 200;
    /**
     * Inclusive range allowed in auto mode, enforced by isOutOfTemperatureRange.
     * isTempValidateSample tests the same range without looking at the mode.
     */
    private static final int AIR_CONDITIONER_SMART_MODE_TEMP_MIN = 23;
    private static final int AIR_CONDITIONER_SMART_MODE_TEMP_MAX = 29;


    @Override
    protected AirConditionDevicePresenter initPresenter() {
        return new AirConditionDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aircondition_native;
    }

    @Override
    public String getLogTag() {
        return AirConditionDeviceFragment.class.getSimpleName();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(View view) {
        // Binds the views that exist before the stub is inflated. The temperature views inside the
        // ViewStub are bound later in inflate and are still null here.
        super.initView(view);
        mTvWindUpDown = view.findViewById(R.id.tv_wind_up_down);
        mTvWindLeftRight = view.findViewById(R.id.tv_wind_left_right);
        mTabMode = view.findViewById(R.id.tab_mode);
        mTabSpeed = view.findViewById(R.id.tab_speed);

        mSwUpDown = view.findViewById(R.id.wind_up_down);
        mSwLeftRight = view.findViewById(R.id.wind_left_right);
        mSwElectricalHeating = view.findViewById(R.id.electrical_heating);

        mGroupLeftRight = view.findViewById(R.id.group_wind_left_right);
        mGroupWindUpDown = view.findViewById(R.id.group_wind_up_down);
        mGroupElectricalHeating = view.findViewById(R.id.group_electrical_heating);
        mGroupTiming = view.findViewById(R.id.group_timing);
        mRlNoMode = view.findViewById(R.id.rl_no_mode);
        mRlNoSpeed = view.findViewById(R.id.rl_no_speed);

        mViewStub = view.findViewById(R.id.view_stub);

        mTvSpeed = view.findViewById(R.id.tv_speed);
        mTvMode = view.findViewById(R.id.tv_mode);
        mTvTiming = view.findViewById(R.id.tv_timing);

        // The electric heating and timing rows are shown or hidden once, from roomDevice through
        // AirConditionConstraint. freshUI does not evaluate them again.
        mGroupElectricalHeating.setVisibility(AirConditionConstraint.showElectricalHeating(roomDevice) ? View.VISIBLE : View.GONE);
        mGroupTiming.setVisibility(AirConditionConstraint.showTiming(roomDevice) ? View.VISIBLE : View.GONE);

        // Sets the swing rows' visibility and first checked state under the suppress flags. This
        // runs before initData attaches the switch listeners, so the first setChecked sends
        // nothing.
        freshWindDirection();
        initColor();
    }

    /**
     * Caches the gradient colors that freshMode uses: a grey pair for off, and a normal pair and a
     * heater pair for on. bkColor is transparent here, while freshTemperature uses black for its
     * own background.
     */
    private void initColor() {
        notOpenStartColor = getResources().getColor(R.color.color_1E1E1E);
        notOpenEndColor = getResources().getColor(R.color.color_3B3B3B);
        openNormalStartColor = getResources().getColor(R.color.gradient_endColor);
        openNormalEndColor = getResources().getColor(R.color.gradient_startColor);
        openHeaterStartColor = getResources().getColor(R.color.color_FF6006);
        openHeaterEndColor = getResources().getColor(R.color.color_FFBA00);
        bkColor = getResources().getColor(R.color.transparent);
    }

    /**
     * Inflates the temperature panel from the stub and binds its views. A ViewStub can be inflated
     * only once, so this must run a single time, as initData's one delayed task does.
     */
    private void inflate(ViewStub viewStub) {
        View layout = viewStub.inflate();
        mAirControlBar = layout.findViewById(R.id.bar_temp);
        gradientTextView = layout.findViewById(R.id.tv_num);
        mTvMinTemp = layout.findViewById(R.id.tv_temp_min);
        mTvMaxTemp = layout.findViewById(R.id.tv_temp_max);
        mTvTip = layout.findViewById(R.id.tv_tip);
        mTvStatus = layout.findViewById(R.id.tv_status);
        mIvMinus = layout.findViewById(R.id.iv_minus);
        mIvAdd = layout.findViewById(R.id.iv_add);

        // 下面可以进行view的初始化 判断是否可点击
        mAirControlBar.setOnProgressChangeListener(this);
        // The overlays, the timing text and the bar get their click listeners here rather than in
        // initView, so taps on them do nothing before the delayed inflate.
        mIvMinus.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mRlNoMode.setOnClickListener(this);
        mRlNoSpeed.setOnClickListener(this);
        mTvTiming.setOnClickListener(this);
        mAirControlBar.setOnClickListener(this);
        mAirControlBar.setEnable(true);

        // The bar's range comes from the device's minimum and maximum temperature, and the same
        // values are shown as the two end labels.
        mAirControlBar.setMinMax(AirConditionUtil.getMinTemperature(roomDevice), AirConditionUtil.getMaxTemperature(roomDevice));
        if (!TextUtils.isEmpty(String.valueOf(AirConditionUtil.getMinTemperature(roomDevice)))) {
            mTvMinTemp.setText(String.valueOf(AirConditionUtil.getMinTemperature(roomDevice)));
        }
        if (!TextUtils.isEmpty(String.valueOf(AirConditionUtil.getMaxTemperature(roomDevice)))) {
            mTvMaxTemp.setText(String.valueOf(AirConditionUtil.getMaxTemperature(roomDevice)));
        }
        // Marks the panel as ready before the first freshUI, which needs mAirControlBar and the
        // texts bound above.
        isViewVisibility = true;
        // 刷新UI
        freshUI();
    }

    @Override
    protected void initData() {
        super.initData();
        mAirConditionControl = new AirConditionControl();
        mLockLastBeanMap = new HashMap<>();
        // The delay postpones both the stub inflation and the request for the mode and speed
        // lists. Device updates that arrive before it ends are ignored by updateDevice.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                // 其他属性延迟300毫秒获取数据
                inflate(mViewStub);
                // 加载模式，风速
                mPresenter.getModeSpeedList(roomDevice);
            }
        }, 300);

        // The three switch listeners share one pattern. They skip the change when it was
        // programmatic or the device is offline. If the unit is off, they put the switch back and
        // request power on through setSwitch. Otherwise they send the new state.
        mSwUpDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (!mIsSwUpDownReturn && AirConditionUtil.getOnline(roomDevice)) {
                    if (!AirConditionUtil.getSwitchStatus(roomDevice)) {
                        mSwUpDown.setChecked(!isCheck);
                        setSwitch();
                        return;
                    }
                    setWindUpDown(isCheck);
                }
            }
        });
        mSwLeftRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (!mIsSwLeftRightReturn && AirConditionUtil.getOnline(roomDevice)) {
                    if (!AirConditionUtil.getSwitchStatus(roomDevice)) {
                        mSwLeftRight.setChecked(!isCheck);
                        setSwitch();
                        return;
                    }
                    setWindLeftRight(isCheck);
                }
            }
        });

        mSwElectricalHeating.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (!mIsSwElectricalHeatingReturn && AirConditionUtil.getOnline(roomDevice)) {
                    if (!AirConditionUtil.getSwitchStatus(roomDevice)) {
                        mSwElectricalHeating.setChecked(!isCheck);
                        setSwitch();
                        return;
                    }
                    setElectricalHeating(isCheck);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void updateDevice() {
        // Before inflate has run, device updates are dropped. The first freshUI inside inflate
        // then reads the current roomDevice state.
        if (isViewVisibility) {
            freshUI();
        }
    }

    /**
     * 开始滑动
     */
    @Override
    public void onTrackStart() {
        // The drag starts from the device's reported set temperature, not from the bar's position.
        tempCurProgress = AirConditionUtil.getTemperatureInt(roomDevice);
        printLog("onTrackStart");
    }

    /**
     * 滑动中
     */
    @Override
    public void onProgressChange(int progress) {
        // On an online unit that is off, every progress step calls setSwitch and no number is
        // shown. In auto mode a value outside 23–29 is also not shown, and isOutOfTemperatureRange
        // raises its toast and refreshes the UI.
        if (AirConditionUtil.getOnline(roomDevice) && !AirConditionUtil.getSwitchStatus(roomDevice)) {
            setSwitch();
            return;
        }
        printLog("onProgressChange progress=" + progress);
        if (!isOutOfTemperatureRange(progress)) {
            gradientTextView.setText(String.valueOf(progress));
        }
    }

    /**
     * 跟踪结束 获取一次下发的温度
     */
    @Override
    public void onTrackEnd(int progress) {
        printLog("onTrackEnd progress = " + progress);
        // setTemperature does the power, auto-range and lock handling. When the release point lies
        // outside 23–29, the drag is stopped and the bar is set to that value unless auto mode
        // rejects it. For example, 20 in a mode other than auto is sent and the bar moves to 20.
        // In auto mode, 20 is refused by setTemperature and again here.
        setTemperature(progress);
        if (!isTempValidateSample(progress)) {
            mAirControlBar.setDragging(false);
            if (!isOutOfTemperatureRange(progress)) {
                mAirControlBar.setProgress(progress);
            }
        }
    }


    /**
     * 是否在温度范围内
     *
     * @param progress 自动模式均需要校验是否处于23-29度
     */
    private boolean isOutOfTemperatureRange(int progress) {
        // Finds the index of the device's mode in the mode list and asks the presenter whether
        // that entry is the auto mode. Only then is 23–29 enforced: 22 gives the lower-limit
        // toast, 30 the upper-limit toast, and freshUI redraws the device's value before true is
        // returned. Any other mode returns false for every value.
        int currentSelectedIndex = AirConditionConstraint.getModeList(roomDevice).indexOf(AirConditionUtil.getMode(roomDevice));
        if (mPresenter.matchSelectedMode(roomDevice, currentSelectedIndex, getString(R.string.condition_mode_auto))) {
            if ((progress < AIR_CONDITIONER_SMART_MODE_TEMP_MIN) || (progress > AIR_CONDITIONER_SMART_MODE_TEMP_MAX)) {
                ToastUtil.showLong((progress < AIR_CONDITIONER_SMART_MODE_TEMP_MIN) ? R.string.haier_auto_mode_deny_temp_set_down_tips : R.string.haier_auto_mode_deny_temp_set_upper_tips);
                freshUI();
                return true;
            }
        }
        return false;
    }


    /**
     * 三个按钮监听
     */
    @Override
    public void onClick(View view) {
        // Every click ends a drag on the bar, even a click that the fast-click check below then
        // drops.
        mAirControlBar.setDragging(false);
        if (AirConditionUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        int airconditionTemp = AirConditionUtil.getTemperatureInt(roomDevice);
        if ((id == R.id.iv_minus)) {
            // Steps one down from the bar's shown value. If the device reports more than the bar's
            // max, the step starts at the max instead: with max 30 and a device value of 32, the
            // result is 30 rather than the bar value minus one. The value goes on only if auto
            // mode allows it.
            int newTemp = mAirControlBar.getProgress() - 1;
            if (airconditionTemp > mAirControlBar.getMax()) {
                newTemp = mAirControlBar.getMax();
            }
            if (isTempValidate(newTemp)) {
                // 动效效果
                mIvMinus.startAnim(true);
                setTemperature(newTemp);
                tempCurProgress = newTemp;
            }
        } else if (id == R.id.iv_add) {
            // Mirrors minus: steps one up, or uses the bar's min when the device reports less than
            // that min.
            int newTemp = mAirControlBar.getProgress() + 1;
            if (airconditionTemp < mAirControlBar.getMin()) {
                newTemp = mAirControlBar.getMin();
            }

            if (isTempValidate(newTemp)) {
                mIvAdd.startAnim(true);
                setTemperature(newTemp);
                tempCurProgress = newTemp;
            }
        } else if (id == R.id.rl_no_mode) {
            // A tap on the mode overlay, the speed overlay or the bar of an online unit that is
            // off requests power on. While the unit is on, freshSwitch hides the overlays.
            if (AirConditionUtil.getOnline(roomDevice)) {
                if (!AirConditionUtil.getSwitchStatus(roomDevice)) {
                    setSwitch();
                }
            }
        } else if (id == R.id.rl_no_speed) {
            if (AirConditionUtil.getOnline(roomDevice)) {
                if (!AirConditionUtil.getSwitchStatus(roomDevice)) {
                    setSwitch();
                }
            }
        } else if (id == R.id.bar_temp) {
            if (AirConditionUtil.getOnline(roomDevice)) {
                if (!AirConditionUtil.getSwitchStatus(roomDevice)) {
                    setSwitch();
                }
            }
        } else if (id == R.id.tv_timing) {
            // The timing view has its own fast-click guard, then opens TimingActivity with
            // roomDevice under the extra key room_device.
            if (FastClickUtil.isFastClick()) {
                return;
            }
            Intent intent = new Intent(getContext(), TimingActivity.class);
            intent.putExtra("room_device", roomDevice);
            startActivity(intent);

        }
    }


    /**
     * 温度是否处于23~29度
     */
    private boolean isTempValidateSample(int temp) {
        return temp >= AIR_CONDITIONER_SMART_MODE_TEMP_MIN && temp <= AIR_CONDITIONER_SMART_MODE_TEMP_MAX;
    }

    private boolean isTempValidate(int temp) {
        // 判断是不是自动模式23~29
        return !isOutOfTemperatureRange(temp);
    }

    /**
     * 刷新ui
     */
    private void freshUI() {
        // Order matters here. When the tabs are ready, freshMode runs after freshTemperature, so
        // its mode-based bar colors replace those freshTemperature set. freshElectricalHeating
        // runs after freshSwitch and overrides the switch's online-only enabled state.
        freshSwitch();
        freshTemperature();

        // 有可能进行模式和风速的刷新
        if (mIsCanRefresh) {
            freshMode();
            freshWindSpeed();
        }

        freshWindStatus();
        freshElectricalHeating();
    }

    /**
     * 多tab的view
     */
    public View getTabView(String itemEntity, boolean isGradient) {
        // Builds a tab item from item_speed_mode with no parent. isGradient decides whether the
        // gradient background is set at first, and setTabSelect restyles the item on later
        // selections.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_speed_mode, null);
        TextView tv = view.findViewById(R.id.tv_item);
        tv.setText(itemEntity);
        tv.setTextColor(getResources().getColor(R.color.white));
        Drawable background = isGradient ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null;
        tv.setBackground(background);
        return view;
    }

    /**
     * Highlights a tab with white text and the gradient background, or dims it to white_50 with no
     * background. A tab without a custom view is left unchanged.
     */
    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        View item = tab.getCustomView();
        if (item != null) {
            TextView tv = item.findViewById(R.id.tv_item);
            tv.setTextColor(isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
            Drawable background = isSelect ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null;
            tv.setBackground(background);
        }
    }

    private void freshTemperature() {
        // Uses its own local color set, with a black background and a 2E2E2E end color for off,
        // rather than the fields loaded in initColor.
        int openStartColor = getResources().getColor(R.color.gradient_endColor);
        int openEndColor = getResources().getColor(R.color.gradient_startColor);
        int notOpenStartColor = getResources().getColor(R.color.color_1E1E1E);
        int notOpenEndColor = getResources().getColor(R.color.color_2E2E2E);
        int bkColor = getResources().getColor(R.color.black);

        // When offline, the bar is disabled and both the number and the status read as unknown.
        // Nothing else about the bar changes.
        if (!AirConditionUtil.getOnline(roomDevice)) {
            mAirControlBar.setEnable(false);
            gradientTextView.setText("--");
            mTvStatus.setText(getString(R.string.room_temp_no));
        } else {
            // While isUnLock reports the temperature key as locked, the bar, the number and the
            // room temperature keep their current display.
            if (!isUnLock(AIR_CONDITIONER_TEMP)) {
                BHLog.e(TAG, "freshTemperature can not update tempurature !");
                return;
            }
            // 设置温度
            int temp = AirConditionUtil.getTemperatureInt(roomDevice);
            int envTemp = AirConditionUtil.getEnvironmentTemperatureInt(roomDevice);
            // 设置温度是否可以调整
            if (!AirConditionConstraint.canAdjustTemperature(roomDevice.getBusiness_id(), AirConditionUtil.getMode(roomDevice))) {
                mAirControlBar.setEnable(false);
            } else {
                mAirControlBar.setEnable(true);
            }
            // 设置渐变颜色
            if (AirConditionUtil.getSwitchStatus(roomDevice)) {
                // 开
                mAirControlBar.setColor(openStartColor, openEndColor, bkColor);
                mAirControlBar.setGradient(openStartColor, openEndColor, bkColor);
            } else {
                // 关
                mAirControlBar.setMinMax(AirConditionUtil.getMinTemperature(roomDevice), AirConditionUtil.getMaxTemperature(roomDevice));
                mAirControlBar.setColor(notOpenStartColor, notOpenEndColor, bkColor);
                mAirControlBar.setGradient(notOpenStartColor, notOpenEndColor, bkColor);
                mTvStatus.setText(getString(R.string.room_temp_no));
            }

            // 设置是否可拖动
            mAirControlBar.setCanDrag(AirConditionUtil.getSwitchStatus(roomDevice));
            mAirControlBar.setiCannotDragCallback(this);
            // In a mode that allows adjustment, the bar and the number follow the set temperature.
            if (AirConditionConstraint.canAdjustTemperature(roomDevice.getBusiness_id(), AirConditionUtil.getMode(roomDevice))) {
                mAirControlBar.setProgress(temp);
                gradientTextView.setText(AirConditionUtil.getOnline(roomDevice) ? String.valueOf(temp) : "--");
            } else {
                // 当处于不能调整温度模式时 应该显示当前的环境温度，而不是空值
                if (envTemp != 0) {
                    mAirControlBar.setProgress(envTemp);
                } else {
                    mAirControlBar.setProgress(AirConditionUtil.getMinTemperature(roomDevice));
                }
                gradientTextView.setText("--");
            }
            // 设置环境温度显示
            if (Math.abs(envTemp - 0.0) > 0.001) {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(getString(R.string.room_temp) + AirConditionUtil.getEnvironmentTemperatureInt(roomDevice) + "\u2103");
            } else {
                mTvStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 开关UI显示
     */
    private void freshSwitch() {
        // The switch icon is lit only when the unit is on and online. Plus, minus and the three
        // switches depend only on being online, while the mode and speed tabs also need power on.
        // Offline controls drop to 30% alpha. The overlays appear whenever the unit is off, so a
        // tap there reaches onClick's power-on path instead of the tabs.
        mIvSwitch.setSelected(AirConditionUtil.getSwitchStatus(roomDevice) && AirConditionUtil.getOnline(roomDevice));
        // 刷新温度增加减少按钮点击
        mIvAdd.setEnabled(AirConditionUtil.getOnline(roomDevice));
        mIvMinus.setEnabled(AirConditionUtil.getOnline(roomDevice));
        mSwUpDown.setEnabled(AirConditionUtil.getOnline(roomDevice));
        mSwLeftRight.setEnabled(AirConditionUtil.getOnline(roomDevice));
        mSwElectricalHeating.setEnabled(AirConditionUtil.getOnline(roomDevice));
        mTabMode.setEnabled(AirConditionUtil.getSwitchStatus(roomDevice) && AirConditionUtil.getOnline(roomDevice));
        mTabSpeed.setEnabled(AirConditionUtil.getSwitchStatus(roomDevice) && AirConditionUtil.getOnline(roomDevice));
        mTvWindUpDown.setAlpha(AirConditionUtil.getOnline(roomDevice) ? 1.0f : 0.3f);
        mTvMode.setAlpha(AirConditionUtil.getOnline(roomDevice) ? 1.0f : 0.3f);
        mTvSpeed.setAlpha(AirConditionUtil.getOnline(roomDevice) ? 1.0f : 0.3f);
        mTabMode.setAlpha(AirConditionUtil.getOnline(roomDevice) ? 1.0f : 0.3f);
        mTabSpeed.setAlpha(AirConditionUtil.getOnline(roomDevice) ? 1.0f : 0.3f);
        mTvWindLeftRight.setAlpha(AirConditionUtil.getOnline(roomDevice) ? 1.0f : 0.3f);
        mSwUpDown.setAlpha(AirConditionUtil.getOnline(roomDevice) ? 1.0f : 0.3f);
        mSwLeftRight.setAlpha(AirConditionUtil.getOnline(roomDevice) ? 1.0f : 0.3f);
        mSwElectricalHeating.setAlpha(AirConditionUtil.getOnline(roomDevice) ? 1.0f : 0.3f);
        mRlNoMode.setVisibility(AirConditionUtil.getSwitchStatus(roomDevice) ? View.GONE : View.VISIBLE);
        mRlNoSpeed.setVisibility(AirConditionUtil.getSwitchStatus(roomDevice) ? View.GONE : View.VISIBLE);
    }

    private void freshMode() {
        if (isUnLock(AIR_CONDITIONER_MODE)) {
            // 模式显示. A mode the list lacks keeps the last position, as getModeSpeedList does: -1
            // threw in select() with the flag still set, so every later tap was taken for a refresh.
            int position = AirConditionConstraint.getModeList(roomDevice).indexOf(AirConditionUtil.getMode(roomDevice));
            modePosition = position < 0 ? modePosition : position;
            // The flag marks this select as a refresh, so onTabSelected restyles the tabs without
            // sending the mode back.
            mIsModeSelectReturn = true;
            mTabMode.getTabAt(modePosition).select();
            mIsModeSelectReturn = false;

            // Heat mode uses the heater gradient and other modes the normal gradient. An off unit
            // gets the grey pair and 30% alpha.
            if (AirConditionUtil.getSwitchStatus(roomDevice)) {
                if (TextUtils.equals("heat", AirConditionUtil.getMode(roomDevice))) {
                    mAirControlBar.setColor(openHeaterStartColor, openHeaterEndColor, bkColor);
                    mAirControlBar.setGradient(openHeaterStartColor, openHeaterEndColor, bkColor);
                } else {
                    mAirControlBar.setColor(openNormalStartColor, openNormalEndColor, bkColor);
                    mAirControlBar.setGradient(openNormalStartColor, openNormalEndColor, bkColor);
                }
                mAirControlBar.setAlpha(1.0f);
            } else {
                // 关
                mAirControlBar.setColor(notOpenStartColor, notOpenEndColor, bkColor);
                mAirControlBar.setGradient(notOpenStartColor, notOpenEndColor, bkColor);
                mAirControlBar.setAlpha(0.3f);
            }
        }
    }

    /**
     * 更新风速
     */
    private void freshWindSpeed() {
        // Skipped while the speed key is locked. The select under the flag only restyles the speed
        // tabs.
        if (isUnLock(AIR_CONDITIONER_SPEED)) {
            // A speed the list lacks keeps the last position, as for the mode.
            int position = AirConditionConstraint.getWindSpeedList(roomDevice).indexOf(AirConditionUtil.getSpeed(roomDevice));
            speedPosition = position < 0 ? speedPosition : position;
            mIsSpeedSelectReturn = true;
            mTabSpeed.getTabAt(speedPosition).select();
            mIsSpeedSelectReturn = false;
        }
    }

    /**
     * Runs once, from initView. Rows that AirConditionConstraint does not offer are hidden, and
     * offered rows get their first state under the suppress flags.
     */
    private void freshWindDirection() {
        if (AirConditionConstraint.showWindDirectionUpDown(roomDevice)) {
            mGroupWindUpDown.setVisibility(View.VISIBLE);
            mIsSwUpDownReturn = true;
            mSwUpDown.setChecked(AirConditionUtil.getWindUpDown(roomDevice));
            mIsSwUpDownReturn = false;
        } else {
            mGroupWindUpDown.setVisibility(View.GONE);
        }

        if (AirConditionConstraint.showWindDirectionLeftRight(roomDevice)) {
            mGroupLeftRight.setVisibility(View.VISIBLE);
            mIsSwLeftRightReturn = true;
            mSwLeftRight.setChecked(AirConditionUtil.getLeftRight(roomDevice));
            mIsSwLeftRightReturn = false;
        } else {
            mGroupLeftRight.setVisibility(View.GONE);
        }
    }

    private void freshWindStatus() {
        // Each swing switch follows the device only while its own key is unlocked. While that key
        // is locked, setChecked is not called and the switch keeps the user's toggle.
        if (isUnLock(AIR_CONDITIONER_WIND_UP_DOWN)) {
            mIsSwUpDownReturn = true;
            mSwUpDown.setChecked(AirConditionUtil.getWindUpDown(roomDevice));
            mIsSwUpDownReturn = false;
        }

        if (isUnLock(AIR_CONDITIONER_LEFT_RIGHT)) {
            mIsSwLeftRightReturn = true;
            mSwLeftRight.setChecked(AirConditionUtil.getLeftRight(roomDevice));
            mIsSwLeftRightReturn = false;
        }
    }

    /**
     * 电辅热初始化
     */
    private void freshElectricalHeating() {
        // The checked state is refreshed only while the key is unlocked. The enabled state and
        // alpha below are set every time from enableElectricalHeating. They override both the
        // setEnabled(true) inside the block and freshSwitch's online check.
        if (isUnLock(AIR_CONDITIONER_ELECTRICAL_HEATING)) {
            mIsSwElectricalHeatingReturn = true;
            mSwElectricalHeating.setEnabled(true);
            mSwElectricalHeating.setChecked(AirConditionUtil.getElectricalHeating(roomDevice));
            mIsSwElectricalHeatingReturn = false;
        }
        mSwElectricalHeating.setAlpha(AirConditionConstraint.enableElectricalHeating(roomDevice) ? 1.0f : 0.3f);
        mSwElectricalHeating.setEnabled(AirConditionConstraint.enableElectricalHeating(roomDevice));
    }


    @Override
    public void onFail() {
        // Shows a generic failure toast and puts no control back to its earlier state.
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        String power = AirConditionUtil.getSwitchStatus(roomDevice) ? "off" : "on";
        if (mPresenter != null) {
            mPresenter.setSwitch(roomDevice, power);
        }
    }

    /**
     * Shared by the drag end and the plus and minus buttons. The number and the bar move at once.
     * sendKey is set before isUnLock() is asked; the command then goes out at once if unlocked, or
     * is cached for replay otherwise, and lock() is called in both cases.
     */
    private void setTemperature(int temperature) {
        if (AirConditionUtil.getOnline(roomDevice) && !AirConditionUtil.getSwitchStatus(roomDevice)) {
            setSwitch();
            return;
        }
        // 如果属于自动模式
        if (isOutOfTemperatureRange(temperature)) return;

        gradientTextView.setText(String.valueOf(temperature));
        mAirControlBar.setProgress(temperature);
        if (mPresenter != null) {
            sendKey = AIR_CONDITIONER_TEMP;
            if (isUnLock()) {
                mPresenter.setTemperature(roomDevice, temperature);
            } else {
                mLockLastBeanMap.put(AIR_CONDITIONER_TEMP, new LockLastBean(AIR_CONDITIONER_TEMP, temperature));
                lockLastBean = new LockLastBean(AIR_CONDITIONER_TEMP, temperature);
            }
            lock();
        }
    }

    /**
     * Follows the same send-or-cache pattern as setTemperature, keyed by the up/down swing
     * constant. setWindLeftRight and setElectricalHeating below differ only in their key and
     * presenter call.
     */
    private void setWindUpDown(boolean switchStatus) {
        BHLog.e(TAG, "setWindUpDown:" + switchStatus);
        if (mPresenter != null) {
            sendKey = AIR_CONDITIONER_WIND_UP_DOWN;
            if (isUnLock()) {
                mPresenter.setWindUpDown(roomDevice, switchStatus);
            } else {
                mLockLastBeanMap.put(AIR_CONDITIONER_WIND_UP_DOWN, new LockLastBean(AIR_CONDITIONER_WIND_UP_DOWN, switchStatus));
                lockLastBean = new LockLastBean(AIR_CONDITIONER_WIND_UP_DOWN, switchStatus);
            }
            lock();
        }
    }

    private void setWindLeftRight(boolean switchStatus) {
        BHLog.e(TAG, "setWindLeftRight:" + switchStatus);

        if (mPresenter != null) {
            sendKey = AIR_CONDITIONER_LEFT_RIGHT;
            if (isUnLock()) {
                mPresenter.setWindLeftRight(roomDevice, switchStatus);
            } else {
                mLockLastBeanMap.put(AIR_CONDITIONER_LEFT_RIGHT, new LockLastBean(AIR_CONDITIONER_LEFT_RIGHT, switchStatus));
                lockLastBean = new LockLastBean(AIR_CONDITIONER_LEFT_RIGHT, switchStatus);
            }
            lock();
        }
    }

    private void setElectricalHeating(boolean switchStatus) {
        BHLog.e(TAG, "setElectricalHeating:" + switchStatus);
        if (mPresenter != null) {
            sendKey = AIR_CONDITIONER_ELECTRICAL_HEATING;
            if (isUnLock()) {
                mPresenter.setElectricalHeating(roomDevice, switchStatus);
            } else {
                mLockLastBeanMap.put(AIR_CONDITIONER_ELECTRICAL_HEATING, new LockLastBean(AIR_CONDITIONER_ELECTRICAL_HEATING, switchStatus));
                lockLastBean = new LockLastBean(AIR_CONDITIONER_ELECTRICAL_HEATING, switchStatus);
            }
            lock();
        }
    }

    @Override
    public void onAddTab(String itemEntity, int type, boolean isGradient) {
        // A type of 1 adds the tab to the mode strip and any other value adds it to the speed
        // strip. Tab positions later index modeList and speedList, so tabs must be added in list
        // order.
        if (type == 1) {
            mTabMode.addTab(mTabMode.newTab().setCustomView(getTabView(itemEntity, isGradient)));
        } else {
            mTabSpeed.addTab(mTabSpeed.newTab().setCustomView(getTabView(itemEntity, isGradient)));
        }
    }

    /**
     * 是否是恢复出厂设置的值 制冷 低风 温度值300
     */
    public boolean isUpdateReset(boolean isPassiveRefresh) {
        // True only when isPassiveRefresh is set and the device reports mode cold, speed low and a
        // temperature of 300, all together. It reads getTemperature, not getTemperatureInt.
        String mode = AirConditionUtil.getMode(roomDevice);
        String speed = AirConditionUtil.getSpeed(roomDevice);
        int temperature = AirConditionUtil.getTemperature(roomDevice);
        return ("cold".equals(mode) && "low".equals(speed) && temperature == 300) && isPassiveRefresh;
    }

    /**
     * 加载模式完成 获得模式位置信息
     *
     * @param modeList
     */
    @Override
    public void onSuccessTabMode(List<String> modeList) {
        // Takes the starting index from the presenter before the listener is wired.
        modePosition = mPresenter.getModePosition();
        mTabMode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    BHLog.e("tab", "onTabSelected,position:" + tab.getPosition());
                    int position = tab.getPosition();
                    String m = modeList.get(position);
                    // 用户点击时需要校验开关、在线状态和模式
                    if (tab.getCustomView().isPressed()) {
                        if (!(AirConditionUtil.getSwitchStatus(roomDevice) && AirConditionUtil.getOnline(roomDevice))) {
                            return;
                        }
                        // 添加模式校验
                        boolean validate = DeviceModel.getInstance().validate("airconditioner.main.mode", roomDevice, m);
                        if (!validate) {
                            return;
                        }
                    }
                    int size = mTabMode.getTabCount();
                    for (int i = 0; i < size; i++) {
                        if (mTabMode.getTabAt(i) == null) {
                            continue;
                        }
                        // Restyles every tab and sets, for the chosen mode m, whether electric
                        // heating may be used. Each pass through the loop gives the same heating
                        // result.
                        setTabSelect(mTabMode.getTabAt(i), position == i);

                        // 是否可开启电辅热选择
                        mSwElectricalHeating.setAlpha(AirConditionConstraint.enableElectricalHeating(roomDevice, m) ? 1.0f : 0.3f);
                        mSwElectricalHeating.setEnabled(AirConditionConstraint.enableElectricalHeating(roomDevice, m));

                    }

                    // A refresh select, with the flag set, stops here. Otherwise the mode is sent,
                    // through setModeWithCallback with false for business ids 42 and 0 and through
                    // setMode for other ids, or it is cached while locked.
                    if (mPresenter != null) {
                        sendKey = AIR_CONDITIONER_MODE;
                        if (!mIsModeSelectReturn) {
                            if (isUnLock() && !mIsModeSelectReturn) {
                                if (roomDevice.getBusiness_id() == 42 || roomDevice.getBusiness_id() == 0) {
                                    mPresenter.setModeWithCallback(roomDevice, m, false);
                                } else {
                                    mPresenter.setMode(roomDevice, m);
                                }
                            } else {
                                mLockLastBeanMap.put(AIR_CONDITIONER_MODE, new LockLastBean(AIR_CONDITIONER_MODE, m));
                                lockLastBean = new LockLastBean(AIR_CONDITIONER_MODE, m);
                            }
                            // 业务ID 114 不加锁
                            if (roomDevice.getBusiness_id() != 114) {
                                lock();
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    BHLog.e("tab", "onTabUnselected,position:" + tab.getPosition());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab != null) {
                    BHLog.e("tab", "onTabReselected,position:" + tab.getPosition());
                    // A reselect only restyles the strip after the power, flag and tap-validation
                    // checks. It sends no command.
                    if (!(AirConditionUtil.getSwitchStatus(roomDevice) && AirConditionUtil.getOnline(roomDevice))) {
                        return;
                    }
                    if (mIsModeSelectReturn) {
                        return;
                    }
                    // 添加模式校验
                    int position = tab.getPosition();
                    String m = modeList.get(position);
                    if (tab.getCustomView().isPressed()) {
                        boolean validate = DeviceModel.getInstance().validate("airconditioner.main.mode", roomDevice, m);
                        if (!validate) {
                            return;
                        }
                    }
                    int size = mTabMode.getTabCount();
                    for (int i = 0; i < size; i++) {
                        if (mTabMode.getTabAt(i) == null) {
                            continue;
                        }
                        setTabSelect(mTabMode.getTabAt(i), position == i);
                    }
                }
            }
        });
        // The initial selection is delayed 100 ms and wrapped in the suppress flag. This
        // highlights the device's current mode without sending it back as a command. modePosition
        // must be a valid index, or getTabAt returns null. It selects in the strip the tabs were
        // added to: a page view made again within those 100 ms has a new, still empty strip.
        final TabLayout tabMode = mTabMode;
        tabMode.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsModeSelectReturn = true;
                tabMode.getTabAt(modePosition).select();
                mIsModeSelectReturn = false;
            }
        }, 100);
    }

    @Override
    public void onSuccessTabSpeed(final List<String> speedList) {
        // Built the same way as the mode strip, using speedList and DeviceModel's speed
        // validation. Unlike the mode listener, a speed reselect is not gated on power.
        speedPosition = mPresenter.getSpeedPosition();
        mTabSpeed.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                String s = speedList.get(position);
                // 用户点击时需要校验开关、在线状态和风速
                if (tab.getCustomView().isPressed()) {
                    if (!(AirConditionUtil.getSwitchStatus(roomDevice) && AirConditionUtil.getOnline(roomDevice))) {
                        return;
                    }
                    // 添加风速校验
                    boolean validate = DeviceModel.getInstance().validate("airconditioner.main.speed", roomDevice, s);
                    if (!validate) {
                        return;
                    }
                }

                int size = mTabSpeed.getTabCount();
                for (int i = 0; i < size; i++) {
                    setTabSelect(mTabSpeed.getTabAt(i), position == i);
                }

                if (mPresenter != null) {
                    sendKey = AIR_CONDITIONER_SPEED;
                    // Refresh selects stop after restyling. User selections are sent or cached as
                    // for the mode, always through setSpeed whatever the business id.
                    if (!mIsSpeedSelectReturn) {
                        if (isUnLock()) {
                            mPresenter.setSpeed(roomDevice, s);
                        } else {
                            mLockLastBeanMap.put(AIR_CONDITIONER_SPEED, new LockLastBean(AIR_CONDITIONER_SPEED, s));
                            lockLastBean = new LockLastBean(AIR_CONDITIONER_SPEED, s);
                        }
                        // 业务ID 114 不加锁
                        if (roomDevice.getBusiness_id() != 114) {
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
                if (!mIsSpeedSelectReturn) {
                    // 添加风速校验
                    int position = tab.getPosition();
                    String s = speedList.get(position);

                    if (tab.getCustomView().isPressed()) {
                        boolean validate = DeviceModel.getInstance().validate("airconditioner.main.speed", roomDevice, s);
                        if (!validate) {
                            return;
                        }
                    }

                    int size = mTabSpeed.getTabCount();
                    for (int i = 0; i < size; i++) {
                        setTabSelect(mTabSpeed.getTabAt(i), position == i);
                    }
                }
            }
        });

        final TabLayout tabSpeed = mTabSpeed;
        // Delayed first select under the flag, done the same way as for the mode strip.
        tabSpeed.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsSpeedSelectReturn = true;
                tabSpeed.getTabAt(speedPosition).select();
                mIsSpeedSelectReturn = false;
            }
        }, 100);

        // Set after the speed strip is wired, so freshUI starts refreshing mode and speed from
        // here on. It does not wait for the delayed selects.
        mIsCanRefresh = true;
    }

    /**
     * 模式互斥提示
     *
     * @param mode
     * @param msg
     */
    @Override
    public void onModeCheck(final String mode, String msg) {
        // Shows the mode_mutual_exclusion dialog for the given mode, naming it through
        // AirConditionConstraint.getModeName. An outside touch cannot close the dialog, so one of
        // its two buttons decides.
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setDialogTitle(R.string.mode_mutual_exclusion_title).setDialogMessage(
                String.format(getString(R.string.mode_mutual_exclusion_content), AirConditionConstraint.getModeName(roomDevice.getBusiness_id(), mode)))
                .setDialogEnsure(R.string.ensure).setDialogCancel(R.string.cancel).setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                // Confirming resends the same mode, this time with the flag set to true.
                mPresenter.setModeWithCallback(roomDevice, mode, true);
            }

            @Override
            public void onCancelClick(View view) {
                // 重置选中的为原始值
                int position = AirConditionConstraint.getModeList(roomDevice).indexOf(AirConditionUtil.getMode(roomDevice));
                modePosition = position < 0 ? modePosition : position;
                mIsModeSelectReturn = true;
                mTabMode.getTabAt(modePosition).select();
                mIsModeSelectReturn = false;
            }
        }).show();
    }

    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // Copies the cache into a list, stamping each bean with its map key, before the timed
        // replay reads the list by index.
        final ArrayList<LockLastBean> lastList = new ArrayList<>();
        LockLastBean lockLast;
        for (Map.Entry<String, LockLastBean> entry : mLockLastBeanMap.entrySet()) {
            lockLast = entry.getValue();
            lockLast.setMapKey(entry.getKey());
            lastList.add(lockLast);
        }

        // 逐条间隔200毫秒发送锁定期间缓存的指令
        Flowable.intervalRange(0, mLockLastBeanMap.size(), 0, DM_SET_SLEEP, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, Publisher<LockLastBean>>() {
                    @Override
                    public Publisher<LockLastBean> apply(@NonNull Long aLong) {
                        return Flowable.just(lastList.get(aLong.intValue()));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockLastBean>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(LockLastBean lockLastBean) {
                        // Each key maps back to its presenter call and value type. A mode is
                        // replayed through setMode for every business id, and unknown keys are
                        // ignored.
                        switch (lockLastBean.getKey()) {
                            case AIR_CONDITIONER_SPEED:
                                mPresenter.setSpeed(roomDevice, lockLastBean.getValueString());
                                break;
                            case AIR_CONDITIONER_MODE:
                                mPresenter.setMode(roomDevice, lockLastBean.getValueString());
                                break;
                            case AIR_CONDITIONER_WIND_UP_DOWN:
                                mPresenter.setWindUpDown(roomDevice, lockLastBean.isValueBoolean());
                                break;
                            case AIR_CONDITIONER_LEFT_RIGHT:
                                mPresenter.setWindLeftRight(roomDevice, lockLastBean.isValueBoolean());
                                break;
                            case AIR_CONDITIONER_TEMP:
                                mPresenter.setTemperature(roomDevice, lockLastBean.getValueInt());
                                break;
                            case AIR_CONDITIONER_ELECTRICAL_HEATING:
                                mPresenter.setElectricalHeating(roomDevice, lockLastBean.isValueBoolean());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        // Only a completed replay removes the replayed entries from the cache.
                        // Entries cached since the snapshot, and all entries on error, stay in the map.
                        for (LockLastBean bean : lastList) {
                            // Compares by identity. If a new value for the key was cached during
                            // the replay, the map holds a different bean and that bean is kept; a
                            // speed cached again at 300 ms, for example, stays for the next
                            // replay.
                            if (mLockLastBeanMap.get(bean.getKey()) == bean) {
                                mLockLastBeanMap.remove(bean.getKey());
                            }
                        }
                    }
                });

        // lockLastBean is cleared as soon as the replay starts, not when it completes.
        lockLastBean = null;
    }

    @Override
    public void onCallback() {
        // On a powered unit in a mode whose temperature cannot be set, this shows the mode name
        // followed by the no_change_temp text. On an online unit that is off, it requests power
        // on. Otherwise it does nothing.
        if (AirConditionUtil.getSwitchStatus(roomDevice)) {
            if (!AirConditionConstraint.canAdjustTemperature(roomDevice.getBusiness_id(), AirConditionUtil.getMode(roomDevice))) {
                ToastUtil.toastError(AirConditionConstraint.getModeName(roomDevice.getBusiness_id(), AirConditionUtil.getMode(roomDevice)) + getString(R.string.no_change_temp));
            }
        } else {
            if (AirConditionUtil.getOnline(roomDevice)) {
                setSwitch();
            }
        }
    }


}
