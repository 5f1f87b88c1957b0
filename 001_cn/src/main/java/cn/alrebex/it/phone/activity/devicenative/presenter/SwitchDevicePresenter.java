/*
 * Presenter for a multi-channel switch. It reads a channel's on/off state from a channel list,
 * renames a channel with an UpdateSwitchNameRequest query, and forwards open and close commands to
 * a SwitchControl. Rename results go to the ISwitchView. Switch commands report only to the
 * ModelCallback the caller passes in, never to the view.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.ChannelBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.request.device.UpdateSwitchNameRequest;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.adapter.control.SwitchControl;

import java.util.List;

public class SwitchDevicePresenter extends BaseDeviceNativePresenter<SwitchDevicePresenter.ISwitchView> {
    private SwitchControl control;

    public SwitchDevicePresenter() {
        control = new SwitchControl();

    }

    /**
     * keyNum is a zero-based index into the channel list. The result is true only when that
     * channel's status is exactly "on". A null list or an index past the end logs an error and
     * returns false, e.g. a list of 3 channels with keyNum 3.
     */
    public boolean isOpen(List<ChannelBean> switchAttrBeanList, int keyNum) {
        if (switchAttrBeanList != null && switchAttrBeanList.size() > keyNum) {
            ChannelBean channelBean = switchAttrBeanList.get(keyNum);
            String chan_status = channelBean.getChan_status();
            if ("on".equals(chan_status)) {
                return true;
            } else {
                return false;
            }
        } else {
            BHLog.e("BasePresenterImpl", "switchAttrBean null !");
        }

        return false;
    }

    public void updateSwitchKeyRemark(RoomDevice switchAttrBean, final int keyNum, final String name) {

        // A null device is reported to the view as a failure, and no request is sent.
        if (switchAttrBean == null) {
            if (mView != null) {
                mView.onUpdateSwitchAttrFailed("switchAttrBean is null");
            }
            return;
        }
        UpdateSwitchNameRequest updateSwitchAttrNameRequest = new UpdateSwitchNameRequest();
        updateSwitchAttrNameRequest.setChan_index(keyNum);
        updateSwitchAttrNameRequest.setChan_name(name);
        FamilyModel familyModel=FamilyModel.getInstance();
        // The family comes from the singleton models: the last family of the last user, not a
        // field of the device.
        long family_id = familyModel.getLastFamilyId(UserModel.getInstance().getLastUserId());
        updateSwitchAttrNameRequest.setFamily_id(family_id);
        updateSwitchAttrNameRequest.setDevice_uuid(switchAttrBean.getDevice_uuid());
        UpdateSwitchNameRequest.QueryAction queryAction = new UpdateSwitchNameRequest.QueryAction();
        queryAction.start(updateSwitchAttrNameRequest, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse noMsgResponse) {
                if (mView == null) {
                    BHLog.e("BasePresenterImpl", "updateSwitchKeyRemark mView null !");
                    return;
                }

                // Error code 0 counts as success. The view gets back the keyNum and name that were
                // passed in, not values from the response.
                if (errorCode == 0) {
                    mView.onUpdateSwitchAttrSuccess(keyNum, name);
                } else {
                    mView.onUpdateSwitchAttrFailed(errorMsg);
                }
            }
        });
    }

    public void setSwitch(RoomDevice roomDevice, int switchNum, boolean opa, final ModelCallback<String> callBack) {

        // The flag is inverted: opa false opens the channel and opa true closes it. So passing the
        // current isOpen result for a channel toggles that channel.
        if (!opa) {
            control.open(roomDevice, switchNum, callBack);
        }else {
            control.close(roomDevice,switchNum,callBack);
        }
    }

    public interface ISwitchView extends IDeviceView {
        void onUpdateSwitchAttrSuccess(int keyNum, String name);

        void onUpdateSwitchAttrFailed(String errorMsg);
    }
}
