/*
 * Lets the user move one device, or a list of devices, to another room and returns the outcome to
 * the caller. initData reads the device or devices from the launching intent, builds the list and
 * asks the presenter for rooms. loadSuccess marks the first device's room as selected and records
 * it as both the selected and the original room id. Tapping a row changes the selection, and Save
 * sends the device list and the chosen room to the presenter's moveDevice. onMoveDeviceSuccess and
 * onMoveDeviceFailed both set RESULT_OK and finish, so the caller reads the outcome from the
 * key_transfer_room flag.
 */
package cn.alrebex.it.phone.activity.room;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.presenter.device.RoomDeviceTransferPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备转房间界面
 */
@Route(path = "/room/room_device_transfer")
public class RoomDeviceTransferActivity extends BasePresenterActivity<RoomDeviceTransferPresenter, RoomDeviceTransferPresenter.IRoomDeviceTransferView> implements RoomDeviceTransferPresenter.IRoomDeviceTransferView {

    private static final String TAG = RoomDeviceTransferActivity.class.getSimpleName();
    private static final int ADD_ROOM = 0;
    private RecyclerView mRecyclerView;
    private List<RoomInfo> mRoomInfoList;
    private CommonAdapter<RoomInfo> mAdapter;
    /**
     * True when the intent carried a single room_device; it decides whether the result returns
     * that one device or the whole list.
     */
    private boolean isSingleRoomDevice = false;
    /**
     * Read from key_confirm; when true, the move is refused with a no-network toast unless the
     * presenter reports a cloud login.
     */
    private boolean mConfirm = false;
    /**
     * Both room ids start at 0 and are set together in loadSuccess; Save acts only after a tap
     * makes them differ.
     */
    private long mSelectRoomId = 0;
    private long mOriRoomId = 0;
    /**
     * Devices being moved; in single-device mode it holds exactly that one device.
     */
    private ArrayList<RoomDevice> mRoomDeviceList;

    @Override
    protected int getLayoutId() {
        return R.layout.allin_activity_tranfer_device_room_layout;
    }

    @Override
    protected RoomDeviceTransferPresenter initPresenter() {
        return new RoomDeviceTransferPresenter();
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<RoomInfo>(this, R.layout.room_select_item) {

            @Override
            protected void convert(ViewHolder holder, final RoomInfo roomInfo, int position) {
                TextView name = (TextView) holder.getView(R.id.tv_room_name);
                ImageView icon = (ImageView) holder.getView(R.id.iv_room_icon);
                ImageView selector = (ImageView) holder.getView(R.id.iv_room_selector);
                View line = holder.getView(R.id.dividing_line);
                name.setText(roomInfo.getRoom_name());
                int resId = 0;


                // The room's icon name is resolved to a drawable id by name; a missing name or
                // unknown drawable leaves 0, which the next check replaces with the default icon.
                if (!TextUtils.isEmpty(roomInfo.getIcon())) {
                    resId = getResource(roomInfo.getIcon());
                }

                // 如果图标无效给默认值
                if (resId == 0) {
                    resId = getResource("room_icn_keting");
                }

                if (icon != null) {
                    icon.setImageResource(resId);
                }
                if (roomInfo.isSelected()) {
                    selector.setSelected(true);
                } else {
                    selector.setSelected(false);
                }
                // Background depends on position: a lone row gets the fully rounded background,
                // and otherwise the last row gets the bottom one, the first the top one and the
                // rest the normal one; the divider is hidden on the last or only row. With three
                // rooms: row 0 is top with divider, row 1 normal with divider, row 2 bottom
                // without.
                if (mRoomInfoList.size() == 1) {
                    line.setVisibility(View.GONE);
                    holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item));
                } else if (position == mRoomInfoList.size() - 1) {
                    line.setVisibility(View.GONE);
                    holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_bottom));
                } else {
                    line.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_top));
                    } else {
                        holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_normal));
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single selection: every room's flag is rewritten so only the tapped room
                        // stays selected, and Save is enabled only when that room differs from the
                        // original, so tapping back on the current room disables it again.
                        mSelectRoomId = roomInfo.getRoom_id();
                        for (RoomInfo roomInfo : mRoomInfoList) {
                            roomInfo.setSelected(mSelectRoomId == roomInfo.getRoom_id() ? true : false);
                        }
                        headRightTv.setEnabled(mSelectRoomId != mOriRoomId);
                        // A full refresh is needed because the previously selected row must also
                        // redraw its selector.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        headerCenter.setText(R.string.title_transfer_device_to);
        setHeadRightTv(R.string.save);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }


    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // mRoomInfoList stays null until loadSuccess, so Save does nothing before rooms arrive;
        // otherwise the room matching the selection is moved to, and only if it differs from the
        // original.
        if (mRoomInfoList != null && mRoomDeviceList.size() > 0) {
            for (RoomInfo roomInfo : mRoomInfoList) {
                if (roomInfo.getRoom_id() == mSelectRoomId && mOriRoomId != mSelectRoomId) {
                    processClick(roomInfo);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // A single room_device takes precedence: any list extra is cleared and replaced by that
        // device. With neither extra the screen logs and finishes, so past this block the list
        // always holds at least one device.
        RoomDevice roomDevice = intent.getParcelableExtra("room_device");
        mRoomDeviceList = intent.getParcelableArrayListExtra("room_device_list");
        mConfirm = intent.getBooleanExtra("key_confirm", false);

        int roomType = intent.getIntExtra("key_belong_room", 0);

        // key_belong_room of 1 swaps in another title, overriding the one set in initContentView.
        headerCenter.setText(roomType == 1 ? R.string.the_room_des : R.string.title_transfer_device_to);

        if (roomDevice == null) {
            if (mRoomDeviceList == null || mRoomDeviceList.size() == 0) {
                BHLog.e(TAG, "RoomDeviceTransferActivity roomDevice & roomDeviceList are null!!!");
                finish();
                return;
            }
        } else {
            isSingleRoomDevice = true;
            if (mRoomDeviceList != null) {
                mRoomDeviceList.clear();
            } else {
                mRoomDeviceList = new ArrayList<>();
            }
            mRoomDeviceList.add(roomDevice);
        }

        // The adapter is built only once the device list is known; the room request comes last and
        // answers through loadSuccess or loadFailed.
        initAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter.getRoomList();
    }

    @Override
    public void loadSuccess(List<RoomInfo> items) {
        // Only the first device's room decides the preselection, even when several devices are
        // moved; if no room matches, both ids stay 0.
        for (RoomInfo roomInfo : items) {
            if (mRoomDeviceList.get(0).getRoom_id() == roomInfo.getRoom_id()) {
                roomInfo.setSelected(true);
                mSelectRoomId = roomInfo.getRoom_id();
                mOriRoomId = mSelectRoomId;
                break;
            }
        }
        mAdapter.setNewData(items);
        // The adapter and the click listener share this list, so selection flags set in the
        // listener are what the rows show.
        mRoomInfoList = items;
    }

    private void processClick(RoomInfo roomInfo) {
        if (mRoomDeviceList.size() > 0) {
            transferDevice(roomInfo);
        }
    }

    private void transferDevice(RoomInfo roomInfo) {
        if (mConfirm && !mPresenter.isCloudLogin()) {
            ToastUtil.toastError(R.string.no_network_tips);
        } else {
            mPresenter.moveDevice(mRoomDeviceList, roomInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A room returned under activity_text from the ADD_ROOM request is appended to the list
        // and the adapter is reset with it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_ROOM:
                    if (data != null) {
                        // 新建房间后刷新界面
                        RoomInfo mRoomInfo = data.getParcelableExtra("activity_text");
                        if (mRoomInfo != null) {
                            mRoomInfoList.add(mRoomInfo);
                            mAdapter.setNewData(mRoomInfoList);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onMoveDeviceSuccess(RoomInfo roomInfo) {
        Intent intent = new Intent();
        intent.putExtra("key_transfer_room", true);
        // Room name and id are written onto the device objects before they are returned: under
        // room_device in single-device mode, otherwise the whole list under room_device_list.
        if (isSingleRoomDevice) {
            RoomDevice roomDevice = mRoomDeviceList.get(0);
            roomDevice.setRoom_name(roomInfo.getRoom_name());
            roomDevice.setRoom_id(roomInfo.getRoom_id());
            intent.putExtra("room_device", roomDevice);
        } else {
            for (RoomDevice roomDevice : mRoomDeviceList) {
                roomDevice.setRoom_name(roomInfo.getRoom_name());
                roomDevice.setRoom_id(roomInfo.getRoom_id());
            }
            intent.putParcelableArrayListExtra("room_device_list", mRoomDeviceList);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMoveDeviceFailed(int errorCode) {
        // An empty tip gives the generic move error; -91011 shows the router-connecting message
        // instead of its tip; any other code shows its tip.
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (TextUtils.isEmpty(errorTips)) {
            ToastUtil.toastError(R.string.err_move_device);
        } else {
            // 正在连接路由器时，提示"正在努力连接路由器"
            if (errorCode == -91011) {
                ToastUtil.toastError(R.string.op_fail_connect_router);
            } else {
                ToastUtil.toastError(errorTips);
            }
        }

        // Failure also returns RESULT_OK; the caller tells the two cases apart by
        // key_transfer_room being false.
        Intent intent = new Intent();
        intent.putExtra("key_transfer_room", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void loadFailed(int status, String errMsg) {
        String errorInfo = errMsg;
        // Statuses -91020 and -91012 replace the server message with a retry prompt before the
        // error view is shown.
        if (status == -91020 || status == -91012) {
            errorInfo = getString(R.string.connect_retry_error);
        }
        showErrorView(errorInfo);
    }

    private int getResource(String imageName) {
        // Looks up a drawable by resource name in the app's package; getIdentifier returns 0 when
        // no such drawable exists.
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }

}
