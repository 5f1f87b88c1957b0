/*
 * Reads the category icon code a socket device has chosen from the device's attribute JSON, for
 * the device management screen.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceManagerPresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

public class SocketDeviceManagerPresenter extends BaseDeviceManagerPresenter<SocketDeviceManagerPresenter.ISocketManagerView> {

    /**
     * Returns 0 when the attribute JSON or its icon property is empty. A non-numeric icon value
     * makes Integer.valueOf throw NumberFormatException.
     */
    public int getCategoryIcon(RoomDevice roomDevice) {
        String strAttr = roomDevice.getAttrJson();
        int result = 0;
        if (!TextUtils.isEmpty(strAttr)) {
            String icon = GsonUtil.getStringProp("icon", strAttr);
            result = TextUtils.isEmpty(icon) ? 0 : Integer.valueOf(icon);
        }
        return result;
    }

    public interface ISocketManagerView extends IDeviceView {

    }
}
