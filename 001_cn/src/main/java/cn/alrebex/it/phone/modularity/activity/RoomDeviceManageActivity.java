/*
 * Lists the devices of one room, taken from the "room_info" extra, with a checkmark per row. A
 * householder can move the selected devices to another room or delete a single selected device.
 * The selection is kept as UUID strings in mSelectedDeviceUuids, apart from the device objects in
 * mRoomDevices, and updatedDeviceSelected derives both button states from it. The presenter fills
 * the list through onGetDevicesSuccess and reports deletions through onRemoveDevicesSuccess, which
 * uses the UUID held in mDeletingDeviceUuid. A transfer result of RESULT_OK clears the selection
 * and reloads the list. The activity finishes when the room ends up with no devices.
 */
package cn.alrebex.it.phone.modularity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.modularity.presenter.RoomDeviceManagePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间设备管理
 */
@Route(path = "/room/room_devices_manage")
public class RoomDeviceManageActivity extends BasePresenterActivity<RoomDeviceManagePresenter, RoomDeviceManagePresenter.IRoomDeviceManageView>
        implements RoomDeviceManagePresenter.IRoomDeviceManageView, View.OnClickListener {
    /**
     * Request code handed to the transfer route and matched again in onActivityResult.
     */
    private static final int TRANSFER_DEVICES_LIST = 100;
    private String TAG = RoomDeviceManageActivity.class.getSimpleName();

    private RecyclerView rvRoomDevice;
    private Button btTransfer;
    private Button btDelete;
    private CommonDialog mCommonDialog;
    private RoomInfo mRoomInfo;
    /**
     * Read from the "is_third" extra; when true, the delete button is hidden and an empty room is
     * reported by event before the activity finishes.
     */
    private boolean isThird = false;

    private CommonAdapter<RoomDevice> mAdapter;
    private ArrayList<RoomDevice> mRoomDevices = new ArrayList<>();
    /**
     * UUIDs of the checked rows in click order. A click toggles membership, so no UUID appears
     * twice. Delete reads index 0 and acts only when exactly one entry exists.
     */
    private List<String> mSelectedDeviceUuids = new ArrayList<>();
    /**
     * UUID sent with the last remove request; onRemoveDevicesSuccess reads it to find the row to
     * drop and then resets it to null.
     */
    private String mDeletingDeviceUuid;

    @Override
    protected int getLayoutId() {
        return R.layout.allin_activity_room_device_manage;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return true;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        rvRoomDevice = (RecyclerView) findViewById(R.id.rv_room_device);
        btTransfer = (Button) findViewById(R.id.transfer_room);
        btDelete = (Button) findViewById(R.id.delete_devices);
        btTransfer.setOnClickListener(this);
        btDelete.setOnClickListener(this);
    }

    @Override
    protected void onHeadLeftClicked() {
        // Sends the same AddDeviceResultEvent(1, null) that an is_third room posts when it becomes
        // empty, before the normal back handling.
        EventBusUtils.post(new AddDeviceResultEvent(1, null));
        super.onHeadLeftClicked();
    }

    /**
     * Transfer needs at least one selected device, delete exactly one. Example: with 2 selected,
     * transfer is enabled and delete disabled; with 0 selected, both are disabled.
     */
    private void updatedDeviceSelected() {
        btTransfer.setEnabled(mSelectedDeviceUuids.size() > 0);
        btDelete.setEnabled(mSelectedDeviceUuids.size() == 1);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mRoomInfo = intent.getParcelableExtra("room_info");
        isThird = intent.getBooleanExtra("is_third", false);
        //is_third时屏蔽删除功能
        if (isThird) {
            // Hiding the button keeps delete unreachable, since its click listener only fires on a
            // visible button.
            btDelete.setVisibility(View.GONE);
        }
        //更新下标题栏
        if (mRoomInfo != null) {
            headerCenter.setText(mRoomInfo.getRoom_name());
        }
        //适配器
        mAdapter = new CommonAdapter<RoomDevice>(this, R.layout.allin_room_device_manage_item, mRoomDevices) {
            @Override
            protected void convert(ViewHolder holder, final RoomDevice roomDevice, int position) {
                // 设备图标
                ImageView icon = holder.getView(R.id.iv_room_device_manage_item_icon);
                icon.setImageResource(DeviceStatusUtil.getAllDeviceIcon(roomDevice));
                TextView name = holder.getView(R.id.tv_room_device_manage_item_name);
                final ImageView selector = holder.getView(R.id.iv_room_device_manage_item_selector);
                name.setText(roomDevice.getDevice_name());
                // The checkmark is recomputed from the selection on every bind, so recycled row
                // views never keep another device's state.
                selector.setSelected(mSelectedDeviceUuids.contains(roomDevice.getDevice_uuid()));
                holder.getView(R.id.rl_edit_room_device_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uuid = roomDevice.getDevice_uuid();
                        // Toggles this device's UUID: a second click on the same row unselects it.
                        if (mSelectedDeviceUuids.contains(uuid)) {
                            mSelectedDeviceUuids.remove(uuid);
                        } else {
                            mSelectedDeviceUuids.add(uuid);
                        }

                        selector.setSelected(mSelectedDeviceUuids.contains(uuid));
                        updatedDeviceSelected();
                        // Rebinds all rows after the buttons are updated, so every checkmark
                        // matches the selection list.
                        notifyDataSetChanged();
                    }
                });
            }
        };

        // Runs before any data arrives; with the empty selection, both buttons start disabled.
        updatedDeviceSelected();
        rvRoomDevice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRoomDevice.setAdapter(mAdapter);
        //请求房间设备列表
        if (mRoomInfo != null) {
            // Without room_info no request is made and the list stays empty.
            mPresenter.getDevicesByRoom(mRoomInfo.getRoom_id());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful transfer result clears the selection and reloads the room, because the
        // old UUIDs may no longer match the reloaded list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TRANSFER_DEVICES_LIST:
                    mSelectedDeviceUuids.clear();
                    mPresenter.getDevicesByRoom(mRoomInfo.getRoom_id());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons share the householder check, and a non-householder gets a toast and nothing
        // else happens.
        switch (v.getId()) {
            case R.id.transfer_room:
            case R.id.delete_devices:
                boolean isHouseHolder = mPresenter.isHouseHolder();
                if (!isHouseHolder) {
                    //只有业主才能删除设备和分配房间
                    ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.only_home_administrator_can_do);
                    return;
                }
                break;
        }
        if (v.getId() == R.id.transfer_room) {

            // Collects the selected device objects in list order, not in selection order.
            ArrayList<RoomDevice> deviceRoomList = new ArrayList<>();
            for (RoomDevice rd : mRoomDevices) {
                if (mSelectedDeviceUuids.contains(rd.getDevice_uuid())) {
                    deviceRoomList.add(rd);
                }
            }
            RouteUtil.roomDevicesTransfer(this, deviceRoomList, true, TRANSFER_DEVICES_LIST);
        }
        // 删除设备
        else if (v.getId() == R.id.delete_devices) {
            // Delete acts only with exactly one selection, matching the enabled state set by
            // updatedDeviceSelected.
            if (mSelectedDeviceUuids.size() == 1) {
                // Devices of category 22 (isRouter) or 159 (isCentral) are refused with a toast
                // before any dialog opens.
                if (isRouter(mSelectedDeviceUuids.get(0))) {
                    ToastUtil.toastError(R.string.router_cannot_delete);
                    return;
                }
                if (isCentral(mSelectedDeviceUuids.get(0))) {
                    ToastUtil.toastError(R.string.central_cannot_delete);
                    return;
                }
                // One dialog instance is created lazily and reused; its texts and listener are set
                // again on each delete click.
                if (mCommonDialog == null) {
                    mCommonDialog = new CommonDialog(this);
                }
                mCommonDialog.setDialogCancel(cn.alrebex.it.hdhome.R.string.cancel_action)
                        .setDialogTitle(cn.alrebex.it.hdhome.R.string.delete_device)
                        .setDialogMessage(R.string.msg_delete_selected_device)
                        .setDialogEnsure(cn.alrebex.it.hdhome.R.string.delete_action)
                        .setDialogListener(new CommonDialog.OnClickListener() {
                            @Override
                            public void onEnsureClick(View view) {
                                // The selection is checked again at confirm time. If the UUID has
                                // no matching device in mRoomDevices, no remove request is sent
                                // and mDeletingDeviceUuid is left unchanged.
                                if (mSelectedDeviceUuids.size() == 1) {
                                    RoomDevice selectDevice = getSelectedRoomDevice();
                                    if (selectDevice != null) {
                                        mDeletingDeviceUuid = mSelectedDeviceUuids.get(0);
                                        // The device's access type is passed along with its UUID.
                                        mPresenter.removeDevice(mDeletingDeviceUuid, selectDevice.getDevice_access_type());
                                    }
                                }
                            }

                            @Override
                            public void onCancelClick(View view) {

                            }
                        });
                // Prevents a second show call while the dialog is already on screen.
                if (!mCommonDialog.isShowing()) {
                    mCommonDialog.show();
                }
            }
        }

    }

    /**
     * Returns the loaded device whose UUID equals the single selected one. Returns null when the
     * selection does not hold exactly one entry or when no loaded device matches it.
     */
    private RoomDevice getSelectedRoomDevice() {
        if (mSelectedDeviceUuids.size() == 1) {
            String uuid = mSelectedDeviceUuids.get(0);
            for (RoomDevice roomDevice : mRoomDevices) {
                if (uuid.equals(roomDevice.getDevice_uuid())) {
                    return roomDevice;
                }
            }
        }
        return null;
    }

    @Override
    protected RoomDeviceManagePresenter initPresenter() {
        return new RoomDeviceManagePresenter();
    }

    @Override
    public void onGetDevicesSuccess(List<RoomDevice> roomDevices) {
        // An empty room posts the event only for is_third, then finishes; the list below is still
        // cleared and the adapter notified.
        if (roomDevices.size() == 0) {
            //房间内没有设备了
            BHLog.e(TAG, "onGetDevicesSuccess roomDevices is empty !");
            if (isThird) {
                //通知上级页面没有设备
                EventBusUtils.post(new AddDeviceResultEvent(1, null));
            }
            finish();
        }

        mRoomDevices.clear();
        mRoomDevices.addAll(roomDevices);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDevicesFailed(String msg) {
        // The presenter's message is shown to the user as it is.
        ToastUtil.toastError(msg);
    }

    @Override
    public void onRemoveDevicesSuccess() {
        // The removed device is the one confirmed in the delete dialog.
        String deviceUuid = mDeletingDeviceUuid;
        mDeletingDeviceUuid = null;
        // The deleted UUID is dropped from the selection before the list is searched, so the
        // button states computed below no longer count it.
        mSelectedDeviceUuids.remove(deviceUuid);
        // A null or empty UUID skips the row search and leaves the button states untouched.
        if (!TextUtils.isEmpty(deviceUuid)) {
            for (RoomDevice rd : mRoomDevices) {
                if (TextUtils.equals(deviceUuid, rd.getDevice_uuid())) {
                    // break follows right after the removal, so the for-each never advances over
                    // the modified list and cannot throw ConcurrentModificationException.
                    mRoomDevices.remove(rd);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
            updatedDeviceSelected();
        }
        // Deleting the last device in the room closes the page.
        if (mRoomDevices.size() == 0) {
            finish();
        }
    }

    @Override
    public void onRemoveDevicesFail() {

    }

    /**
     * Finds the device by UUID in the loaded list. It returns true only when that device's
     * category id is 22 and false when the UUID is not found.
     */
    private boolean isRouter(String deviceUuid) {
        boolean isRouter = false;
        for (RoomDevice roomDevice : mRoomDevices) {
            if (TextUtils.equals(deviceUuid, roomDevice.getDevice_uuid())) {
                if (roomDevice.getDevice_category_id() == 22) {
                    isRouter = true;
                }

                break;
            }
        }
        return isRouter;
    }

    /**
     * Same lookup as isRouter, but it returns true only for category id 159.
     */
    private boolean isCentral(String deviceUuid) {
        boolean isCentral = false;
        for (RoomDevice roomDevice : mRoomDevices) {
            if (TextUtils.equals(deviceUuid, roomDevice.getDevice_uuid())) {
                if (roomDevice.getDevice_category_id() == 159) {
                    isCentral = true;
                }

                break;
            }
        }
        return isCentral;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the button states from the current selection each time the page returns to the
        // foreground.
        updatedDeviceSelected();
    }
}
