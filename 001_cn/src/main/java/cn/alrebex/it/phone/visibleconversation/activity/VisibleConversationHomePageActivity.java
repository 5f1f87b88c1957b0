/*
 * Drives the door-entry home screen. initData asks the presenter for the entrance machines, and
 * onEntranceMachine fills the shared list and picks the current door (the flagged default, else
 * the first), which the header texts and the open-key icon then show. Clicks either route to other
 * screens or open a door through the presenter, by device SN for the selected door or over
 * Bluetooth. When a Bluetooth open finds the adapter off, a receiver is registered, the adapter is
 * switched on, and the open is retried once STATE_ON arrives. Presenter callbacks answer with a
 * vibration and toast on success, or with one of three prebuilt failure dialogs.
 */
package cn.alrebex.it.phone.visibleconversation.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.common.ui.widget.view.BoldTextView;
import cn.alrebex.it.hdhome.base.helper.RxPermissionsExtend;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.familymanager.activity.SwitchFamilyActivity;
import cn.alrebex.it.phone.visibleconversation.beans.EntranceMachineBean;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleManager;
import cn.alrebex.it.phone.visibleconversation.presenter.VisibleConversationHomePagePresenter;
import cn.alrebex.it.phone.visibleconversation.utils.VisibleConversationCloudIntercomSelection;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description: 可视对讲首页
 *
 */
@Route(path = "/vc/home_page")
public class VisibleConversationHomePageActivity extends BasePresenterActivity<VisibleConversationHomePagePresenter, VisibleConversationHomePagePresenter.IView> implements VisibleConversationHomePagePresenter.IView, View.OnClickListener {

    private static final String TAG = VisibleConversationHomePageActivity.class.getSimpleName();

    private BoldTextView tvHpTitle, tvLocationTitle, tvLocationDetail;
    private ImageView ivChangeFamily, ivHpCardKeyPop, ivHpAllIn, ivHpCardKey, emptyIv;
    private TextView tvHpAll,emptyTv, tvHpMore;
    /**
     * Each dialog is built once in initDialog and reused, and each one dismisses itself on either
     * button.
     */
    private CommonDialog openFailedDialog, openFailedDialogByBlueTooth, deviceOfflineDialog;
    private VisibleConversationCloudIntercomSelection intercomSelection, intercomSelectionAll;

    private ConstraintLayout clHpCard, clCodeOpen, clCloudIntercom, clBluetoothOpen, clPersonalCenter, clVisitors;
    /**
     * This SharedPreferences key is read with a default of true, so the first-open hint bubble
     * shows on each launch until the ten-second timer in initData has stored false once.
     */
    private static final String IS_FIRST_OPEN_DOOR = "isFirstOpenDoor";
    /**
     * Only a non-empty result from onEntranceMachine replaces this list, in place, so an empty or
     * failed load keeps the earlier entries. Both selection dialogs are handed this same list.
     */
    private List<EntranceMachineBean> entranceMachineBeanList = new ArrayList<>();
    // 当前门锁信息
    private EntranceMachineBean curEntranceMachineBean;
    /**
     * Created and registered lazily, when a Bluetooth open finds the adapter off.
     * Released once the adapter reports STATE_ON, or in onDestroy.
     */
    private BluetoothListenerReceiver receiver;

    @Override
    protected VisibleConversationHomePagePresenter initPresenter() {
        return new VisibleConversationHomePagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visible_conversation_home_page;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        tvHpTitle = findViewById(R.id.tv_hp_title);
        tvLocationTitle = findViewById(R.id.tv_location_title);
        tvLocationDetail = findViewById(R.id.tv_location_detail);

        ivChangeFamily = findViewById(R.id.iv_change_family);
        ivHpCardKeyPop = findViewById(R.id.iv_hp_card_key_pop);
        ivHpAllIn = findViewById(R.id.iv_hp_all_in);
        ivHpCardKey = findViewById(R.id.iv_hp_card_key);
        emptyIv = findViewById(R.id.empty_iv);

        tvHpAll = findViewById(R.id.tv_hp_all);
        emptyTv = findViewById(R.id.empty_tv);
        tvHpMore = findViewById(R.id.tv_hp_more);

        clHpCard = findViewById(R.id.cl_hp_card);
        clCodeOpen = findViewById(R.id.cl_code_open);
        clCloudIntercom = findViewById(R.id.cl_cloud_intercom);
        clBluetoothOpen = findViewById(R.id.cl_bluetooth_open);
        clPersonalCenter = findViewById(R.id.cl_personal_center);
        clVisitors = findViewById(R.id.cl_visitors);

        // Every listener points to onClick, which dispatches on view id. clHpCard, tvHpMore and
        // ivHpCardKeyPop get no listener.
        tvHpTitle.setOnClickListener(this);
        ivChangeFamily.setOnClickListener(this);
        ivHpAllIn.setOnClickListener(this);
        ivHpCardKey.setOnClickListener(this);
        tvHpAll.setOnClickListener(this);
        clCodeOpen.setOnClickListener(this);
        clCloudIntercom.setOnClickListener(this);
        clBluetoothOpen.setOnClickListener(this);
        clPersonalCenter.setOnClickListener(this);
        clVisitors.setOnClickListener(this);

        // The boolean picks the dialog mode. intercomSelection serves the cloud-intercom tile when
        // there are several doors, and intercomSelectionAll is the all-doors list used to switch
        // or open a door.
        intercomSelection = new VisibleConversationCloudIntercomSelection(this, true);
        intercomSelectionAll = new VisibleConversationCloudIntercomSelection(this, false);

        // The dialogs must exist before any click or presenter callback can show them.
        initDialog();

        // Location permissions are requested up front and the result is ignored. The Bluetooth
        // tile checks coarse location again and requests it again if it is still denied.
        new RxPermissionsExtend(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        super.initData();
        // The BLE helper is set up here, ahead of the Bluetooth tile's open. The door list comes
        // back through onEntranceMachine or onFail.
        mPresenter.initDPBleManager(this);
        mPresenter.getAllEntranceMachine();
        tvHpTitle.setText(mPresenter.getFamilyName());

        // Picking a door in the full list makes it current, refreshes the header and the key icon,
        // and saves its SN through the presenter. The isDefault flags in the list are left
        // untouched.
        intercomSelectionAll.setOnClickSwitchDoor(machineBean -> {
            curEntranceMachineBean = machineBean;
            tvLocationTitle.setText(curEntranceMachineBean.getCommunityName());
            tvLocationDetail.setText(curEntranceMachineBean.getCombinationName());
            // Only isOnline == 1 gets the normal icon. Any other value shows the offline variant.
            ivHpCardKey.setImageResource(curEntranceMachineBean.getIsOnline() == 1 ?  R.drawable.btn_sqkm_card_open  : R.drawable.btn_sqkm_card_open_offline );
            //保存当前的门锁SN
            mPresenter.saveSelectEntrance(curEntranceMachineBean.getDeviceSn());
        });

        // Opening from the list goes straight to the presenter by SN, without the offline check or
        // the fast-click guard that the card key uses.
        intercomSelectionAll.setOnClickOpenDoor(machineBean -> mPresenter.openDoor(machineBean.getDeviceSn()));

        if (SPUtils.getBoolean(IS_FIRST_OPEN_DOOR, true)) {
            ivHpCardKeyPop.setVisibility(View.VISIBLE);
            // A no-argument Handler posts to the calling thread's looper. After 10000 ms it stores
            // false and hides the bubble.
            new Handler().postDelayed(() -> {
                //关闭首次开门的浮动提示
                SPUtils.put(IS_FIRST_OPEN_DOOR, false);
                ivHpCardKeyPop.setVisibility(View.GONE);
            }, 10000);
        } else {
            ivHpCardKeyPop.setVisibility(View.GONE);
        }
    }

    /**
     * The generic-failure and offline dialogs carry a single-space message. The Bluetooth one asks
     * the user to try again.
     */
    private void initDialog() {
        openFailedDialog = new CommonDialog(this);
        openFailedDialog.setDialogTitle(R.string.open_the_door_failed)
                .setDialogMessage(" ")
                .setDialogEnsure(R.string.dialog_alert_i_know)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        openFailedDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        openFailedDialog.dismiss();
                    }
                });

        openFailedDialogByBlueTooth = new CommonDialog(this);
        openFailedDialogByBlueTooth.setDialogTitle(R.string.open_the_door_failed)
                .setDialogMessage(R.string.please_try_again)
                .setDialogEnsure(R.string.dialog_alert_i_know)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        openFailedDialogByBlueTooth.dismiss();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        openFailedDialogByBlueTooth.dismiss();
                    }
                });

        deviceOfflineDialog = new CommonDialog(this);
        deviceOfflineDialog.setDialogTitle(R.string.video_call_device_offline)
                .setDialogMessage(" ")
                .setDialogEnsure(R.string.dialog_alert_i_know)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        deviceOfflineDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(View view) {
                        deviceOfflineDialog.dismiss();
                    }
                });
    }

    /**
     * Only the card key and the Bluetooth tile guard against repeated taps, and the Bluetooth tile
     * uses a longer 4000 ms window.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_change_family) {
            Intent intent = new Intent(this, SwitchFamilyActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else if (v.getId() == R.id.tv_hp_all || v.getId() == R.id.iv_hp_all_in) {
            //显示所有门锁列表
            intercomSelectionAll.show(entranceMachineBeanList);
        } else if (v.getId() == R.id.iv_hp_card_key){
            //开门
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // No door is selected until onEntranceMachine has delivered a non-empty list.
            if (curEntranceMachineBean == null) {
                return;
            }
            // isOnline 0 shows the offline dialog, and any other value attempts the open.
            if (curEntranceMachineBean.getIsOnline() == 0) {
                deviceOfflineDialog.show();
            } else {
                mPresenter.openDoor(curEntranceMachineBean.getDeviceSn());
            }
        } else if (v.getId() == R.id.cl_code_open) {
            RouteUtil.gotoVisibleConversationActivity(this,"/vc/scan_open_door");
        } else if (v.getId() == R.id.cl_cloud_intercom) {
            //云对讲

            int len = entranceMachineBeanList.size();
            // With one door the app goes straight to the video intercom, several doors open the
            // picker, and none shows an error toast. With exactly one entry, the current door is
            // that entry.
            if (len == 1) {
                //跳转到视频对讲
                if (curEntranceMachineBean.getIsOnline() == 1) {
                    // The route argument is a single comma-joined string: title and detail
                    // concatenated with no separator, then the first door's SN, then 0. For
                    // example, title "A", detail "B" and SN "X" give "AB,X,0".
                    RouteUtil.gotoVisibleConversationCloudIntercomActivity(this, "/vc/cloud_intercom",
                            tvLocationTitle.getText().toString().trim() + tvLocationDetail.getText().toString().trim() + "," + entranceMachineBeanList.get(0).getDeviceSn() + ",0");
                } else {
                    ToastUtil.toastError(getString(R.string.update_offline));
                }
            } else if (len >0) {
                intercomSelection.show(entranceMachineBeanList);
            }  else {
                ToastUtil.toastError(R.string.visitor_open_door_fail);
            }

        } else if (v.getId() == R.id.cl_bluetooth_open) {
            //蓝牙开门
            if (FastClickUtil.isFastClick(4000)) {
                return;
            }
            // Without coarse location the tap only requests the permissions again, so the user has
            // to tap again once they are granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                new RxPermissionsExtend(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).observeOn(AndroidSchedulers.mainThread()).subscribe();
            } else {
                // When the adapter is off, the state receiver is registered once (the null check
                // stops a second registration on repeated taps) and the adapter is asked to
                // enable. The receiver performs the open when STATE_ON arrives.
                if(!checkBlueTooth()){
                    if (receiver == null) {
                        receiver = new BluetoothListenerReceiver();
                        registerReceiver(receiver, makeFilter());
                    }
                    openBlueTooth();
                } else {
                    mPresenter.openDoorByBlueTooth();
                }
            }

        } else if (v.getId() == R.id.cl_personal_center) {
            //跳转到个人中心
            RouteUtil.gotoVisibleConversationActivity(this,"/vc/personal_center");
        } else if (v.getId() == R.id.cl_visitors) {
            //跳转到访客开门页面...小区小组名称，门锁sn
            String title = tvLocationTitle.getText().toString().trim() + "," + tvLocationDetail.getText().toString().trim() + "," + ( curEntranceMachineBean  == null ? "1" :curEntranceMachineBean.getDeviceSn());
            // Passes community, combination and SN joined by commas, with "1" in place of the SN
            // when no door is selected. For example, "A", "B" and SN "X" give "A,B,X".
            RouteUtil.gotoVisibleConversationOpenDoorActivity(this, "/vc/visitor_open_door",title);
        }
    }

    /**
     * A failed load switches to the empty view and leaves the list and the current door as they
     * were.
     */
    @Override
    public void onFail() {
        isNoDataSetView(true);
    }

    /**
     * An empty result changes nothing. Otherwise the list is replaced and the last entry flagged
     * isDefault wins, so flags [false, true, true] select index 2. When no entry is flagged, the
     * first one is marked default locally and selected.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onEntranceMachine(List<EntranceMachineBean> entranceMachineBeanLists) {
        if (!entranceMachineBeanLists.isEmpty()) {
            entranceMachineBeanList.clear();
            entranceMachineBeanList.addAll(entranceMachineBeanLists);
            isNoDataSetView(false);

            //默认的门锁
            int defaultDoor = -1;
            for (int i = 0 ; i < entranceMachineBeanList.size() ; i++) {
                if (entranceMachineBeanList.get(i).getIsDefault()) {
                    defaultDoor = i ;
                }
            }
            if (defaultDoor == -1){
                entranceMachineBeanList.get(0).setIsDefault(true);
                curEntranceMachineBean = entranceMachineBeanList.get(0);
            }else {
                curEntranceMachineBean = entranceMachineBeanList.get(defaultDoor);
            }
            tvLocationTitle.setText(curEntranceMachineBean.getCommunityName());
            tvLocationDetail.setText(curEntranceMachineBean.getCombinationName());
            ivHpCardKey.setImageResource(curEntranceMachineBean.getIsOnline() == 1 ?  R.drawable.btn_sqkm_card_open  : R.drawable.btn_sqkm_card_open_offline);
            // An all-doors dialog that is already open is refreshed with the new list.
            if (intercomSelectionAll.isShow()) {
                intercomSelectionAll.show(entranceMachineBeanList);
            }
        }
    }

    @Override
    public void onOpenSuccess() {
        // The vibration is started through VisibleManager, and a custom long toast confirms the
        // open.
        VisibleManager.getInstance().shockStart(this);
        ToastUtil.showCustomLong(R.layout.layout_toast_open_success);
    }

    @Override
    public void onOpenFailed() {
        openFailedDialog.show();
    }

    @Override
    public void onOpenFailedByBlueTooth() {
        openFailedDialogByBlueTooth.show();
    }

    @Override
    public void onUpdateBind(FamilyBindBean familyBindBean) {
        // A null binding closes the screen. A non-null binding leaves it as it is.
        if (familyBindBean == null) {
            finish();
        }
    }

    /**
     * Switches between the empty placeholder and the door card plus its feature tiles. For
     * non-householders the personal-centre tile is INVISIBLE rather than GONE, so it keeps its
     * layout space.
     */
    private void isNoDataSetView(boolean isNoData) {
        if (isNoData) {
            emptyIv.setVisibility(View.VISIBLE);
            emptyTv.setVisibility(View.VISIBLE);

            clHpCard.setVisibility(View.GONE);
            tvHpMore.setVisibility(View.GONE);
            clCodeOpen.setVisibility(View.GONE);
            clCloudIntercom.setVisibility(View.GONE);
            clBluetoothOpen.setVisibility(View.GONE);
            clPersonalCenter.setVisibility(View.GONE);
            clVisitors.setVisibility(View.GONE);
        } else {
            emptyIv.setVisibility(View.GONE);
            emptyTv.setVisibility(View.GONE);

            clHpCard.setVisibility(View.VISIBLE);
            tvHpMore.setVisibility(View.VISIBLE);
            clCodeOpen.setVisibility(View.VISIBLE);
            clCloudIntercom.setVisibility(View.VISIBLE);
            clBluetoothOpen.setVisibility(View.VISIBLE);

            //申请用户只有访客开门功能
            if (FamilyUtil.isHouseHolder()) {
                clPersonalCenter.setVisibility(View.VISIBLE);
            } else {
                clPersonalCenter.setVisibility(View.INVISIBLE);
            }

            clVisitors.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false only when the device has the BLE feature and its adapter reports disabled.
     * That is the one case in which onClick registers the receiver and calls openBlueTooth.
     */
    private boolean  checkBlueTooth(){
        boolean enabled = true;
        // Devices without BLE support are treated as enabled.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            enabled = true;
        }else {
            final BluetoothManager bluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

            enabled = bluetoothAdapter.isEnabled();
        }
        return enabled;
    }

    /**
     * BluetoothAdapter.enable() asks for the switch without prompting the user. The outcome
     * arrives later as ACTION_STATE_CHANGED broadcasts.
     */
    private void openBlueTooth(){
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            final BluetoothManager bluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if(!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
            }
        }
    }

    /**
     * 蓝牙监听接口类
     */
    public class BluetoothListenerReceiver extends BroadcastReceiver {
        /**
         * Only STATE_ON acts. It unregisters this receiver and clears the field before retrying
         * the Bluetooth open, so a later off-on cycle does not open again and onDestroy does not
         * unregister twice. The other states are only logged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            switch(Objects.requireNonNull(intent.getAction())){
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The fallback of 0 matches none of the adapter state constants, so a missing
                    // extra falls to default.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            BHLog.e(TAG, "BluetoothListenerReceiver STATE_TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            BHLog.e(TAG, "BluetoothListenerReceiver STATE_ON");
                            unregisterReceiver(this);
                            receiver = null;
                            mPresenter.openDoorByBlueTooth();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            BHLog.e(TAG, "BluetoothListenerReceiver STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            BHLog.e(TAG, "BluetoothListenerReceiver STATE_OFF");
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only adapter on/off state changes are needed to resume a pending Bluetooth open.
     */
    private IntentFilter makeFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @Override
    protected void onDestroy() {
        // A receiver is still registered here only if the adapter never reported STATE_ON after
        // the tap.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }
}
