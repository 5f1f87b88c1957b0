/*
 * Response carrying a count, a more value and a list of operation records, each record described
 * by the nested Data type. Gson's SerializedName annotations bind every field to a fixed JSON key,
 * so renaming a Java field does not change the key it reads. Both types implement Serializable,
 * which lets a whole response, records included, go through Java serialization; if Data did not,
 * serializing a response with records in its list would throw NotSerializableException.
 */
package cn.alrebex.it.hdhome.protocol.response.operation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OperationResponse implements Serializable {

    /**
     * total and more are primitive ints, so a key absent from the JSON leaves them at 0 rather
     * than null.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("more")
    private int more;
    @SerializedName("data")
    private List<Data> data;


    public int getTotal() {
        return total;
    }

    /**
     * Takes an Integer but stores an int, so the value is unboxed here and a null argument throws
     * NullPointerException.
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    public int getMore() {
        return more;
    }

    /**
     * Same unboxing as setTotal: a null argument throws rather than storing zero.
     */
    public void setMore(Integer more) {
        this.more = more;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One operation record: who acted, in which family and room, on which device, panel or scene,
     * the device's category ids and icon, and the source, time, mode and description of the
     * operation.
     */
    public static class Data implements Serializable {

        /**
         * The Java field keeps the snake_case key as its name, unlike the camelCase fields below;
         * the annotation makes the JSON key explicit either way.
         */
        @SerializedName("business_id")
        private int business_id;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("family_id")
        private int familyId;
        @SerializedName("room_name")
        private String roomName;
        @SerializedName("device_uuid")
        private String deviceUuid;
        @SerializedName("device_room")
        private String deviceRoom;
        @SerializedName("device_name")
        private String deviceName;
        @SerializedName("panel_room")
        private String panelRoom;
        @SerializedName("panel_name")
        private String panelName;
        @SerializedName("scene_icon")
        private String sceneIcon;
        @SerializedName("scene_name")
        private String sceneName;
        @SerializedName("device_category_id")
        private int deviceCategoryId;
        @SerializedName("device_category_subid")
        private int deviceCategorySubid;
        @SerializedName("device_category_icon")
        private String deviceCategoryIcon;
        @SerializedName("oper_src")
        private int operSrc;
        /**
         * The operation time stays a raw string; nothing here parses or checks its format.
         */
        @SerializedName("oper_time")
        private String operTime;
        @SerializedName("oper_mode")
        private int operMode;
        @SerializedName("oper_desc")
        private String operDesc;

        /**
         * setUserId is overloaded: an int argument lands here, while a boxed Integer picks the
         * Integer overload below, which unboxes and throws on null.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Overloaded with setFamilyId(Integer) below in the same way as setUserId; only the
         * Integer form can fail, on a null argument.
         */
        public void setFamilyId(int familyId) {
            this.familyId = familyId;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(int business_id) {
            this.business_id = business_id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getFamilyId() {
            return familyId;
        }

        public void setFamilyId(Integer familyId) {
            this.familyId = familyId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getDeviceUuid() {
            return deviceUuid;
        }

        public void setDeviceUuid(String deviceUuid) {
            this.deviceUuid = deviceUuid;
        }

        public String getDeviceRoom() {
            return deviceRoom;
        }

        public void setDeviceRoom(String deviceRoom) {
            this.deviceRoom = deviceRoom;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getPanelRoom() {
            return panelRoom;
        }

        public void setPanelRoom(String panelRoom) {
            this.panelRoom = panelRoom;
        }

        public String getPanelName() {
            return panelName;
        }

        public void setPanelName(String panelName) {
            this.panelName = panelName;
        }

        public String getSceneName() {
            return sceneName;
        }

        public void setSceneName(String sceneName) {
            this.sceneName = sceneName;
        }

        public String getSceneIcon() {
            return sceneIcon;
        }

        public void setSceneIcon(String sceneIcon) {
            this.sceneIcon = sceneIcon;
        }

        /**
         * Returns a boxed Integer built from a primitive field, so the result is never null; an
         * unset field yields 0.
         */
        public Integer getDeviceCategoryId() {
            return deviceCategoryId;
        }

        public void setDeviceCategoryId(int deviceCategoryId) {
            this.deviceCategoryId = deviceCategoryId;
        }

        public int getDeviceCategorySubid() {
            return deviceCategorySubid;
        }

        public void setDeviceCategorySubid(int deviceCategorySubid) {
            this.deviceCategorySubid = deviceCategorySubid;
        }

        public String getDeviceCategoryIcon() {
            return deviceCategoryIcon;
        }

        public void setDeviceCategoryIcon(String deviceCategoryIcon) {
            this.deviceCategoryIcon = deviceCategoryIcon;
        }

        public int getOperSrc() {
            return operSrc;
        }

        public void setOperSrc(int operSrc) {
            this.operSrc = operSrc;
        }

        public String getOperTime() {
            return operTime;
        }

        public void setOperTime(String operTime) {
            this.operTime = operTime;
        }

        public int getOperMode() {
            return operMode;
        }

        public void setOperMode(int operMode) {
            this.operMode = operMode;
        }

        public String getOperDesc() {
            return operDesc;
        }

        public void setOperDesc(String operDesc) {
            this.operDesc = operDesc;
        }

    }
}
