/*
 * Opens the detail screen for one room device. The device arrives as a parcelable intent extra.
 * Its category id, and for some categories also a business id, product id or sub-category, picks
 * which device-manager fragment fills the screen. The chosen fragment gets the device and is
 * placed into the device_fragment container by one replace transaction. The presenter comes from
 * initPresenter through the base class. Closing the screen plays a slide animation.
 */
package cn.alrebex.it.phone.activity.device;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.base.fragment.BaseDeviceManagerFragment;
import cn.alrebex.it.hdhome.base.fragment.DefaultDeviceManagerFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.manager.AIDoorLockManagerFragment;
import cn.alrebex.it.phone.activity.devicenative.manager.CenterAirconditionControllerManagerFragment;
import cn.alrebex.it.phone.activity.devicenative.manager.CenterAirconditionManagerFragment;
import cn.alrebex.it.phone.activity.devicenative.manager.CleanerRobotManagerFragment;
import cn.alrebex.it.phone.activity.devicenative.manager.NewWindSwitchDeviceMangerFragment;
import cn.alrebex.it.phone.activity.devicenative.manager.SensorDeviceManagerFragment;
import cn.alrebex.it.phone.activity.devicenative.manager.SocketDeviceMangerFragment;
import cn.alrebex.it.phone.activity.devicenative.manager.WashingMachineManagerFragment;
import cn.alrebex.it.phone.activity.devicenative.manager.smartremotecontrol.fragment.SRCDeviceManagerFragment;
import cn.alrebex.it.phone.activity.devicenative.manager.smartremotecontrol.fragment.SRCGatewayManagerFragment;
import cn.alrebex.it.phone.presenter.device.DeviceDetailPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.dahua.doorbell.DoorbellManagerFragment;
import com.alrebex.dahua.fragment.DahuaCameraManagerFragment;
import com.alrebex.intelligentswitch.fragment.IntelligentSwitchManagerFragment;
import com.alrebex.panel.fragment.PanelManagerFragment;
import com.alrebex.panel.fragment.PlcManagerFragment;

/**
 * 设备详情界面
 */
@Route(path = "/device/device_detail")
public class DeviceDetailActivity extends BasePresenterActivity<DeviceDetailPresenter, DeviceDetailPresenter.IDeviceDetailActivityView>
        implements DeviceDetailPresenter.IDeviceDetailActivityView {
    private final static String TAG = DeviceDetailActivity.class.getSimpleName();
    /**
     * Read from the "room_device" extra in initData. It stays null when that extra is absent, and
     * then no fragment is added.
     */
    private RoomDevice mRoomDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    protected DeviceDetailPresenter initPresenter() {
        return new DeviceDetailPresenter();
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return true;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Runs after the super call, which sets up headerLayout; the header is then hidden for
        // this screen.
        headerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // getParcelableExtra returns null when the key is missing. The null check below keeps
        // initDeviceFragment from dereferencing it, and the container is left empty.
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        BHLog.i(TAG, "initData");
        if (mRoomDevice != null) {
            BHLog.i(TAG, "RoomDevice: " + mRoomDevice.toString());
            initDeviceFragment();
        }
    }

    /**
     * Each branch assigns the fragment once, so the variable is definitely assigned after the
     * switch, and unlisted ids fall to the default fragment. For example, category 1 with business
     * id 106 gets SRCDeviceManagerFragment, while category 1 with business id 7 gets
     * DefaultDeviceManagerFragment.
     */
    private void initDeviceFragment() {
        BaseDeviceManagerFragment baseDeviceManagerFragment;
        // choose the manager fragment by device category id
        switch (mRoomDevice.getDevice_category_id()) {
            case 1:
                // Business id 0 takes the same branch as 42 and 106 takes the SRC branch. Any
                // other value falls back to the default fragment.
                if (mRoomDevice.getBusiness_id() == 42 ||
                        mRoomDevice.getBusiness_id() == 0){  //中央空调
                    baseDeviceManagerFragment = new CenterAirconditionManagerFragment();
                } else if (mRoomDevice.getBusiness_id() == 106){
                    baseDeviceManagerFragment = new SRCDeviceManagerFragment();
                } else {
                    baseDeviceManagerFragment = new DefaultDeviceManagerFragment();
                }
                break;
            case 3:
                // Category 3 shares the 106 rule with category 1 but has no 42/0 branch, so
                // business id 42 here gives the default fragment.
                if (mRoomDevice.getBusiness_id() == 106){
                    baseDeviceManagerFragment = new SRCDeviceManagerFragment();
                }else {
                    baseDeviceManagerFragment = new DefaultDeviceManagerFragment();
                }
                break;
            case 7:
                baseDeviceManagerFragment = new DahuaCameraManagerFragment();
                break;
            case 8:
                baseDeviceManagerFragment = new IntelligentSwitchManagerFragment();
                break;
            case 17:
                // TextUtils.equals accepts a null argument and returns false, so a null product id
                // gets the default fragment.
                if (TextUtils.equals("000bc81ea1",mRoomDevice.getProduct_id())){
                    baseDeviceManagerFragment = new WashingMachineManagerFragment();
                }else {
                    baseDeviceManagerFragment = new DefaultDeviceManagerFragment();
                }
                break;
            case 20:
                baseDeviceManagerFragment = new DoorbellManagerFragment();
                break;
            case 23:
                baseDeviceManagerFragment = new AIDoorLockManagerFragment();
                break;
            case 133:
                baseDeviceManagerFragment = new CleanerRobotManagerFragment();
                break;
            case 134:
            case 138:
            case 139:
            case 141:
            case 142:
            case 145:
            case 175:
                // Seven category ids share this case. The check sends 175 to the default fragment
                // and the other six to the sensor fragment.
                if (mRoomDevice.getDevice_category_id() != 175){
                    baseDeviceManagerFragment = new SensorDeviceManagerFragment();
                }else {
                    baseDeviceManagerFragment = new DefaultDeviceManagerFragment();
                }
                break;
            case 151:
                baseDeviceManagerFragment = new DefaultDeviceManagerFragment();
                break;
            case 159:
            case 180:
            case 182:
                baseDeviceManagerFragment = new PanelManagerFragment();
                break;
            case 164:
                // Sub-category 5228 is the one exception for category 164; every other
                // sub-category value gets the controller fragment.
                if (mRoomDevice.getCategory_sub() == 5228){
                    baseDeviceManagerFragment = new DefaultDeviceManagerFragment();
                } else {
                    baseDeviceManagerFragment = new CenterAirconditionControllerManagerFragment();
                }
                break;
            case 176:
                baseDeviceManagerFragment = new PlcManagerFragment();
                break;
            case 177:
                baseDeviceManagerFragment = new NewWindSwitchDeviceMangerFragment();
                break;
            case 183:
            case 186:
                baseDeviceManagerFragment = new SRCGatewayManagerFragment();
                break;
            case 203:
                baseDeviceManagerFragment = new SocketDeviceMangerFragment();
                break;
            default:
                baseDeviceManagerFragment = new DefaultDeviceManagerFragment();
                break;
        }
        // The device is set before the transaction is committed, so the fragment already holds it
        // when its lifecycle starts. commit only queues the transaction, which runs later on the
        // main thread.
        baseDeviceManagerFragment.setRoomDevice(mRoomDevice);
        // Sets the visibility hint explicitly before the fragment is attached.
        baseDeviceManagerFragment.setUserVisibleHint(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the device_fragment container, so the screen
        // holds one device fragment, findable later by the tag "device_fragment".
        transaction.replace(R.id.device_fragment, baseDeviceManagerFragment, "device_fragment");
        transaction.commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the transition applies to this exit. Every path that
        // finishes this activity gets the slide_left_in / slide_right_out pair.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out );
    }
}
