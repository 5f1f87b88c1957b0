/*
 * Shows the sub-devices of one parent device in two lists and lets the user move devices between
 * the lists before saving. The presenter loads the devices, and onSuccess splits them into the
 * type 5 list and the type 6 list. Each list is wrapped in a DataBindingEntity that also records
 * which devices were moved into it. In edit mode, tapping a row's operator icon moves that device
 * to the other list. Confirming turns each list's records into OpDevice entries tagged with that
 * list's type and sends them through the presenter.
 */
package com.alrebex.panel.panelshow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.panelshow.bean.OpDevice;
import com.alrebex.pannel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @note： 子设备列表
 */
public class PlcSubDeviceActivity extends BasePresenterActivity<PlcSubDevicePresenter, PlcSubDevicePresenter.IPanelView>
		implements PlcSubDevicePresenter.IPanelView {
	private static final String TAG = PlcSubDeviceActivity.class.getSimpleName();
	private RoomDevice roomDevice;
	private String     deviceUuid;
	/**
	 * The first list holds devices whose virtual type is 5 and shows a delete icon; moves into it
	 * are sent with type 5.
	 */
	private DataBindingEntity mDataBindingEntity1;
	/**
	 * The second list holds every other device and shows an add icon; moves into it are sent with
	 * type 6.
	 */
	private DataBindingEntity mDataBindingEntity2;
	/**
	 * Every row bind reads this flag, so a change appears only after the adapters are notified.
	 */
	boolean mShowOperatorIcon = false;

	@Override
	protected PlcSubDevicePresenter initPresenter() {
		// initData reads deviceUuid, so it depends on this method running first.
		deviceUuid = getIntent().getStringExtra("key_parent_uuid");
		return new PlcSubDevicePresenter(deviceUuid);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.plc_activity_plc_sub_device;
	}

	@Override
	protected void initContentView() {
		super.initContentView();

		findViewById(R.id.iv_refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Spins the icon from -180 to -720 degrees, which is 540 degrees about its centre,
				// over two seconds, and does not keep the end angle.
				RotateAnimation rotateAnimation = new RotateAnimation(-180f, -720f, Animation
						.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(2000);
				rotateAnimation.setFillAfter(false);
				v.startAnimation(rotateAnimation);
				// No list comes back from this call; the presenter reloads when the pull's event
				// arrives.
				mPresenter.getDeviceFromCloud();
			}
		});
	}

	@Override
	protected void initData() {
		super.initData();
		roomDevice = new DeviceManager().getDeviceByUUID(deviceUuid);
		// Without the parent device the screen closes before the lists or the load request are set
		// up.
		if (roomDevice == null) {
			BHLog.e(TAG, "initData roomDevice null !");
			finish();
			return;
		}
		RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());

		setHeaderCenter(R.string.title_sub_device_list);
		setHeadRightTv(R.string.edit);

		// The adapters start as null so that initRecyclerView builds them. The numbers are the
		// type tags used for row icons and for the save request.
		mDataBindingEntity1 = new DataBindingEntity(findViewById(R.id.rv_sub_device), null, 5);
		mDataBindingEntity2 = new DataBindingEntity(findViewById(R.id.rv_sub_device2), null, 6);

		initRecyclerView(mDataBindingEntity1);
		initRecyclerView(mDataBindingEntity2);

		//请求plc下子设备列表
		mPresenter.getDevicesByParentUuid();
	}

	@Override
	protected void onHeadRightClicked() {
		// The header text doubles as the mode flag: Edit means view mode, and anything else means
		// edit mode.
		if (TextUtils.equals(headRightTv.getText(), getString(R.string.edit))) {
			setHeadRightTv(R.string.ensure);
			mShowOperatorIcon = true;
		} else {

			// Saving waits for confirmation. Cancelling closes the dialog but stays in edit mode
			// and keeps the moves.
			CommonDialog commonDialog = new CommonDialog(this).setDialogMessage(R.string.save_ensure).setDialogEnsure
					(R.string.ensure).setDialogCancel(R.string.cancel);
			commonDialog.setDialogListener(new CommonDialog.OnClickListener() {
				@Override public void onEnsureClick(View view) {
					setHeadRightTv(R.string.edit);
					mShowOperatorIcon = false;
					List<OpDevice> op_devices = new ArrayList<>();
					// Both lists feed one request. transform clears each list's records, so the
					// next edit starts empty.
					transform(op_devices,mDataBindingEntity1);
					transform(op_devices,mDataBindingEntity2);
					mDataBindingEntity1.notifyDataSetChanged();
					mDataBindingEntity2.notifyDataSetChanged();
					mPresenter.updatePlcSubDevices(deviceUuid,op_devices);
				}

				@Override public void onCancelClick(View view) {
					commonDialog.dispose();
				}
			}).show();
		}

		// Runs in both branches straight away so that rows pick up the new icon visibility. The
		// ensure branch notifies again from its callback once the user confirms. The null checks
		// cover initData having finished early.
		if (mDataBindingEntity1 != null){
			mDataBindingEntity1.notifyDataSetChanged();
		}

		if (mDataBindingEntity2 != null){
			mDataBindingEntity2.notifyDataSetChanged();
		}
	}

	/**
	 * Appends one OpDevice for each device moved into this list during edit, tagged with the
	 * list's type, then empties the record. For example, two devices moved into the second list
	 * give two entries with type 6.
	 */
	public void transform(List<OpDevice> op_devices,DataBindingEntity bindingEntity){
		for (RoomDevice editDevice : bindingEntity.getEditDevices()) {
			OpDevice opDevice = new OpDevice(editDevice.getDevice_uuid(),bindingEntity.type);
			op_devices.add(opDevice);
		}

		bindingEntity.clear();
	}

	@Override
	public void onSuccess(List<RoomDevice> roomDeviceList) {
		if (roomDeviceList == null || roomDeviceList.size() == 0) {
			showEmptyView();
			return;
		}

		removeExceptionView();
		List<RoomDevice> addRoom = new ArrayList<>();
		List<RoomDevice> removeRoom = new ArrayList<>();
		for(RoomDevice roomDevice : roomDeviceList){
			// Virtual type 5 goes to the first list; any other value goes to the second.
			if(roomDevice.getVirtual_device_type() == 5){
				addRoom.add(roomDevice);
			}else{
				removeRoom.add(roomDevice);
			}
		}
		// Fresh copies are handed to each adapter, and the edit records are reset to match.
		mDataBindingEntity1.clear();
		mDataBindingEntity2.clear();
		mDataBindingEntity1.adapter.setNewData(new ArrayList<>(addRoom));

		mDataBindingEntity2.adapter.setNewData(new ArrayList<>(removeRoom));
	}

	/**
	 * type names the list that holds the tapped row. The device leaves that list, and is dropped
	 * from that list's records if it was moved in. It then joins the other list and that list's
	 * records.
	 */
	public void exchange(int type,int position,RoomDevice roomDevice){
		if(type == 5) {
			mDataBindingEntity1.remove(position);
			mDataBindingEntity2.add(roomDevice);
		}else{
			mDataBindingEntity2.remove(position);
			mDataBindingEntity1.add(roomDevice);
		}
	}

	private void initRecyclerView(DataBindingEntity entity) {
		entity.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		if(entity.adapter == null) {
			entity.adapter = new CommonAdapter<RoomDevice>(this, R.layout.item_plc_sub_device) {
				@Override
				protected void convert(ViewHolder holder, final RoomDevice roomDevice, final int position) {
					if (roomDevice == null) {
						BHLog.e(TAG, "initRecyclerView roomDevice null !");
						return;
					}

					// The icon depends on the list: delete in the first list, add in the second.
					if(entity.type == 5){
						holder.setImageResource(R.id.iv_operator,R.drawable.ic_red_delete);
					}else{
						holder.setImageResource(R.id.iv_operator,R.drawable.ic_golden_add);
					}

					holder.setVisible(R.id.iv_operator,mShowOperatorIcon);

					String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
					String deviceTxt = roomDevice.getDevice_name();
					holder.setText(R.id.tv_title,TextUtils.isEmpty(roomName) ? deviceTxt : (roomName + " • " + deviceTxt));
					int icon = DeviceStatusUtil.getAllDeviceIcon(roomDevice);
					holder.setImageResource(R.id.iv_icon, icon);

					// The background follows the row's place. A single row gets the full shape,
					// the last row the bottom shape, the first row the top shape and the rest the
					// plain one. Only rows that are not last show a divider. With three rows: row
					// 0 is top with a divider, row 1 is plain with a divider, and row 2 is bottom
					// without one.
					if (getItemCount() == 1) {
						holder.setVisible(R.id.v_divider, false);
						holder.itemView.setBackground(getDrawable(R.drawable.layer_list_ripple_list_item));
					} else if (position == (getItemCount() - 1)) {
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

					holder.setOnClickListener(R.id.iv_operator, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BHLog.d("PlcUpdateDevicesRequest", "position: " + position);
							// Uses the position captured when the row was bound to remove the row
							// from this list.
							exchange(entity.type,position,roomDevice);
						}
					});
				}
			};
		}
		entity.recyclerView.setAdapter(entity.adapter);
	}

	/**
	 * Replaces the default empty-view text with the no-sub-device tip.
	 */
	@Override protected void showEmptyView() {
		super.showEmptyView();
		TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
		tvEmpty.setText(R.string.no_sub_device_tips);
	}

	/**
	 * Pairs a list view with its adapter, its type tag and the devices moved into it since the
	 * last save or reload.
	 */
	class DataBindingEntity {
		RecyclerView recyclerView;
		CommonAdapter<RoomDevice> adapter;
		int type;
		List<RoomDevice> editDevices;

		public DataBindingEntity(RecyclerView recyclerView,CommonAdapter<RoomDevice> adapter,int type){
			super();
			this.recyclerView = recyclerView;
			this.adapter = adapter;
			this.type = type;
			this.editDevices = new ArrayList<>();
		}

		public void remove(int position){
			// Only a device that was actually removed is dropped from the records; List.remove
			// drops the first equal entry.
			RoomDevice room = this.adapter.remove(position);
			if(room != null){
				editDevices.remove(room);
			}

		}
		public void add(RoomDevice roomDevice){
			this.adapter.addData(roomDevice);
			// Every device added here is recorded, whether or not it sat in this list when the
			// screen loaded.
			editDevices.add(roomDevice);
		}

		public void clear(){
			editDevices.clear();
		}

		public List<RoomDevice> getEditDevices(){
			return editDevices;
		}

		public void notifyDataSetChanged(){
			this.adapter.notifyDataSetChanged();
		}

	}
}
