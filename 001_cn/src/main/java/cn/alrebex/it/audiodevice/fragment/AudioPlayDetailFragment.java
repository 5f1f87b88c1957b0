/*
 * Shows the full-screen now-playing view for the fragment's roomDevice and sends the user's
 * playback actions to mAudioControlProxy. Playback state comes from NetRemoteDeviceManager.
 * initData reads it once, and each @Subscribe handler re-reads it when its fresh* event arrives,
 * so the screen always shows the manager's values rather than the event payload. A three-page
 * ViewPager keeps the transport controls on the middle page, and a collapsing app bar hides or
 * reveals the playlist. Volume drags are queued as Cmd objects in a CmdMachine whose listener
 * forwards them to the proxy. initView must run before initData, because initData drives the views
 * and the playlist that initView looks up.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.transition.TransitionInflater;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.adapter.AudioFragmentPagerAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.controlplayer.controller.PlayModeUtil;
import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.audiodevice.manager.AudioFragmentManager;
import cn.alrebex.it.audiodevice.manager.MusicListBottomBarHavior;
import cn.alrebex.it.audiodevice.manager.PopPlayListControlManager;
import cn.alrebex.it.audiodevice.presenter.AudioPlayDetailPresenter;
import cn.alrebex.it.audiodevice.utils.AudioFragmentManagerUtil;
import cn.alrebex.it.audiodevice.utils.AudioUtils;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.MarqueeText;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.cmd.Cmd;
import cn.alrebex.it.audiodevice.utils.cmd.CmdMachine;
import cn.alrebex.it.audiodevice.view.ControlViewPager;
import cn.alrebex.it.audiodevice.view.CustomPopWindow;
import cn.alrebex.it.common.ui.widget.layout.TopToBottomFinishLayout;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the view interface for its own AudioPlayDetailPresenter, so favorite-check results come
 * back through the on*Favorite* callbacks below.
 */
public class AudioPlayDetailFragment extends AudioBaseFragment<AudioPlayDetailPresenter, AudioPlayDetailPresenter.IAudioPlayDetailView>
    implements AudioPlayDetailPresenter.IAudioPlayDetailView, View.OnClickListener {

    public static final String TAG = AudioPlayDetailFragment.class.getSimpleName();
    /**
     * Mirrors whether the device is playing. updatePlayStatus sets it from the manager's status (1
     * means playing), and onClick uses it to choose between pause and resume.
     */
    private boolean isPlay;
    private Context mContext;
    private MarqueeText tvMusicName;
    private MarqueeText tvMusicArtist;
    private TextView tvCurrentTime;
    private SeekBar sbProgress;
    private TextView tvTotalTime;
    private RoundIconView ivPlay;
    private RoundIconView ivPrev;
    private RoundIconView ivNext;
    private RoundIconView ivPopPlayList;
    private CardView cvMusicImg;
    private ImageView ivMusic;
    private RoundIconView ivPlaySpeedView;
    private RoundIconView ivPlayModeView;
    private TextView tvSrcComeFrom;
    private ImageView ivWatermark;
    private View flBack;
    private View mView1;
    private ImageView ivAudioPlayDetailBg;
    private RelativeLayout mLayoutLabel;
    private ImageView ivProjectScreen;
    private ImageView ivAudioPlayDetailBgCover;
    private ControlViewPager mViewPager;
    private LinearLayout llaudioPlaydtailIndicator;
    private TextView tvIndicatorFirst;
    private TextView tvIndicatorSecond;
    private TextView tvIndicatorThird;
    private AudioPlayDetailFirstFragment mAudioPlayDetailFirstFragment;
    private AudioPlayDetaiSecondEmptyFragment mAudioPlayDetaiSecondEmptyFragment;
    private AudioPlayDetailThirdLricyFragment mAudioPlayDetailThirdLricyFragment;
    private ImageView ivVolumeLoud;
    private ImageView ivVolumeLoud2;
    private SeekBar sbVolume;
    /**
     * True while the user is dragging the volume bar and for 1000 after release, so that
     * uiSeekVolume does not move the thumb under the user's finger.
     */
    private boolean fg_IsVolumeSeekBarTouched = false;
    /**
     * Last volume known to this screen. uiSeekVolume sets it before calling setProgress, so the
     * listener sees progress == mVolume and does not send that value back to the device.
     */
    private int mVolume;

    /**
     * Album art width is 83% of the screen width, rounded down by integer division; for example
     * 1080 * 83 / 100 = 896.
     */
    private int ivMusicPicwidth = ScreenUtils.getScreenWith() * 83 / 100;
    /**
     * Horizontal padding for the control row: half of the space beside the art, minus 28dp. With
     * width 1080 this is (1080 - 896) / 2 = 92, less dpToPx(28f).
     */
    int controlLayoutMargin = (ScreenUtils.getScreenWith() - ivMusicPicwidth) / 2 - ScreenUtils.dpToPx(28f);
    /**
     * Proportional top offsets. setLayoutTop may replace the last two; for example 3% of a 1920
     * height is 57.
     */
    int nameTextTop = ScreenUtils.getScreenHeight() * 8 / 100;
    int tvCurrentTop = ScreenUtils.getScreenHeight() * 3 / 100;
    int lyPlayControlTop = ScreenUtils.getScreenHeight() * 3 / 100;
    private ConstraintLayout layoutPlayControl;
    private PopPlayListControlManager mPopPlayListControlManager;
    private RecyclerView mRvMusicList;
    private View mViewMusicList;
    private CustomPopWindow mListPopWindow;
    private MusicListBottomBarHavior mBottomBehavior;
    private AppBarLayout mMusicListAppBarLayout;
    /**
     * Set only by the app bar offset listener in initMusicList, when the bar is fully collapsed
     * (true) or fully expanded (false). The playlist button reads it to decide which way to
     * toggle.
     */
    private boolean mMusicListShow = false;
    private boolean mFavorite;
    private NetRemoteDeviceManager mNetRemoteDeviceManager;
    /**
     * Last track drawn by updatePlayContent. Repeated content events for an equal track skip the
     * redraw and the image reload.
     */
    private MusicInfo mRecordMusicInfo;

    public AudioPlayDetailFragment() {

    }

    /**
     * Must stay sorted ascending, because it is searched with Arrays.binarySearch. It is parallel
     * to mSpeedResArray, so both arrays must keep the same length and order.
     */
    final int[] mSpeedArray = {7, 10, 20};
    final int[] mSpeedResArray = {
        R.drawable.ic_audio_multiple07,
        R.drawable.ic_audio_multiple, R.drawable.ic_ac_double
    };
    /**
     * Only one machine lives at a time: setVolumeSeekBar stops any previous one before creating a
     * new one, and onDestroy stops the current one.
     */
    private CmdMachine mCmdMachine;
    /**
     * Starts a machine with PERIOD_CONTROL as its period. Each Cmd it hands to onTime carries a
     * device uuid and a volume, and the volume is applied only if that uuid still belongs to the
     * current roomDevice.
     */
    private CmdMachine createCmdMachine() {
        return CmdMachine.start(1, PERIOD_CONTROL, new CmdMachine.Listener() {
            @Override
            public void onTime(Cmd cmd) {
                // Drops the command if the device or proxy is not yet available or has gone away.
                if (roomDevice == null || mAudioControlProxy == null) {
                    return;
                }
                BHLog.d("CmdMachine", "onTime: " + roomDevice.getDevice_uuid() + " ==== " + cmd.getDeviceUuid() + " <<<< " + cmd);
                // A queued volume for a device the screen no longer shows is ignored instead of
                // being sent to the wrong room.
                if (TextUtils.equals(roomDevice.getDevice_uuid(), cmd.getDeviceUuid())) {
                    mAudioControlProxy.setVolume(cmd.getCmd());
                }
            }
        });
    }

    /**
     * A constant initializer, so it already holds 1500 when initView calls createCmdMachine.
     */
    private final long PERIOD_CONTROL = 1500;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared-element transitions exist only from Lollipop on, so older devices open the
        // fragment without the move animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setSharedElementEnterTransition(TransitionInflater.from(getContext())
                    .inflateTransition(android.R.transition.move));
        }

    }

    /**
     * Replaces the default offsets by screen height. Heights up to 1920 get 3% and 2%, heights
     * above 2016 get 4% and 5% (for 2340: 93 and 117), and heights from 1921 to 2016 keep the 3%
     * field defaults.
     */
    private void setLayoutTop() {
        int mScreenHeight = ScreenUtils.getScreenHeight();
        if (mScreenHeight <= 1920) {
            tvCurrentTop = ScreenUtils.getScreenHeight() * 3 / 100;
            lyPlayControlTop = ScreenUtils.getScreenHeight() * 2 / 100;

        } else if (mScreenHeight > 2016) {
            tvCurrentTop = ScreenUtils.getScreenHeight() * 4 / 100;
            lyPlayControlTop = ScreenUtils.getScreenHeight() * 5 / 100;
        }
    }

    @Override
    void onFirstUserVisible() {
    }

    @Override
    void clearDatas() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_play_detail4;
    }

    @Override
    protected AudioPlayDetailPresenter initPresenter() {
        return new AudioPlayDetailPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (view != null) {
            // Consuming every touch on the root stops taps from falling through to the views of
            // fragments stacked beneath this one.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // Turns the drag control state off while this screen is shown. onHiddenChanged repeats
        // this when the screen reappears, and onDestroyView turns it back on.
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, false, TAG);
        mView1 = view;
        // The application context outlives the fragment. It is used later to resolve indicator
        // colors in the page listener.
        mContext = getContext().getApplicationContext();
        ivAudioPlayDetailBg = (ImageView) view.findViewById(R.id.iv_audio_play_detail_bg);
        ivAudioPlayDetailBgCover = (ImageView) view.findViewById(R.id.iv_audio_play_detail_bg_cover);
        mLayoutLabel = (RelativeLayout) view.findViewById(R.id.rl_label);
        tvMusicName = (MarqueeText) view.findViewById(R.id.tv_audio_play_name);
        tvMusicArtist = (MarqueeText) view.findViewById(R.id.tv_audio_play_artist);
        ivMusic = (ImageView) view.findViewById(R.id.iv_audio_play_album);
        ivWatermark = (ImageView) view.findViewById(R.id.iv_watermark);
        cvMusicImg = (CardView) view.findViewById(R.id.cv_audio_play_album);
        ivPopPlayList = (RoundIconView) view.findViewById(R.id.iv_favorite);
        ivPopPlayList.setImageResource(R.drawable.ic_audio_player_playlist);
        ivProjectScreen = (ImageView) view.findViewById(R.id.iv_project_screen);
        tvCurrentTime = (TextView) view.findViewById(R.id.tv_audio_play_current_time);
        sbProgress = (SeekBar) view.findViewById(R.id.sb_audio_play_progress);
        tvTotalTime = (TextView) view.findViewById(R.id.tv_audio_play_total_time);
        ivPlay = (RoundIconView) view.findViewById(R.id.iv_audio_play_play);
        ivPrev = (RoundIconView) view.findViewById(R.id.iv_audio_play_prev);
        ivNext = (RoundIconView) view.findViewById(R.id.iv_audio_play_next);
        ivVolumeLoud = (ImageView) view.findViewById(R.id.iv_volume_loud);
        ivVolumeLoud2 = (ImageView) view.findViewById(R.id.iv_volume_loud2);
        sbVolume = (SeekBar) view.findViewById(R.id.sb_audio_play_volume);
        ivPlayModeView = (RoundIconView) view.findViewById(R.id.iv_control_audio_play_mode);
        ivPlaySpeedView = (RoundIconView) view.findViewById(R.id.iv_audio_playlist);
        flBack = view.findViewById(R.id.fl_audio_play_detail_back);
        layoutPlayControl = (ConstraintLayout) view.findViewById(R.id.layout_play_control);
        tvSrcComeFrom = (TextView) view.findViewById(R.id.tv_audio_play_src_type_show);
        this.mMusicListAppBarLayout = (AppBarLayout) mView1.findViewById(R.id.coor_appbar);
        this.mViewMusicList = mView1.findViewById(R.id.re_list);
        this.mRvMusicList = (RecyclerView) mView1.findViewById(R.id.recycle_view);
        // The bottom behavior comes from the control view's CoordinatorLayout params. It may stay
        // null, which is why onClick checks it before use.
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mView1.findViewById(R.id.view_control).getLayoutParams();
        if (lp != null) {
            mBottomBehavior = (MusicListBottomBarHavior) lp.getBehavior();
        }

        // The pager, the seek bars and the volume CmdMachine are set up here, before initData
        // pushes the first state into them.
        setLayoutTop();
        setViewPager(view);
        setProgressSeekBar();
        setVolumeSeekBar();
        flBack.setOnClickListener(this);
        ivPrev.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivPlayModeView.setOnClickListener(this);
        ivPlaySpeedView.setOnClickListener(this);
        ivPopPlayList.setOnClickListener(this);
        ivProjectScreen.setOnClickListener(this);
        final View collView = mView1.findViewById(R.id.collapsing_layout);
        // Posting runs the block after layout, when the measured heights below are valid.
        collView.post(new Runnable() {
            @Override
            public void run() {
                // Skips the resize if the activity is already gone or finishing by the time the
                // post runs.
                if (getActivity() != null
                    && !getActivity().isFinishing()) {
                    View rootView = mView1.findViewById(R.id.c_root);
                    View controlView = mView1.findViewById(R.id.view_control);
                    // Resizes only when the collapsing area plus the control area, starting from
                    // the collapsing view's top, would overflow the root.
                    if (collView.getMeasuredHeight() + controlView.getMeasuredHeight() + collView.getTop() > rootView.getMeasuredHeight()) {
                        // With a navigation bar, the control padding and top margin shrink to 4dp
                        // and 5dp so that more space is left for the collapsing area.
                        if (hasNavBar(getContext())) {
                            controlView.setPadding(controlView.getPaddingLeft(), controlView.getPaddingTop(), controlView.getPaddingRight(), ScreenUtils.dpToPx(4f));
                            ConstraintLayout.LayoutParams cLp = (ConstraintLayout.LayoutParams) layoutPlayControl.getLayoutParams();
                            cLp.topMargin = ScreenUtils.dpToPx(5f);
                            layoutPlayControl.setLayoutParams(cLp);
                            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collView.getLayoutParams();

                            int diff = ScreenUtils.dpToPx(15f);
                            // When the bar is visible its height is subtracted from the 15dp gap,
                            // and the gap may go negative. For example, a gap of 45 and a bar of
                            // 126 give diff = -81, which makes the collapsing area 81 taller.
                            boolean isShow = isNavigationBarShow();
                            if (isShow) {
                                diff = diff - getNavigationBarHeight(getContext());
                            }
                            // The new height fills the root down to the control view, less diff.
                            // For example, root 2000, control 500, top 100 and diff 45 give 1355.
                            lp.height = rootView.getMeasuredHeight() - controlView.getMeasuredHeight() - collView.getTop() - diff;
                            collView.setLayoutParams(lp);
                        } else {
                            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collView.getLayoutParams();
                            // Without a navigation bar the gap is a fixed 15dp.
                            lp.height = rootView.getMeasuredHeight() - controlView.getMeasuredHeight() - collView.getTop() - ScreenUtils.dpToPx(15f);
                            collView.setLayoutParams(lp);
                        }

                    }
                }
            }
        });

        TopToBottomFinishLayout slideLayout = (TopToBottomFinishLayout) view.findViewById(R.id.fl_audio_play_detail);
        slideLayout.setOnFinishListener(new TopToBottomFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                // onBackAction returning true means the navigation stack handled the back step;
                // otherwise the whole activity closes.
                if (NavigationUtil.onBackAction(mCategoryId))
                    return;
                AudioPlayDetailFragment.this.getActivity().finish();
            }
        });


        slideLayout.setOnFragmentFinishListener(new TopToBottomFinishLayout.OnFragmentFinishListener() {
            @Override
            public void onFragmentFinish(boolean visibility) {
                // While the user drags the screen down, the fragment just below it (second-to-last
                // in the manager's list) is shown or hidden. This needs at least two fragments, or
                // nothing changes.
                AudioFragmentManager audioFragmentManager = AudioFragmentManagerUtil.get(mCategoryId, "NavigationUtil toAudioPlayDetailFragment");
                if (audioFragmentManager == null || audioFragmentManager.getFragmentManager() == null) {
                    return;
                }
                FragmentManager fragmentManager = audioFragmentManager.getFragmentManager();
                List<Fragment> fragmentList = fragmentManager.getFragments();
                if (fragmentList.size() >= 2) {
                    Fragment preFragment = fragmentList.get(fragmentList.size() - 2);
                    preFragment.getView().setVisibility(visibility ? View.VISIBLE : View.GONE);

                }
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        // The manager must be assigned before any update method runs, because every one of them
        // reads from it.
        mNetRemoteDeviceManager = NetRemoteDeviceManager.getInstance();
        mPopPlayListControlManager = new PopPlayListControlManager();
        // initMusicList uses mPopPlayListControlManager, so that manager is created first.
        initMusicList();

        // Each update method is fed once from the manager's current state, so the screen is
        // correct even before the first bus event arrives.
        updatePlayContent(mNetRemoteDeviceManager.getCurPlayAudio(roomDevice));
        // A status of 1 counts as playing, the same rule updatePlayStatus uses.
        updatePlayStatus(mNetRemoteDeviceManager.getPlayStatus(roomDevice) == 1, mNetRemoteDeviceManager.getCurPlayAudio(roomDevice));
        updateDuration(mNetRemoteDeviceManager.getCurAudioDuration(roomDevice));
        uiSeekAudioPlayPosition(mNetRemoteDeviceManager.getCurAudioPosition(roomDevice));
        uiSeekVolume(mNetRemoteDeviceManager.getVolume(roomDevice));
        updatePlayMode(PlayModeUtil.getPlayModeIndex(mNetRemoteDeviceManager.getPlayMode(roomDevice)));
        updatePlaySpeed(mNetRemoteDeviceManager.getPlaySpeed(roomDevice));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplied because a show after hide does not run initView again.
            DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, false, TAG);
        }
    }


    private void setViewPager(View view) {
        mViewPager = (ControlViewPager) view.findViewById(R.id.vp_audio_play_detail);
        llaudioPlaydtailIndicator = (LinearLayout) view.findViewById(R.id.layout_pageindicator);
        tvIndicatorFirst = (TextView) view.findViewById(R.id.audio_playdtail_indicator_recommend);
        tvIndicatorSecond = (TextView) view.findViewById(R.id.audio_playdtail_indicator_song);
        tvIndicatorThird = (TextView) view.findViewById(R.id.audio_playdtail_indicator_lyric);

        // The child fragment manager ties the three pages to this fragment's lifecycle.
        AudioFragmentPagerAdapter adapter = new AudioFragmentPagerAdapter(getChildFragmentManager());
        mAudioPlayDetailFirstFragment = new AudioPlayDetailFirstFragment();
        mAudioPlayDetailFirstFragment.setCategoryId(mCategoryId);
        mAudioPlayDetaiSecondEmptyFragment = new AudioPlayDetaiSecondEmptyFragment();
        mAudioPlayDetailThirdLricyFragment = new AudioPlayDetailThirdLricyFragment();
        mAudioPlayDetailThirdLricyFragment.setCategoryId(mCategoryId);


        // All three pages get the same title string; the visible labels are the three indicator
        // TextViews instead.
        adapter.addFragment(mAudioPlayDetailFirstFragment, getString(R.string.tab_audio_search_music));
        adapter.addFragment(mAudioPlayDetaiSecondEmptyFragment, getString(R.string.tab_audio_search_music));
        adapter.addFragment(mAudioPlayDetailThirdLricyFragment, getString(R.string.tab_audio_search_music));

        mViewPager.setCanGoLeft(true);
        mViewPager.setCanGoRight(true);
        // A limit of count - 1 (here 2) keeps all three pages alive, so swiping never recreates
        // them.
        mViewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        mViewPager.setAdapter(adapter);
        // Opens on the middle page, which holds the controls, and highlights the matching second
        // indicator.
        mViewPager.setCurrentItem(1);
        tvIndicatorSecond.setTextColor(mContext.getResources().getColor(R.color.audio_normal_white));
        mViewPager.addOnPageChangeListener(new OnPageChangeListener());
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mPresenter != null) {
            // Rechecks the favorite state of the current track each time the fragment becomes
            // visible to the user.
            mPresenter.checkFavorite(1, mAudioControlProxy.getCurAudio());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Gives the drag control back once this screen's view is gone.
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, TAG);

        // Dismisses the playlist popup and drops the manager so it holds no views of the destroyed
        // layout.
        if (mPopPlayListControlManager != null) {
            mPopPlayListControlManager.dismiss();
            mPopPlayListControlManager = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Without a proxy no button works, including back.
        if (mAudioControlProxy == null) {
            return;
        }

        int id = view.getId();
        // Back follows the same rule as the slide-down finish: let navigation handle it, else
        // close the activity.
        if (id == R.id.fl_audio_play_detail_back) {
            if (NavigationUtil.onBackAction(mCategoryId))
                return;
            AudioPlayDetailFragment.this.getActivity().finish();
        } else if (id == R.id.iv_audio_play_prev) {
            mAudioControlProxy.prev();
        } else if (id == R.id.iv_audio_play_next) {
            mAudioControlProxy.next();
        } else if (id == R.id.iv_audio_play_play) {
            // Toggles from the last known device state; the icon itself changes only when a
            // freshPlayStatus event arrives.
            if (isPlay) {
                mAudioControlProxy.pause();
            } else {
                mAudioControlProxy.resume();
            }
        } else if (id == R.id.iv_control_audio_play_mode) {
            changePlayMode();
        } else if (id == R.id.iv_audio_playlist) {
            // Cycles 7 → 10 → 20 → 7. For 20, index 2 + 1 = 3, and 3 % 3 = 0 gives 7. An unlisted
            // speed moves to its insertion point: 15 gives -3, then -(-3) - 1 = 2, which is 20,
            // and 25 gives index 3 % 3 = 0, which is 7.
            int speedIndex = Arrays.binarySearch(mSpeedArray, mAudioControlProxy.getPlaySpeed());
            mAudioControlProxy.setPlaySpeed(mSpeedArray[(speedIndex >= 0 ? speedIndex + 1 : -speedIndex - 1) % mSpeedArray.length]);
        } else if (id == R.id.iv_favorite) {
            // This button (id iv_favorite) toggles the playlist panel. mMusicListShow changes only
            // once the app bar offset listener sees the bar settle.
            if (mMusicListShow) {
                mViewMusicList.setVisibility(View.INVISIBLE);
                // Expanding the app bar brings the album view back and hides the list; collapsing
                // it in the other branch reveals the list.
                mMusicListAppBarLayout.setExpanded(true);
                ivPopPlayList.setImageResource(R.drawable.ic_audio_player_playlist);
                if (mBottomBehavior != null) {
                    mBottomBehavior.showBottom();
                }
                tvMusicName.setTextSize(23);
                tvMusicArtist.setTextSize(14);
            } else {
                mViewMusicList.setVisibility(View.VISIBLE);
                // Scrolls the list to the active track before it slides into view.
                mPopPlayListControlManager.scrollToActive(mRvMusicList);
                mMusicListAppBarLayout.setExpanded(false);
                ivPopPlayList.setImageResource(R.drawable.ic_audio_player_playlist);
                tvMusicName.setTextSize(14);
                tvMusicArtist.setTextSize(10);

            }
        }
    }

    private void refreshPlayModeView(int playMode) {
        BHLog.i(TAG, "playMode is: " + playMode);
        if (ivPlayModeView != null) {
            // Indexes 0, 1 and 2 pick the order, shuffle and single-loop icons; any other index
            // leaves the current icon.
            if (playMode == 0) {
                ivPlayModeView.setImageResource(R.drawable.ic_audio_music_order_normal);
            } else if (playMode == 1) {
                ivPlayModeView.setImageResource(R.drawable.ic_audio_music_shuffle_normal);
            } else if (playMode == 2) {
                ivPlayModeView.setImageResource(R.drawable.ic_audio_music_singleloop_normal);
            }
        }
    }

    /**
     * Picks the icon at the matching index in mSpeedResArray. A negative result falls back to the
     * default multiple icon.
     */
    private void refreshPlaySpeed(int playSpeed) {
        BHLog.i(TAG, "playSpeed is: " + playSpeed);
        // For example, speed 20 is found at index 2 and shows ic_ac_double, and 7 at index 0 shows
        // ic_audio_multiple07.
        int index = Arrays.binarySearch(mSpeedArray, playSpeed);
        if (index >= 0) {
            ivPlaySpeedView.setImageResource(mSpeedResArray[index]);
        } else {
            ivPlaySpeedView.setImageResource(R.drawable.ic_audio_multiple);
        }
    }

    private void changePlayMode() {
        if (mAudioControlProxy != null) {
            String currentMode = mAudioControlProxy.getPlayMode();
            // Only sends the next mode. The icon changes when the resulting freshPlayMode event
            // calls updatePlayMode.
            String nextMode = PlayModeUtil.getNextPlayMode(currentMode);
            mAudioControlProxy.setPlayMode(nextMode);
        }
    }

    private void setProgressSeekBar() {

        // On API 22 and below the bar gets new RelativeLayout params centered in its parent, which
        // assumes its parent is a RelativeLayout.
        if (getSdkAPILevel() <= 22) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            sbProgress.setLayoutParams(params);
        }

        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Runs for both user drags and programmatic setProgress, so the time label follows
                // the thumb in either case.
                setCurrentTime(AudioUtils.formatSeekBarTime(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only when the drag ends, so one drag produces a single seek
                // command.
                if (mAudioControlProxy != null && (seekBar != null)) {
                    mAudioControlProxy.seek(seekBar.getProgress());
                }
            }
        });
    }

    private int getSdkAPILevel() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCmdMachine != null) {
            CmdMachine.stop(mCmdMachine);
        }
    }

    private void setVolumeSeekBar() {
        // Stops any earlier machine so that two queues never send volume at once.
        if (mCmdMachine != null) {
            CmdMachine.stop(mCmdMachine);
        }
        mCmdMachine = createCmdMachine();
        BHLog.i(TAG, "SdkVersion and SdkAPILevel are: " + getSdkAPILevel());
        if (getSdkAPILevel() <= 22) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            sbVolume.setLayoutParams(params);
        }

        // Volume range is 0 to 100 on the bar.
        sbVolume.setProgress(0);
        sbVolume.setMax(100);
        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores changes while nothing can play, and ignores values equal to mVolume,
                // which covers the echo from uiSeekVolume.
                if (!mAudioControlProxy.canPlay() || progress == mVolume) {
                    return;
                }
                if (mAudioControlProxy != null) {
                    mVolume = progress;
                    // Setting the flag first blocks incoming volume events from moving the thumb
                    // while commands are still queued.
                    fg_IsVolumeSeekBarTouched = true;
                    mCmdMachine.push(new Cmd(roomDevice.getDevice_uuid(), mVolume));
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
                BHLog.i(TAG, "onStartTrackingTouch!");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                BHLog.i(TAG, "onStopTrackingTouch!");
                if (!mAudioControlProxy.canPlay()) {
                    mAudioControlProxy.hintNoPlay();
                } else {
                    // The final value is sent directly on release, besides whatever the machine
                    // still has queued.
                    mAudioControlProxy.setVolume(seekBar.getProgress());
                    // The flag is cleared only after the 1000 delay, so volume events that arrive
                    // right after release do not pull the thumb back.
                    ThreadManager.getInstance().postDelayedUITask(new Runnable() {

                        @Override
                        public void run() {
                            fg_IsVolumeSeekBarTouched = false;
                        }
                    }, 1000);
                }
            }
        });
    }

    private void showPlayForNotMusicPlay(MusicInfo musicInfo) {
        // Used when the source type is "0": only the name is shown, the controls are hidden, the
        // art becomes a disc placeholder and the play icon is the disabled one.
        setMusicName(musicInfo.getMusicName());
        setMusicArtist("");
        setAllViewVisible(false);

        if (ivMusic != null) {
            XlImageLoadUtil.loadResourceId(getContext(), ivMusic, R.drawable.ic_audio_disc_black);
        }

        if (ivPlay != null) {
            ivPlay.setImageResource(R.drawable.ic_audio_play_s_disable);
        }
    }

    private void setAllViewVisible(boolean isVisible) {
        int visible;
        // Hiding the controls also locks pager swiping, so the side pages cannot be reached while
        // they are hidden.
        if (isVisible) {
            visible = View.VISIBLE;
            mViewPager.setCanGoLeft(true);
            mViewPager.setCanGoRight(true);
        } else {
            visible = View.INVISIBLE;
            mViewPager.setCanGoLeft(false);
            mViewPager.setCanGoRight(false);
        }
        setViewVisible(ivPrev, visible);
        setViewVisible(ivNext, visible);
        setViewVisible(tvCurrentTime, visible);
        setViewVisible(sbProgress, visible);
        setViewVisible(tvTotalTime, visible);
        setViewVisible(ivPlayModeView, visible);
        setViewVisible(ivPlaySpeedView, visible);
        setViewVisible(ivPopPlayList, visible);
        setViewVisible(tvIndicatorFirst, visible);
        setViewVisible(tvIndicatorSecond, visible);
        setViewVisible(tvIndicatorThird, visible);
    }

    private void setPlayStateForBtn(boolean isPlay) {
        if (isPlay) {
            // A playing device shows the ic_audio_play_s_disable image and a paused one shows
            // ic_audio_play_s_normal; the enabled state is untouched.
            ivPlay.setImageResource(R.drawable.ic_audio_play_s_disable);
        } else {
            ivPlay.setImageResource(R.drawable.ic_audio_play_s_normal);
        }
    }

    private void setMusicName(String name) {
        if (tvMusicName != null) {
            tvMusicName.setText(name);
        }
    }

    private void setMusicArtist(String artist) {
        // A null or empty artist leaves the previous text in place.
        if (tvMusicArtist != null && !TextUtils.isEmpty(artist)) {
            tvMusicArtist.setText(artist);
        }
    }

    private void setCurrentTime(String time) {
        if (tvCurrentTime != null) {
            tvCurrentTime.setText(time);
        }
    }

    private void setTvTotalTime(String time) {
        if (tvTotalTime != null) {
            tvTotalTime.setText(time);
        }
    }

    private void setViewVisible(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    private void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    @Subscribe("freshPlayContent")
    public void updatePlayContent(MusicInfo musicInfo) {
        // The event argument is not used; the current track is always re-read from the manager.
        MusicInfo curPlayAudio = mNetRemoteDeviceManager.getCurPlayAudio(roomDevice);
        // No current track means nothing to show, so the screen navigates back.
        if (curPlayAudio == null) {
            NavigationUtil.onBackAction(mCategoryId);
        } else {
            BHLog.i(TAG, "updatePlayContent musicInfo=" + curPlayAudio.getMusicName());
            // Relies on MusicInfo.equals. An equal track skips the redraw, so play state alone is
            // handled by updatePlayStatus.
            if (mRecordMusicInfo == null || !mRecordMusicInfo.equals(curPlayAudio)) {
                mRecordMusicInfo = curPlayAudio;
                // Statuses 1 and 4 set isPlay to true; any other status leaves it as it was.
                if ((curPlayAudio.getPlayStatus() == 1 ||
                    curPlayAudio.getPlayStatus() == 4)) {
                    isPlay = true;
                }

                setAllViewVisible(true);

                // Source type "0" gets the reduced layout; every other source gets the full player
                // below.
                if ("0".equals(curPlayAudio.getSourceType())) {
                    showPlayForNotMusicPlay(curPlayAudio);
                } else {
                    // For music source type 9 the playlist and play-mode buttons are hidden after
                    // setAllViewVisible has shown them.
                    if (curPlayAudio.getMusicSrcType() == 9) {
                        if (ivPopPlayList != null) {
                            ivPopPlayList.setVisibility(View.INVISIBLE);
                        }
                        if (ivPlayModeView != null) {
                            ivPlayModeView.setVisibility(View.INVISIBLE);
                        }

                    }
                    //播放音频信息
                    llaudioPlaydtailIndicator.setVisibility(View.INVISIBLE);
                    // The full player is pinned to the middle page with its indicator hidden and
                    // swiping disabled.
                    mViewPager.setCurrentItem(1);
                    mViewPager.setCanGoLeft(false);
                    mViewPager.setCanGoRight(false);
                    // Prefers the album picture and falls back to the track picture when the album
                    // one is null.
                    String musicUrl = curPlayAudio.getAlbum_pic() == null ? curPlayAudio.getMusicPicUrl() : curPlayAudio.getAlbum_pic();
                    setMusicArtist(curPlayAudio.getSinger_name());
                    setMusicName(curPlayAudio.getMusicName());
                    // The watermark shows only for music source type 8.
                    if (curPlayAudio.getMusicSrcType() == 8) {
                        ivWatermark.setVisibility(View.VISIBLE);
                    } else {
                        ivWatermark.setVisibility(View.GONE);
                    }

                    // Applies the margin computed from the art width, so the control row lines up
                    // with the album art.
                    layoutPlayControl.setPadding(controlLayoutMargin, 0, controlLayoutMargin, 0);
                    XlImageLoadUtil.loadUrl(getContext(), ivMusic, musicUrl, R.drawable.ic_audio_disc_black);
                    setViewEnabled(ivPlay, true);
                    setViewEnabled(ivPrev, true);
                    setViewEnabled(ivNext, true);
                    setViewEnabled(ivPlayModeView, true);
                    setViewEnabled(ivPlaySpeedView, true);
                    setPlayStateForBtn(isPlay);
                    // Checks the favorite state only when a new track is drawn.
                    mPresenter.checkFavorite(1, curPlayAudio);

                }
            }
        }
    }

    @Subscribe("freshPlayMode")
    public void updatePlayMode(Integer playMode) {
        BHLog.i(TAG, "updatePlayMode playMode=" + playMode);
        // The event value is only logged; the shown mode is the manager's current mode mapped to
        // an index 0 to 2.
        int currentMode = PlayModeUtil.getPlayModeIndex(mNetRemoteDeviceManager.getPlayMode(roomDevice));
        refreshPlayModeView(currentMode);
    }

    @Subscribe("freshPlaySpeed")
    public void updatePlaySpeed(Integer playSpeed) {
        BHLog.i(TAG, "updatePlaySpeed playSpeed=" + playSpeed);
        // As with the play mode, the event value is only logged and the manager's current speed is
        // drawn.
        int currentSpeed = mNetRemoteDeviceManager.getPlaySpeed(roomDevice);
        refreshPlaySpeed(currentSpeed);
    }

    @Subscribe("freshPlayStatus")
    public void updatePlayStatus(Boolean isPlay, MusicInfo musicInfo) {
        BHLog.i(TAG, "updatePlayStatus isPlay :" + isPlay);
        // Play state is read from the manager, not from the event's boolean: status 1 means
        // playing.
        this.isPlay = mNetRemoteDeviceManager.getPlayStatus(roomDevice) == 1;
        setPlayStateForBtn(this.isPlay);
    }

    @Subscribe("freshPlayDuration")
    public void updateDuration(Integer duration) {
        BHLog.i(TAG, "updateDuration duration is:" + duration);
        // The event value is replaced by the manager's duration, which becomes the progress bar
        // maximum and the total-time label.
        duration = mNetRemoteDeviceManager.getCurAudioDuration(roomDevice);
        if (sbProgress != null) {
            sbProgress.setMax(duration);
        }
        setTvTotalTime(AudioUtils.formatSeekBarTime(duration));
    }

    @Subscribe("freshPlayPosition")
    public void uiSeekAudioPlayPosition(Integer progress) {
        BHLog.i(TAG, "uiSeekAudioPlayPosition progress :" + progress);
        // Negative positions are clamped to 0. A bar whose maximum is 0 (no duration yet) is also
        // held at 0, so the time label reads the start.
        if (progress < 0)
            progress = 0;
        if (sbProgress != null) {
            if (sbProgress.getMax() == 0) {
                progress = 0;
            }
            sbProgress.setProgress(progress);
        }
        setCurrentTime(AudioUtils.formatSeekBarTime(progress));
    }

    @Subscribe("freshPlayVolume")
    public void uiSeekVolume(Integer progress) {
        BHLog.i(TAG, "uiSeekVolume progress is: " + progress);
        // The event value is replaced by the manager's volume, and mVolume is updated first so the
        // listener does not echo it back.
        progress = mNetRemoteDeviceManager.getVolume(roomDevice);
        mVolume = progress;
        // While the user is dragging, or within 1000 of release, only mVolume changes and the
        // thumb stays put.
        if (!fg_IsVolumeSeekBarTouched && sbVolume != null) {
            sbVolume.setProgress(progress);
        }

    }

    @Override
    public void onAppendFavoriteSuccess() {
    }

    @Override
    public void onAppendFavoriteFailed(int errorCode) {
        // -17036 and -17037 get their own hints; every other code shows the generic disabled hint.
        if (errorCode == -17036) {
            ToastUtil.toastError(R.string.audio_favorite_hint_already);
        } else if (errorCode == -17037) {
            ToastUtil.toastError(R.string.audio_favorite_hint_max);
        } else {
            String errorMsg = RemoteProxyHelper.getErrorTips(errorCode);
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = RemoteProxyHelper.getErrorMsg(errorCode);
            }
            ToastUtil.toastError(R.string.audio_favorite_hint_disable);
        }
    }

    @Override
    public void onDeleteFavoriteSuccess() {
    }

    @Override
    public void onDeleteFavoriteFailed(int errorCode) {
        ToastUtil.toastError(R.string.audio_favorite_hint_cancel_fail);
    }

    @Override
    public void onCheckFavoriteSuccess(boolean isExit) {
    }

    @Override
    public void onCheckFavoriteFailed(int errorCode) {
        // Prefers the helper's tip text for the code and falls back to its raw error message when
        // the tip is empty.
        String errorMsg = RemoteProxyHelper.getErrorTips(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        ToastUtil.toastError(errorMsg);
    }

    private void setViewAlpha(int position, float f) {
        ivMusic.setAlpha(f);
        cvMusicImg.setAlpha(f);
        tvMusicName.setAlpha(f);
        tvMusicArtist.setAlpha(f);
        tvCurrentTime.setAlpha(f);
        sbProgress.setAlpha(f);
        tvTotalTime.setAlpha(f);
        tvSrcComeFrom.setAlpha(f);
        // Only a scroll that starts from the middle page fades the background in as the foreground
        // fades out.
        if (position == 1) {
            ivAudioPlayDetailBg.setAlpha(1 - f);
            ivAudioPlayDetailBgCover.setAlpha(1 - f);
        }
    }

    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
    }


    private class OnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (ivMusic == null) {
                return;
            }
            // Resting exactly on the middle page keeps everything fully opaque.
            if (position == 1 && positionOffset == 0) {
                setViewAlpha(position, 1);
            } else if (position == 1) {
                // Moving from the middle toward page 2 fades the foreground out: offset 0.3 gives
                // alpha 0.7, and the background gets 0.3.
                setViewAlpha(position, 1 - positionOffset);
            } else {
                // Between page 0 and the middle, position is 0 and the alpha rises with the
                // offset: 0.3 of the way back to the middle gives 0.3.
                setViewAlpha(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The side pages hide the progress bar, transport row and volume row; the middle page
            // shows them again.
            if (position == 0 || position == 2) {
                setViewVisible(sbProgress, View.GONE);
                setViewVisible(tvCurrentTime, View.INVISIBLE);
                setViewVisible(tvTotalTime, View.INVISIBLE);
                setViewVisible(layoutPlayControl, View.GONE);
                setViewVisible(ivVolumeLoud, View.GONE);
                setViewVisible(sbVolume, View.GONE);
                setViewVisible(ivVolumeLoud2, View.GONE);
            } else {
                // Returning to the middle page refreshes the favorite state of the current track.
                if (mPresenter != null && mAudioControlProxy != null) {
                    mPresenter.checkFavorite(1, mAudioControlProxy.getCurAudio());
                }
                setViewVisible(sbProgress, View.VISIBLE);
                setViewVisible(tvCurrentTime, View.VISIBLE);
                setViewVisible(tvTotalTime, View.VISIBLE);
                setViewVisible(layoutPlayControl, View.VISIBLE);
                setViewVisible(ivVolumeLoud, View.VISIBLE);
                setViewVisible(sbVolume, View.VISIBLE);
                setViewVisible(ivVolumeLoud2, View.VISIBLE);
            }

            // All indicators are reset to gray first, so exactly one is white after any selection.
            tvIndicatorFirst.setTextColor(mContext.getResources().getColor(R.color.audio_normal_gray));
            tvIndicatorSecond.setTextColor(mContext.getResources().getColor(R.color.audio_normal_gray));
            tvIndicatorThird.setTextColor(mContext.getResources().getColor(R.color.audio_normal_gray));

            if (position == 0) {
                tvIndicatorFirst.setTextColor(mContext.getResources().getColor(R.color.audio_normal_white));
            } else if (position == 1) {
                tvIndicatorSecond.setTextColor(mContext.getResources().getColor(R.color.audio_normal_white));
            } else if (position == 2) {
                tvIndicatorThird.setTextColor(mContext.getResources().getColor(R.color.audio_normal_white));
            }
        }
    }

    private void initMusicList() {

        // mActivity comes from the base fragment; the list scrolls vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMusicList.setLayoutManager(layoutManager);
        mViewMusicList.setVisibility(View.INVISIBLE);
        // Gives the playlist manager the activity, the title view, the list and the room device,
        // so it can fill the list for this device.
        mPopPlayListControlManager.wrapper(getActivity(), mView1.findViewById(R.id.poplisttitlelayout), mRvMusicList, roomDevice);
        mMusicListAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset 0 means the app bar is fully expanded: the list is hidden and the title
                // text grows back.
                if (i == 0) {
                    mViewMusicList.setVisibility(View.INVISIBLE);
                    mMusicListShow = false;
                    ivPopPlayList.setImageResource(R.drawable.ic_audio_player_playlist);
                    tvMusicName.setTextSize(23);
                    tvMusicArtist.setTextSize(14);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    mViewMusicList.setVisibility(View.VISIBLE);
                    mMusicListShow = true;

                    ivPopPlayList.setImageResource(R.drawable.ic_audio_player_playlist);
                    tvMusicName.setTextSize(14);
                    tvMusicArtist.setTextSize(10);

                }
            }
        });
    }

    public static int getNavigationBarHeight(Context context) {
        // Returns 0 when hasNavBar is false or the system dimension is missing.
        int result = 0;
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's own config_showNavigationBar flag by name, since no public
        // constant exposes it.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // A property value of "1" forces no navigation bar and "0" forces one; any other value
            // keeps the config flag.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // Without that flag, a device lacking a permanent menu key is assumed to have an
            // on-screen bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        // Reads the hidden SystemProperties class by reflection. Before KitKat, or on any failure,
        // the result is null and the config flag stands.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    public boolean isNavigationBarShow() {
        boolean show;
        // From API 17 on, the bar is visible when the real display height differs from the usable
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            show = realSize.y != size.y;

            if (realSize.y == size.y) {
                show = false;
            } else {
                show = true;
            }
        } else {
            // Before API 17 the bar is assumed visible only if the device has neither a menu key
            // nor a back key.
            boolean hasMenuKey = ViewConfiguration.get(getActivity()).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            if (!hasMenuKey && !hasBackKey) {
                // The device has a navigation bar
                show = true;
            } else {
                show = false;
            }
        }

        return show;
    }
}
