/*
 * Renders a light folder card with a brightness slider and a colour-panel button. The slider is
 * wired in onCreateViewHolder: value changes rewrite the label, release forwards to a hidden click
 * target, and a collapsed card swallows touches until it expands. convert resolves the devices and
 * the folder's aggregate state off the main thread, and initUi applies them. Stale results are
 * filtered with a fresh token object per bind, kept in a WeakHashMap keyed by holder. initUi also
 * rebinds the colour panel on each bind so that a click forwards to the
 * point_card_bottom_left_corner view.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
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
import java.util.Map;
import java.util.WeakHashMap;

/**
 * description:首页列表-场景文件夹中的灯光调色卡片代理
 */
public class FolderLightColorItemViewDelegateImpl extends BaseViewDelegate {

	/**
	 * Computes the folder's aggregate state (a FolderFirstBean) from its raw device entries.
	 */
	private LightControl mControl;
	/**
	 * Looks up the current RoomDevice for each folder entry's UUID.
	 */
	private DeviceBiz mDeviceBiz;
	/**
	 * Holds the latest bind token per holder. Weak keys let entries disappear with their holders,
	 * and values are compared by identity.
	 */
	private final Map<ViewHolder, Object> mBindTokens = new WeakHashMap<>();

	public FolderLightColorItemViewDelegateImpl(Context context, int layoutId, String pageType) {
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
		// Same category and position rules as the other light folder delegates; group tag 1004
		// selects this colour card.
		return item != null
				&& item.isFolder()
				&& item.getDevice_category_id() == getCategoryId()
				&& !isSmallCardPos(position)
				&& item.getGroupTagId() == 1004L;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onCreateViewHolder(final ViewHolder holder, int viewType) {
		super.onCreateViewHolder(holder, viewType);
		CardIconView cardIconView = holder.getView(R.id.card_device);
		TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
		ImageView sbColorPanel = holder.getView(R.id.sb_color_panel);
		if (sbColorPanel != null) {
			// This first listener only applies the fast-click guard; initUi replaces it on every
			// bind that gets a result.
			sbColorPanel.setOnClickListener(v -> {
				if (FastClickUtil.isFastClick()) return;
			});
		}

		if (sbTemp != null) {
			sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@SuppressLint("StringFormatMatches")
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Runs for user drags and for setProgress in initUi, keeping the percentage
					// label in step with the slider.
					holder.setText(R.id.tv_brightness, String.format(context.getString(R.string.lightness_progress), progress));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
					// Releasing the thumb only clicks point_card_center_bottom; that view's
					// listener handles the chosen progress.
					holder.getView(R.id.point_card_center_bottom).performClick();
				}
			});
			//调节亮度
			sbTemp.setOnTouchListener((v, event) -> {
				//卡片未展开时拦截触摸，抬起时展开卡片
				boolean intercepted;
				// An open card lets the SeekBar handle the gesture by returning false.
				if (cardIconView.isOpen()) {
					intercepted = false;
				} else {
					// A collapsed card consumes every event so the thumb stays put; on ACTION_UP
					// it animates open and clicks point_card_device.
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
		// A new Object per call makes each bind distinguishable, even when the same item is bound
		// again.
		final Object bindToken = new Object();
		// Registered before the null check, so binding an item without a folder still invalidates
		// any pending result for the previous item on this holder.
		mBindTokens.put(holder, bindToken);
		if (folderBean == null) return;

		Flowable.just(folderBean.getRoomDeviceList())
				.flatMap((roomDevices) -> {
					for (int i = 0; i < roomDevices.size(); i++) {
						// Unknown UUIDs return null and are skipped, so the resolved count can be
						// smaller than the folder's entry count.
						RoomDevice roomDevice = mDeviceBiz.getDeviceByUUID(roomDevices.get(i).getDevice_uuid());
						if (roomDevice != null) {
							roomDeviceList.add(roomDevice);
						}
					}
					// The aggregate comes from the raw entries; a null aggregate gives an empty
					// stream and no rendering.
					FolderFirstBean operate = mControl.getRoomDeviceOperate(roomDevices);
					return operate == null ? Flowable.<FolderFirstBean>empty() : Flowable.just(operate);
				})
				.filter(firstBean -> firstBean != null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(firstBean -> {
					// Drops the result unless this bind is still the latest one recorded for the
					// holder.
					if (mBindTokens.get(holder) != bindToken) return;
					initUi(holder, homeItemBean, roomDeviceList, firstBean);
				});
	}

	@SuppressLint("StringFormatMatches")
	private void initUi(ViewHolder holder, HomeItemBean homeItemBean, List<RoomDevice> roomDeviceList, FolderFirstBean firstBean) {
		ViewGroup layoutRoot = holder.getView(R.id.layout_root);
		TextView tvState = holder.getView(R.id.tv_device_state);
		CardIconView cardDevice = holder.getView(R.id.card_device);

		// 调亮度、调色
		TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
		TextView tvBrightness = holder.getView(R.id.tv_brightness);
		//调色
		ImageView sbColorPanel = holder.getView(R.id.sb_color_panel);

		// The common header is filled before the state text and the light controls.
		initFolderUi(holder, homeItemBean, firstBean);
		if (tvState != null) {
			tvState.setText(String.format(context.getString(R.string.light_folder_opened),
					firstBean.getCountOpened() + "/" + roomDeviceList.size()));
			// The text colour follows only the all-offline flag.
			setSubTextColor(tvState, !firstBean.isAllOffline());
		}

		if (sbColorPanel != null) {
			// Replaces the listener set in onCreateViewHolder. Rapid repeats are ignored, and a
			// normal click is forwarded to point_card_bottom_left_corner.
			sbColorPanel.setOnClickListener(v -> {
				if (FastClickUtil.isFastClick()) return;

				holder.getView(R.id.point_card_bottom_left_corner).performClick();
			});
		}

		FolderBean folderBean = homeItemBean.getFolderBean();
		if (folderBean != null) {
			long folderId = folderBean.getFolderId();
			List<RoomDevice> curRoomList = folderBean.getRoomDeviceList();
			if (curRoomList != null && curRoomList.size() > 0) {
				// Brightness is taken from the folder's first raw entry, not from the resolved
				// list.
				RoomDevice roomDeviceOperate = curRoomList.get(0);
				LightAttrBean lightAttrBean = roomDeviceOperate.decodeAttributeAlways(LightAttrBean.class);
				// Returning here skips only the brightness controls; the state text is already set.
				if (lightAttrBean == null) {
					// The card icon still receives its data on this early path, so the device
					// icons stay current.
					if (cardDevice != null && layoutRoot != null) {
						cardDevice
								.setData(roomDeviceList, firstBean.isOpen())
								.bindRootView(layoutRoot);
					}
					return;
				}

				// A level stored per folder takes precedence over the device's level. For example,
				// folderId 7 reads key_folder_light_opertion_level7 and falls back to
				// lightAttrBean.getLevel() when that key is missing.
				int levelInSP = SPUtils.getInt("key_folder_light_opertion_level" + folderId,
						lightAttrBean.getLevel());
				int progress = LightUtil.levelToProgress(levelInSP, roomDeviceOperate);

				// -1 means no flag is stored; only 1 selects the default-level branch.
				int curFolderValue = SPUtils.getInt("key_new_create_folder_recent_opertion" + folderId, -1);
				//新建的文件夹使用设备默认亮度
				if (curFolderValue == 1) {
					// A newly created folder shows the device's default level in place of the
					// stored level.
					levelInSP = LightUtil.getDefaultLevelWithDevice(roomDeviceOperate);
					progress = LightUtil.levelToProgress(levelInSP, roomDeviceOperate);

					tvBrightness.setText(String.format(context.getString(R.string.lightness_progress), progress));
					tvBrightness.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);
				}

				if (sbTemp != null) {
					sbTemp.setVisibility(View.VISIBLE);
					// Setting progress fires onProgressChanged when the value changes, which
					// rewrites tv_brightness.
					sbTemp.setProgress(progress);
					sbTemp.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.5f);
					// Active look only when the folder is on and not all devices are offline:
					// slider 1.0 or 0.5 opacity, label 1.0 or 0.7.
					setSubTextColor(tvBrightness, firstBean.isOpen() && !firstBean.isAllOffline());
					tvBrightness.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);
				}
			}
		}

		// Passes the resolved devices and the on/off state to the card icon and binds it to this
		// card's root.
		if (cardDevice != null && layoutRoot != null) {
			cardDevice
					.setData(roomDeviceList, firstBean.isOpen())
					.bindRootView(layoutRoot);
		}
	}

}
