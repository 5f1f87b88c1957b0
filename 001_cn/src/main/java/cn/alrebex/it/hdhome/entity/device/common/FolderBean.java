/*
 * Describes a folder of devices: its id, owning family and room, display name, online-device count
 * and the RoomDevice list it contains. Two folders are equal when their folder, family and room
 * ids match. The whole object, including the device list, can be sent through an Android Parcel.
 */
package cn.alrebex.it.hdhome.entity.device.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FolderBean implements Parcelable {

    private long folderId;  //文件夹id
    private long familyId;  //家庭id
    private int onlineCount; //包含的在线设备数量
    private String folderName;  //文件夹名
    private long roomId; //文件夹所在的房间id

    private List<RoomDevice> roomDeviceList;//包含的设备

    public FolderBean() {
    }

    /**
     * Reads the primitives and name in writeToParcel's order, then rebuilds the device list with
     * RoomDevice.CREATOR to match writeTypedList.
     */
    protected FolderBean(Parcel in) {
        folderId = in.readLong();
        familyId = in.readLong();
        onlineCount = in.readInt();
        folderName = in.readString();
        roomId = in.readLong();
        roomDeviceList = in.createTypedArrayList(RoomDevice.CREATOR);
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * When no list is set, this returns a new empty list on every call. Items added to that list
     * are not kept, so callers must pass a list to setRoomDeviceList to store devices.
     */
    public List<RoomDevice> getRoomDeviceList() {
        return roomDeviceList==null?new ArrayList<RoomDevice>():roomDeviceList;
    }

    public void setRoomDeviceList(List<RoomDevice> roomDeviceList) {

        this.roomDeviceList = roomDeviceList;
    }

    public long getFolderId() {
        return folderId;
    }

    /**
     * Returns folderId as a decimal string; for example, 42 becomes "42".
     */
    public String getFolderIdStr() {
        return String.valueOf(folderId);
    }


    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Equality ignores the name, online count and device list, so two beans with the same three
     * ids but different names are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FolderBean)) return false;
        FolderBean that = (FolderBean) o;
        return getFolderId() == that.getFolderId() &&
                getFamilyId() == that.getFamilyId() &&
                getRoomId() == that.getRoomId();
    }

    @Override
    public int hashCode() {
        // Hashes the same three ids that equals compares, so equal folders always get equal hash
        // codes.
        return Objects.hash(getFolderId(), getFamilyId(), getRoomId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(folderId);
        dest.writeLong(familyId);
        dest.writeInt(onlineCount);
        dest.writeString(folderName);
        dest.writeLong(roomId);
        // The list goes last, matching createTypedArrayList in the constructor. A null list is
        // written as a null marker and reads back as null, which getRoomDeviceList then replaces
        // with an empty list.
        dest.writeTypedList(roomDeviceList);
    }


    public static final Creator<FolderBean> CREATOR = new Creator<FolderBean>() {
        @Override
        public FolderBean createFromParcel(Parcel in) {
            return new FolderBean(in);
        }

        @Override
        public FolderBean[] newArray(int size) {
            return new FolderBean[size];
        }
    };
}
