/*
 * Native control screen for a water heater. It decodes the device's WaterHeaterAttrBean, draws the
 * temperature dial, the mode tabs and the child-lock text from it, and sends switch, mode and
 * temperature commands through WaterHeaterDevicePresenter. initData loads colors and the
 * per-device dialog preference, inflates the dial stub, then on delayed UI tasks asks the
 * presenter to add the mode tabs and selects the current mode; updateDevice redraws on each
 * attribute change. A user command is sent at once when isUnLock() is true; otherwise it is stored
 * in the inherited sendKey/lockLastBean and replayed from doAfterCancelLock. The modeSelectReturn
 * flag is shared state that marks code-driven tab selections, so the tab listener only restyles
 * tabs and sends nothing.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.BaseCircleBar;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.LedControlBar;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterHeaterAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.WaterHeaterDevicePresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.WaterHeaterConstants;
import cn.alrebex.it.phone.modularity.adapter.control.WaterHeaterControl;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 热水器原生
 */
public class WaterHeaterFragment extends BaseDeviceNativeFragment<WaterHeaterDevicePresenter, WaterHeaterDevicePresenter.IWaterHeaterView>
        implements WaterHeaterDevicePresenter.IWaterHeaterView, BaseCircleBar.OnProgressChangeListener, View.OnClickListener {

    /**
     * Mode string with its own temperature cap; compared in isValidTemperature, doSetMode and
     * getChangeTemperature.
     */
    public static final String KITCHEN_MODE = "kitchen";
    /**
     * These three keys tag a deferred command in sendKey/lockLastBean, and doAfterCancelLock
     * switches on them to pick which presenter call to replay.
     */
    public static final String WATER_HEATER_MAIN_SET_TEMP = "water_heater.main.set_temp";
    public static final String WATER_HEATER_MAIN_SET_MODE = "water_heater.main.set_mode";
    public static final String WATER_HEATER_MAIN_SET_CUSTOMIZE_TEMP = "water_heater.main.set_customize_temp";

    private LedControlBar mWaterHeaterBar;
    private GradientTextView mTvTip, mTvTemperature;
    private TextView mTvChildLockStatus;
    private TabLayout mTabMode;
    private RoundIconView mIvAdd, mIvMinus;
    private ViewStub mViewStub;

    private WaterHeaterControl waterHeaterControl;
    private CommonDialog mTipDialog;

    /**
     * Set true only around code-driven Tab.select() calls and presenter.initMode, so onTabSelected
     * restyles the tabs but skips the child-lock toast and sends no mode command.
     */
    private boolean modeSelectReturn; //模式首次自动返回
    /**
     * Loaded per device uuid from SPUtils in initData and rewritten by the dialog checkbox; when
     * true, customize modes switch without the tip dialog.
     */
    private boolean noShowDialogAgain; //自定义（常用、离家等）不再提示
    private boolean isModeAdaptive; //是否为自适应模式，此模式下隐藏加减按钮

    /**
     * Filled in initData before inflate runs, because inflate paints the dial with the open
     * colors.
     */
    private int openStartColor, openEndColor, notOpenStartColor, notOpenEndColor, bkColor;

    private WaterHeaterAttrBean mWaterHeaterAttrBean;

    private final int MAX_KITCHEN_TEMPERATURE = 45; //厨房模式最高温度
    private final int MIN_TEMPERATURE = 35; //最低温度
    private final int MAX_TEMPERATURE = 65; //正常模式最高温度
    /**
     * Preset steps above the normal range: non-kitchen modes accept 35 to the first entry (48)
     * freely, and getChangeTemperature moves along this list above that.
     */
    private final ArrayList<Integer> TEMPERATURE_LIST = new ArrayList<>(Arrays.asList(48, 50, 55, 60, 65));

    /**
     * Redraws only when decoding yields a bean; refresh itself may still skip the redraw when
     * isUnUiLock() is false.
     */
    @Override
    public void updateDevice() {
        // 检查数据有效性，触发重绘
        mWaterHeaterAttrBean = roomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class);
        if (mWaterHeaterAttrBean != null) {
            BHLog.d("water", roomDevice.getAttrJson());
            refresh();
        }
    }

    @Override
    protected WaterHeaterDevicePresenter initPresenter() {
        return new WaterHeaterDevicePresenter();
    }

    /**
     * Sends the opposite of the current switch state, so "off" goes out while the heater reports
     * on; needs a decoded bean.
     */
    @Override
    protected void setSwitch() {
        super.setSwitch();
        String status = mWaterHeaterAttrBean.isSwitchStatus() ? "off" : "on";
        if (null != mPresenter) {
            mPresenter.setSwitch(roomDevice, status);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_waterheater_native;
    }

    @Override
    public String getLogTag() {
        return WaterHeaterFragment.class.getSimpleName();
    }

    /**
     * Only the tabs, lock text and stub are bound here; the dial, its labels and the +/- buttons
     * live inside the ViewStub and are bound in inflate.
     */
    @Override
    protected void initView(View content) {
        super.initView(content);
        mTabMode = content.findViewById(R.id.tab_mode);
        mTvChildLockStatus = content.findViewById(R.id.tv_child_lock_status);
        mViewStub = content.findViewById(R.id.view_stub);
    }

    /**
     * A ViewStub can be inflated only once, so this must run a single time (from initData).
     * Dragging is turned off, so temperature changes arrive only through the +/- clicks handled in
     * onClick; the closing refresh draws the first state.
     */
    private void inflate(ViewStub viewStub) {
        View inflate = viewStub.inflate();
        mWaterHeaterBar = inflate.findViewById(R.id.bar_temp);
        mTvTemperature = inflate.findViewById(R.id.tv_num);
        mTvTip = inflate.findViewById(R.id.tv_tip);
        mIvMinus = inflate.findViewById(R.id.iv_minus);
        mIvAdd = inflate.findViewById(R.id.iv_add);

        mWaterHeaterBar.setCanDrag(false);
        mWaterHeaterBar.setAdjust(false);
        mIvAdd.setOnClickListener(this);
        mIvMinus.setOnClickListener(this);

        mWaterHeaterBar.setColor(openStartColor, openEndColor, bkColor);
        mWaterHeaterBar.setGradient(openStartColor, openEndColor, bkColor);
        mWaterHeaterBar.setAlpha(1f);
        refresh();
    }

    /**
     * The order matters: the bean is decoded before any use, colors are loaded before inflate
     * paints the dial, and inflate runs at once while tab loading waits 200 ms and tab selection
     * 100 ms more.
     */
    @Override
    protected void initData() {
        super.initData();
        BHLog.d("water", roomDevice.getAttrJson());
        mWaterHeaterAttrBean = roomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class);

        waterHeaterControl = new WaterHeaterControl();
        notOpenStartColor = getContext().getResources().getColor(R.color.color_1E1E1E);
        notOpenEndColor = getContext().getResources().getColor(R.color.color_3B3B3B);
        openStartColor = getContext().getResources().getColor(R.color.color_FF6006);
        openEndColor = getContext().getResources().getColor(R.color.color_FFBA00);
        bkColor = getContext().getResources().getColor(R.color.transparent);

        // Per-device flag keyed by the device uuid; defaults to false, so the dialog is shown
        // until the user ticks the box.
        noShowDialogAgain = SPUtils.getBoolean("file_name_is_water_customize", roomDevice.getDevice_uuid(), false);

        // 加载各个模式
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                if (null != mPresenter) {
                    // TabLayout selects the first tab added to an empty layout, which fires
                    // onTabSelected during initMode; the flag keeps that from sending a mode.
                    modeSelectReturn = true;
                    mPresenter.initMode(roomDevice);
                    modeSelectReturn = false;
                }

                // 加载各个模式完成后，选中当前模式
                mTabMode.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // indexOf returns -1 for a null or unknown mode, in which case no tab is
                        // selected.
                        int position = WaterHeaterConstants.getModeList().indexOf(mWaterHeaterAttrBean.getMode());
                        if (position >= 0) {
                            modeSelectReturn = true;
                            mTabMode.getTabAt(position).select();
                            modeSelectReturn = false;
                        }
                    }

                }, 100);

            }
        }, 200);

        inflate(mViewStub);

        mTabMode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Taps are ignored unless the heater is error-free, switched on and online; this
                // early return also skips restyling, so while off the tab styles stay unchanged.
                if (!isClickEnable()) {
                    return;
                }

                int position = tab.getPosition();
                String mode = WaterHeaterConstants.getModeList().get(position);
                // 童锁判断
                if (!modeSelectReturn && mWaterHeaterAttrBean.isChildLock() && !mode.equals("common")) {
                    ToastUtil.toastError(R.string.child_lock_warning_mode);
                    return;
                }

                // Tabs use custom views, so every tab is restyled by hand, with only the chosen
                // position drawn as selected.
                for (int i = 0; i < mTabMode.getTabCount(); ++i) {
                    if (null != mTabMode.getTabAt(i)) {

                        setTabSelect(mTabMode.getTabAt(i), position == i);
                    }
                }

                // 判断是否是第一次进入页面
                if (modeSelectReturn) {
                    return;
                }

                // 判开判断，如果没有打开，禁止点击模式
                if (!mWaterHeaterAttrBean.isSwitchStatus()) {
                    return;
                }

                // The tip dialog only informs; the mode is still sent right after it is shown.
                if (!noShowDialogAgain && WaterHeaterConstants.getCustomizeList().contains(mode)) {
                    showDialog();
                }
                doJudgeMode(mode);

                // 发送完毕后，按钮不可点
                mIvAdd.setEnabled(false);
                mIvMinus.setEnabled(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                BHLog.e("tab", "onTabUnselected,position:" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * freshState runs before freshUI; both are skipped while isUnUiLock() is false.
     */
    private void refresh() {
        if (!isUnUiLock()) {
            return;
        }

        freshState();
        freshUI();
    }

    /**
     * Adds lockUi to the inherited lock, which setTemperature and doJudgeMode call after every
     * command.
     */
    @Override
    public void lock() {
        super.lock();
        lockUi();
    }

    /**
     * Both buttons follow isClickEnable, and the lock label shows "opening" or "close_already"
     * from the child-lock flag.
     */
    private void freshState() {
        mIvAdd.setEnabled(isClickEnable());
        mIvMinus.setEnabled(isClickEnable());
        mTvChildLockStatus.setText(getStatus(mWaterHeaterAttrBean.isChildLock()));
    }

    private int getStatus(boolean b) {
        return b ? R.string.opening : R.string.close_already;
    }

    /**
     * "Open" needs both switch-on and online. For example, open with setWTemp 0 shows "--", parks
     * the dial at 35 and hides the tip; when closed the dial still shows setWTemp but with the dim
     * colors at 0.3 alpha.
     */
    @SuppressLint("StringFormatInvalid")
    private void freshUI() {
        mIvSwitch.setImageResource(R.drawable.selector_switch_large_orange);
        mIvSwitch.setEnabled(!mWaterHeaterAttrBean.isWorkError() && mWaterHeaterAttrBean.isOnlineStatus());
        boolean isSwitchOpen = mWaterHeaterAttrBean.isSwitchStatus() && mWaterHeaterAttrBean.isOnlineStatus();

        if (isSwitchOpen) {
            if (mWaterHeaterAttrBean.getSetWTemp() == 0) {
                mTvTemperature.setText("--");
                mWaterHeaterBar.setProgress(MIN_TEMPERATURE);
                mTvTip.setVisibility(View.INVISIBLE);
            } else {
                mTvTemperature.setText(String.valueOf(mWaterHeaterAttrBean.getSetWTemp()));
                mWaterHeaterBar.setProgress(mWaterHeaterAttrBean.getSetWTemp());
                mTvTip.setVisibility(View.VISIBLE);
            }
        } else {
            //　当前水温，　就显示mWaterHeaterAttrBean.getSetWTemp()
            mTvTemperature.setText("--");
            mWaterHeaterBar.setProgress(mWaterHeaterAttrBean.getSetWTemp());
            mTvTip.setVisibility(View.INVISIBLE);
        }

        isModeAdaptive = TextUtils.equals(mWaterHeaterAttrBean.getMode(), "adaptive");
        if (isModeAdaptive) {
            mIvMinus.setVisibility(View.INVISIBLE);
            mIvAdd.setVisibility(View.INVISIBLE);
        } else {
            mIvMinus.setVisibility(View.VISIBLE);
            mIvAdd.setVisibility(View.VISIBLE);
        }

        if (!isSwitchOpen) {
            mWaterHeaterBar.setColor(notOpenStartColor, notOpenEndColor, bkColor);
            mWaterHeaterBar.setGradient(notOpenStartColor, notOpenEndColor, bkColor);
            mWaterHeaterBar.setAlpha(0.3f);
        } else {
            mWaterHeaterBar.setColor(openStartColor, openEndColor, bkColor);
            mWaterHeaterBar.setGradient(openStartColor, openEndColor, bkColor);
            mWaterHeaterBar.setAlpha(1f);

            // A null mode clears all tab styles; the lookup below then uses index -1, for which
            // getTabAt returns null, so nothing is selected.
            if (mWaterHeaterAttrBean.getMode() == null) {
                setAllTabUnSelect(mTabMode);
            }

            if (mTabMode.getTabCount() > 0) {
                // 未知模式时没有对应的标签
                TabLayout.Tab modeTab = mTabMode.getTabAt(WaterHeaterConstants.getModeList().indexOf(mWaterHeaterAttrBean.getMode()));
                if (null != modeTab) {
                    // Selecting inside the guard makes onTabSelected only restyle the tabs and
                    // skip sending the mode back to the device.
                    modeSelectReturn = true;
                    modeTab.select();
                    modeSelectReturn = false;
                }
            }

        }
    }

    /**
     * The label and dial update at once. A customize mode sends a customize temperature for that
     * mode, any other mode sends a plain set temperature; when isUnLock() is false the command is
     * stored for doAfterCancelLock instead. lock() runs in both cases.
     */
    private void setTemperature(final int temperature) {
        mTvTemperature.setText(String.valueOf(temperature));
        mWaterHeaterBar.setProgress(temperature);

        String mode = mWaterHeaterAttrBean.getMode();
        if (isUnLock()) {
            if (WaterHeaterConstants.getCustomizeList().contains(mode)) {
                if (null != mPresenter) {
                    mPresenter.setCustomizeTemp(roomDevice, mode, temperature);
                }
            } else {
                if (null != mPresenter)
                    mPresenter.setWTemp(roomDevice, temperature);
            }
        } else {
            if (WaterHeaterConstants.getCustomizeList().contains(mode)) {
                sendKey = WATER_HEATER_MAIN_SET_CUSTOMIZE_TEMP;
                lockLastBean = new LockLastBean(sendKey, temperature, mode);
            } else {
                sendKey = WATER_HEATER_MAIN_SET_TEMP;
                lockLastBean = new LockLastBean(sendKey, temperature);
            }
        }
        lock();
    }

    /**
     * 界面是否可点
     *
     * @return
     */
    private boolean isClickEnable() {
        // Same three conditions decide button enabling in freshState and whether tab taps are
        // acted on.
        return !mWaterHeaterAttrBean.isWorkError() && mWaterHeaterAttrBean.isSwitchStatus() && mWaterHeaterAttrBean.isOnlineStatus();
    }

    /**
     * Kitchen mode accepts 35 to 45; other modes accept 35 to 48, and values above 48 are handled
     * through TEMPERATURE_LIST in getChangeTemperature.
     */
    private boolean isValidTemperature(int temperature) {
        if (TextUtils.equals(mWaterHeaterAttrBean.getMode(), KITCHEN_MODE)) {
            return temperature >= MIN_TEMPERATURE && temperature <= MAX_KITCHEN_TEMPERATURE;
        } else {
            return temperature >= MIN_TEMPERATURE && temperature <= TEMPERATURE_LIST.get(0);
        }
    }

    /**
     * The dialog is built lazily once and reused; the checkbox writes both the field and the
     * per-device preference, and show is called only when it is not already visible.
     */
    private void showDialog() {
        if (null == mTipDialog) {
            View viewDialog = LinearLayout.inflate(getActivity(), R.layout.dialog_water_heater_mode, null);
            CheckBox cb = viewDialog.findViewById(R.id.check_box);
            mTipDialog = new CommonDialog(getActivity(), viewDialog);
            RelativeLayout rlEnsure = viewDialog.findViewById(R.id.layout_ensure);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    noShowDialogAgain = isChecked;
                    SPUtils.put("file_name_is_water_customize", roomDevice.getDevice_uuid(), isChecked);
                }
            });

            rlEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTipDialog.dismiss();
                }
            });
        }
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    /**
     * 设置不同模式的温度
     *
     * @param mode
     */
    private void doJudgeMode(final String mode) {
        // The mode is sent or deferred first, then the screen previews the stored customize
        // temperature, then lock() runs.
        if (isUnLock()) {
            doSetMode(mode);
        } else {
            sendKey = WATER_HEATER_MAIN_SET_MODE;
            lockLastBean = new LockLastBean(sendKey, mode);
        }

        setCustomizeTemp(mode);

        lock();
    }

    /**
     * 定制状态需要设置温度
     *
     * @param mode
     */
    private void setCustomizeTemp(final String mode) {
        boolean isCustomize = WaterHeaterConstants.getCustomizeList().contains(mode) && mWaterHeaterAttrBean.getTemp() != null;
        if (isCustomize) {
            String tempByMode = mWaterHeaterAttrBean.getTempByMode(mode);
            if (tempByMode != null) {
                mTvTemperature.setText(mWaterHeaterAttrBean.getTempByMode(mode));
                mWaterHeaterBar.setProgress(Integer.parseInt(mWaterHeaterAttrBean.getTempByMode(mode)));
            }
        }
    }

    /**
     * 设置模式
     *
     * @param mode
     */
    private void doSetMode(final String mode) {
        // A customize mode is entered by sending its customize temperature: the stored per-mode
        // value, or the current setWTemp when none is stored. With a per-mode value but a null
        // getTemp(), nothing is sent.
        if (WaterHeaterConstants.getCustomizeList().contains(mode)) {
            if (null == mPresenter) {
                return;
            }
            if (mWaterHeaterAttrBean.getTempByMode(mode) == null) {
                mPresenter.setCustomizeTemp(roomDevice, mode, mWaterHeaterAttrBean.getSetWTemp());
            } else if (mWaterHeaterAttrBean.getTemp() != null) {
                mPresenter.setCustomizeTemp(roomDevice, mode, Integer.parseInt(mWaterHeaterAttrBean.getTempByMode(mode)));
            }
        } else if (TextUtils.equals(mode, KITCHEN_MODE)) { // 厨房模式
            if (null != mPresenter) {
                mPresenter.setMode(roomDevice, mode);
                // kitchen mode should <= 45
                if (mWaterHeaterAttrBean.getSetWTemp() > MAX_KITCHEN_TEMPERATURE) {

                    mPresenter.setWTemp(roomDevice, MAX_KITCHEN_TEMPERATURE);
                }
            }
        } else { // 通用模式
            if (null != mPresenter) {
                mPresenter.setMode(roomDevice, mode);
            }
        }
    }

    /**
     * 获取正确的变化温度范围值，如果超出温度范围，需要对温度值进行特殊处理
     *
     * @param curTemp
     */
    private int getChangeTemperature(int curTemp, int newTemp) {
        String mode = mWaterHeaterAttrBean.getMode();
        if (newTemp > curTemp) { // add
            if (mWaterHeaterAttrBean.isChildLock()) {
                if (!isValidTemperature(newTemp)) {
                    ToastUtil.toastError(R.string.no_can_lock_temp);
                    newTemp = curTemp;
                }
            } else {
                if (!isValidTemperature(newTemp)) {
                    boolean isKitchen = TextUtils.equals(mode, KITCHEN_MODE);
                    if (isKitchen) {
                        // 厨房最大45度
                        ToastUtil.toastError(R.string.kitchen_mode_temp);
                        newTemp = MAX_KITCHEN_TEMPERATURE;
                    } else {
                        int curIndex = TEMPERATURE_LIST.indexOf(curTemp);
                        // The pre-increment moves curIndex to the next step before the size check,
                        // so the last entry (65) falls to the else branch.
                        if (curIndex >= 0 && ++curIndex < TEMPERATURE_LIST.size()) {
                            newTemp = TEMPERATURE_LIST.get(curIndex);
                        } else {
                            ToastUtil.toastError(R.string.no_temp_over_65);
                            newTemp = MAX_TEMPERATURE;
                        }
                    }
                }
            }
        } else { // minus
            // Minus: 35 to 34 gives 35 with a toast; above 48 the loop picks the largest step
            // below curTemp, e.g. 50 gives 48 and 65 gives 60.
            if (!isValidTemperature(newTemp)) {
                if (newTemp < MIN_TEMPERATURE) {
                    ToastUtil.toastError(R.string.no_temp_lower_35);
                    newTemp = MIN_TEMPERATURE;
                } else { // 特殊处理，模式切换过来的温度非自定义时
                    int curIndex = TEMPERATURE_LIST.size();
                    while (curIndex > 0 && TEMPERATURE_LIST.get(curIndex - 1) >= curTemp) {
                        curIndex--;
                    }
                    newTemp = curIndex > 0 ? TEMPERATURE_LIST.get(curIndex - 1) : newTemp;
                }
            }
        }

        return newTemp;
    }

    /**
     * Builds a tab view showing itemEntity in white, with the selected background when isGradient
     * is true.
     */
    private View getTabView(String itemEntity, boolean isGradient) {
        // inflate
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_speed_mode, null);
        TextView textView = v.findViewById(R.id.tv_item);
        textView.setText(itemEntity);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackground(isGradient ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null);
        return v;
    }

    /**
     * Selected tabs get white text and the highlight background; unselected ones get white_50 text
     * and no background.
     */
    @SuppressLint("WrongViewCast")
    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        View item = tab.getCustomView();
        if (null != item) {
            TextView textView = item.findViewById(R.id.tv_item);
            textView.setTextColor(isSelect ? getResources().getColor(R.color.white) : getResources().getColor(R.color.white_50));
            textView.setBackground(isSelect ? getResources().getDrawable(R.drawable.shape_speed_mode_enale) : null);
        }
    }

    private void setAllTabUnSelect(TabLayout tabLayout) {
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (null != tab) {
                    setTabSelect(tab, false);
                }
            }
        }
    }

    /**
     * Called by the presenter during initMode; each call appends one tab, in the same order as
     * WaterHeaterConstants.getModeList() is assumed by index lookups.
     */
    @Override
    public void onAddTab(String itemEntity, boolean isGradient) {
        mTabMode.addTab(mTabMode.newTab().setCustomView(getTabView(itemEntity, isGradient)));
    }

    /**
     * The current temperature is read from the dial progress rather than the bean, so repeated
     * taps build on what is on screen; each tap is ±1 then adjusted by getChangeTemperature.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int curTemp = mWaterHeaterBar.getProgress();

        if (id == R.id.iv_add) {
            int newTemp = curTemp + 1;

            mIvAdd.startAnim(true);
            setTemperature(getChangeTemperature(curTemp, newTemp));

        } else if (id == R.id.iv_minus) {
            int newTemp = curTemp - 1;

            mIvMinus.startAnim(true);
            setTemperature(getChangeTemperature(curTemp, newTemp));

        }
    }

    /**
     * The progress callbacks only log; dragging is turned off in inflate.
     */
    @Override
    public void onTrackStart() {
        printLog("onTrackStart");
    }

    @Override
    public void onTrackEnd(int progress) {
        printLog("onTrackEnd progress=" + progress);
    }

    @Override
    public void onProgressChange(int progress) {

    }


    /**
     * Presenter failure callback; shows a generic retry toast.
     */
    @Override
    public void onFail() {
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

    /**
     * Replays the stored command: a plain or customize temperature goes straight to the presenter,
     * and a mode goes through doSetMode, so a customize mode sends its temperature. Each deferral
     * overwrites lockLastBean, so only the latest is replayed.
     */
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        if (lockLastBean != null) {
            switch (lockLastBean.getKey()) {
                case WATER_HEATER_MAIN_SET_TEMP:
                    if (null != mPresenter) {
                        mPresenter.setWTemp(roomDevice, lockLastBean.getValueInt());
                    }
                    break;
                case WATER_HEATER_MAIN_SET_CUSTOMIZE_TEMP:
                    if (null != mPresenter) {
                        mPresenter.setCustomizeTemp(roomDevice, lockLastBean.getValueString(), lockLastBean.getValueInt());
                    }
                    break;
                case WATER_HEATER_MAIN_SET_MODE:
                    doSetMode(lockLastBean.getValueString());
                    break;
            }
        }
        // Cleared after the replay so the same command cannot be sent twice.
        lockLastBean = null;
    }

    /**
     * Redraws from the current bean, so values shown by setTemperature or setCustomizeTemp are
     * replaced by the device's state when refresh is not blocked by isUnUiLock().
     */
    @Override
    public void doAfterNoSendLock() {
        super.doAfterNoSendLock();
        refresh();
    }
}
