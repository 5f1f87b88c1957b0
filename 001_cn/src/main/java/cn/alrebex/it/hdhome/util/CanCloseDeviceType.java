/*
 * Holds the device type cids in a static list filled once when the class loads; the field is
 * public and not final, so any caller can modify or replace it.
 */
package cn.alrebex.it.hdhome.util;

import java.util.ArrayList;
import java.util.List;

public class CanCloseDeviceType {

    // 可关闭的设备类型 cid
    public static List<Integer> canCloseCids = new ArrayList<>();

    static {
        // The entries are not sorted, so lookups must use contains or a scan rather than a binary
        // search.
        canCloseCids.add(1);
        canCloseCids.add(8);
        canCloseCids.add(5);
        canCloseCids.add(9);
        canCloseCids.add(18);
        canCloseCids.add(152);
        canCloseCids.add(25);
        canCloseCids.add(146);
        canCloseCids.add(148);
        canCloseCids.add(203);
        canCloseCids.add(16);
        canCloseCids.add(177);
    }

}
