/*
 * Lets the user pick devices, grouped by room, to be added to a panel group, then forwards the
 * choice to PanelGroupUpFinishActivity. Settings arrive as intent extras in initPresenter. The
 * presenter loads devices and reports back through onGetDeviceByCategorySuccess, which runs
 * fillData to restore earlier selections, fill the adapter and build one tab per room. The tab
 * strip and the list follow each other: tab taps scroll the list, and drag scrolling moves the
 * selected tab. Device report events arriving on the main thread update a listed device's
 * attributes in place.
 */
package com.alrebex.panel.config;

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

import com.alrebex.panel.config.presenter.PanelGroupTypeListPresenter;
import com.alrebex.panel.panelshow.view.OnSelectedDeviceViewListener;
import com.alrebex.panel.panelshow.view.PanelGroupDeviceListAdapter;
import com.alrebex.panel.util.PanelGroupUtils;
import com.alrebex.panel.util.PanelUtil;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PanelGroupUpSelDevTypeActivity extends BasePresenterActivity<PanelGroupTypeListPresenter, PanelGroupTypeListPresenter.IDeviceListView> implements PanelGroupTypeListPresenter.IDeviceListView, View.OnClickListener {
    private static final String TAG = "PanelGroupSelDevTypeActivity";

    /**
     * Used as request codes: getRequestCode returns RESULT_FOR_MULIT when mMulit is true and
     * RESULT_FOR_SINGLE otherwise, and onActivityResult only reacts to that code.
     */
    public static final int RESULT_FOR_MULIT = 2334;
    public static final int RESULT_FOR_SINGLE = 2333;
    /**
     * Chooses the mode: true means toggling several devices with a limit and a next step; false
     * means a tap returns the single device at once.
     */
    private boolean mMulit = true;

    private long mTagId;
    private String dev_array_id;
    private View mViewNext;
    private RecyclerView mRecyclerView;
    private Group mGroupContainer;
    private View mViewEmpty;
    private TabLayout mTabcategory;
    private int mCategoryId = 0;

    //分类标签集合
    private List<Long> mTabRoomIds;
    //粘性标签的位置
    private Set<Integer> mStickyPositionSet;
    private LinearLayoutManager mLinearLayoutManager;
    private PanelGroupDeviceListAdapter mAdapter;
    private List<RoomDevice> mDevices;
    /**
     * True from the moment the user starts dragging until the list settles, so list-driven tab
     * changes don't start a programmatic scroll back.
     */
    private boolean mIsTouchScroll;
    private List<RoomDevice> mSelectedDevices;
    /**
     * Maximum number of devices checkDevice will select, taken from the "limit" extra.
     */
    private int mLimitCount; //limit
    private String groupName;
    /**
     * Device uuids that were selected before this screen opened; addCheckDevice marks the matching
     * loaded devices as selected.
     */
    private List<String> dev_id;
    private String deviceUuid;

    @Override
    protected PanelGroupTypeListPresenter initPresenter() {
        // Extras are read here because this runs before the content view is set up, and
        // initContentView already needs the mode and ids. Defaults: tagId -1, limit 100,
        // categoryId 0.
        mTagId = getIntent().getLongExtra("tagId", -1);
        mLimitCount = getIntent().getIntExtra("limit", 100);
        mCategoryId = getIntent().getIntExtra("categoryId", 0);
        dev_array_id = getIntent().getStringExtra("dev_array_id");
        groupName = getIntent().getStringExtra("name");
        dev_id = getIntent().getStringArrayListExtra("selectedDevices");


        BHLog.d(TAG, "mCategoryId-->" + mCategoryId + "   " + dev_array_id);
        deviceUuid = getIntent().getStringExtra("key_parent_uuid");
        // Registers for DeviceReportEvent; onDestroy unregisters, so the two calls must stay
        // paired.
        EventBusUtils.register(this);
        return new PanelGroupTypeListPresenter();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void setHeadRightTv(@StringRes int resId) {
        // The header "next" button is only enabled with more than one device selected; with zero
        // or one it is shown greyed and not clickable.
        if (mSelectedDevices != null && mSelectedDevices.size() > 1) {
            headRightTv.setClickable(true);
            headRightTv.setTextColor(getResources().getColor(R.color.main_primary_color));
            headRightTv.setBackground(getDrawable(R.drawable.shape_main_primary_stroke_bg));
            headRightTv.setText(resId);
            headRightTv.setVisibility(View.VISIBLE);
        } else {
            headRightTv.setClickable(false);
            headRightTv.setTextColor(getResources().getColor(R.color.main_primary_unclickable_color));
            headRightTv.setBackground(getDrawable(R.drawable.shape_main_primary_stroke_unclickable_bg));
            headRightTv.setText(resId);
            headRightTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initContentView() {
        super.initContentView();
        if (mMulit) {
            setHeaderCenter(R.string.panel_mul_up_title_device);
            setHeadRightTv(R.string.next);
        } else {
            setHeaderCenter(R.string.panel_item_single_device);
        }

        mViewNext = findViewById(R.id.tv_next);
        mViewNext.setOnClickListener(this);
        if (!mMulit) {
            mViewNext.setVisibility(View.GONE);
        }
        PanelGroupUtils.getInstance().addLoginActivity(this);

        mTabcategory = (TabLayout) findViewById(R.id.tab_category);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_devices);
        mGroupContainer = (Group) findViewById(R.id.group_container);
        mViewEmpty = findViewById(R.id.view_empty);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Keeps the tab strip in step with a user drag: while mIsTouchScroll is set, the tab whose
        // room matches the first visible device is selected.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mIsTouchScroll) {
                    int position = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int tabPosition = mTabcategory.getSelectedTabPosition();

                    // Does nothing when the selected tab already matches the first visible
                    // device's room. Otherwise it searches mTabRoomIds for that room and selects
                    // its tab.
                    if (mDevices.get(position).getRoom_id()
                            != mTabRoomIds.get(tabPosition)) {
                        for (int i = 0; i < mTabRoomIds.size(); i++) {
                            if (mTabRoomIds.get(i) == mDevices.get(position).getRoom_id()) {
                                setTabSelect(mTabcategory.getTabAt(i), true);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag starts the touch phase and only IDLE ends it, so a fling after the drag
                // still counts as user scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mIsTouchScroll = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mIsTouchScroll = false;
                }
            }
        });
        mAdapter = new PanelGroupDeviceListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, ViewHolder holder, int position) {
//                add or remove
                if (mMulit) {
                    // In multi mode a tap toggles the device, subject to mLimitCount.
                    checkDevice(mDevices.get(position), position);

                } else {
//                to complete this device
                    Intent data = new Intent();
                    // In single mode the tapped device goes back to the caller at once as a
                    // Parcelable, and the screen closes.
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
            public void onCancel() {

            }

            @Override
            public void onItemClick(int position) {

            }
        });

        // In single mode, category 0 loads every device and any other value filters by category;
        // multi mode loads the devices for mTagId. Every load answers through
        // onGetDeviceByCategorySuccess.
        if (!mMulit) {
            if (mCategoryId == 0) {
                mPresenter.getAllDevices();
            } else {
                mPresenter.getDevicesByCategory(mCategoryId, !mMulit);
            }
        } else {
            mPresenter.getDevicesByTagId(mTagId);
        }
    }

    @Override
    protected void onHeadRightClicked() {
        // Same hand-off as the tv_next button, but without the empty check; the header button is
        // only clickable with at least two selected devices.
        if (!PanelUtil.isFastClick()) {
//        jump to next step
            Intent intent = new Intent(this, PanelGroupUpFinishActivity.class);
            intent.putParcelableArrayListExtra("devices", (ArrayList<? extends Parcelable>) mAdapter.getSelectedDevices());
            intent.putExtra("key_parent_uuid", deviceUuid);
            intent.putExtra("category_id", mCategoryId);
            intent.putExtra("dev_array_id", dev_array_id);
            intent.putExtra("tagId", mTagId);
            intent.putExtra("name", groupName);
            startActivity(intent);
        }
    }

    private int getRequestCode() {
        return mMulit ? RESULT_FOR_MULIT : RESULT_FOR_SINGLE;
    }

    @Override
    public void onGetDeviceByCategorySuccess(List<RoomDevice> roomDevices) {
        // The presenter's list is kept as the backing list that positions in the adapter, tabs and
        // scroll logic refer to.
        mDevices = roomDevices;

        fillData();
    }

    /**
     * Groups devices by room, restores the preselected devices and fills the list and room tabs.
     */
    private void fillData() {
        // With no devices, the list group and the next button are hidden and the empty view is
        // shown; no tabs are built.
        if (mDevices == null || mDevices.isEmpty()) {
            BHLog.e(TAG, "load devices is empty");
            mGroupContainer.setVisibility(View.GONE);
            mViewNext.setVisibility(View.GONE);
            showEmptyView();
        } else {
            mStickyPositionSet = new LinkedHashSet<>();
            // Records where each run of a room starts, so devices of one room are expected to be
            // next to each other. For rooms [A, A, B, C, C] the set becomes {0, 2, 3}, giving
            // three tabs. If a room appears in two separate runs, it gets two tabs.
            long tempRoomId = -1;
            for (int i = 0; i < mDevices.size(); i++) {
                RoomDevice tempDevice = mDevices.get(i);
                if (tempRoomId != tempDevice.getRoom_id()) {
                    tempRoomId = tempDevice.getRoom_id();
                    mStickyPositionSet.add(i);
                }
            }
            // The selection is cleared before it is rebuilt, so a repeat load doesn't add the same
            // preselected devices twice.
            if (mSelectedDevices == null) {
                mSelectedDevices = new ArrayList<>();
            } else {
                mSelectedDevices.clear();
            }

            //添加选中的设备
            addCheckDevice();
            // The adapter is handed the mSelectedDevices list, which checkDevice later changes
            // before it asks for a row redraw.
            mAdapter.load(mCategoryId, mMulit, mDevices, mSelectedDevices);
            initCategory();
        }
    }

    private void initCategory() {
        mTabRoomIds = new ArrayList<>();
        if (mStickyPositionSet != null) {
            // Each tab takes the room name of the first device of its run, and its room id goes
            // into mTabRoomIds at the same index.
            for (int i : mStickyPositionSet) {
                RoomDevice device = mDevices.get(i);
                mTabcategory.addTab(mTabcategory.newTab().setCustomView(getTabView(device.getRoom_name())));
                //根据房间分类设备,记录比对分类id
                mTabRoomIds.add(device.getRoom_id());
            }

            // The first tab is marked before the listener below is attached, so its dot shows
            // without starting a scroll.
            TabLayout.Tab tab = mTabcategory.getTabAt(0);
            if (tab != null) {
                setTabSelect(tab, true);
            }
        }
        mTabcategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The size check stops a tab index beyond the recorded rooms from reading
                // mTabRoomIds out of range.
                if (mTabRoomIds.size() > tab.getPosition()) {
                    long roomId = mTabRoomIds.get(tab.getPosition());
                    setTabSelect(tab, true);
                    for (int i = 0; i < mDevices.size(); i++) {

                        if (mDevices.get(i).getRoom_id() == roomId) {
                            // Scrolls to the first device in the tapped room. This is skipped
                            // during a user drag, because then the tab change came from the scroll
                            // listener and scrolling again would fight the finger.
                            if (!mIsTouchScroll) smoothScroll(i);
                            break;
                        }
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

    }

    /**
     * Inflates the custom tab layout and sets the room name; setTabSelect later finds the dot view
     * inside this layout.
     */
    public View getTabView(String roomName) {
        View v = View.inflate(getApplicationContext(), R.layout.panel_tab_item_add_room_device_category, null);
        TextView textView = (TextView) v.findViewById(R.id.tv_category_name);
        textView.setText(roomName);
        return v;
    }

    /**
     * Shows or hides the tab's dot, and for selection also selects the tab. Calling select on a
     * tab that is already selected goes to the empty onTabReselected, so the call from
     * onTabSelected does not recurse.
     */
    private void setTabSelect(TabLayout.Tab tab, boolean select) {
        View item = tab.getCustomView();
        if (item != null) {
            View view = item.findViewById(R.id.view_dot);
            view.setVisibility(select ? View.VISIBLE : View.GONE);
            if (select) {
                tab.select();
            }
        }
    }

    private void smoothScroll(int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getApplicationContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START puts the room's first device at the top, so it becomes the first
                // visible item that the scroll listener checks.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);
        mLinearLayoutManager.startSmoothScroll(smoothScroller);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_device_list;
    }


    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored before any switch case runs.
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_next:
                ArrayList<RoomDevice> devices = (ArrayList<RoomDevice>) mAdapter.getSelectedDevices();
                // An empty selection shows a prompt instead of moving to the finish step.
                if (devices == null || devices.size() <= 0) {
                    ToastUtil.showShort(R.string.please_select_config_devices);
                    return;
                }
                Intent intent = new Intent(this, PanelGroupUpFinishActivity.class);
                intent.putParcelableArrayListExtra("devices", devices);
                intent.putExtra("key_parent_uuid", deviceUuid);
                intent.putExtra("category_id", mCategoryId);
                intent.putExtra("dev_array_id", dev_array_id);
                intent.putExtra("tagId", mTagId);
                intent.putExtra("name", groupName);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the request code for the current mode and a successful result. It returns
        // the selected devices, the template name and mTagId (as group_id) to this screen's
        // caller.
        if (requestCode == getRequestCode() && resultCode == RESULT_OK) {
            String templateName = data.getStringExtra("templateName");
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("roomDevices", (ArrayList<? extends Parcelable>) mAdapter.getSelectedDevices());
            intent.putExtra("templateName", templateName);
            intent.putExtra("group_id", mTagId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        if (mDevices != null && event.getRoomDevice() != null) {
            BHLog.d(TAG, "attr change,name=" + event.getRoomDevice().getDevice_name() + ",attr=" + event.getRoomDevice().getAttrJson());
            // indexOf uses RoomDevice's equals to find the reported device in the list. Only the
            // attribute JSON is copied onto the listed object, and just that row is redrawn.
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

    // 在进入该页面之前回显之前已经选中的设备
    private void addCheckDevice() {
        // Marks every loaded device whose uuid is in dev_id, then refreshes the header button,
        // since the restored count decides whether it is enabled.
        if (dev_id != null && mDevices != null) {
            for (RoomDevice roomDevice : mDevices) {
                if (dev_id.contains(roomDevice.getDevice_uuid())) {
                    mSelectedDevices.add(roomDevice);
                }
            }
            setHeadRightTv(R.string.next);
        }
    }

    private void checkDevice(RoomDevice roomDevice, int position) {
        // Deselecting always works. Selecting is refused with a toast once the count reaches
        // mLimitCount: with a limit of 3 and three devices chosen, tapping a fourth adds nothing.
        if (mSelectedDevices.contains(roomDevice)) {
            mSelectedDevices.remove(roomDevice);
        } else {
            if (mSelectedDevices.size() >= mLimitCount) {
                ToastUtil.showShort(R.string.panel_mul_hint_max_limit);
            } else if (!mSelectedDevices.contains(roomDevice)) {
                mSelectedDevices.add(roomDevice);
            }
        }
        // The row is redrawn and the header button refreshed either way, because the selection
        // count may have crossed the two-device threshold.
        mAdapter.notifyItemChanged(position);
        setHeadRightTv(R.string.next);
    }


}
