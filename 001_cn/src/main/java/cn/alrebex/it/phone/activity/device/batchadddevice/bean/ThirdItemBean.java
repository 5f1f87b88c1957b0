/*
 * Holds one row of the batch-add result list as plain data. Each setter stores its value and each
 * getter returns it with no checks. The type decides how the row is read, and the tag groups the
 * rows of one room.
 */
package cn.alrebex.it.phone.activity.device.batchadddevice.bean;

import cn.alrebex.it.hdhome.entity.device.ThirdDevice;

/**
 * 批量添加结果列表的一行: 房间标题 (HolderType.TYPE_TITLE) 或设备 (TYPE_ENTITY); tag 标出同一房间的行
 */
public class ThirdItemBean {
    private int type;
    private String tag;
    /**
     * Room data for title rows and device data for entity rows. Nothing here ties either field to
     * the type, so a row can carry either, both or neither.
     */
    private ThirdRoomBean thirdRoom;
    private ThirdDevice thirdDevice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ThirdRoomBean getThirdRoom() {
        return thirdRoom;
    }

    public void setThirdRoom(ThirdRoomBean thirdRoom) {
        this.thirdRoom = thirdRoom;
    }

    public ThirdDevice getThirdDevice() {
        return thirdDevice;
    }

    public void setThirdDevice(ThirdDevice thirdDevice) {
        this.thirdDevice = thirdDevice;
    }
}
