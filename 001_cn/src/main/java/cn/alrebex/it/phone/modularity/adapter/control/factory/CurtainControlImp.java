/*
 * Turns taps on a curtain card into open, close and pause commands for one curtain or for a folder
 * of curtains, sends them through a CurtainControl and records what was done. The inherited click
 * dispatcher routes each tap to the card hooks. Each hook branches on whether the bound item is a
 * folder; folder paths use either the radio-button position or the whole device list. Every
 * command also updates mControlStateMap, keyed by device uuid or folder id, and appends to each
 * device's two-entry operation history. The middle button reads both back to decide whether its
 * next press stops the curtain or resumes its movement.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.CurtainControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;

import java.util.HashMap;
import java.util.List;

public class CurtainControlImp extends IControl {
    /**
     * Suffix added to a device uuid or folder id to store a pause made by a tap on pause. It takes
     * priority over the other keys in getControlState, and within this class it is cleared only by
     * an open or close.
     */
    public static final String KEY_HAND_PAUSE = "key_hand_pause";/*手动暂停*/
    /**
     * Suffix for a pause stored without the hand flag; any non-pause state written for the same
     * key removes it.
     */
    public static final String KEY_AUTO_PAUSE = "key_auto_pause";/*自动暂停*/
    private CurtainControl mCurtainControl;
    /**
     * Maps a bare key, or a key plus one of the two pause suffixes, to the last operation string;
     * it lives only as long as this instance.
     */
    private HashMap<String/*sendKey + KEY_X*/, String/*operate*/> mControlStateMap;

    public CurtainControlImp() {
        this.mCurtainControl = new CurtainControl();
        this.mControlStateMap = new HashMap<>();
    }

    /**
     * Lets the base class dispatch the tap first, then stores 0 or 1 in SPUtils under a folder-id
     * key if the tap was on either radio button. The store runs even when the base class returned
     * early because no device was bound, and it needs the bound item to be a folder.
     */
    @Override
    public void click(View v) {
        super.click(v);
        if (v.getId() == R.id.point_card_rg_left) {
            saveSelectPos(0);
        } else if (v.getId() == R.id.point_card_rg_right) {
            saveSelectPos(1);
        }
    }

    private void saveSelectPos(int selectPos) {
        SPUtils.put("key_curtain_recent_operation" + homeItemBean.getFolderBean().getFolderId(), selectPos);
    }

    /**
     * 根据单选按钮的选中状态返回选中位置，左边为0，右边为1
     *
     * @return selectPos
     */
    private int getSelectPos() {
        RadioButton rbLeft = holder.getView(R.id.rb_state);
        // When the rb_state view is missing the result stays 0, so folder actions fall back to the
        // first device in the list.
        int selectPos = 0;/*默认选中左边*/
        if (rbLeft != null) {
            if (rbLeft.isChecked()) {
                selectPos = 0;
            } else {
                selectPos = 1;
            }
        }
        return selectPos;
    }

    @Override
    public void cardDevice() {
        // The device icon acts as the middle toggle: it stops a moving curtain and resumes a
        // stopped one, either for the whole folder or for the single bound device.
        if (isFolder()) {
            setFolderMiddleClick();
        } else {
            setMiddleClick();
        }
    }

    @Override
    public void cardCenterTop() {
        if (isFolder()) {
            // A folder pause targets only the device at the selected radio position, not the whole
            // folder.
            pauseCurtainFolder(getSelectPos());
        } else {
            pauseCurtain(roomDevice);
        }
    }

    //卡片上开和关的按钮的controller
    @Override
    public void cardTopLeft() {
        if (isFolder()) {
            closeOrOpen(false, getSelectPos());
        } else {
            closeOrOpen(false);
        }
    }

    @Override
    public void cardTopRight() {
        if (isFolder()) {
            closeOrOpen(true, getSelectPos());
        } else {
            closeOrOpen(true);
        }
    }

    //点击卡片上开和关的按钮的逻辑
    private void closeOrOpen(boolean isOpen) {
        // A percent of 100 on an open request, or 0 on a close, only adds an "already" toast; the
        // command is sent anyway.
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

    private void closeOrOpen(boolean isOpen, int selectPos) {
        // Indexes the list captured in bindData, so selectPos must be a valid index into it; the
        // percent lookup passes the extra true flag here, unlike the single-device overload.
        RoomDevice roomDevice = roomDeviceList.get(selectPos);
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

    //点击按钮的逻辑
    private void setMiddleClick() {
        //中间按钮状态需要与卡片一致 上一次记忆的是暂停才进方法
        CurtainAttrBean attrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
        // A percent of 0-1 is handled as fully closed and 99-100 as fully open, so a value of 1 or
        // 99 flips direction instead of resuming.
        int curtainPercent = attrBean.getOpen_percentage();
        //上一次控制状态的处理
        if (TextUtils.equals(getControlState(roomDevice.getDevice_uuid()), "curtain_pause")) {
            if (curtainPercent >= 0 && curtainPercent <= 1) {
                openCurtain(roomDevice);//关闭的需要改成打开 不发送暂停指令
            } else if (curtainPercent >= 99 && curtainPercent <= 100) {
                closeCurtain(roomDevice);//打开的需要改成关闭 不发送暂停指令
            } else {
                // When the curtain stopped midway, the older of the two remembered operations
                // decides. For example, the history [curtain_open, curtain_pause] yields
                // curtain_open, so the curtain keeps opening. A history with fewer than two
                // entries falls through to the default close.
                List<String> operateList = DeviceUtil.getUserOperate(roomDevice);
                String oldStatus = "curtain_pause";
                if (operateList != null && operateList.size() >= 2) {
                    oldStatus = operateList.get(0);
                }
                if (TextUtils.equals(oldStatus, "curtain_close")) {
                    closeCurtain(roomDevice);//记忆是关需要继续发送关
                } else if (TextUtils.equals(oldStatus, "curtain_open")) {
                    openCurtain(roomDevice);//记忆是开需要继续发送开
                } else {
                    closeCurtain(roomDevice);//没有上次记忆默认发送关
                }
            }
        } else {
            // Any stored state other than a pause means the curtain was last opened or closed, so
            // this press stops it.
            pauseCurtain(roomDevice);
        }
    }

    /**
     * The state key comes from the bound item (folder id or bound device uuid), but the history
     * entry goes to the parameter device. The open state is written before the hand pause is
     * cleared, so afterwards getControlState for that key returns curtain_open.
     */
    private void openCurtain(RoomDevice roomDevice) {
        doSwitch(roomDevice, "on");
        putControlState("curtain_open");
        removeHandPause();
        saveOperate(roomDevice, "curtain_open");
    }

    private void closeCurtain(RoomDevice roomDevice) {
        doSwitch(roomDevice, "off");
        putControlState("curtain_close");
        removeHandPause();
        saveOperate(roomDevice, "curtain_close");
    }

    private void pauseCurtainFolder(int selectPos) {
        FolderBean folderBean = homeItemBean.getFolderBean();
        List<RoomDevice> roomDeviceList = folderBean.getRoomDeviceList();
        // Acts only when the folder holds exactly two devices, the pair the left and right radio
        // buttons choose between; with any other count the tap does nothing.
        if (roomDeviceList.size() == 2) {
            pauseCurtain(roomDeviceList.get(selectPos));
        }
    }

    /**
     * The pause command is always sent. History and the hand-pause state are recorded only when
     * the key does not already read as paused. Because an unknown key reads as paused, pausing a
     * device with no stored state records nothing.
     */
    private void pauseCurtain(RoomDevice roomDevice) {
        mCurtainControl.pause(roomDevice);
        if (isFolder()) {
            if (!isPauseState(String.valueOf(homeItemBean.getFolderBean().getFolderId()))) {
                saveOperate(roomDevice, "curtain_pause");
                putControlState("curtain_pause", true);
            }
        } else {
            if (!isPauseState(roomDevice.getDevice_uuid())) {
                saveOperate(roomDevice, "curtain_pause");
                putControlState("curtain_pause", true);
            }
        }
    }

    /**
     * Keeps at most the two newest entries: [curtain_open, curtain_pause] plus curtain_close
     * becomes [curtain_pause, curtain_close]. It relies on getUserOperate returning a non-null
     * list that accepts add and remove.
     */
    private void saveOperate(RoomDevice roomDevice, String operate) {
        List<String> operateList = DeviceUtil.getUserOperate(roomDevice);
        operateList.add(operate);
        if (operateList.size() > 2) {
            operateList.remove(0);
        }
        DeviceUtil.setUserOperate(roomDevice, operateList);
    }

    private void setFolderMiddleClick() {
        List<RoomDevice> roomDeviceList = homeItemBean.getFolderBean().getRoomDeviceList();
        // If getRoomDeviceOperate returns null, the tap has no effect.
        FolderFirstBean firstBean = mCurtainControl.getRoomDeviceOperate(roomDeviceList);
        // The folder's direction is judged only from roomDevice, the first device bound from the
        // folder, and from that device's own history.
        CurtainAttrBean attrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
        int curtainPercentOne = attrBean.getOpen_percentage();
        String controlState = getControlState(String.valueOf(homeItemBean.getFolderBean().getFolderId()));
        if (firstBean != null) {
            if (TextUtils.equals(controlState, "curtain_pause")) {
                if (curtainPercentOne >= 0 && curtainPercentOne <= 1) {
                    batchOpenFolder(homeItemBean.getFolderBean());
                } else if (curtainPercentOne >= 99 && curtainPercentOne <= 100) {
                    batchCloseFolder(homeItemBean.getFolderBean());
                } else {
                    List<String> operateList = DeviceUtil.getUserOperate(roomDevice);
                    String oldStatus = "curtain_pause";
                    if (operateList != null && operateList.size() >= 2) {
                        oldStatus = operateList.get(0);
                    }
                    if (TextUtils.equals(oldStatus, "curtain_close")) {
                        batchCloseFolder(homeItemBean.getFolderBean());
                    } else if (TextUtils.equals(oldStatus, "curtain_open")) {
                        batchOpenFolder(homeItemBean.getFolderBean());
                    } else {
                        batchCloseFolder(homeItemBean.getFolderBean());
                    }
                }
            } else {
                batchPauseFolder(homeItemBean.getFolderBean());
            }
        }
    }

    private void doSwitch(RoomDevice roomDevice, String operate) {
        mCurtainControl.doSwitch(roomDevice, operate);
    }

    private void doSwitchOrPauseBatch(List<RoomDevice> roomDeviceList, String operate) {
        mCurtainControl.doSwitchOrPauseBatch(roomDeviceList, operate);
    }

    /**
     * 文件夹兼容处理
     * 当前项目是什么数据源就传什么
     *
     * @param folderBean    文件夹数据
     * @param onOrOffOrPause on/off/pause 操作
     **/
    private void doSwitchOrPauseBatchFolder(FolderBean folderBean, String onOrOffOrPause) {
        // Reads the list bound in bindData. A null or empty list, or a null first entry, sends
        // nothing. The first device's group tag id chooses between a single folder-level call and
        // a per-device batch.
        if (roomDeviceList != null && roomDeviceList.size() > 0) {
            RoomDevice roomDevice = roomDeviceList.get(0);
            if (roomDevice != null) {
                if (roomDevice.getGroup_tag_id() == 4000L) {
                    mCurtainControl.doSwitchOrPauseBatchFolder(folderBean, onOrOffOrPause);
                } else {
                    mCurtainControl.doSwitchOrPauseBatch(roomDeviceList, onOrOffOrPause);
                }
            }
        }
    }

    /**
     * Sends the batch command, stores curtain_open under the bound item's key and appends
     * curtain_open to each listed device's history; batchClose follows the same steps.
     */
    private void batchOpen(List<RoomDevice> roomDeviceList) {
        doSwitchOrPauseBatch(roomDeviceList, "on");
        putControlState("curtain_open");
        removeHandPause();
        for (RoomDevice roomDevice : roomDeviceList) {
            saveOperate(roomDevice, "curtain_open");
        }
    }

    private void batchClose(List<RoomDevice> roomDeviceList) {
        doSwitchOrPauseBatch(roomDeviceList, "off");
        putControlState("curtain_close");
        removeHandPause();
        for (RoomDevice roomDevice : roomDeviceList) {
            saveOperate(roomDevice, "curtain_close");
        }
    }

    private void batchPause(List<RoomDevice> roomDeviceList) {
        doSwitchOrPauseBatch(roomDeviceList, "pause");
        // The pause is stored with the hand flag, as for a single pause, but here it is recorded
        // even when the key already reads as paused.
        putControlState("curtain_pause", true);
        for (RoomDevice roomDevice : roomDeviceList) {
            saveOperate(roomDevice, "curtain_pause");
        }
    }

    private void batchOpenFolder(FolderBean folderBean) {
        doSwitchOrPauseBatchFolder(folderBean, "on");
        putControlState("curtain_open");
        removeHandPause();
        // History is updated for every device in the bound list, whichever branch sent the
        // command.
        for (RoomDevice roomDevice : roomDeviceList) {
            saveOperate(roomDevice, "curtain_open");
        }
    }

    private void batchCloseFolder(FolderBean folderBean) {
        doSwitchOrPauseBatchFolder(folderBean, "off");
        putControlState("curtain_close");
        removeHandPause();
        for (RoomDevice roomDevice : roomDeviceList) {
            saveOperate(roomDevice, "curtain_close");
        }
    }

    private void batchPauseFolder(FolderBean folderBean) {
        doSwitchOrPauseBatchFolder(folderBean, "pause");
        putControlState("curtain_pause", true);
        for (RoomDevice roomDevice : roomDeviceList) {
            saveOperate(roomDevice, "curtain_pause");
        }
    }


    /**
     * Lookup order is hand pause, then auto pause, then the bare key, then the default
     * curtain_pause. For example, after a hand pause followed by an open, the hand entry is gone
     * and the bare key's curtain_open is returned.
     */
    public String getControlState(String key) {
        //文件夹要么都是暂停要么都是非暂停,拼接后缀后理解条理清晰
        if (mControlStateMap.containsKey(key + KEY_HAND_PAUSE)) {
            return mControlStateMap.get(key + KEY_HAND_PAUSE);
        } else {
            if (mControlStateMap.containsKey(key + KEY_AUTO_PAUSE)) {
                return mControlStateMap.get(key + KEY_AUTO_PAUSE);
            } else {
                if (mControlStateMap.containsKey(key)) {
                    return mControlStateMap.get(key);
                } else {
                    return "curtain_pause";
                }
            }
        }
    }

    /**
     * @param operate 只会存编码后的操作
     **/
    private void putControlState(String operate) {
        putControlState(operate, false);
    }

    private void putControlState(String operate, boolean isHandPause) {
        //文件夹要么都是暂停要么都是非暂停
        String key;
        // Folders share one state entry under their folder id; single cards use the bound device's
        // uuid.
        if (isFolder()) {
            key = String.valueOf(homeItemBean.getFolderBean().getFolderId());
        } else {
            key = roomDevice.getDevice_uuid();
        }
        putControlState(key, operate, isHandPause);
    }


    /**
     * @param operate 只会存编码后的操作
     * @param key     设备uuid或文件夹id
     **/
    public void putControlState(String key, String operate, boolean isHandPause) {
        // A pause goes to a suffixed key and leaves the bare key's value in place; that value
        // stays hidden while the suffixed entry exists, because getControlState checks the
        // suffixes first.
        if (TextUtils.equals(operate, "curtain_pause")) {
            String realKey;
            if (isHandPause) {//暂停要区分手动和自动
                realKey = key + KEY_HAND_PAUSE;
            } else {
                realKey = key + KEY_AUTO_PAUSE;
            }
            mControlStateMap.put(realKey, operate);
        } else {
            mControlStateMap.put(key, operate);//其他直接移除掉自动暂停状态
            // The hand-pause entry is not touched here, so it must be cleared separately, as
            // openCurtain and closeCurtain do right after this call.
            mControlStateMap.remove(key + KEY_AUTO_PAUSE);
        }
    }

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
     * Returns the live map, not a copy, so changes made by callers affect this instance's state
     * lookups.
     */
    public HashMap<String, String> getControlStateMap() {
        return mControlStateMap;
    }

    /**
     * The argument is used as a state key; pauseCurtain passes a device uuid or a folder id.
     */
    public boolean isPauseState(String controlState) {
        return TextUtils.equals(getControlState(controlState), "curtain_pause");
    }
}
