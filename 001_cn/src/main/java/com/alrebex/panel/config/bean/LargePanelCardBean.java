/*
 * Describes one card on the large-screen panel by its id, name, type, size type, the id of the
 * thing it shows, and its icon. isSmall derives the card's size from card_type and business_id.
 * For device cards it consults the device list, and for group cards the panel group list, creating
 * a new DeviceManager or LargePanelManager in whichever branch needs it.
 */
package com.alrebex.panel.config.bean;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;

import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.panel.config.protocal.response.HPGetPanelGroupResponse;

import java.util.List;

/**
 * 大屏卡片bean
 */
public class LargePanelCardBean {
    private long card_id;
    private String card_name;
    private int card_type;
    private int card_size_type;
    private String business_id; // uuid
    private String icon_id;
    private String icon_url;

    public long getCard_id() {
        return card_id;
    }

    public void setCard_id(long card_id) {
        this.card_id = card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public int getCard_type() {
        return card_type;
    }

    public void setCard_type(int card_type) {
        this.card_type = card_type;
    }

    public int getCard_size_type() {
        return card_size_type;
    }

    public void setCard_size_type(int card_size_type) {
        this.card_size_type = card_size_type;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    @Override
    public String toString() {
        return "LargePanelCardBean{" +
                "card_id=" + card_id +
                ", card_name='" + card_name + '\'' +
                ", card_type=" + card_type +
                ", card_size_type=" + card_size_type +
                ", business_id='" + business_id + '\'' +
                ", icon_id='" + icon_id + '\'' +
                ", icon_url='" + icon_url + '\'' +
                '}';
    }

    /**
     * 是否是小卡片
     * @return
     */
    public boolean isSmall() {
        // Defaults to large; each check below tests a different card_type value, so at most one of
        // them can set the flag.
        boolean isSmall = false;
        // 判断是否是图片卡片
        if (3 == card_type && TextUtils.equals("3", business_id)) {
            // A type-3 card is small only when business_id is exactly the string "3"; for example,
            // business_id "5" leaves it large.
            isSmall = true;
        }
        // 判断是否是设备卡片 判断卡片对应的设备类型
        if (card_type == 0) {
            DeviceManager deviceManager = new DeviceManager();
            // business_id is used as the device UUID; when no device matches, both checks below
            // fail and the card stays large.
            RoomDevice roomDevice = deviceManager.getDeviceByUUID(business_id);
            // Category 5 counts as small only together with group tag 1001, while category 2 below
            // needs no tag.
            if (roomDevice != null && roomDevice.getDevice_category_id() == 5 && roomDevice.getGroup_tag_id() == 1001) {
                isSmall = true;
            }
            if (roomDevice != null && roomDevice.getDevice_category_id() == 2) {
                isSmall = true;
            }
        }
        // 判断是不是群组 3001 情景. 3000 普通群组,  1001 为房间群组
        if (1 == card_type) {
            // Matches business_id against the ids in the panel group list; a card whose id is
            // absent from that list stays large.
            List<HPGetPanelGroupResponse.ResourceResult> allGroupList = new LargePanelManager().getGroupList();
            for (HPGetPanelGroupResponse.ResourceResult result : allGroupList) {
                // Groups of type 1001, 3000 or 3001 count only when their id equals business_id.
                if ( ((TextUtils.equals(result.getDev_array_id(), business_id) && result.getDev_array_type() == 1001 ) ||
                        (TextUtils.equals(result.getDev_array_id(), business_id) && result.getDev_array_type() == 3000)) ||
                        (TextUtils.equals(result.getDev_array_id(), business_id) && result.getDev_array_type() == 3001)) {
                    isSmall = true;
                    break;
                }
            }
        }
        // Type 2 is small with no further lookup.
        if (2 == card_type)
            isSmall = true;
        return isSmall;
    }
}
