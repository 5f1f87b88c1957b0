/*
 * Binds a dimmable light card whose item carries group tag 1003. A brightness bar and a colour
 * temperature bar share one slot, and a radio pair chooses between them. Listeners built once in
 * onCreateViewHolder hold the holder and both bars, so they act on whichever item convert bound
 * last. convert decodes LightAttrBean, restores the stored tab choice, fills both labels and bars,
 * then shows only the chosen bar. Results leave the card as clicks on point views (rg left/right,
 * center bottom, device), whose handlers are not set in this class.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 调光灯 亮度/色温视图
 */
public class LightTemperatureItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = LightTemperatureItemViewDelegateImpl.class.getSimpleName();


    public LightTemperatureItemViewDelegateImpl(Context context, boolean isPackage, String pageType) {
        this.isPackage = isPackage;
        this.context = context;
        this.pageType = pageType;
        // isPackage selects the group layout instead of the single-card one. Both layouts need
        // rg_state, rg_state_layout, tv_brightness and card_device, since these are dereferenced
        // without checks.
        this.layoutId = isPackage ? R.layout.collapse_light_temperature_group_item : R.layout.collapse_light_temperature_item;
    }

    @Override
    public boolean isForViewType(HomeItemBean homeItemBean, int position) {
        // The match test is the one LightTempColorItemViewDelegateImpl uses except for the tag:
        // 1003 here, 1005 there. Both also require the base test and DeviceUtil.isCardBrightness.
        return super.isForViewType(homeItemBean, position) && DeviceUtil.isCardBrightness(homeItemBean.getRoomDevice()) && (homeItemBean.getGroupTagId() == 1003);
    }

    @Override
    protected int getCategoryId() {
        // Same category id as LightTempColorItemViewDelegateImpl.
        return 5;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreateViewHolder(final ViewHolder holder, final int viewType) {
        // Runs the base setup, then captures the card icon and the two bars for the listeners
        // below; these listeners live as long as the holder.
        super.onCreateViewHolder(holder, viewType);
        CardIconView cardIconView = holder.getView(R.id.card_device);
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);

        RadioGroup rg_state = holder.getView(R.id.rg_state);
        // Checking rb_state clicks point_card_rg_left and checking rb_state1 clicks
        // point_card_rg_right. Programmatic setChecked in convert also reaches this listener when
        // it changes the selection.
        rg_state.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_state) {
                holder.getView(R.id.point_card_rg_left).performClick();
            } else if (checkedId == R.id.rb_state1) {
                holder.getView(R.id.point_card_rg_right).performClick();
            }
        });


        // The bar lookup can return null for a layout without it, so the listeners are only
        // attached when the view exists.
        if (sbTemp != null) {

            SeekBar.OnSeekBarChangeListener onSeekLightChangedListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                @SuppressLint("StringFormatMatches")
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // setProgress in convert also calls this, with fromUser false. The flag is not
                    // checked, so binding rewrites the label.
                    holder.setText(R.id.rb_state, String.format(context.getString(R.string.lightness_progress), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
                    // The final brightness is handed on only here, on release, by clicking
                    // point_card_center_bottom; intermediate drag positions only touch the label.
                    holder.getView(R.id.point_card_center_bottom).performClick();
                }
            };

            // While the card is closed, touches are consumed; releasing opens the card.
            View.OnTouchListener onTouchLightListener = (view, motionEvent) -> {
                boolean result = false;
                // The open state is checked for each event, not once, so the first touch after
                // opening already drags the bar.
                if (!cardIconView.isOpen()) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // The card opens first, then point_card_device is clicked, then the label
                        // is restored from the bar's own progress. The swallowed touches left the bar
                        // unchanged, so the stored value still matches it.
                        cardIconView.autoStartAnim(true);
                        holder.getView(R.id.point_card_device).performClick();
                        holder.setText(R.id.rb_state, String.format(context.getString(R.string.lightness_progress), sbTemp.getProgress()));
                    }
                    result = true;
                }
                // A true result consumes the event before SeekBar sees it, so a closed card never
                // moves the thumb or fires the stop-tracking release.
                return result;
            };

            sbTemp.setOnSeekBarChangeListener(onSeekLightChangedListener);
            sbTemp.setOnTouchListener(onTouchLightListener);
        }
        // Colour temperature bar: same pattern as brightness, with rb_state1 and the
        // colour_temperature_progress format.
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
                    // Releases from either bar end in the same point_card_center_bottom click.
                    holder.getView(R.id.point_card_center_bottom).performClick();
                }
            };

            // While the card is closed, touches are consumed; releasing opens the card.
            View.OnTouchListener onTouchTempListener = (view, motionEvent) -> {
                boolean result = false;
                if (!cardIconView.isOpen()) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        cardIconView.autoStartAnim(true);
                        // The animation starts, then point_card_device is clicked, then rb_state1
                        // is rebuilt from sbTempRight, whose progress the swallowed touches left
                        // alone.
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

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {

        // The base binding happens first; everything after it adjusts views for this card type.
        super.convert(holder, homeItemBean, position);

        ConstraintLayout rgStateLayout = holder.getView(R.id.rg_state_layout);
        // The radio row is shown and tv_brightness made INVISIBLE on every bind, whether or not
        // the attributes decode; INVISIBLE keeps its space in the layout.
        rgStateLayout.setVisibility(View.VISIBLE);

        TextView tvBrightness = holder.getView(R.id.tv_brightness);
        tvBrightness.setVisibility(View.INVISIBLE);


        RadioButton rbBrightness = holder.getView(R.id.rb_state);
        RadioButton rbColorTemperature = holder.getView(R.id.rb_state1);
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        TempSeekBar sbTempRight = holder.getView(R.id.sb_temp_right);

        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        // A null decode result draws the card offline and skips the rest, so the tab, labels and
        // bars keep the values from this holder's previous bind.
        final LightAttrBean attrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        if (attrBean == null) {
            BHLog.e("LightTemperatureItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);
        } else {


            int DeviceId = homeItemBean.getDevice_category_id();
            // The stored choice is keyed by the item's category id, so every card sharing that id
            // shares one tab. For example, id 5 reads key_light_recent_opertion5, where 0 or a
            // missing key means brightness and anything else means colour temperature.
            int selectedPos = SPUtils.getInt("key_light_recent_opertion" + DeviceId, 0);
            if (selectedPos == 0) {
                rbBrightness.setChecked(true);
                rbColorTemperature.setChecked(false);

            } else {
                rbBrightness.setChecked(false);
                rbColorTemperature.setChecked(true);
            }

            // Active styling needs the device online and open together; initCommonUi only gets
            // isOnline.
            final boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
            final boolean isOpen = MarshallDeviceUtil.isOpen(roomDevice);
            BHLog.d(TAG, "convert isOnline: " + isOnline);

            initCommonUi(holder, homeItemBean, isOnline);


            // setProgress here calls onProgressChanged, which writes the same level into the label.
            final int level = LightUtil.levelToProgress(attrBean.getLevel(), roomDevice);

            if (rbBrightness != null) {
                rbBrightness.setText(String.format(context.getString(R.string.lightness_progress), level));
                setSubTextColor(rbBrightness, isOnline && isOpen);
                rbBrightness.setAlpha(isOnline && isOpen ? 1f : 0.7f);
                sbTemp.setProgress(level);
                sbTemp.setAlpha(isOnline && isOpen ? 1f : 0.5f);
            }

            // The colour temperature is mapped to bar progress per device in the same way and
            // written to both rb_state1 and sbTempRight.
            final int level_temp = LightUtil.tempToProgress(attrBean.getTemperature(), roomDevice);
            if (rbColorTemperature != null) {
                rbColorTemperature.setText(String.format(context.getString(R.string.color_temperature_progress), level_temp));
                setSubTextColor(rbColorTemperature, isOnline && isOpen);
                rbColorTemperature.setAlpha(isOnline && isOpen ? 1f : 0.7f);
                sbTempRight.setProgress(level_temp);
                sbTempRight.setAlpha(isOnline && isOpen ? 1f : 0.5f);
            }


            // The checks above left exactly one button checked, so only one block runs: it shows
            // its bar, hides the other with GONE, and sets progress and alpha again.
            if (rbBrightness.isChecked() && sbTemp != null) {
                sbTemp.setVisibility(View.VISIBLE);
                sbTempRight.setVisibility(View.GONE);
                sbTemp.setProgress(level);
                sbTemp.setAlpha(isOnline && isOpen ? 1f : 0.5f);
            }
            if (rbColorTemperature.isChecked() && sbTempRight != null) {
                sbTemp.setVisibility(View.GONE);
                sbTempRight.setVisibility(View.VISIBLE);
                sbTempRight.setProgress(level_temp);
                sbTempRight.setAlpha(isOnline && isOpen ? 1f : 0.5f);
            }
        }
    }

}
