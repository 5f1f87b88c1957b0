/*
 * Renders a folder card for category-5 lights with group tag 1005 that offers a brightness bar and
 * a colour-temperature bar, switched by a radio group. onCreateViewHolder wires the touch, seek
 * and radio listeners once per holder. convert looks up the folder's devices and its operate state
 * on an io thread, then calls initUi on the main thread if the row still shows the same item.
 * initUi sets labels, bar positions, alpha and the opened count from the first device's attributes
 * and from SharedPreferences values keyed by folder id. User actions are passed on by clicking
 * point views in the layout rather than by sending commands here.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * 灯文件夹模板，图标，亮度，色温
 */
public class FolderLightTempColorItemViewDelegateImpl extends BaseViewDelegate {

    /**
     * 色温亮度控制
     */
    private LightControl mControl;
    /**
     * Used in convert to swap each folder entry for the full device stored under its uuid.
     */
    private DeviceBiz mDeviceBiz;

    public FolderLightTempColorItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
        mControl = new LightControl();
        mDeviceBiz = new DeviceBiz();

    }

    @Override
    protected int getCategoryId() {
        // Checked by isForViewType against the item's device_category_id.
        return 5;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {

        // Every condition must hold: a null item, a non-folder, another category, a position the
        // base class reports as a small card, or a group tag other than 1005 all reject the item.
        return item != null && item.isFolder() && item.getDevice_category_id() == getCategoryId() && !isSmallCardPos(position)
                && item.getGroupTagId() == 1005L;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        CardIconView cardIconView = holder.getView(R.id.card_device);
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);
        ImageView sbColorPanel = holder.getView(R.id.sb_color_panel);

        // RadioGroup fires this listener on programmatic checks too, so the setChecked calls in
        // initUi can also click a point view when they change which button is checked.
        RadioGroup rgState = holder.getView(R.id.rg_state);
        rgState.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rb_state) {
                holder.getView(R.id.point_card_rg_left).performClick();
            } else if (checkedId == R.id.rb_state1) {
                holder.getView(R.id.point_card_rg_right).performClick();
            }
        });
        // This listener only debounces; initUi replaces it with one that also clicks the
        // bottom-left point view.
        if (sbColorPanel != null) {
            sbColorPanel.setOnClickListener(view -> {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
            });
        }
        // Brightness bar; rb_state is its label.
        if (sbTemp != null) {
            SeekBar.OnSeekBarChangeListener onSeekLightChangedListener = new SeekBar.OnSeekBarChangeListener() {
                // fromUser is ignored, so setProgress calls in initUi also rewrite the label, with
                // the same value initUi has just set.
                @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //设置调节后的亮度
                    holder.setText(R.id.rb_state, String.format(context.getString(R.string.lightness_progress), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                // Fires once when the drag ends, so the center-bottom point view is clicked once
                // per drag rather than once per progress step.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
                    holder.getView(R.id.point_card_center_bottom).performClick();
                }
            };

            // While the card is closed, every touch is consumed, so the bar cannot be dragged. On
            // release the card opens, the device point is clicked, and the label is reset to the
            // bar's own brightness. Once the card is open, returning false lets the SeekBar
            // handle the drag.
            View.OnTouchListener onTouchLightListener = (view, motionEvent) -> {
                if (!cardIconView.isOpen()) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        cardIconView.autoStartAnim(true);
                        holder.getView(R.id.point_card_device).performClick();
                        // Overwrites whatever text the point-view click may have set, using the
                        // bar's current progress.
                        holder.setText(R.id.rb_state, String.format(context.getString(R.string.lightness_progress), sbTemp.getProgress()));
                    }
                    return true;
                }
                return false;
            };
            sbTemp.setOnSeekBarChangeListener(onSeekLightChangedListener);
            sbTemp.setOnTouchListener(onTouchLightListener);
        }

        // Colour-temperature bar; rb_state1 is its label, and its listeners mirror the brightness
        // bar's.
        if (sbTempRight != null) {
            SeekBar.OnSeekBarChangeListener onSeekTempChangedListener = new SeekBar.OnSeekBarChangeListener() {

                @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //设置调节后的色温
                    holder.setText(R.id.rb_state1, String.format(context.getString(R.string.color_temperature_progress), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
                    holder.getView(R.id.point_card_center_bottom).performClick();
                }
            };

            // Same closed-card gate as the brightness bar, but it restores the temperature label.
            View.OnTouchListener onTouchTempListener = (view, motionEvent) -> {
                if (!cardIconView.isOpen()) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        cardIconView.autoStartAnim(true);
                        holder.getView(R.id.point_card_device).performClick();
                        holder.setText(R.id.rb_state1, String.format(context.getString(R.string.color_temperature_progress), sbTempRight.getProgress()));
                    }
                    return true;
                }
                return false;
            };
            sbTempRight.setOnSeekBarChangeListener(onSeekTempChangedListener);
            sbTempRight.setOnTouchListener(onTouchTempListener);
        }
    }

    /**
     * The Flowable result is not kept, so the lookup is not cancelled when the row is rebound; the
     * tag check in the subscriber handles that case.
     */
    @SuppressLint({"CheckResult"})
    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        BHLog.d("FolderConvert", "enter");
        FolderBean folderBean = homeItemBean.getFolderBean();
        // Filled on the io thread and read later by initUi on the main thread. Entries whose uuid
        // is not found are dropped. For example, 3 folder entries with 1 unknown uuid leave 2
        // devices here.
        List<RoomDevice> roomDeviceList = new ArrayList<>();
        if (folderBean != null) {
            final ViewGroup boundRoot = holder.getView(R.id.layout_root);
            // Records which item this row was last bound to, so a late result for an item the row
            // no longer shows can be spotted.
            boundRoot.setTag(R.id.layout_root, homeItemBean);
            Flowable.just(folderBean.getRoomDeviceList())
                    .flatMap(roomDevices -> {
                        for (int i = 0; i < roomDevices.size(); i++) {
                            RoomDevice roomDevice = mDeviceBiz.getDeviceByUUID(roomDevices.get(i).getDevice_uuid());
                            if (roomDevice != null) {
                                roomDeviceList.add(roomDevice);
                            }

                        }
                        // The operate state comes from the folder's own list, not from the
                        // looked-up devices. A null result (an empty list) is passed on as no item,
                        // as Flowable.just refuses null, so initUi never receives a null firstBean.
                        FolderFirstBean operate = mControl.getRoomDeviceOperate(roomDevices);
                        return operate == null ? Flowable.<FolderFirstBean>empty() : Flowable.just(operate);
                    }).filter(firstBean -> firstBean != null).subscribeOn(
                    Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()).subscribe((firstBean -> {
                        // If the row was recycled for another item while the lookup ran, the tag
                        // differs and the stale result is dropped.
                        if (boundRoot.getTag(R.id.layout_root) == homeItemBean) {
                            initUi(holder, homeItemBean, roomDeviceList, firstBean);
                        }
                    }

            ));

        }

    }

    /**
     * Runs on the main thread. It needs a non-null firstBean, and roomDeviceList holds only the
     * devices that resolved.
     */
    @SuppressLint("StringFormatMatches")
    private void initUi(ViewHolder holder, HomeItemBean homeItemBean, List<RoomDevice> roomDeviceList, FolderFirstBean firstBean) {
        ViewGroup layoutRoot = holder.getView(R.id.layout_root);
        TextView tvSelectAll = holder.getView(R.id.tv_device_state);
        CardIconView cardDevice = holder.getView(R.id.card_device);
        ConstraintLayout rgStateLayout = holder.getView(R.id.rg_state_layout);
        // Shows the radio tabs and hides the single brightness text used by other layouts.
        rgStateLayout.setVisibility(View.VISIBLE);
        TextView tvBrightness = holder.getView(R.id.tv_brightness);
        tvBrightness.setVisibility(View.INVISIBLE);
        RadioButton rbLN = holder.getView(R.id.rb_state);
        RadioButton rbTemp = holder.getView(R.id.rb_state1);
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);
        // Runs before the slider setup, and again below when the first device's attributes cannot
        // be decoded.
        initFolderUi(holder, homeItemBean, firstBean);

        ImageView sbColorPanel = holder.getView(R.id.sb_color_panel);
        if (sbColorPanel != null) {
            // Replaces the listener set in onCreateViewHolder. Clicks the debounce check reports
            // as fast are dropped.
            sbColorPanel.setOnClickListener(view -> {
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                holder.getView(R.id.point_card_bottom_left_corner).performClick();
            });
        }

        FolderBean folderBean = homeItemBean.getFolderBean();
        if (folderBean != null) {
            long folderId = folderBean.getFolderId();
            // With no stored value the default is 0, which selects the brightness tab. Any other
            // value selects the temperature tab.
            int recentOpertionVlaue = SPUtils.getInt("key_light_recent_opertion" + folderId, 0);
            if (recentOpertionVlaue == 0) {
                rbLN.setChecked(true);
                rbTemp.setChecked(false);
            } else {
                rbLN.setChecked(false);
                rbTemp.setChecked(true);
            }

            // Only the first device's attributes drive both bars, whatever the other devices
            // report.
            List<RoomDevice> curRoomList = folderBean.getRoomDeviceList();
            if (curRoomList != null && curRoomList.size() > 0) {
                RoomDevice roomDeviceOperate = curRoomList.get(0);
                LightAttrBean attrBean = roomDeviceOperate.decodeAttributeAlways(LightAttrBean.class);
                // Returning here skips the bars, the opened count and cardDevice.setData, so the
                // card keeps whatever they showed before.
                if (attrBean == null) {
                    initFolderUi(holder, homeItemBean, firstBean);
                    return;
                }
                // A level saved for this folder takes precedence over the first device's own
                // level, which is used only as the default. Either one is converted to bar
                // progress for that device.
                int folder_light_level = SPUtils.getInt("key_folder_light_opertion_level" + folderId, attrBean.getLevel());
                int level = LightUtil.levelToProgress(folder_light_level, roomDeviceOperate);
                if (rbLN != null) {
                    rbLN.setText(String.format(context.getString(R.string.lightness_progress), level));
                    // Enabled means the folder is open and not every device is offline. Labels
                    // drop to 0.7 alpha and bars to 0.5 when it is not.
                    setSubTextColor(rbLN, firstBean.isOpen() && !firstBean.isAllOffline());
                    rbLN.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);
                    sbTemp.setProgress(level);
                    sbTemp.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.5f);
                }
                // Temperature has no per-folder stored value and always comes from the first
                // device.
                int level_temp = LightUtil.tempToProgress(attrBean.getTemperature(), roomDeviceOperate);

                if (rbTemp != null) {
                    rbTemp.setText(String.format(context.getString(R.string.color_temperature_progress), level_temp));
                    setSubTextColor(rbTemp, firstBean.isOpen() && !firstBean.isAllOffline());
                    rbTemp.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);
                    sbTempRight.setProgress(level_temp);
                    sbTempRight.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.5f);
                }

                //新建的文件夹显示默认亮度和色温
                int isCreateFolderOper = SPUtils.getInt("key_new_create_folder_recent_opertion" + folderId, -1);
                // A stored 1 marks a newly created folder, whose labels and bars show the default
                // level and temperature instead of the values set above.
                if (isCreateFolderOper == 1) {

                    level = LightUtil.levelToProgress(LightUtil.getDefaultLevelWithDevice(roomDeviceOperate), roomDeviceOperate);
                    rbLN.setText(String.format(context.getString(R.string.lightness_progress), level));
                    setSubTextColor(rbLN, firstBean.isOpen() && !firstBean.isAllOffline());
                    rbLN.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);

                    level_temp = LightUtil.tempToProgress(LightUtil.getDefaultTemperature(), roomDeviceOperate);
                    rbTemp.setText(String.format(context.getString(R.string.color_temperature_progress), level_temp));
                    setSubTextColor(rbTemp, firstBean.isOpen() && !firstBean.isAllOffline());
                    rbTemp.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);

                    sbTemp.setProgress(level);
                    sbTempRight.setProgress(level_temp);

                }

                // Exactly one button was checked above, so only one bar ends up visible, set to
                // the value its label shows.
                if (rbLN.isChecked()) {
                    if (sbTemp != null) {
                        sbTemp.setVisibility(View.VISIBLE);
                        sbTempRight.setVisibility(View.GONE);
                        sbTemp.setProgress(level);
                        sbTemp.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.5f);
                    }
                }
                if (rbTemp.isChecked()) {
                    if (sbTempRight != null) {
                        sbTemp.setVisibility(View.GONE);
                        sbTempRight.setVisibility(View.VISIBLE);
                        sbTempRight.setProgress(level_temp);
                        sbTempRight.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.5f);
                    }
                }

                // The numerator is the open count computed from the folder's own list, and the
                // denominator is the number of resolved devices. For example, 2 open and 3
                // resolved gives "2/3" inside the format string.
                if (tvSelectAll != null) {
                    tvSelectAll.setText(String.format(context.getString(R.string.light_folder_opened), (
                            firstBean.getCountOpened() + "/" + roomDeviceList.size())));
                    // The colour here depends only on whether every device is offline, not on
                    // whether the folder is open.
                    setSubTextColor(tvSelectAll, !firstBean.isAllOffline());
                }
            }
        }

        if (cardDevice != null && layoutRoot != null) {
            // Passes the resolved devices and the folder's open state to the icon card, then binds
            // it to the root layout.
            cardDevice.setData(roomDeviceList, firstBean.isOpen()).bindRootView(layoutRoot);
        }
    }
}
