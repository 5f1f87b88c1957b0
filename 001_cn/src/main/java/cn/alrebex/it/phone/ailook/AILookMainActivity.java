/*
 * Activity at route "/ai/look" that shows one camera from the category 7 devices in a fragment,
 * and lets the user switch cameras from a bottom wheel dialog labeled by room. The chosen camera's
 * uuid is saved in shared preferences and restored on the next launch, unless the launching intent
 * passes a RoomDevice, which takes priority. It hides the header in landscape when
 * PlayChangePortraitEvent arrives. The back key goes to the fragment first.
 */
package cn.alrebex.it.phone.ailook;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.BottomDialog;
import cn.alrebex.it.hdhome.base.adddevice.WheelView;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.dahua.entity.PlayChangePortraitEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ai/look")
public class AILookMainActivity extends BasePresenterActivity<AILookPresenter, AILookPresenter.IAILookView> {
    private static final String TAG = AILookMainActivity.class.getSimpleName();
    //检查切换摄像头
    private int mCheckIndex = 0;

    /**
     * Preference key holding the uuid of the last camera shown.
     */
    private static final String KEY_CAMERA_UUID = "ai_look_key_camera_uuid";
    /**
     * Built on first use and reused, so its labels reflect the devices as they were when it was
     * first opened.
     */
    private BottomDialog mSelectedRoomDialog;
    private List<RoomDevice> mDevices;
    private AILookCameraFragment mAiLookCameraFragment;

    private WheelView mWheelView;
    @Override
    protected AILookPresenter initPresenter() {
        return new AILookPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_look_main;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        EventBusUtils.register(this);

        setHeaderCenter(R.string.ai_look_label);
        // Loaded once; mCheckIndex and the wheel indexes all refer to positions in this list.
        mDevices = new DeviceManager().getDevicesByCategory(7);
        String cacheUUid = "";
        RoomDevice roomDevice = getIntent().getParcelableExtra("KEY_ROOM_DEVICE");
        if (roomDevice != null) {
            // Saving the intent's camera makes a later launch without the extra reopen it.
            SPUtils.put(KEY_CAMERA_UUID, roomDevice.getDevice_uuid());
            cacheUUid = roomDevice.getDevice_uuid();
        } else {
            cacheUUid =  SPUtils.getString(KEY_CAMERA_UUID , "");
        }
        // With no cameras, the empty view is shown, no fragment is added and the header switch
        // icon is not set.
        if(mDevices == null||mDevices.isEmpty()) {
            findViewById(R.id.group_empty).setVisibility(View.VISIBLE);
        }else{
            // Defaults to the last camera, e.g. 3 cameras and no uuid match give index 2.
            mCheckIndex = mDevices.size() -1;
            if (!TextUtils.isEmpty(cacheUUid)) {
                int size = mDevices.size();
                for (int i = 0; i < size; i++) {
                    if (TextUtils.equals(cacheUUid, mDevices.get(i).getDevice_uuid())) {
                        mCheckIndex = i;
                        break;
                    }

                }
            }
            setHeadRightImage(R.drawable.ai_look_ic_change);
            headRightTv.setCompoundDrawablePadding(ScreenUtils.dpToPx(8));
            mAiLookCameraFragment = AILookCameraFragment.newInstance(mDevices.get(mCheckIndex));
            // commitAllowingStateLoss lets the add go through even if the activity state was
            // already saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_camera,mAiLookCameraFragment).commitAllowingStateLoss();
        }

    }

    @Override
    protected void onHeadRightClicked() {
        showSelectedRoomDialog(mDevices);
    }

    @Subscribe(priority = 1000, threadMode = ThreadMode.MAIN)
    public void onPlayChangePortraitEvent(PlayChangePortraitEvent event) {
        BHLog.d(TAG,"onplaychange");
        // In landscape both the header and the top view are hidden; portrait shows them again.
        if (event.isLandscape()) {
            headerLayout.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            BHLog.d(TAG,"set landscape");

        } else {
            headerLayout.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            BHLog.d(TAG,"set hord");
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
       EventBusUtils.unRegister(this);
    }

    /**
     * The wheel labels are built in the same order as the devices, so a wheel index is also a
     * device index.
     */
    private void showSelectedRoomDialog(final List<RoomDevice> devices) {
        if (mSelectedRoomDialog == null) {
            View view = View.inflate(getApplicationContext(), R.layout.ai_look_view_select_room, null);
            //滚轮显示数据
            final List<String> strs = new ArrayList<>();
            //房间数据处理
            RoomModel roomModel = RoomModel.getInstance();
            Map<Long, Integer> roomSize = new HashMap<>();
            Map<Long, Integer> roomIndex = new HashMap<>();
            //得到房间设备统计Map
            for (RoomDevice roomDevice : devices) {
                // First pass counts cameras per room id.
                if (roomSize.get(roomDevice.getRoom_id()) == null) {
                    roomSize.put(roomDevice.getRoom_id(), 1);
                } else {
                    roomSize.put(roomDevice.getRoom_id(), roomSize.get(roomDevice.getRoom_id()) + 1);
                }
            }
            //房间对应设备
            for (RoomDevice roomDevice : devices) {
                String name = roomModel.getRoomNameById(roomDevice.getRoom_id());
                // A room with one camera shows just its name; a room with several numbers them in
                // list order, e.g. two cameras give "Name（1）" and "Name（2）".
                if (roomSize.get(roomDevice.getRoom_id()) == 1) {
                    //此房间只有一个设备，直接显示房间。
                    strs.add(name);
                    continue;
                }
                //此房间有多个设备，添加后缀。
                if (roomIndex.get(roomDevice.getRoom_id()) == null) {
                    roomIndex.put(roomDevice.getRoom_id(), 1);
                }
                name = String.format("%s（%d）", name, roomIndex.get(roomDevice.getRoom_id()));
                strs.add(name);
                roomIndex.put(roomDevice.getRoom_id(), roomIndex.get(roomDevice.getRoom_id()) + 1);
            }
             mWheelView = (WheelView) view.findViewById(R.id.wheellll);
            mWheelView.setOffset(1);
            mWheelView.setItems(strs);

            // This selection is replaced by mCheckIndex each time the dialog is shown.
            mWheelView.setSeletion(0);

            view.findViewById(R.id.tv_sumbit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data point logs the label and device name at mCheckIndex, which is the
                    // camera shown before any switch below.
                    if (mCheckIndex < strs.size() && mCheckIndex < devices.size()) {
                        //大数据埋点
                        DataBuryPointUtil.onCareSelectRoom(AILookMainActivity.this, strs.get(mCheckIndex), devices.get(mCheckIndex).getDevice_name());
                        // Only a different selection replaces the fragment and saves the new uuid;
                        // picking the same camera just closes the dialog.
                        if(mCheckIndex != mWheelView.getSeletedIndex()) {
                            RoomDevice roomDevice = mDevices.get( mWheelView.getSeletedIndex());
                            mAiLookCameraFragment =  AILookCameraFragment.newInstance(mDevices.get( mWheelView.getSeletedIndex()));
                            getSupportFragmentManager().beginTransaction().replace(R.id.fl_camera,mAiLookCameraFragment).commitAllowingStateLoss();
                            mCheckIndex = mWheelView.getSeletedIndex();
                            SPUtils.put(KEY_CAMERA_UUID, mDevices.get(mCheckIndex).getDevice_uuid());

                        }
                        if (mSelectedRoomDialog != null) {
                            mSelectedRoomDialog.dismiss();
                        }
                    }
                }
            });

            mSelectedRoomDialog = new BottomDialog(this, view);
        }
        // Resets the wheel to the camera now shown, each time the dialog opens.
        mWheelView.setSeletion(mCheckIndex);
        mSelectedRoomDialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //此处应该传递到fragment，不应该自己处理返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BHLog.i(TAG, "onBackPressed");
            // Back goes to the fragment first; fragmentKeyDown falls back to the default handling
            // when the fragment does not consume it.
            return fragmentKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode,event);
    }
    private boolean fragmentKeyDown(int keyCode, KeyEvent event) {
        if(mAiLookCameraFragment != null){
            // True from onKeyBack means the fragment handled back, so the activity does nothing
            // more.
            if(mAiLookCameraFragment.onKeyBack()){
                return  true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
