/*
 * Lets the user tick devices to add as cards, either to one room (a nonzero RoomId extra) or
 * across the whole home, where devices are grouped under room tabs. initData reads the intent
 * extras, configures the presenter and asks it for room tags or room devices. The results arrive
 * through getTagsResult and getDevicesResult. Ticks are recorded in two parallel lists, the
 * devices and their adapter positions, and the finish button passes the device list on before
 * closing. In home mode, selecting a tab scrolls the list and dragging the list selects the
 * matching tab. The flags mIsTabReturn, mIsManualScroll and mIsSwitchReturn keep these updates
 * from feeding back into each other.
 */
package cn.alrebex.it.phone.modularity.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.GradientTextView;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.newadddevice.DeviceAddProductListActivity;
import cn.alrebex.it.phone.modularity.manager.HomeDeviceSortManager;
import cn.alrebex.it.phone.modularity.manager.RoomDeviceSortManager;
import cn.alrebex.it.phone.modularity.presenter.AddRoomDevicePresenter;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alrebex.panel.event.PanelDevicesEditEvent;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device/add_room_device")
public class AddRoomDeviceActivity extends BasePresenterActivity<AddRoomDevicePresenter, AddRoomDevicePresenter.IRoomDeviceView> implements AddRoomDevicePresenter.IRoomDeviceView {
    /**
     * Log tag used by the scroll listener when it reports the first visible position.
     */
    private static final String TAG = AddRoomDeviceActivity.class.getSimpleName();
    private RecyclerView rvDevice;
    private TabLayout mTabCategory;
    /**
     * Index of the last selected tab, kept so initCategory can select the same tab again when the
     * tabs are rebuilt.
     */
    private int mTabSelectPos;
    /**
     * Zero means home mode with room tabs; any other value limits the screen to that room.
     */
    private long mRoomId;
    private List<RoomDevice> mSelectedDeviceList;  //选中的设备列表
    /**
     * Positions are indices into the adapter's current data, and this list's size is the count
     * shown on the finish button.
     */
    private List<Integer> mSelectedDevicePosList;  //选中的position
    /**
     * Room ids in tab order, so an index in this list equals a tab index; onScrolled uses it to
     * map the top device to its tab.
     */
    private List<Long> mRoomIdList;
    /**
     * True only while the user drags the list, so scrolls started by tab selection do not select
     * tabs in turn.
     */
    private boolean mIsManualScroll;
    /**
     * Set while convert restores checkbox state, so the listener still attached from a row's
     * previous bind does not record those programmatic changes as user ticks.
     */
    private boolean mIsSwitchReturn;
    /**
     * Set while onScrolled selects a tab, so onTabSelected does not scroll the list back to that
     * room's first device.
     */
    private boolean mIsTabReturn;
    private boolean mIsPanelEdit;
    private String mRoomName;
    private CommonAdapter<RoomDevice> mAdapter;
    /**
     * Device uuids handed in as already selected; getDevicesResult adds the matching devices to
     * the selection.
     */
    private List<String> mOutSelectedUuids;

    @Override
    protected AddRoomDevicePresenter initPresenter() {
        return new AddRoomDevicePresenter();
    }

    @Override
    protected boolean isDefaultBackground() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_room_device;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTabCategory = findViewById(R.id.tab_category);
        rvDevice = findViewById(R.id.rv_device);
        // The header's right text becomes the finish button, drawn as a pill with a 16dp corner
        // radius, primary fill and a ripple, padded 18dp horizontally and 8dp vertically.
        headRightTv.setText(R.string.button_finish);
        headRightTv.setTextColor(getResources().getColor(R.color.white));

        Drawable drawableRight = new DrawableCreator.Builder()
                .setCornersRadius(ScreenUtils.dpToPx(16f))
                .setRipple(true, getResources().getColor(R.color.home_card_ripple))
                .setSolidColor(getResources().getColor(R.color.main_primary_color))
                .build();
        headRightTv.setBackground(drawableRight);
        int dp18 = ScreenUtils.dpToPx(18f);
        int dp8 = ScreenUtils.dpToPx(8f);
        headRightTv.setPadding(dp18, dp8, dp18, dp8);
        // mAdapter is created here, and getDevicesResult and refresh use it.
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        setHeaderCenter(R.string.devices_add_card);

        // A missing extra gives 0, which selects home mode.
        mRoomId = getIntent().getLongExtra("RoomId", 0);
        mIsPanelEdit = getIntent().getBooleanExtra("key_panel_edit", false);
        // The category filter is optional and is only passed to the presenter when the intent
        // carries it.
        ArrayList<Integer> categoryIds = getIntent().getIntegerArrayListExtra("filter_category");
        mOutSelectedUuids = getIntent().getStringArrayListExtra("selected_uuids");
        if (categoryIds != null) {
            mPresenter.setEnableCategoryIds(categoryIds);
        }
        // Room mode stamps this name on every device in convert.
        mRoomName = RoomModel.getInstance().getRoomNameById(mRoomId);
        // The selection lists must exist before any device result arrives, because
        // getDevicesResult and the row binding read them.
        mSelectedDeviceList = new ArrayList<>();
        mSelectedDevicePosList = new ArrayList<>();
        mRoomIdList = new ArrayList<>();
        // The presenter receives the room and mode before either request below is made.
        mPresenter.setRoomId(mRoomId, mIsPanelEdit);
        int paddingTop;
        // Home mode requests the room tags and leaves the top padding at 0. Room mode hides the
        // tabs, loads that room's devices and pads the top by 32dp. Both modes get 16dp of bottom
        // padding.
        if (mRoomId == 0) {
            mPresenter.getTags();
            paddingTop = 0;
        } else {
            mTabCategory.setVisibility(View.GONE);
            mPresenter.getRoomDevice();
            paddingTop = ScreenUtils.dpToPx(32);
        }
        rvDevice.setPadding(0, paddingTop, 0, ScreenUtils.dpToPx(16));
    }

    @Override
    public void getTagsResult(ArrayList<RoomInfo> roomInfoList) {
        // Old tabs are removed first so repeated results do not duplicate them.
        if (mTabCategory != null) {
            mTabCategory.removeAllTabs();
        }
        initCategory(roomInfoList);
    }

    @Override
    public void getDevicesResult(List<RoomDevice> roomDeviceList) {
        //如果是从panel编辑跳过来的，就需要把已经选中的设备加入到这里
        if (mOutSelectedUuids != null && roomDeviceList != null) {
            // A device matches by uuid, and its index i is stored because it becomes the adapter
            // position after setNewData below. Example: uuids [b] with devices [a, b, c] selects b
            // at position 1. A device already in the list is not added twice.
            for (int i = 0, len = roomDeviceList.size(); i < len; i++) {
                RoomDevice device = roomDeviceList.get(i);
                if (mOutSelectedUuids.contains(device.getDevice_uuid()) && !mSelectedDeviceList.contains(device)) {
                    mSelectedDeviceList.add(device);
                    mSelectedDevicePosList.add(i);
                }
            }
        }
        mAdapter.setNewData(roomDeviceList);
        // A non-empty list shows the finish button and the list. An empty list shows the empty
        // view instead, and its button leads to gotoAddDevice through onEmptyButtonClick.
        if (roomDeviceList != null && roomDeviceList.size() > 0) {
            headRightTv.setVisibility(View.VISIBLE);
            rvDevice.setVisibility(View.VISIBLE);
            removeExceptionView();
        } else {
            showEmptyView(R.drawable.ic_add_device_empty, getString(R.string.add_card_hint), getString(R.string.room_add_device));
            headRightTv.setVisibility(View.GONE);
            rvDevice.setVisibility(View.GONE);
        }
        // In home mode the tabs are shown only when there are devices to scroll through.
        if (mRoomId == 0) {
            mTabCategory.setVisibility(roomDeviceList == null || roomDeviceList.size() <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Replaces only the first row with the same uuid, and only when its on/off state differs; an
     * update with the same state changes nothing.
     */
    @Override
    public void refresh(RoomDevice roomDevice) {
        List<RoomDevice> list = mAdapter.getDatas();
        for (int i = 0; i < list.size(); i++) {
            RoomDevice device = list.get(i);
            if (TextUtils.equals(device.getDevice_uuid(), roomDevice.getDevice_uuid()) && DeviceUtil
                    .isOpen(device) != DeviceUtil.isOpen(roomDevice)) {
                mAdapter.setData(i, roomDevice);
                break;
            }
        }
    }

    private void initCategory(final ArrayList<RoomInfo> roomInfoList) {
        // The listener is cleared before a new one is added, so repeated calls do not stack
        // listeners. Tabs are added unselected, in the same order as mRoomIdList.
        mRoomIdList.clear();
        mTabCategory.clearOnTabSelectedListeners();
        for (RoomInfo bean : roomInfoList) {
            mTabCategory.addTab(mTabCategory.newTab().setCustomView(getTabView(bean)), false);
            mRoomIdList.add(bean.getRoom_id());
        }

        mTabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes roomInfoList directly, because tabs were added in that
                // list's order.
                RoomInfo bean = roomInfoList.get(tab.getPosition());
                setTabSelect(tab, true);
                if (!mIsTabReturn) {
                    //滚动到该房间的第一个设备
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        RoomDevice roomDevice = mAdapter.getItem(i);
                        if (bean.getRoom_id() == roomDevice.getRoom_id()) {
                            LinearLayoutManager manager = (LinearLayoutManager)rvDevice.getLayoutManager();
                            if(manager!=null){
                                manager.scrollToPositionWithOffset(i,0);
                            }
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
        // Restores the previously selected tab. If that index no longer exists, getTabAt gives
        // null and no tab is selected.
        TabLayout.Tab tab = mTabCategory.getTabAt(mTabSelectPos);
        if (tab != null) {
            tab.select();
            setTabSelect(tab, true);
        }
    }

    public View getTabView(RoomInfo RoomInfo) {
        // Inflated without a parent, because TabLayout attaches the custom view itself; the label
        // starts in the unselected colour.
        View v = LayoutInflater.from(this).inflate(R.layout.item_add_room_device_category, null);
        GradientTextView tvName = v.findViewById(R.id.tv_category_name);
        tvName.setIsGradient(false);
        tvName.setDefaultColor(getResources().getColor(R.color.tab_normal_text_color));
        tvName.setText(RoomInfo.getRoom_name());
        return v;
    }

    /**
     * Shows the dot and the primary colour on select, or hides the dot and uses the normal colour
     * otherwise. Only a selection updates mTabSelectPos.
     */
    private void setTabSelect(TabLayout.Tab tab, boolean isSelect) {
        View item = tab.getCustomView();
        if (item != null) {
            View view = item.findViewById(R.id.view_dot);
            view.setVisibility(isSelect ? View.VISIBLE : View.GONE);
            GradientTextView tvName = item.findViewById(R.id.tv_category_name);
            tvName.setIsGradient(false);
            tvName.setDefaultColor(getResources().getColor(isSelect ? R.color.main_primary_color : R.color.tab_normal_text_color));
        }
        if (isSelect) {
            mTabSelectPos = tab.getPosition();
        }
    }

    private void initRecyclerView() {
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<RoomDevice>(this, R.layout.item_add_room_device_device) {
            @Override
            public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                ViewHolder viewHolder = (ViewHolder) holder;
                CheckBox checkBox = viewHolder.getView(R.id.check_box);
                // Restores the checkbox from the selected positions, and the cards already shown
                // (as convert checks them), whenever a row comes back on screen.
                if (mSelectedDevicePosList.contains(viewHolder.getAdapterPosition()) || !mIsPanelEdit
                        && mPresenter.hasSelected(getItem(viewHolder.getAdapterPosition()).getDevice_uuid())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            protected void convert(ViewHolder holder, final RoomDevice roomDevice, final int position) {
                CheckBox checkBox = holder.getView(R.id.check_box);
                final RoundIconView ivSwitch = holder.getView(R.id.iv_switch);
                final ViewGroup viewGroup = holder.getView(R.id.card_bg_layout);
                View line = holder.getView(R.id.line);

                // In room mode the card shape follows the row's place in the list. A single item
                // gets the full card with no divider; otherwise row 0 gets the header shape, the
                // last row the tail shape and the rest the middle shape. The divider is hidden on
                // the last row. Example: 3 items give header, middle, tail.
                if (mRoomId != 0) {
                    roomDevice.setRoom_name(mRoomName);
                    if (mAdapter.getDatas().size() == 1) {
                        viewGroup.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                        line.setVisibility(View.INVISIBLE);
                    } else if (position == 0) {
                        viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_header);
                        line.setVisibility(View.VISIBLE);
                    } else if (mAdapter.getDatas().size() == position + 1) {
                        viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_tail);
                        line.setVisibility(View.INVISIBLE);
                    } else {
                        viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_key);
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In home mode the sticky map's values are the positions where a room group
                    // starts; the room title is shown there. Example: values {0, 3} with 5 rows
                    // give 0 header, 1 middle, 2 tail, 3 header and 4 tail, and a one-row group
                    // gets the full card.
                    holder.setVisible(R.id.tv_title, mPresenter.getStickyMap().containsValue(position))
                            .setText(R.id.tv_title, roomDevice.getRoom_name());
                    if (mPresenter.getStickyMap().containsValue(position)) {
                        if (mPresenter.getStickyMap().containsValue(position + 1) || mAdapter.getDatas()
                                .size() == position + 1) {
                            viewGroup.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                            line.setVisibility(View.INVISIBLE);
                        } else {
                            viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_header);
                            line.setVisibility(View.VISIBLE);
                        }

                    } else {
                        if (mPresenter.getStickyMap().containsValue(position + 1) || mAdapter.getDatas()
                                .size() == position + 1) {
                            viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_tail);
                            line.setVisibility(View.INVISIBLE);
                        } else {
                            viewGroup.setBackgroundResource(R.drawable.shape_add_room_device_key);
                            line.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The label joins the room name and the device name with no separator.
                holder.setText(R.id.tv_device_name, roomDevice.getRoom_name() + roomDevice.getDevice_name())
                        .setImageResource(R.id.iv_device, DeviceStatusUtil.getAllDeviceIcon(roomDevice))
                        .setVisible(R.id.iv_switch, MarshallDeviceUtil.hasSwitch(roomDevice));

                boolean isChecked;
                if (mIsPanelEdit) {
                    // In panel-edit mode the outer selection was already added to the selected
                    // positions.
                    isChecked = mSelectedDevicePosList.contains(position);
                } else {
                    // Outside panel edit, a device the presenter already reports as selected
                    // counts as checked even when the user never ticked it.
                    isChecked = mPresenter.hasSelected(roomDevice.getDevice_uuid()) || mSelectedDevicePosList
                            .contains(position);
                }
                boolean online = !DeviceUtil.deviceOffline(roomDevice);
                mIsSwitchReturn = true;
                if (isChecked) {
                    checkBox.setChecked(true);
                    // A row that is checked but not among the user's positions comes from the
                    // presenter, so it is locked. Its checkbox and card are disabled and it cannot
                    // be unticked.
                    if (!mSelectedDevicePosList.contains(position)) {
                        checkBox.setEnabled(false);
                        viewGroup.setEnabled(false);
                    } else {
                        checkBox.setEnabled(true);
                        viewGroup.setEnabled(true);
                    }
                } else {
                    checkBox.setChecked(false);
                    checkBox.setEnabled(true);
                    viewGroup.setEnabled(true);
                }
                // When online, only category 5 shows the small switch and other categories hide
                // it; the selected state mirrors the device's on/off state. When offline, the
                // offline icon is shown and disabled.
                if (online) {
                    if (roomDevice.getDevice_category_id() == 5) {
                        ivSwitch.setImageResource(R.drawable.selector_switch_small);
                        ivSwitch.setVisibility(View.VISIBLE);
                    } else {
                        ivSwitch.setVisibility(View.GONE);
                    }
                    ivSwitch.setSelected(DeviceUtil.isOpen(roomDevice));
                    ivSwitch.setEnabled(true);
                } else {
                    ivSwitch.setVisibility(View.VISIBLE);
                    ivSwitch.setImageResource(R.drawable.ic_home_card_offline);
                    ivSwitch.setEnabled(false);
                }
                mIsSwitchReturn = false;
                // The listener captures this bind's device and position, and adding is idempotent.
                // The header text is refreshed with the position count after every user change.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @SuppressLint("StringFormatMatches")
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (!mIsSwitchReturn) {
                            if (isChecked) {
                                if (!mSelectedDeviceList.contains(roomDevice)) {
                                    mSelectedDeviceList.add(roomDevice);
                                }
                                if (!mSelectedDevicePosList.contains(position)) {
                                    mSelectedDevicePosList.add(position);
                                }
                            } else {
                                mSelectedDeviceList.remove(roomDevice);
                                // The cast makes this call remove(Object), dropping the position
                                // value rather than the element at that index.
                                mSelectedDevicePosList.remove((Integer) position);
                            }
                            headRightTv.setText(String.format(getString(R.string.button_finish_num, mSelectedDevicePosList
                                    .size())));
                        }
                    }
                });

                // online is captured at bind time. The tap sends the toggle through
                // MarshallDeviceUtil, then flips the switch and swaps the device icon locally.
                ivSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (online) {
                            MarshallDeviceUtil.closeOrOpen(roomDevice);
                            ivSwitch.setSelected(!ivSwitch.isSelected());
                            int icon;
                            if (ivSwitch.isSelected()) {
                                icon = DeviceStatusUtil.getDeviceIconsOpen(roomDevice, 1);
                            } else {
                                icon = DeviceStatusUtil.getDeviceIconsClose(roomDevice, 1);
                            }
                            holder.setImageResource(R.id.iv_device, icon);
                        }
                    }
                });

                // A tap on the card toggles the checkbox, which runs the listener above; a locked
                // card is disabled and ignores taps.
                viewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                });
            }
        };
        rvDevice.setAdapter(mAdapter);
        // Keeps the selected tab in step with the room of the first visible row, but only while
        // the user is dragging.
        rvDevice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mIsManualScroll = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mIsManualScroll = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null && mIsManualScroll) {
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    BHLog.d(TAG, "firstPosition:" + firstPosition);
                    long roomId = mAdapter.getItem(firstPosition).getRoom_id();
                    // A room id missing from the tabs gives -1 and is skipped, and so is the tab
                    // that is already selected.
                    int tabIndex = mRoomIdList.indexOf(roomId);
                    if (tabIndex != -1 && tabIndex != mTabCategory.getSelectedTabPosition()) {
                        TabLayout.Tab tab = mTabCategory.getTabAt(tabIndex);
                        if (tab != null) {
                            mIsTabReturn = true;
                            tab.select();
                            mIsTabReturn = false;
                        }
                    }
                }
            }
        });
        // With no item animator, the row swaps made by refresh show at once, without animation.
        rvDevice.setItemAnimator(null);
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        if (mRoomId == 0) {
            if(mIsPanelEdit) {
                EventBusUtils.post(new PanelDevicesEditEvent(mSelectedDeviceList));
            }else {
                HomeDeviceSortManager.getInstance().insertDeviceSort(mSelectedDeviceList, true);
            }
        } else {
            RoomDeviceSortManager.getInstance().insertDeviceSort(mRoomId, mSelectedDeviceList, true);
        }
        finish();
    }

    @Override
    protected void onEmptyButtonClick() {
        super.onEmptyButtonClick();
        gotoAddDevice();
    }

    /**
     * Opening the product list needs a family and the household administrator role; otherwise an
     * error toast is shown. On success the screen slides in from the right.
     */
    private void gotoAddDevice() {
        if (mPresenter.isNewFamily()) {
            ToastUtil.toastError(R.string.please_add_family);
        } else if (!mPresenter.isHouseHolder()) {
            //没有添加设备权限
            ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.only_home_administrator_can_do);
        } else {
            startActivity(new Intent(AddRoomDeviceActivity.this, DeviceAddProductListActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }
    }

}
