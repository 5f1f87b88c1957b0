/*
 * Shows blood pressure and heart rate records for one device as a summary panel and a scrollable
 * line chart. initData shows a loading view and asks the presenter for the device's status list.
 * The presenter answers through onSuccess or onFail. After judeStatus is called, the presenter
 * reports back through onStatus, onSystolic, onDiastolic and onHeartRate. The loaded
 * BodyPressureBean is cached in mBodyPressureBean, and refreshState and the two tab listeners
 * redraw from it. The flag canScrollViewEnd is shared with a draw listener so the chart scrolls to
 * its right end after new data is set. A KnowEvent received on the main thread re-runs the
 * request.
 */
package com.alrebex.healthequipment.fragment;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.LoadingView;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.event.KnowEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.healthequipment.R;
import com.alrebex.healthequipment.activity.RecordListActivity;
import com.alrebex.healthequipment.bean.BodyPressureBean;
import com.alrebex.healthequipment.presenter.BloodPressureDevicePresenter;
import com.alrebex.healthequipment.widget.LineChartView;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own view for the presenter, so the presenter's callbacks land directly in the
 * methods below. roomDevice, mPresenter, mIvSwitch, mBack and isOnline come from the base
 * fragment.
 */
public class BloodPressureDeviceFragment extends BaseDeviceNativeFragment<BloodPressureDevicePresenter, BloodPressureDevicePresenter.IBloodPressureView> implements BloodPressureDevicePresenter.IBloodPressureView {

    private static final String TAG = BloodPressureDeviceFragment.class.getSimpleName();
    private TextView mTvTimes;
    private GradientTextView mTvBloodSelect;
    private GradientTextView mTvHeartSelect;
    private GradientTextView mTvDiastolicTip;
    private GradientTextView mTvHeartTip;
    private GradientTextView mTvSystolicTip;
    private GradientTextView mTvSystolicValue;
    private GradientTextView mTvDiastolicValue;
    private GradientTextView mTvHeartValue;
    private TextView mTvTips;

    private LineChartView mChartView;
    private HorizontalScrollView mScrollView;

    // 是否能让表格自动向右滚动
    private boolean canScrollViewEnd = false;
    /**
     * Kept so the previous draw listener can be removed before a new one is added. It stays null
     * until the first load that has records.
     */
    private ViewTreeObserver.OnDrawListener mScrollEndListener;

    /**
     * Last result from the presenter, null until the first onSuccess. refreshState and both tab
     * listeners read it.
     */
    private BodyPressureBean mBodyPressureBean;
    /**
     * Largest diastolic and systolic values of the loaded data, set only in onSuccess when there
     * are records. They decide which series setData receives first.
     */
    private float mMaxDiastolic;
    private float mMaxSystolic;
    private LoadingView mLoadingView;

    /**
     * Arrow icons for readings outside the normal range: down for status 0, up for any other
     * status that is not 1.
     */
    private int mDownDrawableId;
    private int mUpDrawableId;
    private ImageView mIvDiastolic;
    private ImageView mIvHeart;
    private ImageView mIvSystolic;
    private TextView mTvNoData;
    private ImageView mIvNoData;
    /**
     * Holds the no-data container, not the root view. initView's parameter of the same name
     * shadows this field.
     */
    private View mView;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected BloodPressureDevicePresenter initPresenter() {
        return new BloodPressureDevicePresenter();
    }

    @Override
    public void updateDevice() {
        // Redraws the summary from the cached data and the online state, without sending a new
        // request.
        refreshState();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bloodpressure_native;
    }

    public static Fragment getInstance() {
        return new BloodPressureDeviceFragment();
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        mLoadingView = (LoadingView) mView.findViewById(R.id.loading_date);
        mScrollView = (HorizontalScrollView) mView.findViewById(R.id.scroll_view);
        mTvTips = (TextView) mView.findViewById(R.id.tv_tips);
        mTvTimes = (TextView) mView.findViewById(R.id.tv_times);
        mTvSystolicValue = (GradientTextView) mView.findViewById(R.id.tv_systolic_value);
        mTvDiastolicValue = (GradientTextView) mView.findViewById(R.id.tv_diastolic_value);
        mTvHeartValue = (GradientTextView) mView.findViewById(R.id.tv_heart_value);
        mTvBloodSelect = (GradientTextView) mView.findViewById(R.id.tv_blood_select);
        mTvHeartSelect = (GradientTextView) mView.findViewById(R.id.tv_heart_select);
        mTvDiastolicTip = (GradientTextView) mView.findViewById(R.id.tv_diastolic_tip);
        mTvHeartTip = (GradientTextView) mView.findViewById(R.id.tv_heart_tip);
        mTvSystolicTip = (GradientTextView) mView.findViewById(R.id.tv_systolic_tip);

        mChartView = (LineChartView) mView.findViewById(R.id.chart_view);
        mTvNoData = (TextView) mView.findViewById(R.id.tv_no_data);
        mIvNoData = (ImageView) mView.findViewById(R.id.ic_no_data);
        // The this. prefix is required here because the parameter has the same name as the field.
        this.mView = mView.findViewById(R.id.view_no_data);
        mIvDiastolic = (ImageView) mView.findViewById(R.id.iv_diastolic);
        mIvHeart = (ImageView) mView.findViewById(R.id.iv_heart);
        mIvSystolic = (ImageView) mView.findViewById(R.id.iv_systolic);
        mDownDrawableId = R.drawable.ic_body_pressure_down;
        mUpDrawableId = R.drawable.ic_body_pressure_up;
        // Links the chart to its horizontal scroll view before any data is set.
        mChartView.bindScrollView(mScrollView);

        // The switch button opens the record history, as handled in setSwitch.
        mIvSwitch.setImageResource(R.drawable.ic_blood_history);
        mBack.setImageDrawable(ContextCompat.getDrawable(mView.getContext(), R.drawable.ic_arrow_quit));
        // The blood pressure tab starts selected, matching the chart that onSuccess draws first.
        mTvBloodSelect.setSelected(true);
        mTvHeartSelect.setSelected(false);
        mTvBloodSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvBloodSelect.setSelected(true);
                mTvHeartSelect.setSelected(false);
                mTvBloodSelect.setIsGradient(true);
                mTvHeartSelect.setIsGradient(false);
                // Without records there is nothing to plot, so only the tab highlight changes. The
                // Y range pads the blood minimum and maximum by 50: with bloodMin 70 and bloodMax
                // 140, the axis runs from 20 to 190.
                if (mBodyPressureBean != null && mBodyPressureBean.getList().size() > 0) {
                    mChartView.setMinY(mBodyPressureBean.getBloodMin() - 50);
                    mChartView.setMaxY(mBodyPressureBean.getBloodMax() + 50);
                    // The series whose maximum is larger is passed first, the same order onSuccess
                    // uses.
                    if (mMaxDiastolic > mMaxSystolic) {
                        mChartView.setData(mBodyPressureBean.getMondayList(), mBodyPressureBean.getDiastolicList(), mBodyPressureBean.getSystolicList());
                    } else {
                        mChartView.setData(mBodyPressureBean.getMondayList(), mBodyPressureBean.getSystolicList(), mBodyPressureBean.getDiastolicList());
                    }
                    // Lets the draw listener scroll the new chart to its right end on the next
                    // draw. The listener exists only after a successful load with records.
                    canScrollViewEnd = true;
                }

            }
        });
        mTvHeartSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvBloodSelect.setSelected(false);
                mTvHeartSelect.setSelected(true);
                mTvBloodSelect.setIsGradient(false);
                mTvHeartSelect.setIsGradient(true);
                if (mBodyPressureBean != null && mBodyPressureBean.getList().size() > 0) {
                    // Heart rate uses a padding of 20: with heartMin 58 and heartMax 96, the axis
                    // runs from 38 to 116.
                    mChartView.setMinY(mBodyPressureBean.getHeartMin() - 20);
                    mChartView.setMaxY(mBodyPressureBean.getHeartMax() + 20);
                    // Heart rate is a single series, so setOneData replaces the two-line chart.
                    mChartView.setOneData(mBodyPressureBean.getMondayList(), mBodyPressureBean.getHeartRateList());
                    canScrollViewEnd = true;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading view stays visible until onSuccess or onFail hides it.
        if (mPresenter != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mPresenter.getDevStatusList(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), false);
        }
        // Registered here and unregistered in onDestroy, so know() receives KnowEvent only between
        // data setup and destruction.
        EventBusUtils.register(this);
        // Runs before the request returns. With mBodyPressureBean still null, it shows dashes
        // whether the device is online or offline.
        refreshState();
    }

    @Override
    protected void setSwitch() {
        super.setSwitch();
        // Opens the record history for the same device id and uuid that the chart request uses.
        RecordListActivity.startAct(getContext(), roomDevice.getDevice_id(), roomDevice.getDevice_uuid());
    }

    @Override
    protected void setNetWork(boolean isNetWork) {
        super.setNetWork(isNetWork);
        // The switch stays clickable when offline; only its alpha drops to 0.5.
        mIvSwitch.setEnabled(true);
        mIvSwitch.setAlpha(isOnline() ? 1.0f : 0.5f);
    }

    /**
     * Online with records, it sends the first record to the presenter for judging, and the values
     * come back through onSystolic, onDiastolic and onHeartRate. Online without records, it shows
     * the no-data tip and dashes. Offline, it hides the tip and blanks the three values. Both dash
     * branches turn gradients off.
     */
    private void refreshState() {
        if (isOnline()) {
            // 如果有数据，那么展示最新时间的数据
            if (mBodyPressureBean != null && mBodyPressureBean.getList() != null && mBodyPressureBean.getList().size() > 0) {
                // Record 0 of getList supplies the summary values, the same record onSuccess uses.
                int systolic = mBodyPressureBean.getList().get(0).getAttribute().getSystolic();
                int diastolic = mBodyPressureBean.getList().get(0).getAttribute().getDiastolic();
                int heartRate = mBodyPressureBean.getList().get(0).getAttribute().getHeartrate();
                mPresenter.judeStatus(systolic, diastolic, heartRate);
            } else {
                mTvTimes.setText("--/--/--");
                mTvTips.setText(getString(R.string.blood_no_data));
                mTvDiastolicValue.setText("--");
                mTvSystolicValue.setText("--");
                mTvHeartValue.setText("--");
                mTvDiastolicValue.setIsGradient(false);
                mTvSystolicValue.invalidate();
                mTvSystolicValue.setIsGradient(false);
                mTvSystolicValue.invalidate();
                mTvHeartValue.setIsGradient(false);
                mTvHeartValue.invalidate();
                mTvSystolicTip.setIsGradient(false);
                mTvSystolicTip.invalidate();
                mTvDiastolicTip.setIsGradient(false);
                mTvDiastolicTip.invalidate();
                mTvHeartTip.setIsGradient(false);
                mTvHeartTip.invalidate();
            }
            // The tip line is shown in both online cases, holding either the presenter's status
            // text or the no-data message.
            mTvTips.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the tip's layout space, so the panel does not shift
            // when the device goes offline.
            mTvTips.setVisibility(View.INVISIBLE);
            mTvDiastolicValue.setText("--");
            mTvSystolicValue.setText("--");
            mTvHeartValue.setText("--");
            mTvDiastolicValue.setIsGradient(false);
            mTvSystolicValue.invalidate();
            mTvSystolicValue.setIsGradient(false);
            mTvSystolicValue.invalidate();
            mTvHeartValue.setIsGradient(false);
            mTvHeartValue.invalidate();
            mTvSystolicTip.setIsGradient(false);
            mTvSystolicTip.invalidate();
            mTvDiastolicTip.setIsGradient(false);
            mTvDiastolicTip.invalidate();
            mTvHeartTip.setIsGradient(false);
            mTvHeartTip.invalidate();
        }
    }

    @Override
    public void onStatus(String status) {
        // 状态文字
        mTvTips.setText(status);
    }

    @Override
    public void onSystolic(int status, float systolic) {
        // Status 1 counts as normal and 0 as low; any other value takes the high path. For
        // example, status 2 picks the up arrow, makes it visible, and turns on the gradient for
        // the value and its tip.
        boolean isNormalData;
        boolean isLowData;
        isNormalData = status == 1;
        isLowData = status == 0;
        // 收缩压
        mTvSystolicValue.setText(String.valueOf(Math.round(systolic)));
        // An icon is chosen even for normal data; in that case it is then hidden.
        Drawable drawable = getResources().getDrawable(isLowData ? mDownDrawableId : mUpDrawableId);
        mIvSystolic.setImageDrawable(drawable);
        mIvSystolic.setVisibility(isNormalData ? View.INVISIBLE : View.VISIBLE);
        mTvSystolicValue.setIsGradient(!isNormalData);
        mTvSystolicValue.invalidate();
        mTvSystolicTip.setIsGradient(!isNormalData);
        mTvSystolicTip.invalidate();

    }

    @Override
    public void onDiastolic(int status, float diastolic) {
        // Follows the same status rules as onSystolic: 1 is normal with the arrow hidden, 0 shows
        // the down arrow, and other values show the up arrow.
        boolean isNormalData;
        boolean isLowData;
        isNormalData = status == 1;
        isLowData = status == 0;
        mTvDiastolicValue.setText(String.valueOf(Math.round(diastolic)));
        Drawable drawable = getResources().getDrawable(isLowData ? mDownDrawableId : mUpDrawableId);
        mIvDiastolic.setImageDrawable(drawable);
        mIvDiastolic.setVisibility(isNormalData ? View.INVISIBLE : View.VISIBLE);
        mTvDiastolicValue.setIsGradient(!isNormalData);
        mTvDiastolicValue.invalidate();
        mTvDiastolicTip.setIsGradient(!isNormalData);
        mTvDiastolicTip.invalidate();
    }

    @Override
    public void onHeartRate(int status, float heartRate) {
        // 心跳
        mTvHeartValue.setText(String.valueOf(Math.round(heartRate)));
        boolean isNormalData;
        boolean isLowData;
        isNormalData = status == 1;
        isLowData = status == 0;
        Drawable drawable = getResources().getDrawable(isLowData ? mDownDrawableId : mUpDrawableId);
        mIvHeart.setImageDrawable(drawable);
        mIvHeart.setVisibility(isNormalData ? View.INVISIBLE : View.VISIBLE);
        mTvHeartValue.setIsGradient(!isNormalData);
        mTvHeartValue.invalidate();
        mTvHeartTip.setIsGradient(!isNormalData);
        mTvHeartTip.invalidate();

    }

    @Override
    public void onSuccess(BodyPressureBean bodyPressureBean) {
        mLoadingView.setVisibility(View.GONE);
        mBodyPressureBean = bodyPressureBean;
        mTvBloodSelect.setSelected(true);
        mTvHeartSelect.setSelected(false);
        mTvBloodSelect.setIsGradient(true);
        mTvHeartSelect.setIsGradient(false);
        int size = bodyPressureBean.getList().size();
        if (size > 0) {
            // Collections.max needs a non-empty list; here it runs only when getList has at least
            // one record.
            mMaxDiastolic = Collections.max(bodyPressureBean.getDiastolicList());
            mMaxSystolic = Collections.max(bodyPressureBean.getSystolicList());
            // Gives the chart the year labels used for its popups; the last entry also supplies
            // the date shown in the summary.
            mChartView.setPopData(bodyPressureBean.getYearList());
            // Uses the same padding of 50 as the blood tab listener, so reloading and re-tapping
            // the tab give the same axis.
            mChartView.setMinY(bodyPressureBean.getBloodMin() - 50);
            mChartView.setMaxY(bodyPressureBean.getBloodMax() + 50);
            if (mMaxDiastolic > mMaxSystolic) {
                mChartView.setData(bodyPressureBean.getMondayList(), bodyPressureBean.getDiastolicList(), bodyPressureBean.getSystolicList());
            } else {
                mChartView.setData(bodyPressureBean.getMondayList(), bodyPressureBean.getSystolicList(), bodyPressureBean.getDiastolicList());
            }
            canScrollViewEnd = true;


            // The date label comes from the last entry of the year list, while the values come
            // from record 0 of getList.
            String time = bodyPressureBean.getYearList().get(bodyPressureBean.getYearList().size() - 1);
            int systolic = bodyPressureBean.getList().get(0).getAttribute().getSystolic();
            int diastolic = bodyPressureBean.getList().get(0).getAttribute().getDiastolic();
            int heartRate = bodyPressureBean.getList().get(0).getAttribute().getHeartrate();
            mTvTimes.setText(time);

            // The presenter's judgement comes back through onStatus and the three value callbacks,
            // which fill the summary panel.
            mPresenter.judeStatus(systolic, diastolic, heartRate);
            // Both line-click callbacks are empty, so tapping a point has no effect here.
            mChartView.setOnChartClickListener(new LineChartView.OnChartClickListener() {
                @Override
                public void onClickLine1(int index, float value, PointF pointF) {
                }

                @Override
                public void onClickLine2(int index, float value, PointF pointF) {
                }
            });

            // Shows the chart and hides all three no-data views, reversing the else branch below.
            mChartView.setVisibility(View.VISIBLE);
            mTvNoData.setVisibility(View.GONE);
            mIvNoData.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
            // The listener scrolls by the full chart width, which HorizontalScrollView clamps to
            // the right end. It runs only once the chart has a width and the flag is set, and
            // clearing the flag stops later draws from pulling the view back. The previous
            // listener is removed before a new one is added on each successful load with records.
            if (mScrollEndListener != null) {
                mChartView.getViewTreeObserver().removeOnDrawListener(mScrollEndListener);
            }
            mScrollEndListener = new ViewTreeObserver.OnDrawListener() {
                @Override
                public void onDraw() {
                    if (mChartView.getViewWidth() > 0 && canScrollViewEnd) {
                        mScrollView.smoothScrollBy(mChartView.getViewWidth(), 0);
                        canScrollViewEnd = false;
                    }
                }
            };
            mChartView.getViewTreeObserver().addOnDrawListener(mScrollEndListener);
        } else {
            // No records: shows the no-data container and message, hides the chart, and puts
            // dashes in the summary.
            mView.setVisibility(View.VISIBLE);
            mTvTimes.setText("--/--/--");
            mTvTips.setText(getString(R.string.blood_no_data));
            mChartView.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
            mIvNoData.setVisibility(View.VISIBLE);
            mTvDiastolicValue.setText("--");
            mTvSystolicValue.setText("--");
            mTvHeartValue.setText("--");
        }
    }

    @Override
    public void onFail(int errorCode) {
        // Only the loading view and a toast change; any chart and values from an earlier load stay
        // on screen.
        mLoadingView.setVisibility(View.GONE);
        ToastUtil.toastError(R.string.device_get_no_info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBusUtils.unRegister(this);
    }

    /**
     * Delivered on the main thread, so the presenter call and any later view updates happen there.
     * When isKnow is true, it repeats the initData request for the same device, but without
     * showing the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void know(KnowEvent knowEvent) {
        if (knowEvent.isKnow()) {
            mPresenter.getDevStatusList(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), false);
        }
    }
}
