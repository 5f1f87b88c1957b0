/*
 * Carries one track's playback details and can be passed as an Android Parcelable. Fields start
 * with defaults: isplay -1, url and the picture and album-name strings empty, duration "0" and
 * musicSrcType 7, so an unfilled instance still has non-null text in those slots. writeToParcel
 * and the Parcel constructor move the same eighteen values in the same order, and CREATOR calls
 * that constructor. A round trip therefore gives back the same field values, with songIds rebuilt
 * as a new list. Several accessor names differ from the field they touch.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MusicPlayBaseInfo implements Parcelable, Cloneable{

    private String TAG = MusicPlayBaseInfo.class.getSimpleName();

    protected String id;
    protected String originMusicId;
    protected String name;

    protected String singer_id;
    protected String artist_id;
    protected String dmsPort;

    /**
     * Starting at -1 lets a record whose play state was never set be told apart from one set to 0.
     * The value is read through getPlayStatus and written through setPlay.
     */
    protected int isplay = -1;
    protected String url = "";
    protected String pic_url = "";

    protected String album_id;
    protected String album_name = "";
    protected String album_pic_url= "";

    protected String artist;

    /**
     * Duration is held as text, unlike Song's int duration, and it defaults to "0" rather than
     * null.
     */
    protected  String duration = "0";

    protected int musicSrcType = 7;

    protected String category_id;
    protected String category_name;
    protected List<String> songIds;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginMusicId() {
        return originMusicId;
    }

    public String getSinger_id() {
        return singer_id;
    }

    public void setSinger_id(String singer_id) {
        this.singer_id = singer_id;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public void setOriginMusicId(String originMusicId) {
        this.originMusicId = originMusicId;
    }


    public String getDmsPort() {
        return dmsPort;
    }

    public void setDmsPort(String dmsPort) {
        this.dmsPort = dmsPort;
    }

    /**
     * getMusic_url and setMusic_url act on the single url field, even though the names differ.
     */
    public String getMusic_url() {
        return url;
    }

    public void setMusic_url(String music_url) {
        this.url = music_url;
    }

    public int getMusicSrcType() {
        return musicSrcType;
    }

    public void setMusicSrcType(int musicSrcType) {
        this.musicSrcType = musicSrcType;
    }

    public int getPlayStatus() {
        return isplay;
    }

    public void setPlay(int play) {
        this.isplay = play;
    }

    public String getMusicPicUrl() {
        return pic_url;
    }

    public void setMusicPicUrl(String musicPicUrl) {
        this.pic_url = musicPicUrl;
    }

    public String getMusicName() {
        return name;
    }

    public void setMusicName(String name) {
        this.name = name;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    /**
     * The singer-name accessors read and write artist, not singer_id or artist_id.
     */
    public String getSinger_name() {
        return artist;
    }

    public void setSinger_name(String singer_name) {
        this.artist = singer_name;
    }

    public String getAlbum_pic() {
        return album_pic_url;
    }

    public void setAlbum_pic(String album_pic) {
        this.album_pic_url = album_pic;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public List<String> getSongIds() {
        return songIds;
    }

    public void setSongIds(List<String> songIds) {
        this.songIds = songIds;
    }

    public MusicPlayBaseInfo() {

    }

    /**
     * Reads must follow writeToParcel exactly, because each readString takes the next string slot.
     * Adding, removing or moving a field in only one of the two methods shifts every later value;
     * for example, dropping dmsPort here would put its string into id. TAG is not part of the
     * stream.
     */
    protected MusicPlayBaseInfo(Parcel in) {
        isplay = in.readInt();
        dmsPort = in.readString();
        id = in.readString();
        originMusicId = in.readString();
        singer_id = in.readString();
        artist_id = in.readString();
        name = in.readString();
        url = in.readString();
        pic_url = in.readString();
        album_id = in.readString();
        album_name = in.readString();
        album_pic_url = in.readString();
        artist = in.readString();
        duration = in.readString();
        musicSrcType = in.readInt();
        category_id = in.readString();
        category_name = in.readString();
        // songIds is read last because writeStringList writes it last.
        songIds = in.createStringArrayList();
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<MusicPlayBaseInfo> CREATOR = new Creator<MusicPlayBaseInfo>() {
        @Override
        public MusicPlayBaseInfo createFromParcel(Parcel in) {
            return new MusicPlayBaseInfo(in);
        }

        @Override
        public MusicPlayBaseInfo[] newArray(int size) {
            return new MusicPlayBaseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // This returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isplay);
        dest.writeString(dmsPort);
        dest.writeString(id);
        dest.writeString(originMusicId);
        dest.writeString(singer_id);
        dest.writeString(artist_id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(pic_url);
        dest.writeString(album_id);
        dest.writeString(album_name);
        dest.writeString(album_pic_url);
        dest.writeString(artist);
        dest.writeString(duration);
        dest.writeInt(musicSrcType);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeStringList(songIds);
    }
}
