/*
 * Shows the devices chosen for a group, lets the user name the group, and submits it.
 * initContentView reads the parent uuid, group id, name, devices, category and tag from the intent
 * and fills the list and the name field. The header done action checks the name length and device
 * count, then setFinishData builds an HPGroupFinishRequest and hands it to the presenter. The
 * presenter answers through finishStatusSuccess, which opens the group list or shows an error
 * toast.
 */
package com.alrebex.panel.config;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddevicesdk.proxy.IDeviceResourceManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.panel.config.bean.PanelGroupFinishBean;
import com.alrebex.panel.config.manager.LargePanelManager;
import com.alrebex.panel.config.presenter.PanelGroupFinishPresenter;
import com.alrebex.panel.config.protocal.request.HPGroupFinishRequest;
import com.alrebex.panel.util.PanelGroupUtils;
import com.alrebex.panel.util.PanelUtil;
import com.alrebex.panel.util.VisibleItemDecoration;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 设置完成
 * 保存组关系到服务器，跳转到列表页面
 */
public class PanelGroupUpFinishActivity extends BasePresenterActivity<PanelGroupFinishPresenter, PanelGroupFinishPresenter.IFinishView> implements PanelGroupFinishPresenter.IFinishView {
    private AppCompatEditText editText;
    private RecyclerView recyclerView;
    private CommonAdapter<RoomDevice> adapter;
    /**
     * Obtained through ARouter; supplies the device icons for the list rows and the request.
     */
    private IDeviceResourceManager mDeviceResourceManager;
    private String deviceUuid;//主机uuid
    /**
     * Group id from the intent, copied unchanged into the request.
     */
    private String dev_array_id; //群组id
    private String groupName;
    private List<RoomDevice> mDevices;
    private long mTagId;
    /**
     * Category from the intent; combined with the tag to build the group's attribute JSON.
     */
    private int deviceCategoryId;

    @Override
    protected PanelGroupFinishPresenter initPresenter() {
        return new PanelGroupFinishPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        editText = findViewById(R.id.panel_finish_editText);
        recyclerView = findViewById(R.id.panel_finish_recyclerView);

        deviceUuid = getIntent().getStringExtra("key_parent_uuid");
        dev_array_id = getIntent().getStringExtra("dev_array_id");
        groupName = getIntent().getStringExtra("name");
        // Can be null or empty; the adapter gets data only when at least one device came in.
        mDevices = getIntent().getParcelableArrayListExtra("devices");
        deviceCategoryId = getIntent().getIntExtra("category_id", 0);
        mTagId = getIntent().getLongExtra("tagId", -1L);

        PanelGroupUtils.getInstance().addLoginActivity(this);

        setHeaderCenter(getString(R.string.panel_finish_group));
        setHeadRightTv(getString(R.string.done_action));

        // Looked up before setAdapter because the row binding calls it.
        mDeviceResourceManager = (IDeviceResourceManager) ARouter.getInstance()
                .build("/device/provider/resource").navigation();

        setAdapter();
        if (mDevices != null && mDevices.size() > 0) {
            adapter.setNewData(mDevices);
        }

        editText.setText(groupName);
        // The name field gets the NameInputFilter with the given pattern and is capped at 8
        // characters by LengthFilter.
        editText.setFilters(new InputFilter[]{new NameInputFilter("[^\\u4e00-\\u9fa5]"),
                new InputFilter.LengthFilter(8)
        });
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        if (!PanelUtil.isFastClick()) {
            // Names shorter than 2 characters are rejected first; after that, one device or none
            // is rejected too. Example: name "ab" with 1 device gives the two-device error.
            if (Objects.requireNonNull(editText.getText()).length() < 2) {
                ToastUtil.toastError(R.string.at_least_2_char);
            } else {
                if (mDevices != null && mDevices.size() > 1) {
                    setFinishData();
                } else {
                    ToastUtil.toastError(getString(R.string.panel_group_dev_two));
                }
            }
        }
    }

    @Override
    public void finishStatusSuccess(boolean status) {
        // On success it opens the group list and calls removeLoginActivity; on failure the user
        // stays here with a toast.
        if (status) {
            jumpGroupDevice();
            PanelGroupUtils.getInstance().removeLoginActivity();
        } else {
            ToastUtil.toastError(getString(R.string.panel_add_template_error));
        }
    }

    private void jumpGroupDevice() {
        //跳转到列表页面
        Intent intent = new Intent(this, PanelSubAddGroupActivity.class);
        intent.putExtra("key_parent_uuid", deviceUuid);
        startActivity(intent);
    }

    /**
     * 整合设备回传数据
     */
    private void setFinishData() {
        //提交
        HPGroupFinishRequest hpGroupFinishRequest = new HPGroupFinishRequest();
        // Uses this app's Linux uid from its application info, sent as a decimal string.
        hpGroupFinishRequest.setUid(getApplicationInfo().uid + "");
        hpGroupFinishRequest.setPad_uuid(deviceUuid);

        PanelGroupFinishBean finishBean = new PanelGroupFinishBean();
        finishBean.setDev_array_id(dev_array_id);
        finishBean.setDev_array_name(Objects.requireNonNull(editText.getText()).toString().trim());
        finishBean.setIcon_id("");
        // The tag goes through a string and back to int, so a tag outside the int range throws
        // NumberFormatException; a missing tag gives -1.
        finishBean.setDev_array_type(Integer.parseInt(mTagId + ""));
        finishBean.setDev_array_cmd("");
        // Attribute JSON comes from the category id and the tag cast to int.
        String attr = new LargePanelManager().createJsonAttribute(deviceCategoryId, (int) mTagId);
        finishBean.setDev_array_attribute(attr);

        List<PanelGroupFinishBean.DeviceVO> voList = new ArrayList<>();
        for (RoomDevice rd : mDevices) {
            PanelGroupFinishBean.DeviceVO deviceVO = new PanelGroupFinishBean.DeviceVO();
            // Built with the same panel_device_name format as the list rows, so the names sent
            // match what the user saw.
            deviceVO.setDev_name(String.format(getResources().getString(R.string.panel_device_name), rd.getRoom_name(), rd.getDevice_name()));
            deviceVO.setDev_id(rd.getDevice_uuid());
            // Icon id is the int from the resource manager sent as a string.
            deviceVO.setIcon_id(mDeviceResourceManager.getOnlineIcon(rd) + "");
            voList.add(deviceVO);
        }
        finishBean.setDev_list(voList);

        hpGroupFinishRequest.setDev_array(finishBean);
        mPresenter.setGroupFinish(hpGroupFinishRequest);
    }


    /**
     * 填充显示数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setAdapter() {

        // Bound to mDevices; each row shows the formatted room and device name with the device's
        // online icon.
        adapter = new CommonAdapter<RoomDevice>(this, R.layout.item_panel_activity_finish_group, mDevices) {
            @Override
            protected void convert(ViewHolder holder, RoomDevice roomDevice, int position) {
                holder.setText(R.id.item_group_finish_tex, String.format(mContext.getResources().getString(R.string.panel_device_name), roomDevice.getRoom_name(), roomDevice.getDevice_name()));
                holder.setImageResource(R.id.item_group_finish_img, PanelGroupUpFinishActivity.this.mDeviceResourceManager.getOnlineIcon(roomDevice));
            }
        };
        // Adds the group_add_selection_divider drawable between rows.
        VisibleItemDecoration visibleItemDecoration = new VisibleItemDecoration(this, 1);
        visibleItemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.group_add_selection_divider)));
        recyclerView.addItemDecoration(visibleItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_finish;
    }


}
