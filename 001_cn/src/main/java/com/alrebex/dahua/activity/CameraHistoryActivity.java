/*
 * Shows recorded playback for the room device passed in the intent by hosting a
 * DHPlayBackFragment, and hides the page header while the player is in landscape. The activity
 * subscribes to the event bus in initContentView and unsubscribes in onDestroy, so orientation
 * events arrive only while it is alive. The back key goes to the fragment first, and the activity
 * closes only if the fragment does not consume it.
 */
package com.alrebex.dahua.activity;

import android.view.KeyEvent;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BaseUiActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.dahua.R;
import com.alrebex.dahua.entity.PlayChangePortraitEvent;
import com.alrebex.dahua.fragment.DHPlayBackFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播回看
 */
@Route(path = "/camera/history")
public class CameraHistoryActivity extends BaseUiActivity {
    private static final String TAG = CameraHistoryActivity.class.getSimpleName();
    private DHPlayBackFragment mDHPlayBackFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.dahua_activity_history;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        EventBusUtils.register(this);

        setHeaderCenter(R.string.camera_title_history);
        // The device is passed to the fragment as read, without a null check, so a missing
        // "room_device" extra reaches the fragment as null.
        RoomDevice device = getIntent().getParcelableExtra("room_device");
        mDHPlayBackFragment = DHPlayBackFragment.newInstance(device);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_container, mDHPlayBackFragment)
                .commitAllowingStateLoss();
    }

    /**
     * MAIN mode runs this on the UI thread so the views can be changed directly; priority 1000
     * makes this subscriber receive the event before lower-priority subscribers.
     */
    @Subscribe(priority = 1000, threadMode = ThreadMode.MAIN)
    public void onPlayChangePortraitEvent(PlayChangePortraitEvent event) {
        BHLog.d(TAG, "onplaychange");
        // In landscape the header and the top view are hidden so the player can use the full
        // screen; in portrait both are shown again.
        if(event.isLandscape()){
            headerLayout.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            BHLog.d(TAG, "set landscape");
        }else{
            headerLayout.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            BHLog.d(TAG, "set hord");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a back press before initContentView has created the fragment; if
        // onKeyBack returns true, the press was used by the fragment and the activity stays open.
        if(keyCode == KeyEvent.KEYCODE_BACK && mDHPlayBackFragment != null && mDHPlayBackFragment.onKeyBack()){
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
