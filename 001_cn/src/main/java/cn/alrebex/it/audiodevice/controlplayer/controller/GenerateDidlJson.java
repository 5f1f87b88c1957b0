/*
 * Keeps one process-wide holder for the current playlist metadata: the last DlnaDidlMateDataBean
 * built by generate, a playlist number string and a same-list flag, each read and written through
 * plain accessors. generate builds a new bean from a MusicInfo list and a position, then stores it
 * as the current one before returning it. generateSongBeanList and generateSongBean convert
 * MusicInfo into DlnaDidlMateDataBean.SongsBean and leave the stored state alone.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import cn.alrebex.it.audiodevice.utils.bean.DlnaDidlMateDataBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：生成并保存播放列表的Didl数据
 */
public class GenerateDidlJson {
    private static final String TAG = GenerateDidlJson.class.getSimpleName();

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls still
     * share one instance.
     */
    private static GenerateDidlJson instance;
    private String generatePlaylistTime = null; // 播放列表编号
    private DlnaDidlMateDataBean mDlnaDidlMateDataBean = null;
    /**
     * Only stored and returned here; generate neither reads nor changes it.
     */
    private boolean isTheSameDidlMateDataBean = false; //表示是否保存同一列表

    // 单例
    public static synchronized GenerateDidlJson getInstance() {
        if (instance == null) {
            instance = new GenerateDidlJson();
        }
        return instance;
    }

    public String getGeneratePlaylistTime() {
        return generatePlaylistTime;
    }

    public void setGeneratePlaylistTime(String generatePlaylistTime) {
        this.generatePlaylistTime = generatePlaylistTime;
    }

    public DlnaDidlMateDataBean getmDlnaDidlMateDataBean() {
        return mDlnaDidlMateDataBean;
    }

    public void setmDlnaDidlMateDataBean(DlnaDidlMateDataBean mDlnaDidlMateDataBean) {
        this.mDlnaDidlMateDataBean = mDlnaDidlMateDataBean;
    }

    public boolean isTheSameDidlMateDataBean() {
        return isTheSameDidlMateDataBean;
    }

    public void setTheSameDidlMateDataBean(boolean theSameDidlMateDataBean) {
        isTheSameDidlMateDataBean = theSameDidlMateDataBean;
    }

    /**
     * 根据音乐列表生成Didl数据并保存
     * @param musicInfoList
     * @param position
     * @return DlnaDidlMateDataBean
     */
    public DlnaDidlMateDataBean generate(List<MusicInfo> musicInfoList, int position) {

        // This local shadows the field of the same name; the stored bean changes only through
        // setmDlnaDidlMateDataBean below.
        DlnaDidlMateDataBean mDlnaDidlMateDataBean = new DlnaDidlMateDataBean();

        // A null list returns null and keeps the previously stored bean.
        if (musicInfoList == null) {
            BHLog.i(TAG, "generate musicInfoList is null or size so return!");
            mDlnaDidlMateDataBean = null;
            return mDlnaDidlMateDataBean;
        }

        // A valid position satisfies 0 <= position < size. With three songs, position 3 or -1
        // takes the else branch, so the bean gets only the song list, and its name, size, index
        // and type keep their defaults. An empty list always takes that branch.
        if(musicInfoList.size() > position && position >= 0) {// 对position进行保护
            MusicInfo tempMusicInfo = musicInfoList.get(position);
            // 元数据相关
            mDlnaDidlMateDataBean.setSong_list_name(tempMusicInfo.getAlbum_name());
            mDlnaDidlMateDataBean.setSong_list_size(musicInfoList.size());
            mDlnaDidlMateDataBean.setCurr_index(position);
            mDlnaDidlMateDataBean.setResource_type(0);
            // 歌曲歌单相关
            mDlnaDidlMateDataBean.setSongs(musicInfoList);
            // 将生成的Didl数据进行存储
            setmDlnaDidlMateDataBean(mDlnaDidlMateDataBean);
        } else {
            // 歌曲歌单相关
            mDlnaDidlMateDataBean.setSongs(musicInfoList);
            // 将生成的Didl数据进行存储
            setmDlnaDidlMateDataBean(mDlnaDidlMateDataBean);
        }

        // The returned object is the one now stored, so later changes to it are visible through
        // getmDlnaDidlMateDataBean.
        return mDlnaDidlMateDataBean;
    }

    // List<SongsBean> 转换
    public List<DlnaDidlMateDataBean.SongsBean> generateSongBeanList(List<MusicInfo> musicInfoList) {
        // The list must not be null, because the for-each would throw NullPointerException. Null
        // entries are skipped, so [a, null, b] yields two beans and output positions can differ
        // from input positions.
        List<DlnaDidlMateDataBean.SongsBean> mSongsBeanList = new ArrayList<>();
        for (MusicInfo musicInfo : musicInfoList) {
            DlnaDidlMateDataBean.SongsBean mSongsBean = new DlnaDidlMateDataBean.SongsBean();
            if (null != musicInfo) {
                mSongsBean.setId(musicInfo.getId());// 加上id
                mSongsBean.setAlbum_id(musicInfo.getAlbum_id());
                mSongsBean.setSinger_id(musicInfo.getSinger_id());
                mSongsBean.setName(musicInfo.getMusicName());
                mSongsBean.setAlbum_name(musicInfo.getAlbum_name());
                mSongsBean.setMusicPicUrl(musicInfo.getMusicPicUrl());
                mSongsBean.setUrl(musicInfo.getMusic_url());
                mSongsBean.setArtist(musicInfo.getSinger_name());
                mSongsBean.setDuration(musicInfo.getDuration());
                // music_type and category_name are set only here, not in generateSongBean.
                mSongsBean.setMusic_type(musicInfo.getMusicSrcType());
                mSongsBean.setCategory_name(musicInfo.getCategory_name());
                mSongsBeanList.add(mSongsBean);
            }
        }
        return mSongsBeanList;
    }

    public DlnaDidlMateDataBean.SongsBean generateSongBean(MusicInfo musicInfo) {
        // A null musicInfo yields an empty SongsBean rather than null.
        DlnaDidlMateDataBean.SongsBean mSongsBean = new DlnaDidlMateDataBean.SongsBean();
        if (null != musicInfo) {
            mSongsBean.setId(musicInfo.getId());// 加上id
            mSongsBean.setAlbum_id(musicInfo.getAlbum_id());
            mSongsBean.setSinger_id(musicInfo.getSinger_id());
            mSongsBean.setName(musicInfo.getMusicName());
            mSongsBean.setAlbum_name(musicInfo.getAlbum_name());
            mSongsBean.setMusicPicUrl(musicInfo.getMusicPicUrl());
            mSongsBean.setUrl(musicInfo.getMusic_url());
            mSongsBean.setArtist(musicInfo.getSinger_name());
            mSongsBean.setDuration(musicInfo.getDuration());
        }
        return mSongsBean;
    }
}
