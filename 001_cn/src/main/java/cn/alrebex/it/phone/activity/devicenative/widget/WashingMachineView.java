/*
 * Builds a washing-machine control panel: a header with status, remaining time, a drying tip and
 * water and electricity totals, a two-page pager of mode menus, and a left stop control and a
 * right start/pause control. createMenuFragments must run first, because it fills the three static
 * menu lists that every instance shares and wires the pages and power controls. refreshStateUI
 * then maps a device status string and command onto menu selection, enable flags, texts and icons.
 * User taps reach the listener given to setOnItemClickListener, tagged with a menu-type constant.
 * A main-looper Handler drives the finish dialog, and mMachineStatus carries the last status to
 * the click handlers.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.scrolltab.ScrollablePageTabView;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.ControlMenu;
import cn.alrebex.it.phone.activity.devicenative.fragment.WashingMachineMenuFragment;
import cn.alrebex.it.phone.util.WaveHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 洗衣机安卓原生
 */

public class WashingMachineView extends LinearLayout {

    private static final int SHOW_PERIOD = 5000;
    private static final int WHAT_FINISH_RESET = 1;
    private static final int WHAT_DISMISS_DIALOG = 2;
    private static final String TAG = "WashingMachineView";

    //菜单类型
    public static final int TYPE_BASE_MODE = 1;
    /**
     * Type constants are passed to the outer listener with each selection; TYPE_POWER_MODE marks
     * the two power controls rather than a mode page.
     */
    public static final int TYPE_ADVANCE_MODE = 2;
    public static final int TYPE_POWER_MODE = 3;

    /**
     * These three lists are static, so all instances of the view share them. prepareMenus clears
     * and refills them in place, and the list objects themselves are never replaced.
     */
    private static final List<ControlMenu> MENU_MODE_COMMON = new ArrayList<ControlMenu>(4); // 基础模式
    private static final List<ControlMenu> MENU_MODE_ADVANCE = new ArrayList<ControlMenu>(4); // 其他模式
    /**
     * Index 0 is the stop control and index 1 is the start control. doRefreshStateUI,
     * createPowerControlMenuLayout and doPowerStopAndSelectDefault all rely on this order through
     * get(0) and get(1).
     */
    private static final List<ControlMenu> MENU_MODE_POWER = new ArrayList<ControlMenu>(2); // 启动/停止模式

    private ImageView mHeadIcon;
    private TextView mTvStatus;
    private TextView mTvTimeLeft;
    private TextView mTvTipsDryOn; //洗衣机烘干未关闭
    private TextView mTvWaterUsed; //洗衣机当前使用水电量
    private TextView mTvPowerUsed;

    private WaveHelper mWaveHelper;
    private WaveView mWaveView;

    private View mControlLeft;
    private View mControlRight;

    private WashingMachineMenuFragment.OnItemSelectListener mClickListener;

    private WashingMachineMenuFragment mWashingMachineCommonMenuFragment;
    private WashingMachineMenuFragment mWashingMachineAdvanceMenuFragment;
    private WashingMachineFragmentAdapter mWashingMachineFragmentAdapter;

    private ScrollablePageTabView mScrollablePageTabView;
    private ViewPager mViewPager;
    private HorizontalScrollView mHorizontalScrollView;

    /**
     * Written by doRefreshStateUI and read by the power-control click listeners to choose which
     * toast to show. It holds null until the first status refresh.
     */
    private volatile String mMachineStatus;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Posted by showFinishTipsDialog right after the dialog shows. It carries the menu
            // that was selected when the finish status arrived, or null.
            if (msg.what == WHAT_FINISH_RESET) {
                ControlMenu obj = (ControlMenu) msg.obj;
                if (obj != null) {
                    // This call runs refreshStateUI with "finish" again, which reaches
                    // showFinishTipsDialog. If the dialog is still showing by then, that call does
                    // nothing, so no second dialog opens.
                    doPowerStopAndSelectDefault(true, obj);
                }

            } else if (msg.what == WHAT_DISMISS_DIALOG) {

                // Both the button clicks and the five-second timer post this message. Whichever
                // one arrives second finds the dialog no longer showing and does nothing.
                if (mFinishTipsDialog != null && mFinishTipsDialog.isShowing()) {
                    mFinishTipsDialog.dispose();
                    // This pushes lastShowTime 300000 ms past now. Because showFinishTipsDialog
                    // needs now minus lastShowTime to be at least 5000, a dialog dismissed at time
                    // t cannot reopen before t + 305000 ms.
                    lastShowTime = System.currentTimeMillis() + 300000;
                }

            }

        }
    };
    /**
     * The initial 0 makes the first finish dialog always pass the time check in
     * showFinishTipsDialog.
     */
    private long lastShowTime = 0l;
    private CommonDialog mFinishTipsDialog;

    private float mCurWater;
    private float mCurEle;

    /**
     * 刷新当前的当前用水和用电量
     *
     * @param curEle   当前用电
     * @param curWater 当前用水
     */
    public void refreshCurrentEleAndWater(float curEle, float curWater) {
        // These values are only stored here. The displayed totals come from the strings given to
        // refreshStateUI instead.
        mCurEle = curEle;
        mCurWater = curWater;
    }

    int mRunFlag = 0;

    private final int TAB_MARGIN = 50;
    private final int TAB_WIDTH = 70;

    public WashingMachineView(Context context) {
        super(context);
        init(context);
    }

    public WashingMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WashingMachineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated without a parent and then added with MATCH_PARENT in both directions,
     * so it fills this LinearLayout. Every view field is looked up here once. Other methods call
     * these fields without null checks, except for the pager and wave views.
     */
    private void init(Context context) {

        View rootView = View.inflate(context, R.layout.layout_washing_machine, null);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(rootView, params);

        mWaveView = (WaveView) rootView.findViewById(R.id.washing_machine_head_icon);
        mHeadIcon = (ImageView) rootView.findViewById(R.id.iv_washing_machine_head_icon);
        // The WaveHelper has to be created after mWaveView is found, because it is built around
        // that view.
        setWaveView();

        mTvStatus = (TextView) rootView.findViewById(R.id.tv_status_cleaner);
        mTvTimeLeft = (TextView) rootView.findViewById(R.id.tv_time_cleaner);
        mTvTipsDryOn = (TextView) rootView.findViewById(R.id.tips_dry_on);

        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        mHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollview);
        mScrollablePageTabView = (ScrollablePageTabView) rootView.findViewById(R.id.scrollable_page_tab_view);
        mControlLeft = rootView.findViewById(R.id.control_left);
        mControlRight = rootView.findViewById(R.id.control_right);

        mTvWaterUsed = (TextView) rootView.findViewById(R.id.tv_water_used);
        mTvPowerUsed = (TextView) rootView.findViewById(R.id.tv_power_used);
    }

    /**
     * 烘干提示
     *
     * @param visibility
     * @param text
     */
    public void setTipsDryOn(int visibility, String text) {
        // visibility takes the View constants, such as View.VISIBLE or View.GONE. The text is set
        // even when the tip is hidden.
        mTvTipsDryOn.setVisibility(visibility);
        mTvTipsDryOn.setText(text);
    }

    public void setOnItemClickListener(WashingMachineMenuFragment.OnItemSelectListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * The menus have to be filled before the fragments are created, because each fragment is bound
     * to a static list when it is made. Calling this again refills the lists and rewires the power
     * controls. It does not recreate fragments or the adapter, since both are built only while
     * they are still null.
     */
    public void createMenuFragments(FragmentManager fm) {
        prepareMenus();
        doCreateMenuFragments(fm);
    }

    /**
     * 通过命令字判断选择哪一个菜单
     *
     * @param cmd 命令字
     */
    public ControlMenu selectMenuByMode(String cmd) {
        ControlMenu selectedMenu = null;
        if (!TextUtils.isEmpty(cmd)) {
            for (final ControlMenu menu : MENU_MODE_COMMON) {
                if (TextUtils.equals(cmd, menu.getCmd())) {
                    selectedMenu = menu;
                    menu.setSelected(true);

                    if (mWashingMachineCommonMenuFragment != null) {
                        mWashingMachineCommonMenuFragment.notifyDataSetChanged(false);
                    }
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(0);
                    }
                    return selectedMenu;
                }
            }
            for (final ControlMenu menu : MENU_MODE_ADVANCE) {
                if (TextUtils.equals(cmd, menu.getCmd())) {
                    selectedMenu = menu;
                    selectedMenu.setSelected(true);

                    if (mWashingMachineAdvanceMenuFragment != null) {
                        mWashingMachineAdvanceMenuFragment.notifyDataSetChanged(false);
                    }
                    if (mViewPager != null)
                        mViewPager.setCurrentItem(1);

                    return selectedMenu;
                }
            }
        }
        return selectedMenu;
    }

    /**
     * Returns the first selected menu, checking common modes before advanced ones, or null when
     * none is selected. The power menus are not searched.
     */
    public ControlMenu getCurrentSelectedMenu() {
        for (final ControlMenu menu : MENU_MODE_COMMON) {
            if (menu.isSelected()) {
                return menu;
            }
        }
        for (final ControlMenu menu : MENU_MODE_ADVANCE) {
            if (menu.isSelected()) {
                return menu;
            }
        }
        return null;
    }

    public void syncTimeLeft(String defaultTips, int timeLeft) {
        mTvTimeLeft.setText(formatTime(defaultTips, timeLeft));
    }

    /**
     * A non-null menu always wins, and its own text replaces customText.
     */
    public void syncStatusTips(ControlMenu selectedMenu, String customText) {
        if (selectedMenu != null) {
            mTvStatus.setText(selectedMenu.getText());
        } else {
            mTvStatus.setText(customText);
        }
    }

    /**
     * Marks every mode menu with the status. The switch flag is false only for "switch_off" and
     * "offline" and true otherwise. Each menu is then passed to its fragment's denyMenuClick, but
     * only while that fragment exists.
     */
    public void denyAllTopMenusClick(String status) {
        boolean t = true;
        if (TextUtils.equals(status, "switch_off") || TextUtils.equals(status, "offline")) {
            t = false;
        }
        if (mWashingMachineCommonMenuFragment != null) {
            for (final ControlMenu menu : MENU_MODE_COMMON) {
                menu.setSwitchStatus(t);
                menu.setStatus(status);
                mWashingMachineCommonMenuFragment.denyMenuClick(menu);
            }
        }
        if (mWashingMachineAdvanceMenuFragment != null) {
            for (final ControlMenu menu : MENU_MODE_ADVANCE) {
                menu.setSwitchStatus(t);
                menu.setStatus(status);
                mWashingMachineAdvanceMenuFragment.denyMenuClick(menu);
            }
        }
    }

    /**
     * This mirrors denyAllTopMenusClick, but the switch flag is always true and each menu goes to
     * arrowMenuClick.
     */
    public void arrowAllTopMenusClick(String status) {
        if (mWashingMachineCommonMenuFragment != null) {
            for (final ControlMenu menu : MENU_MODE_COMMON) {
                menu.setSwitchStatus(true);
                menu.setStatus(status);
                mWashingMachineCommonMenuFragment.arrowMenuClick(menu);
            }
        }
        if (mWashingMachineAdvanceMenuFragment != null) {
            for (final ControlMenu menu : MENU_MODE_ADVANCE) {
                menu.setSwitchStatus(true);
                menu.setStatus(status);
                mWashingMachineAdvanceMenuFragment.arrowMenuClick(menu);
            }
        }
    }

    /**
     * timeLeft is split into hours and minutes by 60, and minutes below 10 get a leading zero. For
     * example, 125 gives "2:05" and 130 gives "2:10". Only -1 is special, returning defaultText
     * unchanged; 0 gives "0:00".
     */
    private String formatTime(String defaultText, int timeLeft) {
        if (timeLeft == -1) {
            return defaultText;
        } else {
            int hour = timeLeft / 60;
            int minute = timeLeft % 60;
            return minute < 10 ? hour + ":0" + minute : hour + ":" + minute;
        }
    }

    /**
     * First clears every mode selection and notifies both pages. Then it reselects from cmdType,
     * so only the mode reported by the device stays highlighted before the status-specific update
     * runs.
     */
    public void refreshStateUI(String totalWater, String totalElec, int timeLeft, String status, String cmdType) {
        clearAllMenuSelectStatus();
        ControlMenu selectedMenu = selectMenuByMode(cmdType);
        BHLog.i(TAG, "refreshStateUI  ：" + timeLeft + ":status:" + status);
        doRefreshStateUI(totalWater, totalElec, timeLeft, selectedMenu, status);
    }

    /**
     * Requires createMenuFragments to have run first, because an empty power list makes get(0)
     * throw. status must not be null, since a switch on a null String throws NullPointerException.
     * A status that matches no case still updates the totals and redraws the power controls.
     */
    private void doRefreshStateUI(String totalWater, String totalElec, int timeLeft, ControlMenu selectedMenu, String status) {
        ControlMenu leftMenu = MENU_MODE_POWER.get(0);
        ControlMenu rightMenu = MENU_MODE_POWER.get(1);
        if (selectedMenu != null) {
            selectedMenu.setStatus(status);
        }
        mMachineStatus = status;

        if (mWashingMachineCommonMenuFragment != null) {
            mWashingMachineCommonMenuFragment.setMaChineStatus(mMachineStatus);
        }
        if (mWashingMachineAdvanceMenuFragment != null) {
            mWashingMachineAdvanceMenuFragment.setMaChineStatus(mMachineStatus);
        }

        // The four booleans passed to onStatusChanged are, in order, left enabled, left selected,
        // right enabled and right selected. For example, "run" gives true, true, true, true.
        // "halt" gives the same except that the right control is not selected, while "finish",
        // "standby" and "switch_on" enable only the right control.
        switch (status) {
            case "standby":
                // With no selected menu, the standby case leaves the texts, power flags, menu
                // enables and icon exactly as they were.
                if (selectedMenu != null) {
                    onStatusChanged(getStringOfStandby(), timeLeft, leftMenu, rightMenu, selectedMenu, false, false, true, false, "");
                    arrowAllTopMenusClick(status);
                    enableAllTopMenus();
                    setHeadIconOnline();
                }
                break;

            case "run":
                // The empty default text never appears unless timeLeft is -1. The selected menu's
                // text becomes the status line.
                onStatusChanged("", timeLeft, leftMenu, rightMenu, selectedMenu, true, true, true, true, "");
                denyAllTopMenusClick(status);
                enableAllTopMenus();
                setHeadIconOnline();
                break;

            case "finish":
                // finish always shows time 0, so the time line reads "0:00" whatever timeLeft was
                // passed in.
                onStatusChanged(getResources().getString(R.string.text_washing_machine_finish), 0, leftMenu, rightMenu,
                        selectedMenu, false, false, true, false, getContext().getString(R.string.text_washing_machine_finish));
                arrowAllTopMenusClick(status);
                enableAllTopMenus();
                setHeadIconOnline();
                // selectedMenu may be null here. The dialog still opens, but the reset message it
                // posts is then ignored by the handler.
                showFinishTipsDialog(selectedMenu);
                break;

            case "halt":
                // Passing null as the selected menu forces the pause text onto the status line,
                // even while a mode is still highlighted.
                onStatusChanged(getResources().getString(R.string.text_washing_machine_pause), timeLeft, leftMenu, rightMenu,
                        null, true, true, true, false, getContext().getString(R.string.text_washing_machine_pause));
                denyAllTopMenusClick(status);
                enableAllTopMenus();
                setHeadIconOnline();
                break;

            case "switch_off":
            case "offline":
                // Offline and switched-off share one path: all four power flags are false, the
                // mode menus are disabled and denied, and the header uses the offline icon.
                onStatusChanged(getResources().getString(R.string.text_washing_machine_close), timeLeft, leftMenu, rightMenu,
                        null, false, false, false, false, getContext().getString(R.string.text_washing_machine_panel_tips));
                denyAllTopMenusClick(status);
                disableAllTopMenus();
                setHeadIconOffline();
                break;

            case "switch_on":
                onStatusChanged(getStringOfStandby(), timeLeft, leftMenu, rightMenu, selectedMenu, false, false, true, false, "");
                arrowAllTopMenusClick(status);
                enableAllTopMenus();
                setHeadIconOnline();
                break;
        }

        // Empty or null totals leave the previous text in place rather than blanking it.
        if (!TextUtils.isEmpty(totalWater)) {
            mTvWaterUsed.setText(String.format(getContext().getString(R.string.text_total_water), totalWater));
        }
        if (!TextUtils.isEmpty(totalElec)) {
            mTvPowerUsed.setText(String.format(getContext().getString(R.string.text_total_electricity), totalElec));
        }

        // The power controls are redrawn last, after onStatusChanged has set their enable and
        // selected flags.
        ControlMenu.onMenuRefreshed(mControlLeft, leftMenu, true);
        ControlMenu.onMenuRefreshed(mControlRight, rightMenu, true);
    }

    private String getStringOfStandby() {
        return getResources().getString(R.string.text_washing_machine_standby);
    }

    /**
     * Opens only when no dialog is showing and at least 5000 ms have passed since lastShowTime. It
     * then posts the finish reset at once and schedules an automatic dismiss 5000 ms later. The
     * reset message is queued, so it runs after the current refresh returns.
     */
    protected void showFinishTipsDialog(final ControlMenu finish) {
        if ((mFinishTipsDialog == null || !mFinishTipsDialog.isShowing()) && (System.currentTimeMillis() - lastShowTime) >= 5000) {
            mFinishTipsDialog = new CommonDialog(getContext());
            mFinishTipsDialog.setDialogListener(new CommonDialog.OnClickListener() {

                @Override
                public void onEnsureClick(View view) {
                    mHandler.sendEmptyMessage(WHAT_DISMISS_DIALOG);
                }

                @Override
                public void onCancelClick(View view) {
                    mHandler.sendEmptyMessage(WHAT_DISMISS_DIALOG);
                }
            });
            mFinishTipsDialog.setCanceledOnTouchOutside(false);
            mFinishTipsDialog.setDialogTitle(getContext().getString(R.string.finish_done_tips))
                    .setDialogEnsure(R.string.ensure).show();

            TextView tvMessage = mFinishTipsDialog.getTvMessage();
            if (tvMessage != null) {
                tvMessage.setTextColor(getResources().getColor(R.color.white_50));
            }

            Message finishDialog = Message.obtain(mHandler, WHAT_FINISH_RESET, finish);
            finishDialog.sendToTarget();
            mHandler.sendEmptyMessageDelayed(WHAT_DISMISS_DIALOG, 5000);
        }
    }

    /**
     * Whole values drop the fraction, so 3.0f gives "3" and 2.5f gives "2.5".
     */
    String formatNumber(float input) {
        int rate = -1;
        if (input == (int) input) {
            rate = (int) input;
        }
        String des = rate == -1 ? String.valueOf(input) : String.valueOf(rate);
        return des;
    }

    private void setHeadIconOffline() {
        mHeadIcon.setImageResource(R.drawable.ic_washing_machine_offline);
    }

    private void setHeadIconOnline() {
        mHeadIcon.setImageResource(R.drawable.ic_washing_machine);
    }

    /**
     * Disables every mode menu in both lists and then refreshes both pages, so the fragments
     * redraw with the new flags.
     */
    private void disableAllTopMenus() {
        setAllTopMenus(false);
        notifyAllMenus();
    }

    private void enableAllTopMenus() {
        setAllTopMenus(true);
        notifyAllMenus();
    }

    private void setAllTopMenus(boolean enable) {
        for (ControlMenu menu : MENU_MODE_COMMON) {
            menu.setEnable(enable);
        }
        for (ControlMenu menu : MENU_MODE_ADVANCE) {
            menu.setEnable(enable);
        }
    }

    /**
     * The power flags are set before the texts. The caller redraws the power controls afterwards
     * through ControlMenu.onMenuRefreshed.
     */
    private void onStatusChanged(String defaultText, int timeLeft, final ControlMenu leftMenu, ControlMenu rightMenu,
                                 ControlMenu selectedMenu, boolean leftEnable, boolean leftSelected, boolean rightEnable, boolean rightSelected, String statusTips) {
        BHLog.i(TAG, "onStatusChanged timeLeft：" + timeLeft);
        syncPowerControlMenuUI(leftMenu, rightMenu, leftEnable, leftSelected, rightEnable, rightSelected);
        syncStatusTips(selectedMenu, statusTips);
        syncTimeLeft(defaultText, timeLeft);
    }

    /**
     * Only the model flags change here; nothing is redrawn.
     */
    private void syncPowerControlMenuUI(final ControlMenu leftMenu, ControlMenu rightMenu, boolean leftEnable, boolean leftSelected,
                                        boolean rightEnable, boolean rightSelected) {
        leftMenu.setEnable(leftEnable);
        leftMenu.setSelected(leftSelected);

        rightMenu.setEnable(rightEnable);
        rightMenu.setSelected(rightSelected);
    }

    /**
     * The power menus must already be in MENU_MODE_POWER. Each call replaces the click listeners
     * on both controls, and each listener captures that call's menu objects.
     */
    private void createPowerControlMenuLayout() {
        final ControlMenu leftMenu = MENU_MODE_POWER.get(0);
        ControlMenu.onMenuRefreshed(mControlLeft, leftMenu, true);
        final ControlMenu rightMenu = MENU_MODE_POWER.get(1);
        ControlMenu.onMenuRefreshed(mControlRight, rightMenu, true);

        mControlLeft.setOnClickListener(getLeftMenuOnClickListener(leftMenu));
        mControlRight.setOnClickListener(getRightMenuOnClickListener(rightMenu));
    }

    @NotNull
    private OnClickListener getRightMenuOnClickListener(final ControlMenu rightMenu) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightMenu.isEnable()) {
                    doPowerControlSelect(rightMenu, mControlRight);
                    onMenuControlSelect(rightMenu, TYPE_POWER_MODE);
                } else {
                    if (!"switch_off".equals(mMachineStatus) && !"offline".equals(mMachineStatus)) {
                        onTips(R.string.error_deny_operation_tips);
                    } else {
                        onTips(R.string.error_deny_operation_tips_offline);
                    }
                }
            }
        };
    }

    @NotNull
    private OnClickListener getLeftMenuOnClickListener(final ControlMenu leftMenu) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftMenu.isEnable()) {
                    doPowerStop();
                } else {
                    if (!"switch_off".equals(mMachineStatus) && !"offline".equals(mMachineStatus)) {
                        onTips(R.string.text_washing_machine_stopped);
                    } else {
                        onTips(R.string.error_deny_operation_tips_offline);
                    }
                }
            }
        };
    }

    private void doPowerStop() {
        // Uses whatever mode is selected at tap time, so a stop keeps the current mode highlighted
        // if the device command matches it.
        doPowerStopAndSelectDefault(false, getCurrentSelectedMenu());
    }

    private void doPowerStopAndSelectDefault(boolean finish, ControlMenu selectedMenu) {
        // On the finish path selectedMenu must not be null, because its cmd is fed back into
        // refreshStateUI to reselect the same mode; a stop with no mode selected reselects none.
        // finish true shows the finished state with time 0. False returns
        // to standby with time -1, so the standby text replaces the time.
        BHLog.i(TAG, "doPowerStopAndSelectDefault ");
        ControlMenu leftMenu = MENU_MODE_POWER.get(0);
        // The stop control's selection is toggled before the refresh. The refresh then resets the
        // power flags according to the new status.
        doPowerControlSelect(leftMenu, mControlLeft);
        if (finish) {
            refreshStateUI("", "", 0, "finish", selectedMenu.getCmd());
            syncStatusTips(null, getResources().getString(R.string.text_washing_machine_finish));
        } else {
            // With a null command, no mode is selected and the standby case does nothing. In that
            // situation only the lines after this branch re-enable the menus.
            refreshStateUI("", "", -1, "standby", selectedMenu == null ? null : selectedMenu.getCmd());
            onMenuControlSelect(leftMenu, TYPE_POWER_MODE);
        }
        // This runs on both paths. On the finish path it overwrites the "finish" status stored on
        // each mode menu with "standby".
        arrowAllTopMenusClick("standby");
        enableAllTopMenus();
    }

    private void doPowerControlSelect(ControlMenu menu, View controlView) {
        // Toggles instead of setting, so two taps return the control to its previous state.
        menu.setSelected(!menu.isSelected());
        ControlMenu.onMenuRefreshed(controlView, menu, true);
    }

    private void onTips(int err) {
        // Cancelling first means a fast second tap replaces the current toast rather than queueing
        // another one.
        ToastUtil.cancel();
        ToastUtil.showShort(err);
    }

    /**
     * Selections are silently dropped while no listener has been set.
     */
    private void onMenuControlSelect(ControlMenu menu, int type) {
        if (mClickListener != null) {
            mClickListener.onItemSelect(type, menu);
        }
    }

    /**
     * The fragment list and title list must stay in the same order. Page 0 holds the common modes
     * and page 1 the advanced modes, as selectMenuByMode expects.
     */
    private void doCreateMenuFragments(FragmentManager fm) {
        createCommonMenuFragment();
        createAdvanceMenuFragment();

        setScrollablePageTabView(fm, Arrays.asList((Fragment) mWashingMachineCommonMenuFragment, mWashingMachineAdvanceMenuFragment),
                Arrays.asList("常用模式", "其他模式"));
    }

    /**
     * Created only once, so repeated calls keep the first fragment and its listeners. Selecting an
     * advanced mode clears the common page, shows the mode text, shows the standby text in place
     * of a time, and forwards the selection.
     */
    private void createAdvanceMenuFragment() {
        if (mWashingMachineAdvanceMenuFragment == null) {
            mWashingMachineAdvanceMenuFragment = createMenuFragment();
            mWashingMachineAdvanceMenuFragment.bindMenu(TYPE_ADVANCE_MODE, MENU_MODE_ADVANCE);
            mWashingMachineAdvanceMenuFragment.setOnItemSelectListener(new WashingMachineMenuFragment.OnItemSelectListener() {
                @Override
                public void onItemSelect(int type, ControlMenu menu) {
                    clearMenuSelected(mWashingMachineCommonMenuFragment);
                    syncStatusTips(menu, "");
                    syncTimeLeft(getResources().getString(R.string.text_washing_machine_standby), -1);
                    onMenuControlSelect(menu, type);
                }
            });

            // A scroll past the left edge of the advanced page moves the pager back to the common
            // page.
            mWashingMachineAdvanceMenuFragment.setOnScrollLeftListener(new WashingMachineHScrollView.OnScrollLeftListener() {
                @Override
                public void onScrollLeft() {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(0);
                    }
                }
            });

        }
    }

    /**
     * This mirrors the advanced page: a selection here clears the advanced page's selection, so at
     * most one mode across both pages is chosen by the user.
     */
    private void createCommonMenuFragment() {
        if (mWashingMachineCommonMenuFragment == null) {
            mWashingMachineCommonMenuFragment = createMenuFragment();
            mWashingMachineCommonMenuFragment.bindMenu(TYPE_BASE_MODE, MENU_MODE_COMMON);
            mWashingMachineCommonMenuFragment.setOnItemSelectListener(new WashingMachineMenuFragment.OnItemSelectListener() {
                @Override
                public void onItemSelect(int type, ControlMenu menu) {
                    clearMenuSelected(mWashingMachineAdvanceMenuFragment);
                    syncStatusTips(menu, "");
                    syncTimeLeft(getResources().getString(R.string.text_washing_machine_standby), -1);
                    onMenuControlSelect(menu, type);
                }
            });
        }
    }

    private void clearMenuSelected(WashingMachineMenuFragment fragment) {
        // The fragment must already exist. The item listeners that call this are only installed
        // after both fragments are built in doCreateMenuFragments.
        fragment.clearSelected();
    }

    @NotNull
    private WashingMachineMenuFragment createMenuFragment() {
        return new WashingMachineMenuFragment();
    }

    /**
     * The order matters. The power menus must exist before their controls are wired, and each list
     * is cleared first so that repeated calls do not duplicate entries.
     */
    private void prepareMenus() {
        clearAllMenuData();

        createPowerMenus();
        createPowerControlMenuLayout();

        createBaseMenus();

        createAdvanceMenus();
    }

    private void createAdvanceMenus() {
        // 公共数据
        ControlMenu wool = new ControlMenu(0, R.drawable.ic_wash_sheep_selected, R.drawable.ic_wash_sheep_unselected, "羊毛", "wool");
        wool.setIcon_disable(R.drawable.ic_wash_sheep_disable);
        MENU_MODE_ADVANCE.add(wool);
        ControlMenu shirt = new ControlMenu(1, R.drawable.ic_wash_t_shirt_selected, R.drawable.ic_wash_t_shirt_unselected, "衬衣", "shirt");
        shirt.setIcon_disable(R.drawable.ic_wash_t_shirt_disable);
        MENU_MODE_ADVANCE.add(shirt);
        ControlMenu jacket = new ControlMenu(2, R.drawable.ic_wash_eiderdown_selected, R.drawable.ic_wash_eiderdown_unselected, "羽绒", "down_coat");
        jacket.setIcon_disable(R.drawable.ic_wash_eiderdown_disable);
        MENU_MODE_ADVANCE.add(jacket);
        ControlMenu soft = new ControlMenu(3, R.drawable.ic_wash_best_soft_selected, R.drawable.ic_wash_best_soft_unselected, "摇篮柔洗", "soft_wash");
        soft.setIcon_disable(R.drawable.ic_wash_best_soft_disable);
        MENU_MODE_ADVANCE.add(soft);
        ControlMenu inner = new ControlMenu(4, R.drawable.ic_wash_neiyi_selected, R.drawable.ic_wash_neiyi_unselected, "内衣净", "underwear");
        inner.setIcon_disable(R.drawable.ic_wash_neiyi_disable);
        MENU_MODE_ADVANCE.add(inner);
        ControlMenu baby = new ControlMenu(5, R.drawable.ic_wash_baby_selected, R.drawable.ic_wash_baby_unselected, "爱婴洗", "baby_clothes");
        baby.setIcon_disable(R.drawable.ic_wash_baby_disable);
        MENU_MODE_ADVANCE.add(baby);
        ControlMenu washAll = new ControlMenu(6, R.drawable.ic_wash_large_selected, R.drawable.ic_wash_large_unselected, "大物洗", "large_wash");
        washAll.setIcon_disable(R.drawable.ic_wash_large_disable);
        MENU_MODE_ADVANCE.add(washAll);
        ControlMenu fragrance = new ControlMenu(7, R.drawable.ic_wash_xiangxunqingxin_select, R.drawable.ic_wash_xiangxunqingxin_unselect, "香薰清新", "aroma_fresh");
        fragrance.setIcon_disable(R.drawable.ic_wash_xiangxunqingxin_disable);
        MENU_MODE_ADVANCE.add(fragrance);
        ControlMenu cowboy = new ControlMenu(8, R.drawable.ic_wash_cowboy_selected, R.drawable.ic_wash_cowboy_unselected, "牛仔", "cowboy");
        cowboy.setIcon_disable(R.drawable.ic_wash_cowboy_disable);
        MENU_MODE_ADVANCE.add(cowboy);
        ControlMenu cleaner = new ControlMenu(9, R.drawable.ic_wash_self_clean_selected, R.drawable.ic_wash_self_clean_unselected, "筒自洁", "self_clean");
        cleaner.setIcon_disable(R.drawable.ic_wash_self_clean_disable);
        MENU_MODE_ADVANCE.add(cleaner);
        ControlMenu fungicide = new ControlMenu(10, R.drawable.ic_wash_xiangxunshajun_selected, R.drawable.ic_wash_xiangxunshajun_unselected, "香薰除菌", "aroma_degerming");
        fungicide.setIcon_disable(R.drawable.ic_wash_xiangxunshajun_disable);
        MENU_MODE_ADVANCE.add(fungicide);
        ControlMenu melodyRinse = new ControlMenu(11, R.drawable.ic_wash_piaoxi_selected, R.drawable.ic_wash_piaoxi_unselected, "漂洗+脱水", "rinse");
        melodyRinse.setIcon_disable(R.drawable.ic_wash_piaoxi_disable);
        MENU_MODE_ADVANCE.add(melodyRinse);
        ControlMenu strong = new ControlMenu(12, R.drawable.ic_wash_more_selected, R.drawable.ic_wash_more_unselected, "顽渍洗", "strong_wash");
        strong.setIcon_disable(R.drawable.ic_wash_more_disable);
        MENU_MODE_ADVANCE.add(strong);
        ControlMenu dewater = new ControlMenu(13, R.drawable.ic_wash_tuoshui_selected, R.drawable.ic_wash_tuoshui_unselected, "单脱水", "dewatering");
        dewater.setIcon_disable(R.drawable.ic_wash_tuoshui_disable);
        MENU_MODE_ADVANCE.add(dewater);
    }

    private void createBaseMenus() {
        // 公共数据
        ControlMenu wash = new ControlMenu(0, R.drawable.ic_mixed_wash_selected, R.drawable.ic_mixed_wash_unselected, "混合", "mix");
        wash.setIcon_disable(R.drawable.ic_mixed_wash_disable);
        MENU_MODE_COMMON.add(wash);
        ControlMenu clever = new ControlMenu(1, R.drawable.ic_wash_zhihuixi_selected, R.drawable.ic_wash_zhihuixi_unselected, "智慧洗", "intelligence_wash");
        clever.setIcon_disable(R.drawable.ic_wash_zhihuixi_disable);
        MENU_MODE_COMMON.add(clever);
        ControlMenu quick = new ControlMenu(2, R.drawable.ic_wash_quick_selected, R.drawable.ic_wash_quick_unselected, "速洗", "quick_wash");
        quick.setIcon_disable(R.drawable.ic_wash_quick_disable);
        MENU_MODE_COMMON.add(quick);
        ControlMenu dry = new ControlMenu(3, R.drawable.ic_wash_danhonggan_selected, R.drawable.ic_wash_danhonggan_unselected, "单烘干", "drying");
        dry.setIcon_disable(R.drawable.ic_wash_danhonggan_disable);
        MENU_MODE_COMMON.add(dry);
    }

    private void createPowerMenus() {
        // 公共数据 左：停止；右：开始 -> 暂停
        ControlMenu washStop = new ControlMenu(0, R.drawable.ic_wash_stop_selected, R.drawable.ic_wash_stop_unselected, "停止", "standby");
        washStop.setSelected(false);
        washStop.setEnable(false);
        washStop.setIcon_disable(R.drawable.ic_wash_stop_unselected);
        MENU_MODE_POWER.add(washStop);

        ControlMenu washStart = new ControlMenu(1,
                R.drawable.ic_wash_pause_selected, R.drawable.ic_wash_start_selected, "启动", "start");
        washStart.setSelected(false);
        washStart.setEnable(false);
        washStart.setIcon_disable(R.drawable.ic_wash_start_unselected);

        // set halt option
        ControlMenu.SubMenu newSubMenu = new ControlMenu.SubMenu("暂停", "启动", "start", "halt");
        washStart.setSubMenu(newSubMenu);
        MENU_MODE_POWER.add(washStart);
    }

    private void clearAllMenuData() {
        // Each list is emptied in place, so any holder of these static lists sees the refilled
        // contents.
        MENU_MODE_POWER.clear();
        MENU_MODE_COMMON.clear();
        MENU_MODE_ADVANCE.clear();
    }

    /**
     * Selection is reset on both mode pages. The power menus keep their selected state.
     */
    public void clearAllMenuSelectStatus() {
        for (ControlMenu menu : MENU_MODE_COMMON) {
            menu.setSelected(false);
        }
        for (ControlMenu menu : MENU_MODE_ADVANCE) {
            menu.setSelected(false);
        }
        notifyAllMenus();
    }

    /**
     * Each fragment is notified only once it exists. Before createMenuFragments, only the model
     * flags change.
     */
    private void notifyAllMenus() {
        if (mWashingMachineCommonMenuFragment != null) {
            mWashingMachineCommonMenuFragment.notifyDataSetChanged();
        }
        if (mWashingMachineAdvanceMenuFragment != null) {
            mWashingMachineAdvanceMenuFragment.notifyDataSetChanged();
        }
    }

    /**
     * 相应披露滚动主菜单
     *
     * @param fm
     * @param fragments
     * @param fragmentTitles
     */
    protected void setScrollablePageTabView(FragmentManager fm, List<Fragment> fragments, List<String> fragmentTitles) {
        if (mWashingMachineFragmentAdapter == null) {
            mWashingMachineFragmentAdapter = new WashingMachineFragmentAdapter(fm);
            mViewPager.setAdapter(mWashingMachineFragmentAdapter);
            // TAB_MARGIN is used twice, as the x offset of the scroll view and as the item margin
            // passed to setItems.
            mHorizontalScrollView.setX(TAB_MARGIN);
            mScrollablePageTabView.setVisibility(View.VISIBLE);
            // 从外部设置menu list
            mScrollablePageTabView.setItems(fragmentTitles, TAB_MARGIN, 1, TAB_WIDTH);
            // Starts with the first tab shown and bold, matching the pager's first page.
            mScrollablePageTabView.disp(0); //设置到第一个菜单
            mScrollablePageTabView.bold(0);
            mScrollablePageTabView.addOnItemSelectedListener(new ScrollablePageTabView.OnItemSelected() {

                @Override
                public void onItemSelect(int number) {
                    BHLog.i(TAG, "onItemSelect number is: " + number);
                    if (mViewPager != null)
                        mViewPager.setCurrentItem(number);
                }
            });
            mViewPager.setOffscreenPageLimit(mWashingMachineFragmentAdapter.getCount() - 1);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    BHLog.d(TAG, "position = " + position + ", positionOffset = " + positionOffset + ", positionOffsetPixels = " + positionOffsetPixels);
                    // The bar follows the swipe fraction, so it moves smoothly between tabs rather
                    // than jumping when the page changes.
                    mScrollablePageTabView.moveBar(position, positionOffset, mHorizontalScrollView);
                    if (positionOffset == 0 && positionOffsetPixels == 0) {
                        BHLog.d(TAG, "on scrolled");
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    mScrollablePageTabView.bold(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Fragments are added only after the adapter is attached. The following
            // notifyDataSetChanged makes the pager pick up both pages.
            mWashingMachineFragmentAdapter.addFragment(fragments, fragmentTitles);
            mWashingMachineFragmentAdapter.notifyDataSetChanged();
        }
    }

    private void setWaveView() {
        mWaveHelper = new WaveHelper(mWaveView);
    }

    // 启动水波
    public void startWave() {
        // Both checks guard against calls before the wave view exists. The helper is created once
        // in init and reused by every start and cancel.
        if (mWaveHelper != null && mWaveView != null) {
            mWaveHelper.start();
        }
    }

    // 停止水波
    public void cancelWave() {
        if (mWaveHelper != null && mWaveView != null) {
            mWaveHelper.cancel();
        }
    }

    private void setTvStatus(@StringRes int resId) {
        mTvStatus.setText(resId);
    }

    /**
     * Holds the page fragments and titles in matching order. Positions are 0-based and must be
     * below getCount(), or get throws.
     */
    class WashingMachineFragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public WashingMachineFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Replaces both lists outright, and a null argument leaves that list empty. The two lists
         * are expected to be the same length, because getPageTitle indexes the titles by page
         * position.
         */
        void addFragment(List<Fragment> fragments, List<String> titles) {
            mFragments.clear();
            if (fragments != null) {
                mFragments.addAll(fragments);
            }
            mFragmentTitles.clear();
            if (titles != null) {
                mFragmentTitles.addAll(titles);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
