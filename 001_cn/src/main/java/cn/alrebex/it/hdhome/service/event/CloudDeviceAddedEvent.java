/*
 * Holds a list of device uuids, given to the constructor and replaceable through the setter.
 */
package cn.alrebex.it.hdhome.service.event;

import java.util.ArrayList;
import java.util.List;

public class CloudDeviceAddedEvent {

    public CloudDeviceAddedEvent(List<String> uuids) {
        this.uuidList = uuids;
    }
    /** 新增设的uuid */
    private List<String> uuidList;

    public List<String> getUuidList() {
        // A null list yields a fresh empty list, so iteration needs no null check, but adding to
        // that list stores nothing in the event.
        return uuidList == null ? new ArrayList<String>() : uuidList;
    }

    public void setUuidList(List<String> uuidList) {
        this.uuidList = uuidList;
    }
}
