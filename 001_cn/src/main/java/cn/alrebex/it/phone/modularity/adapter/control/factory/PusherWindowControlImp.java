/*
 * Drives a window-pusher card. Taps on the centre, top-centre, top-left and top-right send open,
 * close or pause commands through a CurtainControl. The target is the single roomDevice, or every
 * device of the folder when isFolder() holds. Each command also records a state in
 * mControlStateMap, keyed by device uuid or folder id, with pause entries stored under a hand- or
 * auto-pause suffix. It also appends the operation to a per-device history of at most two entries
 * kept by DeviceUtil. A centre tap reads both: when the stored state is pause it picks a direction
 * from the open percentage, or from the older history entry for a half-open window; otherwise it
 * pauses.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.CurtainControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;

import java.util.HashMap;
import java.util.List;

/**
 * 推窗器
 */

public class PusherWindowControlImp extends IControl {
    /**
     * Suffix added to a device or folder key for a pause that is not hand-triggered; an open or
     * close removes this entry inside putControlState.
     */
    public static final String KEY_AUTO_PAUSE = "key_auto_pause";

    /**
     * Suffix for a hand-triggered pause; getControlState checks it first, and removeHandPause
     * drops it after each open or close.
     */
    public static final String KEY_HAND_PAUSE = "key_hand_pause";

    /**
     * Sends the actual commands; the same instance serves single devices and whole folders.
     */
    private CurtainControl mPusherWindowControl = new CurtainControl();

    // <设备uuid或文件夹id(暂停时带后缀),pause/close/open>
    private HashMap<String, String> mControlStateMap = new HashMap<>();


    /**
     * Centre tap: a folder card reads the state stored under the folder id, a single card the
     * state stored under the device uuid.
     */
    @Override
    public void cardDevice() {
        if (isFolder()) {
            setFolderMiddleClick();
        } else {
            setMiddleClick();
        }
    }

    /**
     * Top-centre always pauses; for a folder it does nothing while homeItemBean is null.
     */
    @Override
    public void cardCenterTop() {
        if (isFolder()) {
            if (homeItemBean != null) {
                batchPauseFolder(homeItemBean.getFolderBean());
            }
        } else {
            pauseCurtain(roomDevice);
        }
    }

    /**
     * Top-left closes and top-right opens; for a single device closeOrOpen may first show an
     * already-closed or already-open toast.
     */
    @Override
    public void cardTopLeft() {
        if (isFolder()) {
            if (homeItemBean != null) {
                batchCloseFolder(homeItemBean.getFolderBean());
            }
        } else {
            closeOrOpen(false);
        }
    }

    @Override
    public void cardTopRight() {
        if (isFolder()) {
            if (homeItemBean != null) {
                batchOpenFolder(homeItemBean.getFolderBean());
            }
        } else {
            closeOrOpen(true);
        }
    }

    /**
     * The toast appears only when DeviceUtil.getOpenPercent reports 100 for an open or 0 for a
     * close and isFilterToast is false; the command is sent in every case.
     */
    private void closeOrOpen(boolean isOpen) {
        int curtainPercent = DeviceUtil.getOpenPercent(roomDevice);
        if (isOpen) {
            if (curtainPercent == 100 && !DeviceUtil.isFilterToast(roomDevice)) {
                ToastUtil.toastNormal(R.string.curtain_open_already);
            }
            openCurtain(roomDevice);
        } else {
            if (curtainPercent == 0 && !DeviceUtil.isFilterToast(roomDevice)) {
                ToastUtil.toastNormal(R.string.curtain_close_already);
            }
            closeCurtain(roomDevice);
        }
    }

    /**
     * Same as above for a given device, but the percentage is read with the extra true flag passed
     * to DeviceUtil.getOpenPercent.
     */
    private void closeOrOpen(boolean isOpen, RoomDevice roomDevice) {
        int curtainPercent = DeviceUtil.getOpenPercent(roomDevice, true);
        if (isOpen) {
            if (curtainPercent == 100 && !DeviceUtil.isFilterToast(roomDevice)) {
                ToastUtil.toastNormal(R.string.curtain_open_already);
            }
            openCurtain(roomDevice);
        } else {
            if (curtainPercent == 0 && !DeviceUtil.isFilterToast(roomDevice)) {
                ToastUtil.toastNormal(R.string.curtain_close_already);
            }
            closeCurtain(roomDevice);
        }
    }

    /**
     * 点击的控制在暂停方向时（单设备暂停方向的点击）
     */
    private void setMiddleClick() {
        CurtainAttrBean attrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
        int curtainPercent = attrBean.getOpen_percentage();// 控制属性 0-100关闭 100-0打开
        // getControlState returns curtain_pause when nothing is stored for this uuid, so the first
        // centre tap on a fresh card moves the window instead of pausing it.
        if (TextUtils.equals(getControlState(roomDevice.getDevice_uuid()), "curtain_pause")) {// 暂停方向
            // 0 and 1 count as fully closed and 99 and 100 as fully open, so a reading of 1 opens
            // and 99 closes; 2 to 98 fall to the history branch.
            if (curtainPercent >= 0 && curtainPercent <= 1) {// 全闭，打开

                openCurtain(roomDevice);

            } else if (curtainPercent >= 99 && curtainPercent <= 100) {// 全开，关闭

                closeCurtain(roomDevice);

            } else { // 中间态，以最后一次点击的方向
                // saveOperate keeps two entries, so index 0 is the operation before the latest;
                // after open then pause the list is [curtain_open, curtain_pause] and this tap
                // opens again.
                List<String> operateList = DeviceUtil.getUserOperate(roomDevice);
                String oldStatus;
                // With fewer than two entries the fallback pause value ends in the close branch
                // below.
                if (operateList == null || operateList.size() < 2) { //异常场景兼容,禮暂停、关闭、打开记录着其中一个状态
                    oldStatus = "curtain_pause";
                } else {
                    oldStatus = operateList.get(0);
                }
                if (TextUtils.equals(oldStatus, "curtain_close")) {
                    closeCurtain(roomDevice);
                } else if (TextUtils.equals(oldStatus, "curtain_open")) {
                    openCurtain(roomDevice);
                } else {// 按照关闭处理
                    closeCurtain(roomDevice);
                }
            }

        } else { //喊暂停
            // Not in pause, so the tap pauses, and the next centre tap resumes by the rules above.
            pauseCurtain(roomDevice);
        }
    }

    /**
     * 控制推窗器开
     *
     * @param roomDevice
     */
    private void openCurtain(RoomDevice roomDevice) {
        // Order matters: putControlState records open and drops the auto-pause entry, but only
        // removeHandPause clears a hand pause, which would otherwise still win in getControlState
        // and keep the card reading as paused.
        doSwitch(roomDevice, "on");
        putControlState("curtain_open");//打开
        removeHandPause();
        saveOperate(roomDevice, "curtain_open");
    }

    /**
     * 控制推窗器关
     *
     * @param roomDevice
     */
    private void closeCurtain(RoomDevice roomDevice) {
        // Mirror of openCurtain with the off command and curtain_close.
        doSwitch(roomDevice, "off");
        putControlState("curtain_close");
        removeHandPause();
        saveOperate(roomDevice, "curtain_close");
    }

    /**
     * 暂停文件夹内的所有设备
     */
    private void pauseCurtainFolder() {
        // Pauses each device of the folder one at a time through pauseCurtain, skipping null
        // entries.
        FolderBean folderBean = homeItemBean.getFolderBean();
        List<RoomDevice> roomDeviceList = folderBean.getRoomDeviceList();
        for (RoomDevice roomDevice : roomDeviceList) {
            if (roomDevice != null) {
                pauseCurtain(roomDevice);
            }
        }
    }

    private void pauseCurtain(RoomDevice roomDevice) {
        // The pause command is always sent, but history and state are written only when entering
        // pause. Repeated pauses therefore leave the last open or close as history entry 0 for the
        // next centre tap.
        mPusherWindowControl.pause(roomDevice);
        if (isFolder()) {
            // For a folder both the check and the write use the folder id, because putControlState
            // picks its key from isFolder() as well.
            if (!isPauseState(String.valueOf(homeItemBean.getFolderBean().getFolderId()))) {

                saveOperate(roomDevice, "curtain_pause");

                putControlState("curtain_pause", true);
            }
        } else if (!isPauseState(roomDevice.getDevice_uuid())) {
            saveOperate(roomDevice, "curtain_pause");

            putControlState("curtain_pause", true);
        }

    }


    /**
     * 存储用户手动操作记录，最多保留最近两次
     *
     * @param roomDevice
     * @param operate
     */
    private void saveOperate(RoomDevice roomDevice, String operate) {
        // The list from DeviceUtil is appended to and trimmed from the front, so [open, pause]
        // plus close becomes [pause, close]; add runs without a null check, so a list must be
        // returned here.
        List<String> operateList = DeviceUtil.getUserOperate(roomDevice);
        operateList.add(operate);
        if (operateList.size() > 2) {
            operateList.remove(0);
        }
        DeviceUtil.setUserOperate(roomDevice, operateList);
    }

    /**
     * 房间多个设备的控制，之前有整体暂停态的点击后效果
     * 整体非暂停态的点击效果
     */
    private void setFolderMiddleClick() {

        // Folder version of setMiddleClick: the direction comes from the percentage and history of
        // roomDevice alone, the state from the folder id, and the commands go to the whole folder.
        List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
        // When getRoomDeviceOperate returns null the tap does nothing.
        FolderFirstBean firstBean = mPusherWindowControl.getRoomDeviceOperate(roomDeviceList);
        CurtainAttrBean attrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
        int curtainPercentOne = attrBean.getOpen_percentage();// 控制属性 0-100关闭 100-0打开
        // A folder with nothing stored also reads as paused, so its first centre tap opens, closes
        // or follows history instead of pausing.
        String controlState = getControlState(String.valueOf(homeItemBean.getFolderBean().getFolderId()));

        if (firstBean != null) {

            if (TextUtils.equals(controlState, "curtain_pause")) {// 暂停方向
                if (curtainPercentOne >= 0 && curtainPercentOne <= 1) {// 全闭，打开

                    batchOpenFolder(homeItemBean.getFolderBean());

                } else if (curtainPercentOne >= 99 && curtainPercentOne <= 100) {// 全开，关闭

                    batchCloseFolder(homeItemBean.getFolderBean());

                } else { // 中间态，以最后一次点击的方向
                    List<String> operateList = DeviceUtil.getUserOperate(roomDevice);
                    String oldStatus;
                    if (operateList == null || operateList.size() < 2) { //异常场景兼容,禮暂停、关闭、打开记录着其中一个状态
                        oldStatus = "curtain_pause";
                    } else {
                        oldStatus = operateList.get(0);
                    }
                    if (TextUtils.equals(oldStatus, "curtain_close")) {
                        batchCloseFolder(homeItemBean.getFolderBean());
                    } else if (TextUtils.equals(oldStatus, "curtain_open")) {
                        batchOpenFolder(homeItemBean.getFolderBean());
                    } else {// 按照关闭处理
                        batchCloseFolder(homeItemBean.getFolderBean());
                    }
                }

            } else { // 非暂停状态，整体暂停
                batchPauseFolder(homeItemBean.getFolderBean());
            }

        }

    }

    /**
     * 控制单个设备开或关
     *
     * @param option on打开 off关闭
     */
    private void doSwitch(RoomDevice roomDevice, String option) {
        mPusherWindowControl.doSwitch(roomDevice, option);
    }

    /**
     * 控制多个设备开、关或暂停
     *
     * @param folderBean
     * @param option     on打开 off关闭 pause暂停
     */
    private void doSwitchOrPauseBatchFolder(FolderBean folderBean, String option) {
        mPusherWindowControl.doSwitchOrPauseBatchFolder(folderBean, option);
    }

    /**
     * 整体打开
     *
     * @param folderBean
     */
    private void batchOpenFolder(FolderBean folderBean) {
        // Stores open under the folder id, clears its hand pause, and appends open to the history
        // of each device in the inherited roomDeviceList.
        doSwitchOrPauseBatchFolder(folderBean, "on");
        putControlState("curtain_open");
        removeHandPause();
        for (RoomDevice tempDevice : roomDeviceList) {
            saveOperate(tempDevice, "curtain_open");
        }
    }


    /**
     * 整体关闭
     *
     * @param folderBean
     */
    private void batchCloseFolder(FolderBean folderBean) {
        // Mirror of batchOpenFolder with off and curtain_close.
        doSwitchOrPauseBatchFolder(folderBean, "off");
        putControlState("curtain_close");
        removeHandPause();
        for (RoomDevice tempDevice : roomDeviceList) {
            saveOperate(tempDevice, "curtain_close");
        }
    }

    /**
     * 整体暂停
     *
     * @param folderBean
     */
    private void batchPauseFolder(FolderBean folderBean) {
        doSwitchOrPauseBatchFolder(folderBean, "pause");
        // Repeated pauses are not recorded, so the last direction stays in the history.
        boolean wasPaused = isPauseState(String.valueOf(folderBean.getFolderId()));
        putControlState("curtain_pause", true);
        if (!wasPaused) {
            for (RoomDevice tempDevice : roomDeviceList) {
                saveOperate(tempDevice, "curtain_pause");
            }
        }
    }

    /**
     * Lookup order is hand pause, then auto pause, then the plain open or close value, then the
     * curtain_pause default. For example, after a hand pause and then an open, the hand entry is
     * gone and curtain_open is returned.
     */
    public String getControlState(String key) {
        if (mControlStateMap.containsKey((key + KEY_HAND_PAUSE))) {
            return mControlStateMap.get((key + KEY_HAND_PAUSE));
        } else if (mControlStateMap.containsKey((key + KEY_AUTO_PAUSE))) {
            return mControlStateMap.get((key + KEY_AUTO_PAUSE));
        } else if (mControlStateMap.containsKey(key)) {
            return mControlStateMap.get(key);
        }
        return "curtain_pause";
    }

    private void putControlState(String value) {
        putControlState(value, false);
    }

    /**
     * The key is the folder id for a folder card and the device uuid otherwise, matching the keys
     * that getControlState is called with.
     */
    private void putControlState(String value, boolean isHandPause) {
        String key;
        if (isFolder()) {
            key = String.valueOf(homeItemBean.getFolderBean().getFolderId());
        } else {
            key = roomDevice.getDevice_uuid();
        }
        putControlState(key, value, isHandPause);
    }

    /**
     * @param key
     * @param value
     * @param isHandPause 是否手動觸發的暫停，打開和關閉都會置為false
     */
    public void putControlState(String key, String value, boolean isHandPause) {
        // A pause goes under a suffixed key and leaves the plain value in place. An open or close
        // overwrites the plain key and drops only the auto-pause entry, so removeHandPause is
        // needed for the hand entry.
        if (TextUtils.equals(value, "curtain_pause")) {
            String s = isHandPause ? key + KEY_HAND_PAUSE : key + KEY_AUTO_PAUSE;
            mControlStateMap.put(s, value);
        } else {
            mControlStateMap.put(key, value);
            mControlStateMap.remove(key + KEY_AUTO_PAUSE);
        }
    }

    /**
     * After this, getControlState for the key falls back to an auto-pause entry or the plain
     * value.
     */
    public void removeHandPause(String key) {
        mControlStateMap.remove(key + KEY_HAND_PAUSE);
    }

    private void removeHandPause() {
        String key;
        if (isFolder()) {
            key = String.valueOf(homeItemBean.getFolderBean().getFolderId());
        } else {
            key = roomDevice.getDevice_uuid();
        }
        removeHandPause(key);
    }

    /**
     * Returns the field itself, so callers read and change the same state this class uses.
     */
    public HashMap<String, String> getControlStateMap() {
        return mControlStateMap;
    }

    /**
     * Also true when nothing is stored for the key, because of the default in getControlState.
     */
    public boolean isPauseState(String key) {
        return TextUtils.equals(getControlState(key), "curtain_pause");
    }

}
