/*
 * Hosts LightSetColorFragment as a page: the caller's room device and folder arrive as intent
 * extras, are read in initData and handed to the fragment before it replaces the content
 * container. Tapping the fragment's empty colour area closes the page, and a FinishScenePageEvent
 * delivered on the main thread closes it too.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import cn.alrebex.it.common.ui.activity.BaseActivity;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.fragment.LightSetColorFragment;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/common_add_device_light_color_settings")
public class LightColorSettingsActivity extends BaseActivity {
    private FrameLayout content;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private LightSetColorFragment lightSetColorFragment;

    private FolderBean mFolderBean;
    private RoomDevice mRoomDevice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_light_color_set_activity);
        // initData must run before the fragment is built, since the fragment gets mRoomDevice and
        // mFolderBean from it.
        initView();
        initData();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        lightSetColorFragment = new LightSetColorFragment();
        lightSetColorFragment.setRoomDevice(mRoomDevice);
        lightSetColorFragment.setFolderBean(mFolderBean);
        fragmentTransaction.replace(R.id.content_container, lightSetColorFragment);
        fragmentTransaction.commit();

        // Only clicks reported on layout_color_space finish the page; other views passed to the
        // listener are ignored.
        lightSetColorFragment.setOnEmptySpaceClickListener(view -> {
            if (view.getId() == R.id.layout_color_space){
                finish();
            }
        });
    }

    private void initView() {
        content = (FrameLayout) findViewById(R.id.content_container);
    }

    protected void initData() {
        mRoomDevice = getIntent().getParcelableExtra("KEY_ROOM_DEVICE");
        mFolderBean = getIntent().getParcelableExtra("KEY_FOLDER_BEAN");
        // Missing extras are only logged; the fragment still receives the null values.
        if (mFolderBean == null || mRoomDevice == null) {
            BHLog.i("init data null!");
        }
    }

    /**
     * The context must be an Activity because of the cast used for the slide transition; the extra
     * keys match those read in initData.
     */
    public static void startAct(Context context, FolderBean folderBean, RoomDevice roomDevice) {
        Intent intent = new Intent(context, LightColorSettingsActivity.class);
        intent.putExtra("KEY_ROOM_DEVICE", roomDevice);
        intent.putExtra("KEY_FOLDER_BEAN", folderBean);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishScenePageEvent finishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
