/*
 * Turns UI choices for a clothes hanger into ClothesHangerControl calls on a given RoomDevice, and
 * formats remaining-time counters for the view. The two doOperation overloads are plain
 * dispatchers: one sends motion commands, the other switches named features on or off. setTime
 * picks which counter to show, formats each one with getTime and hands both strings to the
 * attached view through onTime.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.phone.modularity.adapter.control.ClothesHangerControl;

public class ClothesHangerDevicePresenter extends BaseDeviceNativePresenter<ClothesHangerDevicePresenter.ClothesHangerDeviceView> {

    /**
     * One control instance is reused for every command this presenter sends.
     */
    private ClothesHangerControl mClothesHangerControl = new ClothesHangerControl();

    public void doOperation(RoomDevice mRoomDevice, String op) {
        // op must be non-null, because a string switch on null throws; any value other than up,
        // down or pause does nothing.
        switch (op) {
            case "up":
                mClothesHangerControl.up(mRoomDevice);
                break;
            case "down":
                mClothesHangerControl.down(mRoomDevice);
                break;
            case "pause":
                mClothesHangerControl.pause(mRoomDevice);
                break;
        }
    }

    public void doOperation(RoomDevice mRoomDevice, boolean isOpen, String type) {
        // isOpen picks the On or Off call of the feature named by type; an unknown type does
        // nothing.
        switch (type) {
            case "light":
                if (isOpen) {
                    mClothesHangerControl.lightOn(mRoomDevice);
                } else {
                    mClothesHangerControl.lightOff(mRoomDevice);
                }
                break;
            case "drying":
                if (isOpen) {
                    mClothesHangerControl.dryingOn(mRoomDevice);
                } else {
                    mClothesHangerControl.dryingOff(mRoomDevice);
                }
                break;
            case "air_drying":
                if (isOpen) {
                    mClothesHangerControl.airDryingOn(mRoomDevice);
                } else {
                    mClothesHangerControl.airDryingOff(mRoomDevice);
                }
                break;
            case "sterilization":
                if (isOpen) {
                    mClothesHangerControl.sterilizationOn(mRoomDevice);
                } else {
                    mClothesHangerControl.sterilizationOff(mRoomDevice);
                }
                break;
        }
    }

    /**
     * 更新晾衣架时间
     */
    public void setTime(long remain_drying, long remain_air_drying, long remain_sterilization) {
        String time_airing = "";
        String time_disinfection = "";
        // Drying takes precedence: with remain_drying 30 and remain_air_drying 45 the first string
        // is "00:30". The air-drying counter is shown only when drying is 0.
        if (remain_drying != 0) {
            time_airing = getTime(remain_drying);
        } else {
            time_airing = getTime(remain_air_drying);
        }
        time_disinfection = getTime(remain_sterilization);

        // The view may already be detached, in which case the update is dropped.
        if (mView != null) {
            mView.onTime(time_airing, time_disinfection);
        }
    }

    public String getTime(long time) {
        String leftH = "";
        String leftM = "";
        // Integer division gives the leading field and the remainder gives the trailing one, each
        // padded to two digits: 125 becomes "02:05", while 6000 becomes "100:00" with no padding.
        leftH = Math.round(time / 60) + "";

        if (leftH.length() < 2) {
            leftH = "0" + leftH + ":";
        } else {
            leftH = leftH + ":";
        }

        leftM = time % 60 + "";
        if (leftM.length() < 2) {
            leftM = "0" + leftM;
        } else {
            leftM = leftM + "";
        }
        return leftH + leftM;
    }

    public interface ClothesHangerDeviceView extends BaseDeviceNativePresenter.IDeviceView {

        void onTime(String t1, String t2);
    }
}
