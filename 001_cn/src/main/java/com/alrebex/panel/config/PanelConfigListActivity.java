/*
 * Lists panel devices grouped by room and opens a panel's configuration when one is tapped. The
 * presenter delivers the list through getPanelResult and also keeps a sticky map whose values are
 * the positions where a room section starts; convert reads that map to choose a header, middle or
 * tail card background for each row. Tapping add sets mIsToAdd and opens the device-adding screen,
 * so the next onResume reloads the list once. The activity stays registered on the event bus from
 * onCreate to onDestroy, and each DeviceUpdateEvent copies the attribute JSON into the matching
 * cached device.
 */
package com.alrebex.panel.config;

import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.databurypoint.DataBuryPointUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.panel.config.presenter.PanelConfigListPresenter;
import com.alrebex.pannel.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 面板配置
 */
@Route(path = "/panel/config_list")
public class PanelConfigListActivity
        extends BasePresenterActivity<PanelConfigListPresenter, PanelConfigListPresenter.IView>
        implements PanelConfigListPresenter.IView, View.OnClickListener {

    private final static String TAG = PanelConfigListActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private Group       mGroupEmpty;

    private CommonAdapter<RoomDevice> mAdapter;
    /**
     * Last list received from the presenter; null until the first result arrives, and
     * onDeviceUpdate searches this list.
     */
    private List<RoomDevice>          mRoomDevices;

    /**
     * Set only by the add button and cleared in onResume, so coming back from the add screen
     * reloads the list exactly once instead of on every resume.
     */
    private boolean mIsToAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsToAdd) {
            mIsToAdd = false;
            mPresenter.getPanelList();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Override
    protected PanelConfigListPresenter initPresenter() {
        return new PanelConfigListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_config_list;
    }

    @Override
    protected void initContentView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mGroupEmpty = findViewById(R.id.group_empty);
        findViewById(R.id.tv_add).setOnClickListener(this);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        setHeaderCenter(R.string.panel_config_label);
        mPresenter.initIconList();
        mPresenter.getPanelList();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<RoomDevice>(this, R.layout.item_panel_config) {

            @Override
            protected void convert(ViewHolder holder, RoomDevice roomDevice, int position) {
                ViewGroup viewGroup = (ViewGroup) holder.getView(R.id.card_bg_layout);
                View line = holder.getView(R.id.line);

                // The room title is shown only on rows whose position appears as a value in the
                // sticky map; every other row hides it.
                holder.setVisible(R.id.tv_title, mPresenter.getStickyMap().containsValue(position)).setText(R.id.tv_title, roomDevice.getRoom_name());

                if (mPresenter.getStickyMap().containsValue(position)) {

                    // A section start that is also the last row of its room, because the next
                    // position starts another section or the list ends, gets the fully rounded
                    // card and no divider. Example with sticky values {0, 3} and 4 rows: row 0 is
                    // followed by row 1, which is not in the map, so it gets the header shape with
                    // a visible line, while row 3 is a section start and the last item, so it gets
                    // the full card.
                    if (mPresenter.getStickyMap().containsValue(position + 1) || mAdapter.getDatas().size() == position + 1) {
                        viewGroup.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                        line.setVisibility(View.INVISIBLE);
                    } else {
                        viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_header);
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A row that does not start a section is a tail when the next position starts
                    // one or it is the last item. With sticky values {0, 3} and 4 rows, row 2 is a
                    // tail because 3 is in the map, and row 1 gets the middle shape with its line
                    // visible.
                    if (mPresenter.getStickyMap().containsValue(position + 1) || mAdapter.getDatas().size() == position + 1) {
                        viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_tail);
                        line.setVisibility(View.INVISIBLE);
                    } else {
                        viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_key);
                        line.setVisibility(View.VISIBLE);
                    }
                }

                holder.setText(R.id.tv_device_name, roomDevice.getDevice_name());
                holder.setImageResource(R.id.iv_device, DeviceStatusUtil.getAllDeviceIcon(roomDevice));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                // A null item is logged and the click is ignored.
                RoomDevice roomDevice = mAdapter.getItem(position);
                if (roomDevice == null) {
                    BHLog.e(TAG, "roomDevice null !");
                    return;
                }

                // Devices whose product id equals this single fixed value open through RouteUtil
                // on a separate route; all other devices open PanelPageListActivity.
                if(TextUtils.equals(roomDevice.getProduct_id(),"000c86f665")){
                    RouteUtil.viewLargePanel(PanelConfigListActivity.this, "/panel/large_panel_config_page_manage", roomDevice);
                }else {
                    PanelPageListActivity.startAct(PanelConfigListActivity.this, roomDevice);
                }

                // The click is recorded with the room id after either navigation has started.
                DataBuryPointUtil.onClickPanelListItem(PanelConfigListActivity.this, roomDevice.getRoom_id());
            }
        });
    }

    @Override
    public void getPanelResult(List<RoomDevice> allRoomPanelList) {
        mRoomDevices = allRoomPanelList;
        // The adapter receives the list even when it is null or empty; the only difference in that
        // case is that the empty-state group is shown.
        mAdapter.setNewData(mRoomDevices);
        if (mRoomDevices == null || mRoomDevices.isEmpty()) {
            // 没有面板设备
            mGroupEmpty.setVisibility(View.VISIBLE);
        } else {
            mGroupEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Priority 1 delivers the event to this subscriber before lower-priority subscribers on the
     * same posting thread, and MAIN runs it on the UI thread.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        // 同步更新设备信息
        if (mRoomDevices != null && event.getRoomDevice() != null) {
            // indexOf finds the cached device through RoomDevice.equals. Only the attribute JSON
            // is copied, and no adapter refresh is requested here.
            int index = mRoomDevices.indexOf(event.getRoomDevice());

            if (index != -1) {
                mRoomDevices.get(index).setThirdAttrJson(event.getRoomDevice().getThirdAttrJson());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            mIsToAdd = true;
            RouteUtil.viewActivity(this, "/device/device_new_add");
        }
    }

}
