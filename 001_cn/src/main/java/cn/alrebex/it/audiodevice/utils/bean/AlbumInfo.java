/*
 * Holds one album's descriptive fields, its song list and song ids, and carries them between
 * Android components as a Parcelable as well as through Java serialization. The parcel constructor
 * and writeToParcel form a pair that must stay in step. Every field is written and read in one
 * fixed order, so adding, removing or reordering a field on one side only would shift every later
 * read. The song list goes through MusicInfo's own parcel code, so each nested song carries only
 * what MusicInfo writes. The remaining members are plain getters and setters.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AlbumInfo implements Parcelable, Serializable {
    /**
     * 按照分类获取专辑
     */
    public static int GET_ALBUME_BY_CATEGORY_ID = 0;
    /**
     * 从搜索进入专辑
     */
    public static int GET_ALBUME_BY_SEARCH = 1;
    /**
     * 按专辑资产编码获取专辑
     */
    public static int GET_ALBUME_BY_ALBUM_ASSETE_CODE = 2;
    /**
     * 按资产编码获取歌单广场
     */
    public static int GET_SQUARE_BY_ASSETE_CODE = 3;

    /**
     * The platform uses createFromParcel to rebuild an album from the fixed field order below. It
     * uses newArray to allocate typed arrays of the requested size, whose slots start as null.
     */
    public static final Creator<AlbumInfo> CREATOR = new Creator<AlbumInfo>() {
        @Override
        public AlbumInfo createFromParcel(Parcel in) {
            return new AlbumInfo(in);
        }

        @Override
        public AlbumInfo[] newArray(int size) {
            return new AlbumInfo[size];
        }
    };
    private String album_id; //专辑id
    private String album_name;  //专辑名称
    private String singer_name;  //演唱者名称
    private String desc; //描述信息
    private String category_id;  //分类id
    private String category_name; //专辑分类
    private String album_pic;  //专辑图片
    private int method;
    private int methodType;
    private String uuid;

    /**
     * Starts as an empty string rather than null, so the getter returns "" until a value is set. A
     * copy rebuilt from a parcel holds whatever was written, which may be null.
     */
    private String public_time = "";

    /**
     * Stays -1 for objects built with either public constructor until set. A parcel copy keeps the
     * written value.
     */
    private int total = -1;
    private List<MusicInfo> musicInfoList;  // 歌曲集合

    private String singer_pic; //歌手图片

    private boolean isAiRouterInnerFragmentInvoke; //是否由AiRouterFragment内部调用

    /**
     * Stays 8 unless set, and it is the last int in the parcel layout.
     */
    private int source_type = 8;

    private String intro; //专辑介绍
    private String genre; //专辑曲风
    private String lang; //专辑语种
    private List<String> songIds; //歌曲id

    /**
     * Leaves every field at its declared default: total is -1, source_type is 8, public_time is
     * empty, and all others are null, 0 or false.
     */
    public AlbumInfo() {
    }

    /**
     * Reads back exactly what writeToParcel writes: seven strings, two ints, a string, an int,
     * three strings, a flag byte, the two lists, two strings and a final int. The field
     * initialisers run before this body, so their defaults are replaced by parcel values, null
     * included.
     */
    protected AlbumInfo(Parcel in) {
        album_id = in.readString();
        album_name = in.readString();
        singer_name = in.readString();
        desc = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        album_pic = in.readString();
        method = in.readInt();
        methodType = in.readInt();
        public_time = in.readString();
        total = in.readInt();
        genre = in.readString();
        lang = in.readString();
        intro = in.readString();
        // The flag was written as a single byte of 1 or 0, and any nonzero byte reads back as
        // true.
        isAiRouterInnerFragmentInvoke = in.readByte() != 0;
        // The typed list and string list follow here and in the writer. A null list written
        // here reads back as null.
        musicInfoList = in.createTypedArrayList(MusicInfo.CREATOR);
        songIds = in.createStringArrayList();
        // uuid, singer_pic and source_type come after the two lists, which matches the tail of
        // writeToParcel.
        uuid = in.readString();
        singer_pic = in.readString();
        source_type = in.readInt();
    }

    /**
     * Sets only the id, the name and method. All other fields keep their declared defaults,
     * including a total of -1 and a source_type of 8.
     */
    public AlbumInfo(String album_id, String album_name, int method) {
        this.album_id = album_id;
        this.album_name = album_name;
        this.method = method;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(album_id);
        dest.writeString(album_name);
        dest.writeString(singer_name);
        dest.writeString(desc);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(album_pic);
        dest.writeInt(method);
        dest.writeInt(methodType);
        dest.writeString(public_time);
        dest.writeInt(total);
        dest.writeString(genre);
        dest.writeString(lang);
        dest.writeString(intro);
        dest.writeByte((byte) (isAiRouterInnerFragmentInvoke ? 1 : 0));
        // Each song is flattened through MusicInfo.writeToParcel, so only the fields that class
        // parcels survive the trip.
        dest.writeTypedList(musicInfoList);
        dest.writeStringList(songIds);
        dest.writeString(uuid);
        dest.writeString(singer_pic);
        dest.writeInt(source_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getAlbum_pic() {
        return album_pic;
    }

    public void setAlbum_pic(String album_pic) {
        this.album_pic = album_pic;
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

    public boolean isAiRouterInnerFragmentInvoke() {
        return isAiRouterInnerFragmentInvoke;
    }

    public void setAiRouterInnerFragmentInvoke(boolean aiRouterInnerFragmentInvoke) {
        isAiRouterInnerFragmentInvoke = aiRouterInnerFragmentInvoke;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getMethodType() {
        return methodType;
    }

    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }

    public String getPublic_time() {
        return public_time;
    }

    public void setPublic_time(String public_time) {
        this.public_time = public_time;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this album and in any later parcel write.
     */
    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(List<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }

    public List<String> getSongIds() {
        return songIds;
    }

    public void setSongIds(List<String> songIds) {
        this.songIds = songIds;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSinger_pic() {
        return singer_pic;
    }

    public void setSinger_pic(String singer_pic) {
        this.singer_pic = singer_pic;
    }
}
