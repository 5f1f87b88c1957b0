/*
 * Sends clean-robot commands. Each public method picks an attribute and a value and hands them to
 * doControlDevice, which targets node "clean_robot.main.mode", logs the request parameters and
 * dispatches them. Successes are ignored, while failures are logged and shown to the user as a
 * retry toast.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

public class CleanRobotControl extends BaseControl {
    private static final String TAG = CleanRobotControl.class.getSimpleName();

    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";

    /**
     * noteId becomes the node id, and attr and state become the single attribute pair in the
     * request.
     */
    private void doControlDevice(RoomDevice roomDevice, String noteId, String attr, String state) {
        BaseDmSetParams ps = generateDmSetParams(roomDevice);
        ps.setNodeId(noteId);
        ps.addAttr(attr, state);

        BHLog.d("controlParams", ps.toString());
        DeviceModel.getInstance().dmSetDevice(ps, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String s) {
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "doControlDevice method " + method + " errorCode " + errorCode + " msg " + msg);
                ToastUtil.toastError(R.string.op_fail_try_again);
            }
        });
    }

    public void doMode(RoomDevice roomDevice, String attr, String state) {
        doControlDevice(roomDevice, "clean_robot.main.mode", attr, state);
    }

    /**
     * There is no separate off command: true sends "start" and false sends "recharge", both under
     * the "command" attribute.
     */
    public void setSwitch(RoomDevice roomDevice, boolean isOpen) {
        if (isOpen) {
            doControlDevice(roomDevice, "clean_robot.main.mode", "command", "start");
        } else {
            doControlDevice(roomDevice, "clean_robot.main.mode", "command", "recharge");
        }
    }
}
