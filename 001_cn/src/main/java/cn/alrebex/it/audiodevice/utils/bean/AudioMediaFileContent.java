/*
 * Groups a media file's type code, name, image and size with a list of child entries of the shared
 * base type, and parcels the scalar part. Only type, name, image and size go through the parcel,
 * in that order. mediaFileData is neither written nor read, so a copy rebuilt from a parcel holds
 * a null list. toString reports the name, the size and either the list size or a null marker.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AudioMediaFileContent<T extends AudioBaseContent> extends AudioBaseContent implements Parcelable {

    /**
     * This creator is raw-typed and rebuilds an entry from the four parcelled values.
     */
    public static final Creator<AudioMediaFileContent> CREATOR = new Creator<AudioMediaFileContent>() {
        @Override
        public AudioMediaFileContent createFromParcel(Parcel in) {
            return new AudioMediaFileContent(in);
        }

        @Override
        public AudioMediaFileContent[] newArray(int size) {
            return new AudioMediaFileContent[size];
        }
    };

    private int type;
    private String mediaFileName;//MediaFile的名称
    private String mediaFileImage;//MediaFile的图片
    private int mediaFileSize;//MediaFile的大小
    /**
     * Typed as AudioBaseContent, so image entries and nested media-file entries can share one
     * list.
     */
    private List<AudioBaseContent> mediaFileData;

    public AudioMediaFileContent() {
    }

    /**
     * Reads an int, a string, a string and an int, matching writeToParcel. mediaFileData is left
     * null.
     */
    protected AudioMediaFileContent(Parcel in) {
        type = in.readInt();
        mediaFileName = in.readString();
        mediaFileImage = in.readString();
        mediaFileSize = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMediaFileName() {
        return mediaFileName;
    }

    public void setMediaFileName(String mediaFileName) {
        this.mediaFileName = mediaFileName;
    }

    public String getMediaFileImage() {
        return mediaFileImage;
    }

    public void setMediaFileImage(String mediaFileImage) {
        this.mediaFileImage = mediaFileImage;
    }

    public int getMediaFileSize() {
        return mediaFileSize;
    }

    public void setMediaFileSize(int mediaFileSize) {
        this.mediaFileSize = mediaFileSize;
    }

    public List<AudioBaseContent> getMediaFileData() {
        return mediaFileData;
    }

    public void setMediaFileData(List<AudioBaseContent> mediaFileData) {
        this.mediaFileData = mediaFileData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(mediaFileName);
        dest.writeString(mediaFileImage);
        dest.writeInt(mediaFileSize);
    }

    @Override
    public String toString() {
        return "mediaFileName : "+mediaFileName
                +" mediaFileSize: "+mediaFileSize+"-----"
                +((mediaFileData == null) ? "size is null":mediaFileData.size());
    }
}
