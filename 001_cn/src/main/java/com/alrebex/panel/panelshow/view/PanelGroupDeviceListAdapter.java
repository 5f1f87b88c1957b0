/*
 * Binds room devices into checkable rows for a panel group picker, drawing each row's card shape,
 * room title, on/off switch and curtain order badge. load must run before rows bind. It stores the
 * selection list and category, replaces the data, and records the positions where a new room
 * begins. convert then reads those fields along with the neighbouring rows' room ids, so devices
 * of one room are expected to sit next to each other. The resource and control managers are looked
 * up through ARouter in init and supply icons, online and open state, and the toggle action.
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
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PanelGroupDeviceListAdapter extends CommonAdapter<RoomDevice> {

    /**
     * 选择窗简便类
     */
    private OnSelectedDeviceViewListener mOnViewListener;
    /**
     * When true, convert shows each row's checkbox, ticked when the device is in mSelectedDevices.
     */
    private boolean mShowCheckBox;

    /**
     * Holds the same list instance the caller passes to load, so changing it here changes the
     * caller's list. It may be null until load or getSelectedDevices supplies one.
     */
    private List<RoomDevice> mSelectedDevices;
    /**
     * Indexes of rows that begin a new room, built in load. Only rows in this set show the room
     * name title.
     */
    private Set<Integer> mStickyPositionSet;
    /**
     * Category 2 turns on the curtain order badges in convert.
     */
    private int mCategoryId;

    private IDeviceResourceManager mDeviceResourceManager;
    private IDeviceControlManager mDeviceManager;
    /**
     * Uuids of the chosen curtains in selection order. Index 0 gets the first badge and any later
     * index gets the second. It is created only when load receives category 2.
     */
    private List<String> mCurtains;
    private final static int CURTAINS_MAX_COUNT = 2;


    public PanelGroupDeviceListAdapter(Context context) {
        super(context, R.layout.panel_adapter_select_device1);
        init();
    }

    public PanelGroupDeviceListAdapter(Context context, int layoutId, List<RoomDevice> datas) {
        super(context, layoutId, datas);
    }

    public PanelGroupDeviceListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Both managers must be set before convert runs, because every row asks for an icon and switch
     * rows query online and open state.
     */
    private void init() {
        mDeviceResourceManager = (IDeviceResourceManager) ARouter.getInstance().build("/device/provider/resource").navigation();
        mDeviceManager = ARouter.getInstance().navigation(IDeviceControlManager.class);
    }

    public void load(int categoryId, boolean showCheckBox, List<RoomDevice> datas, List<RoomDevice> selectDevices) {
        mSelectedDevices = selectDevices;
        mShowCheckBox = showCheckBox;
        setNewData(datas);

        mCategoryId = categoryId;

        // 记录每个房间第一个设备的位置，用于显示房间标题
        mStickyPositionSet = new HashSet<>();
        // Using -1 as the starting room id puts index 0 into the set unless the first device's
        // room id is -1. Example: room ids [7, 7, 9, 9] give {0, 2}.
        long tempRoomId = -1L;
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            RoomDevice tempDevice = datas.get(i);
            if (tempRoomId != tempDevice.getRoom_id()) {
                tempRoomId = tempDevice.getRoom_id();
                mStickyPositionSet.add(i);
            }
        }
        // A fresh list on each load drops the badge order left from an earlier load.
        if (categoryId == 2) {
            mCurtains = new ArrayList<>(CURTAINS_MAX_COUNT);
        }


    }

    public void setShowCheckbox(boolean flag) {
        mShowCheckBox = flag;
    }

    public void setOnSelectedDeviceViewListener(OnSelectedDeviceViewListener l) {
        mOnViewListener = l;
    }

    @Override
    protected void convert(ViewHolder holder, RoomDevice device, int position) {
        // The row label joins the room name and the device name through the panel_device_name
        // format string.
        holder.setText(R.id.tv_device_name, String.format(mContext.getResources().getString(R.string.panel_device_name), device.getRoom_name(), device.getDevice_name()));
        holder.setImageResource(R.id.iv_device, mDeviceResourceManager.getOnlineIcon(device));


        View container = holder.getView(R.id.card_container);
        View line = holder.getView(R.id.line);


        // A single row has no neighbours to compare with, so it gets the standalone card and no
        // divider.
        if (getDatas().size() == 1) {
            // 只有一个：默认背景
            container.setBackgroundResource(R.drawable.shape_home_item_card_bg);
            line.setVisibility(View.INVISIBLE);
        } else {
            // Row 0 has no predecessor, so it only looks ahead: it becomes a header when the next
            // row shares its room, and a standalone card otherwise.
            if (position == 0) {
                // 第1个
                if (mDatas.get(position + 1).getRoom_id() == mDatas.get(position).getRoom_id()) {
                    // 是头
                    container.setBackgroundResource(R.drawable.shape_add_room_device_header);
                    line.setVisibility(View.VISIBLE);
                } else {
                    // 与下一个不同组：默认背景
                    container.setBackgroundResource(R.drawable.shape_home_item_card_bg);
                    line.setVisibility(View.INVISIBLE);
                }
            } else {
                // Example with room ids [7, 7, 9]: row 1 matches row 0 and differs from row 2, so
                // it gets the tail shape. Row 2 differs from row 1, so it gets the header shape
                // even though it is alone in its room.
                if (mDatas.get(position - 1).getRoom_id() != mDatas.get(position).getRoom_id()) {
                    // 组头：上一个和当前item不同组，当前item是组头
                    container.setBackgroundResource(R.drawable.shape_add_room_device_header);
                    line.setVisibility(View.VISIBLE);
                } else {
                    // The size check keeps the last row from reading past the end; the last row
                    // then falls through to the tail shape.
                    if (position != mDatas.size() - 1 && mDatas.get(position + 1).getRoom_id() == mDatas.get(position).getRoom_id()) {
                        // 组中间：下一个和当前item相同组，当前item是组中间
                        container.setBackgroundResource(R.drawable.shape_add_room_device_key);
                        line.setVisibility(View.VISIBLE);
                    } else {
                        // 组尾：当前item是组尾
                        container.setBackgroundResource(R.drawable.shape_add_room_device_tail);
                        line.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }


        // Titles appear only at positions recorded by load; before load runs, every title stays
        // hidden.
        if (mStickyPositionSet != null) {
            if (mStickyPositionSet.contains(position)) {
                holder.setVisible(R.id.tv_title, true);
                holder.setText(R.id.tv_title, device.getRoom_name());
            } else {
                holder.setVisible(R.id.tv_title, false);
            }
        } else {
            holder.setVisible(R.id.tv_title, false);
        }

        if (mShowCheckBox) {
            CheckBox checkbox = holder.getView(R.id.check_box);
            checkbox.setVisibility(View.VISIBLE);
            // A null selection list draws every box unchecked.
            checkbox.setChecked(mSelectedDevices != null ? mSelectedDevices.contains(device) : false);
            // Taps on the checkbox fall through to the row, whose item click toggles the selection.
            checkbox.setClickable(false);

        } else {
            holder.setVisible(R.id.check_box, false);
        }

        RoundIconView ivSwitch = holder.getView(R.id.iv_switch);
        // Only category 5 devices carry the inline switch, as decided by hasSwitch.
        if (hasSwitch(device)) {
            ivSwitch.setVisibility(View.VISIBLE);
            boolean isOnline = mDeviceManager.isOnline(device);
            if (isOnline) {
                // The image is swapped only while it still shows the offline drawable, so a row
                // that is already online keeps its selector.
                if (ivSwitch.getImageResource() == R.drawable.ic_home_card_offline) {
                    ivSwitch.setImageResource(R.drawable.selector_switch_small);
                }
                BHLog.d("DeviceListAdapter", "update: " + device.getAttrJson());
                BHLog.d("DeviceListAdapter", "update: isOpen:" + mDeviceManager.isOpen(device));
                // Selected is set to the inverse of the open state, so a selected switch means the
                // device reports closed.
                ivSwitch.setSelected(!mDeviceManager.isOpen(device));
                BHLog.d("DeviceListAdapter", "update: " + ivSwitch.isSelected());
                // Each bind installs a listener that captures this row's device, replacing any
                // listener left on a recycled view.
                ivSwitch.setOnClickListener(v -> mDeviceManager.toggle(device));
            } else {
                if (ivSwitch.getImageResource() == R.drawable.selector_switch_small) {
                    ivSwitch.setImageResource(R.drawable.ic_home_card_offline);
                }
                // Clearing the listener means an offline row cannot send a toggle, including one
                // left from the device a recycled view showed before.
                ivSwitch.setOnClickListener(null);
            }
        } else {
            ivSwitch.setVisibility(View.GONE);
        }
        if (mCategoryId == 2) {
            // indexOf gives -1 for curtains not chosen, which hides the badge. With mCurtains [a,
            // b], device a shows panel_sbgl_cl01 and device b shows panel_sbgl_cl02.
            int index = mCurtains.indexOf(device.getDevice_uuid());
            if (index < 0) {
                holder.setVisible(R.id.iv_sort_index, false);

            } else {
                if (index == 0) {
                    holder.setVisible(R.id.iv_sort_index, true);
                    holder.setImageResource(R.id.iv_sort_index, R.drawable.panel_sbgl_cl01);
                } else {
                    holder.setVisible(R.id.iv_sort_index, true);

                    holder.setImageResource(R.id.iv_sort_index, R.drawable.panel_sbgl_cl02);
                }
            }
        } else {
            holder.setVisible(R.id.iv_sort_index, false);

        }
    }

    private void clickCheckBox(ViewHolder holder, RoomDevice device, View v) {
        CheckBox cb = v.findViewById(R.id.check_box);
        if (mSelectedDevices == null) {
            mSelectedDevices = new ArrayList<>();
        }
        int cId = mCategoryId;
        if (cb.isChecked()) {
            mSelectedDevices.remove(device);
            cb.setChecked(!cb.isChecked());
            if (cId == 2) {
                mCurtains.remove(device.getDevice_uuid());
                notifyDataSetChanged();
            }
        } else {
            if (cId == 2) {
                if (mSelectedDevices.size() < CURTAINS_MAX_COUNT) {
                    mSelectedDevices.add(device);
                    mCurtains.add(device.getDevice_uuid());
                    cb.setChecked(!cb.isChecked());
                    notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(R.string.panel_hint_choose_curtain_max);
                }
            } else {
                mSelectedDevices.add(device);
                cb.setChecked(!cb.isChecked());
            }

        }
    }

    /**
     * On the first call with no list supplied, creates and keeps an empty list. The result is
     * never null, and later calls return the same instance.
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
