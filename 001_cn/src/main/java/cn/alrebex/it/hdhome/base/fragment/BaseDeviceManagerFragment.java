/*
 * Abstract base for a device management screen: it wraps each subclass layout inside a shared base
 * layout and fills the common rows for name, room, brand, model, identifier, firmware version,
 * service phone and add time. The caller hands in a RoomDevice through setRoomDevice before
 * initData runs. initData then shows the firmware version, pushes the device through
 * updateRoomDevice and asks the presenter for device info, whose product result lands in
 * onGetProductSuccess. Rename, room transfer and delete each ask the presenter's
 * getAuthorityByUserRole first and show an admin-only toast when it returns false.
 */
package cn.alrebex.it.hdhome.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.diaglog.EditDialog;
import cn.alrebex.it.common.ui.widget.view.BoldTextView;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.presenter.BaseDeviceManagerPresenter;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.regex.RegexUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;

public abstract class BaseDeviceManagerFragment<P extends BaseDeviceManagerPresenter<V>,
        V extends BaseDeviceManagerPresenter.IDeviceView>
        extends BasePresenterFragment<P, V> implements BaseDeviceManagerPresenter.IDeviceView {
    private static final String TAG = BaseDeviceManagerFragment.class.getSimpleName();

    protected ViewGroup mContainer;
    protected ConstraintLayout mHeader;
    protected TextView mBack;
    /**
     * 设备名称
     */
    protected BoldTextView mName;
    protected TextView mTvRoom;
    protected ConstraintLayout mUseHelp;
    protected TextView mDelDevice;


    protected TextView mTvRoomArrow;
    protected TextView mTvIdentifyName;
    protected TextView mTvName;
    protected TextView mTvNameArrow;
    protected TextView deviceServicePhoneValue;
    protected TextView deviceBrandValue;
    protected TextView deviceModelValue;
    protected TextView titleDeviceFirmwareVersion;
    protected TextView deviceFirmwareVersionNumber;
    protected View viewDeviceFirmwareVersionNumber;
    protected TextView deviceIdentifyValue;
    protected TextView deviceAddTime;

    /*虚线和设备标识视图*/
    protected View mViewIdentify;
    protected Group gpTvIdentify;
    /*品牌*/
    protected Group gpDeviceBrand;
    /*型号*/
    protected Group gpDeviceModel;
    /*固件信息*/
    protected Group gpFirmwareVersion;

    /**
     * 设备名称
     */
    protected String deviceName;
    /**
     * 房间名称
     */
    protected String roomName;

    /**
     * Forwards to the presenter's logger only when mPresenter is a BaseDeviceManagerPresenter; a
     * null presenter fails the instanceof test, so the message is silently dropped.
     */
    protected void printLog(String log) {
        if (mPresenter instanceof BaseDeviceManagerPresenter) {
            ((BaseDeviceManagerPresenter) mPresenter).printLog(log);
        }
    }

    /**
     * Null until setRoomDevice or updateRoomDevice runs; showDeleteDeviceDialog,
     * intFirmwareVersionNumber, the help click and onGetProductSuccess read it without a null
     * check, so they assume it has been set.
     */
    public RoomDevice roomDevice;
    /**
     * Built lazily on the first rename and reused afterwards, so its preset text is the device
     * name at the time it was first built.
     */
    private EditDialog mEditDialog;

    /**
     * Only stores the device without touching any view; it must be called before initData, because
     * initData skips all loading when this field is null.
     */
    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    /**
     * Returns null and logs when no device is set, so callers that dereference the result need a
     * device first.
     */
    @Nullable
    @Override
    public String getDeviceUuid() {
        if (roomDevice == null) {
            printLog("getDeviceUuid roomDevice null !");
            return null;
        }

        return roomDevice.getDevice_uuid();
    }

    @Override
    protected View getBaseView() {
        // The parent's result is discarded; containerView is rebuilt from getBaseLayoutId.
        super.getBaseView();
        containerView = (ViewGroup) View.inflate(getActivity(), getBaseLayoutId(), null);
        mContainer = containerView.findViewById(R.id.container);
        // The subclass layout is inflated separately and appended under R.id.container, so the
        // shared header and info views live in the base layout and subclass views sit inside it.
        View contentView = View.inflate(getActivity(), getLayoutId(), null);
        mContainer.addView(contentView);
        return containerView;
    }

    /**
     * Subclasses must call this, since it binds every shared view that the other methods use.
     */
    @CallSuper
    @Override
    protected void initView(View content) {
        mBack = (TextView) content.findViewById(R.id.iv_back);
        mName = (BoldTextView) content.findViewById(R.id.tv_device_name);
        mHeader = (ConstraintLayout) content.findViewById(R.id.cl_header);
        mTvRoom = (TextView) content.findViewById(R.id.tv_room);
        mUseHelp = (ConstraintLayout) content.findViewById(R.id.use_help_ll);
        mDelDevice = (TextView) content.findViewById(R.id.tv_delete_device);
        mTvRoomArrow = (TextView) content.findViewById(R.id.tv_room_arrow);
        mTvIdentifyName = (TextView) content.findViewById(R.id.tv_identify);
        mTvName = (TextView) content.findViewById(R.id.tv_name);
        mTvNameArrow = (TextView) content.findViewById(R.id.tv_name_arrow);
        deviceServicePhoneValue = (TextView) content.findViewById(R.id.device_service_phone_value);
        deviceBrandValue = (TextView) content.findViewById(R.id.device_brand_value);
        deviceModelValue = (TextView) content.findViewById(R.id.device_model_value);
        titleDeviceFirmwareVersion = (TextView) content.findViewById(R.id.firmware_version_title);
        deviceFirmwareVersionNumber = (TextView) content.findViewById(R.id.firmware_version_number);
        viewDeviceFirmwareVersionNumber = content.findViewById(R.id.view_firmware_version_number);
        deviceIdentifyValue = (TextView) content.findViewById(R.id.device_identify_value);
        deviceAddTime = (TextView) content.findViewById(R.id.device_add_time);
        mViewIdentify = content.findViewById(R.id.view_identify);
        gpDeviceBrand = content.findViewById(R.id.gp_brand_title);
        gpDeviceModel = content.findViewById(R.id.gp_device_model);
        gpTvIdentify = content.findViewById(R.id.gp_tv_identify);
        gpFirmwareVersion =content.findViewById(R.id.gp_firmware_version);
        // memberProcess must run after the arrow views are bound, and initClick must run after the
        // clickable rows are bound, or both would hit null views.
        memberProcess();
        initClick();

    }

    /**
     * 从设备属性中读取固件版本号，有值时才显示
     */
    private void intFirmwareVersionNumber() {
        String strAttr = roomDevice.getAttrJson();
        if (!TextUtils.isEmpty(strAttr)) {
            JSONObject json = JSONObject.parseObject(strAttr);
            String version = json.getString("dev_fw_version");
            BHLog.i(TAG, "version = " + version);
            if (TextUtils.isEmpty(version)) {
                gpFirmwareVersion.setVisibility(View.GONE);
            } else {
                gpFirmwareVersion.setVisibility(View.VISIBLE);
                deviceFirmwareVersionNumber.setText(version);
            }
        }

    }

    /**
     * For non-admins, clears the compound drawables on the name and room values so those rows lose
     * their icons; taps on them still reach the role checks in editDeviceName and transferDevice.
     */
    private void memberProcess() {
        //成员 没有权限
        if (((BaseDeviceManagerPresenter) mPresenter).getAuthorityByUserRole() == false) {
            mTvNameArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvRoomArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    /**
     * Overridable so a subclass can supply a different base layout, which must still contain
     * R.id.container and the shared view ids.
     */
    public int getBaseLayoutId() {
        return R.layout.base_device_manager_fragment_layout;
    }

    /**
     * Empty hook, called first by updateRoomDevice, that subclasses can override to show an
     * offline state.
     */
    @Override
    public void updateOffline() {

    }

    /**
     * Replaces the device and refreshes in a fixed order: offline state, then the name and room
     * header, then the subclass's own device views.
     */
    @Override
    public void updateRoomDevice(@NonNull RoomDevice roomDevice) {
        this.roomDevice = roomDevice;

        updateOffline();
        updateNameOrRoom();
        updateDevice();
    }

    /**
     * Subclass hook that draws device-specific state from roomDevice each time updateRoomDevice
     * runs.
     */
    public abstract void updateDevice();

    /**
     * Caches the last shown device and room names so repeated updates with the same values skip
     * all view work; the header joins them, e.g. room Kitchen and device Lamp give Kitchen•Lamp.
     */
    private void updateNameOrRoom() {
        if (roomDevice == null) {
            BHLog.e(TAG, "updateNameOrRoom roomDevice null !");
            return;
        }
        String deviceNameNew = roomDevice.getDevice_name();
        // The room name is looked up by room id in the shared RoomModel, so an unknown id yields
        // whatever that lookup returns.
        String roomNameNew = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());

        if (TextUtils.equals(deviceNameNew, deviceName) && TextUtils.equals(roomNameNew, roomName)) {//未改变
            BHLog.i(TAG, "deviceName and roomName are not changed!");
            return;
        }

        mName.setText(roomNameNew + "•" + deviceNameNew);  //客厅•房间
        // The cache is updated only after the header text is set, so the next call compares
        // against what is actually on screen.
        roomName = roomNameNew;
        deviceName = deviceNameNew;
        mTvNameArrow.setText(deviceName);
        mTvRoomArrow.setText(roomName);
    }

    @Override
    public void roomDeviceHasDeleted() {
        // Closes the whole hosting activity once the presenter reports that the device is gone.
        getActivity().finish();
    }

    /**
     * 删除设备时判断角色
     */
    public void deleteRoomDevice() {

        //成员 没有权限
        if (((BaseDeviceManagerPresenter) mPresenter).getAuthorityByUserRole() == false) {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
        } else {
            // Admins get a confirmation dialog, and the network and role are checked again when
            // they confirm.
            showDeleteDeviceDialog();
        }
    }

    /**
     * 展示 删除设备的对话框
     */
    protected void showDeleteDeviceDialog() {
        CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setDialogCancel(R.string.cancel_action)
                .setDialogTitle(R.string.delete_device)
                .setDialogMessage(String.format(getContext().getString(R.string.delete_device_tip), roomDevice.getDevice_name()))
                .setDialogEnsure(R.string.delete_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // Rechecks in order: cloud login first, then role, and only then asks the
                        // presenter to delete; the role can change between opening and confirming
                        // the dialog.
                        if (((BaseDeviceManagerPresenter) mPresenter).isCloudLogin() == false) {
                            ToastUtil.toastNormal(R.string.phone_network_no_use);
                        } else {
                            //成员 没有权限
                            if (((BaseDeviceManagerPresenter) mPresenter).getAuthorityByUserRole() == false) {
                                ToastUtil.toastError(R.string.only_home_administrator_can_do);
                            } else {
                                ((BaseDeviceManagerPresenter) mPresenter).delDevice(roomDevice);
                            }
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                }).show();
    }


    /**
     * Every listener is gated by FastClickUtil.isFastClick, so a quick second tap is dropped
     * instead of opening a screen or dialog twice.
     */
    private void initClick() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    FragmentActivity activity = getActivity();
                    // The fragment may already be detached when the tap lands, so back is only
                    // forwarded to a live activity.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        });
        mTvRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    transferDevice();
                }
            }
        });
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    editDeviceName();
                }
            }
        });
        mDelDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    deleteRoomDevice();
                }
            }
        });
        mUseHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtil.isFastClick()) {
                    // Opens the help page for this device, passing its uuid and device name as
                    // query parameters appended as plain text.
                    RouteUtil.viewUseHelp(getContext(), "http://help-pages.example/scattered-pages-in-app/dist/userHelpCenter.html#/qsList?deviceId=" + getDeviceUuid() + "&title=" + roomDevice.getDevice_name(), false);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // All loading is skipped when no device was set, leaving the screen with its layout
        // defaults.
        if (roomDevice != null) {
            // Firmware version runs before updateRoomDevice, and the presenter's device info
            // request comes last, after the local fields are shown.
            intFirmwareVersionNumber();
            updateRoomDevice(roomDevice);
            ((BaseDeviceManagerPresenter) mPresenter).getDeviceInfo(roomDevice);
        }
    }

    /**
     * Role is checked before the null device check, so a non-admin sees the admin-only toast even
     * without a device.
     */
    protected void transferDevice() {
        //成员 没有权限
        if (((BaseDeviceManagerPresenter) mPresenter).getAuthorityByUserRole() == false) {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
            return;
        }

        if (roomDevice == null) {
            ToastUtil.toastError(R.string.op_fail_try_again);
            return;
        }

        RouteUtil.roomDeviceBelongRoom(getActivity(), roomDevice, false, 1);
    }


    /**
     * Same checks in the same order as transferDevice, then the rename dialog opens.
     */
    protected void editDeviceName() {
        //成员 没有权限
        if (((BaseDeviceManagerPresenter) mPresenter).getAuthorityByUserRole() == false) {
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
            return;
        }

        if (roomDevice == null) {
            ToastUtil.toastError(R.string.op_fail_try_again);
            return;
        }

        if (mEditDialog == null) {
            mEditDialog = new EditDialog(getActivity());
            mEditDialog.
                    setTitle(getContext().getString(R.string.device_name)).
                    setContentHint(String.format(getContext().getString(R.string.name_max_length), 10)).
                    setInputFilters(new InputFilter[]{new NameInputFilter("[^0-9\u4e00-\u9fa5]"), new InputFilter.LengthFilter(10)}).
                    setConfirmBtnText(getContext().getString(R.string.mine_header_save)).
                    setContent(roomDevice.getDevice_name()).
                    setResultListener(new EditDialog.ResultListener() {
                        @Override
                        public void confirm(String content) {
                            // Checks run in order and the first failure shows its toast: empty,
                            // shorter than 2, failing isNUM_ZH, then failing isDeviceName; only
                            // input that passes all four is sent to renameDevice.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.toastError(R.string.panel_hint_devices_count_min);
                            } else if (content.length() < 2) {
                                ToastUtil.toastError(R.string.panel_hint_title_count_min);
                            } else if (!RegexUtils.isNUM_ZH(content)) {
                                ToastUtil.toastError(R.string.panel_hint_input_format);
                            } else if (!RegexUtils.isDeviceName(content)) {
                                ToastUtil.toastError(R.string.panel_hint_input_format_device_name);
                            } else {

                                ((BaseDeviceManagerPresenter) mPresenter).renameDevice(roomDevice, content);
                            }

                        }
                    });
        }
        // Avoids calling show on a dialog already on screen when the row is tapped again.
        if (!mEditDialog.isShowing()) {
            mEditDialog.show();
        }
    }


    /**
     * 获取到产品信息，更新到界面上
     */
    @Override
    public void onGetProductSuccess(RemoteProductModel remoteProductModel) {
        deviceBrandValue.setText(remoteProductModel.getBrand_name());
        deviceModelValue.setText(remoteProductModel.getModel());
        // 设备标识取 uuid 第 16 位之后的部分
        String mac = getDeviceUuid().substring(16).toUpperCase();

        if (mac.startsWith("0000")) {
            mac = mac.substring(4);
        }
        // 每两个字符之间插入冒号
        StringBuilder macRet = new StringBuilder();
        // A colon follows each odd index except the last, pairing the characters: 0000AABBCCDDEEFF
        // becomes AABBCCDDEEFF and then AA:BB:CC:DD:EE:FF, while an odd-length ABC becomes AB:C.
        for (int index = 0; index < mac.length(); index++) {
            macRet.append(mac.charAt(index));
            if (index == 0 || index == mac.length() - 1) {
                continue;
            }
            if (index % 2 != 0) {
                macRet.append(":");

            }
        }
        deviceIdentifyValue.setText(macRet.toString());
        // The vendor phone is formatted into the service_phone template.
        deviceServicePhoneValue.setText(String.format(getString(R.string.service_phone), remoteProductModel.getVendor_phone()));

        BHLog.i(TAG, "create time: " + roomDevice.getCreated_at());

        // created_at is in seconds and is multiplied by 1000 for milliseconds; zero or a negative
        // value leaves the add-time text as the layout sets it.
        if (roomDevice.getCreated_at() > 0) {
            // 秒级时间戳，格式如 2018/03/31 12:34
            SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            deviceAddTime.setText(sf.format(Long.valueOf(roomDevice.getCreated_at() * 1000)));
        }
    }

    /**
     * Empty, so on failure brand, model, identifier, phone and add time keep their layout text.
     */
    @Override
    public void onGetProductFailed() {

    }

    @Override
    public void unbindDeviceSuccess() {
        // Finishes the host activity only while the fragment is still attached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void unbindDeviceFailed(int errorCode, String msg) {
        // Only code -80004 maps to the admin-only message; any other code shows the generic
        // failure toast, and msg is not shown.
        if (errorCode == -80004) {//删除设备失败:无权操作！  //成员
            ToastUtil.toastError(R.string.only_home_administrator_can_do);
        } else {
            ToastUtil.toastError(R.string.delete_device_failed);
        }
    }

}
