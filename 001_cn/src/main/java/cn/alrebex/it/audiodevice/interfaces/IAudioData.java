/*
 * Declares the int keys that name each kind of audio data request, two groups of String constants,
 * and the initData entry points. A caller passes a key, optionally with a Map of parameters, and
 * either takes the returned list or hands over an IAudioDataCallback, which is given a key with
 * either a result list or a failure object.
 */
package cn.alrebex.it.audiodevice.interfaces;

import java.util.List;
import java.util.Map;

/**
 * 定义： 类型， key值，接口
 */
public interface IAudioData {
    /**
     * As interface fields these ints are implicitly public static final compile-time constants, so
     * their values are copied into each class that reads them; changing a number means recompiling
     * those classes.
     */
    public int MusicCategory = 1;
    public int MusicCategoryDetail = 2; //分类详情列表
    public int MusicCategoryDetailPic = 3; //分类详情包含图片的列表
    public int MusicSearch = 4; //音频搜索
    public int MusicSearchAlbum = 5; //专辑搜索
    public int MusicRadioStation = 6; //电台列表
    public int MusicRadioStationPic = 7; //电台列表包含图片数据
    public int MusicAlbumDetail = 8; //专辑数据

    public int MusicRecomCarousel = 9; //跑马灯
    public int MusicFirstPageNewAlbumInfo = 10; //首页新专
    public int MusicFirstPageNewSongInfo = 11; //首页新歌
    public int MusicNewAlbumTabInfo = 12;
    public int MiguGetAlbumMusicByAlbumId_2 = 13; //咪咕 专辑种的音频列表
    public int MiguGetNewAblumMusicInfo_2 = 14; //咪咕 新专列表
    public int MiguGetNewSongExpressInfo = 15; //咪咕 新歌速递  图片列表
    public int MiguGetNewSongExpressInfoDetailList = 16; //咪咕图片
    public int MusicFirstPageRadioInfo = 17;
    public int MusicFirstPageOnlineMusicInfo = 18; //首页在线音乐
    public int MiguFirstPageNewRecomPlaylist = 19; //所有歌单
    public int MusicNewRecomPlayListTabInfo = 20; //所有歌单分类
    public int MusicNewRecomPlaylistById = 21; //指定歌单id音频列表
    public int MusicSearchByTag = 22; //指定标签的音频列表
    public int MusicGetRankDetailInfoList = 23; //指定排行的音频列表
    public int XmlyCategories = 24; //氧哆分类
    public int XmlyTags = 25; //氧多标签
    public int XmlyBabyAlbumList = 26; //氧哆宝宝专区图片列表
    public int XmlyAlbumDetail = 27; //氧哆专辑音频列表
    public int XmlyCrossTalkAlbumList_2 = 28; //相声小品
    /**
     * Values are not unique: this shares 27 with XmlyAlbumDetail and the next line shares 28 with
     * XmlyCrossTalkAlbumList_2, so a switch on key cannot give each its own case label.
     */
    public int MusicPublicRadioList = 27; //公益听列表
    public int RadioStationDetail = 28;//公益听专辑
    public int XmlyPingShu = 29; //氧哆  评书小说列表
    public int XmlyMusicSearch_2 = 30; //氧哆 所搜
    public int XmlyAlbumSearch_2 = 31; //氧哆专辑搜索
    public int SquareInfoDetail = 32; //歌曲广场
    public int SongSearchSquare = 34; //广场搜索
    public int MusicRankInfo = 35; //排行榜部分信息
    public int QQMusicAuth = 36; //QQ授权
    public int QQMusicGetQRCode = 37; //QQ授权二维码
    public int TopList = 38; //qq排行榜歌曲
    public int TopListAlbum = 39; //排行榜专辑
    public int SingerDetailByAssetCode = 40;
    public int MusicGetBannerDetail = 41;
    /**
     * Shares 41 with MusicGetBannerDetail; the largest key assigned in this interface is 57.
     */
    public int CommonMusicAuthorizePads = 41;
    public int CommonMusicUnAuthorizePads = 42;
    public int CommonMusicCategories = 43;  //分类标签
    public int CommonMusicCategoryDetail = 44; //分类内的部分数据
    public int CommonMusicSongDetail = 45; //专辑详情
    public int CommonMusicVendorList = 46; //服务商列表
    public int CommonMusicSearch = 47;
    public int CommonMusicVendorLogin = 48;
    public int CommonMusicVendorLogout = 49;
    public int CommonMusicCategoryDetailBatch_2 = 50; // 分类批量获取数据
    public int CommonMusicSongList = 51; // 分类获取数据
    public int CommonMusicRecommendedSelectionSongList = 52; // 获取推荐标签对应的专辑列表数据
    public int CommonMusicRecommendedSongList = 53;
    public int CommonMusicRecommendedTags = 54;
    public int CommonMusicCategoryTags = 55;
    public int CommonGetPadsAuthorizeStat = 56;
    public int CommonMusicSearchAblum = 57; // 专辑搜索

    /**
     * Three of these four reuse earlier values: 30, 31 and 29 also belong to XmlyMusicSearch_2,
     * XmlyAlbumSearch_2 and XmlyPingShu, while 33 appears nowhere else.
     */
    public int AllMusicTypeList = 30;
    public int CategorySong = 31;
    public int AlbumInfoBatch = 33;
    public int LocalMusic = 29;

    /**
     * Except MUSIC_TAG, whose value is "tag", each value in this group is its field name in lower
     * case.
     */
    public static final String SOURCE_TYPE = "source_type";
    public static final String FAMILY_ID = "family_id";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_UUID = "device_uuid";
    public static final String SEARCH_TYPE = "search_type";
    public static final String SEARCH_WORD = "search_word";
    public static final String SONG_ID = "song_id";
    public static final String ALBUM_ID = "album_id";
    public static final String CATEGORY_ID = "category_id";
    public static final String MUSIC_TAG = "tag";
    public static final String COUNT = "count";
    public static final String USER_ID = "user_id";
    public static final String CALC_DIMENSION = "calc_dimension";
    public static final String PAGE = "page";

    /**
     * 新歌
     */
    public static final String newSongExpressCounter = "newSongExpressCounter";
    /**
     * 新专辑
     */
    public static final String newAblumPageCounter = "newAblumPageCounter";
    /**
     * 新专速递  音频
     */
    public static final String srcCategorId = "srcCategorId";
    /**
     * Like the three above, each value in this group matches its field name exactly, so searchType
     * ("searchType") and SEARCH_TYPE ("search_type") are different strings.
     */
    public static final String srcCategoryList = "srcCategoryList";
    public static final String srcCategoryName = "srcCategoryName";

    public static final String pageGetSrcNum = "pageGetSrcNum";
    public static final String pageIndex = "pageIndex";
    public static final String ablumId = "ablumId";
    public static final String ablumIds = "ablumIds";
    public static final String searchName = "searchName";
    public static final String searchType = "searchType";
    public static final String singId = "singId";
    public static final String songIds = "songIds";
    public static final String ablumName = "ablumName";
    public static final String radioSongIds = "radioSongIds";
    public static final String radiolist = "radiolist";

    /**
     * T is inferred from the caller's assignment and erased at run time, so List<MusicInfo> x =
     * initData(MusicSearch) compiles for any key, and a wrong element type fails only when an
     * element is read as MusicInfo.
     */
    public <T> List<T> initData(int key);

    public void initData(int key, IAudioDataCallback callback);

    public void initData(int key, Map<String, Object> params, IAudioDataCallback callback);

    /**
     * Member interfaces are implicitly static, so this can be implemented without an IAudioData
     * instance; the key argument lets one callback object handle several request kinds.
     */
    public interface IAudioDataCallback {

        /**
         * T is chosen by whoever calls callback, so an implementation cannot learn the element
         * type from the signature and must cast elements itself.
         */
        public <T> void callback(int key, List<T> t);

        public <T> void fail(int key, Object object);
    }
}
