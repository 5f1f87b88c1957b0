/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a group of tags. */
package com.rich.czlylibary.bean;

import java.util.ArrayList;

/**
 * a group of tags.
 */
public class GroupInfo {
    private String groupId;
    private String groupName;
    private ArrayList<TagInfo> tagInfos;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<TagInfo> getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(ArrayList<TagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }
}
