/*
 * Shows the trigger actions or conditions of one room device and lets the user pick exactly one,
 * which is posted as a SelectActionEvent when the header's finish button is pressed. initData
 * reads the device UUID and scene id from the intent, looks up the device and asks the presenter
 * for its conditions, which come back through getListSuccess or getListFailed. The choice lives
 * both in each item's is_select flag and in mSelectBean. dealData rewrites the flags so that only
 * the tapped position stays 1, then rebinds the list. mIsReturn mutes checkbox callbacks that fire
 * while a row is being bound.
 */
package cn.alrebex.it.phone.scene.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.auto.bean.DeviceAutoAction;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.event.SelectActionEvent;
import cn.alrebex.it.phone.scene.presenter.AutoDeviceActionPresenter;

import java.util.List;

/**
 * 触发设备动作、条件选择界面
 */
public class AutoDeviceActionActivity extends
        BasePresenterActivity<AutoDeviceActionPresenter, AutoDeviceActionPresenter.IView> implements
        AutoDeviceActionPresenter.IView {

    /**
     * True only while convert is setting up a row, so the checkbox listener can ignore changes
     * made by binding rather than by the user.
     */
    private boolean mIsReturn;
    private RecyclerView mRecyclerView;
    /**
     * Null until a row with is_select 1 has been bound or the user has tapped an item, and while
     * null the finish button does nothing.
     */
    private DeviceAutoAction mSelectBean;
    private CommonAdapter<DeviceAutoAction> mAdapter;
    private RoomDevice mRoomDevice;
    private int mSceneId;

    @Override
    protected AutoDeviceActionPresenter initPresenter() {
        return new AutoDeviceActionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_device_action_layout;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeadRightTv(R.string.button_finish);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        String roomDeviceUUID = getIntent().getStringExtra("RoomDeviceUUID");
        // Falls back to 0 when the intent carries no scene id.
        mSceneId = getIntent().getIntExtra("key_scene_id", 0);
        mRoomDevice = new DeviceManager().getDeviceByUUID(roomDeviceUUID);
        // When no device matches the UUID, the error view is shown and no request is sent.
        if (mRoomDevice != null) {
            setHeaderCenter(mRoomDevice.getDevice_name());
            mPresenter.getTriggerCondition(mRoomDevice, mSceneId);
        } else {
            showErrorView();
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        // The choice goes out only as an event, and the screen closes without setting a result.
        if (mSelectBean != null) {
            EventBusUtils.post(new SelectActionEvent(mSelectBean));
            finish();
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AutoDeviceActionActivity.this));
        mAdapter = new CommonAdapter<DeviceAutoAction>(AutoDeviceActionActivity.this,
                R.layout.item_auto_device_action) {
            @Override
            protected void convert(ViewHolder holder, final DeviceAutoAction deviceAutoAction,
                                   final int position) {
                // Raised before setChecked because a recycled row view still carries the listener
                // of an earlier item, and setChecked would otherwise fire it and select that old
                // item.
                mIsReturn = true;
                CheckBox checkBox = holder.getView(R.id.check_box);
                holder.setBackgroundRes(R.id.iv_device, DeviceStatusUtil.getAllDeviceIcon(mRoomDevice));
                holder.setText(R.id.tv_action, deviceAutoAction.getCond_name());
                checkBox.setChecked(deviceAutoAction.getIs_select() == 1);
                // A preselected item becomes mSelectBean once its row is bound, so finishing
                // without touching the list still posts it.
                if (deviceAutoAction.getIs_select() == 1) {
                    mSelectBean = deviceAutoAction;
                    mSelectBean.setRoomDevice(mRoomDevice);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dealData(deviceAutoAction, position);
                    }
                });

                mIsReturn = false;
                // Attached after the flag drops, so a tap on the checkbox itself goes through
                // dealData just like a tap on the row.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!mIsReturn){
                            dealData(deviceAutoAction, position);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 选中操作
     *
     * @param deviceAutoAction 选中的条目deviceAutoAction对象
     * @param position         选中的条目position，0开始
     */
    private void dealData(DeviceAutoAction deviceAutoAction, int position) {
        // Edits the adapter's own list in place. With three items and position 1, the flags become
        // 0, 1, 0, and setNewData rebinds so that every checkbox matches.
        mSelectBean = deviceAutoAction;
        mSelectBean.setRoomDevice(mRoomDevice);
        List<DeviceAutoAction> autoActions = mAdapter.getDatas();
        int size = autoActions.size();
        for (int i = 0; i < size; i++) {
            autoActions.get(i).setIs_select(i == position ? 1 : 0);
        }
        mAdapter.setNewData(autoActions);
    }

    @Override
    public void getListSuccess(List<DeviceAutoAction> beans) {
        removeExceptionView();
        mAdapter.setNewData(beans);
    }

    @Override
    public void getListFailed(int errorCode) {
        // Prefers the specific tip for the code and falls back to the general error message when
        // there is none.
        String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
        if (errorTips == null) {
            errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
        }
        showErrorView(errorTips);
    }

    @Override
    protected void onErrorViewClicked() {
        super.onErrorViewClicked();
        mPresenter.getTriggerCondition(mRoomDevice, mSceneId);
    }
}
