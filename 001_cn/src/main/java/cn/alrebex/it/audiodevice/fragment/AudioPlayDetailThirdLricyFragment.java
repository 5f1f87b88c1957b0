/*
 * Shows the current track's title, singer, cover and scrolling lyrics, and lets the user add or
 * remove the track from favourites. Content arrives from initData and from "freshPlayContent" bus
 * events. For source type 8, showLricy asks the LyricsManager singleton to load lyrics, and
 * MyIGetLyricsListener hands the resulting LyricsReader to the ManyLyricsView. "freshPlayPosition"
 * events keep that view in step with playback, and tapping a lyric line seeks the player.
 * mFavorite holds the favourite state; it is refreshed from the presenter when the page becomes
 * visible and changed only by the presenter's success callbacks.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.lyrics.IGetLyricsListener;
import cn.alrebex.it.audiodevice.lyrics.LyricsManager;
import cn.alrebex.it.audiodevice.lyrics.LyricsReader;
import cn.alrebex.it.audiodevice.lyrics.utils.ColorUtils;
import cn.alrebex.it.audiodevice.lyrics.widget.ManyLyricsView;
import cn.alrebex.it.audiodevice.presenter.AudioPlayDetailPresenter;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.rich.czlylibary.bean.MusicinfoResult;
import com.rich.czlylibary.sdk.HttpClientManager;
import com.rich.czlylibary.sdk.ResultCallback;

/**
 * 音乐播放详情－歌词Fragment
 */

public class AudioPlayDetailThirdLricyFragment extends AudioBaseFragment<AudioPlayDetailPresenter, AudioPlayDetailPresenter.IAudioPlayDetailView> implements AudioPlayDetailPresenter.IAudioPlayDetailView, View.OnClickListener{
    private static final String TAG = AudioPlayDetailThirdLricyFragment.class.getSimpleName();
    private ImageView ivShowLricyBg, ivHeadPic;
    private TextView tvCurMusicName, tvCurMusicSingerName;
    private FrameLayout flFavorite;
    private ImageView ivFavorite;
    private Context mContext;
    /**
     * Favourite state of the current track as last reported by the presenter; onClick uses it to
     * choose between delete and append.
     */
    private boolean mFavorite;
    private ManyLyricsView mManyLineLyricsView;
    // 歌词颜色字符串
    public static String[] LRC_COLORS_STRING = { "#3a92ec", "#fada83", "#fe8db6", "#feb88e", "#adfe8e", "#8dc7ff", "#e69bff" };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_play_detail_show_lricy;
    }

    @Override
    protected AudioPlayDetailPresenter initPresenter() {
        return new AudioPlayDetailPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The application context is what this class passes to LyricsManager.getInstance and uses
        // for colour lookups, including in onDestroyView after the view is gone.
        mContext = getContext().getApplicationContext();
        ivShowLricyBg = view.findViewById(R.id.iv_show_lricy_bg);
        ivHeadPic = view.findViewById(R.id.iv_audio_play_detail_head_pic);
        tvCurMusicName = view.findViewById(R.id.tv_audio_play_detail_head_music_name);
        tvCurMusicSingerName = view.findViewById(R.id.tv_audio_play_detail_head_singer_name);
        flFavorite = view.findViewById(R.id.fl_audio_play_detail_head_fav_image);
        ivFavorite = view.findViewById(R.id.iv_audio_play_detail_head_fav_image);
        flFavorite.setOnClickListener(this);
        // Must run after mContext is assigned, because setManyLyricsView reads colours through it.
        setManyLyricsView(view);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills the header and lyrics from whatever is playing now, without waiting for the first
        // bus event.
        updatePlayContent(mAudioControlProxy.getCurAudio());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the presenter or audio proxy exist; the null
        // checks skip the favourite check in that case.
        if (isVisibleToUser && mPresenter != null && mAudioControlProxy != null) {
            mPresenter.checkFavorite(1,mAudioControlProxy.getCurAudio());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both the shared lyrics manager and the view's own lyrics state when the view is
        // torn down.
        LyricsManager.getInstance(mContext).release();
        if (mManyLineLyricsView != null) {
            mManyLineLyricsView.release();
        }
    }

    @Override
    void onFirstUserVisible() {

    }

    @Override
    void clearDatas() {

    }

    /**
     * Configures the lyrics view once. The later setPaintColor call replaces the gray set first,
     * so normal lines end up half-white and the highlighted line white; spacing and the x offset
     * are converted from dp so they scale with screen density.
     */
    private void setManyLyricsView(View view) {
        mManyLineLyricsView = view.findViewById(R.id.lv_audio_play_detail_show_lricy);
        // 设置显示多行歌词的颜色
        mManyLineLyricsView.setPaintColor(
                new int[] { mContext.getResources().getColor(R.color.audio_normal_gray),
                        mContext.getResources().getColor(R.color.audio_normal_gray) });
        mManyLineLyricsView.setOnLrcClickListener(new MyOnLrcClickListener());
        // 设置歌词行的大小
        mManyLineLyricsView.setSize(70, 70, false);
        mManyLineLyricsView.setSpaceLineHeight(ScreenUtils.dpToPx(50));
        mManyLineLyricsView.setmTextX(ScreenUtils.dpToPx(30));

        //设置字体颜色和光亮颜色
        int lrcColor = ColorUtils.parserColor(mContext.getResources().getColor(R.color.audio_normal_white_half));
        int lrcHLColor = ColorUtils.parserColor(mContext.getResources().getColor(R.color.audio_normal_white));
        mManyLineLyricsView
                .setPaintColor(new int[] { lrcColor, lrcColor });
        mManyLineLyricsView.setPaintHLColor(
                new int[] { lrcHLColor, lrcHLColor }, false);
        // Called after all paint settings, so the view starts from its initial lyrics data.
        mManyLineLyricsView.initLrcData();
    }

    /**
     * URL of the last lyrics load started by showLricy; a request for the same non-empty URL is
     * skipped.
     */
    private String recordlricyUrl = "a";

    /**
     * Bound to one MusicInfo, so the result is looked up by that track's id even if the current
     * track has changed since.
     */
    private class MyIGetLyricsListener implements IGetLyricsListener {
        MusicInfo musicInfo;

        MyIGetLyricsListener (MusicInfo musicInfo) {
            this.musicInfo = musicInfo;
        }

        @Override
        public void onSucess() {
            if (musicInfo != null) {
                LyricsReader oldLyricsReader = mManyLineLyricsView.getLyricsReader();
                LyricsReader newLyricsReader = LyricsManager.getInstance(mContext).getLyricsReader(musicInfo.getId());
                // A reader is attached only when the view has none; a reader already in the view
                // is left in place.
                if (oldLyricsReader == null && newLyricsReader != null) {
                    mManyLineLyricsView.setLyricsReader(newLyricsReader);
                }
                if (oldLyricsReader == null && newLyricsReader == null) {
                    // 歌词不存在
                    return;
                }
                if (mManyLineLyricsView.getLrcStatus() == 4) {
                    // 已是解析状态
                    return;
                }
            }
        }

        @Override
        public void onFail(int stateCode, String errorInfo) {
            // A failed load logs the state code and sets lyrics status 3 on the view, if the view
            // still exists.
            BHLog.i(TAG, "stateCode and errorInfo are: " + stateCode + ", " + errorInfo);
            if (mManyLineLyricsView != null) {
                mManyLineLyricsView.setLrcStatus(3);
            }
        }
    }

    /**
     * Lyrics are loaded only for source type 8; for any other type the lyrics view keeps its
     * current content.
     */
    private void loadLrcData(MusicInfo musicInfo) {
        String lricyUrl = musicInfo.getLricyUrl();
        if (musicInfo != null && musicInfo.getMusicSrcType() == 8) {
            showLricy(musicInfo);
        }
    }

    /**
     * Skips the load when the URL matches the last one and is non-empty, for example when a second
     * freshPlayContent event arrives for the same song. Otherwise it resets the view, sets status
     * 1, registers a listener for this track, starts the load and records the URL. An empty or
     * null URL is never treated as a repeat.
     */
    private void showLricy (MusicInfo musicInfo) {
        if (musicInfo != null) {
            String keyWords = musicInfo.getMusicName();
            String lricyUrl = musicInfo.getLricyUrl();
            if (!TextUtils.isEmpty(lricyUrl) && !TextUtils.isEmpty(recordlricyUrl) && lricyUrl.equals(recordlricyUrl)) {
                BHLog.i(TAG, "loadLrcData lricyUrl and recordlricyUrl are the same url so return!");
            } else {
                mManyLineLyricsView.initLrcData();
                LyricsReader oldLyricsReader = mManyLineLyricsView.getLyricsReader();
                if (oldLyricsReader == null) {
                    mManyLineLyricsView.initLrcData();
                }
                mManyLineLyricsView.setLrcStatus(1);
                // The listener is registered before loadLyrics so it is in place when the result
                // is reported.
                LyricsManager.getInstance(mContext).setGetLyricsListener(new MyIGetLyricsListener(musicInfo));
                LyricsManager.getInstance(mContext).loadLyrics(keyWords, lricyUrl, musicInfo.getId());
                recordlricyUrl = lricyUrl;
            }
        }
    }

    /**
     * Looks up the track by id through HttpClientManager and copies the returned picture and
     * lyrics URLs into the MusicInfo before calling showLricy. On failure the lyrics URL is
     * cleared and showLricy still runs. A missing or empty id returns without a request.
     */
    private void getLricyUrl(MusicInfo audioContent) {
        if (audioContent == null || TextUtils.isEmpty(audioContent.getId())) {
            BHLog.i(TAG, "musicInfo id is null so return!");
            return;
        }
        HttpClientManager.findMusicInfoByid(audioContent.getId(), new ResultCallback<MusicinfoResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(MusicinfoResult musicinfoResult) {
                com.rich.czlylibary.bean.MusicInfo musicInfoResult = musicinfoResult.getMusicInfo();
                if (musicInfoResult != null) {
                    audioContent.setMusicPicUrl(musicInfoResult.getPicUrl());
                    audioContent.setLricyUrl(musicInfoResult.getLrcUrl());

                    showLricy(audioContent);
                }
            }

            @Override
            public void onFailed(String s, String s1) {
                BHLog.i(TAG, "onFailed s and s1 are: " + s + ", " + s1);
                audioContent.setLricyUrl(null);
                showLricy(audioContent);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Tapping a lyric line seeks both the player and the lyrics view to that line.
     */
    private class MyOnLrcClickListener implements ManyLyricsView.OnLrcClickListener {

        @Override
        public void onLrcPlayClicked(final int progress) {
            // Taps are ignored while the host activity is finishing.
            if (mActivity.isFinishing()) {
                return;
            }
            BHLog.i(TAG, "onLrcPlayClicked progress is: " + progress);
            // The view reports milliseconds and the player seeks in whole seconds; integer
            // division truncates, e.g. 83500 becomes 83.
            int progressTmp = progress / 1000;
            int duration = 0;
            // With duration 0, this check only rejects negative positions.
            if (progressTmp >= duration) {
                mAudioControlProxy.seek(progressTmp);
                if (mManyLineLyricsView.getLyricsReader() != null) {
                    // The view seeks to the exact millisecond value as a UI task, and only when a
                    // lyrics reader is loaded.
                    ThreadManager.getInstance().postUITask(new Runnable() {

                        @Override
                        public void run() {
                            mManyLineLyricsView.seekto(progress);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
    }

    /**
     * A null argument returns early. The title and singer come from the proxy's current audio,
     * while the cover and lyrics come from the event argument.
     */
    @Subscribe("freshPlayContent")
    public void updatePlayContent (MusicInfo musicInfo) {
        if (musicInfo == null) {
            BHLog.i(TAG, "updatePlayContent musicInfo is null so return!");
            return;
        }
        BHLog.i(TAG, "updatePlayContent musicInfo lrc is: " + musicInfo.getLricyUrl());
        tvCurMusicName.setText(mAudioControlProxy.getCurAudio().getMusicName());
        tvCurMusicSingerName.setText(mAudioControlProxy.getCurAudio().getSinger_name());
        XlImageLoadUtil.loadUrl(getContext(), ivHeadPic, musicInfo.getMusicPicUrl(), R.drawable.ic_audio_pic_default_cd_s);
        loadLrcData(musicInfo);
    }

    /**
     * Last position, in seconds, received through freshPlayPosition; it is used to detect jumps.
     */
    private int recordCurPlayTime;
    /**
     * Acts only when the lyrics status is 4. When playback stops while the lyrics player status is
     * 1, the lyrics view is paused.
     */
    @Subscribe("freshPlayStatus")
    public void updatePlayStatus (Boolean isPlay, MusicInfo musicInfo) {
        if (mManyLineLyricsView != null && mManyLineLyricsView.getLrcStatus() == 4) {
            if (isPlay) {
                if (mManyLineLyricsView.getLrcPlayerStatus() != 1) {
                }
            } else {
                if (mManyLineLyricsView.getLrcPlayerStatus() == 1) {
                    mManyLineLyricsView.pause();
                }
            }
        }
    }
    /**
     * Negative positions are clamped to 0. A change of more than 3 seconds from the last position
     * counts as a jump: 10 then 40 seeks the view to 40000 ms, while 10 then 11 does not. After
     * that, loaded lyrics with status 4 and a player status other than 1 are resumed from the
     * position in milliseconds.
     */
    @Subscribe("freshPlayPosition")
    public void uiSeekAudioPlayPosition(Integer progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (Math.abs(progress - recordCurPlayTime) > 3) {
            BHLog.i(TAG, "progress and recordCurPlayTime are: " + progress + ", " + recordCurPlayTime);
            mManyLineLyricsView.seekto(progress * 1000);
        }
        recordCurPlayTime = progress;
        if (mManyLineLyricsView.getLyricsReader() != null
                && mManyLineLyricsView.getLrcStatus() == 4
                && mManyLineLyricsView.getLrcPlayerStatus() != 1) {
            mManyLineLyricsView.play(progress * 1000);

        }
    }

    /**
     * Source type 11 is written onto the current audio object before it goes to the presenter.
     * mFavorite decides whether the track is deleted from or appended to favourites.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_audio_play_detail_head_fav_image) {
            MusicInfo musicInfo = mAudioControlProxy.getCurAudio();
            if (musicInfo == null)
                ToastUtil.toastError("暂无歌曲可收藏！");
            else {
                musicInfo.setMusicSrcType(11);
                if (mFavorite)
                    mPresenter.deleteFavorite(1,musicInfo);
                else
                    mPresenter.appendFavorite(1,musicInfo);
            }
        }
    }


    /**
     * Only success callbacks change mFavorite and the selected state of the icon.
     */
    @Override
    public void onAppendFavoriteSuccess() {
        mFavorite = true;
        ivFavorite.setSelected(mFavorite);
    }

    @Override
    public void onAppendFavoriteFailed(int errorCode) {
        // Two error codes get their own messages; every other code shows the generic "not
        // supported" toast.
        if (errorCode == -17036) {
            ToastUtil.toastError("已经收藏！");
        } else if (errorCode == -17037) {
            ToastUtil.toastError("收藏失败，收藏数量已达上限");
        } else {
            String errorMsg = RemoteProxyHelper.getErrorTips(errorCode);
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = RemoteProxyHelper.getErrorMsg(errorCode);
            }
            ToastUtil.toastError("暂不支持收藏");
        }
    }

    @Override
    public void onDeleteFavoriteSuccess() {
        mFavorite = false;
        ivFavorite.setSelected(mFavorite);
    }

    @Override
    public void onDeleteFavoriteFailed(int errorCode) {
        ToastUtil.toastError("取消收藏失败！");
    }

    /**
     * Visibility checks overwrite the local state with the presenter's answer.
     */
    @Override
    public void onCheckFavoriteSuccess(boolean isExit) {
        mFavorite = isExit;
        ivFavorite.setSelected(isExit);
    }

    @Override
    public void onCheckFavoriteFailed(int errorCode) {
        // The tip text is preferred; if it is empty, the plain error message is shown instead.
        String errorMsg = RemoteProxyHelper.getErrorTips(errorCode);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        ToastUtil.toastError(errorMsg);
    }
}
