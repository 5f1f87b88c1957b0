/*
 * Lets the user change a socket's icon. getIconList offers a fixed set of icon codes to the view.
 * selectIcon sends the chosen code to the server in a SocketSelectIconRequest, together with the
 * device's identity, family and room. The server result is reported through onSuccess or onFail.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.protocol.request.SocketSelectIconRequest;

import java.util.ArrayList;
import java.util.List;

public class SocketIconPresenter extends BasePresenterImpl<SocketIconPresenter.ISocketIconView> {
    private static final String TAG = SocketIconPresenter.class.getSimpleName();
    private static final int HUMIDIFIER = 10;
    /**
     * A null device returns without any view callback. The family id is the last family of the
     * last logged-in user, read from the user and family models.
     */
    public void selectIcon(RoomDevice roomDevice, int categorySub) {

        if (roomDevice == null) return;

        long familyId = FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId());
        SocketSelectIconRequest req = new SocketSelectIconRequest();
        req.setFamily_id(familyId);
        req.setDevice_uuid(roomDevice.getDevice_uuid());
        // The device name is derived from the chosen sub-category, while category_sub below keeps
        // the device's current value. The chosen code itself travels in the attribute.
        req.setDevice_name(DeviceStatusUtil.getCategorySubName(roomDevice.getDevice_category_id(), categorySub));
        req.setCategory_id(roomDevice.getDevice_category_id());
        req.setCategory_sub(roomDevice.getCategory_sub());
        // Category 203 takes its virtual device type from the chosen icon; every other category
        // keeps the device's existing value.
        if (roomDevice.getDevice_category_id() == 203) {
            // 选择 20304 图标时虚拟设备类型设为 10，其余为 0
            req.setVirtual_device_type(categorySub == 20304 ? 10 : 0);
        } else {
            req.setVirtual_device_type(roomDevice.getVirtual_device_type());
        }
        req.setRoom_id(roomDevice.getRoom_id());
        req.setAttribute(new SocketSelectIconRequest.Attribute(String.valueOf(categorySub)));

        SocketSelectIconRequest.QueryAction action = new SocketSelectIconRequest.QueryAction();
        action.start(req, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse noMsgResponse) {
                // If the view has detached, the result is only logged.
                if (mView == null) {
                    BHLog.e(TAG, "selectIcon mView null !");
                    return;
                }
                if (errorCode == 0) {
                    BHLog.i(TAG, "selectIcon onSuccess !");
                    mView.onSuccess();
                } else {
                    BHLog.e(TAG, "selectIcon onError errorCode=" + errorCode);
                    mView.onFail();
                }
            }
        });
    }

    public void getIconList() {
        // The list is built synchronously and handed to the view at once; nothing is delivered if
        // no view is attached.
        List<Integer> list = new ArrayList<>();
        list.add(20301);
        list.add(20302);
        list.add(20303);
        list.add(20304);
        if (mView != null) {
            mView.onUpdateIcons(list);
        }
    }


    public interface ISocketIconView extends IBaseView {
        void onSuccess();

        void onFail();

        void onUpdateIcons(List<Integer> iconList);
    }
}
