/*
 * Adds album text, counts, timestamps, URL variants, a category and other fields to the shared
 * song model, and defines when two songs count as the same. Parceling appends a single field,
 * bookmark, after whatever the superclass writes. Every other field declared here is left out of
 * the parcel, so a rebuilt copy holds the initial values instead. getMusicPicUrl falls back to the
 * small music URL. isEffectiveAudio checks that the name and the artist are present.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.alrebex.it.smartshell.database.model.MusicCategory;

public class MusicInfo extends MusicPlayBaseInfo implements Parcelable, Cloneable {

    /**
     * Play-state codes 0, 1 and 2, declared static but not final.
     */
    public static int PLAY_STATE_UNSELECTED = 0;
    public static int PLAY_STATE_PLAYING = 1;
    public static int PLAY_STATE_STOP = 2;

    /**
     * AlbumInfo uses this creator to rebuild its song list, so nested songs follow this class's
     * parcel layout.
     */
    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel in) {
            return new MusicInfo(in);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };
    /**
     * Several strings start empty rather than null, and sourceType starts as "1". Since none of
     * them is parcelled, a rebuilt copy holds these same values.
     */
    private String album_ini = "";
    private String album_intro = "";
    private String album_detail = "";
    private String listen_num;
    private String song_mid;
    private String logo;
    private String createtime;
    private String modifytime;
    private String copyRightId;
    private String category_desc;
    private String public_time = "";
    private String sourceType = "1";
    private String genre; //曲风
    private String lang; //语种
    /**
     * 歌曲唯一id
     */
    String uuid;

    /**
     * Both stay -1 until set, and neither is written to the parcel.
     */
    private int index = -1;
    private int total = -1;

    private String bookmark = "";
    private String format_url;
    String music_url_small;
    String music_url_middle;
    String music_url_large;

    /**
     * 分类信息（若无分类信息则为null）
     */
    private MusicCategory category;

    public MusicInfo() {
    }

    /**
     * super(in) must run first and consume exactly what the superclass wrote, and then bookmark is
     * read last, mirroring writeToParcel. Field initialisers run after super returns, so index,
     * total and the other fields declared here end up at their declared defaults rather than
     * parcel data.
     */
    protected MusicInfo(Parcel in) {
        super(in);
        bookmark = in.readString();
    }

    public MusicCategory getCategory() {
        return category;
    }

    public void setCategory(MusicCategory category) {
        this.category = category;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String getSinger_id() {
        return singer_id;
    }

    @Override
    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    private String music_type_name;

    public String getMusic_type_name() {
        return music_type_name;
    }

    public void setMusic_type_name(String music_type_name) {
        this.music_type_name = music_type_name;
    }

    public String getListen_num() {
        return listen_num;
    }

    public void setListen_num(String listen_num) {
        this.listen_num = listen_num;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getSong_mid() {
        return song_mid;
    }

    public void setSong_mid(String song_mid) {
        this.song_mid = song_mid;
    }

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public String getCategory_desc() {
        return category_desc;
    }

    public void setCategory_desc(String category_desc) {
        this.category_desc = category_desc;
    }

    public String getAlbum_detail() {
        return album_detail;
    }

    public void setAlbum_detail(String album_detail) {
        this.album_detail = album_detail;
    }

    public String getAlbum_intro() {
        return album_intro;
    }

    public void setAlbum_intro(String album_intro) {
        this.album_intro = album_intro;
    }

    public String getAlbum_ini() {
        return album_ini;
    }

    public void setAlbum_ini(String album_ini) {
        this.album_ini = album_ini;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getCopyRightId() {
        return copyRightId;
    }

    public void setCopyRightId(String copyRightId) {
        this.copyRightId = copyRightId;
    }

    private String lricyUrl;

    public String getLricyUrl() {
        return lricyUrl;
    }

    public void setLricyUrl(String lricyUrl) {
        this.lricyUrl = lricyUrl;
    }

    public String getPublic_time() {
        return public_time;
    }

    public void setPublic_time(String public_time) {
        this.public_time = public_time;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getMusic_url_small() {
        return music_url_small;
    }

    public void setMusic_url_small(String music_url_small) {
        this.music_url_small = music_url_small;
    }

    public String getMusic_url_middle() {
        return music_url_middle;
    }

    public void setMusic_url_middle(String music_url_middle) {
        this.music_url_middle = music_url_middle;
    }

    public String getMusic_url_large() {
        return music_url_large;
    }

    public void setMusic_url_large(String music_url_large) {
        this.music_url_large = music_url_large;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Package-visible flag that starts as false and is not parcelled.
     */
    boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * No file descriptors are written, so the mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getFormat_url() {
        return format_url;
    }

    public void setFormat_url(String format_url) {
        this.format_url = format_url;
    }

    @Override
    public String getMusicPicUrl() {
        return (!TextUtils.isEmpty(super.getMusicPicUrl())) ?
                super.getMusicPicUrl() : getMusic_url_small();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(bookmark);
    }

    @Override
    public String toString() {
        return "MusicInfo{" +
                "id='" + id + '\'' +
                ", isplay=" + isplay +
                ", index=" + index +
                ", total=" + total +
                ", musicSrcType=" + musicSrcType +
                ", music_type_name='" + music_type_name + '\'' +
                ", music_url='" + url + '\'' +
                ", format_url='" + format_url + '\'' +
                ", music_name='" + name + '\'' +
                ", album_name='" + album_name + '\'' +
                ", album_detail='" + album_detail + '\'' +
                ", singer_name='" + artist + '\'' +
                ", singer_id='" + singer_id + '\'' +
                ", artist_id='" + artist_id + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", album_id='" + album_id + '\'' +
                ", album_pic_url='" + album_pic_url + '\'' +
                ", song_mid='" + song_mid + '\'' +
                ", listen_num='" + listen_num + '\'' +
                ", logo='" + logo + '\'' +
                ", createtime='" + createtime + '\'' +
                ", modifytime='" + modifytime + '\'' +
                ", copyRightId='" + copyRightId + '\'' +
                ", lricyUrl='" + lricyUrl + '\'' +
                ", category_id='" + category_id + '\'' +
                ", category_name='" + category_name + '\'' +
                ", category_desc='" + category_desc + '\'' +
                ", public_time='" + public_time + '\'' +
                ", duration='" + duration + '\'' +
                ", bookmark='" + bookmark + '\'' +
                ", sourceType='" + sourceType + '\'' +
                '}';
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            MusicInfo otherMusic = (MusicInfo) obj;
            String otherName = otherMusic.getMusicName();
            String otherId = otherMusic.getId();
            String otherOriginMusicId = otherMusic.getOriginMusicId();
            //歌手id
            String otherArtistId = otherMusic.getArtist_id();
            //歌手名称
            otherMusic.getSinger_name();
            // A pair with equal names but different ids does not stop here. It falls through to
            // the origin-id and artist-id checks.
            if (name != null && otherName != null &&
                    id != null && otherId != null &&
                    name != null && otherName != null &&
                    name.equals(otherName) &&
                    id.equals(otherId)
                    ) {
                //名称、id相同
                return true;
            } else if (originMusicId != null && otherOriginMusicId != null) {
                //源音乐id相同
                return originMusicId.equals(otherOriginMusicId);
            } else if (name != null && otherName != null &&
                    artist_id != null && otherArtistId != null
                    ) {
                //过滤空格
                String trimmedName = name.replace(" ", "");
                // Example: "Hello World" and "HelloWorld" with the same artist_id, and no origin
                // id on one side, count as equal here even when their ids differ.
                otherName = otherName.replace(" ", "");
                //名称相同且歌手id相同
                return (trimmedName != null &&
                        otherName != null &&
                        trimmedName.equals(otherName) &&
                        artist_id.equals(otherArtistId)
                );
            }
        }
        return false;
    }

    /**
     * Changes only the id, to "-1". As a result, two cleared songs with the same non-null name
     * compare equal under the name-and-id rule.
     */
    public void clear() {
        this.setId("-1");
    }

    /**
     * 信息是否完整
     */
    public boolean isEffectiveAudio() {
        // True only when both the inherited name and the inherited artist are non-null and
        // non-empty.
        return !(TextUtils.isEmpty(name) || TextUtils.isEmpty(artist));
    }
}
