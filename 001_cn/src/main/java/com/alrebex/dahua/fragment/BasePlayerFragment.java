/*
 * Keeps a player fragment's screen orientation in step with how the device is held, and lets code
 * flip or freeze rotation. An OrientationEventListener built and enabled from initData snaps raw
 * sensor angles to the nearest quarter turn. When that quarter changes, it hands orientation back
 * to the system, and onConfigurationChanged then records the new orientation, calls the subclass
 * hook and posts a PlayChangePortraitEvent. changeScreen flips the requested orientation by hand,
 * and setCanChangeScreen locks or releases rotation, with the listener dropping readings while it
 * is locked.
 */
package com.alrebex.dahua.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

import cn.alrebex.it.common.ui.fragment.BasePresenterFragment;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.entity.PlayChangePortraitEvent;

public abstract class BasePlayerFragment<P extends BasePresenter<V>, V extends IView> extends BasePresenterFragment<P, V> {

    private static final String TAG = BasePlayerFragment.class.getSimpleName();
    public static final int ORIENTATION_DISABLE = -111;

    /**
     * Last snapped sensor angle (0, 90, 180 or 270) or ORIENTATION_UNKNOWN; it starts at -1, the
     * same as unknown, so the first snapped reading counts as a change.
     */
    private int mSensorOrientation = -1;
    /**
     * Comes only from configuration changes, so it reflects the layout in effect rather than the
     * sensor; portrait is assumed until the first change arrives.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private OrientationEventListener mOrientationListener;
    private boolean mCanChangeScreen = true;
    protected boolean mIsVisiable;

    @Override
    protected void initData() {
        super.initData();
        initSensor();
    }

    protected abstract void onOrientationChange(int orientation);

    public int getOrientation() {
        return mOrientation;
    }

    public void onSelected(boolean selected) {
        mIsVisiable = selected;
    }

    /**
     * Requests the opposite of the last recorded orientation, and nothing if that is neither
     * portrait nor landscape; mOrientation itself updates later, in onConfigurationChanged.
     */
    public void changeScreen() {
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recorded before the hook and the event, so getOrientation already returns the new value
        // inside them.
        mOrientation = newConfig.orientation;
        onOrientationChange(mOrientation);
        // DHCameraDeviceFragment subscribes to this event to hide its title area and stop page
        // swiping in landscape.
        EventBusUtils.post(new PlayChangePortraitEvent(mOrientation == Configuration.ORIENTATION_LANDSCAPE));
    }

    public void setCanChangeScreen(boolean canChangeScreen) {
        // Acts only on a real change, so repeated calls with the same value request nothing.
        if (mCanChangeScreen != canChangeScreen) {
            if (!canChangeScreen) {
                disableChangeScreen();
            } else {
                openChagneScreen();
            }
            mCanChangeScreen = canChangeScreen;
        }
    }

    public boolean canChangeScreen() {
        return mCanChangeScreen;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    private void openChagneScreen() {
        BHLog.d(TAG, "openChagneScreen");
        // UNSPECIFIED returns the choice to the system, so the sensor and the user's rotation
        // setting decide again.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private void disableChangeScreen() {
        BHLog.d(TAG, "disableChangeScreen,orientation landscape=" + (getOrientation() == Configuration.ORIENTATION_LANDSCAPE));
        // SCREEN_ORIENTATION_LOCKED freezes the current rotation; nothing is requested while the
        // configuration orientation is undefined.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE
                || getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    private void initSensor() {
        if (mOrientationListener == null) {
            mOrientationListener = new OrientationEventListener(getContext(),
                    SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {

                    // Readings can still arrive after the fragment is detached or while its
                    // activity is closing, when there is nothing to rotate.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (!mCanChangeScreen) {
                        // 不能切换横竖屏时不处理
                        return;
                    }
                    // Previous snapped angle, compared at the end to detect a quarter-turn change.
                    int mLastOrientation = mSensorOrientation;
                    if (orientation == ORIENTATION_UNKNOWN) {
                        mSensorOrientation = ORIENTATION_UNKNOWN;
                        return;
                    }
                    // Only readings within 10 degrees of a quarter turn are snapped, e.g. 355
                    // gives 0 and 85 gives 90, while 45 or 135 fall in a gap and leave
                    // mSensorOrientation as it was.
                    if (orientation > 350 || orientation < 10) {//靠近0度
                        mSensorOrientation = 0;
                    } else if (orientation > 80 && orientation < 100) {//靠近90度
                        mSensorOrientation = 90;
                    } else if (orientation > 170 && orientation < 190) {//靠近180度
                        mSensorOrientation = 180;
                    } else if (orientation > 260 && orientation < 280) { //靠近270度
                        mSensorOrientation = 270;
                    }
                    // mSensorOrientation is already updated here, so a turn made while the system
                    // rotation lock is on is recorded without making a request.
                    try {
                        //手机旋转锁定时不处理
                        if (Settings.System.getInt(mActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0) {
                            return;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        // If the setting cannot be read, the reading is handled as if rotation
                        // were allowed.
                        e.printStackTrace();
                    }

                    // Requests only on a new quarter, e.g. going from 0 to 90; repeated readings
                    // near the same angle do nothing.
                    if (mLastOrientation != mSensorOrientation) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            };

        }

        // Without a usable sensor the listener stays off, and rotation changes only through
        // changeScreen and the system.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }
}
