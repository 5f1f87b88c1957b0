/*
 * Maps integer request-type codes to the fully qualified class names of the handler classes, so a
 * handler can be chosen by code at run time. A static block fills one shared table when the class
 * loads, and every instance reads that same table. The Migu-prefixed classes use codes 1–23, 35
 * and 41, the Xmly-prefixed classes use 24–31, and the Common-prefixed classes use 43–57.
 * getImpLName is the only lookup and does no work beyond a single table read. It returns the
 * stored name, or null for any code that is not registered here.
 */
package cn.alrebex.it.audiodevice.content;

import android.util.SparseArray;

import cn.alrebex.it.audiodevice.content.common.CommonGetPadsAuthorizeStat;
import cn.alrebex.it.audiodevice.content.common.CommonMusicCategories;
import cn.alrebex.it.audiodevice.content.common.CommonMusicCategoryDetail;
import cn.alrebex.it.audiodevice.content.common.CommonMusicCategoryDetailBatch;
import cn.alrebex.it.audiodevice.content.common.CommonMusicCategoryTags;
import cn.alrebex.it.audiodevice.content.common.CommonMusicRecommendedSelectionSongList;
import cn.alrebex.it.audiodevice.content.common.CommonMusicRecommendedSongList;
import cn.alrebex.it.audiodevice.content.common.CommonMusicRecommendedTags;
import cn.alrebex.it.audiodevice.content.common.CommonMusicSearch;
import cn.alrebex.it.audiodevice.content.common.CommonMusicSearchAblum;
import cn.alrebex.it.audiodevice.content.common.CommonMusicSongDetail;
import cn.alrebex.it.audiodevice.content.common.CommonMusicSongList;
import cn.alrebex.it.audiodevice.content.common.CommonMusicVendorList;
import cn.alrebex.it.audiodevice.content.migumusic.MiguGetAlbumMusicByAlbumId;
import cn.alrebex.it.audiodevice.content.migumusic.MiguGetBannerDetail;
import cn.alrebex.it.audiodevice.content.migumusic.MiguGetFirstPageRecomPlayListInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguGetNewAblumMusicInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguGetRecomPlaylistInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicAlbumDetail;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicAllRankList;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicCatagory;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicCategoryDetail;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicCategorySongPic;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicFirstPageNewAlbumExpressInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicFirstPageNewSongExpressInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicFirstPageOnlineMusicInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicFirstPageRadioInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicGetNewSongExpressInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicGetNewSongExpressInfoDetailList;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicGetRankInfoDetailList;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicPubicRadioPic;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicPublicRadio;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicSearch;
import cn.alrebex.it.audiodevice.content.migumusic.MiguMusicSearchAlbum;
import cn.alrebex.it.audiodevice.content.migumusic.MiguNewAlbumTabInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguNewRecomAblumTabInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguRankInfo;
import cn.alrebex.it.audiodevice.content.migumusic.MiguSearchMusicByTag;
import cn.alrebex.it.audiodevice.content.ximalaya.XmlyAlbumSearch;
import cn.alrebex.it.audiodevice.content.ximalaya.XmlyGetAlbumDetail;
import cn.alrebex.it.audiodevice.content.ximalaya.XmlyGetAlbumList;
import cn.alrebex.it.audiodevice.content.ximalaya.XmlyGetCategories;
import cn.alrebex.it.audiodevice.content.ximalaya.XmlyGetTags;
import cn.alrebex.it.audiodevice.content.ximalaya.XmlyMusicSearch;

/**
 * Holds no per-instance state: the constructor is empty and getImpLName reads only the static
 * table, so all instances behave the same.
 */
public class MusicSource extends AbstractMusicSource {

    /**
     * Values are class-name strings, not instances, so nothing is created here. SparseArray.get
     * returns null for a key that was never put.
     */
    private static SparseArray<String> mAudioDatas = new SparseArray<>();

    // 加载MusicSource
    static {
        // 通过咪咕音乐
        mAudioDatas.put(1, MiguMusicCatagory.class.getName());
        // The order of these calls has no effect because SparseArray keeps its keys sorted. A
        // second put with the same key would silently replace the earlier name, so every code in
        // this block must stay unique.
        mAudioDatas.put(2, MiguMusicCategoryDetail.class.getName());
        mAudioDatas.put(4, MiguMusicSearch.class.getName());
        mAudioDatas.put(5, MiguMusicSearchAlbum.class.getName());
        mAudioDatas.put(8, MiguMusicAlbumDetail.class.getName());
        mAudioDatas.put(9, MiguMusicAllRankList.class.getName());
        mAudioDatas.put(6, MiguMusicPublicRadio.class.getName());

        // Codes 10–23 and 35 go to home-page, new-album, new-song, rank and radio handlers. The
        // codes are spread across the block rather than grouped by number.
        mAudioDatas.put(10, MiguMusicFirstPageNewAlbumExpressInfo.class.getName());
        mAudioDatas.put(12, MiguNewAlbumTabInfo.class.getName());
        mAudioDatas.put(20, MiguNewRecomAblumTabInfo.class.getName());
        mAudioDatas.put(11, MiguMusicFirstPageNewSongExpressInfo.class.getName());
        mAudioDatas.put(15, MiguMusicGetNewSongExpressInfo.class.getName());
        mAudioDatas.put(16, MiguMusicGetNewSongExpressInfoDetailList.class.getName());
        mAudioDatas.put(23, MiguMusicGetRankInfoDetailList.class.getName());
        mAudioDatas.put(35, MiguRankInfo.class.getName());
        mAudioDatas.put(17, MiguMusicFirstPageRadioInfo.class.getName());
        mAudioDatas.put(7, MiguMusicPubicRadioPic.class.getName());
        mAudioDatas.put(18, MiguMusicFirstPageOnlineMusicInfo.class.getName());
        mAudioDatas.put(3, MiguMusicCategorySongPic.class.getName());

        mAudioDatas.put(13, MiguGetAlbumMusicByAlbumId.class.getName());
        mAudioDatas.put(14, MiguGetNewAblumMusicInfo.class.getName());
        mAudioDatas.put(19, MiguGetFirstPageRecomPlayListInfo.class.getName());
        mAudioDatas.put(21, MiguGetRecomPlaylistInfo.class.getName());
        mAudioDatas.put(22, MiguSearchMusicByTag.class.getName());
        mAudioDatas.put(41, MiguGetBannerDetail.class.getName());

        // 喜马拉雅
        mAudioDatas.put(24, XmlyGetCategories.class.getName());
        // Codes 26, 28 and 29 all resolve to the same class name, so a caller that picks a handler
        // by name cannot tell these three codes apart.
        mAudioDatas.put(26, XmlyGetAlbumList.class.getName());
        mAudioDatas.put(28, XmlyGetAlbumList.class.getName());
        mAudioDatas.put(29, XmlyGetAlbumList.class.getName());
        mAudioDatas.put(27, XmlyGetAlbumDetail.class.getName());
        mAudioDatas.put(30, XmlyMusicSearch.class.getName());
        mAudioDatas.put(31, XmlyAlbumSearch.class.getName());
        mAudioDatas.put(25, XmlyGetTags.class.getName());


        // 通用音频接口
        mAudioDatas.put(43, CommonMusicCategories.class.getName());
        mAudioDatas.put(44, CommonMusicCategoryDetail.class.getName());
        mAudioDatas.put(47, CommonMusicSearch.class.getName());
        mAudioDatas.put(57, CommonMusicSearchAblum.class.getName());

        mAudioDatas.put(45, CommonMusicSongDetail.class.getName());
        mAudioDatas.put(46, CommonMusicVendorList.class.getName());

        mAudioDatas.put(50, CommonMusicCategoryDetailBatch.class.getName());
        mAudioDatas.put(51, CommonMusicSongList.class.getName());
        mAudioDatas.put(52, CommonMusicRecommendedSelectionSongList.class.getName());
        mAudioDatas.put(53, CommonMusicRecommendedSongList.class.getName());
        mAudioDatas.put(54, CommonMusicRecommendedTags.class.getName());
        mAudioDatas.put(55, CommonMusicCategoryTags.class.getName());

        // Code 56 is the highest key in the table.
        mAudioDatas.put(56, CommonGetPadsAuthorizeStat.class.getName());
    }


    /**
     * Nothing to set up: the table is already filled by the static block before any constructor
     * runs.
     */
    public MusicSource() {
    }

    /**
     * Package-private override. For example, reqType 4 gives the full name of MiguMusicSearch,
     * reqType 28 gives XmlyGetAlbumList, and reqType 42 gives null, so the caller must handle
     * null.
     */
    @Override
    String getImpLName(int reqType) {
        return mAudioDatas.get(reqType);
    }
}
