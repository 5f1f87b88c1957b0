/*
 * Hosts a two-step device picker. The first step is a list of devices grouped by room, with one
 * tab per room; the second is an edit page that slides over the list, showing the chosen devices
 * and a title field. loadInfo fills the list and the tabs. The next button moves to the edit step
 * only when at least one device is chosen; in the edit step it hands the selection and the title
 * to the listener. mIsSelected records which step is showing, and mIsTouchScroll, set from the
 * list's scroll state, stops tab taps and user drags from driving each other.
 */
package com.alrebex.panel.panelshow.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.hddevicesdk.proxy.IDeviceControlManager;
import cn.alrebex.it.hddevicesdk.proxy.IDeviceResourceManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectDeviceDialogView extends LinearLayout implements View.OnClickListener {

    private TabLayout mTabcategory;
    private RecyclerView mRecyclerView;
    private EditText mEtTitle;
    private View mViewEdit, mViewEmpty;
    private RecyclerView mRvShowDevices;
    private TextView mTvNext;
    private Group mGroupContainer;

    private LinearLayoutManager mLinearLayoutManager;


    private DeviceListAdapter mAdapter;
    private DeviceListAdapter mShowDevicesAdapter;

    private ViewItem mViewItem;
    private boolean mCanMulit;
    /**
     * Devices in display order. The tab lookups assume each room's devices are contiguous.
     */
    private List<RoomDevice> mDevices;
    private List<RoomDevice> mSelectedDevices;
    /**
     * Room id for each tab, at the same index as the tab added in initCategory.
     */
    private List<Long> mTabRoomIds;
    private String[] mCurtains;


    private Set<Integer> mStickyPositionSet;


    /**
     * True while the pick step shows and false while the edit step shows; onClick decides what the
     * next button does from it.
     */
    private boolean mIsSelected = true;
    /**
     * 选择窗简便类
     */
    private OnSelectedDeviceViewListener mOnViewListener;
    private IDeviceControlManager mDeviceManager;
    private IDeviceResourceManager mDeviceResourceManager;
    private final static int CURTAINS_MAX_COUNT = 2;

    public SelectDeviceDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    public SelectDeviceDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectDeviceDialogView(Context context) {
        super(context);

        init();
    }

    /**
     * The layout must be inflated before initView looks up its children.
     */
    private void init() {

        mDeviceManager = ARouter.getInstance().navigation(IDeviceControlManager.class);
        mDeviceResourceManager = (IDeviceResourceManager) ARouter.getInstance().build("/device/provider/resource").navigation();
        inflate(getContext(), R.layout.panel_dialog_select_device1, this);
        initView();

    }

    private void initView() {
        mTvNext = findViewById(R.id.tv_next);
        mViewEdit = findViewById(R.id.view_edit);
        mRvShowDevices = findViewById(R.id.rv_show_device);
        mEtTitle = findViewById(R.id.et_title);

        mViewEmpty = findViewById(R.id.view_empty);
        mGroupContainer = findViewById(R.id.group_container);
        Log.e("DDD", "initView,emptyView=" + mViewEmpty);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The edit step's list gets its own layout manager here; its adapter is created lazily in
        // fillEditView.
        mRvShowDevices.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        mTvNext.setOnClickListener(this);

        mTabcategory = findViewById(R.id.tab_category);
        mRecyclerView = findViewById(R.id.rv_devices);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only user-driven scrolls update the tab, so smooth scrolls started by a tab tap
                // do not reselect tabs while they move.
                if (mIsTouchScroll) {
                    // The room of the topmost visible device decides the tab. Example: if that
                    // device is in room 9, tab 0 is selected and tab 1 holds room 9, then tab 1
                    // becomes selected.
                    int position = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int tabPosition = mTabcategory.getSelectedTabPosition();

                    if (mDevices.get(position).getRoom_id() != mTabRoomIds.get(tabPosition)) {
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
                // Only dragging and idle are handled, so the flag stays true through a fling's
                // settling phase and is cleared once the list stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户手动滚动
                    mIsTouchScroll = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mIsTouchScroll = false;
                }
            }
        });
        mAdapter = new DeviceListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
    }

    private boolean mIsTouchScroll;

    public void loadInfo(boolean canMulit, ViewItem viewItem, List<RoomDevice> sourceDevices, List<RoomDevice> selectDevices) {
        // With no devices, only the empty view is shown and none of the fields below are assigned.
        if (sourceDevices == null || sourceDevices.isEmpty()) {
            Log.e("DDD", "loadinfo view=" + mViewEmpty);
            mGroupContainer.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
            return;
        }

        mCanMulit = canMulit;
        mViewItem = viewItem;
        mDevices = sourceDevices;
        int cId = mViewItem.getCategoryId();
        if (cId == 2 || cId==5) {
            mCurtains = new String[CURTAINS_MAX_COUNT];
        }

        // 记录每个房间第一个设备的位置
        mStickyPositionSet = new HashSet<>();
        long tempRoomId = -1L;
        for (int i = 0; i < mDevices.size(); i++) {
            RoomDevice tempDevice = mDevices.get(i);
            if (tempRoomId != tempDevice.getRoom_id()) {
                tempRoomId = tempDevice.getRoom_id();
                mStickyPositionSet.add(i);
            }
        }

        mSelectedDevices = selectDevices;
        // A null selection becomes a new empty list. This view and the adapter then hold the same
        // instance, which onClick checks before moving to the edit step.
        if (mSelectedDevices == null) {
            mSelectedDevices = new ArrayList<>();
        }
        mAdapter.load(viewItem, mCanMulit, sourceDevices, mSelectedDevices);
        // The next button appears only in multi-select mode.
        mTvNext.setVisibility(canMulit ? VISIBLE : GONE);

        initCategory();
    }

    /**
     * Also forwards the listener to the device list adapter, so both report to the same receiver.
     */
    public void setOnViewListener(OnSelectedDeviceViewListener l) {
        mOnViewListener = l;
        if (mAdapter != null) {
            mAdapter.setOnSelectedDeviceViewListener(l);
        }
    }

    private void fillEditView() {
        // The edit step's adapter is built on the first switch to the edit step; later switches
        // only refresh its data.
        if (mShowDevicesAdapter == null) {
            initShowAdapter();
            mRvShowDevices.setAdapter(mShowDevicesAdapter);
        }
        // The title field is reset to the view item's name each time the edit step opens,
        // replacing earlier typing.
        mEtTitle.setText(mViewItem.getName());
        mShowDevicesAdapter.setNewData(mSelectedDevices);
    }

    private void initShowAdapter() {
        mShowDevicesAdapter = new DeviceListAdapter(getContext());
        mShowDevicesAdapter.setShowCheckbox(false);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_back) {
            toSelectView();
        } else if (v.getId() == R.id.tv_next) {
            // In the pick step, next needs a non-empty selection. In the edit step, it needs a
            // non-empty title and then reports both to the listener.
            if (mIsSelected) {
                if (mSelectedDevices == null || mSelectedDevices.isEmpty()) {
                    ToastUtil.showShort(R.string.panel_hint_no_device);
                } else {
                    toEditView();
                }
            } else {
                if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
                    ToastUtil.showShort(R.string.panel_hint_edit_group_name);
                } else {
                    mOnViewListener.onNext(mSelectedDevices, mEtTitle.getText().toString());
                }
            }

        }
    }


    private void toSelectView() {
        mTvNext.setText(R.string.next);
        // Given a single value, the animator runs from the current translation to the list's
        // measured width, sliding the edit page out to the right. Its visibility stays VISIBLE.
        ObjectAnimator leftTo = ObjectAnimator.ofFloat(mViewEdit, "translationX", (float) mRecyclerView.getMeasuredWidth());
        leftTo.start();
        mIsSelected = true;
    }

    private void toEditView() {
        // The page is made visible first so that the slide from the list's width to 0 is drawn.
        mViewEdit.setVisibility(View.VISIBLE);
        fillEditView();
        mTvNext.setText(R.string.commit);
        ObjectAnimator leftTo = ObjectAnimator.ofFloat(mViewEdit, "translationX", (float) mRecyclerView.getMeasuredWidth(), 0F);
        leftTo.start();

        mIsSelected = false;
    }

    private void initCategory() {


        // Each run of consecutive devices from one room produces one tab. Example: rooms [3, 3, 8]
        // give two tabs and mTabRoomIds [3, 8]. A room that comes back after another room gets a
        // second tab.
        mTabRoomIds = new ArrayList<>();
        long roomId = -1L;
        for (RoomDevice device : mDevices) {
            if (roomId != device.getRoom_id()) {
                roomId = device.getRoom_id();
                mTabcategory.addTab(mTabcategory.newTab().setCustomView(getTabView(device)));
                mTabRoomIds.add(roomId);
            }
        }


        mTabcategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                long roomId = mTabRoomIds.get(tab.getPosition());

                setTabSelect(tab, true);
                // A tab selected by the scroll listener during a user scroll returns here without
                // scrolling, so the list is not pulled back to that room's first device.
                if (mIsTouchScroll) {
                    return;
                }
                // Scrolls to the first device whose room matches the tab.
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
        {
            // Shows the first tab's dot once the listener is attached.
            TabLayout.Tab tab = mTabcategory.getTabAt(0);
            if (tab != null) {
                setTabSelect(tab, true);
            }
        }
    }

    /**
     * Redraws the whole edit-step list rather than one row. It does nothing before the edit step
     * has first been opened.
     */
    public void update(RoomDevice roomDevice) {
        if (mShowDevicesAdapter != null) {
            mShowDevicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows or hides the tab's dot. Selecting also calls tab.select(); for a tab that is already
     * selected this reaches onTabReselected, which does nothing, so the call made from
     * onTabSelected ends there.
     */
    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        View item = tab.getCustomView();
        if (item != null) {
            View view = item.findViewById(R.id.view_dot);
            view.setVisibility(isSelect ? VISIBLE : GONE);
            if (isSelect) {
                tab.select();
            }
        }
    }

    public View getTabView(RoomDevice roomDevice) {
        // Each tab's custom view shows the room name of the device that starts that room's run.
        View v = View.inflate(getContext(), R.layout.panel_tab_item_add_room_device_category, null);
        TextView textView = v.findViewById(R.id.tv_category_name);
        textView.setText(roomDevice.getRoom_name());
        return v;
    }


    private void smoothScroll(int position) {
        // SNAP_TO_START lines the target device up with the top of the list instead of stopping as
        // soon as it comes into view.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(position);

        mLinearLayoutManager.startSmoothScroll(smoothScroller);
    }
}
