/*
 * Drives a washing-machine control panel: it inflates one layout holding a wave animation, status
 * and time texts, a stop and a start button, and two pages of wash-mode menus in a ViewPager under
 * a scrolling tab bar. Callers first call createMenuFragments, which fills the three static menu
 * lists and builds the two menu fragments. Device reports then enter refreshStateUI, which selects
 * the mode menu matching the report and hands off to doRefreshStateUI. That method switches on the
 * status string to set the enable and selection flags of every menu, the icon and the texts. Taps
 * on mode or power menus are forwarded to the listener from setOnItemClickListener with a type
 * constant. A "finish" report shows a dialog and posts delayed main-thread messages that first
 * reset the panel to standby and then close the dialog.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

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
 * 洗衣机 view 控制
 */
public class WashingMachineViewOld extends LinearLayout {

    private static final String TAG = "WashingMachineView";
    /**
     * Type values passed to the item listener: TYPE_BASE_MODE comes from the common-mode page,
     * TYPE_ADVANCE_MODE from the other page, and TYPE_POWER_MODE from the stop and start buttons.
     */
    public static final int TYPE_ADVANCE_MODE = 2; // type of control wash mode
    public static final int TYPE_BASE_MODE = 1; // type of control wash mode
    public static final int TYPE_POWER_MODE = 3; // type of control wash mode

    /**
     * These lists are static, so every instance of this view shares them. prepareMenus clears and
     * refills them. The constructor capacities are only initial sizes: the advance list ends up
     * with twelve entries.
     */
    private final static List<ControlMenu> MENU_MODE_COMMON = new ArrayList<>(4);
    private final static List<ControlMenu> MENU_MODE_ADVANCE = new ArrayList<>(4);
    private final static List<ControlMenu> MENU_MODE_POWER = new ArrayList<>(2);

    /**
     * Created on the first call to setScrollablePageTabView. Its null check there stops later
     * calls from rebuilding the pager.
     */
    private WashingMachineFragmentAdapter mWashingMachineFragmentAdapter;
    private WashingMachineMenuFragment mWashingMachineCommonMenuFragment;
    private WashingMachineMenuFragment mWashingMachineAdvanceMenuFragment;
    /**
     * Receives every mode or power selection, through onMenuControlSelect. It may stay null, in
     * which case selections are only shown locally.
     */
    private WashingMachineMenuFragment.OnItemSelectListener mClickListener;

    /**
     * 顶部 ViewPager，涉及多模式切换
     */
    private ViewPager mViewPager;
    /**
     * 滚动 tab 容纳
     */
    private HorizontalScrollView mHorizontalScrollView;
    /**
     * 顶部滚动 Tab
     */
    private ScrollablePageTabView mScrollablePageTabView;
    /**
     * 确认完成提示，选择弹窗
     */
    private CommonDialog mFinishTipsDialog;

    /**
     * 中间圈圈里的状态 text
     */
    private TextView mTvStatus;
    /**
     * 中间圈圈里的时间 text
     */
    private TextView mTvTimeLeft;

    /**
     * The left view draws the stop menu (MENU_MODE_POWER index 0) and the right view draws the
     * start menu (index 1).
     */
    private View mControlLeft, mControlRight;
    private TextView mTvWaterUsed, mTvPowerUsed;

    private ImageView mHeadIcon;
    /**
     * 波浪图
     **/
    private WaveView mWaveView;
    private WaveHelper mWaveHelper;
    /**
     * Last status string passed to doRefreshStateUI. The click listeners read it to choose between
     * the offline tip and the ordinary deny tip.
     */
    private volatile String mMachineStatus;
    /**
     * Set only through refreshCurrentEleAndWater and read when the finish dialog is built. The
     * electricity value is divided by 100 before it is shown.
     */
    private float mCurEle;
    private float mCurWater;

    /**
     * Message codes for mHandler. A reset message carries the finished ControlMenu in obj; a
     * dismiss message carries nothing.
     */
    private static final int WHAT_FINISH_RESET = 1;
    private static final int WHAT_DISMISS_DIALOG = 2;
    /**
     * Minutes from the last refreshStateUI call, reused as the time shown when the panel is reset
     * to standby. A stop tap sets it to 0 first, so the reset then shows 0:00.
     */
    private int mStartTimeLeft;

    /**
     * Only stores the values; nothing is redrawn until the next finish dialog reads them.
     */
    public void refreshCurrentEleAndWater(float curEle, float curWater) {
        mCurEle = curEle;
        mCurWater = curWater;
    }

    /**
     * Bound to the main looper so the delayed reset and dismiss run on the UI thread, where the
     * views may be touched.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A reset message with a null obj does nothing, and in that case no dismiss is
            // scheduled either.
            if (msg.what == WHAT_FINISH_RESET) {
                ControlMenu finishedMenu = (ControlMenu) msg.obj;
                if (finishedMenu != null) {
                    doPowerStopAndSelectDefault(finishedMenu);

                    // Dismissal is queued 1600 ms after the reset, so the standby state is drawn
                    // while the dialog is still visible. showFinishTipsDialog checks this pending
                    // message to avoid opening a second dialog.
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, WHAT_DISMISS_DIALOG), FINISH_DIALOG_AUTO_DISMISS_DELAY);
                }

            } else if (msg.what == WHAT_DISMISS_DIALOG) {
                // The dialog may already be gone by then, so it is disposed only while it is still
                // showing.
                if (mFinishTipsDialog != null && mFinishTipsDialog.isShowing()) {
                    mFinishTipsDialog.dispose();
                }
            }
        }
    };

    public WashingMachineViewOld(Context context) {
        super(context);
        init(context);
    }

    public WashingMachineViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WashingMachineViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the panel layout without a parent and then adds it to this LinearLayout, filling it
     * and centred horizontally. Every view field is looked up here, so each later method assumes
     * init has run.
     */
    private void init(Context context) {
        View mRootView = View.inflate(context, R.layout.layout_washing_machine, null);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mRootView, layoutParams);

        mWaveView = (WaveView) mRootView.findViewById(R.id.washing_machine_head_icon);
        mHeadIcon = (ImageView) mRootView.findViewById(R.id.iv_washing_machine_head_icon);
        // Needs mWaveView to be found first, because the helper is built around that view.
        setWaveView();

        mTvStatus = (TextView) mRootView.findViewById(R.id.tv_status_cleaner);
        mTvTimeLeft = (TextView) mRootView.findViewById(R.id.tv_time_cleaner);

        mViewPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
        mHorizontalScrollView = (HorizontalScrollView) mRootView.findViewById(R.id.scrollview);
        mScrollablePageTabView = (ScrollablePageTabView) mRootView.findViewById(R.id.scrollable_page_tab_view);

        mControlLeft = mRootView.findViewById(R.id.control_left);
        mControlRight = mRootView.findViewById(R.id.control_right);

        mTvWaterUsed = (TextView) mRootView.findViewById(R.id.tv_water_used);
        mTvPowerUsed = (TextView) mRootView.findViewById(R.id.tv_power_used);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending reset or dismiss, so neither runs after the view has left the window.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(WashingMachineMenuFragment.OnItemSelectListener l) {
        mClickListener = l;
    }

    private final static String[] FRAGMENT_TITLES = {"常用模式", "其他模式"};

    /**
     * Must run before any refreshStateUI call. doRefreshStateUI reads MENU_MODE_POWER.get(0) and
     * get(1), which throw on an empty list. Calling this again refills the static lists, but the
     * fragments and the pager are only built once.
     */
    public void createMenuFragments(FragmentManager fragmentManager) {
        prepareMenus();
        doCreateMenuFragments(fragmentManager);
    }

    /**
     * Returns the menu whose cmd equals mode and marks it selected, redraws its fragment without
     * the fragment's default refresh flag, and moves the pager to that menu's page. A null or
     * empty mode, or a mode that matches no cmd, returns null and selects nothing.
     */
    private ControlMenu selectMenuByMode(String mode) {
        ControlMenu curMenu = null;
        if (!TextUtils.isEmpty(mode)) {
            for (ControlMenu menu : MENU_MODE_COMMON) {
                if (TextUtils.equals(mode, menu.getCmd())) {
                    curMenu = menu;
                    menu.setSelected(true);
                    if (mWashingMachineCommonMenuFragment != null) {
                        mWashingMachineCommonMenuFragment.notifyDataSetChanged(false);
                    }
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(0);

                    }
                    // Returns on the first common match, so the advance list is never searched and
                    // page 0 wins when a cmd appears in both lists.
                    return curMenu;
                }
            }
            for (ControlMenu menu : MENU_MODE_ADVANCE) {
                if (TextUtils.equals(mode, menu.getCmd())) {
                    curMenu = menu;
                    //调用单独Fragment方法设置单个为选中状态
                    menu.setSelected(true);
                    if (mWashingMachineAdvanceMenuFragment != null) {
                        mWashingMachineAdvanceMenuFragment.notifyDataSetChanged(false);
                    }
                    if (mViewPager != null) {
                        // Page 1 is the advance fragment, following the fragment order set in
                        // doCreateMenuFragments.
                        mViewPager.setCurrentItem(1);

                    }
                    break;
                }
            }
        }
        return curMenu;
    }

    /**
     * Scans the common list first and then the advance list, and returns the first selected menu,
     * or null when none is selected. doPowerStop uses this result as the menu being finished.
     */
    private ControlMenu getCurrentSelectedMenu() {
        for (ControlMenu menu : MENU_MODE_COMMON) {
            if (menu.isSelected()) {
                return menu;
            }
        }

        for (ControlMenu menu : MENU_MODE_ADVANCE) {
            if (menu.isSelected()) {
                return menu;
            }
        }

        return null;
    }

    /**
     * A value of -1 shows "--:--". The mode listeners pass -1 to hide the time until the device
     * reports again.
     */
    public void syncTimeLeft(int timeLeft) {
        mTvTimeLeft.setText(formatTime(timeLeft));
    }

    /**
     * When a menu is given, its own text is shown and status is ignored. For example, "finish"
     * with a matched menu shows the menu name rather than the finish string.
     */
    public void syncStatusTips(ControlMenu menu, String status) {
        String text;
        if (menu != null) {
            text = menu.getText();
            mTvStatus.setText(text);
        } else {
            mTvStatus.setText(status);
        }
    }

    /**
     * Menus are marked switched off only for "switch_off" and "offline". For "run" and "halt" the
     * switch flag stays true but clicks are still denied. Menus of a fragment that has not been
     * created yet are left untouched.
     */
    public void denyAllTopMenusClick(String switchStatus) {
        // 设备断电和故障，禁用所有模式
        boolean switchOff = TextUtils.equals(switchStatus, "switch_off") || TextUtils.equals(switchStatus, "offline");

        if (mWashingMachineCommonMenuFragment != null) {
            for (ControlMenu menu : MENU_MODE_COMMON) {
                menu.setSwitchStatus(!switchOff);
                menu.setStatus(switchStatus);
                mWashingMachineCommonMenuFragment.denyMenuClick(menu);
            }
        }

        if (mWashingMachineAdvanceMenuFragment != null) {
            for (ControlMenu menu : MENU_MODE_ADVANCE) {
                menu.setSwitchStatus(!switchOff);
                menu.setStatus(switchStatus);
                mWashingMachineAdvanceMenuFragment.denyMenuClick(menu);
            }
        }
    }

    /**
     * Marks every mode menu as switched on, stores the status on it, and lets the owning fragment
     * accept clicks again. As in the deny path, fragments that do not exist yet are skipped.
     */
    public void arrowAllTopMenusClick(String status) {
        if (mWashingMachineCommonMenuFragment != null) {
            for (ControlMenu menu : MENU_MODE_COMMON) {
                menu.setSwitchStatus(true);
                menu.setStatus(status);
                mWashingMachineCommonMenuFragment.arrowMenuClick(menu);
            }
        }

        if (mWashingMachineAdvanceMenuFragment != null) {
            for (ControlMenu menu : MENU_MODE_ADVANCE) {
                menu.setSwitchStatus(true);
                menu.setStatus(status);
                mWashingMachineAdvanceMenuFragment.arrowMenuClick(menu);
            }
        }
    }

    /**
     * Splits the minutes into hours and minutes and pads only the minutes. For example, 125 gives
     * 2 and 5, so "2:05"; 70 gives "1:10"; 0 gives "0:00".
     */
    private String formatTime(int minutes) {
        String time;
        if (minutes == -1) {
            time = "--:--";
        } else {
            int time_h = minutes / 60;
            int time_m = minutes % 60;
            if (time_m < 10) {
                time = time_h + ":0" + time_m;
            } else {
                time = time_h + ":" + time_m;
            }
        }
        return time;
    }

    /**
     * @param water       用水量
     * @param electricity 用电量
     * @param minutes     设备工作剩余时间，单位min
     * @param status      设备状态 "switch_on "设备上电
     *                    switch_off"设备断电
     *                    "run "* 任务运行开始并运行中
     *                    "finish"任务运行结束
     *                    "halt"暂停任务运行
     *                    "standby"待机状态
     *                    "offline"故障
     * @param mode        洗衣模式。具体取值同命令
     */
    public void refreshStateUI(String water, String electricity, int minutes, String status, String mode) {
        // Saved so a later reset to standby can show the same remaining time.
        mStartTimeLeft = minutes;
        // Clears every mode selection first, so only the menu matching the new mode ends up
        // selected.
        clearAllMenuSelectStatus();
        ControlMenu currentMenu = selectMenuByMode(mode);
        BHLog.i(TAG, "refreshStateUI  ：" + minutes + ":status:" + status);

        doRefreshStateUI(water, electricity, minutes, currentMenu, status);
    }

    // 按下启动后置 1，下一次待机上报时仍按运行中显示
    int mRunFlag = 0;
    private long FINISH_AUTO_DELAY = 4000L;
    private long FINISH_DIALOG_AUTO_DISMISS_DELAY = 1600L;
    private long FINISH_NO_DELAY = 0L;

    /**
     * menu1 is the stop button and menu2 the start button. Each case passes onStatusChanged a
     * time, the menu whose text is shown, enable and selected flags for stop, then for start, and
     * a fallback status text. The mode menus are then allowed or denied, their enable flags are
     * set, and the head icon is chosen.
     */
    private void doRefreshStateUI(String water, String electricity, int timeLeft, ControlMenu currentMenu, String status) {
        ControlMenu menu1 = MENU_MODE_POWER.get(0);
        ControlMenu menu2 = MENU_MODE_POWER.get(1);

        if (currentMenu != null) {
            currentMenu.setStatus(status);
        }
        mMachineStatus = status;
        if (mWashingMachineCommonMenuFragment != null) {
            mWashingMachineCommonMenuFragment.setMaChineStatus(mMachineStatus);
        }
        if (mWashingMachineAdvanceMenuFragment != null) {
            mWashingMachineAdvanceMenuFragment.setMaChineStatus(mMachineStatus);
        }

        // status must not be null, because switching on a null String throws. A value that matches
        // no case skips the whole switch, and only the counters and the power views are redrawn.
        switch (status) {
            case "switch_off":
            case "offline":
                // 断电或故障：停止、启动及顶部菜单均不可按
                onStatusChanged(timeLeft, menu1, menu2, null, false, false, false, false,
                        getContext().getString(R.string.text_washing_machine_panel_tips));
                // Offline and switch-off are the only states that disable the mode menus and show
                // the offline icon. Every other case re-enables the menus.
                denyAllTopMenusClick(status);
                disableAllTopMenus();
                setHeadIconOffline();
                break;

            case "standby":
                // 待机：停止不可按，启动可按，顶部菜单可按；刚按下启动时仍按运行中显示
                if (currentMenu != null) {
                    // A start tap sets mRunFlag to 1. The first standby report after that tap is
                    // drawn like "run", with stop enabled and both buttons selected, and the flag
                    // is then cleared. A second standby report shows the plain standby layout.
                    if (mRunFlag == 1) {
                        onStatusChanged(timeLeft, menu1, menu2, currentMenu, true, true, true, true, "");
                        mRunFlag = 0;
                    } else {
                        onStatusChanged(timeLeft, menu1, menu2, currentMenu, false, false, true, false, "");
                    }

                    arrowAllTopMenusClick(status);
                    enableAllTopMenus();
                    setHeadIconOnline();
                }
                // With no matched mode menu, standby changes neither the buttons, the texts nor
                // the mode menus. doPowerStopAndSelectDefault reaches this case and therefore
                // enables the menus itself.
                break;

            case "switch_on":
                // 开机：停止不可按，启动可按，顶部菜单可按
                onStatusChanged(timeLeft, menu1, menu2, currentMenu, false, false, true, false, "");
                // 开机时将所有模式的一级菜单设置为可点击
                arrowAllTopMenusClick(status);
                enableAllTopMenus();
                setHeadIconOnline();
                break;

            case "finish":
                // 任务结束：停止不可按，启动可按，顶部菜单可按，弹窗提示耗水耗电量
                onStatusChanged(0, menu1, menu2, currentMenu, false, false, true, false,
                        getContext().getString(R.string.text_washing_machine_finish));
                arrowAllTopMenusClick(status);
                enableAllTopMenus();
                setHeadIconOnline();
                // Time is forced to 0, so the centre shows "0:00" whatever timeLeft was reported.
                showFinishTipsDialog(currentMenu);
                break;

            case "run":
                // 运行中：停止、启动可按，顶部菜单不可点击
                onStatusChanged(timeLeft, menu1, menu2, currentMenu, true, true, true, true, "");
                // A real run report clears any pending start flag, so a later standby report is
                // not mistaken for the start having just been tapped.
                mRunFlag = 0;
                denyAllTopMenusClick(status);
                enableAllTopMenus();
                setHeadIconOnline();
                break;
            case "halt":
                // 暂停：停止、启动可按，顶部菜单不可点击
                onStatusChanged(timeLeft, menu1, menu2, null, true, true, true, false,
                        getContext().getString(R.string.text_washing_machine_pause));
                // With no menu passed, the centre shows the pause string instead of the mode name.
                // Clicks are denied while the enable flags stay true.
                denyAllTopMenusClick(status);
                enableAllTopMenus();
                setHeadIconOnline();
                break;
        }

        // Empty or null counters leave the previous text in place. The reset path passes "" for
        // both, so the totals survive a reset.
        if (!TextUtils.isEmpty(water)) {
            mTvWaterUsed.setText(String.format(getContext().getString(R.string.text_total_water), water));
        }
        if (!TextUtils.isEmpty(electricity)) {
            mTvPowerUsed.setText(String.format(getContext().getString(R.string.text_total_electricity), electricity));
        }
        // Redraws both power views after onStatusChanged has set their flags. In the offline case
        // these flags leave both buttons disabled.
        ControlMenu.onMenuRefreshed(mControlLeft, menu1, true);
        ControlMenu.onMenuRefreshed(mControlRight, menu2, true);
    }

    /**
     * The reset is queued on every finish report, and each call replaces any earlier queued reset.
     * A new dialog is built only when none is showing and no dismiss is pending, so repeated
     * finish reports do not stack dialogs.
     */
    protected void showFinishTipsDialog(final ControlMenu menu) {
        sendFinishDelayMessage(menu, FINISH_AUTO_DELAY);

        if ((mFinishTipsDialog == null || !mFinishTipsDialog.isShowing()) && !mHandler.hasMessages(WHAT_DISMISS_DIALOG)) {

            mFinishTipsDialog = new CommonDialog(getContext());
            mFinishTipsDialog.setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    // Pressing a button resets at once instead of waiting 4000 ms.
                    // sendFinishDelayMessage removes the timed reset first, so the reset runs only
                    // once.
                    sendFinishDelayMessage(menu, FINISH_NO_DELAY);
                }

                @Override
                public void onCancelClick(View view) {
                    sendFinishDelayMessage(menu, FINISH_NO_DELAY);
                }
            });

            // The message joins the water and electricity from refreshCurrentEleAndWater, with
            // electricity divided by 100, followed by the standby notice on a new line.
            mFinishTipsDialog.setDialogTitle(getContext().getString(R.string.finish_done_tips))
                    .setDialogMessage(String.format(getContext().getString(R.string.cur_cast_energy),
                            String.valueOf(mCurWater), formatElectricity(mCurEle / 100)) + "\n" + getContext().getString(R.string.enter_standy_soon))
                    .setDialogEnsure(R.string.ensure).show();

            TextView tvMessage = mFinishTipsDialog.getTvMessage();
            if (tvMessage != null) {
                tvMessage.setTextColor(getResources().getColor(R.color.white_50));
            }
        }
    }

    /**
     * Drops the ".0" from whole numbers only. For example, 300 / 100 = 3.0 prints "3", while 250 /
     * 100 = 2.5 prints "2.5".
     */
    private String formatElectricity(float evenNumber) {
        int evenNumber_intValue = -1;
        if (evenNumber == (int) evenNumber) {
            evenNumber_intValue = (int) evenNumber;
        }

        if (evenNumber_intValue == -1) {
            return String.valueOf(evenNumber);
        } else {
            return String.valueOf(evenNumber_intValue);
        }
    }

    /**
     * Clears any queued reset before posting the new one, so at most one reset message is pending.
     */
    private void sendFinishDelayMessage(ControlMenu menu, long delay) {
        clearIfHasFinishMessage();
        mHandler.sendMessageDelayed(Message.obtain(mHandler, WHAT_FINISH_RESET, menu), delay);
    }

    private void clearIfHasFinishMessage() {
        if (mHandler.hasMessages(WHAT_FINISH_RESET)) {
            mHandler.removeMessages(WHAT_FINISH_RESET);
        }
    }

    private void setHeadIconOffline() {
        mHeadIcon.setImageResource(R.drawable.ic_washing_machine_offline);
    }

    private void setHeadIconOnline() {
        mHeadIcon.setImageResource(R.drawable.ic_washing_machine);
    }

    /**
     * Both helpers set the enable flag on every mode menu and then redraw both fragments.
     */
    private void disableAllTopMenus() {
        setAllTopMenus(false);
        notifyAllMenus();
    }

    private void enableAllTopMenus() {
        setAllTopMenus(true);
        notifyAllMenus();
    }

    /**
     * Only the enable flag changes here; selection and switch status are left as they are.
     */
    private void setAllTopMenus(boolean enable) {
        for (ControlMenu menu : MENU_MODE_COMMON) {
            menu.setEnable(enable);
        }
        for (ControlMenu menu : MENU_MODE_ADVANCE) {
            menu.setEnable(enable);
        }
    }

    /**
     * Updates the flags of both power menus, then the centre status text, then the time. The power
     * views are redrawn later by the caller through ControlMenu.onMenuRefreshed.
     */
    private void onStatusChanged(int minutes, ControlMenu menu1, ControlMenu menu2, ControlMenu currentMenu, boolean menu1Enable, boolean menu1Selected, boolean menu2Enable, boolean menu2Selected, String statusTips) {
        BHLog.i(TAG, "onStatusChanged timeLeft：" + minutes);
        syncPowerControlMenuUI(menu1, menu2, menu1Enable, menu1Selected, menu2Enable, menu2Selected);
        syncStatusTips(currentMenu, statusTips);
        syncTimeLeft(minutes);
    }

    private void syncPowerControlMenuUI(ControlMenu menu1, ControlMenu menu2, boolean menu1Enable, boolean menu1Selected, boolean menu2Enable, boolean menu2Selected) {
        menu1.setEnable(menu1Enable);
        menu1.setSelected(menu1Selected);

        menu2.setEnable(menu2Enable);
        menu2.setSelected(menu2Selected);
    }

    /**
     * Draws both power menus and attaches their click listeners. It reads indices 0 and 1, so
     * prepareMenus must fill MENU_MODE_POWER before calling it.
     */
    private void createPowerControlMenuLayout() {
        final ControlMenu menu1 = MENU_MODE_POWER.get(0);
        ControlMenu.onMenuRefreshed(mControlLeft, menu1, true);
        final ControlMenu menu2 = MENU_MODE_POWER.get(1);
        ControlMenu.onMenuRefreshed(mControlRight, menu2, true);
        mControlLeft.setOnClickListener(getLeftMenuOnClickListener(menu1));
        mControlRight.setOnClickListener(getRightMenuOnClickListener(menu2));
    }

    @NotNull
    private OnClickListener getRightMenuOnClickListener(final ControlMenu menu2) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu2.isEnable()) {
                    // Makes the next standby report still look like a run, covering the gap before
                    // the device reports "run".
                    mRunFlag = 1;
                    doPowerControlSelect(menu2, mControlRight);
                    onMenuControlSelect(menu2, TYPE_POWER_MODE);
                } else {
                    if ("switch_off".equals(mMachineStatus) || "offline".equals(mMachineStatus)) {
                        onTips(R.string.error_deny_operation_tips_offline);
                    } else {
                        onTips(R.string.error_deny_operation_tips);
                    }
                }

            }
        };
    }

    @NotNull
    private OnClickListener getLeftMenuOnClickListener(final ControlMenu menu1) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menu1.isEnable()) {
                    doPowerStop();
                } else {
                    if ("switch_off".equals(mMachineStatus) || "offline".equals(mMachineStatus)) {
                        onTips(R.string.error_deny_operation_tips_offline);
                    } else {
                        //提示已停止
                        onTips(R.string.text_washing_machine_stopped);
                    }
                }

            }
        };
    }

    /**
     * Zeroes the saved time so the standby refresh shows 0:00, and finishes whichever mode menu is
     * currently selected.
     */
    private void doPowerStop() {
        mStartTimeLeft = 0;
        doPowerStopAndSelectDefault(getCurrentSelectedMenu());
    }

    /**
     * Shared by a stop tap and by the timed or confirmed reset after "finish". It draws the panel
     * as standby for finishedMenu, enables every mode menu and reports the stop menu to the
     * listener.
     */
    private void doPowerStopAndSelectDefault(ControlMenu finishedMenu) {
        BHLog.i(TAG, "doPowerStopAndSelectDefault ");
        ControlMenu menu1 = MENU_MODE_POWER.get(0);
        // Flips the stop menu's selection and redraws it immediately. The following
        // doRefreshStateUI then resets both power flags according to the standby case.
        doPowerControlSelect(menu1, mControlLeft);
        doRefreshStateUI("", "", mStartTimeLeft, finishedMenu, "standby");
        // Repeated here because the standby case skips these steps when finishedMenu is null.
        arrowAllTopMenusClick("standby");
        enableAllTopMenus();
        onMenuControlSelect(menu1, TYPE_POWER_MODE);
    }

    /**
     * Inverts the current selected flag rather than setting it, so two calls in a row restore the
     * original state.
     */
    private void doPowerControlSelect(ControlMenu menu1, View menuView) {
        menu1.setSelected(!menu1.isSelected());
        ControlMenu.onMenuRefreshed(menuView, menu1, true);
    }

    /**
     * Cancels the toast already on screen, so quick repeated taps replace the tip instead of
     * queuing it.
     */
    private void onTips(int resId) {
        ToastUtil.cancel();
        ToastUtil.showShort(resId);
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void onMenuControlSelect(ControlMenu currMenu, int type) {
        if (mClickListener != null) {
            mClickListener.onItemSelect(type, currMenu);
        }
    }

    /**
     * 创建菜单Fragment并绑定顶部Tab
     */
    private void doCreateMenuFragments(FragmentManager fragmentManager) {
        // Fragment order sets the page indices: common is page 0 and advance is page 1.
        // selectMenuByMode and the scroll-left listener rely on these indices, and FRAGMENT_TITLES
        // follows the same order.
        createCommonMenuFragment();
        createAdvanceMenuFragment();
        setScrollablePageTabView(fragmentManager, Arrays.asList(mWashingMachineCommonMenuFragment, mWashingMachineAdvanceMenuFragment), Arrays.asList(FRAGMENT_TITLES));
    }

    /**
     * Created only once. Picking a mode here clears any selection on the common page, shows the
     * mode name, hides the time with -1 and reports the choice with the fragment's type.
     */
    private void createAdvanceMenuFragment() {
        if (mWashingMachineAdvanceMenuFragment == null) {
            mWashingMachineAdvanceMenuFragment = createMenuFragment();
            mWashingMachineAdvanceMenuFragment.bindMenu(TYPE_ADVANCE_MODE, MENU_MODE_ADVANCE);
            mWashingMachineAdvanceMenuFragment.setOnItemSelectListener(new WashingMachineMenuFragment.OnItemSelectListener() {
                @Override
                public void onItemSelect(int type, ControlMenu currMenu) {
                    clearMenuSelected(mWashingMachineCommonMenuFragment);
                    syncStatusTips(currMenu, "");
                    syncTimeLeft(-1);
                    onMenuControlSelect(currMenu, type);
                }
            });
            // Scrolling past the left edge of the advance page moves the pager back to the common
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
     * Mirrors the advance setup: a pick here clears the advance page's selection, so at most one
     * mode across both pages looks selected.
     */
    private void createCommonMenuFragment() {
        if (mWashingMachineCommonMenuFragment == null) {
            mWashingMachineCommonMenuFragment = createMenuFragment();
            mWashingMachineCommonMenuFragment.bindMenu(TYPE_BASE_MODE, MENU_MODE_COMMON);
            mWashingMachineCommonMenuFragment.setOnItemSelectListener(new WashingMachineMenuFragment.OnItemSelectListener() {
                @Override
                public void onItemSelect(int type, ControlMenu currMenu) {
                    clearMenuSelected(mWashingMachineAdvanceMenuFragment);
                    syncStatusTips(currMenu, "");
                    syncTimeLeft(-1);
                    onMenuControlSelect(currMenu, type);
                }
            });
        }
    }

    /**
     * The fragment must already exist; both callers pass fields that are set in
     * doCreateMenuFragments before any pick can happen.
     */
    private void clearMenuSelected(WashingMachineMenuFragment fragment) {
        fragment.clearSelected();
    }

    @NotNull
    private WashingMachineMenuFragment createMenuFragment() {
        return new WashingMachineMenuFragment();
    }

    /**
     * Order matters: the lists are emptied first so repeated calls do not duplicate entries, and
     * the power menus are built before createPowerControlMenuLayout reads them.
     */
    private void prepareMenus() {
        clearAllMenuData();
        createPowerMenus();
        createPowerControlMenuLayout();
        createBaseMenus();
        createAdvanceMenus();
    }

    /**
     * Each cmd string is compared with the mode from refreshStateUI. The first argument is the
     * menu's position, 0 to 11.
     */
    private void createAdvanceMenus() {
        ControlMenu menu = new ControlMenu(0, R.drawable.ic_wash_quick_selected, R.drawable.ic_wash_quick_unselected, "速洗", "quick_wash");
        menu.setIcon_disable(R.drawable.ic_wash_quick_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(1, R.drawable.ic_wash_sheep_selected, R.drawable.ic_wash_sheep_unselected, "羊毛", "wool");
        menu.setIcon_disable(R.drawable.ic_wash_sheep_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(2, R.drawable.ic_wash_t_shirt_selected, R.drawable.ic_wash_t_shirt_unselected, "衬衣", "shirt");
        menu.setIcon_disable(R.drawable.ic_wash_t_shirt_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(3, R.drawable.ic_wash_eiderdown_selected, R.drawable.ic_wash_eiderdown_unselected, "羽绒", "down_coat");
        menu.setIcon_disable(R.drawable.ic_wash_eiderdown_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(4, R.drawable.ic_wash_best_soft_selected, R.drawable.ic_wash_best_soft_unselected, "摇篮柔洗", "soft_wash");
        menu.setIcon_disable(R.drawable.ic_wash_best_soft_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(5, R.drawable.ic_wash_neiyi_selected, R.drawable.ic_wash_neiyi_unselected, "内衣净", "underwear");
        menu.setIcon_disable(R.drawable.ic_wash_neiyi_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(6, R.drawable.ic_wash_baby_selected, R.drawable.ic_wash_baby_unselected, "爱婴洗", "baby_clothes");
        menu.setIcon_disable(R.drawable.ic_wash_baby_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(7, R.drawable.ic_wash_large_selected, R.drawable.ic_wash_large_unselected, "大物洗", "large_wash");
        menu.setIcon_disable(R.drawable.ic_wash_large_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(8, R.drawable.ic_wash_xiuxianzhuang_selected, R.drawable.ic_wash_xiuxianzhuang_unselected, "休闲装", "casual_clothes");
        menu.setIcon_disable(R.drawable.ic_wash_xiuxianzhuang_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(9, R.drawable.ic_wash_tangtangxi_selected, R.drawable.ic_wash_tangtangxi_unselected, "烫烫净", "high_temp");
        menu.setIcon_disable(R.drawable.ic_wash_tangtangxi_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(10, R.drawable.ic_wash_self_clean_selected, R.drawable.ic_wash_self_clean_unselected, "筒自洁", "self_clean");
        menu.setIcon_disable(R.drawable.ic_wash_self_clean_disable);
        MENU_MODE_ADVANCE.add(menu);

        menu = new ControlMenu(11, R.drawable.ic_wash_uv_selected, R.drawable.ic_wash_uv_unselected, "紫外除菌", "uv_degerming");
        menu.setIcon_disable(R.drawable.ic_wash_uv_disable);
        MENU_MODE_ADVANCE.add(menu);
    }

    /**
     * Four common modes at positions 0 to 3; their cmd strings are matched before the advance list
     * is searched.
     */
    private void createBaseMenus() {
        ControlMenu menu = new ControlMenu(0, R.drawable.ic_mixed_wash_selected, R.drawable.ic_mixed_wash_unselected, "混合", "mix");
        menu.setIcon_disable(R.drawable.ic_mixed_wash_disable);
        MENU_MODE_COMMON.add(menu);

        menu = new ControlMenu(1, R.drawable.ic_wash_more_selected, R.drawable.ic_wash_more_unselected, "顽渍洗", "strong_wash");
        menu.setIcon_disable(R.drawable.ic_wash_more_disable);
        MENU_MODE_COMMON.add(menu);

        menu = new ControlMenu(2, R.drawable.ic_wash_tuoshui_selected, R.drawable.ic_wash_tuoshui_unselected, "单脱水", "dewatering");
        menu.setIcon_disable(R.drawable.ic_wash_tuoshui_disable);
        MENU_MODE_COMMON.add(menu);

        menu = new ControlMenu(3, R.drawable.ic_wash_piaoxi_selected, R.drawable.ic_wash_piaoxi_unselected, "漂洗+脱水", "rinse");
        menu.setIcon_disable(R.drawable.ic_wash_piaoxi_disable);
        MENU_MODE_COMMON.add(menu);
    }

    /**
     * Both power menus start unselected and disabled until the first status report sets them. The
     * stop cmd is "standby", and start carries a submenu with two labels and two commands.
     */
    private void createPowerMenus() {
        ControlMenu stop = new ControlMenu(0, R.drawable.ic_wash_stop_selected, R.drawable.ic_wash_stop_unselected, "停止", "standby");
        stop.setSelected(false);
        stop.setEnable(false);
        stop.setIcon_disable(R.drawable.ic_wash_stop_unselected);
        MENU_MODE_POWER.add(stop);

        ControlMenu start = new ControlMenu(1, R.drawable.ic_wash_pause_selected, R.drawable.ic_wash_start_selected, "启动", "start");
        start.setSelected(false);
        start.setEnable(false);
        start.setIcon_disable(R.drawable.ic_wash_start_unselected);
        start.setSubMenu(new ControlMenu.SubMenu("暂停", "启动", "start", "halt"));
        MENU_MODE_POWER.add(start);
    }

    private void clearAllMenuData() {
        MENU_MODE_POWER.clear();
        MENU_MODE_COMMON.clear();
        MENU_MODE_ADVANCE.clear();
    }

    /**
     * Clears selection only on the mode menus; the power menus keep their flags.
     */
    private void clearAllMenuSelectStatus() {

        for (ControlMenu menu : MENU_MODE_COMMON) {
            menu.setSelected(false);
        }

        for (ControlMenu menu : MENU_MODE_ADVANCE) {
            menu.setSelected(false);
        }

        notifyAllMenus();
    }

    /**
     * Uses the fragments' no-argument refresh, unlike the explicit false flag in selectMenuByMode.
     * Fragments not yet created are skipped.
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
     * Does all its work on the first call only. It builds the adapter, lays out the tabs and links
     * tab taps to pager pages and pager moves back to the tab bar.
     */
    protected void setScrollablePageTabView(FragmentManager fragmentManager, final List<Fragment> fragmentList, final List<String> items) {
        if (mWashingMachineFragmentAdapter == null) {
            mWashingMachineFragmentAdapter = new WashingMachineFragmentAdapter(fragmentManager);
            mViewPager.setAdapter(mWashingMachineFragmentAdapter);
            // The scroll view is shifted by TAB_MARGIN, and the same margin is passed to setItems
            // together with TAB_WIDTH.
            mHorizontalScrollView.setX(TAB_MARGIN);
            mScrollablePageTabView.setVisibility(VISIBLE);
            mScrollablePageTabView.setItems(items, TAB_MARGIN, 1, TAB_WIDTH);
            mScrollablePageTabView.disp(0);
            mScrollablePageTabView.bold(0);
            mScrollablePageTabView.addOnItemSelectedListener(new ScrollablePageTabView.OnItemSelected() {
                @Override
                public void onItemSelect(int number) {
                    BHLog.i(TAG, "onItemSelect number is: " + number);
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(number);
                    }
                }
            });
            // With two pages the limit is 1, so both fragments stay alive while the other page is
            // shown. The limit is read before addFragment fills the adapter.
            mViewPager.setOffscreenPageLimit(mWashingMachineFragmentAdapter.getCount() - 1);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Follows page changes from swipes as well as from setCurrentItem calls in
                    // selectMenuByMode.
                    mScrollablePageTabView.bold(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    BHLog.d(TAG, "position = " + position + ", positionOffset = " + positionOffset + ", positionOffsetPixels = " + positionOffsetPixels);
                    // Moves the tab bar with the swipe offset; the scroll view is passed in so the
                    // bar can scroll it.
                    mScrollablePageTabView.moveBar(position, positionOffset, mHorizontalScrollView);
                    if (positionOffset == 0 && positionOffsetPixels == 0) {
                        BHLog.d(TAG, "on scrolled");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Fills the adapter after the listeners are attached, then tells the pager that the
            // page count has changed.
            mWashingMachineFragmentAdapter.addFragment(fragmentList, items);
            mWashingMachineFragmentAdapter.notifyDataSetChanged();
        }
    }

    private final int TAB_MARGIN = 50;
    private final int TAB_WIDTH = 70;

    private void setWaveView() {
        mWaveHelper = new WaveHelper(mWaveView);
    }

    /**
     * start wave
     */
    public void startWave() {
        // Both calls do nothing if the helper or the wave view is missing.
        if (mWaveHelper != null && mWaveView != null) {
            mWaveHelper.start();
        }
    }

    /**
     * stop wave
     */
    public void cancelWave() {
        if (mWaveHelper != null && mWaveView != null) {
            mWaveHelper.cancel();
        }
    }

    private void setTvStatus(@StringRes int stringId) {
        mTvStatus.setText(stringId);
    }

    /**
     * Pager adapter backed by two parallel lists, so the fragment at position i takes the title at
     * position i.
     */
    class WashingMachineFragmentAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public WashingMachineFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Replaces both lists instead of appending. A null argument leaves that list empty.
         */
        void addFragment(List<Fragment> fragment, List<String> title) {
            mFragments.clear();
            if (fragment != null) {
                mFragments.addAll(fragment);
            }
            //IMPORTANT, CLEAR OLD DATA
            mFragmentTitles.clear();
            if (title != null) {
                mFragmentTitles.addAll(title);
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
            // Assumes the title list is at least as long as the fragment list, since getCount is
            // based on the fragments only.
            return mFragmentTitles.get(position);
        }
    }

}
