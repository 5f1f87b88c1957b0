/*
 * Shows the music home list for one room device in an XRecyclerView. On view creation it fills the
 * list from an in-memory cache keyed by device uuid and source type, or asks the presenter to
 * fetch data while a loading dialog is shown. Typed results arrive in updateData: category lists
 * go back to the presenter, and other result types are merged into mItemTypeBeans, which is
 * sorted, shown and cached once it holds more than four items. Adapter clicks all pass through
 * procItemClickMsg, which plays audio through mAudioControlProxy or navigates to other pages. Bus
 * events mark per-item play state, and updateOffline sets the offline banner from network and
 * device connectivity.
 */
package cn.alrebex.it.audiodevice.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.alrebex.it.audiodevice.adapter.AudioFirstPageAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bean.AiMainPageItemTypeBean;
import cn.alrebex.it.audiodevice.bus.Subscribe;
import cn.alrebex.it.audiodevice.presenter.AudioFirstPageFragmentPresenter;
import cn.alrebex.it.audiodevice.utils.MemCacheUtil;
import cn.alrebex.it.audiodevice.utils.NavigationUtil;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.view.AudioLoadingAndErrorView;
import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.ui.view.OfflineBannerLayout;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ai第一管家音乐内部页面
 */
public class AudioFirstPageFragment extends AudioBaseFragment<AudioFirstPageFragmentPresenter, AudioFirstPageFragmentPresenter.IRouterInnerView> implements AudioFirstPageFragmentPresenter.IRouterInnerView, View.OnClickListener, AudioLoadingAndErrorView.OnLoadAudioDataListener {

    public static final String TAG = AudioFirstPageFragment.class.getSimpleName();

    private XRecyclerView mXRecyclerView;

    private AudioFirstPageAdapter mAudioFirstPageAdapter;

    private Context mContext;
    /**
     * Holds the items shown. Cache loading, commonUpdate, clearDatas and setListState all work on
     * this one list, and it is what gets handed to the adapter.
     */
    private ArrayList<AiMainPageItemTypeBean> mItemTypeBeans = new ArrayList<>(13);

    //各个item项的类型
    private final int ITEM_ONLINE_MUSIC_CLICK = 0, ITEM_RADIO_CLICK = 1, ITEM_MORE_CLICK = 2, ITEM_NEW_SONG_CLICK = 3;

    private RelativeLayout rlLayoutSearch;
    private String parentFragmentName = null;
    /**
     * Default source 7. It is sent with every presenter request and is part of the cache key, so a
     * change made after loading makes later lookups use a different key.
     */
    private int mSourceType = 7;

    private boolean isMacInitOk = false;
    private OfflineBannerLayout mOfflineBanner;
    private ViewGroup rootView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_audio_inner;
    }

    @Override
    void onFirstUserVisible() {
    }

    @Override
    protected AudioFirstPageFragmentPresenter initPresenter() {
        return new AudioFirstPageFragmentPresenter(roomDevice);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept for the adapter and layout manager instead of the
        // hosting activity.
        mContext = getContext().getApplicationContext();
    }


    @Override
    protected void initView(final View view) {
        // Setup runs only when both the view and roomDevice exist; otherwise the adapter, banner
        // and search layout fields stay unset.
        if (null != view && null != roomDevice) {
            super.initView(view);
            hideOfflineBanner(view);
            rlLayoutSearch = view.findViewById(R.id.layout_search);
            rlLayoutSearch.setOnClickListener(this);
            view.findViewById(R.id.iv_back).setOnClickListener(this);
            initXRecyclerView(view);
            // Must follow hideOfflineBanner, which assigns the mOfflineBanner used here; loading
            // below likewise needs the adapter made by initXRecyclerView.
            updateOffline();
            //使用缓存的音乐数据,没有则请求
            loadCachedOrRequestRemote();
        }
    }

    private void loadCachedOrRequestRemote() {
        ArrayList<AiMainPageItemTypeBean> cachedMusicData = (ArrayList<AiMainPageItemTypeBean>) MemCacheUtil.get(getCacheKey());
        // The cache is used only when it holds more than 4 items; with 4 or fewer, or nothing
        // cached, a fresh request is made. The cached items replace the contents of mItemTypeBeans.
        if (cachedMusicData != null && cachedMusicData.size() > 4) {
            // The copy is taken before the clear so that, if the cache returns the very list held
            // in mItemTypeBeans, clearing it does not empty the source before addAll.
            ArrayList<AiMainPageItemTypeBean> cachedCopy = new ArrayList<>(cachedMusicData);
            mItemTypeBeans.clear();
            mItemTypeBeans.addAll(cachedCopy);
            mAudioFirstPageAdapter.replaceAll(mItemTypeBeans);
        } else {
            doMusicRequest();
        }
    }

    private void hideOfflineBanner(View view) {
        rootView = (ViewGroup) view.findViewById(R.id.root_view);
        mOfflineBanner = (OfflineBannerLayout) view.findViewById(R.id.offline_banner_tips);
        mOfflineBanner.setVisibility(View.GONE);
    }

    private void doMusicRequest() {
        // The dialog stays up until commonUpdate sees more than four items.
        showLoadingDialogNow();
        if (null != mPresenter && null != roomDevice) {
            mPresenter.refreshMusicData(mSourceType, roomDevice.getDevice_uuid());
        }
    }


    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }


    @Override
    public void onDestroy() {
        if (mAudioFirstPageAdapter != null) {
            mAudioFirstPageAdapter.release();
        }
        super.onDestroy();
    }

    /**
     * 设置当前Fragment的parentfragment名字
     *
     * @param parentFragmentName
     */
    public void setParentFragmentName(String parentFragmentName) {
        this.parentFragmentName = parentFragmentName;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) {
            // The device is swapped for the presenter's current copy on each start, so later uuid
            // and attribute reads use it.
            roomDevice = mPresenter.getNewDevice(roomDevice);
        }
    }

    private void initXRecyclerView(final View view) {
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.rcv_view_airouter_inner);
        // Pull-to-refresh is off; reloads come only through the error view and reload callbacks.
        mXRecyclerView.setPullRefreshEnabled(false);
        mAudioFirstPageAdapter = new AudioFirstPageAdapter(mContext, roomDevice);
        mAudioFirstPageAdapter.setItemListener(new MyOnRecyclerViewItemListener());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setAdapter(mAudioFirstPageAdapter);
    }

    private void refreshMusicData() {
        // The threshold here is four or more, while caching and display in commonUpdate need more
        // than four. With exactly 4 items the list is just re-sorted and shown again. With 3 items
        // it is cleared and requested afresh.
        if (null != mItemTypeBeans && mItemTypeBeans.size() >= 4 && null != mAudioFirstPageAdapter) {
            //重新排序一次
            Collections.sort(mItemTypeBeans);
            mAudioFirstPageAdapter.replaceAll(mItemTypeBeans);
        } else {
            showLoadingDialogNow();
            clearDatas();
            mPresenter.refreshMusicData(mSourceType, roomDevice.getDevice_uuid());
        }
    }


    @Override
    public void updateData(int type, Object object) {
        // Type 43 hands the category list to the presenter along with the source type and the
        // fixed values 1 and 20. Types 50, 52 and 54 are merged through commonUpdate. Type 53 only
        // redraws the adapter without changing the list. Other types are ignored.
        switch (type) {
            case 43:
                if (null != mPresenter) {
                    ((AudioFirstPageFragmentPresenter) mPresenter).handleMusicCategories(mSourceType, 1, 20, (List<MusicCategory>) object);
                }
                break;
            case 50:
                commonUpdate(type, object);
                break;
            case 52:
                commonUpdate(type, object);
                break;
            case 54:
                commonUpdate(type, object);
                break;
            case 53:
                mAudioFirstPageAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * The presenter fills mItemTypeBeans in place from the result type and object. Nothing is
     * shown until the list passes four items. For example, if the first result leaves 3 items the
     * loading dialog stays up; if a later one brings the list to 6, the dialog is hidden and the
     * sorted list is shown and cached.
     */
    private void commonUpdate(int type, Object object) {
        if (null != mPresenter) {
            ((AudioFirstPageFragmentPresenter) mPresenter).procMusicDatasForShow(mItemTypeBeans, mSourceType, type, object);
        }
        if (mItemTypeBeans.size() > 4) {
            super.updateData(type, object);
            hideLoadingDialog();
            Collections.sort(mItemTypeBeans);
            mAudioFirstPageAdapter.replaceAll(mItemTypeBeans);
            MemCacheUtil.put(getCacheKey(), mItemTypeBeans);
        }
    }

    @Override
    void clearDatas() {
        BHLog.w("traceClear");
        // The shared list is emptied and the adapter is handed the empty list, so old rows
        // disappear before the new request returns.
        mItemTypeBeans.clear();
        if (null != mAudioFirstPageAdapter) {
            mAudioFirstPageAdapter.replaceAll(mItemTypeBeans);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // -1 is View.NO_ID, a view without an id; in that case the context is cast to Activity to
        // go back.
        if (id == -1) {
            ((Activity) getContext()).onBackPressed();
        } else if (id == R.id.layout_search) {
            // The search page gets the current source type and device uuid, plus the category id
            // held by the base class.
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.setMusicSrcType(mSourceType);
            musicInfo.setUuid(roomDevice.getDevice_uuid());

            NavigationUtil.toSearchFragment(mCategoryId, musicInfo, roomDevice);

        } else if (id == R.id.iv_back) {
            getActivity().onBackPressed();

        }
    }

    /**
     * 设置一级列表子item播放状态
     */

    @Subscribe("freshPlayContent")
    public void playOrPause(MusicInfo mediaInfo) {
        setListState(mediaInfo);
    }

    /**
     * Each item with music info is reset to 0 unless it equals the incoming info and its status is
     * not 5. On a match, status 1 gives 1 and any other status gives 2. For example, an incoming
     * status 1 that matches the third item sets it to 1 and the rest to 0. A null mediaInfo leaves
     * every item unchanged. The adapter is not notified here.
     */
    private void setListState(MusicInfo mediaInfo) {
        if (mItemTypeBeans != null) {
            for (AiMainPageItemTypeBean aiMainPageItemTypeBean : mItemTypeBeans) {
                MusicInfo musicInfo = aiMainPageItemTypeBean.getMusicInfo();
                if ((musicInfo == null || mediaInfo == null)) {
                    continue;
                }
                if (!musicInfo.equals(mediaInfo) || mediaInfo.getPlayStatus() == 5) {
                    musicInfo.setPlay(0);
                } else {
                    musicInfo.setPlay(mediaInfo.getPlayStatus() == 1 ? 1 : 2);
                }
            }
        }
    }

    @Override
    protected void onErrorViewClicked() {
        // Both retry paths go through refreshMusicData, which reuses held items when there are at
        // least four.
        super.onErrorViewClicked();
        refreshMusicData();
    }

    @Override
    public void onReloadAudioData() {
        refreshMusicData();
    }


    /**
     * 外部页面跳转到音乐播放详情页 入口
     */
    @Subscribe("toPlayDetailFragment")
    public void toPlayDetailFragment() {
        // Reuses the more-click path with type 12, which opens the play detail page.
        procItemClickMsg(ITEM_MORE_CLICK, null, 12);
    }


    /**
     * 一级界面Item点击处理
     */
    private void procItemClickMsg(int itemClickType, final Object object, int moreType) {
        // The early return also blocks the navigation-only cases below, not just playback.
        if (mAudioControlProxy == null) {
            BHLog.i(TAG, "procItemClickMsg mAudioDevice is null so return!");
            return;
        }
        switch (itemClickType) {
            case ITEM_ONLINE_MUSIC_CLICK:
                // Online music clicks are accepted but do nothing.
                break;
            case ITEM_RADIO_CLICK:
                ArrayList<String> radioSongIds = (ArrayList<String>) object;
                ArrayList<MusicInfo> musicInfos = new ArrayList<>();
                if (radioSongIds == null) {
                    BHLog.e(TAG, "onRadioItemClickListener mAudioDevice or radioSongIds is null so return!");
                    break;
                }
                // Each id becomes a MusicInfo with source type 9, and the whole list is played
                // from index 0.
                for (String id : radioSongIds) {
                    MusicInfo audio = new MusicInfo();
                    audio.setId(id);
                    audio.setMusicSrcType(9);
                    musicInfos.add(audio);
                }
                mAudioControlProxy.playlist(musicInfos, 0, true, false);
                break;
            case ITEM_MORE_CLICK:
                if (roomDevice == null) {
                    BHLog.e(TAG, "onItemMoreClickListener roomDevice is null so return!");
                    break;
                }
                //跳转到更多/详情页面
                if (moreType == 13) {
                    NavigationUtil.toLoadAiNewRecomAblumFragment(22);
                } else if (moreType == 3) {
                    NavigationUtil.toAINewAblumOrSongFragment(22);
                } else if (moreType == 4) {
                    NavigationUtil.toAINewSongExpressFragment(22);
                } else if (moreType == 15) {
                    NavigationUtil.toAudioBabyMusicFragment(22);
                } else if (moreType == 12) {
                    // Depends on the activity's layout holding a view with id iv_audio_control.
                    NavigationUtil.toAudioPlayDetailFragment(22, (ImageView) getActivity().findViewById(R.id.iv_audio_control), roomDevice);
                }
                break;
            case ITEM_NEW_SONG_CLICK:
                mAudioControlProxy.playAudio((MusicInfo) object);
                break;
        }

    }


    /**
     * 更新设备离线在线状态
     */
    @Override
    public void updateOffline() {
        // A network-wide offline state takes priority over the device's own connectivity and is
        // passed without a uuid; anything other than "offline" counts as online.
        if (null != roomDevice && !TextUtils.isEmpty(roomDevice.getAttrJson())) {
            String offlineStatus = DeviceOfflineManager.getInstance().getOfflineStatus();
            String deviceOfflineStatus = roomDevice.decodeAttributeAlways(BaseAttrBean.class).getConnectivity();
            if (TextUtils.equals(offlineStatus, "network_offline")) {
                mOfflineBanner.setOfflineBannerStatus(offlineStatus, roomDevice.getDevice_category_id(), null);
            } else if (TextUtils.equals(deviceOfflineStatus, "offline")) {
                mOfflineBanner.setOfflineBannerStatus(deviceOfflineStatus, roomDevice.getDevice_category_id(), roomDevice.getDevice_uuid());
            } else {
                mOfflineBanner.setOfflineBannerStatus("online", roomDevice.getDevice_category_id(), roomDevice.getDevice_uuid());
            }
        } else {
            BHLog.i(TAG, "updateOffline roomDevice null !");
        }
    }

    private void showLoadingDialogNow() {
        // Any dialog already up is hidden before showing it again.
        hideLoadingDialog();
        showLoadingDialog();
    }

    private String getCacheKey() {
        // For device uuid "abc" and source 7 the key is "key_common_music_data_abc_7"; with no
        // device it becomes "key_common_music_data__7".
        return "key_common_music_data_" + (roomDevice == null ? "" : roomDevice.getDevice_uuid()) + "_" + mSourceType;
    }

    /**
     * Maps each adapter callback to a click type. The type argument of onItemClickListener is
     * ignored, and the new-song more callback does nothing.
     */
    private class MyOnRecyclerViewItemListener implements AudioFirstPageAdapter.OnRecyclerViewItemListener {

        @Override
        public void onItemClickListener(final int type, final Object object) {
            procItemClickMsg(ITEM_ONLINE_MUSIC_CLICK, object, -1);
        }


        @Override
        public void onRadioItemClickListener(final Object object) {
            procItemClickMsg(ITEM_RADIO_CLICK, object, -1);
        }

        @Override
        public void onItemMoreClickListener(int moreType) {
            procItemClickMsg(ITEM_MORE_CLICK, null, moreType);
        }

        @Override
        public void onNewSongItemClickListener(final MusicInfo musicInfo) {
            procItemClickMsg(ITEM_NEW_SONG_CLICK, musicInfo, -1);
        }

        @Override
        public void onNewSongItemMoreClickListener(MusicInfo musicInfo) {
        }
    }

}
