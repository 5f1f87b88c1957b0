/*
 * Edits the ordered list of devices bound to one panel. The panel arrives as a RoomDevice in the
 * intent, and its current devices come from the presenter. Rows can be dragged to reorder or
 * deleted with their delete icon. The add button opens a device picker, whose result returns as a
 * PanelDevicesEditEvent that replaces the list. A snapshot of the fetched list, mCacheRoomDevices,
 * decides both the empty-state layout and whether Finish needs to submit at all. A successful
 * submit closes the screen.
 */
package com.alrebex.panel.config;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alrebex.panel.config.presenter.SelectedDeviceListPresenter;
import com.alrebex.panel.event.PanelDevicesEditEvent;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectedDeviceListActivity extends BasePresenterActivity<SelectedDeviceListPresenter, SelectedDeviceListPresenter.IView> implements SelectedDeviceListPresenter.IView, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private CommonAdapter<RoomDevice> mAdapter;
    private RoomDevice mRoomDevice;
    /**
     * Its own ArrayList, filled only in onGetDevices, so adapter edits never alter it; it stands
     * for what was loaded.
     */
    private List<RoomDevice> mCacheRoomDevices;
    private Group mGroupEmpty;
    /**
     * True only when both the shown list and the snapshot are empty; it makes the bottom button
     * open the add screen instead of submitting.
     */
    private boolean mIsEmpty;
    private TextView mTvNext;
    private ImageView mIvEmptyComplate;

    @Override
    protected SelectedDeviceListPresenter initPresenter() {
        return new SelectedDeviceListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected_device_list;
    }

    @Override
    protected void initContentView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mGroupEmpty = findViewById(R.id.group_empty);
        mTvNext = findViewById(R.id.tv_finish);
        mIvEmptyComplate = findViewById(R.id.iv_empty_complate);
        headRightIv.setOnClickListener(this);
        findViewById(R.id.tv_finish).setOnClickListener(this);
        // Builds the adapter here, before initData starts the fetch, because fillData and
        // checkEmpty use mAdapter.
        initRecyclerView();
    }

    @Override
    protected void initData() {
        mRoomDevice = getIntent().getParcelableExtra("room_device");
        EventBusUtils.register(this);
        setHeaderCenter(R.string.device_pager);
        setHeadRightImage(R.drawable.ic_add_device_cross_grey);
        // The header's text slot is hidden; the image slot acts as the add button.
        headRightTv.setVisibility(View.GONE);
        mPresenter.getDevices(mRoomDevice);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<RoomDevice>(this, R.layout.item_panel_config) {
            @Override
            protected void convert(ViewHolder holder, RoomDevice roomDevice, int position) {
                holder.setText(R.id.tv_device_name, String.format(mContext.getResources().getString(R.string.panel_device_name), (roomDevice.getRoom_name() != null) ? roomDevice.getRoom_name() : "", roomDevice.getDevice_name()));
                holder.setImageResource(R.id.iv_device, DeviceStatusUtil.getDeviceIconsOpen(roomDevice, 1));
                holder.setVisible(R.id.iv_del, true);
                holder.setImageResource(R.id.iv_right, R.drawable.ic_panel_edit_move);
                // Every row shows "room device" text, with an empty room name when it is null,
                // plus a delete icon and a move handle.
                holder.setBackgroundColor(R.id.layout_content, getResources().getColor(R.color.color_1a1a1a));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindRecyclerView(mRecyclerView);
        // Dragging reorders the adapter's data, and that order is the order of the uuids submit
        // sends.
        mAdapter.enableDragItem(true);
        mAdapter.addChildClickViewIds(R.id.iv_del);
        mAdapter.setOnItemChildClickListener(new MultiItemTypeAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, ViewHolder holder, int postion) {
                if (view.getId() == R.id.iv_del) {
                    // Removes the row and rechecks emptiness, so deleting the last row switches
                    // the bottom button's state.
                    mAdapter.remove(postion);
                    checkEmpty();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_header_right) {
            toAddDevice();
            DataBuryPointUtil.onCommonDataBury(SelectedDeviceListActivity.this,
                    "PanelSet_devicePage_add");
        } else if (id == R.id.tv_finish) {
            if (mIsEmpty) {
                toAddDevice();
            } else {
                submit();
            }
        }
    }

    @Override
    protected void onHeadLeftClicked() {
        super.onHeadLeftClicked();
        DataBuryPointUtil.onCommonDataBury(SelectedDeviceListActivity.this,
                "PanelSet_devicePage_back");
    }

    /**
     * Priority 1 makes EventBus deliver to this subscriber before lower-priority main-thread
     * subscribers; the event's list replaces the adapter data.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPanelDevicesEditEvent(PanelDevicesEditEvent event) {
        fillData(event.getRoomDeviceList());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing the register in initData.
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    public static void startAct(Context context, RoomDevice roomDevice) {
        Intent intent = new Intent(context, SelectedDeviceListActivity.class);
        intent.putExtra("room_device", roomDevice);
        context.startActivity(intent);
    }

    @Override
    public void onGetDevices(List<RoomDevice> roomDeviceList) {
        // The snapshot is reset on every fetch, so a null result leaves it empty rather than
        // stale.
        if (mCacheRoomDevices == null) {
            mCacheRoomDevices = new ArrayList<>();
        } else {
            mCacheRoomDevices.clear();
        }
        if (roomDeviceList != null) {
            mCacheRoomDevices.addAll(roomDeviceList);
        }

        fillData(roomDeviceList);
    }

    @Override
    public void onSubmit(int code, String msg) {
        if (code == 0) {
            ToastUtil.showShort(R.string.oprate_success);
            finish();

        } else {
            ToastUtil.showShort(R.string.op_fail_try_again);
        }
    }

    private void submit() {
        List<RoomDevice> devices = mAdapter.getDatas();
        // List.equals compares element by element in order, using RoomDevice.equals. An unchanged
        // list therefore just closes the screen, while any reorder, add or delete submits.
        if ((mCacheRoomDevices != null) && (devices != null) && mCacheRoomDevices.equals(devices)) {
            finish();
        } else {
            List<String> uuids = new ArrayList<>();
            // When every device was deleted, an empty uuid list is still submitted, which is how
            // the panel's list gets cleared.
            if ((devices != null) && (!devices.isEmpty())) {
                for (RoomDevice roomDevice : devices) {
                    uuids.add(roomDevice.getDevice_uuid());
                }
            }
            mPresenter.submit(mRoomDevice, uuids);
            // One tracking event is sent per device after the submit request is made; these do not
            // wait for its result.
            if ((devices != null) && (!devices.isEmpty())) {
                for (RoomDevice roomDevice : devices) {
                    DataBuryPointUtil.onClickPanelSetDevice(SelectedDeviceListActivity.this,
                            roomDevice.getDevice_category_id(), roomDevice.getCategory_sub());
                }
            }
        }
    }

    private void fillData(List<RoomDevice> roomDeviceList) {
        // A null list becomes an empty one, so the adapter never gets null and checkEmpty sees
        // zero items.
        List<RoomDevice> list = (roomDeviceList == null) ? new ArrayList<>() : roomDeviceList;
        mAdapter.setNewData(list);
        checkEmpty();
    }

    private void toAddDevice() {
        ArrayList<Integer> categoryList = new ArrayList<>();
        categoryList.add(5);
        categoryList.add(1);
        categoryList.add(2);
        categoryList.add(181);
        categoryList.add(203);
        categoryList.add(18);
        categoryList.add(133);
        categoryList.add(16);
        categoryList.add(25);
        categoryList.add(177);
        categoryList.add(3);
        categoryList.add(190);

        // The uuids already listed go to the picker alongside the allowed category ids, so it
        // knows the current selection.
        ArrayList<String> uuids = new ArrayList<>();
        List<RoomDevice> ds = mAdapter.getDatas();
        for (RoomDevice roomDevice : ds) {
            uuids.add(roomDevice.getDevice_uuid());
        }
        RouteUtil.viewAddRoomDevice(this, 0L, categoryList, uuids, true);
    }

    /**
     * Three states. Nothing shown and nothing loaded shows the empty group, and the button reads
     * "add device". Nothing shown but something was loaded, meaning the user deleted everything,
     * shows the completion image, and the button reads "finish" and submits the empty list.
     * Anything shown hides both, and the button reads "finish".
     */
    private void checkEmpty() {
        if (mAdapter != null) {
            if (isListEmpty(mAdapter.getDatas())) {
                if (isListEmpty(mCacheRoomDevices)) {
                    mGroupEmpty.setVisibility(View.VISIBLE);
                    mIvEmptyComplate.setVisibility(View.GONE);
                    mTvNext.setText(R.string.panel_title_add_device);
                    mIsEmpty = true;
                } else {
                    mGroupEmpty.setVisibility(View.GONE);
                    mIvEmptyComplate.setVisibility(View.VISIBLE);
                    mTvNext.setText(R.string.button_finish);
                    mIsEmpty = false;
                }
            } else {
                mGroupEmpty.setVisibility(View.GONE);
                mIvEmptyComplate.setVisibility(View.GONE);
                mTvNext.setText(R.string.button_finish);
                mIsEmpty = false;
            }
        }
    }

    /**
     * Treats null the same as an empty list.
     */
    private boolean isListEmpty(List list) {
        return ((list == null) || (list.isEmpty()));
    }
}
