/*
 * Shows and controls a toilet-seat device as a fragment whose presenter sends the commands. Each
 * refresh decodes the device attributes into a ClosestoolAttrBean. freshView then picks either the
 * working panel or the standby panel, and afterwards applies the online or offline look. Taps on
 * panel controls and on the mode adapter's list show a loading dialog and call
 * presenter.changeMode. A 10-second timer runs alongside the loading dialog: a device update
 * cancels it, and if it fires first it swaps the loading dialog for a failure tip. The presenter
 * calls back into updateProgress, updateSingleModeAnim and restoreStandBy while a mode runs.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.view.CircularProgressBar;
import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.adapter.CloseStoolModeAdapter;
import cn.alrebex.it.phone.activity.devicenative.bean.ClosestoolAttrBean;
import cn.alrebex.it.phone.activity.devicenative.presenter.CloseStoolDevicePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class CloseStoolDeviceFragment extends BaseDeviceNativeFragment<CloseStoolDevicePresenter, CloseStoolDevicePresenter.IClosestoolView>
        implements CloseStoolDevicePresenter.IClosestoolView, View.OnClickListener {
    private static final String TAG = CloseStoolDeviceFragment.class.getSimpleName();

    /**
     * Sentinel meaning no working mode is shown; freshStandby resets both mode fields to it, so
     * the next working update counts as a new mode.
     */
    public static final int MODE_INIT = -1;
    /**
     * True when the refresh came from updateDevice and false for the first load in initData; it
     * decides whether the progress animation, timer, progress bar and mode radio group are shown.
     */
    private boolean mIsMdpUpdate;
    private ConstraintLayout clStandby;
    private TextView tvStandbyTitle;
    private TextView tvWindTemperature;
    private TextView tvWaterTemperature;
    private TextView tvSeatTemperature;
    private ImageView ivToiletWash;
    private ImageView ivWomanWash;
    private ImageView ivDry;
    private ImageView ivFlush;
    private TextView tvToiletWash;
    private TextView tvWomanWash;
    private TextView tvDry;
    private TextView tvFlush;
    private TextView tvToiletWashDry;
    private TextView tvWomanWashDry;
    private ConstraintLayout clWorking;
    private TextView tvTiming;
    private TextView tvSingleModeName;
    private ImageView ivWorking;
    private TextView tvStop;
    private RecyclerView mRecyclerView;
    private CloseStoolModeAdapter mModeAdapter;
    private RadioGroup mRgCurMode;
    private RadioButton mRbnWash;
    private CircularProgressBar mProgressBar;
    /**
     * Working mode last rendered by freshWorking; freshWorking compares against it to choose
     * between a full rebuild and a list-only sync.
     */
    private int mCurMode = MODE_INIT;
    /**
     * Mode last drawn by showMode, which can differ from mCurMode when the presenter reports a
     * sub-mode through updateSingleModeAnim.
     */
    private int mCurVirtualMode = MODE_INIT;
    private ClosestoolAttrBean closestoolAttrBean;
    /**
     * 防止命令执行超时loading一直显示
     */
    protected Subscription mSubscriptionCheck;
    /**
     * Created lazily by showTipDialog and then reused, so it stays bound to the activity that was
     * on top when it was first built.
     */
    protected CommonDialog mTipDialog;

    @Override
    protected CloseStoolDevicePresenter initPresenter() {
        return new CloseStoolDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_closestool_native;
    }

    @Override
    public String getLogTag() {
        return CloseStoolDeviceFragment.class.getSimpleName();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        // The switch icon comes from the base fragment and is hidden on this screen.
        mIvSwitch.setVisibility(View.GONE);
        clStandby = content.findViewById(R.id.cl_standby);
        tvStandbyTitle = content.findViewById(R.id.tv_standby_title);
        tvWindTemperature = content.findViewById(R.id.tv_wind_temperature);
        tvWaterTemperature = content.findViewById(R.id.tv_water_temperature);
        tvSeatTemperature = content.findViewById(R.id.tv_seat_temperature);
        ivToiletWash = content.findViewById(R.id.iv_toilet_wash);
        ivWomanWash = content.findViewById(R.id.iv_woman_wash);
        ivDry = content.findViewById(R.id.iv_dry);
        ivFlush = content.findViewById(R.id.iv_flush);
        tvToiletWash = content.findViewById(R.id.tv_toilet_wash);
        tvWomanWash = content.findViewById(R.id.tv_woman_wash);
        tvDry = content.findViewById(R.id.tv_dry);
        tvFlush = content.findViewById(R.id.tv_flush);
        tvToiletWashDry = content.findViewById(R.id.tv_toilet_wash_dry);
        tvWomanWashDry = content.findViewById(R.id.tv_woman_wash_dry);
        clWorking = content.findViewById(R.id.cl_working);
        tvTiming = content.findViewById(R.id.tv_timing);
        tvSingleModeName = content.findViewById(R.id.tv_single_mode_name);
        ivWorking = content.findViewById(R.id.iv_working);
        tvStop = content.findViewById(R.id.tv_stop);
        mRecyclerView = content.findViewById(R.id.recycle_view);
        mRgCurMode = content.findViewById(R.id.rg_cur_mode);
        mRbnWash = content.findViewById(R.id.rb_wash);
        mProgressBar = content.findViewById(R.id.progress_bar);

        ivToiletWash.setOnClickListener(this);
        ivWomanWash.setOnClickListener(this);
        ivDry.setOnClickListener(this);
        ivFlush.setOnClickListener(this);
        tvStop.setOnClickListener(this);
        tvToiletWashDry.setOnClickListener(this);
        tvWomanWashDry.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // The presenter is set up with the device before the first refresh, because freshView asks
        // it about working state and mode.
        mPresenter.initControl(roomDevice);
        initRecyclerView();
        // Runs after initRecyclerView because freshView writes to mModeAdapter. Passing false
        // marks this as the first load, so no progress animation starts.
        mdpUpdateDev(false);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mModeAdapter = new CloseStoolModeAdapter(getActivity());
        mRecyclerView.setAdapter(mModeAdapter);
        mModeAdapter.setSelectedListener(new CloseStoolModeAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CloseStoolModeAdapter.ModeType item, TabLayout.Tab tab) {
                // A tab choice sends the mode item together with the tab's position.
                showLoadingDialog();
                mPresenter.changeMode(item, tab.getPosition());
            }
        });
        mModeAdapter.setChangeListener(new CloseStoolModeAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CloseStoolModeAdapter.ModeType item, boolean isSelect) {
                // A checkbox change sends the mode item together with its new checked state.
                showLoadingDialog();
                mPresenter.changeMode(item, isSelect);
            }
        });
    }

    @Override
    public void updateDevice() {
        // Device pushes go through the same path as the first load but count as live updates, so a
        // new working mode starts its progress animation.
        mdpUpdateDev(true);
    }

    public void mdpUpdateDev(boolean isMdp) {
        mIsMdpUpdate = isMdp;
        // The bean is stored in a field because every fresh* and show* method below reads it
        // instead of taking it as an argument.
        closestoolAttrBean = roomDevice.decodeAttributeAlways(ClosestoolAttrBean.class);
        freshView();
    }

    private void freshView() {
        // Any incoming device state ends a pending command, so the loading dialog and its timeout
        // are cleared first.
        hideLoadingDialog();
        mModeAdapter.syncAttrBean(closestoolAttrBean);
        if (mPresenter.isWorking(closestoolAttrBean)) {
            freshWorking();
        } else {
            freshStandby();
        }
        // Runs last so that an offline device overrides the working or standby panel just chosen.
        freshUIForStatus();
    }

    /**
     * 显示待机UI
     */
    private void freshStandby() {
        // Resetting both modes means the next working state always triggers the full rebuild in
        // freshWorking, even if it is the same mode as before.
        mCurMode = MODE_INIT;
        mCurVirtualMode = MODE_INIT;
        mPresenter.cancelProgress();
        mRgCurMode.setVisibility(View.GONE);
        clWorking.setVisibility(View.GONE);
        // Arguments 1, 2 and 3 pick which value the presenter joins for the wind, water and seat
        // temperature labels.
        tvWindTemperature.setText(mPresenter.joinString(1, closestoolAttrBean));
        tvWaterTemperature.setText(mPresenter.joinString(2, closestoolAttrBean));
        tvSeatTemperature.setText(mPresenter.joinString(3, closestoolAttrBean));
        clStandby.setVisibility(View.VISIBLE);
        mModeAdapter.setNewData(mModeAdapter.allModeList());
    }

    private void freshWorking() {
        // While the same mode keeps running, repeated updates only refresh the list. This keeps
        // the timer, animation and progress from restarting.
        int mode = mPresenter.getMode(closestoolAttrBean);
        if (mCurMode == mode) {
            syncMenuList(mode);// 同一工作模式 只同步模式列表
        } else {
            clStandby.setVisibility(View.GONE);
            // mCurMode must be set before setTimer, which reads it to get the mode's full
            // duration.
            mCurMode = mode; // 执行一次
            setTimer();
            if (mIsMdpUpdate) {
                mPresenter.startProgressAnim(mode);
            }
            showMode(mode);
            clWorking.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the working panel for one mode: its label or radio group, the mode list, the
     * animation size and image, and the progress bar. It ends by recording the mode in
     * mCurVirtualMode.
     */
    private void showMode(int mode) {
        mRgCurMode.setVisibility(View.GONE);
        tvSingleModeName.setVisibility(View.VISIBLE);
        tvSingleModeName.setText(mPresenter.getModeString(closestoolAttrBean));
        // Modes 5 and 6 show the radio group in place of the single name, but only on live
        // updates, and they use the wash list. Their switch cases below only set the radio
        // button's text.
        if (mode == 5 || mode == 6) {
            if (mIsMdpUpdate) {
                mRgCurMode.setVisibility(View.VISIBLE);
                tvSingleModeName.setVisibility(View.GONE);
            }
            mModeAdapter.setNewData(mModeAdapter.washModeList());
        }

        // Height in dp for the animation: 200 by default and 370 for modes 3 and 4. For example,
        // mode 3 gives dp2px(370).
        int animHeight = 200;
        if (mode == 3 || mode == 4) {
            animHeight = 370;
        }

        ConstraintLayout.LayoutParams lpAnim = (ConstraintLayout.LayoutParams) ivWorking.getLayoutParams();
        lpAnim.height = ConvertUtils.dp2px(getActivity(), animHeight);
        ivWorking.setLayoutParams(lpAnim);
        // The old background and image are cleared before a new GIF loads, so a mode with no GIF
        // of its own shows nothing.
        ivWorking.setBackground(null);
        ivWorking.setImageResource(0);

        switch (mode) {
            case 1: // 冲洗
            case 2: {
                mRgCurMode.check(R.id.rb_wash);
                mModeAdapter.setNewData(mModeAdapter.washModeList());
                XlImageLoadUtil.loadGif(getActivity(), R.drawable.anim_close_stool_wash, ivWorking);
                mProgressBar.setVisibility(View.VISIBLE);
                // mCurMode is 5 or 6 here only when updateSingleModeAnim draws sub-mode 1 or 2
                // inside a running mode 5 or 6. In that case the bar's maximum is the first entry
                // of that group's durations; otherwise it is 188.
                if (mCurMode == 5 || mCurMode == 6) {
                    mProgressBar.setProgressMax(mPresenter.getGroupDuration(mCurMode)[0]);
                } else {
                    mProgressBar.setProgressMax(188);
                }
                mProgressBar.setProgress(0);
                mProgressBar.setPlay();
            }
            break;
            case 3: // 烘干
                mRgCurMode.check(R.id.rb_dry);
                mProgressBar.setVisibility(View.GONE);
                mModeAdapter.setNewData(mModeAdapter.dryModeList());
                XlImageLoadUtil.loadGif(getActivity(), R.drawable.anim_close_stool_dry, ivWorking);
                break;
            case 4: // 冲水
                mRgCurMode.check(R.id.rb_flush);
                mProgressBar.setVisibility(View.GONE);
                mModeAdapter.setNewData(null);
                XlImageLoadUtil.loadGif(getActivity(), R.drawable.anim_close_stool_flush, ivWorking);
                break;
            case 5: // 坐便洗
                mRbnWash.setText(R.string.closestool_toilet_wash);
                break;
            case 6: // 妇洗
                mRbnWash.setText(R.string.closestool_woman_wash);
                break;
            default:
                break;
        }

        // On the first load the elapsed time is unknown, so the timer and progress bar are hidden.
        // Modes 5 and 6 still get the wash animation, because their own switch cases load no
        // image.
        if (!mIsMdpUpdate) {
            tvTiming.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
            if (mode == 5 || mode == 6) {
                XlImageLoadUtil.loadGif(getActivity(), R.drawable.anim_close_stool_wash, ivWorking);
            }
        }
        mCurVirtualMode = mode;
    }


    private void syncMenuList(int mode) {
        // Mode 5 or 6 sets the wash list here. The switch below then has no case for them, so that
        // list stays in place.
        if (mode == 5 || mode == 6) {
            mModeAdapter.setNewData(mModeAdapter.washModeList());
        }
        switch (mode) {
            case 1: // 冲洗
            case 2:
                mModeAdapter.setNewData(mModeAdapter.washModeList());
                break;
            case 3: // 烘干
                mModeAdapter.setNewData(mModeAdapter.dryModeList());
                break;
            case 4: // 冲水
                mModeAdapter.setNewData(null);
                break;
            default:
                break;
        }
    }

    private void setTimer() {
        tvTiming.setVisibility(View.VISIBLE);
        // Uses the int overload with the mode just stored. updateProgress uses the bean overload
        // of the same method.
        int timeCount = mPresenter.getMaxModeTime(mCurMode);
        tvTiming.setText(mPresenter.formatTime(timeCount));
    }

    @Override
    public void onClick(View view) {
        // Each panel control maps to a fixed node id string that the presenter turns into a
        // command.
        String nodeid = "";
        if (view.getId() == R.id.iv_toilet_wash) {
            nodeid = "toilet_wash";
        } else if (view.getId() == R.id.iv_woman_wash) {
            nodeid = "woman_wash";
        } else if (view.getId() == R.id.iv_dry) {
            nodeid = "dry";
        } else if (view.getId() == R.id.iv_flush) {
            nodeid = "flushing";
        } else if (view.getId() == R.id.tv_stop) {
            nodeid = "stop";
        } else if (view.getId() == R.id.tv_toilet_wash_dry) {
            nodeid = "auto_toilet_wash";
        } else if (view.getId() == R.id.tv_woman_wash_dry) {
            nodeid = "auto_woman_wash";
        }
        // The loading dialog and its timeout start before the command is sent, so a quick device
        // reply cannot be overtaken by them.
        showLoadingDialog();
        mPresenter.changeMode(nodeid);
    }

    @Override
    public void showLoadingDialog() {
        // Restarts the 10-second timeout on every call, so repeated commands each get a full
        // window.
        checkTimeout();
        // Both dialog methods do nothing to the UI when the host activity is not a BaseUiActivity,
        // though the timeout is still started or cancelled.
        if (getActivity() instanceof BaseUiActivity) {
            BaseUiActivity uiActivity = (BaseUiActivity) getActivity();
            uiActivity.showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Cancelling here means any path that hides the loading dialog also stops the failure tip
        // from appearing.
        cancelCheckTimeout();
        if (getActivity() instanceof BaseUiActivity) {
            BaseUiActivity uiActivity = (BaseUiActivity) getActivity();
            uiActivity.hideLoadingDialog();
        }
    }

    @Override
    public void onFlushingSuccess() {
    }

    @Override
    public void updateProgress(int progress) {
        // The bar moves only while visible; it is hidden for modes 3 and 4 and on a first load.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setProgress(progress);
        }

        int countTime = mPresenter.getMaxModeTime(closestoolAttrBean);
        // The timer counts down as total time minus progress. For example, a total of 188 with
        // progress 50 shows formatTime(138).
        tvTiming.setText(mPresenter.formatTime(countTime - progress));
    }

    @Override
    public void updateSingleModeAnim(int mode) {
        // The panel is rebuilt only when the sub-mode changes, so repeated reports do not reload
        // the GIF or reset the progress bar.
        if (mCurVirtualMode != mode) {
            showMode(mode);
            // Forces the radio group to show even on a first load, where showMode would have kept
            // the single mode name.
            mRgCurMode.setVisibility(View.VISIBLE);
            tvSingleModeName.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    public void checkTimeout() {
        // Any earlier timer is cancelled first so that only one timeout is pending at a time.
        cancelCheckTimeout();
        Flowable.just("").delay(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subs) throws Exception {
                        // The stored subscription marks a live timeout; cancelCheckTimeout clears
                        // it to null.
                        mSubscriptionCheck = subs;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) {
                        // If the timeout was cancelled before this callback runs, the field is
                        // null and no tip is shown. hideLoadingDialog also clears the field, so
                        // the later cancel call does nothing.
                        if (mSubscriptionCheck != null) {
                            hideLoadingDialog();
                            showTipDialog();
                        }
                        cancelCheckTimeout();
                    }
                });
    }

    public void cancelCheckTimeout() {
        // The null check makes repeat calls harmless; the field is nulled so the timer callback
        // can tell it was cancelled.
        if (mSubscriptionCheck != null) {
            mSubscriptionCheck.cancel();
            mSubscriptionCheck = null;
        }
    }

    private void showTipDialog() {
        if (mTipDialog == null) {
            mTipDialog = new CommonDialog(ActivityUtils.getTopActivity());
            mTipDialog.setDialogTitle(R.string.operate_fail);
            mTipDialog.setDialogMessage(R.string.close_stool_control_fair)
                    .setDialogEnsure(R.string.popup_offline_bt_txt)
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

        // The guard stops a second timeout from showing the same dialog again while it is still
        // open.
        if (!mTipDialog.isShowing()) {
            mTipDialog.show();
        }
    }

    @Override
    public void restoreStandBy() {
        // A visible timer means a working panel was built from a live update. Working panels from
        // a first load, and standby itself, are left as they are.
        if (tvTiming.getVisibility() == View.VISIBLE) {
            freshStandby();
        }
    }

    @Override
    public void onDestroy() {
        // The GIF is released and the progress and timeout timers are stopped before the base
        // teardown, so none of them calls back into destroyed views.
        ivWorking.setBackground(null);
        ivWorking.setImageResource(0);
        mPresenter.cancelProgress();
        cancelCheckTimeout();
        super.onDestroy();
    }

    private void freshUIForStatus() {
        // An offline device always shows standby, whatever working state the bean reports.
        if (!isOnline()) {
            freshStandby();
        }
        // Offline controls are dimmed to 30% opacity and disabled below, including the mode list
        // through the adapter.
        float alpha = (float) (isOnline() ? 1.0 : 0.3);
        tvStandbyTitle.setAlpha(alpha);
        tvWindTemperature.setAlpha(alpha);
        tvWaterTemperature.setAlpha(alpha);
        tvSeatTemperature.setAlpha(alpha);
        tvToiletWashDry.setAlpha(alpha);
        tvWomanWashDry.setAlpha(alpha);
        ivToiletWash.setAlpha(alpha);
        ivWomanWash.setAlpha(alpha);
        ivDry.setAlpha(alpha);
        ivFlush.setAlpha(alpha);
        tvToiletWash.setAlpha(alpha);
        tvWomanWash.setAlpha(alpha);
        tvDry.setAlpha(alpha);
        tvFlush.setAlpha(alpha);

        boolean enable = isOnline();
        tvToiletWashDry.setEnabled(enable);
        tvWomanWashDry.setEnabled(enable);
        ivToiletWash.setEnabled(enable);
        ivWomanWash.setEnabled(enable);
        ivDry.setEnabled(enable);
        ivFlush.setEnabled(enable);
        tvToiletWash.setEnabled(enable);
        tvWomanWash.setEnabled(enable);
        tvDry.setEnabled(enable);
        tvFlush.setEnabled(enable);
        mModeAdapter.setEnable(enable);
    }

}
