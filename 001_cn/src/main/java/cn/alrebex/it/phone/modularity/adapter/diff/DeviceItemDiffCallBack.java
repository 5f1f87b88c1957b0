/*
 * Compares old and new home-list items for DiffUtil: two items match by device uuid when both
 * carry a RoomDevice, otherwise by item id, and their contents are compared on UI flags, device
 * fields, environment, audio state and folder device lists. getChangePayload reduces a difference
 * to one DiffInfoBean tag, a partial-refresh tag when exactly one change was collected and
 * DIFF_DEFAULT for a full rebind otherwise. areContentsTheSame also writes the current audio play
 * status into the new item, so the audio fields compared there and later in getChangePayload
 * reflect that update.
 */
package cn.alrebex.it.phone.modularity.adapter.diff;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.utils.bean.SyncPlayStatusInfo;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.modularity.adapter.control.AudioControl;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 对首页列表的数据进行 Diff 比较的 ItemCallback<br/>
 * <pre>
 * areItemsTheSame      确定是否是代表相同的 Item
 * areContentsTheSame   检测两项是否有相同的数据（是否需要重绑）
 * getChangePayload     计算具体的差异，只有一个差异时部分刷新，否则全部刷新
 * </pre>
 */
public class DeviceItemDiffCallBack extends DiffUtil.ItemCallback<HomeItemBean> {

    // 需要用到的 payload 标识的类型，在根据 Item 的类型拼接裁剪刷新



    public static final int DIFF_DEFAULT = 100;


    /**
     * 编组的 排序 模式 切换 标识
     */
    public static final int DIFF_MARSHALLING = 1;

    /**
     * 编辑模式切换 标识
     */
    public static final int DIFF_EDIT_MODE = 2;

    /**
     * 音乐状态 标识
     */
    public static final int DIFF_AUDIO = 3;


    /**
     * 设备名称 和 房间名称修改 同步刷新
     */
    public static final int DIFF_ROOM_INFO = 4;


    /**
     * 开关量刷新
     */
    public static final int DIFF_SWITCH = 6;

    /**
     * 刷新需要被隐藏
     */
    public static final int DIFF_NEED_HIND = 7;

    /**
     * 设备类型（CategorySub）变化时刷新图标
     */
    public static final int DIFF_CATEGORY_ICON = 8;


    /**
     * 空位或设备占位状态变化
     */
    public static final int DIFF_EMPTY_TO_PERCH = 9;


    public static final int DIFF_NEW_MARK = 10;


    /**
     * Reads the sync play status of audio devices inside areContentsTheSame.
     */
    private AudioControl mAudioControl = new AudioControl();


    /**
     * Collects partial-refresh tags during one getChangePayload call and is cleared at its start,
     * so tags never carry over between item pairs.
     */
    private List<Integer> mChangeList = new ArrayList<>();

    @Override
    public boolean areItemsTheSame(@NonNull HomeItemBean oldItem, @NonNull HomeItemBean newItem) {
        // A RoomDevice on both sides makes the uuid decide identity; if either side lacks one, the
        // item ids are compared with ==.
        RoomDevice oldRoomDevice = oldItem.getRoomDevice();
        RoomDevice newRoomDevice = newItem.getRoomDevice();

        if (oldRoomDevice != null && newRoomDevice != null) {
            return TextUtils.equals(oldRoomDevice.getDevice_uuid(), newRoomDevice.getDevice_uuid());

        }
        return oldItem.getItemId() == newItem.getItemId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull HomeItemBean oldItem, @NonNull HomeItemBean newItem) {
        boolean isEnvironmentTheSame = true;

        if (oldItem.isEnvironment() && newItem.isEnvironment()) {
            EnvironmentBean oldEnvironmentBean = oldItem.getEnvironmentBean();
            EnvironmentBean newEnvironmentBean = newItem.getEnvironmentBean();

            isEnvironmentTheSame = oldEnvironmentBean.equals(newEnvironmentBean);
        }

        boolean isSceneTheSame = true;
        if (oldItem.isScene() && newItem.isScene()) {
        }

        boolean isDeviceTheSame = true;
        RoomDevice oldRoomDevice = oldItem.getRoomDevice();
        RoomDevice newRoomDevice = newItem.getRoomDevice();
        if (oldRoomDevice != null && newRoomDevice != null) {


            // Fields compared here include both attribute JSON strings, so any change in reported
            // state makes the contents differ.
            boolean isMore = oldRoomDevice.getCategory_sub() == newRoomDevice.getCategory_sub()
                && oldRoomDevice.getRoom_id() == newRoomDevice.getRoom_id()
                && TextUtils.equals(oldRoomDevice.getRoom_name(), newRoomDevice.getRoom_name())
                && TextUtils.equals(oldRoomDevice.getDevice_uuid(), newRoomDevice.getDevice_uuid())
                && TextUtils.equals(oldRoomDevice.getDevice_name(), newRoomDevice.getDevice_name())
                && TextUtils.equals(oldRoomDevice.getAttrJson(), newRoomDevice.getAttrJson())
                && TextUtils.equals(oldRoomDevice.getThirdAttrJson(), newRoomDevice.getThirdAttrJson());
            if (isMore) {
                isDeviceTheSame = true;
            } else {
                isDeviceTheSame = false;
            }

            // 音乐设备：同步播放状态
            if (newRoomDevice.getDevice_category_id() == 159) {
                // Writes the play status into newItem before the final comparison, so a change in
                // track, playing flag or volume shows up as a content difference.
                SyncPlayStatusInfo syncPlayStatusInfo = mAudioControl.asyncPlayStatus(newRoomDevice);
                if (syncPlayStatusInfo != null) {
                    newItem.setMusicName(syncPlayStatusInfo.getMusicName());
                    newItem.setPlaying(syncPlayStatusInfo.isPlay());
                    newItem.setVolume(syncPlayStatusInfo.getVolume());
                }


            }
        }

        boolean isTheSameForList = true;
        FolderBean oldFolderBean = oldItem.getFolderBean();
        FolderBean newFolderBean = newItem.getFolderBean();
        if (oldFolderBean != null && newFolderBean != null) {
            // Serializes both device lists with Gson and compares the strings, so lists with the
            // same devices in a different order count as different.
            String oldFolderBeanJson = new Gson().toJson(oldFolderBean.getRoomDeviceList());
            String newFolderBeanJson = new Gson().toJson(newFolderBean.getRoomDeviceList());
            isTheSameForList = TextUtils.equals(oldFolderBeanJson, newFolderBeanJson);
        }

        // Every flag must match; one difference sends DiffUtil to getChangePayload for this pair.
        return oldItem.isRefresh() == newItem.isRefresh()
            && oldItem.isNeedHide() == newItem.isNeedHide()
            && oldItem.isEditModel() == newItem.isEditModel()
            && oldItem.isMarshalling() == newItem.isMarshalling()
            && oldItem.isPlaying() == newItem.isPlaying()
            && TextUtils.equals(oldItem.getMusicName(), newItem.getMusicName())
            && oldItem.getVolume() == newItem.getVolume()
            && isDeviceTheSame
            && isTheSameForList
            && isSceneTheSame
            && isEnvironmentTheSame
            && oldItem.isDevPerch() == newItem.isDevPerch();
    }


    @Nullable
    @Override
    public DiffInfoBean getChangePayload(@NonNull HomeItemBean oldItem, @NonNull HomeItemBean newItem) {
        mChangeList.clear();

        // A change in the refresh flag forces a full rebind before any other check.
        if (oldItem.isRefresh() != newItem.isRefresh()) {
            return new DiffInfoBean(DIFF_DEFAULT);
        }
        if (oldItem.isEnvironment() && newItem.isEnvironment()) {
            EnvironmentBean oldEnvironmentBean = oldItem.getEnvironmentBean();
            EnvironmentBean newEnvironmentBean = newItem.getEnvironmentBean();
            if (!oldEnvironmentBean.equals(newEnvironmentBean)) {
                return new DiffInfoBean(DIFF_DEFAULT);
            }
        }

        RoomDevice oldRoomDevice = oldItem.getRoomDevice();
        RoomDevice newRoomDevice = newItem.getRoomDevice();
        if (oldRoomDevice != null && newRoomDevice != null) {
            //根据属性改变而刷新开关量的显示
            String oldAttrJson = oldRoomDevice.getAttrJson();
            String newAttrJson = newRoomDevice.getAttrJson();
            // An attribute change gives a partial switch refresh only when the offline state stays
            // the same and the open state flips; any other attribute change returns DIFF_DEFAULT.
            if (!TextUtils.equals(oldAttrJson, newAttrJson)) {
                /// 两个的 离线情况不一样那么刷新整个 Holder
                if (DeviceUtil.deviceOffline(oldRoomDevice) != DeviceUtil.deviceOffline(newRoomDevice)) {
                    return new DiffInfoBean(DIFF_DEFAULT);
                }

                //  开关灯的不同，需要部分刷新
                if (DeviceUtil.isOpen(oldRoomDevice) != DeviceUtil.isOpen(newRoomDevice)) {
                    mChangeList.add(DIFF_SWITCH);
                } else {
                    return new DiffInfoBean(DIFF_DEFAULT);
                }
            }

            //设备名称或 ID 同步刷新
            if (oldRoomDevice.getRoom_id() != newRoomDevice.getRoom_id()
                || !TextUtils.equals(oldRoomDevice.getRoom_name(), newRoomDevice.getRoom_name())
                || !TextUtils.equals(oldRoomDevice.getDevice_name(), newRoomDevice.getDevice_name())) {
                // Room id, room name and device name share one tag, so changing two of them still
                // counts as one change.
                mChangeList.add(DIFF_ROOM_INFO);
            }

            //设备类型发生了变化的时候的情况的时候
            if (oldRoomDevice.getCategory_sub() != newRoomDevice.getCategory_sub()) {
                mChangeList.add(DIFF_CATEGORY_ICON);
            }
        }


        if (oldItem.isNeedHide() != newItem.isNeedHide()) {
            mChangeList.add(DIFF_NEED_HIND);
        }

        FolderBean oldFolderBean = oldItem.getFolderBean();
        FolderBean newFolderBean = newItem.getFolderBean();
        if (oldFolderBean != null && newFolderBean != null) {
            String oldFolderBeanJson = new Gson().toJson(oldFolderBean.getRoomDeviceList());
            String newFolderBeanJson = new Gson().toJson(newFolderBean.getRoomDeviceList());
            // A changed folder device list returns DIFF_DEFAULT at once, even if partial tags were
            // already collected.
            if (!TextUtils.equals(oldFolderBeanJson, newFolderBeanJson)) {
                return new DiffInfoBean(DIFF_DEFAULT);
            }
        }


        //编辑模式的切换

        if (oldItem.isEditModel() != newItem.isEditModel()) {

            // Two empty slots switching edit mode return DIFF_EMPTY_TO_PERCH directly instead of
            // adding DIFF_EDIT_MODE.
            if (oldItem.isEmpty() && newItem.isEmpty()) {
                return new DiffInfoBean(DIFF_EMPTY_TO_PERCH);
            }

            if (oldItem.isSceneList() && newItem.isSceneList()) {
                return new DiffInfoBean(DIFF_DEFAULT);
            }
            mChangeList.add(DIFF_EDIT_MODE);
        }

        if (oldItem.isMarshalling() != newItem.isMarshalling()) {
            mChangeList.add(DIFF_MARSHALLING);
        }


        //只有当播放或者说音乐名字 音量有所改变的时候
        if (oldItem.isPlaying() != newItem.isPlaying()
            || !TextUtils.equals(oldItem.getMusicName(), newItem.getMusicName())
            || oldItem.getVolume() != newItem.getVolume()) {
            mChangeList.add(DIFF_AUDIO);
        }


        // A change in the device placeholder state overrides every tag collected so far.
        if (oldItem.isDevPerch() != newItem.isDevPerch()) { //有设备占位态不一样的
            return new DiffInfoBean(DIFF_EMPTY_TO_PERCH);
        }

        // Example: only the device name changes, so the list is [4] and DiffInfoBean(4) is
        // returned; if the name and the hide flag both change, the list is [4, 7] and DIFF_DEFAULT
        // is returned.
        if (mChangeList.size() == 1) {
            return new DiffInfoBean(mChangeList.get(0));
        }

        return new DiffInfoBean(DIFF_DEFAULT);
    }
}
