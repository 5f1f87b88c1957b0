/*
 * Builds device lists for a panel card picker from DeviceManager data and hands each one, grouped
 * by room, to the attached IDeviceListView. There are three entry points: by card size, by
 * category, and by group tag. Each entry point drops virtual devices whose category_sub is 0. The
 * family-wide lists also drop DeviceUtil.isFilter matches and category 159. Category and tag lists
 * are then narrowed by sets of group tag ids, and every result passes through sortDevices, which
 * also fills in room names before delivery to a non-null mView.
 */
package com.alrebex.panel.panelshow;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.panelshow.bean.ViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PanelDeviceListPresenter  extends BasePresenterImpl<PanelDeviceListPresenter.IDeviceListView> {
	private DeviceManager mDeviceManager = new DeviceManager();

	private static final String TAG = PanelDeviceListPresenter.class.getSimpleName();

	/**
	 * Keeps family devices whose card_size fits the view item, after applying the same exclusion
	 * rules that getDevicesByTagId uses.
	 */
	public void getAllDevices(ViewItem viewItem) {
		List<RoomDevice> result = new ArrayList<>();
		List<RoomDevice> temp = mDeviceManager.getDevicesByFamily();
		for (RoomDevice roomDevice : temp) {
			// A virtual device is kept only when it has a nonzero category_sub; getValidDevices
			// applies the same rule to category lists.
			if (roomDevice.getVirtual_device_type() != 0 && roomDevice.getCategory_sub() == 0) {
				continue;
			}
			//过滤不生效的
			if (DeviceUtil.isFilter(roomDevice)) {
				continue;
			}
			if (roomDevice.getDevice_category_id() == 159) {
				continue;
			}
			result.add(roomDevice);
		}

		// filterSize removes entries in place, so it needs the mutable list built above rather
		// than the manager's list.
		filterSize(viewItem, result);
		if (null != mView) {
			mView.onGetDeviceByCategorySuccess(sortDevices(result));
		}
	}

	/**
	 * A category of -15003 is served as category 159, which the family-wide lists exclude. When
	 * isAll is false, filter narrows the list to groupable tag ids, and categories other than 5,
	 * 2, 181 and 1 pass through unchanged.
	 */
	public void getDevicesByCategory(int category, boolean isAll) {
		if (category == -15003) {
			category = 159;
		}
		List<RoomDevice> devices = getValidDevices(category);

		if(!isAll) filter(devices, category);

		if (null != mView) {
			mView.onGetDeviceByCategorySuccess(sortDevices(devices));
		}

	}

	public void getDevicesByTagId(ViewItem viewItem, long tagId) {
		BHLog.d(TAG, "getDevicesByTagId,tagid=" + tagId);
		List<RoomDevice> result = new ArrayList<>();
		List<RoomDevice> temp = mDeviceManager.getDevicesByFamily();
		for (RoomDevice roomDevice : temp) {
			if (roomDevice.getVirtual_device_type() != 0 && roomDevice.getCategory_sub() == 0) {
				continue;
			}
			//过滤不生效的
			if (DeviceUtil.isFilter(roomDevice)) {
				continue;
			}
			if (roomDevice.getDevice_category_id() == 159) {
				continue;
			}
			result.add(roomDevice);
		}
		// The one iterator is used by whichever branch runs, and it removes entries from result in
		// place.
		Iterator<RoomDevice> its = result.iterator();
		// Tag 1001 selects by device category 5, not by tag. Tag 1002 accepts any of the tags 1002
		// to 1005. Any other tag needs an exact group_tag_id match.
		if (1001L == tagId) {
			while (its.hasNext()) {
				RoomDevice d = its.next();
				if (d.getDevice_category_id() != 5) {
					its.remove();
				}
			}
		} else if (1002L == tagId) {
			// binarySearch needs this array sorted in ascending order, so any new id must go in
			// order; for example, 1004 is found at index 2 and kept, while 2000 gives a negative
			// result and is removed.
			long[] supportChLight = new long[] {1002, 1003, 1004, 1005};
			while (its.hasNext()) {
				RoomDevice d = its.next();
				if (Arrays.binarySearch(supportChLight, d.getGroup_tag_id()) < 0) {
					its.remove();
				}
			}
		} else {
			while (its.hasNext()) {
				RoomDevice d = its.next();
				if (d.getGroup_tag_id() != tagId) {
					its.remove();
				}
			}
		}
		if (null != mView) {
			mView.onGetDeviceByCategorySuccess(sortDevices(result));
		}
	}
	/**
	 * Narrows the list in place: category 5 keeps tags 1001 to 1005, categories 2 and 181 keep
	 * 3000, 3001 or 4000, and category 1 keeps only 2000.
	 */
	private void filter(List<RoomDevice> devices, int category) {
		if (category == 5) {
			Iterator<RoomDevice> its = devices.iterator();
			while (its.hasNext()) {
				 if (!isCanbeGroupLightType(its.next().getGroup_tag_id())) {
				 	its.remove();
				 }
			}
		} else if (category == 2
			|| category == 181 ) {
			Iterator<RoomDevice> its = devices.iterator();
			while (its.hasNext()) {
				RoomDevice d = its.next();
				if (d.getGroup_tag_id() != 3000 && d.getGroup_tag_id() != 3001 && d.getGroup_tag_id() !=4000){
					its.remove();
				}
			}
		} else if (category == 1) {
			Iterator<RoomDevice> its = devices.iterator();
			while (its.hasNext()) {
				if (!isCanbeGroupAirConditionerType(its.next().getGroup_tag_id())) {
					its.remove();
				}
			}
		}
	}

	private boolean isCanbeGroupLightType(long groupTagId) {
		return groupTagId == 1001 || groupTagId == 1002
				|| groupTagId == 1003 || groupTagId == 1004 || groupTagId == 1005;
	}
	private boolean isCanbeGroupAirConditionerType(long groupTagId) {
		return groupTagId == 2000 ;
	}
	private boolean isCanbeGroupCurtainType(long groupTagId) {
		return groupTagId == 3000;
	}
	private boolean isCanbeGroupRollerType(long groupTagId) {
		return groupTagId == 3001;
	}
	private boolean isCanbeGroupPusherWindowType(long groupTagId) {
		return groupTagId == 4000;
	}

	private List<RoomDevice> getValidDevices(int category) {
		List<RoomDevice> result = new ArrayList<>();
		List<RoomDevice> temp = mDeviceManager.getDevicesByCategory(category);
		// Only the virtual-device rule applies here, so category lists keep devices that
		// DeviceUtil.isFilter would drop from the family-wide lists.
		for (RoomDevice roomDevice : temp) {
			if (roomDevice.getVirtual_device_type() == 0
					|| roomDevice.getCategory_sub() != 0) {
				result.add(roomDevice);
				continue;
			}
		}
		return result;
	}

	//根据设备所属的房间进行排序
	private List<RoomDevice> sortDevices(List<RoomDevice> devices) {
		long roomId = -1L;
		String roomName = "";

		for (RoomDevice device : devices) {
			// The room name is looked up only when the room id changes from the previous device,
			// so each consecutive run of devices in one room costs a single RoomModel lookup.
			if (roomId != device.getRoom_id()) {
				roomName = RoomModel.getInstance().getRoomNameById(device.getRoom_id());
				roomId = device.getRoom_id();
			}
			device.setRoom_name(roomName);
		}

		// Groups devices by room, keeping rooms in first-appearance order (recorded in ids,
		// because HashMap order is unspecified) and devices in their original order within each
		// room; for example, rooms A, B, A, C become A, A, B, C.
		Map<Long, List<RoomDevice>> groupMap = new HashMap<>();
		List<Long> ids = new ArrayList<>();
		for (RoomDevice device : devices) {
			if (groupMap.containsKey(device.getRoom_id())) {
				groupMap.get(device.getRoom_id()).add(device);
			} else {
				ids.add(device.getRoom_id());
				List<RoomDevice> d = new ArrayList<>();
				d.add(device);
				groupMap.put(device.getRoom_id(), d);
			}
		}

		List<RoomDevice> newDevices = new ArrayList<>();
		for (long id : ids) {
			newDevices.addAll(groupMap.get(id));
		}

		return newDevices;
	}

	/**
	 * Removes, in place, each device whose card_size is empty or fails the indexOf test against
	 * the item's size written as "sizeX,sizeY", for example "2,1" for a 2 by 1 item.
	 */
	private void filterSize(ViewItem viewItem, List<RoomDevice> devices) {
		Iterator<RoomDevice> its = devices.iterator();
		while (its.hasNext()) {
			RoomDevice device = its.next();
			String size = device.getCard_size();
			if(!TextUtils.isEmpty(size)) {
				String inXY = viewItem.getSizeX() + "," + viewItem.getSizeY();
				if (size.indexOf(inXY) > 0) {
					BHLog.d(TAG, "valid device,device=" + device);
				} else {
					BHLog.d(TAG, "card_size not match,device card_size=" + size + ",viewItem size=" + inXY);
					its.remove();
				}
			} else {
				BHLog.d(TAG, "no card_size,skip");
				its.remove();
			}
		}
	}

	/**
	 * The single callback for all three entry points, and it always receives the room-sorted list.
	 */
	interface IDeviceListView extends IBaseView {
		void onGetDeviceByCategorySuccess(List<RoomDevice> devices);
	}


}
