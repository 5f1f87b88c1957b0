/*
 * Shows album search results page by page. updateData accepts request type 57 and passes the
 * result to bindView. bindView turns the first MusicSearch in the result into AlbumInfo items,
 * merges them into albumInfos by album id, and when the list grows it pushes the list to the
 * adapter, reports the total count and advances mCurPage. handleNoMore chooses the empty view, the
 * no-more footer or a finished load-more. Clicking an album posts "clearFocus" on the bus and
 * opens the album's detail list.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.adapter.SearchAlbumAdapter;
import cn.alrebex.it.audiodevice.adapter.SearchBaseAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bus.AudioDeviceBus;
import cn.alrebex.it.audiodevice.utils.ConvertUtils;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.smartshell.database.model.MusicAlbum;
import cn.alrebex.it.smartshell.database.model.MusicSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索专辑结果
 */

public class AudioSearchAlbumFragment extends AudioBaseSearchResultFragment<AlbumInfo>
        implements SearchBaseAdapter.OnlineMusicItemClickListener {
    private static final String TAG = "AudioSearchMusicFragment";
    private RoomDevice mRoomDevice;

    /**
     * Albums gathered over every loaded page. It is also returned by getDataList.
     */
    List<AlbumInfo> albumInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_album;
    }

    @Override
    protected int getReqType() {
        return 57;
    }

    @Override
    protected SearchBaseAdapter getAdapter() {
        SearchAlbumAdapter searchAlbumAdapter =  new SearchAlbumAdapter(getContext(),isShouldKeyWordHighLight());
        searchAlbumAdapter.setOnlineMusicItemClickListener(this);
        return searchAlbumAdapter;
    }

    /**
     * Sends the server's total count, not the number of loaded albums, to the parent search
     * fragment and the listener. It needs mMusicSearch, which decodeAlbumInfo sets.
     */
    protected void updateAlbumsCount(){
        if (null == mAudioSearchFragment || null == mMusicSearch) {
            return;
        }
        mAudioSearchFragment.setAlbumCount(mMusicSearch.getTotal_count());

        if (null != mISearchMusicTotalListener) {
            mISearchMusicTotalListener.searchAblumTotal(mMusicSearch.getTotal_count());
        }
    }

    @Override
    protected int getSearchType() {
        return 1;
    }

    @Override
    List getDataList() {
        return albumInfos;
    }

    @Override
    public void updateData(int reqType, Object obj) {
        // A response that arrives after the fragment is detached is dropped.
        if (!isAdded()) {
            return;
        }
        switch (reqType) {
            case 57:
                super.updateData(reqType, obj);
                hideLoadingDialog();
                setLoadDataError(0);
                bindView((List) obj);
                break;
        }
    }

    private void bindView(List musicSearchResult) {
        if (musicSearchResult == null || musicSearchResult.size() <= 0) {
            return;
        }
        List<AlbumInfo> albums = decodeAlbumInfo(musicSearchResult);
        // When nothing new arrives, the adapter is left as it is and the page counter does not
        // move.
        if (handleNoMore(albums)) {
            return;
        }
        //添加适配器数据
        mAdapter.addItems(albumInfos, mSearchText);
        updateAlbumsCount();
        mCurPage++;
    }

    /**
     * Returns true when the page added nothing. Example: with 10 stored albums and a page of 10 of
     * which 4 are new, the list grows to 14, load-more completes and false is returned. If all 10
     * are known, the size stays 10 and the footer switches to no-more.
     */
    private boolean handleNoMore(List<AlbumInfo> albums) {
        boolean noMore = true;
        if (null == mXRecyclerView) {
            return noMore;
        }
        /**记录之前的数据源长度**/
        int recordAudioContentsSize = albumInfos.size();
        if (null == albums) {
            // The empty view is shown only for a first page that finds nothing. For later pages
            // the footer shows that there is no more.
            if (0 == recordAudioContentsSize && 0 == mCurPage) {
                showEmptyResultView();
            } else if (recordAudioContentsSize > 0) {
                mXRecyclerView.setNoMore(true);
            }
            return noMore;
        }

        /**当前解析出来的数据源长度**/
        int audioDatasSize = albums.size();
        if (0 == recordAudioContentsSize && 0 == audioDatasSize) {
            showEmptyResultView();
        } else if (recordAudioContentsSize > 0 && 0 == audioDatasSize) {
            mXRecyclerView.setNoMore(true);
        } else {
            /**判断混合后数据源的长度是否还是等于本次请求的数据源 **/
            addOrFilterDuplicateAlbums(albums);
            if (albumInfos.size() <= recordAudioContentsSize) {
                mXRecyclerView.setNoMore(true);
                return noMore;
            } else {
                mXRecyclerView.loadMoreComplete();
            }
            noMore = false;
        }
        return noMore;
    }

    private void showEmptyResultView() {
        if (null != mAudioSearchFragment) {
            mAudioSearchFragment.setAlbumCount(0);
        }
        vLoadingAndError.setLoadDataError(3);
    }

    /**
     * Album ids are taken from the stored list once, before the loop. An incoming album whose id
     * is already stored is skipped.
     */
    private void addOrFilterDuplicateAlbums(List<AlbumInfo> albums) {
        List<String> ids = new ArrayList<>();
        for (AlbumInfo info : albumInfos) {
            ids.add(info.getAlbum_id());
        }
        for (AlbumInfo albumInfo : albums) {
            if (ids.contains(albumInfo.getAlbum_id())) {
                continue;
            } else {
                albumInfos.add(albumInfo);
            }
        }
    }


    /**
     * Only the first MusicSearch is read. It is kept in mMusicSearch for the count update. The
     * method returns null, not an empty list, when there are no albums, and it skips null entries.
     */
    private List<AlbumInfo> decodeAlbumInfo(List musicSearchResult) {
        mMusicSearch = (MusicSearch) musicSearchResult.get(0);//默认取第一页的数据
        List<MusicAlbum> musicAlbums = mMusicSearch.getAlbums();
        List<AlbumInfo> albums = null;
        if (musicAlbums != null && musicAlbums.size() > 0) {
            albums = new ArrayList<>();
            //keyWords 暂时不传
            for (MusicAlbum music : musicAlbums) {
                if (music != null) {
                    albums.add(ConvertUtils.convert(music, ""));//keyWords 暂时不传
                }
            }
        }
        return albums;
    }


    /**
     * 在线音乐条目被点击
     *
     * @param data 搜索的音乐类型
     */
    @Override
    public void onlineMusicItemClick(Object data) {
        // The "clearFocus" post reaches AudioSearchFragment.toClearFocus, which takes focus off
        // the search box and so closes the keyboard.
        AudioDeviceBus.getInstance().post("clearFocus", 2);
        AlbumInfo albumInfo = (AlbumInfo) data;
        getAudioAlbumDetail(albumInfo);
    }

    private void getAudioAlbumDetail(AlbumInfo albumInfo) {
        // The clicked item itself is changed to carry the search source type and device uuid
        // before navigation.
        albumInfo.setSource_type(searchSrcType);
        albumInfo.setUuid(mDeviceUuid);
        NavigationUtil.toCommonPlayListDetailFragment(51
                , 22 , albumInfo, roomDevice);
    }

}
