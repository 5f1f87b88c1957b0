/*
 * Shows a picker list that hands either a chosen family or a chosen central device back to the
 * calling screen. The "device_id" extra decides the mode. When it is absent (-1), families are
 * fetched from the cloud through the presenter, which answers through onGetDataSuccess,
 * onGetNoFamily or onGetFamilyListFailed. Otherwise the central devices of the given family are
 * read locally through DeviceManager. Both adapters share one row layout and highlight the row
 * that matches the current id. Tapping a row sets RESULT_OK with the choice and closes the screen.
 */
package com.alrebex.iot.social.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.recyclerview.SwipeMenuRecyclerView;
import cn.alrebex.it.common.ui.widget.view.StrokeView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;

import com.alrebex.iot.R;
import com.alrebex.iot.social.presenter.SocialSelectCentralOrFamilyPresenter;

import java.util.List;

/**
 * 社交功能 选择中心/家庭
 */
public class SocialSelectCentralOrFamilyActivity extends BasePresenterActivity<SocialSelectCentralOrFamilyPresenter, SocialSelectCentralOrFamilyPresenter.IView>
        implements SocialSelectCentralOrFamilyPresenter.IView {
    private SwipeMenuRecyclerView mRecycleView;
    /**
     * In device mode this is the family whose central devices are listed; in family mode it is the
     * id marked as current. It is 0 when the caller sends no "family_id".
     */
    private long mFamilyId;
    /**
     * The default -1 selects family mode; any other value selects device mode and marks the device
     * row with this id.
     */
    private long mDeviceId;
    private CommonAdapter<RoomDevice> mDeviceAdapter;
    private CommonAdapter<FamilyBean> mFamilyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_list_new;
    }

    @Override
    protected SocialSelectCentralOrFamilyPresenter initPresenter() {
        return new SocialSelectCentralOrFamilyPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mRecycleView = (SwipeMenuRecyclerView) findViewById(R.id.rcyView);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mFamilyId = intent.getLongExtra("family_id", 0);
        mDeviceId = intent.getLongExtra("device_id", -1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both adapters must exist before either branch below attaches one or fills it with data.
        initAdapter();

        // The mode depends only on whether the caller supplied device_id. For example, with no
        // extra the value is -1, so the family list is loaded from the cloud.
        if (mDeviceId == -1) {
            mRecycleView.setAdapter(mFamilyAdapter);
            setHeaderCenter(R.string.select_family);
            mPresenter.getData();
        } else {
            mRecycleView.setAdapter(mDeviceAdapter);
            setHeaderCenter(R.string.social_select_central);
            DeviceManager deviceManager = new DeviceManager();
            // 159: central device category
            List<RoomDevice> deviceList = deviceManager.getDevicesByCategory(mFamilyId, 159);
            // A null list and an empty list both show the empty hint instead of a blank list.
            if (deviceList == null || deviceList.size() == 0) {
                showEmptyView(getString(R.string.room_no_device_hint));
            } else {
                mDeviceAdapter.setNewData(deviceList);
            }
        }
    }

    private void initAdapter() {
        mDeviceAdapter = new CommonAdapter<RoomDevice>(this, R.layout.item_social_select_central_layout) {
            @Override
            protected void convert(ViewHolder holder, final RoomDevice roomDevice, int position) {
                holder.setText(R.id.tv_current_central, R.string.current_central);
                // The row label is the room name, then " | ", then the device name.
                String name = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id()) + " | " + roomDevice.getDevice_name();
                holder.setText(R.id.tv_name, name);
                StrokeView strokeView = (StrokeView) holder.getView(R.id.bg_rect);
                // The stroke and the "current" label use the same comparison, so they appear
                // together only on a row whose id equals the id passed in.
                strokeView.showStroke(mDeviceId == roomDevice.getDevice_id());
                holder.setVisible(R.id.tv_current_central, mDeviceId == roomDevice.getDevice_id());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fast-click guard ignores a rapid second tap, so a quick double tap
                        // does not set the result and finish twice.
                        if (!FastClickUtil.isFastClick()) {
                            Intent intent = new Intent();
                            // Returns the whole RoomDevice under "room_device"; the caller reads
                            // it from the result intent.
                            intent.putExtra("room_device", roomDevice);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        };
        mFamilyAdapter = new CommonAdapter<FamilyBean>(this, R.layout.item_social_select_central_layout) {
            @Override
            protected void convert(ViewHolder holder, final FamilyBean familyBean, int position) {
                holder.setText(R.id.tv_current_central, R.string.current_family_card);
                holder.setText(R.id.tv_name, familyBean.getFamily_name());
                StrokeView strokeView = (StrokeView) holder.getView(R.id.bg_rect);
                strokeView.showStroke(mFamilyId == familyBean.getFamily_id());
                holder.setVisible(R.id.tv_current_central, mFamilyId == familyBean.getFamily_id());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!FastClickUtil.isFastClick()) {
                            Intent intent = new Intent();
                            // Family mode returns only the id, under the same "family_id" key this
                            // screen reads on entry.
                            intent.putExtra("family_id", familyBean.getFamily_id());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onGetDataSuccess(List<FamilyBean> familyList) {
        // The presenter calls this only with a non-empty list; empty results go to onGetNoFamily.
        mFamilyAdapter.setNewData(familyList);
    }

    @Override
    public void onGetFamilyListFailed(int errorCode, String errorInfo) {
        // Uses the tip text for the error code when one exists and falls back to the generic error
        // message when getErrorTips returns null.
        String tips = RemoteProxyHelper.getErrorTips(errorCode);
        if (tips == null) {
            tips = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        showErrorView(tips);
    }

    @Override
    public void onGetNoFamily() {
        showEmptyView(R.drawable.ic_family_manage_no_family, getString(R.string.no_family_now));
    }
}
