/*
 * Edits a relay or intelligent-node sub-device: its name, room, icon category and, for input
 * nodes, a high or low alert mode. initData reads the RoomDevice parcel, resolves its parent and
 * current room, requests the room list and fills the UI through dealData, which also records the
 * old name, room and mode. The pickers and ChangeNameActivity only change local fields. The
 * header's finish button compares those fields with the recorded originals and sends only the
 * changed parts to updateRelay. Presenter callbacks replace the room list, current room, icon list
 * or whole device, and onUpdateSuccess closes the screen.
 */
package com.alrebex.panel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.activity.ChangeNameActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.pickview.builder.OptionsPickerBuilder;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.IntelligentNodeSubAttrBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.presenter.RelaySettingPresenter;
import com.alrebex.panel.util.PanelUtil;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

public class RelaySettingActivity extends BasePresenterActivity<RelaySettingPresenter, RelaySettingPresenter.IRelaySettingView> implements RelaySettingPresenter.IRelaySettingView{

    private static final String TAG = RelaySettingActivity.class.getSimpleName();

    private LinearLayout llName;
    private TextView tvName;
    private LinearLayout llRoom;
    private TextView tvRoom;
    private RecyclerView rvSelectIcon;
    /**
     * Room names for the room picker; the list stays empty until updateRoomList replaces it.
     */
    private List<String> options1Items = new ArrayList<>();
    private CommonAdapter<Integer> selectIconAdapter;
    /**
     * Icon category selected in the grid; it starts at the device's category_sub, and 0 blocks
     * saving.
     */
    private int categorySub;

    private LinearLayout llNode;
    private TextView tvNode;

    private TextView tvTitle;

    private RoomDevice roomDevice;
    /**
     * Parent of a node sub-device, resolved by PanelUtil; its category_sub decides whether the
     * mode row can be changed.
     */
    private RoomDevice roomDeviceParent;

    /**
     * Room the device will be saved into; a room picked in selectRoom replaces it through
     * getRoomSuccess.
     */
    private RoomInfo currentRoom;

    private String oldName;
    private long oldRoom;
    /**
     * Both mode fields hold displayed labels (the high or low string), not request values; only
     * input nodes set them, so for other devices both stay null and compare equal.
     */
    private String oldElectric;
    private String selectElectric;

    /**
     * Fixed order: index 0 is the high label and index 1 the low label, which is how the picker
     * index maps back.
     */
    private List<String> nodeNameList = new ArrayList<>();


    @Override
    protected RelaySettingPresenter initPresenter() {
        return new RelaySettingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relay_setting;
    }

    /**
     * The device travels as a parcelable extra read back in initData; context must be an Activity
     * because of the cast used for the slide transition.
     */
    public static void startAct(Context context, RoomDevice roomDevice) {
        Intent intent = new Intent(context, RelaySettingActivity.class);
        intent.putExtra("room_device", roomDevice);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        tvTitle = findViewById(R.id.tv_title);
        llName = findViewById(R.id.ll_device_name);
        tvName = findViewById(R.id.tv_name);
        llRoom = findViewById(R.id.ll_device_room);
        tvRoom = findViewById(R.id.tv_room);
        llNode = findViewById(R.id.ll_mode);
        tvNode = findViewById(R.id.tv_node_name);
        rvSelectIcon = findViewById(R.id.rv_select_icon);
        setHeadRightTv(R.string.button_finish);
        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDeviceName();
            }
        });
        llRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRoom();
            }
        });

        llNode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 仅当父设备的 category_sub 为 5217 时可选择模式
                if (roomDeviceParent.getCategory_sub() == 5217) {
                    selectNode();
                }
            }
        });
        initRelayRecyclerView();
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();

        // 0 means no icon is chosen, so an error toast is shown and nothing is saved.
        if (categorySub == 0) {
            // 选图标
            ToastUtil.toastError(R.string.please_select_light);
            return;
        }

        // A request is built only if the name, room, icon or mode differs from the recorded
        // baseline; otherwise the button does nothing and the screen stays open.
        if (!TextUtils.equals(tvName.getText().toString().trim(), oldName)
                || currentRoom.getRoom_id() != oldRoom
                || categorySub != roomDevice.getCategory_sub()
                || !TextUtils.equals(oldElectric, selectElectric)) {

            // Unchanged values are encoded as "" for the name and -1 for room and icon; e.g. a
            // plain relay renamed to "Hall" with room and icon untouched calls updateRelay(device,
            // "Hall", -1, -1, "").
            String name = TextUtils.equals(tvName.getText().toString().trim(), oldName) ? "" : tvName.getText().toString().trim();
            long room = currentRoom.getRoom_id() == oldRoom ? -1 : currentRoom.getRoom_id();
            int categorySubId = categorySub == roomDevice.getCategory_sub() ? -1 : categorySub;

            // When every encoded value reports no change, the screen closes without sending
            // anything.
            if (TextUtils.equals(name, "") && room == -1 && categorySubId == -1
                    && TextUtils.equals(oldElectric, selectElectric)) {
                BHLog.e(TAG, "data no change");
                finish();
                return;
            }
            // Maps the displayed mode label to "high" or "low" for the request; any other label,
            // including null for non-node devices, sends "".
            String selectElectricMode = "";
            if (TextUtils.equals(selectElectric, getString(R.string.node_alert_high))) {
                selectElectricMode = "high";
            } else if (TextUtils.equals(selectElectric, getString(R.string.node_alert_low))) {
                selectElectricMode = "low";
            }
            // The screen stays open until the presenter calls onUpdateSuccess.
            mPresenter.updateRelay(roomDevice, name, room, categorySubId, selectElectricMode);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        super.initData();
        // The following lines dereference the device and its room right away, so startAct's extra
        // must be present.
        roomDevice = getIntent().getParcelableExtra("room_device");

        roomDeviceParent = PanelUtil.getNodeParentDevice(roomDevice);

        currentRoom = RoomModel.getInstance().getRoomInfoById(roomDevice.getRoom_id());
        // The labels are added in this order because selectNode uses the picker index directly on
        // this list.
        nodeNameList.add(getString(R.string.node_alert_high));
        nodeNameList.add(getString(R.string.node_alert_low));
        mPresenter.getRoomList();
        dealData();
    }

    @SuppressLint("SetTextI18n")
    private void dealData() {
        tvName.setText(roomDevice.getDevice_name());
        tvRoom.setText(currentRoom.getRoom_name());

        oldName = roomDevice.getDevice_name();
        oldRoom = roomDevice.getRoom_id();

        // Resets the selection to the device's own category, so a rerun discards an unsaved icon
        // choice.
        categorySub = roomDevice.getCategory_sub();
        // The presenter answers with onUpdateIcons, which fills the icon grid.
        mPresenter.getIconList(roomDevice);
        // Node sub-devices get a node-module title and hide the property caption; other relays get
        // the configuration title and caption, and the mode row stays hidden.
        if (PanelUtil.isNodeSubDevice(roomDevice)) {
            setHeaderCenter(getString(R.string.node_module) + " " + PanelUtil.getTitle(roomDevice));

            tvTitle.setVisibility(View.GONE);

            IntelligentNodeSubAttrBean intelligentNodeSubAttrBean = roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class);
            // Only input nodes have an alert mode. Its current value becomes both the selection
            // and the baseline; e.g. a high-mode input shows the high label and sends "high"
            // unless changed.
            if (intelligentNodeSubAttrBean.isInput()) {
                llNode.setVisibility(View.VISIBLE);
                IntelligentNodeSubAttrBean attrBean = roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class);
                tvNode.setText(attrBean.isHighMode() ? R.string.node_alert_high : R.string.node_alert_low);
                selectElectric = getString(attrBean.isHighMode() ? R.string.node_alert_high : R.string.node_alert_low);
                oldElectric = selectElectric;
            } else {
                llNode.setVisibility(View.GONE);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size first.
            Drawable mdrawable = getResources().getDrawable(R.drawable.ic_ab_more, null);
            if (mdrawable != null) {
                mdrawable.setBounds(0, 0, mdrawable.getIntrinsicWidth(), mdrawable.getIntrinsicHeight());
            }
            // The arrow appears only under the same parent condition that lets llNode's click open
            // the mode picker.
            tvNode.setCompoundDrawables(null, null, roomDeviceParent.getCategory_sub() == 5217 ? mdrawable : null, null);
        } else {
            setHeaderCenter(PanelUtil.getTitle(roomDevice) + getString(R.string.relay_config));
            tvTitle.setText(PanelUtil.getTitle(roomDevice) + getString(R.string.line_link_device_property));
            tvTitle.setVisibility(View.VISIBLE);
            llNode.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateRoomList(List<String> roomList) {
        // selectRoom's picker indexes into this list with options1.
        options1Items = roomList;
    }

    @Override
    public void getRoomSuccess(RoomInfo roomInfo) {
        // This room is compared against oldRoom when saving.
        currentRoom = roomInfo;
    }

    @Override
    public void onFreshUI(RoomDevice roomDevice) {
        // dealData also resets the old name, room and icon selection to this device's values.
        this.roomDevice = roomDevice;
        dealData();
    }

    @Override
    public void onUpdateSuccess() {
        finish();
    }

    @Override
    public void onUpdateIcons(List<Integer> categorySubList) {
        // Each Integer is a category_sub value; convert in initRelayRecyclerView turns it into an
        // icon tile.
        selectIconAdapter.setNewData(categorySubList);
    }

    /**
     * 更新设备名称
     */
    protected void editDeviceName() {
        if (roomDevice == null) {
            ToastUtil.toastError(R.string.op_fail_try_again);
        } else {
            // The name must be 2 to 10 characters with filter type 1; the result returns to
            // onActivityResult under request code 1.
            ChangeNameActivity.CfgManager cfg = new ChangeNameActivity.CfgManager();
            cfg.setTitle(getString(R.string.bind_device_name))
                    .setName(roomDevice.getDevice_name())
                    .setLengthMin(2)
                    .setLengthMax(10)
                    .setFilterType(1);

            Intent intent = new Intent(this, ChangeNameActivity.class);
            intent.putExtra("cfgManager", cfg);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 选择房间
     */
    protected void selectRoom() {
        // Picking a room updates the label immediately and asks the presenter to resolve the name
        // to a RoomInfo, which arrives through getRoomSuccess.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mPresenter.getRoom(options1Items.get(options1));
                tvRoom.setText(options1Items.get(options1));
            }
        }).setGenericTemplate(getString(R.string.add_device_finish), getString(R.string.room_select))
                .setDecorView(rootView).build();
        // Preselects the name of the current room.
        pvOptions.setPicker(options1Items, RoomModel.getInstance().getRoomNameById(currentRoom.getRoom_id()));
        pvOptions.show(true);
    }

    /**
     * 选择节点模式
     */
    protected void selectNode() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the displayed label changes here; it is mapped to "high" or "low" when
                // saving.
                tvNode.setText(nodeNameList.get(options1));
                selectElectric = nodeNameList.get(options1);
            }
        }).setGenericTemplate(getString(R.string.add_device_finish), getString(R.string.node_alert_mode))
                .setDecorView(rootView).build();
        pvOptions.setPicker(nodeNameList, selectElectric);
        pvOptions.show(true);
    }

    private void initRelayRecyclerView() {
        // Icons are laid out three per row.
        rvSelectIcon.setLayoutManager(new GridLayoutManager(this, 3));
        selectIconAdapter = new CommonAdapter<Integer>(this, R.layout.item_relay_select_icon) {
            @Override
            protected void convert(ViewHolder holder, final Integer s, int position) {
                holder.setImageResource(R.id.relay_icon, DeviceStatusUtil.getCategorySubIcon(roomDevice, s));
                holder.setText(R.id.relay_icon_name, DeviceStatusUtil.getCategorySubName(roomDevice.getDevice_category_id(), s));

                // The tile matching the current selection is highlighted; s is unboxed for
                // comparison with the int field.
                if (categorySub == s) {
                    holder.setVisible(R.id.iv_select, true);
                    holder.setBackgroundRes(R.id.root_view, R.drawable.shape_round_corner_main_primary_16);
                } else {
                    holder.setVisible(R.id.iv_select, false);
                    holder.setBackgroundRes(R.id.root_view, R.drawable.shape_round_corner_gray_16);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the local selection changes; notifyDataSetChanged redraws every
                        // tile so the old highlight is cleared.
                        categorySub = s;
                        notifyDataSetChanged();

                    }
                });
            }
        };
        rvSelectIcon.setAdapter(selectIconAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed rename under request 1 updates the label and the in-memory device name;
        // oldName is left as is, so the new name still counts as a change when saving.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String name = data.getStringExtra("name");

                    tvName.setText(name);
                    roomDevice.setDevice_name(name);
                    break;
            }
        }
    }
}
