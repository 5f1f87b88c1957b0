/*
 * Shows the current song's name, singer, artwork and album, and lets the user favorite it or open
 * its artist or album pages. Views are filled from the control proxy's current song when built and
 * again on each freshPlayContent event, which also stores the song used by the navigation taps.
 * Favorite state lives in mFavorite: a presenter check loads it each time the fragment becomes
 * visible, and only the presenter's success callbacks change it. The heart tap reads it to choose
 * delete or append. Album artwork reloads only when its URL differs from the last one loaded.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.presenter.AudioPlayDetailPresenter;
import cn.alrebex.it.audiodevice.utils.DragAudioControlManagerUtil;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

public class AudioPlayDetailFirstFragment extends AudioBaseFragment<AudioPlayDetailPresenter, AudioPlayDetailPresenter.IAudioPlayDetailView>
        implements AudioPlayDetailPresenter.IAudioPlayDetailView {

    private String TAG = AudioPlayDetailFirstFragment.class.getSimpleName();
    /**
     * True when the presenter last reported the current song as favorited; the heart's selected
     * state mirrors it.
     */
    private boolean mFavorite;
    private ImageView ivHeadPic;
    private TextView tvCurMusicName;
    private TextView tvCurMusicSingerName;
    private FrameLayout flFavorite;
    private ImageView ivFavorite;
    private ImageView ivSingerImage;
    private TextView tvSingerName;
    private TextView tvAlbumName;
    private ImageView ivAlbumImage;
    private RelativeLayout lyDetailAlbum;
    private String recordSingerPicUrl = "a";
    /**
     * Last album picture URL loaded; its non-null start value lets the first song's picture load
     * unless that URL equals it.
     */
    private String recordAblumPicUrl = "b";
    /**
     * Song last shown, used by the singer and album taps; null until the first non-null update.
     */
    private MusicInfo mMusicInfo;


    @Override
    protected AudioPlayDetailPresenter initPresenter() {
        return new AudioPlayDetailPresenter();
    }

    @Override
    void onFirstUserVisible() {

    }

    @Override
    void clearDatas() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_play_detail_show_singer_album;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ivHeadPic = (ImageView) view.findViewById(R.id.iv_audio_play_detail_head_pic);
        tvCurMusicName = (TextView) view.findViewById(R.id.tv_audio_play_detail_head_music_name);
        tvCurMusicSingerName = (TextView) view.findViewById(R.id.tv_audio_play_detail_head_singer_name);
        flFavorite = (FrameLayout) view.findViewById(R.id.fl_audio_play_detail_head_fav_image);
        ivFavorite = (ImageView) view.findViewById(R.id.iv_audio_play_detail_head_fav_image);

        ivSingerImage = (ImageView) view.findViewById(R.id.iv_audio_play_detail_singerimage);
        ivAlbumImage = (ImageView) view.findViewById(R.id.tv_audio_play_detail_albumimage);
        tvSingerName = (TextView) view.findViewById(R.id.tv_audio_play_detail_singername);
        tvAlbumName = (TextView) view.findViewById(R.id.tv_audio_play_detail_albumname);
        lyDetailAlbum = (RelativeLayout) view.findViewById(R.id.layout_audio_play_detail_album);

        // Each clickable view gets its own listener instance, and the shared class dispatches by
        // view id.
        flFavorite.setOnClickListener(new MyOnClickListener());
        view.findViewById(R.id.layout_audio_play_detail_singer).setOnClickListener(new MyOnClickListener());
        view.findViewById(R.id.layout_audio_play_detail_album).setOnClickListener(new MyOnClickListener());

       // Fills the views at once from the proxy's current song; a null song leaves the layout's
       // defaults in place.
       updatePlayeContent(mAudioControlProxy.getCurAudio());
    }

    @Override
    public void onResume() {
        super.onResume();

        DragAudioControlManagerUtil.setDragAudioControlState(mCategoryId, false, TAG);
    }

    @Override
    protected void initData() {
        super.initData();

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rechecks favorite state whenever the page becomes visible with a presenter ready; the
        // answer arrives in onCheckFavoriteSuccess or onCheckFavoriteFailed.
        if (isVisibleToUser && mPresenter != null) {
            mPresenter.checkFavorite(1,
                    mAudioControlProxy.getCurAudio());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Subscribe(value = "freshPlayContent")
    public void updatePlayeContent(MusicInfo musicInfo) {
        if (musicInfo == null) {
            return;
        }
        this.mMusicInfo = musicInfo;
        if(null != tvSingerName){
            tvSingerName.setText("歌手：" + musicInfo.getSinger_name());
        }
        tvCurMusicName.setText(musicInfo.getMusicName());
        tvCurMusicSingerName.setText(musicInfo.getSinger_name());
        XlImageLoadUtil.loadUrl(getContext(), ivHeadPic, musicInfo.getMusicPicUrl(), R.drawable.ic_audio_pic_default_cd_s);
        String singerPicUrl = musicInfo.getMusicPicUrl();
        singerPicUrl = null;
        if(!TextUtils.isEmpty(recordSingerPicUrl) && !recordSingerPicUrl.equals(singerPicUrl)){
            XlImageLoadUtil.loadCircleImageView(getContext(), ivSingerImage, singerPicUrl,
                    R.drawable.ic_audio_pic_default_singer_s,false);
            recordSingerPicUrl = singerPicUrl;
        }

        // A song without an album id hides the album row; if the row view itself is null, the else
        // branch runs and still updates any album label and image found.
        if(lyDetailAlbum != null && TextUtils.isEmpty(musicInfo.getAlbum_id())){
            lyDetailAlbum.setVisibility(View.GONE);
        }else {
            if(lyDetailAlbum != null){
                lyDetailAlbum.setVisibility(View.VISIBLE);
            }

            if(tvAlbumName != null){
                tvAlbumName.setText("专辑：" + musicInfo.getAlbum_name());
            }

            String ablumPicUrl = musicInfo.getMusicPicUrl();
            // The album picture uses the song picture URL and reloads whenever it differs from
            // the recorded one.
            if(!TextUtils.equals(recordAblumPicUrl, ablumPicUrl)){
                XlImageLoadUtil.loadUrl(getContext(), ivAlbumImage, ablumPicUrl,
                        R.drawable.ic_audio_pic_default_cd_s);
                recordAblumPicUrl = ablumPicUrl;
            }
        }
    }


    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
    }

    @Override
    public void onAppendFavoriteSuccess() {
        mFavorite = true;
        // The heart changes only after the presenter reports success, not at the moment of the
        // tap.
        ivFavorite.setSelected(mFavorite);
    }

    @Override
    public void onAppendFavoriteFailed(int errorCode) {
        // -17036 and -17037 get their own messages; every other code shows a generic unsupported
        // message.
        if (errorCode == -17036) {
            ToastUtil.toastError("已经收藏！");
        }else if (errorCode == -17037) {
            ToastUtil.toastError("收藏失败，收藏数量已达上限");
        } else {
            String tips = RemoteProxyHelper.getErrorTips(errorCode);
            if(TextUtils.isEmpty(tips)){
                tips = RemoteProxyHelper.getErrorMsg(errorCode);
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

    @Override
    public void onCheckFavoriteSuccess(boolean isExit) {
        // The check result decides whether the next heart tap deletes or appends.
        mFavorite = isExit;
        ivFavorite.setSelected(isExit);
    }

    @Override
    public void onCheckFavoriteFailed(int errorCode) {
        // Uses the error message when the error tips are empty, and toasts whichever was found.
        String tips = RemoteProxyHelper.getErrorTips(errorCode);
        if(TextUtils.isEmpty(tips)){
            tips = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        ToastUtil.toastError(tips);
    }


    /**
     * Builds the album descriptor for navigation from the song's album, category, genre and
     * language fields, using the song picture as the album picture.
     */
    private AlbumInfo convertMusicInfoToAlbumInfo(MusicInfo music) {
        AlbumInfo album = new AlbumInfo(music.getAlbum_id(),
                music.getAlbum_name(), 0);

        album.setCategory_id(music.getCategory_id());
        album.setCategory_name(music.getCategory_name());
        album.setAlbum_pic(music.getMusicPicUrl());
        album.setAlbum_name(music.getAlbum_name());
        album.setGenre(music.getGenre());
        album.setLang(music.getLang());
        album.setIntro(music.getAlbum_intro());
        album.setAiRouterInnerFragmentInvoke(false);
        return album;
    }

    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.layout_audio_play_detail_singer) {
                NavigationUtil.toAudioPlayDetailSearchArtistFragment(mCategoryId, mMusicInfo);
            }else if (id == R.id.layout_audio_play_detail_album) {
                BHLog.i(TAG, "onClick tv_audio_play_detail_albumname");
                // Opens the album page only for a known song with an album id, the same case in
                // which the row is shown.
                if (mMusicInfo != null && !TextUtils.isEmpty(mMusicInfo.getAlbum_id())) {
                    NavigationUtil.toAudioAlbumDetailFragment(mCategoryId, convertMusicInfoToAlbumInfo(mMusicInfo),8);
                }
            }else if (id == R.id.fl_audio_play_detail_head_fav_image) {
                // Uses the proxy's current song rather than mMusicInfo, and shows an error toast
                // when there is none.
                MusicInfo curAudio = mAudioControlProxy.getCurAudio();
                if (curAudio == null) {
                    ToastUtil.toastError("暂无歌曲可收藏！");
                } else {
                    curAudio.setMusicSrcType(11);
                    // Since mFavorite flips only in the success callbacks, a failed request makes
                    // the next tap repeat the same action.
                    if (mFavorite) {
                        mPresenter.deleteFavorite(1, curAudio);
                    } else {
                        mPresenter.appendFavorite(1, curAudio);
                    }
                }
            }
        }
    }

}
