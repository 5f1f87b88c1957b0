/*
 * Describes one panel cell: its id, its size in x and y, a category and sub-category, and the
 * content it shows (name, device uuids, scene id and icon, image url, room id and group id). Each
 * field has a Gson name. reset clears the content but keeps the id, the size and the room.
 * Equality and hashing use only id, size and category, so two cells in the same slot with the same
 * category compare equal whatever they display.
 */
package com.alrebex.panel.panelshow.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ViewItem implements Serializable {
    /**
     * Negative category ids for special cells. CATEGORY_SCENE equals PanelCardBean.TYPE_SCENE.
     */
    public static final int CATEGROY_WEATHER = -15001;
    public static final int CATEGORY_SCENE = -15002;
    public static final int CATEGORY_MUSIC = -15003;
    public static final int CATEGORY_WEATHER_INNER = -15004;


    @SerializedName("id")
    private int id;
    @SerializedName("size_x")
    private int sizeX;
    @SerializedName("size_y")
    private int sizeY;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("category_sub_id")
    private int categorySubId;
    @SerializedName("name")
    private String name;
    /**
     * Device uuids shown in the cell. The field may be null, and reset sets it to null rather than
     * to an empty list.
     */
    @SerializedName("device_uuids")
    private List<String> uuids;
    @SerializedName("scene_id")
    private int sceneId;
    @SerializedName("scene_icon")
    private String sceneIcon;
    @SerializedName("img_url")
    private String netIcon;
    @SerializedName("room_id")
    private long roomId;
    /**
     * Group tag id, decoded from group_id as a String.
     */
    @SerializedName("group_id")
    private String groupTagId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSizeX() {
        return sizeX;
    }

    public void setSizeX(int sizeX) {
        this.sizeX = sizeX;
    }

    public int getSizeY() {
        return sizeY;
    }

    public void setSizeY(int sizeY) {
        this.sizeY = sizeY;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getUuids() {
        return uuids;
    }

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneIcon() {
        return sceneIcon;
    }

    public void setSceneIcon(String sceneIcon) {
        this.sceneIcon = sceneIcon;
    }

    public int getCategorySubId() {
        return categorySubId;
    }

    public void setCategorySubId(int categorySubId) {
        this.categorySubId = categorySubId;
    }

    public String getNetIcon() {
        return netIcon;
    }

    public void setNetIcon(String netIcon) {
        this.netIcon = netIcon;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getGroupTagId() {
        return groupTagId;
    }

    public void setGroupTagId(String groupTagId) {
        this.groupTagId = groupTagId;
    }

    /**
     * Clears the content while keeping id, sizeX, sizeY and roomId. Strings become empty rather
     * than null, and only uuids becomes null. categoryId drops to 0, which changes equals and
     * hashCode.
     */
    public void reset() {
        categoryId = 0;
        categorySubId = 0;
        name = "";
        uuids = null;
        sceneId = 0;
        sceneIcon = "";
        netIcon = "";
        groupTagId = "";
    }

    /**
     * Compares only id, sizeX, sizeY and categoryId. For example, two items with id 3, size 2 by 1
     * and category 2 are equal even if their names or device lists differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ViewItem viewItem = (ViewItem) o;
        return id == viewItem.id &&
                sizeX == viewItem.sizeX &&
                sizeY == viewItem.sizeY &&
                categoryId == viewItem.categoryId;
    }

    /**
     * Hashes the same four fields that equals compares. Changing any of them while the item is a
     * HashSet member or a HashMap key leaves it under a stale hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, sizeX, sizeY, categoryId);
    }
}
