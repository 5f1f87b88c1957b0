/*
 * Final step of building a panel device group: it shows the devices chosen on earlier screens,
 * takes a group name, and sends the group to the presenter. The devices, category id, tag id and
 * panel uuid arrive as intent extras and are read once in initContentView. The done button
 * requires a name of at least two characters and at least two devices. setFinishData then builds
 * an HPGroupFinishRequest with an attribute JSON from LargePanelManager and one DeviceVO per
 * device. On success, finishStatusSuccess opens the group list when
 * PanelGroupUtils.INGRESS_SELECTION is 1 and then calls removeLoginActivity.
 */
package com.alrebex.panel.config;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DividerItemDecoration;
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
 * 组合确认编辑
 */

public class PanelGroupFinishActivity extends BasePresenterActivity<PanelGroupFinishPresenter, PanelGroupFinishPresenter.IFinishView> implements PanelGroupFinishPresenter.IFinishView {

    private AppCompatEditText editText;
    private RecyclerView recyclerView;
    private String deviceUuid;
    private IDeviceResourceManager mDeviceResourceManager;
    /**
     * Parcelable list taken from the intent. When it is null, the adapter stays empty and saving
     * is refused.
     */
    private List<RoomDevice> mDevices;
    private CommonAdapter<RoomDevice> adapter;
    /**
     * Holds -1 when the tagId extra is missing.
     */
    private long mTagId;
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
        mDevices = getIntent().getParcelableArrayListExtra("devices");
        deviceCategoryId = getIntent().getIntExtra("category_id", 0);
        mTagId = getIntent().getLongExtra("tagId", -1);
        PanelGroupUtils.getInstance().addLoginActivity(this);
        setHeaderCenter(getString(R.string.panel_finish_group));
        setHeadRightTv(getString(R.string.done_action));
        mDeviceResourceManager = (IDeviceResourceManager) ARouter.getInstance().build("/device/provider/resource").navigation();
        setAdapter();
        if (mDevices != null && mDevices.size() > 0) {
            adapter.setNewData(mDevices);
        }
        // NameInputFilter receives a pattern that matches any character outside U+4E00 to U+9FA5,
        // and LengthFilter caps the input at 8 characters.
        editText.setFilters(new InputFilter[]{new NameInputFilter("[^\u4e00-\u9fa5]"), new InputFilter.LengthFilter(8)});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_finish;
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // Taps for which PanelUtil.isFastClick returns true are ignored.
        if (!PanelUtil.isFastClick()) {
            // The check uses the untrimmed text length, while setFinishData sends the trimmed
            // text.
            if (editText.getText().length() < 2) {
                ToastUtil.toastError(R.string.at_least_2_char);
            } else {
                // A group needs at least two devices, which matches the minimum the delete screen
                // keeps.
                if (mDevices != null && mDevices.size() > 1) {
                    setFinishData();
                } else {
                    ToastUtil.toastError(getString(R.string.panel_group_dev_two));
                }
            }
        }
    }

    @Override
    public void finishStatusSuccess(boolean isSuccess) {
        if (isSuccess) {
            jumpGroupDevice();
            PanelGroupUtils.getInstance().removeLoginActivity();
        } else {
            ToastUtil.toastError(getString(R.string.panel_add_template_error));
        }
    }

    private void jumpGroupDevice() {
        // PanelSubAddGroupActivity opens only when INGRESS_SELECTION equals 1; otherwise no screen
        // is started here.
        if (PanelGroupUtils.INGRESS_SELECTION == 1) {
            Intent intent = new Intent(this, PanelSubAddGroupActivity.class);
            intent.putExtra("key_parent_uuid", deviceUuid);
            startActivity(intent);
        }
    }

    private void setFinishData() {
        HPGroupFinishRequest hpGroupFinishRequest = new HPGroupFinishRequest();
        hpGroupFinishRequest.setUid(getApplicationInfo().uid + "");
        hpGroupFinishRequest.setPad_uuid(deviceUuid);
        PanelGroupFinishBean finishBean = new PanelGroupFinishBean();
        // The id, icon id and command are sent as empty strings.
        finishBean.setDev_array_id("");
        finishBean.setDev_array_name(Objects.requireNonNull(editText.getText()).toString().trim());
        finishBean.setIcon_id("");
        // The long tag id is turned into a decimal string and parsed with Integer.parseInt, so a
        // value outside int range throws NumberFormatException. The default -1 is sent as -1.
        finishBean.setDev_array_type(Integer.parseInt(mTagId + ""));
        finishBean.setDev_array_cmd("");
        LargePanelManager largePanelManager = new LargePanelManager();
        // The same tag id, cast to int, is passed with the category id to LargePanelManager, which
        // builds the attribute JSON.
        String attr = largePanelManager.createJsonAttribute(deviceCategoryId, (int) mTagId);
        finishBean.setDev_array_attribute(attr);

        List<PanelGroupFinishBean.DeviceVO> voList = new ArrayList<>();
        for (RoomDevice rd :
                mDevices) {
            PanelGroupFinishBean.DeviceVO deviceVO = new PanelGroupFinishBean.DeviceVO();
            // Each name is formatted from panel_device_name with the room name first and the
            // device name second.
            deviceVO.setDev_name(String.format(getResources().getString(R.string.panel_device_name), rd.getRoom_name(), rd.getDevice_name()));
            deviceVO.setDev_id(rd.getDevice_uuid());
            // The icon id is the int returned by getOnlineIcon, sent as a decimal string.
            deviceVO.setIcon_id(mDeviceResourceManager.getOnlineIcon(rd) + "");
            voList.add(deviceVO);
        }
        finishBean.setDev_list(voList);
        hpGroupFinishRequest.setDev_array(finishBean);
        // The outcome arrives through finishStatusSuccess.
        mPresenter.setGroupFinish(hpGroupFinishRequest);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setAdapter() {
        adapter = new CommonAdapter<RoomDevice>(this, R.layout.item_panel_activity_finish_group, mDevices) {
            @Override
            protected void convert(ViewHolder holder, RoomDevice roomDevice, int position) {
                // Uses the same room and device name format as setFinishData, so each row shows
                // the name that will be saved.
                holder.setText(R.id.item_group_finish_tex, String.format(mContext.getResources().getString(R.string.panel_device_name), roomDevice.getRoom_name(), roomDevice.getDevice_name()));
                holder.setImageResource(R.id.item_group_finish_img, mDeviceResourceManager.getOnlineIcon(roomDevice));
            }
        };
        VisibleItemDecoration visibleItemDecoration = new VisibleItemDecoration(this, DividerItemDecoration.VERTICAL);
        visibleItemDecoration.setDrawable(Objects.requireNonNull(getDrawable(R.drawable.group_add_selection_divider)));
        recyclerView.addItemDecoration(visibleItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
