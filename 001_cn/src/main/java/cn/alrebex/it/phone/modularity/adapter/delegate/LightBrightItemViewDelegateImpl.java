/*
 * Binds a light card with a brightness slider, picked for brightness-capable devices under group
 * tag 1002. onCreateViewHolder wires the TempSeekBar: dragging updates the brightness label live,
 * and releasing fires point_card_center_bottom's click. While the device icon view reports not
 * open, touches are consumed instead, and a release starts the icon animation and fires
 * point_card_device's click. convert decodes the light attributes and maps the raw level to a
 * progress through LightUtil. It writes that progress to both the label and the slider, dimming
 * both unless the device is online and open.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.widget.TempSeekBar;
import cn.alrebex.it.phone.modularity.widget.CardIconView;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class LightBrightItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = LightBrightItemViewDelegateImpl.class.getSimpleName();

    /**
     * isPackage picks the group-item layout over the single-item one and is also kept on the
     * inherited field.
     */
    public LightBrightItemViewDelegateImpl(Context context, boolean isPackage, final String pageType) {

        this.isPackage = isPackage;
        this.context = context;
        this.pageType = pageType;
        layoutId = isPackage ? R.layout.collapse_light_bright_group_item : R.layout.collapse_light_bright_item;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // The base check runs first, then the brightness-card device test and group tag 1002.
        // LightColorItemViewDelegateImpl uses the same device test with tag 1004, so the tag alone
        // separates the two.
        return super.isForViewType(item, position) && DeviceUtil.isCardBrightness(item.getRoomDevice()) && item.getGroupTagId() == 1002L;
    }

    @Override
    protected int getCategoryId() {
        return 5;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreateViewHolder(final ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
        final CardIconView cardIconView = holder.getView(R.id.card_device);
        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);
        if (sbTemp != null) {
            sbTemp.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored, so a setProgress from convert that changes the value
                    // also rewrites the label through this path.
                    holder.setText(R.id.tv_brightness, String.format(context.getString
                            (R.string.lightness_progress), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Only the final progress is logged; the release itself is reported by
                    // clicking point_card_center_bottom, with no value passed along.
                    BHLog.d(TAG, "onDispatchTouch onStopTrackingTouch " + seekBar.getProgress());
                    holder.getView(R.id.point_card_center_bottom).performClick();
                }
            });
            sbTemp.setOnTouchListener((view, motionEvent) -> {
                // When isOpen() is true this returns false and the SeekBar handles the touch
                // normally. Otherwise every event is consumed, the slider cannot be dragged, and
                // only ACTION_UP acts.
                if (cardIconView.isOpen()) {
                    return false;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    cardIconView.autoStartAnim(true);
                    holder.getView(R.id.point_card_device).performClick();
                }
                return true;
            });
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(final ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        TextView tvBrightness = holder.getView(R.id.tv_brightness);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        BHLog.d(TAG, "convert: " + roomDevice.toString());
        // If decoding yields null, the card gets only the offline common UI, and the label and
        // slider keep whatever a previous bind left on this holder.
        LightAttrBean attrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
        if (attrBean == null) {
            BHLog.e("LightBrightItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);
            return;
        }
        boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
        // Open state comes from MarshallDeviceUtil, and online state from DeviceUtil; the label
        // and slider count as active only when both hold.
        boolean isOpen = MarshallDeviceUtil.isOpen(roomDevice);

        BHLog.d(TAG, "convert isOnline: " + isOnline);
        initCommonUi(holder, homeItemBean, isOnline);
        // 设置文字选中和未选中
        int level = LightUtil.levelToProgress(attrBean.getLevel(), roomDevice);
        // The same progress value drives the label and the slider, so both agree after each bind.
        tvBrightness.setText(String.format(context.getString(R.string.lightness_progress), level));
        setSubTextColor(tvBrightness, isOnline && isOpen);

        TempSeekBar sbTemp = holder.getView(R.id.sb_temp);

        if (sbTemp != null) {
            sbTemp.setProgress(level);
            // The slider is selected and at full alpha only when online and open. Otherwise it
            // sits at alpha 0.5 while still showing the level.
            sbTemp.setSelected(isOnline && isOpen);
            sbTemp.setAlpha(isOnline && isOpen ? 1.0F : 0.5F);
        }
    }
}
