/*
 * Binds a light card with brightness and colour temperature whose item carries group tag 1005. Two
 * bars share one slot, and a radio pair chooses which bar is shown. onCreateViewHolder attaches
 * listeners once per holder; they capture the holder and its views, so they act on whichever item
 * convert bound last. convert decodes the light attributes, restores the stored tab choice, writes
 * both labels and bars, then hides the bar of the tab that was not chosen. Changes leave the card
 * only as clicks on point views (rg left/right, center bottom, device), whose click handlers are
 * not set in this class.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 复合灯 亮度和色温视图(亮度+色彩)
 */
public class LightTempColorItemViewDelegateImpl extends BaseViewDelegate {
    /**
     * Log tag for every BHLog.d call below.
     */
    public static final String TAG = LightTempColorItemViewDelegateImpl.class.getSimpleName();


    /**
     * isPackage picks the group layout over the single-card one. rg_state, rg_state_layout,
     * tv_brightness and card_device are used without null checks, so both layouts must contain
     * them.
     */
    public LightTempColorItemViewDelegateImpl(Context context, boolean isPackage, String pageType) {
        this.isPackage = isPackage;
        this.context = context;
        this.pageType = pageType;
        this.layoutId = isPackage ? R.layout.collapse_light_temp_color_group_item : R.layout.collapse_light_temp_color_item;
    }

    @Override
    public boolean isForViewType(HomeItemBean homeItemBean, int position) {
        // A card matches only when the base test passes, DeviceUtil.isCardBrightness holds and its
        // group tag is exactly 1005. LightTemperatureItemViewDelegateImpl makes the same test with
        // 1003, so the tag alone separates the two delegates.
        return super.isForViewType(homeItemBean, position) && DeviceUtil.isCardBrightness(homeItemBean.getRoomDevice()) && (homeItemBean.getGroupTagId() == 1005);
    }

    @Override
    protected int getCategoryId() {
        // Same category id as LightTemperatureItemViewDelegateImpl.
        return 5;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreateViewHolder(final ViewHolder holder, final int viewType) {
        // Base setup runs first. The views looked up next are captured by the lambdas below, which
        // are built once per holder and then reused across every later convert.
        super.onCreateViewHolder(holder, viewType);
        CardIconView cardIconView = holder.getView(R.id.card_device);
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);
        ImageView sbColorPanel = holder.getView(R.id.sb_color_panel);

        RadioGroup rg_state = holder.getView(R.id.rg_state);
        // A tab change becomes a click on point_card_rg_left (brightness) or point_card_rg_right
        // (colour temperature). RadioGroup also reports changes made through setChecked, so a
        // convert that flips the stored tab sends the same click.
        rg_state.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_state) {
                holder.getView(R.id.point_card_rg_left).performClick();
            } else if (checkedId == R.id.rb_state1) {
                holder.getView(R.id.point_card_rg_right).performClick();
            }
        });


        // sb_color_panel may be absent from the inflated layout, so its click listener is attached
        // only when the view exists; convert attaches the same listener again on every bind.
        if (sbColorPanel != null) {
            sbColorPanel.setOnClickListener((v) -> {

                if (FastClickUtil.isFastClick()) {

                }
            });
        }

        // Brightness bar: progress changes only rewrite the rb_state label, and the value is
        // reported once, when the thumb is released.
        if (sbTemp != null) {

            SeekBar.OnSeekBarChangeListener onSeekLightChangedListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                @SuppressLint("StringFormatMatches")
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // This also runs for the setProgress calls in convert, because the fromUser
                    // flag is ignored. Binding therefore overwrites the label too.
                    holder.setText(R.id.rb_state, String.format(context.getString(R.string.lightness_progress), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
                    // Releasing the thumb is the only place a new brightness leaves this class,
                    // through a click on point_card_center_bottom; dragging by itself sends
                    // nothing.
                    holder.getView(R.id.point_card_center_bottom).performClick();
                }
            };

            // While the card is closed, touches are consumed; releasing opens the card.
            View.OnTouchListener onTouchLightListener = (view, motionEvent) -> {
                boolean result = false;
                // isOpen is read on every event, so once the card is open the next touch falls
                // through to the bar's normal drag handling.
                if (!cardIconView.isOpen()) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // The order is: start the open animation, click point_card_device, then
                        // restore the label from the bar's own progress. That value still holds
                        // because the bar did not move while the card was closed.
                        cardIconView.autoStartAnim(true);
                        holder.getView(R.id.point_card_device).performClick();
                        holder.setText(R.id.rb_state, String.format(context.getString(R.string.lightness_progress), sbTemp.getProgress()));
                    }
                    result = true;
                }
                // Returning true while the card is closed stops SeekBar from seeing the touch, so
                // the thumb stays put and no progress or stop-tracking callback fires. Returning
                // false hands the event back to SeekBar.
                return result;
            };

            sbTemp.setOnSeekBarChangeListener(onSeekLightChangedListener);
            sbTemp.setOnTouchListener(onTouchLightListener);
        }
        // Colour temperature bar, wired like the brightness bar but writing rb_state1 with the
        // colour temperature format.
        if (sbTempRight != null) {

            SeekBar.OnSeekBarChangeListener onSeekTempChangedListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                @SuppressLint("StringFormatMatches")
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    holder.setText(R.id.rb_state1, String.format(context.getString(R.string.color_temperature_progress), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
                    // Both bars report a release through the same point_card_center_bottom click.
                    holder.getView(R.id.point_card_center_bottom).performClick();
                }
            };

            // While the card is closed, touches are consumed; releasing opens the card.
            View.OnTouchListener onTouchTempListener = (view, motionEvent) -> {
                boolean result = false;
                if (!cardIconView.isOpen()) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        cardIconView.autoStartAnim(true);
                        // Same order as the brightness bar: the animation starts,
                        // point_card_device is clicked, then the label is rebuilt from
                        // sbTempRight's unchanged progress.
                        holder.getView(R.id.point_card_device).performClick();
                        holder.setText(R.id.rb_state1, String.format(context.getString(R.string.color_temperature_progress), sbTempRight.getProgress()));
                    }
                    result = true;
                }
                return result;
            };

            sbTempRight.setOnSeekBarChangeListener(onSeekTempChangedListener);
            sbTempRight.setOnTouchListener(onTouchTempListener);
        }
    }

    /**
     * 获取属性类型并更新相应UI
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {

        // super.convert runs before any view below is changed.
        super.convert(holder, homeItemBean, position);

        ConstraintLayout rgStateLayout = holder.getView(R.id.rg_state_layout);
        // The radio row is forced visible and tv_brightness INVISIBLE on every bind, even when
        // decoding fails. INVISIBLE keeps the text view's layout space, which GONE would not.
        rgStateLayout.setVisibility(View.VISIBLE);

        TextView tvBrightness = holder.getView(R.id.tv_brightness);
        tvBrightness.setVisibility(View.INVISIBLE);


        RadioButton rbBrightness = holder.getView(R.id.rb_state);
        RadioButton rbColorTemperature = holder.getView(R.id.rb_state1);
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);
        ImageView sbColorPanel = holder.getView(R.id.sb_color_panel);


        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        BHLog.d(TAG, "convert: " + roomDevice.toString());
        // When decoding yields null, the card is drawn as offline. Labels, bars and the tab then
        // keep whatever a previous bind left in this holder.
        final LightAttrBean attrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        if (attrBean == null) {
            BHLog.e("LightTempColorItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);
        } else {


            int DeviceId = homeItemBean.getDevice_category_id();
            // The tab choice is stored per category id, not per device: the key is the prefix plus
            // the id, so id 5 reads key_light_recent_opertion5. A missing key reads 0 and selects
            // brightness; any other value selects colour temperature.
            int selectedPos = SPUtils.getInt("key_light_recent_opertion" + DeviceId, 0);
            if (selectedPos == 0) {
                rbBrightness.setChecked(true);
                rbColorTemperature.setChecked(false);

            } else {
                rbBrightness.setChecked(false);
                rbColorTemperature.setChecked(true);
            }

            if (sbColorPanel != null) {
                sbColorPanel.setOnClickListener((v) -> {

                    if (FastClickUtil.isFastClick()) {

                    }
                });
            }


            // A control is styled active only when the device is both online and open, while
            // initCommonUi below receives just the online flag.
            final boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
            final boolean isOpen = MarshallDeviceUtil.isOpen(roomDevice);
            BHLog.d(TAG, "convert isOnline: " + isOnline);

            initCommonUi(holder, homeItemBean, isOnline);


            // levelToProgress maps the raw level to a bar position for this device, and one number
            // feeds both label and bar. For example, progress 40 puts lightness_progress formatted
            // with 40 on rb_state and moves the thumb to 40.
            final int level = LightUtil.levelToProgress(attrBean.getLevel(), roomDevice);

            if (rbBrightness != null) {
                rbBrightness.setText(String.format(context.getString(R.string.lightness_progress), level));
                // Inactive styling dims labels to alpha 0.7 and bars to 0.5. For example, an
                // online device that is switched off gives 0.7 and 0.5, while online and open
                // gives 1 for both.
                setSubTextColor(rbBrightness, isOnline && isOpen);
                rbBrightness.setAlpha(isOnline && isOpen ? 1f : 0.7f);
                sbTemp.setProgress(level);
                sbTemp.setAlpha(isOnline && isOpen ? 1f : 0.5f);
            }

            // tempToProgress does the same for the colour temperature, and its result feeds
            // rb_state1 and sbTempRight.
            final int level_temp = LightUtil.tempToProgress(attrBean.getTemperature(), roomDevice);
            if (rbColorTemperature != null) {
                rbColorTemperature.setText(String.format(context.getString(R.string.color_temperature_progress), level_temp));
                setSubTextColor(rbColorTemperature, isOnline && isOpen);
                rbColorTemperature.setAlpha(isOnline && isOpen ? 1f : 0.7f);
                sbTempRight.setProgress(level_temp);
                sbTempRight.setAlpha(isOnline && isOpen ? 1f : 0.5f);
            }


            // Exactly one radio button was checked above, so one of the two blocks below runs. It
            // shows the chosen bar, sets the other to GONE, and applies progress and alpha again.
            if (rbBrightness.isChecked() && sbTemp != null) {
                sbTemp.setVisibility(View.VISIBLE);
                sbTempRight.setVisibility(View.GONE);
                sbTemp.setProgress(level);
                // setSelected follows the same online-and-open flag as the alpha.
                sbTemp.setSelected(isOnline && isOpen);
                sbTemp.setAlpha(isOnline && isOpen ? 1f : 0.5f);
            }
            if (rbColorTemperature.isChecked() && sbTempRight != null) {
                sbTemp.setVisibility(View.GONE);
                sbTempRight.setVisibility(View.VISIBLE);
                sbTempRight.setProgress(level_temp);
                sbTempRight.setSelected(isOnline && isOpen);
                sbTempRight.setAlpha(isOnline && isOpen ? 1f : 0.5f);
            }
        }
    }

}
