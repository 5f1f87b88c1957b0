/*
 * Handles taps on a socket card. The body toggles the socket, and for sockets that
 * isChargeAISocket() accepts, it also sends a USB command with the same on/off string. When
 * isUnLock() fails, the command is queued in mLockLastBeanMap under sendKey instead.
 * doAfterCancelLock() later sends every queued entry and empties the map. The corner actions do
 * nothing.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.SocketControl;
import cn.alrebex.it.phone.modularity.widget.CardIconView;

import java.util.HashMap;
import java.util.Map;

/**
 * 插座
 */

public class SocketControlImp extends IControl {

    private SocketControl mSocketControl = new SocketControl();

    private static final String SOCKET_SWITCH = "socket_switch";

    /**
     * Pending commands are keyed by sendKey, so a later tap with the same key replaces the earlier
     * entry.
     */
    private HashMap<String, LockLastBean> mLockLastBeanMap = new HashMap<>();

    @Override
    public void cardDevice() {
        String switchStr = isSingleOpen ? "on" : "off";
        if (isUnLock()) {
            //判断是否USB充电插座
            if (isChargeAISocket()) {
                mSocketControl.doUSBStr(roomDevice, switchStr, null);
            }
            // On failure, an error toast is shown, the state text may be restored and the icon
            // animation is cancelled; on success, changeData changes nothing.
            mSocketControl.doSwitchStr(roomDevice, switchStr, new ModelCallback() {
                @Override
                public void onResponse(String method, Object param) {
                    changeData(true);
                }

                @Override
                public void onFailure(String method, int errCode, String msg) {
                    ToastUtil.toastError(R.string.operate_fail);
                    changeData(false);
                    ((CardIconView) holder.getView(R.id.card_device)).cancelAnim();
                }
            });
        } else {
            mLockLastBeanMap.put(sendKey, new LockLastBean(SOCKET_SWITCH, switchStr));
        }
        lock();
    }

    @Override
    public void cardTopRight() {
    }

    @Override
    public void cardTopLeft() {

    }

    private void changeData(boolean isSuccess) {
        // For business id 13, a failed switch restores the state text from before the tap.
        if (roomDevice.getBusiness_id() == 13 && !isSuccess) {
            holder.setText(R.id.tv_device_state, isSingleOpen ? R.string.already_electrify_interrupt : R.string.already_electrify);

        }
    }

    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        for (Map.Entry<String, LockLastBean> entry : mLockLastBeanMap.entrySet()) {
            LockLastBean lockLastBean = entry.getValue();
            // Each entry is sent through a new RoomDevice built with the key as its uuid and
            // access type 0, while the USB decision still reads the card's own roomDevice.
            RoomDevice roomDevice = new RoomDevice();
            roomDevice.setDevice_uuid(entry.getKey());
            roomDevice.setDevice_access_type(0);
            if (isChargeAISocket()) {
                mSocketControl.doUSBStr(roomDevice, lockLastBean.getValueString(), null);
            }
            mSocketControl.doSwitchStr(roomDevice, lockLastBean.getValueString(), null);
        }
        mLockLastBeanMap.clear();
    }

    @Override
    public boolean isHaveLockLastBean() {
        return mLockLastBeanMap.size() > 0;
    }


    private boolean isHONGYAN_MOBILE() {//鸿雁移动插座
        return roomDevice.getBusiness_id() == 103 && roomDevice.getCategory_sub() != 5195;
    }

    private boolean isChargeAISocket() {//充电插座
        boolean flag;
        // Business id 13 is excluded, and so is id 103 with sub-category 5195. Every other device
        // counts, including id 103 with any other sub-category.
        if (roomDevice.getBusiness_id() == 13)
            flag = false;
        else if (roomDevice.getBusiness_id() == 103) {
            if (roomDevice.getCategory_sub() == 5195)
                flag = false;
            else
                flag = true;
        } else flag = true;
        return flag;
    }
}
