/*
 * Renders a light folder card with a brightness slider on the home list. onCreateViewHolder wires
 * the slider once per holder: value changes update the percentage label, releasing the thumb
 * forwards to a hidden click target, and touches on a collapsed card only expand it. convert
 * resolves the folder's devices and its aggregate state on an IO thread. initUi then runs on the
 * main thread and fills the slider from a per-folder stored level, the opened-count text and the
 * card icon. A tag on the root view records which item the holder is bound to, so a late result
 * for a recycled holder is dropped.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.BaseViewDelegate;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * description:首页列表-场景文件夹中的灯光亮度卡片代理
 */
public class FolderLightBrightItemViewDelegateImpl extends BaseViewDelegate {

	/**
	 * Computes the folder's aggregate state (a FolderFirstBean) from its device list inside
	 * convert.
	 */
	private LightControl mControl;
	/**
	 * Looks up the current RoomDevice for each folder entry's UUID.
	 */
	private DeviceBiz mDeviceBiz;

	public FolderLightBrightItemViewDelegateImpl(Context context, int layoutId, String pageType) {
		this.layoutId = layoutId;
		this.context = context;
		this.pageType = pageType;
		mControl = new LightControl();
		mDeviceBiz = new DeviceBiz();
	}

	@Override
	protected int getCategoryId() {
		return 5;
	}

	@Override
	public boolean isForViewType(HomeItemBean item, int position) {
		// Claims only folder items of category 5 at a large-card position whose group tag is 1002.
		// The sibling folder delegates use 1001 and 1004 for the same category, so the tag alone
		// decides which card a light folder gets.
		return item != null
				&& item.isFolder()
				&& item.getDevice_category_id() == getCategoryId()
				&& !isSmallCardPos(position)
				&& item.getGroupTagId() == 1002L;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onCreateViewHolder(final ViewHolder holder, int viewType) {
		super.onCreateViewHolder(holder, viewType);
		CardIconView cardIconView = holder.getView(R.id.card_device);
		TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
		if (sbTemp != null) {
			sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@SuppressLint("StringFormatMatches")
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Fires on drags and also on setProgress from initUi, so the label follows the
					// slider in both cases.
					holder.setText(R.id.tv_brightness, String.format(context.getString(R.string.lightness_progress), progress));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
					// Releasing the thumb only clicks the point_card_center_bottom view; the
					// listener attached to that view handles the final progress.
					holder.getView(R.id.point_card_center_bottom).performClick();
				}
			});
			//调节亮度
			sbTemp.setOnTouchListener((v, event) -> {
				//卡片未展开时拦截触摸，抬起时展开卡片
				boolean intercepted;
				// Once the card is open, the listener returns false and the SeekBar handles the
				// gesture itself.
				if (cardIconView.isOpen()) {
					intercepted = false;
				} else {
					// While the card is collapsed, every event is consumed so the thumb cannot
					// move; only the ACTION_UP expands the card and clicks point_card_device.
					intercepted = true;
					if (event.getAction() == MotionEvent.ACTION_UP) {
						//卡片打开
						cardIconView.autoStartAnim(true);
						holder.getView(R.id.point_card_device).performClick();
					}
				}
				return intercepted;
			});
		}
	}

	@SuppressLint("CheckResult")
	@Override
	public void convert(final ViewHolder holder, final HomeItemBean homeItemBean, int position) {
		super.convert(holder, homeItemBean, position);
		BHLog.d("FolderConvert", "enter");
		FolderBean folderBean = homeItemBean.getFolderBean();
		final List<RoomDevice> roomDeviceList = new ArrayList<>();
		// An item without a folder returns before the tag is written, so nothing is loaded for it.
		if (folderBean == null) return;
		final ViewGroup boundRoot = holder.getView(R.id.layout_root);
		// Stamps the root view with the item being bound; a later bind of this holder overwrites
		// the stamp.
		boundRoot.setTag(R.id.layout_root, homeItemBean);

		Flowable.just(folderBean.getRoomDeviceList())
				.flatMap((roomDevices) -> {
					for (int i = 0; i < roomDevices.size(); i++) {
						// Unknown UUIDs yield null and are skipped, so roomDeviceList can be
						// shorter than the folder's list: 4 entries with one unknown UUID give 3.
						RoomDevice roomDevice = mDeviceBiz.getDeviceByUUID(roomDevices.get(i).getDevice_uuid());
						if (roomDevice != null) {
							roomDeviceList.add(roomDevice);
						}
					}
					// The aggregate is computed from the folder's raw entries, not from the
					// resolved list. A null aggregate becomes an empty stream, and then nothing is
					// rendered.
					FolderFirstBean operate = mControl.getRoomDeviceOperate(roomDevices);
					return operate == null ? Flowable.<FolderFirstBean>empty() : Flowable.just(operate);
				})
				.filter(firstBean -> firstBean != null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(firstBean -> {
					// Identity check against the tag: if the holder was rebound to another item
					// while the IO work ran, this result is discarded.
					if (boundRoot.getTag(R.id.layout_root) == homeItemBean) {
						initUi(holder, homeItemBean, roomDeviceList, firstBean);
					}
				});
	}

	@SuppressLint("StringFormatMatches")
	private void initUi(ViewHolder holder, HomeItemBean homeItemBean, List<RoomDevice> roomDeviceList, FolderFirstBean firstBean) {
		ViewGroup layoutRoot = holder.getView(R.id.layout_root);
		TextView tvState = holder.getView(R.id.tv_device_state);
		CardIconView cardDevice = holder.getView(R.id.card_device);
		TextView tvBrightness = holder.getView(R.id.tv_brightness);
		TempSeekBar sbTemp = holder.getView(R.id.sb_temp);

		// The common folder header is filled first; the light-specific parts below depend on the
		// folder's first entry.
		initFolderUi(holder, homeItemBean, firstBean);
		FolderBean folderBean = homeItemBean.getFolderBean();
		if (folderBean != null) {
			long folderId = folderBean.getFolderId();
			List<RoomDevice> curRoomList = folderBean.getRoomDeviceList();
			if (curRoomList != null && curRoomList.size() > 0) {
				RoomDevice roomDeviceOperate = curRoomList.get(0);
				// If this decode yields null, the method returns early and leaves the state text
				// and card icon unchanged.
				LightAttrBean lightAttrBean = roomDeviceOperate.decodeAttributeAlways(LightAttrBean.class);
				if (lightAttrBean == null) {
					initFolderUi(holder, homeItemBean, firstBean);
					return;
				}

				// A level stored for the folder takes precedence over the device's own level. For
				// example, folderId 42 reads key_folder_light_opertion_level42 and falls back to
				// lightAttrBean.getLevel() when that key is absent.
				int levelInSP = SPUtils.getInt("key_folder_light_opertion_level" + folderId,
						lightAttrBean.getLevel());
				int progress = LightUtil.levelToProgress(levelInSP, roomDeviceOperate);

				// -1 means no flag is stored; only the value 1 selects the default-level branch.
				int curFolderValue = SPUtils.getInt("key_new_create_folder_recent_opertion" + folderId, -1);
				//新建的文件夹使用设备默认亮度
				if (curFolderValue == 1) {
					// A newly created folder shows the device's default level instead of any
					// stored level, and the label is written directly here.
					levelInSP = LightUtil.getDefaultLevelWithDevice(roomDeviceOperate);
					progress = LightUtil.levelToProgress(levelInSP, roomDeviceOperate);

					tvBrightness.setText(String.format(context.getString(R.string.lightness_progress), progress));
					boolean valid = firstBean.isOpen() && !firstBean.isAllOffline();
					setSubTextColor(tvBrightness, valid);
					tvBrightness.setAlpha(valid ? 1.0f : 0.7f);
				}

				if (sbTemp != null) {
					sbTemp.setVisibility(View.VISIBLE);
					// When the value differs, setting progress fires onProgressChanged, which
					// rewrites tv_brightness with the same percentage.
					sbTemp.setProgress(progress);
					sbTemp.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.5f);
				}

				// Full opacity only when the folder is on and not every device is offline;
				// otherwise the slider drops to 0.5 and the label to 0.7.
				boolean valid = firstBean.isOpen() && !firstBean.isAllOffline();
				setSubTextColor(tvBrightness, valid);
				tvBrightness.setAlpha(valid ? 1.0f : 0.7f);
			}
		}

		if (tvState != null) {
			// Shows the opened count over the resolved devices, e.g. 2 opened of 3 resolved gives
			// "2/3". The numerator comes from the aggregate and the denominator from
			// roomDeviceList.
			tvState.setText(String.format(context.getString(R.string.light_folder_opened),
					firstBean.getCountOpened() + "/" + roomDeviceList.size()));

			// The state text colour depends only on the all-offline flag, not on whether the
			// lights are on.
			setSubTextColor(tvState, !firstBean.isAllOffline());
		}

		if (cardDevice != null && layoutRoot != null) {
			// Hands the resolved devices and the on/off state to the card icon and ties it to this
			// card's root view.
			cardDevice
					.setData(roomDeviceList, firstBean.isOpen())
					.bindRootView(layoutRoot);
		}
	}

}
