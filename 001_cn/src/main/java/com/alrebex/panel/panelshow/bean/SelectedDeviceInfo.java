/*
 * Collects a chosen name, a list of device uuids, and an optional scene id and icon for one
 * selection. The constructor starts with an empty uuid list.
 */
package com.alrebex.panel.panelshow.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectedDeviceInfo {
    private String name;

    private int sceneId;

    private String scendIcon;

    private List<String> uuids;

    public SelectedDeviceInfo(String name) {
        this.name = name;
        uuids = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this object.
     */
    public List<String> getUuids() {
        return uuids;
    }

    /**
     * Replaces the uuid list with the given one by reference rather than copying it.
     */
    public void setSelectedDevices(List<String> selectedDevices) {
        this.uuids = selectedDevices;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getScendIcon() {
        return this.scendIcon;
    }

    public void setScendIcon(String scendIcon) {
        this.scendIcon = scendIcon;
    }
}
