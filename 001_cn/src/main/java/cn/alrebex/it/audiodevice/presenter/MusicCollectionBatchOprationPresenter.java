/*
 * Loads the user's whole favorite-music collection page by page and deletes a chosen batch of
 * favorites, reporting both to the batch-operation view. getMusicCollectionListAll resets the
 * paging state and the list. getMusicCollectionList then requests one page and, from its callback,
 * requests the next until the server reports no more; only then is the gathered list delivered.
 * Each page's entries are rebuilt from their stored JSON into MusicInfo objects. The paging fields
 * and the list are shared across the chain of calls, so getMusicCollectionListAll must reset them
 * before the first page.
 */
package cn.alrebex.it.audiodevice.presenter;

import android.support.annotation.NonNull;

import cn.alrebex.it.audiodevice.utils.bean.CollectionItem;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MyMusicCollectionBean;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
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

/**
 * 说明：音频音乐电台收藏批量操作
 */
public class MusicCollectionBatchOprationPresenter extends BasePresenterImpl<MusicCollectionBatchOprationPresenter.IMusicCollectionBatchOprationView> {
    public static final String TAG = MusicCollectionBatchOprationPresenter.class.getSimpleName();

    /**
     * Offset of the next page to request; it grows by sSize after each page that reports more.
     */
    private int sBegin;
    private int sSize;

    /**
     * Gathers entries across pages. It is created by getMusicCollectionListAll, so
     * getMusicCollectionList must not run before that.
     */
    private List<MyMusicCollectionBean> mFavoriteMusicList;

    //获取所有音乐收藏
    public void getMusicCollectionListAll() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
        // Example: if the server reports more after the first two pages only, requests start at 0,
        // 50 and 100, and the view gets all entries after the third page.
        sBegin = 0;
        sSize = 50;
        mFavoriteMusicList = new ArrayList<>();

        getMusicCollectionList();
    }

    public void getMusicCollectionList() {
        GetMusicCollectionRequest request = new GetMusicCollectionRequest();
        request.setType(1);
        request.setPage(new PageBean(sSize, sBegin));
        GetMusicCollectionRequest.QueryAction action = new GetMusicCollectionRequest.QueryAction();
        action.start(request, new IModCallback<GetMusicCollectionResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, GetMusicCollectionResponse response) {
                // With no view the chain stops here, and later pages are not requested.
                if (mView == null) {
                    BHLog.e(TAG, "mView null");
                    return;
                }
                if (errorCode == 0 && response != null) {

                    List<MyMusicCollectionBean> myMusicCollectionBeanList = getAudioContents(response);
                    boolean hasMore = isHasMore(response);

                    mFavoriteMusicList.addAll(myMusicCollectionBeanList);

                    BHLog.i(TAG, "getMusicCollectionListAll success! hasMore=" + hasMore + ",sBegin=" + sBegin + ",sSize=" + sSize);
                    if (hasMore) {
                        // The next request starts right after the entries just received; the chain
                        // continues from each callback, one page at a time.
                        sBegin = sBegin + sSize;
                        getMusicCollectionList();
                    } else {
                        //最后一页数据
                        BHLog.i(TAG, "getMusicCollectionListAll success!  mFavoriteMusicList=" + mFavoriteMusicList);
                        mView.hideLoadingDialog();
                        mView.onGetMusicCollectionSuccess(mFavoriteMusicList);
                    }

                } else {
                    // A failure on any page ends the chain and reports failure; entries already
                    // gathered are not delivered.
                    BHLog.e(TAG, "getMusicCollectionListAll fail! errorCode " + errorCode);
                    mView.hideLoadingDialog();
                    mView.onGetMusicCollectionFailed();
                }
            }
        });

    }


    private boolean isHasMore(GetMusicCollectionResponse response) {
        boolean hasMore = false;
        // Only 1 means more pages; 0 or any other value gives false and ends the chain.
        if (response.getIs_more() == 1) {
            hasMore = true;
        } else if (response.getIs_more() == 0) {
            hasMore = false;
        }
        return hasMore;
    }

    @NonNull
    private List<MyMusicCollectionBean> getAudioContents(GetMusicCollectionResponse response) {
        //解析data数据 转换成每个item.音乐信息
        List<MyMusicCollectionBean> myMusicCollectionBeanList = new ArrayList<>();
        List<MusicCollectionBean> list = response.getCollectionList();
        // A null or empty page list gives an empty list, never null.
        if (list != null && !list.isEmpty()) {
            for (MusicCollectionBean item : list) {
                MyMusicCollectionBean myMusicCollectionBean = new MyMusicCollectionBean();
                CollectionItem ci = GsonUtil.jsonToObject(item.getData(), CollectionItem.class);
                // Entries whose data does not yield a CollectionItem are skipped, so the result
                // can be shorter than the page.
                if (ci != null) {
                    MusicInfo audio = CollectionItem.toAudio((ci));
                    myMusicCollectionBean.setKey(item.getKey());
                    myMusicCollectionBean.setType(item.getType());
                    myMusicCollectionBean.setCreated_at(item.getCreated_at());
                    myMusicCollectionBean.setMusicInfo(audio);
                    myMusicCollectionBeanList.add(myMusicCollectionBean);

                }
            }
        }
        return myMusicCollectionBeanList;
    }

    //删除收藏
    public void deleteFavorite(int type, final List<MyMusicCollectionBean> myMusicCollectionBeanList) {
        // Each bean's key becomes one key in the request; an empty input list still sends a
        // request with no keys.
        List<String> keyList = new ArrayList<>();
        for (MyMusicCollectionBean myMusicCollectionBean : myMusicCollectionBeanList) {
            keyList.add(myMusicCollectionBean.getKey());
        }
        DeleteFavoriteRequest request = new DeleteFavoriteRequest(type, keyList);
        DeleteFavoriteRequest.QueryAction action = new DeleteFavoriteRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {

                BHLog.i(TAG, "deleteFavorite errorCode " + errorCode + ",errorMsg=" + errorMsg);
                if (mView == null) {
                    BHLog.e(TAG, "deleteFavorite mView == null ");
                } else {
                    if (errorCode == 0) {
                        // The same list passed in is handed back on success so the view can remove
                        // exactly those entries.
                        mView.onDeleteFavoriteSuccess(myMusicCollectionBeanList);
                    } else {
                        mView.onDeleteFavoriteFailed(errorCode);
                    }
                }
            }
        });
    }

    public interface IMusicCollectionBatchOprationView extends IBaseView {

        void onGetMusicCollectionSuccess(List<MyMusicCollectionBean> musicCollectionList);

        void onGetMusicCollectionFailed();

        void onDeleteFavoriteSuccess(List<MyMusicCollectionBean> myMusicCollectionBeanList);

        void onDeleteFavoriteFailed(int errorCode);
    }
}
