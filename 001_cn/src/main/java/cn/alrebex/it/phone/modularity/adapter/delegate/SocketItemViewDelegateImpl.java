/*
 * Renders the home card for a socket device with category id 203. The tv_device_state_card text
 * shows either an on/off power state or the latest electricity usage. convert takes the online
 * state from DeviceUtil.deviceOffline and the switch state from the decoded SocketAttrBean.
 * setDeviceState then picks the text by business id and sub-category. Usage is fetched
 * asynchronously through SocketControl, and a token stored as the view's tag ensures only the
 * latest request for that view writes its text.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SocketAttrBean;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.SocketControl;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 插座
 *
 */
public class SocketItemViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = SocketItemViewDelegateImpl.class.getSimpleName();

    /**
     * constructor
     */
    public SocketItemViewDelegateImpl(Context mContext, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = mContext;
        this.pageType = pageType;
    }

    @Override
    protected int getCategoryId() {
        return 203;
    }

    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int layoutPosition) {
        super.convert(holder, homeItemBean, layoutPosition);
        TextView states = (TextView) holder.getView(R.id.tv_device_state_card);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);



        SocketAttrBean socketAttrBean = roomDevice.decodeAttributeAlways(SocketAttrBean.class);
        // The socket counts as open only when switchX is exactly "on"; any other value, or null,
        // reads as off.
        boolean isOpen =  TextUtils.equals(socketAttrBean.getSwitchX(), "on");

        initCommonUi(holder, homeItemBean, isOnline);
        // Clearing the tag invalidates any pending usage callback for this view. Its token no
        // longer matches, so a late response from an earlier bind cannot overwrite the text set
        // below.
        states.setTag(R.id.tv_device_state_card, null);
        if (isOnline) {
            setDeviceState(isOpen, states, roomDevice, socketAttrBean);
        } else {
            //离线状态，不显示最近用电
            states.setText(R.string.already_offline);
        }

        // Applied after the text in both branches, so the color always follows the online state.
        setSubTextColor(states, isOnline);
    }

    /**
     * Chooses the state text. Business id 13, and business id 103 with sub-category 5195, show
     * only powered or power-cut. Every other device requests the latest usage; for example,
     * business 103 with sub-category 5200 goes to getLastElectrical.
     */
    private void setDeviceState(boolean isOpen, TextView states, RoomDevice roomDevice, SocketAttrBean socketAttrBean) {
        if (roomDevice.getBusiness_id() == 13) {
            if (isOpen) {
                states.setText(R.string.already_electrify);
            } else {
                states.setText(R.string.already_electrify_interrupt);
            }
        } else if (roomDevice.getBusiness_id() == 103) {
            if (roomDevice.getCategory_sub() == 5195) {
                if (isOpen) {
                    states.setText(R.string.already_electrify);
                } else {
                    states.setText(R.string.already_electrify_interrupt);
                }
            } else {
                getLastElectrical(roomDevice, states, socketAttrBean);
            }
        } else {
            getLastElectrical(roomDevice, states, socketAttrBean);
        }
    }


    /**
     * 获取最近用电
     *
     * @param roomDevice    roomDevice
     * @param states        states
     * @param socketAttrBean socketAttrBean
     */
    public void getLastElectrical(RoomDevice roomDevice, TextView states, SocketAttrBean socketAttrBean) {
        SocketControl socketControl = new SocketControl();
        // Each call creates a new object whose identity marks this request. Setting it as the tag
        // replaces any earlier token, so only the callback holding the current token updates the
        // text.
        final Object token = new Object();
        states.setTag(R.id.tv_device_state_card, token);
        socketControl.getDevStatusList(roomDevice, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {
                // Reference comparison against the tag: if the view was rebound or another request
                // started, the tag differs and the response is dropped.
                if (states.getTag(R.id.tv_device_state_card) != token) {
                    return;
                }
                states.setText(DeviceStatusUtil.getElectrical(socketAttrBean, response));
            }

            @Override
            public void onFailure(String method, int errno, String errmsg) {
                if (states.getTag(R.id.tv_device_state_card) != token) {
                    return;
                }
                // On failure, the error message is passed in place of the response, and
                // DeviceStatusUtil.getElectrical produces the text from it.
                states.setText(DeviceStatusUtil.getElectrical(socketAttrBean, errmsg));
            }
        });
    }

}
