/*
 * Shows one room's name and a delete action, and lets the family owner rename or delete the room
 * through RoomInfoActivityPresenter. initData reads the room, its device count and the family id
 * from the launching Intent, then fills the header and the name text. A single click listener
 * serves both rows. On each click it recomputes the ownership flags, then opens the edit dialog or
 * one of two delete dialogs, chosen by device count. Presenter callbacks update the shown name,
 * close the screen after a deletion, or toast an error.
 */
package cn.alrebex.it.phone.modularity.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.modularity.presenter.RoomInfoActivityPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 房间信息界面
 */

@Route(path = "/room/room_info")
public class RoomInfoActivity extends BasePresenterActivity<RoomInfoActivityPresenter, RoomInfoActivityPresenter.IRoomInfoActivityView>
        implements RoomInfoActivityPresenter.IRoomInfoActivityView {

    public static final String TAG = RoomInfoActivity.class.getSimpleName();
    private ViewGroup llRoomName;
    private TextView tvRoomName;
    private TextView tvDeleteRoom;
    private RoomInfo roomInfo;
    /**
     * Device count for the room, first taken from the Intent and later replaced by the presenter's
     * count; it decides which delete dialog appears.
     */
    private int deviceNum = 0;
    /**
     * Built on first use and reused afterwards, so its listener and filters are set up only once.
     */
    private EditDialog mEditDialog;
    /**
     * Request code matched in onActivityResult; an edit screen started with it returns the renamed
     * room.
     */
    private static final int EDIT_ROOM_NAME = 1;
    /**
     * Family whose room is shown, read from the "family_id" extra, which defaults to 0 when
     * absent.
     */
    private long enterFamilyId;
    boolean isOwnerFamily = false;// 是自己的家庭,判断家庭成员是否可以操作房间的条件
    boolean isCurrentFamily = false;//进入的家庭是否就是当前家庭

    @Override
    protected void initContentView() {
        super.initContentView();
        llRoomName = (ViewGroup) findViewById(cn.alrebex.it.phone.R.id.ll_room_name);
        tvRoomName = (TextView) findViewById(cn.alrebex.it.phone.R.id.tv_room_name);
        tvDeleteRoom = (TextView) findViewById(cn.alrebex.it.phone.R.id.tv_delete_room);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the count whenever the screen resumes, so the delete choice rests on the
        // presenter's count rather than only on the Intent value.
        deviceNum = mPresenter.getDeviceNum(enterFamilyId, roomInfo.getRoom_id());
    }

    @Override
    protected int getLayoutId() {
        return cn.alrebex.it.phone.R.layout.allin_activity_room_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; anything else is logged with both codes and dropped.
        if (resultCode != RESULT_OK) {
            BHLog.e(TAG, "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
            return;
        }

        switch (requestCode) {
            case EDIT_ROOM_NAME:
                // Only the name of the returned room is copied into the held roomInfo, so its
                // other fields stay as they were read in initData.
                RoomInfo newRoom = data.getParcelableExtra("room_info");
                roomInfo.setRoom_name(newRoom.getRoom_name());
                setHeaderCenter(newRoom.getRoom_name());
                tvRoomName.setText(newRoom.getRoom_name());
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The room_info extra is a Parcelable RoomInfo; a missing room_device_num reads as 0.
        roomInfo = intent.getParcelableExtra("room_info");
        deviceNum = intent.getIntExtra("room_device_num", 0);
        enterFamilyId = intent.getLongExtra("family_id", 0l);
        setHeaderCenter(roomInfo.getRoom_name());
        tvRoomName.setText(roomInfo.getRoom_name());
        // A room whose id is 1 gets no delete row, so it can't be deleted from this screen.
        if (roomInfo.getRoom_id() == 1) {
            tvDeleteRoom.setVisibility(View.GONE);
        }
        initClickListener();
    }

    @Override
    protected RoomInfoActivityPresenter initPresenter() {
        return new RoomInfoActivityPresenter();
    }

    private void initClickListener() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();
                // Ownership is re-derived on every click from the current user and the entered
                // family, so it follows changes to either model.
                isCurrentFamily = (enterFamilyId == currentFamily.getFamily_id());
                UserBean userBean = UserModel.getInstance().getCurrentUser();
                if (userBean != null) {
                    long userId = userBean.getUser_id();
                    FamilyBean enterFamily = FamilyModel.getInstance().getFamilyById(enterFamilyId);
                    // The flag is set only when the current user's id equals the owner id of the
                    // family given by enterFamilyId.
                    if (userId == enterFamily.getOwner_id()) {
                        isOwnerFamily = true;
                    }
                }
                // Renaming requires ownership of the entered family; anyone else only gets an
                // error toast.
                if (viewId == cn.alrebex.it.phone.R.id.ll_room_name) {
                    if (!isOwnerFamily) {
                        ToastUtil.toastError(R.string.only_home_administrator_can_do);
                        // 只有主人才可以修改房间名称
                        return;
                    } else {
                        // 修改房间名称
                        editRoomName(enterFamilyId);
                    }
                } else if (viewId == R.id.tv_delete_room) {
                    // Deleting checks the household holder of the room's own family id, not
                    // enterFamilyId.
                    FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(roomInfo.getFamily_id());
                    if (!FamilyUtil.isHouseHolder(familyBean)) {
                        // 只有主人才可以删除房间
                        ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.only_home_administrator_can_do);
                        return;
                    } else if (isOwnerFamily) {
                        // For an owner the count is fetched again right before the choice;
                        // otherwise the last stored value is used.
                        deviceNum = mPresenter.getDeviceNum(enterFamilyId, roomInfo.getRoom_id());
                    }
                    // For example, 3 devices opens the move-devices dialog, while 0 goes straight
                    // to the plain delete confirmation.
                    if (deviceNum > 0) {
                        // 房内存在设备时，转移设备
                        showMoveDevicesDialog();
                    } else {
                        // 直接删除房间
                        showDeleteRoomDialog();
                    }
                }
            }
        };
        llRoomName.setOnClickListener(clickListener);
        tvDeleteRoom.setOnClickListener(clickListener);
    }


    private void editRoomName(final long familyID) {
        // Without a cloud login no dialog opens, and a network error toast is shown instead.
        if (!mPresenter.isCloudLogin()) {
            ToastUtil.toastError(R.string.net_error_try_later);
            return;
        }
        if (roomInfo != null && mEditDialog == null) {
            mEditDialog = new EditDialog(this);
            mEditDialog.setTitle(getString(R.string.please_input_room_name))
                    .setContent(roomInfo.getRoom_name())
                    .setInputFilters(new InputFilter[]{
                            new NameInputFilter("[^\u4e00-\u9fa5]"),
                            new InputFilter.LengthFilter(6)
                    })
                    .setResultListener(new EditDialog.ResultListener() {
                        @Override
                        public void confirm(String content) {
                            // Checks run in order: empty, shorter than 2, then RegexUtils.isZH.
                            // For example, a single character passes the first check and is
                            // stopped by the second.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.toastError(R.string.room_name_cannot__empty);
                                return;
                            }

                            if (content.length() < 2) {
                                ToastUtil.toastError(R.string.panel_hint_title_count_min);
                                return;
                            }

                            if (!RegexUtils.isZH(content)) {
                                ToastUtil.toastError(R.string.panel_hint_input_format_ch);
                                return;
                            }

                            if (mPresenter != null) {
                                // The presenter gets the held roomInfo, the new name and the
                                // family id from the click; the visible name changes only in
                                // onUpdateRoomNameSuccess.
                                mPresenter.updateRoomInfo(roomInfo, content, familyID);
                            }
                        }
                    });
        }
        // Skips show() while the dialog is already open, for example after a repeated tap on the
        // name row.
        if (!mEditDialog.isShowing()) {
            mEditDialog.show();
        }
    }

    /**
     * Confirming deletes the room; its devices move to the default room, as the delete dialog says.
     */
    private void showMoveDevicesDialog() {
        CommonDialog dialog = new CommonDialog(this);

        // Only the ensure button is set here, unlike showDeleteRoomDialog. Both confirm by calling
        // deleteRoom with the room id and the room's own family id.
        dialog.setDialogEnsure(R.string.confirm_title)
                .setDialogTitle(R.string.title_delete_room)
                .setDialogMessage(R.string.msg_move_devices)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        mPresenter.deleteRoom(roomInfo.getRoom_id(), roomInfo.getFamily_id());
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                })
                .show();
    }

    private void showDeleteRoomDialog() {
        CommonDialog dialog = new CommonDialog(this);

        // Used when the room has no devices; confirming runs the same deleteRoom call as the
        // move-devices dialog.
        dialog.setDialogCancel(R.string.cancel_action)
                .setDialogTitle(R.string.title_delete_room)
                .setDialogMessage(R.string.msg_delete_room)
                .setDialogEnsure(R.string.delete_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        mPresenter.deleteRoom(roomInfo.getRoom_id(), roomInfo.getFamily_id());
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                })
                .show();
    }

    @Override
    public void onDeleteRoomSuccess() {
        // A successful deletion closes the screen, because the room it showed is gone.
        finish();
    }

    @Override
    public void onDeleteRoomFailed(int errorCode, String msg) {
        // The toast text is looked up from the error code alone: the tips text first, then the
        // general message. Nothing is shown if both are empty.
        String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorStr == null) {
            errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        if (!TextUtils.isEmpty(errorStr)) {
            ToastUtil.toastError(errorStr);
        }
    }

    @Override
    public void onUpdateRoomNameSuccess(String newRoomName) {
        tvRoomName.setText(newRoomName);
        headerCenter.setText(newRoomName);
        // Keeps roomInfo in step with the shown text, so later updateRoomInfo calls receive a room
        // with the new name.
        roomInfo.setRoom_name(newRoomName);
    }

    @Override
    public void changeRoomNameFail(int errorCode, String msg) {
        // Same lookup as in onDeleteRoomFailed: error tips first, then the general message, and no
        // toast when the text is empty.
        String errorStr = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorStr == null) {
            errorStr = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        if (!TextUtils.isEmpty(errorStr)) {
            ToastUtil.toastError(errorStr);
        }
    }
}
