/*
 * Drives a washing-machine control panel: updateDevice decodes the device's attributes into a
 * status and a mode and hands them to two updater objects. The listeners registered on those
 * updaters copy the values into mCurrentStatus and mSelectedMode and redraw the timer, mode text,
 * machine picture, control buttons, bottom sheet and offline cover from those two fields. The stop
 * and start/pause buttons send commands through WashingMachineControl with the selected mode and
 * set the expected status at once, then redraw again three seconds later. A bottom dialog lists
 * modes from parallel resource arrays in two grids, and picking one sets the mode that the next
 * start command sends. The listeners are created in onCreate and removed in onDestroy.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.convenientbanner.utils.ScreenUtil;
import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog;
import cn.alrebex.it.hddevicesdk.ContextUtil;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WashingMachineAttrBean;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.WashingMachineModeUpdater;
import cn.alrebex.it.phone.activity.devicenative.bean.WashingMachineStatusUpdater;
import cn.alrebex.it.phone.activity.devicenative.listener.WashingMachineModeListener;
import cn.alrebex.it.phone.activity.devicenative.listener.WashingMachineStatusListener;
import cn.alrebex.it.phone.activity.devicenative.presenter.WashingMachinePresenter;
import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineControl;
import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineMode;
import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel fragment whose roomDevice, mBack, mIvSwitch and mPresenter come from
 * BaseDeviceNativeFragment and are used here as they are.
 */
public class WashingMachineHaierNewFragmentOld extends
        BaseDeviceNativeFragment<WashingMachinePresenter, WashingMachinePresenter.IWashingMachineView> {

    private static final String TAG = "WashingMachine";

    /**
     * Shown in the top time field whenever isMachineOffline is true, which covers both offline and
     * switched off.
     */
    private static final String TEXT_STATUS_SHUTDOWN = "已关机";

    private static final String TEXT_STATUS_STARTING = "正在启动";

    private static final String TEXT_STATUS_STOPPING = "正在停止";

    private static final String TEXT_STATUS_PAUSING = "正在暂停";

    /**
     * Timer text for a finished cycle.
     */
    private static final String DEFAULT_TIME_ZERO = "00:00";

    /**
     * Timer text when no wash mode is selected, because there is then no remaining time to show.
     */
    private static final String DEFAULT_TIME_UNKNOWN = "--:--";

    /**
     * Latest decoded attribute snapshot. The click handlers also write its status, and
     * refreshTopTimeLeft and setTvStatusWithSuffix read the remaining time and the mode from it.
     */
    private WashingMachineAttrBean mWashingMachineBean;

    private TextView mTxTimeCleaner;

    private TextView mTvStatusCleaner;

    /**
     * True between onAttach and onDetach. The updater listeners and the delayed refresh check it
     * so that they do not touch views once the fragment is detached.
     */
    boolean attached;

    private ImageView mMachineIcon;

    private ImageView mMachineWater;

    private TextView mControlLeftTextView;
    private TextView mControlRightTextView;
    private ImageView mControlLeftView;
    private ImageView mControlRightView;

    private ConstraintLayout mLayoutBottomSheet;
    private View mCover;
    private BottomDialog mMenuBottomDialog;
    private View mControlLeftParentView;
    private View mControlRightParentView;

    private RecyclerView mCommonModeRcv;
    private ModeAdapter mCommonModeAdapter;
    private RecyclerView mOtherModeRcv;
    private ModeAdapter mOtherModeAdapter;

    /**
     * Starts as the empty mode, so the start/pause button ignores clicks until the mode listener
     * or a menu tap supplies a real mode.
     */
    private WashingMachineMode mSelectedMode = WashingMachineMode.CMD_MODE_EMPTY;
    /**
     * Starts unknown, which refreshPowerControl draws as two dimmed buttons until the first
     * updateDevice call.
     */
    private WashingMachineStatus mCurrentStatus = WashingMachineStatus.STATUS_UNKNOWN;

    /**
     * The updaters hold the listener lists. They are created in onCreate and emptied and set to
     * null in onDestroy, so updateDevice and the click handlers rely on them existing only between
     * those two callbacks.
     */
    private WashingMachineStatusUpdater mWashingMachineStatusUpdater;
    private WashingMachineModeUpdater mWashingMachineModeUpdater;
    private WashingMachineStatusListener mGlobalWashingMachineStatusListener;
    private WashingMachineModeListener mGlobalWashingMachineModeListener;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMachineListener();
    }

    /**
     * The null checks keep one lambda instance per field if this runs again. The updaters
     * themselves are rebuilt on every call, so the listeners are added to fresh lists.
     */
    private void initMachineListener() {
        mWashingMachineStatusUpdater = new WashingMachineStatusUpdater();
        mWashingMachineModeUpdater = new WashingMachineModeUpdater();

        if (mGlobalWashingMachineStatusListener == null) {
            mGlobalWashingMachineStatusListener = (oldStatus, newStatus) -> {
                if (attached) {
                    // The status is saved first because every refresh call below reads
                    // mCurrentStatus rather than the newStatus argument.
                    saveMachineStatus(oldStatus, newStatus);
                    refreshPowerControl();
                    refreshCenterMachineIcon();
                    refreshTopModeText();
                    setBottomMenuVisibility();
                    refreshCoverStatus(isMachineOffline());
                }
            };
        }
        mWashingMachineStatusUpdater.getListeners().add(mGlobalWashingMachineStatusListener);
        if (mGlobalWashingMachineModeListener == null) {
            mGlobalWashingMachineModeListener = (oldMode, newMode) -> {
                if (attached) {
                    // The mode is saved first because refreshTopTimeLeft and refreshTopModeText
                    // read mSelectedMode.
                    saveModeSelectedStatus(oldMode, newMode);
                    refreshMenuDialogMode(newMode);
                    refreshTopTimeLeft();
                    refreshTopModeText();
                }
            };
        }
        mWashingMachineModeUpdater.getListeners().add(mGlobalWashingMachineModeListener);
    }

    /**
     * Removes the two listeners, clears anything else still registered, and drops both updaters.
     */
    private void unInitMachineListener() {
        mWashingMachineStatusUpdater.getListeners().remove(mGlobalWashingMachineStatusListener);
        mWashingMachineModeUpdater.getListeners().remove(mGlobalWashingMachineModeListener);

        mWashingMachineStatusUpdater.getListeners().clear();
        mWashingMachineStatusUpdater = null;
        mWashingMachineModeUpdater.getListeners().clear();
        mWashingMachineModeUpdater = null;
    }

    @Override
    public void updateDevice() {
        if (roomDevice != null) {
            // Each call overwrites the previous snapshot, and the status and mode below are
            // derived from it.
            mWashingMachineBean = roomDevice.decodeAttributeAlways(WashingMachineAttrBean.class);
            BHLog.d("WashingMachineView", "updateDeviceAttr: " + mWashingMachineBean);

            // A machine that is not open is mapped to STATUS_SWITCH_OFF whatever its reported
            // status is. isMachineOffline treats that the same as STATUS_OFFLINE.
            mWashingMachineStatusUpdater.setStatus(mWashingMachineBean.isOpen()
                    ? WashingMachineStatus.Helper.getStatusOf(mWashingMachineBean.getStatus())
                    : WashingMachineStatus.STATUS_SWITCH_OFF);
            mWashingMachineModeUpdater.setMode(WashingMachineMode.Helper.getModeOf(mWashingMachineBean.getMode()));

            // Schedules a second redraw three seconds later, in addition to anything the updater
            // listeners have just drawn.
            delayRefresh();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        inflateViews(view);
        initClick(view);
    }

    private void inflateViews(View view) {
        mCover = view.findViewById(R.id.cover);
        // Hidden until refreshCoverStatus decides from the status, either in onResume, in
        // setNetWork or in the status listener.
        mCover.setVisibility(View.GONE);

        mControlLeftParentView = view.findViewById(R.id.control_left_parent);

        mControlLeftView = view.findViewById(R.id.control_left);
        mControlLeftTextView = view.findViewById(R.id.tv_control_left);

        mControlRightView = view.findViewById(R.id.control_right);
        mControlRightParentView = view.findViewById(R.id.control_right_parent);
        mControlRightTextView = view.findViewById(R.id.tv_control_right);

        mTxTimeCleaner = view.findViewById(R.id.tv_time_cleaner);
        mTvStatusCleaner = view.findViewById(R.id.tv_status_cleaner);
        mMachineIcon = view.findViewById(R.id.machine_icon);
        mMachineWater = view.findViewById(R.id.machine_water);

        mLayoutBottomSheet = view.findViewById(R.id.layout_bottom_sheet);
    }

    private void initClick(View rootView) {
        initBottomDialogClick(rootView);
        initBackClick();
        initSwitchClick();
        initWorkingControlClick();
    }

    private void initWorkingControlClick() {
        // The left button is stop. It acts only while running or paused, and every other state
        // gets a refusal toast.
        mControlLeftParentView.setOnClickListener(v -> {
            if (isMachineRunning()) {
                mTxTimeCleaner.setText("正在停止");
                mTxTimeCleaner.setTextSize(48f);

                WashingMachineControl control = new WashingMachineControl(roomDevice);
                // Sends standby with the currently selected mode, then sets STANDBY locally right
                // away rather than waiting for the device to report it.
                control.standby(mSelectedMode.getMode());
                mWashingMachineStatusUpdater.setStatus(WashingMachineStatus.STATUS_STANDBY);
                delayRefresh();
            } else if (isMachinePaused()) {
                mTxTimeCleaner.setText("正在停止");
                mTxTimeCleaner.setTextSize(48f);

                WashingMachineControl control = new WashingMachineControl(roomDevice);
                control.standby(mSelectedMode.getMode());
                mWashingMachineStatusUpdater.setStatus(WashingMachineStatus.STATUS_STANDBY);
                delayRefresh();
            } else {
                ToastUtil.showLong(R.string.error_deny_operation_tips);
            }
        });
        // The right button toggles between halt and start. Running sends "halt", paused or standby
        // sends "start", and any other state gets a refusal toast.
        mControlRightParentView.setOnClickListener(v -> {
            // With no selected mode there is nothing to start or halt, so the click is ignored
            // silently.
            if (mSelectedMode == null || isWashingModeEmpty()) {
                return;
            }

            if (isMachineRunning()) {
                mTxTimeCleaner.setText("正在暂停");
                mTxTimeCleaner.setTextSize(48f);

                WashingMachineControl control = new WashingMachineControl(roomDevice);
                control.control(mSelectedMode.getMode(), "halt");
                // Mirrors the expected status into the snapshot as well as the updater, so both
                // agree until the next updateDevice overwrites them.
                mWashingMachineBean.setStatus(WashingMachineStatus.STATUS_PAUSE.getStatus());
                mWashingMachineStatusUpdater.setStatus(WashingMachineStatus.STATUS_PAUSE);
                delayRefresh();
            } else if (isMachinePaused() || isMachineStandby()) {
                mTxTimeCleaner.setText("正在启动");
                mTxTimeCleaner.setTextSize(48f);

                WashingMachineControl control = new WashingMachineControl(roomDevice);
                control.control(mSelectedMode.getMode(), "start");
                mWashingMachineBean.setStatus(WashingMachineStatus.STATUS_RUN.getStatus());
                mWashingMachineStatusUpdater.setStatus(WashingMachineStatus.STATUS_RUN);
                delayRefresh();
            } else {
                ToastUtil.showLong(R.string.error_deny_operation_tips);
            }
        });
    }

    /**
     * Redraws the timer, mode text, machine picture and buttons three seconds after a command,
     * giving the device time to report back. It does not redraw the bottom sheet or the cover.
     */
    private void delayRefresh() {
        // A new main-looper Handler is created for each call and posts are never removed. The
        // attached check is what stops a post that arrives after detach from touching views.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (attached) {
                refreshTopTimeLeft();
                refreshTopModeText();
                refreshCenterMachineIcon();
                refreshPowerControl();
            }
        }, 3000);

    }

    private void initBottomDialogClick(View rootView) {
        ImageView btnShowMenu = rootView.findViewById(R.id.btn_show_menu);
        btnShowMenu.setOnClickListener((view) -> {
            // The panel, the adapters and the dialog are all rebuilt on every tap.
            // mCommonModeAdapter and mOtherModeAdapter therefore always point to the grids of the
            // latest dialog.
            View menuPanel = View.inflate(view.getContext(), R.layout.layout_wash_menu_panel, null);

            FrameLayout frameLayout = new FrameLayout(view.getContext());
            // Fixed 522 dp panel height, converted to pixels and pinned to the bottom of the
            // wrapper.
            int heightPx = ScreenUtil.dip2px(view.getContext(), 522);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
            layoutParams.gravity = Gravity.BOTTOM;
            frameLayout.setLayoutParams(layoutParams);

            frameLayout.addView(menuPanel);

            mOtherModeRcv = menuPanel.findViewById(R.id.rcv_other_wash_mode);
            mCommonModeRcv = menuPanel.findViewById(R.id.rcv_common_wash_mode);

            // Both grids use four columns, so for example eight modes fill two rows.
            mCommonModeRcv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mCommonModeAdapter = new ModeAdapter();
            mCommonModeRcv.setAdapter(mCommonModeAdapter);
            mCommonModeAdapter.addAll(generateCommonMenus());

            mOtherModeRcv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mOtherModeAdapter = new ModeAdapter();
            mOtherModeRcv.setAdapter(mOtherModeAdapter);
            mOtherModeAdapter.addAll(generateOtherMenus());

            mMenuBottomDialog = new BottomDialog(view.getContext(), frameLayout);
            mMenuBottomDialog.show();
            // Runs after show() because refreshMenuDialogMode does nothing unless the dialog
            // reports isShowing. This marks the current mode as selected.
            refreshMenuDialogMode(mSelectedMode);
        });
    }

    private void initBackClick() {
        if (mBack != null) {
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FastClickUtil debounces repeated taps so that one quick double tap does not
                    // press back twice.
                    if (!FastClickUtil.isFastClick()) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                }
            });
        }
    }

    private void initSwitchClick() {
        if (mIvSwitch != null) {
            mIvSwitch.setOnClickListener(view -> {
                // Only the selected state acts. setSwitch runs first and sends "off" for a
                // selected switch, then the selection flips. An unselected switch shows a toast
                // and sends nothing.
                if (mIvSwitch.isSelected()) {
                    setSwitch();
                    mIvSwitch.setSelected(!mIvSwitch.isSelected());
                } else {
                    ToastUtil.showLong(R.string.not_supported_on_tips);
                }
            });
        }
    }

    private List<MenuBean> generateOtherMenus() {
        return generateMenus(R.array.washing_machine_old_other_mode_name,
                R.array.washing_machine_old_other_mode_en_name,
                R.array.washing_machine_old_other_mode_icon,
                R.array.washing_machine_old_other_mode_icon_pressed
        );
    }

    private List<MenuBean> generateCommonMenus() {
        return generateMenus(R.array.washing_machine_old_common_mode_name,
                R.array.washing_machine_old_common_mode_en_name,
                R.array.washing_machine_old_common_mode_icon,
                R.array.washing_machine_old_common_mode_icon_pressed
        );
    }

    /**
     * Builds menu entries from four parallel resource arrays indexed together: Chinese name, mode
     * key, normal icon and pressed icon. Entry i takes element i of each array.
     */
    private List<MenuBean> generateMenus(int modeCnName,
                                         int modeEnName,
                                         int modeIcon,
                                         int modeIconPress) {
        // Fourteen is only the initial capacity. The list grows to the length of the names array.
        ArrayList<MenuBean> menus = new ArrayList<>(14);
        String[] names = ContextUtil.getApplication().getResources().getStringArray(modeCnName);
        String[] enNames = ContextUtil.getApplication().getResources().getStringArray(modeEnName);
        TypedArray ta = getResources().obtainTypedArray(modeIcon);
        TypedArray tr = getResources().obtainTypedArray(modeIconPress);

        // The loop is bounded by the names array, so the key and icon arrays must be at least as
        // long, or the indexing and getResourceId calls fail.
        for (int i = 0; i < names.length; i++) {
            // getResourceId falls back to 0 when an icon slot holds no resource. Every entry
            // starts unselected until syncMenuSelected marks one.
            menus.add(new MenuBean(ta.getResourceId(i, 0), tr.getResourceId(i, 0), names[i], enNames[i], false));
        }
        // The TypedArrays are recycled only after the loop, because getResourceId cannot be used
        // on them afterwards.
        ta.recycle();
        tr.recycle();
        return menus;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first decode happens here, and the updater listeners registered in onCreate react to
        // the status and mode it sets.
        updateDevice();
    }

    private void saveModeSelectedStatus(WashingMachineMode oldMode, WashingMachineMode newMode) {
        BHLog.d(TAG, "onModeChanged: " + oldMode + " <<< " + newMode);
        mSelectedMode = newMode;
    }

    private void saveMachineStatus(WashingMachineStatus oldStatus, WashingMachineStatus newStatus) {
        BHLog.d(TAG, "Listener got onMachineStatusChanged: " + oldStatus + " <<< " + newStatus);
        mCurrentStatus = newStatus;
    }

    /**
     * INVISIBLE rather than GONE keeps the sheet's space in the layout, so the rest of the panel
     * does not shift while the machine is offline, running or paused.
     */
    private void setBottomMenuVisibility() {
        if (isMachineOffline()
                || isMachineRunning()
                || isMachinePaused()) {
            mLayoutBottomSheet.setVisibility(View.INVISIBLE);
        } else {
            mLayoutBottomSheet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the machine picture in priority order. Offline shows the off image with no water.
     * Finished shows the normal image with no water. Running shows the water layer and spins it.
     * Paused keeps the water layer but stops it. Standby hides the water. Any other status falls
     * back to the off image.
     */
    private void refreshCenterMachineIcon() {
        if (isMachineOffline()) {
            mMachineIcon.setImageResource(R.drawable.img_wash_off);
            mMachineWater.setVisibility(View.GONE);
        } else {
            if (isMachineFinished()) {
                mMachineIcon.setImageResource(R.drawable.img_wash_01);
                mMachineWater.setVisibility(View.GONE);
            } else {
                if (isMachineRunning()) {
                    // 工作中
                    mMachineIcon.setImageResource(R.drawable.img_wash_01);
                    mMachineWater.setVisibility(View.VISIBLE);
                    startWaterAnimation();
                } else {
                    if (isMachinePaused()) {
                        cancelWaterAnimation();
                        mMachineIcon.setImageResource(R.drawable.img_wash_01);
                        mMachineWater.setVisibility(View.VISIBLE);
                    } else {
                        if (isMachineStandby()) {
                            cancelWaterAnimation();
                            mMachineIcon.setImageResource(R.drawable.img_wash_01);
                            mMachineWater.setVisibility(View.GONE);
                        } else {
                            mMachineIcon.setImageResource(R.drawable.img_wash_off);
                            mMachineWater.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reuses the animation already attached to the water view, so repeated running updates do not
     * stack new animations.
     */
    private void startWaterAnimation() {
        RotateAnimation rotateAnimation = (RotateAnimation) mMachineWater.getAnimation();
        if (rotateAnimation == null) {
            // Turns 0 to 359 degrees about the view's centre, one turn per 6000 ms at constant
            // speed. It repeats 1000 times, about 100 minutes in total, and holds its last frame
            // afterwards.
            rotateAnimation = new RotateAnimation(0, 359,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(6000);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(1000);
            rotateAnimation.setFillAfter(true);

            mMachineWater.setAnimation(rotateAnimation);
        }
        // Restarts only an animation that has ended, so an animation still in progress is left
        // running.
        if (rotateAnimation.hasEnded()) {
            rotateAnimation.startNow();
        }
    }

    /**
     * Cancels only an animation already attached. With none attached there is nothing to stop.
     */
    private void cancelWaterAnimation() {
        RotateAnimation rotateAnimation = (RotateAnimation) mMachineWater.getAnimation();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    /**
     * The right button shows start or pause and the left shows stop. Alpha 0.5 and the pressed
     * icons draw a button as unavailable. For example, standby lights start at alpha 1 and dims
     * stop at 0.5, matching the click handlers, where stop in standby only toasts.
     */
    private void refreshPowerControl() {
        // 已关机 => 开始+暂停 switch off
        if (isMachineOffline()) {
            mControlRightView.setImageResource(R.drawable.ic_wash_start_pressed);
            mControlLeftView.setImageResource(R.drawable.ic_wash_pause_pressed);
            mControlRightTextView.setText(R.string.text_washing_machine_cmd_start);
            mControlLeftTextView.setText(R.string.closestool_stop);
            mControlRightTextView.setAlpha(0.5f);
            mControlLeftTextView.setAlpha(0.5f);
        } else {
            // 开机 - 工作中 => 暂停(亮起)+停止
            if (isMachineRunning()) {
                mControlRightView.setImageResource(R.drawable.ic_wash_suspend);
                mControlLeftView.setImageResource(R.drawable.ic_wash_pause);
                mControlRightTextView.setText(R.string.pause);
                mControlLeftTextView.setText(R.string.closestool_stop);
                mControlRightTextView.setAlpha(1f);
                mControlLeftTextView.setAlpha(1f);
            } else {
                // 开机 - 暂停 => 开始(亮起)+停止
                if (isMachinePaused()) {
                    mControlRightView.setImageResource(R.drawable.ic_wash_start);
                    mControlLeftView.setImageResource(R.drawable.ic_wash_pause);
                    mControlRightTextView.setText(R.string.text_washing_machine_cmd_start);
                    mControlLeftTextView.setText(R.string.closestool_stop);

                    mControlRightTextView.setAlpha(1f);
                    mControlLeftTextView.setAlpha(1f);
                } else {
                    // 开机 - 待机
                    if (isMachineStandby()) {
                        mControlRightView.setImageResource(R.drawable.ic_wash_start);
                        mControlLeftView.setImageResource(R.drawable.ic_wash_pause_pressed);
                        mControlRightTextView.setText(R.string.text_washing_machine_cmd_start);
                        mControlLeftTextView.setText(R.string.closestool_stop);
                        mControlRightTextView.setAlpha(1f);
                        mControlLeftTextView.setAlpha(0.5f);
                    } else {
                        // 开机 - 未知
                        mControlRightView.setImageResource(R.drawable.ic_wash_start_pressed);
                        mControlLeftView.setImageResource(R.drawable.ic_wash_pause_pressed);
                        mControlRightTextView.setText(R.string.text_washing_machine_cmd_start);
                        mControlLeftTextView.setText(R.string.closestool_stop);
                        mControlRightTextView.setAlpha(0.5f);
                        mControlLeftTextView.setAlpha(0.5f);
                    }
                }

            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshMenuDialogMode(WashingMachineMode newMode) {
        BHLog.d(TAG, "refreshMode: " + newMode);
        // The dialog's adapters are only touched while it is showing. The mode listener calls this
        // on every mode change, including before any dialog exists.
        if (mMenuBottomDialog != null && mMenuBottomDialog.isShowing()) {
            // The mode is highlighted in only one grid. For example, if the mode key is in the
            // common grid, the common adapter marks it and the other adapter is passed false,
            // which clears all its entries. Otherwise the other grid marks any entry whose key
            // matches.
            boolean commonContains = mCommonModeAdapter.contains(newMode);
            mCommonModeAdapter.syncMenuSelected(newMode, commonContains);
            mOtherModeAdapter.syncMenuSelected(newMode, !commonContains);
            mCommonModeAdapter.notifyDataSetChanged();
            mOtherModeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Priority order: offline text, then zero time for finished, then the standby text, then the
     * unknown time when no mode is set. Only after those is the remaining time drawn from the
     * snapshot. Status texts use 48 sp and times use 56 sp.
     */
    private void refreshTopTimeLeft() {
        // 已关机
        if (isMachineOffline()) {
            mTxTimeCleaner.setText(TEXT_STATUS_SHUTDOWN);
            mTxTimeCleaner.setTextSize(48f);
        } else {
            if (isMachineFinished()) {
                mTxTimeCleaner.setText(DEFAULT_TIME_ZERO);
                mTxTimeCleaner.setTextSize(56f);
            } else {
                // 待机中 - 空模式 - 倒计时为--:--
                if (isMachineStandby()) {
                    mTxTimeCleaner.setText("待机中");
                    mTxTimeCleaner.setTextSize(48f);
                } else if (isWashingModeEmpty()) {
                    mTxTimeCleaner.setText(DEFAULT_TIME_UNKNOWN);
                    mTxTimeCleaner.setTextSize(56f);
                } else if (mWashingMachineBean != null) {
                    // The remaining time is in minutes. For example, 95 becomes "1:35", and -1
                    // yields the empty default.
                    mTxTimeCleaner.setText(formatTime("", mWashingMachineBean.getTime_left()));
                    mTxTimeCleaner.setTextSize(56f);
                }
            }
        }
    }

    private void refreshTopModeText() {
        // 已关机
        if (isMachineOffline()) {
            // Two spaces blank the mode line while keeping text in the view.
            mTvStatusCleaner.setText("  ");
        } else {
            if (isWashingModeEmpty()) {
                // With no mode selected, a prompt is shown instead of a mode name, whether or not
                // the machine is in standby.
                mTvStatusCleaner.setText(R.string.text_washing_machine_panel_tips);
            } else if (isMachineStandby()) {
                setTvStatusWithSuffix();
            } else {
                setTvStatusWithSuffix();
            }
        }
    }

    /**
     * Shows the mode's display name plus a running or paused suffix. Any other status gets no
     * suffix. Nothing is written until a snapshot exists.
     */
    private void setTvStatusWithSuffix() {
        String textSuffix = "";
        if (isMachineRunning()) {
            textSuffix = ContextUtil.getApplication().getString(R.string.text_washing_machine_running);
        } else {
            if (isMachinePaused()) {
                textSuffix = ContextUtil.getApplication().getString(R.string.text_washing_machine_pause);
            }
        }
        if (mWashingMachineBean != null) {
            String mode;
            // The selected mode's key is preferred. The snapshot's raw mode string is used only
            // when mSelectedMode is null.
            if (mSelectedMode == null) {
                mode = mWashingMachineBean.getMode();
            } else {
                mode = mSelectedMode.getMode();
            }

            String modeCnText = "";
            // An empty key falls back to whichever menu entry is marked selected across both
            // grids. If several were marked, the last one in the loop wins.
            if (TextUtils.isEmpty(mode)) {
                List<MenuBean> all = new ArrayList<>();
                all.addAll(mCommonModeAdapter.menuBeans);
                all.addAll(mOtherModeAdapter.menuBeans);
                for (MenuBean m : all) {
                    if (m.selected) {
                        modeCnText = m.text;
                    }
                }
            } else {
                modeCnText = convertCN(mode);
            }

            mTvStatusCleaner.setText(modeCnText + textSuffix);
        }
    }

    /**
     * Looks the key up in the common mode keys first, then in the other mode keys. It returns an
     * empty string when neither list contains it.
     */
    private String convertCN(String mode) {
        String modeCnText = transformCnModeText(R.array.washing_machine_old_common_mode_en_name,
                R.array.washing_machine_old_common_mode_name,
                mode);
        if (TextUtils.isEmpty(modeCnText)) {
            modeCnText = transformCnModeText(
                    R.array.washing_machine_old_other_mode_en_name,
                    R.array.washing_machine_old_other_mode_name,
                    mode);
        }
        return modeCnText;
    }

    /**
     * Relies on the key array and the name array being parallel. For example, a key found at index
     * 3 returns name 3. No match returns an empty string.
     */
    private String transformCnModeText(int array, int array2, String mode) {
        String[] enNames = ContextUtil.getApplication().getResources().getStringArray(array);
        for (int i = 0; i < enNames.length; i++) {
            if (TextUtils.equals(enNames[i], mode)) {
                String[] names = ContextUtil.getApplication().getResources().getStringArray(array2);
                return names[i];
            }
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the cover on resume so it matches the status saved while the fragment was in
        // the background.
        refreshCoverStatus(isMachineOffline());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the listeners are removed, so it is not left showing for
        // a destroyed fragment.
        if (mMenuBottomDialog != null && mMenuBottomDialog.isShowing()) {
            mMenuBottomDialog.dismiss();
        }
        unInitMachineListener();
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        // Read before initSwitchClick flips the selection. A selected switch therefore sends "off"
        // and an unselected one sends "on".
        mPresenter.switchControl(roomDevice, mIvSwitch.isSelected() ? "off" : "on");
    }

    @Override
    protected void setNetWork(boolean isNetWork) {
        super.setNetWork(isNetWork);
        // Network changes re-evaluate the cover from the saved status only. The status itself
        // changes through updateDevice.
        refreshCoverStatus(isMachineOffline());
    }

    /**
     * The cover is shown for offline or switched-off states and removed from layout otherwise.
     */
    private void refreshCoverStatus(boolean isOfflineOrOff) {
        mCover.setVisibility(isOfflineOrOff ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits minutes into hours and zero-padded minutes. For example, 125 gives 2 and 5, which
     * becomes "2:05". Hours are not padded, so 600 gives "10:00". Only -1 returns defaultText.
     */
    private String formatTime(String defaultText, int minutes) {
        if (minutes == -1) {
            return defaultText;
        } else {
            int hour = minutes / 60;
            int min = minutes % 60;
            String minText = min < 10 ? "0" + min : String.valueOf(min);
            return hour + ":" + minText;
        }
    }

    @Override
    public String getLogTag() {
        return WashingMachineHaierNewFragmentOld.class.getSimpleName();
    }

    @Override
    protected WashingMachinePresenter initPresenter() {
        return new WashingMachinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_washing_machine;
    }

    public static Fragment getInstance() {
        return new WashingMachineHaierNewFragmentOld();
    }

    private boolean isMachineRunning() {
        return mCurrentStatus == WashingMachineStatus.STATUS_RUN;
    }

    private boolean isMachinePaused() {
        return mCurrentStatus == WashingMachineStatus.STATUS_PAUSE;
    }

    /**
     * Offline and switched off count as one state for the cover, the picture, the buttons and the
     * texts.
     */
    private boolean isMachineOffline() {
        return mCurrentStatus == WashingMachineStatus.STATUS_OFFLINE
                || mCurrentStatus == WashingMachineStatus.STATUS_SWITCH_OFF;
    }

    private boolean isMachineStandby() {
        return mCurrentStatus == WashingMachineStatus.STATUS_STANDBY;
    }

    private boolean isMachineFinished() {
        return mCurrentStatus == WashingMachineStatus.STATUS_FINISH;
    }

    private boolean isWashingModeEmpty() {
        return mSelectedMode == WashingMachineMode.CMD_MODE_EMPTY;
    }

    class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Entries in display order. Position indexes this list directly in binding and clicks.
         */
        final List<MenuBean> menuBeans = new ArrayList<>(12);

        @SuppressLint("NotifyDataSetChanged")
        public void addAll(List<MenuBean> menus) {
            menuBeans.addAll(menus);
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void replace(List<MenuBean> menus) {
            menuBeans.clear();
            menuBeans.addAll(menus);
            notifyDataSetChanged();
        }

        /**
         * Matches on the mode key and scans the whole list. It returns true if any entry's key
         * equals mode.getMode().
         */
        public boolean contains(WashingMachineMode mode) {
            boolean contains = false;
            for (MenuBean m : menuBeans) {
                if (TextUtils.equals(m.enName, mode.getMode())) {
                    contains = true;
                }
            }
            return contains;
        }

        /**
         * Rewrites every entry's flag. Passing false clears the whole grid, and true leaves only
         * entries with the matching key marked.
         */
        public void syncMenuSelected(WashingMachineMode mode, boolean contains) {
            for (MenuBean m : menuBeans) {
                m.selected = contains && TextUtils.equals(m.enName, mode.getMode());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item is wrapped in a 68 dp square frame with a 12 dp bottom margin, centred.
            View item = getLayoutInflater().inflate(R.layout.item_wash_menu, null);
            FrameLayout frameLayout = new FrameLayout(item.getContext());
            int dimen68 = ScreenUtil.dip2px(item.getContext(), 68);
            int size12 = ScreenUtil.dip2px(item.getContext(), 12);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimen68, dimen68);
            layoutParams.bottomMargin = size12;
            // This margin is a raw pixel value, unlike the dp-converted sizes above.
            layoutParams.leftMargin = 6;
            layoutParams.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.addView(item);
            return new VH(frameLayout);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder;
            MenuBean menuBean = menuBeans.get(position);
            // Selected entries use the pressed icon, a background alpha of 127 out of 255 and
            // full-opacity text. Unselected entries use the normal icon, background alpha 15 and
            // half-opacity text.
            if (menuBean.selected) {
                vh.item_icon.setImageResource(menuBean.drawablePressRes);
                vh.item_text.setTextColor(getContext().getResources().getColor(R.color.white));
                vh.ll_layout_menu.setBackgroundResource(R.drawable.shape_round_corner_rectangle_gray2);
                vh.ll_layout_menu.getBackground().setAlpha(127);
                vh.item_text.setAlpha(1f);
                vh.item_icon.setAlpha(1f);
            } else {
                vh.item_icon.setImageResource(menuBean.drawableRes);
                vh.item_text.setTextColor(getContext().getResources().getColor(R.color.white));
                vh.ll_layout_menu.setBackgroundResource(R.drawable.shape_round_corner_rectangle_gray2);
                vh.ll_layout_menu.getBackground().setAlpha(15);
                vh.item_text.setAlpha(0.5f);
                vh.item_icon.setAlpha(1f);
            }
            vh.item_text.setText(menuBean.text);
            // A new click listener is bound on every bind, capturing the adapter position at that
            // time.
            vh.ll_layout_menu.setOnClickListener(onMenuClicked(position));
        }

        private View.OnClickListener onMenuClicked(int position) {
            return v -> {
                MenuBean m = menuBeans.get(position);
                // Tapping the entry that is already selected does nothing.
                if (!m.selected) { // 没被选中
                    WashingMachineMode mode = WashingMachineMode.Helper.getModeOf(m.enName);
                    // Marks the tapped mode in both grids before the dialog closes, while
                    // refreshMenuDialogMode still sees it showing.
                    refreshMenuDialogMode(mode);

                    if (mMenuBottomDialog != null && mMenuBottomDialog.isShowing()) {
                        // mSelectedMode is set directly rather than through the mode updater, so
                        // the mode listener's refreshes do not run here. The next start command
                        // sends this mode.
                        mSelectedMode = mode;
                        mMenuBottomDialog.dismiss();
                    }

                    // Writes only the mode's display name, without the running or paused suffix
                    // that setTvStatusWithSuffix adds.
                    mTvStatusCleaner.setText(convertCN(mode.getMode()));
                }
            };
        }

        @Override
        public int getItemCount() {
            return menuBeans.size();
        }

        class VH extends RecyclerView.ViewHolder {
            ImageView item_icon;
            TextView item_text;
            View ll_layout_menu;

            public VH(@NonNull View itemView) {
                super(itemView);
                item_icon = itemView.findViewById(R.id.item_icon);
                item_text = itemView.findViewById(R.id.item_text);
                ll_layout_menu = itemView.findViewById(R.id.ll_layout_menu);
            }
        }
    }

    /**
     * One menu cell: normal and pressed icon resources, display name, mode key and a selection
     * flag that the adapter rewrites in place.
     */
    static class MenuBean {
        int drawableRes;
        int drawablePressRes;
        String text;
        String enName;
        boolean selected;

        public MenuBean(int drawableRes, int drawablePressRes, String text, String enName, boolean selected) {
            this.drawableRes = drawableRes;
            this.drawablePressRes = drawablePressRes;
            this.text = text;
            this.enName = enName;
            this.selected = selected;
        }
    }
}
