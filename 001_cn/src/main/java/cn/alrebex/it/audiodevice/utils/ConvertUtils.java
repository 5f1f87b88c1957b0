/*
 * Maps database Music and MusicAlbum records onto the MusicInfo and AlbumInfo beans used by the
 * audio screens. Both converters return null for a null source and otherwise copy fields one at a
 * time, filling gaps from related fields where the source may lack a value.
 */
package cn.alrebex.it.audiodevice.utils;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.utils.bean.AlbumInfo;
import cn.alrebex.it.audiodevice.utils.bean.MusicInfo;
import cn.alrebex.it.smartshell.database.model.Music;
import cn.alrebex.it.smartshell.database.model.MusicAlbum;

public class ConvertUtils {

    public static MusicInfo convert(Music music, String albumId) {
        if (music == null) return null;
        MusicInfo m = new MusicInfo();
        m.setId(music.getSong_id());
        // A non-empty albumId argument overrides the record's own album id; otherwise the record's
        // id is turned into text.
        m.setAlbum_id(TextUtils.isEmpty(albumId) ? music.getAlbum_id() + "" : albumId);
        m.setAlbum_name(music.getAlbum_name());
        m.setAlbum_pic(music.getAlbum_url_large());
        m.setMusic_url(music.getPlay_url());
        // Each song image size falls back to the album image of the same size when the song's own
        // URL is null or empty, so a song without its own artwork shows the album's.
        m.setMusic_url_large(TextUtils.isEmpty(music.getMusic_url_large()) ? music.getAlbum_url_large() : music.getMusic_url_large());
        m.setMusic_url_middle(TextUtils.isEmpty(music.getMusic_url_middle()) ? music.getAlbum_url_middle() : music.getMusic_url_middle());
        m.setMusic_url_small(TextUtils.isEmpty(music.getMusic_url_small()) ? music.getAlbum_url_small() : music.getMusic_url_small());
        m.setMusicName(music.getSong_name());
        m.setMusicSrcType(music.getSource_type());
        // The song id is copied into id, song_mid and originMusicId alike. musicPicUrl takes the
        // song's large image with no album fallback, unlike music_url_large above.
        m.setSong_mid(music.getSong_id());
        m.setMusicPicUrl(music.getMusic_url_large());
        m.setOriginMusicId(music.getSong_id());
        m.setSinger_name(music.getArtist_name());
        m.setSinger_id(music.getArtist_id());
        m.setPublic_time(String.valueOf(music.getPublic_time()));
        m.setUuid(music.getUuid());
        // A null duration becomes "0" rather than the text "null".
        m.setDuration(music.getDuration() == null ? "0" : "" + music.getDuration());
        return m;
    }


    public static AlbumInfo convert(MusicAlbum detail, String uuid) {
        if (detail == null) return null;
        AlbumInfo info = new AlbumInfo();
        info.setAlbum_id(detail.getAlbum_id());
        info.setCategory_id(String.valueOf(detail.getCategory_id()));
        // String.valueOf, like the + "" on public_time below, turns a null value into the text
        // "null" rather than leaving it null.
        info.setAlbum_name(String.valueOf(detail.getAlbum_name()));
        info.setAlbum_pic(detail.getAlbum_url_large());
        // The introduction fills both desc and intro, and the uuid comes from the caller, not from
        // the record.
        info.setDesc(detail.getIntroduction());
        info.setIntro(detail.getIntroduction());
        info.setPublic_time(detail.getPublic_time() + "");
        info.setSource_type(detail.getSource_type());
        info.setUuid(uuid);
        info.setSinger_name(detail.getArtist_name());
        info.setSinger_pic(detail.getArtist_picture());
        return info;
    }
}
