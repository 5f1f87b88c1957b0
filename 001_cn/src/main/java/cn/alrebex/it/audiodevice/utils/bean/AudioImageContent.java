/*
 * Describes one image entry, with its path, name, owner label, large picture and date markers, as
 * a Parcelable. Through the shared AudioBaseContent type it can also sit in media-file lists.
 * writeToParcel and the parcel constructor exchange seven strings followed by one flag byte in the
 * same sequence, so both must change together. The rest is getters and setters.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述:图片对象
 */
public class AudioImageContent extends AudioBaseContent implements Parcelable {


    /**
     * Lets the platform rebuild an image entry from a parcel and allocate arrays of it.
     */
    public static final Creator<AudioImageContent> CREATOR = new Creator<AudioImageContent>() {
        @Override
        public AudioImageContent createFromParcel(Parcel in) {
            return new AudioImageContent(in);
        }

        @Override
        public AudioImageContent[] newArray(int size) {
            return new AudioImageContent[size];
        }
    };

    /**
     * datetaken starts as the literal text "datetaken" and album starts as an empty string. Every
     * other string field starts as null until set.
     */
    private String datetaken = "datetaken";
    private String album = "";

    private String mini_thumb_magic;

    //描述：图片路径
    private String srcpath;

    //描述：图片名称
    private String name;

    //描述：图片归属处
    private String belong;

    //描述：大图
    private String screen_pic;

    //描述：是否是连续的图片中的第一张
    private boolean isFirstPicDate;

    public AudioImageContent() {
    }

    public String getScreen_pic() {
        return screen_pic;
    }

    public void setScreen_pic(String screen_pic) {
        this.screen_pic = screen_pic;
    }

    /**
     * None of the flattened data is a file descriptor, so the mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(datetaken);
        dest.writeString(album);
        dest.writeString(mini_thumb_magic);
        dest.writeString(srcpath);
        dest.writeString(name);
        dest.writeString(belong);
        dest.writeString(screen_pic);
        dest.writeByte((byte) (isFirstPicDate ? 1 : 0));
    }

    /**
     * Reads values in the order writeToParcel writes them and treats any nonzero flag byte as
     * true. The datetaken and album defaults are overwritten by the parcel values, even when those
     * values are null.
     */
    protected AudioImageContent(Parcel in) {
        datetaken = in.readString();
        album = in.readString();
        mini_thumb_magic = in.readString();
        srcpath = in.readString();
        name = in.readString();
        belong = in.readString();
        screen_pic = in.readString();
        isFirstPicDate = in.readByte() != 0;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSrcpath() {
        return srcpath;
    }

    public void setSrcpath(String srcpath) {
        this.srcpath = srcpath;
    }

    public String getDatetaken() {
        return datetaken;
    }

    public void setDatetaken(String datetaken) {
        this.datetaken = datetaken;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getMini_thumb_magic() {
        return mini_thumb_magic;
    }

    public void setMini_thumb_magic(String mini_thumb_magic) {
        this.mini_thumb_magic = mini_thumb_magic;
    }

    public boolean isFirstPicDate() {
        return isFirstPicDate;
    }

    public void setFirstPicDate(boolean firstPicDate) {
        isFirstPicDate = firstPicDate;
    }
}
