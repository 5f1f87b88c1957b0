/*
 * Loads add-device guide entries once from an XML resource, drops the disabled ones, and serves
 * them from a shared static list. If parsing failed, the list is null and both accessors return
 * null.
 */
package cn.alrebex.it.phone.activity.device.newadddevice;

import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;

import java.util.List;

public class AddDeviceGuideFactory {
    private static final List<AddDeviceGuideInfo> sAllGuideInfoList = ParserXmlHelper.parseXml(AppTrace.getContext(),
            "DeviceCategoryInfo",
            R.xml.add_device_category,
            AddDeviceGuideInfo.class);

    static {
        /**
         * 根据属性enabled,过滤掉无效的配置
         */
        for (int i = sAllGuideInfoList == null ? -1 : sAllGuideInfoList.size() - 1; i >= 0; i--) {
            AddDeviceGuideInfo info = sAllGuideInfoList.get(i);
            if (!info.isEnabled()) {
                sAllGuideInfoList.remove(i);
            }
        }
    }

    /**
     * 根据设备分类来获取当前指南信息
     */
    public static AddDeviceGuideInfo getAddDeviceGuideInfoByDeviceCategory(int guideType) {
        if (sAllGuideInfoList != null) {
            for (AddDeviceGuideInfo info : sAllGuideInfoList) {
                if (info.getCategoryType() == guideType) {
                    return info;
                }
            }
        }
        return null;
    }

    public static List<AddDeviceGuideInfo> getGuideInfoList() {
        // Returns the shared list itself, so any change a caller makes also affects later lookups.
        return sAllGuideInfoList;
    }
}
