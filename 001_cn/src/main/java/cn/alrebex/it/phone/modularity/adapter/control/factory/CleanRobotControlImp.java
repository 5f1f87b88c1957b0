/*
 * Handles card taps for a cleaning robot. A whole-card tap switches it by isSingleOpen, records
 * the matching status locally and locks the card, while the corners send start or recharge
 * commands.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.phone.modularity.adapter.control.CleanRobotControl;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanRobotControlImp extends IControl {

    private CleanRobotControl mCleanRobotControl = new CleanRobotControl();
    private DeviceBiz mDeviceBiz = new DeviceBiz();

    @Override
    public void cardDevice() {
        mCleanRobotControl.setSwitch(roomDevice, isSingleOpen);
        saveState();
        lock();
    }

    /**
     * Writes "working" or "recharging" into the device's attribute JSON and stores the device. If
     * the JSON fails to parse, the stack trace is printed and nothing is saved.
     */
    private void saveState() {
        JSONObject attr;
        try {
            attr = new JSONObject(roomDevice.getAttrJson());
            attr.put("status", isSingleOpen ? "working" : "recharging");
            roomDevice.setAttrJson(attr.toString());
            mDeviceBiz.insertDevice(roomDevice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cardTopLeft() {
        // The top corners repeat the bottom ones: left recharges and right starts.
        cardBottomLeft();
    }

    @Override
    public void cardBottomLeft() {
        mCleanRobotControl.doMode(roomDevice, "command", "recharge");
    }

    @Override
    public void cardTopRight() {
        cardBottomRight();
    }

    @Override
    public void cardBottomRight() {
        mCleanRobotControl.doMode(roomDevice, "command", "start");
    }
}
