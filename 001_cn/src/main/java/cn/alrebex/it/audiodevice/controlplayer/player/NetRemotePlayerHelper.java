/*
 * Converts song data between three beans: DlnaDidlMateDataBean, MusicMateDataBean with its nested
 * Song entries, and MusicInfo. DlnaDidlMateDataBean2MusicMateDataBean turns each list entry into a
 * Song through musicInfo2Song. A single static flag, set through setPlayListClick, decides what
 * that conversion builds. Either it copies the whole list and keeps the source's current index, or
 * it takes a window of up to 20 songs that starts at the current index and resets the index to 0.
 * The two Song-to-MusicInfo methods go the other way.
 */
package cn.alrebex.it.audiodevice.controlplayer.player;

import cn.alrebex.it.audiodevice.utils.bean.DlnaDidlMateDataBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicMateDataBean;
import cn.alrebex.it.audiodevice.utils.bean.MusicMateDataBean.Song;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class NetRemotePlayerHelper {

    private static final String TAG = NetRemotePlayerHelper.class.getSimpleName();
    /**
     * Static and process-wide, starting false; it keeps the last value set until setPlayListClick
     * changes it, and every conversion that follows reads it.
     */
    private static boolean isPlayListClick = false;



    public static boolean isPlayListClick() {
    	return isPlayListClick;
    }

    public static void setPlayListClick(boolean playListClick) {
    	isPlayListClick = playListClick;
    }

    /**
     * DlnaDidlMateDataBean ==> MusicMateDataBean
     */
    public static MusicMateDataBean DlnaDidlMateDataBean2MusicMateDataBean(String path,
            DlnaDidlMateDataBean bean1) {

        MusicMateDataBean bean = new MusicMateDataBean();

        // A null source still yields a new, empty bean, so this method never returns null.
        if (bean1 == null) {
            BHLog.e("bean1 is null so return!");
            return bean;
        }

        // Flag set: every song is copied and the source's current index is kept, so the index
        // still points at the same song in the new list.
        if (isPlayListClick()) {
            bean.setCur_index(bean1.getCurr_index());
            bean.setCurPlayUrl(path);
            bean.setResource_type(bean1.getResource_type());
            bean.setSong_list_name(bean1.getSong_list_name());
            bean.setSong_list_size(bean1.getSongs() != null ? bean1.getSongs().size() : 0);

            List<MusicInfo> songs = bean1.getSongs();

            ArrayList<Song> songBeans = new ArrayList<MusicMateDataBean.Song>();

            // A null song list is treated as empty; musicInfo2Song returns null for a null entry,
            // so such entries stay in the list as null.
            for (MusicInfo musicInfo : songs != null ? songs : new ArrayList<MusicInfo>()) {
                songBeans.add(musicInfo2Song(musicInfo));
            }

            bean.setSongs(songBeans);
        } else {
            // Flag clear: the list is cut to begin at the source's current index, which is why the
            // current index here is 0.
            bean.setCur_index(0);
            bean.setCurPlayUrl(path);
            bean.setResource_type(bean1.getResource_type());
            bean.setSong_list_name(bean1.getSong_list_name());
            List<MusicInfo> songs = bean1.getSongs();
            ArrayList<Song> songBeans = new ArrayList<MusicMateDataBean.Song>();

            BHLog.i(TAG, "curIndex is: " + bean1.getCurr_index());
            // curIndex is expected to be 0 or more, since songs.get is called from it directly.
            int curIndex = bean1.getCurr_index();
            int size1 = bean1.getSongs() != null ? bean1.getSongs().size() : 0;

            // at most 20 songs starting from the current index
            int diff = size1 - curIndex;
            BHLog.i(TAG, "diff is: " + diff);
            // Example: 35 songs with current index 10 gives diff 25, so songs 10 to 29 are copied
            // and the size is 20; 15 songs with index 10 gives diff 5, so songs 10 to 14 are
            // copied and the size is 5. If curIndex is past the end, diff is negative, no song is
            // copied and that negative value is stored as the size.
            if (diff >= 20) {
                for (int i = curIndex; i < curIndex + 20; i++) {
                    songBeans.add(musicInfo2Song(songs.get(i)));
                }
                bean.setSong_list_size(20);
            } else {
                for (int i = curIndex; i < size1; i++) {
                    songBeans.add(musicInfo2Song(songs.get(i)));
                }
                bean.setSong_list_size(diff);
            }
            bean.setSongs(songBeans);
        }

        return bean;
    }

    /**
     * Song ==> MusicInfo
     */
    public static MusicInfo musicMateDataSong2MusicInfo(Song song) {
        // song must be non-null. The numeric duration is stored as its decimal text. The play flag
        // is copied here, but musicInfo2Song does not carry it back.
        MusicInfo musicInfo = new MusicInfo();

        musicInfo.setId(song.getId());
        musicInfo.setAlbum_id(song.getAlbumid());
        musicInfo.setMusicName(song.getName());
        musicInfo.setMusic_url(song.getUrl());
        musicInfo.setSinger_name(song.getArtist());
        musicInfo.setPlay(song.getIsplay());
        musicInfo.setDuration(String.valueOf(song.getDuration()));
        musicInfo.setAlbum_name(song.getAlbum_name());
        musicInfo.setAlbum_pic(song.getAlbum_pic_url());

        musicInfo.setMusicPicUrl(song.getSong_pic_url());
        musicInfo.setMusicSrcType(song.getMusicSrcType());
        musicInfo.setLricyUrl(song.getLricyUrl());

        return musicInfo;
    }

    public static List<MusicInfo> musicMateDataSongs2MusicInfos(List<Song> songs) {
        // Null input yields an empty list; entries keep their order.
        List<MusicInfo> musicInfos = new ArrayList<MusicInfo>();
        if (songs != null) {
            for (Song song : songs) {
                musicInfos.add(musicMateDataSong2MusicInfo(song));
            }
        }
        return musicInfos;
    }

    /**
     * MusicInfo ==> Song
     */
    public static Song musicInfo2Song(MusicInfo musicInfo) {
        Song songBean = null;

        // Null input returns null rather than an empty Song.
        if (musicInfo == null) {
            return songBean;
        }

        songBean = new MusicMateDataBean.Song();

        songBean.setId(musicInfo.getId());
        songBean.setName(musicInfo.getMusicName());
        songBean.setAlbumid(musicInfo.getAlbum_id());
        songBean.setUrl(musicInfo.getMusic_url());
        songBean.setAlbum_name(musicInfo.getAlbum_name());
        songBean.setSong_pic_url(musicInfo.getMusicPicUrl());
        songBean.setAlbum_pic_url(musicInfo.getAlbum_pic());
        songBean.setArtist(musicInfo.getSinger_name());
        songBean.setMusicSrcType(musicInfo.getMusicSrcType());
        songBean.setLricyUrl(musicInfo.getLricyUrl());
        // The duration text is parsed with Integer.valueOf, so non-numeric text throws
        // NumberFormatException; a null duration leaves the Song's default.
        if (musicInfo.getDuration() != null) {
            songBean.setDuration(Integer.valueOf(musicInfo.getDuration()));
        }

        return songBean;
    }

}
