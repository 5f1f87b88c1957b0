/*
 * Shows a three-column grid of albums for one category tag. getData asks the presenter for 40
 * albums per page with request type 44, keyed by the source type, uuid, category id and tag set by
 * the parent tab fragment, and isTooFast drops calls that come too close together. updateData
 * converts each MusicAlbum to an AlbumInfo, appends the results to the adapter, moves mNextPage on
 * from the albums' current page and stops load-more once an album reports ended(). Tapping a cell
 * opens that album's detail page.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import cn.alrebex.it.audiodevice.adapter.AudioCommonAlbumAdapter;
import cn.alrebex.it.audiodevice.adapter.BaseImageTextTextAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.presenter.AudioBasePresenter;
import cn.alrebex.it.audiodevice.utils.ConvertUtils;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.MusicAlbum;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioCommonTabTypeFragment extends AudioBaseHasTabTypeFragment {
    private String mCid;
    private int mSourceType;
    private MusicCategory.MusicTag mMusicTag;
    private AudioCommonAlbumAdapter mAudioCommonAlbumAdapter;
    private volatile String mUuid;
    /**
     * Time of the last accepted getData call, read and updated only by isTooFast.
     */
    long lastUpdateTime;

    public String getCid() {
        return mCid;
    }

    public void setCid(String cid) {
        this.mCid = cid;
    }

    public void bindUuid(String uuid) {
        this.mUuid = uuid;
    }

    public void setSourceType(int type) {
        this.mSourceType = type;
    }

    public void setMusicTag(MusicCategory.MusicTag musicTag) {
        this.mMusicTag = musicTag;
    }

    @Override
    GridLayoutManager getGridLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    void setXRecyclerViewAdapter() {
        mAudioCommonAlbumAdapter = new AudioCommonAlbumAdapter(getContext());
        mXRecyclerView.setAdapter(mAudioCommonAlbumAdapter);
        mAudioCommonAlbumAdapter.setItemListener(new BaseImageTextTextAdapter.OnRecyclerViewItemListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The position indexes the adapter's own list, so the opened album is the one
                // drawn in that cell.
                AlbumInfo albumInfo = mAudioCommonAlbumAdapter.getAlbum(position);
                NavigationUtil.toAudioCommonAlbumFragment(22,
                        getRoomDevice(), albumInfo);
            }
        });
    }

    /**
     * 参数 分类id category_id
     * 参数 标签 tag
     */

    @Override
    void getData(boolean isFirst) {
        // A call within 50 ms of the last accepted one sends nothing.
        if (!isTooFast()) {
            // mMusicTag must have been set by setMusicTag before the first load, or this line
            // throws.
            BHLog.d("AudioBaseHasTabFragment", "tag: " + mMusicTag.getTag());
            Map<String, Object> params = buildBaseParams(mSourceType, mUuid);
            params.put("category_id", mCid);
            params.put("tag", mMusicTag.getTag());
            // A first load always asks for page 1; later loads use mNextPage as updated by
            // updateData.
            params.put("page", isFirst ? 1 : mNextPage);
            params.put("count", 40);
            ((AudioBasePresenter)mPresenter).getMusicDatas(44, params);
        }
    }

    public void onFragmentRefresh() {
        autoClosedLoadingDialog();
        // A refresh loads the next page and appends to it, rather than reloading page 1.
        getData(false);
    }

    public Map<String, Object> buildBaseParams(int sourceType, String uuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("source_type", sourceType);
        params.put("device_uuid", uuid);
        return params;
    }

    @Override
    void onFirstUserVisible() {
        super.onFirstUserVisible();
        autoClosedLoadingDialog();
    }

    @Override
    void clearDatas() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Starts at 1 and is only changed by responses of type 44.
     */
    int mNextPage = 1;
    @Override
    public void updateData(int requestType, Object object) {
        super.updateData(requestType, object);
        if(requestType == 44) {
            // The increment stands only if no album is non-null; for example 1 becomes 2 after an
            // empty reply.
            mNextPage++;

            boolean ended = false;
            List<AlbumInfo> datas = new ArrayList<>();
            // The response must be a List of MusicAlbum, or iterating it throws
            // ClassCastException.
            List<MusicAlbum> musicAlbums = (List<MusicAlbum>) object;
            if (musicAlbums != null && musicAlbums.size() > 0) {
                for (MusicAlbum musicAlbum : musicAlbums) {
                    if (musicAlbum != null) {
                        datas.add(ConvertUtils.convert(musicAlbum, mUuid));
                        // The last non-null album decides the next page; if it reports current
                        // page 3, mNextPage becomes 4.
                        mNextPage = musicAlbum.getCurrent_page() + 1;
                        // Once any album reports ended, the flag stays true for this response.
                        if (musicAlbum.ended()) {
                            ended = musicAlbum.ended();
                        }
                    }
                }
            }

            BHLog.d("LoadMore", "ended: " + ended + " <<< " + datas.size()  + " <<< " + mAudioCommonAlbumAdapter.getItemCount());
            // Empty with items already shown ends load-more; empty with nothing shown ends
            // loading and shows the empty-data message.
            if (datas.size() == 0) {
                if (mAudioCommonAlbumAdapter.getItemCount() != 0) {
                    //empty但是有不为空的历史数据
                    mXRecyclerView.loadMoreComplete();
                    mXRecyclerView.setNoMore(true);
                } else {
                    //empty&&没有有不为空的历史数据
                    mXRecyclerView.loadMoreComplete();
                    showErrorView(getString(R.string.empty_data));
                }
            } else {
                // This loop only logs each album's page numbers.
                for (MusicAlbum musicAlbum : musicAlbums) {
                    BHLog.d("LoadMore", musicAlbum.getAlbum_name() + " <<< "
                            + musicAlbum.getTotal_page() + " ==? "
                            + musicAlbum.getCurrent_page());
                }
                mAudioCommonAlbumAdapter.addAllDatas(datas);
                mXRecyclerView.loadMoreComplete();
                // Load-more stays on until a page with an ended album arrives.
                mXRecyclerView.setNoMore(ended);
            }
        }
    }

    @Override
    public void onGetDataError(int requestType, Object object) {
        super.onGetDataError(requestType, object);
        if(requestType == 44) {
            // Only logs; the load-more footer is not reset here.
            BHLog.e("LoadMore", "onGetDataError: " + object);
        }
    }

    private void autoClosedLoadingDialog() {
        // Hides any dialog already up before showing it again, then hides it 600 ms later on the
        // UI thread whether or not data has arrived.
        hideLoadingDialog();
        showLoadingDialog();
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
            }
        }, 600);
    }


    private boolean isTooFast() {
        boolean isTooFast = false;
        // With lastUpdateTime 1000 ms, a call at 1030 is too fast and leaves the time unchanged;
        // one at 1060 is accepted and stores 1060.
        if (System.currentTimeMillis() - lastUpdateTime < 50) {
            isTooFast = true;
        } else {
            lastUpdateTime = System.currentTimeMillis();
        }
        return isTooFast;
    }
}
