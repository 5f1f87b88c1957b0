package com.alrebex.panel.util;

import android.app.Activity;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.common.RoomDeviceCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the device group flow: which entry opened it (INGRESS_SELECTION: 1 the panel's group
 * list, 2 the large panel's cards), the screens it opened (closed together once a group is
 * saved) and the devices of each group tag.
 */
public class PanelGroupUtils {

    public static int INGRESS_SELECTION = 0;

    private static final PanelGroupUtils INSTANCE = new PanelGroupUtils();

    private final List<Activity> activities = new ArrayList<>();
    private final Map<Long, List<RoomDevice>> tagDevices = new HashMap<>();

    public static PanelGroupUtils getInstance() {
        return INSTANCE;
    }

    public void addLoginActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Closes every screen of the flow and forgets them.
     */
    public void removeLoginActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        tagDevices.clear();
    }

    /**
     * The devices of a group tag, read once from the local devices and kept for the flow; never
     * null.
     */
    public List<RoomDevice> getDevicesByTagId(long tagId) {
        List<RoomDevice> devices = tagDevices.get(tagId);
        if (devices == null || devices.isEmpty()) {
            devices = new RoomDeviceCollection().getDevicesByGroupTagId(tagId);
            if (devices == null) {
                devices = new ArrayList<>();
            }
            tagDevices.put(tagId, devices);
        }
        return devices;
    }
}
