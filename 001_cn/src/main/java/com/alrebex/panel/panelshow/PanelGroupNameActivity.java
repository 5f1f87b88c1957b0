/*
 * Lets the user name a card built from devices already picked, and returns that name as
 * "templateName". The device list and the current ViewItem arrive in the intent and are read in
 * initPresenter, which must run before initContentView uses them. The devices are shown read-only
 * with room and device names and with online icons from the device resource provider. The header's
 * done action checks the name length and then finishes with RESULT_OK.
 */
package com.alrebex.panel.panelshow;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import cn.alrebex.it.common.ui.NameInputFilter;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddevicesdk.proxy.IDeviceResourceManager;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alrebex.panel.panelshow.bean.ViewItem;
import com.alrebex.pannel.R;

import java.util.List;

public class PanelGroupNameActivity extends BasePresenterActivity<PanelGroupNamePresenter, PanelGroupNamePresenter.INameView> {

	private EditText mEtName;
	private RecyclerView mRecyclerView;
	private CommonAdapter<RoomDevice> mAdapter;
	private List<RoomDevice> mDevices;
	private ViewItem mViewItem;
	private IDeviceResourceManager mDeviceResourceManager;
	private ButtonConfigAttributePicker mButtonConfigAttributePicker;

	@Override
	protected void initContentView() {
		super.initContentView();
		setHeaderCenter(R.string.panel_title_generate_card);
		setHeadRightTv(R.string.done_action);

		mEtName = (EditText) findViewById(R.id.et_group_name);

		//输入框最大长度为8
        mEtName.setFilters(new InputFilter[]{
                new NameInputFilter("[^\u4e00-\u9fa5]"),
                new InputFilter.LengthFilter(8)
        });
		mRecyclerView = (RecyclerView) findViewById(R.id.rv_devices);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
		mAdapter = new CommonAdapter<RoomDevice>(getApplicationContext(), R.layout.panel_adapter_select_device_simple) {
			@Override
			protected void convert(ViewHolder holder, RoomDevice roomDevice, int position) {
				// Combines the room name and device name through the panel_device_name format
				// string.
				holder.setText(R.id.tv_device_name, String.format(mContext.getResources().getString(R.string.panel_device_name), roomDevice.getRoom_name(), roomDevice.getDevice_name()));
				// Uses mDeviceResourceManager, which initPresenter sets, so it must exist before
				// any row binds.
				holder.setImageResource(R.id.iv_device, mDeviceResourceManager.getOnlineIcon(roomDevice));
				// Hides the divider on the last row; with 3 devices, position 2 gives 3 < 3, which
				// is false.
				holder.setVisible(R.id.view_line, position + 1 < getItemCount());
			}
		};
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setNewData(mDevices);

		if (mViewItem != null) {
			// Pre-fills the field with the item's current name so it serves as the default.
			mEtName.setText(mViewItem.getName());
		}

	}

	@Override
	protected PanelGroupNamePresenter initPresenter() {
		mDevices = getIntent().getParcelableArrayListExtra("devices");
		mViewItem = (ViewItem) getIntent().getSerializableExtra("viewItem");
		// Resolved through the ARouter path "/device/provider/resource" and cast to
		// IDeviceResourceManager.
		mDeviceResourceManager = (IDeviceResourceManager) ARouter.getInstance().build("/device/provider/resource").navigation();
		return new PanelGroupNamePresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.panel_activity_group_name;
	}

	@Override
	protected void onHeadRightClicked() {
		String info = mEtName.getText().toString();
		// An empty name shows the panel_hint_devices_count_min message. Any other name must be 2
		// to 8 characters, so a single character is rejected here even though the input filter
		// allows it.
		if (TextUtils.isEmpty(info)) {
			ToastUtil.toastError(R.string.panel_hint_devices_count_min);
		} else if (info.length() < 2 || info.length() > 8) {
			ToastUtil.toastError(R.string.error_length_button_name);
		} else {
			Intent intent = new Intent();
			intent.putExtra("templateName", mEtName.getText().toString());
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
