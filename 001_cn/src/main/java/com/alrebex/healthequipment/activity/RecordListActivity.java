/*
 * Shows a paged list of blood pressure and heart rate readings for one device, identified by the
 * intent extras that startAct puts in. initData builds the list and asks RecordListPresenter for
 * the first page. Results come back through the View callbacks: onSuccess replaces the list or
 * shows the empty state, onLoadMoreSuccess appends, onFail shows the error code, and
 * onRecordLIstNoMore records that paging has ended. Scrolling to the end calls onLoadMore, which
 * requests the next page unless the two no-more flags block it. The footer's finished tip is drawn
 * in onSetNoMore from mLoadMoreEnd.
 */
package com.alrebex.healthequipment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.healthequipment.R;
import com.alrebex.healthequipment.bean.BodyPressureBean;
import com.alrebex.healthequipment.presenter.RecordListPresenter;
import com.alrebex.healthequipment.widget.CustomLoadMoreView;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RecordListActivity extends BasePresenterActivity<RecordListPresenter, RecordListPresenter.View> implements RecordListPresenter.View {
    private static final String TAG = "RecordListActivity";
    private XRecyclerView mXRecyclerView;
    private ImageView mIvNoData;
    private TextView mTvNoData;
    /**
     * Filled from the intent in initData and 0 when the extra is missing; it is sent with
     * device_uuid on every page request.
     */
    private long device_id;
    /**
     * Overwritten in initData by getStringExtra, which gives null rather than this empty default
     * when the extra is absent.
     */
    private String device_uuid = "";
    /**
     * Arrow icons are chosen per reading: a status of 0 picks the down icon and any other value
     * picks the up icon.
     */
    private int mDownDrawableId;
    private int mUpDrawableId;
    private SimpleDateFormat mSimpleDateFormat;
    private CommonAdapter<BodyPressureBean.ListBean> mAdapter;
    private CustomLoadMoreView mCustomLoadMoreView;
    /**
     * Starts true and is cleared for good by onRecordLIstNoMore; onLoadMore skips a request only
     * when this and mLoadMoreEnd are both false.
     */
    private boolean mIsChangerStatus = true;
    /**
     * Copied from onRecordLIstNoMore's argument; it gates onLoadMore and decides whether the
     * footer's finished tip is shown.
     */
    private boolean mLoadMoreEnd = false;

    @Override
    protected RecordListPresenter initPresenter() {
        return new RecordListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mXRecyclerView = findViewById(R.id.recycler_view);
        mIvNoData = findViewById(R.id.iv_no_data);
        mTvNoData = findViewById(R.id.tv_no_data);

        mCustomLoadMoreView = new CustomLoadMoreView(this);
        // The footer height is given in dp and converted to pixels for the current screen density.
        mCustomLoadMoreView.setHeight(ConvertUtils.dp2px(this, 44));
        // Only paging is wired up, and onRefresh below does nothing.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        // With no item animator, appended pages and rebound rows appear without change animations.
        mXRecyclerView.setItemAnimator(null);

        mDownDrawableId = R.drawable.ic_body_pressure_down;
        mUpDrawableId = R.drawable.ic_body_pressure_up;
        //获取实例
        mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    }

    @Override
    protected void initData() {
        super.initData();
        headerCenter.setText(R.string.meeasurement_record);

        // The adapter and listeners have to exist before the first request, because onSuccess
        // writes into mAdapter.
        initRecyclerView();

        if (getIntent() != null) {
            device_id = getIntent().getLongExtra("device_id", 0);
            device_uuid = getIntent().getStringExtra("device_uuid");
        }
        if (mPresenter != null) {
            showLoadingDialog();
            // The first page is requested with false. The loading dialog shown above is dismissed
            // in onSuccess, onFail or onRecordLIstNoMore.
            mPresenter.getDevStatusList(device_id, device_uuid, false);
        }
    }

    private void initRecyclerView() {
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<BodyPressureBean.ListBean>(this, R.layout.item_record) {
            @Override
            protected void convert(ViewHolder holder, final BodyPressureBean.ListBean listBean, int position) {
                // The timestamp is treated as seconds and scaled to milliseconds (for example, 60
                // becomes 60000) before being formatted as yyyy/MM/dd HH:mm in the default locale.
                String time = TimeUtils.timestamp2DateStr(listBean.getStatus_modified_at() * 1000, mSimpleDateFormat);
                int systolic = listBean.getAttribute().getSystolic();
                int diastolic = listBean.getAttribute().getDiastolic();
                int heartRate = listBean.getAttribute().getHeartrate();
                String bloodStatus = listBean.getAttribute().getBloodStatus();
                String heartStatus = listBean.getAttribute().getHeartStatus();
                // A status of 1 counts as normal, so its arrow is hidden and its text stays plain.
                // For example, a status of 2 shows the up arrow with gradient text, and 0 shows
                // the down arrow.
                boolean isDiastolicNormal = listBean.getAttribute().getDiastolicStatus() == 1;
                boolean isSystolicNormal = listBean.getAttribute().getSystolicStatus() == 1;
                boolean isHeartRateNormal = listBean.getAttribute().getHeartRateStatus() == 1;
                // Text statuses are compared with the localized normal string, so a null or
                // differently worded status counts as abnormal and gets gradient text.
                boolean isBloodStatus = mContext.getString(R.string.normal).equals(bloodStatus);
                boolean isHeartStatus = mContext.getString(R.string.normal).equals(heartStatus);

                int diastolicDrawable = listBean.getAttribute().getDiastolicStatus() == 0 ? mDownDrawableId : mUpDrawableId;
                int systolicDrawable = listBean.getAttribute().getSystolicStatus() == 0 ? mDownDrawableId : mUpDrawableId;
                int heartRateDrawable = listBean.getAttribute().getHeartRateStatus() == 0 ? mDownDrawableId : mUpDrawableId;
                // The two tip lines insert the raw status text into the blood_tip and heart_tip
                // format strings.
                holder.setText(R.id.tv_time, time)
                        .setText(R.id.tv_systolic_value, String.valueOf(systolic))
                        .setText(R.id.tv_diastolic_value, String.valueOf(diastolic))
                        .setText(R.id.tv_heart_value, String.valueOf(heartRate))
                        .setText(R.id.tv_pressure_status, String.format(mContext.getString(R.string.blood_tip), bloodStatus))
                        .setText(R.id.tv_heart_status, String.format(mContext.getString(R.string.heart_tip), heartStatus));
                // Every bound row sets both the icon and its visibility, so a recycled row never
                // keeps the previous record's arrow state.
                holder.setImageResource(R.id.iv_diastolic, diastolicDrawable);
                holder.setVisible(R.id.iv_diastolic, !isDiastolicNormal);
                holder.setImageResource(R.id.iv_systolic, systolicDrawable);
                holder.setVisible(R.id.iv_systolic, !isSystolicNormal);
                holder.setImageResource(R.id.iv_heart, heartRateDrawable);
                holder.setVisible(R.id.iv_heart, !isHeartRateNormal);

                ((GradientTextView) holder.getView(R.id.tv_systolic_value)).setIsGradient(!isSystolicNormal);
                ((GradientTextView) holder.getView(R.id.tv_systolic_tip)).setIsGradient(!isSystolicNormal);
                ((GradientTextView) holder.getView(R.id.tv_diastolic_value)).setIsGradient(!isDiastolicNormal);
                ((GradientTextView) holder.getView(R.id.tv_diastolic_tip)).setIsGradient(!isDiastolicNormal);
                ((GradientTextView) holder.getView(R.id.tv_heart_value)).setIsGradient(!isHeartRateNormal);
                ((GradientTextView) holder.getView(R.id.tv_heart_tip)).setIsGradient(!isHeartRateNormal);
                ((GradientTextView) holder.getView(R.id.tv_pressure_status)).setIsGradient(!isBloodStatus);
                ((GradientTextView) holder.getView(R.id.tv_heart_status)).setIsGradient(!isHeartStatus);

            }

        };

        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Returns early only when no-more was reported with a false argument. In every
                // other state, including after a true argument, the next page is still requested.
                if (!mIsChangerStatus && !mLoadMoreEnd) {
                    return;
                }
                BHLog.i("RecordListActivity", "onLoadMore");
                if (mPresenter != null) {
                    // Uses the same device keys as the first request, with true marking this as a
                    // paging request.
                    mPresenter.getDevStatusList(device_id, device_uuid, true);
                }
            }
        });

        // Of these footer callbacks, only onSetNoMore changes the footer; the other two just log.
        mXRecyclerView.setFootView(mCustomLoadMoreView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                BHLog.i("RecordListActivity", "onLoadingMore");
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
                BHLog.i("RecordListActivity", "onLoadMoreComplete");

            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                BHLog.i("RecordListActivity", "onSetNoMore noMore is " + noMore + ",isChange:" + mIsChangerStatus + ",loadMoreEnd:" + mLoadMoreEnd);
                // Resets the load-more trigger limit to 1, replacing the value that
                // onLoadMoreSuccess derived from the last page size.
                mXRecyclerView.setLimitNumberToCallLoadMore(1);
                View view = yourFooterView.findViewById(R.id.view_line);
                View loadingView = yourFooterView.findViewById(R.id.custom_footer_loading);
                TextView textView = yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
                textView.setText(R.string.finish_loading2);
                view.setVisibility(View.GONE);
                textView.setTextColor(getResources().getColor(R.color.white_50));
                textView.setTextSize(14);
                // Visibility follows mLoadMoreEnd rather than the noMore argument, so the tip
                // shows only after onRecordLIstNoMore received true.
                textView.setVisibility(mLoadMoreEnd ? View.VISIBLE : View.GONE);
                // Only the spinner is null-checked; the line and tip views are dereferenced
                // directly, so they must exist in the footer layout.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * context must be an Activity: it is cast for the slide transition after startActivity has
     * already run, so any other Context type throws ClassCastException.
     */
    public static void startAct(Context context, long device_id, String device_uuid) {
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra("device_id", device_id);
        intent.putExtra("device_uuid", device_uuid);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }


    @Override
    public void onSuccess(List<BodyPressureBean.ListBean> devStates) {
        hideLoadingDialog();
        int size = devStates.size();
        // A non-empty first page replaces the adapter data and shows the list. An empty one hides
        // the list and shows the no-data icon and text instead.
        if (size > 0) {
            mAdapter.setNewData(devStates);
            mTvNoData.setVisibility(View.GONE);
            mIvNoData.setVisibility(View.GONE);
            mXRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
            mIvNoData.setVisibility(View.VISIBLE);
            mXRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<BodyPressureBean.ListBean> devStates) {
        // An empty page adds nothing and leaves the trigger limit unchanged.
        int size = devStates.size();
        if (size > 0) {
            mAdapter.addData(devStates);
            // The trigger limit is the page size minus five; for example, a 20-record page gives
            // 15.
            mXRecyclerView.setLimitNumberToCallLoadMore(size - 5);
        }
        // This runs for empty and non-empty pages alike, so the footer always leaves its loading
        // state.
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onFail(int errorCode) {
        hideLoadingDialog();
        // Only the numeric code is shown; for example, code 5 becomes the toast text 5.
        ToastUtil.showShort(errorCode + "");
        // This also ends a pending load-more, so the footer leaves its loading state after a
        // failed page.
        mXRecyclerView.loadMoreComplete();

    }

    @Override
    public void onRecordLIstNoMore(boolean isLoadMore) {
        hideLoadingDialog();
        // Once this is cleared, later onLoadMore calls depend only on mLoadMoreEnd.
        mIsChangerStatus = false;
        mLoadMoreEnd = isLoadMore;
        // false is passed here, and the finished tip's visibility comes from mLoadMoreEnd in
        // onSetNoMore, not from this argument.
        mXRecyclerView.setNoMore(false);
    }

}
