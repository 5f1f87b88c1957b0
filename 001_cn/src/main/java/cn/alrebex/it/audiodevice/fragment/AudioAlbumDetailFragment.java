/*
 * Album detail page built on AudioDetailFragment. It takes its title, header picture, name and
 * intro from the AlbumInfo given through setAlbumInfo. It requests that album's songs page by page
 * through the presenter. Clicking a song passes the whole loaded list and the clicked position to
 * the audio control proxy. Bus events named "freshPlayContent" update which row is shown as
 * playing.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//专辑详情
public class AudioAlbumDetailFragment extends AudioDetailFragment {
    /**
     * Must be set before getDetailData or any header getter runs, because they read it without a
     * null check.
     */
    private AlbumInfo mAlbumInfo;

    public AlbumInfo getAlbumInfo() {
        return mAlbumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        mAlbumInfo = albumInfo;
    }

    @Override
    String getCenterTitle() {
        return getResources().getString(R.string.tab_audio_search_album);
    }

    @Override
    void getDetailData(int pageIndex) {
        Map<String, Object> maps = new HashMap<>();
        // The page index and the fixed page size of 20 are sent as strings, together with the
        // album's category and identity.
        maps.put("pageIndex", String.valueOf(pageIndex));
        maps.put("pageGetSrcNum", "20");
        maps.put("srcCategoryName", mAlbumInfo.getCategory_name());
        maps.put("srcCategorId", mAlbumInfo.getCategory_id());
        maps.put("ablumName", mAlbumInfo.getAlbum_name());
        maps.put("ablumId", mAlbumInfo.getAlbum_id());
        maps.put("isairouterinnerfragment", mAlbumInfo.isAiRouterInnerFragmentInvoke());

        // Only the first page shows the loading dialog, so loading later pages happens without it.
        if (pageIndex == 1) {
            showLoadingDialog();
        }

        if (mPresenter != null) {
            ((AudioBasePresenter) mPresenter).getMusicDatas(getMethodType(), maps);
        }
    }

    @Override
    void setLoadDataErrorForNoMusicOrAlbum() {
        setLoadDataError(3);
    }

    @Override
    String getHeadPicUrl() {
        return mAlbumInfo.getAlbum_pic();
    }

    @Override
    String getDetailName() {
        return mAlbumInfo.getAlbum_name();
    }

    @Override
    String getDetailIntro() {
        return mAlbumInfo.getIntro();
    }

    @Override
    String getDetailSingerName() {
        // An album has no single singer here, so null is returned.
        return null;
    }

    @Override
    public void onItemClick(List<MusicInfo> musicInfos, int position) {
        // A negative or out-of-range position, a null list or a missing proxy leads to no action.
        if (position >= 0 && mAudioControlProxy != null) {
            if (musicInfos != null && position < musicInfos.size()) {
                mAudioControlProxy.playlist(musicInfos, position, false, false);
            }
        }
    }

    /**
     * Receives the MusicInfo carried by a freshPlayContent event and marks it in the list.
     */
    @Subscribe(value="freshPlayContent")
    public void updatePlayAudio(MusicInfo musicInfo) {
        setListPlayState(musicInfo);
    }
}
