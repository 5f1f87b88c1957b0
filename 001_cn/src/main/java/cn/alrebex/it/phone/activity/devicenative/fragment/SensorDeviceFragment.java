/*
 * Shows one sensor device's current state in a list header and a paged history of its status
 * records below it, with a presenter fetching the records. initData asks the presenter for the
 * first page and paints the header through refreshState, which picks onlineStatus or
 * offlineStatus; the presenter answers through onSuccess, onLoadMoreSuccess, onRecordLIstNoMore or
 * onFail. Scrolling to the end requests further pages while mIsChangerStatus is true, and a
 * KnowEvent from the event bus reloads the first page and resets the footer flags. The header also
 * holds a protect switch, wired only for category 138, and a ring image that rotates while the
 * device is online.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceNativeFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.event.KnowEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.adapter.SensorAdapter;
import cn.alrebex.it.phone.activity.devicenative.bean.SensorBean;
import cn.alrebex.it.phone.activity.devicenative.bean.SensorStatusBean;
import cn.alrebex.it.phone.activity.devicenative.presenter.SensorDevicePresenter;
import cn.alrebex.it.phone.activity.devicenative.utils.SensorUtil;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:传感器
 */
public class SensorDeviceFragment extends BaseDeviceNativeFragment<SensorDevicePresenter, SensorDevicePresenter.ISensorView> implements SensorDevicePresenter.ISensorView, View.OnClickListener {
    private static final String TAG = "SensorDeviceFragment";
    private SensorAdapter mSensorAdapter;
    private TextView mTvTitle;
    private TextView mTvState;
    private TextView mTvAlarmType;
    private View mViewLine;
    private View mViewLineTop;
    private View mViewLineBottom;
    private View mViewLineBottom2;
    private AppCompatTextView mTvAlarmNum;
    private TextView tvLoadHint;
    private Switch mSwitch;
    private ImageView mIvTopCircle;
    private TextView mTvSwitchState;
    private LinearLayoutManager mLayoutManager;
    private ObjectAnimator mAlbumAnimator;
    private XRecyclerView mRvRecord;
    private View mHeader;
    /**
     * True while further pages may be requested; onRecordLIstNoMore clears it and know() sets it
     * again.
     */
    private boolean mIsChangerStatus = true;
    private ConstraintLayout mClBottom;
    private TextView mTvLowBattery;
    /**
     * Set by the footer's onSetNoMore; while true, onLoadingMore leaves the hint text alone.
     * know() resets it.
     */
    private boolean mIsEnd = false;
    private View loadView;
    private CustomLoadMoreView mCustomLoadMoreView;
    private View loadingView;
    /**
     * Holds the last isNoNetwork value from setNetWork, so true means the phone has no network.
     * offlineStatus and the switch listener read it.
     */
    private boolean mIsNetWork = false;
    /**
     * Set by the first refreshState, so setNetWork does nothing of its own before the header has
     * been painted once.
     */
    private boolean initialize = false;

    @Override
    public String getLogTag() {
        return SensorDeviceFragment.class.getSimpleName();
    }

    @Override
    protected SensorDevicePresenter initPresenter() {
        return new SensorDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sensor_native;
    }

    @Override
    public void updateDevice() {
        Log.d("sensorRoomDevice", roomDevice.getAttrJson());
        refreshState();
    }

    /**
     * Takes no arguments; roomDevice and the presenter come from the base class, and initPresenter
     * supplies the presenter.
     */
    public static Fragment getInstance() {
        SensorDeviceFragment sensorDeviceFragment = new SensorDeviceFragment();
        return sensorDeviceFragment;
    }

    /**
     * 停止动画，并注销EventBus
     */
    @Override
    public void onDestroy() {
        // Cancelling first stops the animator from rotating mIvTopCircle after teardown;
        // unregistering pairs with the register call in initView.
        cancelAnim();
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mRvRecord = content.findViewById(R.id.rv_record);
        mCustomLoadMoreView = new CustomLoadMoreView(content.getContext());
        mCustomLoadMoreView.setHeight(ConvertUtils.dp2px(content.getContext(), 44));
        // Registration lets know() receive KnowEvent on the main thread until onDestroy
        // unregisters it.
        EventBusUtils.register(this);
        // The header must be inflated first, because initProtectSwitch attaches its listener to
        // mSwitch, which is looked up there.
        initRecyclerViewHead(content);
        initProtectSwitch();
    }

    private void initRecyclerViewHead(View content) {
        mSensorAdapter = new SensorAdapter(content.getContext());
        mRvRecord.setAdapter(mSensorAdapter);
        // Inflated with no parent and added as the adapter's header, so the status panel scrolls
        // together with the records.
        mHeader = LayoutInflater.from(content.getContext()).inflate(R.layout.item_head_sensor_native, null, false);
        mSensorAdapter.addHeaderView(mHeader);
        mTvSwitchState = mHeader.findViewById(R.id.tv_switch_state);
        mTvAlarmNum = mHeader.findViewById(R.id.tv_alarm_num);
        mSwitch = mHeader.findViewById(R.id.a_switch);
        mTvTitle = mHeader.findViewById(R.id.tv_title);
        mTvState = mHeader.findViewById(R.id.tv_status);
        mTvAlarmType = mHeader.findViewById(R.id.tv_alarm_type);
        mViewLine = mHeader.findViewById(R.id.view_line);
        mViewLineBottom = mHeader.findViewById(R.id.view_bottom1);
        mViewLineBottom2 = mHeader.findViewById(R.id.view_bottom2);
        mClBottom = mHeader.findViewById(R.id.cl_bottom);
        mIvTopCircle = mHeader.findViewById(R.id.iv_circle);
        mViewLineTop = mHeader.findViewById(R.id.view_line_top);
        mTvLowBattery = mHeader.findViewById(R.id.tv_low_battery);
        mIvSwitch.setVisibility(View.GONE);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRvRecord.setLayoutManager(mLayoutManager);
        // At this point mTvTitle still has its layout visibility, which decides whether the top
        // line and second bottom line stay visible.
        setGroupProtectVisibility(false);
        mTvTitle.setText(R.string.history_record);
        mRvRecord.setPullRefreshEnabled(false);//隐藏刷新
        mRvRecord.setLoadingMoreEnabled(true);//上拉加载更多
        mRvRecord.setItemAnimator(null);//解决刷新闪烁问题
        mRvRecord.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // After onRecordLIstNoMore clears the flag, reaching the end of the list sends no
                // request until know() sets it again.
                if (mIsChangerStatus) {
                    BHLog.i(TAG, "onLoadMore");
                    if (mPresenter != null) {
                        mPresenter.getDevStatusList(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), true);
                    }
                }
            }
        });
        // These footer children are looked up inside the custom load-more view; loadingView is
        // null-checked here but not in the callbacks below.
        loadView = mCustomLoadMoreView.findViewById(R.id.view_line);
        loadingView = mCustomLoadMoreView.findViewById(R.id.custom_footer_loading);
        tvLoadHint = mCustomLoadMoreView.findViewById(R.id.tv_custom_loading_no_more_tips);
        tvLoadHint.setTextColor(getResources().getColor(R.color.black_3));
        tvLoadHint.setTextSize(14);
        tvLoadHint.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        mRvRecord.setFootView(mCustomLoadMoreView, new CustomFooterViewCallBack() {
            @Override
            public void onLoadingMore(View yourFooterView) {
                BHLog.i(TAG, "onLoadingMore");
                // The loading hint is shown only before the end has been reached and only while
                // more pages may still be requested.
                if (!mIsEnd) {
                    tvLoadHint.setVisibility(mIsChangerStatus ? View.VISIBLE : View.GONE);
                    loadingView.setVisibility(mIsChangerStatus ? View.VISIBLE : View.GONE);
                    tvLoadHint.setText(R.string.loading);
                }
            }

            @Override
            public void onLoadMoreComplete(View yourFooterView) {
                BHLog.i(TAG, "onLoadMoreComplete");
            }

            @Override
            public void onSetNoMore(View yourFooterView, boolean noMore) {
                BHLog.i(TAG, "onSetNoMore noMore is " + noMore + ",isChange:" + mIsChangerStatus);
                // Marks the end and sets the load-more threshold to 1. The finish text shows only
                // when the adapter holds more than 50 records: 51 records show it, 50 hide it.
                mIsEnd = true;
                mRvRecord.setLimitNumberToCallLoadMore(1);
                loadView.setVisibility(noMore ? View.GONE : View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                if (mSensorAdapter.getDatas() != null && mSensorAdapter.getDatas().size() > 50) {
                    tvLoadHint.setVisibility(View.VISIBLE);
                    tvLoadHint.setText(R.string.sensor_finish);
                } else {
                    tvLoadHint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The loading dialog is shown only when a request is really sent; hideLoadingDialog runs
        // in each presenter callback.
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.getDevStatusList(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), false);
        }
        // Paints the header from the presenter's current list, which may still be empty before the
        // first response arrives.
        refreshState();
    }

    private void refreshState() {
        initialize = true;
        if (isOnline()) {
            onlineStatus();
        } else {
            offlineStatus();
        }
    }


    @Override
    protected void setNetWork(boolean isNoNetWork) {
        super.setNetWork(isNoNetWork);
        // Calls that arrive before refreshState has run only get the base class handling.
        if (initialize) {
            BHLog.d("isNoNetWork:" + isNoNetWork);
            mIsNetWork = isNoNetWork;
            // With no network, the header switches to the offline look and the offline banner is
            // given full width and a height of 40dp. When the network comes back, refreshState
            // repaints from the device's own online state.
            if (isNoNetWork) {
                offlineStatus();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) offlineBannerLayout.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ConvertUtils.dp2px(getActivity(), 40);
            } else {
                refreshState();
            }
        }

    }


    /**
     * 刷新设备网络状态、报警状态
     */
    private void onlineStatus() {

        //开关状态文字
        mTvSwitchState.setTextColor(getResources().getColor(R.color.white));
        //报警文字
        mTvTitle.setTextColor(getResources().getColor(R.color.white));
        //开关
        mSwitch.setEnabled(true);
        //设备是否在线
        mIvTopCircle.setBackground(ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.ic_protect_online));
        //旋转动画
        startAnim(true);
        //报警状态
        SensorStatusBean sensorStatusBean = SensorUtil.getSwitchStatus(roomDevice.getDevice_category_id(), isOpen());
        // SensorUtil maps the category id and the protect state to the status text and icon that
        // setAlarmSate shows.
        setAlarmSate(sensorStatusBean.getStatus(), sensorStatusBean.getDrawableId());

        // The first entry of the presenter's list supplies the time and title shown in the header.
        List<SensorBean.ListBean> result = getDevStates();
        if (result.size() > 0) {
            mTvAlarmType.setVisibility(View.VISIBLE);
            mTvAlarmNum.setVisibility(View.VISIBLE);
            String monitoringTime = TimeUtils.timestamp2DateStr(result.get(0).getStatus_modified_at(), new SimpleDateFormat("MM/dd HH:mm"));
            String title = result.get(0).getAttribute().getTitle();
            // A title of at least 10 characters gets a line break after every comma; for example
            // "Door open,Low power" is shown on two lines.
            if (title.length() >= 10 && title.contains(",")) {
                title = title.replaceAll(",", ",\n");
            }
            mTvAlarmType.setText((title));
            mTvAlarmNum.setText(monitoringTime);
            mTvAlarmType.setText(title);
            setGroupRecordVisibility(true);
        } else {
            // With no records, the time is hidden and the category's no-data text takes its place.
            mTvAlarmNum.setVisibility(View.GONE);
            mTvAlarmType.setText(SensorUtil.getNoData(roomDevice.getDevice_category_id()));
        }
        //低电量
        mTvLowBattery.setVisibility(SensorUtil.isLowBattery(roomDevice) ? View.VISIBLE : View.GONE);
        //透明度
        mSwitch.setAlpha(1f);
    }


    /**
     * 刷新设备网络状态、报警状态
     */
    private void offlineStatus() {
        // With no network, the header keeps the time of the latest known record, and the text is
        // left unchanged if the list is empty. With a network but an offline device, it shows the
        // placeholder time.
        if (mIsNetWork) {
            List<SensorBean.ListBean> result = getDevStates();
            if (result.size() > 0) {
                String monitoringTime = TimeUtils.timestamp2DateStr(result.get(0).getStatus_modified_at(), new SimpleDateFormat("MM/dd HH:mm"));
                mTvAlarmNum.setText(monitoringTime);
            }
        } else {
            mTvAlarmNum.setText("--/-- --:--");
        }
        //开关状态文字
        mTvSwitchState.setTextColor(getResources().getColor(R.color.white_20));

        //报警文字
        mTvTitle.setTextColor(getResources().getColor(R.color.white_20));
        //设备是否在线
        mIvTopCircle.setBackground(ContextCompat.getDrawable(AppTrace.getContext(), R.drawable.ic_protect_offline));
        // For categories without a switch, the status text is cleared if the device still reports
        // online (the no-network case) and is otherwise set to the offline text, and its icon is
        // removed.
        if (!SensorUtil.showSwitch(roomDevice.getDevice_category_id())) {
            //定制化状态
            mTvState.setText(isOnline() ? "" : getString(R.string.shortcut_device_offline));
            mTvState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        //开关
        mSwitch.setEnabled(mIsNetWork);
        //低电量
        mTvLowBattery.setVisibility(View.GONE);
        //透明度
        mSwitch.setAlpha(.3f);
        //停止旋转动画
        cancelAnim();
    }

    /*报警状态*/
    public void setAlarmSate(String text, int drawableId) {
        // Calling setChecked also fires the category 138 listener, but that listener sends a
        // request only when the value differs from isOpen, so this sync sends none.
        mSwitch.setChecked(isOpen());
        if (roomDevice != null) {
            int cid = roomDevice.getDevice_category_id();
            // Categories 138 and 139 hide the status text; INVISIBLE keeps its space in the
            // layout.
            if (cid == 138 || cid == 139) {
                mTvState.setVisibility(View.INVISIBLE);
            } else {
                mTvState.setVisibility(View.VISIBLE);
                // For devices matched by SensorUtil.isHyman, a light reading formatted into
                // R.string.sensor_light replaces the given text.
                if (SensorUtil.isHyman(roomDevice)) {
                    mTvState.setText(getString(R.string.sensor_light, SensorUtil.getLightString(roomDevice)));
                } else {
                    mTvState.setText(text);
                }
                mTvState.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
            }
        }
    }

    private void initProtectSwitch() {
        // Both branches hide the protect group, so the switch starts hidden. Only category 138
        // gets a listener that can send protect changes.
        if (roomDevice.getDevice_category_id() == 138) {
            setGroupProtectVisibility(false);
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggles made while the device is offline are ignored here.
                    if (isOnline()) {
                        // With no network, the toggle is put back and an error toast is shown.
                        if (mIsNetWork) {
                            mSwitch.setChecked(!isChecked);
                            ToastUtil.toastError(R.string.mobile_network_fail);
                        } else {
                            // A request is sent only when the new state differs from the stored
                            // protect attribute; onProtectFail restores the switch if it fails.
                            if (isChecked != isOpen() && mPresenter instanceof SensorDevicePresenter) {
                                ((SensorDevicePresenter) mPresenter).setProtect(isChecked);
                            }
                        }
                    }

                }
            });
        } else {
            setGroupProtectVisibility(false);
        }
    }

    @Override
    public void onSuccess(List<SensorBean.ListBean> devStates) {
        hideLoadingDialog();
        // Removes the exception view that onFail may have shown, so a retry that succeeds brings
        // the list back.
        if (getActivity() instanceof BaseUiActivity) {
            ((BaseUiActivity) getActivity()).removeExceptionView();
        }
        mRvRecord.setVisibility(View.VISIBLE);
        mRvRecord.scrollToPosition(0);
        if (devStates.size() > 0) {
            // The header record is read from the presenter's list through getDevStates, not from
            // the devStates argument.
            SensorBean.ListBean devState = getDevStates().get(0);
            mSensorAdapter.setOnline(isOnline());
            mSensorAdapter.setCategoryId(roomDevice.getDevice_category_id());
            // When the device is offline, the placeholder time is shown instead of the record
            // time.
            if (isOnline()) {
                String monitoringTime = TimeUtils.timestamp2DateStr(devState.getStatus_modified_at(), new SimpleDateFormat("MM/dd HH:mm"));
                mTvAlarmNum.setText(monitoringTime);
            } else {
                mTvAlarmNum.setText("--/-- --:--");
            }
            String title = devState.getAttribute().getTitle();
            if (title.length() >= 10 && title.contains(",")) {
                title = title.replaceAll(",", ",\n");
            }
            mTvAlarmType.setText(title);
            mTvAlarmType.setVisibility(View.VISIBLE);
            mTvAlarmNum.setVisibility(View.VISIBLE);
            // setNewData replaces any earlier records, so this path is for first pages and
            // reloads, while onLoadMoreSuccess appends.
            mSensorAdapter.setNewData(devStates);
            setGroupRecordVisibility(true);
            if (mClBottom != null) {
                // The bottom panel's top margin depends on how many records the first page held.
                setBottomTopMargin(devStates.size(), roomDevice);
            }
        } else {
            // With no records, the load-more footer is collapsed to zero height and the bottom
            // panel uses the no-data margin.
            mRvRecord.getFootView().getLayoutParams().height = ConvertUtils.dp2px(getActivity(), 0);//隐藏加载更多
            setGroupRecordVisibility(false);
            mTvAlarmNum.setVisibility(View.GONE);
            mTvAlarmType.setText(SensorUtil.getNoData(roomDevice.getDevice_category_id()));
            if (mClBottom != null) {
                ((ConstraintLayout.LayoutParams) mClBottom.getLayoutParams()).topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_margin_no_data_top);
            }
        }
    }

    /*动态设置底部布局顶部边距*/
    private void setBottomTopMargin(int size, RoomDevice roomDevice) {
        // Sizes 1, 2 and 3 each have their own dimension, and any other size uses the "more" one.
        // getProductDimenType picks between two sets; for example 5 records with a false result
        // use sensor_other_margin_more_data_top.
        int topMargin = 0;
        switch (size) {
            case 1:
                if (SensorUtil.getProductDimenType(roomDevice)) {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_margin_one_data_top);
                } else {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_other_margin_one_data_top);
                }
                break;
            case 2:
                if (SensorUtil.getProductDimenType(roomDevice)) {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_margin_two_data_top);
                } else {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_other_margin_two_data_top);
                }
                break;
            case 3:
                if (SensorUtil.getProductDimenType(roomDevice)) {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_margin_three_data_top);
                } else {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_other_margin_three_data_top);
                }
                break;
            default:
                if (SensorUtil.getProductDimenType(roomDevice)) {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_margin_more_data_top);
                } else {
                    topMargin = getResources().getDimensionPixelOffset(R.dimen.sensor_other_margin_more_data_top);
                }
                break;
        }
        ((ConstraintLayout.LayoutParams) mClBottom.getLayoutParams()).topMargin = topMargin;
    }

    @Override
    public void onLoadMoreSuccess(final List<SensorBean.ListBean> devStates) {
        // Appends a page and sets the load-more threshold to its size minus 5, so a page of 20
        // gives 15.
        if (devStates.size() > 0) {
            mSensorAdapter.addData(devStates);
            mRvRecord.setLimitNumberToCallLoadMore(devStates.size() - 5);
            mSensorAdapter.notifyDataSetChanged();
        }
        // Called even for an empty page, so the footer always leaves its loading state.
        mRvRecord.loadMoreComplete();
    }

    @Override
    public void onRecordLIstNoMore(boolean isLoadMore) {
        hideLoadingDialog();
        mRvRecord.setVisibility(View.VISIBLE);
        // Stops further onLoadMore requests. setNoMore receives false, so when the footer's
        // onSetNoMore runs it keeps loadView visible while still setting mIsEnd.
        mIsChangerStatus = false;
        mRvRecord.setNoMore(false);
        BHLog.d(TAG, "recycleView item size:" + mSensorAdapter.getItemCount());
    }

    @Override
    public void onFail(int errorCode) {
        hideLoadingDialog();
        // Hides the list and shows the base error view; clicking it goes to onErrorViewClicked,
        // which reloads the first page.
        mRvRecord.setVisibility(View.GONE);
        showErrorView();
        mRvRecord.loadMoreComplete();
    }

    @Override
    protected void onErrorViewClicked() {
        // Retries the first-page request with the load-more flag false, the same call initData
        // makes.
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.getDevStatusList(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), false);
        }
    }


    /**
     * Nothing to update here, because the switch already shows the state the user chose.
     */
    @Override
    public void onProtectSuccess() {
    }

    @Override
    public void onProtectFail(int errorCode) {
        // Restores the switch to the stored attribute value; the listener then sees no difference
        // from isOpen and sends no new request.
        mSwitch.setChecked(isOpen());
        ToastUtil.toastError(R.string.op_fail_check_internet);
    }


    /**
     * 是否开启布防
     */
    private boolean isOpen() {
        boolean result;
        // Only categories 138 and 139 read the "protect" attribute from the device JSON: "on"
        // gives true, and an empty, missing or other value gives false. Every other category
        // counts as open.
        if (roomDevice.getDevice_category_id() == 138
                || roomDevice.getDevice_category_id() == 139) {
            String attr = roomDevice.getAttrJson();
            String protect = GsonUtil.getStringProp("protect", attr);
            result = TextUtils.isEmpty(protect) ? false : TextUtils.equals(protect, "on");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 获取设备状态列表
     */
    private List<SensorBean.ListBean> getDevStates() {
        // Returns a new list each time, so callers never hold the presenter's own list; it is
        // empty when there is no presenter.
        List<SensorBean.ListBean> result = new ArrayList<>();
        if (mPresenter != null) {
            result.addAll(mPresenter.getDevStateList());
        }
        return result;
    }

    private void setGroupProtectVisibility(boolean isShow) {
        if (isShow) {
            mViewLineTop.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            mTvSwitchState.setVisibility(View.VISIBLE);
            mSwitch.setVisibility(View.VISIBLE);
        } else {
            // When the protect group is hidden, the top line and second bottom line follow the
            // record title's visibility, so the dividers match the section still shown.
            if (mTvTitle.getVisibility() == View.VISIBLE) {
                mViewLineTop.setVisibility(View.VISIBLE);
                mViewLineBottom2.setVisibility(View.VISIBLE);
            } else {
                mViewLineTop.setVisibility(View.GONE);
                mViewLineBottom2.setVisibility(View.GONE);
            }
            mViewLine.setVisibility(View.GONE);
            mTvSwitchState.setVisibility(View.GONE);
            mSwitch.setVisibility(View.GONE);
        }
    }

    private void setGroupRecordVisibility(boolean isShow) {
        if (isShow) {
            // Divider choice depends on whether the switch label is visible; for example, with the
            // switch hidden and records shown, mViewLine is hidden and the second bottom line is
            // shown.
            if (mTvSwitchState.getVisibility() == View.VISIBLE) {
                mViewLine.setVisibility(View.VISIBLE);
                mViewLineBottom2.setVisibility(View.GONE);
            } else {
                mViewLine.setVisibility(View.GONE);
                mViewLineBottom2.setVisibility(View.VISIBLE);
            }
            mViewLineBottom.setVisibility(View.GONE);
            mViewLineTop.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
            if (mTvSwitchState.getVisibility() == View.VISIBLE) {
                mViewLineTop.setVisibility(View.VISIBLE);
            } else {
                mViewLineTop.setVisibility(View.GONE);
                mViewLineBottom.setVisibility(View.GONE);
            }
            mViewLineBottom2.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
    }

    private void startAnim(boolean isOpen) {
        if (!isOpen) {
            cancelAnim();
        } else {
            // Builds a single endless 3-second linear rotation of the ring. Its end listener,
            // which cancel() also triggers, puts the ring back at 0 degrees.
            if (mAlbumAnimator == null) {
                mAlbumAnimator = ObjectAnimator.ofFloat(mIvTopCircle, View.ROTATION, 0.0f, 360.0f);
                mAlbumAnimator.setDuration(3 * 1000);
                mAlbumAnimator.setInterpolator(new LinearInterpolator());
                mAlbumAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                mAlbumAnimator.start();
                mAlbumAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mIvTopCircle.setRotation(0);
                    }
                });
            } else if (!mAlbumAnimator.isRunning()) {
                // An existing animator that is not running is resumed instead of being rebuilt.
                mAlbumAnimator.resume();
            }
        }
    }

    private void cancelAnim() {
        // Setting the field to null makes the next startAnim create a fresh animator instead of
        // resuming this cancelled one.
        if (mAlbumAnimator != null) {
            mAlbumAnimator.cancel();
            mAlbumAnimator = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void know(KnowEvent knowEvent) {
        // Only an event with isKnow true reloads the first page. It also clears the end flag,
        // resets the footer hint and allows paging again.
        if (knowEvent.isKnow()&&mPresenter!=null) {
            mPresenter.getDevStatusList(roomDevice.getDevice_id(), roomDevice.getDevice_uuid(), false);
            mIsEnd = false;
            tvLoadHint.setTextColor(getResources().getColor(R.color.black_3));
            tvLoadHint.setTextSize(14);
            tvLoadHint.setVisibility(View.GONE);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            mRvRecord.loadMoreComplete();
            if (!mIsChangerStatus) {
                mIsChangerStatus = true;
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // Shows the dialog only when the host activity is a BaseUiActivity; any other host shows
        // nothing.
        if(getActivity() instanceof BaseUiActivity){
            BaseUiActivity uiActivity = (BaseUiActivity) getActivity();
            uiActivity.showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Mirrors showLoadingDialog and does nothing when the host is not a BaseUiActivity.
        if(getActivity() instanceof BaseUiActivity){
            BaseUiActivity uiActivity = (BaseUiActivity) getActivity();
            uiActivity.hideLoadingDialog();
        }
    }
}
