/*
 * Shows the devices that can be picked for a scene condition or task, under a header row that
 * names the current room filter. The condition code arrives as the "key_scene_conditions" extra.
 * initData uses it to load the full device list and the room list once, and it is passed on to
 * whichever screen a device tap opens. The header's right image opens a room picker that swaps the
 * adapter's data for a subset of the full list. A FinishScenePageEvent on the event bus closes the
 * page; registration starts in initContentView and ends in onDestroy.
 */
package cn.alrebex.it.phone.scene.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.bus.FinishScenePageEvent;
import cn.alrebex.it.phone.scene.presenter.SceneSelectDevicePresenter;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择联动设备
 */
public class SceneSelectDeviceActivity extends BasePresenterActivity<SceneSelectDevicePresenter, SceneSelectDevicePresenter.IView> {

    private RecyclerView mRecyclerView;
    private CommonAdapter<RoomDevice> mAdapter;
    /**
     * Unfiltered devices for the condition; each room filter is derived from this list, and
     * picking the room with id 0 shows it again.
     */
    private List<RoomDevice> mRoomDeviceAllList;
    /**
     * Condition code from the intent, or -1 when the extra is absent; forwarded to every screen
     * opened from a device tap.
     */
    private int mCondition;
    /**
     * Built on the first call to selectRoom and reused by later calls.
     */
    private OptionsPickerView mOptions;
    /**
     * Picker entries in display order; index 0 is the "all rooms" entry with id 0, so a picker
     * index maps straight to an element here.
     */
    private List<RoomInfo> mRoomList = new ArrayList<>();
    private TextView mTvRoomName;
    private View mHeader;
    /**
     * Passed to the picker as the preselected entry, so it reopens on the last choice.
     */
    private String mCurrentRoomName;

    @Override
    protected SceneSelectDevicePresenter initPresenter() {
        return new SceneSelectDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_select_device;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Paired with the unregister in onDestroy, so onFinish receives events only while this
        // activity is alive.
        EventBusUtils.register(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        setHeaderCenter(R.string.scene_select_device);
        setHeadRightImage(R.drawable.ic_change);
        // Inflated without a parent; it becomes the adapter's header row in initData.
        mHeader = LayoutInflater.from(this).inflate(R.layout.layout_scene_select_device_header, null, false);
        mTvRoomName = mHeader.findViewById(R.id.tv_room_name);
    }

    @Override
    protected void initData() {
        super.initData();

        mCondition = getIntent().getIntExtra("key_scene_conditions", -1);
        //全部设备
        mRoomDeviceAllList = mPresenter.getRoomDeviceList(mCondition);
        if (mRoomDeviceAllList.size() == 0) {
        }

        //房间信息
        RoomInfo roomInfo = new RoomInfo();
        // Id 0 marks the "all rooms" entry, and onOptionsSelect tests for it; it is added first so
        // it sits at picker index 0.
        roomInfo.setRoom_id(0L);
        roomInfo.setRoom_name(getString(R.string.all_room));
        mRoomList.add(roomInfo);

        // The presenter derives the remaining rooms from the devices just loaded.
        mRoomList.addAll(mPresenter.getRoomInfoList(mRoomDeviceAllList));

        mAdapter = new CommonAdapter<RoomDevice>(this, R.layout.item_scene_select_device) {
            @Override
            protected void convert(ViewHolder holder, final RoomDevice roomDevice, int position) {
                if (roomDevice != null) {
                    CommonItemLayout commonItemLayout = holder.itemView.findViewById(R.id.common_layout);
                    commonItemLayout.setLeftSrc(SceneSelectDeviceActivity.this.getDrawable(DeviceStatusUtil.getAllDeviceIcon(roomDevice)));
                    commonItemLayout.setTopText(roomDevice.getDevice_name());
                    // The room line shows the looked-up name, and is cleared when the lookup returns empty.
                    String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
                    if (!TextUtils.isEmpty(roomName)) {
                        commonItemLayout.setBottomText(roomName);
                    } else {
                        // setBottomText leaves the old text in place when given an empty one.
                        holder.setText(R.id.tv_left_bottom, "");
                    }
                    commonItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int cId = roomDevice.getDevice_category_id();
                            //跳转到属性详情界面
                            List<ScenePropertyBean> list = new ArrayList<>();
                            // When no mode entry is found, the list stays empty, so size and count
                            // are 0 and the tap takes the else branch below.
                            SceneObjectModeEntity tempFindItem = new SceneObjectModeBiz().findItem(1, mCondition, roomDevice);
                            if (tempFindItem != null) {
                                list = tempFindItem.getProperty_list();
                            }
                            int size = list.size();
                            int count = 0;
                            // count stays 0 unless there is exactly one property. For example, one
                            // property whose specs map holds one entry gives count 1 and a direct
                            // jump; two entries give count 2 and open an attribute screen.
                            if (size == 1) {
                                ScenePropertyBean propertyBean = list.get(0);
                                ScenePropertyBean.DataType data_type = propertyBean.getData_type();
                                if (data_type != null) {
                                    count = data_type.getSpecsMap().size();
                                }
                            }
                            //如果选中数据只有一个值 则直接点击的时候跳转到设置联动属性
                            if (count == 1) {
                                ScenePropertyBean scenePropertyBean = list.get(0);
                                // Opens the detail screen with the sole property's name and its
                                // value from the mode entry.
                                DeviceTaskAttrDetailActivity.startAct(SceneSelectDeviceActivity.this,
                                        scenePropertyBean.getProperty_name(), roomDevice,
                                        scenePropertyBean.getValue(), mCondition, true);
                            } else {
                                Intent intent;
                                // Category 159 opens ScenePanelActivity, and every other category
                                // opens DeviceTaskAttrActivity; both receive the device and the
                                // condition.
                                if (cId == 159) {
                                    intent = new Intent(SceneSelectDeviceActivity.this, ScenePanelActivity.class);
                                } else {
                                    intent = new Intent(SceneSelectDeviceActivity.this, DeviceTaskAttrActivity.class);
                                }
                                intent.putExtra("room_device", roomDevice);
                                intent.putExtra("key_scene_conditions", mCondition);
                                SceneSelectDeviceActivity.this.startActivity(intent);
                                // Uses the same slide transition as startAct.
                                SceneSelectDeviceActivity.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                            }

                        }
                    });
                }
            }
        };
        // The header is added before the adapter is attached, so it is the first row.
        mAdapter.addHeaderView(mHeader);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Starts in the "all rooms" state, matching picker entry 0 and the preselected name.
        mAdapter.setNewData(mRoomDeviceAllList);
        mTvRoomName.setText(getString(R.string.all_room));
        mCurrentRoomName = getString(R.string.all_room);
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        selectRoom();
    }

    private void selectRoom() {
        // 创建选项选择器
        if (mOptions == null){
            mOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    // options1 indexes mRoomList directly, because the name list given to the
                    // picker is built from it in the same order.
                    RoomInfo roomInfo = mRoomList.get(options1);
                    mCurrentRoomName = roomInfo.getRoom_name();
                    long roomId = roomInfo.getRoom_id();
                    if (roomId == 0) {
                        mAdapter.setNewData(mRoomDeviceAllList);
                        mTvRoomName.setText(getString(R.string.all_room));
                    } else {
                        // Filters the full list rather than the rows currently shown, so moving
                        // from one room to another still finds that room's devices.
                        mAdapter.setNewData(mPresenter.getDeviceByRoomId(mRoomDeviceAllList, roomId));
                        mTvRoomName.setText(roomInfo.getRoom_name());
                    }
                }
            })
                    .setGenericTemplate(getString(R.string.add_device_finish),getString(R.string.scene_link_room))
                    .setDecorView(rootView).build();
        }

        // Rebuilt on every opening from mRoomList, which keeps picker indexes aligned with the
        // list.
        List<String> roomNameList = new ArrayList<>();
        for (RoomInfo roomInfo : mRoomList) {
            roomNameList.add(roomInfo.getRoom_name());
        }
        mOptions.setPicker(roomNameList,mCurrentRoomName);
        mOptions.show(true);
    }


    /**
     * context must be an Activity, because it is cast to one for the transition call.
     */
    public static void startAct(Context context, int condition) {
        Intent intent = new Intent(context, SceneSelectDeviceActivity.class);
        intent.putExtra("key_scene_conditions", condition);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishScenePageEvent finishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, so no event arrives once destruction has
        // started.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

}
