/*
 * Shows a device's alarm records as a paged list. The intent supplies the device uuid, category id
 * and id. initData builds the list and asks the presenter for the first page, which comes back
 * through onSuccess, onFail or onRecordLIstNoMore. Scrolling near the end calls onLoadMore, which
 * asks for the next page (delivered to onLoadMoreSuccess) until mIsChangerStatus is set. The
 * XRecyclerView footer callbacks then restyle the footer view, with mIsChangerStatus and
 * loadMoreEnd deciding whether the finish text is shown.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.sloadingIndicatorView.SLoadingIndicatorView;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.SensorBean;
import cn.alrebex.it.phone.activity.devicenative.presenter.SensorDeviceRecordPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description : 传感器类设备报警记录
 */
@Route(path = "/room/room_sensor_record")
public class SensorDeviceRecordActivity extends BasePresenterActivity<SensorDeviceRecordPresenter, SensorDeviceRecordPresenter.IView> implements SensorDeviceRecordPresenter.IView, XRecyclerView.LoadingListener, CustomFooterViewCallBack {
    private static final String TAG = "SensorDeviceRecordActivity";

    /**
     * Subtracted from each page's size to set the load-more threshold; a 20-record page gives 15.
     */
    private static final int DEFAULT_NUMBER_TO_CALL_LOAD_MORE = 5;
    /**
     * 设备uuid
     */
    private String device_uuid = "";

    /**
     * 设备分类id
     */
    private int device_category_id;
    /**
     * 设备ID
     */
    private long device_id;

    /*空提示语*/
    private TextView mTvNoData;

    /*空图标*/
    private ImageView mIvNoData;

    /*record列表*/
    private XRecyclerView mXRecyclerView;

    /*列表适配器*/
    private CommonAdapter<SensorBean.ListBean> mSensorAdapter;

    /*是否已无更多记录*/
    private boolean mIsChangerStatus = false;

    /**
     * Set once a load-more page with records has been appended, and never cleared; onSetNoMore
     * checks it so the finish text can still be shown after mIsChangerStatus is set.
     */
    private boolean loadMoreEnd = false;


    @Override
    protected SensorDeviceRecordPresenter initPresenter() {
        return new SensorDeviceRecordPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mXRecyclerView = findViewById(R.id.recycleView);
        mIvNoData = findViewById(R.id.iv_no_data);
        mTvNoData = findViewById(R.id.tv_no_data);

        // getStringExtra yields null when the extra is absent, replacing the empty default; the
        // category and id fall back to 0 and 0L.
        device_uuid = getIntent().getStringExtra("device_uuid");
        device_category_id = getIntent().getIntExtra("category_id", 0);
        device_id = getIntent().getLongExtra("deviceId", 0L);
    }

    @Override
    protected void initData() {
        super.initData();
        headerCenter.setText(getString(R.string.history_record));

        // 初始化列表
        initRecyclerView();

        // 加载数据
        if (mPresenter != null) {
            // The dialog is hidden again by onFail, by onRecordLIstNoMore, or by any onSuccess call.
            showLoadingDialog();
            mPresenter.getDevStatusList(device_id, device_uuid, false);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // 创建线性布局管理器
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 拉刷新
        mXRecyclerView.setPullRefreshEnabled(false);
        // 开启自动加载
        mXRecyclerView.setLoadingMoreEnabled(true);

        // With no item animator, rows rebound by notifyDataSetChanged change without animation.
        mXRecyclerView.setItemAnimator(null);

        //加载更多监听必须设置
        mXRecyclerView.setFootView(new CustomLoadMoreView(this), this);
        // This activity receives onRefresh and onLoadMore; refresh is disabled above, so onRefresh
        // stays empty.
        mXRecyclerView.setLoadingListener(this);

        // 列表适配
        mSensorAdapter = new CommonAdapter<SensorBean.ListBean>(SensorDeviceRecordActivity.this, R.layout.item_sensor_layout, null) {
            @Override
            protected void convert(ViewHolder holder, final SensorBean.ListBean devState, final int position) {
                int layoutId = 0;
                // Row positions in the XRecyclerView (position is the record's index) are compared
                // with its header count, so the first record is the one whose row equals that count
                // and the last the one equal to getItemCount(); a single record gets its own shape.
                if (mDatas.size() == 1) {
                    layoutId = R.drawable.shape_bottom_rv_one_bg;
                } else if (holder.getLayoutPosition() == mXRecyclerView.getHeaders_includingRefreshCount()) {
                    layoutId = R.drawable.shape_bottom_rv_bg_top;
                } else if (holder.getLayoutPosition() == mSensorAdapter.getItemCount()) {
                    layoutId = R.drawable.shape_bottom_rv_bg_bottom;
                } else {
                    layoutId = R.drawable.shape_rv_sensor_bg;
                }
                holder.itemView.setBackgroundResource(layoutId);
                // A new formatter is built for each bound row, and the timestamp is shown as
                // year/month/day hour:minute.
                String time = TimeUtils.timestamp2DateStr(devState.getStatus_modified_at(), new SimpleDateFormat("yyyy/MM/dd HH:mm"));
                holder.setText(R.id.tv_time, time)
                        .setText(R.id.tv_record, devState.getAttribute().getTitle())
                        .setVisible(R.id.view_line, holder.getLayoutPosition() != getItemCount());

                String title = devState.getAttribute().getTitle();
                // Because && binds tighter than ||, the gradient is used when the title equals the
                // someone_broke_in text for any device, or when it contains the alert text and the
                // category id is 23.
                boolean showColor = AppTrace.getContext().getString(R.string.someone_broke_in).equals(title) ||
                        title.contains(AppTrace.getContext().getString(R.string.alert)) &&
                                device_category_id == 23;
                ((GradientTextView) holder.getView(R.id.tv_record)).setIsGradient(showColor);
                ((GradientTextView) holder.getView(R.id.tv_record)).setDefaultColor(getResources().getColor(R.color.white_50));
            }
        };
        mXRecyclerView.setAdapter(mSensorAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensor_device_record;
    }

    /**
     * 列表数据返回
     *
     * @param devStates
     */
    @Override
    public void onSuccess(List<SensorBean.ListBean> devStates) {
        // The first page replaces any rows already held rather than adding to them.
        if (devStates.size() > 0) {
            hideLoadingDialog();

            mSensorAdapter.setNewData(devStates);
            // For a page of 3 records the value passed is -2.
            mXRecyclerView.setLimitNumberToCallLoadMore(devStates.size() - DEFAULT_NUMBER_TO_CALL_LOAD_MORE);

            mTvNoData.setVisibility(View.GONE);
            mIvNoData.setVisibility(View.GONE);
            mXRecyclerView.setVisibility(View.VISIBLE);

        } else {
            hideLoadingDialog();
            mTvNoData.setVisibility(View.VISIBLE);
            mIvNoData.setVisibility(View.VISIBLE);
            // An empty first page shows the no-data hint; the list is hidden only if the adapter
            // holds no rows either.
            mXRecyclerView.setVisibility(mSensorAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }

    }

    /**
     * 加载更多列表数据返回
     *
     * @param devStates
     */
    @Override
    public void onLoadMoreSuccess(List<SensorBean.ListBean> devStates) {
        // An empty page adds nothing, but the list is still refreshed and loadMoreComplete is
        // still called, so the footer leaves its loading state.
        if (devStates.size() > 0) {

            mSensorAdapter.addData(devStates);

            loadMoreEnd = true;
            mXRecyclerView.setLimitNumberToCallLoadMore(devStates.size() - DEFAULT_NUMBER_TO_CALL_LOAD_MORE);
        }

        mSensorAdapter.notifyDataSetChanged();
        mXRecyclerView.loadMoreComplete();

    }

    /**
     * 列表数据加载失败
     *
     * @param errorCode
     */
    @Override
    public void onFail(int errorCode) {
        hideLoadingDialog();
        // The toast shows only the numeric error code as text.
        ToastUtil.showShort(errorCode + "");
        // Ends a pending load-more, since the failure may belong to a next-page request.
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRecordLIstNoMore() {
        hideLoadingDialog();
        // Blocks further onLoadMore requests for the rest of this screen's life; nothing resets
        // it.
        mIsChangerStatus = true;
        mXRecyclerView.setNoMore(true);
        mXRecyclerView.setLimitNumberToCallLoadMore(1);
    }

    /**
     * 拉刷新监听
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMore() {
        // After onRecordLIstNoMore the call is ignored, so no request goes out.
        if (!mIsChangerStatus) {
            mPresenter.getDevStatusList(device_id, device_uuid, true);
        }
    }


    /**
     * 加载更多View展开中回调
     *
     * @param yourFooterView Foot View
     */
    @Override
    public void onLoadingMore(View yourFooterView) {
        BHLog.i(TAG, "onLoadingMore");
    }

    /**
     * 加载更多View展开完成回调
     *
     * @param yourFooterView Foot View
     */
    @Override
    public void onLoadMoreComplete(View yourFooterView) {
        BHLog.i(TAG, "onLoadMoreComplete");

        // The spinner and tip are hidden only while more pages may follow; once no-more is set,
        // the footer is left for onSetNoMore.
        if (!mIsChangerStatus) {
            SLoadingIndicatorView loadingView = yourFooterView.findViewById(R.id.custom_footer_loading);
            TextView textView = yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * check no more 状态改变回调 -- 操作是否允许加载更多
     *  @param yourFooterView Foot View
     * @param noMore
     */
    @Override
    public void onSetNoMore(View yourFooterView, boolean noMore) {

        // Runs while more pages may come, or after at least one load-more page arrived. Example:
        // if the first page is followed straight by no-more, mIsChangerStatus is true and
        // loadMoreEnd false, so the footer is not restyled.
        if (!mIsChangerStatus || loadMoreEnd) {
            BHLog.i(TAG, "onSetNoMore noMore is " + noMore);
            View loadingView = yourFooterView.findViewById(R.id.custom_footer_loading);
            TextView textView = yourFooterView.findViewById(R.id.tv_custom_loading_no_more_tips);
            // Shows the finish text in 14sp with the black_3 color.
            textView.setText(R.string.sensor_finish);
            textView.setTextColor(getResources().getColor(R.color.black_3));
            textView.setTextSize(14);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }
}
