/*
 * Loads the user's music favorites from the device service, deletes them, and reports results to
 * an attached view. getMusicCollectionListAll resets a page cursor and a shared list, then
 * getMusicCollectionListRecursively requests one page and issues the next request from inside the
 * callback while the response flags more data. Pages therefore accumulate in request order until
 * the last one delivers the whole list. getAudioContents converts each page by parsing every
 * entry's JSON payload into a MusicInfo. Every callback returns early if the view is gone.
 */
package cn.alrebex.it.audiodevice.presenter;

import android.support.annotation.NonNull;

import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.utils.bean.CollectionItem;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MyMusicCollectionBean;
import cn.alrebex.it.hdhome.entity.device.router.MusicCollectionBean;
import cn.alrebex.it.hdhome.entity.device.router.PageBean;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.request.device.music.DeleteFavoriteRequest;
import cn.alrebex.it.hdhome.protocol.request.device.music.GetMusicCollectionRequest;
import cn.alrebex.it.hdhome.protocol.response.device.music.GetMusicCollectionResponse;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class MusicCollectionPresenter extends AudioBasePresenter<MusicCollectionPresenter.IMusicCollectionView> {
    public static final String TAG = MusicCollectionPresenter.class.getSimpleName();

    /**
     * Offset of the next page in a full load; set to zero by getMusicCollectionListAll and
     * advanced in the callback.
     */
    private int sBegin;
    private int sSize;
    /**
     * Collects the pages of the current full load; replaced at the start of each new load.
     */
    private List<MyMusicCollectionBean> mFavoriteMusicList;

    /**
     * 获取 收藏音乐列表
     */
    @Deprecated
    public void getMusicCollectionList(int begin, int size) {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        // Fetches a single page only; the caller gets the hasMore flag and must request later
        // pages itself.
        GetMusicCollectionRequest request = new GetMusicCollectionRequest();
        request.setType(1);
        // PageBean takes the size first, then the offset.
        request.setPage(new PageBean(size, begin));
        new GetMusicCollectionRequest.QueryAction().start(request, new IModCallback<GetMusicCollectionResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, GetMusicCollectionResponse response) {
                // With no view the loading dialog is not hidden and no result is delivered.
                if (mView == null) {
                    BHLog.e(TAG, "mView null");
                    return;
                }
                mView.hideLoadingDialog();
                if (errorCode == 0 && response != null) {
                    List<MyMusicCollectionBean> myMusicCollectionBeanList = getAudioContents(response);
                    boolean hasMore = isHasMore(response);
                    BHLog.i(TAG, "getMusicCollectionList success! hasMore=" + hasMore + ",myMusicCollectionBeanList=" + myMusicCollectionBeanList);
                    mView.onGetFavoriteSuccess(myMusicCollectionBeanList, hasMore);
                } else {
                    BHLog.e(TAG, "getMusicCollectionList fail! errorCode " + errorCode);
                    mView.onGetFavoriteFailed();
                }
            }
        });
    }

    public void getMusicCollectionListAll() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        // Example: if the server flags more data after the first two pages, requests go out at
        // offsets 0, 50 and 100, and the view receives all three pages together.
        this.sBegin = 0;
        this.sSize = 50;

        // A fresh list keeps a repeated load from appending to the previous result.
        mFavoriteMusicList = new ArrayList<>();
        getMusicCollectionListRecursively();
    }

    private void getMusicCollectionListRecursively() {
        GetMusicCollectionRequest request = new GetMusicCollectionRequest();
        request.setType(1);
        request.setPage(new PageBean(sSize, sBegin));
        new GetMusicCollectionRequest.QueryAction().start(request, new IModCallback<GetMusicCollectionResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, GetMusicCollectionResponse response) {
                // A detached view ends the chain, so no further pages are requested.
                if (mView == null) {
                    BHLog.e(TAG, "mView null");
                    return;
                }
                if (errorCode == 0 && response != null) {
                    List<MyMusicCollectionBean> myMusicCollectionBeanList = getAudioContents(response);
                    boolean hasMore = isHasMore(response);
                    // Appending before the hasMore check ensures the last page is included in the
                    // final list.
                    mFavoriteMusicList.addAll(myMusicCollectionBeanList);
                    BHLog.i(TAG, "getMusicCollectionListAll success! hasMore=" + hasMore + ",sBegin=" + sBegin + ",sSize=" + sSize);
                    if (hasMore) {
                        // The offset grows by the page size rather than by the parsed item count,
                        // so entries skipped during parsing do not shift later pages.
                        sBegin += sSize;
                        getMusicCollectionListRecursively();
                    } else {
                        BHLog.i(TAG, "getMusicCollectionListAll success! " + " mFavoriteMusicList=" + mFavoriteMusicList);
                        mView.hideLoadingDialog();
                        mView.onGetAllFavoriteSuccess(mFavoriteMusicList);
                    }
                } else {
                    BHLog.e(TAG, "getMusicCollectionListAll fail! errorCode " + errorCode);
                    // A failed page drops everything gathered so far; the view only learns of the
                    // failure.
                    mView.hideLoadingDialog();
                    mView.onGetFavoriteFailed();
                }
            }
        });
    }

    /**
     * Only an is_more of 1 means more data; 0 and any other value end paging.
     */
    private boolean isHasMore(GetMusicCollectionResponse response) {
        boolean hasMore = false;
        if (response.getIs_more() == 1) {
            hasMore = true;
        } else if (response.getIs_more() == 0) {
            hasMore = false;
        }
        return hasMore;
    }

    @NonNull
    private List<MyMusicCollectionBean> getAudioContents(GetMusicCollectionResponse response) {
        List<MyMusicCollectionBean> myMusicCollectionBeanList = new ArrayList<>();
        // A null or empty collection yields an empty list, never null, as @NonNull promises.
        List<MusicCollectionBean> list = response.getCollectionList();
        if (list == null || list.isEmpty()) {
            return myMusicCollectionBeanList;
        }
        for (MusicCollectionBean item : list) {
            MyMusicCollectionBean myMusicCollectionBean = new MyMusicCollectionBean();
            // Each entry's data is a JSON string; entries that fail to parse into a CollectionItem
            // are left out of the result.
            CollectionItem ci = GsonUtil.jsonToObject(item.getData(), CollectionItem.class);
            if (ci == null) {
                continue;
            }
            MusicInfo audio = CollectionItem.toAudio(ci);
            myMusicCollectionBean.setKey(item.getKey());
            myMusicCollectionBean.setType(item.getType());
            myMusicCollectionBean.setCreated_at(item.getCreated_at());
            myMusicCollectionBean.setMusicInfo(audio);
            myMusicCollectionBeanList.add(myMusicCollectionBean);
        }
        return myMusicCollectionBeanList;
    }

    /**
     * Deletes one favorite by its key; the type is passed through unchanged to the request.
     */
    public void deleteFavorite(final int type, final MyMusicCollectionBean myMusicCollectionBean) {
        List<String> keyList = new ArrayList<>();
        keyList.add(myMusicCollectionBean.getKey());
        DeleteFavoriteRequest request = new DeleteFavoriteRequest(type, keyList);
        new DeleteFavoriteRequest.QueryAction().start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                BHLog.i(TAG, "deleteFavorite errorCode " + errorCode + ",errorMsg=" + errorMsg);
                if (mView == null) {
                    BHLog.e(TAG, "deleteFavorite mView == null ");
                    return;
                }
                if (errorCode == 0) {
                    // The same bean is handed back so the view can remove exactly that entry.
                    mView.onDeleteFavoriteSuccess(myMusicCollectionBean);
                } else {
                    mView.onDeleteFavoriteFailed(errorCode);
                }
            }
        });
    }

    /**
     * Flattens the beans into their MusicInfo objects in the same order; null or empty input gives
     * an empty list.
     */
    public List<MusicInfo> getAudioContentList(List<MyMusicCollectionBean> myMusicCollectionBeanList) {
        List<MusicInfo> musicInfoList = new ArrayList<>();
        if (myMusicCollectionBeanList == null || myMusicCollectionBeanList.size() <= 0) {
            BHLog.e(TAG, "getAudioContentList myMusicCollectionBeanList empty !");
            return musicInfoList;
        }
        for(MyMusicCollectionBean myMusicCollectionBean: myMusicCollectionBeanList) {
            musicInfoList.add(myMusicCollectionBean.getMusicInfo());
        }
        return musicInfoList;
    }

    /**
     * The callbacks the presenter drives: onGetFavoriteSuccess serves the single-page fetch, and
     * onGetAllFavoriteSuccess serves the full load.
     */
    public interface IMusicCollectionView extends IAudioBaseView {
        void onGetFavoriteSuccess(List<MyMusicCollectionBean> myMusicCollectionBeanList, boolean hasMore);


        void onGetAllFavoriteSuccess(List<MyMusicCollectionBean> myMusicCollectionBeanList);

        void onGetFavoriteFailed();

        void onDeleteFavoriteSuccess(MyMusicCollectionBean myMusicCollectionBean);

        void onDeleteFavoriteFailed(int errorCode);
    }
}
