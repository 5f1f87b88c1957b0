/*
 * Runs a light's control screen: a brightness bar, a colour-temperature bar, a colour wheel with a
 * row of preset toning colours, and, for two kinds of device, on/off transition delay settings,
 * all sending commands through LightStripPresenter. initView finds the views and hides controls by
 * device type. initData registers the listeners and draws the reported state, and updateDevice
 * decodes LightAttrBean again and calls refresh on each report. While a bar is dragged, a 300 ms
 * timer sends only changed values; release sends the final value, sets sendKey and calls lock().
 * refresh redraws a control only when isUnLock passes its key, and doAfterNoSendLock redraws the
 * control named by sendKey and resets that control's command counter.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.colorpicker.ColorObserver;
import cn.alrebex.it.common.ui.widget.colorpicker.ColorWheelView;
import cn.alrebex.it.common.ui.widget.seekbar.KBubbleSeekBar;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.common.ui.widget.view.StrokeView;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.LightStripPresenter;
import cn.alrebex.it.phone.scene.widget.RGBCircleView;
import cn.alrebex.it.phone.view.TransitionTimePicker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LightStripFragment extends BaseDeviceNativeFragment<LightStripPresenter, LightStripPresenter.ILightStripView> implements
        View.OnClickListener {

    /**
     * Keys for the three controls: they are stored in sendKey before lock(), tested with isUnLock
     * in refresh, and switched on in doAfterNoSendLock.
     */
    public static final String BULB_MAIN_LEVEL = "bulb_main_level";
    public static final String BULB_MAIN_RGB = "bulb_main_rgb";
    public static final String BULB_MAIN_TEMPERATURE = "bulb_main_temperature";
    private static final String TAG = "LightStripFragment";
    /**
     * 灯光亮度控制
     */
    private KBubbleSeekBar mLightSeekBar;
    /**
     * 色温控制
     */
    private KBubbleSeekBar mColorSeekBar;
    /**
     * 用户是否选择了白光
     */
    private boolean mIsUsChangerWhite;
    /**
     * 当前颜色
     */
    private int mColor;
    /**
     * 是否为pak灯
     */
    private boolean mIsPak;
    /**
     * 是否为灯带
     */
    private boolean mIsStrip;
    /**
     * 是否为QM灯
     */
    private boolean mIsQm;
    /**
     * 是否显示色温
     */
    private boolean mIsTempVisible;
    /**
     * 是否为带延时的灯具
     */
    private boolean mIsDelayVisible;

    /**
     * 色温
     */
    private ConstraintLayout mLayoutTemp;
    /**
     * 取色布局
     */
    private ConstraintLayout mLayoutColor;
    /**
     * 当前颜色显示
     */
    private RGBCircleView mRGBCircleView;
    private ColorWheelView mColorWheelView;
    private ConstraintLayout mLayoutToning;
    private RecyclerView mRvTonning;
    /**
     * Holds the preset toning colour names; it is created in initAdapter for every device but
     * attached to mRvTonning only for pak strips.
     */
    private CommonAdapter<String> mAdapter;
    private ConstraintLayout mLayoutLight;
    /**
     * Latest decoded device state, read by every click handler and redraw; it is decoded again in
     * updateDevice, initData and initTransitionLayout.
     */
    private LightAttrBean mLightAttrBean;
    private View mContentView;
    /**
     * 是否拒绝seekBar回调数据
     */
    private boolean mSeekBarReturn;
    /**
     * 需要操作改变的进度
     */
    private int mChangeLightProgress, mChangeTemProgress;
    /**
     * 间隔时间
     */
    public static final int INTERVALS_TIME = 300;
    /**
     * 延时锁时间
     */
    public static final int LOCK_DELAY_TIME = 4000;
    /**
     * 上次操作的进度
     */
    private int mLastLightProgress, mLastTemProgress;
    /**
     * 进度是否在操作中
     */
    public boolean mIsLightChange, mIsTemChange;
    /**
     * seekBar操作的type
     **/
    public static final String LIGHT = "light", TEM = "temperature";
    /**
     * 定时发送的订阅
     */
    private Disposable mLightDisposable, mTemDisposable;
    /**
     * rgb指令次数
     */
    private int mColorCommand;
    /**
     * 色温指令次数
     */
    private int mTemCommand;
    /**
     * 亮度指令次数
     */
    private int mLightCommand;

    @Override
    protected LightStripPresenter initPresenter() {
        return new LightStripPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ligh_strip;
    }

    @Override
    public void updateDevice() {
        BHLog.d(TAG, "lightStrip:" + roomDevice.getAttrJson());
        // The state is decoded before refresh so every redraw reads this report, not the previous
        // one.
        mLightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        refresh();
    }

    @Override
    protected void initView(View layout) {
        super.initView(layout);
        mContentView = layout;
        mLayoutTemp = layout.findViewById(R.id.layout_temp);
        mLayoutColor = layout.findViewById(R.id.layout_color);
        mRGBCircleView = layout.findViewById(R.id.rgb);
        mColorWheelView = layout.findViewById(R.id.color_view);
        mLayoutToning = layout.findViewById(R.id.layout_toning);
        mLayoutLight = layout.findViewById(R.id.layout_light);
        mDelayLight = layout.findViewById(R.id.delay_light_layout);
        mRvTonning = layout.findViewById(R.id.rv_toning);
        mLightSeekBar = layout.findViewById(R.id.sb_lightness);
        mColorSeekBar = layout.findViewById(R.id.sb_temperature);
        mLightSeekBar.setColors(getResources().getColor(R.color.gradient_coldColor), getResources().getColor(R.color.gradient_startColor));
        mColorSeekBar.setColors(getResources().getColor(R.color.gradient_coldColor), getResources().getColor(R.color.gradient_warmColor));
        mLightSeekBar.setOnClickListener(this);
        mColorSeekBar.setOnClickListener(this);
        mColorWheelView.setOnClickListener(this);
        // initAdapter must come before hideControl, because hideControl may call initRecycleView,
        // which attaches mAdapter.
        initAdapter();
        hideControl();
        showLayoutIfDelayLight(layout);
    }

    /**
     * 是否是有渐变效果功能的灯具
     *
     * @param layout
     */
    private void showLayoutIfDelayLight(View layout) {
        // A ViewStub can only be inflated once, and this runs only from initView; refresh
        // re-enters initTransitionLayout under the same two tests, so the delay views it touches
        // have always been inflated.
        if (isCHDU() || isTuoBangLight()) {
            ViewStub viewById = layout.findViewById(R.id.delay_light_settings);
            View inflate = viewById.inflate();
            mDelaySwitcher = inflate.findViewById(R.id.delay_switcher);
            mRlSwitcher = inflate.findViewById(R.id.rl_switcher);
            mLightOnDelay = inflate.findViewById(R.id.light_on_delay);
            mLightOffDelay = inflate.findViewById(R.id.light_off_delay);
            mDivider1 = inflate.findViewById(R.id.divider1);
            mDivider2 = inflate.findViewById(R.id.divider2);
            initTransitionLayout();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initTransitionLayout() {
        // The state is decoded again so that a call from the switch listener restores the latest
        // reported switch and times.
        mLightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        TextView light_on_pick_delay_time_text = mLightOnDelay.findViewById(R.id.light_on_pick_delay_time_text);
        TextView light_off_pick_delay_time_text = mLightOffDelay.findViewById(R.id.light_off_pick_delay_time_text);
        // Each picker writes the chosen value as seconds text at once and sends it, without
        // waiting for a report to confirm it.
        mLightOnDelay.setOnClickListener(v -> {
            TransitionTimePicker transitionTimePicker = new TransitionTimePicker(getContext(), mRoot, value -> {
                    light_on_pick_delay_time_text.setText(value + "秒");
                    mPresenter.setTransitionLightOnDelayTime(roomDevice, value);
                }, getString(R.string.delay_light_on_change_text));
            transitionTimePicker.show();
        });
        mLightOffDelay.setOnClickListener(v -> {
            TransitionTimePicker transitionTimePicker = new TransitionTimePicker(getContext(), mRoot, value -> {
                    light_off_pick_delay_time_text.setText(value + "秒");
                    mPresenter.setTransitionLightOffDelayTime(roomDevice, value);
                }, getString(R.string.delay_light_off_change_text));
            transitionTimePicker.show();
        });
        // The listener is removed before setChecked so that showing the reported state does not
        // send a command; it is attached again at the end.
        mDelaySwitcher.setOnCheckedChangeListener(null);
        // Only the exact string "on" counts as enabled; any other value, null included, shows the
        // switch off and hides the time rows.
        if (TextUtils.equals("on", mLightAttrBean.getTransition_switch())) {
            light_on_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_on() + "秒");
            light_off_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_off() + "秒");
            mDelaySwitcher.setChecked(true);
            changePickTimeLayout(mRlSwitcher, mLightOnDelay, mLightOffDelay, R.drawable.shape_top_left_right_on, View.VISIBLE);
        } else {
            mDelaySwitcher.setChecked(false);
            changePickTimeLayout(mRlSwitcher, mLightOnDelay, mLightOffDelay, R.drawable.shape_socket_manager_bg, View.GONE);
        }
        mDelaySwitcher.setOnCheckedChangeListener((v, isChecked) -> {
            // Toggles that FastClickUtil counts as fast clicks send nothing and restore the
            // reported state.
            if (FastClickUtil.isFastClick()) {
                initTransitionLayout();
            } else {
                // Both branches send the new switch value and refill both time texts from the last
                // decoded state; when switched off the rows are hidden, so the texts only matter
                // when they show again.
                if (isChecked) {
                    changePickTimeLayout(mRlSwitcher, mLightOnDelay, mLightOffDelay, R.drawable.shape_top_left_right_on, View.VISIBLE);
                    mPresenter.setTransitionSwitch(roomDevice, "on");
                    light_on_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_on() + "秒");
                    light_off_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_off() + "秒");
                } else {
                    changePickTimeLayout(mRlSwitcher, mLightOnDelay, mLightOffDelay, R.drawable.shape_socket_manager_bg, View.GONE);
                    mPresenter.setTransitionSwitch(roomDevice, "off");
                    light_on_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_on() + "秒");
                    light_off_pick_delay_time_text.setText(mLightAttrBean.getTransition_time_off() + "秒");
                }
            }
        });
    }

    /**
     * Applies one visibility to both delay rows and both dividers, so the rows and their dividers
     * always show or hide together.
     */
    private void changePickTimeLayout(View swDelayLight, View lightOnDelay, View lightOffDelay, int resId, int visibility) {
        lightOnDelay.setVisibility(visibility);
        lightOffDelay.setVisibility(visibility);
        mDivider1.setVisibility(visibility);
        mDivider2.setVisibility(visibility);
    }

    /**
     * With isTuoBangLight, this decides which devices get the transition delay settings; the test
     * compares the business id only.
     */
    private boolean isCHDU() {
        return roomDevice.getBusiness_id() == 111;
    }

    private boolean isTuoBangLight() {
        return roomDevice.getBusiness_id() == 0;
    }

    private View mRlSwitcher;
    private Switch mDelaySwitcher;
    private View mLightOnDelay;
    private View mLightOffDelay;
    private ConstraintLayout mDelayLight;
    private View mDivider1;
    private View mDivider2;

    /**
     * Index of the highlighted preset in the toning list; -1 highlights none, since convert
     * compares every position against it.
     */
    private int mToningColorPosition = -1;

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new CommonAdapter<String>(getContext(), R.layout.item_toning_color) {

            @Override
            protected void convert(ViewHolder holder, String colorName, final int position) {
                StrokeView strokeView = holder.getView(R.id.bg_rect);
                TextView tvName = holder.getView(R.id.tv_name);
                ConstraintLayout clItem = holder.getView(R.id.cl_item);
                // convert only compares positions; a new selection shows after
                // notifyDataSetChanged rebinds the items.
                boolean isSelect = position == mToningColorPosition;
                strokeView.showStroke(isSelect);
                tvName.setTextColor(isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clItem.getLayoutParams();
                // The first item has no left margin and every later one has 24 dp, so the row
                // starts flush and the gaps fall between items.
                if (position == 0) {
                    layoutParams.leftMargin = 0;
                } else {
                    layoutParams.leftMargin = ScreenUtils.dpToPx(24);
                }
                holder.setText(R.id.tv_name, colorName);
                holder.itemView.setOnClickListener(new OnMultiClickListener() {

                    @Override
                    public void onMultiClick(View view) {
                        // A tap while the light is online but switched off only shows a hint; taps
                        // while offline fall through and are still sent.
                        if (mLightAttrBean.isOnlineStatus() && !mLightAttrBean.isSwitchStatus()) {
                            ToastUtil.showShort(R.string.please_open_light);
                        } else {
                            mToningColorPosition = position;
                            notifyDataSetChanged();
                            // The wheel and the circle take the preset colour before it is sent,
                            // so the screen changes at once.
                            int color = LightUtil.getToningColor(position);
                            mColorWheelView.setColor(color);
                            mRGBCircleView.setColor(color);
                            mPresenter.setColor(roomDevice, color);
                            // mColorCommand counts colour commands since doAfterNoSendLock last
                            // reset it; a preset tap takes the lock only from the third tap on, so
                            // taps one and two send without locking.
                            mColorCommand++;
                            if (mColorCommand > 2) {
                                sendKey = BULB_MAIN_RGB;
                                lock();
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * Shows the presets as a horizontal list and fills it from LightUtil.getToningList.
     */
    private void initRecycleView() {
        mRvTonning.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvTonning.setAdapter(mAdapter);
        mAdapter.setNewData(LightUtil.getToningList());
    }

    private void hideControl() {
        mIsPak = LightUtil.isPakLight(roomDevice);
        mIsQm = LightUtil.isQMLight(roomDevice);
        mIsStrip = LightUtil.isLightStrip(roomDevice);
        mIsTempVisible = LightUtil.isTempVisible(roomDevice);
        mIsDelayVisible = LightUtil.isDelayVisible(roomDevice);
        mColorWheelView.setVisibility(mIsPak && mIsStrip ? View.VISIBLE : View.GONE);
        // The colour layout stays visible only for this single category_sub value.
        if (roomDevice.getCategory_sub() != 5098) {
            mLayoutColor.setVisibility(View.GONE);
        }
        // For strips the pak flag alone decides: pak strips get the toning presets and no
        // temperature or delay rows, and other strips the reverse. Other lights follow LightUtil's
        // per-device temperature and delay flags and never show toning.
        if (mIsStrip) {
            mLayoutTemp.setVisibility(mIsPak ? View.GONE : View.VISIBLE);
            mDelayLight.setVisibility(mIsPak ? View.GONE : View.VISIBLE);
            mLayoutToning.setVisibility(mIsPak ? View.VISIBLE : View.GONE);
            if (mIsPak) {
                initRecycleView();
            }
        } else {
            mLayoutTemp.setVisibility(mIsTempVisible ? View.VISIBLE : View.GONE);
            mDelayLight.setVisibility(mIsDelayVisible ? View.VISIBLE : View.GONE);
            mLayoutToning.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // lockTime is set before operatingProgress registers the listeners that can call lock().
        lockTime = LOCK_DELAY_TIME;
        mLightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        operatingProgress();
        refresh();
    }

    /**
     * 处理进度条
     */
    private void operatingProgress() {
        mLightSeekBar.setOnProgressChangedListener(new KBubbleSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(KBubbleSeekBar kBubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // changerKBubbleSeekBar raises mSeekBarReturn around its setProgress, so those
                // redraw moves are neither stored nor sent.
                if (mSeekBarReturn) {
                    return;
                }
                mChangeLightProgress = progress;
                // Only the first move of a drag starts the timer; later moves just overwrite
                // mChangeLightProgress, which each tick reads.
                if (!mIsLightChange) {
                    interval(LIGHT);
                    mIsLightChange = true;
                }
            }

            @Override
            public void getProgressOnActionUp(KBubbleSeekBar kBubbleSeekBar, int progress, float progressFloat) {
                // The timer is cancelled first so no tick can send after the final value;
                // mLastLightProgress is then set to the released value so that a timer started
                // later does not send it again.
                cancelLight();
                mChangeLightProgress = progress;
                mIsLightChange = false;
                sendKey = BULB_MAIN_LEVEL;
                mPresenter.setLightLevel(roomDevice, LightUtil.progressToLevel(progress, roomDevice));
                mChangeLightProgress = progress;
                mLastLightProgress = progress;
                // sendKey was set above, so when the lock ends doAfterNoSendLock redraws the
                // brightness bar.
                lock();
            }

            @Override
            public void getProgressOnFinally(KBubbleSeekBar kBubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        mColorSeekBar.setOnProgressChangedListener(new KBubbleSeekBar.OnProgressChangedListener() {

            @Override
            public void onProgressChanged(KBubbleSeekBar kBubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Same throttling as brightness: the first move starts the timer and later moves
                // only update mChangeTemProgress.
                if (!mSeekBarReturn) {
                    mChangeTemProgress = progress;
                    if (!mIsTemChange) {
                        interval(TEM);
                        mIsTemChange = true;
                    }
                }
            }

            @Override
            public void getProgressOnActionUp(KBubbleSeekBar kBubbleSeekBar, int progress, float progressFloat) {
                // Sends the final temperature and then cancels the timer; the touch callback and
                // the ticks both run on the main thread, so no tick runs between these steps.
                if (!mSeekBarReturn) {
                    mPresenter.setColorTemperature(roomDevice, LightUtil.progressToTemp(progress, roomDevice));
                    mIsTemChange = false;
                    sendKey = BULB_MAIN_TEMPERATURE;
                    mChangeTemProgress = progress;
                    mLastTemProgress = progress;
                    cancelTem();
                    lock();
                }
            }

            @Override
            public void getProgressOnFinally(KBubbleSeekBar kBubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            }
        });
        mColorWheelView.subscribe(new ColorObserver() {

            @Override
            public void onColor(int color, boolean fromUser, boolean isEventUp) {
                // Only a finished user gesture sends a colour. Color.WHITE is -1 as an int, so
                // mIsUsChangerWhite records that the user picked white.
                if (isEventUp && fromUser) {
                    mIsUsChangerWhite = color == -1;
                    mColor = color;
                    mRGBCircleView.setColor(color);
                    BHLog.d(TAG, "changeColor,mColorChange:" + mColor);
                    mPresenter.setColor(roomDevice, color);
                    mColorCommand++;
                    // Wheel releases take the lock from the second one on; the first release only
                    // sends.
                    if (mColorCommand >= 2) {
                        sendKey = BULB_MAIN_RGB;
                        lock();
                    }
                } else if (fromUser && !isEventUp) {
                    int colorPosition = LightUtil.getColorPosition(color);
                    if (mToningColorPosition != colorPosition) {
                        mToningColorPosition = colorPosition;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

        });
    }

    /**
     * Online and switched on enables the bars; offline and switched off take the same greyed path.
     * Then each control is redrawn only when isUnLock returns true for its key, and the colour
     * view only for pak strips, the only devices whose wheel is visible.
     */
    private void refresh() {
        changeAlpha();
        if (isOnline()) {
            if (mLightAttrBean.isSwitchStatus()) {
                switchOnline();
            } else {
                offSwitchAndOffOnline();
            }
        } else {
            offSwitchAndOffOnline();
        }
        if (isUnLock(BULB_MAIN_TEMPERATURE)) {
            changerSeekBar();
        }
        if (isUnLock(BULB_MAIN_LEVEL)) {
            changerKBubbleSeekBar();
        }
        if (isUnLock(BULB_MAIN_RGB)) {
            if (mIsStrip && mIsPak) {
                changeColorView();
            }
        }
        // The transition views exist only for these devices, so the same test guards re-reading
        // them.
        if (isCHDU() || isTuoBangLight()) {
            initTransitionLayout();
        }
    }

    /**
     * Restores the gradients and enables both bars; mIsLightOn is read later by changeColorView to
     * choose between the real colour and grey.
     */
    private void switchOnline() {
        mColorWheelView.setShowBitmap(false);
        mLightSeekBar.setColors(getResources().getColor(R.color.gradient_coldColor), getResources().getColor(R.color.gradient_startColor));
        mColorSeekBar.setColors(getResources().getColor(R.color.gradient_coldColor), getResources().getColor(R.color.gradient_warmColor));
        mLightSeekBar.setEnable(true);
        mColorSeekBar.setEnable(true);
        mIsLightOn = true;
        mIvSwitch.setSelected(true);
    }

    /**
     * 灯是否开启
     */
    private boolean mIsLightOn;

    /**
     * Offline drops the four sections to 30% opacity; the switch state does not change alpha.
     */
    private void changeAlpha() {
        float alpha = isOnline() ? 1.0f : 0.3f;
        mLayoutLight.setAlpha(alpha);
        mLayoutTemp.setAlpha(alpha);
        mDelayLight.setAlpha(alpha);
        mLayoutToning.setAlpha(alpha);
    }

    /**
     * Greys and disables both bars and shows the wheel's bitmap; mIsLightOn false makes
     * changeColorView draw the circle grey.
     */
    private void offSwitchAndOffOnline() {
        mColorWheelView.setShowBitmap(true);
        mLightSeekBar.setColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.light_gray));
        mColorSeekBar.setColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.light_gray));
        mLightSeekBar.setEnable(false);
        mColorSeekBar.setEnable(false);
        mIsLightOn = false;
        mIvSwitch.setSelected(false);
    }


    /**
     * 刷新色温进度
     */
    private void changerSeekBar() {
        // mSeekBarReturn is raised only around setProgress, so the listener treats this move as a
        // redraw and sends nothing.
        mSeekBarReturn = true;
        mColorSeekBar.setProgress(LightUtil.tempToProgress(mLightAttrBean.getTemperature(), roomDevice));
        mSeekBarReturn = false;
    }

    /**
     * 刷新亮度
     */
    private void changerKBubbleSeekBar() {
        // Brightness progress is derived from roomDevice through LightUtil, not from
        // mLightAttrBean.
        int progress = LightUtil.levelToProgress(roomDevice);
        BHLog.e(TAG, "level:" + progress + "---progress:" + mLightSeekBar.getProgress());
        mSeekBarReturn = true;
        mLightSeekBar.setProgress(progress);
        mSeekBarReturn = false;
    }

    /**
     * 刷新亮度条颜色
     */
    private void refreshLightSeekBar(int startColor, int endColor) {
        // Applies the new colours 100 ms later on the UI thread instead of at once.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                mLightSeekBar.setColors(startColor, endColor);
            }
        }, 100);
    }

    private void changeColorView() {
        // Color.rgb gives an opaque colour, so a reported 255,255,255 yields 0xFFFFFFFF, which is
        // -1, the same white value the wheel listener tests.
        int color = Color.rgb(mLightAttrBean.getR(), mLightAttrBean.getG(), mLightAttrBean.getB());
        BHLog.d(TAG, "color:" + color + ",mColor:" + mColor);
        int colorPosition = LightUtil.getColorPosition(color);
        // A preset is highlighted only while the light is on and online; otherwise the highlight
        // is cleared to -1.
        if (mLightAttrBean.isSwitchStatus() && mLightAttrBean.isOnlineStatus()) {
            if (mToningColorPosition != colorPosition) {
                mToningColorPosition = colorPosition;
            }
        } else {
            mToningColorPosition = -1;
        }
        // A user's white choice survives only while both the report and mColor are white, and
        // while it holds the wheel keeps its position. Example: user picks white (mColor -1) and
        // the device reports 255,0,0, so the flag clears and the wheel moves to red.
        if (mIsUsChangerWhite) {
            mIsUsChangerWhite = color == -1 && mColor == -1;
        }
        if (!mIsUsChangerWhite) {
            mColorWheelView.setColor(mLightAttrBean.getR(), mLightAttrBean.getG(), mLightAttrBean.getB());
            mColor = color;
            // When the light is off the circle and both bars are drawn in grey instead of the
            // reported colour.
            if (mIsLightOn) {
                mRGBCircleView.setColor(mColor);
                mLightSeekBar.setColors(getResources().getColor(R.color.gradient_coldColor), getResources().getColor(R.color.gradient_startColor));
                mColorSeekBar.setColors(getResources().getColor(R.color.gradient_coldColor), getResources().getColor(R.color.gradient_warmColor));
            } else {
                mRGBCircleView.setColor(getResources().getColor(R.color.light_gray));
                mLightSeekBar.setColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.light_gray));
                mColorSeekBar.setColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.light_gray));
            }
            BHLog.d(TAG, "mColor:" + mColor);
        }
        // The list is rebound every time so the highlight matches mToningColorPosition.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Registers the progress listeners again, then sends the opposite of the last reported switch
     * state. Ten seconds later the switch icon is set from whatever mLightAttrBean holds then, so
     * a toggle the device never confirms falls back to the reported state.
     */
    @Override
    protected void setSwitch() {
        super.setSwitch();
        if (mPresenter != null) {
            operatingProgress();
            mPresenter.setSwitch(roomDevice, !mLightAttrBean.isSwitchStatus());
        }
        ThreadManager.getInstance().postDelayedUITask(() -> mIvSwitch.setSelected(mLightAttrBean.isSwitchStatus()), 10000);
    }

    @Override
    public String getLogTag() {
        return LightStripFragment.class.getSimpleName();
    }

    /**
     * Cancels any running timer of the same type first, so each type has at most one. Ticks start
     * 300 ms after subscribing and repeat every 300 ms on the main thread, each sending only if
     * the latest progress differs from the last sent. Example: a drag from 20 to 50 lasting 700 ms
     * sends the values held at 300 and 600 ms, and the release sends 50. Any type other than LIGHT
     * is handled as temperature.
     */
    @SuppressLint("CheckResult")
    public void interval(String type) {
        if (TextUtils.equals(type, LIGHT)) {
            cancelLight();
        } else {
            cancelTem();
        }
        Observable.interval(INTERVALS_TIME, INTERVALS_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    if (TextUtils.equals(type, LIGHT)) {
                        mLightDisposable = disposable;
                    } else {
                        mTemDisposable = disposable;
                    }
                }).subscribe(aLong -> {
            if (TextUtils.equals(type, LIGHT) && mLastLightProgress != mChangeLightProgress) {
                mPresenter.setLightLevel(roomDevice, LightUtil.progressToLevel(mChangeLightProgress, roomDevice));
                mLastLightProgress = mChangeLightProgress;
                mLightCommand++;
            } else if (TextUtils.equals(type, TEM) && mLastTemProgress != mChangeTemProgress) {
                mPresenter.setColorTemperature(roomDevice, LightUtil.progressToTemp(mChangeTemProgress, roomDevice));
                mLastTemProgress = mChangeTemProgress;
                mTemCommand++;
            }
        });
    }

    @Override
    public void lock() {
        super.lock();
        // The UI lock lasts LOCK_DELAY_TIME plus 1000, that is 5000 ms, one second longer than
        // lockTime.
        lockUi(LOCK_DELAY_TIME + 1000);
    }

    private void cancelLight() {
        // Set to null after disposing, so a second call does nothing.
        if (mLightDisposable != null) {
            mLightDisposable.dispose();
            mLightDisposable = null;
        }
    }

    private void cancelTem() {
        if (mTemDisposable != null) {
            mTemDisposable.dispose();
            mTemDisposable = null;
        }
    }


    private void cancel() {
        cancelLight();
        cancelTem();
    }

    @Override
    public void onDestroy() {
        // Both timers are stopped before the base teardown so that no tick calls the presenter
        // after destroy.
        cancel();
        super.onDestroy();
    }

    @Override
    public void doAfterNoSendLock() {
        super.doAfterNoSendLock();
        // Redraws only the control named by the last sendKey from the current state and resets its
        // counter; for example, after a brightness release the bar jumps to the reported level and
        // mLightCommand returns to 0. sendKey must not be null here, since a switch on a null
        // String throws.
        switch (sendKey) {
            case BULB_MAIN_RGB:
                changeColorView();
                mColorCommand = 0;
                break;
            case BULB_MAIN_TEMPERATURE:
                changerSeekBar();
                mTemCommand = 0;
                break;
            case BULB_MAIN_LEVEL:
                changerKBubbleSeekBar();
                mLightCommand = 0;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sb_temperature:
            case R.id.sb_lightness:
            case R.id.color_view:
                // Taps on the bars or the wheel show a hint only while the light is online but
                // off; in that state offSwitchAndOffOnline has also disabled the bars.
                if (mLightAttrBean.isOnlineStatus() && !mLightAttrBean.isSwitchStatus()) {
                    ToastUtil.showShort(R.string.please_open_light);
                }
                break;
            default:
                break;
        }
    }
}
