/*
 * Describes a selectable card by its style, type, id, icon, name, and open and selected flags. Two
 * beans are equal when their ids match, whatever their other fields hold. isSmall works out the
 * card's size from type and id, with device and group lookups. getUpdateCardBean turns the bean
 * into an update request entry whose size type comes from that result.
 */
package com.alrebex.panel.config.bean;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;

import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.panel.config.protocal.request.HPUpdateCardListRequest;
import com.alrebex.panel.config.protocal.response.HPGetPanelGroupResponse;

import java.util.List;
import java.util.Objects;

/**
 * 类型卡片Bean
 */
public class TypeCardBean {
    private int style;
    private int type;
    private String id;
    private String iconId;
    private String iconUrl;
    private String name;
    private boolean isOpen;
    private boolean isSelected;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Follows the same rules as LargePanelCardBean.isSmall, with type and id in place of card_type
     * and business_id, and defaults to large.
     */
    public boolean isSmall() {
        boolean isSmall = false;
        // 判断是否是图片卡片
        if (3 == type && TextUtils.equals("3", id)) {
            isSmall = true;
        }
        // 判断是否是设备卡片 判断卡片对应的设备类型
        if (type == 0) {
            DeviceManager deviceManager = new DeviceManager();
            // id is taken as the device UUID; if no device matches, the card stays large.
            RoomDevice roomDevice = deviceManager.getDeviceByUUID(id);
            // Category 5 is small only with group tag 1001; category 2 below is small whatever its
            // tag.
            if (roomDevice != null && roomDevice.getDevice_category_id() == 5 && roomDevice.getGroup_tag_id() == 1001) {
                isSmall = true;
            }
            if (roomDevice != null && roomDevice.getDevice_category_id() == 2) {
                isSmall = true;
            }
        }
        // 判断是不是群组 1001 房间组, 3000 普通群组, 3001 情景
        if (1 == type) {
            // A new LargePanelManager is created for each call, and its group list is scanned for
            // this id.
            List<HPGetPanelGroupResponse.ResourceResult> allGroupList = new LargePanelManager().getGroupList();
            for (HPGetPanelGroupResponse.ResourceResult result : allGroupList) {
                // Groups of type 1001, 3000 or 3001 count only when their id equals this card's id. The
                // loop stops at the first match.
                if ( ((TextUtils.equals(result.getDev_array_id(), id) && result.getDev_array_type() == 1001 ) ||
                        (TextUtils.equals(result.getDev_array_id(), id) && result.getDev_array_type() == 3000)) ||
                        (TextUtils.equals(result.getDev_array_id(), id) && result.getDev_array_type() == 3001)) {
                    isSmall = true;
                    break;
                }
            }
        }

        // Type 2 is always small.
        if (2 == type) {
            isSmall = true;
        }
        return isSmall;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TypeCardBean that = (TypeCardBean) o;
        // Only id decides equality, so two beans with the same id but different names or flags are
        // equal, and a list's contains or remove will find either one; two null ids also compare
        // equal.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, to stay consistent with equals.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "TypeCardBean{" +
                "style=" + style +
                ", type=" + type +
                ", id='" + id + '\'' +
                ", iconId=" + iconId +
                ", iconUrl='" + iconUrl + '\'' +
                ", name='" + name + '\'' +
                ", isOpen=" + isOpen +
                ", isSelected=" + isSelected +
                '}';
    }

    public HPUpdateCardListRequest.UpdateCardBean getUpdateCardBean() {
        HPUpdateCardListRequest.UpdateCardBean updateCardBean = new HPUpdateCardListRequest.UpdateCardBean();
        updateCardBean.setCard_name(name);
        updateCardBean.setCard_type(type);
        updateCardBean.setIcon_id(iconId);
        // Size type is 1 for small cards and 2 for the rest; for example, a type-2 card always
        // sends 1. Calling this runs isSmall's lookups.
        updateCardBean.setCard_size_type(isSmall() ? 1 : 2);
        updateCardBean.setBusiness_id(id);
        return updateCardBean;
    }
}
