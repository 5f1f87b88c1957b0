/*
 * Turns music responses into typed rows for the player's first page and decides which requests to
 * send. refreshMusicData picks requests by source type, and replies reach the view through the
 * inherited getMusicDatas callbacks. procMusicDatasForShow converts a reply of a known request
 * type into AiMainPageItemTypeBean rows appended to a caller-supplied list. Category lists are
 * cached in the local MusicCategory table and reused for up to a day, and album batches are
 * matched back to those cached rows. Between onAttachView and onDetachView the presenter is
 * registered on the EventBus, so device reports refresh the view's offline bar.
 */
package cn.alrebex.it.audiodevice.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.bean.AiMainPageItemTypeBean;
import cn.alrebex.it.audiodevice.bean.CategoryTabBean;
import cn.alrebex.it.audiodevice.interfaces.IAudioBaseView;
import cn.alrebex.it.audiodevice.utils.ConvertUtils;
import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.hdhome.base.deviceofflinemanager.DeviceOfflineManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.action.DatabaseManager;
import cn.alrebex.it.smartshell.database.greendao.MusicCategoryDao;
import cn.alrebex.it.smartshell.database.model.MusicAlbum;
import cn.alrebex.it.smartshell.database.model.MusicCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放器-Presenter
 *
 */
public class AudioFirstPageFragmentPresenter extends AudioBasePresenter<AudioFirstPageFragmentPresenter.IRouterInnerView> {
    public static final String TAG = AudioFirstPageFragmentPresenter.class.getSimpleName();
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. Cached categories whose first row
     * is older than this are requested again.
     */
    private final long REFRESH_CATEGORY_PERIOD = 24 * 60 * 60 * 1000;
    private boolean isMusicInitMacSuccess = false;
    private RoomDevice mRoomDevice;
    public static final int EVENT_OFFLINE_MANAGER = 1;
    /**
     * Bound to the Looper of the thread that creates the presenter. A message with what
     * EVENT_OFFLINE_MANAGER refreshes the offline bar, and any other value is ignored.
     */
    private Handler mOfflineManagerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BHLog.i(TAG, "WebViewFragment handleMessage msg.what=" + msg.what);
            switch (msg.what) {
                case EVENT_OFFLINE_MANAGER:
                    freshOfflineBar();
                    break;
            }
        }
    };

    public AudioFirstPageFragmentPresenter(RoomDevice roomDevice) {
        mRoomDevice = roomDevice;
    }


    public boolean isMusicInitMacSuccess() {
        return isMusicInitMacSuccess;
    }


    @Override
    public void onAttachView(IRouterInnerView iUserDeviceView) {
        super.onAttachView(iUserDeviceView);
        EventBusUtils.register(this);
    }


    @Override
    public void onDetachView() {
        // The view is cleared first, so freshOfflineBar does nothing from here on.
        mView = null;
        if (mOfflineManagerHandler != null) {
            // Pending refresh messages are dropped and the handler is released from
            // DeviceOfflineManager. Nulling it makes a second detach skip this block.
            mOfflineManagerHandler.removeMessages(EVENT_OFFLINE_MANAGER);
            DeviceOfflineManager.getInstance().unregisterForOfflineStateChanged(mOfflineManagerHandler);
            mOfflineManagerHandler = null;
        }

        // Pairs with the register in onAttachView. Without it the presenter would keep receiving
        // DeviceReportEvent after detach.
        EventBusUtils.unRegister(this);

        super.onDetachView();
    }


    private void freshOfflineBar() {
        if (mView != null) {
            mView.updateOffline();
        }
    }

    /**
     * Runs on the main thread for every DeviceReportEvent, whichever device sent it, and only asks
     * the view to redraw its offline state.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        freshOfflineBar();
    }

    /**
     * Re-reads the device by its uuid through a new DeviceManager, so the caller gets the stored
     * copy rather than the one passed in. A null argument returns null without a lookup.
     */
    public RoomDevice getNewDevice(RoomDevice roomDevice){
        if(roomDevice == null){
            return null;
        }
        String uuid = roomDevice.getDevice_uuid();

        DeviceManager deviceManager = new DeviceManager();

        RoomDevice roomDeviceNew = deviceManager.getDeviceByUUID(uuid);

        return roomDeviceNew;

    }

    /**
     * Every request payload starts from these two keys. For example, source type 8 gives a map
     * with source_type=8 and device_uuid set to the given uuid.
     */
    public Map<String,Object> buildBaseParams(int sourceType, String uuid){
        Map<String, Object> params = new HashMap<>();
        params.put("source_type", sourceType);
        params.put("device_uuid", uuid);
        return params;
    }

    /**
     * Source type 7 sends requests 52 and 54 straight away, and source type 8 goes through the
     * category cache first. Any other value sends nothing.
     */
    public void refreshMusicData(int sourceType, String uuid) {
        if (sourceType == 7) {
            refreshQQMusicData(sourceType, uuid);
        } else if (sourceType == 8) {
            refreshXmlyMusicData(sourceType, uuid);
        }


    }

    private void refreshXmlyMusicData(int sourceType, String uuid) {
            Map<String, Object> params = buildBaseParams(sourceType, uuid);
            List<MusicCategory> list = DatabaseManager.get().getBaseDaoSession().getMusicCategoryDao().queryBuilder()
                    .where(MusicCategoryDao.Properties.Source_type.eq(sourceType)).list();
            // With no cached categories for this source type, or when the first cached row's
            // update time is more than a day old, request 43 is sent. Otherwise the cached rows
            // are reused with page 1 and count 20. Only the first row's update time is checked.
            if(list == null || list.size() == 0) {
                getMusicDatas(43, params);
            } else {
                if(System.currentTimeMillis() - list.get(0).getUpdate_time() > REFRESH_CATEGORY_PERIOD) {
                    getMusicDatas(43, params);
                } else {
                    handleMusicCategories(sourceType, 1, 20, list);
                }
            }

    }

    private void refreshQQMusicData(int sourceType, String uuid) {
        Map<String, Object> bannerParams = buildBaseParams(sourceType, uuid);
        getMusicDatas(52, bannerParams);
        // The first request uses the uuid argument, while this one takes the uuid of the device
        // given to the constructor.
        Map<String, Object> rankParams = buildBaseParams(sourceType, mRoomDevice.getDevice_uuid());
        getMusicDatas(54, rankParams);
    }

    /**
     * A null or empty list returns before any write or request. Otherwise null entries are
     * dropped, the rest are written back to the local table, and request 50 is sent for page start
     * and count items. That payload carries the constructor device's uuid, not one from the
     * caller.
     */
    public void handleMusicCategories(int sourceType, int start, int count, List<MusicCategory> originCategories) {
        if(originCategories == null || originCategories.size() <= 0) return;

        List<MusicCategory> list = new ArrayList<>();
        for(MusicCategory e : originCategories) {
            if(e != null) {
                list.add(e);
            }
        }
        // 存入数据库
        refreshDbCategories(list);

        Map<String, Object> map_hot_album = new HashMap<>();
        map_hot_album.put("source_type", sourceType);
        map_hot_album.put("device_uuid", mRoomDevice.getDevice_uuid());
        map_hot_album.put("page", start);
        map_hot_album.put("count", count);

        getMusicDatas(50, map_hot_album);
    }

    private void refreshDbCategories(List<MusicCategory> list) {
        try {
            // insertOrReplaceInTx writes the whole list in one transaction, replacing rows with
            // the same key. Any exception is printed and swallowed, so the album request below
            // still goes out.
            DatabaseManager.get().getBaseDaoSession().getMusicCategoryDao().insertOrReplaceInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends rows for request types 52, 54, 44 and 50, and leaves the list unchanged for any
     * other type. The object is cast unchecked to the list type each handler expects, and the same
     * list instance is returned.
     */
    public ArrayList<AiMainPageItemTypeBean> procMusicDatasForShow(ArrayList<AiMainPageItemTypeBean> itemTypeBeans, int sourceType, int requestType, Object object) {
        BHLog.i(TAG, "updateData requestType is:" + requestType);

        switch (requestType) {
            case 52:
                procBannerCycle(sourceType, itemTypeBeans, (List<MusicInfo>) object);
                break;
            case 54:
                procRecommendedTags(itemTypeBeans, (List<MusicCategory>) object);
                break;
            case 44:
                procAlbums(itemTypeBeans, (List<MusicAlbum>) object);
                break;
            case 50:
                procAlbumsBatch(itemTypeBeans, sourceType, (List<Map<String,List<MusicAlbum>>>) object);
                break;
        }
        BHLog.i(TAG, "itemTypeBeans size is:" + itemTypeBeans.size());
        return itemTypeBeans;
    }

    public void procSearch(@NonNull ArrayList<AiMainPageItemTypeBean> itemTypeBeans, MusicInfo musicInfo) {
        // Adds one row of type 23 carrying the given MusicInfo and the value 100.
        itemTypeBeans.add(new AiMainPageItemTypeBean(23, musicInfo, null, 100));
    }

    /**
     * 推荐标签
     *
     * @param mItemTypeBeans
     * @param object
     */
    private void procRecommendedTags(ArrayList<AiMainPageItemTypeBean> mItemTypeBeans, List<MusicCategory> object) {
        // Only the first category's tags are shown, three per row, after a bound header row of
        // type 1 with value 7. Worked example with 7 tags: 7 / 3 = 2 with remainder 1, so rows =
        // 3. Row 0 gets tags 0-2 with value 6, row 1 gets tags 3-5 with value 5, and the last row
        // takes the leftover tag 6 with value 4.
        if (object != null && object.size() > 0) {
            // 默认展示第一个分类
            MusicCategory musicCategory = object.get(0);
            List<MusicCategory.MusicTag> items = musicCategory.getTag_attribute();
            if (items != null && items.size() > 0) {
                MusicInfo musicInfo = new MusicInfo();
                musicInfo.setMusicSrcType(musicCategory.getSource_type());
                musicInfo.setUuid(mRoomDevice.getDevice_uuid());
                musicInfo.setCategory_name("推荐歌单");
                musicInfo.setCategory_id("" + musicCategory.getCategory_id());

                mItemTypeBeans.add(new AiMainPageItemTypeBean(1,
                        musicInfo, null, 7).bindFlag(true));
                int rows = items.size() / 3;
                if (items.size() % 3 != 0) ++rows;
                for (int i = 0; i < rows; ++i) {
                    // The last row runs to the end of the list, so a partial row of one or two
                    // tags is kept. subList returns views backed by the tag list.
                    if (i + 1 == rows) {
                        mItemTypeBeans.add(new AiMainPageItemTypeBean(22, musicInfo,
                                items.subList(3 * i, items.size()), 6 - i).setCursor(i));
                    } else {
                        mItemTypeBeans.add(new AiMainPageItemTypeBean(22, musicInfo,
                                items.subList(3 * i, 3 * i + 3), 6 - i).setCursor(i));
                    }
                }
            }
        }
    }


    /**
     * Appends three rows whatever the response holds. First a bound header of type 1 with an empty
     * name and value 10, then a type 20 row holding the received list as-is (value 9), then a type
     * 21 row of three fixed category tabs (value 8).
     */
    private void procBannerCycle(int sourceType, ArrayList<AiMainPageItemTypeBean> mItemTypeBeans, List<MusicInfo> object) {
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setCategory_name("");

        mItemTypeBeans.add(new AiMainPageItemTypeBean(1, musicInfo, null, 10).bindFlag(true));
        mItemTypeBeans.add(new AiMainPageItemTypeBean(20, null, object, 9));
        mItemTypeBeans.add(new AiMainPageItemTypeBean(21, null,
                Arrays.asList(buildCategoryBean(sourceType, new CategoryTabBean(R.drawable.ic_hd_recom_category_tab,
                                AppTrace.getContext().getString(R.string.tab_recomm_daily), 0, 0)),
                        buildCategoryBean(sourceType, new CategoryTabBean(R.drawable.ic_hd_rank_category_tab,
                                AppTrace.getContext().getString(R.string.rank_title), 1, 1)),
                        buildCategoryBean(sourceType, new CategoryTabBean(R.drawable.ic_hd_songs_category_tab,
                                AppTrace.getContext().getString(R.string.category_title2), 2, 2)))
                , 8)
        );

    }

    /**
     * Stamps the tab with the source type and the constructor device's uuid, and returns the same
     * object.
     */
    private CategoryTabBean buildCategoryBean(int sourceType, CategoryTabBean categoryTabBean) {
        categoryTabBean.setSourceType(sourceType);
        categoryTabBean.setUuid(mRoomDevice.getDevice_uuid());
        return categoryTabBean;
    }

    private void procAlbums(ArrayList<AiMainPageItemTypeBean> mItemTypeBeans, List<MusicAlbum> object) {
        List<MusicAlbum> originAlbums = (List<MusicAlbum>) object;
        // Only the first album is used to find the category, by the id built from its source type
        // and category id. The category is expected to be in the local table, since its index is
        // read directly. The album grid (type 19) is added before its header (type 1), and both
        // carry the category index.
        if (originAlbums != null && originAlbums.size() > 0) {
            MusicAlbum albumItem = originAlbums.get(0);
            MusicCategory musicCategory = DatabaseManager.get().getBaseDaoSession().getMusicCategoryDao().load(MusicCategory.getId(albumItem.getSource_type(), albumItem.getCategory_id()));
            // 中间内容歌单，和Title分开加载
            MusicInfo musicInfo = new MusicInfo();
            musicInfo.setCategory(musicCategory);
            List<AlbumInfo> albums = convert(originAlbums);
            mItemTypeBeans.add(new AiMainPageItemTypeBean(19,
                    musicInfo, albums, musicCategory.getCategory_index()));
            mItemTypeBeans.add(new AiMainPageItemTypeBean(1,
                    musicInfo, null, musicCategory.getCategory_index()));
        }
    }

    private void procAlbumsBatch(ArrayList<AiMainPageItemTypeBean> mItemTypeBeans, int sourceType, List<Map<String,List<MusicAlbum>>> originAlbumsBatch) {
        if (originAlbumsBatch != null && originAlbumsBatch.size() > 0) {
            // Only the first map of the batch is read, and its keys are category ids. Cached
            // categories of this source type are walked in table order. A category with no albums
            // is skipped without shifting the other categories' values.
            Map<String, List<MusicAlbum>> originAlbums = originAlbumsBatch.get(0);
            if (originAlbums.size() <= 0) return;
            List<MusicCategory> list = DatabaseManager.get().getBaseDaoSession().getMusicCategoryDao().queryBuilder()
                    .where(MusicCategoryDao.Properties.Source_type.eq(sourceType)).list();

            if(list != null) {
                int size = list.size();
                if(size > 0) {
                    for(int i = 0; i < size; ++i) {
                        final MusicCategory musicCategory=list.get(i);
                        final List<AlbumInfo> albums = convert(originAlbums.get(musicCategory.getCategory_id()));
                        if(albums == null || albums.size() <= 0)continue ;
                        MusicInfo musicInfo = buildMusicInfoByCategory(musicCategory);
                        // Values come from the position among all cached categories. With size 3,
                        // category 0 gets header 7 and grid 6, category 1 gets 5 and 4, and
                        // category 2 gets 3 and 2, so each header sits one above its grid.
                        mItemTypeBeans.add(new AiMainPageItemTypeBean(1,
                                musicInfo, null, size * 2 - i * 2 + 1));
                        mItemTypeBeans.add(new AiMainPageItemTypeBean(19,
                                musicInfo, albums, size * 2 - i * 2));
                    }
                }
            }
        }
    }

    /**
     * The category name fills both the name and the description, and the uuid comes from the
     * constructor device.
     */
    private MusicInfo buildMusicInfoByCategory(MusicCategory category) {
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setCategory_id("" + category.getCategory_id());
        musicInfo.setCategory_name(category.getCategory_name());
        musicInfo.setCategory_desc(category.getCategory_name());
        musicInfo.setCategory(category);
        musicInfo.setUuid(mRoomDevice.getDevice_uuid());
        return musicInfo;
    }

    private List<AlbumInfo> convert(List<MusicAlbum> originAlbums) {
        // Returns null, not an empty list, for null or empty input, which makes procAlbumsBatch
        // skip that category. Null albums are dropped, and each other album is converted with the
        // constructor device's uuid.
        if (originAlbums == null || originAlbums.size() == 0) return null;
        List<AlbumInfo> albums = new ArrayList<>();
        for (int i = 0; i < originAlbums.size(); ++i) {
            final MusicAlbum musicAlbum = originAlbums.get(i);
            if(musicAlbum != null) {
                AlbumInfo albumInfo = ConvertUtils.convert(musicAlbum, mRoomDevice.getDevice_uuid());
                albums.add(albumInfo);
            }
        }
        return albums;
    }


    /**
     * View contract for this presenter: the audio base callbacks plus updateOffline, which
     * freshOfflineBar calls.
     */
    public interface IRouterInnerView<T> extends IAudioBaseView {

        void updateOffline();
    }



}
