/*
 * Supplies the central-device picker with its data: getPadList reads the list from DeviceUtil and
 * hands it to the attached view, and getRoomAndPadNameList turns such a list into display labels,
 * one per device in the same order.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  : 添加设备时选择中控界面的presenter
 */

public class AddDeviceSelectCentralPresenter extends BasePresenterImpl<AddDeviceSelectCentralPresenter.View> {
    private static final String TAG = AddDeviceSelectCentralPresenter.class.getSimpleName();

    /**
     * Description : 获取中控列表
     */
    public void getPadList() {
        // The list is read even when no view is attached; in that case it is dropped and nothing
        // is reported.
        List<RoomDevice> list = DeviceUtil.getCentralList();
        if (null != mView) {
            mView.onGetCentralListSuccess(list);
        }
    }

    /**
     * Description : 将中控列表中，主机大屏的名字和房间名字拼装在一起
     *
     * @param list 中控列表
     * @return 名字列表
     */
    public List<String> getRoomAndPadNameList(List<RoomDevice> list) {
        // The output keeps the input order and size, so label i belongs to device i; a null list
        // throws when the loop starts.
        List<String> nameList = new ArrayList<>();
        for (RoomDevice device : list) {
            String roomName = RoomModel.getInstance().getRoomNameById(device.getRoom_id());
            // Example: a device whose room lookup gives Kitchen and whose name is Pad yields
            // Kitchen-Pad; string concatenation turns a null room name into the text null instead
            // of failing.
            String centralName = roomName + "-" + device.getDevice_name();
            nameList.add(centralName);
        }
        return nameList;
    }

    public interface View extends IBaseView {
        /**
         * Description : 成功获取到中控列表
         *
         * @param list 中控列表
         */
        void onGetCentralListSuccess(List<RoomDevice> list);
    }
}
