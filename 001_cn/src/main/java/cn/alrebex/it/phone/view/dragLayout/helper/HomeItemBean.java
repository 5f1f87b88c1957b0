/*
 * Models one cell of a home grid. A cell can be a device, a device folder, an environment card, a
 * scene list, a header, a title or an empty placeholder. The kind comes from sentinel ids that the
 * setters write (-101 to -106), together with which wrapped object is non-null. getItemId resolves
 * the effective id from the environment, then the folder, then the raw id, and most kind checks
 * read it. Items sort by order and pass through a Parcel, so writeToParcel and the Parcel
 * constructor must keep the same field sequence.
 */
package cn.alrebex.it.phone.view.dragLayout.helper;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;

import java.util.ArrayList;
import java.util.List;

public class HomeItemBean implements Parcelable, Comparable<HomeItemBean> {

    private RoomDevice roomDevice;
    @Deprecated
    private SceneInfoEntity sceneInfoBean; //单个场景没用,
    private List<SceneInfoEntity> sceneInfoList; //场景list
    private EnvironmentBean environmentBean; //环境
    private FolderBean folderBean; // 分组
    private boolean isEditModel;
    private boolean isMarshalling;
    private boolean isEmpty;
    private boolean isSceneEmpty;
    private boolean isEnvironmentEmpty;
    private boolean needHide;
    private boolean isPlaying;
    private boolean isTitle;
    private boolean isRefresh;
    private int order;
    private String musicName;
    private int volume;
    private long controlVolumeTime; //记录控制的时间
    private int device_category_id;
    private String title;
    /**
     * Only has meaning together with id -101: set means a perch placeholder, clear means an
     * add-device slot. isEmpty is true for both.
     */
    private boolean isDevPerch;

    public static final Creator<HomeItemBean> CREATOR = new Creator<HomeItemBean>() {
        @Override
        public HomeItemBean createFromParcel(Parcel in) {
            return new HomeItemBean(in);
        }

        @Override
        public HomeItemBean[] newArray(int size) {
            return new HomeItemBean[size];
        }
    };

    public HomeItemBean() {
    }

    public HomeItemBean(long id) {
        this.id = id;
    }

    /**
     * Reads must follow writeToParcel exactly, field by field. Reordering either side without the
     * other shifts every later value, for example reading the id from the category slot.
     */
    protected HomeItemBean(Parcel in) {
        roomDevice = in.readParcelable(RoomDevice.class.getClassLoader());
        sceneInfoBean = in.readParcelable(SceneInfoEntity.class.getClassLoader());
        sceneInfoList = in.readArrayList(SceneInfoEntity.class.getClassLoader());
        environmentBean = in.readParcelable(EnvironmentBean.class.getClassLoader());
        folderBean = in.readParcelable(FolderBean.class.getClassLoader());
        order = in.readInt();
        volume = in.readInt();
        device_category_id = in.readInt();
        id = in.readLong();
        isEditModel = in.readByte() != 0;
        isMarshalling = in.readByte() != 0;
        isEmpty = in.readByte() != 0;
        isSceneEmpty = in.readByte() != 0;
        isEnvironmentEmpty = in.readByte() != 0;
        needHide = in.readByte() != 0;
        isPlaying = in.readByte() != 0;
        isTitle = in.readByte() != 0;
        isRefresh = in.readByte() != 0;
        isDevPerch = in.readByte() != 0;
        musicName = in.readString();
        title = in.readString();
        controlVolumeTime = in.readLong();
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
        // The room id replaces id only for items that are not empty, header or title. This keeps
        // sentinel ids such as -101 or -103 when a device is attached to a placeholder or title.
        if(roomDevice != null && !isBelongEmpty() && !isTitle()){
            setId(roomDevice.getRoom_id());
        }
    }

    public FolderBean getFolderBean() {
        return folderBean;
    }

    public void setFolderBean(FolderBean folderBean) {
        this.folderBean = folderBean;
        // Caches the first device's category in the field. The getter only falls back to that
        // field when neither roomDevice nor folderBean is set.
        if(folderBean != null && folderBean.getRoomDeviceList() != null && folderBean.getRoomDeviceList().size() > 0){
            RoomDevice roomDevice = folderBean.getRoomDeviceList().get(0);
            setDevice_category_id(roomDevice.getDevice_category_id());
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isNoneItem(){
        // Without a device this is false. Otherwise it checks whether the uuid carries the
        // placeholder prefix.
        return roomDevice != null ? roomDevice.getDevice_uuid().contains("dev_perch_uuid_") : false;
    }

    public int getDevice_category_id() {
        // Priority is the item's own device, then the folder's first device, then the stored
        // field.
        return roomDevice != null ? roomDevice.getDevice_category_id() : folderBean != null ? folderBean.getRoomDeviceList().get(0).getDevice_category_id() : device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    /**
     * Returns this so calls can be chained, for example new
     * HomeItemBean().setEditModel(true).setNeedHide(false).
     */
    public HomeItemBean setEditModel(boolean editModel) {
        isEditModel = editModel;
        return this;
    }

    public boolean isMarshalling() {
        return isMarshalling;
    }

    public void setMarshalling(boolean marshalling) {
        isMarshalling = marshalling;
    }

    public EnvironmentBean getEnvironmentBean() {
        return environmentBean;
    }

    public void setEnvironmentBean(EnvironmentBean environmentBean) {
        this.environmentBean = environmentBean;
    }

    @Override
    public int compareTo(@NonNull HomeItemBean o) {
        // Sorts ascending by order. With orders 3 and 5 the result is -2, so the item with order 3
        // comes first.
        return this.order - o.getOrder();
    }

    /**
     * Uses getItemId rather than the raw id. An environment or folder item counts as empty only
     * when its room or folder id is -101, or when the perch flag is set.
     */
    public boolean isEmpty() {
        // 必须判断id = -101 才代表为空
        return getItemId() == -101L || isDevPerch;
    }

    public boolean isDevPerch(){
        return isDevPerch;
    }

    /**
     * Turns a placeholder back into a normal item. The id becomes the device id here, not the room
     * id that setRoomDevice uses. If neither device nor folder is set, the id stays as it was and
     * only the perch flag clears.
     */
    public HomeItemBean setDevCommon() {
        if(roomDevice != null){
            setId(roomDevice.getDevice_id());
        } else if(folderBean != null){
            setId(folderBean.getFolderId());
        }
        this.isDevPerch = false;
        return this;
    }

    /**
     * setDevPerch(false) gives the same state as setDevAdd(true): id -101 with the perch flag
     * clear, which isAddDev reports as true.
     */
    public HomeItemBean setDevPerch(boolean isDevPerch) {
        setId(-101L);
        this.isDevPerch = isDevPerch;
        return this;
    }

    /**
     * The flag is inverted. setDevAdd(true) stores isDevPerch false, so isAddDev is true and
     * isDevPerch is false.
     */
    public HomeItemBean setDevAdd(boolean isDevAdd) {
        setId(-101L);
        this.isDevPerch = !isDevAdd;
        return this;
    }
    public List<SceneInfoEntity> getSceneInfoList() {
        // A null list yields a fresh empty list. Anything added to it is not stored on this item.
        return sceneInfoList == null ? new ArrayList<>() : sceneInfoList;
    }

    public void setSceneInfoList(List<SceneInfoEntity> sceneInfoList) {
        this.sceneInfoList = sceneInfoList;
    }

    public boolean isBelongEmpty() { //是否从属于空
        // The header check reads the raw id (-104), while isEmpty() goes through getItemId. Items
        // flagged empty, scene-empty, environment-empty or perch all count here.
        return isEmpty || isSceneEmpty || id == -104 || isEnvironmentEmpty || isEmpty();
    }
    public boolean isHeader() {
        return id == -104;
    }

    public boolean isScene() {
        return isSceneList();
    }
    /**
     * Both isScene and isSceneList test id -106. No setter here assigns -106, so it arrives only
     * through setId.
     */
    public boolean isSceneList() {
        return id == -106;
    }
    public boolean isEnvironment() {
        return environmentBean != null;
    }

    /**
     * True for a device with a non-empty uuid, or for a folder, unless the item resolves to a
     * perch or add-device placeholder.
     */
    public boolean isCommon() { //是否是普通的控制项正常项
        return ((roomDevice != null && !TextUtils.isEmpty(roomDevice.getDevice_uuid())) || folderBean != null) && !isDevPerch() && !isAddDev();
    }


    public boolean isHaveDevData() {
        // && binds tighter than ||, so this reads as (device with non-empty uuid) or (folder
        // present). It is the same as isCommon without the placeholder exclusions.
        return roomDevice != null && !TextUtils.isEmpty(roomDevice.getDevice_uuid()) || folderBean != null;
    }
    public boolean isAddDev() {
        return getItemId() == -101L && !isDevPerch;
    }

    public boolean isFolder() {
        return folderBean != null;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public HomeItemBean setEmpty(boolean empty) {
        // setEmpty(false) clears the flag but leaves whatever id -101 was set earlier.
        isEmpty = empty;
        if(isEmpty) setId(-101);
        return this;
    }

    public int getCategoryId() {
        // Same lookup order as getDevice_category_id, but it returns -1 instead of the cached
        // field when there is no device or folder.
        return roomDevice != null ? roomDevice.getDevice_category_id() : folderBean != null ? folderBean.getRoomDeviceList().get(0).getDevice_category_id() : -1;
    }

    public long getGroupTagId() {
        return roomDevice != null ? roomDevice.getGroup_tag_id() : folderBean != null ? folderBean.getRoomDeviceList().get(0).getGroup_tag_id() : -1L;
    }

    public long getItemId() {
        // An environment's room id wins over a folder id, and a folder id wins over the raw id. So
        // setId has no effect on getItemId once an environment or folder is attached.
        return environmentBean != null ? environmentBean.getRoom_id() : folderBean != null ? folderBean.getFolderId() : id;
    }

    public boolean isNeedHide() {
        return needHide;
    }

    public HomeItemBean setNeedHide(boolean needHide) {
        this.needHide = needHide;
        return this;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public boolean isSceneEmpty() {
        return isSceneEmpty;
    }

    public boolean isEnvironmentEmpty() {
        return isEnvironmentEmpty;
    }

    public void setEnvironmentEmpty(boolean environmentEmpty) {
        isEnvironmentEmpty = environmentEmpty;
        // Sentinel -105 marks an empty environment cell. Passing false clears the flag but keeps
        // the id.
        if(isEnvironmentEmpty) setId(-105L);
    }

    public void setSceneEmpty(boolean sceneEmpty) {
        isSceneEmpty = sceneEmpty;
        // Sentinel -102 marks an empty scene cell. As with the other flag setters, false leaves
        // the id unchanged.
        if(isSceneEmpty) setId(-102L);
    }

    public void setTitle(boolean title) {
        isTitle = title;
        // Sentinel -103 marks a title row. setRoomDevice then refuses to overwrite it with a room
        // id.
        if(isTitle) setId(-103);
    }

    public long getControlVolumeTime() {
        return controlVolumeTime;
    }

    public void setControlVolumeTime(long controlVolumeTime) {
        this.controlVolumeTime = controlVolumeTime;
    }

    @Deprecated
    public SceneInfoEntity getSceneInfoBean() {
        return sceneInfoBean;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        // Setting any text, null included, also turns the item into a title row with id -103. Null
        // is stored as "".
        this.title = title == null ? "" : title;
        setTitle(true);
    }

    @Override
    public String toString() {
        return "HomeItemBean{" +
                "roomDevice=" + roomDevice +
                ", isEditModel=" + isEditModel +
                ", isMarshalling=" + isMarshalling +
                ", isEmpty=" + isEmpty +
                ", isSceneEmpty=" + isSceneEmpty +
                ", isEnvironmentEmpty=" + isEnvironmentEmpty +
                ", needHide=" + needHide +
                ", isTitle=" + isTitle +
                ", isRefresh=" + isRefresh +
                ", isDevPerch=" + isDevPerch +
                ", isPlaying=" + isPlaying +
                '}';
    }
    /**
     * The raw id holds either a real room, device or folder id, or one of the negative sentinels.
     * equals, isHeader and isSceneList read it directly.
     */
    private long id;
    public long getId() {
        return id;
    }
    public HomeItemBean setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fixes the Parcel layout: the five objects, then the three ints, the id,
        // the ten flags as single bytes, the two strings and finally the volume time.
        dest.writeParcelable(roomDevice, flags);
        dest.writeParcelable(sceneInfoBean, flags);
        dest.writeList(sceneInfoList);
        dest.writeParcelable(environmentBean, flags);
        dest.writeParcelable(folderBean, flags);
        dest.writeInt(order);
        dest.writeInt(volume);
        dest.writeInt(device_category_id);
        dest.writeLong(id);
        dest.writeByte((byte) (isEditModel ? 1 : 0));
        dest.writeByte((byte) (isMarshalling ? 1 : 0));
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeByte((byte) (isSceneEmpty ? 1 : 0));
        dest.writeByte((byte) (isEnvironmentEmpty ? 1 : 0));
        dest.writeByte((byte) (needHide ? 1 : 0));
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeByte((byte) (isTitle ? 1 : 0));
        dest.writeByte((byte) (isRefresh ? 1 : 0));
        dest.writeByte((byte) (isDevPerch ? 1 : 0));
        dest.writeString(musicName);
        dest.writeString(title);
        dest.writeLong(controlVolumeTime);
    }

    @Override
    public boolean equals(Object obj) {
        // When the argument is a common item and both sides hold a device, identity is the device
        // uuid. Otherwise two items are equal when their raw ids match, so two placeholders with
        // id -101 compare equal.
        HomeItemBean item = (HomeItemBean) obj;
        if(item.isCommon() && item.getRoomDevice() != null && getRoomDevice() != null) {
            return TextUtils.equals(item.getRoomDevice().getDevice_uuid(), getRoomDevice().getDevice_uuid());
        } else {
            return this.id == item.id;
        }
    }

}
