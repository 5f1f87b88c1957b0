/*
 * Draws a folder card for a group of lights with two sliders, one for brightness and one for
 * colour temperature, and a radio pair that picks which slider is shown. onCreateViewHolder wires
 * the listeners once per holder. Moving a slider rewrites its radio label, and releasing it
 * forwards a click to a hidden point view. Touching a slider while the card is closed opens the
 * card instead of moving the bar. convert resolves the folder's devices on an IO thread and gets
 * the folder state from LightControl; initUi then fills the card on the main thread from values
 * saved in SPUtils per folder id.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯具文件夹卡片（亮度 + 色温）
 */
public class FolderLightTempItemViewDelegateImpl extends BaseViewDelegate {

    /**
     * Turns the folder's device list into the FolderFirstBean that drives initUi; one instance is
     * reused for every bind.
     */
    private LightControl mControl;
    /**
     * Looks up the full RoomDevice for each uuid in the folder so that the card gets the stored
     * device objects.
     */
    private DeviceBiz mDeviceBiz;


    /**
     * layoutId, context and pageType are inherited fields; context is later used to load the label
     * format strings.
     */
    public FolderLightTempItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
        this.mControl = new LightControl();
        this.mDeviceBiz = new DeviceBiz();
    }

    @Override
    protected int getCategoryId() {
        // Category 5 is the value isForViewType compares with the item's device_category_id.
        return 5;
    }

    /**
     * 灯具文件夹、非小卡片、分组标签为1003时使用本布局
     */
    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // All five conditions must hold: for example, a folder item of category 5 with tag 1003 at
        // a normal position matches, while the same item with another tag, or at a small-card
        // position, does not.
        int c_id = getCategoryId();
        // The -1 default only matters when item is null, and in that case the item != null check
        // below already returns false.
        int item_c_id = -1;

        if (item != null) {
            item_c_id = item.getDevice_category_id();
        }
        return item != null && item.isFolder() && item_c_id == c_id && !isSmallCardPos(position)
                && item.getGroupTagId() == 1003L;
    }

    @SuppressLint({"ClickableViewAccessibility", "StringFormatMatches"})
    @Override
    public void onCreateViewHolder(final ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        final CardIconView cardIconView = holder.getView(R.id.card_device);
        final ConstraintLayout rgStateLayout = holder.getView(R.id.rg_state_layout);
        // The radio row is forced visible, while the brightness text is hidden with INVISIBLE so
        // that it still keeps its space in the layout.
        rgStateLayout.setVisibility(View.VISIBLE);
        TextView textBrightness = holder.getView(R.id.tv_brightness);
        textBrightness.setVisibility(View.INVISIBLE);

        // Both bars are fetched here, but initUi shows only the one that matches the checked radio
        // and sets the other to GONE.
        final TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        final TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);

        final RadioGroup rgState = holder.getView(R.id.rg_state);
        // Each radio choice is forwarded as a performClick on a point view, so the click listener
        // attached to that view does the actual handling.
        rgState.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_state)
                holder.getView(R.id.point_card_rg_left).performClick();
            else if (checkedId == R.id.rb_state1)
                holder.getView(R.id.point_card_rg_right).performClick();
        });

        // Layouts without this bar skip the wiring, because getView returns null for it.
        if (sbTemp != null) {
            SeekBar.OnSeekBarChangeListener onSeekLightChangedListener = new SeekBar.OnSeekBarChangeListener() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // fromUser is not checked, so setProgress calls from initUi also rewrite the
                    // label; for example, progress 40 is formatted into lightness_progress as 40.
                    String text = context.getString(R.string.lightness_progress);
                    text = String.format(text, progress);
                    holder.setText(R.id.rb_state, text);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
                    // Only the release reports a value, through a click on
                    // point_card_center_bottom, so intermediate drag positions are never sent.
                    holder.getView(R.id.point_card_center_bottom).performClick();
                }
            };

            // While the card is closed, every touch is consumed (returns true), so the bar cannot
            // be dragged. On ACTION_UP the card is opened and the label is redrawn from the bar's
            // current progress. While the card is open, false is returned and the SeekBar handles
            // the touch itself.
            View.OnTouchListener onTouchLightListener = (seekBar, event) -> {
                boolean flag = false;

                if (!cardIconView.isOpen()) {
                    flag = true;

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 确保传过去已经设置成打开
                        cardIconView.autoStartAnim(true);
                        holder.getView(R.id.point_card_device).performClick();

                        String text = context.getString(R.string.lightness_progress);
                        text = String.format(text, sbTemp.getProgress());
                        holder.setText(R.id.rb_state, text);

                    }
                }
                return flag;
            };

            sbTemp.setOnSeekBarChangeListener(onSeekLightChangedListener);
            sbTemp.setOnTouchListener(onTouchLightListener);
        }

        // Same pattern as the brightness bar, but it writes to rb_state1 using the colour
        // temperature format.
        if (sbTempRight != null) {
            SeekBar.OnSeekBarChangeListener onSeekTempChangedListener = new SeekBar.OnSeekBarChangeListener() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    String text = context.getString(R.string.color_temperature_progress);
                    text = String.format(text, progress);
                    holder.setText(R.id.rb_state1, text);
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

            // Mirrors the brightness touch listener: it consumes every touch while the card is
            // closed and opens the card on ACTION_UP.
            View.OnTouchListener onTouchTempListener = (seekBar, event) -> {
                boolean flag = false;

                if (!cardIconView.isOpen()) {
                    flag = true;

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 确保传过去已经设置成打开
                        cardIconView.autoStartAnim(true);
                        holder.getView(R.id.point_card_device).performClick();

                        String text = context.getString(R.string.color_temperature_progress);
                        text = String.format(text, sbTempRight.getProgress());
                        holder.setText(R.id.rb_state1, text);
                    }
                }
                return flag;
            };

            sbTempRight.setOnSeekBarChangeListener(onSeekTempChangedListener);
            sbTempRight.setOnTouchListener(onTouchTempListener);
        }

    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void convert(final ViewHolder holder, final HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        BHLog.d("FolderConvert", "enter");
        FolderBean folderBean = homeItemBean.getFolderBean();

        // A fresh list for each bind; it is filled on the IO thread inside flatMap and then read
        // on the main thread by initUi.
        List<RoomDevice> roomDeviceList = new ArrayList<>();

        View tagView = holder.getView(R.id.rg_state_layout);
        // The tag on rg_state_layout holds the Disposable of this holder's previous load.
        // Disposing it stops an older result from drawing over the item now bound to the holder.
        Object previous = tagView.getTag(R.id.rg_state_layout);
        if (previous instanceof Disposable) {
            ((Disposable) previous).dispose();
        }

        // When folderBean is null, no load starts, but the previous one has already been disposed
        // above.
        if (folderBean != null) {
            Disposable disposable = Flowable.just(folderBean.getRoomDeviceList()).flatMap(list -> {
                // Any uuid that mDeviceBiz cannot resolve is dropped, so roomDeviceList can be
                // shorter than the folder's list.
                for (int i = 0; i < list.size(); i++) {
                    RoomDevice roomDevice = mDeviceBiz.getDeviceByUUID(list.get(i).getDevice_uuid());
                    if (roomDevice != null) {
                        roomDeviceList.add(roomDevice);
                    }
                }
                // mControl gets the folder's own list, not the resolved one. A null result becomes
                // an empty Flowable, so initUi is not called and the card keeps its current state.
                FolderFirstBean operate = mControl.getRoomDeviceOperate(list);
                return operate == null ? Flowable.<FolderFirstBean>empty() : Flowable.just(operate);
            }).filter(data -> data != null).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(firstBean -> initUi(holder, homeItemBean, roomDeviceList, firstBean));
            // Stored so that the next convert on this holder can cancel this load.
            tagView.setTag(R.id.rg_state_layout, disposable);

        }
    }

    @SuppressLint("StringFormatMatches")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initUi(final ViewHolder holder, HomeItemBean homeItemBean, List<RoomDevice> roomDeviceList
            , FolderFirstBean firstBean) {
        final ViewGroup layoutRoot = holder.getView(R.id.layout_root);
        CardIconView cardDevice = holder.getView(R.id.card_device);
        RadioButton rbBrightness = holder.getView(R.id.rb_state);
        RadioButton rbColorTemperature = holder.getView(R.id.rb_state1);
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);

        // The shared folder parts from the base class are drawn first; the light-specific state is
        // layered on top.
        initFolderUi(holder, homeItemBean, firstBean);

        if (cardDevice != null && layoutRoot != null) {
            // The card receives only the resolved devices, together with the folder's open state
            // from firstBean.
            cardDevice.setData(roomDeviceList, firstBean.isOpen())
                    .bindRootView(layoutRoot);
        }

        FolderBean folderBean = homeItemBean.getFolderBean();

        if (folderBean != null) {
            long folder_id = folderBean.getFolderId();
            // A stored 0 (also the default when nothing is saved) selects brightness, and any
            // other value selects colour temperature; for example, folder 12 with a stored 1 opens
            // on the temperature tab.
            int light_operate = SPUtils.getInt("key_light_recent_opertion" + folder_id, 0);
            // 刷UI
            if (light_operate == 0) {
                rbBrightness.setChecked(true);
                rbColorTemperature.setChecked(false);
            } else {
                rbBrightness.setChecked(false);
                rbColorTemperature.setChecked(true);
            }

            // 取到当前文件夹下面的第一个灯具作为取属性的设备
            List<RoomDevice> curRoomList = folderBean.getRoomDeviceList();
            // The first device of the folder's own list is used as the reference for level and
            // temperature conversion. With an empty or null list, only the radio selection above
            // is applied.
            if (curRoomList != null && curRoomList.size() > 0) {
                RoomDevice roomDeviceOperate = curRoomList.get(0);
                LightAttrBean attrBean = roomDeviceOperate.decodeAttributeAlways(LightAttrBean.class);
                // When the attributes cannot be decoded, the base folder UI is redrawn and the
                // bars keep whatever progress they already had.
                if (attrBean == null) {
                    initFolderUi(holder, homeItemBean, firstBean);
                } else {
                    // The saved level is per folder id, with a default taken from the reference
                    // device. levelToProgress maps it onto the bar's scale, and that value is used
                    // for both the label and the bar.
                    int level_real = SPUtils.getInt("key_folder_light_opertion_level" + folder_id,
                                                    LightUtil.getDefaultLevelWithDevice(roomDeviceOperate));
                    int level = LightUtil.levelToProgress(level_real, roomDeviceOperate);
                    if (rbBrightness != null) {
                        rbBrightness.setText(String.format(context.getString(R.string.lightness_progress), level));
                        // The card looks enabled only when the folder is open and not all of its
                        // devices are offline; otherwise labels drop to alpha 0.7 and bars to 0.5.
                        setSubTextColor(rbBrightness, firstBean.isOpen() && !firstBean.isAllOffline());
                        rbBrightness.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);
                        sbTemp.setProgress(level);
                        sbTemp.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0F : 0.5F);
                    }

                    // Colour temperature follows the same scheme as brightness, but its default
                    // comes from LightUtil.getDefaultTemperature rather than from the device.
                    int level_temp_real = SPUtils.getInt("key_folder_light_opertion_temperature"
                            + folder_id, LightUtil.getDefaultTemperature());
                    int level_temp = LightUtil.tempToProgress(level_temp_real, roomDeviceOperate);
                    if (rbColorTemperature != null) {
                        rbColorTemperature.setText(String.format(context.getString(R.string.color_temperature_progress), level_temp));
                        setSubTextColor(rbColorTemperature, firstBean.isOpen() && !firstBean.isAllOffline());
                        rbColorTemperature.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);
                        sbTempRight.setProgress(level_temp);
                        sbTempRight.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.5f);
                    }
                    // A value of 1 marks a new folder: both saved values are overwritten with
                    // defaults and redrawn. This method only reads the flag, so defaults are
                    // rewritten on every bind while it stays 1.
                    int curFolderValue = SPUtils.getInt("key_new_create_folder_recent_opertion"
                            + folder_id, -1);
                    // 新建的文件夹，亮度和色温恢复为默认值
                    if (curFolderValue == 1) {
                        SPUtils.put("key_folder_light_opertion_level" + folder_id,
                                    LightUtil.getDefaultLevelWithDevice(roomDeviceOperate));
                        level = LightUtil.levelToProgress(LightUtil.getDefaultLevelWithDevice(roomDeviceOperate),
                                                          roomDeviceOperate);
                        rbBrightness.setText(String.format(context.getString(R.string.lightness_progress), level));
                        setSubTextColor(rbBrightness, firstBean.isOpen() && !firstBean.isAllOffline());
                        rbBrightness.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);
                        SPUtils.put(
                                "key_folder_light_opertion_temperature" + folder_id,
                                LightUtil.getDefaultTemperature());
                        level_temp = LightUtil.tempToProgress(LightUtil.getDefaultTemperature(),
                                                              roomDeviceOperate);
                        rbColorTemperature.setText(String.format(context.getString(R.string.color_temperature_progress), level_temp));
                        setSubTextColor(rbColorTemperature, firstBean.isOpen() && !firstBean.isAllOffline());
                        rbColorTemperature.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.7f);
                        sbTemp.setProgress(level);
                        sbTempRight.setProgress(level_temp);
                    }
                    // Visibility is decided last, after any reset, so the bar that matches the
                    // checked radio is shown with the final progress; setProgress also triggers
                    // the label listener set in onCreateViewHolder.
                    if (rbBrightness.isChecked() && sbTemp != null) {
                        sbTemp.setVisibility(View.VISIBLE);
                        sbTempRight.setVisibility(View.GONE);
                        sbTemp.setProgress(level);
                        sbTemp.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.5f);
                    }
                    if (rbColorTemperature.isChecked() && sbTempRight != null) {
                        sbTemp.setVisibility(View.GONE);
                        sbTempRight.setVisibility(View.VISIBLE);
                        sbTempRight.setProgress(level_temp);
                        sbTempRight.setAlpha(firstBean.isOpen() && !firstBean.isAllOffline() ? 1.0f : 0.5f);
                    }
                }
            }
        }
    }

}
