/*
 * Plays back recordings stored on a camera device's SD card. It creates a player once the device
 * is online, then asks the presenter for the SD card status and the list of dates. Presenter
 * callbacks fill a horizontal date list and a vertical record list, and picking a date queries
 * that day's records. Tapping a record plays it, and two seek bars (portrait and full screen) show
 * the position in seconds from the record's start. Player status callbacks decide which buttons
 * are enabled and when the loading overlay and error view show; mProgress, mMax, isQuerying and
 * isCapturing are shared by these callbacks and the click handlers.
 */
package com.alrebex.dahua.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.TouchRecyclerView;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.EmptyLayout;
import cn.alrebex.it.common.ui.widget.LoadingView;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.time.TimeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.R;
import com.alrebex.dahua.entity.BaseRecordInfo;
import com.alrebex.dahua.entity.PlayBackRecordEntity;
import com.alrebex.dahua.player.DahuaPlayListener;
import com.alrebex.dahua.player.DahuaPlayer;
import com.alrebex.dahua.player.IPlayer;
import com.alrebex.dahua.player.IPlayerListener;
import com.alrebex.dahua.player.capacity.IPlayerRecord;
import com.alrebex.dahua.presenter.DHPlayBackPresenter;
import com.alrebex.dahua.utils.MediaPlayHelper;
import com.alrebex.dahua.utils.TimeHelper;
import com.alrebex.dahua.view.GlideRoundTransform;
import com.alrebex.dahua.view.GroupUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view and as the player's listener, and routes most button clicks through
 * onClick. The record buttons and the record rows have their own listeners instead.
 */
public class DHPlayBackFragment extends BasePlayerFragment<DHPlayBackPresenter, DHPlayBackPresenter.IDHPlayBackView>
        implements View.OnClickListener, DHPlayBackPresenter.IDHPlayBackView, IPlayerListener {
    public static final String TAG = DHPlayBackFragment.class.getSimpleName();
    /**
     * Set as the tag of the full screen button in resetViews, so the tag records which orientation
     * layout is showing.
     */
    public static final String TAG_LANDSCAPE = "tag_landscape";
    public static final String TAG_PORTRAIT = "tag_portrait";

    private TextView mTvLoadHint;
    private RecyclerView mRvDate;//日期列表
    private TouchRecyclerView mRecyclerView;
    private CommonAdapter<BaseRecordInfo> mAdapter; //录像列表的适配器
    private CommonAdapter mDateAdapter;//日期列表的适配器
    private RoundIconView mIvPlay;
    private RoundIconView mIvTakePhoto;// 截图
    private RoundIconView mIvRecord;//是否录像
    private View mIvSound;//是否静音
    private RoundIconView mIvFullScreen;//全(半)屏
    private View mIvFullRecord;
    private View mFullPlay;
    private View mFullTakePhoto;
    private View mFullSound;
    private EmptyLayout mEmptyView;//日期列表占位图
    private SeekBar mSmallSeekBar;
    private SeekBar mFullSeekBar;
    private TextView mTvFullRecordHint;
    private TextView mTvSmallRecordHint;

    private LoadingView mLoadingView;//加载日期占位图
    private View mErrorView;//错误提示占位图
    /**
     * Set to true just before a date query starts, and set back to false by each success or
     * failure callback. While it is true, taps on the date list are ignored.
     */
    private boolean isQuerying = false;//查询录像信息中
    /**
     * Index into the date adapter. It picks the highlighted date, the date that load more and
     * retry use, and the date that gets re-queried. It starts at 0, so the first date is selected
     * when titles arrive.
     */
    private int mCheckDatePosition = 0;//选中的日期
    private LinearLayout llCaptureThumbnail;
    private ImageView ivCaptureThumbnail;
    private TextView tvCaptureThumbnail;
    /**
     * Holds the thumbnail's translationY from just before the slide animation, so animationEnd can
     * put the thumbnail back exactly there.
     */
    private float curTranslationY = 0;


    protected ViewGroup mPlayWindow;
    private ConstraintLayout mLayoutLiveWindow;// 播放窗口
    private TextView mTvTips;//播放文案
    private View mViewWindowMask;
    private View mViewPlayError;
    private View mViewNoSdcard;
    /**
     * The record last handed to the player. Its start and end times, in milliseconds, set the seek
     * bar range and turn player timestamps into progress.
     */
    private BaseRecordInfo mRecordInfo;
    private View mViewContainer;
    private View mSmallBottomControl;//底部的控制
    private Group mGroupSmall;
    private View mGroupFull;


    private float mScrollY;
    /**
     * True while a storage permission request is pending. It stops onPause from pausing playback
     * when the permission dialog takes focus.
     */
    private boolean mIsCheckPermission;
    /**
     * The row the user picked. onClick compares it by reference; row binding compares it by record
     * ID.
     */
    private BaseRecordInfo mPlayRecordInfo;
    private RoomDevice mRoomDevice;    //房间设备
    private IPlayer mPlayer;
    /**
     * Remembers that sound was on when the fragment was deselected, so onSelected can turn it back
     * on once.
     */
    private boolean mPreSoundOpen;
    private boolean mIsNoScard;
    /**
     * mWishSeekProgress and mSeekTime record the target and the moment of the last seek, for use
     * by checkSeekBar.
     */
    private int mWishSeekProgress;
    private long mSeekTime;//seek时的时间戳（毫秒）
    /**
     * Playback position in whole seconds from the record's start. It is written by player time
     * reports, user drags and seek.
     */
    private int mProgress;
    /**
     * Length of the current record in whole seconds; it is also the maximum of both seek bars.
     */
    private int mMax;
    /**
     * True while a finger is on either seek bar, so onPlayTime does not move the bar under the
     * user's finger.
     */
    private boolean mIsTouchSeekbar;

    /**
     * 创建 DHPlayBackFragment
     *
     * @return fragment
     */
    public static DHPlayBackFragment newInstance(RoomDevice roomDevice) {
        // The device goes into the arguments under "room_device". initData reads it back with the
        // same key.
        Bundle args = new Bundle();
        args.putParcelable("room_device", roomDevice);
        DHPlayBackFragment fragment = new DHPlayBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DHPlayBackPresenter initPresenter() {
        return new DHPlayBackPresenter();
    }

    @Override
    protected void initData() {
        super.initData();

        // mRoomDevice has to be read before initBackPlay, which returns without a player if the
        // device is null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRoomDevice = bundle.getParcelable("room_device");
        }

        initBackPlay();
        /**
         * 查询sdcard
         */
        mPresenter.getSDCardStatus();

        /**
         * 查询日期
         */
        mPresenter.initRecordInfoList();
    }

    /**
     * Builds the player only when the device is known, online and has no player yet. A repeat call
     * from updateDevice therefore keeps the existing player, while a device that was offline gets
     * its player once it comes online.
     */
    private void initBackPlay() {

        //设备在线且播放器未创建时才初始化播放器
        boolean deviceOnline = !DeviceUtil.deviceOffline(mRoomDevice);
        if ((mRoomDevice != null && deviceOnline && mPlayer == null)) {
            /**
             * 初始化播放器
             */
            mPlayer = new DahuaPlayer();
            // The same player instance is handed to the presenter and reports back to this
            // fragment as its IPlayerListener.
            mPresenter.bindPlayer(mPlayer);
            mPlayer.setPlayerListener(this);
            mPlayer.init(mPlayWindow);
            mPlayer.setDahuaPlayListener(new DahuaPlayListener() {
                @Override
                public void onPlayerStatusChange(int status) {
                    BHLog.d(TAG, "player status change,status=" + status);
                    // The whole reaction is posted to the UI thread because every branch touches
                    // views.
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            // -1 shows the play error view, hides loading and disables play and
                            // full screen.
                            if (status == -1) {
                                ThreadManager.getInstance().postUITask(new Runnable() {
                                    @Override
                                    public void run() {
                                        mViewPlayError.setVisibility(View.VISIBLE);
                                        hidePlayerLoading();
                                        setPlayOpEnable(false);
                                    }
                                });
                            }

                            // Status 1 queries the records for the phone's current day, from
                            // "<yyyy-MM-dd> 00:00:00" to "<yyyy-MM-dd> 23:59:59", and keeps play
                            // and full screen disabled.
                            if (status == 1) {
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                                String date = df.format(new Date(System.currentTimeMillis()));// 当前系统时间
                                String startTime = date + " 00:00:00";
                                String endTime = date + " 23:59:59";
                                mPresenter.queryRecordList(startTime, endTime);
                                setPlayOpEnable(false);
                            } else if (status == 3) {
                                setPlayIcon(true);
                                setPlayOpEnable(true);
                            } else if (status == 4) {
                                setPlayIcon(false);
                            } else if (status == 5) {
                                ThreadManager.getInstance().postUITask(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSmallSeekBar.setEnabled(false);
                                        mFullSeekBar.setEnabled(false);
                                        setPlayIcon(false);
                                    }
                                });
                            } else if (status == 6) {
                                ThreadManager.getInstance().postUITask(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSmallSeekBar.setProgress(mSmallSeekBar.getMax());
                                        mFullSeekBar.setProgress(mFullSeekBar.getMax());

                                        mSmallSeekBar.setEnabled(false);
                                        mFullSeekBar.setEnabled(false);
                                        setPlayIcon(false);
                                    }
                                });
                            }

                            // Only status 2 shows the player loading overlay and hides the error
                            // view; every other status hides the overlay.
                            if (status == 2) {
                                mViewPlayError.setVisibility(View.GONE);
                                setPlayOpEnable(false);
                                showPlayerLoading();
                            } else {
                                hidePlayerLoading();
                            }
                            if (status == 3) {
                                mViewWindowMask.setVisibility(View.GONE);
                                mSmallSeekBar.setEnabled(true);
                                mFullSeekBar.setEnabled(true);
                            }
                            // Capture, record and sound stay enabled only while the status is 3;
                            // any other status disables them.
                            setOpEnable(status == 3);
                            // Rebinding the rows makes the play icon in the selected row follow
                            // the player's isPlaying state.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

                @Override
                public void onPlayFail(int code, String codeMsg) {
                    mViewPlayError.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPlayTime(long currentTime) {// 播放时上报的时间戳，单位：秒。
                    // Player time is in seconds, so the record's start is turned from milliseconds
                    // into seconds. Example: start 36,000,000 ms gives 36,000 s, and currentTime
                    // 36,090 gives progress 90. The value is clamped to mMax on the UI thread.
                    if (!mIsTouchSeekbar) {
                        long startTime = mRecordInfo.getStartTime() / 1000;
                        mProgress = (int) (currentTime - startTime);
                        ThreadManager.getInstance().postUITask(() -> {
                            mProgress = Math.min(mProgress, mMax);
                            mSmallSeekBar.setProgress(mProgress);
                            mFullSeekBar.setProgress(mProgress);
                        });
                    }
                }

                @Override
                public void onRecordStatus(boolean recording, long second) {
                    // Only while recording does the hint text change, showing the elapsed seconds
                    // formatted by parseHHMMSSString.
                    if (recording) {
                        String hintStr = String.format("正在录制视频 %s", TimeUtils.parseHHMMSSString((int) second));
                        mTvSmallRecordHint.setText(hintStr);
                        mTvFullRecordHint.setText(hintStr);
                    }
                }

                @Override
                public void onRecordStart(boolean start) {
                    // The icon and hint change on the UI thread when the player reports that
                    // recording started or stopped. This is the only place the full screen record
                    // icon follows the player.
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            setRecordIcon(start);
                        }
                    });
                }
            });

            // initData runs after every listener is attached, so even its earliest callbacks reach
            // this fragment.
            mPlayer.initData(mRoomDevice);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dh_play_back_native;
    }

    @Override
    protected void initView(View content) {
        super.initView(content);
        mPlayWindow = content.findViewById(R.id.live_window_content);
        mLayoutLiveWindow = content.findViewById(R.id.layout_live_window);
        mTvTips = content.findViewById(R.id.tv_tips);
        mIvPlay = content.findViewById(R.id.iv_play);
        mIvTakePhoto = content.findViewById(R.id.iv_take_photo);
        mIvRecord = content.findViewById(R.id.iv_record);
        mIvSound = content.findViewById(R.id.iv_sound);
        mIvFullScreen = content.findViewById(R.id.iv_full_screen);
        mRecyclerView = content.findViewById(R.id.recycler_view);
        mSmallSeekBar = content.findViewById(R.id.seek_bar);
        mViewWindowMask = content.findViewById(R.id.view_window_mask);
        mTvSmallRecordHint = content.findViewById(R.id.tv_small_record_hint);
        mViewPlayError = content.findViewById(R.id.view_play_error);
        mViewNoSdcard = content.findViewById(R.id.view_no_sdcard);
        mViewContainer = content.findViewById(R.id.view_container);
        mSmallBottomControl = content.findViewById(R.id.view_control);
        mGroupSmall = content.findViewById(R.id.group_small_control);
        mGroupFull = content.findViewById(R.id.group_full_control);
        mEmptyView = content.findViewById(R.id.view_date_status);

        // The same no-data icon is used for both the empty state and the error state of the date
        // status view.
        mEmptyView.setEmptyIcon(R.drawable.dahua_no_data);
        mEmptyView.setErrorIcon(R.drawable.dahua_no_data);
        mEmptyView.setEmptyHint(getString(R.string.no_record));

        mErrorView = content.findViewById(R.id.view_error);
        mErrorView.setOnClickListener(this);
        llCaptureThumbnail = content.findViewById(R.id.ll_capture_thumbnail);
        ivCaptureThumbnail = content.findViewById(R.id.iv_capture_thumbnail);
        tvCaptureThumbnail = content.findViewById(R.id.tv_capture_thumbnail);
        mLoadingView = content.findViewById(R.id.loading_date);//日期加载
        mRvDate = content.findViewById(R.id.rv_date);//日期列表
        content.findViewById(R.id.btn_refresh).setOnClickListener(this);
        content.findViewById(R.id.view_control).setOnClickListener(this);

        // initFullView must run before setOpEnable and setPlayOpEnable below, because both of them
        // touch the full screen controls.
        initFullView(content);

        // The layout starts in portrait, so the play window begins 16:9 at full screen width.
        initWindow(Configuration.ORIENTATION_PORTRAIT);
        initLoadingLayout();

        initDateRecyclerView();
        initRecyclerView();
        initListener();
        // Both record buttons use this listener rather than the fragment's onClick. It asks for
        // storage permission first and then toggles recording.
        OnMultiClickListener recordListener = new OnMultiClickListener(3000) {
            @SuppressLint("CheckResult")
            @Override
            public void onMultiClick(View view) {
                // mIsCheckPermission is set when the request is subscribed and cleared in both the
                // result and the error path, which keeps playback running while the dialog is
                // open.
                new RxPermissionsExtend(DHPlayBackFragment.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> mIsCheckPermission = true)
                        .subscribe(result -> {
                            mIsCheckPermission = false;
                            // Stops recording if it is running; otherwise starts it and shows a
                            // toast only when startRecord reports success. The icon follows later
                            // through onRecordStart.
                            if (mPlayer == null || mPlayer.isRecording()) {
                                mPlayer.stopRecord(true);
                            } else {
                                boolean rResult = mPlayer.startRecord();
                                if (rResult) {
                                    ToastUtil.toastSuccess(R.string.video_monitor_media_record);
                                }
                            }

                        }, e -> {
                            mIsCheckPermission = false;
                            BHLog.d(TAG, "check permission error", e);
                        });
            }
        };
        mIvRecord.setOnClickListener(recordListener);
        mIvFullRecord.setOnClickListener(recordListener);

        // Controls start disabled and are enabled only by player status callbacks.
        setOpEnable(false);
        setPlayOpEnable(false);

        mViewNoSdcard.setOnClickListener(this);
    }

    private void initFullView(View content) {
        content.findViewById(R.id.iv_full_back).setOnClickListener(this);// 全屏下返回
        mFullPlay = content.findViewById(R.id.iv_full_play);
        mIvFullRecord = content.findViewById(R.id.iv_full_record);
        mFullTakePhoto = content.findViewById(R.id.iv_full_take_photo);
        mFullSound = content.findViewById(R.id.iv_full_sound);
        mTvFullRecordHint = content.findViewById(R.id.tv_full_record_hint);
        mFullSeekBar = content.findViewById(R.id.full_seek_bar);

        mFullPlay.setOnClickListener(this);
        mFullTakePhoto.setOnClickListener(this);
        mFullSound.setOnClickListener(this);
    }

    private void initDateRecyclerView() {
        // The date strip scrolls horizontally. Each title is drawn with a gradient only when its
        // position equals mCheckDatePosition.
        mRvDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDateAdapter = new CommonAdapter<PlayBackRecordEntity>(getContext(), R.layout.dahua_adapter_history_date) {
            @Override
            protected void convert(final ViewHolder holder, PlayBackRecordEntity playBackRecordEntity, final int position) {
                GradientTextView tvInfo = (GradientTextView) holder.getView(R.id.tv_info);
                tvInfo.setText(playBackRecordEntity.getTitle());

                tvInfo.setIsGradient(position == mCheckDatePosition);
            }
        };
        mDateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final ViewHolder holder, final int position) {
                // A tap is dropped while a query is running, and shows a toast when there is no
                // network. Tapping the date that is already selected does nothing.
                if (isQuerying) {
                    BHLog.e(TAG, "query busy now !");
                } else if (!NetworkUtils.isConnected()) {
                    ToastUtil.toastError(cn.alrebex.baseui.R.string.mobile_network_fail);
                } else {
                    if (mCheckDatePosition != position) {
                        mCheckDatePosition = position;
                        // The highlight is refreshed before the query, so the new date shows as
                        // selected while its records load.
                        mDateAdapter.notifyDataSetChanged();
                        //先刷新日期的选中状态，再查询录像
                        PlayBackRecordEntity date = (PlayBackRecordEntity) mDateAdapter.getItem(position);
                        Log.i(TAG, "queryRecordList,starttime=" + date.getStartTime() + ",endTime=" + date.getEndTime());
                        // isQuerying blocks further date taps until onQueryRecordSuccess or
                        // onQueryRecordFail clears it.
                        isQuerying = true;
                        mErrorView.setVisibility(View.GONE);
                        mPresenter.queryRecordList(date.getStartTime(), date.getEndTime());
                    }
                }
            }
        });
        mRvDate.setAdapter(mDateAdapter);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<BaseRecordInfo>(getActivity(), R.layout.item_play_record_info) {
            @Override
            protected void convert(ViewHolder holder, BaseRecordInfo recordInfo, int position) {
                // Each row shows the record's start time of day and a duration made from end minus
                // start.
                SimpleDateFormat df = new SimpleDateFormat(" HH:mm:ss");
                String startTime = df.format(new Date(recordInfo.getStartTime()));
                holder.setText(R.id.tv_time, startTime);

                View viewPlay = holder.getView(R.id.iv_play);
                holder.setText(R.id.tv_duration, TimeUtils.parseHHMMSSString((int) (recordInfo.getEndTime() - recordInfo.getStartTime())));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!NetworkUtils.isConnected()) {
                            ToastUtil.toastError(cn.alrebex.baseui.R.string.mobile_network_fail);
                        } else {
                            // Tapping the record that is already playing toggles pause and resume.
                            // If the error view is showing, it plays the record again, seeks back
                            // to the last mProgress, and hides the error.
                            if (mPlayRecordInfo == recordInfo) {
                                BHLog.d("DDD", "同一个播放源");
                                if (mPlayer.isPlaying()) {
                                    mPlayer.pauseInfo();
                                } else {
                                    if (mViewPlayError.getVisibility() == View.VISIBLE) {
                                        playInfo(recordInfo);
                                        seek(mProgress);
                                        mViewPlayError.setVisibility(View.GONE);
                                    } else {
                                        mPlayer.resumeInfo();
                                    }

                                }
                            } else {
                                // Tapping a different record selects it and plays it from the
                                // start. playInfo resets both bars to 0.
                                BHLog.d("DDD", "不同播放源");
                                mPlayRecordInfo = recordInfo;
                                viewPlay.performClick();
                                playInfo(recordInfo);
                            }
                            // Rebinding moves the highlight and the play icon state to the newly
                            // chosen row.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

                // The connector views are hidden above the first row and below the row at
                // getItemCount() - 1.
                holder.setVisible(R.id.view_top, position != 0);
                holder.setVisible(R.id.view_bottom, position != getItemCount() - 1);

                // Rows are matched by the string form of the record ID, so a row still highlights
                // when the list holds a different object for the same record.
                if (mPlayRecordInfo != null && TextUtils.equals(mPlayRecordInfo.getRecordID().toString(), recordInfo.getRecordID().toString())) {
                    holder.setSelect(R.id.view_info, true);
                    if (mPlayer.isPlaying()) {
                        holder.setSelect(R.id.iv_play, true);
                    } else {
                        holder.setSelect(R.id.iv_play, false);
                    }
                } else {
                    holder.setSelect(R.id.view_info, false);
                    holder.setSelect(R.id.iv_play, false);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        View viewFooter = View.inflate(getActivity(), R.layout.view_record_footer, null);
        mTvLoadHint = viewFooter.findViewById(R.id.tv_load_hint);
        mAdapter.addFooterView(viewFooter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load more fires only when the last adapter position is visible and that child's
                // bottom equals the list's bottom. It asks for more records of the selected date.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int mLastChildPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int itemTotalCount = layoutManager.getItemCount();
                    View lastChildView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                    if (lastChildView != null) {
                        int lastChildBottom = lastChildView.getBottom();
                        int recyclerBottom = recyclerView.getBottom();
                        // 如果最后一个 item 是可见状态，且已滑到 RecyclerView 底部，则触发列表加载更多
                        if (mLastChildPosition == itemTotalCount - 1) {
                            if (lastChildBottom == recyclerBottom) {
                                mPresenter.loadMore((PlayBackRecordEntity) mDateAdapter.getItem(mCheckDatePosition));
                            }
                        }
                    }
                }
            }
        });

        mRecyclerView.setOnDispatchTouchEvent(new TouchRecyclerView.OnDispatchTouchEvent() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only the down Y position is stored. Returning false lets every event carry on
                // through the list's normal touch handling.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    mScrollY = ev.getY();
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    float y = mScrollY - ev.getY();
                    if (y < 0) {
                    }
                }
                return false;
            }
        });
    }

    /**
     * 显示的loading页宽高为100dp
     */
    private void initLoadingLayout() {
        // The overlay is a 100 dp square. Each constraint is 0, which is ConstraintLayout's parent
        // ID, so it is centred in the live window.
        int width = ScreenUtils.dpToPx(100);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, width);
        params.topToTop = 0;
        params.bottomToBottom = 0;
        params.leftToLeft = 0;
        params.rightToRight = 0;
        loadingLayout.setLayoutParams(params);
    }

    @Override
    public void onLoadMoreState(boolean isFinish) {
        // The footer reads as finished or as loading; this is skipped if the footer has not been
        // inflated yet.
        if (mTvLoadHint != null) {
            mTvLoadHint.setText(isFinish ? R.string.finish_loading2 : R.string.loading);
        }
    }

    @Override
    public void onQueryRecordSuccess(List<BaseRecordInfo> infoList) {
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // A null or empty result shows the placeholder instead of the list. Otherwise the records
        // are sorted by BaseRecordInfo's natural order and replace the adapter data.
        if (infoList == null || infoList.isEmpty()) {
            //无录像时显示占位图
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            Collections.sort(infoList);
            mAdapter.setNewData(infoList);
        }
        // The flag is cleared in both branches, so date taps work again after any successful
        // answer.
        isQuerying = false;
    }

    @Override
    public void onQueryRecordFail(String msg) {
        mErrorView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        isQuerying = false;
    }

    @Override
    public void onLoadMoreRecordSuccess(List<BaseRecordInfo> infoList) {
        // The old rows and the new page are merged and then sorted again. An empty page leaves the
        // list as it is.
        isQuerying = false;

        if (infoList.size() > 0) {
            List<BaseRecordInfo> result = new ArrayList<>();
            result.addAll(mAdapter.getDatas());
            result.addAll(infoList);
            Collections.sort(result);
            mAdapter.setNewData(result);
        }
    }

    @Override
    public void onLoadMoreFail(String msg) {
        // A failed page still clears isQuerying, so later scrolls can try again.
        isQuerying = false;
        showToast(getString(R.string.dahua_get_version_fail));
    }

    @Override
    public void onSDCardStatus(boolean status) {
        BHLog.e(TAG, "sdcard status " + status);

        // Without a card, the whole playback container is hidden behind the no-card view.
        // mIsNoScard later makes onSelected lock rotation.
        mViewNoSdcard.setVisibility(status ? View.GONE : View.VISIBLE);
        mViewContainer.setVisibility(status ? View.VISIBLE : View.GONE);
        mIsNoScard = !status;
    }

    @Override
    public RoomDevice getRoomDevice() {
        return mRoomDevice;
    }

    @Override
    public void onGetDateTitle(List<PlayBackRecordEntity> playBackRecordEntityList) {
        // mCheckDatePosition is not reset here, so the highlight stays on the same index in the
        // new list.
        mDateAdapter.setNewData(playBackRecordEntityList);
    }


    private void playInfo(BaseRecordInfo recordInfo) {
        // The record is stored first because initSeekBarAndTime and later seeks read it. Rotation
        // is allowed once something is playing.
        mRecordInfo = recordInfo;
        showPlayerLoading();

        mPlayer.playInfo(mRecordInfo);
        initSeekBarAndTime();
        if (!canChangeScreen()) {
            setCanChangeScreen(true);
        }
    }

    private void initSeekBarAndTime() {
        // Example: start 10:00:00 and end 10:05:30 differ by 330,000 ms, giving mMax 330. Integer
        // division drops any partial second.
        mMax = (int) ((mRecordInfo.getEndTime() - mRecordInfo.getStartTime()) / 1000);
        mSmallSeekBar.setMax(mMax);
        mSmallSeekBar.setProgress(0);

        mFullSeekBar.setMax(mMax);
        mFullSeekBar.setProgress(0);
    }


    private void initListener() {
        mIvPlay.setOnClickListener(this);
        mIvTakePhoto.setOnClickListener(this);
        mIvFullScreen.setOnClickListener(this);
        mIvSound.setOnClickListener(this);
        llCaptureThumbnail.setOnClickListener(this);
        // One listener serves both bars, so dragging either one writes the same mProgress and
        // performs the same seek.
        SeekBar.OnSeekBarChangeListener onSeekChangedListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user update mProgress here; programmatic setProgress calls
                // leave it alone.
                if (fromUser) {
                    mProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsTouchSeekbar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handleSeek();
            }
        };
        mSmallSeekBar.setOnSeekBarChangeListener(onSeekChangedListener);
        mFullSeekBar.setOnSeekBarChangeListener(onSeekChangedListener);
    }

    private void handleSeek() {
        BHLog.d("SeekBar", "max:" + mMax + " <<< progress:" + mProgress);
        // When mMax is below 2 (a record shorter than two seconds), releasing the bar stops the
        // player instead of seeking. The touch flag is cleared afterwards so time reports move the
        // bars again.
        if (mMax < 2) {
            mPlayer.stop();
        } else {
            seek(mProgress);
        }
        mIsTouchSeekbar = false;
    }

    public void seek(int index) {
        // Nothing happens before a record has been played. The index is an offset in seconds from
        // the record's start, and that offset, not an absolute time, is what goes to the player.
        if (mRecordInfo != null) {
            showPlayerLoading();
            long seekTime = mRecordInfo.getStartTime() / 1000 + index;
            TimeHelper.getTimeHMS(seekTime * 1000L);
            mProgress = index;
            // mWishSeekProgress and mSeekTime are what checkSeekBar compares incoming progress
            // against.
            mWishSeekProgress = mProgress;
            mSeekTime = System.currentTimeMillis();
            mSmallSeekBar.setProgress(index);
            mFullSeekBar.setProgress(index);
            mPlayer.seek(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, " resume rvDate show=" + mRvDate.isShown() + ",width=" + mRvDate.getMeasuredWidth() + ",height=" + mRvDate.getMeasuredHeight());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is not paused while a permission dialog from this fragment is showing.
        if (mPlayer != null && !mIsCheckPermission) {
            mPlayer.pause();
        }
    }

    @Override
    public void onSelected(boolean isSelected) {
        // When deselected, sound is turned off and remembered, and rotation is unlocked. When
        // selected with a card present and a record chosen, the remembered sound comes back on. In
        // any other case rotation is locked.
        if (!isSelected) {
            if (mPlayer != null && mPlayer.isSoundOpen() && mPlayer.closeSound()) {
                mPreSoundOpen = true;
                setSoundIcon(false);
            }
            if (!canChangeScreen()) {
                setCanChangeScreen(true);
            }
        } else {
            if (!mIsNoScard && mPlayRecordInfo != null) {
                if (mPreSoundOpen && mPlayer != null && mPlayer.openSound()) {
                    setSoundIcon(true);
                    mPreSoundOpen = false;
                }
            } else {
                BHLog.d(TAG, "set canChangeScreen false");
                setCanChangeScreen(false);
            }
        }
    }

    public void stop(int res) {
        // The res argument is not read; the call only stops an existing player.
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private void showErrorTip(int res) {
        mTvTips.setVisibility(View.VISIBLE);
        mTvTips.setText(res);
    }

    @Override
    public void showLoading() {
        // INVISIBLE keeps the list's space in the layout while the date loading view shows.
        mRecyclerView.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

    }

    @Override
    public void showPlayerLoading() {
        // Posted to the UI thread so player callbacks can call it. Removing the overlay before
        // adding it keeps exactly one copy in the live window, on top of the other children.
        ThreadManager.getInstance().postUITask(() -> {
            setOpEnable(false);
            mTvTips.setVisibility(View.GONE);
            mLayoutLiveWindow.removeView(loadingLayout);
            mLayoutLiveWindow.addView(loadingLayout);
            if (loadingLayout.getVisibility() != View.VISIBLE) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            startLoadingAnim();
        });
    }

    @Override
    public void hidePlayerLoading() {
        ThreadManager.getInstance().postUITask(() -> {
            // The background colour 0 makes the live window transparent as the overlay is removed.
            mLayoutLiveWindow.setBackgroundColor(0);
            mLayoutLiveWindow.removeView(loadingLayout);
            loadingLayout.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onOrientationChange(int orientation) {
        // The window is resized first, then the screen mode is switched, then the control sets are
        // swapped.
        initWindow(orientation);
        initSurFace(orientation);
        resetViews(orientation);
    }

    /**
     * 根据横竖屏显示不同样式的播放窗口
     */
    protected void initWindow(int orientation) {
        // Portrait height is width × 9 / 16 in integer maths. Example: width 1080 gives 607.
        // Landscape takes the full display size. The same params object is applied to both the
        // play window and its container.
        ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) mPlayWindow.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            mLayoutParams.width = metric.widthPixels;  // 屏幕宽度（像素）
            mLayoutParams.height = metric.heightPixels;// 屏幕高度（像素）
            mLayoutParams.setMargins(0, 0, 0, 0);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
            mLayoutParams.width = metric.widthPixels;  // 屏幕宽度（像素）
            mLayoutParams.height = mLayoutParams.width * 9 / 16;// 宽高比16:9
            mLayoutParams.setMargins(0, 0, 0, 0);
        }
        mPlayWindow.setLayoutParams(mLayoutParams);
        mLayoutLiveWindow.setLayoutParams(mLayoutParams);
    }

    private void initSurFace(int orientation) {
        // Landscape calls setFullScreen and portrait calls quitFullScreen, both on the host
        // activity through MediaPlayHelper.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MediaPlayHelper.setFullScreen(getActivity());
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            MediaPlayHelper.quitFullScreen(getActivity());
        }
    }

    //横竖屏转换时候的显示控件隐藏变化
    protected void resetViews(int orientation)
    {
        // The record hint moves to the visible control set only while a recording is running.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIvFullScreen.setTag(TAG_LANDSCAPE);
            mGroupFull.setVisibility(View.VISIBLE);
            mSmallBottomControl.setVisibility(View.GONE);
            GroupUtil.setGroupVisibility(mGroupSmall, View.GONE);
            if (mPlayer != null && mPlayer.isRecording()) {
                mTvSmallRecordHint.setVisibility(View.GONE);
                mTvFullRecordHint.setVisibility(View.VISIBLE);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIvFullScreen.setTag(TAG_PORTRAIT);
            mGroupFull.setVisibility(View.GONE);
            mSmallBottomControl.setVisibility(View.VISIBLE);
            GroupUtil.setGroupVisibility(mGroupSmall, View.VISIBLE);
            if (mPlayer != null && mPlayer.isRecording()) {
                mTvSmallRecordHint.setVisibility(View.VISIBLE);
                mTvFullRecordHint.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        // Taps that FastClickUtil reports as too fast are dropped before any branch runs.
        if (FastClickUtil.isFastClick()) {
            return;
        }

        if (view.getId() == R.id.iv_play || view.getId() == R.id.iv_full_play) {
            play();
        } else if (view.getId() == R.id.iv_take_photo || view.getId() == R.id.iv_full_take_photo) {
            // A capture starts only after permission is granted and no earlier capture is still in
            // progress.
            new RxPermissionsExtend(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> mIsCheckPermission = true)
                    .subscribe(granted -> {
                        mIsCheckPermission = false;
                        // isCapturing blocks a new capture until animationEnd, or a failed
                        // capture, clears it.
                        if (granted && !isCapturing) {
                            isCapturing = true;
                            mPlayer.capture(new IPlayerRecord.OnCaptureCallback() {
                                @Override
                                public void onCapture(Uri uri, String imagePath, boolean result) {
                                    // The result is handled on the UI thread. On success the image
                                    // URI is kept for toPicture and the thumbnail animation plays.
                                    // On failure the flag is cleared so the user can try again.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (result) {
                                                mCaptureUri = uri;
                                                captureThumbnail(imagePath);
                                            } else {
                                                isCapturing = false;
                                                ToastUtil.toastSuccess(R.string.video_monitor_image_capture_failed);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }, e -> {
                        mIsCheckPermission = false;
                        BHLog.d(TAG, "check permission error", e);
                    });
        } else if (view.getId() == R.id.ll_capture_thumbnail) {
            // Tapping the thumbnail opens the last captured image.
            toPicture();
        } else if (view.getId() == R.id.iv_record || view.getId() == R.id.iv_full_record) {
            if (!mPlayer.isRecording()) {
                boolean result = mPlayer.startRecord();
                if (result) {
                    ToastUtil.toastSuccess(R.string.video_monitor_media_record);
                    mIvRecord.setSelected(true);
                }
            } else {
                mPlayer.stopRecord(true);
                mIvRecord.setSelected(false);
            }
        } else if (view.getId() == R.id.iv_full_screen || view.getId() == R.id.iv_full_back) {
            changeScreen();
        } else if (view.getId() == R.id.iv_sound || view.getId() == R.id.iv_full_sound) {
            if (mPlayer.isSoundOpen()) {
                if (mPlayer.closeSound()) {
                    setSoundIcon(false);
                }
            } else {
                if (mPlayer.openSound()) {
                    setSoundIcon(true);
                }
            }
        } else if (view.getId() == R.id.btn_refresh) {
            // Replays the current record from the player's point of view and hides the error view.
            // This only happens when a player exists.
            if (mPlayer != null) {
                mPlayer.playInfo(mRecordInfo);
                mViewPlayError.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.view_error) {
            // Retries the query for the selected date, only when that index is inside the date
            // adapter, and blocks date taps while it runs.
            if (mCheckDatePosition >= 0) {
                if (mDateAdapter != null && mCheckDatePosition < mDateAdapter.getItemCount()) {
                    PlayBackRecordEntity date = (PlayBackRecordEntity) mDateAdapter.getItem(mCheckDatePosition);
                    Log.i(TAG, "queryRecordList,starttime=" + date.getStartTime() + ",endTime=" + date.getEndTime());
                    isQuerying = true;
                    mErrorView.setVisibility(View.GONE);
                    mPresenter.queryRecordList(date.getStartTime(), date.getEndTime());
                }
            }
        }
    }


    private void captureThumbnail(String path) {
        // Loads the saved image into the thumbnail with a round transform of 10, then starts the
        // slide-in.
        GlideApp.with(getContext())
                .load(path)
                .transform(new GlideRoundTransform(10))
                .into(ivCaptureThumbnail);

        doCaptureAnimation();
    }

    private void toPicture() {
        // Removes the pending auto-hide and hides the thumbnail at once. It then shows the
        // captured URI, or opens an image picker with request code 100 if no capture has been
        // made.
        ThreadManager.getInstance().removeUITask(animationRunnable);
        animationEnd();
        if (mCaptureUri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(mCaptureUri, "image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 100);
        }
    }

    /**
     * 拍照动画
     */
    private void doCaptureAnimation() {
        // Slides the thumbnail down by 100 dp over 600 ms. When the slide ends, the caption
        // appears and animationEnd is scheduled 1,500 ms later.
        llCaptureThumbnail.setVisibility(View.VISIBLE);
        curTranslationY = llCaptureThumbnail.getTranslationY();
        ObjectAnimator animator = ObjectAnimator.ofFloat(llCaptureThumbnail, "translationY", curTranslationY, curTranslationY + ConvertUtils.dp2px(getActivity(), 100));
        animator.setDuration(600);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvCaptureThumbnail.setVisibility(View.VISIBLE);
                ThreadManager.getInstance().postDelayedUITask(animationRunnable, 1500);
            }
        });
    }

    private Uri mCaptureUri;// 截图uri
    private boolean isCapturing = false;

    /**
     * Kept as one field so toPicture can remove exactly the instance that was scheduled.
     */
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            animationEnd();
        }
    };

    private void animationEnd() {
        // Clearing isCapturing here is what allows the next capture. Translation goes back to the
        // saved start position.
        isCapturing = false;
        tvCaptureThumbnail.setVisibility(View.GONE);
        llCaptureThumbnail.setVisibility(View.GONE);
        llCaptureThumbnail.setTranslationY(curTranslationY);
    }

    public void updateDevice(RoomDevice roomDevice) {
        // The new device is stored before initBackPlay, which creates a player only if none exists
        // yet and the device is online.
        this.mRoomDevice = roomDevice;
        initBackPlay();
    }

    private void setPlayIcon(boolean selected) {
        mIvPlay.setSelected(selected);
        mFullPlay.setSelected(selected);
    }

    public void setRecordIcon(boolean selected) {
        mIvRecord.setSelected(selected);
        mIvFullRecord.setSelected(selected);
        if (selected) {
            // The hints copy their buttons' visibility, so only the hint in the control set now on
            // screen appears.
            mTvSmallRecordHint.setVisibility(mIvRecord.getVisibility());
            mTvFullRecordHint.setVisibility(mIvFullRecord.getVisibility());
        } else {
            mTvSmallRecordHint.setVisibility(View.GONE);
            mTvFullRecordHint.setVisibility(View.GONE);
        }
    }

    public void setSoundIcon(boolean selected) {
        mIvSound.setSelected(selected);
        mFullSound.setSelected(selected);
    }

    private void setPlayOpEnable(boolean enable) {
        // Covers play and full screen; setOpEnable covers capture, record and sound.
        mIvFullScreen.setEnabled(enable);
        mIvPlay.setEnabled(enable);
    }

    private void setOpEnable(boolean enable) {
        mIvRecord.setEnabled(enable);
        mIvTakePhoto.setEnabled(enable);
        mIvRecord.setEnabled(enable);
        mIvSound.setEnabled(enable);
        mFullSound.setEnabled(enable);
        mFullTakePhoto.setEnabled(enable);
        mIvFullRecord.setEnabled(enable);
        mFullSound.setEnabled(enable);
    }

    public boolean onKeyBack() {
        // In landscape, back returns to portrait and is consumed. Otherwise it stops playback and
        // returns false so the caller handles back.
        boolean handled;
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            changeScreen();
            handled = true;
        } else {
            stop(-1);
            handled = false;
        }
        return handled;
    }

    private void play() {
        // Ignored while the status is 2, which is when the loading overlay shows. Pausing also
        // stops any recording in progress.
        if (mPlayer != null && mPlayer.getPlayerStatus() != 2) {
            if (mPlayer.isPlaying()) {
                mPlayer.pauseInfo();
                if (mPlayer.isRecording()) {
                    mPlayer.stopRecord(true);
                    mIvRecord.setSelected(false);
                }
            } else {
                mPlayer.resumeInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 不拦截返回
     *
     * @return false
     */
    public boolean backIntercept() {
        return false;
    }

    private boolean checkSeekBar(int progress) {
        // Within 10 s of a seek, a progress value passes only if it is within 5 of the target.
        // Example: target 90 accepts 93 and rejects 97. After 10 s, mSeekTime is reset and every
        // value passes.
        if (mSeekTime != 0 && ((System.currentTimeMillis() - mSeekTime) < 10 * 1000)) {
            return Math.abs(mWishSeekProgress - progress) < 5;
        } else {
            mSeekTime = 0;
        }
        return true;
    }
}
