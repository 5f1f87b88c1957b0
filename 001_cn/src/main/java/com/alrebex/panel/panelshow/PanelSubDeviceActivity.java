/*
 * Lists the child devices of the parent device whose UUID arrives in the "key_parent_uuid" extra.
 * initData looks the parent up and closes the screen if it is not found. Otherwise it titles the
 * screen "room • device", builds the list and asks the presenter for the children. onSuccess then
 * shows either the empty view or the rows. Each row's divider and rounded background depend on its
 * position in the list.
 */
package com.alrebex.panel.panelshow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.presenter.PanelSubDevicePresenter;
import com.alrebex.pannel.R;

import java.util.List;

public class PanelSubDeviceActivity extends BasePresenterActivity<PanelSubDevicePresenter, PanelSubDevicePresenter.IPanelView>
        implements PanelSubDevicePresenter.IPanelView {

    private static final String TAG = PanelSubDeviceActivity.class.getSimpleName();
    private RecyclerView rvSubDevice;
    private String deviceUuid;
    private RoomDevice roomDevice;
    private CommonAdapter<RoomDevice> roomDeviceCommonAdapter;

    @Override
    protected PanelSubDevicePresenter initPresenter() {
        return new PanelSubDevicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panel_activity_panel_sub_device;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Only the view is found here. The adapter is built later in initData, once the parent is
        // confirmed, and onSuccess relies on that having run.
        rvSubDevice = (RecyclerView) findViewById(R.id.rv_sub_device);
    }

    /**
     * 调用presenter 查询子设备
     */
    @Override
    protected void initData() {
        super.initData();
        deviceUuid = getIntent().getStringExtra("key_parent_uuid");
        roomDevice = new DeviceManager().getDeviceByUUID(deviceUuid);
        // With no parent device there is nothing to query, so the screen closes without calling
        // the presenter.
        if (roomDevice == null) {
            BHLog.e(TAG, "initData roomDevice null !");
            finish();
        } else {
            String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
            // Unlike the rows, the header does not check for an empty room name.
            setHeaderCenter(roomName + " • " + roomDevice.getDevice_name());
            initRecyclerView();
            mPresenter.getDevicesByParentUuid(deviceUuid);
        }
    }

    @Override
    public void onSuccess(List<RoomDevice> roomDeviceList) {
        // A null or empty result shows the empty view. Otherwise removeExceptionView clears any
        // earlier empty or error view before the rows are shown.
        if (roomDeviceList == null || roomDeviceList.size() == 0) {
            showEmptyView();
        } else {
            removeExceptionView();
            roomDeviceCommonAdapter.setNewData(roomDeviceList);
        }
    }

    private void initRecyclerView() {
        rvSubDevice.setLayoutManager(new LinearLayoutManager(this));
        // An existing adapter is reused and reattached rather than rebuilt.
        if (roomDeviceCommonAdapter == null) {
            roomDeviceCommonAdapter = new CommonAdapter<RoomDevice>(this, R.layout.item_panel_sub_device) {
                @Override
                protected void convert(ViewHolder holder, RoomDevice device, int position) {
                    if (device == null) {
                        BHLog.e(TAG, "initRecyclerView roomDevice null !");
                    } else {
                        String roomName = RoomModel.getInstance().getRoomNameById(device.getRoom_id());
                        String deviceName = device.getDevice_name();
                        // Falls back to the device name alone when the room name is empty, for
                        // example "Lamp" instead of "Kitchen • Lamp".
                        holder.setText(R.id.tv_title, TextUtils.isEmpty(roomName) ? deviceName : (roomName + " • " + deviceName));
                        int iconId = DeviceStatusUtil.getAllDeviceIcon(device);
                        holder.setImageResource(R.id.iv_icon, iconId);
                        // The single-item case is checked first so a lone row gets the fully
                        // rounded background rather than the bottom one. With three rows, row 0
                        // gets the top background with a divider, row 1 the normal background with
                        // a divider, and row 2 the bottom background without one.
                        if (getItemCount() == 1) {
                            holder.setVisible(R.id.v_divider, false);
                            holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item));
                        } else if (position == getItemCount() - 1) {
                            holder.setVisible(R.id.v_divider, false);
                            holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_bottom));
                        } else {
                            holder.setVisible(R.id.v_divider, true);
                            if (position == 0) {
                                holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_top));
                            } else {
                                holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item_normal));
                            }
                        }
                    }
                }
            };
        }
        rvSubDevice.setAdapter(roomDeviceCommonAdapter);
    }
}
