/*
 * Reads the raw mode string from a device's decoded water heater attributes.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterHeaterAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

public class WaterHeaterUtil {
    private static final String TAG = WaterHeaterUtil.class.getSimpleName();

    /**
     * Expects a non-null device whose attributes decode to a non-null bean; the mode is returned
     * unchanged.
     */
    public static String getMode(RoomDevice deviceBean) {
        WaterHeaterAttrBean bean = deviceBean.decodeAttributeAlways(WaterHeaterAttrBean.class);
        String mode = bean.getMode();
        return mode;
    }
}
