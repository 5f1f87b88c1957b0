/*
 * Built through Builder, the helper holds one page's adapter, an optional touch helper and folder
 * view, and the page's room id, and it hooks the drag and folder-close listeners as soon as it is
 * created. Most update methods walk the adapter's getNewData list, change the matching
 * HomeItemBean or its RoomDevice in place, and call notifyItemDiffChanged at that index, some with
 * a diff tag for a partial rebind. Opening a folder through gotoDetail posts PackageChangeEvent
 * with show true, and hidePackageView posts it with false. release closes the folder and unhooks
 * the drag listener when the page goes away.
 */
package cn.alrebex.it.phone.modularity.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.audiodevice.controlplayer.player.NetRemoteDeviceManager;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.event.DragViewEvent;
import cn.alrebex.it.hdhome.service.event.PackageChangeEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.phone.modularity.adapter.HomeAsyncAdapter;
import cn.alrebex.it.phone.view.dragLayout.NewLauncherView;
import cn.alrebex.it.phone.view.dragLayout.NewPackageView;
import cn.alrebex.it.phone.view.dragLayout.api.ItemTouchHelper;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.List;

/**
 * Keeps a card page's device and folder cards in step: edit mode, a device's new state, a device
 * moved to another room, audio and camera cards, and the open folder (package view). Drags of the
 * page are told to the room pager through DragViewEvent, the folder opening and closing through
 * PackageChangeEvent.
 */
public class DeviceGroupsHelper {

    /**
     * Diff tags of HomeAsyncAdapter's partial rebind.
     */
    private static final int DIFF_EDIT_MODE = 2;
    /**
     * DIFF_AUDIO is used by updateAudioItem(long), DIFF_ROOM_INFO by moveRoomDevice and
     * DIFF_EDIT_MODE by notifyEditModelChanged; the other updates call notifyItemDiffChanged with
     * no tag.
     */
    private static final int DIFF_AUDIO = 3;
    private static final int DIFF_ROOM_INFO = 4;

    private Activity mActivity;
    private ItemTouchHelper mDevTouchHelper;
    private HomeAsyncAdapter mAdapter;
    private NewPackageView mPackageView;
    private NewLauncherView mLauncherView;
    /**
     * 0 marks the home page (TYPE_HOME in gotoDetail) and any other value a room page; it also
     * goes into every DragViewEvent and PackageChangeEvent, so listeners can tell which page sent
     * them.
     */
    private long mRoomId;
    /**
     * Changed only through setEdit; gotoDetail hands it to the folder view, so a folder opened
     * during edit mode opens in edit mode.
     */
    private boolean mIsEdit;

    private DeviceGroupsHelper(Builder builder) {
        mActivity = builder.activity;
        mDevTouchHelper = builder.devTouchHelper;
        mAdapter = builder.adapter;
        mPackageView = builder.packageView;
        mLauncherView = builder.launcherView;
        mRoomId = builder.roomId;
        // The touch helper is optional: without it no DragViewEvent is ever posted and isDragging
        // stays false.
        if (mDevTouchHelper != null) {
            mDevTouchHelper.setOnDragListener(new ItemTouchHelper.OnDragListener() {
                @Override
                public void onDragStateChanged(boolean dragging) {
                    // Posted on every drag state change, both start and end, with the room id read
                    // at that moment.
                    EventBusUtils.post(new DragViewEvent(mRoomId, dragging));
                }
            });
        }
        if (mPackageView != null) {
            // The folder's close button goes through hidePackageView, so closing it also posts the
            // close event, not only hides the view.
            mPackageView.setOnCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePackageView();
                }
            });
        }
    }

    /**
     * Only stores the flag; notifyEditModelChanged is the path that also updates and redraws the
     * cards.
     */
    public void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
    }

    public boolean isEditModel() {
        return mIsEdit;
    }

    public boolean isDragging() {
        return mDevTouchHelper != null && mDevTouchHelper.isDragging();
    }

    /**
     * Enters or leaves edit mode: every card is told, the open folder's too.
     */
    public void notifyEditModelChanged(boolean isEdit) {
        setEdit(isEdit);
        // Items of the new list are marked without any notify; the rebind below goes by position
        // in the shown list.
        for (HomeItemBean item : mAdapter.getNewData()) {
            item.setEditModel(isEdit);
        }
        // the cards on screen redraw from the list shown, which lags the new one while a change is pending
        List<HomeItemBean> items = mAdapter.getDatas();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setEditModel(isEdit);
            mAdapter.notifyItemDiffChanged(i, DIFF_EDIT_MODE);
        }
        // The folder's cards are touched only while it is open and has an adapter, and it is
        // redrawn whole rather than card by card.
        if (isPackViewShowing() && mPackageView.getAdapter() != null) {
            for (HomeItemBean item : mPackageView.getAdapter().getNewData()) {
                item.setEditModel(isEdit);
            }
            mPackageView.notifyDataSetChanged();
        }
    }

    /**
     * The detail arrow of a card: a folder opens over the page, a device its own page.
     */
    public void gotoDetail(ViewHolder holder, HomeItemBean bean) {
        if (bean.isFolder()) {
            if (mPackageView != null) {
                // For example, mRoomId 0 gives TYPE_HOME, while a room id such as 12 gives
                // TYPE_ROOM.
                String pageType = mRoomId == 0 ? HomeAsyncAdapter.TYPE_HOME : HomeAsyncAdapter.TYPE_ROOM;
                mPackageView.show(bean.getFolderBean(), pageType, mIsEdit, mLauncherView);
                // Posted only when a folder view exists, so listeners hear "open" only when
                // something was actually shown.
                postPackageChange(true);
            }
        } else if (bean.getRoomDevice() != null) {
            RoomDevice roomDevice = bean.getRoomDevice();
            RouteUtil.goToDeviceActivity(mActivity, roomDevice.getDevice_uuid(), roomDevice.getRoom_id());
        }
    }

    private void postPackageChange(boolean show) {
        PackageChangeEvent event = new PackageChangeEvent();
        event.setRoomId(mRoomId);
        event.setShow(show);
        EventBusUtils.post(event);
    }

    public boolean isPackViewShowing() {
        return mPackageView != null && mPackageView.isShowing();
    }

    public void hidePackageView() {
        // The guard means the close event is posted only when a folder was really showing, so
        // repeated calls post nothing more.
        if (isPackViewShowing()) {
            mPackageView.hide();
            postPackageChange(false);
        }
    }

    /**
     * A device's new state (a report or a push) redraws its card, alone or in its folder.
     */
    public void updateRoomDevice(RoomDevice roomDevice) {
        // Without a uuid nothing can be matched, so a null device or an empty uuid is ignored.
        if (roomDevice == null || TextUtils.isEmpty(roomDevice.getDevice_uuid())) {
            return;
        }
        String uuid = roomDevice.getDevice_uuid();
        List<HomeItemBean> items = mAdapter.getNewData();
        for (int i = 0; i < items.size(); i++) {
            HomeItemBean item = items.get(i);
            // The card takes the new RoomDevice object, not a copy of its fields, and setDevCommon
            // runs on it before the rebind.
            if (item.getRoomDevice() != null && TextUtils.equals(item.getRoomDevice().getDevice_uuid(), uuid)) {
                item.setRoomDevice(roomDevice);
                item.setDevCommon();
                mAdapter.notifyItemDiffChanged(i);
            } else if (item.isFolder() && replaceInFolder(item.getFolderBean(), roomDevice)) {
                mAdapter.notifyItemDiffChanged(i);
            }
        }
        // The open folder shows its own cards through its own adapter, so the same device is
        // matched and redrawn there too.
        if (isPackViewShowing() && mPackageView.getAdapter() != null) {
            List<HomeItemBean> packItems = mPackageView.getAdapter().getNewData();
            for (int i = 0; i < packItems.size(); i++) {
                HomeItemBean item = packItems.get(i);
                if (item.getRoomDevice() != null && TextUtils.equals(item.getRoomDevice().getDevice_uuid(), uuid)) {
                    item.setRoomDevice(roomDevice);
                    item.setDevCommon();
                    mPackageView.getAdapter().notifyItemDiffChanged(i);
                }
            }
        }
    }

    /**
     * Replaces, in place, only the first device whose uuid matches and returns true; a null list
     * or no match returns false and leaves the folder untouched.
     */
    private boolean replaceInFolder(FolderBean folderBean, RoomDevice roomDevice) {
        List<RoomDevice> devices = folderBean.getRoomDeviceList();
        if (devices == null) {
            return false;
        }
        for (int i = 0; i < devices.size(); i++) {
            if (TextUtils.equals(devices.get(i).getDevice_uuid(), roomDevice.getDevice_uuid())) {
                devices.set(i, roomDevice);
                return true;
            }
        }
        return false;
    }

    /**
     * Devices moved to another room show that room on their cards.
     */
    public void moveRoomDevice(List<String> uuids, long toRoomId) {
        // The room name is looked up once and shared by every moved card.
        String roomName = RoomModel.getInstance().getRoomNameById(toRoomId);
        List<HomeItemBean> items = mAdapter.getNewData();
        for (int i = 0; i < items.size(); i++) {
            RoomDevice roomDevice = items.get(i).getRoomDevice();
            // Only top-level device cards are matched here; devices inside folders keep their old
            // room.
            if (roomDevice != null && uuids.contains(roomDevice.getDevice_uuid())) {
                roomDevice.setRoom_id(toRoomId);
                roomDevice.setRoom_name(roomName);
                mAdapter.notifyItemDiffChanged(i, DIFF_ROOM_INFO);
            }
        }
    }

    /**
     * Delegates to the adapter, so the copy is made by HomeAsyncAdapter's own rules.
     */
    public List<HomeItemBean> deepCopyList(List<HomeItemBean> list) {
        return mAdapter.deepCopyList(list);
    }

    public void updateAudioItem(long deviceId) {
        List<HomeItemBean> items = mAdapter.getNewData();
        for (int i = 0; i < items.size(); i++) {
            RoomDevice roomDevice = items.get(i).getRoomDevice();
            // the player reports under its audio device's id; a pad's card shows the audio device it belongs to
            if (roomDevice != null && (roomDevice.getDevice_id() == deviceId || roomDevice.getDevice_category_id() == 159
                    && NetRemoteDeviceManager.getInstance().getDeviceId(roomDevice) == deviceId)) {
                mAdapter.notifyItemDiffChanged(i, DIFF_AUDIO);
            }
        }
    }

    /**
     * A speaker's authorization changed: its card keeps the authorized user, none when revoked.
     */
    public void updateAudioItem(long deviceId, boolean authorize, long audioUserId) {
        for (HomeItemBean item : mAdapter.getNewData()) {
            RoomDevice roomDevice = item.getRoomDevice();
            if (roomDevice != null && roomDevice.getDevice_id() == deviceId) {
                // A revoked authorization stores 0, which is also what a card that never had a
                // user holds.
                roomDevice.setAudio_user_id(authorize ? audioUserId : 0);
            }
        }
        // The matching cards, along with pads that resolve to this device id, then get the
        // DIFF_AUDIO rebind.
        updateAudioItem(deviceId);
    }

    /**
     * A card's UI lock ran out: the card of that device (or folder) is drawn again.
     */
    public void updateUnLockItem(String key) {
        List<HomeItemBean> items = mAdapter.getNewData();
        for (int i = 0; i < items.size(); i++) {
            HomeItemBean item = items.get(i);
            boolean isDevice = item.getRoomDevice() != null && TextUtils.equals(item.getRoomDevice().getDevice_uuid(), key);
            // One key is compared against both device uuids and folder id strings, so it can match
            // a device card or a folder card; isFolder is checked first so getFolderBean is read
            // only on folders.
            boolean isFolder = item.isFolder() && TextUtils.equals(item.getFolderBean().getFolderIdStr(), key);
            if (isDevice || isFolder) {
                mAdapter.notifyItemDiffChanged(i);
            }
        }
    }

    /**
     * Camera cards are matched by uuid and rebound with no diff tag.
     */
    public void updateCameraItem(String uuid) {
        List<HomeItemBean> items = mAdapter.getNewData();
        for (int i = 0; i < items.size(); i++) {
            RoomDevice roomDevice = items.get(i).getRoomDevice();
            if (roomDevice != null && TextUtils.equals(roomDevice.getDevice_uuid(), uuid)) {
                mAdapter.notifyItemDiffChanged(i);
            }
        }
    }

    /**
     * Call when the page goes away: an open folder is closed with its close event posted, the drag
     * listener is detached, and the activity reference is dropped.
     */
    public void release() {
        hidePackageView();
        if (mDevTouchHelper != null) {
            mDevTouchHelper.setOnDragListener(null);
        }
        mActivity = null;
    }

    /**
     * Every setter is optional for the constructor, but adapter must be set because most methods
     * use mAdapter without a null check; an unset roomId stays 0, which means the home page.
     */
    public static class Builder {
        private Activity activity;
        private ItemTouchHelper devTouchHelper;
        private HomeAsyncAdapter adapter;
        private NewPackageView packageView;
        private NewLauncherView launcherView;
        private long roomId;

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder devTouchHelper(ItemTouchHelper devTouchHelper) {
            this.devTouchHelper = devTouchHelper;
            return this;
        }

        public Builder adapter(HomeAsyncAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder packageView(NewPackageView packageView) {
            this.packageView = packageView;
            return this;
        }

        public Builder launcherView(NewLauncherView launcherView) {
            this.launcherView = launcherView;
            return this;
        }

        public Builder roomId(long roomId) {
            this.roomId = roomId;
            return this;
        }

        /**
         * The constructor hooks the listeners right away, so the touch helper and folder view must
         * be set before create, not after.
         */
        public DeviceGroupsHelper create() {
            return new DeviceGroupsHelper(this);
        }
    }
}
