/*
 * Converts songs between MusicInfo and a flat record of public fields. toItem copies fields out of
 * a MusicInfo and turns its text duration into an int. toAudio builds a fresh MusicInfo, picks a
 * picture URL with a fallback and writes the duration back only when it is positive.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import android.text.TextUtils;

public class CollectionItem {
    /**
     * json转换字段
     */
    public int musicSrcType;

    public String name;
    public String url;
    public String artist_id;
    public String id;
    public String pic_url;//代表音乐图片
    public String artist_pic_url;//代表歌手图片
    public String lrcUrl;
    public int duration;
    public String album_id;
    public String artist;
    public String album_name;
    public String musicPicUrl;

    /**
     * 非json转换
     */
    public static int TYPE_RADIO = 1;
    /**
     * TYPE_RADIO is 1 and this is 2. Both are static but not final.
     */
    public static int TYPE_MUSIC = 2;

    /**
     * transient keeps type, check and isPlaying out of any converter that honours the modifier.
     * toItem sets type, and check and isPlaying start as false.
     */
    public transient int type;

    public transient boolean check;

    public transient boolean isPlaying;


    /**
     * audio must be non-null. Both type and musicSrcType receive the same source-type value.
     * pic_url and artist_pic_url are not filled here.
     */
    public static CollectionItem toItem(MusicInfo audio) {

        CollectionItem item = new CollectionItem();

        item.type = audio.getMusicSrcType();

        item.name = audio.getMusicName();
        item.lrcUrl = audio.getLricyUrl();
        item.artist = audio.getSinger_name();
        item.album_name = audio.getAlbum_name();
        item.musicSrcType = audio.getMusicSrcType();

        item.id = audio.getId();
        item.artist_id = audio.getSinger_id();
        item.album_id = audio.getAlbum_id();
        item.musicPicUrl = audio.getMusicPicUrl();
        item.url = audio.getMusic_url();
        //存入时长（仅纯数字）
        String dur = audio.getDuration();
        // Example: "215" becomes 215, while "3:35" fails the digit check and leaves 0. An empty
        // string passes isDigitsOnly, so only the catch below keeps it from failing.
        if (dur != null && TextUtils.isDigitsOnly(dur)) {
            try {
                item.duration = Integer.parseInt(dur);
            } catch (NumberFormatException ignored) {
                // Empty or out-of-range values leave duration at 0.
            }
        }
        return item;
    }

    /**
     * item must be non-null. type, check, isPlaying and pic_url are not carried over to the new
     * MusicInfo.
     */
    public static MusicInfo toAudio(CollectionItem item) {
        MusicInfo audio = new MusicInfo();
        audio.setMusicSrcType(item.musicSrcType);
        audio.setMusicName(item.name);
        audio.setLricyUrl(item.lrcUrl);
        audio.setSinger_name(item.artist);
        audio.setAlbum_name(item.album_name);

        audio.setId(item.id);
        audio.setSinger_id(item.artist_id);
        audio.setAlbum_id(item.album_id);
        // Uses musicPicUrl when it is non-empty and otherwise falls back to artist_pic_url, which
        // may itself be null.
        audio.setMusicPicUrl(TextUtils.isEmpty(item.musicPicUrl) ? item.artist_pic_url : item.musicPicUrl);
        audio.setMusic_url(item.url);

        // A zero or negative duration, including the 0 that toItem leaves for unparseable text, is
        // skipped, so the MusicInfo keeps its own default duration.
        if (item.duration > 0) {
            audio.setDuration(String.valueOf(item.duration));
        }

        return audio;
    }
}
