/*
 * Binds RoomDevice rows for choosing devices. Each row shows the room and device name and an
 * online icon. A room title appears on the first row of each room, and rounded backgrounds join
 * rows of the same room. A row can also show a checkbox, an on/off switch for category 5 devices,
 * and, when the ViewItem's category is 2, a marker for the first or second chosen curtain. load
 * must run before rows bind, because convert reads mViewItem and, for category 2, mCurtains.
 * Selections are kept in the list passed to load.
 */
package com.alrebex.panel.panelshow.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hddevicesdk.proxy.IDeviceControlManager;
import cn.alrebex.it.hddevicesdk.proxy.IDeviceResourceManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceListAdapter extends CommonAdapter<RoomDevice> {
    /**
     * The most devices that can be selected when the ViewItem's category is 2.
     */
    private static final int CURTAINS_MAX_COUNT = 2;
    /**
     * load stores the caller's list itself, so adding and removing here change that list.
     * Membership is tested with contains and remove, so RoomDevice equality decides what counts as
     * selected.
     */
    private List<RoomDevice> mSelectedDevices;
    private boolean mShowCheckBox;
    private IDeviceResourceManager mDeviceResourceManager;
    private IDeviceControlManager mDeviceManager;
    private OnSelectedDeviceViewListener mOnViewListener;
    /**
     * Positions where a new room begins, filled by load. convert shows the room title only at
     * these.
     */
    private Set<Integer> mStickyPositionSet;
    private ViewItem mViewItem;
    /**
     * Uuids of the chosen curtains in the order they were picked. load creates this only for
     * category 2. Index 0 and 1 pick the first and second marker.
     */
    private List<String> mCurtains;

    public DeviceListAdapter(Context context) {
        super(context, R.layout.panel_adapter_select_device1);
        // Only this constructor calls init, which looks up the device managers that convert uses.
        // The other constructors do not.
        init();
    }

    public DeviceListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public DeviceListAdapter(Context context, int layoutId, List<RoomDevice> datas) {
        super(context, layoutId, datas);
    }

    private void init() {
        // The resource manager is found by route path and the control manager by interface, both
        // through ARouter.
        mDeviceResourceManager = (IDeviceResourceManager) ARouter.getInstance().build("/device/provider/resource").navigation();
        mDeviceManager = ARouter.getInstance().navigation(IDeviceControlManager.class);
    }


    /**
     * Replaces the rows, the selection and the cell, then rebuilds the title positions. Rows are
     * expected grouped by room, because a title starts wherever the room id differs from the
     * previous row. For example, rooms 5, 5, 7, 5 give titles at positions 0, 2 and 3.
     */
    public void load(ViewItem viewItem, boolean showCheckBox, List<RoomDevice> datas, List<RoomDevice> selectedDevices) {
        mSelectedDevices = selectedDevices;
        mShowCheckBox = showCheckBox;
        mViewItem = viewItem;
        setNewData(datas);
        mStickyPositionSet = new HashSet<>();
        // -1 as the starting value makes row 0 start a title, unless its own room id is -1.
        long tempRoomId = -1L;
        int size = datas.size();
        // Remember the first position of each room to show its title
        for (int i = 0; i < size; i++) {
            RoomDevice tempDevice = datas.get(i);
            if (tempRoomId != tempDevice.getRoom_id()) {
                tempRoomId = tempDevice.getRoom_id();
                mStickyPositionSet.add(i);
            }
        }

        int cId = viewItem.getCategoryId();
        // Each load for category 2 starts an empty curtain list. Other categories keep whatever
        // list was there before.
        if (cId == 2) {
            mCurtains = new ArrayList<>(CURTAINS_MAX_COUNT);
        }
    }

    public void setShowCheckbox(boolean showCheckbox) {
        mShowCheckBox = showCheckbox;
    }

    public void setOnSelectedDeviceViewListener(OnSelectedDeviceViewListener l) {
        mOnViewListener = l;
    }

    @Override
    protected void convert(ViewHolder holder, RoomDevice roomDevice, int position) {
        // Formats panel_device_name with the room name first and the device name second.
        holder.setText(R.id.tv_device_name, String.format(mContext.getResources().getString(R.string.panel_device_name), roomDevice.getRoom_name(), roomDevice.getDevice_name()));
        holder.setImageResource(R.id.iv_device, mDeviceResourceManager.getOnlineIcon(roomDevice));

        View container = holder.getView(R.id.card_container);
        View line = holder.getView(R.id.line);
        // Picks a background by comparing room ids with neighbouring rows. A lone row gets the
        // full card. The first row of a run gets the header shape with a divider, middle rows get
        // the key shape with a divider, and the last row gets the tail shape without one. Rooms 5,
        // 5, 5, 7 give header, key, tail, full card.
        if (getDatas().size() == 1) {
            container.setBackgroundResource(R.drawable.shape_home_item_card_bg);
            line.setVisibility(View.INVISIBLE);
        } else {
            if (position == 0) {
                // With more than one row, position 0 always has a next row, so position + 1 is in
                // range.
                if (mDatas.get(position + 1).getRoom_id() == mDatas.get(position).getRoom_id()) {
                    container.setBackgroundResource(R.drawable.shape_add_room_device_header);
                    line.setVisibility(View.VISIBLE);
                } else {
                    container.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                    line.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mDatas.get(position - 1).getRoom_id() == mDatas.get(position).getRoom_id()) {
                    // The last-position test comes first so the final row never reads past the
                    // end.
                    if (position == mDatas.size() - 1 || mDatas.get(position + 1).getRoom_id() != mDatas.get(position).getRoom_id()) {
                        container.setBackgroundResource(R.drawable.shape_add_room_device_tail);
                        line.setVisibility(View.INVISIBLE);
                    } else {
                        container.setBackgroundResource(R.drawable.shape_add_room_device_key);
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A row whose room differs from the previous row starts a run only if the next
                    // row shares its room. Otherwise it stands alone.
                    if (position < mDatas.size() - 1 && mDatas.get(position + 1).getRoom_id() == mDatas.get(position).getRoom_id()) {
                        container.setBackgroundResource(R.drawable.shape_add_room_device_header);
                        line.setVisibility(View.VISIBLE);
                    } else {
                        container.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                        line.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // The set is null until load runs, and then no titles are shown.
        if (mStickyPositionSet != null) {
            if (mStickyPositionSet.contains(position)) {
                holder.setVisible(R.id.tv_title, true);
                holder.setText(R.id.tv_title, roomDevice.getRoom_name());
            } else {
                holder.setVisible(R.id.tv_title, false);
            }
        } else {
            holder.setVisible(R.id.tv_title, false);
        }


        if (mShowCheckBox) {
            CheckBox checkbox = (CheckBox) holder.getView(R.id.check_box);
            checkbox.setVisibility(View.VISIBLE);
            boolean isChecked;
            // The checked state is recomputed from the selection on every bind, since recycled
            // views keep their old state.
            if (mSelectedDevices != null) {
                isChecked = mSelectedDevices.contains(roomDevice);
            } else {
                isChecked = false;
            }
            checkbox.setChecked(isChecked);
            // The box passes taps to the row, whose item click updates the selection.
            checkbox.setClickable(false);
        } else {
            holder.setVisible(R.id.check_box, false);
        }

        RoundIconView ivSwitch = (RoundIconView) holder.getView(R.id.iv_switch);
        // Only devices whose category id is 5 get the switch.
        if (hasSwitch(roomDevice)) {
            ivSwitch.setVisibility(View.VISIBLE);
            boolean isOnline = mDeviceManager.isOnline(roomDevice);
            if (isOnline) {
                // Swaps between the switch selector and the offline image only when the current
                // image is the other one. Any other image is left as it is.
                if (ivSwitch.getImageResource() == R.drawable.ic_home_card_offline) {
                    ivSwitch.setImageResource(R.drawable.selector_switch_small);
                }
                BHLog.d("DeviceListAdapter", "update: " + roomDevice.getAttrJson());
                BHLog.d("DeviceListAdapter", "update: isOpen:" + mDeviceManager.isOpen(roomDevice));
                // Selected is the inverse of isOpen, so an open device shows unselected.
                ivSwitch.setSelected(!mDeviceManager.isOpen(roomDevice));
                BHLog.d("DeviceListAdapter", "update: " + ivSwitch.isSelected());
                // Set on each online bind, so the tap toggles the device currently bound to this
                // row.
                ivSwitch.setOnClickListener(v -> {
                    mDeviceManager.toggle(roomDevice);
                });
            } else {
                if (ivSwitch.getImageResource() == R.drawable.selector_switch_small) {
                    ivSwitch.setImageResource(R.drawable.ic_home_card_offline);
                }

            }
        } else {
            ivSwitch.setVisibility(View.GONE);
        }


        // Curtains show their selection order
        if (mViewItem.getCategoryId() == 2) {
            // -1 hides the marker, 0 shows the first-curtain image, and any later index shows the
            // second.
            int index = mCurtains.indexOf(roomDevice.getDevice_uuid());
            if (index < 0) {
                holder.setVisible(R.id.iv_sort_index, false);
            } else if (index == 0) {
                holder.setVisible(R.id.iv_sort_index, true);
                holder.setImageResource(R.id.iv_sort_index, R.drawable.panel_sbgl_cl01);
            } else {
                holder.setVisible(R.id.iv_sort_index, true);
                holder.setImageResource(R.id.iv_sort_index, R.drawable.panel_sbgl_cl02);
            }
        } else {
            holder.setVisible(R.id.iv_sort_index, false);
        }

    }

    /**
     * Toggles the row's device, where v is the row view holding the check box. The box's current
     * state decides between add and remove. For category 2, an add is refused with a toast once
     * two devices are selected. mCurtains keeps the picking order, and notifyDataSetChanged
     * redraws every row so the markers move. Example: pick A, then B, and A shows marker 1 and B
     * marker 2. Remove A, and B moves to index 0 and shows marker 1.
     */
    private void clickCheckBox(ViewHolder holder, RoomDevice roomDevice, View v) {
        CheckBox cb = v.findViewById(R.id.check_box);


        if (mSelectedDevices == null) {
            // Created on demand so the first pick works when load was given null.
            mSelectedDevices = new ArrayList<>();
        }
        int cId = mViewItem.getCategoryId();
        if (cb.isChecked()) {
            mSelectedDevices.remove(roomDevice);
            cb.setChecked(!cb.isChecked());

            if (cId == 2) {
                mCurtains.remove(roomDevice.getDevice_uuid());
                notifyDataSetChanged();
            }

        } else {
            if (cId == 2) {
                // Counts every selected device. In category 2 that is the same as counting
                // curtains, since every curtain added here is also added to this list.
                if (mSelectedDevices.size() < CURTAINS_MAX_COUNT) {
                    mSelectedDevices.add(roomDevice);

                    mCurtains.add(roomDevice.getDevice_uuid());

                    cb.setChecked(!cb.isChecked());
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(R.string.panel_hint_choose_curtain_max);
                }
            } else {
                mSelectedDevices.add(roomDevice);
                cb.setChecked(!cb.isChecked());
            }

        }
    }

    /**
     * Never returns null. If no list was set, it creates an empty one and keeps it, so later
     * selections land in it.
     */
    public List<RoomDevice> getSelectedDevices() {
        if (mSelectedDevices == null) {
            mSelectedDevices = new ArrayList<>();
        }
        return mSelectedDevices;
    }

    private boolean hasSwitch(RoomDevice device) {
        return device.getDevice_category_id() == 5;
    }


}
