/*
 * Shows the control page for one room device, named by the "RoomDeviceUUID" extra, by placing a
 * CategoryFragment into the category_fragment container. initData and onNewIntent both resolve the
 * device through the presenter, install the fragment with initDeviceFragment and clear the
 * device's new mark. Both finish when the device is missing, has a negative business id or has a
 * category id of 0 or less. Back and volume keys are forwarded to the fragment CategoryFragment
 * currently shows, unless stopDispatchKeyEvent(true) is in effect. A "kill" flag written in
 * onSaveInstanceState makes any recreated instance finish and restart the application instead of
 * rebuilding its state.
 */
package cn.alrebex.it.phone.modularity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.app.AppVisibleMonitor;
import cn.alrebex.it.hdtoolkits.app.BaseFragment;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.fragment.CategoryFragment;
import cn.alrebex.it.phone.modularity.presenter.RoomDeviceActivityPresenter;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

/**
 * 房间设备页面
 */
@Route(path = "/room/room_device")
public class RoomDeviceActivity
        extends BasePresenterActivity<RoomDeviceActivityPresenter, RoomDeviceActivityPresenter.IRoomDeviceActivityView>
        implements RoomDeviceActivityPresenter.IRoomDeviceActivityView {

    public static final String TAG = RoomDeviceActivity.class.getSimpleName();

    private CategoryFragment mFragment;
    /**
     * Set through stopDispatchKeyEvent; while true, back and volume keys are consumed without
     * reaching the fragment or the base Activity handling.
     */
    private boolean isStopDispatchKeyEvent = false;
    /**
     * Becomes true once initDeviceFragment has installed a fragment on this instance; it is read
     * only to skip reinstalling for category 159 devices.
     */
    boolean deviceListInit = false;


    private String roomDeviceUUID;
    private long roomId;
    private RoomDevice roomDevice;
    private ViewGroup category_fragment;

    @Override
    protected boolean isUserBackgroundShape() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "kill" is only ever written as true in onSaveInstanceState, so every restore from saved
        // state ends here and the old screen is never rebuilt.
        if (savedInstanceState != null && savedInstanceState.getBoolean("kill", false)) {
            BHLog.e(TAG, "kill-app");
            finish();
            restartApplication(this);
            return;
        } else {
            BHLog.i(TAG, "onCreate is: " + this);
        }
        // Reached only on a fresh start, because the restore branch returns early.
        rootView.setFitsSystemWindows(false);
    }

    /**
     * 设置当前Activity是否接受DispatchKeyEvent事件
     *
     * @param stop 是否禁止DispatchKeyEvent事件传递
     */
    public void stopDispatchKeyEvent(boolean stop) {
        isStopDispatchKeyEvent = stop;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If this is the only counted activity, or none is counted, the activity finishes and
        // restarts the application instead of standing as the sole screen.
        int aCount = AppVisibleMonitor.getInstance().getActivityCount();
        BHLog.d(TAG, "start activity,active activity size=" + aCount);
        if (aCount <= 1) {
            BHLog.e(TAG, "active activity is 1, restart app");
            finish();
            restartApplication(this);
        }
    }

    public String getRoomDeviceUUID() {
        return roomDeviceUUID;
    }

    @Override
    protected RoomDeviceActivityPresenter initPresenter() {
        return new RoomDeviceActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.allin_activity_roomdevice;
    }

    @Override
    protected void initData() {
        super.initData();

        roomDeviceUUID = getIntent().getStringExtra("RoomDeviceUUID");
        // RoomId defaults to 0 when the extra is absent and is only written to the log here.
        roomId = getIntent().getLongExtra("RoomId", 0L);
        roomDevice = mPresenter.getRoomDeviceByDeviceUUID(roomDeviceUUID);

        // When the presenter finds no device for the UUID, the activity finishes without
        // installing any fragment.
        if (roomDevice != null) {
            int business = roomDevice.getBusiness_id();
            BHLog.i(TAG, "RoomDeviceUUID " + roomDeviceUUID + " RoomId " + roomId + " c_id" + roomDevice.getDevice_category_id());
            BHLog.i(TAG, "BusinessId " + business);
            initDeviceFragment();

            MarshallDeviceUtil.removeNewMark(roomDevice);

            // A negative business id or a category id of 0 or less counts as abnormal. The user
            // then sees an error toast and the activity finishes.
            if (business < 0 || roomDevice.getDevice_category_id() <= 0) {
                ToastUtil.toastError(R.string.device_abnormal);
                super.finish();
            }
        } else {
            super.finish();
        }

    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The header and the top view from the base layout are hidden so the category fragment
        // takes the whole page.
        headerLayout.setVisibility(View.GONE);

        viewTop.setVisibility(View.GONE);

        category_fragment = (ViewGroup) findViewById(R.id.category_fragment);
    }

    /**
     * Wraps the device and its category id in a fresh CategoryFragment and replaces whatever
     * occupies the container. Example: the first call for a category 159 device installs the
     * fragment and sets deviceListInit. A later call from onNewIntent with a 159 device changes
     * nothing. Any other category is replaced on every call.
     */
    private void initDeviceFragment() {
        // 品类159的设备已加载过fragment时,不再加载fragment
        if (deviceListInit && roomDevice.getDevice_category_id() == 159) {
        } else {
            ArrayList<RoomDevice> data = new ArrayList<>();
            data.add(roomDevice);
            int categoryId = roomDevice.getDevice_category_id();
            deviceListInit = true;
            // deviceListInit is set before the fragment is built, so the category 159 guard
            // applies to every later call on this instance.
            mFragment = (CategoryFragment) CategoryFragment.getInstance();
            mFragment.setScroll(true);
            mFragment.setCurrentRoomDevice(roomDevice);
            mFragment.setInitFragment(data, categoryId);
            // commitAllowingStateLoss avoids the exception a plain commit throws after state has
            // been saved, for example when onNewIntent arrives while the activity is stopped.
            // Losing the transaction on restore matters little here, because a restore finishes
            // the activity through the kill flag.
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.category_fragment, mFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and both volume keys go through fragmentKeyDown; every other key takes the normal
        // Activity handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                BHLog.i(TAG, "onBackPressed");
                return fragmentKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns true when the key is consumed. The fragment currently shown by CategoryFragment gets
     * the first chance, tried as a BaseFragment and then as a BasePresenterFragment. If neither
     * consumes the key, or there is no fragment, the base Activity handling decides.
     */
    private boolean fragmentKeyDown(int keyCode, KeyEvent event) {
        if (isStopDispatchKeyEvent) {
            // The key is swallowed, so back neither reaches the fragment nor closes the activity
            // while dispatch is stopped.
            return true;
        }

        if (mFragment != null) {
            Fragment fragment = mFragment.getCurrentFragment();
            if (null != fragment) {
                if (fragment instanceof BaseFragment) {
                    if (((BaseFragment) fragment).onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
                if (fragment instanceof BasePresenterFragment) {
                    if (((BasePresenterFragment) fragment).onKeyDown(keyCode, event)) {
                        return true;
                    }
                }
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        BHLog.i(TAG, "onDestroy" + this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks every saved state so that onCreate turns any recreation from it into an
        // application restart.
        outState.putBoolean("kill", true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats initData's device lookup using the extras of the delivered intent. Only
        // super.initData is called directly, so the base setup runs again without this class
        // reading getIntent().
        super.onNewIntent(intent);
        super.initData();
        roomDeviceUUID = intent.getStringExtra("RoomDeviceUUID");
        roomId = intent.getLongExtra("RoomId", 0L);
        roomDevice = mPresenter.getRoomDeviceByDeviceUUID(roomDeviceUUID);

        if (roomDevice != null) {
            int business = roomDevice.getBusiness_id();
            BHLog.i(TAG, "RoomDeviceUUID " + roomDeviceUUID + " RoomId " + roomId + " c_id" + roomDevice.getDevice_category_id());
            BHLog.i(TAG, "BusinessId " + business);
            // Here the category 159 guard takes effect: a 159 device arriving again keeps the
            // already installed fragment.
            initDeviceFragment();
            MarshallDeviceUtil.removeNewMark(roomDevice);
            if (business < 0 || roomDevice.getDevice_category_id() <= 0) {
                ToastUtil.toastError(R.string.device_abnormal);
                super.finish();
            }
        } else {
            super.finish();
        }

    }


}
