/*
 * Displays the current family's operation history as a paged list, with OperationRecordPresenter
 * doing the fetching and this activity rendering each record as a row. initData requests page
 * zero, and scrolling near the end calls onLoadMore, which asks for the next page. The presenter
 * answers through the OperationRecordView callbacks, which replace or append adapter data, move
 * the load-more threshold and mark the end of the list. A row whose one-line description is cut
 * off shows a more icon, and tapping the row records its position in mExpansionList so that the
 * rebind shows two lines. mIsChangerStatus and mLoadMoreEnd are shared by the loading listener,
 * the footer callback and the presenter callbacks.
 */
package com.alrebex.iot.operation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.FastScrollLayoutManager;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.protocol.response.operation.OperationResponse;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.operation.presenter.OperationRecordPresenter;
import com.alrebex.iot.operation.util.OperationUtil;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OperationRecordActivity extends BasePresenterActivity<OperationRecordPresenter, OperationRecordPresenter.OperationRecordView> implements OperationRecordPresenter.OperationRecordView {
    private static final String TAG = "OperationRecordActivity";
    private XRecyclerView mRecyclerView;
    private CommonAdapter<OperationResponse.Data> mAdapter;
    /**
     * Set to false by onRecordLIstNoMore when the end of the list arrives in answer to a
     * first-page request, which stops onLoadMore from asking for more.
     */
    private boolean mIsChangerStatus = true;
    /**
     * Becomes true on the first load-more request and never resets; the footer shows its finished
     * tip only then, so a list that fits in one page gets no tip.
     */
    private boolean mLoadMoreEnd = false;

    /**
     * Adapter positions the user has tapped; a position is added once and never removed, so an
     * expanded row stays expanded across rebinds.
     */
    private List<Integer> mExpansionList = new ArrayList<>();

    @Override
    protected void initContentView() {
        super.initContentView();
        mRecyclerView = findViewById(R.id.rv_operation);

        setHeaderCenter(R.string.operation_record);

        initRecycleView();
    }

    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new FastScrollLayoutManager(this, 10));
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);
        // With no item animator, the notifyItemChanged from a row tap rebinds the row in place
        // without a change animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new CommonAdapter<OperationResponse.Data>(this, R.layout.item_operation_reocrd) {
            @Override
            protected void convert(ViewHolder holder, final OperationResponse.Data data, final int position) {
                ImageView imageView = holder.itemView.findViewById(R.id.iv_device);
                // getOperationSrcIcon returns a pair for each source: index 0 is the type icon
                // drawable and index 1 is the source label string, and both are used below.
                holder.setImageDrawable(R.id.iv_type, ContextCompat.getDrawable(mContext, OperationUtil.getOperationSrcIcon(data.getOperSrc())[0]));

                // Source 1 names the user in the content; other sources show the source label,
                // prefixed with the panel room when one is set.
                if (data.getOperSrc() == 1) {
                    holder.setText(R.id.tv_content, getString(R.string.open_app_content, data.getUserName()));
                } else {
                    if (TextUtils.isEmpty(data.getPanelRoom())) {
                        holder.setText(R.id.tv_content, getString(OperationUtil.getOperationSrcIcon(data.getOperSrc())[1]));
                    } else {
                        holder.setText(R.id.tv_content, getString(R.string.open_data_room, data.getPanelRoom(), getString(OperationUtil.getOperationSrcIcon(data.getOperSrc())[1])));
                    }
                }

                String deviceName;
                // A scene name takes precedence: scene rows load their icon from a URL, while
                // device rows pick a local drawable from the category ids, mode, business id and
                // category icon.
                if (TextUtils.isEmpty(data.getSceneName())) {
                    deviceName = data.getDeviceName();
                    int drawableRes = DeviceStatusUtil.getOperationRecordIcon(data.getDeviceCategoryId(), data.getDeviceCategorySubid(), data.getOperMode(), data.getBusiness_id(), data.getDeviceCategoryIcon());
                    imageView.setImageDrawable(ContextCompat.getDrawable(mContext, drawableRes));
                } else {
                    deviceName = data.getSceneName();
                    XlImageLoadUtil.loadUrl(OperationRecordActivity.this, imageView, data.getSceneIcon());
                }

                final TextView tvDesc = (TextView) holder.getView(R.id.tv_alone);
                // Example: room Kitchen, device Lamp and desc On give "Kitchen | Lamp  On"; with
                // no room the text is "Lamp  On"; with a room but no name it is "Kitchen | On".
                if (TextUtils.isEmpty(data.getRoomName())) {
                    tvDesc.setText(deviceName + "  " + data.getOperDesc());
                } else {
                    if (TextUtils.isEmpty(deviceName)) {
                        tvDesc.setText(data.getRoomName() + " | " + data.getOperDesc());
                    } else {
                        tvDesc.setText(data.getRoomName() + " | " + deviceName + "  " + data.getOperDesc());
                    }
                }
                final Drawable drawable = OperationRecordActivity.this.getResources().getDrawable(R.drawable.ic_more, null);

                if (drawable != null) {
                    // setCompoundDrawables needs a drawable whose bounds are already set, so the
                    // intrinsic size is applied here before the drawable is used in the posted
                    // check.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                // Measure on one line so a recycled or rebound row is checked for ellipsis afresh
                tvDesc.setMaxLines(1);
                // Show the "more" indicator only when the description is ellipsized and not yet expanded
                tvDesc.post(new Runnable() {
                    @Override
                    public void run() {
                        // The layout exists only after the view is measured, hence the post; a
                        // positive ellipsis count on the last line means the text was cut.
                        // Expanded rows get two lines and lose the icon, while the others keep one
                        // line and show it.
                        if (tvDesc.getLayout() != null && tvDesc.getLayout().getEllipsisCount(tvDesc.getLineCount() - 1) > 0) {
                            if (mExpansionList.contains(position)) {
                                tvDesc.setMaxLines(2);
                                tvDesc.setCompoundDrawables(null, null, null, null);
                            } else {
                                tvDesc.setMaxLines(1);
                                tvDesc.setCompoundDrawables(null, null, drawable, null);
                            }
                        } else {

                            // Text that fits needs no icon, whether or not the row was tapped.
                            tvDesc.setMaxLines(1);
                            tvDesc.setCompoundDrawables(null, null, null, null);
                        }
                    }
                });

                holder.setText(R.id.tv_time, data.getOperTime());

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, final int position) {
                // The check keeps duplicates out of the list and makes a second tap on an expanded
                // row do nothing; the rebind reruns convert with the position now present.
                if (!mExpansionList.contains(position)) {
                    mExpansionList.add(position);
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // mIsChangerStatus is false only after the end was reported for a first-page
                // request, and in that case no further request is sent.
                if (mPresenter != null && mIsChangerStatus) {
                    mPresenter.searchAllRecord(true);
                    mLoadMoreEnd = true;
                }
            }
        });
        mRecyclerView.setFootView(new CustomLoadMoreView(this), new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                BHLog.i(TAG, "onSetNoMore noMore is " + noMore + ",mIsChangerStatus:" + mIsChangerStatus + ",loadMoreEnd:" + mLoadMoreEnd);
                View loadingView = yourFooterView.findViewById(R.id.custom_footer_loading);
                TextView textView = yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
                // The tip text, colour and size are set again on every call; the loading spinner
                // is hidden, and the tip is visible only once mLoadMoreEnd is set.
                textView.setText(R.string.sensor_finish);
                textView.setTextColor(getResources().getColor(R.color.white_30));
                textView.setTextSize(14);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (textView != null) {
                    textView.setVisibility(mLoadMoreEnd ? View.VISIBLE : View.GONE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingDialog();
        // Page zero is requested here; its answer arrives in onSuccess, onRecordLIstNoMore or
        // onError, each of which closes the loading dialog.
        mPresenter.searchAllRecord(false);

        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickUtil.isFastClick(500) reports true and more than ten records are
                // loaded, a header tap scrolls the list back to the first row.
                if (FastClickUtil.isFastClick(500)) {
                    if (mAdapter != null && mAdapter.getDatas().size() > 10) {
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        });
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
    }

    @Override
    protected OperationRecordPresenter initPresenter() {
        return new OperationRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operation_record;
    }

    public static void startAct(Context context) {
        Intent intent = new Intent(context, OperationRecordActivity.class);
        // context must be an Activity: the cast for the slide transition runs after startActivity
        // and throws for any other Context.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void onSuccess(List<OperationResponse.Data> data) {
        hideLoadingDialog();
        // A non-empty first page replaces the adapter contents and removes any exception view; an
        // empty one shows the no-record view instead.
        if (data.size() > 0) {
            removeExceptionView();
            mAdapter.setNewData(data);
        } else {
            showEmptyView(R.drawable.dahua_no_data, getString(R.string.no_record));

        }
    }

    @Override
    public void onLoadMoreSuccess(List<OperationResponse.Data> data) {
        if (data.size() > 0) {
            mAdapter.addData(data);
            // The load-more threshold becomes the page size less five, e.g. 45 for a full page of
            // 50, replacing the value onLazyLoading set just before from the total size before
            // this append.
            mRecyclerView.setLimitNumberToCallLoadMore(data.size() - 5);
        }
        // loadMoreComplete runs even for an empty page, so the footer always leaves its loading
        // state.
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRecordLIstNoMore(boolean loadMoreEnd) {
        hideLoadingDialog();
        // The flag receives the kind of request that hit the end: true after a load-more page, and
        // false after a first page, which blocks later onLoadMore calls.
        mIsChangerStatus = loadMoreEnd;
        mRecyclerView.setNoMore(true);
        mRecyclerView.setLimitNumberToCallLoadMore(1);
    }

    @Override
    public void onError(String msg) {
        hideLoadingDialog();
        // The error view and toast appear only while errorView is null, so a failure while the
        // error view is already showing only closes the dialog.
        if (errorView == null) {
            showErrorView();
            ToastUtil.toastError(msg);
        }
    }

    @Override
    public void onLazyLoading() {
        // The presenter calls this before handing over the page's data, so the size here excludes
        // that page; for the first page the adapter is still empty and nothing changes.
        if (mRecyclerView != null && mAdapter != null && mAdapter.getDatas().size() > 0) {
            mRecyclerView.setLimitNumberToCallLoadMore(mAdapter.getDatas().size() - 5);
        }
    }


    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        showLoadingDialog();
        // Retrying from the error view restarts from page zero, replacing whatever the adapter
        // holds.
        mPresenter.searchAllRecord(false);
    }

    @Override
    protected void onHeadLeftClicked() {
        super.onHeadLeftClicked();
        DataBuryPointUtil.onCommonDataBury(this, "Record_detailPage_back");
    }
}
