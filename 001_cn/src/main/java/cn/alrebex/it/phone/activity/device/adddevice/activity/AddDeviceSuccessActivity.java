/*
 * Shown after a device is added, this screen lets the user pick a room for the device and then
 * moves on to the naming screen. initData reads the device and header title from the parcelable
 * extra and asks the presenter for the room list. onGetRoomListSuccess stores the rooms, builds a
 * parallel list of names and fills the wheel with a preselected name; the wheel listener keeps
 * selectedRoomName current. The right header button looks that name up and asks the presenter to
 * move the device, and either move callback opens AddDeviceSetNameActivity. Back or the left
 * header posts a result event and closes.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.pickview.adapter.ArrayWheelAdapter;
import cn.alrebex.it.common.ui.widget.wheelview.listener.OnItemSelectedListener;
import cn.alrebex.it.common.ui.widget.wheelview.view.WheelView;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceSuccessPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * UI 更名、选择房间
 */
@Route(path = "/device/common_add_device_success")
public class AddDeviceSuccessActivity extends BasePresenterActivity<AddDeviceSuccessPresenter, AddDeviceSuccessPresenter.IAddDeviceView>
    implements AddDeviceSuccessPresenter.IAddDeviceView {
  private static final String TAG = AddDeviceSuccessActivity.class.getSimpleName();
  /**
   * Device being added, read from the intent extra; updated in place after a successful move and
   * handed on to the naming screen.
   */
  private RoomDevice roomDevice;
  /** 设备当前所在房间 */
  private long roomId;
  /** 更改后房间 */
  private String selectedRoomName;
  /**
   * Room matched from selectedRoomName on the last "next" click; null when no room in roomInfoList
   * has that name.
   */
  private RoomInfo mSelectRoom;

  // 房间列表
  private List<RoomInfo> roomInfoList = new ArrayList<>();
  // 房间名称列表
  private List<String> roomNameList = new ArrayList<>();
  private WheelView roomWheelView;
  /**
   * Header title from the extras, shown here and forwarded to the naming screen so both screens
   * carry the same title.
   */
  private String mCenterTitle;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_add_device_success;
  }

  @Override
  protected AddDeviceSuccessPresenter initPresenter() {
    return new AddDeviceSuccessPresenter();
  }

  @Override
  protected void initContentView() {
    super.initContentView();
    BHLog.d(TAG, "initContentView");
    roomWheelView = (WheelView) findViewById(R.id.room_wheel);
  }

  @Override
  protected void initData() {
    super.initData();
    BHLog.d(TAG, "initData ");

    AddExeExtraParams addExeExtraParams = getIntent().getParcelableExtra("key_add_extra_params");
    roomDevice = addExeExtraParams.getRoomDevice();
    mCenterTitle = addExeExtraParams.getCenterTitle();
    headerCenter.setText(mCenterTitle);
    // The right header button drives onClickFinish through onHeadRightClicked.
    setHeadRightTv(R.string.next);

    if (roomDevice == null) {
      ToastUtil.toastError(R.string.device_info_is_null);
      finish();
    }

    // A null specified name makes getDefaultSelectName fall back to the device's current room for
    // the preselection.
    mPresenter.getRoomList(null);
  }

  @Override
  protected void onHeadRightClicked() {
    super.onHeadRightClicked();
    onClickFinish();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Re-enabled whenever the screen comes back to the front, because onClickFinish disables it
    // while a move request is pending.
    headRightTv.setEnabled(true);

    if (roomDevice != null) {
      // Refreshed from the device so the log in onGetRoomListSuccess shows the device's current
      // room.
      roomId = roomDevice.getRoom_id();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    onHeadLeftClicked();
  }

  /**
   * 通知取消并结束页面
   */
  @Override
  protected void onHeadLeftClicked() {
    // Result code 2 is posted with the device; the add-device screens that subscribe to
    // AddDeviceResultEvent finish on any such event, so they close along with this one.
    EventBusUtils.post(new AddDeviceResultEvent(2, roomDevice));
    finish();
  }

  private void onClickFinish() {
    String oldRoomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
    BHLog.d(TAG, "onClick next_action selectedRoomName = " + selectedRoomName +
        ", oldRoomName = " + oldRoomName);
    // Matching is by name and takes the first hit, so with duplicate room names the earlier list
    // entry wins. With no match nothing happens and the button stays enabled.
    mSelectRoom = getRoomInfo(selectedRoomName);
    if (mSelectRoom != null) {
      // Blocks repeated move requests until a callback arrives; onMoveDeviceFailed and onStart
      // enable it again.
      headRightTv.setEnabled(false);
      mPresenter.doMoveDevice(roomDevice, mSelectRoom);
    }
  }


  @Override
  public void onMoveDeviceSuccess(RoomInfo roomInfo) {
    // Copies the new room onto the local device so the naming screen receives the updated room id
    // and name.
    roomDevice.setRoom_id(roomInfo.getRoom_id());
    roomDevice.setRoom_name(roomInfo.getRoom_name());
    startSetNameActivity();
  }

  @Override
  public void onMoveDeviceFailed(int errorCode) {
    headRightTv.setEnabled(true);
    // A message for the error code is preferred; the generic string is used when the helper
    // returns an empty one.
    String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
    if (TextUtils.isEmpty(errorTips)) {
        ToastUtil.toastError(R.string.err_move_device);
    } else {
        ToastUtil.toastError(errorTips);
    }
    // The flow still goes on to the naming screen after a failed move, with the device's room
    // fields left unchanged.
    startSetNameActivity();
  }

  public void startSetNameActivity(){
    Intent intent = new Intent(this, AddDeviceSetNameActivity.class);
    intent.putExtra("room_device", roomDevice);
    intent.putExtra("key_center_title", mCenterTitle);
    startActivity(intent);
  }

  @Override
  public void onGetRoomListSuccess(String specifyName, List<RoomInfo> roomList) {
    // On a null or empty list only a toast is shown; the stored lists and the wheel keep whatever
    // they held before.
    if (roomList == null || roomList.size() == 0) {
      ToastUtil.toastError(R.string.room_list_is_null);
      return;
    }

    roomInfoList.clear();
    roomInfoList.addAll(roomList);
    BHLog.d(TAG, "initData roomId = " + roomId + ", roomList = " + roomList);

    getRoomNameList(roomList);

    // The preselection is recomputed only when nothing is selected yet or the selection differs
    // from specifyName. For example, with specifyName null and selection "Bedroom", the equals
    // check fails and the device's room is chosen again. With both "Bedroom", the wheel is not
    // rebuilt.
    if (TextUtils.isEmpty(selectedRoomName) ||
        !TextUtils.equals(selectedRoomName, specifyName)) {
      selectedRoomName = getDefaultSelectName(specifyName, roomList);

      // An empty result means no name was specified and the device's room id matched no returned
      // room.
      if (TextUtils.isEmpty(selectedRoomName)) {
        ToastUtil.toastError(R.string.service_error_room_list_is_null);
      } else {
        initRoomWheelView();
      }
    }
  }

  @Override
  public void onGetRoomListFailed(int errorCode) {
    ToastUtil.toastError(R.string.service_error_room_list_is_null);
    showErrorView();
  }

  /**
   * 初始化房间选择转盘
   *
   */
  private void initRoomWheelView() {
    // roomNameList has the same order as roomInfoList, so this index also points at the matching
    // RoomInfo.
    int selectIndex = roomNameList.indexOf(selectedRoomName);
    roomWheelView.setCyclic(false);
    roomWheelView.setCurrentItem(selectIndex);
    roomWheelView.setAdapter(new ArrayWheelAdapter(roomNameList));
    roomWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(int index) {
        // Keeps selectedRoomName in step with the wheel; onClickFinish reads it when the user
        // confirms.
        selectedRoomName = roomNameList.get(index);
      }
    });
    roomWheelView.requestLayout();
  }

  // 房间名称列表
  private void getRoomNameList(List<RoomInfo> roomList) {
    // Cleared first so repeated list loads don't add duplicate names.
    roomNameList.clear();
    for (RoomInfo info : roomList) {
      BHLog.d(TAG, "getRoomList onResponse info = " + info);
      roomNameList.add(info.getRoom_name());
    }
  }

  private String getDefaultSelectName(String specifyName, List<RoomInfo> roomList) {
    String roomName = "";
    // An explicit name wins without being checked against the list. Otherwise the device's room id
    // is matched: for a device in room 3 and rooms [1 "Living", 3 "Bedroom"], the result is
    // "Bedroom". With no match, an empty string is returned.
    if (!TextUtils.isEmpty(specifyName)) {
      roomName = specifyName;
    } else if (roomDevice != null){
      for (RoomInfo info : roomList) {
        BHLog.d(TAG, "getRoomList onResponse info = " + info);
        long roomId = roomDevice.getRoom_id();
        if (info.getRoom_id() == roomId) {
          roomName = info.getRoom_name();
          break;
        }
      }
    }

    return roomName;
  }

  // 按房间名称查找房间信息
  private RoomInfo getRoomInfo(String selectedRoomName) {
    // Stays null when no room name equals the argument, including when the argument is null.
    RoomInfo roomInfo = null;
    for (RoomInfo info : roomInfoList) {
      if (TextUtils.equals(selectedRoomName, info.getRoom_name())) {
        roomInfo = info;
        BHLog.d(TAG, "getRoomInfo roomInfo = " + roomInfo);
        break;
      }
    }

    return roomInfo;
  }

}
