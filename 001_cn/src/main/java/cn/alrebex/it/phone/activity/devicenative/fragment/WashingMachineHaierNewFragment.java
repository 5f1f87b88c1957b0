/*
 * Drives a native control screen for a washing machine. updateDevice decodes the device attributes
 * into mWashingMachineBean and passes the status and mode to two updater objects. The listeners
 * registered with those updaters copy the values into mCurrentStatus and mSelectedMode and then
 * redraw the controls, icon, texts, bottom sheet and cover from those two fields. The stop and
 * start/pause controls send commands through WashingMachineControl, set the expected status
 * locally and schedule a full redraw three seconds later. A bottom dialog lists modes built from
 * paired resource arrays, and tapping one sets mSelectedMode.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ArrayRes;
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
import android.widget.LinearLayout;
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

import static cn.alrebex.it.phone.modularity.adapter.control.WashingMachineMode.CMD_MODE_EMPTY;
import static cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus.STATUS_FINISH;
import static cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus.STATUS_OFFLINE;
import static cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus.STATUS_PAUSE;
import static cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus.STATUS_RUN;
import static cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus.STATUS_STANDBY;
import static cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus.STATUS_SWITCH_OFF;
import static cn.alrebex.it.phone.modularity.adapter.control.WashingMachineStatus.STATUS_UNKNOWN;

/**
 * Every is* predicate near the end reads only mCurrentStatus or mSelectedMode, so the refresh
 * methods must run after those two fields are updated, not before. The presenter handles the power
 * switch, and WashingMachineControl handles the wash commands.
 */
public class WashingMachineHaierNewFragment extends BaseDeviceNativeFragment<WashingMachinePresenter, WashingMachinePresenter.IWashingMachineView> {

    /**
     * Used for the mode and status change logs. getLogTag returns the simple class name instead.
     */
    private static final String TAG = "WashingMachine";

    /**
     * Cover
     */
    private View mCover;

    /**
     * 中间Icon
     */
    private ImageView mMachineIcon;

    /**
     * 顶部时间
     */
    private TextView mTxTimeCleaner;
    /**
     * Time and status strings all go into mTxTimeCleaner. The refresh code shows status words at
     * text size 48 and times at 56.
     */
    private final static String DEFAULT_TIME_UNKNOWN = "--:--";
    private final static String DEFAULT_TIME_ZERO = "00:00";
    private final static String TEXT_STATUS_SHUTDOWN = "已关机";
    private final static String TEXT_STATUS_STANDBY = "待机中";
    private final static String TEXT_STATUS_STOPPING = "正在停止";
    private final static String TEXT_STATUS_STARTING = "正在启动";
    private final static String TEXT_STATUS_PAUSING = "正在暂停";

    /**
     * 顶部状态
     */
    private TextView mTvStatusCleaner;

    /**
     * 开始关闭（启动或者停止，底部）
     */
    private ImageView mControlRightView;
    /**
     * The right control is start/pause and the left control is stop. Click listeners sit on the
     * parent views, and refreshPowerControl restyles the image and text views.
     */
    private TextView mControlRightTextView;
    private View mControlRightParentView;
    private ImageView mControlLeftView;
    private View mControlLeftParentView;
    private TextView mControlLeftTextView;

    /**
     * 洗衣机信息
     */
    private WashingMachineAttrBean mWashingMachineBean;

    /**
     * Assigned each time the menu dialog is built, so they stay null until the menu button is
     * first tapped.
     */
    private RecyclerView mOtherModeRcv;
    private RecyclerView mCommonModeRcv;
    /**
     * 常用模式适配器
     */
    private ModeAdapter mCommonModeAdapter;

    /**
     * 其他模式适配器
     */
    private ModeAdapter mOtherModeAdapter;

    /**
     * A new dialog is created on every menu tap. refreshMenuDialogMode and onMenuClicked act only
     * while it is showing.
     */
    private BottomDialog mMenuBottomDialog;
    /**
     * Hidden while offline, running or paused. Shown in every other state.
     */
    private ConstraintLayout mLayoutBottomSheet;

    // 瀑布水花
    private ImageView mMachineWater;

    /**
     * Created in initMachineListener and set to null in unInitMachineListener. The listeners are
     * kept in fields so that the exact instance added can also be removed.
     */
    private WashingMachineModeUpdater mWashingMachineModeUpdater;
    private WashingMachineStatusUpdater mWashingMachineStatusUpdater;
    private WashingMachineModeListener mGlobalWashingMachineModeListener;
    private WashingMachineStatusListener mGlobalWashingMachineStatusListener;

    /**
     * Starting values. With CMD_MODE_EMPTY, isWashingModeEmpty is true, so the time shows
     * DEFAULT_TIME_UNKNOWN and start is ignored. STATUS_UNKNOWN matches no predicate, so the
     * controls fall into their dimmed else branches.
     */
    private WashingMachineMode mSelectedMode = CMD_MODE_EMPTY;
    private WashingMachineStatus mCurrentStatus = STATUS_UNKNOWN;
    /**
     * Set in onAttach and cleared in onDetach. The listener lambdas and the delayed redraw check
     * it so that a callback arriving after detach does not touch views.
     */
    boolean attached;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.attached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.attached = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the updaters here, before updateDevice or any click can reach them. Both of those
        // dereference the updaters without a null check.
        initMachineListener();
    }

    /**
     * Creates fresh updaters on each call. Each listener lambda is created only while its field is
     * still null, so a later call reuses the same lambda instance.
     */
    private void initMachineListener() {
        mWashingMachineStatusUpdater = new WashingMachineStatusUpdater();
        mWashingMachineModeUpdater = new WashingMachineModeUpdater();

        if (mGlobalWashingMachineStatusListener == null) {
            // Status callback: stores the new status first, because every refresh below reads
            // mCurrentStatus. It then redraws the controls, icon, mode text, bottom sheet and
            // cover.
            mGlobalWashingMachineStatusListener = (oldStatus, newStatus) -> {
                if (!attached) return;
                saveMachineStatus(oldStatus, newStatus);

                // 更新电源按钮
                refreshPowerControl();

                // 更新洗衣机Icon
                refreshCenterMachineIcon();

                // 更新洗衣机文本
                refreshTopModeText();

                // 显示底部menu
                setBottomMenuVisibility();

                // 设置Cover
                refreshCoverStatus(isMachineOffline());
            };
        }
        mWashingMachineStatusUpdater.getListeners().add(mGlobalWashingMachineStatusListener);

        if (mGlobalWashingMachineModeListener == null) {
            // Mode callback: stores the new mode, moves the highlight in an open menu, and redraws
            // the time and mode text.
            mGlobalWashingMachineModeListener = (oldMode, newMode) -> {
                if (!attached) return;
                saveModeSelectedStatus(oldMode, newMode);
                // 更新menu列表项
                refreshMenuDialogMode(newMode);
                // 剩余时间
                refreshTopTimeLeft();
                // 更新洗衣机文本
                refreshTopModeText();
            };
        }
        mWashingMachineModeUpdater.getListeners().add(mGlobalWashingMachineModeListener);
    }

    /**
     * After this runs, both updater fields are null, so updateDevice and the control clicks must
     * not run any more. onDestroy calls it last.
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
        if (null == roomDevice) return;

        mWashingMachineBean = roomDevice.decodeAttributeAlways(WashingMachineAttrBean.class);
        BHLog.d("WashingMachineView", "updateDeviceAttr: " + mWashingMachineBean);
        // If isOpen() is false, the status becomes STATUS_SWITCH_OFF no matter what status string
        // was reported. For example, a closed machine that reports running still counts as offline
        // in isMachineOffline, so the cover is shown.
        mWashingMachineStatusUpdater.setStatus(mWashingMachineBean.isOpen() ? WashingMachineStatus.Helper.getStatusOf(mWashingMachineBean.getStatus()) : STATUS_SWITCH_OFF);
        // The mode string is mapped through WashingMachineMode.Helper. The mode listener then
        // stores whatever that mapping returns as mSelectedMode.
        mWashingMachineModeUpdater.setMode(WashingMachineMode.Helper.getModeOf(mWashingMachineBean.getMode()));

        // The redraw repeats time, text, icon and controls three seconds later. It does not touch
        // the cover or the bottom sheet.
        delayRefresh();
    }

    @Override
    protected void initView(@NonNull View content) {
        super.initView(content);
        inflateViews(content);
        initClick(content);
    }

    private void inflateViews(@NonNull View content) {
        mCover = content.findViewById(R.id.cover);
        // The cover starts hidden. refreshCoverStatus shows it once the status counts as offline.
        mCover.setVisibility(View.GONE);
        mControlLeftParentView = content.findViewById(R.id.control_left_parent);
        mControlLeftView = content.findViewById(R.id.control_left);
        mControlLeftTextView = content.findViewById(R.id.tv_control_left);
        mControlRightView = content.findViewById(R.id.control_right);
        mControlRightParentView = content.findViewById(R.id.control_right_parent);
        mControlRightTextView = content.findViewById(R.id.tv_control_right);
        mTxTimeCleaner = content.findViewById(R.id.tv_time_cleaner);
        mTvStatusCleaner = content.findViewById(R.id.tv_status_cleaner);
        mMachineIcon = content.findViewById(R.id.machine_icon);
        mMachineWater = content.findViewById(R.id.machine_water);
        mLayoutBottomSheet = content.findViewById(R.id.layout_bottom_sheet);
    }

    /**
     * 各种事件相应
     */
    private void initClick(@NonNull View content) {
        // 底部按钮： 打开menu
        initBottomDialogClick(content);

        // 顶部按钮： 返回
        initBackClick();

        // 顶部按钮： 开启关闭
        initSwitchClick();

        // 启动或者停止
        initWorkingControlClick();
    }

    /**
     * 控制状态
     */
    private void initWorkingControlClick() {
        // 取消洗涤
        mControlLeftParentView.setOnClickListener(v -> {

            // Stop works only while running or paused. It shows TEXT_STATUS_STOPPING at once,
            // sends standby with the current mode string, and sets STATUS_STANDBY locally without
            // waiting for the device.
            if (isMachineRunning()) {
                mTxTimeCleaner.setText(TEXT_STATUS_STOPPING);
                mTxTimeCleaner.setTextSize(48);
                // A new WashingMachineControl is built per click around the current roomDevice.
                final WashingMachineControl washingMachineControl = new WashingMachineControl(roomDevice);
                washingMachineControl.standby(mSelectedMode.getMode());
                mWashingMachineStatusUpdater.setStatus(WashingMachineStatus.STATUS_STANDBY);
                // Three seconds later, the time, text, icon and controls are redrawn from the
                // status set just above.
                delayRefresh();

            } else if (isMachinePaused()) {
                // The paused case issues the same standby sequence as the running case.
                mTxTimeCleaner.setText(TEXT_STATUS_STOPPING);
                mTxTimeCleaner.setTextSize(48);
                final WashingMachineControl washingMachineControl = new WashingMachineControl(roomDevice);
                washingMachineControl.standby(mSelectedMode.getMode());
                mWashingMachineStatusUpdater.setStatus(WashingMachineStatus.STATUS_STANDBY);
                delayRefresh();

            } else {
                // Standby, finished, offline and unknown states get a refusal toast and no
                // command.
                ToastUtil.showLong(R.string.error_deny_operation_tips);
            }
        });


        // 开始/暂停
        mControlRightParentView.setOnClickListener(v -> {
            // Start/pause is ignored without a mode, so no "start" or "halt" is ever sent with
            // CMD_MODE_EMPTY or a null mode.
            if (mSelectedMode == null || isWashingModeEmpty()) {
                return;
            }

            // Running → sends "halt". Both the bean's status string and the updater are set to
            // pause, so later reads of the bean agree with the local state until the next decode.
            if (isMachineRunning()) {
                mTxTimeCleaner.setText(TEXT_STATUS_PAUSING);
                mTxTimeCleaner.setTextSize(48);
                final WashingMachineControl washingMachineControl = new WashingMachineControl(roomDevice);
                washingMachineControl.control(mSelectedMode.getMode(), "halt");
                mWashingMachineBean.setStatus(STATUS_PAUSE.getStatus());
                mWashingMachineStatusUpdater.setStatus(WashingMachineStatus.STATUS_PAUSE);
                delayRefresh();

            } else if (isMachinePaused() || isMachineStandby()) {
                mTxTimeCleaner.setText(TEXT_STATUS_STARTING);
                mTxTimeCleaner.setTextSize(48);
                final WashingMachineControl washingMachineControl = new WashingMachineControl(roomDevice);
                washingMachineControl.control(mSelectedMode.getMode(), "start");
                mWashingMachineBean.setStatus(STATUS_RUN.getStatus());
                mWashingMachineStatusUpdater.setStatus(WashingMachineStatus.STATUS_RUN);
                delayRefresh();

            } else {
                // Offline, finished and unknown states get the refusal toast.
                ToastUtil.showLong(R.string.error_deny_operation_tips);
            }
        });

    }

    private void delayRefresh() {
        // Posts to the main looper so the redraw runs on the UI thread, even if called from
        // elsewhere. Each call posts its own 3000 ms task, and none is cancelled, so quick
        // repeated calls each produce a redraw.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Skips the redraw if the fragment has been detached in the three seconds since
            // posting.
            if (!attached) return;
            // 更新剩余时间
            refreshTopTimeLeft();

            // 更新洗衣机文本
            refreshTopModeText();

            // 更新洗衣机icon
            refreshCenterMachineIcon();

            // 更新电源控制按钮
            refreshPowerControl();
        }, 3000);

    }

    /**
     * 底部按钮： 打开menu
     */
    private void initBottomDialogClick(@NonNull View content) {
        final ImageView btnShowMenu = content.findViewById(R.id.btn_show_menu);
        btnShowMenu.setOnClickListener(view -> {
            // The panel is wrapped in a FrameLayout 522 dp tall, anchored to the bottom, and
            // handed to BottomDialog.
            final View layout = View.inflate(view.getContext(), R.layout.layout_wash_menu_panel, null);
            FrameLayout frameLayout = new FrameLayout(view.getContext());
            int px = ScreenUtil.dip2px(view.getContext(), 522);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, px);
            layoutParams.gravity = Gravity.BOTTOM;
            frameLayout.setLayoutParams(layoutParams);
            frameLayout.addView(layout);

            mOtherModeRcv = layout.findViewById(R.id.rcv_other_wash_mode);
            mCommonModeRcv = layout.findViewById(R.id.rcv_common_wash_mode);

            // Both grids use four columns. Fresh adapters are made on every open, so earlier
            // selected flags are discarded, and the highlight is rebuilt below.
            mCommonModeRcv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mCommonModeAdapter = new ModeAdapter();
            mCommonModeRcv.setAdapter(mCommonModeAdapter);
            // The common and other lists are built from separate resource array sets.
            mCommonModeAdapter.addAll(generateCommonMenus());

            mOtherModeRcv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            mOtherModeAdapter = new ModeAdapter();
            mOtherModeRcv.setAdapter(mOtherModeAdapter);
            mOtherModeAdapter.addAll(generateOtherMenus());

            mMenuBottomDialog = new BottomDialog(view.getContext(), frameLayout);

            mMenuBottomDialog.show();

            // Must come after show(), because refreshMenuDialogMode returns early unless the
            // dialog is showing.
            refreshMenuDialogMode(mSelectedMode);
        });
    }

    /**
     * 返回按钮
     */
    private void initBackClick() {
        // mBack comes from the base fragment and may be null, in which case no listener is set.
        if (mBack != null) {
            mBack.setOnClickListener(v -> {
                // FastClickUtil drops taps that follow too closely on a previous one.
                if (FastClickUtil.isFastClick()) return;  //双击屏蔽
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The activity's back handling decides what happens next. A null activity
                    // (fragment not attached) is simply skipped.
                    activity.onBackPressed();
                }
            });
        }
    }

    /**
     * 顶部按钮： 开启关闭
     */
    private void initSwitchClick() {
        if (mIvSwitch != null) {
            // Acts only when the switch is selected. setSwitch reads isSelected() while building
            // its command, so the flip must come after it. With selected true, "off" is sent and
            // the switch then shows unselected. An unselected tap only shows a toast.
            mIvSwitch.setOnClickListener(view -> {
                if (mIvSwitch.isSelected()) {
                    setSwitch();
                    mIvSwitch.setSelected(!mIvSwitch.isSelected());
                } else {
                    ToastUtil.showLong(R.string.not_supported_on_tips);
                }
            });
        }
    }

    /**
     * 生成洗衣机其他模式数据
     */
    private List<MenuBean> generateOtherMenus() {
        // The four arrays are read in parallel by index, so they must be in the same order.
        return generateMenus(R.array.washing_machine_other_mode_name,
                R.array.washing_machine_other_mode_en_name,
                R.array.washing_machine_other_mode_icon,
                R.array.washing_machine_other_mode_icon_pressed);
    }

    /**
     * 生成洗衣机常用模式数据
     */
    private List<MenuBean> generateCommonMenus() {
        // Same four-array layout as the other modes. convertCN searches this set first.
        return generateMenus(R.array.washing_machine_common_mode_name,
                R.array.washing_machine_common_mode_en_name,
                R.array.washing_machine_common_mode_icon,
                R.array.washing_machine_common_mode_icon_pressed);
    }

    /**
     * Builds one MenuBean per entry of the name array, pairing index i across all four arrays,
     * with none selected. The English-name array must be at least as long as the name array or
     * indexing throws. A missing drawable entry yields resource id 0. The capacity of 14 only
     * sizes the list at first.
     */
    private List<MenuBean> generateMenus(@ArrayRes int nameArrayRes, @ArrayRes int nameEnArrayRes, @ArrayRes int drawableNormalArrayRes, @ArrayRes int drawablePressArrayRes) {
        ArrayList<MenuBean> beans = new ArrayList<>(14);
        final String[] stringArray = ContextUtil.getApplication().getResources().getStringArray(nameArrayRes);
        final String[] enStringArray = ContextUtil.getApplication().getResources().getStringArray(nameEnArrayRes);
        // Drawables come from the fragment's getResources(), which needs the fragment attached.
        // The strings use the application resources.
        final TypedArray drawableNormalTypedArray = getResources().obtainTypedArray(drawableNormalArrayRes);
        final TypedArray drawablePressTypedArray = getResources().obtainTypedArray(drawablePressArrayRes);
        int length = stringArray.length;
        for (int i = 0; i < length; i++) {
            beans.add(new MenuBean(drawableNormalTypedArray.getResourceId(i, 0),
                    drawablePressTypedArray.getResourceId(i, 0),
                    stringArray[i], enStringArray[i], false));
        }
        // The typed arrays are recycled after the loop and must not be read afterwards.
        drawableNormalTypedArray.recycle();
        drawablePressTypedArray.recycle();
        return beans;
    }

    @Override
    protected void initData() {
        // Loads the current device attributes once the base data setup has run.
        super.initData();
        updateDevice();
    }

    /**
     * 保存选中的洗衣机模式
     */
    private void saveModeSelectedStatus(WashingMachineMode oldMode, WashingMachineMode newMode) {
        BHLog.d(TAG, "onModeChanged: " + oldMode + " <<< " + newMode);
        // Also assigned directly by onMenuClicked, which bypasses the mode updater and its
        // listeners.
        mSelectedMode = newMode;
    }

    /**
     * 保存洗衣机状态
     */
    private void saveMachineStatus(WashingMachineStatus oldStatus, WashingMachineStatus newStatus) {
        BHLog.d(TAG, "Listener got onMachineStatusChanged: " + oldStatus + " <<< " + newStatus);
        // All is* predicates read this field, so it has to be set before the refreshes in the
        // status callback.
        mCurrentStatus = newStatus;
    }

    private void setBottomMenuVisibility() {
        // INVISIBLE hides the sheet but keeps its space in the layout. For example, STATUS_PAUSE
        // hides it, and STATUS_FINISH shows it.
        if (isMachineOffline() || isMachineRunning() || isMachinePaused()) {
            mLayoutBottomSheet.setVisibility(View.INVISIBLE);
        } else {
            mLayoutBottomSheet.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCenterMachineIcon() {
        // Checks run in order. Offline, or any unmatched status, shows the off image. Running
        // shows the water and starts its spin. Paused keeps the water visible but stops its spin.
        // Finished and standby hide the water.
        if (isMachineOffline()) {
            mMachineIcon.setImageResource(R.drawable.img_wash_off);
            mMachineWater.setVisibility(View.GONE);
        } else if (isMachineFinished()) {
            mMachineIcon.setImageResource(R.drawable.img_wash_01);
            mMachineWater.setVisibility(View.GONE);
        } else if (isMachineRunning()) {
            mMachineIcon.setImageResource(R.drawable.img_wash_01);
            mMachineWater.setVisibility(View.VISIBLE);
            startWaterAnimation();
        } else if (isMachinePaused()) {
            cancelWaterAnimation();
            mMachineIcon.setImageResource(R.drawable.img_wash_01);
            mMachineWater.setVisibility(View.VISIBLE);
        } else if (isMachineStandby()) {
            cancelWaterAnimation();
            mMachineIcon.setImageResource(R.drawable.img_wash_01);
            mMachineWater.setVisibility(View.GONE);
        } else {
            mMachineIcon.setImageResource(R.drawable.img_wash_off);
            mMachineWater.setVisibility(View.GONE);
        }
    }


    /**
     * 开始动画
     */
    private void startWaterAnimation() {
        // Reuses the animation already set on the water view, so repeated running updates do not
        // stack new animations.
        RotateAnimation rotateAnimation = (RotateAnimation) mMachineWater.getAnimation();
        if (rotateAnimation == null) {
            // Spins 0 to 359 degrees about the view centre, 6000 ms per turn at a constant speed.
            // Repeat count 1000 means 1001 turns, about 6,006,000 ms, or roughly 100 minutes, and
            // the view then stays at its final angle.
            rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            rotateAnimation.setDuration(6000);
            rotateAnimation.setRepeatMode(Animation.RESTART);

            /**
             * 使用线性插值器，匀速旋转
             */
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(interpolator);
            //旋转1000次
            rotateAnimation.setRepeatCount(1000);
            //动画结束停留在结束位置
            rotateAnimation.setFillAfter(true);
            mMachineWater.setAnimation(rotateAnimation);
        }
        // Restarts an animation that has ended, for example one stopped by cancelWaterAnimation.
        if (rotateAnimation.hasEnded()) {
            rotateAnimation.startNow();
        }
    }

    private void cancelWaterAnimation() {
        // Cancels but leaves the animation attached to the view, so startWaterAnimation finds and
        // restarts it.
        RotateAnimation rotateAnimation = (RotateAnimation) mMachineWater.getAnimation();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    /**
     * 控制按钮区域
     */
    private void refreshPowerControl() {
        // The styles match which clicks are accepted. Pressed icons and alpha 0.5 mark a disabled
        // control. Running and paused enable both controls. Standby enables only start, and every
        // other state dims both.
        if (isMachineOffline()) {
            mControlRightView.setImageResource(R.drawable.ic_wash_start_pressed);
            mControlLeftView.setImageResource(R.drawable.ic_wash_pause_pressed);
            mControlRightTextView.setText(R.string.text_washing_machine_cmd_start);
            mControlLeftTextView.setText(R.string.closestool_stop);
            mControlRightTextView.setAlpha(0.5f);
            mControlLeftTextView.setAlpha(0.5f);
        } else if (isMachineRunning()) {
            // While running, the right control becomes pause with the suspend icon.
            mControlRightView.setImageResource(R.drawable.ic_wash_suspend);
            mControlLeftView.setImageResource(R.drawable.ic_wash_pause);
            mControlRightTextView.setText(R.string.pause);
            mControlLeftTextView.setText(R.string.closestool_stop);
            mControlRightTextView.setAlpha(1f);
            mControlLeftTextView.setAlpha(1f);
        } else if (isMachinePaused()) {
            mControlRightView.setImageResource(R.drawable.ic_wash_start);
            mControlLeftView.setImageResource(R.drawable.ic_wash_pause);
            mControlRightTextView.setText(R.string.text_washing_machine_cmd_start);
            mControlLeftTextView.setText(R.string.closestool_stop);
            mControlRightTextView.setAlpha(1f);
            mControlLeftTextView.setAlpha(1f);
        } else if (isMachineStandby()) {
            mControlRightView.setImageResource(R.drawable.ic_wash_start);
            mControlLeftView.setImageResource(R.drawable.ic_wash_pause_pressed);
            mControlRightTextView.setText(R.string.text_washing_machine_cmd_start);
            mControlLeftTextView.setText(R.string.closestool_stop);
            mControlRightTextView.setAlpha(1.0f);
            mControlLeftTextView.setAlpha(0.5f);
        } else {
            mControlRightView.setImageResource(R.drawable.ic_wash_start_pressed);
            mControlLeftView.setImageResource(R.drawable.ic_wash_pause_pressed);
            mControlRightTextView.setText(R.string.text_washing_machine_cmd_start);
            mControlLeftTextView.setText(R.string.closestool_stop);
            mControlRightTextView.setAlpha(0.5f);
            mControlLeftTextView.setAlpha(0.5f);
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private void refreshMenuDialogMode(WashingMachineMode newMode) {
        BHLog.d(TAG, "refreshMode: " + newMode);
        if (mMenuBottomDialog != null && mMenuBottomDialog.isShowing()) {
            final boolean contains = mCommonModeAdapter.contains(newMode);
            mCommonModeAdapter.syncMenuSelected(newMode, contains);
            mOtherModeAdapter.syncMenuSelected(newMode, !contains);
            mCommonModeAdapter.notifyDataSetChanged();
            mOtherModeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新剩余时间
     */
    private void refreshTopTimeLeft() {
        // Checks run in order: offline, finished ("00:00"), standby, no mode ("--:--"), then the
        // remaining minutes from the bean. If the bean is null at that last step, the text is left
        // as it was.
        if (isMachineOffline()) {
            mTxTimeCleaner.setText(TEXT_STATUS_SHUTDOWN);
            mTxTimeCleaner.setTextSize(48);
        } else if (isMachineFinished()) {
            mTxTimeCleaner.setText(DEFAULT_TIME_ZERO);
            mTxTimeCleaner.setTextSize(56);
        } else if (isMachineStandby()) {
            mTxTimeCleaner.setText(TEXT_STATUS_STANDBY);
            mTxTimeCleaner.setTextSize(48);
        } else if (isWashingModeEmpty()) {
            mTxTimeCleaner.setText(DEFAULT_TIME_UNKNOWN);
            mTxTimeCleaner.setTextSize(56);
        } else if (mWashingMachineBean != null) {
            // A time_left of -1 makes formatTime return the empty default, which blanks the time.
            mTxTimeCleaner.setText(formatTime("", mWashingMachineBean.getTime_left()));
            mTxTimeCleaner.setTextSize(56);
        }
    }

    /**
     * 模式和状态文字
     */
    private void refreshTopModeText() {
        // Offline shows a blank status (two spaces). An empty mode shows the selection hint. Every
        // other state goes through setTvStatusWithSuffix.
        if (isMachineOffline()) {
            mTvStatusCleaner.setText("  ");
        } else if (isWashingModeEmpty()) {
            mTvStatusCleaner.setText(R.string.text_washing_machine_panel_tips);
        } else if (isMachineStandby()) {
            setTvStatusWithSuffix();
        } else {
            setTvStatusWithSuffix();
        }
    }

    private void setTvStatusWithSuffix() {
        // The suffix is added only for running or paused. Other states show the bare mode name.
        String textSuffix = "";
        if (isMachineRunning()) {
            textSuffix = ContextUtil.getApplication().getString(R.string.text_washing_machine_running);
        } else if (isMachinePaused()) {
            textSuffix = ContextUtil.getApplication().getString(R.string.text_washing_machine_pause);
        }
        if (null != mWashingMachineBean) {
            String mode;
            // Prefers the selected mode. The bean's raw mode string is used only when
            // mSelectedMode is null.
            if (null == mSelectedMode) {
                mode = mWashingMachineBean.getMode();
            } else {
                mode = mSelectedMode.getMode();
            }
            String modeCnText = "";
            // An empty mode string falls back to the item flagged as selected in either adapter.
            // That reads mCommonModeAdapter and mOtherModeAdapter, so it needs the menu to have
            // been opened at least once.
            if (TextUtils.isEmpty(mode)) {
                // 从Menu中找到选中的模式中获取中文名称
                final ArrayList<MenuBean> all = new ArrayList<>();
                all.addAll(mCommonModeAdapter.menuBeans);
                all.addAll(mOtherModeAdapter.menuBeans);

                // Does not stop at the first match, so if several items were flagged, the last one
                // in common-then-other order wins.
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

    private String convertCN(String mode) {
        // Looks in the common arrays first and then the other arrays. It returns an empty string
        // if the mode is in neither.
        String modeCnText = transformCnModeText(R.array.washing_machine_common_mode_en_name,
                R.array.washing_machine_common_mode_name, mode);
        if (TextUtils.isEmpty(modeCnText)) {
            modeCnText = transformCnModeText(R.array.washing_machine_other_mode_en_name,
                    R.array.washing_machine_other_mode_name, mode);
        }
        return modeCnText;
    }

    private String transformCnModeText(@ArrayRes int arrayEn, @ArrayRes int arrayCn, String target) {
        // Finds target in the English array and returns the entry at the same index of the paired
        // array. For example, a match at index 2 returns arrayCn[2]. The first match wins, and no
        // match returns an empty string.
        final String[] enStringArray = ContextUtil.getApplication().getResources().getStringArray(arrayEn);
        for (int i = 0; i < enStringArray.length; i++) {
            if (TextUtils.equals(enStringArray[i], target)) {
                String[] array = ContextUtil.getApplication().getResources().getStringArray(arrayCn);
                return array[i];
            }
        }

        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the cover on return to the screen, from the stored status.
        refreshCoverStatus(isMachineOffline());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes an open menu before the listeners are torn down.
        if (mMenuBottomDialog != null && mMenuBottomDialog.isShowing()) {
            mMenuBottomDialog.dismiss();
        }
        unInitMachineListener();
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        mPresenter.switchControl(roomDevice, mIvSwitch.isSelected() ? "off" : "on");
    }

    @Override
    protected void setNetWork(boolean offline) {
        // The cover follows mCurrentStatus through isMachineOffline, whatever value of offline is
        // passed in.
        super.setNetWork(offline);
        refreshCoverStatus(isMachineOffline());
    }

    private void refreshCoverStatus(boolean status) {
        mCover.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    /**
     * Splits timeLeft into h = timeLeft / 60 and m = timeLeft % 60, and pads only the minutes. For
     * example, 95 → "1:35", 65 → "1:05", and 5 → "0:05". The value -1 returns defaultText
     * unchanged.
     */
    private String formatTime(String defaultText, int timeLeft) {
        if (timeLeft != -1) {
            int h = timeLeft / 60;
            int m = timeLeft % 60;
            defaultText = m < 10 ? h + ":0" + m : h + ":" + m;
        }
        return defaultText;
    }

    @Override
    public String getLogTag() {
        return WashingMachineHaierNewFragment.class.getSimpleName();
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
        return new WashingMachineHaierNewFragment();
    }

    private boolean isMachineRunning() {
        return mCurrentStatus == STATUS_RUN;
    }

    private boolean isMachinePaused() {
        return mCurrentStatus == STATUS_PAUSE;
    }

    private boolean isMachineOffline() {
        // Both an offline status and a switched-off machine count as offline, which drives the
        // cover, icon, controls and texts.
        return mCurrentStatus == STATUS_OFFLINE || mCurrentStatus == STATUS_SWITCH_OFF;
    }

    private boolean isMachineStandby() {
        return mCurrentStatus == STATUS_STANDBY;
    }

    private boolean isMachineFinished() {
        return mCurrentStatus == STATUS_FINISH;
    }

    private boolean isWashingModeEmpty() {
        // Compares by identity with the CMD_MODE_EMPTY constant, so a null mode does not count as
        // empty.
        return mSelectedMode == CMD_MODE_EMPTY;
    }

    /**
     * An inner, non-static class, so it can use the fragment's inflater, context, mSelectedMode
     * and refreshMenuDialogMode.
     */
    class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read directly by setTvStatusWithSuffix, which also sees each item's selected flag.
         */
        final List<MenuBean> menuBeans = new ArrayList<>(12);

        @SuppressLint("NotifyDataSetChanged")
        public void addAll(List<MenuBean> beans) {
            menuBeans.addAll(beans);
            notifyDataSetChanged();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void replace(List<MenuBean> beans) {
            menuBeans.clear();
            menuBeans.addAll(beans);
            notifyDataSetChanged();
        }

        public boolean contains(WashingMachineMode mode) {
            // Scans every item without stopping early. It is true if any item's English name
            // equals the mode string.
            boolean contains = false;
            for (MenuBean m : menuBeans) {
                if (TextUtils.equals(m.enName, mode.getMode())) {
                    contains = true;
                }
            }
            return contains;
        }

        public void syncMenuSelected(WashingMachineMode mode, boolean selected) {
            // With selected false every item is cleared. With selected true, each item whose
            // English name matches is flagged and every other item is cleared.
            for (MenuBean m : menuBeans) {
                m.selected = selected && TextUtils.equals(m.enName, mode.getMode());
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Wraps each item in a 68 dp square centred FrameLayout with a 12 dp bottom margin.
            // The left margin of 6 is in raw pixels, not dp.
            final View view = getLayoutInflater().inflate(R.layout.item_wash_menu, null);
            FrameLayout frameLayout = new FrameLayout(view.getContext());
            int px = ScreenUtil.dip2px(view.getContext(), 68);
            int bottomMargin = ScreenUtil.dip2px(view.getContext(), 12);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(px, px);

            layoutParams.bottomMargin = bottomMargin;
            layoutParams.leftMargin = 6;
            layoutParams.gravity = Gravity.CENTER;

            frameLayout.setLayoutParams(layoutParams);
            frameLayout.addView(view);
            return new VH(frameLayout);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            final VH vh = (VH) viewHolder;

            // A selected item uses the pressed icon and a background alpha of 127 (255 × 0.5,
            // truncated). An unselected item uses the normal icon, a background alpha of 15 (255 ×
            // 0.06), and half-opaque text.
            final MenuBean menuBean = menuBeans.get(i);
            if (menuBean.selected) {
                vh.item_icon.setImageResource(menuBean.drawablePressRes);
                vh.item_text.setTextColor(getContext().getResources().getColor(R.color.white));
                vh.ll_layout_menu.setBackgroundResource(R.drawable.shape_round_corner_rectangle_gray2);
                vh.ll_layout_menu.getBackground().setAlpha((int) (255 * 0.5f));
                vh.item_text.setAlpha(1f);
                vh.item_icon.setAlpha(1f);
            } else {
                vh.item_icon.setImageResource(menuBean.drawableRes);
                vh.item_text.setTextColor(getContext().getResources().getColor(R.color.white));
                vh.ll_layout_menu.setBackgroundResource(R.drawable.shape_round_corner_rectangle_gray2);
                vh.ll_layout_menu.getBackground().setAlpha((int) (255 * 0.06f));
                vh.item_text.setAlpha(0.5f);
                vh.item_icon.setAlpha(1f);
            }

            vh.item_text.setText(menuBean.text);
            // The click listener keeps the position i from this bind.
            vh.ll_layout_menu.setOnClickListener(onMenuClicked(i));
        }

        private View.OnClickListener onMenuClicked(int i) {
            return v -> {
                // Tapping the item that is already selected does nothing. Another item is mapped
                // from its English name to a mode, and the highlight is moved.
                final MenuBean m = menuBeans.get(i);

                final boolean selected = m.selected;
                if (!selected) {
                    WashingMachineMode mode = WashingMachineMode.Helper.getModeOf(m.enName);
                    refreshMenuDialogMode(mode);

                    if (mMenuBottomDialog != null && mMenuBottomDialog.isShowing()) {
                        // The mode is stored only while the dialog is showing, and the dialog is
                        // then closed. The time-left text is not redrawn here.
                        mSelectedMode = mode;
                        mMenuBottomDialog.dismiss();
                    }
                    // Shows the mode's name straight away, without the running or paused suffix.
                    mTvStatusCleaner.setText(convertCN(mode.getMode()));
                }
            };
        }

        @Override
        public int getItemCount() {
            return menuBeans.size();
        }

        /**
         * Looks up the three item views once, when the holder is created.
         */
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
     * Holds one menu item. Its selected flag is changed in place by syncMenuSelected and read when
     * binding and when resolving the status text.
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
