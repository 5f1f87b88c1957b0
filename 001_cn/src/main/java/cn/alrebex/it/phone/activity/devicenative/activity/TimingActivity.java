/*
 * Lists a device's timers and lets users for whom isHouseHolder() is true add, edit, delete and
 * turn them on or off. Each onResume asks the presenter for the timers of the device's uuid, and
 * onGetTimingSuccess fills the list and toggles the empty view and header. The header's right text
 * switches a delete mode that swaps each row's switch for a delete icon, and a delete ends in
 * onDelSuccess, which fetches the list again. Toggling a switch changes the timer locally first
 * and keeps it in pendingEnableTimer until onUpdateTime or onDelSuccess clears it, or onFail
 * reverts it.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.content.Intent;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.common.ui.SimpleDividerItemDecoration;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.TimerBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.presenter.TimingPresenter;

import java.util.Arrays;
import java.util.List;

/**
 * 定时Activity
 */
public class TimingActivity extends BasePresenterActivity<TimingPresenter, TimingPresenter.ITimingView> implements TimingPresenter.ITimingView {

    private static final String TAG = TimingActivity.class.getSimpleName();
    private RecyclerView rvTiming;
    private CommonAdapter<TimerBean> timingAapter;
    /**
     * Delete mode: when true, each row shows its delete icon instead of its switch; it is cleared
     * when the list comes back empty.
     */
    private boolean isDeleting = false;
    private TextView tvAddTimer;
    private Group gpNoTimer;
    private TextView tvAddTimerText;

    /**
     * Raised while convert sets a switch's state. A recycled row still carries the listener of the
     * timer it showed before, so without this guard setChecked would fire that old listener and
     * send an enable request for the wrong timer.
     */
    private boolean isSwitchSet = false;

    private RoomDevice roomDevice;

    /**
     * Timer whose enable state was changed locally and whose request has not yet succeeded.
     */
    private TimerBean pendingEnableTimer;

    @Override
    protected TimingPresenter initPresenter() {
        return new TimingPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Read here because onResume, which runs afterwards, needs its uuid.
        roomDevice = getIntent().getParcelableExtra("room_device");
        setHeaderCenter(R.string.timing);
        setRightTopName();
        rvTiming = findViewById(R.id.rv_timing);
        tvAddTimer = findViewById(R.id.tv_add_timer);
        gpNoTimer = findViewById(R.id.group_no_timer);
        tvAddTimerText = findViewById(R.id.tv_add_timer_text);

        tvAddTimerText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_ac_add), null, null, null);
        tvAddTimerText.setCompoundDrawablePadding(5);

        //房主才能添加定时
        tvAddTimer.setVisibility(mPresenter.isHouseHolder() ? View.VISIBLE : View.GONE);
        tvAddTimerText.setVisibility(mPresenter.isHouseHolder() ? View.VISIBLE : View.GONE);

        intClick();
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume makes the list reflect changes made in TimingEditActivity once
        // this screen comes back.
        mPresenter.getTimer(roomDevice.getDevice_uuid());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing;
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Flips delete mode, updates the header text and rebinds every row so the icons and
        // switches swap.
        isDeleting = !isDeleting;
        setRightTopName();
        timingAapter.notifyDataSetChanged();
    }

    private void initRv() {
        rvTiming.setLayoutManager(new LinearLayoutManager(this));
        rvTiming.addItemDecoration(new SimpleDividerItemDecoration(this));
        timingAapter = new CommonAdapter<TimerBean>(this, R.layout.item_timing) {
            @Override
            protected void convert(final ViewHolder holder, final TimerBean timerBean, int position) {
                holder.setText(R.id.tv_time_name, timerBean.getSet_time());
                holder.setVisible(R.id.iv_time_in, mPresenter.isHouseHolder());
                holder.setText(R.id.tv_time_week, getWeekDays(timerBean.getIs_once(), timerBean.getWeek_day()));
                holder.setText(R.id.tv_time_content, getContent(timerBean.getSet_type(), timerBean.getDesc()));
                holder.setVisible(R.id.iv_slide_item_delete, isDeleting);
                holder.setVisible(R.id.sw_time, !isDeleting);
                holder.setOnClickListener(R.id.iv_slide_item_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row stays until a successful delete leads onDelSuccess to fetch the
                        // list again.
                        mPresenter.deleteOntime(timerBean);
                    }
                });
                holder.itemView.setOnClickListener(view -> {
                    // FastClickUtil filters out rapid repeated taps.
                    if (!FastClickUtil.isFastClick()) {
                        if (!mPresenter.isHouseHolder()) {
                            ToastUtil.toastError(R.string.only_home_administrator_can_do);
                        } else {
                            // In delete mode, tapping a row does nothing.
                            if (!isDeleting) {
                                gotoEditTimer(timerBean);
                            }
                        }
                    }
                });

                Switch swEnable = holder.itemView.findViewById(R.id.sw_time);
                isSwitchSet = true;
                swEnable.setChecked(timerBean.getIs_enable() == 1);
                isSwitchSet = false;
                swEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    if (!isSwitchSet) {
                        // The timer is changed before the request goes out, so it matches the
                        // switch the user just moved; pendingEnableTimer keeps it so onFail can
                        // undo the change.
                        timerBean.setIs_enable(isChecked ? 1 : 0);
                        pendingEnableTimer = timerBean;
                        mPresenter.enableOntime(timerBean);
                    }
                });
                holder.setAlpha(R.id.tv_time_name, mPresenter.isHouseHolder() ? 1.0F : 0.3F);
                holder.setAlpha(R.id.tv_time_week, mPresenter.isHouseHolder() ? 1.0F : 0.3F);
                holder.setAlpha(R.id.tv_time_content, mPresenter.isHouseHolder() ? 1.0F : 0.3F);
                holder.setAlpha(R.id.sw_time, mPresenter.isHouseHolder() ? 1.0F : 0.3F);
                // Non-householders also get a disabled switch, on top of the 0.3 alpha above.
                swEnable.setEnabled(mPresenter.isHouseHolder());

            }
        };
        rvTiming.setAdapter(timingAapter);
    }

    @Override
    public void onGetTimingSuccess(List<TimerBean> timerBeanList) {
        // An empty list also leaves delete mode, so the next non-empty list starts with the edit
        // text.
        if (timerBeanList.size() > 0) {
            gpNoTimer.setVisibility(View.GONE);
            // Shown first, then setRightTopName hides it again when isHouseHolder() is false.
            headRightTv.setVisibility(View.VISIBLE);
            setRightTopName();
        } else {
            //无空调定时
            isDeleting = false;
            gpNoTimer.setVisibility(View.VISIBLE);
            headRightTv.setVisibility(View.GONE);
        }
        timingAapter.setNewData(timerBeanList);
    }

    @Override
    public void onUpdateTime(TimerBean timerBean) {
        pendingEnableTimer = null;
        // The row is found with indexOf, which relies on TimerBean.equals; only that row is
        // rebound.
        int index = timingAapter.getDatas().indexOf(timerBean);
        timingAapter.getDatas().get(index).setIs_enable(timerBean.getIs_enable());
        timingAapter.notifyItemChanged(index);
    }

    @Override
    public void onDelSuccess() {
        // After a delete, the whole list is fetched again instead of removing the row locally.
        // A successful enable also lands here, so a later failure (e.g. of this refetch) must
        // not undo it.
        pendingEnableTimer = null;
        mPresenter.getTimer(roomDevice.getDevice_uuid());
    }

    @Override
    public void onFail() {
        if (pendingEnableTimer != null) {
            // Flips the value back: a switch turned on (1) becomes 0 again, and rebinding shows it
            // off.
            pendingEnableTimer.setIs_enable(pendingEnableTimer.getIs_enable() == 1 ? 0 : 1);
            pendingEnableTimer = null;
            timingAapter.notifyDataSetChanged();
        }
        ToastUtil.toastError(R.string.op_fail_try_again);
    }

    /**
     * Hidden unless isHouseHolder() is true; the text reads done in delete mode and edit
     * otherwise.
     */
    private void setRightTopName() {
        headRightTv.setVisibility(mPresenter.isHouseHolder() ? View.VISIBLE : View.GONE);
        if (mPresenter.isHouseHolder()) {
            setHeadRightTv(isDeleting ? R.string.done_action : R.string.edit);
        }
    }

    private void intClick() {
        tvAddTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    gotoEditTimer(null);
                }

            }
        });
    }

    /**
     * A null timer opens the editor without KEY_TIME_BEAN, that is, for a new timer; the device is
     * always passed.
     */
    private void gotoEditTimer(TimerBean timerBean) {
        Intent intentToCal = new Intent(this, TimingEditActivity.class);
        if (timerBean != null) {
            intentToCal.putExtra("KEY_TIME_BEAN", timerBean);
        }
        intentToCal.putExtra("room_device", roomDevice);
        startActivity(intentToCal);
    }

    /**
     * An isNonce of 1 or empty days gives the only-once text. Otherwise the comma list is matched
     * against week_array: as many entries as the array means every day, and fewer are joined as
     * day names with no separator, e.g. "1,7" gives entry 1 then entry 0. A bad entry is logged,
     * and the names gathered so far are returned.
     */
    private String getWeekDays(int isNonce, String days) {
        String strTime = "";
        if (isNonce == 1 || TextUtils.isEmpty(days)) {
            strTime = getString(R.string.only_once);
        } else {
            List<String> strWeekdays = Arrays.asList(days.split(","));
            List<String> weeks = Arrays.asList(getResources().getStringArray(R.array.week_array));
            if (strWeekdays.size() == weeks.size()) {
                strTime = getString(R.string.alarm_clock_repeat_everyday);
            } else {
                try {
                    for (String weekday : strWeekdays) {
                        if (TextUtils.equals("7", weekday)) {//周日为7，对应数组第0项
                            strTime += weeks.get(0);
                        } else {
                            strTime += weeks.get(Integer.valueOf(weekday));
                        }
                    }
                } catch (Exception e) {
                    BHLog.e(TAG, "getWeekDays error " + days);
                }
            }
        }
        return strTime;
    }

    /**
     * Action 1 gives the open text and any other value gives the close text; a non-empty extend is
     * appended after a comma and space.
     */
    private String getContent(int action, String extend) {
        String content = "";
        if (action == 1) {
            content = getString(R.string.open_aircondition);
        } else {
            content = getString(R.string.close_aircondition);
        }
        if (!TextUtils.isEmpty(extend))
            content = content + ", " + extend;
        return content;
    }

}
