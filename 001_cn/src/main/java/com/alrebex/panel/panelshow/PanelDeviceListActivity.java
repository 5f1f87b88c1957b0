/*
 * Lets the user pick devices for a panel view item from a room-grouped list. In single mode a tap
 * returns that device at once; in multi mode taps toggle selections up to a limit, and the next or
 * head-right action opens PanelGroupNameActivity, whose result is forwarded with the selected
 * devices. The presenter loads devices and calls onGetDeviceByCategorySuccess, which builds room
 * tabs from the first index of each room run. Tab selection and list scrolling are kept in sync
 * through mIsTouchScroll. Device reports arriving over EventBus refresh the matching rows while
 * the screen is open.
 */
package com.alrebex.panel.panelshow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.panel.panelshow.view.DeviceListAdapter;
import com.alrebex.panel.panelshow.view.OnSelectedDeviceViewListener;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanelDeviceListActivity extends BasePresenterActivity<PanelDeviceListPresenter, PanelDeviceListPresenter.IDeviceListView> implements PanelDeviceListPresenter.IDeviceListView, View.OnClickListener {
    private static final String TAG = "PanelDeviceListActivity";
    /**
     * Request codes for PanelGroupNameActivity: getRequestCode picks the multi one in multi mode
     * and the single one otherwise, and onActivityResult accepts only the code in use.
     */
    public static final int RESULT_FOR_SINGLE = 2333;
    public static final int RESULT_FOR_MULIT = 2334;

    private List<RoomDevice> mDevices;
    /**
     * Holds list positions where a new room run starts; initCategory adds one tab per position, in
     * list order.
     */
    private Set<Integer> mStickyPositionSet;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private DeviceListAdapter mAdapter;

    private int mLimitCount;
    private List<RoomDevice> mSelectedDevices;
    private boolean mMulit;
    private long mTagId;
    private List<Long> mTabRoomIds;

    private ViewItem mViewItem;

    private boolean mIsTouchScroll;
    private TabLayout mTabcategory;
    private View mViewEmpty;
    private View mViewNext;
    private Group mGroupContainer;
    private static final int CURTAINS_MAX_COUNT  = 2;

    @Override
    protected PanelDeviceListPresenter initPresenter() {
        // Reads the launch extras: the view item, the multi-select flag, the tag id (default -1)
        // and the selection limit (default 100); later setup depends on these values, including
        // mPresenter, which is created here.
        mViewItem = (ViewItem) getIntent().getSerializableExtra("viewitem");
        mMulit = getIntent().getBooleanExtra("mulit", false);
        mTagId = getIntent().getLongExtra("tagId", -1);
        mLimitCount = getIntent().getIntExtra("limit", 100);
        // Registers for device report events; onDestroy unregisters.
        EventBusUtils.register(this);
        return new PanelDeviceListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_device_list;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void setHeadRightTv(@StringRes int strId) {
        // The head-right action is enabled only when more than one device is selected: with one
        // selection it is grey and unclickable, with two it turns the primary color and becomes
        // clickable.
        if (null != mSelectedDevices && mSelectedDevices.size() > 1) {
            headRightTv.setClickable(true);
            headRightTv.setTextColor(getResources().getColor(R.color.main_primary_color));
            headRightTv.setBackground(getDrawable(R.drawable.shape_main_primary_stroke_bg));
            headRightTv.setText(strId);
            headRightTv.setVisibility(View.VISIBLE);
        } else {
            headRightTv.setClickable(false);
            headRightTv.setTextColor(getResources().getColor(R.color.main_primary_unclickable_color));
            headRightTv.setBackground(getDrawable(R.drawable.shape_main_primary_stroke_unclickable_bg));
            headRightTv.setText(strId);
            headRightTv.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initContentView() {
        super.initContentView();
        // Multi mode shows the head-right action, starting disabled because nothing is selected
        // yet; single mode hides the next button, since a tap finishes the screen.
        if (mMulit) {
            setHeaderCenter(R.string.panel_item_single_mulit_device);
            setHeadRightTv(R.string.done_action);
        } else {
            setHeaderCenter(R.string.panel_item_single_device);
        }
        mViewNext = findViewById(R.id.tv_next);
        mViewNext.setOnClickListener(this);
        if (!mMulit) {
            mViewNext.setVisibility(View.GONE);
        }
        mTabcategory = findViewById(R.id.tab_category);

        mRecyclerView = findViewById(R.id.rv_devices);
        mGroupContainer = findViewById(R.id.group_container);
        mViewEmpty = findViewById(R.id.view_empty);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the user drags the list, keep the room tab in sync with the first visible device
                if (mIsTouchScroll) {
                    // Compares the room of the first visible device with the room behind the
                    // selected tab, and on a mismatch looks up the first tab index holding that
                    // room.
                    int position = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int tabPosition = mTabcategory.getSelectedTabPosition();
                    if (mDevices.get(position).getRoom_id() != mTabRoomIds.get(tabPosition)) {
                        for (int i = 0; i < mTabRoomIds.size(); i++) {
                            if (mTabRoomIds.get(i) == mDevices.get(position).getRoom_id()) {
                                TabLayout.Tab tab = mTabcategory.getTabAt(i);
                                // Selecting the tab fires onTabSelected, which starts no smooth
                                // scroll while the user is scrolling the list.
                                setTabSelect(tab, true);
                                break;
                            }
                        }
                    }

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging marks the scroll as user-driven, and only the idle state clears it, so
                // a fling that follows a drag still counts as touch scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mIsTouchScroll = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mIsTouchScroll = false;
                }
            }
        });
        mAdapter = new DeviceListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
                // In multi mode a tap toggles the device's selection; in single mode it returns
                // that device as the result and closes the screen.
                if (mMulit) {
                    checkDevice(mDevices.get(position), position);
                } else {
                    Intent data = new Intent();
                    data.putExtra("roomDevice", (Parcelable) mDevices.get(position));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        mAdapter.setOnSelectedDeviceViewListener(new OnSelectedDeviceViewListener() {
            @Override
            public void onNext(List<RoomDevice> selectDevices, String name) {

            }

            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onCancel() {

            }
        });
        // Picks the loading path: single mode loads all devices when the item's category id is 0
        // and otherwise loads by category; multi mode loads by the tag id from the launch intent.
        if (!mMulit) {
            if (mViewItem.getCategoryId() == 0) {
                mPresenter.getAllDevices(mViewItem);
            } else {
                mPresenter.getDevicesByCategory(mViewItem.getCategoryId(), mMulit ? false : true);
            }
        } else {
            mPresenter.getDevicesByTagId(mViewItem, mTagId);
        }

    }

    @Override
    protected void onHeadRightClicked() {
        // Opens the naming screen with the adapter's selected devices and the view item, and
        // FastClickUtil drops rapid repeated taps.
        if (!FastClickUtil.isFastClick()) {
            Intent intent = new Intent(PanelDeviceListActivity.this, PanelGroupNameActivity.class);
            intent.putParcelableArrayListExtra("devices", (ArrayList) mAdapter.getSelectedDevices());
            intent.putExtra("viewItem",mViewItem);
            startActivityForResult(intent, getRequestCode());
        }
    }

    private int getRequestCode() {
        return mMulit ? RESULT_FOR_MULIT : RESULT_FOR_SINGLE;
    }

    @Override
    public void onGetDeviceByCategorySuccess(List<RoomDevice> roomDevices) {
        // The loaded list replaces mDevices, and all later positions, tabs and selections refer to
        // it.
        mDevices = roomDevices;
        fillData();
    }

    private void fillData() {
        if (mDevices != null && !mDevices.isEmpty()) {
            // Marks every index where the room id differs from the previous device's. For room ids
            // [5,5,7,5] the set is {0,2,3}, so three tabs are built, for rooms 5, 7 and 5.
            mStickyPositionSet = new LinkedHashSet<>();
            long tempRoomId = -1;
            for (int i = 0; i < mDevices.size(); i++) {
                RoomDevice tempDevice = mDevices.get(i);
                if (tempRoomId != tempDevice.getRoom_id()) {
                    tempRoomId = tempDevice.getRoom_id();
                    mStickyPositionSet.add(i);
                }
            }
            // The selection list is emptied on each load and handed to the adapter, which shows
            // the checked state; checkDevice later edits this list and notifies the changed row.
            if (mSelectedDevices == null) {
                mSelectedDevices = new ArrayList<>();
            } else {
                mSelectedDevices.clear();
            }
            mAdapter.load(mViewItem, mMulit, mDevices, mSelectedDevices);
            initCategory();
        } else {
            BHLog.e(TAG, "load devices is empty");
            // With no devices, the list and tab group and the next button are hidden and the empty
            // view is shown instead.
            mGroupContainer.setVisibility(View.GONE);
            mViewNext.setVisibility(View.GONE);
            showEmptyView();
        }
    }

    private void initCategory() {
        // mTabRoomIds runs parallel to the tabs: the room id at index i belongs to tab i, and both
        // scroll handling and tab selection rely on that.
        mTabRoomIds = new ArrayList<>();
        if (null != mStickyPositionSet) {
            for (int i : mStickyPositionSet) {
                RoomDevice device = mDevices.get(i);
                mTabcategory.addTab(mTabcategory.newTab().setCustomView(getTabView(device.getRoom_name())));
                mTabRoomIds.add(device.getRoom_id());
            }
            // The first tab is selected before the listener below is attached, so this selection
            // triggers no smooth scroll.
            TabLayout.Tab tab = mTabcategory.getTabAt(0);
            if (null != tab) {
                setTabSelect(tab, true);
            }
        }
        mTabcategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scrolls to the first device of the tab's room unless the user is scrolling the
                // list; a tab position with no room id does nothing.
                if (mTabRoomIds.size() > tab.getPosition()) {
                    long roomId = mTabRoomIds.get(tab.getPosition());
                    setTabSelect(tab, true);
                    for (int i = 0; i < mDevices.size(); i++) {
                        if (mDevices.get(i).getRoom_id() == roomId) {
                            if (!mIsTouchScroll) {
                                smoothScroll(i);
                            }
                            return;
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Hides the dot of the tab losing selection, so only the current tab shows it.
                setTabSelect(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    public View getTabView(String roomName) {
        View v = View.inflate(getApplicationContext(), R.layout.panel_tab_item_add_room_device_category, null);
        TextView textView = v.findViewById(R.id.tv_category_name);
        textView.setText(roomName);

        return v;

    }

    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        // Tabs without a custom view are skipped entirely, including selecting them.
        View item = tab.getCustomView();
        if (null != item) {
            View view = item.findViewById(R.id.view_dot);
            view.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            if (isSelect) {
                tab.select();
            }
        }
    }

    private void smoothScroll(int position) {
        // SNAP_TO_START brings the target device to the top of the list, so the chosen room's
        // first device is aligned with the tabs.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getApplicationContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        mLinearLayoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.tv_next) {
                ArrayList<RoomDevice> list = ((ArrayList) mAdapter.getSelectedDevices());
                // At least one selected device is needed to continue; with none, a toast asks the
                // user to select devices.
                if (list != null && list.size() > 0) {
                    Intent intent = new Intent(PanelDeviceListActivity.this, PanelGroupNameActivity.class);
                    intent.putParcelableArrayListExtra("devices", list);
                    intent.putExtra("viewItem",mViewItem);
                    startActivityForResult(intent, getRequestCode());
                } else {
                    ToastUtil.showShort(R.string.please_select_config_devices);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the current request code is forwarded: the selected
        // devices, the returned template name and the launch tag id go back to this screen's
        // caller.
        if (requestCode == getRequestCode() && resultCode == RESULT_OK) {
            String templateName = data.getStringExtra("templateName");
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("roomDevices", ((ArrayList) mAdapter.getSelectedDevices()));
            intent.putExtra("templateName", templateName);
            intent.putExtra("group_id", mTagId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so reports no longer reach this screen after it is destroyed.
        EventBusUtils.unRegister(this);
    }

    /**
     * Runs on the main thread, so the list and adapter can be updated directly.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        if (mDevices != null && event.getRoomDevice() != null) {
            BHLog.d(TAG, "attr change,name=" + event.getRoomDevice().getDevice_name() + ",attr=" + event.getRoomDevice().getAttrJson());
            // Looks up the reported device by RoomDevice equality, then copies only its attribute
            // JSON into the listed instance and redraws that row.
            int findIndex = mDevices.indexOf(event.getRoomDevice());
            if (findIndex != -1) {
                BHLog.d(TAG, "change device attr,uuid=" + event.getRoomDevice().getDevice_uuid() + ",attr=" + event.getRoomDevice().getAttrJson());
                mDevices.get(findIndex).setAttrJson(event.getRoomDevice().getAttrJson());
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(findIndex);
                }
            }
        }
    }

    private void checkDevice(RoomDevice device, int position) {
        // Toggles the device: a selected device is removed; otherwise it is added only while below
        // mLimitCount. With a limit of 3 and three selected, tapping a fourth shows the limit
        // toast and changes nothing.
        if (mSelectedDevices.contains(device)) {
            mSelectedDevices.remove(device);
        } else if (mSelectedDevices.size() >= mLimitCount) {
            ToastUtil.showShort(R.string.panel_mul_hint_max_limit);
        } else if (!mSelectedDevices.contains(device)) {
            mSelectedDevices.add(device);
        }
        mAdapter.notifyItemChanged(position);

        // Refreshes the head-right action after every toggle, so its enabled state follows the new
        // selection count.
        setHeadRightTv(R.string.next);

    }
}
