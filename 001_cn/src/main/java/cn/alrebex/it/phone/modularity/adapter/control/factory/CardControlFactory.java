/*
 * Maps a home-screen card's device category to a control object that binds the card's view holder
 * and handles its taps. It also answers lock and curtain-state queries for those same objects. One
 * process-wide instance lazily creates a single control of each kind and reuses it for every card
 * of that kind, so each bindData call rebinds the shared object to the latest holder and item. The
 * lock, unlock and curtain or pusher-window methods only reach controls that createControl has
 * already created. Before that they return false, do nothing or report "curtain_pause". Items that
 * match no branch are bound to a shared disabled-click control.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.hiflying.commons.log.HFLog;

/**
 * 类名: 首页卡片控制工厂
 */

public class CardControlFactory {
    public static final String TAG = CardControlFactory.class.getSimpleName();
    /**
     * Single shared factory. The control fields below live as long as it does, so cached controls
     * persist from one card rebind to the next.
     */
    private static CardControlFactory sInstance;
    /**
     * Each control field starts null and is created on first use in createControl. The lock and
     * state methods below read these fields without creating them, so a null field means no card
     * of that kind has been bound yet.
     */
    private LightControlImp mLightControlImp;
    private AirConditionerControlImp mAirConditionerControlImp;
    private CurtainControlImp mCurtainControlImp;
    private DisClickControlImp mDisClickControlImp;
    private TvControlImp mTvControlImp;
    private ClothesHangerControlImp mClothesHangerControlImp;
    private WashingMachineControlImp mMachineControlImp;
    private AirCleanerControlImp mAirCleanerControlImp;
    private LightBrightControlImp mLightBrightControlImp;
    private LightTemperatureControlImp mLightTemperatureControlImp;
    private LightColorControlImp mLightColorControlImp;
    private LightTempColorControlImp mLightTempColorControlImp;
    private CleanRobotControlImp mCleanRobotControlImp;
    private NewWindSwitchControlImp mNewWindSwitchControlImp;
    private SmartBleLinkControlImp mSmartBleLinkControlImp;
    private SingleControlImp mSingleControlImp;
    private AudioControlImp mAudioControlImp;
    private BodySensorControlImp mBodySensorControlImp;
    private PusherWindowControlImp mPusherWindowControlImp;
    private SmartBedControlImp mSmartBedControlImp;
    private SmartPillowControlImp mSmartPillowControlImp;
    private SensorControlImp mSensorControlImp;
    private SocketControlImp mSocketControlImp;
    private ToWarmControlImp mToWarmControlImp;
    private WaterHeaterControlImp mWaterHeaterControlImp;

    /**
     * Double-checked creation: the unsynchronized null test avoids taking the lock once the
     * instance exists. The second test inside the lock stops two threads that both saw null from
     * each building a factory.
     */
    public static CardControlFactory getInstance() {
        if (sInstance == null) {
            synchronized (CardControlFactory.class) {
                if (sInstance == null) {
                    sInstance = new CardControlFactory();
                }
            }
        }
        return sInstance;
    }

    /**
     * 创建控制
     */
    public IControl createControl(ViewHolder holder, HomeItemBean homeItemBean, final long _belongRoomId, final boolean _isPackage, boolean _isAiLook) {
        // Chooses a control from the item's category id, creating it on first use, and returns the
        // result of binding it to the holder. The room id, package flag and AI-look flag are
        // passed through unchanged. Each branch either returns from its own control or breaks out
        // to the disabled-click fallback after the switch; some branches also require a room
        // device or a specific sub-category first.
        switch (homeItemBean.getCategoryId()) {
            case 1://空调
                if (mAirConditionerControlImp == null)
                    mAirConditionerControlImp = new AirConditionerControlImp();
                return mAirConditionerControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
            case 2://窗帘
                if (mCurtainControlImp == null)
                    mCurtainControlImp = new CurtainControlImp();
                return mCurtainControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
            case 3://电视
                if(homeItemBean == null || homeItemBean.getRoomDevice()==null)
                {
                    break;
                }
                // TV cards whose device has business id 106 get no TV control and go to the
                // fallback, the same as a TV card with no device.
                if(homeItemBean.getRoomDevice().getBusiness_id() == 106){
                    break;
                }else{
                    if (mTvControlImp == null)
                        mTvControlImp = new TvControlImp();
                    return mTvControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                }
            case 5://灯光
                RoomDevice tempRoomDevice = homeItemBean.getRoomDevice();
                FolderBean tempFolderBean = homeItemBean.getFolderBean();

                // For a folder card with a positive folder id and at least one device, the first
                // device in the folder decides which light control is used; otherwise the item's
                // own device decides. Example: a folder whose first device passes isCardBrightness
                // and has group tag 1004 gets the colour control for the whole folder card.
                if(tempFolderBean != null && tempFolderBean.getFolderId() > 0 && homeItemBean.getFolderBean().getRoomDeviceList() != null && homeItemBean.getFolderBean().getRoomDeviceList().size() > 0){
                    tempRoomDevice = homeItemBean.getFolderBean().getRoomDeviceList().get(0);
                }

                // 无设备时落入下一个分支
                if(tempRoomDevice != null){
                    // Dimmable lights are split by group tag. Any tag outside 1002 to 1005 gets
                    // the brightness-only control, the same one that tag 1002 gets.
                    if(DeviceUtil.isCardBrightness(tempRoomDevice)){
                        long tempGroupTagId = tempRoomDevice.getGroup_tag_id();
                        if (tempGroupTagId == 1002L) { /// 1002: 仅亮度可调
                            if(mLightBrightControlImp == null)
                                mLightBrightControlImp = new LightBrightControlImp();
                            return mLightBrightControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                        } else if (tempGroupTagId == 1003L) { // 1003: 亮度,色温可调
                            if(mLightTemperatureControlImp == null)
                                mLightTemperatureControlImp = new LightTemperatureControlImp();
                            return mLightTemperatureControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                        } else if (tempGroupTagId == 1004L) { // 1004: 亮度,色彩可调
                            if(mLightColorControlImp == null)
                                mLightColorControlImp = new LightColorControlImp();
                            return mLightColorControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                        } else if (tempGroupTagId == 1005L) { // 1005: 亮度,色温,色彩都可调
                            if(mLightTempColorControlImp == null)
                                mLightTempColorControlImp = new LightTempColorControlImp();
                            return mLightTempColorControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                        } else{
                            if(mLightBrightControlImp == null)
                                mLightBrightControlImp = new LightBrightControlImp();
                            return mLightBrightControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                        }
                    } else {
                        // Lights that are not brightness cards use the plain light control. This
                        // is also the only light control that cancelLock and the folder-id isLock
                        // consult.
                        if (mLightControlImp == null)
                            mLightControlImp = new LightControlImp();
                        return mLightControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                    }
                }
            case 159:
                if (mAudioControlImp == null)
                    mAudioControlImp = new AudioControlImp();
                return mAudioControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
            case 18://净化器
                if (mAirCleanerControlImp == null)
                    mAirCleanerControlImp = new AirCleanerControlImp();
                return mAirCleanerControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);

            case 16://智能晾衣架
                if (mClothesHangerControlImp == null)
                    mClothesHangerControlImp = new ClothesHangerControlImp();
                return mClothesHangerControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);

            case 17://洗衣机
                if (mMachineControlImp == null)
                    mMachineControlImp = new WashingMachineControlImp();
                return mMachineControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);

            case 133://扫地机器人
                if (mCleanRobotControlImp == null)
                    mCleanRobotControlImp = new CleanRobotControlImp();
                return mCleanRobotControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);

            case 164:
                // Only sub-category 5228 of category 164 has a card control; other sub-categories
                // break to the fallback.
                if (homeItemBean.getRoomDevice() != null && homeItemBean.getRoomDevice().getCategory_sub() == 5228) {
                    if (mSmartBleLinkControlImp == null)
                        mSmartBleLinkControlImp = new SmartBleLinkControlImp();
                    return mSmartBleLinkControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                }
                break;
            case 177://新风
                if (mNewWindSwitchControlImp == null)
                    mNewWindSwitchControlImp = new NewWindSwitchControlImp();
                return mNewWindSwitchControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);

            // Categories 180, 182 and 202 all share one SingleControlImp instance.
            case 180:
            case 182:
            case 202:
                if (mSingleControlImp == null)
                    mSingleControlImp = new SingleControlImp();
                return mSingleControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);

            case 181://推窗器
                if (mPusherWindowControlImp == null)
                    mPusherWindowControlImp = new PusherWindowControlImp();
                return mPusherWindowControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);

            case 187://智能床
                if (mSmartBedControlImp == null)
                    mSmartBedControlImp = new SmartBedControlImp();
                return mSmartBedControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
            case 188://人体感应
                if (homeItemBean.getRoomDevice() != null && homeItemBean.getRoomDevice().getCategory_sub() == 5229) {
                    if (mBodySensorControlImp == null)
                        mBodySensorControlImp = new BodySensorControlImp();
                    return mBodySensorControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                }
            case 203://插座
                if (mSocketControlImp == null)
                    mSocketControlImp = new SocketControlImp();
                return mSocketControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
            case 189://枕头
                if (mSmartPillowControlImp == null)
                    mSmartPillowControlImp = new SmartPillowControlImp();
                return mSmartPillowControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
            case 190:
                // Category 190 needs a room device; an item without one goes to the fallback.
                if (homeItemBean.getRoomDevice() != null) {
                    if (mToWarmControlImp == null)
                        mToWarmControlImp = new ToWarmControlImp();
                    return mToWarmControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
                }
                break;
            case 25: // 热水器
                if (mWaterHeaterControlImp == null)
                    mWaterHeaterControlImp = new WaterHeaterControlImp();
                return mWaterHeaterControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
            default:
                break;
        }
        // Reached only through break: unknown categories, a TV with no device or with business id
        // 106, category 164 without sub-category 5228, and category 190 without a device. The
        // error is logged and the card is bound to the shared DisClickControlImp.
        HFLog.e(TAG, "CardControlFactory did not find ");
        if (mDisClickControlImp == null)
            mDisClickControlImp = new DisClickControlImp();
        return mDisClickControlImp.bindData(holder, homeItemBean, _belongRoomId, _isPackage, _isAiLook);
    }

    /**
     * 取消锁定
     */
    public void cancelLock(int cid) {
        // Takes a category id and unlocks only the cached control for that category. Only the
        // eight listed categories are handled, and a control that was never created is skipped.
        switch (cid) {
            case 1://空调
                if (mAirConditionerControlImp != null)
                    mAirConditionerControlImp.cancelLock();
                break;
            case 5://灯光
                if (mLightControlImp != null)
                    mLightControlImp.cancelLock();
                break;
            case 18://净化器
                if (mAirCleanerControlImp != null) {
                    mAirCleanerControlImp.cancelLock();
                }
                break;
            case 187://智能床
                if (mSmartBedControlImp != null) {
                    mSmartBedControlImp.cancelLock();
                }
                break;
            case 164:
                if (mSmartBleLinkControlImp != null) {
                    mSmartBleLinkControlImp.cancelLock();
                }
                break;
            case 188://人体感应
                if (mBodySensorControlImp != null)
                    mBodySensorControlImp.cancelLock();
                break;
            case 189://枕头
                if (mSmartPillowControlImp != null) {
                    mSmartPillowControlImp.cancelLock();
                }
                break;
            case 190:
                if (mToWarmControlImp != null) {
                    mToWarmControlImp.cancelLock();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 单品卡
     */
    public boolean isLock(RoomDevice _roomDevice, long _belongRoomId, boolean _isPackage) {
        // Answers whether the cached control for the device's category holds a lock in this room.
        // Both the control's own lock check and a match between the given room id and the
        // control's belongRoomId must hold. A null device, an unlisted category or a control not
        // yet created gives false.
        if (_roomDevice != null) {
            int cid = _roomDevice.getDevice_category_id();
            IControl control = null;
            switch (cid) {
                case 1:
                    control = mAirConditionerControlImp;
                    break;
                case 5:
                    // Picks the light variant by the same group-tag rule createControl uses for a
                    // single device, but only reads the fields. A variant that was never created
                    // yields null and so false.
                    if(DeviceUtil.isCardBrightness(_roomDevice)){
                        long tempGroupTagId = _roomDevice.getGroup_tag_id();
                        if (tempGroupTagId == 1002L) { /// 1002: 仅亮度可调
                            control = mLightBrightControlImp;
                        } else if (tempGroupTagId == 1003L) { // 1003: 亮度,色温可调
                            control = mLightTemperatureControlImp;
                        } else if (tempGroupTagId == 1004L) { // 1004: 亮度,色彩可调
                            control = mLightColorControlImp;
                        } else if (tempGroupTagId == 1005L) { // 1005: 亮度,色温,色彩都可调
                            control = mLightTempColorControlImp;
                        } else{
                            control = mLightBrightControlImp;
                        }
                    } else {
                        control = mLightControlImp;
                    }
                    // 灯光按界面锁判断
                    if (control != null) {
                        // Unlike the shared check at the end of the method, this one ignores the
                        // package flag and the device uuid.
                        return control.isUiLock() && _belongRoomId == control.belongRoomId;
                    }
                    return false;
                case 25:
                    // Water heaters also use the UI lock plus the room match, ignoring the package
                    // flag and the uuid.
                    control = mWaterHeaterControlImp;
                    if (control != null) {
                        return control.isUiLock() && _belongRoomId == control.belongRoomId;
                    }
                    return false;
                case 133:
                    control = mCleanRobotControlImp;
                    break;
                case 18:
                    control = mAirCleanerControlImp;
                    break;
                case 177:
                    control = mNewWindSwitchControlImp;
                    break;
                case 164:
                    // Category 164 only counts for sub-category 5228, matching the binding rule in
                    // createControl.
                    if (_roomDevice.getCategory_sub() == 5228) {
                        if (mSmartBleLinkControlImp != null) {
                            control = mSmartBleLinkControlImp;
                        }
                    }
                    break;
                case 180:
                case 182:
                case 202:
                    control = mSingleControlImp;
                    break;
                case 187://智能床
                    control = mSmartBedControlImp;
                    break;
                case 188:
                    // Likewise a body sensor only counts for sub-category 5229.
                    if (_roomDevice.getCategory_sub() == 5229) {
                        control = mBodySensorControlImp;
                    }
                    break;
                case 189:
                    if (mSmartPillowControlImp != null) {
                        control = mSmartPillowControlImp;
                    }
                    break;
                case 190:
                    if (mToWarmControlImp != null) {
                        control = mToWarmControlImp;
                    }
                    break;
                default:
                    break;
            }
            if (control != null) {
                // Device-keyed lock: the control is asked with the package flag and the device
                // uuid. Example: an air conditioner bound for room 7 and locked for this uuid
                // reports true when asked about room 7 and false when asked about room 8.
                return control.isLock(_isPackage, _roomDevice.getDevice_uuid()) && _belongRoomId == control.belongRoomId;
            }
        }
        return false;
    }
    /**
     * Folder cards are checked only against the plain light control, with the folder id as text in
     * place of a device uuid, plus the same room-id match. A folder id of 12 is looked up as "12".
     */
    public boolean isLock(long _folderId, long _belongRoomId, boolean _isPackage) {
        IControl control = null;
        control = mLightControlImp;
        if (control != null) {
            return control.isLock(_isPackage, String.valueOf(_folderId)) && _belongRoomId == control.belongRoomId;
        }
        return false;
    }

    /**
     * 窗帘
     */
    public void putCurtainState(String key, int value) {
        // A position strictly between 0 and 100 rewrites the key with whatever state the curtain
        // control already stores for it. A value of exactly 0 or 100 sets the key to pause
        // instead. Example: 40 keeps the stored state, while 100 stores "curtain_pause".
        if (value != 0 && value != 100) {
            if (mCurtainControlImp != null) {
                String curtainState = mCurtainControlImp.getControlStateMap().get(key);
                mCurtainControlImp.putControlState(key, curtainState, false);
            }
        } else { //默认暂停
            putCurtainPauseState(key, false);
        }
    }
    public String getCurtainControlState(String key) {
        // With no curtain control created yet, every key reads as paused.
        return mCurtainControlImp == null ? "curtain_pause" : mCurtainControlImp.getControlState(key);
    }
    public void putCurtainPauseState(String key, boolean upState) {
        // Sets the key to pause, and with upState true also calls removeHandPause for the key.
        // Nothing happens before a curtain control exists.
        if (mCurtainControlImp != null) {
            mCurtainControlImp.putControlState(key, "curtain_pause", false);
            if (upState) {
                mCurtainControlImp.removeHandPause(key);
            }
        }
    }

    /**
     * 综合推窗器
     */
    public void putPusherWindowState(String key, int value) {
        // Same rule as putCurtainState, applied to the pusher-window control, which reuses the
        // "curtain_pause" state string.
        if (value != 0 && value != 100) {
            if (mPusherWindowControlImp != null) {
                String curtainState = mPusherWindowControlImp.getControlStateMap().get(key);
                mPusherWindowControlImp.putControlState(key, curtainState, false);
            }
        } else { //默认暂停
            putPusherWindowPauseState(key, false);
        }
    }
    public String getPusherWindowControlState(String key) {
        // With no pusher-window control created yet, every key reads as paused.
        return mPusherWindowControlImp == null ? "curtain_pause" : mPusherWindowControlImp.getControlState(key);
    }
    public void putPusherWindowPauseState(String key, boolean upState) {
        // Pauses the key on the pusher-window control and, with upState true, also calls
        // removeHandPause for it.
        if (mPusherWindowControlImp != null) {
            mPusherWindowControlImp.putControlState(key, "curtain_pause", false);
            if (upState) {
                mPusherWindowControlImp.removeHandPause(key);
            }
        }
    }
}
