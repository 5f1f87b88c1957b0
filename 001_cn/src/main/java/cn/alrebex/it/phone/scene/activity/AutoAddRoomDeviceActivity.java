/*
 * Device picker for a trigger condition. The presenter's getTags call leads to getTagsResult,
 * which builds one tab per room, and getDevicesResult fills a RecyclerView where each room's
 * devices form a grouped block with an inline title. Selecting a tab scrolls to that room's first
 * device; tapping a device opens AutoDeviceActionActivity with its UUID. The presenter's sticky
 * map, whose values are read as positions that begin a room group, drives title visibility and
 * card shapes. Any SelectActionEvent closes the screen.
 */
package cn.alrebex.it.phone.scene.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.event.SelectActionEvent;
import cn.alrebex.it.phone.scene.presenter.AutoAddRoomDevicePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoAddRoomDeviceActivity extends BasePresenterActivity<AutoAddRoomDevicePresenter, AutoAddRoomDevicePresenter.IView> implements
    AutoAddRoomDevicePresenter.IView {
    private static final String TAG = AutoAddRoomDeviceActivity.class.getSimpleName();
    private CommonAdapter<RoomDevice> mAdapter;
    private RecyclerView rvDevice;
    private TabLayout mTabCategory;

    @Override
    protected AutoAddRoomDevicePresenter initPresenter() {
        return new AutoAddRoomDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_add_room_device;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        EventBusUtils.register(this);
        setHeaderCenter(R.string.auto_select_device);
        mTabCategory = findViewById(R.id.tab_category);
        rvDevice = findViewById(R.id.rv_device);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Rooms come back through getTagsResult, devices through getDevicesResult, and failures
        // through getResultFailed.
        mPresenter.getTags();
    }

    private void initCategory(final ArrayList<RoomInfo> roomInfoList) {
        // Old listeners are cleared so that rebuilding the tabs does not stack listeners;
        // getTagsResult removes the old tabs first.
        mTabCategory.clearOnTabSelectedListeners();
        for (RoomInfo bean : roomInfoList) {
            mTabCategory.addTab(mTabCategory.newTab().setCustomView(getTabView(bean)));
        }

        mTabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps directly to a roomInfoList index because the tabs were added
                // in list order.
                RoomInfo bean = roomInfoList.get(tab.getPosition());
                setTabSelect(tab, true);
                // A linear scan finds the first device whose room id matches; if the room has no
                // devices, nothing scrolls.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    RoomDevice roomDevice = mAdapter.getItem(i);
                    if (bean.getRoom_id() == roomDevice.getRoom_id()) {
                        rvDevice.smoothScrollToPosition(i);
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is attached after the tabs were added, so the dot on tab 0 is set here by
        // hand.
        TabLayout.Tab tab = mTabCategory.getTabAt(0);
        if (tab != null) {
            setTabSelect(tab, true);
        }
    }

    public View getTabView(RoomInfo roomInfo) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_add_room_device_category, null);
        GradientTextView textView = v.findViewById(R.id.tv_category_name);
        textView.setText(roomInfo.getRoom_name());
        return v;
    }

    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        View item = tab.getCustomView();
        if (item != null) {
            // The dot inside the custom tab view marks the selected room; setTabSelect does
            // nothing for a tab with no custom view.
            View view = item.findViewById(R.id.view_dot);
            view.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }

    private void initRecyclerView() {
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<RoomDevice>(this, R.layout.item_auto_add_room_device) {
            @Override
            protected void convert(ViewHolder holder, final RoomDevice roomDevice, final int position) {
                ViewGroup viewGroup = holder.getView(R.id.card_bg_layout);
                View line = holder.getView(R.id.line);
                String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
                String deviceName = roomDevice.getDevice_name();

                holder.setBackgroundRes(R.id.iv_device, DeviceStatusUtil.getAllDeviceIcon(roomDevice));
                holder.setText(R.id.tv_device_name, roomName + "•" + deviceName);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isFastClick()) {
                            Intent intent = new Intent(AutoAddRoomDeviceActivity.this, AutoDeviceActionActivity.class);
                            intent.putExtra("RoomDeviceUUID", roomDevice.getDevice_uuid());
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right_in,R.anim.slide_left_out);
                        }
                    }
                });

                // The room title is shown only on positions found in the sticky map.
                holder.setVisible(R.id.tv_title, mPresenter.getStickyMap().containsValue(position)).setText(R.id.tv_title, roomDevice.getRoom_name());

                // Four shapes follow from whether this row starts a group and whether the next row
                // starts one or the list ends. Example: sticky values 3 and 6 give row 3 a header
                // with a line, row 4 a middle piece, and row 5 a tail. A one-row group gets the
                // full card with no line.
                if (mPresenter.getStickyMap().containsValue(position)) {
                    // position + 1 equal to the data size means this is the last row, which closes
                    // its group like the start of a new one.
                    if (mPresenter.getStickyMap().containsValue(position + 1) || mAdapter.getDatas().size() == position + 1) {
                        viewGroup.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                        line.setVisibility(View.INVISIBLE);
                    } else {
                        viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_header);
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mPresenter.getStickyMap().containsValue(position + 1) || mAdapter.getDatas().size() == position + 1) {
                        viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_tail);
                        line.setVisibility(View.INVISIBLE);
                    } else {
                        viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_key);
                        line.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        rvDevice.setAdapter(mAdapter);
    }

    @Override
    public void getTagsResult(ArrayList<RoomInfo> roomInfoList) {
        mTabCategory.removeAllTabs();
        initCategory(roomInfoList);
    }

    @Override
    public void getDevicesResult(List<RoomDevice> roomDeviceList) {
        mAdapter.setNewData(roomDeviceList);
        // The adapter is reset first, so an empty result clears old rows before the empty view is
        // shown.
        if(roomDeviceList.size() == 0){
            showEmptyView(getString(R.string.no_auto_select));
        }
    }

    @Override
    public void getResultFailed(int code) {
        // The toast appears only when a message was found, but the error view is shown in every
        // case, even with a null message.
        String msg = RemoteProxyHelper.getErrorTips(code);
        if (msg == null) {
            msg = RemoteProxyHelper.getErrorMsg(code);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.toastError(msg);
        }
        showErrorView(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectActionEvent event) {
        // Closes this picker once an action has been chosen further along, leaving the previous
        // screens to handle the event.
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }
}
