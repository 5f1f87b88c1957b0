/*
 * Shows the family safety alarm list and pages it through an XRecyclerView driven by
 * AlarmListPresenter. initData builds the adapter and asks for the first page; scrolling near the
 * end calls onLoadMore, which requests further pages until onRecordListNoMore turns paging off.
 * The presenter answers through onSucceed, onLoadMoreSuccess, onRecordListNoMore or onFailed. Two
 * flags shared between these callbacks and the footer callback decide whether more pages are
 * requested and whether the footer's no-more text is visible.
 */
package cn.alrebex.it.phone.familysafety.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.protocol.familysafety.bean.SafetyBean;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familysafety.presenter.AlarmListPresenter;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 家庭安全主页告警消息列表,
 */

public class AlarmListActivity extends BasePresenterActivity<AlarmListPresenter, AlarmListPresenter.IView> implements
    AlarmListPresenter.IView {

    private static final String TAG = AlarmListActivity.class.getSimpleName();

    private XRecyclerView mRecyclerView;
    private CommonAdapter<SafetyBean> mAdapter;
    private boolean mIsChangerStatus = true;//是否还可以加载更多,无更多数据后置为false
    private boolean mLoadMoreEnd = false;//控制变量,决定无更多提示语是否显示
    private CustomLoadMoreView mCustomLoadMoreView;

    @Override
    protected AlarmListPresenter initPresenter() {
        return new AlarmListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_alarm_list_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter(R.string.alarm_message);

        mRecyclerView = (XRecyclerView) findViewById(R.id.recycle_view);
        mCustomLoadMoreView = new CustomLoadMoreView(this);
        // The footer height is 44dp converted to pixels for this screen's density.
        mCustomLoadMoreView.setHeight(ConvertUtils.dp2px(this, 44f));
    }

    @Override
    protected void initData() {
        super.initData();
        initAdapter();
        // false asks for the first page; load-more calls pass true.
        mPresenter.getFamilyAlertList(false);
    }


    @SuppressLint("SimpleDateFormat")
    private void initAdapter() {
        mAdapter = new CommonAdapter<SafetyBean>(this, R.layout.family_alarm_list_item, null) {
            @Override
            protected void convert(ViewHolder holder, SafetyBean safetyBean, int position) {
                if (safetyBean != null) {
                    holder.setText(R.id.text, safetyBean.getText());
                    // A new formatter is made for each bound row; the pattern gives year/month/day
                    // and 24-hour time in the default locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
                    // created_at is taken as seconds and scaled to milliseconds; the long literal
                    // keeps the product in long range, where for example 1,600,000,000 × 1000
                    // would overflow an int.
                    Date date = new Date(safetyBean.getCreated_at() * 1000L);
                    holder.setText(R.id.time, simpleDateFormat.format(date));
                }
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setRecyclerView();
    }

    private void setRecyclerView() {
        // Only load-more paging is used; pull-to-refresh is turned off, so onRefresh stays empty.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Once onRecordListNoMore has cleared this flag, later scrolls to the end no
                // longer call the presenter.
                if (mIsChangerStatus) {
                    BHLog.i(TAG, "onLoadMore");
                    if (mPresenter != null) {
                        mPresenter.getFamilyAlertList(true);
                    }
                }
            }
        });
        mRecyclerView.setFootView(mCustomLoadMoreView, new CustomFooterViewCallBack() {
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
                BHLog.i(TAG, "onSetNoMore noMore is " + noMore + ",isChange:" + mIsChangerStatus + ",loadMoreEnd:" + mLoadMoreEnd);
                // After the list is exhausted the load-more threshold is set to 1.
                mRecyclerView.setLimitNumberToCallLoadMore(1);
                View noDataView = yourFooterView.findViewById(R.id.view_line);
                noDataView.setVisibility(View.VISIBLE);
                View loadingView = yourFooterView.findViewById(R.id.custom_footer_loading);
                TextView noDataText = (TextView) yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
                noDataText.setText(R.string.sensor_finish);
                noDataText.setTextColor(getResources().getColor(R.color.black_3));
                noDataText.setTextSize(14);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // The no-more text shows only when mLoadMoreEnd is true, which is after a
                // non-empty load-more page or when onRecordListNoMore was told so.
                noDataText.setVisibility(mLoadMoreEnd ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onSucceed(List<SafetyBean> devStates) {
        // The empty view is shown for a null or empty first page, but the adapter still receives
        // the list so earlier rows are replaced.
        if(devStates==null || devStates.size()==0){
            showEmptyView(R.drawable.img_alarm_list_empty, getString(R.string.no_alarm_list));
        }
        mAdapter.setNewData(devStates);
    }

    @Override
    public void onFailed(int rspCode, String errorMsg) {
        // The error text is looked up first with getErrorTips and, if that gives null, with
        // getErrorMsg; a toast appears only for non-empty text, while the error view is shown in
        // every case.
        String errTips = RemoteProxyHelper.getErrorTips(rspCode);

        if (errTips == null) {
            errTips = RemoteProxyHelper.getErrorMsg(rspCode);
        }

        if (!TextUtils.isEmpty(errTips)) {
            ToastUtil.toastError(errTips);
        }

        showErrorView(errTips);
    }

    @Override
    public void onLoadMoreSuccess(List<SafetyBean> devStates) {
        // An empty page adds nothing and leaves the flags and threshold as they were, but
        // loadMoreComplete still ends the footer's loading state.
        if(devStates.size()>0) {
            mAdapter.addData(devStates);
            mLoadMoreEnd = true;
            // The threshold follows the page size less five, so a page of 20 items sets it to 15.
            mRecyclerView.setLimitNumberToCallLoadMore(devStates.size() - 5);
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRecordListNoMore(boolean isLoadMore){
        mIsChangerStatus = false;
        // Overrides whatever a previous page set, so the footer text follows only this call's
        // argument.
        mLoadMoreEnd = isLoadMore;
        //直接通知底部加载无更多布局
        mRecyclerView.setNoMore(false);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        // Retrying after an error asks again for the first page, not for the next one.
        mPresenter.getFamilyAlertList(false);
    }
}
