/*
 * Lets the user pick devices from a list grouped by room, with a row of room tabs that stays in
 * step with scrolling. initPresenter reads the group tag, selection limit, category and parent
 * uuid from the intent and registers for device reports. initContentView wires the views and asks
 * the presenter for devices: by tag id in multi-select mode, otherwise all devices or one
 * category. When onGetDeviceByCategorySuccess delivers the list, fillData finds where each run of
 * equal room ids starts, and initCategory turns each run into one tab. Taps either toggle a device
 * in the selection, up to the limit, or return the tapped device at once; Next sends the selection
 * on to PanelGroupFinishActivity.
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

/**
 * 选择设备添加到系统组.
 * 点击下一步，跳转组装群组流程页.
 */
public class PanelGroupSelDevTypeActivity extends BasePresenterActivity<PanelGroupTypeListPresenter, PanelGroupTypeListPresenter.IDeviceListView> implements PanelGroupTypeListPresenter.IDeviceListView, View.OnClickListener {
    private static final String TAG = "PanelGroupSelDevTypeActivity";

    /**
     * Request codes matched in onActivityResult through getRequestCode, one for each selection
     * mode.
     */
    public static final int RESULT_FOR_SINGLE = 2333;
    public static final int RESULT_FOR_MULIT = 2334;
    /**
     * Group tag id from the intent, -1 when absent; used for the multi-select query and forwarded
     * to the next screen and the result.
     */
    private long mTagId;
    /**
     * Most devices that can be selected at once; defaults to 100 when the intent has no "limit".
     */
    private int mLimitCount;
    /**
     * In single-select mode 0 means load every device; any other value loads that category only.
     */
    private int mCategoryId = 0;
    /**
     * Chooses the mode for the whole screen: true toggles selections and shows Next, false returns
     * the first tapped device.
     */
    private boolean mMulit = true; //多选类型（默认多选）

    /**
     * Device list from the presenter; adapter positions, tab jumps and device reports all index
     * into it.
     */
    private List<RoomDevice> mDevices;
    /**
     * Parallel to the tabs: entry i is the room id shown by tab i.
     */
    private List<Long> mTabRoomIds;  //获取所有的房间id
    /**
     * Insertion-ordered start index of each run of devices sharing a room id; one tab is built per
     * entry.
     */
    private Set<Integer> mStickyPositionSet; //房间id变化的设备位置
    private TabLayout mTabcategory;
    private RecyclerView mRecyclerView;
    private PanelGroupDeviceListAdapter mAdapter;
    private View mViewNext;
    private View mViewEmpty;
    private Group mGroupContainer;
    private String deviceUuid;//主机uuid

    /**
     * Passed to the adapter in fillData, so changes made in checkDevice show when a row is
     * refreshed.
     */
    private List<RoomDevice> mSelectedDevices; //已选择的设备集合
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * True from the start of a finger drag until scrolling goes idle, so list scrolling moves the
     * tabs instead of tabs moving the list.
     */
    private boolean mIsTouchScroll;

    @Override
    protected PanelGroupTypeListPresenter initPresenter() {
        mTagId = getIntent().getLongExtra("tagId", -1);
        mLimitCount = getIntent().getIntExtra("limit", 100);
        mCategoryId = getIntent().getIntExtra("categoryId", 0);
        BHLog.d(TAG, "mCategoryId-->" + mCategoryId);
        deviceUuid = getIntent().getStringExtra("key_parent_uuid");

        // Needed for onDeviceReport; undone in onDestroy.
        EventBusUtils.register(this);

        return new PanelGroupTypeListPresenter();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void setHeadRightTv(@StringRes int str) {
        // The header action is enabled only with at least two devices selected. With one device it
        // stays visible but greyed out and not clickable.
        if (mSelectedDevices != null && mSelectedDevices.size() > 1) {
            this.headRightTv.setClickable(true);
            this.headRightTv.setTextColor(getResources().getColor(R.color.main_primary_color));
            this.headRightTv.setBackground(getDrawable(R.drawable.shape_main_primary_stroke_bg));
            this.headRightTv.setText(str);
            this.headRightTv.setVisibility(View.VISIBLE);
        } else {
            this.headRightTv.setClickable(false);
            this.headRightTv.setTextColor(getResources().getColor(R.color.main_primary_unclickable_color));
            this.headRightTv.setBackground(getDrawable(R.drawable.shape_main_primary_stroke_unclickable_bg));
            this.headRightTv.setText(str);
            this.headRightTv.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initContentView() {
        super.initContentView();

        // Multi-select shows the header Next action; single-select keeps only the title and hides
        // the bottom Next button.
        if (mMulit) {
            setHeaderCenter(R.string.panel_mul_select_title_device);
            //主标题
            setHeadRightTv(R.string.next);
            //右侧标题
        } else {
            setHeaderCenter(R.string.panel_item_single_device);
            //主标题
        }

        mViewNext = findViewById(R.id.tv_next);
        mViewNext.setOnClickListener(this);
        if (!mMulit) {
            mViewNext.setVisibility(View.GONE);
        }
        //下一步

        PanelGroupUtils.getInstance().addLoginActivity(this);

        mTabcategory = findViewById(R.id.tab_category);
        mRecyclerView = findViewById(R.id.rv_devices);
        mGroupContainer = findViewById(R.id.group_container);
        mViewEmpty = findViewById(R.id.view_empty);

        // Kept in a field because both the scroll listener and smoothScroll use it.
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tabs follow the list only during user scrolling; a scroll started by a tab tap
                // leaves this false, so it does not reselect tabs as it passes other rooms.
                if (mIsTouchScroll) {
                    int position = mLinearLayoutManager.findFirstVisibleItemPosition();

                    int tabPosition = mTabcategory.getSelectedTabPosition();
                    if (tabPosition < 0) {
                        return;
                    }
                    // When the top visible device is in another room than the selected tab, the
                    // first tab with that room id is selected. Example: top device in room 7,
                    // selected tab shows room 3, tab 2 holds room 7, so tab 2 is selected.
                    if (mDevices.get(position).getRoom_id() != mTabRoomIds.get(tabPosition)) {
                        for (int i = 0; i < mTabRoomIds.size(); i++) {
                            if (mTabRoomIds.get(i) == mDevices.get(position).getRoom_id()) {
                                setTabSelect(mTabcategory.getTabAt(i), true);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SETTLING changes nothing, so a fling that follows a drag still counts as a touch
                // scroll until it stops.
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

                // Multi-select toggles the row; single-select returns the tapped device as
                // "roomDevice" with RESULT_OK and closes.
                if (mMulit) {
                    checkDevice(mDevices.get(position), position);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("roomDevice", (Parcelable) mDevices.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        //单选直接返回结果

        mAdapter.setOnSelectedDeviceViewListener(new OnSelectedDeviceViewListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onNext(List<RoomDevice> selectDevices, String name) {

            }

            @Override
            public void onCancel() {
            }
        });



        //多选用群组id,单选按分类查询（分类为0时查询全部）
        if (!mMulit) {
            // Single-select loads every device for category 0, otherwise one category;
            // multi-select loads the devices for the group tag.
            if (mCategoryId == 0) {
                mPresenter.getAllDevices();
            } else {
                mPresenter.getDevicesByCategory(mCategoryId, !mMulit);
            }
        } else {
            mPresenter.getDevicesByTagId(mTagId);
        }
        //选择不同多选和单选的两种请求
    }

    @Override
    protected void onHeadRightClicked() {
        // Debounced by PanelUtil.isFastClick; passes the adapter's selection, parent uuid,
        // category and tag to the finish screen.
        if (!PanelUtil.isFastClick()) {
            Intent intent = new Intent(this, PanelGroupFinishActivity.class);
            intent.putParcelableArrayListExtra("devices", (ArrayList<? extends Parcelable>) mAdapter.getSelectedDevices());
            intent.putExtra("key_parent_uuid", deviceUuid);
            intent.putExtra("category_id", mCategoryId);
            intent.putExtra("tagId", mTagId);
            startActivity(intent);
        }
    }

    /**
     * 获取选择单个设备或者多设备的 request code
     *
     * @return requestCode
     */
    private int getRequestCode() {
        return mMulit ? RESULT_FOR_MULIT : RESULT_FOR_SINGLE;
    }

    @Override
    public void onGetDeviceByCategorySuccess(List<RoomDevice> roomDevices) {
        // The new list replaces the old one before fillData rebuilds the selection and tabs from
        // it.
        this.mDevices = roomDevices;
        fillData();
    }

    private void fillData() {
        // A null or empty list hides the tab and list container and Next, shows the empty view,
        // and builds no tabs.
        if (mDevices == null || mDevices.isEmpty()) {
            BHLog.e(TAG, "load devices is empty");
            mGroupContainer.setVisibility(View.GONE);
            this.mViewNext.setVisibility(View.GONE);
            showEmptyView();
            return;
        }
        // tempRoomId starts at -1, so position 0 always starts a run. Example: room ids
        // [3,3,5,5,5,3] give {0,2,5}, so room 3 gets two tabs because its devices are not
        // adjacent.
        mStickyPositionSet = new LinkedHashSet<>();
        long tempRoomId = -1;
        for (int i = 0; i < mDevices.size(); i++) {
            RoomDevice tempDevice = mDevices.get(i);
            if (tempRoomId != tempDevice.getRoom_id()) {
                tempRoomId = tempDevice.getRoom_id();
                mStickyPositionSet.add(i);
            }
        }
        //记录房间id不相等的位置



        if (mSelectedDevices == null) {
            mSelectedDevices = new ArrayList<>();
        } else {
            mSelectedDevices.clear();
        }

        mAdapter.load(mCategoryId, mMulit, mDevices, mSelectedDevices);
        initCategory();
    }

    private void initCategory() {

        // Rebuilt on each load so tab positions line up with the new sticky positions.
        mTabRoomIds = new ArrayList<>();

        if (mStickyPositionSet != null) {
            for (int i : mStickyPositionSet) {
                RoomDevice device = mDevices.get(i);
                mTabcategory.addTab(mTabcategory.newTab().setCustomView(getTabView(device.getRoom_name())));
                mTabRoomIds.add(device.getRoom_id());
            }
            // Selects the first room so its dot shows before any scroll or tap.
            TabLayout.Tab tab = mTabcategory.getTabAt(0);
            if (tab != null) {
                setTabSelect(tab, true);
            }
        }

        mTabcategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores a tab with no matching room id.
                if (mTabRoomIds.size() <= tab.getPosition()) {
                    return;
                }

                long roomId = mTabRoomIds.get(tab.getPosition());
                setTabSelect(tab, true);
                // When scroll sync selected this tab, the list is already at that room and must
                // not be scrolled back.
                if (mIsTouchScroll) {
                    return;
                }
                // Scrolls to the first device of the room. With split runs of one room, this is
                // always the earliest run.
                for (int i = 0; i < mDevices.size(); i++) {
                    if (mDevices.get(i).getRoom_id() == roomId) {
                        smoothScroll(i);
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

    }

    /**
     * Inflates the custom tab layout and sets the room name; setTabSelect later finds the dot
     * inside it.
     */
    public View getTabView(String roomName) {
        View v = View.inflate(getApplicationContext(), R.layout.panel_tab_item_add_room_device_category, null);
        TextView textView = v.findViewById(R.id.tv_category_name);
        textView.setText(roomName);
        return v;
    }

    /**
     * The dot marks the selected tab; select() runs only when selecting, and tabs without a custom
     * view are left alone.
     */
    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        View item = tab.getCustomView();
        if (item != null) {
            View view = item.findViewById(R.id.view_dot);
            view.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            if (isSelect) {
                tab.select();
            }
        }
    }

    /**
     * SNAP_TO_START puts the target row at the top of the list, not just barely on screen, so the
     * room's first device leads the view.
     */
    private void smoothScroll(int position) {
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
    public void onClick(View view) {
        // Ignores repeated taps that FastClickUtil reports as too quick.
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_next: {
                // An empty or null selection shows a toast and does not leave the screen.
                ArrayList<RoomDevice> devices = (ArrayList<RoomDevice>) mAdapter.getSelectedDevices();
                if (devices == null || devices.size() <= 0) {
                    ToastUtil.showShort(R.string.please_select_config_devices);
                    return;
                }
                Intent intent = new Intent(this, PanelGroupFinishActivity.class);
                intent.putParcelableArrayListExtra("devices", devices);
                intent.putExtra("key_parent_uuid", deviceUuid);
                intent.putExtra("category_id", mCategoryId);
                intent.putExtra("tagId", mTagId);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result whose request code matches the current mode, then
        // returns the selection, template name and group tag to the caller.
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

    /**
     * Runs on the main thread, so the adapter can be notified directly.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        if (event.getRoomDevice() != null) {
            BHLog.d(TAG, "attr change,name=" + event.getRoomDevice().getDevice_name() + ",attr=" +
                    event.getRoomDevice().getAttrJson());
        }
        //设备属性发生了变化
        if (mDevices == null || event.getRoomDevice() == null) return;

        // The reported device is found by indexOf, that is by RoomDevice.equals; only its
        // attribute JSON is copied into the list entry before that row is redrawn.
        int findIndex = mDevices.indexOf(event.getRoomDevice());
        if (findIndex != -1) {
            BHLog.d(TAG, "change device attr,uuid=" + event.getRoomDevice().getDevice_uuid() + ",attr=" +
                    event.getRoomDevice().getAttrJson());
            mDevices.get(findIndex).setAttrJson(event.getRoomDevice().getAttrJson());
            if (mAdapter != null) {
                mAdapter.notifyItemChanged(findIndex);
            }
        }
    }

    private void checkDevice(RoomDevice device, int position) {

        // Tapping a selected device removes it. An unselected device is added only below the
        // limit: with a limit of 3 and 3 selected, a fourth tap shows a toast and adds nothing.
        // The row and header state are refreshed either way.
        if (mSelectedDevices.contains(device)) {
            mSelectedDevices.remove(device);
        } else if (mSelectedDevices.size() >= mLimitCount) {
            ToastUtil.showShort(R.string.panel_mul_hint_max_limit);
        } else if (!mSelectedDevices.contains(device)) {
            mSelectedDevices.add(device);
        }
        mAdapter.notifyItemChanged(position);

        setHeadRightTv(R.string.next);
    }

    /**
     * 布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_device_list;
    }
}
