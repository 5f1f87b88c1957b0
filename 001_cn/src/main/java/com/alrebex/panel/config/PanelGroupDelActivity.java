/*
 * Shows the devices of one panel device group, chosen by the dev_array_id intent extra, and lets
 * the user remove a single device or delete the whole group. Opening the screen calls the
 * presenter's getTagsList for the panel uuid. onGetTagList filters the result into data and
 * resolves RoomDevice entries by tag id, and these entries supply the row icons by position. A
 * single-device delete goes through delDialog and delGroup, after which onSuccess reloads the
 * list. A whole-group delete goes through delFullDialog and delFullGroup, after which
 * onFullSuccess closes the screen. The header's right button passes the group's tag id, name and
 * the bound device ids to PanelGroupUpSelDevTypeActivity.
 */
package com.alrebex.panel.config;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hddevicesdk.proxy.IDeviceResourceManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.common.RoomDeviceCollection;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.panel.config.bean.PanelGroupListBean;
import com.alrebex.panel.config.bean.PanelGroupListDevBean;
import com.alrebex.panel.config.presenter.PanelSubAddGroupPresenter;
import com.alrebex.panel.config.protocal.request.HPGetGroupDelRequest;
import com.alrebex.panel.config.protocal.request.HPGetGroupFullDelRequest;
import com.alrebex.panel.panelshow.bean.PanelMulTagBean;
import com.alrebex.panel.util.PanelGroupUtils;
import com.alrebex.panel.util.VisibleItemDecoration;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 组合管理
 */
public class PanelGroupDelActivity extends BasePresenterActivity<PanelSubAddGroupPresenter, PanelSubAddGroupPresenter.IGroupView>
        implements PanelSubAddGroupPresenter.IGroupView, View.OnClickListener {

    private RecyclerView recyclerView;
    private ConstraintLayout devLayout;
    private CommonAdapter<PanelGroupListDevBean> adapter;
    private List<PanelGroupListDevBean> data;
    /**
     * Devices found for the group's tag id. They are read by index for the row icons and for the
     * category sent to the add screen, and the field stays null until the first successful
     * non-empty tag list.
     */
    private List<RoomDevice> roomDevice;
    private IDeviceResourceManager mDeviceResourceManager;
    private CommonDialog mCommonDialog;
    /**
     * Filled while rows are bound, not when data loads, so it holds only the ids of rows the
     * adapter has bound at least once. It is cleared on each successful reload.
     */
    private ArrayList<String> dev_id;
    private String dev_array_id;
    private String title;
    private String deviceUuid;
    /**
     * Tag id and name of the last matching group. They stay 0 and empty until a match arrives and
     * are forwarded to the add screen.
     */
    private long groupTagId = 0;
    private String groupName = "";
    /**
     * Built once and then reused. The single-device dialog in mCommonDialog is instead rebuilt on
     * every tap.
     */
    private CommonDialog mCommonFullDialog;

    @Override
    protected PanelSubAddGroupPresenter initPresenter() {
        return new PanelSubAddGroupPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        recyclerView = findViewById(R.id.group_dev_recyclerview);
        devLayout = findViewById(R.id.group_dev_line);
        devLayout.setOnClickListener(this);
        title = getIntent().getStringExtra("title");
        dev_array_id = getIntent().getStringExtra("dev_array_id");
        deviceUuid = getIntent().getStringExtra("key_parent_uuid");
        data = new ArrayList<>();
        dev_id = new ArrayList<>();
        // Registers this screen with PanelGroupUtils. The finish screen registers itself the same
        // way and calls removeLoginActivity after a successful save.
        PanelGroupUtils.getInstance().addLoginActivity(this);
        mDeviceResourceManager = (IDeviceResourceManager) ARouter.getInstance().build("/device/provider/resource").navigation();
        setHeaderCenter(title);
        setHeadRightImage(R.drawable.ic_add_device_cross_grey);
        setAdapter();
        // The list is loaded here once; after that, only onSuccess triggers a reload, since no
        // onResume refresh exists in this class.
        mPresenter.getTagsList(deviceUuid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_del;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.group_dev_line) {
            delFullDialog();
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Does nothing until a non-empty device list has been resolved.
        if (roomDevice != null && !roomDevice.isEmpty()) {
            Intent intent = new Intent(this, PanelGroupUpSelDevTypeActivity.class);
            // The category comes from the second device when there are at least two, otherwise
            // from the first. With one device index 0 is used; with five devices index 1 is used.
            intent.putExtra("categoryId", roomDevice.get(roomDevice.size() < 2 ? 0 : 1).getDevice_category_id());
            intent.putExtra("limit", Integer.MAX_VALUE);
            intent.putExtra("tagId", groupTagId);
            intent.putExtra("key_parent_uuid", deviceUuid);
            intent.putExtra("dev_array_id", dev_array_id);
            intent.putExtra("name", groupName);
            intent.putStringArrayListExtra("selectedDevices", dev_id);
            startActivity(intent);
        }
    }

    /**
     * The list is cleared and then refilled from every entry whose id matches dev_array_id. If
     * several entries match, their device lists are joined, and the tag id and name come from the
     * last one. Icons come from the PanelGroupUtils cache by tag id, with RoomDeviceCollection as
     * the fallback. When no room device is found, the adapter receives an empty list.
     */
    @Override
    public void onGetTagList(boolean success, List<PanelGroupListBean> panelGroupListBean) {
        if (success) {
            data.clear();
            dev_id.clear();
            if (panelGroupListBean != null && !panelGroupListBean.isEmpty()) {
                for (PanelGroupListBean pgl : panelGroupListBean) {
                    if (pgl.getDevArrayId().equals(dev_array_id)) {
                        groupTagId = pgl.getDevArrayType();
                        groupName = pgl.getDevArrayName();
                        data.addAll(pgl.getDevList());
                    }
                }
                roomDevice = PanelGroupUtils.getInstance().getDevicesByTagId(groupTagId);
                if (roomDevice == null || roomDevice.isEmpty()) {
                    roomDevice = new RoomDeviceCollection().getDevicesByGroupTagId(groupTagId);
                }
                if (roomDevice == null || roomDevice.isEmpty()) {
                    // Clearing data leaves the adapter with no rows, because convert can only bind
                    // icons by position from roomDevice.
                    data.clear();
                }
            }
            // For a null or empty response, data stays empty after the earlier clear, while
            // roomDevice and the tag id keep their previous values.
            adapter.setNewData(data);
        } else {
            ToastUtil.toastError(getString(R.string.panel_hint_get_error));
        }
    }

    @Override
    public void onGetTagListType(boolean success, List<PanelMulTagBean> panelMulTagBeans) {

    }

    @Override
    public void onSuccess(boolean success) {
        if (success) {
            // A successful single delete fetches the tag list again, which rebuilds both data and
            // dev_id.
            mPresenter.getTagsList(deviceUuid);
        } else {
            ToastUtil.toastError(getString(R.string.delete_device_failed));
        }
    }

    @Override
    public void onFullSuccess(boolean success) {
        if (success) {
            // The group no longer exists, so the screen closes instead of reloading.
            finish();
        } else {
            ToastUtil.toastError(getString(R.string.delete_device_failed));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setAdapter() {
        adapter = new CommonAdapter<PanelGroupListDevBean>(this, R.layout.item_activity_group_del, data) {
            @Override
            protected void convert(ViewHolder holder, PanelGroupListDevBean panelGroup, int position) {
                // The contains check keeps ids unique, because convert runs again whenever a row
                // is rebound.
                if (!dev_id.contains(panelGroup.getDevId())) {
                    dev_id.add(panelGroup.getDevId());
                }
                holder.setText(R.id.group_del_tv_single, panelGroup.getDevName());
                // Rows at or past the length of roomDevice get no icon and no delete listener
                // here. The icon for row n comes from roomDevice entry n, matched by position and
                // not by device id.
                if (position < roomDevice.size()) {
                    holder.setImageResource(R.id.group_del_list_img, mDeviceResourceManager.getOnlineIcon(roomDevice.get(position)));
                    holder.getView(R.id.group_del).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A delete is offered only when more than two rows exist, so a group
                            // keeps at least two devices. With three rows the dialog opens; with
                            // two, a toast appears instead.
                            if (adapter.getItemCount() > 2) {
                                delDialog(panelGroup.getDevId(), panelGroup.getDevName());
                            } else {
                                ToastUtil.toastNormal(getString(R.string.panel_group_dev_two));
                            }
                        }
                    });
                }
            }
        };
        VisibleItemDecoration visibleItemDecoration = new VisibleItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull throws if the divider drawable resolves to null.
        visibleItemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.group_add_selection_divider)));
        recyclerView.addItemDecoration(visibleItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void delFullDialog() {
        // Created on first use and reused afterwards; the isShowing check below prevents a second
        // show while the dialog is already open.
        if (mCommonFullDialog == null) {
            mCommonFullDialog = new CommonDialog(this);
            mCommonFullDialog.setDialogTitle(getString(R.string.delete_action) + title)
                    .setDialogMessage(getString(R.string.panel_group_dev_content))
                    .setDialogEnsure(R.string.delete_action)
                    .setDialogCancel(R.string.cancel_action)
                    .setDialogListener(new CommonDialog.OnClickListener() {
                        @Override
                        public void onEnsureClick(View view) {
                            HPGetGroupFullDelRequest fullDelRequest = new HPGetGroupFullDelRequest();
                            // The uid is the app's Linux user id from ApplicationInfo, sent as a
                            // decimal string.
                            fullDelRequest.setUid(getApplicationInfo().uid + "");
                            fullDelRequest.setPad_uuid(deviceUuid);
                            fullDelRequest.setDev_array_id(dev_array_id);
                            // The result comes back through onFullSuccess.
                            mPresenter.delFullGroup(fullDelRequest);
                        }

                        @Override
                        public void onCancelClick(View view) {
                        }
                    });
        }
        if (!mCommonFullDialog.isShowing()) {
            mCommonFullDialog.show();
        }
    }

    private void delDialog(String device_id, String name) {
        // Each tap builds a fresh dialog, so the listener captures the device id and name of the
        // row that was tapped.
        mCommonDialog = new CommonDialog(this);
        mCommonDialog.setDialogMessage(getString(R.string.panel_group_dev_ok) + name + getString(R.string.device) + "?")
                .setDialogEnsure(R.string.delete_action1)
                .setDialogCancel(R.string.cancel_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        HPGetGroupDelRequest delRequest = new HPGetGroupDelRequest();
                        delRequest.setUid(getApplicationInfo().uid + "");
                        delRequest.setDev_array_id(dev_array_id);
                        delRequest.setDevice_id(device_id);
                        // The result comes back through onSuccess, which reloads the list on
                        // success.
                        mPresenter.delGroup(delRequest);
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                });
        if (!mCommonDialog.isShowing()) {
            mCommonDialog.show();
        }
    }
}
