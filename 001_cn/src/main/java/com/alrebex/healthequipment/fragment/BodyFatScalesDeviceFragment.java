/*
 * Shows a body-fat scale's weight records as a header with the latest weight above a paged list of
 * timestamped readings in an XRecyclerView. initData asks the presenter for the first page, and
 * the results come back through this fragment's view callbacks: onSuccess, onLoadMoreSuccess,
 * onFail and onRecordLIstNoMore. Scrolling to the end requests further pages only while
 * mIsChangerStatus is true. updateDevice refreshes the header from the presenter's cached list and
 * repaints rows when the online state changes. A KnowEvent reloads the first page and re-enables
 * paging; the fragment registers on the EventBus in initData and unregisters in onDestroy.
 */
package com.alrebex.healthequipment.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.NoPaddingTextView;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.event.KnowEvent;
import cn.alrebex.it.hdhome.protocol.response.device.GetDevStatusResponse.ListBean;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.healthequipment.R;
import com.alrebex.healthequipment.bean.BodyFatBean;
import com.alrebex.healthequipment.presenter.BodyFatScalesDevicePresenter;
import com.alrebex.healthequipment.widget.CustomLoadMoreView;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体脂秤设备
 */
public class BodyFatScalesDeviceFragment extends BaseDeviceNativeFragment<BodyFatScalesDevicePresenter, BodyFatScalesDevicePresenter.IBloodPressureView> implements BodyFatScalesDevicePresenter.IBloodPressureView {


    private static final String TAG = "BodyFatScalesDeviceFragment";

    /**
     * Holds the record rows; the header inflated in initRecycleViewHead is added as a header view,
     * so data rows follow it.
     */
    private CommonAdapter<ListBean<BodyFatBean>> mBodyFatAdapter;
    private SimpleDateFormat mSimpleDateFormat;

    private CustomLoadMoreView mCustomLoadMoreView;

    private XRecyclerView mXRecyclerView;
    private TextView mTvKgTip;

    /**
     * Gates paging in onLoadMore. It starts true, onRecordLIstNoMore sets it false, and know()
     * sets it true again.
     */
    private boolean mIsChangerStatus = true;
    /**
     * Copied from onRecordLIstNoMore; decides whether the footer shows the finished tip when
     * setNoMore(false) is applied.
     */
    private boolean mLoadMoreEnd =  false;

    /**
     * Online state seen on the last refreshState call, kept so a change can be detected and rows
     * recoloured.
     */
    private boolean mIsChangerAdapterColor;
    private ImageView mIvFatBody;
    private NoPaddingTextView mTvNum;
    private ConstraintLayout mClBottom;

    @Override
    public String getLogTag() {
        return BodyFatScalesDeviceFragment.class.getSimpleName();
    }

    @Override
    protected BodyFatScalesDevicePresenter initPresenter() {
        return new BodyFatScalesDevicePresenter();
    }

    @Override
    public void updateDevice() {
        refreshState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_body_fat_scales_native;
    }

    public static Fragment getInstance() {
        return new BodyFatScalesDeviceFragment();
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mXRecyclerView = rootView.findViewById(R.id.rv_bodyFat);
        mBack.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(), R.drawable.ic_common_back));
        mCustomLoadMoreView = new CustomLoadMoreView(rootView.getContext());
        // The footer starts at 44dp; onSuccess later sets it to 44dp or 0 depending on whether any
        // records came back.
        mCustomLoadMoreView.setHeight(ConvertUtils.dp2px(rootView.getContext(), 44));
        initRecycleViewHead(rootView);
        mIvSwitch.setVisibility(View.GONE);

        mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    }

    private void initRecycleViewHead(View rootView) {
        mBodyFatAdapter = new CommonAdapter<ListBean<BodyFatBean>>(getContext(), R.layout.item_body_fat) {

            @Override
            protected void convert(ViewHolder viewHolder, ListBean<BodyFatBean> listBean, int position) {

                // The colour is read at bind time from isOnline, so rows only change colour when
                // refreshState calls notifyDataSetChanged.
                final int color = mContext.getResources().getColor(isOnline() ? R.color.white_50 : R.color.white_30);

                // The modified-at value is multiplied by 1000, treating it as seconds and passing
                // milliseconds to the formatter.
                String time = TimeUtils.timestamp2DateStr(listBean.getStatus_modified_at() * 1000, mSimpleDateFormat);
                viewHolder.setText(R.id.tv_time, time)
                        .setText(R.id.tv_record, listBean.getAttribute().getWeight() + "kg")
                        .setTextColor(R.id.tv_time, color)
                        .setTextColor(R.id.tv_record, color)
                        .setVisible(R.id.view_line, false)
                        .setVisible(R.id.view_line1, false);
            }
        };

        mXRecyclerView.setAdapter(mBodyFatAdapter);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        // Inflated with no parent, so the header's layout params are assigned when the list
        // attaches it.
        View headerView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_body_fat_head, null, false);
        mBodyFatAdapter.addHeaderView(headerView);
        mTvNum = headerView.findViewById(R.id.tv_num);
        mTvKgTip = headerView.findViewById(R.id.tv_tip);
        mIvFatBody = headerView.findViewById(R.id.iv_fat_body);
        mClBottom = headerView.findViewById(R.id.cl_bottom);


        // With pull-to-refresh off, a fresh first page comes only from initData or know().
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setItemAnimator(null);

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                BHLog.i(TAG, "onLoadMore");
                if (mIsChangerStatus) {
                    // The third argument true marks a paging request; initData and know() pass
                    // false for a first-page load.
                    mPresenter.getDevStatusList(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), true);
                }
            }
        });

        mXRecyclerView.setFootView(mCustomLoadMoreView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                BHLog.i(TAG, "onLoadingMore");
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
                BHLog.i(TAG, "onLoadMoreComplete");
            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                BHLog.i(TAG, "onSetNoMore noMore is " + noMore + ",isChange:" + mIsChangerStatus +
                        ",loadMoreEnd:" + mLoadMoreEnd);

                // Each footer state change resets the load-more threshold to 1; onLoadMoreSuccess
                // raises it after each non-empty page.
                mXRecyclerView.setLimitNumberToCallLoadMore(1);

                View viewLine = yourFooterView.findViewById(R.id.view_line);
                View viewById = yourFooterView.findViewById(R.id.custom_footer_loading);
                TextView tvShopTokenFoot = yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
                tvShopTokenFoot.setText(R.string.sensor_finish);
                // When noMore is true, the divider and tip are both hidden. When noMore is false,
                // the divider shows and the tip shows only if mLoadMoreEnd is set. Both
                // onRecordLIstNoMore and know() pass false, so mLoadMoreEnd decides the result.
                final int visibility = noMore ? View.GONE : View.VISIBLE;
                viewLine.setVisibility(visibility);
                tvShopTokenFoot.setTextColor(getResources().getColor(R.color.black_3));
                tvShopTokenFoot.setTextSize(14);
                if (!noMore) {
                    tvShopTokenFoot.setVisibility(mLoadMoreEnd ?
                            View.VISIBLE : View.GONE);
                }else {
                    tvShopTokenFoot.setVisibility(View.GONE);
                }
                // The loading view is hidden in both branches, so this footer never shows a
                // spinner once its no-more state is set.
                if (null != viewById) {
                    viewById.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The request is skipped without a presenter, but EventBus registration still happens.
        if (null != mPresenter) {
            mPresenter.getDevStatusList(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), false);
        }
        EventBusUtils.register(this);
    }

    private void refreshState() {
        // A copy that is empty when there is no presenter, so the size checks below need no null
        // check.
        List<ListBean<BodyFatBean>> devStates = getDevStates();

        // Repaints only when the online state flipped. Because the field starts false, the first
        // call while online also repaints.
        if (mIsChangerAdapterColor != isOnline() && null != mBodyFatAdapter) {
            mBodyFatAdapter.notifyDataSetChanged();
        }

        // When offline, the header shows "--" and hides the kg tip even if records exist.
        if (isOnline()) {
            int size = devStates.size();
            if (size > 0) {
                // The first record is taken as the current weight.
                BodyFatBean attribute = devStates.get(0).getAttribute();
                String weight = attribute.getWeight() + "";
                mTvNum.setText(weight);
                mTvKgTip.setVisibility(View.VISIBLE);
            } else {
                mTvNum.setText("--");
                mTvKgTip.setVisibility(View.GONE);
            }
        } else {
            mTvNum.setText("--");
            mTvKgTip.setVisibility(View.GONE);
        }

        mIsChangerAdapterColor = isOnline();
    }

    private List<ListBean<BodyFatBean>> getDevStates() {
        List<ListBean<BodyFatBean>> items = new ArrayList<>();
        if (mPresenter != null) {
            List<ListBean<BodyFatBean>> devStates = mPresenter.getDevStateList();
            items.addAll(devStates);
        }

        return items;
    }

    /**
     * Maps the record count to the top margin of the header's bottom area. Counts 1, 2 and 3 have
     * their own dimens, and any other count uses the "more" dimen; for example, 4 records use
     * sensor_other_margin_more_data_top. The margin is written directly into the existing layout
     * params.
     */
    private void setBottomTopMargin(int size){
        int topMargin;
        switch (size) {
            case 1:
                topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_other_margin_one_data_top);
                break;

            case 2:
                topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_other_margin_two_data_top);
                break;

            case 3:
                topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_other_margin_three_data_top);
                break;

            default:
                topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_other_margin_more_data_top);
                break;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mClBottom.getLayoutParams();
        layoutParams.topMargin = topMargin;

    }

    @Override
    public void onSuccess(List<ListBean<BodyFatBean>> list) {
        // An empty result clears the rows, shrinks the footer to 0 and hides the bottom area with
        // the no-data margin.
        int size = list.size();
        if (size > 0) {
            ListBean<BodyFatBean> bodyFatBeanListBean = list.get(0);
            BodyFatBean attribute = bodyFatBeanListBean.getAttribute();
            double weight = attribute.getWeight();
            // Formats the double with %s, so 65.5 becomes "65.5".
            mTvNum.setText(String.format("%s", weight));

            // setNewData replaces the rows, unlike addData in onLoadMoreSuccess, which appends.
            mBodyFatAdapter.setNewData(list);
            // Restores the footer to 44dp in case an earlier empty result shrank it to 0.
            mXRecyclerView.getFootView().getLayoutParams().height = ConvertUtils.dp2px(getActivity(), 44);

            if (null != mClBottom) {
                mClBottom.setVisibility(View.VISIBLE);
                // For example, 2 records select sensor_other_margin_two_data_top.
                setBottomTopMargin(list.size());
            }
        } else {
            mTvNum.setText("--");
            mBodyFatAdapter.setNewData(new ArrayList<ListBean<BodyFatBean>>());
            mXRecyclerView.getFootView().getLayoutParams().height = ConvertUtils.dp2px(getActivity(), 0);
            if (null != mClBottom) {
                mClBottom.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mClBottom.getLayoutParams();
                layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_margin_no_data_top);

            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<ListBean<BodyFatBean>> list) {
        int size = list.size();
        if (size > 0) {
            mBodyFatAdapter.addData(list);
            mBodyFatAdapter.notifyDataSetChanged();

            // Sets the threshold to the page size minus 5, so a page of 20 rows gives 15; a page
            // of 5 or fewer rows gives 0 or less.
            mXRecyclerView.setLimitNumberToCallLoadMore(list.size() - 5);
        }
        // Called even for an empty page, so the footer always leaves its loading state.
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onFail(int i) {
        ToastUtil.toastError(R.string.device_get_no_info);
        // Ends the loading state so a later scroll can request again.
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRecordLIstNoMore(boolean loadMoreEnd) {
        // Stops onLoadMore from sending requests until a KnowEvent arrives.
        mIsChangerStatus = false;
        mLoadMoreEnd = loadMoreEnd;
        // Passes false rather than true, so the footer callback takes the branch where
        // mLoadMoreEnd decides whether the finished tip is visible.
        mXRecyclerView.setNoMore(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base class is torn down, pairing with the registration in
        // initData.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void know(KnowEvent knowEvent) {
        // Events whose isKnow is false are ignored.
        if (knowEvent.isKnow()) {
            mPresenter.getDevStatusList(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), false);
            // Paging is switched back on only if onRecordLIstNoMore had stopped it; the first page
            // is reloaded either way.
            if (!mIsChangerStatus) {
                mIsChangerStatus = true;
                mXRecyclerView.setNoMore(false);
            }
        }
    }

}
