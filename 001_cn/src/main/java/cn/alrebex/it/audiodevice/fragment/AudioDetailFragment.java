/*
 * An abstract fragment that shows an album's detail page: a collapsing header with cover art,
 * name, singer and intro, above a paged track list that loads more as the user scrolls. initView
 * binds the views, builds the list, hooks the toolbar fade, loads the header picture and asks the
 * subclass's getDetailData for page 1. Results come back through updateData, which merges new
 * tracks into musicInfos and skips duplicates; the footer callback onLoadMoreComplete then pushes
 * musicInfos into the header texts and the adapter. audioDataGetPageIndex is shared state: it is
 * advanced before each load-more request and decides in updateData and onGetDataError whether an
 * empty or failed result belongs to the first page. Subclasses supply the header strings, the
 * request and the no-data view; StatusChange events from the event bus redraw the list while the
 * view exists.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.adapter.AudioDetailAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.manager.PopMenuControlManager;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.MarqueeText;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.view.AudioLoadingAndErrorView;
import cn.alrebex.it.audiodevice.view.CustomLoadMoreView;
import cn.alrebex.it.hdhome.event.AudioEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.logger.BHLog;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * audio详情页面
 */

public abstract class AudioDetailFragment extends AudioBaseFragment<AudioBasePresenter<IAudioBaseView>, IAudioBaseView> implements
        IAudioBaseView, View.OnClickListener, XRecyclerView.LoadingListener, AudioLoadingAndErrorView.OnLoadAudioDataListener,
        AudioDetailAdapter.OnItemClickListener, CustomFooterViewCallBack {


    /**
     * Log tag for every BHLog call in this class.
     */
    public static final String TAG = AudioDetailFragment.class.getSimpleName();



    protected XRecyclerView mXRecyclerView;
    /**
     * Only onLoadMore changes it, and it does so before the request. A failed request leaves it
     * advanced, so the retry paths request that same page again.
     */
    protected int audioDataGetPageIndex = 1;//audio换一批已经获取到service页面索引下标，默认下标从1开始为真的页面下标

    /**
     * Created in initRecyclerView; setListPlayState, setAlbumDetailData and onEvent all read it.
     */
    private AudioDetailAdapter mAudioDetailAdapter;


    /**
     * All tracks received so far, across pages, with duplicates removed. The play-all buttons and
     * the header song count read this list.
     */
    List<MusicInfo> musicInfos = new ArrayList<>();

    /**
     * Must be set before initView runs: initRecyclerView and setAlbumDetailPic call getSource_type
     * on it without a null check. Source type 7 selects the alternate header.
     */
    protected AlbumInfo mAlbumInfo;

    private ImageView ivAlbumBg;
    private ImageView ivAlbum;
    private TextView tvCategoryName;
    private TextView tvAlbumName;
    private TextView tvAlbumSinger;
    private TextView tvAlbumintro;
    private ConstraintLayout llPlayAll;
    private TextView tvSongNum;
    private TextView tvPlayAll;
    /**
     * Application context, used only to decode placeholder bitmaps for the blurred background.
     */
    private Context mContext;
    private LinearLayout llaudioDetailHeader;
    private LinearLayout mAllPlayLayout;

    private MarqueeText tvHeadCenterName;

    /**
     * Reports retry taps through onReloadAudioData.
     */
    private AudioLoadingAndErrorView vLoadingAndError;

    /**
     * Two alternative headers; initView shows exactly one of them based on the album's source
     * type.
     */
    private View mHeadQQ;
    private View mHeadXmly;
    private ImageView mIvQQAlbumBg;
    private TextView mTvQQAlbumName;
    private View mBtnQQPlayAll;

    /**
     * 启动详情接口所需类型
     */
    private int methodType;

    public int getMethodType() {
        return methodType;
    }

    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }

    /**
     * Blends the toolbar colour between the two colours below as the header collapses.
     */
    ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Resolved in initView. START is the fully expanded colour (alpha 1) and END is the collapsed
     * one (alpha 0).
     */
    int TOOBAR_BG_START;
    int TOOBAR_BG_END;

    @Override
    protected AudioBasePresenter initPresenter() {
        return new AudioBasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_detail;
    }

    /**
     * Binds the views, then starts loading. The colour fields must be read before setToolBarChange
     * attaches the offset listener, because the listener uses them.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Keeps the application context rather than the activity, so bitmap decoding does not
        // depend on the activity's lifetime.
        mContext = getContext().getApplicationContext();

        ivAlbumBg = rootView.findViewById(R.id.iv_audio_album_bg);
        ivAlbum = rootView.findViewById(R.id.iv_audio_album);
        tvCategoryName = rootView.findViewById(R.id.tv_category);
        tvAlbumName = rootView.findViewById(R.id.tv_audio_album_name);
        tvAlbumSinger = rootView.findViewById(R.id.tv_audio_album_singer);
        tvAlbumintro = rootView.findViewById(R.id.tv_audio_album_intro);
        tvAlbumintro.setOnClickListener(this);
        llPlayAll = rootView.findViewById(R.id.ll_audio_album_play_all);
        tvSongNum = rootView.findViewById(R.id.tv_audio_album_song_num);
        tvPlayAll = rootView.findViewById(R.id.tv_audio_album_play_all);
        llaudioDetailHeader = rootView.findViewById(R.id.layout_audioDetailImage);
        rootView.findViewById(R.id.fl_audio_detail_back).setOnClickListener(this);
        mAllPlayLayout = rootView.findViewById(R.id.all_play_layout);
        tvHeadCenterName = rootView.findViewById(R.id.mt_audio_detail_name);
        vLoadingAndError = rootView.findViewById(R.id.v_audio_loading_and_error);
        vLoadingAndError.setOnLoadAudioDataListener(this);

        //QQ 音源专辑
        mHeadQQ = rootView.findViewById(R.id.head_qq);
        mHeadXmly = rootView.findViewById(R.id.head_xmly);
        mIvQQAlbumBg = rootView.findViewById(R.id.iv_audio_qq_album_bg);
        mTvQQAlbumName = rootView.findViewById(R.id.tv_audio_qq_album_name);
        mBtnQQPlayAll = rootView.findViewById(R.id.tv_qq_play_all);

        TOOBAR_BG_START = getActivity().getResources().getColor(R.color.audio_bg_transparent);
        TOOBAR_BG_END = getActivity().getResources().getColor(R.color.audio_bg_transparent_33);

        initRecyclerView(rootView);
        setToolBarChange(rootView);
        llPlayAll.setOnClickListener(this);
        mBtnQQPlayAll.setOnClickListener(this);
        // Hiding first makes sure only one loading dialog is left showing.
        hideLoadingDialog();
        showLoadingDialog();
        setAlbumDetailPic();
        // First request, with the index still at 1, so updateData treats the reply as the first
        // page.
        getDetailData(audioDataGetPageIndex);
        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, true, "AudioDetailFragment initView!" );
        // Source type 7 shows the first header and hides the second; any other type does the
        // reverse.
        if(mAlbumInfo != null) {
            if(mAlbumInfo.getSource_type() == 7) {
                mHeadQQ.setVisibility(View.VISIBLE);
                mHeadXmly.setVisibility(View.GONE);
            } else {
                mHeadQQ.setVisibility(View.GONE);
                mHeadXmly.setVisibility(View.VISIBLE);
            }
        }

        // Paired with the unregister in onDestroyView, so events arrive only while the views
        // exist.
        EventBusUtils.register(this);
    }

    /**
     * Undoes the listener and bus registration made during initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除滑动监听
        mAppBarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener);
        EventBusUtils.unRegister(this);

    }

    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;

    /**
     * With a null root view nothing is bound, and mAppBarLayout stays unset for onDestroyView.
     */
    private void setToolBarChange(View rootView) {
        if (rootView != null) {
            mCollapsingToolbarLayout = rootView.findViewById(R.id.collapsing_tool_bar);
            mToolbar = rootView.findViewById(R.id.toolbar_audio_detail);
            mToolbar.setTitle(getCenterTitle());
            mToolbar.setNavigationOnClickListener(this);
            mAppBarLayout = (AppBarLayout)rootView.findViewById(R.id.appbarlayout);
            //设置监听
            mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        }
    }

    /**
     * First blends a colour from the scroll fraction and then replaces it through the branch
     * below. The final colour is transparent when fully expanded (offset 0), audio_dragview_bg
     * when fully collapsed, and audio_bg_transparent_33 in between.
     */
    AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

        @SuppressLint("ResourceAsColor")
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            //verticalOffset  范围为  0   到  -appbarlayout.getTotalScrollRange();
            int mTotalScrollRange = appBarLayout.getTotalScrollRange();
            // Fraction of the header still showing. For example, with a range of 300 and an offset
            // of -150 the value is 150 / 300 = 0.5; at offset -300 it is 0.
            float alpha = (float) (mTotalScrollRange + verticalOffset) / mTotalScrollRange;
            setViewAlpha(alpha);
            // 1 - alpha moves from 0 (expanded) to 1 (collapsed), matching START and END.
            int currentLastColor = (int) argbEvaluator.evaluate(1 - alpha, TOOBAR_BG_START, TOOBAR_BG_END);
            mToolbar.setBackgroundColor(currentLastColor);
            if (verticalOffset == 0) {
                mToolbar.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            } else {
                // An offset at or beyond the whole range means the header is fully collapsed.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    mToolbar.setBackgroundColor(getContext().getResources().getColor(R.color.audio_dragview_bg));
                } else {
                    mToolbar.setBackgroundColor(getContext().getResources().getColor(R.color.audio_bg_transparent_33));
                }
            }
        }
    };

    /**
     * Header texts and cover fade with alpha, while the centred toolbar name does the opposite. At
     * alpha 0.25 the header items are at 0.25 and the centred name is at 0.75.
     */
    private void setViewAlpha(float alpha) {
        ivAlbum.setAlpha(alpha);
        tvAlbumName.setAlpha(alpha);
        tvAlbumSinger.setAlpha(alpha);
        tvAlbumintro.setAlpha(alpha);
        tvCategoryName.setAlpha(alpha);
        mTvQQAlbumName.setAlpha(alpha);
        tvHeadCenterName.setAlpha(1 - alpha);
    }

    /**
     * Subclasses supply the header picture URL and the texts used by the header, the intro page
     * and the toolbar title.
     */
    abstract String getHeadPicUrl();

    abstract String getDetailName();

    abstract String getDetailSingerName();

    abstract String getDetailIntro();

    abstract String getCenterTitle();
    /**
     * Pull-to-refresh is off and load-more is on. The custom footer reports back through
     * onLoadMoreComplete, and the adapter is told the album's source type.
     */
    private void initRecyclerView(View rootView) {
        mXRecyclerView = (XRecyclerView) rootView.findViewById(R.id.rcv_view_album_detail);

        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        // With no item animator, the frequent notifyDataSetChanged calls redraw rows without
        // change animations.
        mXRecyclerView.setItemAnimator(null);

        //自定义底部
        mXRecyclerView.setFootView(new CustomLoadMoreView(getContext()), this);
        //事件监听
        mXRecyclerView.setLoadingListener(this);
        //RecyclerView的适配器
        mAudioDetailAdapter = new AudioDetailAdapter(getContext(), roomDevice, mAlbumInfo.getSource_type());
        mAudioDetailAdapter.setAudioItemClickListener(this);
        //纵向线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setAdapter(mAudioDetailAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Finishes the activity only when NavigationUtil.onBackAction(22) returns false.
        if (id == R.id.fl_audio_detail_back && !NavigationUtil.onBackAction(22)) { //返回
            getActivity().finish();
        } else if (id == R.id.tv_audio_album_intro) {
            String intro = getDetailIntro();
            String ablumUrl = getHeadPicUrl();
            NavigationUtil.toAudioAblumIntroFragment(22, intro, ablumUrl, getDetailName());
        } else if ((id == R.id.ll_audio_album_play_all || id == R.id.tv_qq_play_all) && mAudioControlProxy != null) { //播放全部
            mAudioControlProxy.playlist(musicInfos, 0, true, false);
        }
    }


    /**
     * Opens the shared popup menu for the track whose "more" button was tapped.
     */
    @Override
    public void onItemMoreClick(MusicInfo musicInfo) {
        PopMenuControlManager.getInstance().showPopMenuView(getActivity(), musicInfo);
    }

    /**
     * Ignored once the fragment is detached. The object is cast to a list of MusicInfo. On page 1,
     * an empty or null reply shows the error view and stops. On later pages, null, or an empty
     * reply while tracks are already held, marks the list as having no more. Otherwise new tracks
     * are merged. For example, holding 20 tracks and receiving 20 of which 5 are new gives 25 >
     * 20, so loading continues; if all 20 were duplicates, 20 <= 20 marks the list as finished.
     */
    @Override
    public void updateData(int requestType, Object object) {
        if(isAdded()) {
            super.updateData(requestType, object);
            ArrayList<MusicInfo> data = (ArrayList<MusicInfo>) object;
            //第一页时关闭加载框，无数据则显示错误布局
            if (audioDataGetPageIndex == 1) {
                hideLoadingDialog();
                if (data == null || data.size() == 0) {
                    showTransparentErrorView(getString(R.string.connect_retry_error), ScreenUtils.dpToPx(150));
                    return;
                }
                removeExceptionView();
            }


            //当数据源有数据而且从网络加载的数据为0 则为没有更多数据
            if (data == null || musicInfos.size() > 0 && data.size() == 0) {
                mXRecyclerView.setNoMore(true);
            } else {
                List<MusicInfo> audios = data;
                int recordSize = musicInfos.size();
                for(MusicInfo musicInfo : audios) {
                    if(!isAudioContentsHasAudio(musicInfos, musicInfo)) {
                        musicInfos.add(musicInfo);
                    }
                }
                //当数据源数据跟获取成功的数据相同则表示，没有更多数据
                if (musicInfos.size() <= recordSize) {
                    mXRecyclerView.setNoMore(true);
                } else {
                    //加载更多完成
                    mXRecyclerView.loadMoreComplete();
                }
            }
        }
    }

    /**
     * errorCode is the object itself when it is a String, otherwise its string form (null becomes
     * "null"). Code 999002 only hides the loading dialog. Code 300002, and 1001 on a page after
     * the first, go to showNoMoreUI. "audioDetailNull" shows the subclass's no-data view. Anything
     * else hides the loading widgets and shows the retry error view.
     */
    @Override
    public void onGetDataError(int requestType, Object object) {
        super.onGetDataError(requestType, object);
        hideLoadingDialog();
        String errorCode;
        if (object instanceof String) {
            errorCode = (String) object;
        } else {
            errorCode = object + "";
        }

        BHLog.i(TAG, "onGetDataError object is: "+ object);
        if (!TextUtils.isEmpty(errorCode) && TextUtils.equals("999002", errorCode)) { //状态码为 999002 时不显示异常布局
        } else
        //状态码为 300002 时显示没有更多或空页面
        if (!TextUtils.isEmpty(errorCode) && TextUtils.equals("300002", errorCode)) {
            showNoMoreUI();
        } else if (!TextUtils.isEmpty(errorCode) && errorCode.equals("audioDetailNull")) {
            setLoadDataErrorForNoMusicOrAlbum();
        } else if (!TextUtils.isEmpty(errorCode) && TextUtils.equals("1001", errorCode) && audioDataGetPageIndex > 1) {
            showNoMoreUI();
        } else {
            clearDatas();
            if (loadingView != null && loadingTips != null) {
                loadingView.setVisibility(View.GONE);
                loadingTips.setVisibility(View.INVISIBLE);
            }
            showErrorViewWithBottomMargin(getString(R.string.connect_retry_error), ScreenUtils.dpToPx(80), ScreenUtils.dpToPx(100));
        }
    }



    /**
     * With tracks already shown this only ends load-more. With none, or before the list exists, it
     * falls back to the subclass's no-data view.
     */
    private void showNoMoreUI() {
        if (mXRecyclerView != null && musicInfos.size() > 0) {//已有数据时显示没有更多
            mXRecyclerView.setNoMore(true);
        } else {//当没有数据时，显示对应的布局
            setLoadDataErrorForNoMusicOrAlbum();
        }
    }

    /**
     * 比较歌单是否重复添加歌曲
     */
    private boolean isAudioContentsHasAudio(List<MusicInfo> musicInfos, MusicInfo audio) {
        // Treats a track as already present when an existing entry has the same name and singer.
        // The variable music_url holds the existing entry's name. If either side has an empty name
        // or singer, or the new track has an empty music URL, nothing can match, so such tracks
        // are always added. Each check scans the whole list.
        boolean isExsist = false;
        if (musicInfos != null) {
            Iterator it = musicInfos.iterator();
            while (it.hasNext()) {
                MusicInfo audio1 = (MusicInfo) it.next();
                String music_url = audio1.getMusicName();
                String arstName = audio1.getSinger_name();
                if (TextUtils.isEmpty(music_url) || TextUtils.isEmpty(audio.getMusic_url()) || TextUtils.isEmpty(arstName) ||
                        TextUtils.isEmpty(audio.getMusicName()) || TextUtils.isEmpty(audio.getSinger_name())) {
                    continue;
                } else if (music_url.equals(audio.getMusicName()) && arstName.equals(audio.getSinger_name())) {
                    isExsist = true;
                    break;
                }
            }
        }

        return isExsist;
    }

    /**
     * Source type 7 hides the play-all row and draws into the alternate background. Other types
     * show the row and also load the cover into ivAlbum. A fixed marker URL, or an empty one,
     * blurs a bundled drawable instead of downloading; any other URL is downloaded and blurred.
     */
    private void setAlbumDetailPic() {
        String ablumPicUrl = getHeadPicUrl();
        int placeHolder = R.drawable.ic_audio_playdetail_searchartist;
        ImageView ivBg;
        //如果是QQ音源 播QQ专辑的大图
        if(mAlbumInfo.getSource_type() == 7) {
            //隐藏显示播放全部的专辑信息
            mAllPlayLayout.setVisibility(View.GONE);
            ivBg = mIvQQAlbumBg;
        } else {
            //显示播放全部的专辑信息
            mAllPlayLayout.setVisibility(View.VISIBLE);
            ivBg = ivAlbumBg;
            XlImageLoadUtil.loadUrl(getContext(), ivAlbum, ablumPicUrl, placeHolder);
        }

        if (!TextUtils.isEmpty(ablumPicUrl)) {
            if ("xmlydefaultbanner".equals(ablumPicUrl)) {
                placeHolder = R.drawable.ic_audio_xmly_default_banner;
                XlImageLoadUtil.blur(BitmapFactory.decodeResource(mContext.getResources(), placeHolder), ivBg);
            } else {
                XlImageLoadUtil.blurImageUrl(ablumPicUrl, placeHolder, ivBg);
            }
        } else {
            XlImageLoadUtil.blur(BitmapFactory.decodeResource(mContext.getResources(), placeHolder), ivBg);
        }
    }

    /**
     * Does nothing for a null list. Names containing "Banner" keep only the text after the first
     * "】", so "【2Banner】Hits" becomes "Hits". If there is no "】", indexOf gives -1 and +1 gives 0,
     * so the whole name is kept.
     */
    @SuppressLint("StringFormatMatches")
    private void setAlbumDetailData(List<MusicInfo> musicInfos) {
        if (musicInfos != null) {
            String name = getDetailName();
            BHLog.i(TAG, "name is: " + name);
            //如果获取到的专辑名字包含自定义的序号Banner，则需要去除用户不需要看到的内容
            if (!TextUtils.isEmpty(name) && name.contains("Banner")) {
               String s =  name.substring(name.indexOf("\u3011")+1);
               //去除之后的名字
               tvAlbumName.setText(s);
               //去除之后的名字
               tvHeadCenterName.setText(s);
            } else {
                tvAlbumName.setText(name);
                tvHeadCenterName.setText(name);
            }

            //QQ相关的控件设置
            if(mAlbumInfo.getSource_type() == 7) {
                //显示播放全部按钮
                mBtnQQPlayAll.setVisibility(View.VISIBLE);
                // The label for source type 7 gets the name as fetched, without the "Banner"
                // prefix trimmed.
                mTvQQAlbumName.setText(name);
            }

            tvCategoryName.setText(getCenterTitle());
            if (!TextUtils.isEmpty(getDetailIntro())) {
                // Spaces are removed before the intro is formatted into the intro string resource.
                String intro = getDetailIntro().replace(" ", "");
                tvAlbumintro.setText(getResources().getString(R.string.intro, intro));
            }
            // The count is the size of the whole accumulated list, not of the last page.
            tvSongNum.setText(String.format(getString(R.string.audio_album_num), musicInfos.size()));
            tvAlbumSinger.setText(getDetailSingerName());

            if (mAudioDetailAdapter != null) {
                mAudioDetailAdapter.addAll(musicInfos);
            }
            hideLoadingDialog();
        }
    }

    /**
     * 刷新列表中各歌曲的播放状态
     */
    protected void setListPlayState(MusicInfo musicInfo) {
        // For a non-null track, each row equal to it gets state 1 when its play status is 1 and 2
        // otherwise. Every other row is reset to 0. A status of 5 or a null track resets every row
        // to 0.
        if (mAudioDetailAdapter != null && mAudioDetailAdapter.getData() != null
                && mAudioDetailAdapter.getData().size() > 0) {
            int size = mAudioDetailAdapter.getData().size();
            if (musicInfo != null) {
                String equalName = musicInfo.getMusicName();
                String equalId = musicInfo.getId();
                String equalOriginMusicId = musicInfo.getOriginMusicId();
                String equalSingerId = musicInfo.getArtist_id();
                BHLog.i(TAG, "musicInfo is: " + equalName + ", " + equalId + ", " + equalOriginMusicId + ", " + equalSingerId);
                for (int i = 0; i < size; i++) {
                    MusicInfo content = (MusicInfo) mAudioDetailAdapter.getData().get(i);
                    if (content != null) {
                        if (musicInfo.equals(content) && musicInfo.getPlayStatus() != 5) {
                            content.setPlay(musicInfo.getPlayStatus() == 1 ? 1 : 2);
                        } else {
                            ((MusicInfo) mAudioDetailAdapter.getData().get(i)).setPlay(0);
                        }
                    }
                }
            } else {
                for (int i = 0; i < size; i++) {
                    ((MusicInfo) mAudioDetailAdapter.getData().get(i)).setPlay(0);
                }
            }
        }
        // Redraws the whole list so the new play states show.
        mAudioDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Retries the page held in audioDataGetPageIndex, which may already have been advanced by
     * onLoadMore.
     */
    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        getDetailData(audioDataGetPageIndex);
    }

    /**
     * Retry from the loading and error view; it uses the same page index as onErrorViewClicked.
     */
    @Override
    public void onReloadAudioData() {
        getDetailData(audioDataGetPageIndex);
    }


    @Override
    void onFirstUserVisible() {

    }

    /**
     * Left empty, so the clearDatas call in onGetDataError keeps musicInfos and the adapter rows
     * as they are.
     */
    @Override
    void clearDatas() {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh is disabled in initRecyclerView, so this only ends any refresh state.
        BHLog.i(TAG, "onRefresh");
        mXRecyclerView.refreshComplete();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        BHLog.i(TAG, "onLoadMore");
        // Pre-increment: the first load-more requests page 2.
        getDetailData(++audioDataGetPageIndex);
    }

    @Override
    public void onLoadMoreComplete(View yourFooterView) {
        BHLog.i(TAG, "onLoadMoreComplete");
        // Footer callback. It refills the header texts and the adapter from the whole accumulated
        // list, then asks the control proxy, if present, to refresh its UI.
        super.onLoadMoreComplete(yourFooterView);
        setAlbumDetailData(musicInfos);

        if(mAudioControlProxy != null) {
            mAudioControlProxy.asyncFreshUi();
        }
    }

    /**
     * Subclasses issue the request for the given page. The result must come back through
     * updateData or onGetDataError.
     */
    abstract void getDetailData(int pageIndex);

    //===============================异常情况，显示提示信息=========================================================

    /**
     * 加载分类详情数据没有音乐资源
     */
    abstract void setLoadDataErrorForNoMusicOrAlbum();

    /**
     * Runs on the main thread. Only StatusChange events redraw the list; other message types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onEvent(AudioEvent event) {
        switch (event.getMsgType()) {
            case StatusChange:
                mAudioDetailAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

}
